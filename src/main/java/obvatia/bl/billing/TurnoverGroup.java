/*
 * Holds a turnover group's code, its ledger accounts and the tax group it points to; only the code
 * has a setter.
 */
package obvatia.bl.billing;

import obvatia.bl.PersistentObjectDesc;

import java.util.ArrayList;
import java.util.List;

/** Turnover group with its tax group and ledger accounts. */
public class TurnoverGroup extends PersistentObjectDesc {

	private String code;
	/**
	 * Starts as an empty raw list, and the getter returns this same list, so callers fill it in
	 * place.
	 */
	private List ledgerAccounts = new ArrayList<>();
	private TaxGroup taxGroup;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public List getLedgerAccounts() {
		return ledgerAccounts;
	}

	public TaxGroup getTaxGroup() {
		return taxGroup;
	}
}
