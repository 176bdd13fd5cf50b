package obvatia.bl.billing;

import obvatia.bl.contract.ContractPurchaseOrderLine;
import obvatia.bl.customer.CostCenter;
import obvatia.bl.customer.ProductListPerCustomer;
import obvatia.bl.garment.ReasonCode;
import obvatia.bl.garment.WearerEmployment;
import obvatia.bl.product.FinishingMethod;
import obvatia.bl.product.Product;
import obvatia.bl.product.SizeDefinition;
import obvatia.bl.product.WeighingCategory;

import java.util.List;

public class InvoiceLineProduct extends InvoiceLine {

	private Product product;
	private FinishingMethod finishingMethod;
	private SizeDefinition sizeDefinition;
	private WearerEmployment wearerEmployment;
	private InvoiceLineProduct autoReplacementInvoiceLine;
	private WeighingCategory weighingCategory;
	private double deliveredQty;
	private ProductListPerCustomer plpc;
	private int priceFactor;
	private String description;
	private double discountPercentage;
	private InvoiceLineSubType invoiceLineSubType;
	private String invoicelineSubTypeDescription;
	private int adjustmentDeliveredQty;
	private int billingMethod;
	private String deliverySchemeCode;
	private Object enddate;
	private InvoiceLineType invoiceLineType;
	private Object invoiceQtyColumn;
	private String laundryProductCode;
	private String laundryProductDescription;
	private String salesWearerName;
	private Object startdate;
	private double adjustmentAmount;
	private double adjustmentBilledQty;
	private ReasonCode adjustmentReason;
	private List<SpecialCharge> allSpecialCharges;
	private double amount;
	private double billedQty;
	private String code;
	private Object contractPO;
	private ContractPurchaseOrderLine contractPOLine;
	private CostCenter costCenter;
	private char dbFlag;
	private InvoiceHeader invoiceHeader;
	private double price;
	private String remark;

	public zzm.M_InvoiceLineProduct_Product getProduct() {
		return null;
	}

	public void setProduct(Product product) {
		this.product = product;
	}

	public FinishingMethod getFinishingMethod() {
		return finishingMethod;
	}

	public void setFinishingMethod(FinishingMethod finishingMethod) {
		this.finishingMethod = finishingMethod;
	}

	public SizeDefinition getSizeDefinition() {
		return sizeDefinition;
	}

	public void setSizeDefinition(SizeDefinition sizeDefinition) {
		this.sizeDefinition = sizeDefinition;
	}

	public zzm.M_InvoiceLineProduct_WearerEmployment getWearerEmployment() {
		return null;
	}

	public InvoiceLineProduct getAutoReplacementInvoiceLine() {
		return autoReplacementInvoiceLine;
	}

	public void setAutoReplacementInvoiceLine(InvoiceLineProduct autoReplacementInvoiceLine) {
		this.autoReplacementInvoiceLine = autoReplacementInvoiceLine;
	}

	public WeighingCategory getWeighingCategory() {
		return weighingCategory;
	}

	public void setWeighingCategory(WeighingCategory weighingCategory) {
		this.weighingCategory = weighingCategory;
	}

	public double getDeliveredQty() {
		return deliveredQty;
	}

	public void setDeliveredQty(double deliveredQty) {
		this.deliveredQty = deliveredQty;
	}

	public ProductListPerCustomer getPLPC() {
		return plpc;
	}

	public void setPLPC(ProductListPerCustomer plpc) {
		this.plpc = plpc;
	}

	public int getPriceFactor() {
		return priceFactor;
	}

	public void setPriceFactor(int priceFactor) {
		this.priceFactor = priceFactor;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setDiscountPercentage(double discountPercentage) {
		this.discountPercentage = discountPercentage;
	}

	public zzm.M_InvoiceLineProduct_InvoiceLineSubType getInvoiceLineSubType() {
		return null;
	}

	public void setInvoiceLineSubType(InvoiceLineSubType invoiceLineSubType) {
		this.invoiceLineSubType = invoiceLineSubType;
	}

	public void setInvoicelineSubTypeDescription(String invoicelineSubTypeDescription) {
		this.invoicelineSubTypeDescription = invoicelineSubTypeDescription;
	}

	public zzm.M_InvoiceLineProduct_AdjustmentDeliveredQty getAdjustmentDeliveredQty() {
		return null;
	}

	public zzm.M_InvoiceLineProduct_BillingMethod getBillingMethod() {
		return null;
	}

	public zzm.M_InvoiceLineProduct_DeliverySchemeCode getDeliverySchemeCode() {
		return null;
	}

	public zzm.M_InvoiceLineProduct_Enddate getEnddate() {
		return null;
	}

	public InvoiceLineType getInvoiceLineType() {
		return invoiceLineType;
	}

	public void setInvoiceLineType(InvoiceLineType invoiceLineType) {
		this.invoiceLineType = invoiceLineType;
	}

	public zzm.M_InvoiceLineProduct_InvoiceQtyColumn getInvoiceQtyColumn() {
		return null;
	}

	public zzm.M_InvoiceLineProduct_LaundryProductCode getLaundryProductCode() {
		return null;
	}

	public zzm.M_InvoiceLineProduct_LaundryProductDescription getLaundryProductDescription() {
		return null;
	}

	public zzm.M_InvoiceLineProduct_SalesWearerName getSalesWearerName() {
		return null;
	}

	public zzm.M_InvoiceLineProduct_Startdate getStartdate() {
		return null;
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

	public void setCode(String code) {
		this.code = code;
	}

	public void setContractPO(Object contractPO) {
		this.contractPO = contractPO;
	}

	public void setContractPOLine(ContractPurchaseOrderLine contractPOLine) {
		this.contractPOLine = contractPOLine;
	}

	public void setCostCenter(CostCenter costCenter) {
		this.costCenter = costCenter;
	}

	public void setDbFlag(char dbFlag) {
		this.dbFlag = dbFlag;
	}

	public void setInvoiceHeader(InvoiceHeader invoiceHeader) {
		this.invoiceHeader = invoiceHeader;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
}
