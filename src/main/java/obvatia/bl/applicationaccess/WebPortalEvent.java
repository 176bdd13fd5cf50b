package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.WEBUser;

/**
 * Something a web user did in the web portal (log on, choose a customer, open a dialog) within a
 * session.
 */
public class WebPortalEvent extends PersistentObject {

	/**
	 * Events of one session share this number; this class only reads it.
	 */
	private long sessionNumber;
	private WEBUser webUser;
	private WebEventType webEventType;
	/**
	 * The customer is the only field with a setter; every other field is read-only in this class.
	 */
	private Customer customer;
	private WebMenuDialog webMenuDialog;
	private String details;

	public long getSessionNumber() {
		return sessionNumber;
	}

	public WEBUser getWebUser() {
		return webUser;
	}

	public WebEventType getWebEventType() {
		return webEventType;
	}

	public Customer getCustomer() {
		return customer;
	}

	public void setCustomer(Customer customer) {
		this.customer = customer;
	}

	public WebMenuDialog getWebMenuDialog() {
		return webMenuDialog;
	}

	public String getDetails() {
		return details;
	}
}
