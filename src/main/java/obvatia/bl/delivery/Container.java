package obvatia.bl.delivery;

import obvatia.bl.PersistentObject;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.DistributionPoint;
import obvatia.bl.customer.DistributionPointLink;
import obvatia.bl.garment.Stay;
import obvatia.bl.plant.BusinessUnit;
import obvatia.bl.scan.TransactionType;
import obvatia.bl.session.UserSession;
import obvatia.util.ABSDateUtils;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.sql.Date;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

/**
 * Transport container (e.g. roller container, size container, trolley, etc.)
 */
public class Container extends PersistentObject {

    /**
     * Translation field name: Container ID
     */
    public static final String PRIMARYID = "primaryID";
    /**
     * Translation field name: Container type
     */
    public static final String CONTAINERTYPE = "containerType";
    /**
     * Translation field name: Tare weight
     */
    public static final String TAREWEIGHT = "tareWeight";
    /**
     * Translation field name: Owner customer
     */
    public static final String OWNERCUSTOMER = "ownerCustomer";
    /**
     * Translation field name: Owner business Unit
     */
    public static final String OWNERBUSINESSUNIT = "ownerBusinessUnit";
    /**
     * Translation field name: Is used by other Business Units
     */
    public static final String USEDBYOTHERBU = "usedByOtherBU";
    /**
     * Translation field name: Stay
     */
    public static final String STAY = "stay";
    /**
     * Translation field name: Distribution point
     */
    public static final String DISTRIBUTIONPOINT = "distributionPoint";
    /**
     * Translation field name: Business unit
     */
    public static final String BUSINESSUNIT = "businessUnit";
    /**
     * Translation field name: Previous stay
     */
    public static final String PREVSTAY = "prevStay";
    /**
     * Translation field name: Stay change date
     */
    public static final String STAYCHANGEDATE = "stayChangeDate";
    /**
     * Translation field name: Last (in) scan date
     */
    public static final String LASTINSCANDATE = "lastInScanDate";
    /**
     * Translation field name: Last out scan date
     */
    public static final String LASTOUTSCANDATE = "lastOutScanDate";
    /**
     * Translation field name: Last disinfection date
     */
    public static final String LASTDISINFECTIONDATE = "lastDisinfectionDate";
    /**
     * Translation field name: Last distribution point
     */
    public static final String LASTDISTRIBUTIONPOINT = "lastDistributionPoint";
    /**
     * Translation field name: Last business unit
     */
    public static final String LASTBUSINESSUNIT = "lastBusinessUnit";
    /**
     * Translation field name: Last note number
     */
    public static final String LASTNOTENUMBER = "lastNoteNumber";
    /**
     * Translation field name: Number of disinfections
     */
    public static final String NUMBEROFDESINFECTIONS = "numberOfDesinfections";
    /**
     * Translation field name: Number of shipments
     */
    public static final String NUMBEROFSHIPMENTS = "numberOfShipments";
    /**
     * Translation field name: Number of days at customer of previous stay
     */
    public static final String NUMBEROFDAYSATCUSTPREV = "numberOfDaysAtCustPrev";
    /**
     * Translation field name: First date (after) active
     */
    public static final String DATEACTIVE = "dateActive";
    /**
     * Translation field name: First date (after) in-active
     */
    public static final String DATEINACTIVE = "dateInactive";
    /**
     * Translation field name: Customer
     */
    public static final String CUSTOMER = "customer";
    /**
     * Translation field name: Secondary Container ID
     */
    public static final String SECONDARYID = "secondaryID";
    /**
     * Translation field name: last customer
     */
    public static final String LASTCUSTOMER = "lastcustomer";
    /**
     * Translation field name: container can be tracked for Material Carry
     */
    public static final String MATCARRYALLOWED = "matcarryallowed";
    /**
     * Translation field name: status when container is loaded on truck for Material Carry
     */
    public static final String MATCARRYLOADSTATUS = "matCarryLoadStatus";

    /**
     * On scan the scanned items are released to the NEXT stay.
     */
    public static final int PACKING_STATUS_RELEASED = 0;

    /**
     * On scan the items stay on home stay. A new scan is required to move items to the next stay.<br>
     * This is typically with (closing) a carry. All carried items are released to the NEXT stay<br>
     * and carrier does not stay at the previous stay.<br>
     * If a carrier already stays at the prev stay, any OUT scan will result in an error message.
     */
    public static final int PACKING_STATUS_ON_HOLD = 1;

    /**
     * The container is used as standard container. It can be put everywhere.
     */
    public static final int CONTAINER_USE_AS_STANDARD = 0;

    /**
     * The container is used as pallet container. It is required that it can only be put on pallet locations.<br>
     * This is depending on stay (type).
     */
    public static final int CONTAINER_USE_AS_PALLET = 1;

    /**
     * The container is owned by the laundry.
     */
    public static final int CONTAINER_OWNED_BY_LAUNDRY = 1;
    /**
     * The container is owned by the customer.
     */
    public static final int CONTAINER_OWNED_BY_CUSTOMER = 2;

    private String primaryID;
    private ContainerType containerType;
    private double tareWeight;
    private Customer ownerCustomer;
    private BusinessUnit ownerBusinessUnit;
    private boolean usedByOtherBU;
    private Stay stay;
    private DistributionPoint distributionPoint;
    private BusinessUnit businessUnit;
    private Stay prevStay;
    private Timestamp stayChangeDate;
    private Timestamp lastInScanDate;
    private Timestamp lastOutScanDate;
    private Timestamp lastDisinfectionDate;
    private DistributionPointLink lastDistributionPoint;
    private BusinessUnit lastBusinessUnit;
    private long lastNoteNumber;
    private long numberOfDesinfections;
    private long numberOfShipments;
    private long numberOfDaysAtCustPrev;
    /**
     * Transient: default serialization skips this date; writeObject and readObject carry it as a
     * long instead.
     */
    private transient Date dateActive;
    /**
     * Transient like dateActive and written straight after it in writeObject, so both methods must
     * keep the same order.
     */
    private transient Date dateInactive;
    private String secondaryID;
    private int packingStatus;
    private int matCarryAllowed;
    private Timestamp lastRetareDate;
    private int numberOfReTares;
    private double prevTareWeight;
    private boolean exchangeCart;
    private boolean exchangeCartReplacement;
    private ContainerTruckLoadDetailsDTO containerTruckLoadDetailsDTO;
    private int matCarryLoadStatus;
    private double totalWeight;
    private List<ContainerContentBundle> containerContentBundles;

    /**
     * Create a new container with an non-existing ID
     */
    public Container() {
        // Passing -1 marks the container as not yet stored; the value is handed unchanged to the
        // PersistentObject constructor.
        this(-1);
    }

    /**
     * Create the container with ID 'id'.
     *
     * @param id ID of the container
     */
    public Container(long id) {
        super(id);
        // Defaults are filled after super(id) so every field has a known value before first use;
        // lastRetareDate, numberOfReTares, prevTareWeight, totalWeight and secondaryID are not
        // reset there and keep Java defaults (null or zero).
        fillDefaultValues();
    }

    /**
     * Fill the container with default values
     */
    @Override
    public void fillDefaultValues() {
        primaryID = "";
        // Code reading the type, such as toString, has to allow for null, since a container can
        // exist without a container type.
        containerType = null; // null reference is used to create containers without container type!
        tareWeight = 0.0;
        ownerCustomer = null;
        ownerBusinessUnit = null;
        usedByOtherBU = false;
        stay = null;
        distributionPoint = null;
        businessUnit = null;
        prevStay = null;
        stayChangeDate = null;
        lastInScanDate = null;
        lastOutScanDate = null;
        lastDisinfectionDate = null;
        lastDistributionPoint = null;
        lastBusinessUnit = null;
        lastNoteNumber = 0;
        numberOfDesinfections = 0;
        numberOfShipments = 0;
        numberOfDaysAtCustPrev = 0;
        dateActive = null;
        dateInactive = null;
        // A new container starts released, so items scanned onto it go to the next stay at once
        // and are not held.
        packingStatus = PACKING_STATUS_RELEASED;
        // matCarryAllowed takes the CONTAINER_USE_AS_STANDARD constant, which equals 0; the field
        // is an int and is not limited to the container-use constants.
        matCarryAllowed = CONTAINER_USE_AS_STANDARD;
        exchangeCart = false;
        exchangeCartReplacement = false;
        containerTruckLoadDetailsDTO = null;
        // Zero is the starting material carry load status; no named constant is defined for it in
        // this class.
        matCarryLoadStatus = 0;
        // A fresh empty list is built each time, so a reset never shares content bundles with
        // another container.
        containerContentBundles = new ArrayList<>();
    }

    /**
     * Get primary ID of the container (barcode on article)
     *
     * @return primary ID
     */
    public String getPrimaryID() {
        return primaryID;
    }

    /**
     * Set primary ID (barcode on the container article)
     *
     * @param aPrimaryID new primary ID
     */
    public void setPrimaryID(String aPrimaryID) {
        this.primaryID = aPrimaryID;
    }

    /**
     * Get container type
     *
     * @return container type
     */
    public ContainerType getContainerType() {
        return containerType;
    }

    /**
     * Set container type
     *
     * @param ct container type
     */
    public void setContainerType(ContainerType ct) {
        this.containerType = ct;
    }

    /**
     * Get tare (empty) weight in grams of <code>DOUBLE</code> type
     *
     * @return tare weight in grams
     */
    public double getTareWeight() {
        return tareWeight;
    }

    /**
     * Set tare (empty) weight in grams of <code>DOUBLE</code> type
     *
     * @param w tare weight in grams
     */
    public void setTareWeight(double w) {
        this.tareWeight = w;
    }

    /**
     * Get owner customer
     *
     * @return owner customer of the container
     */
    public Customer getOwnerCustomer() {
        return ownerCustomer;
    }

    /**
     * Set owner customer
     *
     * @param c owner customer
     */
    public void setOwnerCustomer(Customer c) {
        ownerCustomer = c;
    }

    /**
     * Get owner business unit
     *
     * @return owner business unit
     */
    public BusinessUnit getOwnerBusinessUnit() {
        return ownerBusinessUnit;
    }

    /**
     * Set owner business unit
     *
     * @param bu owner business unit
     */
    public void setOwnerBusinessUnit(BusinessUnit bu) {
        this.ownerBusinessUnit = bu;
    }

    /**
     * Returns whether the container is a *reusable* container that can be used accross
     * business units.
     * <p>
     * Typically sack containers can be used by the business units. Whereas standard containers
     * such as roller containers cannot be used by other business units. Thus a garment that moves
     * into a shipment/bundle together with a roller container belonging to another business unity
     * causes the shipment/bundle to be exclude from the current business unit!
     * </p>
     *
     * @return whether the container can be used by other business units
     */
    public boolean isUsedByOtherBU() {
        return usedByOtherBU;
    }

    /**
     * Sets whether the container can be used accross business units.
     *
     * @param i whether used by other business units
     */
    public void setUsedByOtherBU(boolean i) {
        this.usedByOtherBU = i;
    }

    /**
     * Get container stay
     *
     * @return stay
     */
    public Stay getStay() {
        return stay;
    }

    /**
     * Set container stay
     *
     * @param s new stay
     */
    public void setStay(Stay s) {
        this.stay = s;
    }

    /**
     * Get distribution point for the container. If container resides at a customer
     * (and correct delivery point), the container assigned to the correct <i>distribution point</i>
     * at the <i>business unit</i>.
     *
     * @return distribution point if container is at customer, null otherwise
     */
    public DistributionPoint getDistributionPoint() {
        return distributionPoint;
    }

    /**
     * Set container current distribution point
     *
     * @param dp new distribution point
     */
    public void setDistributionPoint(DistributionPoint dp) {
        this.distributionPoint = dp;
    }

    /**
     * Get current business unit location of the container
     *
     * @return business unit location
     */
    public BusinessUnit getBusinessUnit() {
        return businessUnit;
    }

    /**
     * Set container business unit location.
     *
     * @param bu business unit location
     */
    public void setBusinessUnit(BusinessUnit bu) {
        this.businessUnit = bu;
    }

    /**
     * Get preavious (back-up) stay of container
     *
     * @return stay
     */
    public Stay getPrevStay() {
        return prevStay;
    }

    /**
     * Set previous stay (typically backup of <code>stay</code> field)
     *
     * @param s stay
     */
    public void setPrevStay(Stay s) {
        this.prevStay = s;
    }

    /**
     * Get (last updated) stay change date of container
     *
     * @return date
     */
    public Timestamp getStayChangeDate() {
        return stayChangeDate;
    }

    /**
     * Set stay change date
     *
     * @param t date
     */
    public void setStayChangeDate(Timestamp t) {
        stayChangeDate = t;
    }

    /**
     * Get date of last (IN) scan
     *
     * @return timestamp
     */
    public Timestamp getLastInScanDate() {
        return lastInScanDate;
    }

    /**
     * Set date of last (IN) scan
     *
     * @param t timestamp
     */
    public void setLastInScanDate(Timestamp t) {
        this.lastInScanDate = t;
    }

    /**
     * Get date of last OUT scan
     *
     * @return timestamp
     */
    public Timestamp getLastOutScanDate() {
        return lastOutScanDate;
    }

    /**
     * Set date of last OUT scan
     *
     * @param t timestamp
     */
    public void setLastOutScanDate(Timestamp t) {
        this.lastOutScanDate = t;
    }

    /**
     * Get date of last disinfection
     *
     * @return timestamp
     */
    public Timestamp getLastDisinfectionDate() {
        return lastDisinfectionDate;
    }

    /**
     * Set date of last disinfection
     *
     * @param t timestamp
     */
    public void setLastDisinfectionDate(Timestamp t) {
        this.lastDisinfectionDate = t;
    }

    /**
     * Get last distribution point where the container has (implicit) been at<br>
     * The truck, distribution point and business fields represent a combination key to the <code>DistributionPointLink</code> object
     *
     * @return distribution point <i>link</i> object
     */
    public DistributionPointLink getLastDistributionPoint() {
        return lastDistributionPoint;
    }

    /**
     * Set last distribution point where the container has (implicit) been at<br>
     * The truck, distribution point and business fields represent a combination key to the <code>DistributionPointLink</code> object
     *
     * @param dpl distribution point <i>link</i> object
     */
    public void setLastDistributionPoint(DistributionPointLink dpl) {
        this.lastDistributionPoint = dpl;
    }

    /**
     * Get last business unit where the container has (implicitly) been at
     *
     * @return business unit
     */
    public BusinessUnit getLastBusinessUnit() {
        return lastBusinessUnit;
    }

    /**
     * Set last business unit where the container has (implicitly) been at
     *
     * @param o business unit
     */
    public void setLastBusinessUnit(BusinessUnit o) {
        this.lastBusinessUnit = o;
    }

    /**
     * Get number of last (LPC) bundle where the container was scanned on
     *
     * @return bundle number of the latest delivery
     */
    public long getLastNoteNumber() {
        return lastNoteNumber;
    }

    /**
     * Set number of last (LPC) bundle where the container was scanned on
     *
     * @param l bundle number of the latest delivery
     */
    public void setLastNoteNumber(long l) {
        this.lastNoteNumber = l;
    }

    /**
     * Get number of disinfections for this container
     *
     * @return number of desinfections
     */
    public long getNumberOfDesinfections() {
        return numberOfDesinfections;
    }

    /**
     * Set the number of disinfections for this container.
     *
     * @param l number of desinfections
     */
    public void setNumberOfDesinfections(long l) {
        this.numberOfDesinfections = l;
    }

    /**
     * Get number of in-scans (OUT) for this container
     *
     * @return number of in-scans (OUT)
     */
    public long getNumberOfShipments() {
        return numberOfShipments;
    }

    /**
     * Set number of in-scans (OUT) for this container
     *
     * @param l number of in-scans (OUT)
     */
    public void setNumberOfShipments(long l) {
        this.numberOfShipments = l;
    }

    /**
     * Get number of days at customer location of previous stay
     *
     * @return number of days
     */
    public long getNumberOfDaysAtCustPrev() {
        return numberOfDaysAtCustPrev;
    }

    /**
     * Set number of days at customer location of previous stay
     *
     * @param l number of days
     */
    public void setNumberOfDaysAtCustPrev(long l) {
        this.numberOfDaysAtCustPrev = l;
    }

    /**
     * Get date this container has set active (created or reactivated). This is a <i>transient</i> field premises at each container creation/reactivation.
     *
     * @return date active
     */
    public Date getDateActive() {
        return dateActive;
    }

    /**
     * Set date of activation (_das creation date). This is a <i>transient</i> field premises at each container creation/reactivation.
     *
     * @param da date active
     */
    public void setDateActive(Date da) {
        this.dateActive = da;
    }

    /**
     * Get date of deactivation (_die creation date). This is a <i>transient</i> field premises at each container creation/reactivation.
     *
     * @return date inactive
     */
    public Date getDateInactive() {
        return dateInactive;
    }

    /**
     * Set date of deactivation (_die creation date). This is a <i>transient</i> field premises at each container creation/reactivation.
     *
     * @param da date inactive
     */
    public void setDateInactive(Date da) {
        this.dateInactive = da;
    }

    /**
     * Get additional ID number for the container
     *
     * @return additional ID number
     */
    public String getSecondaryID() {
        return secondaryID;
    }

    /**
     * Set additional ID number for the container
     *
     * @param number new secondary container ID
     */
    public void setSecondaryID(String number) {
        this.secondaryID = number;
    }

    /**
     * Get packing status (released-on_hold)
     *
     * @return packing status
     */
    public int getPackingStatus() {
        return packingStatus;
    }

    /**
     * Set packing status (released-on_hold)
     *
     * @param s packing status
     */
    public void setPackingStatus(int s) {
        this.packingStatus = s;
    }

    /**
     * Get if container is allowed to be tracked for material carry
     *
     * @return allow to track
     */
    public int getMatCarryAllowed() {
        return matCarryAllowed;
    }

    /**
     * Set  if container is allowed to be tracked for material carry
     *
     * @param matCarryAllowed allow to track
     */
    public void setMatCarryAllowed(int matCarryAllowed) {
        this.matCarryAllowed = matCarryAllowed;
    }

    /**
     * Check if and exchange cart
     *
     * @return is exchange cart
     */
    public boolean isExchangeCart() {
        return exchangeCart;
    }

    /**
     * Set exchange cart flag
     *
     * @param exchangeCart exchange cart flag
     */
    public void setExchangeCart(boolean exchangeCart) {
        this.exchangeCart = exchangeCart;
    }

    /**
     * Check if cart is a replacement cart for an exchange cart
     *
     * @return is a replacement cart
     */
    public boolean isExchangeCartReplacement() {
        return exchangeCartReplacement;
    }

    /**
     * Set if the cart is a replacement for an exchange cart
     *
     * @param exchangeCartReplacement is a replacement for an exchange cart
     */
    public void setExchangeCartReplacement(boolean exchangeCartReplacement) {
        this.exchangeCartReplacement = exchangeCartReplacement;
    }

    public ContainerTruckLoadDetailsDTO getContainerTruckLoadDetailsDTO() {
        return containerTruckLoadDetailsDTO;
    }

    public void setContainerTruckLoadDetailsDTO(ContainerTruckLoadDetailsDTO containerTruckLoadDetailsDTO) {
        this.containerTruckLoadDetailsDTO = containerTruckLoadDetailsDTO;
    }

    public int getMatCarryLoadStatus() {
        return matCarryLoadStatus;
    }

    public void setMatCarryLoadStatus(int matCarryLoadStatus) {
        this.matCarryLoadStatus = matCarryLoadStatus;
    }

    public Timestamp getLastRetareDate() {
        return lastRetareDate;
    }

    public void setLastRetareDate(Timestamp lastRetareDate) {
        this.lastRetareDate = lastRetareDate;
    }

    public int getNumberOfReTares() {
        return numberOfReTares;
    }

    public void setNumberOfReTares(int numberOfReTares) {
        this.numberOfReTares = numberOfReTares;
    }

    public double getPrevTareWeight() {
        return prevTareWeight;
    }

    public void setPrevTareWeight(double prevTareWeight) {
        this.prevTareWeight = prevTareWeight;
    }

    public double getTotalWeight() {
        return totalWeight;
    }

    public void setTotalWeight(double totalWeight) {
        this.totalWeight = totalWeight;
    }

    /**
     * The live list is returned, not a copy, so changes made by callers change this container.
     */
    public List<ContainerContentBundle> getContainerContentBundles() {
        return containerContentBundles;
    }

    /**
     * The list is stored as passed and may be null, which would undo the empty-list default from
     * fillDefaultValues.
     */
    public void setContainerContentBundles(List<ContainerContentBundle> containerContentBundles) {
        this.containerContentBundles = containerContentBundles;
    }

    /**
     * Get a description of the container has a string in the form of: "Container: ID=...,primaryID=...,containerType=...,whatever=..." <br>See also:
     * {@link obvatia.bl.delivery.Container#Container() the default constructor}
     *
     * @return container description
     */
    @Override
    public String toString() {
        // Only ids are printed for referenced objects, with "null" when one is missing, so the
        // text stays short and never walks into related objects; dates, secondary ID, packing
        // status and weights after the counters are left out.
        return "Container: ID=" + this.getID() + ","
                + PRIMARYID + "=" + primaryID + ","
                + CONTAINERTYPE + "=" + (containerType == null ? "null" : containerType.getID()) + ","
                + TAREWEIGHT + "=" + tareWeight + ","
                + OWNERCUSTOMER + "=" + (ownerCustomer == null ? "null" : ownerCustomer.getID()) + ","
                + OWNERBUSINESSUNIT + "=" + (ownerBusinessUnit == null ? "null" : ownerBusinessUnit.getID()) + ","
                + USEDBYOTHERBU + "=" + usedByOtherBU + ","
                + STAY + "=" + (stay == null ? "null" : stay.getID()) + ","
                + DISTRIBUTIONPOINT + "=" + (distributionPoint == null ? "null" : distributionPoint.getID()) + ","
                + BUSINESSUNIT + "=" + (businessUnit == null ? "null" : businessUnit.getID()) + ","
                + PREVSTAY + "=" + (prevStay == null ? "null" : prevStay.getID()) + ","
                + LASTDISTRIBUTIONPOINT + "=" + (lastDistributionPoint == null ? "null" : lastDistributionPoint.getID()) + ","
                + LASTBUSINESSUNIT + "=" + (lastBusinessUnit == null ? "null" : lastBusinessUnit.getID()) + ","
                + LASTNOTENUMBER + "=" + lastNoteNumber + ","
                + NUMBEROFDESINFECTIONS + "=" + numberOfDesinfections + ","
                + NUMBEROFSHIPMENTS + "=" + numberOfShipments + ","
                + NUMBEROFDAYSATCUSTPREV + "=" + numberOfDaysAtCustPrev;
    }

    // Write custom object (serializable)
    private void writeObject(ObjectOutputStream s) throws IOException {
        // Store the standard properties
        s.defaultWriteObject();

        // Store dates
        long zeroTime = 0;
        // The two dates must be written after defaultWriteObject and in the same order that
        // readObject reads them; any change to this order corrupts the stream.
        zeroTime = ABSDateUtils.fromDateToLong(dateActive);
        s.writeLong(zeroTime);
        zeroTime = ABSDateUtils.fromDateToLong(dateInactive);
        s.writeLong(zeroTime);

    }

    // Read custom object
    private void readObject(ObjectInputStream s)
            throws IOException, ClassNotFoundException {
        // Rebuild the standard properties
        s.defaultReadObject();

        // Reads the longs in the order writeObject wrote them: dateActive first, then
        // dateInactive.
        dateActive = ABSDateUtils.fromLongToDate(s.readLong());
        dateInactive = ABSDateUtils.fromLongToDate(s.readLong());

    }

    /**
     * Create scan object based on the <code>Container</code> instance
     *
     * @param session current user session
     * @param txID    transaction ID
     * @return container scan instance
     */
    public ContainerScan makeScan(UserSession session, long txID) {
        ContainerScan s = new ContainerScan();
        // The business unit and scan station come only from a session; with a null session the
        // scan leaves them unset.
        if (session != null) {
            s.setBusinessUnit(session.getBusinessUnit());
            s.setScanStation(session.getWorkstationCode());
        }
        // The scan time is taken when the scan is created, not from the container's own scan
        // dates.
        s.setScanTimestamp(new Timestamp(System.currentTimeMillis()));
        s.setPrimaryID(primaryID);
        s.setContainerID(getID());
        s.setContainerType(containerType);
        s.setSecondaryID(secondaryID);
        s.setStay(stay);
        s.setPrevStay(prevStay);
        // A scan counts as customer owned whenever an owner customer is set; ownerBusinessUnit is
        // not checked here.
        s.setCustomerOwned(ownerCustomer != null);
        s.setTareWeight(tareWeight);
        // The current distribution point comes first; with none set, the point from the last
        // distribution point link is used, and with neither the scan gets null.
        if (distributionPoint != null) {
            s.setDistributionPoint(distributionPoint);
        } else {
            if (lastDistributionPoint != null) {
                s.setDistributionPoint(lastDistributionPoint.getDistributionPoint());
            } else {
                s.setDistributionPoint(null);
            }
        }
        // Year, week and day are all worked out from one Date, so the three fields agree even if
        // the clock moves on meanwhile; the year comes from the week-based getter, so it can
        // differ from the calendar year at year ends.
        java.util.Date d0 = new java.util.Date(System.currentTimeMillis());
        s.setYear(ABSDateUtils.getYearNumberOfWeek(d0));
        s.setWeek(ABSDateUtils.getWeekNumber(d0));
        s.setDayNo(ABSDateUtils.getABSDayOfWeek(d0));

        // -1 means no transaction; the transaction type is then left unset on the scan.
        if (txID != -1) {
            s.setTransactionType(new TransactionType(txID));
        }

        return s;
    }
}
