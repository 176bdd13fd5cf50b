/*
 * Bundles the inputs of one work-order operation into a serializable bean: a customer, a list of
 * ReplacementRenewal selections, reason codes, dates, delivery and approval flags, and references
 * to WearerEmployment, BusinessUnit and UniqueItem objects. Every constructor passes through
 * fillDefaultValues, so any field it names starts from a fixed default, several IDs at -1 and the
 * expected date at ABSDateUtils.getABSMaxDate(). The three Date fields and the Timestamp are
 * transient; writeObject and readObject carry them as longs after the default field data, in one
 * order both methods must share. All other state is plain get/set access with no checks.
 */
package obvatia.dto.garment;

import obvatia.bl.garment.ReasonCode;
import obvatia.bl.garment.ReplacementRenewal;
import obvatia.bl.garment.WearerEmployment;
import obvatia.bl.plant.BusinessUnit;
import obvatia.bl.scan.RagReason;
import obvatia.bl.scan.UniqueItem;
import obvatia.util.ABSDateUtils;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.sql.Date;
import java.sql.Timestamp;
import java.util.List;

public class DTOWoReplacement implements Serializable {

	/**
	 * Fixed at 1; changing it makes streams written with the old value fail to deserialize into
	 * this class.
	 */
	private static final long serialVersionUID = 1L;

	private long webServiceLogID;
	private boolean createFinishedThread;
	private String dlgCode;
	private long customerID;
	/**
	 * Held by reference: getSelections returns this same list, so changes made through it alter
	 * this object.
	 */
	private List<ReplacementRenewal> selections;
	private boolean test;
	private String customerReference;
	/**
	 * Transient, like requestedDate, expectedDate and externalTimestamp: default serialization
	 * skips all four, and writeObject and readObject carry them as longs instead.
	 */
	private transient Date orderedDate;
	private transient Date requestedDate;
	private ReasonCode reasonCode;
	private int deliverFrom;
	private boolean customerOwned;
	private boolean customerRelated;
	private int activateFlag;
	private boolean printWorkOrders;
	private String remark;
	private long stockroomID;
	private boolean isExpressOrder;
	private int difCircMethod;
	private long priorityID;
	private long workOrderReferenceNumberID;
	private boolean allowPhasedDelivery;
	private transient Date expectedDate;
	private WearerEmployment we;
	private BusinessUnit businessUnit;
	private ReasonCode reasonCodeFreeOfCharge;
	private RagReason ragReasonCode;
	private boolean tabUnique;
	private UniqueItem ui;
	private boolean modal;
	private long currentUniqueItemNonPoolID;
	private boolean ragAfterReplacement;
	private boolean fromOutscanSortBatch;
	private long specialGradeID;
	private boolean waitingForApproval;
	private long routeTransactionID;
	private long routeTransactionTypeID;
	
	/**
	 * Converted with the Timestamp pair fromTimestampToLong and fromLongToTimestamp, not the Date
	 * converters, so it comes back as a Timestamp.
	 */
	private transient Timestamp externalTimestamp;

	/**
	 * Delegates with all four leading values null, so the object holds only the fillDefaultValues
	 * defaults plus those nulls.
	 */
	public DTOWoReplacement() {
		this(null, null, null, null);
	}

	/**
	 * The four arguments are stored before fillDefaultValues runs; that method never touches these
	 * four fields, so they survive the reset.
	 */
	public DTOWoReplacement(String customerReference, Date orderedDate,
			Date requestedDate, ReasonCode reasonCode) {
		this.customerReference = customerReference;
		this.orderedDate = orderedDate;
		this.requestedDate = requestedDate;
		this.reasonCode = reasonCode;

		fillDefaultValues();
	}

	/**
	 * The chained call runs fillDefaultValues, which sets deliverFrom to 0 and both customer flags
	 * to false; the setters afterwards replace those defaults, so deliverFrom 2 ends as 2, not 0.
	 */
	public DTOWoReplacement(String reference, Date orderedDate,
			Date requestedDate, ReasonCode reasonCode, int deliverFrom,
			boolean customerOwned, boolean customerRelated) {
		this(reference, orderedDate, requestedDate, reasonCode);
		setDeliverFrom(deliverFrom);
		setCustomerOwned(customerOwned);
		setCustomerRelated(customerRelated);

	}

	public long getWebServiceLogID() {
		return webServiceLogID;
	}

	public void setWebServiceLogID(long webServiceLogID) {
		this.webServiceLogID = webServiceLogID;
	}

	public boolean isCreateFinishedThread() {
		return createFinishedThread;
	}

	public void setCreateFinishedThread(boolean createFinishedThread) {
		this.createFinishedThread = createFinishedThread;
	}

	public String getDlgCode() {
		return dlgCode;
	}

	public void setDlgCode(String dlgCode) {
		this.dlgCode = dlgCode;
	}

	public long getCustomerID() {
		return customerID;
	}

	public void setCustomerID(long customerID) {
		this.customerID = customerID;
	}

	public List<ReplacementRenewal> getSelections() {
		return selections;
	}

	public void setSelections(List<ReplacementRenewal> selections) {
		this.selections = selections;
	}

	public boolean isTest() {
		return test;
	}

	public void setTest(boolean test) {
		this.test = test;
	}

	public String getCustomerReference() {
		return customerReference;
	}

	public void setCustomerReference(String customerReference) {
		this.customerReference = customerReference;
	}

	public Date getOrderedDate() {
		return orderedDate;
	}

	public void setOrderedDate(Date orderedDate) {
		this.orderedDate = orderedDate;
	}

	public Date getRequestedDate() {
		return requestedDate;
	}

	public void setRequestedDate(Date requestedDate) {
		this.requestedDate = requestedDate;
	}

	public ReasonCode getReasonCode() {
		return reasonCode;
	}

	public void setReasonCode(ReasonCode reasonCode) {
		this.reasonCode = reasonCode;
	}

	public int getDeliverFrom() {
		return deliverFrom;
	}

	public void setDeliverFrom(int deliverFrom) {
		this.deliverFrom = deliverFrom;
	}

	public boolean isCustomerOwned() {
		return customerOwned;
	}

	public void setCustomerOwned(boolean customerOwned) {
		this.customerOwned = customerOwned;
	}

	public boolean isCustomerRelated() {
		return customerRelated;
	}

	public void setCustomerRelated(boolean customerRelated) {
		this.customerRelated = customerRelated;
	}

	public int getActivateFlag() {
		return activateFlag;
	}

	public void setActivateFlag(int activateFlag) {
		this.activateFlag = activateFlag;
	}

	public boolean isPrintWorkOrders() {
		return printWorkOrders;
	}

	public void setPrintWorkOrders(boolean printWorkOrders) {
		this.printWorkOrders = printWorkOrders;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public long getStockroomID() {
		return stockroomID;
	}

	public void setStockroomID(long stockroomID) {
		this.stockroomID = stockroomID;
	}

	public boolean isExpressOrder() {
		return isExpressOrder;
	}

	/**
	 * The parameter shares the field's name isExpressOrder and shadows it, so the this. prefix is
	 * what makes the assignment reach the field.
	 */
	public void setExpressOrder(boolean isExpressOrder) {
		this.isExpressOrder = isExpressOrder;
	}

	public int getDifCircMethod() {
		return difCircMethod;
	}

	public void setDifCircMethod(int difCircMethod) {
		this.difCircMethod = difCircMethod;
	}

	public long getPriorityID() {
		return priorityID;
	}

	public void setPriorityID(long priorityID) {
		this.priorityID = priorityID;
	}

	public long getWorkOrderReferenceNumberID() {
		return workOrderReferenceNumberID;
	}

	public void setWorkOrderReferenceNumberID(long workOrderReferenceNumberID) {
		this.workOrderReferenceNumberID = workOrderReferenceNumberID;
	}

	public boolean isAllowPhasedDelivery() {
		return allowPhasedDelivery;
	}

	public void setAllowPhasedDelivery(boolean allowPhasedDelivery) {
		this.allowPhasedDelivery = allowPhasedDelivery;
	}

	public Date getExpectedDate() {
		return expectedDate;
	}

	public void setExpectedDate(Date expectedDate) {
		this.expectedDate = expectedDate;
	}

	public WearerEmployment getWe() {
		return we;
	}

	public void setWe(WearerEmployment we) {
		this.we = we;
	}

	public BusinessUnit getBusinessUnit() {
		return businessUnit;
	}

	public void setBusinessUnit(BusinessUnit businessUnit) {
		this.businessUnit = businessUnit;
	}

	public ReasonCode getReasonCodeFreeOfCharge() {
		return reasonCodeFreeOfCharge;
	}

	public void setReasonCodeFreeOfCharge(ReasonCode reasonCodeFreeOfCharge) {
		this.reasonCodeFreeOfCharge = reasonCodeFreeOfCharge;
	}

	public RagReason getRagReasonCode() {
		return ragReasonCode;
	}

	public void setRagReasonCode(RagReason ragReasonCode) {
		this.ragReasonCode = ragReasonCode;
	}

	public boolean isTabUnique() {
		return tabUnique;
	}

	public void setTabUnique(boolean tabUnique) {
		this.tabUnique = tabUnique;
	}

	public UniqueItem getUi() {
		return ui;
	}

	public void setUi(UniqueItem ui) {
		this.ui = ui;
	}

	public boolean isModal() {
		return modal;
	}

	public void setModal(boolean modal) {
		this.modal = modal;
	}

	public long getCurrentUniqueItemNonPoolID() {
		return currentUniqueItemNonPoolID;
	}

	public void setCurrentUniqueItemNonPoolID(long currentUniqueItemNonPoolID) {
		this.currentUniqueItemNonPoolID = currentUniqueItemNonPoolID;
	}

	public Timestamp getExternalTimestamp() {
		return externalTimestamp;
	}

	public void setExternalTimestamp(Timestamp externalTimestamp) {
		this.externalTimestamp = externalTimestamp;
	}

	/**
	 * Sets the defaults every constructor relies on: customerID, stockroomID, priorityID,
	 * workOrderReferenceNumberID, currentUniqueItemNonPoolID and specialGradeID become -1, flags
	 * false, deliverFrom, activateFlag and difCircMethod 0, and references null. Fields it does
	 * not name keep their values: the four constructor arguments stay as given, while
	 * webServiceLogID, routeTransactionID, routeTransactionTypeID, ragAfterReplacement and
	 * fromOutscanSortBatch keep Java's own defaults of 0 and false.
	 */
	private void fillDefaultValues() {
		createFinishedThread = false;
		dlgCode = null;
		customerID = -1;
		selections = null;
		test = false;
		deliverFrom = 0;
		customerOwned = false;
		customerRelated = false;
		activateFlag = 0;
		printWorkOrders = false;
		remark = null;
		stockroomID = -1;
		isExpressOrder = false;
		difCircMethod = 0;
		priorityID = -1;
		workOrderReferenceNumberID = -1;
		allowPhasedDelivery = false;
		// Unlike orderedDate and requestedDate, which come from the constructor, the expected date
		// starts at the value of ABSDateUtils.getABSMaxDate() rather than being left unset.
		expectedDate = ABSDateUtils.getABSMaxDate();
		we = null;
		businessUnit = null;
		reasonCodeFreeOfCharge = null;
		ragReasonCode = null;
		tabUnique = false;
		ui = null;
		modal = false;
		currentUniqueItemNonPoolID = -1;
		specialGradeID = -1;
		waitingForApproval = false;
		externalTimestamp = null;
	}

	/**
	 * defaultWriteObject first writes every non-transient field, including selections,
	 * businessUnit and the other object references; then one long per transient value is appended.
	 * The stream holds these four longs without names, so their order (ordered, requested,
	 * expected, external timestamp) must match readObject exactly, or the dates would be restored
	 * into the wrong fields.
	 */
	private void writeObject(ObjectOutputStream s) throws IOException {
		s.defaultWriteObject();

		// Write/save additional fields
		s.writeLong(ABSDateUtils.fromDateToLong(orderedDate));
		s.writeLong(ABSDateUtils.fromDateToLong(requestedDate));
		s.writeLong(ABSDateUtils.fromDateToLong(expectedDate));
		s.writeLong(ABSDateUtils.fromTimestampToLong(externalTimestamp));

	}

	/**
	 * Mirrors writeObject: defaultReadObject restores the non-transient fields, then the four
	 * longs are read back in the same order and converted to the three dates and the timestamp.
	 * Deserialization does not run this class's constructors, so fillDefaultValues is not applied
	 * and every field takes its value from the stream alone.
	 */
	private void readObject(ObjectInputStream s) throws IOException,
			ClassNotFoundException {
		s.defaultReadObject();

		// Read/restore additional fields
		orderedDate = ABSDateUtils.fromLongToDate(s.readLong());
		requestedDate = ABSDateUtils.fromLongToDate(s.readLong());
		expectedDate = ABSDateUtils.fromLongToDate(s.readLong());
		externalTimestamp = ABSDateUtils.fromLongToTimestamp(s.readLong());
	}

	public void setRagAfterReplacement(boolean ragAfterReplacement) {
		this.ragAfterReplacement = ragAfterReplacement;
	}

	public boolean isRagAfterReplacement() {
		return ragAfterReplacement;
	}

	public boolean isFromOutscanSortBatch() {
		return fromOutscanSortBatch;
	}

	public void setFromOutscanSortBatch(boolean fromOutscanSortBatch) {
		this.fromOutscanSortBatch = fromOutscanSortBatch;
	}

	public void setSpecialGradeID(long specialGradeID) {
		this.specialGradeID = specialGradeID;
	}

	public long getSpecialGradeID() {
		return specialGradeID;
	}

	public boolean isWaitingForApproval() {
		return waitingForApproval;
	}

	public void setWaitingForApproval(boolean waitingForApproval) {
		this.waitingForApproval = waitingForApproval;
	}

	public long getRouteTransactionID() {
		return routeTransactionID;
	}

	public void setRouteTransactionID(long routeTransactionID) {
		this.routeTransactionID = routeTransactionID;
	}

	public long getRouteTransactionTypeID() {
		return routeTransactionTypeID;
	}

	public void setRouteTransactionTypeID(long routeTransactionTypeID) {
		this.routeTransactionTypeID = routeTransactionTypeID;
	}

}
