package obvatia.bl.billing;

import obvatia.bl.PersistentObject;
import obvatia.bl.plant.BusinessUnit;

/** Part of an accounts receivable transaction per turnover group and business unit. */
public class ARTransactionDetail extends PersistentObject {

	private TurnoverGroup turnoverGroup;
	private BusinessUnit businessUnit;
	/**
	 * The amount and turnover group have no setter; only the business unit can be reassigned here.
	 */
	private double amount;

	public TurnoverGroup getTurnoverGroup() {
		return turnoverGroup;
	}

	public BusinessUnit getBusinessUnit() {
		return businessUnit;
	}

	public void setBusinessUnit(BusinessUnit businessUnit) {
		this.businessUnit = businessUnit;
	}

	public double getAmount() {
		return amount;
	}
}
