package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;

/**
 * A message that an ERP transfer logged, and how far the transfer got.
 */
public class ERPLogMessage extends PersistentObject {

	/**
	 * Every field has a getter only; the class declares no setters.
	 */
	private String ERPTableName;
	private String tranferID;
	/**
	 * Transfer and process status are kept as separate int codes.
	 */
	private int transferStatus;
	private int processStatus;
	private String text;

	public String getERPTableName() {
		return ERPTableName;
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
