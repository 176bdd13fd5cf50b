/*
 * Holds one purchase order line as a persistent object: what is ordered (product, size, supplier
 * codes, modifications), how many are ordered, received, cancelled and confirmed, and the supplier
 * terms and reservations attached to it. The constructors call fillDefaultValues, so a new line
 * starts with empty codes, zero quantities and the ABS max date as its confirmed date. Every Date
 * and Timestamp getter and setter works on a copy, so the caller and the line never share one
 * mutable date object. isActive and isIssueActive derive the line's open state from the quantity
 * fields alone. The two Date fields are transient and are carried through Java serialization as
 * longs by writeObject and readObject, which must stay in step.
 */
package obvatia.bl.garment;

import obvatia.bl.IPOActive;
import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;
import obvatia.bl.billing.TurnoverGroup;
import obvatia.bl.customer.MarketSegment;
import obvatia.bl.product.AggSupplierOrderingTerms;
import obvatia.bl.product.AggSupplierPriceTerms;
import obvatia.bl.product.AggSupplierProductSize;
import obvatia.bl.product.Modification;
import obvatia.bl.product.Product;
import obvatia.bl.product.SizeDefinition;
import obvatia.util.ABSDateUtils;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.sql.Date;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

public class PurchaseOrderLine extends PersistentObject
        implements IPOChild, IPOActive{

    /**
     * Attribute name strings for the line. REQUESTEDGRADE holds "requestedgrade_id", while the
     * field that holds the grade is qualityGrade.
     */
    public static final String PURCHASEORDERHEADER = "purchaseOrderHeader";
    public static final String PRODUCT = "product";
    public static final String SIZEDEFINITION = "sizeDefinition";
    public static final String EXTERNALORDERNUMBER = "externalOrderNumber";
    public static final String LASTRECEIVEDATE = "lastReceiveDate";
    public static final String QUANTITYORDERED = "quantityOrdered";
    public static final String QUANTITYRECEIVED = "quantityReceived";
    public static final String QUANTITYCANCELLED = "quantityCancelled";
    public static final String SUPPLIERPRODUCTCODE = "supplierProductCode";
    public static final String SUPPLIERSIZECODE = "supplierSizeCode";
    public static final String QUANTITYORDEREDSTOCK = "quantityOrderedStock";
    public static final String QUANTITYORDEREDDIRRECTISSUE = "quantityOrderedDirrectIssue";
    public static final String QUANTITYRECEIVEDDIRECTISSUE = "quantityReceivedDirectIssue";
    public static final String QUANTITYCONFIRMED = "quantityConfirmed";
    public static final String PURCHASEPRICE = "purchasePrice";
    public static final String CONFIRMEDDATE = "confirmedDate";
    public static final String CONFIRMATIONUSER_ID = "confirmationUser_id";
    public static final String UNIQUEITEM = "uniqueitem";
    public static final String DBFLAG = "dbFlag";
    public static final String REMARK = "remark";

    public static final String TAXCODE = "taxcode";
    public static final String TURNOVERGROUP_ID = "turnovergroup_id";
    public static final String PACKING = "packing";
    public static final String FINEXPDATE = "finexpdate";
    public static final String FINEXPQTYORDERED = "finexpqtyordered";
    public static final String FINEXPQTYCANCELLED = "finexpqtycancelled";
    public static final String REQUESTEDGRADE = "requestedgrade_id";
    public static final String PURCHASEORDERLINE_ID = "purchaseorderline_id";
    public static final String PREWASHBYSUPPLIER = "prewashbysupplier";
    public static final String MODIFICATION1 = "modification1";
    public static final String MODIFICATION2 = "modification2";
    public static final String MODIFICATION3 = "modification3";
    
    /**
     * Possible taxcode values. fillDefaultValues leaves taxcode null, so a new line has neither
     * code until one is set.
     */
    public static final String TAX_CODE_TAX = "T";
    public static final String TAX_CODE_RESALE = "R";

    /**
     * Receive mode values. No field or method of this class reads them.
     */
    public static final int RECEIVE_BY_PRODUCT = 0;
    public static final int RECEIVE_BY_WORK_ORDER = 1;

    /**
     * Values for the int field prewashBySupplier. A new line holds 0, which equals
     * NOT_PREWASHED_BY_SUPPLIER.
     */
    public static final int NOT_PREWASHED_BY_SUPPLIER =0;
    public static final int PREWASHED_BY_SUPPLIER =1;
    
    /**
     * Integer form of the uniqueness flag. This class itself stores it as the boolean uniqueitem.
     */
    public static final int NOT_UNIQUELY_CODED = 0;
    public static final int UNIQUELY_CODED = 1;


    private PurchaseOrderHeader purchaseOrderHeader;

    private Product product;

    private SizeDefinition sizeDefinition;

    private String externalOrderNumber;

    /**
     * Transient, so defaultWriteObject skips it; writeObject stores it as a long instead.
     */
    private transient Date lastReceiveDate;

    private int quantityOrdered;

    private int quantityReceived;

    private int quantityCancelled;
    
    private String supplierProductCode;

    private String supplierSizeCode;

    private int quantityOrderedStock;

    private int quantityOrderedDirrectIssue;

    private int quantityReceivedDirectIssue;

    private int quantityConfirmed;

    private double purchasePrice;

    /**
     * Also transient and serialized as a long. It defaults to the ABS max date rather than null.
     */
    private transient Date confirmedDate;

    private long confirmationUser_id;

    private boolean uniqueitem;
    
    private char dbFlag;
    
    /**
     * -1 after fillDefaultValues, the same marker the no-arg constructor uses for a new id.
     */
    private long purchaseRequestID;
    
    private String remark;
    private String taxcode;
    private TurnoverGroup turnOverGroup;
    private int packing;
    private Timestamp finExpDate; 
    private long finExpQtyOrdered;
    private long finExpQtyCancelled;
    private QualityGrade qualityGrade;
    private MarketSegment marketSegment;
    private boolean received;
    private boolean outOfService;
    private String  outOfServiceRemark;
    private int prewashBySupplier;
    private Modification modification1;
    private Modification modification2;
    private Modification modification3;

    private AggSupplierProductSize aggSupplierProductSize;
    private AggSupplierOrderingTerms supplierOrderingTerms;
    private AggSupplierPriceTerms supplierPriceTerms;
    private int supplierDeliveryDays;

    /**
     * The detail and confirmation lists start as null. Their getters hand out the stored list
     * itself, so a caller that changes the returned list changes the line.
     */
    private List<PurchaseOrderLineDetail> purchaseOrderLineDetailList;
    private ArrayList<POLineConfirmation>poLineConfirmations;
    private long lineNumber;
    /**
     * Set from outside through setTotalPendingOrdersQty; nothing in this class computes it.
     */
    private long totalpendingOrdersQty;
    //Value used for quantity reserved for first execution of Purchase Orders
    private long qtyReservedNew;
    //Value used for quantity reserved for already executed PO Lines
    private long qtyReservedUsed;
    
    /**
     * Creates a new instance of PurchaseOrderLine with an id of -1,
     * An id of -1 indicates that this is a new PurchaseOrderLine.
     */
    public PurchaseOrderLine() {
        // Passes -1 as the id, which marks the line as not yet stored.
        this(-1L);
    }

    /**
     * @param id - the global id of the PurchaseOrderLine
     */
    public PurchaseOrderLine(long id) {
        super(id);
        // Runs after the superclass constructor has finished, so these defaults are what a freshly
        // built line holds.
        fillDefaultValues();
    }

    public PurchaseOrderHeader getPurchaseOrderHeader() {
        return purchaseOrderHeader;
    }

    public void setPurchaseOrderHeader(PurchaseOrderHeader purchaseOrderHeader) {
        this.purchaseOrderHeader = purchaseOrderHeader;
    }

    public Product getProduct(){
        return product;
    }

    public void setProduct(Product product){
        this.product = product;
    }
    public SizeDefinition getSizeDefinition(){
        return sizeDefinition;
    }
    public void setSizeDefinition(SizeDefinition sizeDefinition){
        this.sizeDefinition = sizeDefinition;
    }

    public String getExternalOrderNumber() {
        return externalOrderNumber;
    }

    public void setExternalOrderNumber(String externalOrderNumber) {
        this.externalOrderNumber = externalOrderNumber;
    }

    public Date getLastReceiveDate() {
        // Returns a new Date, so a caller that mutates the result cannot change the stored value.
        // A null stays null.
        return lastReceiveDate != null ? new Date(lastReceiveDate.getTime()) : null;
    }

    public void setLastReceiveDate(Date lastReceiveDate) {
        // Stores a copy of the argument, so later changes to the caller's Date do not reach the
        // line.
        this.lastReceiveDate = lastReceiveDate != null ? new Date(lastReceiveDate.getTime()) : null ;
    }

    public int getQuantityOrdered() {
        return quantityOrdered;
    }

    public void setQuantityOrdered(int quantityOrdered) {
        this.quantityOrdered = quantityOrdered;
    }

    public int getQuantityReceived() {
        return quantityReceived;
    }

    public void setQuantityReceived(int quantityReceived) {
        this.quantityReceived = quantityReceived;
    }

    public int getQuantityCancelled() {
        return quantityCancelled;
    }

    public void setQuantityCancelled(int quantityCancelled) {
        this.quantityCancelled = quantityCancelled;
    }

    public String getSupplierProductCode() {
        return supplierProductCode;
    }

    public void setSupplierProductCode(String supplierProductCode) {
        this.supplierProductCode = supplierProductCode;
    }

    public String getSupplierSizeCode() {
        return supplierSizeCode;
    }

    public void setSupplierSizeCode(String supplierSizeCode) {
        this.supplierSizeCode = supplierSizeCode;
    }

    public int getQuantityOrderedStock() {
        return quantityOrderedStock;
    }

    public void setQuantityOrderedStock(int quantityOrderedStock) {
        this.quantityOrderedStock = quantityOrderedStock;
    }

    public int getQuantityOrderedDirrectIssue(){
        return quantityOrderedDirrectIssue;
    }

    public void setQuantityOrderedDirrectIssue(int quantityOrderedDirrectIssue) {
        this.quantityOrderedDirrectIssue = quantityOrderedDirrectIssue;
    }

    public int getQuantityReceivedDirectIssue() {
        return quantityReceivedDirectIssue;
    }

    public void setQuantityReceivedDirectIssue(int quantityReceivedDirectIssue) {
        this.quantityReceivedDirectIssue = quantityReceivedDirectIssue;
    }

    public int getQuantityConfirmed() {
        return quantityConfirmed;
    }

    public void setQuantityConfirmed(int quantityConfirmed) {
        this.quantityConfirmed = quantityConfirmed;
    }

    public double getPurchasePrice() {
        return purchasePrice;
    }

    public void setPurchasePrice(double purchasePrice) {
        this.purchasePrice = purchasePrice;
    }

    public Date getConfirmedDate() {
        return confirmedDate != null ? new Date(confirmedDate.getTime()) : null;
    }

    public void setConfirmedDate(Date confirmedDate) {
        this.confirmedDate = confirmedDate != null ? new Date(confirmedDate.getTime()) : null;
    }

    public long getConfirmationUser_id() {
        return confirmationUser_id;
    }

    public void setConfirmationUser_id(long confirmationUser_id) {
        this.confirmationUser_id = confirmationUser_id;
    }

    public boolean isUniqueitem() {
		return uniqueitem;
	}

	public void setUniqueitem(boolean uniqueitem) {
		this.uniqueitem = uniqueitem;
	}

	/**
	 * The getter and setter are spelled TaxCode, while the field and the TAXCODE constant are
	 * spelled taxcode.
	 */
	public String getTaxCode() {
        return taxcode;
    }

    public void setTaxCode(String taxcode) {
        this.taxcode = taxcode;
    }

    /**
     * getTurnoverGroup and getTurnOverGroup read the same field, and the two setters write the
     * same field.
     */
    public TurnoverGroup getTurnoverGroup(){
        return turnOverGroup;
    }

    public void setTurnoverGroup(TurnoverGroup turnOverGroup){
        this.turnOverGroup = turnOverGroup;
    }

    public int getPacking(){
        return packing;
    }

    public void setPacking(int packing){
        this.packing = packing;
    }
    
    public Timestamp getFinExpDate() {
        // Copies through getTime(), which keeps millisecond precision only. Any nanoseconds finer
        // than a millisecond in the stored Timestamp are not carried into the copy.
        return finExpDate != null ? new Timestamp(finExpDate.getTime()) : null;
    }

    public void setFinExpDate(Timestamp finExpDate) {
        // Stores a copy made from the millisecond value, with the same precision limit as the
        // getter.
        this.finExpDate = finExpDate != null ? new Timestamp(finExpDate.getTime()) : null;
    }
    
    public long getFinExpQtyCancelled() {
       return finExpQtyCancelled; 
    }

    public void setFinExpQtyCancelled(long finExpQtyCancelled) {
        this.finExpQtyCancelled = finExpQtyCancelled;
    }

    public long getFinExpQtyOrdered() {
        return finExpQtyOrdered;
    }

    public void setFinExpQtyOrdered(long finExpQtyOrdered) {
        this.finExpQtyOrdered = finExpQtyOrdered;
    }

    public long getTotalPendingOrdersQty() {
        return totalpendingOrdersQty;
    }

    public void setTotalPendingOrdersQty(long totalpendingOrdersQty) {
        this.totalpendingOrdersQty=totalpendingOrdersQty;
    }

    /**
     * Resets the attributes to their defaults: null for objects and dates
     * (except the confirmed date, which gets the ABS max date), 0 for numbers,
     * empty string for codes, false for booleans and '\0' for the dbFlag.
     */
    @Override
    public void fillDefaultValues() {
        // Fields not assigned here, such as qualityGrade, received, outOfService,
        // prewashBySupplier, the modification slots, the supplier terms, the lists, lineNumber and
        // the reservation quantities, keep Java defaults on construction. They keep their current
        // values when this method is called again later.
        purchaseOrderHeader = null;
        product = null;
        sizeDefinition = null;
        externalOrderNumber = "";
        lastReceiveDate = null;
        quantityOrdered = 0;
        quantityReceived = 0;
        quantityCancelled = 0;
        supplierProductCode = "";
        supplierSizeCode = "";
        quantityOrderedStock = 0;
        quantityOrderedDirrectIssue = 0;
        quantityReceivedDirectIssue = 0;
        quantityConfirmed = 0;
        purchasePrice = 0;
        // The confirmed date gets the ABS max date instead of null, so getConfirmedDate on a new
        // line returns a non-null copy of that date.
        confirmedDate = ABSDateUtils.getABSMaxDate();
        confirmationUser_id = 0;
        uniqueitem = false;
        dbFlag = '\0';
        // The one number reset to -1 rather than 0.
        purchaseRequestID = -1L;
        remark = null;
        taxcode = null;
        turnOverGroup = null;
        packing = 0;
        finExpDate = null;
        finExpQtyCancelled=0;
        finExpQtyOrdered=0;
        marketSegment = null;
    }

    /**
     * Creates a copy of this PurchaseOrderLine.
     */
    @Override
    public PersistentObject makeCopy() {
        // The cast narrows the superclass copy to this type and throws ClassCastException if
        // super.makeCopy returns another subclass. The depth of the copy is whatever
        // super.makeCopy provides.
        return (PurchaseOrderLine)super.makeCopy();
    }


    /**
     * return a string representation of this object.
     *
     * @return the string containing a string representation of this object.
     */
    @Override
    public String toString(){
        // Referenced objects are printed as their ids, or "null", so their own toString is never
        // called. Dates, the tax code, the supplier terms and the reservation quantities are left
        // out of the text. With the default dbFlag of '\0', a NUL character appears in the string.
        String returnVal = "PurchaseOrderLine: ID=" + getID() +
            ",purchaseOrderHeader=" + ((purchaseOrderHeader == null) ? "null" : String.valueOf(purchaseOrderHeader.getID())) +
            ",product=" + ((product == null) ? "null" : String.valueOf(product.getID())) +
            ",sizeDefinition=" + ((sizeDefinition == null) ? "null" : String.valueOf(sizeDefinition.getID())) +
            ",externalOrderNumber=" + externalOrderNumber +
            ",quantityOrdered=" + quantityOrdered +
            ",quantityReceived=" + quantityReceived +
            ",quantityCancelled=" + quantityCancelled +
            ",supplierProductCode=" + supplierProductCode +
            ",supplierSizeCode=" + supplierSizeCode +
            ",quantityOrderedStock=" + quantityOrderedStock +
            ",quantityOrderedDirrectIssue=" + quantityOrderedDirrectIssue +
            ",quantityReceivedDirectIssue=" + quantityReceivedDirectIssue +
            ",quantityConfirmed=" + quantityConfirmed +
            ",purchasePrice=" + purchasePrice +
            ",confirmationUser_id=" + confirmationUser_id +
            ",uniqueitem=" + uniqueitem +
            ",dbFlag=" + dbFlag +
            ",remark=" + remark 
            ;
        return returnVal;
    }

    /**
     * @return the dbFlag.
     */
    @Override
    public char getDbFlag(){
        return dbFlag;
    }

    /**
     * @param dbFlag - the dbFlag to be set on this PersistentObject.
     */
    @Override
    public void setDbFlag (char dbFlag){
        this.dbFlag = dbFlag;
    }

    /**
     * Implementation of interface IPOActive
     * @return true if it is active
     */
    @Override
    public boolean isActive(){
        // A line is active while part of the order is still open. For example, ordered 10,
        // received 6 and cancelled 3 gives 10 > 9, so it is active; cancelling one more gives 10 >
        // 10, so it is not. The direct-issue quantities play no part here.
        return (quantityOrdered > (quantityReceived + quantityCancelled));
    }
    
     public boolean isIssueActive() {
        // Ignores cancellations. With ordered 10, received 6 and cancelled 4, isActive is false
        // but this method is still true.
        return (quantityOrdered > quantityReceived);

    }


    public void setPurchaseRequestID(long purchaseRequestID){
        this.purchaseRequestID = purchaseRequestID;
    }

    public long getPurchaseRequestID(){
        return purchaseRequestID;
    }
    
    public void setRemark(String remark){
        this.remark = remark;
    }

    public String getRemark(){
        return remark;
    }
    
     public void setQualityGrade(QualityGrade qualityGrade){
        this.qualityGrade = qualityGrade;
    }

    public QualityGrade getQualityGrade(){
        return qualityGrade;
    }

    //The transient dates are serialized as longs
    private synchronized void writeObject(ObjectOutputStream s)
            throws IOException {
        // Writes the non-transient fields first and then two longs in a fixed order: last receive
        // date, then confirmed date. The method is synchronized on the line, so setters on other
        // threads that also synchronize on it cannot interleave with the write.
        s.defaultWriteObject();

        s.writeLong(ABSDateUtils.fromDateToLong(lastReceiveDate));
        s.writeLong(ABSDateUtils.fromDateToLong(confirmedDate));
        
    }

    private void readObject(ObjectInputStream s) throws IOException, ClassNotFoundException  {
        s.defaultReadObject();
        // Reads the longs in the same order writeObject wrote them. Swapping either pair swaps the
        // two dates after deserialization.
        lastReceiveDate = ABSDateUtils.fromLongToDate(s.readLong());
        confirmedDate = ABSDateUtils.fromLongToDate(s.readLong());
    }

    public void setMarketSegment(MarketSegment marketSegment) {
        this.marketSegment = marketSegment;
    }

    /**
     * The list is raw-typed and is not copied. Elements are expected to be
     * PurchaseOrderLineDetail, but setAllPurchaseOrderLineDetail accepts any List.
     */
    public List getAllPurchaseOrderLineDetail() {
        return purchaseOrderLineDetailList;
    }

    public void setAllPurchaseOrderLineDetail(List purchaseOrderLineDetailList) {
        this.purchaseOrderLineDetailList = purchaseOrderLineDetailList;
    }
    
    public ArrayList<POLineConfirmation> getPoLineConfirmations(){
        return poLineConfirmations;
    }
    public void setPoLineConfirmations(ArrayList<POLineConfirmation>poLineConfirmations) {
        this.poLineConfirmations = poLineConfirmations;
    }

    public MarketSegment getMarketSegment() {
        return marketSegment;
    }

    public void setReceived(boolean received){
        this.received = received;
    }
    
    public boolean isReceived(){
        return received;
    }

    public void setOutOfService(boolean outOfService){
        this.outOfService = outOfService;
    }
    
    public boolean isOutOfService(){
        return outOfService;
    }
    
    public String getOutOfServiceRemark(){
        return outOfServiceRemark;
    }
    
    /**
     * Stores into outOfServiceRemark, which getOutOfServiceRemark reads, although the setter's
     * name says Restriction.
     */
    public void setOutOfServiceRestriction(String outOfServiceRemark){
        this.outOfServiceRemark = outOfServiceRemark;
    }
    
    public TurnoverGroup getTurnOverGroup(){
        return turnOverGroup;
    }
    
    public void setTurnOverGroup(TurnoverGroup turnOverGroup){
        this.turnOverGroup = turnOverGroup;
    }
    
    public int getPrewashBySupplier(){
        return prewashBySupplier;
    }
    
    public void setPrewashBySupplier(int prewashBySupplier){
        this.prewashBySupplier =  prewashBySupplier;
    }
    
    public Modification getModification1() {
        return modification1;
    }

    public void setModification1(Modification modification1) {
        this.modification1 = modification1;
    }

    public Modification getModification2() {
        return modification2;
    }

    public void setModification2(Modification modification2) {
        this.modification2 = modification2;
    }

    public Modification getModification3() {
        return modification3;
    }

    public void setModification3(Modification modification3) {
        this.modification3 = modification3;
    }

    public AggSupplierProductSize getAggSupplierProductSize(){
        return aggSupplierProductSize;
    }

    public void setAggSupplierProductSize(AggSupplierProductSize aggSupplierProductSize){
        this.aggSupplierProductSize = aggSupplierProductSize;
    }

    public AggSupplierOrderingTerms getSupplierOrderingTerms(){
        return supplierOrderingTerms;
    }

    public void setSupplierOrderingTerms(AggSupplierOrderingTerms supplierOrderingTerms){
        this.supplierOrderingTerms = supplierOrderingTerms;
    }

    public AggSupplierPriceTerms getSupplierPriceTerms(){
        return supplierPriceTerms;
    }

    public void setSupplierPriceTerms(AggSupplierPriceTerms supplierPriceTerms){
        this.supplierPriceTerms = supplierPriceTerms;
    }

    public int getSupplierDeliveryDays(){
        return supplierDeliveryDays;
    }

    public void setSupplierDeliveryDays(int supplierDeliveryDays){
        this.supplierDeliveryDays = supplierDeliveryDays;
    }

    public void setLineNumber(long lineNumber){
        this.lineNumber = lineNumber;
    }

    public long getLineNumber(){
        return lineNumber;
    }
    
    public long getQtyReservedNew() {
        return qtyReservedNew;
    }

    public void setQtyReservedNew(long qtyReservedNew) {
        this.qtyReservedNew = qtyReservedNew;
    }

    public long getQtyReservedUsed() {
        return qtyReservedUsed;
    }

    public void setQtyReservedUsed(long qtyReservedUsed) {
        this.qtyReservedUsed = qtyReservedUsed;
    }

}
