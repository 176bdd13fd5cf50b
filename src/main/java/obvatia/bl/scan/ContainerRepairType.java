/*
 * Holds one container repair type as a persistent object: its code, repair type group, default
 * time, time increment, whether it is added automatically on a repair scan, which selectable-for
 * value applies, an active flag, and the creating user and timestamp. The id goes to the
 * superclass, with -1 marking a new object. Only the long-id constructor fills defaults; the
 * no-argument constructor leaves the int fields at 0 and active false.
 */
package obvatia.bl.scan;

import obvatia.bl.IPOCodeMLDescription;
import obvatia.bl.PersistentObjectDesc;

import java.sql.Timestamp;

public class ContainerRepairType extends PersistentObjectDesc implements IPOCodeMLDescription
{
	//values for selectableFor
	public static final int SELECTABLE_FOR_LOG_AND_COG=0;
	/**
	 * setSelectableFor stores any int; only 0, 1 and 2 have named constants here.
	 */
	public static final int SELECTABLE_FOR_LOG_ONLY=1;
	public static final int SELECTABLE_FOR_COG_ONLY=2;

	public final static String CODE="code";
	public final static String ACTIVE="active";
	public final static String DESCRIPTION="Description";
	public final static String DEFAULT_TIME="Default Time";
	public final static String REPAIR_TYPE_GROUP_CODE="Repair Type Group Code";
	public final static String REPAIR_TYPE_GROUP_DESC="Repair Type Group Description";
	public final static String TIME_INCREMENT="Time Increment";

	private String code;
	private RepairTypeGroup repairTypeGroup;
	private int defaultTime;
	private int timeIncrement;
	/**
	 * Neither constructor sets this, so it starts false.
	 */
	private boolean autoAddOnRepairScan;
	/**
	 * Never set by a constructor, so it starts at 0, which is SELECTABLE_FOR_LOG_AND_COG.
	 */
	private int selectableFor;
	private boolean active;
	private long creationSystemUserID;
	private java.sql.Timestamp creationTimestamp;

	/**
	 * Skips fillDefaultValues, unlike the long-id constructor.
	 */
	public ContainerRepairType(){
		super(-1L);
	}

	/**
	 * Creates ContainerRepairType & fills fields with default values
	 * @param longId, -1 if the object is new, else the current id
	 */
	public ContainerRepairType(long longId){
		super(longId);
		fillDefaultValues();
	}

	/**
	* Fills fields with default values
	*/
	public void fillDefaultValues(){
		// Public, so calling it on an existing object resets these three fields while leaving
		// code, group and creation data untouched.
		defaultTime=1;
		timeIncrement=1;
		active=true;
	}

	/**
	 * @see obvatia.bl.IPOCodeMLDescription#getCode()
	 */
	public String getCode()
	{
		return code;
	}

	/**
	 * @see obvatia.bl.IPOCodeMLDescription#setCode(java.lang.String)
	 */
	public void setCode(String s)
	{
		this.code = s;
	}

	public RepairTypeGroup getRepairTypeGroup() {
		return repairTypeGroup;
	}

	public void setRepairTypeGroup(RepairTypeGroup string) {
		repairTypeGroup = string;
	}

	public int getDefaultTime() {
		return defaultTime;
	}

	public void setDefaultTime(int i) {
		this.defaultTime = i;
	}

	public int getTimeIncrement() {
		return timeIncrement;
	}

	public void setTimeIncrement(int i) {
		this.timeIncrement = i;
	}

	public boolean isAutoAddOnRepairScan() {
	    return autoAddOnRepairScan;
    }
	
	public void setAutoAddOnRepairScan(boolean autoAddOnRepairScan) {
	    this.autoAddOnRepairScan = autoAddOnRepairScan;
    }
	
	public int getSelectableFor() {
	    return selectableFor;
    }
	
	public void setSelectableFor(int selectableFor) {
	    this.selectableFor = selectableFor;
    }
	
	public boolean isActive() {
		return active;
	}

	public void setActive(boolean b) {
		active = b;
	}

	public long getCreationSystemUserID() {
		return creationSystemUserID;
	}

	public void setCreationSystemUserID(long l) {
		creationSystemUserID = l;
	}

	public Timestamp getCreationTimestamp() {
		return creationTimestamp;
	}

	public void setCreationTimestamp(Timestamp timestamp) {
		creationTimestamp = timestamp;
	}

}
