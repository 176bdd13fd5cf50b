package obvatia.bl.garment;

import obvatia.bl.PersistentObject;

import java.sql.Date;

public class WearerFlag extends PersistentObject implements IAttachedFlag {

    private Date startDate;

    public WearerFlag() {
        this(-1);
    }

    public WearerFlag(long id) {
        super(id);
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }
}
