/*
 * Holds a contract's code, description, duration and start, end and renegotiation dates as a
 * persistent object. The three dates are transient and are serialized by hand as longs after the
 * default fields. isActive checks today's date against the start and end dates through
 * ABSDateUtils.compareSQLDates. getDbFlag always returns 0 and setDbFlag ignores its argument, so
 * this type stores no database flag.
 */
package obvatia.bl.contract;

import obvatia.bl.IPOActive;
import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;
import obvatia.util.ABSDateUtils;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.sql.Date;
import java.time.LocalDate;

public class ContractDTO extends PersistentObject implements IPOChild,
	IPOActive {

	private String code;

	private String description;

	private transient Date startDate;

	private transient Date endDate;

	private short duration;

	private transient Date renegotiationDate;

	public String getCode() {
		return code;
	}

	public void setCode(String iCode) {
		this.code = iCode;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String iDescription) {
		this.description = iDescription;
	}

	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date iStartDate) {
		this.startDate = iStartDate;
	}

	public Date getEndDate() {
		return endDate;
	}

	public void setEndDate(Date iEndDate) {
		this.endDate = iEndDate;
	}

	public short getDuration() {
		return duration;
	}

	public void setDuration(short iDuration) {
		this.duration = iDuration;
	}

	public Date getRenegotiationDate() {
		return renegotiationDate;
	}

	public void setRenegotiationDate(Date iRenegotiationDate) {
		this.renegotiationDate = iRenegotiationDate;
	}

	@Override
	public boolean isActive() {
		// Both bounds are inclusive: a contract whose start date or end date equals today counts
		// as active, because the checks accept <= 0 and >= 0.
		return (ABSDateUtils.compareSQLDates(this.getStartDate(),
			java.sql.Date.valueOf(LocalDate.now())) <= 0)
			&& (ABSDateUtils.compareSQLDates(this.getEndDate(),
			java.sql.Date.valueOf(LocalDate.now())) >= 0);
	}

	@Override
	public char getDbFlag() {
		// Returns 0 whatever was passed to setDbFlag, which discards its argument.
		return 0;
	}

	@Override
	public void setDbFlag(char dbFlag) {
	}

	@Override
	public void fillDefaultValues() {
		code = null;
		description = null;
		startDate = null;
		endDate = null;
		duration = 0;
		renegotiationDate = null;
	}

	/**
	 * Writes start, end and renegotiation dates in that order; readObject below must read them in
	 * the same order.
	 */
	private void writeObject(ObjectOutputStream s) throws IOException {
		s.defaultWriteObject();
		s.writeLong(ABSDateUtils.fromDateToLong(startDate));
		s.writeLong(ABSDateUtils.fromDateToLong(endDate));
		s.writeLong(ABSDateUtils.fromDateToLong(renegotiationDate));
	}

	private void readObject(ObjectInputStream s)
		throws IOException, ClassNotFoundException {
		s.defaultReadObject();
		startDate = ABSDateUtils.fromLongToDate(s.readLong());
		endDate = ABSDateUtils.fromLongToDate(s.readLong());
		renegotiationDate = ABSDateUtils.fromLongToDate(s.readLong());
	}
}
