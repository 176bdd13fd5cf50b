/*
 * Holds one garment dispenser transaction as a persistent record. It stores who and what the
 * transaction concerns (customer, wearer, product, size, business unit), its numeric type code,
 * and its status and dates. Each constructor passes an id to PersistentObject and then runs
 * fillDefaultValues, so a new object starts with empty strings, zeros and nulls. Date fields are
 * copied whenever they are set or read. The java.sql.Date fields are transient and cross
 * serialization as longs through the private writeObject and readObject hooks. The static
 * getExportGDTransactionType turns the internal type numbers into one-character export codes.
 */
package obvatia.bl.garment;

import obvatia.bl.PersistentObject;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.Gender;
import obvatia.bl.delivery.Status;
import obvatia.bl.plant.BusinessUnit;
import obvatia.util.ABSDateUtils;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.sql.Date;
import java.sql.Timestamp;

/**
 * A garment dispenser transaction, such as a wearer change or an
 * issue/outscan/inscan of a garment.
 */
public class GDTransaction extends PersistentObject {

    /**
     * These are property-name keys, one string per attribute, and they are case-sensitive.
     * SECONDARYID is "secondaryid" although the field is secondaryID, and SEX goes with the gender
     * field. GENDERCODE and BUSINESSUNITCODE have no field of that name in this class.
     */
    public static final String CUSTOMER = "customer";
    public static final String GDTRANSACTIONTYPE = "gdTransactionType";
    public static final String CREATIONDATE = "creationDate";
    public static final String EXPORTDATE = "exportDate";
    public static final String ACCEPTDATE = "acceptDate";
    public static final String STATUS = "status";
    public static final String GARMENTDISPENSERCODE = "garmentDispenserCode";
    public static final String WEARERNUMBER = "wearerNumber";
    public static final String WEARERNAME = "wearerName";
    public static final String WEARERDATEACTIVE = "wearerDateActive";
    public static final String DEPARTMENTNUMBER = "departmentNumber";
    public static final String CARDNUMBER = "cardNumber";
    public static final String SEX = "sex";
    public static final String FUNCTIONCODE = "functionCode";
    public static final String WEARERDATEINACTIVE = "wearerDateInactive";
    public static final String PRIMARYID = "primaryID";
    public static final String LASTISSUEDATE = "lastIssueDate";
    public static final String PRODUCTCODE = "productCode";
    public static final String SIZECODE = "sizeCode";
    public static final String GRADECODE = "gradeCode";
    public static final String GENDERCODE = "genderCode";
    public static final String NUMBEROFWASHINGS = "numberOfWashings";
    public static final String BUSINESSUNIT = "businessUnit";
    public static final String BUSINESSUNITCODE = "businessUnitCode";
    public static final String ID = "id";
    public static final String CREDIT = "credit";
    public static final String CHANGESPERWEEK = "changesPerWeek";
    public static final String PERSONALIZEDITEM = "personalizedItem";
    public static final String DUMMYFORPOOL = "dummyForPool";
    public static final String WEARERFIRSTNAME = "wearerFirstName";
    public static final String SECONDARYID = "secondaryid";
    public static final String OLDADMINNUMBER = "oldAdminNumber";
    public static final String OLDGDNUMBER = "oldGDNumber";
    public static final String ADMINNR = "adminNr";
    public static final String PRIORITY = "priority";
    public static final String FIELDINDEX = "fieldIndex";

    /**
     * Transaction type codes are grouped by tens: 1x for wearers, 2x for garment moves, 3x for
     * contract products and sizes, 4x for functions, 5x for the _WI product entries, 6x for
     * customer products and 9x for scans. They are stored in gdTransactionType as plain ints, so
     * nothing stops an undefined number such as 61 from being set.
     */
    public static final int TYPE_NEW_WEARER = 10;
    public static final int TYPE_CHANGE_WEARER = 11;
    public static final int TYPE_DELETE_WEARER = 12;
    public static final int TYPE_DISCONNECT_WEARER = 13;
    public static final int TYPE_CONNECT_WEARER = 14;

    public static final int TYPE_ISSUE_GARMENT = 20;
    public static final int TYPE_RETURN_STOCK = 21;
    public static final int TYPE_RAG = 22;
    public static final int TYPE_DISCONNECT_GARMENTS = 23;
    public static final int TYPE_SEND_TO_GARMENT_DISPENSER = 24;

    public static final int TYPE_NEW_PRODUCT_IN_CONTRACT = 30;
    public static final int TYPE_MODIFY_PRODUCT_IN_CONTRACT = 31;
    public static final int TYPE_DELETE_PRODUCT = 32;
    public static final int TYPE_NEW_SIZE_PER_PRODUCT = 33;
    public static final int TYPE_DELETE_SIZE = 34;

    public static final int TYPE_NEW_FUNCTION = 40;
    public static final int TYPE_MODIFY_FUNCTION = 41;
    public static final int TYPE_DELETE_FUNCTION = 42;

    public static final int TYPE_ADD_PRODUCT_WI = 50;
    public static final int TYPE_CHANGE_PRODUCT_WI = 51;
    public static final int TYPE_DELETE_PRODUCT_WI = 52;

    public static final int TYPE_ADD_PRODUCT_TO_CUSTOMER = 60;
    public static final int TYPE_DELETE_PRODUCT_FROM_CUSTOMER = 62;

    /**
     * Outscan and inscan sit at 90 and 92. Only TYPE_OUTSCAN has a case in
     * getExportGDTransactionType, so an inscan exports as a blank.
     */
    public static final int TYPE_OUTSCAN = 90;
    public static final int TYPE_INSCAN = 92;

    /**
     * This is the key string for initialUpload. The field itself is an int, not a boolean, and
     * fillDefaultValues sets it to 0.
     */
    public static final String INITIAL_UPLOAD = "initialUpload";

    /**
     * This links to the customer. toString prints only its ID, or "null" when no customer is set.
     */
    private Customer customer;
    private int gdTransactionType;
    /**
     * creationDate is a Timestamp and not transient, so defaultWriteObject carries it, unlike the
     * java.sql.Date fields below.
     */
    private Timestamp creationDate;
    /**
     * These java.sql.Date fields are transient, so defaultWriteObject skips them. writeObject
     * writes them as longs instead, and readObject restores them.
     */
    private transient java.sql.Date exportDate;
    private transient java.sql.Date acceptDate;
    private Status status;
    private String garmentDispenserCode;
    private long wearerNumber;
    private String wearerName;
    private transient java.sql.Date wearerDateActive;
    private long departmentNumber;
    private String cardNumber;
    private Gender gender;
    private String functionCode;
    private transient java.sql.Date wearerDateInactive;
    private String primaryID;
    private transient java.sql.Date lastIssueDate;
    private String productCode;
    private String sizeCode;
    private String gradeCode;
    private long numberOfWashings;
    private BusinessUnit businessUnit;
    private int credit;
    private int changesPerWeek;
    private boolean personalizedItem;
    private String wearerFirstName;
    /**
     * This is a boxed Boolean so it can be null, which is also its default. Unboxing the result of
     * isDummyForPool without a null check throws NullPointerException.
     */
    private Boolean dummyForPool;
    private String secondaryID;
    private String oldAdminNumber;
    private String oldGDCode;
    private String adminNr;
    private transient java.sql.Date productTransactionDate;
    private String productDescription;
    private String costCenterCode;
    private boolean customerOwned;
    private int priority;
    /**
     * The field is package-private, so other classes in obvatia.bl.garment can read or replace it
     * without the accessors.
     */
    GarmentDispenserMessage garmentDispenserMessage;
    private int fieldIndex;
    /**
     * The remark is held by reference: setRemark stores the caller's builder and getRemark returns
     * that same builder. Appends made by either side therefore show up in both. fillDefaultValues
     * does not reset it.
     */
    private StringBuilder remark;
    /**
     * batchNumber and batchDate are also left out of fillDefaultValues. On a new object they are 0
     * and null only because of Java's field defaults.
     */
    private long batchNumber;
    private transient java.sql.Date batchDate;
    
    private int initialUpload;

    /** Creates a new instance of GDTransaction. */
    public GDTransaction() {
        // Delegates with an id of -1, so both constructors end in fillDefaultValues.
        this(-1);
    }
    
    /** Creates a new instance of GDTransaction. */
    public GDTransaction(long id) {
        super(id);
        // Resets this class's fields after the superclass constructor has received the id.
        // fillDefaultValues does not touch the id.
        fillDefaultValues();
    }

    public Customer getCustomer() {
        return customer;
    }

    public void setCustomer(Customer customer) {
        this.customer = customer;
    }

    public int getGdTransactionType() {
        return gdTransactionType;
    }

    public void setGdTransactionType(int gdTransactionType) {
        this.gdTransactionType = gdTransactionType;
    }

    public Timestamp getCreationDate() {
        // Returns a new Timestamp, so callers cannot change the stored creation time. new
        // Timestamp(getTime()) keeps whole milliseconds only, so any finer nanosecond part is
        // dropped in the copy.
        return (creationDate != null) ? new Timestamp(creationDate.getTime()) : null;
    }

    public void setCreationDate(Timestamp creationDate) {
        // The value is copied on the way in too, so later changes to the caller's Timestamp do not
        // reach this object. A null argument stays null.
        this.creationDate = (creationDate != null) ? new Timestamp(creationDate.getTime()) : null;
    }

    public java.sql.Date getExportDate() {
        // Every date accessor in this class uses the same copy-in, copy-out pattern with a null
        // check. A caller mutating the returned Date leaves the stored one unchanged.
        return (exportDate != null) ? new java.sql.Date(exportDate.getTime()) : null;
    }

    public void setExportDate(java.sql.Date exportDate) {
        this.exportDate = (exportDate != null) ? new java.sql.Date(exportDate.getTime()) : null;
    }

    public java.sql.Date getAcceptDate() {
        return (acceptDate != null) ? new java.sql.Date(acceptDate.getTime()) : null;
    }

    public void setAcceptDate(java.sql.Date acceptDate) {
        this.acceptDate = (acceptDate != null) ? new java.sql.Date(acceptDate.getTime()) : null;
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public String getGarmentDispenserCode() {
        return garmentDispenserCode;
    }

    public void setGarmentDispenserCode(String garmentDispenserCode) {
        this.garmentDispenserCode = garmentDispenserCode;
    }

    public long getWearerNumber() {
        return wearerNumber;
    }

    public void setWearerNumber(long wearerNumber) {
        this.wearerNumber = wearerNumber;
    }

    public String getWearerName() {
        return wearerName;
    }

    public void setWearerName(String wearerName) {
        this.wearerName = wearerName;
    }

    public java.sql.Date getWearerDateActive() {
        return (wearerDateActive != null) ? new java.sql.Date(wearerDateActive.getTime()) : null;
    }

    public void setWearerDateActive(java.sql.Date wearerDateActive) {
        this.wearerDateActive = (wearerDateActive != null) ? new java.sql.Date(wearerDateActive.getTime()) : null;
    }

    public long getDepartmentNumber() {
        return departmentNumber;
    }

    public void setDepartmentNumber(long departmentNumber) {
        this.departmentNumber = departmentNumber;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public Gender getGender() {
        return gender;
    }

    public void setGender(Gender gender) {
        this.gender = gender;
    }

    public String getFunctionCode() {
        return functionCode;
    }

    public void setFunctionCode(String functionCode) {
        this.functionCode = functionCode;
    }

    public java.sql.Date getWearerDateInactive() {
        return (wearerDateInactive != null) ? new java.sql.Date(wearerDateInactive.getTime()) : null;
    }

    public void setWearerDateInactive(java.sql.Date wearerDateInactive) {
        this.wearerDateInactive = (wearerDateInactive != null) ? new java.sql.Date(wearerDateInactive.getTime()) : null;
    }

    public String getPrimaryID() {
        return primaryID;
    }

    public void setPrimaryID(String primaryID) {
        this.primaryID = primaryID;
    }

    public java.sql.Date getLastIssueDate() {
        return (lastIssueDate != null) ? new java.sql.Date(lastIssueDate.getTime()) : null;
    }

    public void setLastIssueDate(java.sql.Date lastIssueDate) {
        this.lastIssueDate = (lastIssueDate != null) ? new java.sql.Date(lastIssueDate.getTime()) : null;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getSizeCode() {
        return sizeCode;
    }

    public void setSizeCode(String sizeCode) {
        this.sizeCode = sizeCode;
    }

    public String getGradeCode() {
        return gradeCode;
    }

    public void setGradeCode(String gradeCode) {
        this.gradeCode = gradeCode;
    }

    public long getNumberOfWashings() {
        return numberOfWashings;
    }

    public void setNumberOfWashings(long numberOfWashings) {
        this.numberOfWashings = numberOfWashings;
    }

    public BusinessUnit getBusinessUnit() {
        return businessUnit;
    }

    public void setBusinessUnit(BusinessUnit businessUnit) {
        this.businessUnit = businessUnit;
    }

    public int getCredit() {
        return credit;
    }

    public void setCredit(int credit) {
        this.credit = credit;
    }

    public int getChangesPerWeek() {
        return changesPerWeek;
    }

    public void setChangesPerWeek(int changesPerWeek) {
        this.changesPerWeek = changesPerWeek;
    }

    /**
     * personalizedItem is a primitive boolean, defaulting to false, while dummyForPool next to it
     * is boxed and may be null.
     */
    public boolean isPersonalizedItem() {
        return personalizedItem;
    }

    public void setPersonalizedItem(boolean personalizedItem) {
        this.personalizedItem = personalizedItem;
    }

    public Boolean isDummyForPool() {
        return dummyForPool;
    }

    public void setDummyForPool(Boolean dummyForPool) {
        this.dummyForPool = dummyForPool;
    }

    public String getWearerFirstName() {
        return wearerFirstName;
    }

    public void setWearerFirstName(String wearerFirstName) {
        this.wearerFirstName = wearerFirstName;
    }

    public void setSecondaryID(String s) {
        secondaryID = s;
    }

    public String getSecondaryID() {
        return secondaryID;
    }

    public void setOldAdminNumber(String oldAdminNumber) {
        this.oldAdminNumber = oldAdminNumber;
    }

    public String getOldAdminNumber() {
        return oldAdminNumber;
    }

    /**
     * The accessors for oldGDCode use different names: it is set through setOldGDCode and read
     * through getOldGDNumber, which matches the OLDGDNUMBER key.
     */
    public void setOldGDCode(String oldGDCode) {
        this.oldGDCode = oldGDCode;
    }

    public String getOldGDNumber() {
        return oldGDCode;
    }

    @Override
    public void fillDefaultValues() {
        customer = null;
        gdTransactionType = 0;
        creationDate = null;
        exportDate = null;
        acceptDate = null;
        status = null;
        garmentDispenserCode = "";
        wearerNumber = 0;
        wearerName = "";
        wearerDateActive = null;
        departmentNumber = 0;
        cardNumber = "";
        gender = null;
        functionCode = "";
        wearerDateInactive = null;
        primaryID = "";
        lastIssueDate = null;
        productCode = "";
        sizeCode = "";
        gradeCode = "";
        numberOfWashings = 0;
        businessUnit = null;
        credit = 0;
        changesPerWeek = 0;
        personalizedItem = false;
        wearerFirstName = "";
        dummyForPool = null;
        secondaryID = "";
        oldAdminNumber = null;
        oldGDCode = null;
        adminNr = null;
        productTransactionDate = null;
        productDescription = "";
        costCenterCode = "";
        customerOwned = false;
        priority = 0;
        garmentDispenserMessage = null;
        fieldIndex = 0;
        initialUpload = 0;
    }

    @Override
    public PersistentObject makeCopy() {
        // The cast checks at run time that the copy is a GDTransaction. The declared return type
        // is still PersistentObject, so callers must cast the result themselves.
        return (GDTransaction)super.makeCopy();
    }

    @Override
    public String toString() {
        // Lists selected fields only. customer, status and businessUnit appear as their IDs or
        // "null". Of the dates, only batchDate is printed, and it prints as a blank when null.
        return "GDTransaction: ID=" + getID() +
            ",customer=" + ((customer == null) ? "null" : customer.getID()) +
            ",gdTransactionType=" + gdTransactionType +
            ",status=" + ((status == null) ? "null" : status.getID()) +
            ",garmentDispenserCode=" + garmentDispenserCode +
            ",wearerNumber=" + wearerNumber +
            ",wearerName=" + wearerName +
            ",departmentNumber=" + departmentNumber +
            ",cardNumber=" + cardNumber +
            ", gender=" + gender +
            ",functionCode=" + functionCode +
            ",primaryID=" + primaryID +
            ",productCode=" + productCode +
            ",sizeCode=" + sizeCode +
            ",gradeCode=" + gradeCode +
            ",numberOfWashings=" + numberOfWashings +
            ",businessUnit=" + ((businessUnit == null) ? "null" : businessUnit.getID()) +
            ",batchNumber=" + batchNumber +
            ",batchDate" + ((batchDate != null) ? batchDate : " ");
    }

    /** Maps a transaction type to its export code; unmapped types give " ". */
    public static String getExportGDTransactionType(int gdTransactionType) {
        // Several types share one code: new and connect wearer both give "1", delete and
        // disconnect wearer give "7", and return stock, rag and disconnect garments give "4". Any
        // type without a case, such as TYPE_INSCAN (92), TYPE_SEND_TO_GARMENT_DISPENSER (24) or
        // TYPE_NEW_FUNCTION (40), falls to the default. For example, 13 returns "7" and 31 returns
        // " ".
        String s;
        switch (gdTransactionType) {
            case TYPE_NEW_WEARER:
                s = "1";
                break;
            case TYPE_CHANGE_WEARER:
                s = "5";
                break;
            case TYPE_DELETE_WEARER:
                s = "7";
                break;
            case TYPE_DISCONNECT_WEARER:
                s = "7";
                break;
            case TYPE_CONNECT_WEARER:
                s = "1";
                break;
            case TYPE_ISSUE_GARMENT:
                s = "2";
                break;
            case TYPE_RETURN_STOCK:
                s = "4";
                break;
            case TYPE_RAG:
                s = "4";
                break;
            case TYPE_DISCONNECT_GARMENTS:
                s = "4";
                break;
            case TYPE_NEW_PRODUCT_IN_CONTRACT:
                s = "6";
                break;
            case TYPE_OUTSCAN:
                s = "8";
                break;
            default:
                s = " ";
                break;
        }
        return s;
    }

    /**
     * The method is synchronized on this instance, so it cannot run at the same time as another
     * synchronized call on the same object. The setters are not synchronized, so they are not held
     * off.
     */
    private synchronized void writeObject(ObjectOutputStream s)
        throws IOException {
        // defaultWriteObject first writes every non-transient field, then the seven transient
        // dates follow as longs in a fixed order. readObject must read them in exactly this order.
        // Adding, removing or reordering a date means changing both methods, and data written with
        // a different layout will then not read correctly.
        s.defaultWriteObject();
        // How a null date is encoded is left to ABSDateUtils.fromDateToLong. readObject relies on
        // fromLongToDate to reverse that encoding.
        s.writeLong(ABSDateUtils.fromDateToLong(exportDate));
        s.writeLong(ABSDateUtils.fromDateToLong(acceptDate));
        s.writeLong(ABSDateUtils.fromDateToLong(wearerDateActive));
        s.writeLong(ABSDateUtils.fromDateToLong(wearerDateInactive));
        s.writeLong(ABSDateUtils.fromDateToLong(lastIssueDate));
        s.writeLong(ABSDateUtils.fromDateToLong(productTransactionDate));
        s.writeLong(ABSDateUtils.fromDateToLong(batchDate));
    }

    private void readObject(ObjectInputStream s)
        throws IOException, ClassNotFoundException {
        // This must mirror writeObject: the default fields first, then the seven longs in the same
        // sequence, from exportDate through batchDate.
        s.defaultReadObject();
        exportDate = ABSDateUtils.fromLongToDate(s.readLong());
        acceptDate = ABSDateUtils.fromLongToDate(s.readLong());
        wearerDateActive = ABSDateUtils.fromLongToDate(s.readLong());
        wearerDateInactive = ABSDateUtils.fromLongToDate(s.readLong());
        lastIssueDate = ABSDateUtils.fromLongToDate(s.readLong());
        productTransactionDate = ABSDateUtils.fromLongToDate(s.readLong());
        batchDate = ABSDateUtils.fromLongToDate(s.readLong());
    }

    public void setAdminNr(String adminNr) {
        this.adminNr = adminNr;
    }

    public String getAdminNr() {
        return adminNr;
    }

    public void setProductDescription(String productDescription) {
        this.productDescription = productDescription;
    }

    public String getProductDescription() {
        return productDescription;
    }

    public void setCostCenterCode(String costCenterCode) {
        this.costCenterCode = costCenterCode;
    }

    public String getCostCenterCode() {
        return costCenterCode;
    }

    public void setCustomerOwned(boolean customerOwned) {
        this.customerOwned = customerOwned;
    }

    public boolean isCustomerOwned() {
        return customerOwned;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getPriority() {
        return priority;
    }

    public void setFieldIndex(int fieldIndex) {
        this.fieldIndex = fieldIndex;
    }

    public int getFieldIndex() {
        return fieldIndex;
    }

    /**
     * The builder is stored as given, with no copy.
     */
    public void setRemark(StringBuilder remark) {
        this.remark = remark;
    }

    public StringBuilder getRemark() {
        return remark;
    }

    public void setGarmentDispenserMessage(GarmentDispenserMessage garmentDispenserMessage) {
        this.garmentDispenserMessage = garmentDispenserMessage;
    }

    public GarmentDispenserMessage getGarmentDispenserMessage() {
        return garmentDispenserMessage;
    }

    /**
     * Copies the date in and out like the other date fields. It is not included in toString.
     */
    public void setProductTransactionDate(java.sql.Date productTransactionDate) {
        this.productTransactionDate = (productTransactionDate != null) ? new java.sql.Date(productTransactionDate.getTime()) : null;
    }

    public java.sql.Date getProductTransactionDate() {
        return (productTransactionDate != null) ? new java.sql.Date(productTransactionDate.getTime()) : null;
    }

    public void setBatchNumber(long batchNumber) {
        this.batchNumber = batchNumber;
    }

    public long getBatchNumber() {
        return batchNumber;
    }

    public void setBatchDate(java.sql.Date batchDate) {
        this.batchDate = (batchDate != null) ? new java.sql.Date(batchDate.getTime()) : null;
    }

    public java.sql.Date getBatchDate() {
        return (batchDate != null) ? new java.sql.Date(batchDate.getTime()) : null;
    }

    public int getInitialUpload() {
        return initialUpload;
    }

    /**
     * Any int is accepted, and no check limits it to 0 or 1.
     */
    public void setInitialUpload(int initialUpload) {
        this.initialUpload = initialUpload;
    }
}
