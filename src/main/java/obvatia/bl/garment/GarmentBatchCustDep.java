/*
 * Describes the share of a garment batch delivered to one customer department: its packing note,
 * box number, delivery date and count, and the customer and department both as ids and as display
 * numbers and names.
 */
package obvatia.bl.garment;

import obvatia.bl.PersistentObject;
import obvatia.dto.DTONumberBoolean;

import java.sql.Date;

/** The part of a garment batch for one customer department. */
public class GarmentBatchCustDep extends PersistentObject {

    /**
     * The packing note number is wrapped in a DTONumberBoolean rather than held as a plain number.
     * Together with deliveryDate it is one of only two fields here with a setter.
     */
    private DTONumberBoolean packingNoteNumber;
    private int boxNumber;
    /**
     * customerID and departmentID are object ids, kept apart from the displayed customerNumber and
     * departmentNumber below.
     */
    private long customerID;
    private long departmentID;
    private Date deliveryDate;
    private String customerName;
    private long customerNumber;
    private String departmentName;
    private long departmentNumber;
    private int nrColli;

    public DTONumberBoolean getPackingNoteNumber() {
        return packingNoteNumber;
    }

    public void setPackingNoteNumber(DTONumberBoolean packingNoteNumber) {
        this.packingNoteNumber = packingNoteNumber;
    }

    public int getBoxNumber() {
        return boxNumber;
    }

    public long getCustomerID() {
        return customerID;
    }

    public long getDepartmentID() {
        return departmentID;
    }

    public Date getDeliveryDate() {
        return deliveryDate;
    }

    public void setDeliveryDate(Date deliveryDate) {
        this.deliveryDate = deliveryDate;
    }

    public String getCustomerName() {
        return customerName;
    }

    public long getCustomerNumber() {
        return customerNumber;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public long getDepartmentNumber() {
        return departmentNumber;
    }

    public int getNrColli() {
        return nrColli;
    }
}
