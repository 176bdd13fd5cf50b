/*
 * Holds one delivered item: an ID code string, credit and delivery dates and a note number; only
 * the note number can be set through this class, and the getter for idCode is spelled getIDCode.
 */
package obvatia.bl.pwb;

import obvatia.bl.PersistentObject;

import java.sql.Date;

/** An item delivered on a client delivery note line. */
public class ClientDeliveryNoteLineDelItems extends PersistentObject {

	private String idCode;
	private Date creditDate;
	private Date delDate;
	private long noteNumber;

	public String getIDCode() {
		return idCode;
	}

	public Date getCreditDate() {
		return creditDate;
	}

	public Date getDelDate() {
		return delDate;
	}

	public long getNoteNumber() {
		return noteNumber;
	}

	public void setNoteNumber(long noteNumber) {
		this.noteNumber = noteNumber;
	}
}
