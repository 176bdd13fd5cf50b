/*
 * StandardInventory line that belongs to a ContractWearerFunction and may point to a
 * ContractEmbTemp. Both links are settable. Its two constructors mirror those of
 * ContractProductAddBilling.
 */
package obvatia.bl.contract;

import obvatia.bl.garment.StandardInventory;

/** A standard inventory line of a contract wearer function. */
public class ContractStdInventory extends StandardInventory {

	/**
	 * Null until set; the getter returns it as stored.
	 */
	private ContractEmbTemp contractEmbTemp;
	private ContractWearerFunction contractWearerFunction;

	/**
	 * Passes -1 as the ID to the ID constructor.
	 */
	public ContractStdInventory() {
		this(-1);
	}

	public ContractStdInventory(long ID) {
		super(ID);
	}

	public ContractWearerFunction getContractWearerFunction() {
		return contractWearerFunction;
	}

	public void setContractWearerFunction(ContractWearerFunction contractWearerFunction) {
		this.contractWearerFunction = contractWearerFunction;
	}

	public ContractEmbTemp getContractEmbTemp() {
		return contractEmbTemp;
	}

	public void setContractEmbTemp(ContractEmbTemp contractEmbTemp) {
		this.contractEmbTemp = contractEmbTemp;
	}
}
