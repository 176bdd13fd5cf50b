/*
 * Identifies one product list line of a customer by four ids (customer, finishing method, product
 * and size definition), each with a getter and a setter. The row's own id goes to PersistentObject
 * through the constructor, and the four ids read as 0 until they are set.
 */
package obvatia.dto.contract;

import obvatia.bl.PersistentObject;

public class DTOProductListPerCustomer extends PersistentObject {

	private long customerID;
	private long finishingMethodID;
	private long productID;
	private long sizeDefinitionID;

	public DTOProductListPerCustomer(long ID) {
		super(ID);
	}

	public long getCustomerID() {
		return customerID;
	}

	public void setCustomerID(long customerID) {
		this.customerID = customerID;
	}

	public long getFinishingMethodID() {
		return finishingMethodID;
	}

	public void setFinishingMethodID(long finishingMethodID) {
		this.finishingMethodID = finishingMethodID;
	}

	public long getProductID() {
		return productID;
	}

	public void setProductID(long productID) {
		this.productID = productID;
	}

	public long getSizeDefinitionID() {
		return sizeDefinitionID;
	}

	public void setSizeDefinitionID(long sizeDefinitionID) {
		this.sizeDefinitionID = sizeDefinitionID;
	}
}
