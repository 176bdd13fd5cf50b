package obvatia.bl.pwb;

import obvatia.bl.PersistentObject;

/** A presort group of a residential batch. */
public class PresortBatch extends PersistentObject {

	private Batch batch;
	private double percentageScannedOut;
	private int presortNumber;
	private int rdnCreated;
	private boolean closed;

	public Batch getBatch() {
		return batch;
	}

	public void setBatch(Batch batch) {
		this.batch = batch;
	}

	public double getPercentageScannedOut() {
		return percentageScannedOut;
	}

	public void setPercentageScannedOut(double percentageScannedOut) {
		this.percentageScannedOut = percentageScannedOut;
	}

	public int getPresortNumber() {
		return presortNumber;
	}

	public void setPresortNumber(int presortNumber) {
		this.presortNumber = presortNumber;
	}

	public int getRdnCreated() {
		return rdnCreated;
	}

	public void setRdnCreated(int rdnCreated) {
		this.rdnCreated = rdnCreated;
	}

	public boolean isClosed() {
		return closed;
	}

	public void setClosed(boolean closed) {
		this.closed = closed;
	}
}
