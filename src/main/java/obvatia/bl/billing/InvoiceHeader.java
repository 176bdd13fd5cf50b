/*
 * Carries one invoice header with its customer, debtor, address, dates, status, lines, totals,
 * flags and reference data, as a PersistentObject and IPOChild. The no-argument constructor starts
 * it as an unsettled invoice note with an empty InvoiceFrequency, while the ID constructor leaves
 * status and frequency null. Many values come twice, as a business object and a DTO (customer and
 * dtoCustomer, debtor and dtoDebtor, cluster and dtoCluster); each accessor touches only its own
 * field and none copies across. Totals such as sumInvoiceLineAmounts are stored values, not
 * computed from the lines.
 */
package obvatia.bl.billing;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;
import obvatia.bl.customer.Address;
import obvatia.bl.customer.Cluster;
import obvatia.bl.customer.ContactPerson;
import obvatia.bl.customer.CostCenter;
import obvatia.bl.customer.CostCenterGroup;
import obvatia.bl.customer.Currency;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.Debtor;
import obvatia.bl.customer.Language;
import obvatia.bl.delivery.RouteStop;
import obvatia.bl.delivery.Status;
import obvatia.bl.garment.ReasonCode;
import obvatia.bl.plant.BusinessUnit;
import obvatia.dto.DTOCodeDesc;
import obvatia.dto.billing.DTOInvoiceHeader;
import obvatia.dto.billing.DTORouteStop;
import obvatia.dto.contract.DTOContractPONumber;
import obvatia.dto.customer.DTOCustomer;
import obvatia.dto.customer.DTODebtor;
import obvatia.dto.delivery.DTOReasonCode;

import java.sql.Date;
import java.sql.Timestamp;
import java.util.List;

/** Invoice or credit note of a customer, with its lines and totals. */
public class InvoiceHeader extends PersistentObject implements IPOChild {

	/**
	 * Invoiced customer, held apart from billToCustomer and from the plain ID in delToCustomerID.
	 */
	private Customer customer;
	/**
	 * Read-only here; dtoDebtor is its separately settable DTO form.
	 */
	private Debtor debtor;
	/**
	 * A separately settable reference; nothing in this class links it back to this header.
	 */
	private InvoiceHeaderClient invoiceHeaderClient;
	private DTOCustomer dtoCustomer;
	/**
	 * Zero until set, as neither constructor assigns it.
	 */
	private long invoiceNumber;
	private DTODebtor dtoDebtor;
	/**
	 * Int code stored with no range check; documentType is a separate int.
	 */
	private int invoiceType;
	/**
	 * Read-only here; houseNumber and houseNumberExt are separate fields, not taken from this
	 * address.
	 */
	private Address address;
	private Currency currency;
	private Date invoiceDate;
	/**
	 * Set by the no-argument constructor only; after new InvoiceHeader(id) it is null until
	 * setStatus is called.
	 */
	private Status status;
	private RouteControl routeControl;
	private String purchaseOrder;
	private BusinessUnit invoiceBusinessUnit;
	/**
	 * Only a numeric ID, not a header reference, and read-only here; splitLevel beside it has a
	 * setter.
	 */
	private long parentInvoiceHeaderID;
	private int splitLevel;
	private ReasonCode adjustmentReason;
	private DTOCodeDesc dtoInvBU;
	/**
	 * Null until setInvoiceLines; the getter returns the stored list itself, so a caller's changes
	 * to it show up here.
	 */
	private List<InvoiceLine> invoiceLines;
	private int emailStatus;
	/**
	 * Settable amount kept apart from paidAmount and cashCollected; no relation between them is
	 * enforced here.
	 */
	private double payThisAmount;
	/**
	 * No setter exists; only the no-argument constructor assigns it in this class.
	 */
	private InvoiceFrequency invoiceFrequency;
	private DTOReasonCode dtoAdjustmentReason;
	private Cluster cluster;
	private Timestamp creationTimestamp;
	/**
	 * Another InvoiceHeader, read-only here; dtoCreditedInvoiceHeader holds a DTO form in its own
	 * field.
	 */
	private InvoiceHeader creditedInvoiceHeader;
	private int documentType;
	private String internalRemark;
	/**
	 * An Integer, so it may be null; callers must check before unboxing.
	 */
	private Integer invoiceCopies;
	/**
	 * Due date and print date are read-only here, while the invoice date has a setter.
	 */
	private Date paymentTermsDueDate;
	private Date printDate;
	private int taxStatus;
	private ContactPerson contactPerson;
	private double cashCollected;
	private CostCenter costCenter;
	private DTOCodeDesc dtoCluster;
	/**
	 * Typed RouteControl like routeControl, yet a separate field with its own getter and no
	 * setter.
	 */
	private RouteControl dtoRouteControl;
	private long houseNumber;
	private String houseNumberExt;
	/**
	 * Next period start, end and week count have independent setters; nothing here derives one
	 * from the others, such as an end date from the start plus the weeks.
	 */
	private Date nextPeriodStartDate;
	/**
	 * A Double, unlike the other amounts, so null is possible and distinct from 0.
	 */
	private Double paidAmount;
	private Language printingLanguage;
	/**
	 * An int, not a boolean; setShowOnWeb stores any value, and the user ID and timestamp beside
	 * it are set by separate calls.
	 */
	private int showOnWeb;
	private int containResidentialService;
	private DTORouteStop dtoRouteStop;
	private String dummyPurchaseOrder;
	private String formLayoutCode;
	private String invoiceComments;
	private double preBilledAmount;
	private int realCollectionType;
	private String splitUpCode;
	/**
	 * Stored total, read-only here; nothing in this class recomputes it from invoiceLines, so it
	 * can differ from the list after setInvoiceLines.
	 */
	private double sumInvoiceLineAmounts;
	private double totalAmountExclVAT;
	/**
	 * Holds the char zero value until setDbFlag is called.
	 */
	private char dbFlag;
	private List<DTOContractPONumber> contractPOList;
	private CostCenterGroup costCenterGroup;
	/**
	 * The amount limit is settable while creditLimitPerc is read-only; neither is derived from the
	 * other here.
	 */
	private double creditLimitAmount;
	/**
	 * Start and end month, week and year are plain ints with setters; nothing here checks them
	 * against startDate and endDate.
	 */
	private int endMonth;
	private int endWeek;
	private InvoiceHeaderReason invoiceHeaderReason;
	private InvoiceLineExcessAmount invoicelineExcess;
	private RouteStop routeStop;
	private int settlementRejectReason;
	private int startMonth;
	private int startWeek;
	private boolean convertedFromLegacy;
	private long creationSystemUserID;
	private double creditLimitPerc;
	private int credited;
	private Date endDate;
	private int endYear;
	/**
	 * Error text and the exception field are both read-only here.
	 */
	private String error;
	private long finalizationSystemUserID;
	/**
	 * Finalization user ID and timestamp are read-only; no method of this class records them.
	 */
	private Timestamp finalizationTimestamp;
	private Date nextPeriodEndDate;
	private int nextPeriodNoWeeks;
	/**
	 * Read-only, while realCollectionType has a setter; the two are not kept in step here.
	 */
	private int originalCollectionType;
	private Date originalInvoiceDate;
	private int sendInvoiceByExtraInfo;
	private long showOnWebSystemUserId;
	private Timestamp showOnWebTimestamp;
	private String splitUpDesc;
	private Date startDate;
	private int startYear;
	/**
	 * Minus and plus adjustments are separate settable totals; this class neither nets them nor
	 * adds them to the line sum.
	 */
	private double totalMinusAdjustment;
	private double totalPlusAdjustment;
	private double underUseAmount;
	private boolean addtoConsolidatedInv;
	/**
	 * The flags anyMissingPrice, exported and special have getters only, so they cannot be changed
	 * through this class.
	 */
	private boolean anyMissingPrice;
	private boolean exported;
	private boolean special;
	private DTOInvoiceHeader dtoCreditedInvoiceHeader;
	private long delToCustomerID;
	private String emailAddress;
	private Exception exception;
	private double paymentDiscount;
	/**
	 * Read-only and stored apart from sumInvoiceLineAmounts; nothing here checks that it stays
	 * within that total.
	 */
	private double sumInvoiceLineAmountWithoutPO;
	private double sumInvoiceLineTotalTaxAmounts;
	/**
	 * The contract code can be read and written, while the contract start and end dates have
	 * setters only.
	 */
	private String contractCode;
	private Date contractEndDate;
	private Date contractStartDate;
	/**
	 * A Stop, distinct from the RouteStop in routeStop; each has its own getter and setter.
	 */
	private Stop stop;
	private String chainCode;
	private Date dummyPaymentDate;
	private String dummyPaymentReference;
	private Date externalPrintDate;
	private String invoiceSeries;
	/**
	 * Master account number and search name are read-only values held beside the customer
	 * reference.
	 */
	private long masterAccountNumber;
	private String masterAccountSearchName;
	private int paymentDiscountDays;
	private double roundingAmount;
	/**
	 * Sales and service employee names and numbers are read-only here and not tied to any employee
	 * object.
	 */
	private String salesEmployeeName;
	private long salesEmployeeNumber;
	private String serviceEmployeeName;
	private long serviceEmployeeNumber;
	private boolean noSignatureFromRA;
	/**
	 * Read-only bill-to customer, separate from customer.
	 */
	private Customer billToCustomer;

	/** A new header: unsettled (the server stores the status of this type and code), direct. */
	public InvoiceHeader() {
		// Delegates to the ID constructor with -1 first, as Java requires, so status and frequency
		// are built after PersistentObject is set up.
		this(-1L);
		// Example: new InvoiceHeader() gives a status of type TYPE_INVOICENOTE with code
		// INVOICE_UNSETTLED; new InvoiceHeader(7) gives null, so getStatus().getCode() would throw
		// NullPointerException.
		status = new Status();
		status.setStatusType(Status.TYPE_INVOICENOTE);
		status.setCode(Status.INVOICE_UNSETTLED);
		invoiceFrequency = new InvoiceFrequency();
	}

	public InvoiceHeader(long id) {
		// Sets only the ID; every field, including status and invoiceFrequency, stays at its Java
		// default.
		super(id);
	}

	/** The route stop if it came with the header; a copy on the client has nothing to load, so load changes nothing. */
	public RouteStop getRouteStop(boolean load) {
		return routeStop;
	}

	/** The route control if it came with the header, as getRouteStop(boolean). */
	public RouteControl getRouteControl(boolean load) {
		return routeControl;
	}

	/** The credited invoice header if it came with the header, as getRouteStop(boolean). */
	public InvoiceHeader getCreditedInvoiceHeader(boolean load) {
		return creditedInvoiceHeader;
	}

	public Customer getCustomer() {
		return customer;
	}

	/**
	 * Replaces only this field; dtoCustomer and billToCustomer keep their values.
	 */
	public void setCustomer(Customer customer) {
		this.customer = customer;
	}

	public Debtor getDebtor() {
		return debtor;
	}

	public InvoiceHeaderClient getInvoiceHeaderClient() {
		return invoiceHeaderClient;
	}

	public void setInvoiceHeaderClient(InvoiceHeaderClient invoiceHeaderClient) {
		this.invoiceHeaderClient = invoiceHeaderClient;
	}

	public DTOCustomer getDTOCustomer() {
		return dtoCustomer;
	}

	public void setDTOCustomer(DTOCustomer dtoCustomer) {
		this.dtoCustomer = dtoCustomer;
	}

	public long getInvoiceNumber() {
		return invoiceNumber;
	}

	public void setInvoiceNumber(long invoiceNumber) {
		this.invoiceNumber = invoiceNumber;
	}

	public DTODebtor getDTODebtor() {
		return dtoDebtor;
	}

	public void setDTODebtor(DTODebtor dtoDebtor) {
		this.dtoDebtor = dtoDebtor;
	}

	public int getInvoiceType() {
		return invoiceType;
	}

	public void setInvoiceType(int invoiceType) {
		this.invoiceType = invoiceType;
	}

	public Address getAddress() {
		return address;
	}

	public Currency getCurrency() {
		return currency;
	}

	public void setCurrency(Currency currency) {
		this.currency = currency;
	}

	public Date getInvoiceDate() {
		return invoiceDate;
	}

	public void setInvoiceDate(Date invoiceDate) {
		this.invoiceDate = invoiceDate;
	}

	public Status getStatus() {
		return status;
	}

	/**
	 * Replaces the object the constructor built; null is accepted and later getStatus() callers
	 * then get null.
	 */
	public void setStatus(Status status) {
		this.status = status;
	}

	/**
	 * Same field as getRouteControl(boolean); getDTORouteControl reads a different one.
	 */
	public RouteControl getRouteControl() {
		return routeControl;
	}

	public void setRouteControl(RouteControl routeControl) {
		this.routeControl = routeControl;
	}

	public String getPurchaseOrder() {
		return purchaseOrder;
	}

	public void setPurchaseOrder(String purchaseOrder) {
		this.purchaseOrder = purchaseOrder;
	}

	public BusinessUnit getInvoiceBusinessUnit() {
		return invoiceBusinessUnit;
	}

	public void setInvoiceBusinessUnit(BusinessUnit invoiceBusinessUnit) {
		this.invoiceBusinessUnit = invoiceBusinessUnit;
	}

	public long getParentInvoiceHeaderID() {
		return parentInvoiceHeaderID;
	}

	public int getSplitLevel() {
		return splitLevel;
	}

	/**
	 * Any int is stored; parentInvoiceHeaderID is not touched.
	 */
	public void setSplitLevel(int splitLevel) {
		this.splitLevel = splitLevel;
	}

	public ReasonCode getAdjustmentReason() {
		return adjustmentReason;
	}

	public DTOCodeDesc getDTOInvBU() {
		return dtoInvBU;
	}

	public void setDTOInvBU(DTOCodeDesc dtoInvBU) {
		this.dtoInvBU = dtoInvBU;
	}

	public List<InvoiceLine> getInvoiceLines() {
		return invoiceLines;
	}

	/**
	 * Keeps the given list, not a copy, and does not update sumInvoiceLineAmounts or other totals.
	 */
	public void setInvoiceLines(List<InvoiceLine> invoiceLines) {
		this.invoiceLines = invoiceLines;
	}

	public int getEmailStatus() {
		return emailStatus;
	}

	public void setEmailStatus(int emailStatus) {
		this.emailStatus = emailStatus;
	}

	public double getPayThisAmount() {
		return payThisAmount;
	}

	public void setPayThisAmount(double payThisAmount) {
		this.payThisAmount = payThisAmount;
	}

	public InvoiceFrequency getInvoiceFrequency() {
		return invoiceFrequency;
	}

	public DTOReasonCode getDTOAdjustmentReason() {
		return dtoAdjustmentReason;
	}

	public void setDTOAdjustmentReason(DTOReasonCode dtoAdjustmentReason) {
		this.dtoAdjustmentReason = dtoAdjustmentReason;
	}

	public Cluster getCluster() {
		return cluster;
	}

	public Timestamp getCreationTimestamp() {
		return creationTimestamp;
	}

	/**
	 * Returns the same field as getCreditedInvoiceHeader(boolean).
	 */
	public InvoiceHeader getCreditedInvoiceHeader() {
		return creditedInvoiceHeader;
	}

	public int getDocumentType() {
		return documentType;
	}

	public void setDocumentType(int documentType) {
		this.documentType = documentType;
	}

	public String getInternalRemark() {
		return internalRemark;
	}

	public void setInternalRemark(String internalRemark) {
		this.internalRemark = internalRemark;
	}

	public Integer getInvoiceCopies() {
		return invoiceCopies;
	}

	public Date getPaymentTermsDueDate() {
		return paymentTermsDueDate;
	}

	public Date getPrintDate() {
		return printDate;
	}

	public int getTaxStatus() {
		return taxStatus;
	}

	public void setTaxStatus(int taxStatus) {
		this.taxStatus = taxStatus;
	}

	public ContactPerson getContactPerson() {
		return contactPerson;
	}

	public double getCashCollected() {
		return cashCollected;
	}

	/**
	 * Stored with no link to paidAmount or payThisAmount.
	 */
	public void setCashCollected(double cashCollected) {
		this.cashCollected = cashCollected;
	}

	public CostCenter getCostCenter() {
		return costCenter;
	}

	public void setCostCenter(CostCenter costCenter) {
		this.costCenter = costCenter;
	}

	public DTOCodeDesc getDTOCluster() {
		return dtoCluster;
	}

	public void setDTOCluster(DTOCodeDesc dtoCluster) {
		this.dtoCluster = dtoCluster;
	}

	public RouteControl getDTORouteControl() {
		return dtoRouteControl;
	}

	public long getHouseNumber() {
		return houseNumber;
	}

	public String getHouseNumberExt() {
		return houseNumberExt;
	}

	public Date getNextPeriodStartDate() {
		return nextPeriodStartDate;
	}

	public void setNextPeriodStartDate(Date nextPeriodStartDate) {
		this.nextPeriodStartDate = nextPeriodStartDate;
	}

	public Double getPaidAmount() {
		return paidAmount;
	}

	/**
	 * Null is stored as is, keeping it apart from 0.0.
	 */
	public void setPaidAmount(Double paidAmount) {
		this.paidAmount = paidAmount;
	}

	public Language getPrintingLanguage() {
		return printingLanguage;
	}

	public int getShowOnWeb() {
		return showOnWeb;
	}

	public void setShowOnWeb(int showOnWeb) {
		this.showOnWeb = showOnWeb;
	}

	public int getContainResidentialService() {
		return containResidentialService;
	}

	public DTORouteStop getDTORouteStop() {
		return dtoRouteStop;
	}

	public String getDummyPurchaseOrder() {
		return dummyPurchaseOrder;
	}

	public void setDummyPurchaseOrder(String dummyPurchaseOrder) {
		this.dummyPurchaseOrder = dummyPurchaseOrder;
	}

	public String getFormLayoutCode() {
		return formLayoutCode;
	}

	public String getInvoiceComments() {
		return invoiceComments;
	}

	public void setInvoiceComments(String invoiceComments) {
		this.invoiceComments = invoiceComments;
	}

	public double getPreBilledAmount() {
		return preBilledAmount;
	}

	public void setPreBilledAmount(double preBilledAmount) {
		this.preBilledAmount = preBilledAmount;
	}

	public int getRealCollectionType() {
		return realCollectionType;
	}

	public void setRealCollectionType(int realCollectionType) {
		this.realCollectionType = realCollectionType;
	}

	public String getSplitUpCode() {
		return splitUpCode;
	}

	public void setSplitUpCode(String splitUpCode) {
		this.splitUpCode = splitUpCode;
	}

	public double getSumInvoiceLineAmounts() {
		return sumInvoiceLineAmounts;
	}

	public double getTotalAmountExclVAT() {
		return totalAmountExclVAT;
	}

	/**
	 * Stored as given; not checked against sumInvoiceLineAmounts or the tax total.
	 */
	public void setTotalAmountExclVAT(double totalAmountExclVAT) {
		this.totalAmountExclVAT = totalAmountExclVAT;
	}

	public char getDbFlag() {
		return dbFlag;
	}

	public void setDbFlag(char dbFlag) {
		this.dbFlag = dbFlag;
	}

	public List<DTOContractPONumber> getContractPOList() {
		return contractPOList;
	}

	public CostCenterGroup getCostCenterGroup() {
		return costCenterGroup;
	}

	public void setCostCenterGroup(CostCenterGroup costCenterGroup) {
		this.costCenterGroup = costCenterGroup;
	}

	public double getCreditLimitAmount() {
		return creditLimitAmount;
	}

	public void setCreditLimitAmount(double creditLimitAmount) {
		this.creditLimitAmount = creditLimitAmount;
	}

	public int getEndMonth() {
		return endMonth;
	}

	public void setEndMonth(int endMonth) {
		this.endMonth = endMonth;
	}

	public int getEndWeek() {
		return endWeek;
	}

	public void setEndWeek(int endWeek) {
		this.endWeek = endWeek;
	}

	public InvoiceHeaderReason getInvoiceHeaderReason() {
		return invoiceHeaderReason;
	}

	public void setInvoiceHeaderReason(InvoiceHeaderReason invoiceHeaderReason) {
		this.invoiceHeaderReason = invoiceHeaderReason;
	}

	public InvoiceLineExcessAmount getInvoicelineExcess() {
		return invoicelineExcess;
	}

	/**
	 * Same field as getRouteStop(boolean).
	 */
	public RouteStop getRouteStop() {
		return routeStop;
	}

	public void setRouteStop(RouteStop routeStop) {
		this.routeStop = routeStop;
	}

	public int getSettlementRejectReason() {
		return settlementRejectReason;
	}

	public int getStartMonth() {
		return startMonth;
	}

	public void setStartMonth(int startMonth) {
		this.startMonth = startMonth;
	}

	public int getStartWeek() {
		return startWeek;
	}

	public void setStartWeek(int startWeek) {
		this.startWeek = startWeek;
	}

	public boolean isConvertedFromLegacy() {
		return convertedFromLegacy;
	}

	public long getCreationSystemUserID() {
		return creationSystemUserID;
	}

	public double getCreditLimitPerc() {
		return creditLimitPerc;
	}

	public int getCredited() {
		return credited;
	}

	public Date getEndDate() {
		return endDate;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	public int getEndYear() {
		return endYear;
	}

	public void setEndYear(int endYear) {
		this.endYear = endYear;
	}

	public String getError() {
		return error;
	}

	public long getFinalizationSystemUserID() {
		return finalizationSystemUserID;
	}

	public Timestamp getFinalizationTimestamp() {
		return finalizationTimestamp;
	}

	public Date getNextPeriodEndDate() {
		return nextPeriodEndDate;
	}

	public void setNextPeriodEndDate(Date nextPeriodEndDate) {
		this.nextPeriodEndDate = nextPeriodEndDate;
	}

	public int getNextPeriodNoWeeks() {
		return nextPeriodNoWeeks;
	}

	public void setNextPeriodNoWeeks(int nextPeriodNoWeeks) {
		this.nextPeriodNoWeeks = nextPeriodNoWeeks;
	}

	public int getOriginalCollectionType() {
		return originalCollectionType;
	}

	public Date getOriginalInvoiceDate() {
		return originalInvoiceDate;
	}

	public int getSendInvoiceByExtraInfo() {
		return sendInvoiceByExtraInfo;
	}

	public long getShowOnWebSystemUserId() {
		return showOnWebSystemUserId;
	}

	public void setShowOnWebSystemUserId(long showOnWebSystemUserId) {
		this.showOnWebSystemUserId = showOnWebSystemUserId;
	}

	public Timestamp getShowOnWebTimestamp() {
		return showOnWebTimestamp;
	}

	public void setShowOnWebTimestamp(Timestamp showOnWebTimestamp) {
		this.showOnWebTimestamp = showOnWebTimestamp;
	}

	public String getSplitUpDesc() {
		return splitUpDesc;
	}

	public void setSplitUpDesc(String splitUpDesc) {
		this.splitUpDesc = splitUpDesc;
	}

	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public int getStartYear() {
		return startYear;
	}

	public void setStartYear(int startYear) {
		this.startYear = startYear;
	}

	public double getTotalMinusAdjustment() {
		return totalMinusAdjustment;
	}

	public void setTotalMinusAdjustment(double totalMinusAdjustment) {
		this.totalMinusAdjustment = totalMinusAdjustment;
	}

	public double getTotalPlusAdjustment() {
		return totalPlusAdjustment;
	}

	public void setTotalPlusAdjustment(double totalPlusAdjustment) {
		this.totalPlusAdjustment = totalPlusAdjustment;
	}

	public double getUnderUseAmount() {
		return underUseAmount;
	}

	public boolean isAddtoConsolidatedInv() {
		return addtoConsolidatedInv;
	}

	/**
	 * Plain flag; this class takes no other action when it changes.
	 */
	public void setAddtoConsolidatedInv(boolean addtoConsolidatedInv) {
		this.addtoConsolidatedInv = addtoConsolidatedInv;
	}

	public boolean isAnyMissingPrice() {
		return anyMissingPrice;
	}

	public boolean isExported() {
		return exported;
	}

	public boolean isSpecial() {
		return special;
	}

	public DTOInvoiceHeader getDTOCreditedInvoiceHeader() {
		return dtoCreditedInvoiceHeader;
	}

	public long getDelToCustomerID() {
		return delToCustomerID;
	}

	/**
	 * Stores only an ID; no Customer object is set with it.
	 */
	public void setDelToCustomerID(long delToCustomerID) {
		this.delToCustomerID = delToCustomerID;
	}

	public String getEmailAddress() {
		return emailAddress;
	}

	public Exception getException() {
		return exception;
	}

	public double getPaymentDiscount() {
		return paymentDiscount;
	}

	public double getSumInvoiceLineAmountWithoutPO() {
		return sumInvoiceLineAmountWithoutPO;
	}

	public double getSumInvoiceLineTotalTaxAmounts() {
		return sumInvoiceLineTotalTaxAmounts;
	}

	/**
	 * Stored as given; the class does not add it to totalAmountExclVAT.
	 */
	public void setSumInvoiceLineTotalTaxAmounts(double sumInvoiceLineTotalTaxAmounts) {
		this.sumInvoiceLineTotalTaxAmounts = sumInvoiceLineTotalTaxAmounts;
	}

	public String getContractCode() {
		return contractCode;
	}

	public void setContractCode(String contractCode) {
		this.contractCode = contractCode;
	}

	public void setContractEndDate(Date contractEndDate) {
		this.contractEndDate = contractEndDate;
	}

	public void setContractStartDate(Date contractStartDate) {
		this.contractStartDate = contractStartDate;
	}

	public Stop getStop() {
		return stop;
	}

	public void setStop(Stop stop) {
		this.stop = stop;
	}

	public String getChainCode() {
		return chainCode;
	}

	public Date getDummyPaymentDate() {
		return dummyPaymentDate;
	}

	public String getDummyPaymentReference() {
		return dummyPaymentReference;
	}

	public Date getExternalPrintDate() {
		return externalPrintDate;
	}

	public String getInvoiceSeries() {
		return invoiceSeries;
	}

	public long getMasterAccountNumber() {
		return masterAccountNumber;
	}

	public String getMasterAccountSearchName() {
		return masterAccountSearchName;
	}

	public int getPaymentDiscountDays() {
		return paymentDiscountDays;
	}

	public double getRoundingAmount() {
		return roundingAmount;
	}

	/**
	 * Stored as given; no total in this class applies it.
	 */
	public void setRoundingAmount(double roundingAmount) {
		this.roundingAmount = roundingAmount;
	}

	public String getSalesEmployeeName() {
		return salesEmployeeName;
	}

	public long getSalesEmployeeNumber() {
		return salesEmployeeNumber;
	}

	public String getServiceEmployeeName() {
		return serviceEmployeeName;
	}

	public long getServiceEmployeeNumber() {
		return serviceEmployeeNumber;
	}

	public boolean isNoSignatureFromRA() {
		return noSignatureFromRA;
	}

	public Customer getBillToCustomer() {
		return billToCustomer;
	}

}
