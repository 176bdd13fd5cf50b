/*
 * Holds the tax area ID for one Address together with a record of a manual assignment (system user
 * ID, time and user info), a pending mark and a confidence indicator. Both constructors fill
 * defaults, so a new instance has an empty ID and does not count as manually set.
 */
package obvatia.bl.customer;

import obvatia.bl.PersistentObject;
import obvatia.util.ABSSimpleDateFormat;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;

public class AddressTaxArea extends PersistentObject {

	/**
	 * Built per instance and public; SimpleDateFormat keeps internal state while it formats, so
	 * one formatter should not be used from several threads at once.
	 */
	final public SimpleDateFormat dateFormat = new ABSSimpleDateFormat("dd-MM-yyyy hh:mm:ss");

	private String taxAreaID;
	private long manuallySetSystemUserID;
	private Timestamp manuallySetTimestamp;
	private String manuallySetSysUserInfo;
	private boolean markToSetManually;
	private int confidenceIndicator;

	public AddressTaxArea() {
		this(-1);
	}
	
	public AddressTaxArea(long id) {
		super(id);
		fillDefaultValues();
	}
	
	@Override
	public void fillDefaultValues() {
		// confidenceIndicator is not reset here and keeps its current value, which is 0 on a new
		// instance.
		this.taxAreaID = "";
		this.manuallySetSystemUserID = 0L;
		this.manuallySetTimestamp = null;
		this.manuallySetSysUserInfo = "";
		this.markToSetManually = false;
	}
	
	public String getTaxAreaID() {
		return taxAreaID;
	}

	public void setTaxAreaID(String taxAreaID) {
		this.taxAreaID = taxAreaID;
	}

	public long getManuallySetSystemUserID() {
		return manuallySetSystemUserID;
	}

	public void setManuallySetSystemUserID(long manuallySetSystemUserID) {
		this.manuallySetSystemUserID = manuallySetSystemUserID;
	}

	public Timestamp getManuallySetTimestamp() {
		return manuallySetTimestamp;
	}

	public void setManuallySetTimestamp(Timestamp manuallySetTimestamp) {
		this.manuallySetTimestamp = manuallySetTimestamp;
	}
	
	public String getManuallySetSysUserInfo() {
		return manuallySetSysUserInfo;
	}

	public void setManuallySetSysUserInfo(String manuallySetSysUserInfo) {
		this.manuallySetSysUserInfo = manuallySetSysUserInfo;
	}

	public boolean isMarkedToSetManually() {
		return markToSetManually;
	}

	public void markToSetManually(boolean manuallySetMarked) {
		this.markToSetManually = manuallySetMarked;
	}
	
	/**
	 * Returns true if this AddressTaxArea is manually set, checking that the manuallySetSystemUserID field has a valid id assigned 
	 * and that the manualllySetTimestamp field was set.
	 */
	public boolean isManuallySet() {
		// Both parts must be set: user ID 5 with a null timestamp, or a timestamp with user ID 0,
		// gives false. The markToSetManually flag plays no part.
		return (this.manuallySetSystemUserID != 0 && manuallySetTimestamp != null);
	}

	public int getConfidenceIndicator() {
		return confidenceIndicator;
	}

	public void setConfidenceIndicator(int confidenceIndicator) {
		this.confidenceIndicator = confidenceIndicator;
	}
}
