package obvatia.bl.billing;

import obvatia.bl.PersistentObject;
import obvatia.bl.customer.Country;

public class States extends PersistentObject {

	private String code;
	private String name;
	private TurnoverGroup turnoverGroup;
	private Country country;
	private String taxAuthorityCode;
	private boolean active;
	private boolean splitTaxOnInvoice;

	public zzm.M_States_Code getCode() {
		return null;
	}

	public zzm.M_States_Name getName() {
		return null;
	}

	public zzm.M_States_TurnoverGroup getTurnoverGroup() {
		return null;
	}

	public zzm.M_States_Country getCountry() {
		return null;
	}

	public zzm.M_States_TaxAuthorityCode getTaxAuthorityCode() {
		return null;
	}

	public boolean isActive() {
		return active;
	}

	public boolean isSplitTaxOnInvoice() {
		return splitTaxOnInvoice;
	}
}
