/*
 * Base for every invoice line: it holds the header the line belongs to, its type, quantity, price
 * and amount, and its tax, cost centre, adjustment and credit data, plus lists of related records.
 * The static isInvoiceLineProduct checks a line type code against a fixed table. The no-argument
 * constructor gives a new line an empty type object and turns extend on. The id constructor leaves
 * both at their defaults of null and false. The six lists filled through the setAll... methods,
 * and lossWeeksToGo, have setters but no getters here.
 */
package obvatia.bl.billing;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;
import obvatia.bl.contract.ContractPurchaseOrder;
import obvatia.bl.contract.ContractPurchaseOrderLine;
import obvatia.bl.customer.CostCenter;
import obvatia.bl.garment.ReasonCode;
import obvatia.bl.plant.BusinessUnit;

import java.sql.Timestamp;
import java.util.List;

/** Line of an invoice; product lines and various lines extend it. */
public abstract class InvoiceLine extends PersistentObject implements IPOChild {

	/** Invoice line types whose lines are InvoiceLineProduct; all other types make InvoiceLineVarious lines. */
	private static final int[] PRODUCT_LINE_TYPES = { InvoiceLineType.RENT, InvoiceLineType.WASH,
			InvoiceLineType.SOIL_WEIGHT, InvoiceLineType.CLEAN_WEIGHT, InvoiceLineType.SALES, InvoiceLineType.REPAIR,
			InvoiceLineType.REPLACEMENT, InvoiceLineType.AUTO_REPLACEMENT, InvoiceLineType.LOSS,
			InvoiceLineType.REMAINING_VALUE, InvoiceLineType.OVERUSE, InvoiceLineType.EMBLEM, InvoiceLineType.LEASE,
			InvoiceLineType.RESIDENTIAL_WASH, InvoiceLineType.CLIENT_RENT, InvoiceLineType.SERVICE,
			InvoiceLineType.CONTAINER_BILLING };

	private InvoiceHeader invoiceHeader;
	private InvoiceLineType invoiceLineType;
	/**
	 * setAmount stores the value as given and does not recompute it from price and billedQty, so
	 * callers keep those three consistent themselves.
	 */
	private double amount;
	private ReasonCode adjustmentReason;
	private double billedQty;
	/**
	 * Has a getter but no setter, so a line built through the id constructor keeps false unless
	 * something outside this class changes it.
	 */
	private boolean extend;
	/**
	 * Adjustment amount, adjustment billed quantity and adjustment price are kept beside amount,
	 * billedQty and price rather than overwriting them.
	 */
	private double adjustmentAmount;
	private ContractPurchaseOrder contractPO;
	private InvoiceLineRent invoiceLineRent;
	private double price;
	private TaxGroup taxGroup;
	private CostCenter costCenter;
	private double discountPercentage;
	/**
	 * Raw List with a getter and no setter; its element type is not checked at compile time, so
	 * readers must cast what they take out.
	 */
	private List invoiceLineTaxes;
	private BusinessUnit processingBusinessUnit;
	private TurnoverGroup turnoverGroup;
	private String code;
	private double contractCoefficient;
	private ContractPurchaseOrderLine contractPOLine;
	private String description;
	/**
	 * Both invoice-number fields are longs with getters only, so they stay 0 unless filled outside
	 * this class.
	 */
	private long invoiceNumberForRebilledInvoiceLineID;
	/**
	 * setCredit changes only this flag; creditedInvoiceLine, which has no setter, is not touched
	 * by it.
	 */
	private boolean credit;
	private double adjustmentBilledQty;
	private InvoiceLine creditedInvoiceLine;
	/**
	 * Not set by either constructor, so it starts at the char value zero.
	 */
	private char dbFlag;
	/**
	 * Only the subtype number is kept, not an InvoiceLineSubType object, and
	 * invoicelineSubTypeDescription is set on its own, so setting one does not update the other.
	 */
	private long invoiceLineSubType;
	private long invoiceNumberForAdjustedInvoiceLineID;
	private String invoicelineSubTypeDescription;
	private double totalTaxInvoiceLineExtraInfo;
	private double adjustmentPrice;
	/**
	 * A typed list with a getter but no setter here, so it is null until filled elsewhere.
	 */
	private List<InvoiceLineCurrency> allInvoiceLineCurrency;
	private String budgetCode;
	private long lineNumber;
	private Timestamp lossRechargeCancelTimestamp;
	private long lossRechargeCancelUserID;
	private double originalAmount;
	private String remark;
	private String salesWearerName;
	private int taxType;
	private double totalTaxPercentageInvoiceLineExtraInfo;
	private boolean generated;
	private boolean subjectToMinimum;
	private List allCostCenterInvoiceLines;
	private List allCostCenterReportLines;
	private List allInvoiceLineAdditions;
	private List allInvoiceLineClientRents;
	private List allInvoiceLineClients;
	private List<SpecialCharge> allSpecialCharges;
	/**
	 * Written by setLossWeeksToGo but never read inside this class.
	 */
	private int lossWeeksToGo;

	/** A new line: its type is chosen on the screen (JInvoiceLine shows a line that has one); its amount counts (extend). */
	public InvoiceLine() {
		// The call to the id constructor with -1 must come first because this(...) has to be the
		// first statement. The two assignments after it therefore apply only to lines created
		// without an id.
		this(-1L);
		// An empty InvoiceLineType rather than null, so a fresh line's getInvoiceLineType returns
		// an object the screen can fill in.
		invoiceLineType = new InvoiceLineType();
		extend = true;
	}

	public InvoiceLine(long id) {
		super(id);
	}

	/**
	 * Does a linear scan of the product-type table and returns true on the first equal entry. For
	 * example, passing InvoiceLineType.WASH returns true at the table's second entry. It is
	 * static, so it needs only the int code and no line instance.
	 */
	public static boolean isInvoiceLineProduct(int invoiceLineType) {
		for (int type : PRODUCT_LINE_TYPES) {
			if (type == invoiceLineType) {
				return true;
			}
		}
		// Reached only when no table entry matched, for example for any type code that is left out
		// of PRODUCT_LINE_TYPES.
		return false;
	}

	public InvoiceHeader getInvoiceHeader() {
		return invoiceHeader;
	}

	public void setInvoiceHeader(InvoiceHeader invoiceHeader) {
		this.invoiceHeader = invoiceHeader;
	}

	/**
	 * Null for lines built through the id constructor until setInvoiceLineType is called, because
	 * only the no-argument constructor creates a type object.
	 */
	public InvoiceLineType getInvoiceLineType() {
		return invoiceLineType;
	}

	public void setInvoiceLineType(InvoiceLineType invoiceLineType) {
		this.invoiceLineType = invoiceLineType;
	}

	public double getAmount() {
		return amount;
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}

	public ReasonCode getAdjustmentReason() {
		return adjustmentReason;
	}

	public void setAdjustmentReason(ReasonCode adjustmentReason) {
		this.adjustmentReason = adjustmentReason;
	}

	public double getBilledQty() {
		return billedQty;
	}

	public void setBilledQty(double billedQty) {
		this.billedQty = billedQty;
	}

	public boolean isExtend() {
		return extend;
	}

	public double getAdjustmentAmount() {
		return adjustmentAmount;
	}

	public void setAdjustmentAmount(double adjustmentAmount) {
		this.adjustmentAmount = adjustmentAmount;
	}

	public ContractPurchaseOrder getContractPO() {
		return contractPO;
	}

	public void setContractPO(ContractPurchaseOrder contractPO) {
		this.contractPO = contractPO;
	}

	public InvoiceLineRent getInvoiceLineRent() {
		return invoiceLineRent;
	}

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public TaxGroup getTaxGroup() {
		return taxGroup;
	}

	public void setTaxGroup(TaxGroup taxGroup) {
		this.taxGroup = taxGroup;
	}

	public CostCenter getCostCenter() {
		return costCenter;
	}

	public void setCostCenter(CostCenter costCenter) {
		this.costCenter = costCenter;
	}

	public double getDiscountPercentage() {
		return discountPercentage;
	}

	public void setDiscountPercentage(double discountPercentage) {
		this.discountPercentage = discountPercentage;
	}

	/**
	 * Returns the stored list itself, not a copy, so changes the caller makes to it show up in
	 * this line.
	 */
	public List getInvoiceLineTaxes() {
		return invoiceLineTaxes;
	}

	public BusinessUnit getProcessingBusinessUnit() {
		return processingBusinessUnit;
	}

	public void setProcessingBusinessUnit(BusinessUnit processingBusinessUnit) {
		this.processingBusinessUnit = processingBusinessUnit;
	}

	public TurnoverGroup getTurnoverGroup() {
		return turnoverGroup;
	}

	public void setTurnoverGroup(TurnoverGroup turnoverGroup) {
		this.turnoverGroup = turnoverGroup;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public double getContractCoefficient() {
		return contractCoefficient;
	}

	public ContractPurchaseOrderLine getContractPOLine() {
		return contractPOLine;
	}

	public void setContractPOLine(ContractPurchaseOrderLine contractPOLine) {
		this.contractPOLine = contractPOLine;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public long getInvoiceNumberForRebilledInvoiceLineID() {
		return invoiceNumberForRebilledInvoiceLineID;
	}

	public boolean isCredit() {
		return credit;
	}

	public void setCredit(boolean credit) {
		this.credit = credit;
	}

	public double getAdjustmentBilledQty() {
		return adjustmentBilledQty;
	}

	public void setAdjustmentBilledQty(double adjustmentBilledQty) {
		this.adjustmentBilledQty = adjustmentBilledQty;
	}

	public InvoiceLine getCreditedInvoiceLine() {
		return creditedInvoiceLine;
	}

	public char getDbFlag() {
		return dbFlag;
	}

	public void setDbFlag(char dbFlag) {
		this.dbFlag = dbFlag;
	}

	public long getInvoiceLineSubType() {
		return invoiceLineSubType;
	}

	public void setInvoiceLineSubType(long invoiceLineSubType) {
		this.invoiceLineSubType = invoiceLineSubType;
	}

	public long getInvoiceNumberForAdjustedInvoiceLineID() {
		return invoiceNumberForAdjustedInvoiceLineID;
	}

	public String getInvoicelineSubTypeDescription() {
		return invoicelineSubTypeDescription;
	}

	public void setInvoicelineSubTypeDescription(String invoicelineSubTypeDescription) {
		this.invoicelineSubTypeDescription = invoicelineSubTypeDescription;
	}

	public double getTotalTaxInvoiceLineExtraInfo() {
		return totalTaxInvoiceLineExtraInfo;
	}

	public double getAdjustmentPrice() {
		return adjustmentPrice;
	}

	public void setAdjustmentPrice(double adjustmentPrice) {
		this.adjustmentPrice = adjustmentPrice;
	}

	public List<InvoiceLineCurrency> getAllInvoiceLineCurrency() {
		return allInvoiceLineCurrency;
	}

	public String getBudgetCode() {
		return budgetCode;
	}

	public long getLineNumber() {
		return lineNumber;
	}

	public Timestamp getLossRechargeCancelTimestamp() {
		return lossRechargeCancelTimestamp;
	}

	public long getLossRechargeCancelUserID() {
		return lossRechargeCancelUserID;
	}

	public double getOriginalAmount() {
		return originalAmount;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getSalesWearerName() {
		return salesWearerName;
	}

	public int getTaxType() {
		return taxType;
	}

	public double getTotalTaxPercentageInvoiceLineExtraInfo() {
		return totalTaxPercentageInvoiceLineExtraInfo;
	}

	public boolean isGenerated() {
		return generated;
	}

	public boolean isSubjectToMinimum() {
		return subjectToMinimum;
	}

	public void setSubjectToMinimum(boolean subjectToMinimum) {
		this.subjectToMinimum = subjectToMinimum;
	}

	/**
	 * Stores the caller's list reference without copying, so later changes to that list are seen
	 * through this line too.
	 */
	public void setAllCostCenterInvoiceLines(List allCostCenterInvoiceLines) {
		this.allCostCenterInvoiceLines = allCostCenterInvoiceLines;
	}

	public void setAllCostCenterReportLines(List allCostCenterReportLines) {
		this.allCostCenterReportLines = allCostCenterReportLines;
	}

	public void setAllInvoiceLineAdditions(List allInvoiceLineAdditions) {
		this.allInvoiceLineAdditions = allInvoiceLineAdditions;
	}

	public void setAllInvoiceLineClientRents(List allInvoiceLineClientRents) {
		this.allInvoiceLineClientRents = allInvoiceLineClientRents;
	}

	public void setAllInvoiceLineClients(List allInvoiceLineClients) {
		this.allInvoiceLineClients = allInvoiceLineClients;
	}

	public void setAllSpecialCharges(List<SpecialCharge> allSpecialCharges) {
		this.allSpecialCharges = allSpecialCharges;
	}

	public void setLossWeeksToGo(int lossWeeksToGo) {
		this.lossWeeksToGo = lossWeeksToGo;
	}
}
