/*
 * Links a customer to either a price list or a discount list for one price type, with an active
 * period and a priority. Only the customer and the two dates can be set through this class.
 */
package obvatia.bl.price;

import obvatia.bl.PersistentObject;
import obvatia.bl.customer.Customer;

import java.sql.Date;

/** Price or discount list that applies to a customer, with its priority. */
public class PriceDiscountListPerCustomer extends PersistentObject {

	/**
	 * Typed by the interface, so it may hold a GeneralPriceList or a GeneralDiscountList; callers
	 * needing more than code and description must test the type and cast.
	 */
	private IGeneralPriceDiscountList generalPDList;
	private Customer customer;
	private int priceType;
	private Date dateActive;
	private Date dateInactive;
	private int priority;
	private boolean inheritMAPriceList;

	public IGeneralPriceDiscountList getGeneralPDList() {
		return generalPDList;
	}

	public Customer getCustomer() {
		return customer;
	}

	public void setCustomer(Customer customer) {
		this.customer = customer;
	}

	public int getPriceType() {
		return priceType;
	}

	public Date getDateActive() {
		return dateActive;
	}

	public void setDateActive(Date dateActive) {
		this.dateActive = dateActive;
	}

	public Date getDateInactive() {
		return dateInactive;
	}

	public void setDateInactive(Date dateInactive) {
		this.dateInactive = dateInactive;
	}

	public int getPriority() {
		return priority;
	}

	public boolean isInheritMAPriceList() {
		return inheritMAPriceList;
	}
}
