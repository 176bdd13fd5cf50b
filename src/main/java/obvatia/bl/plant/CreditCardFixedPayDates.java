package obvatia.bl.plant;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;

import java.util.Date;

/**
 * A fixed date on which credit card payments of a payment type are collected.
 */
public class CreditCardFixedPayDates extends PersistentObject implements IPOChild {

	private Date paymentDate;
	private int paymentType;
	/**
	 * Starts as 'X' until a caller sets another flag. The date and payment type have no setters
	 * here.
	 */
	private char dbFlag = 'X';

	public Date getPaymentDate() {
		return paymentDate;
	}

	public int getPaymentType() {
		return paymentType;
	}

	public char getDbFlag() {
		return dbFlag;
	}

	public void setDbFlag(char dbFlag) {
		this.dbFlag = dbFlag;
	}
}
