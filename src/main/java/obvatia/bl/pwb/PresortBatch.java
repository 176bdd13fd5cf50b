/*
 * Read-only holder for one presort group of a Batch: its presort number, closed state, the
 * rdnCreated int and a scanned-out percentage, all filled outside the methods shown.
 */
package obvatia.bl.pwb;

import obvatia.bl.PersistentObject;

/** A presort group of a residential batch. */
public class PresortBatch extends PersistentObject {

	private Batch batch;
	/**
	 * Kept as a double with no range check, and this class fixes no scale for it.
	 */
	private double percentageScannedOut;
	private int presortNumber;
	private int rdnCreated;
	private boolean closed;

	public Batch getBatch() {
		return batch;
	}

	public double getPercentageScannedOut() {
		return percentageScannedOut;
	}

	public int getPresortNumber() {
		return presortNumber;
	}

	public int getRdnCreated() {
		return rdnCreated;
	}

	public boolean isClosed() {
		return closed;
	}
}
