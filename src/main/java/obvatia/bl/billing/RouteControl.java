package obvatia.bl.billing;

import obvatia.bl.PersistentObject;
import obvatia.bl.delivery.Route;
import obvatia.bl.delivery.Truck;
import obvatia.bl.plant.Plant;
import obvatia.dto.delivery.DTORoute;

import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.List;

public class RouteControl extends PersistentObject {

	private Route route;
	private RouteControlExtraInfo routeControlExtraInfo;
	private DTORoute dtoRoute;
	private Object routeExtraInfo;
	private Date drivingDate;
	private Object driver;
	private Truck truck;
	private int pocketPCStatus;
	private Object routeControlRADownload;
	private Object packingstatus;
	private RouteControlFinalization routeControlFinalization;
	private int settlementstatus;
	private Object dtoDriver;
	private int noOfProcessedPn;
	private Date originalDrivingDate;
	private double voucherAmount;
	private Object endMileage;
	private int noOfBagsProcessed;
	private int numberOfContainers;
	private Object startMileage;
	private Object expensefood;
	private Object expensefuel;
	private Object expenselodging;
	private Object expenseparking;
	private Object expenserepair;
	private List expensetolls;
	private int invoicesGenStatus;
	private int noOfBagsGenerated;
	private Object packingDay;
	private Timestamp returnTime;
	private Object soilcountstatus;
	private Time startTime;
	private double totalCashCollected;
	private List totalChargeCollections;
	private Object totalChargeMinusAdj;
	private double totalChargePayThisAmnt;
	private Object totalChargePlusAdj;
	private Object totalChargePreBilled;
	private Object totalChargeUndelivered;
	private Object totalCodMinusAdj;
	private double totalCodPayThisAmnt;
	private Object totalCodPlusAdj;
	private Object totalCodPreBilled;
	private Object totalCodUndelivered;
	private Object dtoTruck;
	private Object dnNotAssignedInteger;
	private Object flagForRAError;
	private int noOfBagsReceived;
	private String packingDeadline;
	private Object packingNoteGeneration;
	private String safetyRemarks;
	private int scrutinyStatus;
	private Object totalCodDelayed;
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
	private Object loadingDock;
	private double lossAndRuinAmnt;
	private Object newProductsPending;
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
	private Object quitProductsPending;
	private Object raandroidversion;
	private Date returnDate;
	private int returnStatus;
	private Object settlementOrigin;
	private int sortingStatus;
	private int sortingStatusBag;
	private Object stopsInProgress;
	private int straightEvenReturnStatus;
	private Object tempStopsPending;
	private Object totalPending;
	private int unloadingStatus;
	private Boolean activeStockCompleted;
	private Boolean bulkPutUpRouteCompleted;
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

	public zzm.M_RouteControl_RouteControlExtraInfo getRouteControlExtraInfo() {
		return null;
	}

	public zzm.M_RouteControl_DTORoute getDTORoute() {
		return null;
	}

	public zzm.M_RouteControl_RouteExtraInfo getRouteExtraInfo() {
		return null;
	}

	public Date getDrivingDate() {
		return drivingDate;
	}

	public void setDrivingDate(Date drivingDate) {
		this.drivingDate = drivingDate;
	}

	public zzm.M_RouteControl_Driver getDriver() {
		return null;
	}

	public zzm.M_RouteControl_Truck getTruck() {
		return null;
	}

	public int getPocketPCStatus() {
		return pocketPCStatus;
	}

	public zzm.M_RouteControl_RouteControlRADownload getRouteControlRADownload() {
		return null;
	}

	public zzm.M_RouteControl_Packingstatus getPackingstatus() {
		return null;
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

	public zzm.M_RouteControl_DTODriver getDTODriver() {
		return null;
	}

	public zzm.M_RouteControl_NoOfProcessedPn getNoOfProcessedPn() {
		return null;
	}

	public zzm.M_RouteControl_OriginalDrivingDate getOriginalDrivingDate() {
		return null;
	}

	public zzm.M_RouteControl_VoucherAmount getVoucherAmount() {
		return null;
	}

	public zzm.M_RouteControl_EndMileage getEndMileage() {
		return null;
	}

	public zzm.M_RouteControl_NoOfBagsProcessed getNoOfBagsProcessed() {
		return null;
	}

	public int getNumberOfContainers() {
		return numberOfContainers;
	}

	public void setNumberOfContainers(int numberOfContainers) {
		this.numberOfContainers = numberOfContainers;
	}

	public zzm.M_RouteControl_StartMileage getStartMileage() {
		return null;
	}

	public zzm.M_RouteControl_Expensefood getExpensefood() {
		return null;
	}

	public zzm.M_RouteControl_Expensefuel getExpensefuel() {
		return null;
	}

	public zzm.M_RouteControl_Expenselodging getExpenselodging() {
		return null;
	}

	public zzm.M_RouteControl_Expenseparking getExpenseparking() {
		return null;
	}

	public zzm.M_RouteControl_Expenserepair getExpenserepair() {
		return null;
	}

	public List getExpensetolls() {
		return expensetolls;
	}

	public zzm.M_RouteControl_InvoicesGenStatus getInvoicesGenStatus() {
		return null;
	}

	public zzm.M_RouteControl_NoOfBagsGenerated getNoOfBagsGenerated() {
		return null;
	}

	public zzm.M_RouteControl_PackingDay getPackingDay() {
		return null;
	}

	public zzm.M_RouteControl_ReturnTime getReturnTime() {
		return null;
	}

	public zzm.M_RouteControl_Soilcountstatus getSoilcountstatus() {
		return null;
	}

	public zzm.M_RouteControl_StartTime getStartTime() {
		return null;
	}

	public zzm.M_RouteControl_TotalCashCollected getTotalCashCollected() {
		return null;
	}

	public List getTotalChargeCollections() {
		return totalChargeCollections;
	}

	public zzm.M_RouteControl_TotalChargeMinusAdj getTotalChargeMinusAdj() {
		return null;
	}

	public zzm.M_RouteControl_TotalChargePayThisAmnt getTotalChargePayThisAmnt() {
		return null;
	}

	public zzm.M_RouteControl_TotalChargePlusAdj getTotalChargePlusAdj() {
		return null;
	}

	public zzm.M_RouteControl_TotalChargePreBilled getTotalChargePreBilled() {
		return null;
	}

	public zzm.M_RouteControl_TotalChargeUndelivered getTotalChargeUndelivered() {
		return null;
	}

	public zzm.M_RouteControl_TotalCodMinusAdj getTotalCodMinusAdj() {
		return null;
	}

	public zzm.M_RouteControl_TotalCodPayThisAmnt getTotalCodPayThisAmnt() {
		return null;
	}

	public zzm.M_RouteControl_TotalCodPlusAdj getTotalCodPlusAdj() {
		return null;
	}

	public zzm.M_RouteControl_TotalCodPreBilled getTotalCodPreBilled() {
		return null;
	}

	public zzm.M_RouteControl_TotalCodUndelivered getTotalCodUndelivered() {
		return null;
	}

	public zzm.M_RouteControl_DTOTruck getDTOTruck() {
		return null;
	}

	public zzm.M_RouteControl_DnNotAssignedInteger getDnNotAssignedInteger() {
		return null;
	}

	public zzm.M_RouteControl_FlagForRAError getFlagForRAError() {
		return null;
	}

	public zzm.M_RouteControl_NoOfBagsReceived getNoOfBagsReceived() {
		return null;
	}

	public zzm.M_RouteControl_PackingDeadline getPackingDeadline() {
		return null;
	}

	public zzm.M_RouteControl_PackingNoteGeneration getPackingNoteGeneration() {
		return null;
	}

	public zzm.M_RouteControl_SafetyRemarks getSafetyRemarks() {
		return null;
	}

	public zzm.M_RouteControl_ScrutinyStatus getScrutinyStatus() {
		return null;
	}

	public zzm.M_RouteControl_TotalCodDelayed getTotalCodDelayed() {
		return null;
	}

	public boolean isMainRoute() {
		return mainRoute;
	}

	public boolean isReliefDriver() {
		return reliefDriver;
	}

	public boolean isVirtualRoute() {
		return virtualRoute;
	}

	public zzm.M_RouteControl_BulkPutUpFirstTimestamp getBulkPutUpFirstTimestamp() {
		return null;
	}

	public zzm.M_RouteControl_BulkPutUpLastTimestamp getBulkPutUpLastTimestamp() {
		return null;
	}

	public zzm.M_RouteControl_BulkPutUpUserID getBulkPutUpUserID() {
		return null;
	}

	public zzm.M_RouteControl_CreationSystemUserID getCreationSystemUserID() {
		return null;
	}

	public zzm.M_RouteControl_CreationTimestamp getCreationTimestamp() {
		return null;
	}

	public zzm.M_RouteControl_EmailStatusCNTUsageRPT getEmailStatusCNTUsageRPT() {
		return null;
	}

	public zzm.M_RouteControl_ExportDate getExportDate() {
		return null;
	}

	public zzm.M_RouteControl_LoadingDock getLoadingDock() {
		return null;
	}

	public zzm.M_RouteControl_LossAndRuinAmnt getLossAndRuinAmnt() {
		return null;
	}

	public zzm.M_RouteControl_NewProductsPending getNewProductsPending() {
		return null;
	}

	public zzm.M_RouteControl_NoOfBagsNotProcessed getNoOfBagsNotProcessed() {
		return null;
	}

	public zzm.M_RouteControl_NoOfBagsSorted getNoOfBagsSorted() {
		return null;
	}

	public zzm.M_RouteControl_NoOfBagsToBeReturned getNoOfBagsToBeReturned() {
		return null;
	}

	public zzm.M_RouteControl_NoOfBagsToBeReturnedSorted getNoOfBagsToBeReturnedSorted() {
		return null;
	}

	public zzm.M_RouteControl_NoOfBagsToBeReturnedToSort getNoOfBagsToBeReturnedToSort() {
		return null;
	}

	public zzm.M_RouteControl_NoOfBagsToSort getNoOfBagsToSort() {
		return null;
	}

	public zzm.M_RouteControl_NoOfInvoiceLineAdjTransactions getNoOfInvoiceLineAdjTransactions() {
		return null;
	}

	public zzm.M_RouteControl_NoOfOrderTransactions getNoOfOrderTransactions() {
		return null;
	}

	public zzm.M_RouteControl_NoOfRejectedTransactions getNoOfRejectedTransactions() {
		return null;
	}

	public zzm.M_RouteControl_NoOfTotalTransactions getNoOfTotalTransactions() {
		return null;
	}

	public zzm.M_RouteControl_NoOfTransactionsForApproval getNoOfTransactionsForApproval() {
		return null;
	}

	public zzm.M_RouteControl_NoOfUndeliveredStops getNoOfUndeliveredStops() {
		return null;
	}

	public zzm.M_RouteControl_NumberOfStops getNumberOfStops() {
		return null;
	}

	public zzm.M_RouteControl_OptimizingStatus getOptimizingStatus() {
		return null;
	}

	public zzm.M_RouteControl_OverageAmount getOverageAmount() {
		return null;
	}

	public zzm.M_RouteControl_Percentage getPercentage() {
		return null;
	}

	public zzm.M_RouteControl_Plant getPlant() {
		return null;
	}

	public zzm.M_RouteControl_ProgressionPercentage getProgressionPercentage() {
		return null;
	}

	public zzm.M_RouteControl_QuitProductsPending getQuitProductsPending() {
		return null;
	}

	public zzm.M_RouteControl_Raandroidversion getRaandroidversion() {
		return null;
	}

	public zzm.M_RouteControl_ReturnDate getReturnDate() {
		return null;
	}

	public zzm.M_RouteControl_ReturnStatus getReturnStatus() {
		return null;
	}

	public zzm.M_RouteControl_SettlementOrigin getSettlementOrigin() {
		return null;
	}

	public zzm.M_RouteControl_SortingStatus getSortingStatus() {
		return null;
	}

	public zzm.M_RouteControl_SortingStatusBag getSortingStatusBag() {
		return null;
	}

	public zzm.M_RouteControl_StopsInProgress getStopsInProgress() {
		return null;
	}

	public zzm.M_RouteControl_StraightEvenReturnStatus getStraightEvenReturnStatus() {
		return null;
	}

	public zzm.M_RouteControl_TempStopsPending getTempStopsPending() {
		return null;
	}

	public zzm.M_RouteControl_TotalPending getTotalPending() {
		return null;
	}

	public zzm.M_RouteControl_UnloadingStatus getUnloadingStatus() {
		return null;
	}

	public Boolean isActiveStockCompleted() {
		return activeStockCompleted;
	}

	public void setActiveStockCompleted(Boolean activeStockCompleted) {
		this.activeStockCompleted = activeStockCompleted;
	}

	public Boolean isBulkPutUpRouteCompleted() {
		return bulkPutUpRouteCompleted;
	}

	public void setBulkPutUpRouteCompleted(Boolean bulkPutUpRouteCompleted) {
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

	public boolean isSoilTicketPrinted() {
		return soilTicketPrinted;
	}
}
