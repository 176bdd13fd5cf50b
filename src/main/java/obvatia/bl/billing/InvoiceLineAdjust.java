/*
 * Records a quantity adjustment for a period between a start date and an end date, with a reason
 * code and an IPOChild dbFlag. The dates and the quantity can be set; the reason code has only a
 * getter here.
 */
package obvatia.bl.billing;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;
import obvatia.bl.garment.ReasonCode;

import java.sql.Date;

/** Adjustment of an invoice line's quantity over a period. */
public class InvoiceLineAdjust extends PersistentObject implements IPOChild {

	private char dbFlag;
	private Date endDate;
	private Date startDate;
	/**
	 * A boxed Long, so null can mean no quantity given; unboxing it into a long while it is null
	 * throws NullPointerException.
	 */
	private Long quantity;
	private ReasonCode reasonCode;

	public char getDbFlag() {
		return dbFlag;
	}

	public void setDbFlag(char dbFlag) {
		this.dbFlag = dbFlag;
	}

	public Date getEndDate() {
		return endDate;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public Long getQuantity() {
		return quantity;
	}

	public void setQuantity(Long quantity) {
		this.quantity = quantity;
	}

	public ReasonCode getReasonCode() {
		return reasonCode;
	}
}
