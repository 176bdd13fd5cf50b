package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;

/**
 * A customer purchase order line received by EDI and how its transfer went.
 */
public class EDI_I_CustPurchaseOrderLinePO extends PersistentObject {

	/**
	 * Every field has a getter only; the class declares no setters.
	 */
	private String transferIdentifier;
	private String purchaseorderlinenumber;
	/**
	 * Transfer and process status are kept as separate int codes.
	 */
	private int transferStatus;
	private int processStatus;
	private String text;

	public String getTransferIdentifier() {
		return transferIdentifier;
	}

	public String getPurchaseorderlinenumber() {
		return purchaseorderlinenumber;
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
