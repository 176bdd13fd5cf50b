/*
 * Holds a delayed delivery: the affected ClientDeliveryNoteLine with its credit date and delivered
 * date, all three read-only through this class.
 */
package obvatia.bl.pwb;

import obvatia.bl.PersistentObject;

import java.sql.Date;

/** A client delivery note line whose delivery was delayed. */
public class ClientDelNoteLineDelayed extends PersistentObject {

	private ClientDeliveryNoteLine deliveryLine;
	private Date creditDate;
	private Date deliveredDate;

	public ClientDeliveryNoteLine getDeliveryLine() {
		return deliveryLine;
	}

	public Date getCreditDate() {
		return creditDate;
	}

	public Date getDeliveredDate() {
		return deliveredDate;
	}
}
