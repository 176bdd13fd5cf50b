package obvatia.bl.billing;

import obvatia.bl.PersistentObject;

import java.sql.Timestamp;

/** Proof of a visit at a stop. */
public class ProofOfVisitHistory extends PersistentObject {

	private Timestamp visitDateTime;
	private String barcode;
	private boolean scanned;

	public Timestamp getVisitDateTime() {
		return visitDateTime;
	}

	public void setVisitDateTime(Timestamp visitDateTime) {
		this.visitDateTime = visitDateTime;
	}

	public String getBarcode() {
		return barcode;
	}

	public void setBarcode(String barcode) {
		this.barcode = barcode;
	}

	public boolean isScanned() {
		return scanned;
	}

	public void setScanned(boolean scanned) {
		this.scanned = scanned;
	}
}
