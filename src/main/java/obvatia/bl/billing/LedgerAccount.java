/*
 * Describes a ledger account by its number and description, with its tax group and an active
 * switch. The description and the active switch can be set. The account number and tax group have
 * only getters, so they stay 0 and null unless set outside this class.
 */
package obvatia.bl.billing;

import obvatia.bl.PersistentObject;

/** Ledger account with its tax group. */
public class LedgerAccount extends PersistentObject {

	private TaxGroup taxGroup;
	private long accountNumber;
	private String description;
	private boolean active;

	public TaxGroup getTaxGroup() {
		return taxGroup;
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

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}
}
