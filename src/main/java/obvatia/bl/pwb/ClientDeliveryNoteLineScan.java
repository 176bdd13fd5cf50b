/*
 * Records the scans of one unique residential item: the delivery note line it was scanned in on
 * and the one it was scanned out on, each with a timestamp, plus a delivery exception code and
 * delayed and only-inscan switches. All fields are read-only through this class.
 */
package obvatia.bl.pwb;

import obvatia.bl.PersistentObject;

import java.sql.Timestamp;

/** A scan of an item in and out on client delivery note lines. */
public class ClientDeliveryNoteLineScan extends PersistentObject {

	/**
	 * Inscan and outscan lines are separate references, so an item can be scanned in on one line
	 * and out on another, and either may be null.
	 */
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

	public int getDeliveryException() {
		return deliveryException;
	}

	public UniqueResidentialItemProduct getUniqueResidentialItem() {
		return uniqueResidentialItem;
	}

	public ClientDeliveryNoteLine getInscanClientDeliveryNoteLine() {
		return inscanClientDeliveryNoteLine;
	}

	public boolean isOnlyInscanOnCurrentClientDeliveryNoteLine() {
		return onlyInscanOnCurrentClientDeliveryNoteLine;
	}

	public Timestamp getInscanTimestamp() {
		return inscanTimestamp;
	}

	public Timestamp getOutscanTimestamp() {
		return outscanTimestamp;
	}

	public boolean isDelayed() {
		return delayed;
	}
}
