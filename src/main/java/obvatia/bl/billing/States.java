/*
 * A state record with code, name, country, turnover group, tax authority code, flags and its list
 * of tax rates; getTaxRate picks one rate from that list.
 */
package obvatia.bl.billing;

import obvatia.bl.PersistentObject;
import obvatia.bl.customer.Country;

import java.util.List;

/** State with its tax authority and tax rates. */
public class States extends PersistentObject {

	private String code;
	private String name;
	private TurnoverGroup turnoverGroup;
	private Country country;
	private String taxAuthorityCode;
	private boolean active;
	private boolean splitTaxOnInvoice;
	/**
	 * Not initialized here and has no setter; getTaxRates returns the list itself.
	 */
	private List<TaxRate> taxRates;

	/** The tax rate of the type (1 sales, 2 rent, 3 miscellaneous), or null when the state has none. */
	public TaxRate getTaxRate(int taxRateType) {
		// Passes taxRates as it is, so the lookup rules, including what happens when the list is
		// null, are those of TaxRate.ofType.
		return TaxRate.ofType(taxRates, taxRateType);
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public TurnoverGroup getTurnoverGroup() {
		return turnoverGroup;
	}

	public Country getCountry() {
		return country;
	}

	public void setCountry(Country country) {
		this.country = country;
	}

	public String getTaxAuthorityCode() {
		return taxAuthorityCode;
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public boolean isSplitTaxOnInvoice() {
		return splitTaxOnInvoice;
	}

	public List<TaxRate> getTaxRates() {
		return taxRates;
	}
}
