/*
 * Holds a residential inventory category of a customer: a code, a description, an int
 * use-for-invoicing value and the owning Customer. IPWBMgr.copyProductsFromInventoryCategory takes
 * an int useForInvoicing of the same type.
 */
package obvatia.bl.pwb;

import obvatia.bl.PersistentObject;
import obvatia.bl.customer.Customer;

/** A category of residential inventory of a customer. */
public class InventoryCategory extends PersistentObject {

	private String categoryCode;
	private String description;
	private int useForInvoicing;
	private Customer customer;

	public String getCategoryCode() {
		return categoryCode;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public int getUseForInvoicing() {
		return useForInvoicing;
	}

	public Customer getCustomer() {
		return customer;
	}

	public void setCustomer(Customer customer) {
		this.customer = customer;
	}
}
