/*
 * Holds one department of a customer as a persistent record: its number and description, links to
 * customer, cost center and contact person, delivery days, distribution points, rooms, batch-job
 * queue state and flex fields. The constructor seeds one distribution point numbered 1 with flag
 * 'I', and makeCopy looks for exactly that number, keeping only it in the copy. fillDefaultValues
 * resets many fields, but not identity, customer or list fields. getSelectionCriteriaFieldName
 * maps the numeric search-field codes onto their string names. The rest are plain accessors that
 * store and return references without checks.
 */
package obvatia.bl.customer;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DialogFlexFields;
import obvatia.bl.applicationaccess.IFlexFieldsAwarePO;
import obvatia.bl.plant.PlantDepartment;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Implements IFlexFieldsAwarePO through the getAllDialogFlexFields and setAllDialogFlexFields
 * pair, which hold the list as given.
 */
public class Department extends PersistentObject implements IFlexFieldsAwarePO {
        /**
         * Filter keys, one per level from business unit down to distribution point; only their
         * string values are defined here.
         */
        public static final String FILTER_BUSINESSUNIT = "SRCH_BUSINESSUNIT";
        public static final String FILTER_CHAIN = "SRCH_CHAIN";

        public static final String FILTER_CUSTOMER = "SRCH_CUSTOMER";
        public static final String FILTER_DELIVERYPOINT = "SRCH_DELIVERYPOINT";
        public static final String FILTER_DISTRIBUTIONPOINT = "SRCH_DISTRIBUTIONPOINT";

    /*The constants below are used for filtering active records*/
    public static final String ACTIVE_DEPARTMENT = "active_department";
    public static final String ACTIVE_CUSTOMER = "active_customer";

    /*Search field names, see getSelectionCriteriaFieldName*/
    public static final String SEARCH_DEPARTMENT_NUMBER = "SEARCH_DEPARTMENT_NUMBER";
    public static final String SEARCH_DEPARTMENT_DESC = "SEARCH_DEPARTMENT_DESC";
    public static final String SEARCH_DISTRIBPOINT_NUMBER = "SEARCH_DISTRIBPOINT_NUMBER";
    public static final String SEARCH_DISTRIBPOINT_DESC = "SEARCH_DISTRIBPOINT_DESC";
    public static final String SEARCH_DELIVERYPOINT_CODE = "SEARCH_DELIVERYPOINT_CODE";
    public static final String SEARCH_DELIVERYPOINT_DESC = "SEARCH_DELIVERYPOINT_DESC";
    public static final String SEARCH_DELIVERYPOINT_STREET = "SEARCH_DELIVERYPOINT_STREET";
    public static final String SEARCH_DELIVERYPOINT_STREET2 = "SEARCH_DELIVERYPOINT_STREET2";
    public static final String SEARCH_DELIVERYPOINT_ZIPCODE = "SEARCH_DELIVERYPOINT_ZIPCODE";
    public static final String SEARCH_DELIVERYPOINT_CITY = "SEARCH_DELIVERYPOINT_CITY";
    public static final String SEARCH_COSTCENTER_CODE = "SEARCH_COSTCENTER_CODE";
    public static final String SEARCH_COSTCENTER_DESC = "SEARCH_COSTCENTER_DESC";
    public static final String SEARCH_COSTCENTER_PONUMBER = "SEARCH_COSTCENTER_PONUMBER";

    /**
     * Numeric search-field codes 1 to 13, each paired with one SEARCH_ name in
     * getSelectionCriteriaFieldName; a new field needs both a constant and a case there, or that
     * method returns null for it.
     */
    public static final int SEARCH_FIELD_DEPARTMENT_NUMBER = 1;
    public static final int SEARCH_FIELD_DEPARTMENT_DESC = 2;
    public static final int SEARCH_FIELD_DISTRIBPOINT_NUMBER = 3;
    public static final int SEARCH_FIELD_DISTRIBPOINT_DESC = 4;
    public static final int SEARCH_FIELD_DELIVERYPOINT_CODE = 5;
    public static final int SEARCH_FIELD_DELIVERYPOINT_DESC = 6;
    public static final int SEARCH_FIELD_DELIVERYPOINT_STREET = 7;
    public static final int SEARCH_FIELD_DELIVERYPOINT_STREET2 = 8;
    public static final int SEARCH_FIELD_DELIVERYPOINT_ZIPCODE = 9;
    public static final int SEARCH_FIELD_DELIVERYPOINT_CITY = 10;
    public static final int SEARCH_FIELD_COSTCENTER_CODE = 11;
    public static final int SEARCH_FIELD_COSTCENTER_DESC = 12;
    public static final int SEARCH_FIELD_COSTCENTER_PONUMBER = 13;

    // ONLYRENTORSALESITEMS - Constants
    public static final int ONLYRENTORSALESITEMS_RENTED_AND_SALES = 1;
    public static final int ONLYRENTORSALESITEMS_ONLY_RENTED = 2;
    public static final int ONLYRENTORSALESITEMS_ONLY_SALES = 3;

    // WORKORDER_SUPAPPROVAL_REQ - Constants
    public static final int SUPERVISOR_APPROVAL_NA = 0;
    public static final int SUPERVISOR_APPROVAL_NEEDED = 1;
    public static final int SUPERVISOR_APPROVAL_NOT_NEEDED = 2;

    private long number;
    private String description;
    private short occupancy;
    private boolean standardPackAmount;
    private boolean active;
    private String legacyDepartmentCode;

    private Customer theCustomer;
    private CostCenter theCostCenter;
    private ContactPerson theContactPerson;
    private boolean delNoteToEmail;

    /**
     * Kept apart from standardPackAmount: setStandardPackAmount leaves it untouched, so it changes
     * only through its own setter or fillDefaultValues, which sets both to true.
     */
    private boolean prevStandardPackAmount;

    /**
     * Starts as an empty list from the constructor, but setAllDeliveryDays may store null, which
     * isDeliveredOn treats as no delivery days.
     */
    private List<Day> theDeliveryDays = null;

    /**
     * The constructor puts the default point number 1 in this list; setDistributionPoints replaces
     * the whole list, default point included.
     */
    private List<DistributionPoint> distributionPoints = null;
    private boolean bulkDeliveries;
    private boolean excludeFromBulkDelivery;

    /**
     * Raw list. makeCopy gives the copy its own new, empty list.
     */
    private List departmentRooms;
    private PlantDepartment plantDepartment;
    private String sortAddress;

    private long batchJobContentID; // reference used by batchjob when putting this in
                                    // queue of content per department
    private boolean closedBatchJobContent; // true if blocked by batchjob ... when put
                                            // in queue
    private boolean releasedBatchJobContent; // true if it is _allowed_ for batchjob,
                                              // that is, not blocked by another
                                              // batchjob
    private String departmentOnAnotherWS; // holds warning text for Department if it is
                                           // active in another batchjob when this is in
                                           // queue in another batchjob

    private Date exportDate;

    private Map<Long, Long> deliveryUsageDays; // the map contains each department's
                                                // usage date for the products it was
                                                // delivered.

    private boolean consignmentnoteToEmail;

    private long dummyDistributionPointID;
    private String deliveryPointCode;
    private String deliveryPointDesc;
    /**
     * A Long object, so unlike the other numbers it can be null when no value was set.
     */
    private Long ConsumptionPointNumber;
    private String ConsumptionPointDesc;
    private Address deliveryPointAddress;

    private List<DialogFlexFields> allDialogFlexFields;

    /**
     * Returned through the overridden getTransferId; fillDefaultValues sets it to -1.
     */
    private long transferId;

    private int onlyRentOrSalesItems;
    private int workOrderSupApprovalReq;
    private boolean allowedForSoilWeighing;

    public Department ()
    {
        // Passes -1 as the id, so a department built without an id still gets the default
        // distribution point from the id constructor.
        this(-1);
    }

    public Department(long id)
    {
        super(id);
        // Both lists are created here so their getters return non-null lists until a setter
        // replaces them.
        theDeliveryDays = new ArrayList<Day>();
        distributionPoints = new ArrayList<DistributionPoint>();

        // every department starts with a default distribution point
        DistributionPoint dp = new DistributionPoint();
        // Same flag that makeCopy sets on the point it keeps.
        dp.setDbFlag('I');
        // Number 1 marks the default point; makeCopy searches for this number, so changing it here
        // would leave copies without any point.
        dp.setDistributionPointNumber(1);
        dp.setDescription("Default distribution point");
        dp.setActive(true);
        distributionPoints.add(dp);
    }

    public long getNumber() {
        return number;
    }

    public void setNumber(long number) {
        this.number = number;
    }

    public String getDescription() {
        return description;
    }

    /** The department's name: its description. */
    public String getName() {
        return getDescription();
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public short getOccupancy() {
        return occupancy;
    }

    public void setOccupancy(short occupancy) {
        this.occupancy = occupancy;
    }

    public boolean isStandardPackAmount() {
        return standardPackAmount;
    }

    public void setStandardPackAmount(boolean standardPackAmount) {
        this.standardPackAmount = standardPackAmount;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setLegacyDepartmentCode(String legacyDepartmentCode) {
        this.legacyDepartmentCode = legacyDepartmentCode;
    }

    public String getLegacyDepartmentCode() {
        return legacyDepartmentCode;
    }

    public Customer getCustomer() {
        return theCustomer;
    }

    public void setCustomer(Customer customer) {
        theCustomer = customer;
    }

    public CostCenter getCostCenter() {
        return theCostCenter;
    }

    public void setCostCenter(CostCenter costCenter) {
        theCostCenter = costCenter;
    }

    public ContactPerson getContactPerson() {
        return theContactPerson;
    }

    public void setContactPerson(ContactPerson contactPerson) {
        theContactPerson = contactPerson;
    }

    public void setDelNoteToEmail(boolean delNoteToEmail) {
        this.delNoteToEmail = delNoteToEmail;
    }

    public boolean isDelNoteToEmail() {
        return delNoteToEmail;
    }

    public void setPlantDepartment(PlantDepartment pd) {
        plantDepartment = pd;
    }

    public PlantDepartment getPlantDepartment() {
        return plantDepartment;
    }

    public Date getExportDate() {
        return exportDate;
    }

    public void setExportDate(Date exportDate) {
        this.exportDate = exportDate;
    }

    @Override
    public void fillDefaultValues() {
        // Resets cost center, contact person, mail flags, batch-job state, rooms, plant
        // department, usage days and flex fields; number, description, customer, delivery days,
        // distribution points, delivery point fields and excludeFromBulkDelivery keep their
        // values.
        theCostCenter = null;
        theContactPerson = null;
        delNoteToEmail = false;

        // Occupancy starts at 100; the field is a short.
        occupancy = 100;
        active = true;
        standardPackAmount = true;
        prevStandardPackAmount = true;
        bulkDeliveries = false;

        // Rooms become null here, while makeCopy gives a copy an empty list, so callers of
        // getAllDepartmentRooms must handle both.
        departmentRooms = null;
        plantDepartment = null;
        sortAddress = null;

        batchJobContentID = 0;
        closedBatchJobContent = false;
        releasedBatchJobContent = false;
        departmentOnAnotherWS = null;

        deliveryUsageDays = null;

        allDialogFlexFields = null;

        // -1 is the transfer id a fresh default record carries, matching the id the no-argument
        // constructor passes to the superclass.
        transferId = -1;

        // Default is the widest choice, rented and sales items both.
        onlyRentOrSalesItems = ONLYRENTORSALESITEMS_RENTED_AND_SALES;
        workOrderSupApprovalReq = SUPERVISOR_APPROVAL_NA;

        allowedForSoilWeighing = true;
    }

    public List<Day> getAllDeliveryDays() {
        return theDeliveryDays;
    }

    /**
     * Stores the caller's list itself; later changes to that list show through getAllDeliveryDays
     * and isDeliveredOn.
     */
    public void setAllDeliveryDays(List<Day> deliveryDays) {
        theDeliveryDays = deliveryDays;
    }

    public List<DistributionPoint> getDistributionPoints() {
        return distributionPoints;
    }

    /**
     * The list is taken as given; if it lacks a point numbered 1, makeCopy yields a copy with an
     * empty list, and null does the same.
     */
    public void setDistributionPoints(List<DistributionPoint> distributionPoints) {
        this.distributionPoints = distributionPoints;
    }

    /**
     * Returns full description <number> | <description>, with the number
     * left-padded to at least 6 characters
     */
    public String getFullDescription() {
        // Left-pads the number with spaces to six characters: number 42 and description "Ward A"
        // give "    42 | Ward A"; 1234567 has seven digits and gets no padding; a null description
        // prints as "null".
        String fullDescr = "" + number;
        while (fullDescr.length() < 6)
            fullDescr = " " + fullDescr;

        return fullDescr + " | " + description;
    }

    /**
     * Returns true if the department is delivered on the day passed to the method
     *
     * @param dayNo
     *            day number to check
     */
    public boolean isDeliveredOn(int dayNo) {
        // Null delivery days mean no day matches, rather than a NullPointerException.
        if (theDeliveryDays == null)
            return false;

        Iterator<Day> it = theDeliveryDays.iterator();
        while (it.hasNext()) {
            Day day = it.next();
            // Returns on the first Day with a matching number, so duplicate days do not matter; an
            // empty list gives false.
            if (day.getDayNumber() == dayNo) {
                return true;
            }
        }
        return false;
    }

    @Override
    public PersistentObject makeCopy() {
        // After the superclass copy, the copy gets a fresh distribution point list holding at most
        // the point numbered 1, and a new empty rooms list instead of this department's rooms.
        Department dep = (Department) super.makeCopy();

        // Keep only the default distribution point (number 1)
        dep.distributionPoints = new ArrayList<DistributionPoint>();
        boolean found = false;

        if (distributionPoints != null) {
            Iterator it = distributionPoints.iterator();
            // Stops at the first point numbered 1; if none exists or the list is null, the copy
            // ends up with an empty list.
            while (it.hasNext() && !found) {
                DistributionPoint dp = (DistributionPoint) it.next();
                if (dp.getDistributionPointNumber() == 1) {
                    found = true;
                    // The point object is shared with this department's list, not copied, so the
                    // flag change is visible through both departments.
                    dp.setDbFlag('I');
                    dep.distributionPoints.add(dp);
                }
            }
        }
        // Clear department rooms
        dep.departmentRooms = new ArrayList();

        // The copy keeps whatever else super.makeCopy gave it, including delivery days and the
        // customer link.
        return dep;
    }

    public void setPreviousStandardPackAmount(boolean b) {
        prevStandardPackAmount = b;
    }

    public boolean isPreviousStandardPackAmount() {
        return prevStandardPackAmount;
    }

    public void setBulkDeliveries(boolean b) {
        bulkDeliveries = b;
    }

    public boolean isBulkDeliveries() {
        return bulkDeliveries;
    }

    @Override
    public String toString() {
        // Prints the customer by its ID only, or "null" when no customer is set, so toString never
        // fails on a missing customer.
        return "Department: ID=" + getID() + ",customer=" + (theCustomer == null ? "null" : String.valueOf(theCustomer.getID()))
                + ",number=" + number + ",description=" + description;
    }

    public boolean isExcludeFromBulkDelivery() {
        return excludeFromBulkDelivery;
    }

    public void setExcludeFromBulkDelivery(boolean excludeFromBulkDelivery) {
        this.excludeFromBulkDelivery = excludeFromBulkDelivery;
    }

    public void setAllDepartmentRooms(List all) {
        departmentRooms = all;
    }

    public List getAllDepartmentRooms() {
        return departmentRooms;
    }

    public void setSortAddress(String sortAddress) {
        this.sortAddress = sortAddress;
    }

    public String getSortAddress() {
        return sortAddress;
    }

    public void setBatchJobContentID(long l) {
        batchJobContentID = l;
    }

    public long getBatchJobContentID() {
        return batchJobContentID;
    }

    public void setClosedBatchJobContent(boolean b) {
        closedBatchJobContent = b;
    }

    public boolean isClosedBatchJobContent() {
        return closedBatchJobContent;
    }

    public void setReleasedBatchJobContent(boolean b) {
        releasedBatchJobContent = b;
    }

    public boolean isReleasedBatchJobContent() {
        return releasedBatchJobContent;
    }

    public void setDepartmentOnAnotherWS(String s) {
        departmentOnAnotherWS = s;
    }

    public String getDepartmentOnAnotherWS() {
        return departmentOnAnotherWS;
    }

    /**
     * Make department link.
     */
    public DepartmentLink makeDepartmentLink() {
        // The link carries only the ID, number and description; other fields are not passed on.
        DepartmentLink departmentLink = new DepartmentLink(getID());
        departmentLink.setDepartmentNumber(number);
        departmentLink.setDescription(description);
        return departmentLink;
    }

    public void setDeliveryUsageDays(Map<Long, Long> deliveryUsageDays) {
        this.deliveryUsageDays = deliveryUsageDays;
    }

    public Map<Long, Long> getDeliveryUsageDays() {
        return deliveryUsageDays;
    }

    public void setConsignmentnoteToEmail(boolean consignmentnoteToEmail) {
        this.consignmentnoteToEmail = consignmentnoteToEmail;
    }

    public boolean isConsignmentnoteToEmail() {
        return consignmentnoteToEmail;
    }

    @Override
    public long getTransferId() {
        return transferId;
    }

    public void setTransferId(long transferId) {
        this.transferId = transferId;
    }

    public static String getSelectionCriteriaFieldName(int selectionCriteriaConstant) {
        // Any code outside 1 to 13, such as 0 or 14, matches no case and returns null, since there
        // is no default branch.
        String s = null;
        switch (selectionCriteriaConstant) {
            case SEARCH_FIELD_DEPARTMENT_NUMBER:
                s = SEARCH_DEPARTMENT_NUMBER;
                break;
            case SEARCH_FIELD_DEPARTMENT_DESC:
                s = SEARCH_DEPARTMENT_DESC;
                break;
            case SEARCH_FIELD_DISTRIBPOINT_NUMBER:
                s = SEARCH_DISTRIBPOINT_NUMBER;
                break;
            case SEARCH_FIELD_DISTRIBPOINT_DESC:
                s = SEARCH_DISTRIBPOINT_DESC;
                break;
            case SEARCH_FIELD_DELIVERYPOINT_CODE:
                s = SEARCH_DELIVERYPOINT_CODE;
                break;
            case SEARCH_FIELD_DELIVERYPOINT_DESC:
                s = SEARCH_DELIVERYPOINT_DESC;
                break;
            case SEARCH_FIELD_DELIVERYPOINT_STREET:
                s = SEARCH_DELIVERYPOINT_STREET;
                break;
            case SEARCH_FIELD_DELIVERYPOINT_STREET2:
                s = SEARCH_DELIVERYPOINT_STREET2;
                break;
            case SEARCH_FIELD_DELIVERYPOINT_ZIPCODE:
                s = SEARCH_DELIVERYPOINT_ZIPCODE;
                break;
            case SEARCH_FIELD_DELIVERYPOINT_CITY:
                s = SEARCH_DELIVERYPOINT_CITY;
                break;
            case SEARCH_FIELD_COSTCENTER_CODE:
                s = SEARCH_COSTCENTER_CODE;
                break;
            case SEARCH_FIELD_COSTCENTER_DESC:
                s = SEARCH_COSTCENTER_DESC;
                break;
            case SEARCH_FIELD_COSTCENTER_PONUMBER:
                s = SEARCH_COSTCENTER_PONUMBER;
                break;
        }
        return s;
    }

    /**
     * Holds an ID alongside the distribution points list; nothing in this class ties it to a point
     * in that list.
     */
    public void setDummyDistributionPointID(long dummyDistributionPointID) {
        this.dummyDistributionPointID = dummyDistributionPointID;
    }

    public long getDummyDistributionPointID() {
        return dummyDistributionPointID;
    }

    public void setDeliveryPointCode(String deliveryPointCode) {
        this.deliveryPointCode = deliveryPointCode;
    }

    public String getDeliveryPointCode() {
        return deliveryPointCode;
    }

    public void setDeliveryPointDesc(String deliveryPointDesc) {
        this.deliveryPointDesc = deliveryPointDesc;
    }

    public String getDeliveryPointDesc() {
        return deliveryPointDesc;
    }

    public void setConsumptionPointDesc(String ConsumptionPointDesc) {
        this.ConsumptionPointDesc = ConsumptionPointDesc;
    }

    public String getConsumptionPointDesc() {
        return ConsumptionPointDesc;
    }

    public void setDeliveryPointAddress(Address deliveryPointAddress) {
        this.deliveryPointAddress = deliveryPointAddress;
    }

    public Address getDeliveryPointAddress() {
        return deliveryPointAddress;
    }

    /**
     * Accepts null, which getConsumptionPointNumber then returns unchanged.
     */
    public void setConsumptionPointNumber(Long ConsumptionPointNumber) {
        this.ConsumptionPointNumber = ConsumptionPointNumber;
    }

    public Long getConsumptionPointNumber() {
        return ConsumptionPointNumber;
    }

    /**
     * Stores any int; only the ONLYRENTORSALESITEMS values 1 to 3 have names in this class.
     */
    public void setOnlyRentOrSalesItems(int onlyRentOrSalesItems) {
        this.onlyRentOrSalesItems = onlyRentOrSalesItems;
    }

    public int getOnlyRentOrSalesItems() {
        return onlyRentOrSalesItems;
    }

    @Override
    public List<DialogFlexFields> getAllDialogFlexFields() {
        return allDialogFlexFields;
    }

    @Override
    public void setAllDialogFlexFields(List<DialogFlexFields> allDialogFlexFields) {
        this.allDialogFlexFields = allDialogFlexFields;
    }

    public int getWorkOrderSupApprovalReq() {
        return workOrderSupApprovalReq;
    }

    /**
     * Stores any int; only 0, 1 and 2 are named by the SUPERVISOR_APPROVAL constants.
     */
    public void setWorkOrderSupApprovalReq(int workOrderSupApprovalReq) {
        this.workOrderSupApprovalReq = workOrderSupApprovalReq;
    }

    public boolean isAllowedForSoilWeighing() {
        return allowedForSoilWeighing;
    }

    /**
     * fillDefaultValues sets this to true, so soil weighing is allowed unless switched off here.
     */
    public void setAllowedForSoilWeighing(boolean allowedForSoilWeighing) {
        this.allowedForSoilWeighing = allowedForSoilWeighing;
    }
}
