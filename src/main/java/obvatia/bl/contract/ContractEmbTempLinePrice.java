package obvatia.bl.contract;

import obvatia.bl.PersistentObject;

import java.sql.Date;

public class ContractEmbTempLinePrice extends PersistentObject {

	private ContractEmbTempLine contractEmbTempLine;
	private Date startDate;

	public ContractEmbTempLine getContractEmbTempLine() {
		return contractEmbTempLine;
	}
	public void setContractEmbTempLine(ContractEmbTempLine contractEmbTempLine) {
		this.contractEmbTempLine = contractEmbTempLine;
	}
	public Date getStartDate() {
		return startDate;
	}
	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}
}
