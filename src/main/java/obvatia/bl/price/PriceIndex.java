package obvatia.bl.price;

import obvatia.bl.PersistentObject;

public class PriceIndex extends PersistentObject {

	private Object activePriceIndexHistory;
	private String code;
	private String description;

	public zzm.M_PriceIndex_ActivePriceIndexHistory getActivePriceIndexHistory() {
		return null;
	}

	public zzm.M_PriceIndex_Code getCode() {
		return null;
	}

	public zzm.M_PriceIndex_Description getDescription() {
		return null;
	}
}
