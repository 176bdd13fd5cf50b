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

	public void setDeliveryLine(ClientDeliveryNoteLine deliveryLine) {
		this.deliveryLine = deliveryLine;
	}

	public Date getCreditDate() {
		return creditDate;
	}

	public void setCreditDate(Date creditDate) {
		this.creditDate = creditDate;
	}

	public Date getDeliveredDate() {
		return deliveredDate;
	}

	public void setDeliveredDate(Date deliveredDate) {
		this.deliveredDate = deliveredDate;
	}
}
