/*
 * Holds one purchase order header as a persistent business object: number codes and ids, linked
 * domain objects, eleven dates and a list of its order lines, each reached through a getter and
 * setter pair. Both constructors end in fillDefaultValues, so a new header starts with fixed
 * codes, the ABSDateUtils maximum date in most date fields and "N" for phased delivery. The date
 * accessors copy the java.sql.Date on the way in and on the way out, so no caller of them holds
 * the stored instance. makeCopy builds a copy whose lines are marked as new records. Private
 * serialization hooks write the transient dates as longs after the default fields and read them
 * back in the same order.
 */
package obvatia.bl.garment;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DialogFlexFields;
import obvatia.bl.applicationaccess.IFlexFieldsAwarePO;
import obvatia.bl.billing.LegalEntity;
import obvatia.bl.customer.Currency;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.DeliveryPoint;
import obvatia.bl.delivery.ShipmentType;
import obvatia.bl.delivery.Status;
import obvatia.bl.plant.BusinessUnit;
import obvatia.bl.plant.Employee;
import obvatia.bl.plant.PlantCompany;
import obvatia.bl.product.Supplier;
import obvatia.util.ABSDateUtils;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.sql.Date;
import java.util.Iterator;
import java.util.List;

public class PurchaseOrderHeader extends PersistentObject implements IFlexFieldsAwarePO
{
    /**
     * String names for the header's properties, one constant each. Other code receives the string
     * value, not the constant name, so editing a value renames that property for every user of the
     * constant. Spelling and case are kept exactly as written: ORDERTYPE is "ordertype" in lower
     * case while ORDERDATE is "orderDate" in camel case.
     */
    public static final String PURCHASEORDERNUMBER = "purchaseOrderNumber";
    public static final String SUPPLIER = "supplier";
    public static final String BUSINESSUNIT = "businessUnit";
    public static final String STOCKROOM = "stockRoom";
    public static final String ORDERDATE = "orderDate";
    public static final String REQUESTEDDATE = "requestedDate";
    public static final String STATUS = "status";
    public static final String ORDERTYPE = "ordertype";
    public static final String EXPORTDATE = "exportDate";
    public static final String EXPORTBATCHNUMBER = "exportBatchnumber";
    public static final String CONFIRMDATE = "confirmDate";
    public static final String DIRECTISSUE = "directIssue";
    public static final String CUSTOMER = "customer";
    public static final String APPROVALDATE = "approvalDate";
    public static final String APPROVALUSER_ID = "approvalUser_id";
    public static final String EXPORTUSER_ID = "exportUser_id";
    public static final String CONFIRMEDUSER_ID = "confirmedUser_id";
    public static final String FIRSTRECEIVINGDATE = "firstReceivingDate";
    public static final String LASTRECEIVINGDATE = "lastReceivingDate";
    public static final String CURRENCY = "currency";
    public static final String ORIGIN = "origin";
    public static final String CANCELDATE = "cancelDate";
    public static final String CANCELUSER_ID = "cancelUser_id";
    public static final String ORDERAMOUNT = "orderAmount";
    public static final String ORDERUSER_ID = "orderUser_id";
    public static final String PLANTCOMPANY_ID = "plantCompany_id";
    public static final String FINEXPDATE = "finexpdate";
    public static final String PURCHASEORDERTYPE = "purchaseordertype";
    public static final String PURCHASEORDERTYPE_1 = "purchaseordertype_1";
    public static final String SUPLYINGSTOCKROOM_ID = "suplyingstockroom_id";
    public static final String PRIORITY = "priority";
    public static final String POSPLITADDITIONALINFO = "posplitadditionalinfo";
    public static final String SYSTEMUSER_ID = "systemuser_id";
    public static final String EXECUTEDBY = "executedby";
    public static final String REQUESTEDDELIVERYDATE = "requesteddeliverydate";
    public static final String ALLOWPHASEDDELIVERY = "allowphaseddelivery";
    public static final String SHIPTO = "shipTo";
    public static final String SHIPTOSTOCKROOM = "shipToStockRoom";
    public static final String SHIPTOCURRENTSTOCKROOM = "shipToCurrentStockRoom";
    public static final String SHIPTOOTHERSTOCKROOM = "shipToOtherStockRoom";
    public static final String SHIPTOOTHERSTOCKROOMALL = "shipToOtherStockRoomALL";
    public static final String SHIPTOCUSTOMER = "shipToCustomer";
    public static final String SHIPTOCUSTOMERALL = "shipToCustomerALL";
    public static final String LEGALENTITY = "legalEntity";
    public static final String EXPORTEDTOEDI = "exportedtoedi";

    /**
     * Its value is spelled differently from SUPLYINGSTOCKROOM_ID, so the two constants produce
     * different strings and cannot be swapped for each other.
     */
    public static final String INTERNALPOSUPPLYINGSTOCKROOM_ID = "supplyingstockroom_id";
    public static final String ORDERINGSTOCKROOM_ID = "stockroom_id";
    public static final String PURCHASEORDER_ID = "purchaseOrder_id";
          

    /**
     * Codes for the origin field. fillDefaultValues sets origin to 0, which is none of these six,
     * so a header whose origin was never assigned still reads 0.
     */
    public static final int ORIGIN_PURCHASE_REQUEST = 1;
    public static final int ORIGIN_MANUAL = 2;
    public static final int ORIGIN_CONVERSION = 3;
    public static final int ORIGIN_WORK_ORDER_APPROVAL = 4;
    public static final int ORIGIN_WORK_ORDER_STATUS_CONTROL = 5;
    public static final int ORIGIN_PURCHASE_REQUISITION = 6;

    /**
     * Codes for purchaseorderType. fillDefaultValues never assigns that field, so a freshly built
     * header holds the Java default 0, which equals PURCHASE_ORDER_TYPE_EXTERNAL. A header that is
     * reset keeps its last type.
     */
    public static final int PURCHASE_ORDER_TYPE_EXTERNAL = 0;
    public static final int PURCHASE_ORDER_TYPE_INTERNAL = 1;

    /**
     * Codes for ordertype. The 0 that fillDefaultValues sets is ORDER_TYPE_MANUAL.
     */
    public static final int ORDER_TYPE_MANUAL = 0;
    public static final int ORDER_TYPE_PERSONALIZED_ORDER = 1;	
    public static final int ORDER_TYPE_STANDARD_ORDER = 2;	
    
    /**
     * Codes for the int priority, which defaults to PRIORITY_OTHERS. This int is separate from the
     * orderPriority object and its id, and no code here keeps them in step.
     */
    public static final int PRIORITY_REPLACEMENT_PURCHASE_ORDER = 1;
    public static final int PRIORITY_OTHERS = 2;
    public static final int PRIORITY_DIRECT_ORDERS = 3;

    /**
     * Codes for executedBy, which fillDefaultValues sets to EXECUTED_BY_INTERNAL.
     */
    public static final int EXECUTED_BY_INTERNAL = 1;
    public static final int EXECUTED_BY_EXTERNAL = 2;

    /**
     * Codes for shipTo, defaulting to SHIP_TO_ORDERING_STOCKROOM (0). The target stockroom itself
     * is held in shipToStockroom, which setShipTo does not touch.
     */
    public static final int SHIP_TO_ORDERING_STOCKROOM = 0;
    public static final int SHIP_TO_OTHER_STOCKROOM = 1;
    public static final int SHIP_TO_ORDERING_CUSTOMER = 2;
    public static final int SHIP_TO_SPECIFIC_DELIVERY_ADDRESS = 3;

    /**
     * Codes held in the int field billToCompany, defaulting to BILL_TO_ORDERING_STOCKROOM. That
     * field stores one of these numbers, not a company reference.
     */
    public static final int BILL_TO_ORDERING_STOCKROOM = 0;
    public static final int BILL_TO_SHIP_TO_STOCKROOM = 1;
    public static final int BILL_TO_OTHER = 2;

    /**
     * Codes for exportedToEDI. fillDefaultValues sets EXPORTEDTOEDI_NOTEXPORTED (1), not 0, so a
     * new header reports NOTAPPLICABLE only after a caller sets it.
     */
    public static final int EXPORTEDTOEDI_NOTAPPLICABLE = 0;
    public static final int EXPORTEDTOEDI_NOTEXPORTED = 1;
    public static final int EXPORTEDTOEDI_EXPORTED = 2;

    /**
     * Starts at 0 through fillDefaultValues until a real number is assigned.
     */
    private long purchaseOrderNumber;
    private Supplier supplier;
    private BusinessUnit businessUnit;
    private StockRoom stockRoom;
    /**
     * Every java.sql.Date field is transient, so defaultWriteObject skips it. writeObject and
     * readObject carry each date as a long instead. A new date field needs the same handling in
     * both hooks, or it comes back null after deserialization.
     */
    private transient java.sql.Date orderDate;
    private transient java.sql.Date requestedDate;
    private Status status;
    private int ordertype;
    private transient java.sql.Date exportDate;
    private int exportBatchnumber;
    private transient java.sql.Date confirmedDate;
    private boolean directIssue;
    private Customer customer;
    private transient java.sql.Date approvalDate;
    private long approvalUser_id;
    private long exportUser_id;
    private long confirmedUser_id;
    private transient java.sql.Date firstReceivingDate;
    private transient java.sql.Date lastReceivingDate;
    private Currency currency;
    private int origin;
    private transient java.sql.Date cancelDate;
    private long cancelUser_id;
    /**
     * orderAmount and totalOrderAmount are set independently. No code here derives one from the
     * other or from the lines. fillDefaultValues resets only orderAmount, to 0.0.
     */
    private double orderAmount;
    private double totalOrderAmount;
    private long orderUser_id;
    private String remark;
    /**
     * Held by reference: setAllPurchaseOrderLines stores the caller's list and
     * getAllPurchaseOrderLines returns that same list, so a change made through either is seen by
     * both. Null means no lines have been set, and makeCopy then leaves lines alone.
     */
    private List<PurchaseOrderLine> purchaseOrderLines;
    private PlantCompany plantCompany;
    private transient java.sql.Date finExpDate;
    private int purchaseorderType;
    private StockRoom supplyingStockroom;
    private boolean processedToWorkOrder;
    /**
     * Holds a DeliveryPoint object, not a numeric id.
     */
    private DeliveryPoint deliveryPointLinkId;
    private int priority;
    private PurchaseOrderAddressInfo purchaseOrderAddressInfo;
    private long SDONumber;
    private Status SDOStatus;
    private transient java.sql.Date SDOExpectedDeliveryDate;
    private long poSplitAdditionalInfo;
    /**
     * orderPriority_id and the orderPriority object are separate fields. Setting one does not
     * change the other, and getPriorityCode and getPriorityPurchaseCategory read only the object.
     */
    private long orderPriority_id;
    private transient java.sql.Date requestedDeliveryDate;
    private BusinessUnit creationBusinessUnit;
    private Customer splitCustomerLink;
    private int executedBy;
    /**
     * Stored apart from the reasonCode object; neither setter updates the other field.
     */
    private long reasonCode_id;
    /**
     * A text flag, not a boolean. fillDefaultValues sets it to "N".
     */
    private String allowPhasedDelivery;
    private OrderPriority orderPriority;
    private ReasonCode reasonCode;
    private ShipmentType shipmentType;
    private boolean erpExport;
    private int shipTo;
    private StockRoom shipToStockroom;
    private int billToCompany;
    private LegalEntity legalEntity;
    /**
     * approvalEmployee and approvalUser_id are independent. Assigning the employee leaves the id
     * as it was, and the reverse also holds.
     */
    private Employee approvalEmployee;
    private boolean customerOwned;
    private String internalRemark;
    private int exportedToEDI;

    /**
     * Flex field list required by IFlexFieldsAwarePO. fillDefaultValues does not assign it, so it
     * is null on a new header until set.
     */
    private List<DialogFlexFields> allDialogFlexFields;

    /**
     * Chains to the id constructor with -1, so both construction paths reach fillDefaultValues.
     */
    public PurchaseOrderHeader() {
       this(-1);
    }

    /**
     * The superclass receives the id first, then fillDefaultValues assigns the fields it lists.
     * Fields it does not list keep the Java default of null, 0 or false.
     */
    public PurchaseOrderHeader(long id) {
        super(id);
        this.fillDefaultValues();

    }

    public long getPurchaseOrderNumber() {
        return this.purchaseOrderNumber;

    }

    public void setPurchaseOrderNumber(long purchaseOrderNumber) {
        this.purchaseOrderNumber = purchaseOrderNumber;

    }

    public Supplier getSupplier() {
        return this.supplier;

    }

    public void setSupplier(Supplier supplier) {
        this.supplier = supplier;

    }

    public BusinessUnit getBusinessUnit() {
        return this.businessUnit;

    }

    public void setBusinessUnit(BusinessUnit businessUnit) {
        this.businessUnit = businessUnit;

    }

    public StockRoom getStockRoom() {
        return this.stockRoom;

    }

    public void setStockRoom(StockRoom stockRoom) {
        this.stockRoom = stockRoom;

    }

    /**
     * Returns a new Date built from the stored millisecond value, so a caller that changes the
     * result does not change this header. Null stays null. Every date getter and setter in the
     * class follows the same copy rule.
     */
    public java.sql.Date getOrderDate() {
        return (this.orderDate != null ? new java.sql.Date(this.orderDate.getTime()) : null);

    }

    /**
     * Stores a copy of the argument rather than the caller's object, so later changes to that
     * object do not reach this header.
     */
    public void setOrderDate(java.sql.Date orderDate) {
        this.orderDate = (orderDate != null ? new java.sql.Date(orderDate.getTime()) : null);

    }

    public java.sql.Date getRequestedDate() {
        return (this.requestedDate != null ? new java.sql.Date(this.requestedDate.getTime()) : null);

    }

    public void setRequestedDate(java.sql.Date requestedDate) {
        this.requestedDate = (requestedDate != null ? new java.sql.Date(requestedDate.getTime()) : null);

    }

    public Status getStatus() {
        return this.status;

    }

    public void setStatus(Status status) {
        this.status = status;

    }

    public int getOrdertype() {
        return this.ordertype;

    }

    public void setOrdertype(int ordertype) {
        this.ordertype = ordertype;

    }

    public java.sql.Date getExportDate() {
        return (this.exportDate != null ? new java.sql.Date(this.exportDate.getTime()) : null);

    }

    public void setExportDate(java.sql.Date exportDate) {
        this.exportDate = (exportDate != null ? new java.sql.Date(exportDate.getTime()) : null);

    }

    public int getExportBatchnumber() {
        return this.exportBatchnumber;

    }

    public void setExportBatchnumber(int exportBatchnumber) {
        this.exportBatchnumber = exportBatchnumber;

    }

    /**
     * This accessor pair is named ConfirmDate but reads and writes the field confirmedDate. Its
     * property name constant CONFIRMDATE holds "confirmDate".
     */
    public java.sql.Date getConfirmDate() {
        return (this.confirmedDate != null ? new java.sql.Date(this.confirmedDate.getTime()) : null);

    }

    public void setConfirmDate(java.sql.Date confirmedDate) {
        this.confirmedDate = (confirmedDate != null ? new java.sql.Date(confirmedDate.getTime()) : null);

    }

    public boolean isDirectIssue() {
        return this.directIssue;

    }

    public void setDirectIssue(boolean directIssue) {
        this.directIssue = directIssue;

    }

    public Customer getCustomer() {
        return this.customer;

    }

    public void setCustomer(Customer customer) {
        this.customer = customer;

    }

    public java.sql.Date getApprovalDate() {
        return (this.approvalDate != null ? new java.sql.Date(this.approvalDate.getTime()) : null);

    }

    public void setApprovalDate(java.sql.Date approvalDate) {
        this.approvalDate = (approvalDate != null ? new java.sql.Date(approvalDate.getTime()) : null);

    }

    public java.sql.Date getFinExpDate() {
        return (this.finExpDate != null ? new java.sql.Date(this.finExpDate.getTime()) : null);

    }

    public void setFinExpDate(java.sql.Date finExpDate) {
        this.finExpDate = (finExpDate != null ? new java.sql.Date(finExpDate.getTime()) : null);

    }

    public long getApprovalUser_id() {
        return this.approvalUser_id;

    }

    public void setApprovalUser_id(long approvalUser_id) {
        this.approvalUser_id = approvalUser_id;

    }

    public long getExportUser_id() {
        return this.exportUser_id;

    }

    public void setExportUser_id(long exportUser_id) {
        this.exportUser_id = exportUser_id;

    }

    public long getConfirmedUser_id() {
        return this.confirmedUser_id;

    }

    public void setConfirmedUser_id(long confirmedUser_id) {
        this.confirmedUser_id = confirmedUser_id;

    }

    public java.sql.Date getFirstReceivingDate() {
        return (this.firstReceivingDate != null ? new java.sql.Date(this.firstReceivingDate.getTime()) : null);

    }

    public void setFirstReceivingDate(java.sql.Date firstReceivingDate) {
        this.firstReceivingDate = (firstReceivingDate != null ? new java.sql.Date(firstReceivingDate.getTime()) : null);

    }

    public java.sql.Date getLastReceivingDate() {
        return (this.lastReceivingDate != null ? new java.sql.Date(this.lastReceivingDate.getTime()) : null);

    }

    public void setLastReceivingDate(java.sql.Date lastReceivingDate) {
        this.lastReceivingDate = (lastReceivingDate != null ? new java.sql.Date(lastReceivingDate.getTime()) : null);

    }

    public Currency getCurrency() {
        return this.currency;

    }

    public void setCurrency(Currency currency) {
        this.currency = currency;

    }

    public int getOrigin() {
        return this.origin;

    }

    public void setOrigin(int origin) {
        this.origin = origin;

    }

    public java.sql.Date getCancelDate() {
        return (this.cancelDate != null ? new java.sql.Date(this.cancelDate.getTime()) : null);

    }

    public void setCancelDate(java.sql.Date cancelDate) {
        this.cancelDate = (cancelDate != null ? new java.sql.Date(cancelDate.getTime()) : null);

    }

    public long getCancelUser_id() {
        return this.cancelUser_id;

    }

    public void setCancelUser_id(long cancelUser_id) {
        this.cancelUser_id = cancelUser_id;

    }

    public double getOrderAmount() {
        return this.orderAmount;

    }

    public void setOrderAmount(double orderAmount) {
        this.orderAmount = orderAmount;

    }

    public long getOrderUser_id() {
        return this.orderUser_id;

    }

    public void setOrderUser_id(long orderUser_id) {
        this.orderUser_id = orderUser_id;

    }

    /**
     * No copy is made. Passing null clears the lines, and makeCopy then skips them.
     */
    public void setAllPurchaseOrderLines(List<PurchaseOrderLine> purchaseOrderLines) {
        this.purchaseOrderLines = purchaseOrderLines;

    }

    public List<PurchaseOrderLine> getAllPurchaseOrderLines() {
        return this.purchaseOrderLines;

    }

    public void setRemark(String remark)  {
        this.remark = remark;

    }

    public String getRemark() {
        return this.remark;

    }

    public void setPlantCompany(PlantCompany plantCompany) {
        this.plantCompany = plantCompany;

    }

    public PlantCompany getPlantCompany() {
        return this.plantCompany;

    }
    
    public void setPurchaseorderType(int purchaseorderType) {
        this.purchaseorderType = purchaseorderType;

    }

    public int getPurchaseorderType() {
        return this.purchaseorderType;

    }
    
    public void setSupplyingStockroom(StockRoom supplyingStockroom) {
        this.supplyingStockroom = supplyingStockroom;

    }

    public StockRoom getSupplyingStockroom() {
        return this.supplyingStockroom;

    }
    
    public void setProcessedToWorkOrder(boolean processedToWorkOrder) {
        this.processedToWorkOrder = processedToWorkOrder;

    }

    public boolean isProcessedToWorkOrder() {
        return this.processedToWorkOrder;

    }
    
    public void setDeliveryPointLinkId(DeliveryPoint deliveryPointLinkId) {
        this.deliveryPointLinkId = deliveryPointLinkId;

    }

    public DeliveryPoint getDeliveryPointLinkId() {
        return this.deliveryPointLinkId;

    }
    
    /**
     * Assigns fixed starting values to the fields it lists and is called from the constructor.
     * Fields it does not mention keep whatever they already hold: totalOrderAmount,
     * purchaseorderType, erpExport, orderPriority and reasonCode, among others.
     */
    @Override
    public void fillDefaultValues() {
        this.purchaseOrderNumber = 0;
        this.supplier = null;
        this.businessUnit = null;
        this.stockRoom = null;
        // orderDate is the only date this method sets to null. The others listed here get
        // ABSDateUtils.getABSMaxDate(), so a null test on them does not reveal an unset date.
        // requestedDeliveryDate and SDOExpectedDeliveryDate are not assigned and stay null on a
        // new header.
        this.orderDate = null;
        this.requestedDate = ABSDateUtils.getABSMaxDate();
        this.status = null;
        this.ordertype = 0;
        this.exportDate = ABSDateUtils.getABSMaxDate();
        this.exportBatchnumber = 0;
        this.confirmedDate = ABSDateUtils.getABSMaxDate();
        this.directIssue = false;
        this.customer = null;
        this.approvalDate = ABSDateUtils.getABSMaxDate();
        this.approvalUser_id = 0;
        this.exportUser_id = 0;
        this.confirmedUser_id = 0;
        this.firstReceivingDate = ABSDateUtils.getABSMaxDate();
        this.lastReceivingDate = ABSDateUtils.getABSMaxDate();
        this.currency = null;
        this.origin = 0;
        this.cancelDate = ABSDateUtils.getABSMaxDate();
        this.cancelUser_id = 0;
        this.orderAmount = 0.0;
        this.orderUser_id = 0;
        this.purchaseOrderLines = null;
        this.remark = null;
        this.plantCompany = null;
        this.finExpDate = ABSDateUtils.getABSMaxDate();
        // Named codes supply the defaults for priority, shipping target, billing, executor and EDI
        // state. The constant groups above list the other values each field can take.
        this.priority = PurchaseOrderHeader.PRIORITY_OTHERS;
        this.purchaseOrderAddressInfo = null;
        this.shipmentType = null;
        this.shipTo = SHIP_TO_ORDERING_STOCKROOM;
        this.billToCompany = BILL_TO_ORDERING_STOCKROOM;
        this.customerOwned = false;
        this.executedBy = EXECUTED_BY_INTERNAL;
        this.allowPhasedDelivery = "N";
        this.exportedToEDI = EXPORTEDTOEDI_NOTEXPORTED;
    }

    @Override
    public PersistentObject makeCopy() {
        // The cast relies on super.makeCopy returning an instance of this class. Any other type
        // would make it throw ClassCastException.
        PurchaseOrderHeader clone = (PurchaseOrderHeader) super.makeCopy();
        // The loop runs only when the copy has a line list; a copy with null lines is returned
        // unchanged.
        if (clone.getAllPurchaseOrderLines() != null) {
            // copied lines must be inserted as new records
            Iterator<PurchaseOrderLine> i = clone.getAllPurchaseOrderLines().iterator();
            while (i.hasNext()) {
                PurchaseOrderLine pol = i.next();
                // Each line in the copy's list gets flag 'I' and ID 0. The loop changes the line
                // objects already in that list in place rather than building new ones.
                pol.setDbFlag('I');
                pol.setID(0);
            }
        }
        return clone;
    }

    @Override
    public String toString() {
        // Builds one line of text. Linked objects that expose getID are shown by that ID, or
        // "null" when absent. plantCompany, supplyingStockroom and shipmentType are concatenated
        // through their own string form. Dates, remarks, totals and lines are left out. Example: a
        // header with ID 7, number 1001 and no supplier begins "PurchaseOrderHeader:
        // ID=7,purchaseOrderNumber=1001,supplier=null,".
        return new StringBuffer (
                "PurchaseOrderHeader: "
                + "ID=" + this.getID()
                + ",purchaseOrderNumber=" + purchaseOrderNumber
                + ",supplier=" + ((supplier == null ? "null" : String.valueOf(supplier.getID())))
                + ",businessUnit=" + ((businessUnit == null ? "null" : String.valueOf(businessUnit.getID())))
                + ",stockRoom=" + ((stockRoom == null ? "null" : String.valueOf(stockRoom.getID())))
                + ",status=" + ((status == null ? "null" : String.valueOf(status.getID())))
                + ",ordertype=" + ordertype
                + ",exportBatchnumber=" + exportBatchnumber
                + ",directIssue=" + directIssue
                + ",customer=" + ((customer == null ? "null" : String.valueOf(customer.getID())))
                + ",approvalUser_id=" + approvalUser_id
                + ",exportUser_id=" + exportUser_id
                + ",confirmedUser_id=" + confirmedUser_id
                + ",currency=" + ((currency == null ? "null" : String.valueOf(currency.getID())))
                + ",origin=" + origin
                + ",cancelUser_id=" + cancelUser_id
                + ",orderAmount=" + orderAmount
                + ",orderUser_id=" + orderUser_id
                + ",plantCompany=" + plantCompany
                + ",purchaseordertype=" + purchaseorderType
                + ",supplyingStockroom=" + supplyingStockroom
                + ",processedToWorkOrder=" + processedToWorkOrder
                + ",shipmentType=" + shipmentType
        )
                .toString();
    }

    // transient dates are serialized as longs
    private synchronized void writeObject(ObjectOutputStream s) throws IOException {
        // Non-transient fields go first, then the eleven dates follow as longs in a fixed order
        // that readObject must mirror exactly. Inserting, removing or reordering a date in one
        // hook but not the other shifts every later long into the wrong field. ABSDateUtils
        // decides the long written for each date.
        s.defaultWriteObject();
        s.writeLong(ABSDateUtils.fromDateToLong(orderDate));
        s.writeLong(ABSDateUtils.fromDateToLong(requestedDate));
        s.writeLong(ABSDateUtils.fromDateToLong(exportDate));
        s.writeLong(ABSDateUtils.fromDateToLong(confirmedDate));
        s.writeLong(ABSDateUtils.fromDateToLong(approvalDate));
        s.writeLong(ABSDateUtils.fromDateToLong(firstReceivingDate));
        s.writeLong(ABSDateUtils.fromDateToLong(lastReceivingDate));
        s.writeLong(ABSDateUtils.fromDateToLong(cancelDate));
        s.writeLong(ABSDateUtils.fromDateToLong(requestedDeliveryDate));
        s.writeLong(ABSDateUtils.fromDateToLong(SDOExpectedDeliveryDate));
        s.writeLong(ABSDateUtils.fromDateToLong(finExpDate));
    }

    /**
     * Reads the default fields, then the eleven longs in the order writeObject wrote them, turning
     * each back into a date with ABSDateUtils.fromLongToDate. These results are assigned directly,
     * without the copy the setters make.
     */
    private void readObject(ObjectInputStream s) throws IOException, ClassNotFoundException  {
        s.defaultReadObject();
        orderDate = ABSDateUtils.fromLongToDate(s.readLong());
        requestedDate = ABSDateUtils.fromLongToDate(s.readLong());
        exportDate = ABSDateUtils.fromLongToDate(s.readLong());
        confirmedDate = ABSDateUtils.fromLongToDate(s.readLong());
        approvalDate = ABSDateUtils.fromLongToDate(s.readLong());
        firstReceivingDate = ABSDateUtils.fromLongToDate(s.readLong());
        lastReceivingDate = ABSDateUtils.fromLongToDate(s.readLong());
        cancelDate = ABSDateUtils.fromLongToDate(s.readLong());
        requestedDeliveryDate = ABSDateUtils.fromLongToDate(s.readLong());
        SDOExpectedDeliveryDate = ABSDateUtils.fromLongToDate(s.readLong());
        finExpDate = ABSDateUtils.fromLongToDate(s.readLong());
    }

    public void setPriority(int priority) {
        this.priority = priority;
        
    }
    
    public int getPriority() {
       return this.priority;
    }

    public void setPurchaseOrderAddressInfo(PurchaseOrderAddressInfo poAddrInfo) {
        this.purchaseOrderAddressInfo = poAddrInfo;
        
    }
    
    public PurchaseOrderAddressInfo getPurchaseOrderAddressInfo() {
       return this.purchaseOrderAddressInfo;
    }

    public void setSDONumber(long SDONumber) {
        this.SDONumber = SDONumber;
        
    }
    
    public long getSDONumber() {
       return this.SDONumber;
    }

    public void setSDOStatus(Status SDOStatus) {
        this.SDOStatus = SDOStatus;
        
    }
    
    public Status getSDOStatus() {
       return this.SDOStatus;
    }
    
    /**
     * Stores a plain long, and no code here checks or interprets it.
     */
    public void setPoSplitAdditionalInfo(long poSplitAdditionalInfo) {
        this.poSplitAdditionalInfo = poSplitAdditionalInfo;
        
    }
    
    public long getPoSplitAdditionalInfo() {
       return this.poSplitAdditionalInfo;
    }

    public void setOrderPriority_id(long orderPriority_id) {
        this.orderPriority_id = orderPriority_id;
        
    }
    
    public long getOrderPriority_id() {
       return this.orderPriority_id;
    }

    /**
     * Same copy rule as the other dates. fillDefaultValues leaves this date unassigned, so it
     * reads null until set.
     */
    public void setRequestedDeliveryDate(java.sql.Date requestedDeliveryDate) {
        this.requestedDeliveryDate = (requestedDeliveryDate != null ? new java.sql.Date(requestedDeliveryDate.getTime()) : null);
         
    }

    public java.sql.Date getRequestedDeliveryDate() {
        return (this.requestedDeliveryDate != null ? new java.sql.Date(this.requestedDeliveryDate.getTime()) : null);
    }
    
    public void setExecutedBy(int executedBy) {
        this.executedBy = executedBy;
        
    }
    
    public int getExecutedBy() {
       return this.executedBy;
    }
    
    public void setReasonCode_id(long reasonCode_id) {
        this.reasonCode_id = reasonCode_id;

    }

    public long getReasonCode_id() {
       return this.reasonCode_id;
    }
    
    public void setAllowPhasedDelivery(String allowPhasedDelivery) {
        this.allowPhasedDelivery = allowPhasedDelivery;

    }

    public String getAllowPhasedDelivery() {
       return this.allowPhasedDelivery;
    }

    public void setOrderPriority(OrderPriority orderPriority) {
        this.orderPriority = orderPriority;
        
    }
    
    public OrderPriority getOrderPriority() {
       return this.orderPriority;
    }

    /**
     * Reads the code from the linked orderPriority object and returns null when none is linked.
     * orderPriority_id is not consulted.
     */
    public String getPriorityCode() {
        return orderPriority == null ? null : orderPriority.getPriorityCode();
    }

    /**
     * Returns 0 when no orderPriority object is linked, so a caller cannot tell that case from a
     * linked priority whose purchase category is 0.
     */
    public int getPriorityPurchaseCategory() {
        return orderPriority == null ? 0 : orderPriority.getPurchaseCategory();
    }
    
    public void setReasonCode(ReasonCode reasonCode) {
        this.reasonCode = reasonCode;
        
    }
    
    public ReasonCode getReasonCode() {
       return this.reasonCode;
    }
    
    public void setCreationBusinessUnit(BusinessUnit creationBusinessUnit) {
        this.creationBusinessUnit = creationBusinessUnit;
        
    }
    
    public BusinessUnit getCreationBusinessUnit() {
       return this.creationBusinessUnit;
    }
    
    public void setSplitCustomerLink(Customer splitCustomerLink) {
        this.splitCustomerLink = splitCustomerLink;
        
    }
    
    public Customer getSplitCustomerLink() {
       return this.splitCustomerLink;
    }
    
    public void setShipmentType(ShipmentType shipmentType) {
        this.shipmentType = shipmentType;
    }

    public ShipmentType getShipmentType() {
       return this.shipmentType;
    }    

    /**
     * A plain flag that fillDefaultValues does not set, so a new header starts false.
     */
    public boolean isErpExport() {
        return this.erpExport;
    }

    public void setErpExport(boolean erpExport) {
        this.erpExport = erpExport;
    }

    /**
     * Like requestedDeliveryDate, this date is left unassigned by fillDefaultValues and reads null
     * on a new header.
     */
    public java.sql.Date getSDOExpectedDeliveryDate() {
        return (this.SDOExpectedDeliveryDate != null ? new java.sql.Date(this.SDOExpectedDeliveryDate.getTime()) : null);
    }

    public void setSDOExpectedDeliveryDate(java.sql.Date sDOExpectedDeliveryDate) {
        this.SDOExpectedDeliveryDate = (sDOExpectedDeliveryDate != null ? new java.sql.Date(sDOExpectedDeliveryDate.getTime()) : null);
    }

    public int getShipTo() {
        return this.shipTo;
    }

    public void setShipTo(int shipTo) {
        this.shipTo = shipTo;
    }

    /**
     * Setting this stockroom does not change the shipTo code, so callers must keep the code and
     * the stockroom consistent themselves.
     */
    public StockRoom getShipToStockroom() {
        return this.shipToStockroom;
    }

    public void setShipToStockroom(StockRoom shipToStockroom) {
        this.shipToStockroom = shipToStockroom;
    }

    public int getBillToCompany() {
        return this.billToCompany;
    }

    public void setBillToCompany(int billToCompany) {
        this.billToCompany = billToCompany;
    }

    public LegalEntity getLegalEntity() {
        return this.legalEntity;
    }

    public void setLegalEntity(LegalEntity legalEntity) {
        this.legalEntity = legalEntity;
    }

    public Employee getApprovalEmployee() {
        return this.approvalEmployee;
    }

    public void setApprovalEmployee(Employee approvalEmployee) {
        this.approvalEmployee = approvalEmployee;
    }

    public boolean isCustomerOwned() {
        return this.customerOwned;
    }

    public void setCustomerOwned(boolean customerOwned) {
        this.customerOwned = customerOwned;
    }

    public String getInternalRemark() {
        return this.internalRemark;
    }

    public void setInternalRemark(String internalRemark) {
        this.internalRemark = internalRemark;
    }

    public int getExportedToEDI() {
        return this.exportedToEDI;
    }

    public void setExportedToEDI(int exportedToEDI) {
        this.exportedToEDI = exportedToEDI;
    }

    /**
     * toString omits this value and fillDefaultValues does not reset it, so it holds only what
     * setTotalOrderAmount last stored.
     */
    public double getTotalOrderAmount() {
        return totalOrderAmount;
    }

    public void setTotalOrderAmount(double totalOrderAmount) {
        this.totalOrderAmount = totalOrderAmount;
    }

    /**
     * Satisfies IFlexFieldsAwarePO by returning the stored list itself, which stays null until
     * setAllDialogFlexFields is called.
     */
    @Override
    public List<DialogFlexFields> getAllDialogFlexFields() {
        return this.allDialogFlexFields;
    }

    @Override
    public void setAllDialogFlexFields(List<DialogFlexFields> list) {
        this.allDialogFlexFields = list;
    }
}
