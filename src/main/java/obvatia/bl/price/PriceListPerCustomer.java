/*
 * Assigns a general price list to a customer for a price type, with a priority and an active
 * period. It resembles PriceDiscountListPerCustomer but holds only price lists, and here the list,
 * type and priority can also be set.
 */
package obvatia.bl.price;

import obvatia.bl.PersistentObject;
import obvatia.bl.customer.Customer;

import java.sql.Date;

/** Price list that applies to a customer, with its priority and active period. */
public class PriceListPerCustomer extends PersistentObject {

	private GeneralPriceList generalPriceList;
	private Date dateActive;
	private Date dateInactive;
	/**
	 * Kept as short, while GeneralPriceList stores its price type as int, so comparing the two
	 * widens this value; a type outside -32768 to 32767 cannot be stored.
	 */
	private short priceType;
	private short priority;
	private boolean inheritMAPriceList;
	private Customer customer;

	public GeneralPriceList getGeneralPriceList() {
		return generalPriceList;
	}

	public void setGeneralPriceList(GeneralPriceList generalPriceList) {
		this.generalPriceList = generalPriceList;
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

	public short getPriceType() {
		return priceType;
	}

	public void setPriceType(short priceType) {
		this.priceType = priceType;
	}

	public short getPriority() {
		return priority;
	}

	public void setPriority(short priority) {
		this.priority = priority;
	}

	public boolean isInheritMAPriceList() {
		return inheritMAPriceList;
	}

	public Customer getCustomer() {
		return customer;
	}

	public void setCustomer(Customer customer) {
		this.customer = customer;
	}
}
