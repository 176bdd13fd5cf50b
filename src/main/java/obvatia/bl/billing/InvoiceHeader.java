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
import obvatia.bl.delivery.RouteStop;
import obvatia.bl.delivery.Status;
import obvatia.bl.plant.BusinessUnit;
import obvatia.dto.DTOCodeDesc;
import obvatia.dto.billing.DTOInvoiceHeader;
import obvatia.dto.billing.DTORouteStop;
import obvatia.dto.customer.DTOCustomer;
import obvatia.dto.customer.DTODebtor;

import java.sql.Date;
import java.sql.Timestamp;
import java.util.List;

public class InvoiceHeader extends PersistentObject implements IPOChild {

	private Customer customer;
	private Debtor debtor;
	private InvoiceHeaderClient invoiceHeaderClient;
	private DTOCustomer dtoCustomer;
	private Long invoiceNumber;
	private DTODebtor dtoDebtor;
	private int invoiceType;
	private Address address;
	private Currency currency;
	private Date invoiceDate;
	private Status status;
	private RouteControl routeControl;
	private String purchaseOrder;
	private BusinessUnit invoiceBusinessUnit;
	private long parentInvoiceHeaderID;
	private int splitLevel;
	private String adjustmentReason;
	private DTOCodeDesc dtoInvBU;
	private List<InvoiceLine> invoiceLines;
	private int emailStatus;
	private double payThisAmount;
	private InvoiceFrequency invoiceFrequency;
	private Object dtoAdjustmentReason;
	private Cluster cluster;
	private Timestamp creationTimestamp;
	private Object creditedInvoiceHeader;
	private int documentType;
	private String internalRemark;
	private int invoiceCopies;
	private Date paymentTermsDueDate;
	private Date printDate;
	private int taxStatus;
	private ContactPerson contactPerson;
	private double cashCollected;
	private CostCenter costCenter;
	private DTOCodeDesc dtoCluster;
	private Object dtoRouteControl;
	private long houseNumber;
	private String houseNumberExt;
	private Date nextPeriodStartDate;
	private Double paidAmount;
	private Object printingLanguage;
	private int showOnWeb;
	private Object containResidentialService;
	private DTORouteStop dtoRouteStop;
	private Object dummyPurchaseOrder;
	private String formLayoutCode;
	private String invoiceComments;
	private double preBilledAmount;
	private int realCollectionType;
	private String splitUpCode;
	private double sumInvoiceLineAmounts;
	private double totalAmountExclVAT;
	private char dbFlag;
	private List contractPOList;
	private CostCenterGroup costCenterGroup;
	private double creditLimitAmount;
	private int endMonth;
	private int endWeek;
	private InvoiceHeaderReason invoiceHeaderReason;
	private Object invoicelineExcess;
	private RouteStop routeStop;
	private Object settlementRejectReason;
	private int startMonth;
	private int startWeek;
	private boolean convertedFromLegacy;
	private long creationSystemUserID;
	private double creditLimitPerc;
	private Object credited;
	private Date endDate;
	private int endYear;
	private String error;
	private long finalizationSystemUserID;
	private Timestamp finalizationTimestamp;
	private Date nextPeriodEndDate;
	private int nextPeriodNoWeeks;
	private int originalCollectionType;
	private Date originalInvoiceDate;
	private Object sendInvoiceByExtraInfo;
	private long showOnWebSystemUserId;
	private Timestamp showOnWebTimestamp;
	private String splitUpDesc;
	private Date startDate;
	private int startYear;
	private Object totalMinusAdjustment;
	private Object totalPlusAdjustment;
	private double underUseAmount;
	private boolean addtoConsolidatedInv;
	private boolean anyMissingPrice;
	private boolean exported;
	private boolean special;
	private DTOInvoiceHeader dtoCreditedInvoiceHeader;
	private long delToCustomerID;
	private String emailAddress;
	private Object exception;
	private double paymentDiscount;
	private double sumInvoiceLineAmountWithoutPO;
	private double sumInvoiceLineTotalTaxAmounts;
	private String contractCode;
	private Date contractEndDate;
	private Date contractStartDate;
	private Stop stop;
	private String chainCode;
	private Date dummyPaymentDate;
	private Object dummyPaymentReference;
	private Date externalPrintDate;
	private List invoiceSeries;
	private long masterAccountNumber;
	private String masterAccountSearchName;
	private int paymentDiscountDays;
	private double roundingAmount;
	private String salesEmployeeName;
	private long salesEmployeeNumber;
	private String serviceEmployeeName;
	private long serviceEmployeeNumber;
	private boolean noSignatureFromRA;

	public InvoiceHeader() {
		this(-1L);
	}

	public InvoiceHeader(long id) {
		super(id);
	}

	public Customer getCustomer() {
		return customer;
	}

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

	public Long getInvoiceNumber() {
		return invoiceNumber;
	}

	public void setInvoiceNumber(Long invoiceNumber) {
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

	public zzm.M_InvoiceHeader_Address getAddress() {
		return null;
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

	public zzm.M_InvoiceHeader_Status getStatus() {
		return null;
	}

	public RouteControl getRouteControl() {
		return routeControl;
	}

	public void setRouteControl(RouteControl routeControl) {
		this.routeControl = routeControl;
	}

	public zzm.M_InvoiceHeader_PurchaseOrder getPurchaseOrder() {
		return null;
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

	public zzm.M_InvoiceHeader_ParentInvoiceHeaderID getParentInvoiceHeaderID() {
		return null;
	}

	public int getSplitLevel() {
		return splitLevel;
	}

	public void setSplitLevel(int splitLevel) {
		this.splitLevel = splitLevel;
	}

	public zzm.M_InvoiceHeader_AdjustmentReason getAdjustmentReason() {
		return null;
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

	public int getEmailStatus() {
		return emailStatus;
	}

	public zzm.M_InvoiceHeader_PayThisAmount getPayThisAmount() {
		return null;
	}

	public zzm.M_InvoiceHeader_InvoiceFrequency getInvoiceFrequency() {
		return null;
	}

	public zzm.M_InvoiceHeader_DTOAdjustmentReason getDTOAdjustmentReason() {
		return null;
	}

	public zzm.M_InvoiceHeader_Cluster getCluster() {
		return null;
	}

	public zzm.M_InvoiceHeader_CreationTimestamp getCreationTimestamp() {
		return null;
	}

	public zzm.M_InvoiceHeader_CreditedInvoiceHeader getCreditedInvoiceHeader() {
		return null;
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

	public zzm.M_InvoiceHeader_InvoiceCopies getInvoiceCopies() {
		return null;
	}

	public zzm.M_InvoiceHeader_PaymentTermsDueDate getPaymentTermsDueDate() {
		return null;
	}

	public zzm.M_InvoiceHeader_PrintDate getPrintDate() {
		return null;
	}

	public zzm.M_InvoiceHeader_TaxStatus getTaxStatus() {
		return null;
	}

	public zzm.M_InvoiceHeader_ContactPerson getContactPerson() {
		return null;
	}

	public zzm.M_InvoiceHeader_CashCollected getCashCollected() {
		return null;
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

	public zzm.M_InvoiceHeader_DTORouteControl getDTORouteControl() {
		return null;
	}

	public zzm.M_InvoiceHeader_HouseNumber getHouseNumber() {
		return null;
	}

	public zzm.M_InvoiceHeader_HouseNumberExt getHouseNumberExt() {
		return null;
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

	public void setPaidAmount(Double paidAmount) {
		this.paidAmount = paidAmount;
	}

	public zzm.M_InvoiceHeader_PrintingLanguage getPrintingLanguage() {
		return null;
	}

	public int getShowOnWeb() {
		return showOnWeb;
	}

	public void setShowOnWeb(int showOnWeb) {
		this.showOnWeb = showOnWeb;
	}

	public zzm.M_InvoiceHeader_ContainResidentialService getContainResidentialService() {
		return null;
	}

	public DTORouteStop getDTORouteStop() {
		return dtoRouteStop;
	}

	public zzm.M_InvoiceHeader_DummyPurchaseOrder getDummyPurchaseOrder() {
		return null;
	}

	public zzm.M_InvoiceHeader_FormLayoutCode getFormLayoutCode() {
		return null;
	}

	public String getInvoiceComments() {
		return invoiceComments;
	}

	public void setInvoiceComments(String invoiceComments) {
		this.invoiceComments = invoiceComments;
	}

	public zzm.M_InvoiceHeader_PreBilledAmount getPreBilledAmount() {
		return null;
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

	public zzm.M_InvoiceHeader_SumInvoiceLineAmounts getSumInvoiceLineAmounts() {
		return null;
	}

	public zzm.M_InvoiceHeader_TotalAmountExclVAT getTotalAmountExclVAT() {
		return null;
	}

	public void setDbFlag(char dbFlag) {
		this.dbFlag = dbFlag;
	}

	public List getContractPOList() {
		return contractPOList;
	}

	public CostCenterGroup getCostCenterGroup() {
		return costCenterGroup;
	}

	public void setCostCenterGroup(CostCenterGroup costCenterGroup) {
		this.costCenterGroup = costCenterGroup;
	}

	public zzm.M_InvoiceHeader_CreditLimitAmount getCreditLimitAmount() {
		return null;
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

	public zzm.M_InvoiceHeader_InvoiceHeaderReason getInvoiceHeaderReason() {
		return null;
	}

	public void setInvoiceHeaderReason(InvoiceHeaderReason invoiceHeaderReason) {
		this.invoiceHeaderReason = invoiceHeaderReason;
	}

	public zzm.M_InvoiceHeader_InvoicelineExcess getInvoicelineExcess() {
		return null;
	}

	public RouteStop getRouteStop() {
		return routeStop;
	}

	public void setRouteStop(RouteStop routeStop) {
		this.routeStop = routeStop;
	}

	public zzm.M_InvoiceHeader_SettlementRejectReason getSettlementRejectReason() {
		return null;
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

	public zzm.M_InvoiceHeader_CreationSystemUserID getCreationSystemUserID() {
		return null;
	}

	public zzm.M_InvoiceHeader_CreditLimitPerc getCreditLimitPerc() {
		return null;
	}

	public zzm.M_InvoiceHeader_Credited getCredited() {
		return null;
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

	public zzm.M_InvoiceHeader_Error getError() {
		return null;
	}

	public zzm.M_InvoiceHeader_FinalizationSystemUserID getFinalizationSystemUserID() {
		return null;
	}

	public zzm.M_InvoiceHeader_FinalizationTimestamp getFinalizationTimestamp() {
		return null;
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

	public zzm.M_InvoiceHeader_OriginalCollectionType getOriginalCollectionType() {
		return null;
	}

	public zzm.M_InvoiceHeader_OriginalInvoiceDate getOriginalInvoiceDate() {
		return null;
	}

	public zzm.M_InvoiceHeader_SendInvoiceByExtraInfo getSendInvoiceByExtraInfo() {
		return null;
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

	public zzm.M_InvoiceHeader_TotalMinusAdjustment getTotalMinusAdjustment() {
		return null;
	}

	public zzm.M_InvoiceHeader_TotalPlusAdjustment getTotalPlusAdjustment() {
		return null;
	}

	public zzm.M_InvoiceHeader_UnderUseAmount getUnderUseAmount() {
		return null;
	}

	public boolean isAddtoConsolidatedInv() {
		return addtoConsolidatedInv;
	}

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

	public zzm.M_InvoiceHeader_DelToCustomerID getDelToCustomerID() {
		return null;
	}

	public zzm.M_InvoiceHeader_EmailAddress getEmailAddress() {
		return null;
	}

	public zzm.M_InvoiceHeader_Exception getException() {
		return null;
	}

	public zzm.M_InvoiceHeader_PaymentDiscount getPaymentDiscount() {
		return null;
	}

	public zzm.M_InvoiceHeader_SumInvoiceLineAmountWithoutPO getSumInvoiceLineAmountWithoutPO() {
		return null;
	}

	public double getSumInvoiceLineTotalTaxAmounts() {
		return sumInvoiceLineTotalTaxAmounts;
	}

	public void setSumInvoiceLineTotalTaxAmounts(double sumInvoiceLineTotalTaxAmounts) {
		this.sumInvoiceLineTotalTaxAmounts = sumInvoiceLineTotalTaxAmounts;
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

	public void setStop(Stop stop) {
		this.stop = stop;
	}

	public zzm.M_InvoiceHeader_ChainCode getChainCode() {
		return null;
	}

	public zzm.M_InvoiceHeader_DummyPaymentDate getDummyPaymentDate() {
		return null;
	}

	public zzm.M_InvoiceHeader_DummyPaymentReference getDummyPaymentReference() {
		return null;
	}

	public zzm.M_InvoiceHeader_ExternalPrintDate getExternalPrintDate() {
		return null;
	}

	public List getInvoiceSeries() {
		return invoiceSeries;
	}

	public zzm.M_InvoiceHeader_MasterAccountNumber getMasterAccountNumber() {
		return null;
	}

	public zzm.M_InvoiceHeader_MasterAccountSearchName getMasterAccountSearchName() {
		return null;
	}

	public zzm.M_InvoiceHeader_PaymentDiscountDays getPaymentDiscountDays() {
		return null;
	}

	public zzm.M_InvoiceHeader_RoundingAmount getRoundingAmount() {
		return null;
	}

	public zzm.M_InvoiceHeader_SalesEmployeeName getSalesEmployeeName() {
		return null;
	}

	public zzm.M_InvoiceHeader_SalesEmployeeNumber getSalesEmployeeNumber() {
		return null;
	}

	public zzm.M_InvoiceHeader_ServiceEmployeeName getServiceEmployeeName() {
		return null;
	}

	public zzm.M_InvoiceHeader_ServiceEmployeeNumber getServiceEmployeeNumber() {
		return null;
	}

	public boolean isNoSignatureFromRA() {
		return noSignatureFromRA;
	}
}
