/*
 * Holds a delivery route's settings as plain fields: its identity and description, the days, times
 * and places it runs on, its staff and truck, and a set of print and report flags and counters. No
 * method computes anything; getters return stored values and a few setters replace them.
 * PackingNoteVO.extractVO reads putUpReportPerCustomer, putUpReportPerDepot and
 * putUpReportPerRoute from a note's route.
 */
package obvatia.bl.delivery;

import obvatia.bl.PersistentObject;
import obvatia.bl.billing.RouteExtraInfo;
import obvatia.bl.customer.Day;
import obvatia.bl.customer.DeliveryScheme;
import obvatia.bl.plant.Depot;
import obvatia.bl.plant.DistrictPlant;
import obvatia.bl.plant.Employee;
import obvatia.bl.plant.Plant;

import java.sql.Time;

/** A delivery route: its number, driving day, depot, driver, truck and printing settings. */
public class Route extends PersistentObject {

	/**
	 * An int kept apart from routeCode, which is a String; the class does not keep the two in
	 * step.
	 */
	private int routeNumber;
	private String description;
	private Depot depot;
	/**
	 * The driving day and packingDay are separate Day values, and nothing here relates them.
	 */
	private Day drivingDay;
	private DistrictPlant districtPlant;
	/**
	 * The driver and the route manager are both Employee references and may point to the same
	 * Employee; the class does not check this.
	 */
	private Employee driver;
	private Employee routeManager;
	private DeliveryScheme deliveryScheme;
	private RouteExtraInfo routeExtraInfo;
	// a free text shown after the route in scan messages (the outgoing route's day of the week)
	private String dummy;
	private Truck truck;
	private SortBatchDefinition sortBatchDefinition;
	/**
	 * java.sql.Time values holding a time of day; startTime and endTime are stored independently,
	 * and no order between them is checked.
	 */
	private Time endTime;
	private Time startTime;
	private boolean spareRoute;
	private Plant plant;
	private int putUpReportPerRouteStop;
	private boolean splitPerPackingDept;
	private Day packingDay;
	private int printOrderForm;
	/**
	 * An int, unlike the boolean per-depot and per-route flags, so it can hold more than two
	 * settings; extractVO copies it to PackingNoteVO unchanged.
	 */
	private int putUpReportPerCustomer;
	private boolean commisionPayableDriver;
	private boolean printPickListRSC;
	/**
	 * Two independent int settings; neither is limited to 0 or 1 here.
	 */
	private int bundleTagsFlatw;
	private int bundleTagsGarm;
	private String codeOnLabel;
	private String loadingDock;
	/**
	 * A time of day of its own; this class does not consult OrderDeadLine.
	 */
	private Time packingDeadLine;
	private String routeCode;
	private boolean active;
	private boolean autoSettle;
	private boolean mainRoute;
	private boolean printDismountingOrders;
	private boolean printMoutingOrders;
	private boolean printSalesNotes;
	private boolean printSoilTicket;
	private boolean printTransportLabels;
	private boolean putUpReportPerDepot;
	private boolean putUpReportPerRoute;

	/**
	 * Chains to Route(long) with -1, so both forms pass the same ID to PersistentObject.
	 */
	public Route() {
		this(-1);
	}

	/**
	 * Each other field keeps its Java default, so a new route has routeNumber 0, null days and
	 * times, and active set to false until setActive(true) runs.
	 */
	public Route(long id) {
		super(id);
	}

	public int getRouteNumber() {
		return routeNumber;
	}

	public void setRouteNumber(int routeNumber) {
		this.routeNumber = routeNumber;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Depot getDepot() {
		return depot;
	}

	public Day getDrivingDay() {
		return drivingDay;
	}

	public void setDrivingDay(Day drivingDay) {
		this.drivingDay = drivingDay;
	}

	public DistrictPlant getDistrictPlant() {
		return districtPlant;
	}

	public Employee getDriver() {
		return driver;
	}

	public Employee getRouteManager() {
		return routeManager;
	}

	public DeliveryScheme getDeliveryScheme() {
		return deliveryScheme;
	}

	public void setDeliveryScheme(DeliveryScheme deliveryScheme) {
		this.deliveryScheme = deliveryScheme;
	}

	public RouteExtraInfo getRouteExtraInfo() {
		return routeExtraInfo;
	}

	public String getDummy() {
		return dummy;
	}

	public void setDummy(String dummy) {
		this.dummy = dummy;
	}

	public Truck getTruck() {
		return truck;
	}

	public SortBatchDefinition getSortBatchDefinition() {
		return sortBatchDefinition;
	}

	public Time getEndTime() {
		return endTime;
	}

	public Time getStartTime() {
		return startTime;
	}

	public boolean isSpareRoute() {
		return spareRoute;
	}

	public Plant getPlant() {
		return plant;
	}

	public void setPlant(Plant plant) {
		this.plant = plant;
	}

	public int getPutUpReportPerRouteStop() {
		return putUpReportPerRouteStop;
	}

	public boolean isSplitPerPackingDept() {
		return splitPerPackingDept;
	}

	public Day getPackingDay() {
		return packingDay;
	}

	public int getPrintOrderForm() {
		return printOrderForm;
	}

	public int getPutUpReportPerCustomer() {
		return putUpReportPerCustomer;
	}

	public boolean isCommisionPayableDriver() {
		return commisionPayableDriver;
	}

	public boolean isPrintPickListRSC() {
		return printPickListRSC;
	}

	public int getBundleTagsFlatw() {
		return bundleTagsFlatw;
	}

	public int getBundleTagsGarm() {
		return bundleTagsGarm;
	}

	public String getCodeOnLabel() {
		return codeOnLabel;
	}

	public String getLoadingDock() {
		return loadingDock;
	}

	public Time getPackingDeadLine() {
		return packingDeadLine;
	}

	public String getRouteCode() {
		return routeCode;
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public boolean isAutoSettle() {
		return autoSettle;
	}

	public boolean isMainRoute() {
		return mainRoute;
	}

	public boolean isPrintDismountingOrders() {
		return printDismountingOrders;
	}

	public boolean isPrintMoutingOrders() {
		return printMoutingOrders;
	}

	public boolean isPrintSalesNotes() {
		return printSalesNotes;
	}

	public boolean isPrintSoilTicket() {
		return printSoilTicket;
	}

	public boolean isPrintTransportLabels() {
		return printTransportLabels;
	}

	public boolean isPutUpReportPerDepot() {
		return putUpReportPerDepot;
	}

	public boolean isPutUpReportPerRoute() {
		return putUpReportPerRoute;
	}
}
