/*
 * Extends the common invoice line with the data a product line needs: the product, its size,
 * finishing method and weighing category, the wearer employment, the customer's product list
 * entry, the delivered quantity and a price factor. It declares no constructor, so its implicit
 * one calls InvoiceLine(), which gives a new line an empty type and turns extend on. Billing
 * method, delivery scheme code, laundry product code and description, start and end dates, and the
 * invoice quantity column have only getters.
 */
package obvatia.bl.billing;

import obvatia.bl.customer.ProductListPerCustomer;
import obvatia.bl.garment.WearerEmployment;
import obvatia.bl.product.FinishingMethod;
import obvatia.bl.product.Product;
import obvatia.bl.product.SizeDefinition;
import obvatia.bl.product.WeighingCategory;

import java.sql.Date;

/** Invoice line for a product, size and finishing method. */
public class InvoiceLineProduct extends InvoiceLine {

	private Product product;
	private FinishingMethod finishingMethod;
	private SizeDefinition sizeDefinition;
	private WearerEmployment wearerEmployment;
	/**
	 * Refers to another InvoiceLineProduct and is null until setAutoReplacementInvoiceLine is
	 * called.
	 */
	private InvoiceLineProduct autoReplacementInvoiceLine;
	private WeighingCategory weighingCategory;
	/**
	 * Kept apart from the inherited billedQty, so delivered and billed quantities can differ.
	 * adjustmentDeliveredQty, which has only a getter, sits beside it as adjustmentBilledQty does
	 * for billedQty.
	 */
	private double deliveredQty;
	/**
	 * Its accessors are named getPLPC and setPLPC rather than after the field.
	 */
	private ProductListPerCustomer plpc;
	/**
	 * An int with no range check, so setPriceFactor stores any value passed, including zero or a
	 * negative number.
	 */
	private int priceFactor;
	private double adjustmentDeliveredQty;
	private int billingMethod;
	private String deliverySchemeCode;
	/**
	 * enddate and startdate are written in lower case, and their getters follow that spelling as
	 * getEnddate and getStartdate.
	 */
	private Date enddate;
	private double invoiceQtyColumn;
	private String laundryProductCode;
	private String laundryProductDescription;
	private Date startdate;

	public Product getProduct() {
		return product;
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

	public WearerEmployment getWearerEmployment() {
		return wearerEmployment;
	}

	public void setWearerEmployment(WearerEmployment wearerEmployment) {
		this.wearerEmployment = wearerEmployment;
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

	public double getAdjustmentDeliveredQty() {
		return adjustmentDeliveredQty;
	}

	public int getBillingMethod() {
		return billingMethod;
	}

	public String getDeliverySchemeCode() {
		return deliverySchemeCode;
	}

	public Date getEnddate() {
		return enddate;
	}

	public double getInvoiceQtyColumn() {
		return invoiceQtyColumn;
	}

	public String getLaundryProductCode() {
		return laundryProductCode;
	}

	public String getLaundryProductDescription() {
		return laundryProductDescription;
	}

	public Date getStartdate() {
		return startdate;
	}
}
