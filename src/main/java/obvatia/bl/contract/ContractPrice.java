/*
 * GenericPrice tied to one Contract, extended with two integer codes and an optional ReasonCode
 * reference. All four extra fields have plain getters and setters.
 */
package obvatia.bl.contract;

import obvatia.bl.garment.ReasonCode;
import obvatia.bl.price.GenericPrice;

/** A contract-level price (for example the cash delay charge), with its price type, category and reason. */
public class ContractPrice extends GenericPrice {

	private Contract contract;
	/**
	 * Any int is accepted for priceType and category; this class does no range check.
	 */
	private int priceType;
	private int category;
	/**
	 * Null until set; the getter returns it as stored.
	 */
	private ReasonCode reasonCode;

	public Contract getContract() {
		return contract;
	}

	public void setContract(Contract contract) {
		this.contract = contract;
	}

	public int getPriceType() {
		return priceType;
	}

	public void setPriceType(int priceType) {
		this.priceType = priceType;
	}

	public int getCategory() {
		return category;
	}

	public void setCategory(int category) {
		this.category = category;
	}

	public ReasonCode getReasonCode() {
		return reasonCode;
	}

	public void setReasonCode(ReasonCode reasonCode) {
		this.reasonCode = reasonCode;
	}
}
