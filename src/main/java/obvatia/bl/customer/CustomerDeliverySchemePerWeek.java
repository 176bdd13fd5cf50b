/*
 * Groups a customer's delivery scheme over a week: a list of days, a list of route stops gathered
 * over several calls, a dbFlag for IPOChild and two active flags. Neither constructor calls
 * fillDefaultValues. Both lists therefore stay null until addDay, addRoutes or a setter creates
 * them.
 */
package obvatia.bl.customer;

import obvatia.bl.IPOChild;
import obvatia.bl.delivery.RouteStop;

import java.util.ArrayList;
import java.util.List;

public class CustomerDeliverySchemePerWeek extends DeliveryScheme implements IPOChild {
	
	List<Day> days;
	List<RouteStop> routes;
	/**
	 * Starts as 'X' until setDbFlag changes it.
	 */
	private char dbFlag='X';
	/**
	 * Flag for this object alone; customerDeliverySchemeActive below is the scheme-wide flag, and
	 * nothing here keeps the two in step.
	 */
	boolean active;
	// whether the scheme as a whole is active: any of its day rows is active
	private boolean customerDeliverySchemeActive;

	public CustomerDeliverySchemePerWeek(){
		this(-1);
	}
	
	public CustomerDeliverySchemePerWeek(long ID){
		super(ID);
	}
	
	public void addDay(Day d) {
		if (days==null) days = new ArrayList<Day>();
		days.add(d);
	}

	public List<Day> getAllDays() {
		return days;
	}
	
	public void setAllDays(List<Day> days) {
		this.days=days;
	}
	
	/**
	 * Creates the list even when r is null or empty, so addRoutes(null) leaves an empty list and
	 * getAllRoutes then returns it rather than null.
	 */
	public void addRoutes(List<RouteStop> r) {
		if (routes==null) routes = new ArrayList<RouteStop>();
		if(r!=null && !r.isEmpty()) 
			routes.addAll(r);
	}
	
	public void setAllRoutes(List<RouteStop> routes) {
		this.routes = routes;
	}

	public List<RouteStop> getAllRoutes() {
		return routes;
	}

	/**
	 * Clears both lists only; it neither calls the superclass version nor touches dbFlag or the
	 * active flags.
	 */
	public void fillDefaultValues() {
		days = null;
		routes = null;
	}

	public char getDbFlag() {
		return dbFlag;
	}

	public void setDbFlag(char dbFlag) {
		this.dbFlag = dbFlag;
		
	}

	public void setActive(boolean active) {
		this.active = active;
	}
	
	public boolean isActive() {
		return active;
	}

	public void setCustomerDeliverySchemeActive(boolean customerDeliverySchemeActive) {
		this.customerDeliverySchemeActive = customerDeliverySchemeActive;
	}

	public boolean isCustomerDeliverySchemeActive() {
		return customerDeliverySchemeActive;
	}
}
