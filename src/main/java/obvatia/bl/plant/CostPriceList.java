/*
 * Holds the header of a cost price list: a code and description, the currency its prices are in,
 * an integer service type and three business units for processing, internal processing and
 * invoicing. Only the code, description, currency and active flag have setters here, while the
 * service type and the three units are only read through getters.
 */
package obvatia.bl.plant;

import obvatia.bl.IPOCodeDescription;
import obvatia.bl.PersistentObject;
import obvatia.bl.customer.Currency;

/**
 * A cost price list for a service type, in a currency, between a processing, an internally
 * processing and an invoicing business unit.
 */
public class CostPriceList extends PersistentObject implements IPOCodeDescription {

	private String code;
	private String description;
	private Currency currency;
	private int serviceType;
	/**
	 * Starts true, so a new list counts as active until setActive(false) is called.
	 */
	private boolean active = true;
	private BusinessUnit processBu;
	private BusinessUnit internalProcessBu;
	private BusinessUnit invoiceBu;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Currency getCurrency() {
		return currency;
	}

	public void setCurrency(Currency currency) {
		this.currency = currency;
	}

	public int getServiceType() {
		return serviceType;
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public BusinessUnit getProcessBu() {
		return processBu;
	}

	public BusinessUnit getInternalProcessBu() {
		return internalProcessBu;
	}

	public BusinessUnit getInvoiceBu() {
		return invoiceBu;
	}
}
