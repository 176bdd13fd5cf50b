/*
 * Extends a revenue price band with the date of its last band change and a lock-until date. Both
 * dates are transient, so custom serialization writes each as a long through ABSDateUtils after
 * the default fields and reads them back in the same order.
 */
package obvatia.bl.price.band;

import obvatia.util.ABSDateUtils;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.sql.Date;

public class ActiveRevenuePriceBand extends GeneralPriceListRPBand {

	private transient Date lastBandChangedDate;
	private transient Date lockedUntil;
	
	public Date getLastBandChangedDate() {
		return lastBandChangedDate;
	}
	
	public Date getLockedUntil() {
		return lockedUntil;
	}
	
	public void setLockedUntil(Date lockedUntil) {
		this.lockedUntil = lockedUntil;
	}

	public void setLastBandChangedDate(Date lastBandChangedDate) {
		this.lastBandChangedDate = lastBandChangedDate;
	}
	
	private void writeObject(ObjectOutputStream s) throws IOException {
		s.defaultWriteObject();
		s.writeLong(ABSDateUtils.fromDateToLong(lastBandChangedDate));
		s.writeLong(ABSDateUtils.fromDateToLong(lockedUntil));

	}

	/**
	 * The longs are read in the order writeObject wrote them; reordering either method would swap
	 * the two dates.
	 */
	private void readObject(ObjectInputStream s) throws IOException, ClassNotFoundException {
		s.defaultReadObject();
		lastBandChangedDate = ABSDateUtils.fromLongToDate(s.readLong());
		lockedUntil = ABSDateUtils.fromLongToDate(s.readLong());
	}


}
