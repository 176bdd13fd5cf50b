/*
 * Stores seven per-weekday pre-wash day counts for one business unit, valid from a start date;
 * each weekday has its own byte field with a getter and setter.
 */
package obvatia.bl.plant;

import obvatia.bl.PersistentObject;

import java.util.Date;

/**
 * The pre-wash days of a business unit from a start date: per day of the week (1 Monday to 7
 * Sunday) a number of days.
 */
public class BUPreWashDaysDefinition extends PersistentObject {

	private BusinessUnit businessUnit;
	/**
	 * The date from which these counts apply; this class holds no end date.
	 */
	private Date startDate;
	/**
	 * Field N is weekday N, so a Wednesday reads preWashDay3 and a Sunday reads preWashDay7.
	 * Callers mapping a java.util.Calendar day must shift it, since Calendar counts Sunday as 1
	 * while here Sunday is 7. Each field is a byte, so values run from -128 to 127, and all start
	 * at 0.
	 */
	private byte preWashDay1;
	private byte preWashDay2;
	private byte preWashDay3;
	private byte preWashDay4;
	private byte preWashDay5;
	private byte preWashDay6;
	private byte preWashDay7;

	public BusinessUnit getBusinessUnit() {
		return businessUnit;
	}

	public void setBusinessUnit(BusinessUnit businessUnit) {
		this.businessUnit = businessUnit;
	}

	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public byte getPreWashDay1() {
		return preWashDay1;
	}

	public void setPreWashDay1(byte preWashDay1) {
		this.preWashDay1 = preWashDay1;
	}

	public byte getPreWashDay2() {
		return preWashDay2;
	}

	public void setPreWashDay2(byte preWashDay2) {
		this.preWashDay2 = preWashDay2;
	}

	public byte getPreWashDay3() {
		return preWashDay3;
	}

	public void setPreWashDay3(byte preWashDay3) {
		this.preWashDay3 = preWashDay3;
	}

	public byte getPreWashDay4() {
		return preWashDay4;
	}

	public void setPreWashDay4(byte preWashDay4) {
		this.preWashDay4 = preWashDay4;
	}

	public byte getPreWashDay5() {
		return preWashDay5;
	}

	public void setPreWashDay5(byte preWashDay5) {
		this.preWashDay5 = preWashDay5;
	}

	public byte getPreWashDay6() {
		return preWashDay6;
	}

	public void setPreWashDay6(byte preWashDay6) {
		this.preWashDay6 = preWashDay6;
	}

	public byte getPreWashDay7() {
		return preWashDay7;
	}

	public void setPreWashDay7(byte preWashDay7) {
		this.preWashDay7 = preWashDay7;
	}
}
