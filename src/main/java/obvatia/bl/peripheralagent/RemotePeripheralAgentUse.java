/*
 * Records that one workstation (by) uses another (from), and keeps the from workstation's code and
 * description beside its ID.
 */
package obvatia.bl.peripheralagent;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;

/**
 * A workstation that uses the peripheral agent of another workstation.
 */
public class RemotePeripheralAgentUse extends PersistentObject implements IPOChild {

	/**
	 * Workstations are held as plain long IDs rather than object references; both default to 0
	 * until set.
	 */
	private long fromWorkstationId;
	private long byWorkstationId;
	private String fromWorkstationCode;
	private String fromWorkstationDescription;
	/**
	 * Starts as 'X' rather than the char default, so a new instance carries that flag before
	 * setDbFlag is called; no value is interpreted here.
	 */
	private char dbFlag = 'X';

	public long getFromWorkstationId() {
		return fromWorkstationId;
	}

	public void setFromWorkstationId(long fromWorkstationId) {
		this.fromWorkstationId = fromWorkstationId;
	}

	public long getByWorkstationId() {
		return byWorkstationId;
	}

	public void setByWorkstationId(long byWorkstationId) {
		this.byWorkstationId = byWorkstationId;
	}

	public String getFromWorkstationCode() {
		return fromWorkstationCode;
	}

	public void setFromWorkstationCode(String fromWorkstationCode) {
		this.fromWorkstationCode = fromWorkstationCode;
	}

	public String getFromWorkstationDescription() {
		return fromWorkstationDescription;
	}

	public void setFromWorkstationDescription(String fromWorkstationDescription) {
		this.fromWorkstationDescription = fromWorkstationDescription;
	}

	public char getDbFlag() {
		return dbFlag;
	}

	public void setDbFlag(char dbFlag) {
		this.dbFlag = dbFlag;
	}
}
