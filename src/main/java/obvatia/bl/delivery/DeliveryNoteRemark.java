/*
 * Gives a described remark an active date and an inactive date, both stored as given.
 */
package obvatia.bl.delivery;

import obvatia.bl.PersistentObjectDesc;

import java.sql.Date;

/** A remark printed on all delivery notes in a period. */
public class DeliveryNoteRemark extends PersistentObjectDesc {

	/**
	 * Nothing checks that dateActive comes before dateInactive, and either may be null.
	 */
	private Date dateActive;
	private Date dateInactive;

	public Date getDateActive() {
		return dateActive;
	}

	public void setDateActive(Date dateActive) {
		this.dateActive = dateActive;
	}

	public Date getDateInactive() {
		return dateInactive;
	}

	public void setDateInactive(Date dateInactive) {
		this.dateInactive = dateInactive;
	}
}
