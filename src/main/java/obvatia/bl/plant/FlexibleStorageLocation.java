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

	public void setSection(String section) {
		this.section = section;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public long getUniqueID() {
		return uniqueID;
	}

	public void setUniqueID(long uniqueID) {
		this.uniqueID = uniqueID;
	}

	public FlexibleStorage getFlexibleStorage() {
		return flexibleStorage;
	}

	public void setFlexibleStorage(FlexibleStorage flexibleStorage) {
		this.flexibleStorage = flexibleStorage;
	}

	public char getDbFlag() {
		return dbFlag;
	}

	public void setDbFlag(char dbFlag) {
		this.dbFlag = dbFlag;
	}
}
