package obvatia.bl.contract;

import obvatia.bl.price.GenericPrice;

/** A price of an emblem line of a contract emblem template. */
public class ContractEmbTempLinePrice extends GenericPrice {

	/**
	 * Points at the line, not the template; the template is reached through the line.
	 */
	private ContractEmbTempLine contractEmbTempLine;

	public ContractEmbTempLine getContractEmbTempLine() {
		return contractEmbTempLine;
	}

	public void setContractEmbTempLine(ContractEmbTempLine contractEmbTempLine) {
		this.contractEmbTempLine = contractEmbTempLine;
	}
}
