package obvatia.bl.billing;

import obvatia.bl.PersistentObject;

public class LedgerAccountType extends PersistentObject {

	private String code;
	private String factoryDescription;

	public zzm.M_LedgerAccountType_Code getCode() {
		return null;
	}

	public zzm.M_LedgerAccountType_FactoryDescription getFactoryDescription() {
		return null;
	}
}
