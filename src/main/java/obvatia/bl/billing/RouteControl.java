/*
 * Holds the record of one route run: the route, plant, driver and truck for a driving date, plus
 * mileage, expenses, times, bag, stop and transaction counts, cash and charge totals, many int
 * status codes, and printed or completed flags. It also keeps DTO copies of the route, driver and
 * truck next to the business objects, and links to extra-info, download and finalization objects.
 * Under a quarter of the fields have setters, and most counts, totals and statuses can only be
 * read here. No method computes or checks anything: each getter returns its field and each setter
 * stores its argument.
 */
package obvatia.bl.billing;

import obvatia.bl.PersistentObject;
import obvatia.bl.customer.Day;
import obvatia.bl.delivery.Route;
import obvatia.bl.delivery.Truck;
import obvatia.bl.plant.Employee;
import obvatia.bl.plant.Plant;
import obvatia.dto.DTOCodeDesc;
import obvatia.dto.delivery.DTORoute;
import obvatia.dto.plant.DTOEmployee;

import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;

/** One run of a route on a driving day, with its stops, figures and status. */
public class RouteControl extends PersistentObject {

	/**
	 * setRoute changes only this field and leaves dtoRoute and routeExtraInfo as they were, so
	 * after a change those can describe a different route.
	 */
	private Route route;
	private RouteControlExtraInfo routeControlExtraInfo;
	/**
	 * DTO copy of the route with a getter and no setter, so it can only be read here.
	 */
	private DTORoute dtoRoute;
	private RouteExtraInfo routeExtraInfo;
	private Date drivingDate;
	/**
	 * Set through setDriver, which leaves dtoDriver unchanged; this class does not keep the two in
	 * step.
	 */
	private Employee driver;
	/**
	 * The same holds for truck and dtoTruck: setTruck leaves the DTO copy as it was.
	 */
	private Truck truck;
	/**
	 * One of many int status codes. Of all of them only settlementstatus has a setter, none is
	 * checked against a range, and each reads 0 until filled in.
	 */
	private int pocketPCStatus;
	private RouteControlRADownload routeControlRADownload;
	private int packingstatus;
	private RouteControlFinalization routeControlFinalization;
	private int settlementstatus;
	private DTOEmployee dtoDriver;
	private int noOfProcessedPn;
	private Date originalDrivingDate;
	private double voucherAmount;
	/**
	 * endMileage and startMileage are set independently and never compared, so an end below the
	 * start is stored as given; the class keeps no distance.
	 */
	private int endMileage;
	private int noOfBagsProcessed;
	private int numberOfContainers;
	private int startMileage;
	/**
	 * Six expense amounts, each a double with its own setter. No total is kept, so a sum such as
	 * 12.50 for food plus 40.00 for fuel is left to callers.
	 */
	private double expensefood;
	private double expensefuel;
	private double expenselodging;
	private double expenseparking;
	private double expenserepair;
	private double expensetolls;
	private int invoicesGenStatus;
	private int noOfBagsGenerated;
	/**
	 * Day reference with a setter, kept apart from drivingDate; nothing here keeps the two
	 * consistent.
	 */
	private Day packingDay;
	/**
	 * java.sql.Time holds time of day only. returnTime has no setter while startTime does, and
	 * neither is checked against the other.
	 */
	private Time returnTime;
	private int soilcountstatus;
	private Time startTime;
	/**
	 * Cash and the charge and COD totals below are all read-only doubles; this class neither sums
	 * them nor checks the plus and minus adjustments against each other.
	 */
	private double totalCashCollected;
	private double totalChargeCollections;
	private double totalChargeMinusAdj;
	private double totalChargePayThisAmnt;
	private double totalChargePlusAdj;
	private double totalChargePreBilled;
	private double totalChargeUndelivered;
	private double totalCodMinusAdj;
	private double totalCodPayThisAmnt;
	private double totalCodPlusAdj;
	private double totalCodPreBilled;
	private double totalCodUndelivered;
	private DTOCodeDesc dtoTruck;
	private int dnNotAssignedInteger;
	private int flagForRAError;
	private int noOfBagsReceived;
	/**
	 * Time of day only; it can only be read here and is never compared with startTime or
	 * returnTime.
	 */
	private Time packingDeadline;
	private int packingNoteGeneration;
	private String safetyRemarks;
	private int scrutinyStatus;
	private double totalCodDelayed;
	/**
	 * These booleans read false unless filled in; mainRoute is the only one of the three with a
	 * setter.
	 */
	private boolean mainRoute;
	private boolean reliefDriver;
	private boolean virtualRoute;
	/**
	 * The first and last bulk put-up timestamps can only be read here, and the class does not
	 * check that first comes before last.
	 */
	private Timestamp bulkPutUpFirstTimestamp;
	private Timestamp bulkPutUpLastTimestamp;
	/**
	 * Kept as raw long user ids, like creationSystemUserID below, rather than as user profile
	 * references.
	 */
	private long bulkPutUpUserID;
	private long creationSystemUserID;
	private Timestamp creationTimestamp;
	private int emailStatusCNTUsageRPT;
	private Date exportDate;
	private String loadingDock;
	private double lossAndRuinAmnt;
	private int newProductsPending;
	/**
	 * The bag counts are separate read-only ints and none is derived from another; for example,
	 * noOfBagsSorted and noOfBagsToSort are not checked to add up to any other count.
	 */
	private int noOfBagsNotProcessed;
	private int noOfBagsSorted;
	private int noOfBagsToBeReturned;
	private int noOfBagsToBeReturnedSorted;
	private int noOfBagsToBeReturnedToSort;
	private int noOfBagsToSort;
	/**
	 * Transaction counts are stored separately; noOfTotalTransactions is not computed here from
	 * the order, rejected or approval counts.
	 */
	private int noOfInvoiceLineAdjTransactions;
	private int noOfOrderTransactions;
	private int noOfRejectedTransactions;
	private int noOfTotalTransactions;
	private int noOfTransactionsForApproval;
	private int noOfUndeliveredStops;
	/**
	 * Stop counts are independent read-only ints; numberOfStops is not derived from the
	 * undelivered or in-progress counts.
	 */
	private int numberOfStops;
	private int optimizingStatus;
	private double overageAmount;
	/**
	 * percentage and progressionPercentage are doubles stored as given, with no range enforced
	 * here.
	 */
	private double percentage;
	/**
	 * Plant reference with a setter; nothing here checks it against the route.
	 */
	private Plant plant;
	private double progressionPercentage;
	private int quitProductsPending;
	/**
	 * Read-only string; no format is checked.
	 */
	private String raandroidversion;
	private Date returnDate;
	private int returnStatus;
	private int settlementOrigin;
	private int sortingStatus;
	private int sortingStatusBag;
	private int stopsInProgress;
	private int straightEvenReturnStatus;
	private int tempStopsPending;
	private int totalPending;
	private int unloadingStatus;
	/**
	 * The completed, planned and printed flags below read false unless set. Only
	 * activeStockCompleted and bulkPutUpRouteCompleted have setters; the planning and printed
	 * flags can only be read.
	 */
	private boolean activeStockCompleted;
	private boolean bulkPutUpRouteCompleted;
	private boolean deliveryNotesPrinted;
	private boolean plannedForAutomaticGenerationInvoices;
	private boolean plannedForAutomaticGenerationPutUps;
	private boolean routeListPrinted;
	private boolean routeSettlementPrinted;
	private boolean soilTicketPrinted;

	/**
	 * Passes -1L to RouteControl(long), so both constructors reach PersistentObject(long) with an
	 * id.
	 */
	public RouteControl() {
		this(-1L);
	}

	public RouteControl(long id) {
		super(id);
	}

	public Route getRoute() {
		return route;
	}

	/**
	 * Replaces only route; dtoRoute, routeExtraInfo and routeControlExtraInfo are not updated
	 * here.
	 */
	public void setRoute(Route route) {
		this.route = route;
	}

	public RouteControlExtraInfo getRouteControlExtraInfo() {
		return routeControlExtraInfo;
	}

	public DTORoute getDTORoute() {
		return dtoRoute;
	}

	public RouteExtraInfo getRouteExtraInfo() {
		return routeExtraInfo;
	}

	public Date getDrivingDate() {
		return drivingDate;
	}

	/**
	 * Does not change originalDrivingDate, which has its own setter, so moving the run to another
	 * day leaves the original date as it was unless that is set too.
	 */
	public void setDrivingDate(Date drivingDate) {
		this.drivingDate = drivingDate;
	}

	public Employee getDriver() {
		return driver;
	}

	public void setDriver(Employee driver) {
		this.driver = driver;
	}

	public Truck getTruck() {
		return truck;
	}

	public void setTruck(Truck truck) {
		this.truck = truck;
	}

	public int getPocketPCStatus() {
		return pocketPCStatus;
	}

	public RouteControlRADownload getRouteControlRADownload() {
		return routeControlRADownload;
	}

	public int getPackingstatus() {
		return packingstatus;
	}

	public RouteControlFinalization getRouteControlFinalization() {
		return routeControlFinalization;
	}

	public int getSettlementstatus() {
		return settlementstatus;
	}

	public void setSettlementstatus(int settlementstatus) {
		this.settlementstatus = settlementstatus;
	}

	public DTOEmployee getDTODriver() {
		return dtoDriver;
	}

	public int getNoOfProcessedPn() {
		return noOfProcessedPn;
	}

	public Date getOriginalDrivingDate() {
		return originalDrivingDate;
	}

	public void setOriginalDrivingDate(Date originalDrivingDate) {
		this.originalDrivingDate = originalDrivingDate;
	}

	public double getVoucherAmount() {
		return voucherAmount;
	}

	/**
	 * Stores any double, zero or negative included, with no rounding.
	 */
	public void setVoucherAmount(double voucherAmount) {
		this.voucherAmount = voucherAmount;
	}

	public int getEndMileage() {
		return endMileage;
	}

	/**
	 * Accepts any int, including one below startMileage.
	 */
	public void setEndMileage(int endMileage) {
		this.endMileage = endMileage;
	}

	public int getNoOfBagsProcessed() {
		return noOfBagsProcessed;
	}

	public int getNumberOfContainers() {
		return numberOfContainers;
	}

	public void setNumberOfContainers(int numberOfContainers) {
		this.numberOfContainers = numberOfContainers;
	}

	public int getStartMileage() {
		return startMileage;
	}

	public void setStartMileage(int startMileage) {
		this.startMileage = startMileage;
	}

	public double getExpensefood() {
		return expensefood;
	}

	public void setExpensefood(double expensefood) {
		this.expensefood = expensefood;
	}

	public double getExpensefuel() {
		return expensefuel;
	}

	public void setExpensefuel(double expensefuel) {
		this.expensefuel = expensefuel;
	}

	public double getExpenselodging() {
		return expenselodging;
	}

	public void setExpenselodging(double expenselodging) {
		this.expenselodging = expenselodging;
	}

	public double getExpenseparking() {
		return expenseparking;
	}

	public void setExpenseparking(double expenseparking) {
		this.expenseparking = expenseparking;
	}

	public double getExpenserepair() {
		return expenserepair;
	}

	public void setExpenserepair(double expenserepair) {
		this.expenserepair = expenserepair;
	}

	public double getExpensetolls() {
		return expensetolls;
	}

	public void setExpensetolls(double expensetolls) {
		this.expensetolls = expensetolls;
	}

	public int getInvoicesGenStatus() {
		return invoicesGenStatus;
	}

	public int getNoOfBagsGenerated() {
		return noOfBagsGenerated;
	}

	public Day getPackingDay() {
		return packingDay;
	}

	public void setPackingDay(Day packingDay) {
		this.packingDay = packingDay;
	}

	public Time getReturnTime() {
		return returnTime;
	}

	public int getSoilcountstatus() {
		return soilcountstatus;
	}

	public Time getStartTime() {
		return startTime;
	}

	public void setStartTime(Time startTime) {
		this.startTime = startTime;
	}

	public double getTotalCashCollected() {
		return totalCashCollected;
	}

	public double getTotalChargeCollections() {
		return totalChargeCollections;
	}

	public double getTotalChargeMinusAdj() {
		return totalChargeMinusAdj;
	}

	public double getTotalChargePayThisAmnt() {
		return totalChargePayThisAmnt;
	}

	public double getTotalChargePlusAdj() {
		return totalChargePlusAdj;
	}

	public double getTotalChargePreBilled() {
		return totalChargePreBilled;
	}

	public double getTotalChargeUndelivered() {
		return totalChargeUndelivered;
	}

	public double getTotalCodMinusAdj() {
		return totalCodMinusAdj;
	}

	public double getTotalCodPayThisAmnt() {
		return totalCodPayThisAmnt;
	}

	public double getTotalCodPlusAdj() {
		return totalCodPlusAdj;
	}

	public double getTotalCodPreBilled() {
		return totalCodPreBilled;
	}

	public double getTotalCodUndelivered() {
		return totalCodUndelivered;
	}

	public DTOCodeDesc getDTOTruck() {
		return dtoTruck;
	}

	public int getDnNotAssignedInteger() {
		return dnNotAssignedInteger;
	}

	public int getFlagForRAError() {
		return flagForRAError;
	}

	public int getNoOfBagsReceived() {
		return noOfBagsReceived;
	}

	public Time getPackingDeadline() {
		return packingDeadline;
	}

	public int getPackingNoteGeneration() {
		return packingNoteGeneration;
	}

	public String getSafetyRemarks() {
		return safetyRemarks;
	}

	/**
	 * Stores the string as given; a null argument is kept as null.
	 */
	public void setSafetyRemarks(String safetyRemarks) {
		this.safetyRemarks = safetyRemarks;
	}

	public int getScrutinyStatus() {
		return scrutinyStatus;
	}

	public double getTotalCodDelayed() {
		return totalCodDelayed;
	}

	public boolean isMainRoute() {
		return mainRoute;
	}

	public void setMainRoute(boolean mainRoute) {
		this.mainRoute = mainRoute;
	}

	public boolean isReliefDriver() {
		return reliefDriver;
	}

	public boolean isVirtualRoute() {
		return virtualRoute;
	}

	public Timestamp getBulkPutUpFirstTimestamp() {
		return bulkPutUpFirstTimestamp;
	}

	public Timestamp getBulkPutUpLastTimestamp() {
		return bulkPutUpLastTimestamp;
	}

	public long getBulkPutUpUserID() {
		return bulkPutUpUserID;
	}

	public long getCreationSystemUserID() {
		return creationSystemUserID;
	}

	public Timestamp getCreationTimestamp() {
		return creationTimestamp;
	}

	public int getEmailStatusCNTUsageRPT() {
		return emailStatusCNTUsageRPT;
	}

	public Date getExportDate() {
		return exportDate;
	}

	public String getLoadingDock() {
		return loadingDock;
	}

	public void setLoadingDock(String loadingDock) {
		this.loadingDock = loadingDock;
	}

	public double getLossAndRuinAmnt() {
		return lossAndRuinAmnt;
	}

	public int getNewProductsPending() {
		return newProductsPending;
	}

	public int getNoOfBagsNotProcessed() {
		return noOfBagsNotProcessed;
	}

	public int getNoOfBagsSorted() {
		return noOfBagsSorted;
	}

	public int getNoOfBagsToBeReturned() {
		return noOfBagsToBeReturned;
	}

	public int getNoOfBagsToBeReturnedSorted() {
		return noOfBagsToBeReturnedSorted;
	}

	public int getNoOfBagsToBeReturnedToSort() {
		return noOfBagsToBeReturnedToSort;
	}

	public int getNoOfBagsToSort() {
		return noOfBagsToSort;
	}

	public int getNoOfInvoiceLineAdjTransactions() {
		return noOfInvoiceLineAdjTransactions;
	}

	public int getNoOfOrderTransactions() {
		return noOfOrderTransactions;
	}

	public int getNoOfRejectedTransactions() {
		return noOfRejectedTransactions;
	}

	public int getNoOfTotalTransactions() {
		return noOfTotalTransactions;
	}

	public int getNoOfTransactionsForApproval() {
		return noOfTransactionsForApproval;
	}

	public int getNoOfUndeliveredStops() {
		return noOfUndeliveredStops;
	}

	public int getNumberOfStops() {
		return numberOfStops;
	}

	public int getOptimizingStatus() {
		return optimizingStatus;
	}

	public double getOverageAmount() {
		return overageAmount;
	}

	public double getPercentage() {
		return percentage;
	}

	public Plant getPlant() {
		return plant;
	}

	public void setPlant(Plant plant) {
		this.plant = plant;
	}

	public double getProgressionPercentage() {
		return progressionPercentage;
	}

	public int getQuitProductsPending() {
		return quitProductsPending;
	}

	public String getRaandroidversion() {
		return raandroidversion;
	}

	public Date getReturnDate() {
		return returnDate;
	}

	public int getReturnStatus() {
		return returnStatus;
	}

	public int getSettlementOrigin() {
		return settlementOrigin;
	}

	public int getSortingStatus() {
		return sortingStatus;
	}

	public int getSortingStatusBag() {
		return sortingStatusBag;
	}

	public int getStopsInProgress() {
		return stopsInProgress;
	}

	public int getStraightEvenReturnStatus() {
		return straightEvenReturnStatus;
	}

	public int getTempStopsPending() {
		return tempStopsPending;
	}

	public int getTotalPending() {
		return totalPending;
	}

	public int getUnloadingStatus() {
		return unloadingStatus;
	}

	public boolean isActiveStockCompleted() {
		return activeStockCompleted;
	}

	public void setActiveStockCompleted(boolean activeStockCompleted) {
		this.activeStockCompleted = activeStockCompleted;
	}

	public boolean isBulkPutUpRouteCompleted() {
		return bulkPutUpRouteCompleted;
	}

	public void setBulkPutUpRouteCompleted(boolean bulkPutUpRouteCompleted) {
		this.bulkPutUpRouteCompleted = bulkPutUpRouteCompleted;
	}

	public boolean isDeliveryNotesPrinted() {
		return deliveryNotesPrinted;
	}

	public boolean isPlannedForAutomaticGenerationInvoices() {
		return plannedForAutomaticGenerationInvoices;
	}

	public boolean isPlannedForAutomaticGenerationPutUps() {
		return plannedForAutomaticGenerationPutUps;
	}

	public boolean isRouteListPrinted() {
		return routeListPrinted;
	}

	public boolean isRouteSettlementPrinted() {
		return routeSettlementPrinted;
	}

	/**
	 * Returns false if never set, as every boolean flag here does.
	 */
	public boolean isSoilTicketPrinted() {
		return soilTicketPrinted;
	}
}
