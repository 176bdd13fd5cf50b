package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;

/**
 * A customer purchase order line received by EDI and how its transfer went.
 */
public class EDI_I_CustPurchaseOrderLinePO extends PersistentObject {

	private String transferIdentifier;
	private String purchaseorderlinenumber;
	private int transferStatus;
	private int processStatus;
	private String text;

	public String getTransferIdentifier() {
		return transferIdentifier;
	}

	public void setTransferIdentifier(String transferIdentifier) {
		this.transferIdentifier = transferIdentifier;
	}

	public String getPurchaseorderlinenumber() {
		return purchaseorderlinenumber;
	}

	public void setPurchaseorderlinenumber(String purchaseorderlinenumber) {
		this.purchaseorderlinenumber = purchaseorderlinenumber;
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
