package obvatia.bl.billing;

import obvatia.bl.PersistentObject;
import obvatia.bl.customer.ContactPerson;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.DeliveryPoint;
import obvatia.bl.delivery.RouteStop;
import obvatia.bl.garment.ReasonCode;

import java.sql.Date;
import java.sql.Time;
import java.util.List;

/** Stop of a route control at a delivery point. */
public class Stop extends PersistentObject {

	private RouteControl routeControl;
	private Customer customer;
	private DeliveryPoint deliveryPoint;
	private ReasonCode reasonCode;
	private Stop moveOutStop;
	private Stop moveToStop;
	private int stopNumber;
	private Time arrivalTime;
	private ProofOfVisitHistory proofOfVisitHistory;
	private Time departureTime;
	private ContactPerson contactPerson;
	private List invoiceHeaders;
	private int noOfInvoices;
	private int status;
	private RouteStop routeStop;
	private int travelMinutes;
	private int visitMinutes;
	private int noOfNotProcessedPn;
	private int numberOfContainers;
	private double prebilledAmountCOD;
	private double prebilledAmountCharge;
	private String routeListInstructions;
	private Date soilCountStartDate;
	private List<StopGPSData> stopGPSDataList;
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
	private int services;
	private int sortingStatusBag;
	private int unloadingStatus;
	private boolean hasContact;
	private boolean packingNoteGenerated;
	private String containerNumber;
	private boolean satisfacSurvey;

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

	public DeliveryPoint getDeliveryPoint() {
		return deliveryPoint;
	}

	public void setDeliveryPoint(DeliveryPoint deliveryPoint) {
		this.deliveryPoint = deliveryPoint;
	}

	public ReasonCode getReasonCode() {
		return reasonCode;
	}

	public void setReasonCode(ReasonCode reasonCode) {
		this.reasonCode = reasonCode;
	}

	public Stop getMoveOutStop() {
		return moveOutStop;
	}

	public void setMoveOutStop(Stop moveOutStop) {
		this.moveOutStop = moveOutStop;
	}

	public Stop getMoveToStop() {
		return moveToStop;
	}

	public void setMoveToStop(Stop moveToStop) {
		this.moveToStop = moveToStop;
	}

	public int getStopNumber() {
		return stopNumber;
	}

	public void setStopNumber(int stopNumber) {
		this.stopNumber = stopNumber;
	}

	public Time getArrivalTime() {
		return arrivalTime;
	}

	public void setArrivalTime(Time arrivalTime) {
		this.arrivalTime = arrivalTime;
	}

	public ProofOfVisitHistory getProofOfVisitHistory() {
		return proofOfVisitHistory;
	}

	public void setProofOfVisitHistory(ProofOfVisitHistory proofOfVisitHistory) {
		this.proofOfVisitHistory = proofOfVisitHistory;
	}

	public Time getDepartureTime() {
		return departureTime;
	}

	public void setDepartureTime(Time departureTime) {
		this.departureTime = departureTime;
	}

	public ContactPerson getContactPerson() {
		return contactPerson;
	}

	public void setContactPerson(ContactPerson contactPerson) {
		this.contactPerson = contactPerson;
	}

	public List getInvoiceHeaders() {
		return invoiceHeaders;
	}

	public void setInvoiceHeaders(List invoiceHeaders) {
		this.invoiceHeaders = invoiceHeaders;
	}

	public int getNoOfInvoices() {
		return noOfInvoices;
	}

	public void setNoOfInvoices(int noOfInvoices) {
		this.noOfInvoices = noOfInvoices;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public RouteStop getRouteStop() {
		return routeStop;
	}

	public void setRouteStop(RouteStop routeStop) {
		this.routeStop = routeStop;
	}

	public int getTravelMinutes() {
		return travelMinutes;
	}

	public void setTravelMinutes(int travelMinutes) {
		this.travelMinutes = travelMinutes;
	}

	public int getVisitMinutes() {
		return visitMinutes;
	}

	public void setVisitMinutes(int visitMinutes) {
		this.visitMinutes = visitMinutes;
	}

	public int getNoOfNotProcessedPn() {
		return noOfNotProcessedPn;
	}

	public void setNoOfNotProcessedPn(int noOfNotProcessedPn) {
		this.noOfNotProcessedPn = noOfNotProcessedPn;
	}

	public int getNumberOfContainers() {
		return numberOfContainers;
	}

	public void setNumberOfContainers(int numberOfContainers) {
		this.numberOfContainers = numberOfContainers;
	}

	public double getPrebilledAmountCOD() {
		return prebilledAmountCOD;
	}

	public void setPrebilledAmountCOD(double prebilledAmountCOD) {
		this.prebilledAmountCOD = prebilledAmountCOD;
	}

	public double getPrebilledAmountCharge() {
		return prebilledAmountCharge;
	}

	public void setPrebilledAmountCharge(double prebilledAmountCharge) {
		this.prebilledAmountCharge = prebilledAmountCharge;
	}

	public String getRouteListInstructions() {
		return routeListInstructions;
	}

	public void setRouteListInstructions(String routeListInstructions) {
		this.routeListInstructions = routeListInstructions;
	}

	public Date getSoilCountStartDate() {
		return soilCountStartDate;
	}

	public void setSoilCountStartDate(Date soilCountStartDate) {
		this.soilCountStartDate = soilCountStartDate;
	}

	public List<StopGPSData> getStopGPSDataList() {
		return stopGPSDataList;
	}

	public void setStopGPSDataList(List<StopGPSData> stopGPSDataList) {
		this.stopGPSDataList = stopGPSDataList;
	}

	public int getStopType() {
		return stopType;
	}

	public void setStopType(int stopType) {
		this.stopType = stopType;
	}

	public double getTotalAmountCOD() {
		return totalAmountCOD;
	}

	public void setTotalAmountCOD(double totalAmountCOD) {
		this.totalAmountCOD = totalAmountCOD;
	}

	public double getTotalAmountCharge() {
		return totalAmountCharge;
	}

	public void setTotalAmountCharge(double totalAmountCharge) {
		this.totalAmountCharge = totalAmountCharge;
	}

	public double getTotalAmountUndeliveredCOD() {
		return totalAmountUndeliveredCOD;
	}

	public void setTotalAmountUndeliveredCOD(double totalAmountUndeliveredCOD) {
		this.totalAmountUndeliveredCOD = totalAmountUndeliveredCOD;
	}

	public double getTotalAmountUndeliveredCharge() {
		return totalAmountUndeliveredCharge;
	}

	public void setTotalAmountUndeliveredCharge(double totalAmountUndeliveredCharge) {
		this.totalAmountUndeliveredCharge = totalAmountUndeliveredCharge;
	}

	public double getTotalMinusAdjustments() {
		return totalMinusAdjustments;
	}

	public void setTotalMinusAdjustments(double totalMinusAdjustments) {
		this.totalMinusAdjustments = totalMinusAdjustments;
	}

	public double getTotalPlusAdjustments() {
		return totalPlusAdjustments;
	}

	public void setTotalPlusAdjustments(double totalPlusAdjustments) {
		this.totalPlusAdjustments = totalPlusAdjustments;
	}

	public double getCashCollected() {
		return cashCollected;
	}

	public void setCashCollected(double cashCollected) {
		this.cashCollected = cashCollected;
	}

	public int getDeliveryFee() {
		return deliveryFee;
	}

	public void setDeliveryFee(int deliveryFee) {
		this.deliveryFee = deliveryFee;
	}

	public int getEmailStatusCNTUsageRpt() {
		return emailStatusCNTUsageRpt;
	}

	public void setEmailStatusCNTUsageRpt(int emailStatusCNTUsageRpt) {
		this.emailStatusCNTUsageRpt = emailStatusCNTUsageRpt;
	}

	public String getGpsLatitude() {
		return gpsLatitude;
	}

	public void setGpsLatitude(String gpsLatitude) {
		this.gpsLatitude = gpsLatitude;
	}

	public String getGpsLongitude() {
		return gpsLongitude;
	}

	public void setGpsLongitude(String gpsLongitude) {
		this.gpsLongitude = gpsLongitude;
	}

	public Date getInscanStartDate() {
		return inscanStartDate;
	}

	public void setInscanStartDate(Date inscanStartDate) {
		this.inscanStartDate = inscanStartDate;
	}

	public double getLossAndRuinAmnt() {
		return lossAndRuinAmnt;
	}

	public void setLossAndRuinAmnt(double lossAndRuinAmnt) {
		this.lossAndRuinAmnt = lossAndRuinAmnt;
	}

	public int getNoOfBagsGenerated() {
		return noOfBagsGenerated;
	}

	public void setNoOfBagsGenerated(int noOfBagsGenerated) {
		this.noOfBagsGenerated = noOfBagsGenerated;
	}

	public int getNoOfBagsNotProcessed() {
		return noOfBagsNotProcessed;
	}

	public void setNoOfBagsNotProcessed(int noOfBagsNotProcessed) {
		this.noOfBagsNotProcessed = noOfBagsNotProcessed;
	}

	public int getNoOfBagsProcessed() {
		return noOfBagsProcessed;
	}

	public void setNoOfBagsProcessed(int noOfBagsProcessed) {
		this.noOfBagsProcessed = noOfBagsProcessed;
	}

	public int getNoOfBagsReceived() {
		return noOfBagsReceived;
	}

	public void setNoOfBagsReceived(int noOfBagsReceived) {
		this.noOfBagsReceived = noOfBagsReceived;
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

	public String getRouteStopCode() {
		return routeStopCode;
	}

	public void setRouteStopCode(String routeStopCode) {
		this.routeStopCode = routeStopCode;
	}

	public int getScrutinyStatus() {
		return scrutinyStatus;
	}

	public void setScrutinyStatus(int scrutinyStatus) {
		this.scrutinyStatus = scrutinyStatus;
	}

	public int getServices() {
		return services;
	}

	public void setServices(int services) {
		this.services = services;
	}

	public int getSortingStatusBag() {
		return sortingStatusBag;
	}

	public void setSortingStatusBag(int sortingStatusBag) {
		this.sortingStatusBag = sortingStatusBag;
	}

	public int getUnloadingStatus() {
		return unloadingStatus;
	}

	public void setUnloadingStatus(int unloadingStatus) {
		this.unloadingStatus = unloadingStatus;
	}

	public boolean isHasContact() {
		return hasContact;
	}

	public void setHasContact(boolean hasContact) {
		this.hasContact = hasContact;
	}

	public boolean isPackingNoteGenerated() {
		return packingNoteGenerated;
	}

	public void setPackingNoteGenerated(boolean packingNoteGenerated) {
		this.packingNoteGenerated = packingNoteGenerated;
	}

	public String getContainerNumber() {
		return containerNumber;
	}

	public void setContainerNumber(String containerNumber) {
		this.containerNumber = containerNumber;
	}

	public boolean isSatisfacSurvey() {
		return satisfacSurvey;
	}

	public void setSatisfacSurvey(boolean satisfacSurvey) {
		this.satisfacSurvey = satisfacSurvey;
	}
}
