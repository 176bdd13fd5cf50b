/*
 * Records one repair marker by position: coordinates, percentage values, a front flag, an icon
 * code, a repair type, free text and a sequence number. The static getIconName turns the item
 * codes 1 to 7 into icon names. Both constructors run fillDefaultValues, which resets only the
 * coordinates, the front flag and the icon code. dbFlag starts at 'X' from its field initializer.
 */
package obvatia.bl.scan;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;

public class RepairPointerInfo extends PersistentObject implements IPOChild {

	/**
	 * Equals the highest item code, and the codes run from 1 to 7 without gaps, so a loop from 1
	 * to NO_OF_ITEMS passes every valid code to getIconName.
	 */
	public final static int NO_OF_ITEMS = 7;

	public final static int ZIPPER = 1;

	public final static int BUTTON = 2;

	public final static int STITCH = 3;

	public final static int PATCH = 4;

	public final static int EMBLEM = 5;

	public final static int IDCODE = 6;

	public final static int OTHER = 7;

	public final static String XCOORDINATE = "xCoordinate";

	public final static String YCOORDINATE = "yCoordinate";

	public final static String FRONT = "front";
	
	public final static String REPAIRICONID = "repairIconID";

	/**
	 * These coordinates and the percentage fields below are set independently; nothing in this
	 * class derives one from the other.
	 */
	private int xCoordinate;

	private int yCoordinate;

	private boolean front;
	
	/**
	 * Defaults to 0, which is not one of the item codes 1 to 7.
	 */
	private int repairIconID;

	/**
	 * Null until setRepairType is called, because fillDefaultValues never sets it.
	 */
	private RepairType repairType;

	private int xPercentage;

	private int yPercentage;
	
	/**
	 * Starts as 'X' from this initializer, and fillDefaultValues does not reset it.
	 */
	private char dbFlag = 'X';
	
	//the free text information that is associated with this pin.
	private String freeText;
	
	/**
	 * Not reset by fillDefaultValues, so it stays 0 on a new object until set.
	 */
	private int sequence;

	public RepairPointerInfo() {
		this(-1);
	}

	public RepairPointerInfo(long id) {
		super(id);
		fillDefaultValues();
	}

	public int getXCoordinate() {
		return xCoordinate;
	}

	public void setXCoordinate(int xCoordinate) {
		this.xCoordinate = xCoordinate;
	}

	public int getYCoordinate() {
		return yCoordinate;
	}

	public void setYCoordinate(int yCoordinate) {
		this.yCoordinate = yCoordinate;
	}

	public boolean isFront() {
		return front;
	}

	public void setFront(boolean front) {
		this.front = front;
	}
	
	public int getRepairIconID() {
		return repairIconID;
	}
	
	public void setRepairIconID(int repairIconID) {
		this.repairIconID = repairIconID;
	}

	@Override
	public void fillDefaultValues() {
		// Leaves xPercentage, yPercentage, freeText, sequence, repairType and dbFlag untouched.
		xCoordinate = 0;
		yCoordinate = 0;
		front = false;
		
		repairIconID = 0;
	}

	@Override
	public PersistentObject makeCopy() {
		// Narrows the parent's copy to this type; the cast throws ClassCastException if the parent
		// returns a different type.
		return (RepairPointerInfo) super.makeCopy();
	}

	@Override
	public String toString() {
		return "RepairPointerInfo: ID=" + getID() + ",xCoordinate="
				+ xCoordinate + ",yCoordinate=" + yCoordinate + ",front="
				+ front + ",repairIconID=" + repairIconID +
				",xCoordinate=" + xPercentage + ",yCoordinate=" + yPercentage;
	}

	/**
	 * Maps an item code to its icon name. For example, 3 gives "stitch" and 6 gives the mixed-case
	 * "IDcode".
	 */
	public final static String getIconName(int item) {
		switch (item) {
		case ZIPPER:
			return "zipper";

		case BUTTON:
			return "button";

		case STITCH:
			return "stitch";

		case PATCH:
			return "patch";

		case EMBLEM:
			return "emblem";

		case IDCODE:
			return "IDcode";

		case OTHER:
			return "other";

		default:
			// Any code outside 1 to 7, such as 0 or 8, fails here instead of returning a name.
			throw new IllegalArgumentException(
					"RepairPointerInfo.getIconName: Item " + item
							+ " unknown.");
		}
	}

	@Override
	public char getDbFlag() {
	  return dbFlag;
	}

	@Override
	public void setDbFlag(char dbFlag) {
	  this.dbFlag = dbFlag;
	  
	}

	public void setRepairType(RepairType repairType) {
		this.repairType = repairType;
	}

	public RepairType getRepairType() {
		return repairType;
	}

	/**
	 * @param xPercentage the xPercentage to set
	 */
	public void setXPercentage(int xPercentage) {
		this.xPercentage = xPercentage;
	}

	/**
	 * @return the xPercentage
	 */
	public int getXPercentage() {
		return xPercentage;
	}

	/**
	 * @param yPercentage the yPercentage to set
	 */
	public void setYPercentage(int yPercentage) {
		this.yPercentage = yPercentage;
	}

	/**
	 * @return the yPercentage
	 */
	public int getYPercentage() {
		return yPercentage;
	}

	/**
	 * @param freeText the freeText to set
	 */
	public void setFreeText(String freeText) {
		this.freeText = freeText;
	}

	/**
	 * @return the freeText
	 */
	public String getFreeText() {
		return freeText;
	}

	/**
	 * @param sequence the sequence to set
	 */
	public void setSequence(int sequence) {
		this.sequence = sequence;
	}

	/**
	 * @return the sequence
	 */
	public int getSequence() {
		return sequence;
	}

}
