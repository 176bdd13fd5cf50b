package obvatia.rest.printing.dtos;

/**
 * Request data for a clean return ticket tied to one weighing transaction; reprint marks a
 * repeated print.
 */
public class LPSCleanReturnTicketDTO extends LPSBasicDTO{
	private long weighingTransactionID;
	private String sysUser;
	private boolean reprint;
	
	
	/**
	 * @return the weighingTransactionID
	 */
	public long getWeighingTransactionID() {
		return weighingTransactionID;
	}
	/**
	 * @param weighingTransactionID the weighingTransactionID to set
	 */
	public void setWeighingTransactionID(long weighingTransactionID) {
		this.weighingTransactionID = weighingTransactionID;
	}
	/**
	 * @return the sysUser
	 */
	public String getSysUser() {
		return sysUser;
	}
	/**
	 * @param sysUser the sysUser to set
	 */
	public void setSysUser(String sysUser) {
		this.sysUser = sysUser;
	}
	/**
	 * @return the reprint
	 */
	public boolean isReprint() {
		return reprint;
	}
	/**
	 * @param reprint the reprint to set
	 */
	public void setReprint(boolean reprint) {
		this.reprint = reprint;
	}
}
