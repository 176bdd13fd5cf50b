package obvatia.bl.billing;

import obvatia.bl.PersistentObject;
import obvatia.bl.plant.BusinessUnit;

public class ARTransLedgerAccounts extends PersistentObject {

	private BusinessUnit businessUnit;
	private LedgerAccount ledgerAccount;
	private double amount;

	public zzm.M_ARTransLedgerAccounts_BusinessUnit getBusinessUnit() {
		return null;
	}

	public zzm.M_ARTransLedgerAccounts_LedgerAccount getLedgerAccount() {
		return null;
	}

	public zzm.M_ARTransLedgerAccounts_Amount getAmount() {
		return null;
	}
}
