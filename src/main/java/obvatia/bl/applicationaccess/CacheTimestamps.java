package obvatia.bl.applicationaccess;

import obvatia.util.ABSDateUtils;

import java.sql.Timestamp;

/**
 * Each timestamp starts at ABSDateUtils.getAbsTimeMIN() rather than null. The getters therefore
 * return a value until a setter stores something else, and setters accept null without checking.
 */
public class CacheTimestamps {
	private Timestamp systemUser = ABSDateUtils.getAbsTimeMIN();
	private Timestamp workstation = ABSDateUtils.getAbsTimeMIN();
	private Timestamp languages = ABSDateUtils.getAbsTimeMIN();
	private Timestamp licenseLanguages = ABSDateUtils.getAbsTimeMIN();
	private Timestamp automaticFlag = ABSDateUtils.getAbsTimeMIN();
	private Timestamp flag = ABSDateUtils.getAbsTimeMIN();
	private Timestamp repairType = ABSDateUtils.getAbsTimeMIN();
	private Timestamp plant = ABSDateUtils.getAbsTimeMIN();
	private Timestamp businessUnit = ABSDateUtils.getAbsTimeMIN();
	private Timestamp modification = ABSDateUtils.getAbsTimeMIN();
	private Timestamp modificationGroup = ABSDateUtils.getAbsTimeMIN();
	/**
	 * Every field follows the same pattern: it is initialised to the minimum time and has a plain
	 * getter and setter. A new entry should be initialised the same way so it never starts as
	 * null.
	 */
	private Timestamp modificationsPerGroup = ABSDateUtils.getAbsTimeMIN();
	/**
	 * @return the systemUser
	 */
	public Timestamp getSystemUser() {
		return systemUser;
	}
	/**
	 * @param systemUser the systemUser to set
	 */
	public void setSystemUser(Timestamp systemUser) {
		this.systemUser = systemUser;
	}
	/**
	 * @return the workstation
	 */
	public Timestamp getWorkstation() {
		return workstation;
	}
	/**
	 * @param workstation the workstation to set
	 */
	public void setWorkstation(Timestamp workstation) {
		this.workstation = workstation;
	}
	/**
	 * @return the languages
	 */
	public Timestamp getLanguages() {
		return languages;
	}
	/**
	 * @param languages the languages to set
	 */
	public void setLanguages(Timestamp languages) {
		this.languages = languages;
	}
	/**
	 * @return the licenseLanguages
	 */
	public Timestamp getLicenseLanguages() {
		return licenseLanguages;
	}
	/**
	 * @param licenseLanguages the licenseLanguages to set
	 */
	public void setLicenseLanguages(Timestamp licenseLanguages) {
		this.licenseLanguages = licenseLanguages;
	}
	/**
	 * @return the automaticFlag
	 */
	public Timestamp getAutomaticFlag() {
		return automaticFlag;
	}
	/**
	 * @param automaticFlag the automaticFlag to set
	 */
	public void setAutomaticFlag(Timestamp automaticFlag) {
		this.automaticFlag = automaticFlag;
	}
	/**
	 * @return the flag
	 */
	public Timestamp getFlag() {
		return flag;
	}
	/**
	 * @param flag the flag to set
	 */
	public void setFlag(Timestamp flag) {
		this.flag = flag;
	}
	/**
	 * @return the repairType
	 */
	public Timestamp getRepairType() {
		return repairType;
	}
	/**
	 * @param repairType the repairType to set
	 */
	public void setRepairType(Timestamp repairType) {
		this.repairType = repairType;
	}
	/**
	 * @return the plant
	 */
	public Timestamp getPlant() {
		return plant;
	}
	/**
	 * @param plant the plant to set
	 */
	public void setPlant(Timestamp plant) {
		this.plant = plant;
	}
	/**
	 * @return the businessUnit
	 */
	public Timestamp getBusinessUnit() {
		return businessUnit;
	}
	/**
	 * @param businessUnit the businessUnit to set
	 */
	public void setBusinessUnit(Timestamp businessUnit) {
		this.businessUnit = businessUnit;
	}
	/**
	 * @return the modification
	 */
	public Timestamp getModification() {
		return modification;
	}
	/**
	 * @param modification the modification to set
	 */
	public void setModification(Timestamp modification) {
		this.modification = modification;
	}
	/**
	 * @return the modificationGroup
	 */
	public Timestamp getModificationGroup() {
		return modificationGroup;
	}
	/**
	 * @param modificationGroup the modificationGroup to set
	 */
	public void setModificationGroup(Timestamp modificationGroup) {
		this.modificationGroup = modificationGroup;
	}
	/**
	 * @return the modificationsPerGroup
	 */
	public Timestamp getModificationsPerGroup() {
		return modificationsPerGroup;
	}
	/**
	 * @param modificationsPerGroup the modificationsPerGroup to set
	 */
	public void setModificationsPerGroup(Timestamp modificationsPerGroup) {
		this.modificationsPerGroup = modificationsPerGroup;
	}
	
}
