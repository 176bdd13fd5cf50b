/*
 * Carries one contact on its way to teleservices together with its customer's route numbers,
 * descriptions and days as ready-made strings. Its own ID, status and the creation and mail-sent
 * times travel with it; only ID and status can be changed here.
 */
package obvatia.bl.applicationaccess;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * A contact sent to teleservices, with the routes of its customer and when the mail went out.
 */
public class DTOTeleservicesExport implements Serializable {

	/**
	 * Fixed at 1 so a serialized copy still reads after compatible changes to the class.
	 */
	private static final long serialVersionUID = 1L;

	private long ID;
	private Contact contact;
	private String customerRoutesNumbers;
	private String customerRoutesDescriptions;
	private String customerRoutesDays;
	private int status;
	private Timestamp createdTimestamp;
	private Timestamp emailSentTimestamp;

	public long getID() {
		return ID;
	}

	public void setID(long ID) {
		this.ID = ID;
	}

	public Contact getContact() {
		return contact;
	}

	public String getCustomerRoutesNumbers() {
		return customerRoutesNumbers;
	}

	public String getCustomerRoutesDescriptions() {
		return customerRoutesDescriptions;
	}

	public String getCustomerRoutesDays() {
		return customerRoutesDays;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public Timestamp getCreatedTimestamp() {
		return createdTimestamp;
	}

	public Timestamp getEmailSentTimestamp() {
		return emailSentTimestamp;
	}
}
