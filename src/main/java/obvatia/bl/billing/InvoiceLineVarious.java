package obvatia.bl.billing;

import obvatia.bl.customer.CostCenter;
import obvatia.bl.garment.ReasonCode;
import obvatia.bl.plant.BusinessUnit;

import java.util.List;

public class InvoiceLineVarious extends InvoiceLine {

	private TaxGroup taxGroup;
	private String description;
	private String remark;
	private String code;
	private CostCenter costCenter;
	private InvoiceLineSubType invoiceLineSubType;
	private String invoicelineSubTypeDescription;
	private double percentage;
	private BusinessUnit processingBusinessUnit;
	private TurnoverGroup turnoverGroup;
	private double adjustmentAmount;
	private double adjustmentBilledQty;
	private ReasonCode adjustmentReason;
	private List<SpecialCharge> allSpecialCharges;
	private double amount;
	private double billedQty;
	private char dbFlag;
	private double discountPercentage;
	private InvoiceHeader invoiceHeader;
	private InvoiceLineType invoiceLineType;
	private double price;

	public TaxGroup getTaxGroup() {
		return taxGroup;
	}

	public void setTaxGroup(TaxGroup taxGroup) {
		this.taxGroup = taxGroup;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public zzm.M_InvoiceLineVarious_Code getCode() {
		return null;
	}

	public CostCenter getCostCenter() {
		return costCenter;
	}

	public void setCostCenter(CostCenter costCenter) {
		this.costCenter = costCenter;
	}

	public zzm.M_InvoiceLineVarious_InvoiceLineSubType getInvoiceLineSubType() {
		return null;
	}

	public zzm.M_InvoiceLineVarious_InvoicelineSubTypeDescription getInvoicelineSubTypeDescription() {
		return null;
	}

	public zzm.M_InvoiceLineVarious_Percentage getPercentage() {
		return null;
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

	public void setAdjustmentAmount(double adjustmentAmount) {
		this.adjustmentAmount = adjustmentAmount;
	}

	public void setAdjustmentBilledQty(double adjustmentBilledQty) {
		this.adjustmentBilledQty = adjustmentBilledQty;
	}

	public void setAdjustmentReason(ReasonCode adjustmentReason) {
		this.adjustmentReason = adjustmentReason;
	}

	public void setAllSpecialCharges(List<SpecialCharge> allSpecialCharges) {
		this.allSpecialCharges = allSpecialCharges;
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}

	public void setBilledQty(double billedQty) {
		this.billedQty = billedQty;
	}

	public void setDbFlag(char dbFlag) {
		this.dbFlag = dbFlag;
	}

	public void setDiscountPercentage(double discountPercentage) {
		this.discountPercentage = discountPercentage;
	}

	public void setInvoiceHeader(InvoiceHeader invoiceHeader) {
		this.invoiceHeader = invoiceHeader;
	}

	public void setInvoiceLineType(InvoiceLineType invoiceLineType) {
		this.invoiceLineType = invoiceLineType;
	}

	public void setPrice(double price) {
		this.price = price;
	}
}
