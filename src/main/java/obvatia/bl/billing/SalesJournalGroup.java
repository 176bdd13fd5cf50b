package obvatia.bl.billing;

import obvatia.bl.PersistentObjectDesc;

public class SalesJournalGroup extends PersistentObjectDesc {

	private String code;
	private boolean active;

	public zzm.M_SalesJournalGroup_Code getCode() {
		return null;
	}

	public boolean isActive() {
		return active;
	}
}
