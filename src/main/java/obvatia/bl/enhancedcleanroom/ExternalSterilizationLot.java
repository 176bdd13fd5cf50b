/*
 * Holds an external sterilization lot: its number, status, creation date and user, sterilization
 * date, and a lot type string from which per-sticker print flags are read one character at a time.
 * Only the status is settable.
 */
package obvatia.bl.enhancedcleanroom;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.SysUserProfile;

import java.sql.Date;

public class ExternalSterilizationLot extends PersistentObject {

	private Date creationDate;
	private SysUserProfile creationUser;
	private long lotNumber;
	private int status;
	private Date sterilizationDate;
	private String sterilizationLotType;

	// the lot type holds one Y/N flag per sticker: index 0 the 6-month, index 1 the 12-month sticker
	public String getExternalSterilizationLotPrintSticker(String lotType, int index) {
		// This reads the lotType argument, not this lot's own field, and falls back to "N" for a
		// null type or an out-of-range index. With "YN", index 0 gives "Y", index 1 gives "N", and
		// index 2 or -1 gives "N".
		return lotType != null && index >= 0 && index < lotType.length() ? String.valueOf(lotType.charAt(index)) : "N";
	}

	public Date getCreationDate() {
		return creationDate;
	}

	public SysUserProfile getCreationUser() {
		return creationUser;
	}

	public long getLotNumber() {
		return lotNumber;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public Date getSterilizationDate() {
		return sterilizationDate;
	}

	public String getSterilizationLotType() {
		return sterilizationLotType;
	}
}
