package obvatia.bl.billing;

import obvatia.bl.PersistentObject;

public class LegalEntity extends PersistentObject {

	private String code;
	private String name;
	private String legalName;

	public zzm.M_LegalEntity_Code getCode() {
		return null;
	}

	public zzm.M_LegalEntity_Name getName() {
		return null;
	}

	public zzm.M_LegalEntity_LegalName getLegalName() {
		return null;
	}
}
