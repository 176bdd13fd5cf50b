/*
 * Links one repair to the residential item product, repair type, creating user, invoice header and
 * client delivery note it belongs to. It also holds the duration, quantity, unit price, start
 * timestamp, a status code and a processed switch. Only status has a setter; every other field is
 * read through its getter alone.
 */
package obvatia.bl.scan;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.SysUserProfile;
import obvatia.bl.billing.InvoiceHeader;
import obvatia.bl.pwb.ClientDeliveryNote;
import obvatia.bl.pwb.UniqueResidentialItemProduct;

import java.sql.Timestamp;

/** A repair of a residential item delivered with a client delivery note. */
public class ResidentialRepair extends PersistentObject {

    private UniqueResidentialItemProduct uniqueResidentialItemProduct;
    private RepairType repairType;
    private SysUserProfile creationUser;
    private InvoiceHeader invoiceHeader;
    private ClientDeliveryNote clientDeliveryNote;
    private int duration;
    private int quantity;
    /**
     * Kept as a double, so any price arithmetic on it carries binary floating-point rounding; it
     * reads 0.0 until filled.
     */
    private double specificUnitPrice;
    private Timestamp startTimestamp;
    /**
     * A bare int code with no range check; setStatus stores any value it is given.
     */
    private int status;
    /**
     * Reads false until filled, and this class offers no setter for it.
     */
    private boolean processed;

    public UniqueResidentialItemProduct getUniqueResidentialItemProduct() {
        return uniqueResidentialItemProduct;
    }

    public RepairType getRepairType() {
        return repairType;
    }

    public SysUserProfile getCreationUser() {
        return creationUser;
    }

    public InvoiceHeader getInvoiceHeader() {
        return invoiceHeader;
    }

    public ClientDeliveryNote getClientDeliveryNote() {
        return clientDeliveryNote;
    }

    public int getDuration() {
        return duration;
    }

    public int getQuantity() {
        return quantity;
    }

    public double getSpecificUnitPrice() {
        return specificUnitPrice;
    }

    public Timestamp getStartTimestamp() {
        return startTimestamp;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isProcessed() {
        return processed;
    }
}
