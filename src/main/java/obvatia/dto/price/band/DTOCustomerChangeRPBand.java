/*
 * Carries one general price list's band-change data: code and description, current band, last band
 * change date, a lock-until date, a system user name and a requested new band. The constructor's
 * ID is the general price list ID, or -1 for the no-argument form. Both dates are transient, so
 * default serialization skips them and the writeObject/readObject pair sends them as longs
 * instead.
 */
package obvatia.dto.price.band;

import obvatia.bl.PersistentObject;
import obvatia.util.ABSDateUtils;

import java.sql.Date;

public class DTOCustomerChangeRPBand extends PersistentObject {
	private String generalPriceListCode;
	private String generalPriceListDescription;
	private String currentBandCode;
	/**
	 * Transient, so it travels only through writeObject/readObject as a long.
	 */
	private transient Date lastBandChangedDate;
	private transient Date lockedUntil;
	private String systemUserName;
	private String newBandCode;
	
	public DTOCustomerChangeRPBand() {super(-1);}

	public DTOCustomerChangeRPBand(long generalPriceListID) { super(generalPriceListID); }
	
	@Override
	public void fillDefaultValues() {}
	
	public String getGeneralPriceListCode() {
		return generalPriceListCode;
	}
	public void setGeneralPriceListCode(String generalPriceListCode) {
		this.generalPriceListCode = generalPriceListCode;
	}
	public String getGeneralPriceListDescription() {
		return generalPriceListDescription;
	}
	public void setGeneralPriceListDescription(String generalPriceListDescription) {
		this.generalPriceListDescription = generalPriceListDescription;
	}
	public String getCurrentBandCode() {
		return currentBandCode;
	}
	public void setCurrentBandCode(String currentBandCode) {
		this.currentBandCode = currentBandCode;
	}
	public Date getLastBandChangedDate() {
		return lastBandChangedDate;
	}
	public void setLastBandChangedDate(Date lastBandChangedDate) {
		this.lastBandChangedDate = lastBandChangedDate;
	}
	public Date getLockedUntil() {
		return lockedUntil;
	}
	public void setLockedUntil(Date lockedUntil) {
		this.lockedUntil = lockedUntil;
	}

	public String getSystemUserName() {
		return systemUserName;
	}

	public void setSystemUserName(String systemUserName) {
		this.systemUserName = systemUserName;
	}

	public String getNewBandCode() {
		return newBandCode;
	}

	public void setNewBandCode(String newBandCode) {
		this.newBandCode = newBandCode;
	}
	
	/**
	 * The dates go after the default fields in a fixed order, lastBandChangedDate then
	 * lockedUntil. readObject must read them back in that same order, or the two values swap.
	 */
	private void writeObject(java.io.ObjectOutputStream s)
			throws java.io.IOException {
		s.defaultWriteObject();
		s.writeLong(ABSDateUtils.fromDateToLong(lastBandChangedDate));
		s.writeLong(ABSDateUtils.fromDateToLong(lockedUntil));
	}
	
	private void readObject(java.io.ObjectInputStream s)
			throws java.io.IOException, ClassNotFoundException {
		s.defaultReadObject();
		lastBandChangedDate = ABSDateUtils.fromLongToDate(s.readLong());
		lockedUntil = ABSDateUtils.fromLongToDate(s.readLong());
	}
}
