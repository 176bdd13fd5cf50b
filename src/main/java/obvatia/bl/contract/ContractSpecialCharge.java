/*
 * A SpecialCharge defined on a contract, carrying a copy of the contract's ID, code and
 * description instead of a Contract reference. It also implements IPOChild.
 */
package obvatia.bl.contract;

import obvatia.bl.IPOChild;
import obvatia.bl.billing.SpecialCharge;

/** A special charge defined on a contract. */
public class ContractSpecialCharge extends SpecialCharge implements IPOChild {

	/**
	 * All three contract fields are getter-only and default to 0 or null until filled outside this
	 * class.
	 */
	private long contractID;
	private String contractCode;
	private String contractDesc;

	public long getContractID() {
		return contractID;
	}

	public String getContractCode() {
		return contractCode;
	}

	public String getContractDesc() {
		return contractDesc;
	}

}
