package obvatia.bl.price;

import obvatia.bl.PersistentObject;

public class PriceIndex extends PersistentObject {

	private PriceIndexHistory activePriceIndexHistory;
	private String code;
	private String description;

	public PriceIndexHistory getActivePriceIndexHistory() {
		return activePriceIndexHistory;
	}

	public void setActivePriceIndexHistory(PriceIndexHistory activePriceIndexHistory) {
		this.activePriceIndexHistory = activePriceIndexHistory;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
