/*
 * Holds one parameter row of a report run: the ID of the object reported on, a sequence number, a
 * copy count and numbered slots of text, whole numbers, decimals and dates. The constructors
 * chain, so each richer one first sets the ID and sequence through the two-argument constructor
 * and then fills its extra slots. Slots that a constructor does not name keep the Java defaults of
 * zero or null. Apart from the sequence and copy count, the slots have setters only.
 */
package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;

import java.util.Date;

/**
 * One row of parameters for a report run: the object reported on, its sequence in the run, and free
 * text, number and date values the report reads.
 */
public class ReportParam extends PersistentObject {

	private long idValue;
	private int sequenceNumber;
	/**
	 * Defaults to 1, so a row built by any constructor asks for one copy until setCopyNumber
	 * changes it.
	 */
	private int copyNumber = 1;
	private String stringValue;
	private String stringValue1;
	private String stringValue2;
	private long number1Value;
	private long number2Value;
	private double number3Value;
	private long number4Value;
	private double number5Value;
	private double number6Value;
	private double number7Value;
	private long number9Value;
	/**
	 * Boxed, unlike the other number slots, so it can stay null; setNumberValue stores any Number
	 * here as its double value.
	 */
	private Double numberValue;
	private Date dateValue1;
	private Date dateValue2;
	private Date dateValue3;
	private Date dateValue4;
	private Date dateValue5;

	public ReportParam() {
	}

	public ReportParam(long idValue) {
		this.idValue = idValue;
	}

	public ReportParam(long idValue, int sequenceNumber) {
		this.idValue = idValue;
		this.sequenceNumber = sequenceNumber;
	}

	public ReportParam(long idValue, int sequenceNumber, String stringValue) {
		this(idValue, sequenceNumber);
		this.stringValue = stringValue;
	}

	public ReportParam(long idValue, int sequenceNumber, long number1Value) {
		this(idValue, sequenceNumber);
		this.number1Value = number1Value;
	}

	/**
	 * Fills the text slot and number slots 1 to 5 in one call, while slots 6, 7 and 9, the second
	 * and third text slots and all dates keep their defaults. Example: new ReportParam(7, 2, "A",
	 * 1, 2, 3.5, 4, 5.5) leaves number6Value at 0.0 and copyNumber at 1.
	 */
	public ReportParam(long idValue, int sequenceNumber, String stringValue, long number1Value, long number2Value,
			double number3Value, long number4Value, double number5Value) {
		this(idValue, sequenceNumber, stringValue);
		this.number1Value = number1Value;
		this.number2Value = number2Value;
		this.number3Value = number3Value;
		this.number4Value = number4Value;
		this.number5Value = number5Value;
	}

	public int getSequenceNumber() {
		return sequenceNumber;
	}

	public void setSequenceNumber(int sequenceNumber) {
		this.sequenceNumber = sequenceNumber;
	}

	public int getCopyNumber() {
		return copyNumber;
	}

	public void setCopyNumber(int copyNumber) {
		this.copyNumber = copyNumber;
	}

	public void setStringValue(String stringValue) {
		this.stringValue = stringValue;
	}

	public void setStringValue1(String stringValue1) {
		this.stringValue1 = stringValue1;
	}

	public void setStringValue2(String stringValue2) {
		this.stringValue2 = stringValue2;
	}

	public void setNumber1Value(long number1Value) {
		this.number1Value = number1Value;
	}

	public void setNumber2Value(long number2Value) {
		this.number2Value = number2Value;
	}

	public void setNumber3Value(double number3Value) {
		this.number3Value = number3Value;
	}

	public void setNumber4Value(long number4Value) {
		this.number4Value = number4Value;
	}

	public void setNumber5Value(double number5Value) {
		this.number5Value = number5Value;
	}

	public void setNumber6Value(double number6Value) {
		this.number6Value = number6Value;
	}

	public void setNumber7Value(double number7Value) {
		this.number7Value = number7Value;
	}

	public void setNumber9Value(long number9Value) {
		this.number9Value = number9Value;
	}

	public void setDateValue1(Date dateValue1) {
		this.dateValue1 = dateValue1;
	}

	public void setDateValue2(Date dateValue2) {
		this.dateValue2 = dateValue2;
	}

	public void setDateValue3(Date dateValue3) {
		this.dateValue3 = dateValue3;
	}

	public void setDateValue4(Date dateValue4) {
		this.dateValue4 = dateValue4;
	}

	public void setDateValue5(Date dateValue5) {
		this.dateValue5 = dateValue5;
	}

	/** Any number (or null); it is kept as a double. */
	public void setNumberValue(Number numberValue) {
		// An Integer 3 is stored as the Double 3.0, and a Long beyond 2^53 can lose its lowest
		// digits in the conversion.
		this.numberValue = numberValue == null ? null : numberValue.doubleValue();
	}
}
