/*
 * WearerFunction extended with the ID of its contract and an available-customers flag.
 */
package obvatia.bl.contract;

import obvatia.bl.garment.WearerFunction;

/** A wearer function defined on a contract. */
public class ContractWearerFunction extends WearerFunction {

	/**
	 * Stored as a bare long, not a Contract reference.
	 */
	private long contractID;
	/**
	 * Getter-only, so it stays false unless set outside this class.
	 */
	private boolean existAvailableCustomers;

	public long getContractID() {
		return contractID;
	}

	public void setContractID(long contractID) {
		this.contractID = contractID;
	}

	public boolean isExistAvailableCustomers() {
		return existAvailableCustomers;
	}
}
