package obvatia.bl.contract;

import obvatia.bl.PersistentObject;
import obvatia.bl.customer.Customer;

public class ContractCustomerBrand extends PersistentObject {

	private Customer customer;
	private Contract contract;

	public Customer getCustomer() {
		return customer;
	}
	public void setCustomer(Customer customer) {
		this.customer = customer;
	}
	public Contract getContract() {
		return contract;
	}
	public void setContract(Contract contract) {
		this.contract = contract;
	}
}
