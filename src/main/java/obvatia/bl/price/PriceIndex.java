/*
 * Price index named by a code and description that points at the PriceIndexHistory entry whose
 * percentages are active. That entry has a getter but no setter here.
 */
package obvatia.bl.price;

import obvatia.bl.PersistentObject;

/** Price index with its active history entry. */
public class PriceIndex extends PersistentObject {

	private PriceIndexHistory activePriceIndexHistory;
	private String code;
	private String description;

	public PriceIndexHistory getActivePriceIndexHistory() {
		return activePriceIndexHistory;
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
