/*
 * Describes one locker, identified by bank and locker code, with a status, remark, key combination
 * and links to a customer, delivery point, connected wearer employment, sort group and tracking-ID
 * link. New instances start from fillDefaultValues, which sets the string fields to empty text and
 * the status to available. The connected wearer is not stored itself but is read through the
 * wearer employment. newLocker and newBank sit beside bank and locker, and no code here moves
 * values between them.
 */
package obvatia.bl.garment;

import obvatia.bl.PersistentObject;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.DeliveryPoint;

public class Locker extends PersistentObject {

    // names of BO fields
    public static final String BANK = "bank";
    public static final String LOCKER = "locker";
    public static final String LOCKERID = "locker_id";
    public static final String LOCKERSTATUS = "lockerStatus";
    public static final String REMARK = "remark";
    public static final String CUSTOMER = "customer";
    public static final String DELIVERYPOINT = "deliveryPoint";

    /**
     * Status codes for lockerStatus; a new locker starts as STATUS_AVAILABLE.
     */
    public static final short STATUS_AVAILABLE = 1;
    public static final short STATUS_INUSE = 2;
    public static final short STATUS_OUTOFUSE = 3;

    public static final String MULTIPLE_WEARERS = "multiple";
    public static final String SAME_WEARER_MULTIPLE_EMP = "multiple_employments";

    // fields
    private String bank;
    private String locker;
    private short lockerStatus;
    private String remark;
    private Customer customer;
    private DeliveryPoint deliveryPoint;
    /**
     * The only link to the wearer; getConnectedWearer derives the wearer from it.
     */
    private WearerEmployment connectedWearerEmp;
    private String sortaddress;
    private String keyCombination;
    private String employmentNr;
    private LockerSortGroup lockerSortGroup;
    private long dummyExternalLockerID;
    private LockerTrackingIdLink lockerTrackingIdLink;

    private String newLocker;
    private String newBank;

    public Locker() {
        this(-1);
    }

    public Locker(long id) {
        super(id);
        fillDefaultValues();
    }

    public String getBank() {
        return bank;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }


    public String getLocker() {
        return locker;
    }

    public void setLocker(String locker) {
        this.locker = locker;
    }


    public short getLockerStatus() {
        return lockerStatus;
    }

    /**
     * Accepts any short; nothing here checks it against the three STATUS_ codes.
     */
    public void setLockerStatus(short lockerStatus) {
        this.lockerStatus = lockerStatus;
    }


    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }


    public Customer getCustomer() {
        return customer;
    }

    public void setCustomer(Customer customer) {
        this.customer = customer;
    }


    public DeliveryPoint getDeliveryPoint() {
        return deliveryPoint;
    }

    public void setDeliveryPoint(DeliveryPoint deliveryPoint) {
        this.deliveryPoint = deliveryPoint;
    }


    public Wearer getConnectedWearer() {
        // Returns null when no employment is set; otherwise it asks the employment for its wearer.
        return (connectedWearerEmp == null) ? null : connectedWearerEmp.getWearer();
    }

    public void setConnectedWearerEmp(WearerEmployment connectedWearerEmp) {
        this.connectedWearerEmp = connectedWearerEmp;
    }

    public WearerEmployment getConnectedWearerEmp() {
        return connectedWearerEmp;
    }


    public void setSortAddress(String s) {
        this.sortaddress = s;
    }

    public String getSortAddress() {
        return this.sortaddress;
    }

    /**
     * Shows bank and locker as bank | locker, with six dashes standing in for a null value; for
     * example, bank A7 and locker null give A7 | ------. Empty strings, which are the defaults,
     * are not replaced, so a fresh locker shows just the separator.
     */
    public String getDetailDescription() {
        String sb = "------",
               sl = "------";
        if (this.bank != null)
            sb = this.bank;
        if (this.locker != null)
            sl = this.locker;
        return sb + " | " + sl;
    }

    public void setKeyCombination(String keyCombination) {
        this.keyCombination = keyCombination;
    }

    public String getKeyCombination() {
        return keyCombination;
    }

    public void setEmploymentNr(String s) {
        this.employmentNr = s;
    }

    public String getEmploymentNr() {
        return this.employmentNr;
    }

    /**
     * Fill the attributes with default values.
     */
    public void fillDefaultValues() {
        // Strings start empty rather than null. dummyExternalLockerID, newLocker and newBank are
        // not set here, so on a new instance they keep 0 and null.
        bank = "";
        locker = "";
        lockerStatus = (STATUS_AVAILABLE);
        remark = "";
        customer = null;
        connectedWearerEmp = null;
        deliveryPoint = null;
        sortaddress = "";
        keyCombination = "";
        employmentNr = "";
        lockerSortGroup = null;
        lockerTrackingIdLink = null;
    }

    /**
     * Makes a copy of the object
     *
     * @return PersistentObject
     */
    public PersistentObject makeCopy() {
        // The cast needs super.makeCopy to return a Locker; otherwise it throws
        // ClassCastException.
        Locker locker = (Locker) super.makeCopy();
        return (locker);
    }


    public String toString() {
        // Customer and delivery point print by ID only, and the status prints as its raw short
        // code, such as 2 for in use. The wearer employment, sort group and key combination are
        // left out.
        return ("Locker: " + "ID=" + getID() +
                ",bank=" + bank +
                ",locker=" + locker +
                ",lockerStatus=" + lockerStatus +
                ",remark=" + remark +
                ",customer=" + ((customer == null) ? "null" : String.valueOf(customer.getID())) +
                ",deliveryPoint=" + ((deliveryPoint == null) ? "null" : String.valueOf(deliveryPoint.getID())));
    }

    public void setLockerSortGroup(LockerSortGroup lockerSortGroup) {
        this.lockerSortGroup = lockerSortGroup;
    }

    public LockerSortGroup getLockerSortGroup() {
        return this.lockerSortGroup;
    }

    public void setDummyExternalLockerID(long dummyExternalLockerID) {
        this.dummyExternalLockerID = dummyExternalLockerID;
    }

    public long getDummyExternalLockerID() {
        return this.dummyExternalLockerID;
    }

    public LockerTrackingIdLink getLockerTrackingIdLink() {
        return lockerTrackingIdLink;
    }

    public void setLockerTrackingIdLink(LockerTrackingIdLink lockerTrackingIdLink) {
        this.lockerTrackingIdLink = lockerTrackingIdLink;
    }

    public String getNewLocker() {
        return newLocker;
    }

    public void setNewLocker(String newLocker) {
        this.newLocker = newLocker;
    }

    public String getNewBank() {
        return newBank;
    }

    public void setNewBank(String newBank) {
        this.newBank = newBank;
    }
}
