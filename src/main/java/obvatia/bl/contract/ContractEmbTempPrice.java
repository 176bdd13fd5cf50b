package obvatia.bl.contract;

import obvatia.bl.PersistentObject;

import java.sql.Date;

public class ContractEmbTempPrice extends PersistentObject {

	private ContractEmbTemp contractEmbTemp;
	private Date startDate;

	public ContractEmbTemp getContractEmbTemp() {
		return contractEmbTemp;
	}
	public void setContractEmbTemp(ContractEmbTemp contractEmbTemp) {
		this.contractEmbTemp = contractEmbTemp;
	}
	public Date getStartDate() {
		return startDate;
	}
	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}
}
