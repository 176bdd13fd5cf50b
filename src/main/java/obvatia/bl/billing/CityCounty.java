package obvatia.bl.billing;

import obvatia.bl.PersistentObject;

import java.util.List;

/** City or county with its tax authority and tax rates. */
public class CityCounty extends PersistentObject {

	private String name;
	private String taxAuthorityCode;
	private TurnoverGroup turnoverGroup;
	private boolean active;
	/**
	 * getTaxRate looks up one rate of the given type in this list.
	 */
	private List<TaxRate> taxRates;

	/** The tax rate of the type (1 sales, 2 rent, 3 miscellaneous), or null when the city or county has none. */
	public TaxRate getTaxRate(int taxRateType) {
		return TaxRate.ofType(taxRates, taxRateType);
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTaxAuthorityCode() {
		return taxAuthorityCode;
	}

	public TurnoverGroup getTurnoverGroup() {
		return turnoverGroup;
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	/**
	 * Returns the held list itself, so callers share it with this object.
	 */
	public List<TaxRate> getTaxRates() {
		return taxRates;
	}
}
