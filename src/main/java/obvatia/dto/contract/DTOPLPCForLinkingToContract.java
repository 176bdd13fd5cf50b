/*
 * Pairs a PLPC id with the contract product it would be linked to, the contract's customer end
 * date and a flag for a future PLPC, all as plain settable fields.
 */
package obvatia.dto.contract;

import java.sql.Date;

public class DTOPLPCForLinkingToContract {
	
	private long plpcID;
	private long contractProductID;
	private Date contractCustomerEndDate;
	private boolean futurePlpc;
	
	/**
	 * Sets only the id; contractProductID starts at 0, the end date at null and futurePlpc at
	 * false until the setters run.
	 */
	public DTOPLPCForLinkingToContract(long plpcID) {
		this.plpcID = plpcID;
	}

	public long getPlpcID() {
		return plpcID;
	}

	public void setPlpcID(long plpcID) {
		this.plpcID = plpcID;
	}

	public long getContractProductID() {
		return contractProductID;
	}

	public void setContractProductID(long contractProductID) {
		this.contractProductID = contractProductID;
	}

	public Date getContractCustomerEndDate() {
		return contractCustomerEndDate;
	}

	public void setContractCustomerEndDate(Date contractCstomerEndDate) {
		this.contractCustomerEndDate = contractCstomerEndDate;
	}

	public boolean isFuturePlpc() {
		return futurePlpc;
	}

	public void setFuturePlpc(boolean futurePlpc) {
		this.futurePlpc = futurePlpc;
	}
}
