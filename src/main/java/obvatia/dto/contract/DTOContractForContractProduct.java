package obvatia.dto.contract;

import java.io.Serializable;

/**
 * Bundles the contract settings that apply to a contract product: three boolean switches and two
 * int settings, each read through a getter.
 */
public class DTOContractForContractProduct implements Serializable {

	private boolean merchandiseBuyoutCharge;
	/**
	 * customerRelated and wearerInventoryControl are ints rather than booleans, so they can hold
	 * more than two states.
	 */
	private int customerRelated;
	private int wearerInventoryControl;
	private boolean allowAutomaticSales;
	private boolean soilCount;

	public int getCustomerRelated() {
		return customerRelated;
	}

	public int getWearerInventoryControl() {
		return wearerInventoryControl;
	}

	public boolean isAllowAutomaticSales() {
		return allowAutomaticSales;
	}

	public boolean isSoilCount() {
		return soilCount;
	}

	public boolean isMerchandiseBuyoutCharge() {
		return merchandiseBuyoutCharge;
	}
}
