/*
 * Holds one garment that is not individually coded, with its issue, rent start and flag start
 * dates, a flag with its reason code, and a free-item marker. Only selected and sequenceNumber
 * have setters, so these two can change on an instance while the other fields stay fixed through
 * this class.
 */
package obvatia.bl.scan;

import obvatia.bl.PersistentObject;
import obvatia.bl.garment.Flag;
import obvatia.bl.garment.ReasonCode;

import java.sql.Date;

/** A garment of a wearer that is not individually coded. */
public class NonUniqueItem extends PersistentObject {

    private boolean freeItem;
    private Date issueDate;
    /**
     * Defaults to false and is the only boolean here that can be changed.
     */
    private boolean selected;
    private Flag flag;
    private ReasonCode reasonCode;
    private Date flagStartDate;
    private int sequenceNumber;
    private Date startRentDate;

    public boolean isFreeItem() {
        return freeItem;
    }

    public Date getIssueDate() {
        return issueDate;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public Flag getFlag() {
        return flag;
    }

    public ReasonCode getReasonCode() {
        return reasonCode;
    }

    public Date getFlagStartDate() {
        return flagStartDate;
    }

    public int getSequenceNumber() {
        return sequenceNumber;
    }

    public void setSequenceNumber(int sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
    }

    public Date getStartRentDate() {
        return startRentDate;
    }
}
