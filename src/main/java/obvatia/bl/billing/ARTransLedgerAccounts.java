/*
 * Links one amount of an accounts receivable transaction to a ledger account and a business unit.
 */
package obvatia.bl.billing;

import obvatia.bl.PersistentObject;
import obvatia.bl.plant.BusinessUnit;

/** Amount of an accounts receivable transaction booked on one ledger account. */
public class ARTransLedgerAccounts extends PersistentObject {

	private BusinessUnit businessUnit;
	private LedgerAccount ledgerAccount;
	/**
	 * Only the business unit has a setter, so the ledger account and the amount stay as loaded.
	 */
	private double amount;

	public BusinessUnit getBusinessUnit() {
		return businessUnit;
	}

	public void setBusinessUnit(BusinessUnit businessUnit) {
		this.businessUnit = businessUnit;
	}

	public LedgerAccount getLedgerAccount() {
		return ledgerAccount;
	}

	public double getAmount() {
		return amount;
	}
}
