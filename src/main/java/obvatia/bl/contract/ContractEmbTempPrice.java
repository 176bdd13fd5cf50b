/*
 * Holds a GenericPrice for one contract emblem template, linked through a settable reference;
 * every price field is inherited.
 */
package obvatia.bl.contract;

import obvatia.bl.price.GenericPrice;

/** A price of a contract emblem template. */
public class ContractEmbTempPrice extends GenericPrice {

	private ContractEmbTemp contractEmbTemp;

	public ContractEmbTemp getContractEmbTemp() {
		return contractEmbTemp;
	}

	public void setContractEmbTemp(ContractEmbTemp contractEmbTemp) {
		this.contractEmbTemp = contractEmbTemp;
	}
}
