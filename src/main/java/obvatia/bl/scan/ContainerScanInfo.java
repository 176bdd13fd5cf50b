/*
 * Carries the facts looked up for a scanned container. These are its ids and code, type code and
 * description, owning customer and business unit, current stay, tare weight, whether another unit
 * uses it, and the dates of its last inscan and outscan. Every field except the stay number has
 * only a getter.
 */
package obvatia.bl.scan;

import obvatia.bl.PersistentObject;

import java.sql.Date;

/** What the server knows of a scanned container: its type, owner, stay and last scans. */
public class ContainerScanInfo extends PersistentObject {

    /**
     * containerID and stayID are numeric keys, while containerIDCode is the String code. This
     * class does not keep these separate fields in step.
     */
    private long containerID;
    private long stayID;
    private String containerIDCode;
    private long ownerCustomer_ID;
    private int stayNr;
    private String containerTypeCode;
    private String containerTypeDescr;
    private long ownerBU_ID;
    private String stayDescription;
    /**
     * The tare weight is a double with no unit or range check here, and it starts at 0.0.
     */
    private double tareWeight;
    private boolean usedByOtherBU;
    /**
     * Both scan dates are java.sql.Date values and are null until filled. No order between them is
     * enforced.
     */
    private Date lastInscanDate;
    private Date lastOutscanDate;
    private String ownerCustomerName;
    private long ownerCustomerNumber;

    public long getContainerID() {
        return containerID;
    }

    public long getStayID() {
        return stayID;
    }

    public String getContainerIDCode() {
        return containerIDCode;
    }

    public long getOwnerCustomer_ID() {
        return ownerCustomer_ID;
    }

    public int getStayNr() {
        return stayNr;
    }

    public void setStayNr(int stayNr) {
        this.stayNr = stayNr;
    }

    public String getContainerTypeCode() {
        return containerTypeCode;
    }

    public String getContainerTypeDescr() {
        return containerTypeDescr;
    }

    public long getOwnerBU_ID() {
        return ownerBU_ID;
    }

    public String getStayDescription() {
        return stayDescription;
    }

    public double getTareWeight() {
        return tareWeight;
    }

    public boolean isUsedByOtherBU() {
        return usedByOtherBU;
    }

    public Date getLastInscanDate() {
        return lastInscanDate;
    }

    public Date getLastOutscanDate() {
        return lastOutscanDate;
    }

    public String getOwnerCustomerName() {
        return ownerCustomerName;
    }

    public long getOwnerCustomerNumber() {
        return ownerCustomerNumber;
    }
}
