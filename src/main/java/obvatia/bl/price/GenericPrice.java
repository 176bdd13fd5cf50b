/*
 * Base price record holding an amount, start and end dates, priority, volume, a parent price list,
 * and creation and ratification audit data. Subclasses add their own selectors and extend
 * fillDefaultValues, which the constructor calls. isActive compares the start date with the
 * current time. compareTo orders by price. calculateNetPrice applies a GenericDiscount percentage.
 * The three Date fields are transient and are serialized as longs in a fixed order by writeObject
 * and readObject.
 */
package obvatia.bl.price;

import obvatia.bl.IPOActive;
import obvatia.bl.PersistentObject;
import obvatia.bl.product.SizeBillingGroup;
import obvatia.dto.price.DTOGenericPriceList;
import obvatia.util.ABSDateUtils;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.sql.Date;
import java.sql.Timestamp;

public class GenericPrice extends PersistentObject implements IPOActive, Comparable {
			
	public static final String STARTDATE = "startDate";
	public static final String PRICE = "price";	
	public static final String GENERALPRICELIST = "generalPriceList";	
	public static final String RATIFICATIONSTARTDATE = "ratificationstartdate";
	public static final String RATIFICATIONUSER_ID = "ratificationuser_id";
	public static final String RATIFICATIONTIMESTAMP = "ratificationtimestamp";
	public static final String CREATIONUSER_ID = "creationuser_id";
	public static final String CREATIONTIMESTAMP = "creationtimestamp";

	
	/**
	 * Database field of the size billing group.
	 */
	public static final String SIZEBILLINGGROUP_ID = "sizebillinggroup_id";
	
	/**
	 * Transient: standard serialization skips it, and writeObject sends it as a long instead.
	 */
	private transient Date startDate;
	private double price;
	private GeneralPriceList generalPriceList;
	private int priority;
    /**
     * Has no initializer, so it relies on fillDefaultValues setting it to 'X'.
     */
    private char dbFlag;
    /**
     * Set through setDTOGeneralPriceList; this class has no getter for it, so subclasses read it
     * directly.
     */
    protected DTOGenericPriceList dtoGenericPriceList;
    private boolean lastActiveDefinedPrice;
    private transient Date endDate;
    
    /**
     * Defaults to 1 through fillDefaultValues.
     */
    protected int volume;
    
	private transient Date ratificationStartDate;

	private long creationUserID;

	private Timestamp creationTimestamp;
	private long ratificationUserID;
	private Timestamp ratificationTimestamp;
	private boolean editable;
	private boolean hasValidatedSizeBillingGroupStandard;
	private SizeBillingGroup sizeBillingGroup;
    
	public GenericPrice() {
		this(-1L);
	}
     
	public GenericPrice(long id) {
		super(id);
		// Because this call is virtual, a subclass override runs before that subclass's own field
		// initializers; a field with an initializer is then overwritten after the override has set
		// it.
		fillDefaultValues();
	}

	public Date getStartDate() {		
		return startDate;
	}


	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}


	public double getPrice() {
		return price;
	}


	public void setPrice(double price) {
		this.price = price;
	}


	public GeneralPriceList getGeneralPriceList() {
		return generalPriceList;
	}
	public void setDTOGeneralPriceList(DTOGenericPriceList dtoPriceList) {
		this.dtoGenericPriceList = dtoPriceList; 
	}

	public void setGeneralPriceList(GeneralPriceList generalprice) {
		generalPriceList = generalprice;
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

	public void setDbFlag(char dbFlag) {
		this.dbFlag = dbFlag;		
	}
	
	/**
	 * Leaves the list, priority, end date, audit fields and the size billing group untouched, so a
	 * reused instance keeps them.
	 */
	public void fillDefaultValues() {
		startDate = null;
		price = 0;
	    volume = 1;
	    dbFlag = 'X';
	    editable = true;
	}
	
	@Override
	public PersistentObject makeCopy() {
		return (GenericPrice)super.makeCopy();
	}
	
	public String toString() {		
		return "" + price;
	}
	/**
	 * Returns null only when the price is null, and a null discount means 0 percent. Example:
	 * price 200 with discount 15 gives 200 * 85 / 100 = 170.0.
	 */
	public static Double calculateNetPrice(GenericPrice aPrice, GenericDiscount aDiscount) {
		
		if(aPrice == null) {
			return null;
		}
		double discount = 0.0;
		if( aDiscount != null ) {
			discount = aDiscount.getDiscount();
		}
		return aPrice.getPrice() * (100 - discount)/ 100;			
	}

	
	public boolean isActive() {
		// Active when ABSDateUtils.compareSQLDates ranks the start date at or before the current
		// moment; a start date of tomorrow makes the price inactive.
		return ABSDateUtils.compareSQLDates(startDate, new Date( System.currentTimeMillis()) ) <= 0;
	}


	/**
	 * Ascending by price: this 10 against another 12 gives -1. A non-GenericPrice argument
	 * compares as equal, so the ordering ignores dates and priority.
	 */
	public int compareTo(Object o) {
		if (o instanceof GenericPrice) {
			GenericPrice gp = (GenericPrice) o;
			if (gp.getPrice() > price) {
				return -1;
			} else if (gp.getPrice() < price){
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
		// Default fields go first, then start, end and ratification start dates as longs, in the
		// order that readObject reads them.
		s.defaultWriteObject();
		s.writeLong(ABSDateUtils.fromDateToLong(startDate));
		s.writeLong(ABSDateUtils.fromDateToLong(endDate));
		s.writeLong(ABSDateUtils.fromDateToLong(ratificationStartDate));
	}

	private void readObject(ObjectInputStream s) throws IOException, ClassNotFoundException {
		s.defaultReadObject();    		
		// Each long is turned back into a Date by ABSDateUtils, mirroring the write order exactly.
		startDate = ABSDateUtils.fromLongToDate(s.readLong());
		endDate = ABSDateUtils.fromLongToDate(s.readLong());
		ratificationStartDate = ABSDateUtils.fromLongToDate(s.readLong());
	}

	public void setLastActiveDefinedPrice(boolean lastActiveDefinedPrice) {
		this.lastActiveDefinedPrice = lastActiveDefinedPrice;
	}

	public boolean isLastActiveDefinedPrice() {
		return lastActiveDefinedPrice;
	}
	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}
	public Date getEndDate() {
		return endDate;
	}
	public void setVolume(int volume) {
		this.volume = volume;
	}
	public int getVolume() {
		return volume;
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
	public boolean isEditable() {
		return editable;
	}
	public void setEditable(boolean editable) {
		this.editable = editable;
	}
	/**
	 * The flag is only stored here, and nothing in this class sets or checks it beyond these
	 * accessors.
	 */
	public boolean hasValidatedSizeBillingGroupStandard() {
		return hasValidatedSizeBillingGroupStandard;
	}
	public void setValidatedSizeBillingGroupStandard(
			boolean hasValidatedSizeBillingGroupStandard) {
		this.hasValidatedSizeBillingGroupStandard = hasValidatedSizeBillingGroupStandard;
	}
	public SizeBillingGroup getSizeBillingGroup() {
		return sizeBillingGroup;
	}
	public void setSizeBillingGroup(SizeBillingGroup sizeBillingGroup) {
		this.sizeBillingGroup = sizeBillingGroup;
	}

}
