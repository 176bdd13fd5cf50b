package obvatia.bl.contract;

/** A wearer function of the contract linked to one of its brands. */
public class ContractWearerFuncBrand extends ContractChildGeneric<ContractBrand, ContractWearerFunction> {

	/**
	 * Held here and returned through the getCode and getDescription overrides of
	 * ContractChildGeneric.
	 */
	private String code;
	private String description;

	@Override
	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	@Override
	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
