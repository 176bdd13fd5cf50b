package obvatia.bl.contract;

import obvatia.bl.PersistentObject;

public class ContractEmbTemp extends PersistentObject {

	private String code;
	private String description;
	private long contractID;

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
	public long getContractID() {
		return contractID;
	}
	public void setContractID(long contractID) {
		this.contractID = contractID;
	}
}
