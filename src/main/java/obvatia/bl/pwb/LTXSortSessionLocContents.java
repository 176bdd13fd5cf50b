/*
 * Holds, for one location of a sort session, the data shown there: the Client and its delivery
 * note, client number and search name, customer name, department number and description, and room.
 * Only the client and the client number have setters. The other fields have only getters, so their
 * values are filled outside the methods shown.
 */
package obvatia.bl.pwb;

import obvatia.bl.PersistentObject;

/** What lies at one location of a sort session. */
public class LTXSortSessionLocContents extends PersistentObject {

	/**
	 * The Client reference and the separate clientNumber are kept side by side, and setClient does
	 * not update clientNumber, so a caller changing one must set the other to match.
	 */
	private Client client;
	private ClientDeliveryNote clientDeliveryNote;
	private long clientNumber;
	private String clientSearchName;
	private String customerName;
	private String departmentDescription;
	private long departmentNumber;
	/**
	 * Back reference to the location whose contents these are; it has no setter, so it cannot be
	 * changed through this class.
	 */
	private LTXSortSessionLocation ltxSortSessionLocation;
	private String room;

	public Client getClient() {
		return client;
	}

	public void setClient(Client client) {
		this.client = client;
	}

	public ClientDeliveryNote getClientDeliveryNote() {
		return clientDeliveryNote;
	}

	public long getClientNumber() {
		return clientNumber;
	}

	public void setClientNumber(long clientNumber) {
		this.clientNumber = clientNumber;
	}

	public String getClientSearchName() {
		return clientSearchName;
	}

	public String getCustomerName() {
		return customerName;
	}

	public String getDepartmentDescription() {
		return departmentDescription;
	}

	public long getDepartmentNumber() {
		return departmentNumber;
	}

	public LTXSortSessionLocation getLtxSortSessionLocation() {
		return ltxSortSessionLocation;
	}

	public String getRoom() {
		return room;
	}
}
