package obvatia.forms.contract;

import obvatia.bl.contract.Contract;

/**
 * Form that holds prices or discounts of a contract; its fields save them for that contract.
 */
public interface ContractPricesContainer {

	/**
	 * The contract whose prices or discounts the form's fields save.
	 */
	Contract getContract();
}
