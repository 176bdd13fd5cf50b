package obvatia.bl.billing;

import obvatia.bl.PersistentObjectDesc;

import java.util.List;

public class TurnoverGroup extends PersistentObjectDesc {

	private String code;
	private List ledgerAccounts;
	private TaxGroup taxGroup;

	public zzm.M_TurnoverGroup_Code getCode() {
		return null;
	}

	public List getLedgerAccounts() {
		return ledgerAccounts;
	}

	public zzm.M_TurnoverGroup_TaxGroup getTaxGroup() {
		return null;
	}
}
