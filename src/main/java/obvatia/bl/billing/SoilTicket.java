package obvatia.bl.billing;

import obvatia.bl.customer.Customer;

public class SoilTicket extends SoilHeader {

	private RouteControl routeControl;
	private Customer customer;
	private long soilTicketNumber;
	private long invoiceNumber;
	private long routeStopNumber;

	public zzm.M_SoilTicket_RouteControl getRouteControl() {
		return null;
	}

	public zzm.M_SoilTicket_Customer getCustomer() {
		return null;
	}

	public zzm.M_SoilTicket_SoilTicketNumber getSoilTicketNumber() {
		return null;
	}

	public zzm.M_SoilTicket_InvoiceNumber getInvoiceNumber() {
		return null;
	}

	public zzm.M_SoilTicket_RouteStopNumber getRouteStopNumber() {
		return null;
	}
}
