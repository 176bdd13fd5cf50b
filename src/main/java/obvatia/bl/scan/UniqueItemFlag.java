package obvatia.bl.scan;

import obvatia.bl.IPOChild;
import obvatia.bl.garment.Flag;
import obvatia.bl.garment.IAttachedFlag;

import java.sql.Date;

/** A flag attached to a unique item from a start date. */
public class UniqueItemFlag extends Flag implements IAttachedFlag, IPOChild {

    /**
     * The date from which the flag applies to the item; the constructor and setter store null as
     * given, with no check.
     */
    private Date startDate;
    private String freeText;

    /** The flag attached to an item from the start date, with the user's free text. */
    public UniqueItemFlag(Flag flag, Date startDate, String freeText) {
        // The flag's own data comes through the Flag constructor; startDate and freeText belong to
        // this attachment only.
        super(flag);
        this.startDate = startDate;
        this.freeText = freeText;
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public String getFreeText() {
        return freeText;
    }

    public void setFreeText(String freeText) {
        this.freeText = freeText;
    }
}
