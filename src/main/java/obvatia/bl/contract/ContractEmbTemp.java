package obvatia.bl.contract;

import obvatia.bl.garment.EmblemTemplate;

/** An emblem template defined on a contract. */
public class ContractEmbTemp extends EmblemTemplate {

	/**
	 * Refers to the contract by ID only, not through a Contract reference.
	 */
	private long contractID;

	public long getContractID() {
		return contractID;
	}

	public void setContractID(long contractID) {
		this.contractID = contractID;
	}
}
