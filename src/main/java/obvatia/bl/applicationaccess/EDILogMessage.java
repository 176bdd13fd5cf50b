package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;

/**
 * A message that an EDI transfer logged, and how far the transfer got.
 */
public class EDILogMessage extends PersistentObject {

	private String EDITableName;
	private String tranferID;
	private int transferStatus;
	private int processStatus;
	private String text;

	public String getEDITableName() {
		return EDITableName;
	}

	public void setEDITableName(String EDITableName) {
		this.EDITableName = EDITableName;
	}

	public String getTranferID() {
		return tranferID;
	}

	public void setTranferID(String tranferID) {
		this.tranferID = tranferID;
	}

	public int getTransferStatus() {
		return transferStatus;
	}

	public void setTransferStatus(int transferStatus) {
		this.transferStatus = transferStatus;
	}

	public int getProcessStatus() {
		return processStatus;
	}

	public void setProcessStatus(int processStatus) {
		this.processStatus = processStatus;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}
}
