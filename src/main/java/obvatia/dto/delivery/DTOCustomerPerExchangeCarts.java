package obvatia.dto.delivery;

import obvatia.bl.customer.Address;
import obvatia.bl.customer.Customer;

import java.io.Serializable;

/** A customer with its exchange carts and how many were scanned in. */
public class DTOCustomerPerExchangeCarts implements Serializable {

	private Address address;
	private int containersNumber;
	private Customer customer;
	/**
	 * The scanned-in count is kept apart from the total: with 5 carts and 3 scanned in, 2 remain.
	 */
	private int scannedInContainers;

	public Address getAddress() {
		return address;
	}

	public int getContainersNumber() {
		return containersNumber;
	}

	public Customer getCustomer() {
		return customer;
	}

	public int getScannedInContainers() {
		return scannedInContainers;
	}
}
