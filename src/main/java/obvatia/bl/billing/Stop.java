package obvatia.bl.billing;

import obvatia.bl.PersistentObject;
import obvatia.bl.customer.ContactPerson;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.DeliveryPoint;
import obvatia.bl.delivery.RouteStop;
import obvatia.bl.delivery.Status;
import obvatia.bl.garment.ReasonCode;

import java.sql.Date;
import java.sql.Timestamp;
import java.util.List;

public class Stop extends PersistentObject {

	private RouteControl routeControl;
	private Customer customer;
	private DeliveryPoint deliveryPoint;
	private ReasonCode reasonCode;
	private Object moveOutStop;
	private Object moveToStop;
	private int stopNumber;
	private Timestamp arrivalTime;
	private Object proofOfVisitHistory;
	private Timestamp departureTime;
	private ContactPerson contactPerson;
	private List invoiceHeaders;
	private int noOfInvoices;
	private Status status;
	private RouteStop routeStop;
	private int travelMinutes;
	private int visitMinutes;
	private int noOfNotProcessedPn;
	private int numberOfContainers;
	private double prebilledAmountCOD;
	private double prebilledAmountCharge;
	private String routeListInstructions;
	private Date soilCountStartDate;
	private List stopGPSDataList;
	private int stopType;
	private double totalAmountCOD;
	private double totalAmountCharge;
	private double totalAmountUndeliveredCOD;
	private double totalAmountUndeliveredCharge;
	private double totalMinusAdjustments;
	private double totalPlusAdjustments;
	private double cashCollected;
	private int deliveryFee;
	private int emailStatusCNTUsageRpt;
	private String gpsLatitude;
	private String gpsLongitude;
	private Date inscanStartDate;
	private double lossAndRuinAmnt;
	private int noOfBagsGenerated;
	private int noOfBagsNotProcessed;
	private int noOfBagsProcessed;
	private int noOfBagsReceived;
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
	private String routeStopCode;
	private int scrutinyStatus;
	private List services;
	private int sortingStatusBag;
	private int unloadingStatus;
	private boolean hasContact;
	private boolean packingNoteGenerated;

	public RouteControl getRouteControl() {
		return routeControl;
	}

	public void setRouteControl(RouteControl routeControl) {
		this.routeControl = routeControl;
	}

	public Customer getCustomer() {
		return customer;
	}

	public void setCustomer(Customer customer) {
		this.customer = customer;
	}

	public zzm.M_Stop_DeliveryPoint getDeliveryPoint() {
		return null;
	}

	public zzm.M_Stop_ReasonCode getReasonCode() {
		return null;
	}

	public zzm.M_Stop_MoveOutStop getMoveOutStop() {
		return null;
	}

	public zzm.M_Stop_MoveToStop getMoveToStop() {
		return null;
	}

	public int getStopNumber() {
		return stopNumber;
	}

	public void setStopNumber(int stopNumber) {
		this.stopNumber = stopNumber;
	}

	public zzm.M_Stop_ArrivalTime getArrivalTime() {
		return null;
	}

	public zzm.M_Stop_ProofOfVisitHistory getProofOfVisitHistory() {
		return null;
	}

	public zzm.M_Stop_DepartureTime getDepartureTime() {
		return null;
	}

	public zzm.M_Stop_ContactPerson getContactPerson() {
		return null;
	}

	public List getInvoiceHeaders() {
		return invoiceHeaders;
	}

	public zzm.M_Stop_NoOfInvoices getNoOfInvoices() {
		return null;
	}

	public zzm.M_Stop_Status getStatus() {
		return null;
	}

	public RouteStop getRouteStop() {
		return routeStop;
	}

	public void setRouteStop(RouteStop routeStop) {
		this.routeStop = routeStop;
	}

	public zzm.M_Stop_TravelMinutes getTravelMinutes() {
		return null;
	}

	public zzm.M_Stop_VisitMinutes getVisitMinutes() {
		return null;
	}

	public zzm.M_Stop_NoOfNotProcessedPn getNoOfNotProcessedPn() {
		return null;
	}

	public zzm.M_Stop_NumberOfContainers getNumberOfContainers() {
		return null;
	}

	public zzm.M_Stop_PrebilledAmountCOD getPrebilledAmountCOD() {
		return null;
	}

	public zzm.M_Stop_PrebilledAmountCharge getPrebilledAmountCharge() {
		return null;
	}

	public zzm.M_Stop_RouteListInstructions getRouteListInstructions() {
		return null;
	}

	public zzm.M_Stop_SoilCountStartDate getSoilCountStartDate() {
		return null;
	}

	public List getStopGPSDataList() {
		return stopGPSDataList;
	}

	public zzm.M_Stop_StopType getStopType() {
		return null;
	}

	public zzm.M_Stop_TotalAmountCOD getTotalAmountCOD() {
		return null;
	}

	public zzm.M_Stop_TotalAmountCharge getTotalAmountCharge() {
		return null;
	}

	public zzm.M_Stop_TotalAmountUndeliveredCOD getTotalAmountUndeliveredCOD() {
		return null;
	}

	public zzm.M_Stop_TotalAmountUndeliveredCharge getTotalAmountUndeliveredCharge() {
		return null;
	}

	public zzm.M_Stop_TotalMinusAdjustments getTotalMinusAdjustments() {
		return null;
	}

	public zzm.M_Stop_TotalPlusAdjustments getTotalPlusAdjustments() {
		return null;
	}

	public zzm.M_Stop_CashCollected getCashCollected() {
		return null;
	}

	public zzm.M_Stop_DeliveryFee getDeliveryFee() {
		return null;
	}

	public zzm.M_Stop_EmailStatusCNTUsageRpt getEmailStatusCNTUsageRpt() {
		return null;
	}

	public zzm.M_Stop_GpsLatitude getGpsLatitude() {
		return null;
	}

	public zzm.M_Stop_GpsLongitude getGpsLongitude() {
		return null;
	}

	public zzm.M_Stop_InscanStartDate getInscanStartDate() {
		return null;
	}

	public zzm.M_Stop_LossAndRuinAmnt getLossAndRuinAmnt() {
		return null;
	}

	public zzm.M_Stop_NoOfBagsGenerated getNoOfBagsGenerated() {
		return null;
	}

	public zzm.M_Stop_NoOfBagsNotProcessed getNoOfBagsNotProcessed() {
		return null;
	}

	public zzm.M_Stop_NoOfBagsProcessed getNoOfBagsProcessed() {
		return null;
	}

	public zzm.M_Stop_NoOfBagsReceived getNoOfBagsReceived() {
		return null;
	}

	public zzm.M_Stop_NoOfBagsSorted getNoOfBagsSorted() {
		return null;
	}

	public zzm.M_Stop_NoOfBagsToBeReturned getNoOfBagsToBeReturned() {
		return null;
	}

	public zzm.M_Stop_NoOfBagsToBeReturnedSorted getNoOfBagsToBeReturnedSorted() {
		return null;
	}

	public zzm.M_Stop_NoOfBagsToBeReturnedToSort getNoOfBagsToBeReturnedToSort() {
		return null;
	}

	public zzm.M_Stop_NoOfBagsToSort getNoOfBagsToSort() {
		return null;
	}

	public zzm.M_Stop_NoOfInvoiceLineAdjTransactions getNoOfInvoiceLineAdjTransactions() {
		return null;
	}

	public zzm.M_Stop_NoOfOrderTransactions getNoOfOrderTransactions() {
		return null;
	}

	public zzm.M_Stop_NoOfRejectedTransactions getNoOfRejectedTransactions() {
		return null;
	}

	public zzm.M_Stop_NoOfTotalTransactions getNoOfTotalTransactions() {
		return null;
	}

	public zzm.M_Stop_NoOfTransactionsForApproval getNoOfTransactionsForApproval() {
		return null;
	}

	public zzm.M_Stop_RouteStopCode getRouteStopCode() {
		return null;
	}

	public zzm.M_Stop_ScrutinyStatus getScrutinyStatus() {
		return null;
	}

	public List getServices() {
		return services;
	}

	public zzm.M_Stop_SortingStatusBag getSortingStatusBag() {
		return null;
	}

	public zzm.M_Stop_UnloadingStatus getUnloadingStatus() {
		return null;
	}

	public boolean isHasContact() {
		return hasContact;
	}

	public boolean isPackingNoteGenerated() {
		return packingNoteGenerated;
	}
}
