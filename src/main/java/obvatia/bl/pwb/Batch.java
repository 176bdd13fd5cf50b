/*
 * Holds one batch as a persistent domain object. It records the business unit, year, week, number
 * and code, and the status and origin codes. It links the customer, route, employee, closing user
 * and a bulk master batch, and keeps counters set from outside, such as the delivery-note count
 * and the sorted and outscanned percentages. Both constructors run fillDefaultValues after the
 * superclass constructor. The four transient Date fields pass through Java serialization only as
 * longs, written and read in a fixed order. Status and origin codes become display text through a
 * resource bundle, and isBatchFull and isPresortBatch read the linked customer's residential
 * settings.
 */
package obvatia.bl.pwb;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.SysUserProfile;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.Day;
import obvatia.bl.delivery.Route;
import obvatia.bl.plant.BusinessUnit;
import obvatia.bl.plant.Employee;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSResourceBundle;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.sql.Date;
import java.sql.Timestamp;

/**
 * Domein object class for batch.
 */
public class Batch extends PersistentObject {

    /**
     * String constants, one per batch attribute. Several of them, such as CUSTOMERLINK,
     * ORIGINTSSEARCH and BATCHFORPRESORTCUSTOMER, do not match any field name in this class.
     */
    public static final String BUSINESSUNIT = "businessUnit";
    public static final String YEAR = "year";
    public static final String WEEK = "week";
    public static final String BATCHNUMBER = "batchNumber";
    public static final String BATCHCODE =  "batchCode";
    public static final String DAY =  "day";
    public static final String BATCHDATE = "batchDate";
    public static final String ORIGIN = "origin";
    public static final String STATUS = "status";
    public static final String EXTRAHANDLING = "extrahandling";
    public static final String BULKMASTERBATCH = "bulkMasterBatch";
    public static final String CLOSINGDATE = "closingDate";
    public static final String CLOSINGUSER = "closingUser";
    public static final String CUSTOMERLINK = "customerLink";
    public static final String BATCHCOLOR = "batchColor";
    public static final String ORIGINTSSEARCH = "batchTS";
    public static final String BATCHFORPRESORTCUSTOMER = "batchForPresortCustomer";
    /**
     * This value equals STATUS, so any map or query keyed by these strings treats ALLOWEDSTATUSES
     * and STATUS as one key; ALLOWEDORIGINS and ORIGIN share a value in the same way.
     */
    public static final String ALLOWEDSTATUSES = "status";//also status
    public static final String ALLOWEDORIGINS = "origin";//also origin

    /**
     * Status codes stored in status and turned into text by getStatusDescription;
     * fillDefaultValues sets status to 0, which is NEW.
     */
    public static final int NEW 			=0;
    public static final int SCANNED_COUNTED	=1;
    public static final int SCANNED_BULK =2;
    public static final int SORTED 			=3;
    public static final int CLOSED 			=4;

    /**
     * Origin codes stored in origin. They start at 1, so the default origin 0 set by
     * fillDefaultValues matches none of them.
     */
    public static final int ORIGIN_MANUAL_BATCH_MAINTENANCE  = 1;
    public static final int ORIGIN_MANUAL_SOIL_RECEIVING	= 2;
    public static final int ORIGIN_GENERATED_SOIL_RECEIVING = 3;
    public static final int ORIGIN_MANUAL_OUTSCAN_SORT		= 4;
    public static final int ORIGIN_CONVERSION				= 5;
    public static final int ORIGIN_GENERATE_LABELS			= 6;
    public static final int ORIGIN_SORT_DEVICE_SCAN			= 7;
    public static final int ORIGIN_CORRECTION_NOTE			= 8;

    /**
     * Upper bound for batch numbers; batchNumber is a long and nothing in this class compares it
     * with this bound.
     */
    public static final int MAXIMUM_BATCHNUMBER = 9999;

    /**
     * Codes for rdnStatus. fillDefaultValues does not set rdnStatus, so a new batch starts at the
     * int default 0, which is RDN_NOT_STARTED.
     */
    public static final int RDN_NOT_STARTED = 0;
    public static final int RDN_IN_PROGRESS = 1;
    public static final int RDN_PARTLY_FINALIZED = 2;
    public static final int RDN_COMPLETED = 3;

    private BusinessUnit 	businessUnit;

    private int       		year;
    private int      		week;
    private long      		batchNumber;
    private String			batchCode;
    private Day 			day;
    /**
     * Transient, so default serialization skips it; writeObject and readObject carry it,
     * closingDate, deliveryDate and minClientDeliveryNoteDeliveryDate as longs instead.
     */
    private transient Date	batchDate;
    private int				origin;
    private int				status;
    private boolean			extrahandling;
    /**
     * Another Batch; toString prints only its ID, so that batch's own links are not walked.
     */
    private Batch   		bulkMasterBatch;
    private transient Date 	closingDate;
    private SysUserProfile 	closingUser;
    private Customer 	 	customer;
    private BatchColor		batchColor;
    private Employee		employee;
    private Route			route;
	/**
	 * Only compared with maxWashes in isBatchFull; it is set from outside through setCountDelNote
	 * and never counted here.
	 */
	private int				countDelNote;
	private double			percentageSorted;
	private double			percentageOutscannned;
	private Timestamp		directInvoiceTimestamp;
	private transient Date	deliveryDate;
	private int  			sequenceNumber;
	private String			remark;
	private boolean 		infection;
	private int 			rdnStatus;
	private Timestamp 		creationTimestamp;
	private transient Date  minClientDeliveryNoteDeliveryDate;
    private int             noOfDistinctClientDeliveryNoteDeliveryDates;

    public Batch(){
        this(-1);
    }

    public Batch(long pk){
        super(pk);
        // Runs after super(pk), so every new batch gets the values set there, for example an empty
        // batchCode rather than null.
        fillDefaultValues();
    }

	/**
	 * Decides whether the batch has reached its delivery-note limit. A maxWashes of 0 means no
	 * limit. A batch of a presort or outscan-bulk customer is never full. Otherwise the batch is
	 * full once countDelNote reaches maxWashes: with maxWashes 20 it is not full at 19 and full at
	 * 20 or more. A linked customer whose residential settings are not loaded raises a
	 * RuntimeException rather than being treated as not full. A batch with no customer is judged
	 * on the count alone.
	 */
	public boolean isBatchFull(int  maxWashes ) {
		if( maxWashes == 0 ) {
			return false;
		}
		if( customer != null ) {
			if( customer.getCustomerResidentialSettings() == null ) {
				throw new RuntimeException("customer.getCustomerResidentialSettings() not loaded in batch" );
			}
			if( customer.getCustomerResidentialSettings().isPresortCustomer()) {
				return false;
			}
			if( customer.getCustomerResidentialSettings().isOutscanBulk() ) {
				return false;
			}
		}
		// Only 0 is special-cased, so a negative maxWashes makes any non-negative count full.
		return ( countDelNote >= maxWashes );
	}

    //Getters and setters
	public BusinessUnit getBusinessUnit() {
        return businessUnit;
    }
    public void setBusinessUnit(BusinessUnit businessUnit) {
        this.businessUnit = businessUnit;
    }

    public int getYear() {
        return year;
    }
    public void setYear(int year_) {
        this.year = year_;
    }

    public int getWeek() {
        return week;
    }
    public void setWeek(int week_) {
        this.week = week_;
    }

    public long getBatchNumber() {
        return batchNumber;
    }
    public void setBatchNumber(long batchNumber_) {
        this.batchNumber = batchNumber_;
    }

    public String getBatchCode() {
        return batchCode;
    }
    public void setBatchCode(String batchCode_) {
        this.batchCode = batchCode_;
    }
    // negative usage: code before the number, zero: number only, positive: code after the number
    public String getBatchProductionCode( int attrBatchUsage ){
    	// Only the sign of attrBatchUsage counts. With batchCode "A" and batchNumber 123, usage -5
    	// gives "A123", 0 gives "123" and 7 gives "123A". A null code acts as an empty one and
    	// gives "123" for every usage.
    	String prefix =  batchCode == null ? "" : batchCode ;
    	if( attrBatchUsage < 0 ) {
    		return prefix + batchNumber;
    	}
    	if( attrBatchUsage == 0 ) {
    		return ""+batchNumber;
    	}
    	return batchNumber + prefix;
    }

    public Day getDay() {
        return day;
    }
    public void setDay(Day day_) {
        this.day = day_;
    }

    public java.sql.Date getBatchDate() {
        return batchDate;
    }
    public void setBatchDate(java.sql.Date batchDate_) {
        this.batchDate = batchDate_;
    }

    public int getOrigin() {
        return origin;
    }
    public void setOrigin(int origin_) {
        this.origin = origin_;
    }

    public int getStatus() {
        return status;
    }
    public void setStatus(int status_) {
        this.status = status_;
    }

    public boolean isExtrahandling() {
        return extrahandling;
    }
    public void setExtrahandling(boolean extrahandling_) {
        this.extrahandling = extrahandling_;
    }

    public Batch getBulkMasterBatch() {
        return bulkMasterBatch;
    }
    public void setBulkMasterBatch(Batch bulkMasterBatch_) {
        this.bulkMasterBatch = bulkMasterBatch_;
    }

    public java.sql.Date getClosingDate() {
        return closingDate;
    }
    public void setClosingDate(java.sql.Date closingDate_) {
        this.closingDate = closingDate_;
    }

    public SysUserProfile getClosingUser() {
        return closingUser;
    }
    public void setClosingUser(SysUserProfile customer) {
        this.closingUser = customer;
    }

    public Customer getCustomer() {
        return customer;
    }
    public void setCustomer(Customer customerLink) {
        this.customer = customerLink;
    }

    public BatchColor getBatchColor() {
        return batchColor;
    }
    public void setBatchColor(BatchColor batchColor_) {
        this.batchColor = batchColor_;
    }
    public void setCountDelNote(int countDelNote) {
    	this.countDelNote = countDelNote;
    }
    public int getCountDelNote() {
    	return this.countDelNote;
    }
    public void setPercentageSorted( double percentageSorted ) {
    	this.percentageSorted = percentageSorted;
    }
    public double getPercentageSorted() {
    	return this.percentageSorted;
    }
    public void setPercentageOutscanned( double percentageOutscanned ) {
    	this.percentageOutscannned = percentageOutscanned;
    }
    public double getPercentageOutscanned() {
    	return this.percentageOutscannned;
    }
	public void setEmployee(Employee employee) {
		this.employee = employee;
	}
	public Employee getEmployee() {
		return this.employee;
	}
	public void setRoute(Route route) {
		this.route = route;
	}
	public Route getRoute() {
		return this.route;
	}
	public Timestamp getCreationTimestamp() {
		return creationTimestamp;
	}

	public void setCreationTimestamp(Timestamp creationTimestamp) {
		this.creationTimestamp = creationTimestamp;
	}

	/**
	 * Resets the fields to their start values and is also called by both constructors. batchCode
	 * becomes an empty string, not null. rdnStatus, directInvoiceTimestamp,
	 * minClientDeliveryNoteDeliveryDate and noOfDistinctClientDeliveryNoteDeliveryDates are not
	 * touched, so on an existing object they keep their current values.
	 */
	@Override
	public void fillDefaultValues(){
        this.businessUnit = null;
        this.year = 0;
        this.week = 0;
        this.batchNumber = 0L;
        this.batchCode = "";
        this.day = null;
        this.batchDate = null;
        this.origin = 0;
        this.status = 0;
        this.extrahandling = false;
        this.bulkMasterBatch = null;
        this.closingDate = null;
        this.closingUser = null;
        this.customer = null;
        this.batchColor = null;
        this.employee = null;
        this.route = null;
        this.creationTimestamp = null;
        this.countDelNote = 0;
        this.percentageSorted = 0.00d;
        this.percentageOutscannned = 0.00d;
        this.remark = null;
        this.infection = false;
        this.deliveryDate = null;
        this.sequenceNumber = 0;
    }

    @Override
    public PersistentObject makeCopy() {
		// The cast throws a ClassCastException here if the superclass copy is not a Batch. The
		// declared return type stays PersistentObject, so callers still cast the result
		// themselves.
		return (Batch)super.makeCopy();
	}

	@Override
	public String toString(){
        // Linked objects are printed by ID only, and null links print as "null". Route, employee,
        // closingDate, deliveryDate, the counters and the percentages are left out.
        StringBuilder strb = new StringBuilder();
        strb.append("Batch: ID=");
        strb.append(getID());
        strb.append(", businessUnit=");strb.append(businessUnit==null?"null":""+businessUnit.getID() );
        strb.append(", year=");strb.append(year);
        strb.append(", week=");strb.append(week);
        strb.append(", batchNumber=");strb.append(batchNumber);
        strb.append(", batchCode=");strb.append(batchCode);
        strb.append(", day=");strb.append(day==null?"null":""+day.getID() );
        strb.append(", batchDate=");strb.append(batchDate);
        strb.append(", origin=");strb.append(origin);
        strb.append(", status=");strb.append(status);
        strb.append(", extrahandling=");strb.append(extrahandling);
        strb.append(", bulkMasterBatch=");strb.append(bulkMasterBatch==null?"null":""+bulkMasterBatch.getID() );
        strb.append(", closingUser=");strb.append(closingUser==null?"null":""+closingUser.getID() );
        strb.append(", customerLink=");strb.append(customer==null?"null":""+customer.getID() );
        strb.append(", batchColor=");strb.append(batchColor==null?"null":""+batchColor.getID() );
        strb.append(", sequenceNumber=");strb.append(sequenceNumber);
        strb.append(", remark=");strb.append(remark);
        strb.append(", infection=");strb.append(infection);

        return strb.toString();
    }
    private synchronized void writeObject(ObjectOutputStream out) throws IOException {

        // Writes the non-transient fields first, then the four transient dates as longs in the
        // order batchDate, closingDate, deliveryDate, minClientDeliveryNoteDeliveryDate.
        // readObject must read them in exactly this order, so a new transient field has to be
        // added to both methods at the same position.
        out.defaultWriteObject();

        out.writeLong(ABSDateUtils.fromDateToLong(this.batchDate));
        out.writeLong(ABSDateUtils.fromDateToLong(this.closingDate));
        out.writeLong(ABSDateUtils.fromDateToLong(this.deliveryDate));
        out.writeLong(ABSDateUtils.fromDateToLong(this.minClientDeliveryNoteDeliveryDate));

    }
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException{

        // Mirrors writeObject: default fields first, then four longs turned back into dates in the
        // same order. A stream with fewer longs fails with an end-of-stream exception, and a
        // different order puts dates into the wrong fields.
        in.defaultReadObject();

        this.batchDate = ABSDateUtils.fromLongToDate(in.readLong());
        this.closingDate = ABSDateUtils.fromLongToDate(in.readLong());
        this.deliveryDate = ABSDateUtils.fromLongToDate(in.readLong());
        this.minClientDeliveryNoteDeliveryDate = ABSDateUtils.fromLongToDate(in.readLong());

    }

    /**
     * Get the status description
     * @param res
     *            the ResourseBundle
     * @return the status description
     */
    public String getStatusDescription(ABSResourceBundle res) {
        // Uses this batch's current status code, so the text follows any later setStatus call.
        return getStatusDescription( status , res );
    }

    /**
     * Get the status description
     * @param statusNr the statusNr
     * @param res
     *            the ResourseBundle
     * @return the status description
     */
    public static String getStatusDescription( int statusNr , ABSResourceBundle res ) {
        // Maps each of the five status codes to its resource key through res. Any other code, such
        // as a negative one, returns the fixed placeholder text without consulting res.
        String val;
            switch (statusNr) {
                case NEW:
                    val = res.getString("cbNew_txt");
                    break;
                case SCANNED_COUNTED:
                    val = res.getString("cbScannedIn_CountedIn_txt");
                    break;
                case SCANNED_BULK:
                    val = res.getString("cbScannedInBulk_txt");
                    break;
                case SORTED:
                    val = res.getString("cbSorted_txt");
                    break;
                case CLOSED:
                    val = res.getString("cbClosed_txt");
                    break;
                default:
                    val = "?? new Status, please define it!!";
            }
        return val;
    }

    /**
     * Get the origin description
     * @param res the ResourseBundle
     * @return the origin description
     */
    public String getOriginDescription(ABSResourceBundle res) {
    	return getOriginDescription(origin , res);
    }

    /**
     * Get the origin description
     * @param originNr the origin number
     * @param res the ResourseBundle
     * @return the origin description
     */
    public static String getOriginDescription(int originNr, ABSResourceBundle res) {
        // Only codes 1 through 6 are mapped to resource keys. Every other value, including the
        // default 0 and the codes 7 and 8, returns the placeholder text without consulting res.
        String val;
        switch (originNr){
            case ORIGIN_MANUAL_BATCH_MAINTENANCE:
                val = res.getString("lblOriginManualBatchM");
                break;
            case ORIGIN_MANUAL_SOIL_RECEIVING:
                val = res.getString("lblOriginManualSoilRec");
                break;
            case ORIGIN_GENERATED_SOIL_RECEIVING:
                val = res.getString("lblOriginGeneratedAtSoilR");
                break;
            case ORIGIN_MANUAL_OUTSCAN_SORT:
                val = res.getString("blOriginManualOutscan");
                break;
            case ORIGIN_CONVERSION:
                val = res.getString("lblOriginConversion");
                break;
            case Batch.ORIGIN_GENERATE_LABELS:
                val = res.getString("originGenerateLabel");
                break;

            default:
                val = "?? new origin, please define it!! ";
        }

        return val;
    }

	public Timestamp getDirectInvoiceTimestamp() {
		return directInvoiceTimestamp;
	}

	public void setDirectInvoiceTimestamp(Timestamp directInvoiceTimestamp) {
		this.directInvoiceTimestamp = directInvoiceTimestamp;
	}

	public void setDeliveryDate(Date deliveryDate) {
		this.deliveryDate = deliveryDate;

	}

	public Date getDeliveryDate() {
		return deliveryDate;
	}

    public void setSequenceNumber(int sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
    }

    public int getSequenceNumber() {
        return this.sequenceNumber;
    }
	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getRemark() {
		return remark;
	}

	public void setInfection(boolean infection) {
		this.infection = infection;
	}

	public boolean isInfection() {
		return infection;
	}
	public void setRdnStatus( int rdnStatus) {
		this.rdnStatus = rdnStatus;
	}
	public int getRdnStatus() {
		return this.rdnStatus;
	}

	public boolean isPresortBatch() {
		// True only when a customer is linked, its residential settings are loaded and it is a
		// presort customer. Unlike isBatchFull, settings that are not loaded give false instead of
		// an exception.
		return getCustomer() != null &&
			   getCustomer().getCustomerResidentialSettings() != null &&
			   getCustomer().getCustomerResidentialSettings().isPresortCustomer();
	}

	/**
	 * This date is transient like batchDate, so it survives serialization only through the longs
	 * in writeObject and readObject.
	 */
	public void setMinClientDeliveryNoteDeliveryDate(Date minClientDeliveryNoteDeliveryDate) {
		this.minClientDeliveryNoteDeliveryDate = minClientDeliveryNoteDeliveryDate;
	}

	public Date getMinClientDeliveryNoteDeliveryDate() {
		return minClientDeliveryNoteDeliveryDate;
	}

    public void setNoOfDistinctClientDeliveryNoteDeliveryDates(int noOfDistinctClientDeliveryNoteDeliveryDates) {
        this.noOfDistinctClientDeliveryNoteDeliveryDates = noOfDistinctClientDeliveryNoteDeliveryDates;
    }

    public int getNoOfDistinctClientDeliveryNoteDeliveryDates() {
        return this.noOfDistinctClientDeliveryNoteDeliveryDates;
    }
}
