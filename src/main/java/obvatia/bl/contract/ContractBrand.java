/*
 * Holds a contract brand's code and description with the contract products listed under it.
 */
package obvatia.bl.contract;

import obvatia.bl.PersistentObject;

import java.util.List;

public class ContractBrand extends PersistentObject {

	/**
	 * Has no initializer, so it is null until filled, and the getter returns the list itself.
	 */
	private List<ContractProduct> contractProducts;
	private String code;
	private String description;

	public List<ContractProduct> getContractProducts() {
		return contractProducts;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
