/*
 * Records one licence activation: which licence, on which application server, its sequence number
 * and when. Only the sequence number can be set; every other field is read through a getter.
 */
package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;

import java.sql.Timestamp;

/**
 * The activation of a licence on an application server.
 */
public class LicenseInfoEvent extends PersistentObject {

	private LicenseInfo licenseInfo;
	private ApplicationServer applicationServer;
	private int sequenceNumber;
	private Timestamp activationTimestamp;

	public LicenseInfo getLicenseInfo() {
		return licenseInfo;
	}

	public ApplicationServer getApplicationServer() {
		return applicationServer;
	}

	public int getSequenceNumber() {
		return sequenceNumber;
	}

	public void setSequenceNumber(int sequenceNumber) {
		this.sequenceNumber = sequenceNumber;
	}

	public Timestamp getActivationTimestamp() {
		return activationTimestamp;
	}
}
