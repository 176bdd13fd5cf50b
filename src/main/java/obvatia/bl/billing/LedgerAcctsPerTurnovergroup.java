package obvatia.bl.billing;

import obvatia.bl.PersistentObject;

public class LedgerAcctsPerTurnovergroup extends PersistentObject {

	private TurnoverGroup turnOverGroup;
	private long accountNumber;
	private String description;
	private String exportCode;
	private double percentage;
	private boolean active;

	public zzm.M_LedgerAcctsPerTurnovergroup_TurnOverGroup getTurnOverGroup() {
		return null;
	}

	public zzm.M_LedgerAcctsPerTurnovergroup_AccountNumber getAccountNumber() {
		return null;
	}

	public zzm.M_LedgerAcctsPerTurnovergroup_Description getDescription() {
		return null;
	}

	public zzm.M_LedgerAcctsPerTurnovergroup_ExportCode getExportCode() {
		return null;
	}

	public zzm.M_LedgerAcctsPerTurnovergroup_Percentage getPercentage() {
		return null;
	}

	public boolean isActive() {
		return active;
	}
}
