/*
 * Links a turnover group to a ledger account number, with a description, an export code, a
 * percentage and an active flag. Only the description and the active flag can be changed through
 * this class; every other field can only be read here.
 */
package obvatia.bl.billing;

import obvatia.bl.PersistentObject;

/** Ledger account of a turnover group. */
public class LedgerAcctsPerTurnovergroup extends PersistentObject {

	private TurnoverGroup turnOverGroup;
	private long accountNumber;
	private String description;
	private String exportCode;
	/**
	 * Stored as given; nothing in this class bounds its value.
	 */
	private double percentage;
	private boolean active;

	public TurnoverGroup getTurnOverGroup() {
		return turnOverGroup;
	}

	public long getAccountNumber() {
		return accountNumber;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getExportCode() {
		return exportCode;
	}

	public double getPercentage() {
		return percentage;
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}
}
