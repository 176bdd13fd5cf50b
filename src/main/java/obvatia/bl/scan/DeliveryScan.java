package obvatia.bl.scan;

import obvatia.bl.PersistentObject;
import obvatia.bl.billing.RouteControl;
import obvatia.bl.customer.CustomerLink;
import obvatia.bl.customer.DeliveryPointLink;
import obvatia.bl.customer.DepartmentLink;
import obvatia.bl.customer.DistributionPointLink;
import obvatia.bl.delivery.PackingNote;
import obvatia.bl.delivery.RouteStop;
import obvatia.bl.garment.GarmentBatch;
import obvatia.bl.garment.Locker;
import obvatia.bl.garment.ReasonCode;
import obvatia.bl.garment.Stay;
import obvatia.bl.garment.WearerEmploymentLink;
import obvatia.bl.plant.BusinessUnit;
import obvatia.bl.plant.PlantDepartment;
import obvatia.bl.product.FinishingMethod;
import obvatia.bl.product.ProductLink;
import obvatia.bl.product.SizeDefinitionLink;
import obvatia.util.ABSDateUtils;

import java.sql.Date;
import java.sql.Timestamp;
import java.util.ArrayList;

/**
 * One scan line, either a single garment scan or a total per product for a delivery note. The id
 * passed to the constructor goes to PersistentObject, and -1 is used when no id is given. The
 * string constants give attribute and relation names and filter keys, and the int constants give
 * the allowed values of those filters.
 */
public class DeliveryScan extends PersistentObject {
    
    /** indicates the attribute scanTimeStamp */
    public static final String SCANTIMESTAMP = "scanTimeStamp";
    /** indicates the attribute fromStock */
    public static final String FROMSTOCK = "fromStock";
    /** indicates the attribute businessunit */
    public static final String BUSINESSUNIT = "businessUnit";
    /** indicates the relation uniqueitemlink */
    public static final String UNIQUEITEMLINK = "uniqueItemLink";
    /** indicates the relation customerlink */
    public static final String CUSTOMERLINK = "customerLink";
    
    /** indicates the relation distribution point link */
    public static final String DISTRIBUTIONPOINTLINK = "distributionPointLink";
    
    /**
     * Relation name for the delivery point link. It is printed by toString next to the
     * distribution point link.
     */
    public static final String DELIVERYPOINTLINK = "deliveryPointLink";
    
    /** indicates the relation wearer employment link */
    public static final String WEAREREMPLOYMENTLINK = "wearerEmploymentLink";
    /** indicates the relation productlink */
    public static final String PRODUCTLINK = "productLink";
    /** indicates the relation sizedefinitionlink */
    public static final String SIZEDEFINITIONLINK = "sizeDefinitionLink";
    /** indicates the relation finishingmethod */
    public static final String FINISHINGMETHOD = "finishingMethod";
    /** indicates the relation routecontrol */
    public static final String ROUTECONTROL = "routeControl";
    /** indicates the relation packingnote */
    public static final String PACKINGNOTE = "packingNote";
    /** indicates the relation previous stay */
    public static final String PREVIOUSSTAY = "previousStay";
    /** indicates the relation department link */
    public static final String DEPARTMENTLINK = "departmentLink";
    /** indicates the attribute totalNumberOfPieces */
    public static final String TOTALNUMBEROFPIECES = "totalNumberOfPieces";
    /** indicates the attribute reasoncode */
    public static final String REASONCODE = "reasonCode";
    /** indicates the relation plant department */
    public static final String PLANTDEPARTMENT = "plantDepartment";    
    /** indicates the chargeWashing */
    public static final String CHARGEWASHING = "chargeWashing";
    
    /**
     * Attribute name for outScanNoDelivery. Its values are the OUTSCANNODELIVERY_* constants
     * below, where 0 means a normal outscan.
     */
    public static final String OUTSCANNODELIVERY = "outScanNoDelivery";
    
    /**
     * The value is all lowercase "batchnumber". It has to match the field name exactly, so keep it
     * that way rather than camel-casing it.
     */
    public static final String BATCHNUMBER = "batchnumber";
    
    /** indicates a user-specified Route Control */
    public static final String BDN_ROUTE_CONTROL_ID = "BDN_ROUTE_CONTROL_ID";
    /** indicates a user-specified Route */
    public static final String BDN_ROUTE_ID = "BDN_ROUTE_ID";
    /** indicates a user-specified customer */
    public static final String BDN_CUSTOMER_ID = "BDN_CUSTOMER_ID";
    /** indicates the filter on the deliveryscan date */
    public static final String BDN_DATE = "BDN_DATE";
    /** indicates the filter on the show If Current Plant Exists, show only current plant. */
    public static final String BDN_SHOW_CURRENT_PLANT = "BDN_SHOW_CURRENT_PLANT";
    /** indicates the filter on the processing plant */
    public static final String BDN_PROCESSING_PLANT_ID = "BDN_PROCESSING_PLANT_ID";
    /** indicates the filter on the processing business unit */
    public static final String BDN_PROCESSING_BUSINESSUNIT_ID = "BDN_PROCESSING_BUSINESSUNIT_ID";
    /** indicates the filter on the internal business unit */
    public static final String BDN_INTERNAL_BUSINESSUNIT_ID = "BDN_INTERNAL_BUSINESSUNIT_ID";
    /** indicates the filter on the internal plant */
    public static final String BDN_INTERNAL_PLANT_ID = "BDN_INTERNAL_PLANT_ID";
    /** indicates the filter on the plant department */
    public static final String BDN_PLANT_DEPARTMENT_ID = "BDN_PLANT_DEPARTMENT_ID";
    /** indicates the filter on the plant department */
    public static final String BDN_PLANT_DEPARTMENT_SELECTION_PROCESSING = "BDN_PLANT_DEPARTMENT_SELECTION_PROCESSING";
    /** true if the details of the delivery note must be sorted per product */
    public static final String BDN_PER_PRODUCT = "BDN_PER_PRODUCT";
    /** indicates the filter on the department */
    public static final String BDN_DEPARTMENT_ID = "BDN_DEPARTMENT_ID";
    /** indicates the distribution point */
    public static final String BDN_DISTRIBUTIONPOINT_ID = "BDN_DISTRIBUTIONPOINT_ID";
    /** indicates the delivery point */
    public static final String BDN_DELIVERYPOINT_ID = "BDN_DELIVERYPOINT_ID";
    /** indicates if only scans with no date will be counted */
    public static final String BDN_INCLUDE_NODATE = "BDN_INCLUDE_NODATE";
    /**
     * Filter key used with BDN_INCLUDE_NODATE. No comment on its values is kept here.
     */
    public static final String BDN_INCLUDE_FUTURE = "BDN_INCLUDE_FUTURE";
    /**
     * Filter key holding a unique item link id.
     */
    public static final String UNIQUEITEM_LINK_ID = "UNIQUEITEM_LINK_ID";
    /** indicates a user-specified packingnote */
    public static final String PACKINGNOTE_ID = "PACKINGNOTE_ID";
    /** indicates a productlink selection */
    public static final String PRODUCT_LINK_ID = "PRODUCT_LINK_ID";
    // preference keys for SCHEDULED_PROCESS_GENERATE_GARMENT_DN
    public static final String SCHEDULED_PROCESS_GENERATE_GARMENT_DN="SCHEDULED_PROCESS_GENERATE_GARMENT_DN";
    /**
     * Preference key for the plant that goes with SCHEDULED_PROCESS_GENERATE_GARMENT_DN.
     */
    public static final String SCHEDULED_PROCESS_GENERATE_GARMENT_DN_PLANT_ID="SCHEDULED_PROCESS_GENERATE_GARMENT_DN_PLANT_ID";
    
    // Values OUTSCANNODELIVERY
    /** Indicates normal outscan. */
    public static final int OUTSCANNODELIVERY_NORMAL = 0;
    /** Indicates the Unique Item has been rejected and thrown away. */
    public static final int OUTSCANNODELIVERY_REJECTED = 1;
    /** Indicates the Unique Item has been repaired and delivered back to the customer. */
    public static final int OUTSCANNODELIVERY_REPAIRED_AND_DELIVERED = 2;
    /** Indicates the Unique Item has been repaired but has not been delivered back to the customer. */
    public static final int OUTSCANNODELIVERY_REPAIRED_NOT_DELIVERED = 3;
    /** Indicates the Unique Item is taken out of customer outline but has not been delivered back to the customer. */
    public static final int OUTSCANNODELIVERY_OUTLINE_NOT_DELIVERED = 4;
    /** Indicates the Unique Item has been withdrawn but has not been delivered back to the customer. */
    public static final int OUTSCANNODELIVERY_WITHDRAWAL_NOT_DELIVERED = 5;
    /** Indicates the Unique Item has been replaced by another one and has not been delivered back to the customer. */
    public static final int OUTSCANNODELIVERY_REPLACEMENT_NOT_DELIVERED = 6;
    /** Indicates the Unique Item has been treated and thrown away. */
    public static final int OUTSCANNODELIVERY_TREATMENT_NOT_DELIVERED = 7;
    /** Indicates the Unique Item has been taken out of circulation. */
    public static final int OUTSCANNODELIVERY_TAKEN_OUT_OF_CIRCULATION = 8;

    /* ****************************************************************************************************************/
    /* Delivery scan tabs                                                                                             */
    /* ****************************************************************************************************************/
    /** the All tab: all deliverynote items, can be filtered */
    public static final int TAB_ALL = 1;
    /** the Day tab: deliverynote items of a specified date, can't be filtered */
    public static final int TAB_DAY = 2;
    /** the Route tab: deliverynote items of a specified route control, can be filtered per route */
    public static final int TAB_ROUTE = 3;
    /** the Customer tab: deliverynote items of a specified customer, can be filtered */
    public static final int TAB_CUSTOMER = 4;
    /* ****************************************************************************************************************/
    /* Delivery scan deliverydate selections                                                                          */
    /* ****************************************************************************************************************/
    /** preference for BDN_DATE (delivery scan deliverydate selection) indicating to filter on all until a specified date */
    public static final int DN_DELIVERYSCAN_DELIVERYDATE_SELECTION_UNTIL_DATE = 1;
    /** preference for BDN_DATE (delivery scan deliverydate selection) indicating to filter on all articles */
    public static final int DN_DELIVERYSCAN_DELIVERYDATE_SELECTION_ALL = 2;
    /** preference for BDN_DATE (delivery scan deliverydate selection) indicating to filter all scans with a delivery date until a specified date */
    public static final int DN_DELIVERYSCAN_DELIVERYDATE_SELECTION_NOT_NULL_UNTIL_DATE = 3;
    /** preference for BDN_DATE (delivery scan deliverydate selection) indicating to filter all scans with a delivery date, no matter which date */
    public static final int DN_DELIVERYSCAN_DELIVERYDATE_SELECTION_NOT_NULL_ALL = 4;
    
    /**
     * Values for the origin field. fillDefaultValues sets origin to 0, so a new scan starts as
     * ORIGIN_FIRST.
     */
    public static final int ORIGIN_FIRST = 0;
    public static final int ORIGIN_SECOND = 1;
    
    /** indicate none plant department */
    public static final int PLANT_DEPARTMENT_SELECTION_NONE = 0;
    /** indicate only actual plant */
    public static final int PLANT_DEPARTMENT_SELECTION_ONLY_ACTUAL_PLANT = 1;
    /** indicate other plants */
    public static final int PLANT_DEPARTMENT_SELECTION_OTHER_PLANTS = 2;
    /** indicate all plants */
    public static final int PLANT_DEPARTMENT_SELECTION_ALL_PLANTS = 3;
    /** indicate that all internal plant departments with the current internal business are available */
    public static final int PLANT_DEPARTMENT_SELECTION_ALL_INTERNAL_PLANT_DEP_FOR_INTERNAL_BU = 4;
    /** indicate that all processing plant departments with the current processing business are available */
    public static final int PLANT_DEPARTMENT_SELECTION_ALL_PROCESSING_PLANT_DEP_FOR_PROCESSING_BU = 5;
    /** only the current plant (for option BDN_SHOW_CURRENT_PLANT) */
    public static final int PLANT_DEPARTMENT_SELECTION_ONLY_CURRENT_PLANT = 6;
    /** indicate other plants if the calling mandator doesn't have the current plant (for option BDN_SHOW_CURRENT_PLANT) */
    public static final int PLANT_DEPARTMENT_SELECTION_OTHER_THAN_CURRENT_PLANT = 7;

	/**
     * Database specific transaction-type.
     */
    public static final long TRANSACTION_TYPE_OUTSCAN = 2;

    /** date of the scan */
    private Timestamp scanTimeStamp;
    /** fromStock */
    private boolean fromStock;
    /** the business unit */
    private BusinessUnit businessUnit;
    /* linked unique item object */
    private UniqueItemLink uniqueItemLink;
    /* linked customer object */
    private CustomerLink customerLink;
    /* linked distribution point object */
    private DistributionPointLink distributionPointLink;
    /* linked delivery point object */
    private DeliveryPointLink deliveryPointLink;
    /* linked wearer employment object */
    private WearerEmploymentLink wearerEmploymentLink;
    /* linked productlink object */
    private ProductLink productLink;
    /* linked sizedefinitionlink object */
    private SizeDefinitionLink sizeDefinitionLink;
    /* linked finishingmethod object */
    private FinishingMethod finishingMethod;
    /* linked route control object */
    private RouteControl routeControl;    
    /* linked packing note object */
    private PackingNote packingNote;
    /* linked previous stay object */
    private Stay previousStay;
    
    /* linked Department Link object */
    private DepartmentLink departmentLink;
    /* Total number of pieces on this product */
    private int totalNumberOfPieces;
    /* Total number of pieces not delivered on this product */
    private int totalNotDelivered;
    /* Total number of pieces not delivered (COG) on this product */
    private int totalNotDeliveredCOG;
    
    /* linked Reason Code object */
    private ReasonCode reasonCode;
    /* linked plant department object*/
    private PlantDepartment plantDepartment;
    /* flag whether or not to charge washing */
    private boolean chargeWashing;
    /* the number of printed (Leasing) Routecards */
    private int numberOfDispatchCards;
    /* linked locker object */
    private Locker locker;
    /**
     * Adjustment on the delivery note, 0 by default. The setter is spelled setDelNotAdjustment
     * while the getter is getDelNoteAdjustment, so search for both spellings when renaming.
     */
    private int delNoteAdjustment;
    private String batchnumber;
    /**
     * Raw list that is only created by addRouteControl. It stays null until the first route
     * control is added.
     */
    private ArrayList allRouteControls;
    private RouteStop routeStop;    
    private int outScanNoDelivery;
    private BusinessUnit internalProcessingBU;
    
    /**
     * This field is transient, so default serialization skips it. writeObject and readObject carry
     * it by hand as a long, which means it keeps its value across serialization anyway.
     */
    private transient Date plannedDeliveryDate;
    private String transportArticleCode;
    private String transportArticleDesc;
    private int origin;
    /**
     * These two fields have package access, not private. Code in the same package can set them
     * without going through the setters.
     */
    boolean deliveryvariationForLoan;
    long deliveryVariationId;
    /**
     * Neither fillDefaultValues nor the setters clear the fields below. They keep their Java
     * defaults until they are set, and plannedDeliveryDate is handled only by serialization.
     */
    private boolean multipleCalculatedPlannedDeliveryDate;
    /**
     * The field name starts with a capital letter. Any reflection or mapping that goes by field
     * name must use "ScanStation" exactly.
     */
    private String ScanStation;
    private GarmentBatch garmentBatch;
    
    /**
     * Emtpy constructor
     */
    public DeliveryScan() {
        // -1 is passed as the id of an object that has no stored id yet.
        this(-1 );
    }
    
    /**
     * Constructor with id
     * @param id Identifier of this object
     */
    public DeliveryScan(long id) {
        // The super constructor runs first, and after it fillDefaultValues resets every tracked
        // field. Some fields are not reset, among them totalNotDelivered, totalNotDeliveredCOG,
        // outScanNoDelivery and garmentBatch.
        super(id );
        // A subclass that overrides fillDefaultValues has its override run here, before the
        // subclass's own field initializers.
        fillDefaultValues();
    }    
    
    
    /**
     * Get the time when the scan is imported or registrated      
     * @return the scantimestamp for this scan
     */
    public Timestamp getScanTimeStamp() {
        return scanTimeStamp;
    }
    
    
    /**
     * Set the time when the scan is imported or registrated      
     * @param scanTimeStamp the new scantimestamp for this scan
     */
    public void setScanTimeStamp(Timestamp scanTimeStamp) {
        this.scanTimeStamp = scanTimeStamp;
    }
    
    /**
     * Returns if this scan is a scan from stock
     * @return true if this scan is fresh from stock
     */
    public boolean isFromStock() {
        return fromStock;
    }
    
    /**
     * Set if this delivery scan has been scanned from stock
     * @param fromStock set true if this scan is scanned from stock
     */
    public void setFromStock(boolean fromStock) {
        this.fromStock = fromStock;
    }
    
    /**
     * Get the business unit
     * @return the business unit
     */
    public BusinessUnit getBusinessUnit() {
        return businessUnit;
    }
    
    
    /**
     * Set the business unit
     * @param businessUnit business unit
     */
    public void setBusinessUnit(BusinessUnit businessUnit) {
        this.businessUnit = businessUnit;
    }
    
    
    /**
     * Get the linked instance of UniqueItemLink
     * @return pointer to an instance of UniqueItemLink
     */
    public UniqueItemLink getUniqueItemLink() {
        return uniqueItemLink;
    }
    
    
    /**
     * Set the link with UniqueItemLink
     * @param uniqueItemLink pointer to the instance of UniqueItemLink
     */
    public void setUniqueItemLink(UniqueItemLink uniqueItemLink) {
        this.uniqueItemLink = uniqueItemLink;
    }
    
    
    /**
     * Get the linked instance of CustomerLink
     * @return pointer to an instance of CustomerLink
     */
    public CustomerLink getCustomerLink() {
        return customerLink;
    }
    
    
    /**
     * Set the link with CustomerLink
     * @param customerLink pointer to the instance of CustomerLink
     */
    public void setCustomerLink(CustomerLink customerLink) {
        this.customerLink = customerLink;
    }

    /**
     * Get the linked instance of DistributionPointLink
     * @return pointer to an instance of DistributionPointLink
     */
    public DistributionPointLink getDistributionPointLink() {
        return distributionPointLink;
    }

    /**
     * Set the link with DistributionPointLink
     * @param distributionPointLink pointer to an instance of DistributionPointLink
     */
    public void setDistributionPointLink(DistributionPointLink distributionPointLink) {
        this.distributionPointLink = distributionPointLink;
    }

    /**
     * Get the linked instance of DeliveryPointLink
     * @return pointer to an instance of DeliveryPointLink
     */
    public DeliveryPointLink getDeliveryPointLink() {
        return deliveryPointLink;
    }

    /**
     * Set the link with DeliveryPointLink
     * @param deliveryPointLink pointer to an instance of DeliveryPointLink
     */
    public void setDeliveryPointLink(DeliveryPointLink deliveryPointLink) {
        this.deliveryPointLink = deliveryPointLink;
    }
    
    /**
     * Get the linked instance of WearerEmploymentLink
     * @return pointer to an instance of WearerEmploymentLink
     */
    public WearerEmploymentLink getWearerEmploymentLink() {
        return wearerEmploymentLink;
    }
    
    
    /**
     * Set the link with WearerEmploymentLink
     * @param wearerEmploymentLink pointer to the instance of WearerEmploymentLink
     */
    public void setWearerEmploymentLink(WearerEmploymentLink wearerEmploymentLink) {
        this.wearerEmploymentLink = wearerEmploymentLink;
    }

    
    /**
     * Get the linked instance of ProductLink
     * @return pointer to an instance of ProductLink
     */
    public ProductLink getProductLink() {
        return productLink;
    }
    
    /**
     * Set the link with ProductLink
     * @param productLink pointer to the instance of ProductLink
     */
    public void setProductLink(ProductLink productLink) {
        this.productLink = productLink;
    }    
    
    /**
     * Get the linked instance of SizeDefinitionLink
     * @return pointer to an instance of SizeDefinitionLink
     */
    public SizeDefinitionLink getSizeDefinitionLink() {
        return sizeDefinitionLink;
    }
    
    /**
     * Set the link with SizeDefinitionLink
     * @param sizeDefinitionLink pointer to the instance of SizeDefinitionLink
     */
    public void setSizeDefinitionLink(SizeDefinitionLink sizeDefinitionLink) {
        this.sizeDefinitionLink = sizeDefinitionLink;
    }    
    
    /**
     * Get the link with FinishingMethod
     * @return pointer to an instance of FinishingMethod
     */
    public FinishingMethod getFinishingMethod() {
        return finishingMethod;
    }
    
    /**
     * Set the link with FinishingMethod
     * @param finishingMethod pointer to the instance of FinishingMethod
     */
    public void setFinishingMethod(FinishingMethod finishingMethod) {
        this.finishingMethod = finishingMethod;
    }
    
    /**
     * Get the  link with RouteControl
     * @return pointer to an instance of RouteControl
     */
    public RouteControl getRouteControl() {
        return routeControl;
    }
    
    
    /**
     * Set the link with RouteControl
     * @param routeControl pointer to the instance of RouteControl
     */
    public void setRouteControl(RouteControl routeControl) {
        this.routeControl = routeControl;
    }
    
    /**
     * Get the link with the packing note
     * @return pointer to an instance of PackingNote
     */
    public PackingNote getPackingNote() {
        return packingNote;
    }
    
    /**
     * Set the link with PackingNote
     * @param packingNote pointer to the instance of PackingNote
     */
    public void setPackingNote(PackingNote packingNote) {
        this.packingNote = packingNote;
    }    
    
    /**
     * Get the previous stay for this scan (could be null for first scans)
     * @return pointer to an instance of Stay
     */
    public Stay getPreviousStay() {
        return previousStay;
    }
    
    /**
     * Set the link with a stay
     * @param previousStay pointer to the previous stay
     */
    public void setPreviousStay(Stay previousStay) {
        this.previousStay = previousStay;
    }
    
    /**
     * Get the link with DepartmentLink
     * @return pointer to an instance of DepartmentLink
     */
    public DepartmentLink getDepartmentLink() {
        return departmentLink;
    }
    
    /**
     * Set the link with DepartmentLink
     * @param departmentLink pointer to the instance of DepartmentLink
     */
    public void setDepartmentLink(DepartmentLink departmentLink) {
        this.departmentLink = departmentLink;
    }

    /**
     * Get the totalNumberOfPieces
     * @return the total number of pieces for this product on the specified groupby object
     */
    public int getTotalNumberOfPieces() {
        return totalNumberOfPieces;
    }

    /**
     * Set the number of pieces for this line
     * @param totalNumberOfPieces the number of pieces
     */
    public void setTotalNumberOfPieces(int totalNumberOfPieces) {
        this.totalNumberOfPieces = totalNumberOfPieces;
    }

    /**
     * Get the number of dispatch cards printed for this scan
     * @return the number of dispatched cards printed for this scan
     */
    public int getNumberOfDispatchCards() {
        return numberOfDispatchCards;
    }

    /**
     * Set the number of printed RouteCards for this delivery scan
     * @param numberOfDispatchCards the number of printed RouteCards for this delivery scan
     */
    public void setNumberOfDispatchCards(int numberOfDispatchCards) {
        this.numberOfDispatchCards = numberOfDispatchCards;
    }

    /**
     * Get the linked instance of ReasonCode
     * @return pointer to an instance of ReasonCode
     */
    public ReasonCode getReasonCode() {
        return reasonCode;
    }

    
	/**
     * Set the link with ReasonCode
     * @param reasonCode pointer to the instance of ReasonCode
     */
    public void setReasonCode(ReasonCode reasonCode) {
        this.reasonCode = reasonCode;
    }
    
    /**
     * Get the linked instance of PlantDepartment
     * @return pointer to an instance of PlantDepartment
     */
    public PlantDepartment getPlantDepartment() {
        return plantDepartment;
    }
    
    /**
     * Set the link with PlantDepartment
     * @param plantDepartment pointer to the instance of PlantDepartment
     */
    public void setPlantDepartment(PlantDepartment plantDepartment) {
        this.plantDepartment = plantDepartment;
    }

    /**
     * Gets the flag whether or not to charge washing for this piecelot on an out scan
     * @return get flag
     */
    public boolean isChargeWashing() {
        return chargeWashing;
    }

    /**
     * Sets the flag whether or not to charge washing for this piecelot on an out scan
     * @param chargeWashing set flag
     */
    public void setChargeWashing(boolean chargeWashing) {
        this.chargeWashing = chargeWashing;
    }    
    
    /**
     * sets the linked locker instance
     * @param locker linked locker instance
     */
    public void setLocker( Locker locker ) {
        this.locker = locker;         
    }

    /**
     * returns the linked locker instance
     * @return linked locker instance
     */
    public Locker getLocker() {
        return locker;
    }

    /**
     * The method name drops the "e" of "Note". Callers use this exact name.
     */
    public void setDelNotAdjustment( int delNoteAdjustment ) {
        this.delNoteAdjustment = delNoteAdjustment;
    }

    public int getDelNoteAdjustment() {
        return delNoteAdjustment;
    }

    public void setBatchNumber(String batchnumber)
    {
        this.batchnumber = batchnumber;
    }
    
    public String getBatchNumber()
    {
        return this.batchnumber;
    }    

    /**
     * Adds a route control to the list of linked route controls.
     * @param rc the route control to add
     */
    public void addRouteControl(RouteControl rc) {
        // create the list on first use
        if (allRouteControls==null) {
            // The list is created lazily. getAllRouteControls therefore returns null, not an empty
            // list, until the first add.
            allRouteControls = new ArrayList();
        }
        // Duplicates and null are not checked, so the same route control can end up in the list
        // more than once.
        allRouteControls.add(rc);
    }
    
    /**
     * @return the list of all linked route controls, or null if none were added
     */
    public ArrayList getAllRouteControls(){
        // The live list is returned, not a copy. Changes made by the caller change this scan.
        return allRouteControls;
    }
    
    /** returns the routestop for the deliveryscan information. 
     * @return the routestop
     */
    public RouteStop getRouteStop() {
        return routeStop;
    }

    /** sets the routestop for the deliveryscan information 
     * @param routeStop the routestop
     */
    public void setRouteStop(RouteStop routeStop) {
        this.routeStop = routeStop;
    }    

    /** Fill all values with default values.  Is used in the constructor. */
    public void fillDefaultValues() {
        // Only the fields listed here are reset. Fields added later must be added here if a fresh
        // scan should start empty.
        scanTimeStamp = null;
        fromStock = false;
        businessUnit = null;
        uniqueItemLink = null;
        customerLink = null;
        distributionPointLink = null;
        deliveryPointLink = null;
        wearerEmploymentLink = null;
        productLink = null;
        sizeDefinitionLink = null;
        finishingMethod = null;
        routeControl = null;
        packingNote = null;
        previousStay = null;
        departmentLink = null;
        totalNumberOfPieces = 0;
        reasonCode = null;
        plantDepartment = null;
        chargeWashing = false;
        numberOfDispatchCards = 0;
        locker = null;
        delNoteAdjustment = 0;
        batchnumber = null;
        allRouteControls = null;
        routeStop = null;
        transportArticleCode= null;
        transportArticleDesc= null;
        origin= 0;
        internalProcessingBU = null;
    }

    /**
     * makes a copy of the this object.
     * @return PersistentObject the copy of this object
     */
    public PersistentObject makeCopy() {
        // Only the superclass copy is used. Whether the referenced objects and allRouteControls
        // are shared or copied depends on PersistentObject.makeCopy.
        return (DeliveryScan)super.makeCopy();
    }

     /** returns a String representation of the delivery scan 
     * @return String representation of the Deliveryscan
     */
    public String toString() {
        // Each related object is printed by its id, or as "null" when it is missing. Not every
        // field is printed, for example the department link, locker and counters.
        StringBuffer sb = new StringBuffer("DeliveryScan: ");
        sb.append(SCANTIMESTAMP + "=" + getScanTimeStamp() + ",");
        sb.append(FROMSTOCK + "=" + fromStock + ",");
        sb.append(BUSINESSUNIT + "=" + (businessUnit == null ? "null" : businessUnit.getID()) + ",");
        sb.append(UNIQUEITEMLINK + "=" + (uniqueItemLink == null ? "null" : uniqueItemLink.getID())+ ",");
        sb.append(CUSTOMERLINK + "=" + (customerLink == null ? "null" : customerLink.getID())+ ",");
        sb.append(DISTRIBUTIONPOINTLINK + "=" + (distributionPointLink == null ? "null" : distributionPointLink.getID())+ ",");
        sb.append(DELIVERYPOINTLINK + "=" + (deliveryPointLink == null ? "null" : deliveryPointLink.getID())+ ",");
        sb.append(WEAREREMPLOYMENTLINK + "=" + (wearerEmploymentLink == null ? "null" : wearerEmploymentLink.getID())+ ",");
        sb.append(PRODUCTLINK + "=" + (productLink == null ? "null" : productLink.getID())+ ",");
        sb.append(SIZEDEFINITIONLINK + "=" + (sizeDefinitionLink == null ? "null" : sizeDefinitionLink.getID())+ ",");
        sb.append(FINISHINGMETHOD + "=" + (finishingMethod == null ? "null" : finishingMethod.getID())+ ",");
        sb.append(ROUTECONTROL + "=" + (routeControl == null ? "null" : routeControl.getID())+ ",");
        sb.append(PACKINGNOTE + "=" + (packingNote == null ? "null" : packingNote.getID())+ ",");
        sb.append(PREVIOUSSTAY + "=" + (previousStay == null ? "null" : previousStay.getID())+ ",");
        sb.append(REASONCODE + "=" + (reasonCode == null ? "null" : reasonCode.getID())+ ",");
        sb.append(PLANTDEPARTMENT + "=" + (plantDepartment == null ? "null" : plantDepartment.getID())+ ",");
        sb.append(CHARGEWASHING + "=" + chargeWashing);
        return sb.toString( );
    }

	/**
	 * The value is expected to be one of the OUTSCANNODELIVERY_* constants, but it is not checked.
	 */
	public void setOutScanNoDelivery(int outScanNoDelivery) {
		this.outScanNoDelivery = outScanNoDelivery;
	}

	public int getOutScanNoDelivery() {
		return outScanNoDelivery;
	}

    /**
     * @param totalNotDelivered the totalNotDelivered to set
     */
    public void setTotalNotDelivered(int totalNotDelivered) {
        this.totalNotDelivered = totalNotDelivered;
    }

    /**
     * @return the totalNotDelivered
     */
    public int getTotalNotDelivered() {
        return totalNotDelivered;
    }
       
    /**
     * @param transportArticleCode the transportArticleCode to set
     */
    public void setTransportArticleCode(String transportArticleCode) {
        this.transportArticleCode = transportArticleCode;
    }

    /**
     * @return the transportArticleCode
     */
    public String getTransportArticleCode() {
        return transportArticleCode;
    }

    /**
     * @param transportArticleDesc the transportArticleDesc to set
     */
    public void setTransportArticleDesc(String transportArticleDesc) {
        this.transportArticleDesc = transportArticleDesc;
    }

    /**
     * @return the transportArticleDesc
     */
    public String getTransportArticleDesc() {
        return transportArticleDesc;
    }

    public void setOrigin(int origin) {
        this.origin = origin;
    }

    public int getOrigin() {
        return origin;
    }
    /**
     * Two scans count as the same product only when product link, size definition and finishing
     * method all have the same id. If any of the six links is null the result is false, even when
     * both sides are null. The scan argument must not be null.
     */
    public boolean equalProductTo(DeliveryScan scan) {
        if ((getProductLink()==null)  || (getSizeDefinitionLink()==null) || (getFinishingMethod()==null) || (scan.getProductLink()==null)  || (scan.getSizeDefinitionLink()==null) || (scan.getFinishingMethod()==null) ){
            return false;
        }
        // IDs are compared with ==. This compares values for long, and for Long it would compare
        // references.
        return (getProductLink().getID()==scan.getProductLink().getID()) && 
               (getSizeDefinitionLink().getID()==scan.getSizeDefinitionLink().getID()) &&
               (getFinishingMethod().getID()==scan.getFinishingMethod().getID());
    }

    public void setDeliveryvariationForLoan(boolean deliveryvariationForLoan) {
        this.deliveryvariationForLoan = deliveryvariationForLoan;
    }

    public boolean isDeliveryvariationForLoan() {
        return deliveryvariationForLoan;
    }

    /**
      * @param deliveryVariationId the deliveryvariationId to set
      */
     public void setDeliveryVariationId(long deliveryVariationId) {
         this.deliveryVariationId = deliveryVariationId;
     }

     /**
      * @return the DeliveryVariationId
      */
     public long getDeliveryVariationId() {
         return deliveryVariationId;
     }
     
     /** writes this instance to the outputstream provided
      * @param os
      * @throws java.io.IOException
      */
     private synchronized void writeObject (java.io.ObjectOutputStream os) throws java.io.IOException{
         // Writes the default fields first and the date after them. readObject must read in the
         // same order, and the extra long is part of the stream format.
         os.defaultWriteObject();
         // The date is turned into a long so the transient field can travel in the stream. How
         // null is encoded is up to ABSDateUtils.fromDateToLong.
         os.writeLong(ABSDateUtils.fromDateToLong(plannedDeliveryDate));
     }

     /** reads this instance from the inputstream provided
      * @param is
      * @throws java.io.IOException
      * @throws java.lang.ClassNotFoundException
      */
     private void readObject (java.io.ObjectInputStream is) throws java.io.IOException,java.lang.ClassNotFoundException{ 
         // Reads in the same order as writeObject: default fields first, then the long for the
         // date.
         is.defaultReadObject();
         // Rebuilds the transient plannedDeliveryDate from the long written by writeObject.
         plannedDeliveryDate = ABSDateUtils.fromLongToDate(is.readLong());
     }

    public void setMultipleCalculatedPlannedDeliveryDate(boolean isMultiplePlannedDeliveryDate) {
        this.multipleCalculatedPlannedDeliveryDate = isMultiplePlannedDeliveryDate; 
    }

    public boolean isMultipleCalculatedPlannedDeliveryDate() {
        return multipleCalculatedPlannedDeliveryDate;
    }
    

    /**
    * @param internalProcessingBU the businessunit to set
    */
    public void setInternalProcessingBU(BusinessUnit internalProcessingBU) {
        this.internalProcessingBU = internalProcessingBU;
    }

    /**
    * @return the businessunit
    */
    public BusinessUnit getInternalProcessingBU() {
        return internalProcessingBU;
    }

    /**
     * @param plannedDeliveryDate the plannedDeliverydate to set
     */
    public void setPlannedDeliveryDate(Date plannedDeliveryDate) {
        this.plannedDeliveryDate = plannedDeliveryDate;
    }

    /**
     * @return the plannedDeliverydate
     */
    public Date getPlannedDeliveryDate() {
        return plannedDeliveryDate;
    }

    /**
     * @param scanStation the ScanStation to set
     */
    public void setScanStation(String scanStation) {
        this.ScanStation = scanStation;
    }

    /**
     * @return the ScanStation
     */
    public String getScanStation() {
        return ScanStation;
    }

	/**
	 * The not-delivered count for COG. It is kept apart from totalNotDelivered and is not reset by
	 * fillDefaultValues.
	 */
	public int getTotalNotDeliveredCOG() {
		return totalNotDeliveredCOG;
	}

	public void setTotalNotDeliveredCOG(int totalNotDeliveredCOG) {
		this.totalNotDeliveredCOG = totalNotDeliveredCOG;
	}

    public GarmentBatch getGarmentBatch() {
        return garmentBatch;
    }

    public void setGarmentBatch(GarmentBatch garmentBatch) {
        this.garmentBatch = garmentBatch;
    }
}
