/*
 * Holds one sort entry of a garment batch: the batch and customer link it belongs to, a sort
 * string, a numeric sorting kind, a box number and a delivery date. The sorting kind is one of the
 * SORTING_ codes, and the static description method turns it into a localized label; the instance
 * method calls it with the stored code. The delivery date is kept out of default serialization and
 * is written and read by hand as a long, so writeObject and readObject must stay in step.
 */
package obvatia.bl.garment;

import obvatia.bl.PersistentObject;
import obvatia.bl.customer.CustomerLink;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSResourceBundle;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.sql.Date;

public class GarmentBatchSort extends PersistentObject {

    // names of BO fields
    public static final String GARMENTBATCH                             = "garmentbatch";
    public static final String CUSTOMER                                 = "customer";
    public static final String SORTSTRING                               = "sortString";

    /**
     * Sorting codes 1 to 7 stored in garmentBatchSorting. The default 0 from fillDefaultValues
     * matches none of them, so it gets the NewGarmentBatchSorting label.
     */
    public static final int SORTING_DEPARTMENT                          = 1;
    public static final int SORTING_DELIVERYPOINT                       = 2;
    public static final int SORTING_CUPBOARD_LOCKER                     = 3;
    public static final int SORTING_WEARERNUMBER                        = 4;
    public static final int SORTING_PRODUCT_SIZE                        = 5;
    public static final int SORTING_PRODUCT                             = 6;
    public static final int SORTING_SIZE                                = 7;

    // fields
    private GarmentBatch    garmentBatch;
    private CustomerLink    customerLink;
    private String          sortString;
    private int             garmentBatchSorting;
    private long            boxNumber;

    // serialized manually as a long in writeObject/readObject
    private transient Date  deliveryDate;

    public GarmentBatchSort() {
        // Delegates with id -1, so both constructors end in fillDefaultValues.
        this(-1);
    }

    public GarmentBatchSort(long id) {
        super(id);
        fillDefaultValues();
    }

    public GarmentBatch getGarmentBatch() { return garmentBatch; }
    public void setGarmentBatch(GarmentBatch garmentBatch) { this.garmentBatch = garmentBatch; }

    public CustomerLink getCustomerLink() { return customerLink; }
    public void setCustomerLink(CustomerLink customerLink) { this.customerLink = customerLink; }

    public void setSortString(String sortString) { this.sortString = sortString; }
    public String getSortString() { return sortString; }

    public int getGarmentBatchSorting() { return garmentBatchSorting; }
    public void setGarmentBatchSorting(int garmentBatchSorting) { this.garmentBatchSorting = garmentBatchSorting; }

    public long getBoxNumber() { return boxNumber; }
    public void setBoxNumber(long boxNumber) { this.boxNumber = boxNumber; }

    /**
     * Stores a new Date built from the millisecond value, so later changes to the caller's Date do
     * not reach this object; null stays null.
     */
    public void setDeliveryDate(java.sql.Date deliveryDate) { this.deliveryDate =  (deliveryDate != null) ? new java.sql.Date(deliveryDate.getTime()) : null; }
    /**
     * Returns a fresh copy on each call, so callers cannot change the stored date through the
     * result.
     */
    public Date getDeliveryDate() { return (deliveryDate != null) ? new java.sql.Date(deliveryDate.getTime()) : null; }

    /**
     * Fill the attributes with default values.
     */
    public void fillDefaultValues() {
        garmentBatch = null;
        customerLink = null;
        sortString = null;
        garmentBatchSorting = 0;
        boxNumber = 0;
        deliveryDate = null;
    }

    /**
     * Makes a copy of the object
     *
     * @return PersistentObject
     */
    public PersistentObject makeCopy() {
        // The cast needs super.makeCopy to return an object of this runtime class; otherwise it
        // throws ClassCastException.
        GarmentBatchSort garmentBatchSort = (GarmentBatchSort)super.makeCopy();
        return(garmentBatchSort);
    }

    public String toString() {
        // Linked objects appear by ID only, with the text null when unset; the delivery date is
        // not printed.
        return ("GarmentBatchSort: " + "ID=" + getID() +
                ", garmentBatch=" + ((garmentBatch == null) ? "null" : String.valueOf(garmentBatch.getID())) +
                ", customerLink=" + ((customerLink == null) ? "null" : String.valueOf(customerLink.getID())) +
                ", sortString=" + sortString +
                ", garmentBatchSorting=" + garmentBatchSorting +
                ", boxNumber=" + boxNumber);
    }

    /**
     * getGarmentBatchSortingDescription: gets the description of the GarmentBatchSort
     *                           e.g.: Department for SORTING_DEPARTMENT
     *
     * @param res ABSResourceBundle
     * @return String
     */
    public String getGarmentBatchSortingDescription(ABSResourceBundle res) {
        // Passes the stored code to the static lookup, so an object still holding the default 0
        // gets the NewGarmentBatchSorting label.
        return getGarmentBatchSortingDescription(garmentBatchSorting, res);
    }

    public static String getGarmentBatchSortingDescription(int garmentBatchSorting, ABSResourceBundle res) {
        String garmentBatchSortingDescription;

        // Each known code maps to its own resource key; for example, 3 looks up CupboardLocker and
        // 7 looks up Size. Any other value, such as 0 or 8, falls to the default key. res must not
        // be null, as every branch calls it.
        switch (garmentBatchSorting) {
            case SORTING_DEPARTMENT:
                garmentBatchSortingDescription = res.getString("Department");
                break;
            case SORTING_DELIVERYPOINT:
                garmentBatchSortingDescription = res.getString("DeliveryPoint");
                break;
            case SORTING_CUPBOARD_LOCKER:
                garmentBatchSortingDescription = res.getString("CupboardLocker");
                break;
            case SORTING_WEARERNUMBER:
                garmentBatchSortingDescription = res.getString("WearerNumber");
                break;
            case SORTING_PRODUCT_SIZE:
                garmentBatchSortingDescription = res.getString("ProductSize");
                break;
            case SORTING_PRODUCT:
                garmentBatchSortingDescription = res.getString("Product");
                break;
            case SORTING_SIZE:
                garmentBatchSortingDescription = res.getString("Size");
                break;
            default:
                garmentBatchSortingDescription = res.getString("NewGarmentBatchSorting");
                break;
        }

        return garmentBatchSortingDescription;
    }


    private synchronized void writeObject( ObjectOutputStream s ) throws IOException {
        // Default fields go first and the date long follows, so readObject must read them in that
        // same order.
        s.defaultWriteObject();
        s.writeLong(ABSDateUtils.fromDateToLong(deliveryDate));

    }

    private void readObject( ObjectInputStream s )
    throws IOException, ClassNotFoundException {
        s.defaultReadObject();
        // Restores the transient date from the long written after the default fields.
        deliveryDate = ABSDateUtils.fromLongToDate(s.readLong());
    }

}
