package obvatia.bl.billing;

import obvatia.bl.PersistentObjectDesc;

public class ARTransactionType extends PersistentObjectDesc {

	private String factoryDescription;
	private long typeNumber;

	public zzm.M_ARTransactionType_FactoryDescription getFactoryDescription() {
		return null;
	}

	public zzm.M_ARTransactionType_TypeNumber getTypeNumber() {
		return null;
	}
}
