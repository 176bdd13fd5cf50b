/*
 * Holds one purchase order under a contract: its number, dates, value, invoiced amount, warning
 * thresholds, close rule, business unit and the child lists of invoice line types, customers and
 * lines. The getters and setters store and return values as given, with no checks. The two
 * java.sql.Date fields are transient and travel through custom writeObject and readObject as
 * longs, in a fixed order. makeCopy starts from the superclass copy and then clears the fields
 * that belong only to the source order.
 */
package obvatia.bl.contract;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;
import obvatia.bl.billing.InvoiceLineType;
import obvatia.bl.plant.BusinessUnit;
import obvatia.dto.contract.DTOContractPurchaseOrderCustomer;
import obvatia.util.ABSDateUtils;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.sql.Date;
import java.util.List;

public class ContractPurchaseOrder extends PersistentObject implements IPOChild {

	/**
	 * Public string keys; any code that looks one up by its value depends on the exact string, so
	 * changing a value changes the key itself, not just the constant.
	 */
	public static final String FILTER_ON_CUST_ACTIVITIES = "FILTER_ON_CUST_ACTIVITIES";
	public static final String FILTER_ON_CONTRACT_STARTDATE = "FILTER_ON_CONTRACT_STARTDATE";
	public static final String FILTER_ON_CONTRACT_ENDDATE = "FILTER_ON_CONTRACT_ENDDATE";
	public static final String FILTER_ON_OPEN_CONTRACT_PO = "FILTER_ON_OPEN_CONTRACT_PO";
	public static final String FILTER_ON_INVOICELINETYPE = "FILTER_ON_FILTER_ON_INVOICELINETYPE";	
	public static final String CONTRACT_ID = "CONTRACT_ID";
	public static final String FILTER_ON_SIZEDEF = "FILTER_ON_SIZEDEF";
	public static final String FILTER_ON_FINISHINGMETHOD = "FILTER_ON_FINISHINGMETHOD";
	public static final String FILTER_ON_CONTRACT_PRODUCT = "FILTER_ON_CONTRACT_PRODUCT";
	public static final String FILTER_ON_CONTRACT_PRODUCT_DATEACTIVE = "FILTER_ON_CONTRACT_PRODUCT_DATEACTIVE";
	public static final String FILTER_ON_CONTRACT_PRODUCT_DATEINACTIVE = "FILTER_ON_CONTRACT_PRODUCT_DATEINACTIVE";
	public static final String PURCHASE_ORDER_NUMBER = "PURCHASE_ORDER_NUMBER";
	public static final String VALUE = "VALUE";
	public static final String FILTER_ON_EST_WEEKS_REMAINING = "FILTER_ON_EST_WEEKS_REMAINING";
	public static final String FILTER_ON_PERCENTAGE_REMAINING = "FILTER_ON_PERCENTAGE_REMAINING";
	public static final String FILTER_ON_EXPIRES_IN = "FILTER_ON_EXPIRES_IN";
	/**
	 * Values for closeAction; setCloseAction stores any int, so a value outside 0 to 2 is kept as
	 * it is.
	 */
	public static final int CLOSE_ACTION_CLOSE_WHEN_VALUE_IS_REACHED = 0;
	public static final int CLOSE_ACTION_CONTINUE_UNTIL_EXPIRED = 1;
	public static final int CLOSE_ACTION_CONTINUE_UNTIL_EXPIRED_OR_PERCENTAGE_IS_REACHED = 2;
	private Contract contract;
	private String purchaseOrderNumber;
	/**
	 * Transient, so default serialization skips both dates; writeObject and readObject carry them
	 * instead.
	 */
	private transient Date startDate;
	private transient Date expirationDate;
	private double value;
	private double invoicedAmount;
	private double warnPercentage;
	private int warnDays;
	private int closeAction;
	private boolean invoiceLineTypesPerPo;
	private BusinessUnit businessUnit;
	private char dbFlag;
	private List<InvoiceLineType> contractPOInvoiceLineTypes;
	private List<DTOContractPurchaseOrderCustomer> contractPOCustomers;
	/**
	 * Raw List with no element type, so its elements come back typed as Object.
	 */
	private List contractPurchaseOrderLines;
	private double maxPercentage;
	private boolean isSingleCustomerPO;
	private boolean replacePONumber;
	private long oldContractPurchaseOrderID;
	private long estimatedWeeksRemaining;
	
	public ContractPurchaseOrder(long id) {
		super(id);
	}

	public ContractPurchaseOrder() {
		this(-1);
	}

	@Override
	public void fillDefaultValues() {
    	// Resets every field except dbFlag and contractPurchaseOrderLines, which keep their
    	// current values; closeAction falls back to close-when-value-reached (0) and maxPercentage
    	// to 100.0.
    	this.contract = null;
	    this.purchaseOrderNumber = null;
	    this.startDate = null;
	    this.expirationDate = null;
	    this.value = 0.0;
	    this.invoicedAmount = 0.0;
	    this.warnPercentage = 0.0;
	    this.warnDays = 0;
	    this.closeAction = CLOSE_ACTION_CLOSE_WHEN_VALUE_IS_REACHED;
	    this.invoiceLineTypesPerPo = false;
	    this.businessUnit = null;
	    this.contractPOInvoiceLineTypes = null;
	    this.replacePONumber = false;
	    this.oldContractPurchaseOrderID = -999;
	    this.contractPOCustomers = null;
	    this.maxPercentage = 100.0;
	    this.isSingleCustomerPO = false;
	    this.estimatedWeeksRemaining = 0;
	}

	/**
	 * Writes the non-transient fields first, then startDate and then expirationDate, each turned
	 * into a long by ABSDateUtils; readObject must read the two longs in this same order, or the
	 * dates come back swapped.
	 */
	private synchronized void writeObject(ObjectOutputStream s) throws IOException {
		s.defaultWriteObject();
		s.writeLong(ABSDateUtils.fromDateToLong(this.startDate));
		s.writeLong(ABSDateUtils.fromDateToLong(this.expirationDate));
	}

	private void readObject(ObjectInputStream s)
	throws IOException, ClassNotFoundException {
		// defaultReadObject must run first so the stream is positioned at the two longs written
		// after the default fields.
		s.defaultReadObject();
		this.startDate = ABSDateUtils.fromLongToDate(s.readLong());
		this.expirationDate = ABSDateUtils.fromLongToDate(s.readLong());
	}

	public void setContract(Contract contract) {
		this.contract = contract;
	}

	public Contract getContract() {
		return this.contract;
	}

	public void setPurchaseOrderNumber(String purchaseOrderNumber) {
		this.purchaseOrderNumber = purchaseOrderNumber;
	}

	public String getPurchaseOrderNumber() {
		return this.purchaseOrderNumber;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public Date getStartDate() {
		return this.startDate;
	}

	public void setExpirationDate(Date expirationDate) {
		this.expirationDate = expirationDate;
	}

	public Date getExpirationDate() {
		return this.expirationDate;
	}

	public void setValue(double value) {
		this.value = value;
	}

	public double getValue() {
		return this.value;
	}

	public void setInvoicedAmount(double invoicedAmount) {
		this.invoicedAmount = invoicedAmount;
	}

	public double getInvoicedAmount() {
		return this.invoicedAmount;
	}

	public void setWarnPercentage(double warnPercentage) {
		this.warnPercentage = warnPercentage;
	}

	public double getWarnPercentage() {
		return this.warnPercentage;
	}

	public void setWarnDays(int warnDays) {
		this.warnDays = warnDays;
	}

	public int getWarnDays() {
		return this.warnDays;
	}

	public void setCloseAction(int closeAction) {
		this.closeAction = closeAction;
	}

	public int getCloseAction() {
		return this.closeAction;
	}

	public void setInvoiceLineTypesPerPo(boolean invoiceLineTypesPerPo) {
		this.invoiceLineTypesPerPo = invoiceLineTypesPerPo;
	}

	public boolean isInvoiceLineTypesPerPo() {
		return this.invoiceLineTypesPerPo;
	}

	public void setBusinessUnit(BusinessUnit businessUnit) {
		this.businessUnit = businessUnit;
	}

	public BusinessUnit getBusinessUnit() {
		return this.businessUnit;
	}

	@Override
	public char getDbFlag() {
		return this.dbFlag;
	}

	@Override
	public void setDbFlag(char dbFlag) {
		this.dbFlag = dbFlag;
	}

	/**
	 * Keeps the list reference passed in, without copying it; the other list setters do the same,
	 * so later changes to the caller's list show here.
	 */
	public void setContractPOInvoiceLineTypes(List<InvoiceLineType> contractPOInvoiceLineTypes) {
		this.contractPOInvoiceLineTypes = contractPOInvoiceLineTypes;
	}

	public List<InvoiceLineType> getContractPOInvoiceLineTypes() {
		return this.contractPOInvoiceLineTypes;
	}

	public void setReplacePONumber(boolean replacePONumber) {
		this.replacePONumber = replacePONumber;
	}

	public boolean isReplacePONumber() {
		return this.replacePONumber;
	}

	public void setOldContractPurchaseOrderID(long oldContractPurchaseOrderID) {
		this.oldContractPurchaseOrderID = oldContractPurchaseOrderID;
	}

	public long getOldContractPurchaseOrderID() {
		return this.oldContractPurchaseOrderID;
	}

	public void setContractPOCustomers(List<DTOContractPurchaseOrderCustomer> contractPOCustomers) {
		this.contractPOCustomers = contractPOCustomers;
	}

	public List<DTOContractPurchaseOrderCustomer> getContractPOCustomers() {
		return this.contractPOCustomers;
	}

	public void setMaxPercentage(double maxPercentage) {
		this.maxPercentage = maxPercentage;
	}

	public double getMaxPercentage() {
		return this.maxPercentage;
	}

	public void setContractPurchaseOrderLines(List contractPurchaseOrderLines) {
		this.contractPurchaseOrderLines = contractPurchaseOrderLines;
	}

	public List getContractPurchaseOrderLines() {
		return this.contractPurchaseOrderLines;
	}

	/**
	 * This flag also decides whether makeCopy keeps the customer list.
	 */
	public boolean isSingleCustomerPO() {
		return isSingleCustomerPO;
	}

	public void setSingleCustomerPO(boolean isSingleCustomerPO) {
		this.isSingleCustomerPO = isSingleCustomerPO;
	}

	public long getEstimatedWeeksRemaining() {
		return estimatedWeeksRemaining;
	}

	public void setEstimatedWeeksRemaining(long estimatedWeeksRemaining) {
		this.estimatedWeeksRemaining = estimatedWeeksRemaining;
	}

	@Override
	public PersistentObject makeCopy() {
		// Fields not reset below, such as contract, value, dates, warning settings and close rule,
		// stay as super.makeCopy left them.
		ContractPurchaseOrder obj = (ContractPurchaseOrder) super.makeCopy();
		// The copy gets an empty, non-null purchase order number.
		obj.setPurchaseOrderNumber("");
		// The customer list survives only for a single-customer order. Example: isSingleCustomerPO
		// false gives a copy with contractPOCustomers null.
		if(!obj.isSingleCustomerPO()) {
			obj.setContractPOCustomers(null);
		}
		// Per-order invoice line types, the order lines and the invoiced amount start fresh, so
		// the copy begins with 0.0 invoiced against whatever value it carries.
		obj.setInvoiceLineTypesPerPo(false);
		obj.setContractPOInvoiceLineTypes(null);
		obj.setContractPurchaseOrderLines(null);
		obj.setInvoicedAmount(0.0);
		return obj;
	}

}
