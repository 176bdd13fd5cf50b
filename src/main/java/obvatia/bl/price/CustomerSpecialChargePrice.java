/*
 * Ties the percentage, minimum and maximum of GenericSpecialChargePrice to one customer through
 * three separate references: the customer's special charge row, the special charge and the
 * customer itself. Each is set on its own, and nothing in this class keeps them consistent with
 * one another.
 */
package obvatia.bl.price;

import obvatia.bl.billing.CustomerSpecialCharge;
import obvatia.bl.billing.SpecialCharge;
import obvatia.bl.customer.Customer;

/** Price of a customer's special charge. */
public class CustomerSpecialChargePrice extends GenericSpecialChargePrice {

	private CustomerSpecialCharge customerSpecialCharge;
	private SpecialCharge specialCharge;
	private Customer customer;

	public CustomerSpecialCharge getCustomerSpecialCharge() {
		return customerSpecialCharge;
	}

	public void setCustomerSpecialCharge(CustomerSpecialCharge customerSpecialCharge) {
		this.customerSpecialCharge = customerSpecialCharge;
	}

	public SpecialCharge getSpecialCharge() {
		return specialCharge;
	}

	public void setSpecialCharge(SpecialCharge specialCharge) {
		this.specialCharge = specialCharge;
	}

	public Customer getCustomer() {
		return customer;
	}

	public void setCustomer(Customer customer) {
		this.customer = customer;
	}
}
