package obvatia.bl.garment;

import java.sql.Date;

/** A flag attached to an item or wearer from a start date; attached flags of equal priority sort by it. */
public interface IAttachedFlag {

    /**
     * Typed as java.sql.Date, the SQL type for a calendar date.
     */
    Date getStartDate();
}
