package obvatia.bl.garment;

import obvatia.bl.PersistentObject;

import java.sql.Date;

/** A flag attached to a wearer from a start date. */
public class WearerFlag extends PersistentObject implements IAttachedFlag {

    /**
     * Only a start date is held, with no setter and no end date.
     */
    private Date startDate;

    public Date getStartDate() {
        return startDate;
    }
}
