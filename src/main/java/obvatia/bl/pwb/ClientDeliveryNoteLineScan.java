package obvatia.bl.pwb;

import obvatia.bl.PersistentObject;

import java.sql.Timestamp;

/** A scan of an item in and out on client delivery note lines. */
public class ClientDeliveryNoteLineScan extends PersistentObject {

	private ClientDeliveryNoteLine outscanClientDeliveryNoteLine;
	private int deliveryException;
	private UniqueResidentialItemProduct uniqueResidentialItem;
	private ClientDeliveryNoteLine inscanClientDeliveryNoteLine;
	private boolean onlyInscanOnCurrentClientDeliveryNoteLine;
	private Timestamp inscanTimestamp;
	private Timestamp outscanTimestamp;
	private boolean delayed;

	public ClientDeliveryNoteLine getOutscanClientDeliveryNoteLine() {
		return outscanClientDeliveryNoteLine;
	}

	public void setOutscanClientDeliveryNoteLine(ClientDeliveryNoteLine outscanClientDeliveryNoteLine) {
		this.outscanClientDeliveryNoteLine = outscanClientDeliveryNoteLine;
	}

	public int getDeliveryException() {
		return deliveryException;
	}

	public void setDeliveryException(int deliveryException) {
		this.deliveryException = deliveryException;
	}

	public UniqueResidentialItemProduct getUniqueResidentialItem() {
		return uniqueResidentialItem;
	}

	public void setUniqueResidentialItem(UniqueResidentialItemProduct uniqueResidentialItem) {
		this.uniqueResidentialItem = uniqueResidentialItem;
	}

	public ClientDeliveryNoteLine getInscanClientDeliveryNoteLine() {
		return inscanClientDeliveryNoteLine;
	}

	public void setInscanClientDeliveryNoteLine(ClientDeliveryNoteLine inscanClientDeliveryNoteLine) {
		this.inscanClientDeliveryNoteLine = inscanClientDeliveryNoteLine;
	}

	public boolean isOnlyInscanOnCurrentClientDeliveryNoteLine() {
		return onlyInscanOnCurrentClientDeliveryNoteLine;
	}

	public void setOnlyInscanOnCurrentClientDeliveryNoteLine(boolean onlyInscanOnCurrentClientDeliveryNoteLine) {
		this.onlyInscanOnCurrentClientDeliveryNoteLine = onlyInscanOnCurrentClientDeliveryNoteLine;
	}

	public Timestamp getInscanTimestamp() {
		return inscanTimestamp;
	}

	public void setInscanTimestamp(Timestamp inscanTimestamp) {
		this.inscanTimestamp = inscanTimestamp;
	}

	public Timestamp getOutscanTimestamp() {
		return outscanTimestamp;
	}

	public void setOutscanTimestamp(Timestamp outscanTimestamp) {
		this.outscanTimestamp = outscanTimestamp;
	}

	public boolean isDelayed() {
		return delayed;
	}

	public void setDelayed(boolean delayed) {
		this.delayed = delayed;
	}
}
