package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;

/**
 * A message that an EDI transfer logged, and how far the transfer got.
 */
public class EDILogMessage extends PersistentObject {

	/**
	 * Every field has a getter only; the class declares no setters.
	 */
	private String EDITableName;
	private String tranferID;
	/**
	 * Transfer and process status are kept as separate int codes.
	 */
	private int transferStatus;
	private int processStatus;
	private String text;

	public String getEDITableName() {
		return EDITableName;
	}

	public String getTranferID() {
		return tranferID;
	}

	public int getTransferStatus() {
		return transferStatus;
	}

	public int getProcessStatus() {
		return processStatus;
	}

	public String getText() {
		return text;
	}
}
