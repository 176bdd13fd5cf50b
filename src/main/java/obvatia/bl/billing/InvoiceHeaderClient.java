/*
 * Holds the client-specific part of an invoice header: the client, the room number, the paid date,
 * two int type codes and a send-invoice-to value. Only the client, paid date and room number have
 * setters here. The two type codes and the send-to value have getters only.
 */
package obvatia.bl.billing;

import obvatia.bl.PersistentObject;
import obvatia.bl.pwb.Client;

import java.sql.Date;

/** Client part of an invoice for a private client. */
public class InvoiceHeaderClient extends PersistentObject {

	private Client client;
	private int clientInvoiceType;
	private Date paidDate;
	private String roomNumber;
	private int clientType;
	private long sendInvoiceTo;

	public InvoiceHeaderClient() {
		// The no-argument form passes -1 as the id to the id constructor, which hands it on to
		// PersistentObject.
		this(-1L);
	}

	public InvoiceHeaderClient(long id) {
		super(id);
	}

	public Client getClient() {
		return client;
	}

	public void setClient(Client client) {
		this.client = client;
	}

	public int getClientInvoiceType() {
		return clientInvoiceType;
	}

	public Date getPaidDate() {
		return paidDate;
	}

	public void setPaidDate(Date paidDate) {
		this.paidDate = paidDate;
	}

	public String getRoomNumber() {
		return roomNumber;
	}

	public void setRoomNumber(String roomNumber) {
		this.roomNumber = roomNumber;
	}

	public int getClientType() {
		return clientType;
	}

	public long getSendInvoiceTo() {
		return sendInvoiceTo;
	}
}
