package obvatia.bl.delivery;

import obvatia.bl.IPOChild;
import obvatia.bl.IPOSequence;
import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DialogFlexFields;
import obvatia.bl.applicationaccess.IFlexFieldsAwarePO;
import obvatia.bl.customer.ContactPerson;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.DeliveryPoint;
import obvatia.bl.customer.DeliveryPointOpeningHour;
import obvatia.bl.customer.DeliveryScheme;
import obvatia.dto.delivery.DTORoute;
import obvatia.util.ABSCalendar;
import obvatia.util.ABSDateUtils;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.sql.Date;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Persistent stop on a route that is also a child object, keeps a sequence number and carries flex
 * fields. Its four date fields are transient and go through the custom serialization methods
 * below.
 */
public class RouteStop extends PersistentObject implements IPOChild, IPOSequence, IFlexFieldsAwarePO
{

	//attributes
 	public static final String STOPNUMBER = "STOPNUMBER";
 	public static final String SOILTICKETS = "SOILTICKETS";
	public static final String ROUTLISTINSTRUCTIONS = "ROUTLISTINSTRUCTIONS";
	public static final String ROUTE = "ROUTE";
	public static final String CUSTOMER = "CUSTOMER";
	public static final String DELIVERYPOINT = "DELIVERYPOINT";
	public static final String RETURNROUTE = "RETURNROUTE";
	public static final String CONTACTPERSON = "CONTACTPERSON";

	/**
	 * Values stored in stopType. The default is STOP_TYPE_MIXED.
	 */
	public static final int STOP_TYPE_DELIVER = 1;
	public static final int STOP_TYPE_COLLECT = 2;
	public static final int STOP_TYPE_MIXED = 3;
	public static final int STOP_TYPE_INCIDENTAL = 4;

	public static final String SPECIFICSORTBATCHDEFINITION = "SPECIFICSORTBATCHDEFINITION";
	
	public static final String INSTRUCTIONSSTARTDATE = "instructionsStartDate";
	public static final String INSTRUCTIONSENDDATE = "instructionsEndDate";
	
	// delivery fee - NO CHARGE is zero
	public static final int CHARGE_NOCHARGE = 0;
	public static final int CHARGE_NORMAL_DELIVERY_CHARGE = 1;
	public static final int CHARGE_SPECIAL_DELIVERY_CHARGE = 2;
	
	public static final String CUSTOMERACTIVE = "CUSTOMERACTIVE";
	public static final String ONLYACTIVE = "ONLYACTIVE";
	public static final String CUSTOMERNUMBER = "CUSTOMERNUMBER";
	
	/**
	 * Key for ID-only route access when the Route object itself is not loaded.
	 */
	public static final String ROUTEID = "ROUTEID"; // use when editing  a containerNr in the routestop tab but nothing else. getRoute() is not loaded to the gui in this instances.
	public static final String FROMRS = "fromRS";	// customerNr, containerNr but no more.


	/**
	 * Values 0 to 2 for the route code check mode.
	 */
	public static final int ROUTECODECHECK_FREE_TEXT = 0;
	public static final int ROUTECODECHECK_FREE_TEXT_COMPULSORY = 1;
	public static final int ROUTECODECHECK_DROP_DOWN_SELECTION = 2;
	
 	private int stopNumber;
  	private int soilTickets;
	private String routListInstructions;
	/**
	 *Reference to the Route.
	 */
	private Route route;
	/**
	 *Reference to the Customer.
	 */
	private Customer customer;
	/**
	 *Reference to the DeliveryPoint.
	 */
	private DeliveryPoint deliveryPoint;
	/**
	 *Reference to the Route.
	 */
	private Route returnRoute;
	/**
	 *Reference to the ContactPerson.
	 */
	private ContactPerson contactPerson;
	/**
	 *Stop type - 
	 * deliverStopsOnly, collectStopsOnly, deliverAndCollect, or incidental
	 */
	private int stopType;

	/**
	 * Set through setDbFlag, which is not meant for GUI code.
	 */
	private char dbFlag;

	//	DeliveryScheme of this RouteStop with maximum frequency
	private DeliveryScheme maxFreqDeliveryScheme;
	
	// default travel time in minutes from previous stop
	// set by driving manager from route time
	private int travelMinutes;

	// The default service time in minutes at this stop
	// Updated on basis of route time
	private int serviceMinutes;
	
	// The current opening hours for this delivery point,
	// determined on basis of current date
	private DeliveryPointOpeningHour dpOpenHours;
	
	//Instructions on RoutList
	private boolean hasroutListInstructions;
	
	// The sort batch definition setting specific to this stop
	private SortBatchDefinition specificSortBatchDefinition;
	
	// The expected sort percentage for orders matching this sort batch
	private int expectedSortPercentage;
	
	private long inscannedSortBatch;

	private String containerNr;
	
    private int deliveryFee; 
    
    // preliminary date ranges for instructions, to be read from DeliveryPoint
    // this is done in memory only, not stored independently in database
    private transient Date instructionsStartDate;
    private transient Date instructionsEndDate;
    
    // The route describing the delivery and then collection stops to be
    // made at this customer and delivery point.
    // This DTO route is built up in memory after getting the delivery point
    private DTORoute dtoRoute;
    
    /**
     * Transient like the instruction dates and carried by writeObject and readObject. A null value
     * means isActive and isActiveFuture both report false.
     */
    private transient Date activeDate;
    private transient Date inactiveDate;

	// When this is a replacement for another RouteStop, reference to it
    private RouteStop movedRouteStop;

    private short countSequence;
    
	private long stopID;
	
	private boolean hasDeliveryStop;
	
	private List<DialogFlexFields> allDialogFlexFields;
	
	/**
	 * Independent of countSequence, so changing this does not change the IPOSequence order.
	 */
	private short sortSequence; // custom field on GUI. not in database. use to record and remember stop sort sequence.

	//A stop code can be set on the stop, so it can has it's own multi-purpose unique code so that it can be linked or identified by something else. 
	//If it's set, it must be unique.
	private String routeStopCode;
	
	//A sales and an invoice record can be linked to two existing bus units (not the same one). This
	//can be done for a collection from a customer to an invoice BU. A copy of the setting for this is placed on the route stop.
	private boolean invoiceBuThisBu;
	
	private long stopStatus;

	private boolean invoiceLinkedToStop;

	/**
	 * No-args constructor 
	 */
	public RouteStop()
	{
		// -1 is passed as the ID of an object not yet stored. The (long) constructor also resets
		// every field to its default.
		this(-1);
	}

	/**
	 * RouteStop constructor.
	 * @param ID PO key
	 */
	public RouteStop(long ID)
	{
		super(ID);
		fillDefaultValues();
	}

    public int getDeliveryFee() 
    {
        return deliveryFee;
    }

    public void setDeliveryFee(int deliverFee) 
    {
        this.deliveryFee = deliverFee;
    }

	public int getStopNumber()
	{
		return stopNumber;
	}

	public void setStopNumber(int stopNumber)
	{
		this.stopNumber = stopNumber;
	}

	public int getSoilTickets()
	{
		return soilTickets;
	}

	public void setSoilTickets(int soilTickets)
	{
		this.soilTickets = soilTickets;
	}

	public String getRoutListInstructions()
	{
		return routListInstructions;
	}

	public void setRoutListInstructions(String routListInstructions)
	{
		this.routListInstructions = routListInstructions;
	}
	
	public void sethasRoutListInstructions(boolean hasroutListInstructions)
	{
		this.hasroutListInstructions = hasroutListInstructions;
	}
	
	public boolean gethasRoutListInstructions()
	{
		return hasroutListInstructions;
	}
	
	public Route getRoute()
	{
		return route;
	}

	public void setRoute(Route route)
	{
		this.route = route;
	}

	public Customer getCustomer()
	{
		return customer;
	}

	public void setCustomer(Customer customer)
	{
		this.customer = customer;
	}

	public DeliveryPoint getDeliveryPoint()
	{
		return deliveryPoint;
	}

	public void setDeliveryPoint(DeliveryPoint deliveryPoint)
	{
		this.deliveryPoint = deliveryPoint;
	}

	public Route getReturnRoute()
	{
		return returnRoute;
	}

	public void setReturnRoute(Route returnRoute)
	{
		this.returnRoute = returnRoute;
	}

	public ContactPerson getContactPerson()
	{
		return contactPerson;
	}

	public void setContactPerson(ContactPerson contactPerson)
	{
		this.contactPerson = contactPerson;
	}

	public int getStopType() {
		return stopType;
	}

	public void setStopType(int stopType) {
		this.stopType = stopType;
	}

	public SortBatchDefinition getSpecificSortBatchDefinition()
	{
		return specificSortBatchDefinition;
	}

	public void setSpecificSortBatchDefinition(SortBatchDefinition sortBatchDefinition)
	{
		this.specificSortBatchDefinition = sortBatchDefinition;
	}
	
	public int getExpectedSortPercentage()
	{
		return expectedSortPercentage;
	}

	public void setExpectedSortPercentage(int expectedSortPercentage)
	{
		this.expectedSortPercentage = expectedSortPercentage;
	}

	/**
	 * The accessor name differs from the field: the field holding this value is
	 * inscannedSortBatch.
	 */
	public long getSortBatchInscanned()
	{
		return this.inscannedSortBatch;
	}
	
	public void setSortBatchInscanned(long sortBatchInscanned)
	{
		this.inscannedSortBatch = sortBatchInscanned;
	}


	public String getContainerNumber()
	{
		return containerNr;
	}

	public void setContainerNumber(String containNum)
	{
		this.containerNr = containNum;
	}


	/**
	 * Fill the default values.
	 */
	public void fillDefaultValues()
	{
	    stopNumber = 0;
	    soilTickets = 0;
		routListInstructions = "";
		route = null;
		customer = null;
		deliveryPoint = null;
		returnRoute = null;
		contactPerson = null;
		// A new stop defaults to the mixed type, not to deliver-only or collect-only.
		stopType = STOP_TYPE_MIXED;
		travelMinutes = 0;
		serviceMinutes = 0;
		dpOpenHours = null;
		specificSortBatchDefinition = null;
		expectedSortPercentage = 0;
		containerNr = "";
		countSequence = 0;
		sortSequence = 0;
		routeStopCode = null;
		// A new stop carries no delivery charge unless a fee is set explicitly.
		deliveryFee = CHARGE_NOCHARGE;
    	// Instruction and active ranges default to starting at the current moment and running
    	// open-ended to the ABS maximum date. With these defaults a new stop is immediately
    	// active.
    	instructionsStartDate = new Date(ABSCalendar.getInstance().getTime().getTime());
    	instructionsEndDate = ABSDateUtils.getABSMaxDate();
    	activeDate = new Date(ABSCalendar.getInstance().getTime().getTime());
    	inactiveDate = ABSDateUtils.getABSMaxDate();
    	movedRouteStop = null;
}

    /**
     * The four dates are transient, so default serialization skips them. They are appended here as
     * longs after the default fields, in the order start, end, active, inactive. readObject must
     * read them back in exactly this order, or the dates get swapped.
     */
    private synchronized void writeObject(ObjectOutputStream s) throws java.io.IOException 
    {
        s.defaultWriteObject();
    	s.writeLong(ABSDateUtils.fromDateToLong(instructionsStartDate));
    	s.writeLong(ABSDateUtils.fromDateToLong(instructionsEndDate));
    	s.writeLong(ABSDateUtils.fromDateToLong(activeDate));
    	s.writeLong(ABSDateUtils.fromDateToLong(inactiveDate));
    }
	
    /**
     * Mirrors writeObject: the default fields first, then the four longs in the same order. Adding
     * or reordering a date field means changing both methods together.
     */
    private void readObject(ObjectInputStream s) throws IOException,ClassNotFoundException 
    {
    	s.defaultReadObject();
    	instructionsStartDate  = ABSDateUtils.fromLongToDate(s.readLong());
    	instructionsEndDate = ABSDateUtils.fromLongToDate(s.readLong());
    	activeDate  = ABSDateUtils.fromLongToDate(s.readLong());
    	inactiveDate = ABSDateUtils.fromLongToDate(s.readLong());
    }
    
	/**
	 * Copies a persistent object to create a new instance.
	 * The persistentID is assigned a temporary ID.
	 * @return the copied object
	 */
	public PersistentObject makeCopy()
	{
		// Adds nothing to the copy made by the superclass, so fields are copied only as far as
		// PersistentObject.makeCopy copies them.
		RouteStop routestop;
		
		// call super method
		routestop = (RouteStop)super.makeCopy();
		
		// return the copied object

		return routestop;
	}

	/**
	 * Returns a String representation of the object.
	 * @return String representation of the object
	 */
	public String toString()
	{
		// Referenced objects are printed by ID only, with "null" for unset ones, so any of them
		// may be missing.
		return "RouteStop: ID=" + getID() + ",stopNumber=" + stopNumber + ",soilTickets=" + soilTickets + ",route=" + (route == null ? "null" : String.valueOf(route.getID())) + ",customer=" + (customer == null ? "null" : String.valueOf(customer.getID())) + ",deliveryPoint=" + (deliveryPoint == null ? "null" : String.valueOf(deliveryPoint.getID())) + ",returnRoute=" + (returnRoute == null ? "null" : String.valueOf(returnRoute.getID())) + ",contactPerson=" + (contactPerson == null ? "null" : String.valueOf(contactPerson.getID())) + ",specificsortbact=" + (specificSortBatchDefinition == null ? "null" : String.valueOf(specificSortBatchDefinition.getID())) + " , expectedsortpercentage= " + expectedSortPercentage ;
	}

	/**
	 * The IPOSequence number is kept in countSequence, not in sortSequence or stopNumber.
	 */
	public short getSequenceNumber() 
	{
		return countSequence;
	}

	public void setSequenceNumber(short sequenceNumber) 
	{
		this.countSequence = sequenceNumber;
	}

	/**
	 * Set the new database flag for this object.
	 * IMPORTANT: This method shouldn't be used by GUI level
	 * @param newDbFlag new database flag
	 */
	public void setDbFlag(char newDbFlag)
	{
		this.dbFlag = newDbFlag;
	}

	/**
	 * Get the database flag of this object.
	 * @return database flag
	 */
	public char getDbFlag()
	{
		return dbFlag;
	}

	/**
	 * @return Returns the maxFreqDeliveryScheme.
	 */
	public DeliveryScheme getMaxFreqDeliveryScheme() {
		return maxFreqDeliveryScheme;
	}
	/**
	 * @param ds The maxFreqDeliveryScheme to set.
	 */
	public void setMaxFreqDeliveryScheme(DeliveryScheme ds) {
		maxFreqDeliveryScheme = ds;
	}
	
	/**
	 * Returns null, not an empty list, when the input is null or empty. Otherwise it returns a new
	 * list, which may be empty. Every element must be a RouteStop whose route and driving day are
	 * set, or the cast or the dereference fails. The driving day's ID is compared directly with
	 * dayOfWeek.
	 */
	public static ArrayList getRouteStopsForDay(ArrayList routeStops, int dayOfWeek){
		if (routeStops == null || routeStops.isEmpty()) return null;
		ArrayList data = new ArrayList();
		Iterator it = routeStops.iterator();
		RouteStop rs;
		while(it.hasNext()){
			rs = (RouteStop)it.next();
			if(rs.getRoute().getDrivingDay().getID() == dayOfWeek){
				data.add(rs);
			}
		}

		return data;		
	}
	
	public void setTravelMinutes(int i) {
		travelMinutes = i;
	}

	public int getTravelMinutes() {
		return travelMinutes;
	}

	public void setServiceMinutes(int i) {
		serviceMinutes = i;
	}

	public int getServiceMinutes() {
		return serviceMinutes;
	}

	public void setDPOpenHours(DeliveryPointOpeningHour dpOpenHours) 
	{
		this.dpOpenHours = dpOpenHours;
	}

	public DeliveryPointOpeningHour getDPOpenHours() 
	{
		return dpOpenHours;
	}
	public Date getInstructionsStartDate()
	{
		return instructionsStartDate;
	}
	public void setInstructionsStartDate( Date startDate)
	{
		this.instructionsStartDate = startDate;
	}
	public Date getInstructionsEndDate()
	{
		return instructionsEndDate;
	}
	/**
	 * The parameter is named startDate but sets the end date.
	 */
	public void setInstructionsEndDate( Date startDate)
	{
		this.instructionsEndDate = startDate;
	}

	public DTORoute getDTORoute() 
	{
		return dtoRoute;
	}

	public void setDTORoute(DTORoute dtoRoute) 
	{
		this.dtoRoute = dtoRoute;
	}
	
	public void setActiveDate(Date dtActiveDate)
	{
		this.activeDate = dtActiveDate;
	}

	public Date getActiveDate()
	{
		return activeDate;
	}
	
	public void setInactiveDate(Date dtInactiveDate)
	{
		this.inactiveDate = dtInactiveDate;
	}
	
	public Date getInactiveDate()
	{
		return inactiveDate;
	}
	
	/**
	 * Active when the active date is on or before today and the inactive date is strictly after
	 * today. If either date is null the stop is not active. For example, active yesterday with
	 * inactive tomorrow gives true, but inactive today gives false, so the inactive date is
	 * exclusive.
	 */
	public boolean isActive()
	{	
		Date today = new Date(System.currentTimeMillis());
		return (getActiveDate()!=null && getInactiveDate() != null && 
				ABSDateUtils.compareSQLDates(getActiveDate(), today) <= 0 && ABSDateUtils.compareSQLDates(getInactiveDate(), today) > 0);
	}

	public void setMovedRouteStop(RouteStop movedRouteStop) 
	{
		this.movedRouteStop = movedRouteStop;
	}

	/**
	* @return Value of property movedRouteStop.
	*/
	public RouteStop getMovedRouteStop() 
	{
		return movedRouteStop;
	}
	
	/**
	 * True only when the active date is strictly after today and the inactive date is also after
	 * today. A stop starting today counts as active, not future, so isActive and isActiveFuture
	 * are never both true.
	 */
	public boolean isActiveFuture()
	{
		Date today = new Date(System.currentTimeMillis());
		return (getActiveDate()!=null && getInactiveDate() != null &&  ABSDateUtils.compareSQLDates(getActiveDate(), today)>0 && ABSDateUtils.compareSQLDates(getInactiveDate(), today) > 0);
	}

	public void setStopID(long stopID) 
	{
		this.stopID = stopID;
	}

	public long getStopID() 
	{
		return stopID;
	}

	public void setHasDeliveryStop(boolean hasDeliveryStop) {
		this.hasDeliveryStop = hasDeliveryStop;
	}

	public boolean isHasDeliveryStop() {
		return hasDeliveryStop;
	}

	/**
	 * @return the sortSequence
	 */
	public short getSortSequence() {
		return sortSequence;
	}

	/**
	 * @param sortSequence the sortSequence to set
	 */
	public void setSortSequence(short sortSequence) {
		this.sortSequence = sortSequence;
	}

	/* (non-Javadoc)
	 * @see obvatia.bl.applicationaccess.IFlexFieldsAwarePO#getAllDialogFlexFields()
	 */
	@Override
	public List<DialogFlexFields> getAllDialogFlexFields() {
		return allDialogFlexFields;
	}

	/* (non-Javadoc)
	 * @see obvatia.bl.applicationaccess.IFlexFieldsAwarePO#setAllDialogFlexFields(java.util.List)
	 */
	@Override
	public void setAllDialogFlexFields(List<DialogFlexFields> allDialogFlexFields) {
		this.allDialogFlexFields = allDialogFlexFields;
	}

/**
 * @return the routeStopCode
 */
public String getRouteStopCode() {
	return routeStopCode;
}

/**
 * @param routeStopCode the routeStopCode to set
 */
public void setRouteStopCode(String routeStopCode) {
	this.routeStopCode = routeStopCode;
}

/**
 * @return the invoiceBuThisBu
 */
public boolean isInvoiceBuThisBu() {
	return invoiceBuThisBu;
}

/**
 * @param invoiceBuThisBu the invoiceBuThisBu to set
 */
public void setInvoiceBuThisBu(boolean invoiceBuThisBu) {
	this.invoiceBuThisBu = invoiceBuThisBu;
}
public long getStopStatus() {
	return stopStatus;
}

public void setStopStatus(long stopStatus) {
	this.stopStatus = stopStatus;
}

/**
 * @return the invoiceLinkedToStop
 */
public boolean isInvoiceLinkedToStop() {
	return invoiceLinkedToStop;
}

/**
 * @param invoiceLinkedToStop the invoiceLinkedToStop to set
 */
public void setInvoiceLinkedToStop(boolean invoiceLinkedToStop) {
	this.invoiceLinkedToStop = invoiceLinkedToStop;
}
}
