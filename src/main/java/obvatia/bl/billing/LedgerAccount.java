package obvatia.bl.billing;

import obvatia.bl.PersistentObject;

public class LedgerAccount extends PersistentObject {

	private TaxGroup taxGroup;
	private long accountNumber;
	private String description;
	private boolean active;

	public zzm.M_LedgerAccount_TaxGroup getTaxGroup() {
		return null;
	}

	public zzm.M_LedgerAccount_AccountNumber getAccountNumber() {
		return null;
	}

	public zzm.M_LedgerAccount_Description getDescription() {
		return null;
	}

	public boolean isActive() {
		return active;
	}
}
