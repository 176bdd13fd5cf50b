/*
 * Holds miscellaneous contract settings: an access template header, an auto soil percentage, an
 * int customer-related value, and flags for internet ordering and soil count.
 */
package obvatia.bl.contract;

import obvatia.bl.PersistentObject;
import obvatia.bl.mobile.MAATemplateHeader;

public class ContractComponentMisc extends PersistentObject {

	private MAATemplateHeader accessTemplate;
	/**
	 * A double stored as given; nothing here keeps it between 0 and 100 or ties it to soilCount.
	 */
	private double autoSoilPercentage;
	private int customerRelated;
	private boolean internetOrdering;
	private boolean soilCount;

	public MAATemplateHeader getAccessTemplate() {
		return accessTemplate;
	}

	public void setAccessTemplate(MAATemplateHeader accessTemplate) {
		this.accessTemplate = accessTemplate;
	}

	public double getAutoSoilPercentage() {
		return autoSoilPercentage;
	}

	public void setAutoSoilPercentage(double autoSoilPercentage) {
		this.autoSoilPercentage = autoSoilPercentage;
	}

	public int getCustomerRelated() {
		return customerRelated;
	}

	public void setCustomerRelated(int customerRelated) {
		this.customerRelated = customerRelated;
	}

	public boolean isInternetOrdering() {
		return internetOrdering;
	}

	public void setInternetOrdering(boolean internetOrdering) {
		this.internetOrdering = internetOrdering;
	}

	public boolean isSoilCount() {
		return soilCount;
	}

	public void setSoilCount(boolean soilCount) {
		this.soilCount = soilCount;
	}
}
