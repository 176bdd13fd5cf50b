package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObjectDesc;
import obvatia.bl.customer.Customer;

import java.util.List;

/**
 * An instruction for the users of the linked screens when they work for one customer.
 */
public class CustomerUserInstruction extends PersistentObjectDesc implements IUserInstruction {

	private Customer customer;
	private List<UserInstructionPerScreen> allScreens;

	public Customer getCustomer() {
		return customer;
	}

	public void setCustomer(Customer customer) {
		this.customer = customer;
	}

	public List<UserInstructionPerScreen> getAllScreens() {
		return allScreens;
	}

	@Override
	public String getHeaderForPrint() {
		// Null without a customer; otherwise number and name joined by one space, e.g. 1001 and
		// Laundry give "1001 Laundry". A null name appears as the text "null".
		return customer == null ? null : customer.getNumber() + " " + customer.getName();
	}
}
