/*
 * Holds a described delivery term with a code, currency, maximum net order value, and active and
 * default flags, each stored and returned unchanged.
 */
package obvatia.bl.delivery;

import obvatia.bl.IPOCodeMLDescription;
import obvatia.bl.PersistentObjectDesc;
import obvatia.bl.customer.Currency;

/** A term of delivery of purchase orders. */
public class DeliveryTerm extends PersistentObjectDesc implements IPOCodeMLDescription {

	private String code;
	private Currency currency;
	/**
	 * Only a number: its currency is the separate currency field, and nothing here converts or
	 * range-checks it.
	 */
	private double maxNetOrderValue;
	private boolean active;
	/**
	 * Nothing in this class stops several terms from being the default at once.
	 */
	private boolean defaultDeliveryTerm;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public Currency getCurrency() {
		return currency;
	}

	public void setCurrency(Currency currency) {
		this.currency = currency;
	}

	public double getMaxNetOrderValue() {
		return maxNetOrderValue;
	}

	public void setMaxNetOrderValue(double maxNetOrderValue) {
		this.maxNetOrderValue = maxNetOrderValue;
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public boolean isDefaultDeliveryTerm() {
		return defaultDeliveryTerm;
	}

	public void setDefaultDeliveryTerm(boolean defaultDeliveryTerm) {
		this.defaultDeliveryTerm = defaultDeliveryTerm;
	}
}
