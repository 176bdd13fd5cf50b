/*
 * Adds a factory description and a tab display flag to a described persistent object.
 */
package obvatia.bl.billing;

import obvatia.bl.PersistentObjectDesc;

/** Category of route transactions. */
public class RouteTransactionCategory extends PersistentObjectDesc {

	private String factoryDescription;
	/**
	 * A plain boolean despite the _YN suffix, and it has no setter.
	 */
	private boolean showTab_YN;

	public String getFactoryDescription() {
		return factoryDescription;
	}

	public void setFactoryDescription(String factoryDescription) {
		this.factoryDescription = factoryDescription;
	}

	public boolean isShowTab_YN() {
		return showTab_YN;
	}
}
