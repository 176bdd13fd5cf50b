/*
 * Persistent child record that ties a purge table to the number of weeks a plant keeps of it,
 * alongside a one-character database flag; all three are plain fields with accessors.
 */
package obvatia.bl.applicationaccess;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;

/**
 * How many weeks of a table a plant keeps before the purge removes them.
 */
public class PurgePlantConfig extends PersistentObject implements IPOChild {

	private PurgeTable purgeTable;
	private int numberOfWeeksToKeep;
	/**
	 * Starts as 'X' and changes only through setDbFlag.
	 */
	private char dbFlag = 'X';

	public PurgeTable getPurgeTable() {
		return purgeTable;
	}

	public void setPurgeTable(PurgeTable purgeTable) {
		this.purgeTable = purgeTable;
	}

	public int getNumberOfWeeksToKeep() {
		return numberOfWeeksToKeep;
	}

	public void setNumberOfWeeksToKeep(int numberOfWeeksToKeep) {
		this.numberOfWeeksToKeep = numberOfWeeksToKeep;
	}

	public char getDbFlag() {
		return dbFlag;
	}

	public void setDbFlag(char dbFlag) {
		this.dbFlag = dbFlag;
	}
}
