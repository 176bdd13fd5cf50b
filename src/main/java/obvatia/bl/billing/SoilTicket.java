/*
 * A soil header tied to a route control and a customer, carrying the soil ticket, invoice and
 * route stop numbers; only the customer can be set.
 */
package obvatia.bl.billing;

import obvatia.bl.customer.Customer;

/** Soil ticket of a customer's stop. */
public class SoilTicket extends SoilHeader {

	private RouteControl routeControl;
	private Customer customer;
	/**
	 * These three numbers are longs and are read-only here.
	 */
	private long soilTicketNumber;
	private long invoiceNumber;
	private long routeStopNumber;

	public RouteControl getRouteControl() {
		return routeControl;
	}

	public Customer getCustomer() {
		return customer;
	}

	public void setCustomer(Customer customer) {
		this.customer = customer;
	}

	public long getSoilTicketNumber() {
		return soilTicketNumber;
	}

	public long getInvoiceNumber() {
		return invoiceNumber;
	}

	public long getRouteStopNumber() {
		return routeStopNumber;
	}
}
