package obvatia.bl.contract;

import obvatia.bl.garment.EmblemTemplateLine;

/** An emblem line of a contract emblem template. */
public class ContractEmbTempLine extends EmblemTemplateLine {

	/**
	 * The contract template this line belongs to; null until set.
	 */
	private ContractEmbTemp contractEmbTemp;

	public ContractEmbTemp getContractEmbTemp() {
		return contractEmbTemp;
	}

	public void setContractEmbTemp(ContractEmbTemp contractEmbTemp) {
		this.contractEmbTemp = contractEmbTemp;
	}
}
