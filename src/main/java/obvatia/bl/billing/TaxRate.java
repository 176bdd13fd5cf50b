package obvatia.bl.billing;

import obvatia.bl.PersistentObject;

import java.sql.Date;
import java.util.List;

/** Tax rate of one type (1 sales, 2 rent, 3 miscellaneous) with its start date and the rate before. */
public class TaxRate extends PersistentObject {

	private int taxRateType;
	private double newTaxRate;
	private double oldTaxRate;
	private Date startDateTaxRate;

	/** The rate of the type among the rates, or null. */
	static TaxRate ofType(List<TaxRate> taxRates, int taxRateType) {
		// A null list is treated like an empty one. When several rates share a type, the first in
		// list order wins.
		if (taxRates != null) {
			for (TaxRate taxRate : taxRates) {
				if (taxRate.getTaxRateType() == taxRateType) {
					return taxRate;
				}
			}
		}
		return null;
	}

	public int getTaxRateType() {
		return taxRateType;
	}

	public double getNewTaxRate() {
		return newTaxRate;
	}

	public double getOldTaxRate() {
		return oldTaxRate;
	}

	public Date getStartDateTaxRate() {
		return startDateTaxRate;
	}
}
