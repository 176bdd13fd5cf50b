package obvatia.bl.session;

import obvatia.bl.applicationaccess.SysUserProfile;
import obvatia.bl.customer.Language;
import obvatia.bl.plant.BusinessUnit;

import java.io.Serializable;

/**
 * A logged-in user's session as the server hands it out at login: its UUID, which every call
 * carries, the user, workstation, business unit and languages chosen.
 */
public class UserSession implements Serializable {

	/**
	 * The session is passed by Java serialization; changing this number makes copies serialized
	 * under another value unreadable.
	 */
	private static final long serialVersionUID = 1L;

	private String sessionUUID;
	private long objectID;
	private SysUserProfile sysUserProfile;
	private BusinessUnit businessUnit;
	private Language currentLanguage;
	private Language currentLanguageForMenu;
	/**
	 * ID and code of the workstation are set separately, and nothing here keeps the two matching.
	 */
	private long workstationID;
	private String workstationCode;
	/**
	 * This class has no setter for it, so the value only comes with the session as it is handed
	 * out.
	 */
	private boolean expired;

	public String getSessionUUID() {
		return sessionUUID;
	}

	public void setSessionUUID(String sessionUUID) {
		this.sessionUUID = sessionUUID;
	}

	/** The ID of the session's record on the server. */
	public long getObjectID() {
		return objectID;
	}

	public void setObjectID(long objectID) {
		this.objectID = objectID;
	}

	public SysUserProfile getSysUserProfile() {
		return sysUserProfile;
	}

	public void setSysUserProfile(SysUserProfile sysUserProfile) {
		this.sysUserProfile = sysUserProfile;
	}

	public BusinessUnit getBusinessUnit() {
		return businessUnit;
	}

	public void setBusinessUnit(BusinessUnit businessUnit) {
		this.businessUnit = businessUnit;
	}

	public Language getCurrentLanguage() {
		return currentLanguage;
	}

	public void setCurrentLanguage(Language currentLanguage) {
		this.currentLanguage = currentLanguage;
	}

	public void setCurrentLanguageForMenu(Language currentLanguageForMenu) {
		this.currentLanguageForMenu = currentLanguageForMenu;
	}

	public long getWorkstationID() {
		return workstationID;
	}

	public void setWorkstationID(long workstationID) {
		this.workstationID = workstationID;
	}

	public String getWorkstationCode() {
		return workstationCode;
	}

	public void setWorkstationCode(String workstationCode) {
		this.workstationCode = workstationCode;
	}

	/** True when the user's password has expired and must be changed. */
	public boolean isExpired() {
		return expired;
	}
}
