/*
 * Percentage discount entry in a general discount list, with start and end dates, a priority, and
 * creation and ratification audit data. isActive returns true regardless of dates. compareTo
 * orders entries by discount value. The three Date fields are transient and are written as longs
 * through ABSDateUtils by writeObject, which readObject must read back in the same order.
 */
package obvatia.bl.price;

import obvatia.bl.IPOActive;
import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;
import obvatia.util.ABSDateUtils;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.sql.Date;
import java.sql.Timestamp;

public class GenericDiscount extends PersistentObject implements IPOChild, IPOActive, IPriceListTypes {
	public static final String GENERALDISCOUNTLIST = "generalDiscountList";
	public static final String STARTDATE = "startDate";
	public static final String DISCOUNT = "discount";	
	
	public static final String RATIFICATIONSTARTDATE = "ratificationstartdate";
	public static final String RATIFICATIONUSER_ID = "ratificationuser_id";
	public static final String RATIFICATIONTIMESTAMP = "ratificationtimestamp";
	public static final String CREATIONUSER_ID = "creationuser_id";
	public static final String CREATIONTIMESTAMP = "creationtimestamp";

	
	/**
	 * Transient: standard serialization skips it, and writeObject sends it as a long instead.
	 */
	private transient Date startDate;
	private transient Date endDate;
	/**
	 * Treated as a percentage by GenericPrice.calculateNetPrice, so 15 means 15 percent off.
	 */
	private double discount;
	private GeneralDiscountList generalDiscountList;
	private int priority;
	private char dbFlag = 'X';
	
	private transient Date ratificationStartDate;

	private long creationUserID;

	private Timestamp creationTimestamp;
	private long ratificationUserID;
	private Timestamp ratificationTimestamp;
	
	public GenericDiscount() {
		this(-1L);
	}
     
	public GenericDiscount(long id) {
		super(id);
		fillDefaultValues();
	}
	
	/**
	 * Only WASH_TYPE, RENT_TYPE and WEIGHT_TYPE have labels; any other code, for example
	 * REPLACEMENT_TYPE (3), returns the empty string.
	 */
	public static String getTextType(int myType) {
		String ret = ""; 
		switch(myType) {
			case WASH_TYPE:
				ret = "Wash"; 
				break;
			case RENT_TYPE:
				ret = "Rent";
				break;
			case WEIGHT_TYPE:
				ret = "Weight";
				break;
		}
		return ret;
	}

	public Date getStartDate() {		
		return startDate;
	}


	public void setStartDate(Date startDate) {		
		this.startDate = startDate;
	}
	
	public Date getEndDate() {
		return endDate;
	}
	
	public void setEndDate(Date date) {
		endDate = date;
	}
	
	public double getDiscount() {
		return discount;
	}

	public void setDiscount(double discount) {
		this.discount = discount;
	}
	
	public GeneralDiscountList getGeneralDiscountList() {
		return generalDiscountList;
	}

	public void setGeneralDiscountList(GeneralDiscountList generalDiscountList) {
		this.generalDiscountList = generalDiscountList;
	}

	public int getPriority() {
		return priority;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}

	public char getDbFlag() {
		return dbFlag;
	}

	@Override
	public void setDbFlag(char dbFlag) {
		this.dbFlag = dbFlag;				
	}
	
	/**
	 * Returns true for every instance, even when the start date lies in the future or the end date
	 * has passed.
	 */
	public boolean isActive() {
		return true;
	}
	
	/**
	 * Resets only the start date, discount and list, and does not call any parent version; end
	 * date, priority, flag and audit fields keep their values.
	 */
	@Override
	public void fillDefaultValues() {
		startDate = null;
		discount = 0;
		generalDiscountList = null;
	}
	
	@Override
	public PersistentObject makeCopy() {
		return (GenericDiscount)super.makeCopy();
	}

	public String toString() {		
		// For example, a discount of 12.5 prints as "12.5".
		return "" + discount;
	}

	/**
	 * Orders ascending by discount, so 5 against 10 gives -1; any object that is not a
	 * GenericDiscount compares as equal (0).
	 */
	public int compareTo(Object o) {
		if (o instanceof GenericDiscount) {
			GenericDiscount gd = (GenericDiscount) o;
			if (gd.getDiscount() > discount) {
				return -1;
			} else if (gd.getDiscount() < discount){
				return 1;
			} else {
				return 0;
			}
		}
		return 0;
	}
	/**
	 * Writes the transient dates as long values after the default fields.
	 */
	private synchronized void writeObject(ObjectOutputStream s) throws IOException {
		// Default fields go first, then the dates in the order start, end, ratification start, and
		// readObject relies on this exact order.
		s.defaultWriteObject();
		s.writeLong(ABSDateUtils.fromDateToLong(startDate));
		s.writeLong(ABSDateUtils.fromDateToLong(endDate));
		s.writeLong(ABSDateUtils.fromDateToLong(ratificationStartDate));
	}

	private void readObject(ObjectInputStream s) throws IOException, ClassNotFoundException {
		s.defaultReadObject();    		
		// Each long is turned back into a Date by ABSDateUtils, mirroring fromDateToLong in
		// writeObject.
		startDate = ABSDateUtils.fromLongToDate(s.readLong());
		endDate = ABSDateUtils.fromLongToDate(s.readLong());
		ratificationStartDate = ABSDateUtils.fromLongToDate(s.readLong());
	}
	/**
	 * @return Returns the ratificationStartDate.
	 */
	public Date getRatificationStartDate() {
		return ratificationStartDate;
	}
	/**
	 * @param ratificationStartDate The ratificationStartDate to set.
	 */
	public void setRatificationStartDate(Date ratificationStartDate) {
		this.ratificationStartDate = ratificationStartDate;
	}
	public void setCreationUserID(long creationUserID) {
		this.creationUserID = creationUserID;
	}
	public long getCreationUserID() {
		return creationUserID;
	}
	public void setCreationTimestamp(Timestamp creationTimestamp) {
		
		
		this.creationTimestamp = creationTimestamp;
	}
	public Timestamp getCreationTimestamp() {
		return creationTimestamp;
	}
	public void setRatificationUserID(long ratificationUserID) {
		
		
		this.ratificationUserID = ratificationUserID;
	}
	public long getRatificationUserID() {
	
		return ratificationUserID;
	}
	public void setRatificationTimestamp(Timestamp ratificationTimestamp) {
		this.ratificationTimestamp = ratificationTimestamp;
	}
	public Timestamp getRatificationTimestamp() {
		return ratificationTimestamp;
	}
}
