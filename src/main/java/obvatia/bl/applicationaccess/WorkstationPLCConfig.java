package obvatia.bl.applicationaccess;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;
import obvatia.bl.garment.Sound;
import obvatia.bl.plant.BusinessUnit;
import obvatia.bl.plant.Depot;

/**
 * A relay of a workstation's PLC and what it signals: a business unit and depot, with a sound.
 */
public class WorkstationPLCConfig extends PersistentObject implements IPOChild {

	private BusinessUnit businessUnit;
	private Depot depot;
	private Sound sound;
	/**
	 * This class has no setter for depot, sound or relaisNumber, so they can only be read here.
	 */
	private int relaisNumber;
	/**
	 * Every new instance starts with 'X'; only setDbFlag changes it.
	 */
	private char dbFlag = 'X';

	public BusinessUnit getBusinessUnit() {
		return businessUnit;
	}

	public void setBusinessUnit(BusinessUnit businessUnit) {
		this.businessUnit = businessUnit;
	}

	public Depot getDepot() {
		return depot;
	}

	public Sound getSound() {
		return sound;
	}

	public int getRelaisNumber() {
		return relaisNumber;
	}

	public char getDbFlag() {
		return dbFlag;
	}

	public void setDbFlag(char dbFlag) {
		this.dbFlag = dbFlag;
	}
}
