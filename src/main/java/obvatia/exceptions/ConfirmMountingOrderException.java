package obvatia.exceptions;

import java.sql.Date;

/**
 * A mounting order could not be confirmed. The message type (1 to 8) tells why; the other fields
 * name the work order, product, size, finishing method or date that the message is about.
 */
public class ConfirmMountingOrderException extends ServerArchipelException {

	private static final long serialVersionUID = 1L;

	private final int messageType;
	private final long workOrderNumber;
	private final String productCode;
	private final String sizeCode;
	private final String finMethCode;
	/**
	 * A day without time of day. Nothing here checks it for null.
	 */
	private final Date date;

	public ConfirmMountingOrderException(int messageType, long workOrderNumber, String productCode, String sizeCode, String finMethCode, Date date) {
		// The message holds only the type number; for example, type 3 gives "Mounting order cannot
		// be confirmed (3)". The details are only in the getters, and getOriginalMessage() is
		// null.
		super("Mounting order cannot be confirmed (" + messageType + ")");
		this.messageType = messageType;
		this.workOrderNumber = workOrderNumber;
		this.productCode = productCode;
		this.sizeCode = sizeCode;
		this.finMethCode = finMethCode;
		this.date = date;
	}

	public int getMessageType() {
		return messageType;
	}

	public long getWorkOrderNumber() {
		return workOrderNumber;
	}

	public String getProductCode() {
		return productCode;
	}

	public String getSizeCode() {
		return sizeCode;
	}

	public String getFinMethCode() {
		return finMethCode;
	}

	public Date getDate() {
		return date;
	}
}
