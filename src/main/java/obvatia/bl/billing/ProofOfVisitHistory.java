/*
 * Holds one visit record with its date and time, a barcode and whether it was scanned; all three
 * fields can only be read through this class.
 */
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

	public String getBarcode() {
		return barcode;
	}

	public boolean isScanned() {
		return scanned;
	}
}
