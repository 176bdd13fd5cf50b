package obvatia.bl.billing;

import obvatia.bl.PersistentObject;

public class CityCounty extends PersistentObject {

	private String name;
	private String taxAuthorityCode;
	private TurnoverGroup turnoverGroup;
	private boolean active;

	public zzm.M_CityCounty_Name getName() {
		return null;
	}

	public zzm.M_CityCounty_TaxAuthorityCode getTaxAuthorityCode() {
		return null;
	}

	public zzm.M_CityCounty_TurnoverGroup getTurnoverGroup() {
		return null;
	}

	public boolean isActive() {
		return active;
	}
}
