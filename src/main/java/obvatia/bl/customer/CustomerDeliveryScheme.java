package obvatia.bl.customer;

import obvatia.bl.IPOChild;
import obvatia.bl.delivery.RouteStop;

import java.util.ArrayList;
import java.util.List;

/**
 * Delivery scheme for one customer on one day, with its route stops.
 */
public class CustomerDeliveryScheme extends DeliveryScheme implements IPOChild {

	/**
	 * Day values beyond a normal weekday number; 100 and 101 mark the last day for garments and
	 * for residential.
	 */
	public final static int LAST_DAY_FOR_GARMENTS=100;
	public final static int LAST_DAY_FOR_RESIDENTIAL=101;
	
	private long customerID;
	private Day day;
	private char dbFlag;
	private List<RouteStop> routes;
	private boolean active;	
	
	/**
	 * A new scheme starts with ID -1.
	 */
	public CustomerDeliveryScheme(){
		this(-1);
	}
	
	public CustomerDeliveryScheme(long ID){
		super(ID);
		fillDefaultValues();
	}
	
	public long getCustomerID() {
		return customerID;
	}
	public void setCustomerID(long customerID) {
		this.customerID = customerID;
	}
	public Day getDay() {
		return day;
	}
	public void setDay(Day day) {
		this.day = day;
	}
	
	/**
	 * The route list is created on first add, so getAllRoutes() returns null until a route is
	 * added or set.
	 */
	public void addRoute(RouteStop r) {
		if (routes==null) routes = new ArrayList<RouteStop>();
		routes.add(r);
	}
	
	public void setAllRoutes(List<RouteStop> routes) {
		this.routes = routes;
	}

	public List<RouteStop> getAllRoutes() {
		return routes;
	}
	
	/** 
	 * Fill in only default values.
	 * Not parent (ID) or any other mandatory value.
	 */
	public void fillDefaultValues() {
		super.fillDefaultValues();
		customerID = 0;
		day = null;
		routes = null;
		active = true;
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		// day is null after fillDefaultValues() and is then shown as null.
		return "CustomerDeliveryScheme: delivery scheme id " + getID() + ",customerID=" + customerID + " day " + (day == null ? "null" : day.getID());
	}
	
	/* (non-Javadoc)
	 * @see obvatia.bl.IPOChild#getDbFlag()
	 */
	public char getDbFlag() {
		return dbFlag;
	}

	/* (non-Javadoc)
	 * @see obvatia.bl.IPOChild#setDbFlag(char)
	 */
	public void setDbFlag(char dbFlag) {
		this.dbFlag = dbFlag;
	}
	
	/* (non-Javadoc)
	 * @see obvatia.bl.PersistentObject#equals(java.lang.Object)
	 */
	public boolean equals(Object obj) {
		// Equal only for the exact same class with the same ID, customer ID and day ID; two null
		// days count as the same day.
		if (obj == null) return false;
		if (getClass() != obj.getClass()) return false;

		CustomerDeliveryScheme po = (CustomerDeliveryScheme)obj;

		return ((po.getID() == getID()) && 
			(po.getCustomerID() == getCustomerID()) &&
			(po.getDay() == null ? getDay() == null : (getDay() != null && po.getDay().getID() == getDay().getID())));
	}
	
	/* (non-Javadoc)
	 * @see obvatia.bl.PersistentObject#hashCode()
	 */
	public int hashCode() {
		// Uses the parent hash, which stays consistent with equals because equal objects share an
		// ID, assuming the parent hash depends only on the ID.
		return super.hashCode();
	}


	public void setActive(boolean active) {
		this.active = active;
	}
	
	public boolean isActive() {
		return active;
	}
}
