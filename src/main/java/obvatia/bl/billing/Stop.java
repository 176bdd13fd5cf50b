/*
 * Holds one stop of a route control: whom and where it serves, its number, times, status codes,
 * money totals, bag and transaction counts and GPS data. Only routeControl, customer, stopNumber,
 * status and routeStop have setters; every other field is read-only through this class. Apart from
 * getters and setters there is no logic here, so no total or count is derived from another.
 */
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
	/**
	 * moveOutStop and moveToStop point to other Stop objects; this class only returns them and has
	 * no setter for either.
	 */
	private Stop moveOutStop;
	private Stop moveToStop;
	/**
	 * An int stop number with a setter; nothing here checks that numbers are unique within a route
	 * control.
	 */
	private int stopNumber;
	/**
	 * java.sql.Time holds a time of day without a date, so arrivalTime and departureTime alone
	 * cannot tell which day the stop was made.
	 */
	private Time arrivalTime;
	private ProofOfVisitHistory proofOfVisitHistory;
	private Time departureTime;
	private ContactPerson contactPerson;
	/**
	 * A raw List returned as the same reference; noOfInvoices is a separate field, and nothing
	 * here keeps it equal to the list's size.
	 */
	private List invoiceHeaders;
	private int noOfInvoices;
	/**
	 * An int code with a setter; no values are checked, so any int is accepted.
	 */
	private int status;
	private RouteStop routeStop;
	/**
	 * travelMinutes and visitMinutes are whole minutes held as ints and are read-only here.
	 */
	private int travelMinutes;
	private int visitMinutes;
	private int noOfNotProcessedPn;
	private int numberOfContainers;
	/**
	 * The money amounts in this class are doubles, so sums of them carry floating point rounding.
	 */
	private double prebilledAmountCOD;
	private double prebilledAmountCharge;
	private String routeListInstructions;
	private Date soilCountStartDate;
	/**
	 * Not initialized here, so it stays null until it is filled; callers that iterate it need a
	 * null check.
	 */
	private List<StopGPSData> stopGPSDataList;
	private int stopType;
	private double totalAmountCOD;
	private double totalAmountCharge;
	private double totalAmountUndeliveredCOD;
	private double totalAmountUndeliveredCharge;
	private double totalMinusAdjustments;
	private double totalPlusAdjustments;
	private double cashCollected;
	/**
	 * deliveryFee is an int, unlike the double amounts around it, so it holds whole units only.
	 */
	private int deliveryFee;
	private int emailStatusCNTUsageRpt;
	/**
	 * Latitude and longitude are kept as strings and must be parsed before any numeric use.
	 */
	private String gpsLatitude;
	private String gpsLongitude;
	private Date inscanStartDate;
	private double lossAndRuinAmnt;
	/**
	 * The bag counts are nine separate ints; none of them is computed from the others here.
	 */
	private int noOfBagsGenerated;
	private int noOfBagsNotProcessed;
	private int noOfBagsProcessed;
	private int noOfBagsReceived;
	private int noOfBagsSorted;
	private int noOfBagsToBeReturned;
	private int noOfBagsToBeReturnedSorted;
	private int noOfBagsToBeReturnedToSort;
	private int noOfBagsToSort;
	/**
	 * The transaction counts are stored values rather than counts taken from a list, so
	 * noOfTotalTransactions need not equal the sum of the others.
	 */
	private int noOfInvoiceLineAdjTransactions;
	private int noOfOrderTransactions;
	private int noOfRejectedTransactions;
	private int noOfTotalTransactions;
	private int noOfTransactionsForApproval;
	private String routeStopCode;
	/**
	 * scrutinyStatus, sortingStatusBag and unloadingStatus are int codes, read-only and unchecked
	 * here.
	 */
	private int scrutinyStatus;
	private int services;
	private int sortingStatusBag;
	private int unloadingStatus;
	/**
	 * The boolean getters keep the field names after is, which gives isHasContact and
	 * isSatisfacSurvey.
	 */
	private boolean hasContact;
	private boolean packingNoteGenerated;
	private String containerNumber;
	private boolean satisfacSurvey;

	public RouteControl getRouteControl() {
		return routeControl;
	}

	/**
	 * Stores the reference only; the route control itself is not updated with this stop.
	 */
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

	public ReasonCode getReasonCode() {
		return reasonCode;
	}

	public Stop getMoveOutStop() {
		return moveOutStop;
	}

	public Stop getMoveToStop() {
		return moveToStop;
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

	public ProofOfVisitHistory getProofOfVisitHistory() {
		return proofOfVisitHistory;
	}

	public Time getDepartureTime() {
		return departureTime;
	}

	public ContactPerson getContactPerson() {
		return contactPerson;
	}

	public List getInvoiceHeaders() {
		return invoiceHeaders;
	}

	public int getNoOfInvoices() {
		return noOfInvoices;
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

	public int getVisitMinutes() {
		return visitMinutes;
	}

	public int getNoOfNotProcessedPn() {
		return noOfNotProcessedPn;
	}

	public int getNumberOfContainers() {
		return numberOfContainers;
	}

	public double getPrebilledAmountCOD() {
		return prebilledAmountCOD;
	}

	public double getPrebilledAmountCharge() {
		return prebilledAmountCharge;
	}

	public String getRouteListInstructions() {
		return routeListInstructions;
	}

	public Date getSoilCountStartDate() {
		return soilCountStartDate;
	}

	public List<StopGPSData> getStopGPSDataList() {
		return stopGPSDataList;
	}

	public int getStopType() {
		return stopType;
	}

	public double getTotalAmountCOD() {
		return totalAmountCOD;
	}

	public double getTotalAmountCharge() {
		return totalAmountCharge;
	}

	public double getTotalAmountUndeliveredCOD() {
		return totalAmountUndeliveredCOD;
	}

	public double getTotalAmountUndeliveredCharge() {
		return totalAmountUndeliveredCharge;
	}

	public double getTotalMinusAdjustments() {
		return totalMinusAdjustments;
	}

	public double getTotalPlusAdjustments() {
		return totalPlusAdjustments;
	}

	public double getCashCollected() {
		return cashCollected;
	}

	public int getDeliveryFee() {
		return deliveryFee;
	}

	public int getEmailStatusCNTUsageRpt() {
		return emailStatusCNTUsageRpt;
	}

	public String getGpsLatitude() {
		return gpsLatitude;
	}

	public String getGpsLongitude() {
		return gpsLongitude;
	}

	public Date getInscanStartDate() {
		return inscanStartDate;
	}

	public double getLossAndRuinAmnt() {
		return lossAndRuinAmnt;
	}

	public int getNoOfBagsGenerated() {
		return noOfBagsGenerated;
	}

	public int getNoOfBagsNotProcessed() {
		return noOfBagsNotProcessed;
	}

	public int getNoOfBagsProcessed() {
		return noOfBagsProcessed;
	}

	public int getNoOfBagsReceived() {
		return noOfBagsReceived;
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

	public String getRouteStopCode() {
		return routeStopCode;
	}

	public int getScrutinyStatus() {
		return scrutinyStatus;
	}

	public int getServices() {
		return services;
	}

	public int getSortingStatusBag() {
		return sortingStatusBag;
	}

	public int getUnloadingStatus() {
		return unloadingStatus;
	}

	public boolean isHasContact() {
		return hasContact;
	}

	public boolean isPackingNoteGenerated() {
		return packingNoteGenerated;
	}

	public String getContainerNumber() {
		return containerNumber;
	}

	public boolean isSatisfacSurvey() {
		return satisfacSurvey;
	}
}
