package obvatia.bl.contract;

/** A customer of the contract linked to one of the contract's brands. */
public class ContractCustomerBrand extends ContractCustomer {

	/**
	 * The contract this link belongs to; null until set.
	 */
	private Contract contract;

	public Contract getContract() {
		return contract;
	}

	public void setContract(Contract contract) {
		this.contract = contract;
	}
}
