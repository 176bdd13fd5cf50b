package obvatia.bl.contract;

/** An emblem template of the contract linked to one of its brands. */
public class ContractEmbTempBrand extends ContractChildGeneric<ContractBrand, ContractEmbTemp> {

	/**
	 * The overriding getters return these two fields, which stay null until their setters run.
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
