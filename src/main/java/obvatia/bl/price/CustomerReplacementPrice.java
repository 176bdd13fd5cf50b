package obvatia.bl.price;

import obvatia.bl.product.Product;
import obvatia.bl.product.SizeBillingGroup;
import obvatia.bl.product.SizeDefinition;

public class CustomerReplacementPrice extends GenericPrice {

	private SizeBillingGroup sizeBillingGroup;
	private long customerID;
	private Product product;
	private SizeDefinition sizeDefinition;

	public zzm.M_CustomerReplacementPrice_SizeBillingGroup getSizeBillingGroup() {
		return null;
	}

	public void setCustomerID(long customerID) {
		this.customerID = customerID;
	}

	public void setProduct(Product product) {
		this.product = product;
	}

	public void setSizeDefinition(SizeDefinition sizeDefinition) {
		this.sizeDefinition = sizeDefinition;
	}
}
