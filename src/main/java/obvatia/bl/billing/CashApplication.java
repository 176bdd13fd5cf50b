/*
 * Records one application of an amount between a debit and a credit AR transaction, with the date,
 * timestamp and user of the apply. When it is reversed, the same three values are kept for the
 * unapply alongside it rather than replacing the record. An origin byte tells where the
 * application came from, and getStringForOrigin turns it into a fixed label. The two java.sql.Date
 * fields are transient and travel through Java serialization as longs written by writeObject and
 * read back by readObject, so these two methods must stay in step.
 */
package obvatia.bl.billing;

import obvatia.bl.PersistentObject;
import obvatia.util.ABSDateUtils;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.sql.Date;
import java.sql.Timestamp;
import java.time.LocalDate;
import java.time.LocalDateTime;

public class CashApplication extends PersistentObject {

	//============================================================//
	//								FIELDS
	//============================================================//
	private ARTransaction debitARTransaction;
	private ARTransaction creditARTransaction;
	private transient Date applyDate; //serialized as a long by writeObject/readObject
	private Timestamp applyTimestamp;
	private long applySystemUserID;
	/**
	 * The single value applied between the two transactions; this class does not check it against
	 * either transaction.
	 */
	private double amount;
	
	//to keep history of unapply
	private boolean unapplied_YN;
	/**
	 * Stays null, together with unapplyTimestamp and with unapplySystemUserID at -1, until an
	 * unapply is recorded; fillDefaultValues sets that state.
	 */
	private transient Date unapplyDate; //serialized as a long by writeObject/readObject
	private Timestamp unapplyTimestamp;
	private long unapplySystemUserID;
	/**
	 * Holds one of the ORIGIN_ byte codes below. Any other value is kept as is, but
	 * getStringForOrigin returns an empty string for it.
	 */
	private byte origin;
	
	//==============================================================//
	//						CONSTANTS
	//==============================================================//
	public static final byte ORIGIN_UNDEFINED = 0;
	/**
	 * Codes 0 to 9 each pair with the _STR label of the same name. Adding a code needs a matching
	 * label and a case in getStringForOrigin.
	 */
	public static final byte ORIGIN_CASH_APPLICATION = 1;
	public static final byte ORIGIN_SETTLEMENT = 2;
	public static final byte ORIGIN_CREDIT_CARD_INTERFACE = 3;
	public static final byte ORIGIN_CONVERSION = 4;
	public static final byte ORIGIN_IMPORT_PAYMENTS = 5;
	public static final byte ORIGIN_WEB_PORTAL = 6;
	public static final byte ORIGIN_CREDIT_CARD_SCHEDULE = 7;
	public static final byte ORIGIN_ACH_SCHEDULE = 8;
	public static final byte ORIGIN_ELECTRONIC_PAYMENT_DIALOG = 9;
	public static final String ORIGIN_UNDEFINED_STR = "UNDEFINED";
	public static final String ORIGIN_CASH_APPLICATION_STR = "CASH APPLICATION";
	public static final String ORIGIN_SETTLEMENT_STR = "SETTLEMENT";
	public static final String ORIGIN_CREDIT_CARD_INTERFACE_STR = "CREDIT CARD INTERFACE";
	public static final String ORIGIN_CONVERSION_STR = "CONVERSION";
	public static final String ORIGIN_IMPORT_PAYMENTS_STR = "IMPORT PAYMENTS";
	public static final String ORIGIN_WEB_PORTAL_STR = "WEB PORTAL";
	public static final String ORIGIN_CREDIT_CARD_SCHEDULE_STR = "CREDIT CARD SCHEDULE";
	public static final String ORIGIN_ACH_SCHEDULE_STR = "ACH SCHEDULE";
	public static final String ORIGIN_ELECTRONIC_PAYMENT_DIALOG_STR = "ELECTRONIC PAYMENT DIALOG";

	//============================================================//
	//							CONSTRUCTOR(S)
	//============================================================//
	public CashApplication() {}
	
	public CashApplication(long id) {
		super(id);
		fillDefaultValues();
	}

	//============================================================//
	//					GETTERS AND SETTERS
	//============================================================//
	public void setDebitARTransaction(ARTransaction debitARTransaction) {
		this.debitARTransaction = debitARTransaction;
	}
	public ARTransaction getDebitARTransaction() {
		return debitARTransaction;
	}

	public void setCreditARTransaction(ARTransaction creditARTransaction) {
		this.creditARTransaction = creditARTransaction;
	}
	public ARTransaction getCreditARTransaction() {
		return creditARTransaction;
	}

	public void setApplyDate(Date applyDate) {
		this.applyDate = applyDate;
	}
	public Date getApplyDate() {
		return applyDate;
	}

	public void setApplyTimestamp(Timestamp applyTimestamp) {
		this.applyTimestamp = applyTimestamp;
	}
	public Timestamp getApplyTimestamp() {
		return applyTimestamp;
	}

	public void setApplySystemUserID(long applySystemUserID) {
		this.applySystemUserID = applySystemUserID;
	}
	public long getApplySystemUserID() {
		return applySystemUserID;
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}
	public double getAmount() {
		return amount;
	}

	public void setUnapplied_YN(boolean unapply_YN) {
		this.unapplied_YN = unapply_YN;
	}
	public boolean isUnapplied_YN() {
		return unapplied_YN;
	}

	public void setUnapplyDate(Date unapplyDate) {
		this.unapplyDate = unapplyDate;
	}
	public Date getUnapplyDate() {
		return unapplyDate;
	}

	public void setUnapplyTimestamp(Timestamp unapplyTimestamp) {
		this.unapplyTimestamp = unapplyTimestamp;
	}
	public Timestamp getUnapplyTimestamp() {
		return unapplyTimestamp;
	}

	public void setUnapplySystemUserID(long unapplySystemUserID) {
		this.unapplySystemUserID = unapplySystemUserID;
	}
	public long getUnapplySystemUserID() {
		return unapplySystemUserID;
	}

	public void setOrigin(byte origin) {
		this.origin = origin;
	}
	public byte getOrigin() {
		return origin;
	}

	//============================================================//
	//						OVERRIDDEN METHODS
	//============================================================//
	@Override
	public void fillDefaultValues() {
		// Placeholder transactions with id -1 keep both getters non-null before real transactions
		// are set.
		this.debitARTransaction = new ARTransaction(-1);
		this.creditARTransaction = new ARTransaction(-1);
		// The apply date and timestamp default to the moment the defaults are filled, in the JVM's
		// default time zone.
		this.applyDate = Date.valueOf(LocalDate.now());
		this.applyTimestamp = Timestamp.valueOf(LocalDateTime.now());
		this.applySystemUserID = -1;
		this.amount = 0;
		this.unapplied_YN = false;
		this.unapplyDate = null;
		this.unapplyTimestamp = null;
		this.unapplySystemUserID = -1;
		this.origin = ORIGIN_UNDEFINED;
	}

	// ATENCION: se usan writeObject y readObject para convertir y enviar los dates como long
	private synchronized void writeObject(ObjectOutputStream s) throws IOException {
		// Writes all non-transient fields first, then the two dates as longs, apply before
		// unapply; readObject reads them back in exactly this order.
		s.defaultWriteObject();
		s.writeLong(ABSDateUtils.fromDateToLong(this.applyDate));
		s.writeLong(ABSDateUtils.fromDateToLong(this.unapplyDate));
	}
	private void readObject(ObjectInputStream s) throws IOException, ClassNotFoundException {
		s.defaultReadObject();
		// Must read the two longs in the order writeObject wrote them; swapping the lines would
		// set each date from the other's value.
		this.applyDate = ABSDateUtils.fromLongToDate(s.readLong());
		this.unapplyDate = ABSDateUtils.fromLongToDate(s.readLong());
	}

	//==============================================================//
	//				METHODS
	//==============================================================//
	
	public String getStringForOrigin() {
		String s;
		// For example, origin 5 gives "IMPORT PAYMENTS", while a value outside 0 to 9, such as 10
		// or any negative byte, falls to the default and gives an empty string.
		switch (origin) {
			case ORIGIN_UNDEFINED: s = ORIGIN_UNDEFINED_STR;
				break;
			case ORIGIN_CASH_APPLICATION: s = ORIGIN_CASH_APPLICATION_STR;
				break;
			case ORIGIN_SETTLEMENT: s = ORIGIN_SETTLEMENT_STR;
				break;
			case ORIGIN_CREDIT_CARD_INTERFACE: s = ORIGIN_CREDIT_CARD_INTERFACE_STR;
				break;
			case ORIGIN_CONVERSION: s = ORIGIN_CONVERSION_STR;
				break;
			case ORIGIN_IMPORT_PAYMENTS: s = ORIGIN_IMPORT_PAYMENTS_STR;
				break;
			case ORIGIN_WEB_PORTAL: s = ORIGIN_WEB_PORTAL_STR;
				break;
			case ORIGIN_CREDIT_CARD_SCHEDULE: s = ORIGIN_CREDIT_CARD_SCHEDULE_STR;
				break;
			case ORIGIN_ACH_SCHEDULE: s = ORIGIN_ACH_SCHEDULE_STR;
				break;
			case ORIGIN_ELECTRONIC_PAYMENT_DIALOG: s = ORIGIN_ELECTRONIC_PAYMENT_DIALOG_STR;
				break;
			default: s = "";
				break;
		}
		return s;
	}
}
