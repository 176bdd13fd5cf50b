package obvatia.bl.contract;

import obvatia.bl.PersistentObjectDesc;

public class ContractSpecialCharge extends PersistentObjectDesc {

	private long contractID;
	private String code;
	private String contractCode;
	private String contractDesc;

	public long getContractID() {
		return contractID;
	}
	public void setContractID(long contractID) {
		this.contractID = contractID;
	}
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public String getContractCode() {
		return contractCode;
	}
	public void setContractCode(String contractCode) {
		this.contractCode = contractCode;
	}
	public String getContractDesc() {
		return contractDesc;
	}
	public void setContractDesc(String contractDesc) {
		this.contractDesc = contractDesc;
	}
}
