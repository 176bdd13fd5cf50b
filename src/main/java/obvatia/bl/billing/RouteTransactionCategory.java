package obvatia.bl.billing;

import obvatia.bl.PersistentObjectDesc;

public class RouteTransactionCategory extends PersistentObjectDesc {

	private String factoryDescription;
	private boolean showTab_YN;

	public zzm.M_RouteTransactionCategory_FactoryDescription getFactoryDescription() {
		return null;
	}

	public boolean isShowTab_YN() {
		return showTab_YN;
	}
}
