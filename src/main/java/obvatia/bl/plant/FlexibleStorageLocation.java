/*
 * Holds a storage place as section and location strings, a uniqueID kept apart from the inherited
 * ID, and the FlexibleStorage record it refers to; FlexibleStorageCleanroomBatch extends it with a
 * cleanroom batch. Only dbFlag has a setter.
 */
package obvatia.bl.plant;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;

/**
 * A location (section and place) of the flexible storage and what it holds.
 */
public class FlexibleStorageLocation extends PersistentObject implements IPOChild {

	private String section;
	private String location;
	private long uniqueID;
	private FlexibleStorage flexibleStorage;
	private char dbFlag = 'X';

	public String getSection() {
		return section;
	}

	public String getLocation() {
		return location;
	}

	public long getUniqueID() {
		return uniqueID;
	}

	public FlexibleStorage getFlexibleStorage() {
		return flexibleStorage;
	}

	public char getDbFlag() {
		return dbFlag;
	}

	public void setDbFlag(char dbFlag) {
		this.dbFlag = dbFlag;
	}
}
