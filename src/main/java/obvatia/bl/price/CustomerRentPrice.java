package obvatia.bl.price;

import obvatia.bl.customer.ProductListPerCustomer;
import obvatia.bl.product.SizeBillingGroup;

public class CustomerRentPrice extends GenericRentPrice {

	private SizeBillingGroup sizeBillingGroup;
	private ProductListPerCustomer productListPerCustomer;
	private int invoiceFrequencyNumber;
	private byte typeOfRent;
	private int changesPerWeek;
	private double coefficient;

	public zzm.M_CustomerRentPrice_SizeBillingGroup getSizeBillingGroup() {
		return null;
	}

	public ProductListPerCustomer getProductListPerCustomer() {
		return productListPerCustomer;
	}

	public void setProductListPerCustomer(ProductListPerCustomer productListPerCustomer) {
		this.productListPerCustomer = productListPerCustomer;
	}

	public void setInvoiceFrequencyNumber(int invoiceFrequencyNumber) {
		this.invoiceFrequencyNumber = invoiceFrequencyNumber;
	}

	public void setTypeOfRent(byte typeOfRent) {
		this.typeOfRent = typeOfRent;
	}

	public int getChangesPerWeek() {
		return changesPerWeek;
	}

	public void setChangesPerWeek(int changesPerWeek) {
		this.changesPerWeek = changesPerWeek;
	}

	public double getCoefficient() {
		return coefficient;
	}

	public void setCoefficient(double coefficient) {
		this.coefficient = coefficient;
	}
}
