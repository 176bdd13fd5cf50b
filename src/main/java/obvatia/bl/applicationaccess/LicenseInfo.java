package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;
import obvatia.util.ABSDateUtils;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.sql.Timestamp;

/** This class represents a stored license with its file name,
 * creation time and remark.
 */
public class LicenseInfo extends PersistentObject {
	private String licenseFilename;
	private transient Timestamp creationTimestamp;
	private String remark;
	private boolean latestLicense;
	private String compressedLicense;

	public LicenseInfo() {
		// An ID of -1 is passed to PersistentObject for an instance created without an ID.
		this(-1);
	}

	public LicenseInfo(long ID) {
		super(ID);
	}

	public String getLicenseFilename() {
		return licenseFilename;
	}
	public void setLicenseFilename(String s) {
		this.licenseFilename = s;
	}

	public Timestamp getCreationTimestamp() {
		return creationTimestamp;
	}
	public void setCreationTimestamp(Timestamp date) {
		this.creationTimestamp = date;
	}

	public String getRemark() {
		return remark;
	}
	public void setRemark(String s) {
		this.remark = s;
	}

	@Override
	public void fillDefaultValues() {
		compressedLicense = null;
		licenseFilename = "";
		creationTimestamp = new Timestamp(System.currentTimeMillis());
		remark = "";
		latestLicense = false;
	}

	/** Writes the creation timestamp as long (fromTimestampToLong)
	 * @see java.io.Serializable
	 */
	private synchronized void writeObject(ObjectOutputStream s) throws java.io.IOException {
		// Default fields go first and the timestamp long follows; readObject reads them back in
		// the same order.
		s.defaultWriteObject();
		s.writeLong(ABSDateUtils.fromTimestampToLong(creationTimestamp));
	}

	/** Reads the creation timestamp as long (fromLongToTimestamp)
	 * @see java.io.Serializable
	 *
	 */
	private void readObject(ObjectInputStream s) throws java.io.IOException, java.lang.ClassNotFoundException {
		s.defaultReadObject();
		// The long is read after defaultReadObject to match the write order. A stream without it
		// fails with an IOException.
		creationTimestamp = ABSDateUtils.fromLongToTimestamp(s.readLong());
	}
	/**
	 * @return Returns the latestLicense.
	 */
	public boolean isLatestLicense() {
		return latestLicense;
	}
	/**
	 * @param latestLicense The latestLicense to set.
	 */
	public void setLatestLicense(boolean latestLicense) {
		this.latestLicense = latestLicense;
	}

	/**
	 * @return the compressedLicense
	 */
	public String getCompressedLicense() {
		return compressedLicense;
	}

	/**
	 * @param compressedLicense the compressedLicense to set
	 */
	public void setCompressedLicense(String compressedLicense) {
		this.compressedLicense = compressedLicense;
	}
}
