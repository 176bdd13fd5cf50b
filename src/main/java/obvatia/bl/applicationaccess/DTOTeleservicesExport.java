package obvatia.bl.applicationaccess;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * A contact sent to teleservices, with the routes of its customer and when the mail went out.
 */
public class DTOTeleservicesExport implements Serializable {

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

	public void setContact(Contact contact) {
		this.contact = contact;
	}

	public String getCustomerRoutesNumbers() {
		return customerRoutesNumbers;
	}

	public void setCustomerRoutesNumbers(String customerRoutesNumbers) {
		this.customerRoutesNumbers = customerRoutesNumbers;
	}

	public String getCustomerRoutesDescriptions() {
		return customerRoutesDescriptions;
	}

	public void setCustomerRoutesDescriptions(String customerRoutesDescriptions) {
		this.customerRoutesDescriptions = customerRoutesDescriptions;
	}

	public String getCustomerRoutesDays() {
		return customerRoutesDays;
	}

	public void setCustomerRoutesDays(String customerRoutesDays) {
		this.customerRoutesDays = customerRoutesDays;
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

	public void setCreatedTimestamp(Timestamp createdTimestamp) {
		this.createdTimestamp = createdTimestamp;
	}

	public Timestamp getEmailSentTimestamp() {
		return emailSentTimestamp;
	}

	public void setEmailSentTimestamp(Timestamp emailSentTimestamp) {
		this.emailSentTimestamp = emailSentTimestamp;
	}
}
