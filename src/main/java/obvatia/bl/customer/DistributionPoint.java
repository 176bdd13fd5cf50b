/*
 * Holds one distribution point: its number, description, active flag, links to cost center,
 * delivery point and department, and the remarks, label and transport settings for packing and
 * delivery. Each note or label remark has an end date, and the dated getters return a packing or
 * delivery remark only up to that date. The four end dates are transient, so writeObject and
 * readObject carry them as longs after the default fields, in one fixed order. A new instance gets
 * its starting values only from fillDefaultValues or setDefaultFieldsForDepartment, and
 * makeDistributionPointLink copies a subset into a lighter link object.
 */
package obvatia.bl.customer;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DialogFlexFields;
import obvatia.bl.applicationaccess.IFlexFieldsAwarePO;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSStringUtils;

import java.awt.Color;
import java.sql.Date;
import java.util.Comparator;
import java.util.List;

/**
 * As a Comparator, an instance orders any two distribution points by number and never looks at its
 * own fields.
 */
public class DistributionPoint extends PersistentObject implements IPOChild, Comparator<DistributionPoint>, IFlexFieldsAwarePO {

    private CostCenter costCenter;
    private long distributionPointNumber;
    private String description;
    private boolean active;
    private String remarkOnPackingNote;
    private String remarkOnDeliveryNote;
    /**
     * The four remark end dates are transient and are not written by default serialization;
     * writeObject and readObject carry them separately.
     */
    private transient Date packRemarkEndDate;
    private transient Date deliverRemarkEndDate;
    private DeliveryPoint deliveryPoint;
    private Department department;
    private String legacyDistributionPointNumber;
    /**
     * Starts as 'X' on every new instance; fillDefaultValues does not reset it, while
     * setDefaultFieldsForDepartment sets it to 'I'.
     */
    private char dbFlag = 'X';
    private String proofOfVisitBarcode;
    private String driverInstruction;
    /**
     * Set through firstStdDel rather than a setter, and kept apart from standardDeliveryID;
     * nothing in this class keeps the two in step.
     */
    private StandardDelivery stdDel;
    private String labelColor;
    private String internalRemarkForTranspLabel;
    private transient Date transLabInternalRemarkEndDate;
    private String externalRemarkForTranspLabel;
    private transient Date transLabExternalRemarkEndDate;
    private int noOfTransportLabels;
    private int combinedTransportationNr;
    private long standardDeliveryID;
    private boolean counted;
    private DistribPointBgProtection distribPointBgProtection;
    
    public static final String DISTRIBUTIONPOINTNUMBER = "distributionpointnumber";
    public static final String DESCRIPTION = "description";
    public static final String CUSTOMER = "customer";
    public static final String ACTIVE = "active";
    public static final String DELIVERY_POINT_FILTER = "deliveryPoint";
    public static final String DEPARTMENT_FILTER = "department";
    private long transferId;
    private List<DialogFlexFields> allDialogFlexFields;
    private long internalCustomerNo;
    private boolean directLoad;
    private boolean printUBSticker;

    public DistributionPoint() {
        // The ID constructors do not call fillDefaultValues, so until it runs the strings and
        // links are null, numbers 0, flags false and end dates null, with dbFlag as the one preset
        // value.
        this(-1);
    }

    public DistributionPoint(long ID) {
        super(ID);
    }

    /**
     * Remarks become empty strings and every end date becomes ABSDateUtils.getABSMaxDate(), so a
     * dated getter returns the remark for any date up to that maximum. Legacy number,
     * proof-of-visit barcode, dbFlag, the standard delivery fields, the transport label remark
     * texts, counted and the flex fields are left as they are.
     */
    public void fillDefaultValues() {
        costCenter = null;
        distributionPointNumber = 0;
        description = "";
        active = true;
        remarkOnPackingNote = "";
        remarkOnDeliveryNote = "";
        deliveryPoint = null;
        department = null;
        driverInstruction = "";
        noOfTransportLabels = 0;
        // The label color is stored as the hex code string that ABSStringUtils builds from
        // Color.BLACK, the same string form that setLabelColor takes.
        labelColor = ABSStringUtils.getHexaCodeColor(Color.BLACK);
        packRemarkEndDate = ABSDateUtils.getABSMaxDate();
        deliverRemarkEndDate = ABSDateUtils.getABSMaxDate();
        transLabExternalRemarkEndDate = ABSDateUtils.getABSMaxDate();
        transLabInternalRemarkEndDate = ABSDateUtils.getABSMaxDate();
        combinedTransportationNr = -999;
        transferId = -1;
        distribPointBgProtection = null;
        internalCustomerNo = 0;
        // The last two flags go through their setters, which only assign the field.
        setDirectLoad(false);
        setPrintUBSticker(false);
    }

    public void setProofOfVisitBarcode(String newProofOfVisitBarcode) {
        proofOfVisitBarcode = newProofOfVisitBarcode;
    }

    public String getProofOfVisitBarcode() {
        return proofOfVisitBarcode;
    }

    public void setDriverInstruction(String sdriverInstruction) {
        driverInstruction = sdriverInstruction;
    }

    public String getDriverInstruction() {
        return driverInstruction;
    }

    public void setCostCenter(CostCenter newCostCenter) {
        costCenter = newCostCenter;
    }

    public CostCenter getCostCenter() {
        return costCenter;
    }

    public void setDistributionPointNumber(long newDistributionPointNumber) {
        distributionPointNumber = newDistributionPointNumber;
    }

    public long getDistributionPointNumber() {
        return distributionPointNumber;
    }

    /**
     * Alias of getDistributionPointNumber.
     */
    public long getNumber() {
        return getDistributionPointNumber();
    }

    public void setDescription(String newDescription) {
        description = newDescription;
    }

    public String getDescription() {
        return description;
    }

    /** The distribution point's name: its description. */
    public String getName() {
        return getDescription();
    }

    public void setActive(boolean newActive) {
        active = newActive;
    }

    public boolean isActive() {
        return active;
    }

    public void setRemarkOnPackingNote(String newRemarkOnPackingNote) {
        remarkOnPackingNote = newRemarkOnPackingNote;
    }

    public String getRemarkOnPackingNote() {
        return remarkOnPackingNote;
    }

    /**
     * Returns the remark while compareSQLDates(date, packRemarkEndDate) is zero or below, and null
     * once it is positive. Callers must therefore tell null (remark expired) apart from an empty
     * remark. With the default maximum end date, every date up to that maximum gets the remark.
     * The no-argument overload ignores the end date.
     */
    public String getRemarkOnPackingNote(Date date) {
        if (ABSDateUtils.compareSQLDates(date, packRemarkEndDate) <= 0) {
            return remarkOnPackingNote;
        }

        return null;
    }

    public void setRemarkOnDeliveryNote(String newRemarkOnDeliveryNote) {
        remarkOnDeliveryNote = newRemarkOnDeliveryNote;
    }

    /**
     * Same rule as the dated packing note getter, checked against deliverRemarkEndDate.
     */
    public String getRemarkOnDeliveryNote(Date date) {
        if (ABSDateUtils.compareSQLDates(date, deliverRemarkEndDate) <= 0) {
            return remarkOnDeliveryNote;
        }

        return null;
    }

    public String getRemarkOnDeliveryNote() {
        return remarkOnDeliveryNote;
    }

    public void setPackRemarkEndDate(Date newPackRemarkEndDate) {
        packRemarkEndDate = newPackRemarkEndDate;
    }

    public Date getPackRemarkEndDate() {
        return packRemarkEndDate;
    }

    public void setDeliverRemarkEndDate(Date newDeliverRemarkEndDate) {
        deliverRemarkEndDate = newDeliverRemarkEndDate;
    }

    public Date getDeliverRemarkEndDate() {
        return deliverRemarkEndDate;
    }

    public void setDeliveryPoint(DeliveryPoint newDeliveryPoint) {
        deliveryPoint = newDeliveryPoint;
    }

    public DeliveryPoint getDeliveryPoint() {
        return deliveryPoint;
    }

    public void setDepartment(Department department) {
        this.department = department;
    }

    public Department getDepartment() {
        return department;
    }

    public void setLegacyDistributionPointNumber(String newLegacyDistributionPointNumber) {
        legacyDistributionPointNumber = newLegacyDistributionPointNumber;
    }

    public String getLegacyDistributionPointNumber() {
        return legacyDistributionPointNumber;
    }

    /**
     * Joins the department description and this description with " | ", for example "Sales" and
     * "Dock 2" give "Sales | Dock 2". Without a department the result starts with " | ", and a
     * null description is appended as the text "null".
     */
    public String getDetailDescription() {
        String descr = "";

        if (department != null) {
            descr += department.getDescription();
        }
        descr += " | ";

        descr += description;

        return descr;
    }

    public void setLabelColor(String s_LabelColor) {
        labelColor = s_LabelColor;
    }

    public String getLabelColor() {
        return labelColor;
    }

    public void setInternalRemarkForTranspLabel(String stmp) {
        this.internalRemarkForTranspLabel = stmp;
    }

    public String getInternalRemarkForTranspLabel() {
        return internalRemarkForTranspLabel;
    }

    public void setExternalRemarkForTranspLabel(String stmp) {
        this.externalRemarkForTranspLabel = stmp;
    }

    public String getExternalRemarkForTranspLabel() {
        return externalRemarkForTranspLabel;
    }

    public void setNoOfTransportLabels(int ntmp) {
        this.noOfTransportLabels = ntmp;
    }

    public int getNoOfTransportLabels() {
        return noOfTransportLabels;
    }

    public void setTransLabInternalRemarkEndDate(Date date) {
        transLabInternalRemarkEndDate = date;
    }

    public Date getTransLabInternalRemarkEndDate() {
        return this.transLabInternalRemarkEndDate;
    }

    public void setTransLabExternalRemarkEndDate(Date date) {
        transLabExternalRemarkEndDate = date;
    }

    public Date getTransLabExternalRemarkEndDate() {
        return this.transLabExternalRemarkEndDate;
    }

    /**
     * Lists only the department ID, the number and the two transport label end dates, not the
     * whole state.
     */
    public String toString() {
        return " DEPARTMENT_ID=" + (department == null ? "null" : ("" + department.getID())) + " DISTRIBUTIONPOINTNUMBER="
                + distributionPointNumber + " ext date " + transLabExternalRemarkEndDate + " int date "
                + transLabInternalRemarkEndDate;
    }

    public char getDbFlag() {
        return dbFlag;
    }

    public void setDbFlag(char c) {
        dbFlag = c;
    }

    /**
     * Setter for the field that getFirstStdDel returns.
     */
    public void firstStdDel(StandardDelivery obj) {
        stdDel = obj;
    }

    public StandardDelivery getFirstStdDel() {
        return stdDel;
    }

    /**
     * The defaultWriteObject call comes first so the non-transient fields are written as usual.
     * The four dates follow as longs in the order pack, deliver, internal label, external label,
     * and readObject must read them in exactly this order. Each date is turned into a long through
     * ABSDateUtils.fromDateToLong.
     */
    private synchronized void writeObject(java.io.ObjectOutputStream s) throws java.io.IOException {
        s.defaultWriteObject();
        s.writeLong(ABSDateUtils.fromDateToLong(packRemarkEndDate));
        s.writeLong(ABSDateUtils.fromDateToLong(deliverRemarkEndDate));
        s.writeLong(ABSDateUtils.fromDateToLong(transLabInternalRemarkEndDate));
        s.writeLong(ABSDateUtils.fromDateToLong(transLabExternalRemarkEndDate));
    }

    /**
     * Mirrors writeObject: the default fields first, then four longs turned back into dates in the
     * same order.
     */
    private void readObject(java.io.ObjectInputStream s) throws java.io.IOException, ClassNotFoundException {
        s.defaultReadObject();
        packRemarkEndDate = ABSDateUtils.fromLongToDate(s.readLong());
        deliverRemarkEndDate = ABSDateUtils.fromLongToDate(s.readLong());
        transLabInternalRemarkEndDate = ABSDateUtils.fromLongToDate(s.readLong());
        transLabExternalRemarkEndDate = ABSDateUtils.fromLongToDate(s.readLong());
    }

    // returns an instance of DistributionPointLink that contains some important
    // attributes of DistributionPoint
    public DistributionPointLink makeDistributionPointLink() {
        // The link gets this object's ID and shares the delivery point reference.
        DistributionPointLink distributionPointLink = new DistributionPointLink(getID());
        distributionPointLink.setDeliveryPoint(deliveryPoint);
        // A department is turned into its own link only when present; otherwise the link's
        // department stays unset.
        if (department != null) {
            distributionPointLink.setDepartmentLink(department.makeDepartmentLink());
        }

        distributionPointLink.setDescription(description);
        distributionPointLink.setDistributionPointNumber(distributionPointNumber);
        distributionPointLink.setLegacyDistributionPointNumber(legacyDistributionPointNumber);

        return distributionPointLink;
    }

    public long getTransferId() {
        return transferId;
    }

    public void setTransferId(long transferId) {
        this.transferId = transferId;
    }

    /**
     * Returns true at the first list element that equals this object and whose delivery point
     * equals this one's, and false for an empty list. The delivery point check calls equals on the
     * element's delivery point. So an element that equals this one but has a null delivery point
     * throws NullPointerException.
     */
    public boolean compareDistributionPointAndDeliveryPoint(List<DistributionPoint> distributionPointsList) {
        boolean contains = false;
        for (DistributionPoint dpCompare : distributionPointsList) {
            if (dpCompare.equals(this) && dpCompare.getDeliveryPoint().equals(this.getDeliveryPoint())) {
                contains = true;
                break;
            }
        }
        return contains;
    }

    public void setStandardDeliveryID(long standardDeliveryID) {
        this.standardDeliveryID = standardDeliveryID;
    }

    public long getStandardDeliveryID() {
        return standardDeliveryID;
    }

    public int getCombinedTransportationNr() {
        return combinedTransportationNr;
    }

    public void setCombinedTransportationNr(int combinedTransportationNr) {
        this.combinedTransportationNr = combinedTransportationNr;
    }

    /**
     * Subtracts the numbers after casting each to int, for example 5 and 12 give -7, which sorts
     * in ascending number order.
     */
    public int compare(DistributionPoint o1, DistributionPoint o2) {
        return (int) o1.getDistributionPointNumber() - (int) o2.getDistributionPointNumber();
    }

    /**
     * @param counted the counted to set
     */
    public void setCounted(boolean counted) {
        this.counted = counted;
    }

    /**
     * @return the counted
     */
    public boolean isCounted() {
        return counted;
    }

    /**
     * @return the distribPointBgProtection
     */
    public DistribPointBgProtection getDistribPointBgProtection() {
        return distribPointBgProtection;
    }

    /**
     * @param distribPointBgProtection the distribPointBgProtection to set
     */
    public void setDistributionPointBgProtection(DistribPointBgProtection distribPointBgProtection) {
        this.distribPointBgProtection = distribPointBgProtection;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public List<DialogFlexFields> getAllDialogFlexFields() {
        return allDialogFlexFields;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setAllDialogFlexFields(List<DialogFlexFields> allDialogFlexFields) {
        this.allDialogFlexFields = allDialogFlexFields;
    }

    /**
     * The department must be non-null because its cost center is read. It supplies only that cost
     * center and is not stored in the department field. The number is fixed at 1, the delivery
     * point is cleared, and only the delivery and packing end dates are set, while the transport
     * label end dates stay untouched.
     */
    public void setDefaultFieldsForDepartment(Department department, String description) {
        setDbFlag('I');
        setDistributionPointNumber(1L);
        setDescription(description);
        setCostCenter(department.getCostCenter());
        setDeliveryPoint(null);
        setActive(true);
        setDeliverRemarkEndDate(ABSDateUtils.getABSMaxDate());
        setPackRemarkEndDate(ABSDateUtils.getABSMaxDate());
    }
    
    public long getInternalCustomerNo() {
        return internalCustomerNo;
    }

    public void setInternalCustomerNo(long internalCustomerNo) {
        this.internalCustomerNo = internalCustomerNo;
    }

    public boolean isDirectLoad() {
        return directLoad;
    }

    public void setDirectLoad(boolean directLoad) {
        this.directLoad = directLoad;
    }

    public boolean isPrintUBSticker() {
        return printUBSticker;
    }

    public void setPrintUBSticker(boolean printUBSticker) {
        this.printUBSticker = printUBSticker;
    }
    
    
}
