package obvatia.bl;

import obvatia.util.ABSStringUtils;

import java.io.Serializable;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Serializable so it can be sent between server and clients; no serialVersionUID is declared, so
 * both sides need the same class build.
 */
@SuppressWarnings("serial")
public class VersionDto implements Serializable {
	private static final Logger log = LogManager.getLogger();

	/**
	 * major, minor, release and patchNo start as "" and other, micro and hash as null; toString
	 * prints "null" for an unset micro or hash.
	 */
	private String major = "";
	private String minor = "";
	private String other;
	private String micro;
	private String release = "";
	private String patchNo = "";
	private String hash;
	/**
	 * 0 until setVersionType is called; see getVersionType for the meaning of each value.
	 */
	private int versionType = 0;

	public VersionDto() {
	}

	public String getMajor() {
		return major;
	}

	public void setMajor(String major) {
		this.major = major;
	}

	public String getMinor() {
		return minor;
	}

	public void setMinor(String minor) {
		this.minor = minor;
	}

	public String getOther() {
		return other;
	}

	public void setOther(String other) {
		this.other = other;
	}

	public String getRelease() {
		return release;
	}

	public void setRelease(String release) {
		this.release = release;
	}

	/** 0 = unspecified version type
	 * 1 = stable released used in production
	 * 2 = beta version, second opinion releases
	 * 3 = unstable version, used for development and testing, not for release
	 */
	public int getVersionType() {
		return versionType;
	}

	public String getMicro() {
		return micro;
	}

	public void setMicro(String micro) {
		this.micro = micro;
	}

	public String getPatchNo() {
		return patchNo;
	}

	public void setPatchNo(String patchNo) {
		this.patchNo = patchNo;
	}

	/**
	 * A null patchNo (possible through setPatchNo) throws NullPointerException here and in every
	 * method that calls this.
	 */
	public boolean isPatched() {
		return patchNo.compareTo("") != 0;
	}

	public String getHash() {
		return hash;
	}

	public void setHash(String hash) {
		this.hash = hash;
	}

	public void setVersionType(int versionType) {
		this.versionType = versionType;
	}

	@Override
	public String toString() {
		return toString(true, true);
	}

	public String toString(boolean addRelease, boolean addHash) {
		if (this.versionType == 1) {
			// just the x.y.z version plus the patch number
			return major + "." + minor + "." + micro
					+ (isPatched() ? "." + patchNo : "");
		}
		// Other types put the patch number only after the release, e.g. "2.1.0.15.4 hash: abc"
		// with both flags true.
		return major + "." + minor + "." + micro
				+ (addRelease ? "." + release + (isPatched() ? "." + patchNo : "") : "")
				+ (addHash ? " hash: " + hash : "");
	}

	/** Requires the major, minor and micro values to be equal.
	 * If this is a type 1 or type 3 version and ver is a type 1 version, the release is ignored
	 * and the patch numbers must match exactly (both unpatched or both with the same patchNo).
	 * Otherwise requires the release value to be equal and the patchNo to be equal if both are patched.
	 * Does not include the hashes.
	 * @param ver - version to compare with
	 * @return true if the versions are compatible, false otherwise
	 */
	public boolean isVersionCompatibleTo(VersionDto ver) {
		// b is read in the finally block, so it must hold the result before any return.
		boolean b = false;
		try {
			log.debug("comparing version: " + major + "." + minor + "." + micro
				+ "." + release + " | isPatched=" + isPatched() + " | patchNo="
				+ patchNo + " | versionType = " + versionType
				+ " with version " + ver.getMajor() + "." + ver.getMinor()
				+ "." + ver.getMicro() + "." + ver.getRelease()
				+ " | isPatched=" + ver.isPatched() + " | patchNo="
				+ ver.getPatchNo() + " | versionType = " + ver.getVersionType());
			// For these type pairs the release may differ, but patches must match exactly through
			// equalsPatch.
			if ((versionType == 1 || versionType == 3)
					&& ver.getVersionType() == 1) {
				// b holds only the major/minor/micro match here, so a patch mismatch returns false
				// without the error log below.
				b = (major.equals(ver.getMajor())
						&& minor.equals(ver.getMinor())
						&& micro.equals(ver.getMicro()));
				return (b && equalsPatch(this, ver));
			}
			// all other version type combinations
			b = (major.equals(ver.getMajor())
				&& minor.equals(ver.getMinor())
				&& micro.equals(ver.getMicro())
				&& release.equals(ver.getRelease())
				&& (!isPatched() || !ver.isPatched() || patchNo
						.equals(ver.getPatchNo())));
		} finally {
			// Logs every failed comparison, including those that throw, e.g. a
			// NullPointerException for a null ver.
			if (!b) {
				log.error("===================================================================" +
						"====");
				log.error("VERSION CHECK IS FAILING when comparing: ");
				log.error("-------------------------------------------------------------------" +
						"----");
				log.error("this.major.minor.micro.release" + major + "." + minor
						+ "." + micro + "." + release + " | isPatched="
						+ isPatched() + " | patchNo=" + patchNo
						+ " | versionType = " + versionType);
				log.error("ver.major.minor.micro.release" + ver.getMajor() + "."
						+ ver.getMinor() + "." + ver.getMicro() + "."
						+ ver.getRelease() + " | isPatched=" + ver.isPatched()
						+ " | patchNo=" + ver.getPatchNo() + " | versionType = "
						+ ver.getVersionType());
				// The exception is logged only to capture the caller's stack trace; nothing is
				// thrown.
				log.error("", new Exception("Version check failed!"));
				log.error("===================================================================" +
						"====");
			}
		}
		return b;
	}

	/**
	 * Returns true if both versions are unpatched, or both are patched with the same patch number.
	 * @param thisVer
	 * @param patchVer
	 * @return
	 */
	public boolean equalsPatch(VersionDto thisVer, VersionDto patchVer) {
		// Does not use this object's fields; both versions come from the arguments.
		if (thisVer.isPatched()) {
			// is there a patch for an patchet version
			if (patchVer.isPatched())
				return (thisVer.getPatchNo().equals(patchVer.getPatchNo()));
			// no patch was applied on this patchested file
			return false;
		}
		// an unpatched version only matches another unpatched version
		return !patchVer.isPatched();
	}

	/**
	 * Always includes the release and never the patch number or hash.
	 */
	public String getFullAbsVersion() {
		return major + "." + minor + "." + micro + "." + release;
	}

	/**
	 * Pads major.minor.micro to a fixed width of 8 with '0' so the text can be compared with
	 * database script versions.
	 */
	public String getVersionForDBScripts() {
		String versionStr = major + "." + minor + "." + micro;
		return ABSStringUtils.LeftPad(versionStr, 8, '0');
	}

	/**
	 * Ignores release, patch, hash and type.
	 */
	public boolean equalVersionMajorMinorMicro(VersionDto destVer) {
		return major.equals(destVer.getMajor())
				&& minor.equals(destVer.getMinor())
				&& micro.equals(destVer.getMicro());
	}

	/**
	 * Uses the same fields as equals, including hash and versionType, so versions that are only
	 * compatible still differ here.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((major == null) ? 0 : major.hashCode());
		result = prime * result + ((micro == null) ? 0 : micro.hashCode());
		result = prime * result + ((minor == null) ? 0 : minor.hashCode());
		result = prime * result + ((other == null) ? 0 : other.hashCode());
		result = prime * result + ((patchNo == null) ? 0 : patchNo.hashCode());
		result = prime * result + ((release == null) ? 0 : release.hashCode());
		result = prime * result + ((hash == null) ? 0 : hash.hashCode());
		result = prime * result + (versionType);
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		VersionDto other = (VersionDto) obj;
		if (major == null) {
			if (other.major != null)
				return false;
		} else if (!major.equals(other.major))
			return false;
		if (micro == null) {
			if (other.micro != null)
				return false;
		} else if (!micro.equals(other.micro))
			return false;
		if (minor == null) {
			if (other.minor != null)
				return false;
		} else if (!minor.equals(other.minor))
			return false;
		if (this.other == null) {
			if (other.other != null)
				return false;
		} else if (!this.other.equals(other.other))
			return false;
		if (patchNo == null) {
			if (other.patchNo != null)
				return false;
		} else if (!patchNo.equals(other.patchNo))
			return false;
		if (release == null) {
			if (other.release != null)
				return false;
		} else if (!release.equals(other.release))
			return false;
		if (this.hash == null) {
			if (other.hash != null)
				return false;
		} else if (!this.hash.equals(other.hash))
			return false;
		if (this.versionType != other.versionType)
			return false;
		return true;
	}


	/**
	 * Leaves patchNo "" (unpatched) and versionType 0.
	 */
	public static VersionDto createVersionObject(String major, String minor, String micro, String release, String hash){
		VersionDto version = new VersionDto();
		version.setMajor(major);
		version.setMinor(minor);
		version.setMicro(micro);
		version.setRelease(release);
		version.setHash(hash);
		return version;
	}
	/**
	 * patchNo must not be null, or isPatched will throw later.
	 */
	public static VersionDto createVersionObject(String major, String minor, String micro, String release, String hash, String patchNo){
		VersionDto version = createVersionObject(major, minor, micro, release, hash);
		version.setPatchNo(patchNo);
		return version;
	}

}
