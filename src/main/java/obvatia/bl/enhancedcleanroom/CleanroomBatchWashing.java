/*
 * Records one washing of a cleanroom batch: the machine, the washing process, the user who ran it,
 * and when it ran as a Timestamp with date and time. Every field is read-only through this class.
 */
package obvatia.bl.enhancedcleanroom;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.SysUserProfile;
import obvatia.bl.product.Machine;
import obvatia.bl.product.WashingProcess;

import java.sql.Timestamp;

public class CleanroomBatchWashing extends PersistentObject {

	private Machine machine;
	private Timestamp washingDate;
	private WashingProcess washingProcess;
	private SysUserProfile washingUser;

	public Machine getMachine() {
		return machine;
	}

	public Timestamp getWashingDate() {
		return washingDate;
	}

	public WashingProcess getWashingProcess() {
		return washingProcess;
	}

	public SysUserProfile getWashingUser() {
		return washingUser;
	}
}
