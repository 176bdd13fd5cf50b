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

	private Route route;
	private RouteControlExtraInfo routeControlExtraInfo;
	private DTORoute dtoRoute;
	private RouteExtraInfo routeExtraInfo;
	private Date drivingDate;
	private Employee driver;
	private Truck truck;
	private int pocketPCStatus;
	private RouteControlRADownload routeControlRADownload;
	private int packingstatus;
	private RouteControlFinalization routeControlFinalization;
	private int settlementstatus;
	private DTOEmployee dtoDriver;
	private int noOfProcessedPn;
	private Date originalDrivingDate;
	private double voucherAmount;
	private int endMileage;
	private int noOfBagsProcessed;
	private int numberOfContainers;
	private int startMileage;
	private double expensefood;
	private double expensefuel;
	private double expenselodging;
	private double expenseparking;
	private double expenserepair;
	private double expensetolls;
	private int invoicesGenStatus;
	private int noOfBagsGenerated;
	private Day packingDay;
	private Time returnTime;
	private int soilcountstatus;
	private Time startTime;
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
	private Time packingDeadline;
	private int packingNoteGeneration;
	private String safetyRemarks;
	private int scrutinyStatus;
	private double totalCodDelayed;
	private boolean mainRoute;
	private boolean reliefDriver;
	private boolean virtualRoute;
	private Timestamp bulkPutUpFirstTimestamp;
	private Timestamp bulkPutUpLastTimestamp;
	private long bulkPutUpUserID;
	private long creationSystemUserID;
	private Timestamp creationTimestamp;
	private int emailStatusCNTUsageRPT;
	private Date exportDate;
	private String loadingDock;
	private double lossAndRuinAmnt;
	private int newProductsPending;
	private int noOfBagsNotProcessed;
	private int noOfBagsSorted;
	private int noOfBagsToBeReturned;
	private int noOfBagsToBeReturnedSorted;
	private int noOfBagsToBeReturnedToSort;
	private int noOfBagsToSort;
	private int noOfInvoiceLineAdjTransactions;
	private int noOfOrderTransactions;
	private int noOfRejectedTransactions;
	private int noOfTotalTransactions;
	private int noOfTransactionsForApproval;
	private int noOfUndeliveredStops;
	private int numberOfStops;
	private int optimizingStatus;
	private double overageAmount;
	private double percentage;
	private Plant plant;
	private double progressionPercentage;
	private int quitProductsPending;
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
	private boolean activeStockCompleted;
	private boolean bulkPutUpRouteCompleted;
	private boolean deliveryNotesPrinted;
	private boolean plannedForAutomaticGenerationInvoices;
	private boolean plannedForAutomaticGenerationPutUps;
	private boolean routeListPrinted;
	private boolean routeSettlementPrinted;
	private boolean soilTicketPrinted;

	public RouteControl() {
		this(-1L);
	}

	public RouteControl(long id) {
		super(id);
	}

	public Route getRoute() {
		return route;
	}

	public void setRoute(Route route) {
		this.route = route;
	}

	public RouteControlExtraInfo getRouteControlExtraInfo() {
		return routeControlExtraInfo;
	}

	public void setRouteControlExtraInfo(RouteControlExtraInfo routeControlExtraInfo) {
		this.routeControlExtraInfo = routeControlExtraInfo;
	}

	public DTORoute getDTORoute() {
		return dtoRoute;
	}

	public void setDTORoute(DTORoute dtoRoute) {
		this.dtoRoute = dtoRoute;
	}

	public RouteExtraInfo getRouteExtraInfo() {
		return routeExtraInfo;
	}

	public void setRouteExtraInfo(RouteExtraInfo routeExtraInfo) {
		this.routeExtraInfo = routeExtraInfo;
	}

	public Date getDrivingDate() {
		return drivingDate;
	}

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

	public void setPocketPCStatus(int pocketPCStatus) {
		this.pocketPCStatus = pocketPCStatus;
	}

	public RouteControlRADownload getRouteControlRADownload() {
		return routeControlRADownload;
	}

	public void setRouteControlRADownload(RouteControlRADownload routeControlRADownload) {
		this.routeControlRADownload = routeControlRADownload;
	}

	public int getPackingstatus() {
		return packingstatus;
	}

	public void setPackingstatus(int packingstatus) {
		this.packingstatus = packingstatus;
	}

	public RouteControlFinalization getRouteControlFinalization() {
		return routeControlFinalization;
	}

	public void setRouteControlFinalization(RouteControlFinalization routeControlFinalization) {
		this.routeControlFinalization = routeControlFinalization;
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

	public void setDTODriver(DTOEmployee dtoDriver) {
		this.dtoDriver = dtoDriver;
	}

	public int getNoOfProcessedPn() {
		return noOfProcessedPn;
	}

	public void setNoOfProcessedPn(int noOfProcessedPn) {
		this.noOfProcessedPn = noOfProcessedPn;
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

	public void setVoucherAmount(double voucherAmount) {
		this.voucherAmount = voucherAmount;
	}

	public int getEndMileage() {
		return endMileage;
	}

	public void setEndMileage(int endMileage) {
		this.endMileage = endMileage;
	}

	public int getNoOfBagsProcessed() {
		return noOfBagsProcessed;
	}

	public void setNoOfBagsProcessed(int noOfBagsProcessed) {
		this.noOfBagsProcessed = noOfBagsProcessed;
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

	public void setInvoicesGenStatus(int invoicesGenStatus) {
		this.invoicesGenStatus = invoicesGenStatus;
	}

	public int getNoOfBagsGenerated() {
		return noOfBagsGenerated;
	}

	public void setNoOfBagsGenerated(int noOfBagsGenerated) {
		this.noOfBagsGenerated = noOfBagsGenerated;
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

	public void setReturnTime(Time returnTime) {
		this.returnTime = returnTime;
	}

	public int getSoilcountstatus() {
		return soilcountstatus;
	}

	public void setSoilcountstatus(int soilcountstatus) {
		this.soilcountstatus = soilcountstatus;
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

	public void setTotalCashCollected(double totalCashCollected) {
		this.totalCashCollected = totalCashCollected;
	}

	public double getTotalChargeCollections() {
		return totalChargeCollections;
	}

	public void setTotalChargeCollections(double totalChargeCollections) {
		this.totalChargeCollections = totalChargeCollections;
	}

	public double getTotalChargeMinusAdj() {
		return totalChargeMinusAdj;
	}

	public void setTotalChargeMinusAdj(double totalChargeMinusAdj) {
		this.totalChargeMinusAdj = totalChargeMinusAdj;
	}

	public double getTotalChargePayThisAmnt() {
		return totalChargePayThisAmnt;
	}

	public void setTotalChargePayThisAmnt(double totalChargePayThisAmnt) {
		this.totalChargePayThisAmnt = totalChargePayThisAmnt;
	}

	public double getTotalChargePlusAdj() {
		return totalChargePlusAdj;
	}

	public void setTotalChargePlusAdj(double totalChargePlusAdj) {
		this.totalChargePlusAdj = totalChargePlusAdj;
	}

	public double getTotalChargePreBilled() {
		return totalChargePreBilled;
	}

	public void setTotalChargePreBilled(double totalChargePreBilled) {
		this.totalChargePreBilled = totalChargePreBilled;
	}

	public double getTotalChargeUndelivered() {
		return totalChargeUndelivered;
	}

	public void setTotalChargeUndelivered(double totalChargeUndelivered) {
		this.totalChargeUndelivered = totalChargeUndelivered;
	}

	public double getTotalCodMinusAdj() {
		return totalCodMinusAdj;
	}

	public void setTotalCodMinusAdj(double totalCodMinusAdj) {
		this.totalCodMinusAdj = totalCodMinusAdj;
	}

	public double getTotalCodPayThisAmnt() {
		return totalCodPayThisAmnt;
	}

	public void setTotalCodPayThisAmnt(double totalCodPayThisAmnt) {
		this.totalCodPayThisAmnt = totalCodPayThisAmnt;
	}

	public double getTotalCodPlusAdj() {
		return totalCodPlusAdj;
	}

	public void setTotalCodPlusAdj(double totalCodPlusAdj) {
		this.totalCodPlusAdj = totalCodPlusAdj;
	}

	public double getTotalCodPreBilled() {
		return totalCodPreBilled;
	}

	public void setTotalCodPreBilled(double totalCodPreBilled) {
		this.totalCodPreBilled = totalCodPreBilled;
	}

	public double getTotalCodUndelivered() {
		return totalCodUndelivered;
	}

	public void setTotalCodUndelivered(double totalCodUndelivered) {
		this.totalCodUndelivered = totalCodUndelivered;
	}

	public DTOCodeDesc getDTOTruck() {
		return dtoTruck;
	}

	public void setDTOTruck(DTOCodeDesc dtoTruck) {
		this.dtoTruck = dtoTruck;
	}

	public int getDnNotAssignedInteger() {
		return dnNotAssignedInteger;
	}

	public void setDnNotAssignedInteger(int dnNotAssignedInteger) {
		this.dnNotAssignedInteger = dnNotAssignedInteger;
	}

	public int getFlagForRAError() {
		return flagForRAError;
	}

	public void setFlagForRAError(int flagForRAError) {
		this.flagForRAError = flagForRAError;
	}

	public int getNoOfBagsReceived() {
		return noOfBagsReceived;
	}

	public void setNoOfBagsReceived(int noOfBagsReceived) {
		this.noOfBagsReceived = noOfBagsReceived;
	}

	public Time getPackingDeadline() {
		return packingDeadline;
	}

	public void setPackingDeadline(Time packingDeadline) {
		this.packingDeadline = packingDeadline;
	}

	public int getPackingNoteGeneration() {
		return packingNoteGeneration;
	}

	public void setPackingNoteGeneration(int packingNoteGeneration) {
		this.packingNoteGeneration = packingNoteGeneration;
	}

	public String getSafetyRemarks() {
		return safetyRemarks;
	}

	public void setSafetyRemarks(String safetyRemarks) {
		this.safetyRemarks = safetyRemarks;
	}

	public int getScrutinyStatus() {
		return scrutinyStatus;
	}

	public void setScrutinyStatus(int scrutinyStatus) {
		this.scrutinyStatus = scrutinyStatus;
	}

	public double getTotalCodDelayed() {
		return totalCodDelayed;
	}

	public void setTotalCodDelayed(double totalCodDelayed) {
		this.totalCodDelayed = totalCodDelayed;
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

	public void setReliefDriver(boolean reliefDriver) {
		this.reliefDriver = reliefDriver;
	}

	public boolean isVirtualRoute() {
		return virtualRoute;
	}

	public void setVirtualRoute(boolean virtualRoute) {
		this.virtualRoute = virtualRoute;
	}

	public Timestamp getBulkPutUpFirstTimestamp() {
		return bulkPutUpFirstTimestamp;
	}

	public void setBulkPutUpFirstTimestamp(Timestamp bulkPutUpFirstTimestamp) {
		this.bulkPutUpFirstTimestamp = bulkPutUpFirstTimestamp;
	}

	public Timestamp getBulkPutUpLastTimestamp() {
		return bulkPutUpLastTimestamp;
	}

	public void setBulkPutUpLastTimestamp(Timestamp bulkPutUpLastTimestamp) {
		this.bulkPutUpLastTimestamp = bulkPutUpLastTimestamp;
	}

	public long getBulkPutUpUserID() {
		return bulkPutUpUserID;
	}

	public void setBulkPutUpUserID(long bulkPutUpUserID) {
		this.bulkPutUpUserID = bulkPutUpUserID;
	}

	public long getCreationSystemUserID() {
		return creationSystemUserID;
	}

	public void setCreationSystemUserID(long creationSystemUserID) {
		this.creationSystemUserID = creationSystemUserID;
	}

	public Timestamp getCreationTimestamp() {
		return creationTimestamp;
	}

	public void setCreationTimestamp(Timestamp creationTimestamp) {
		this.creationTimestamp = creationTimestamp;
	}

	public int getEmailStatusCNTUsageRPT() {
		return emailStatusCNTUsageRPT;
	}

	public void setEmailStatusCNTUsageRPT(int emailStatusCNTUsageRPT) {
		this.emailStatusCNTUsageRPT = emailStatusCNTUsageRPT;
	}

	public Date getExportDate() {
		return exportDate;
	}

	public void setExportDate(Date exportDate) {
		this.exportDate = exportDate;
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

	public void setLossAndRuinAmnt(double lossAndRuinAmnt) {
		this.lossAndRuinAmnt = lossAndRuinAmnt;
	}

	public int getNewProductsPending() {
		return newProductsPending;
	}

	public void setNewProductsPending(int newProductsPending) {
		this.newProductsPending = newProductsPending;
	}

	public int getNoOfBagsNotProcessed() {
		return noOfBagsNotProcessed;
	}

	public void setNoOfBagsNotProcessed(int noOfBagsNotProcessed) {
		this.noOfBagsNotProcessed = noOfBagsNotProcessed;
	}

	public int getNoOfBagsSorted() {
		return noOfBagsSorted;
	}

	public void setNoOfBagsSorted(int noOfBagsSorted) {
		this.noOfBagsSorted = noOfBagsSorted;
	}

	public int getNoOfBagsToBeReturned() {
		return noOfBagsToBeReturned;
	}

	public void setNoOfBagsToBeReturned(int noOfBagsToBeReturned) {
		this.noOfBagsToBeReturned = noOfBagsToBeReturned;
	}

	public int getNoOfBagsToBeReturnedSorted() {
		return noOfBagsToBeReturnedSorted;
	}

	public void setNoOfBagsToBeReturnedSorted(int noOfBagsToBeReturnedSorted) {
		this.noOfBagsToBeReturnedSorted = noOfBagsToBeReturnedSorted;
	}

	public int getNoOfBagsToBeReturnedToSort() {
		return noOfBagsToBeReturnedToSort;
	}

	public void setNoOfBagsToBeReturnedToSort(int noOfBagsToBeReturnedToSort) {
		this.noOfBagsToBeReturnedToSort = noOfBagsToBeReturnedToSort;
	}

	public int getNoOfBagsToSort() {
		return noOfBagsToSort;
	}

	public void setNoOfBagsToSort(int noOfBagsToSort) {
		this.noOfBagsToSort = noOfBagsToSort;
	}

	public int getNoOfInvoiceLineAdjTransactions() {
		return noOfInvoiceLineAdjTransactions;
	}

	public void setNoOfInvoiceLineAdjTransactions(int noOfInvoiceLineAdjTransactions) {
		this.noOfInvoiceLineAdjTransactions = noOfInvoiceLineAdjTransactions;
	}

	public int getNoOfOrderTransactions() {
		return noOfOrderTransactions;
	}

	public void setNoOfOrderTransactions(int noOfOrderTransactions) {
		this.noOfOrderTransactions = noOfOrderTransactions;
	}

	public int getNoOfRejectedTransactions() {
		return noOfRejectedTransactions;
	}

	public void setNoOfRejectedTransactions(int noOfRejectedTransactions) {
		this.noOfRejectedTransactions = noOfRejectedTransactions;
	}

	public int getNoOfTotalTransactions() {
		return noOfTotalTransactions;
	}

	public void setNoOfTotalTransactions(int noOfTotalTransactions) {
		this.noOfTotalTransactions = noOfTotalTransactions;
	}

	public int getNoOfTransactionsForApproval() {
		return noOfTransactionsForApproval;
	}

	public void setNoOfTransactionsForApproval(int noOfTransactionsForApproval) {
		this.noOfTransactionsForApproval = noOfTransactionsForApproval;
	}

	public int getNoOfUndeliveredStops() {
		return noOfUndeliveredStops;
	}

	public void setNoOfUndeliveredStops(int noOfUndeliveredStops) {
		this.noOfUndeliveredStops = noOfUndeliveredStops;
	}

	public int getNumberOfStops() {
		return numberOfStops;
	}

	public void setNumberOfStops(int numberOfStops) {
		this.numberOfStops = numberOfStops;
	}

	public int getOptimizingStatus() {
		return optimizingStatus;
	}

	public void setOptimizingStatus(int optimizingStatus) {
		this.optimizingStatus = optimizingStatus;
	}

	public double getOverageAmount() {
		return overageAmount;
	}

	public void setOverageAmount(double overageAmount) {
		this.overageAmount = overageAmount;
	}

	public double getPercentage() {
		return percentage;
	}

	public void setPercentage(double percentage) {
		this.percentage = percentage;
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

	public void setProgressionPercentage(double progressionPercentage) {
		this.progressionPercentage = progressionPercentage;
	}

	public int getQuitProductsPending() {
		return quitProductsPending;
	}

	public void setQuitProductsPending(int quitProductsPending) {
		this.quitProductsPending = quitProductsPending;
	}

	public String getRaandroidversion() {
		return raandroidversion;
	}

	public void setRaandroidversion(String raandroidversion) {
		this.raandroidversion = raandroidversion;
	}

	public Date getReturnDate() {
		return returnDate;
	}

	public void setReturnDate(Date returnDate) {
		this.returnDate = returnDate;
	}

	public int getReturnStatus() {
		return returnStatus;
	}

	public void setReturnStatus(int returnStatus) {
		this.returnStatus = returnStatus;
	}

	public int getSettlementOrigin() {
		return settlementOrigin;
	}

	public void setSettlementOrigin(int settlementOrigin) {
		this.settlementOrigin = settlementOrigin;
	}

	public int getSortingStatus() {
		return sortingStatus;
	}

	public void setSortingStatus(int sortingStatus) {
		this.sortingStatus = sortingStatus;
	}

	public int getSortingStatusBag() {
		return sortingStatusBag;
	}

	public void setSortingStatusBag(int sortingStatusBag) {
		this.sortingStatusBag = sortingStatusBag;
	}

	public int getStopsInProgress() {
		return stopsInProgress;
	}

	public void setStopsInProgress(int stopsInProgress) {
		this.stopsInProgress = stopsInProgress;
	}

	public int getStraightEvenReturnStatus() {
		return straightEvenReturnStatus;
	}

	public void setStraightEvenReturnStatus(int straightEvenReturnStatus) {
		this.straightEvenReturnStatus = straightEvenReturnStatus;
	}

	public int getTempStopsPending() {
		return tempStopsPending;
	}

	public void setTempStopsPending(int tempStopsPending) {
		this.tempStopsPending = tempStopsPending;
	}

	public int getTotalPending() {
		return totalPending;
	}

	public void setTotalPending(int totalPending) {
		this.totalPending = totalPending;
	}

	public int getUnloadingStatus() {
		return unloadingStatus;
	}

	public void setUnloadingStatus(int unloadingStatus) {
		this.unloadingStatus = unloadingStatus;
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

	public void setDeliveryNotesPrinted(boolean deliveryNotesPrinted) {
		this.deliveryNotesPrinted = deliveryNotesPrinted;
	}

	public boolean isPlannedForAutomaticGenerationInvoices() {
		return plannedForAutomaticGenerationInvoices;
	}

	public void setPlannedForAutomaticGenerationInvoices(boolean plannedForAutomaticGenerationInvoices) {
		this.plannedForAutomaticGenerationInvoices = plannedForAutomaticGenerationInvoices;
	}

	public boolean isPlannedForAutomaticGenerationPutUps() {
		return plannedForAutomaticGenerationPutUps;
	}

	public void setPlannedForAutomaticGenerationPutUps(boolean plannedForAutomaticGenerationPutUps) {
		this.plannedForAutomaticGenerationPutUps = plannedForAutomaticGenerationPutUps;
	}

	public boolean isRouteListPrinted() {
		return routeListPrinted;
	}

	public void setRouteListPrinted(boolean routeListPrinted) {
		this.routeListPrinted = routeListPrinted;
	}

	public boolean isRouteSettlementPrinted() {
		return routeSettlementPrinted;
	}

	public void setRouteSettlementPrinted(boolean routeSettlementPrinted) {
		this.routeSettlementPrinted = routeSettlementPrinted;
	}

	public boolean isSoilTicketPrinted() {
		return soilTicketPrinted;
	}

	public void setSoilTicketPrinted(boolean soilTicketPrinted) {
		this.soilTicketPrinted = soilTicketPrinted;
	}
}
