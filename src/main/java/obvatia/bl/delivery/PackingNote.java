/*
 * Holds the state of one packing note as plain fields behind getters and setters, with no logic
 * beyond returning and replacing values. It links the note to its customer, distribution and
 * delivery points, route, stop, departments and business units, and keeps its lines and weighed
 * containers as lists. PackingNoteVO.extractVO reads its ID, number, origin, status, department,
 * bulk note ID, customer and route to build a print value object. PackingNoteLine and
 * PackingNoteBox point back to a note by reference, and PackingNoteContainer points back by ID.
 */
package obvatia.bl.delivery;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.Workstation;
import obvatia.bl.billing.InvoiceHeader;
import obvatia.bl.billing.RouteControl;
import obvatia.bl.billing.Stop;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.DeliveryPoint;
import obvatia.bl.customer.Department;
import obvatia.bl.customer.DistributionPoint;
import obvatia.bl.customer.TransportArticle;
import obvatia.bl.plant.BusinessUnit;
import obvatia.bl.plant.Employee;
import obvatia.bl.plant.PlantDepartment;

import java.sql.Date;
import java.sql.Timestamp;
import java.util.List;

/** A packing or delivery note: what is packed and delivered to a customer's distribution point on a route. */
public class PackingNote extends PersistentObject {

	/**
	 * extractVO reads the customer's ID, print flags and language from here; a null customer
	 * leaves those value-object fields at 0, false or null.
	 */
	private Customer customer;
	private DistributionPoint distributionPoint;
	/**
	 * Defaults to 0 and is copied unchanged into the value object by extractVO.
	 */
	private int origin;
	/**
	 * extractVO reads status.getCode() into its statusCode and checks for null, so a note without
	 * a status gives a null code.
	 */
	private Status status;
	/**
	 * Read by both getNoteNumber and getNumber, so setNoteNumber changes what both return; after
	 * setNoteNumber(4711), each returns 4711.
	 */
	private long noteNumber;
	/**
	 * extractVO takes three put-up report settings from this Route; while it is null, those
	 * value-object fields stay 0 and false.
	 */
	private Route route;
	private DeliveryPoint deliveryPoint;
	/**
	 * A null department becomes departmentID -1 in PackingNoteVO instead of a department's ID.
	 */
	private Department department;
	/**
	 * A raw List, so elements come back as Object and need a cast; the getter returns the field
	 * itself, so changes a caller makes to that list show in this note, and
	 * PackingNoteLine.setPackingNote does not add lines to it.
	 */
	private List allPackingNoteLines;
	private Date deliveryDate;
	private Stop stop;
	private long consignmentNoteID;
	private RouteControl routeControl;
	/**
	 * Stored and returned as the same List reference with no copy, so a caller that later edits
	 * the list it passed to setAllPNContainers also edits this note's containers.
	 */
	private List<PackingNoteContainer> allPNContainers;
	private boolean linkedNote;
	/**
	 * Copied into PackingNoteVO by extractVO; this class offers a getter only.
	 */
	private long bulkPackingNoteID;
	private String parcelTraceCode;
	private String referenceNumber;
	private Workstation inProcessAtWorkStation;
	private PlantDepartment plantDepartment;
	/**
	 * Set directly through setNoOfInvoiceHeaderIds; this class does not count invoice headers to
	 * derive it.
	 */
	private int noOfInvoiceHeaderIds;
	private Timestamp creationTimestamp;
	private BusinessUnit invoiceBU;
	private int stopNumber;
	private boolean emailMayBeSent;
	private Employee employee;
	private InvoiceHeader invoiceHeaderShortCut;
	private long numberOfColli;
	private Date productionDate;
	private TransportArticle transportArticle;
	private boolean hasLinesWithPutUp;
	private boolean printConsignmentNote;
	private boolean showOnInvoiceAppendix;
	private long bulkPackingNoteNumber;
	private long consignmentNoteNr;
	/**
	 * A byte, so it holds values from -128 to 127.
	 */
	private byte dayNumber;
	private Timestamp deadline;
	private int emailStatus;
	private Status invoiceStatus;
	private String pnRemark;
	private BusinessUnit processBU;
	private double totalAmount;
	private int week;
	private boolean cleanroomBatch;
	private boolean shouldRestoreDeliveryVariations;
	/**
	 * Stored exactly as given to the setter; no line or container weight is summed here.
	 */
	private double totalCalculatedWeight;

	/**
	 * Chains to PackingNote(long) with -1, so the no-argument form and new PackingNote(-1) pass
	 * the same ID to PersistentObject.
	 */
	public PackingNote() {
		this(-1);
	}

	/**
	 * Hands the ID to PersistentObject; each field here keeps its Java default (null, 0 or false)
	 * until it is assigned.
	 */
	public PackingNote(long id) {
		super(id);
	}

	public Customer getCustomer() {
		return customer;
	}

	public void setCustomer(Customer customer) {
		this.customer = customer;
	}

	public DistributionPoint getDistributionPoint() {
		return distributionPoint;
	}

	public void setDistributionPoint(DistributionPoint distributionPoint) {
		this.distributionPoint = distributionPoint;
	}

	public int getOrigin() {
		return origin;
	}

	public void setOrigin(int origin) {
		this.origin = origin;
	}

	public Status getStatus() {
		return status;
	}

	public void setStatus(Status status) {
		this.status = status;
	}

	public long getNoteNumber() {
		return noteNumber;
	}

	public void setNoteNumber(long noteNumber) {
		this.noteNumber = noteNumber;
	}

	/** The packing note's number: its note number. */
	public long getNumber() {
		return noteNumber;
	}

	public Route getRoute() {
		return route;
	}

	public void setRoute(Route route) {
		this.route = route;
	}

	public DeliveryPoint getDeliveryPoint() {
		return deliveryPoint;
	}

	public void setDeliveryPoint(DeliveryPoint deliveryPoint) {
		this.deliveryPoint = deliveryPoint;
	}

	public Department getDepartment() {
		return department;
	}

	public void setDepartment(Department department) {
		this.department = department;
	}

	public List getAllPackingNoteLines() {
		return allPackingNoteLines;
	}

	public Date getDeliveryDate() {
		return deliveryDate;
	}

	public void setDeliveryDate(Date deliveryDate) {
		this.deliveryDate = deliveryDate;
	}

	public Stop getStop() {
		return stop;
	}

	public void setStop(Stop stop) {
		this.stop = stop;
	}

	public long getConsignmentNoteID() {
		return consignmentNoteID;
	}

	public RouteControl getRouteControl() {
		return routeControl;
	}

	public void setRouteControl(RouteControl routeControl) {
		this.routeControl = routeControl;
	}

	public List<PackingNoteContainer> getAllPNContainers() {
		return allPNContainers;
	}

	public void setAllPNContainers(List<PackingNoteContainer> allPNContainers) {
		this.allPNContainers = allPNContainers;
	}

	public boolean isLinkedNote() {
		return linkedNote;
	}

	public long getBulkPackingNoteID() {
		return bulkPackingNoteID;
	}

	public String getParcelTraceCode() {
		return parcelTraceCode;
	}

	public void setParcelTraceCode(String parcelTraceCode) {
		this.parcelTraceCode = parcelTraceCode;
	}

	public String getReferenceNumber() {
		return referenceNumber;
	}

	public void setReferenceNumber(String referenceNumber) {
		this.referenceNumber = referenceNumber;
	}

	public Workstation getInProcessAtWorkStation() {
		return inProcessAtWorkStation;
	}

	public PlantDepartment getPlantDepartment() {
		return plantDepartment;
	}

	public void setPlantDepartment(PlantDepartment plantDepartment) {
		this.plantDepartment = plantDepartment;
	}

	public int getNoOfInvoiceHeaderIds() {
		return noOfInvoiceHeaderIds;
	}

	public void setNoOfInvoiceHeaderIds(int noOfInvoiceHeaderIds) {
		this.noOfInvoiceHeaderIds = noOfInvoiceHeaderIds;
	}

	public Timestamp getCreationTimestamp() {
		return creationTimestamp;
	}

	public BusinessUnit getInvoiceBU() {
		return invoiceBU;
	}

	public void setInvoiceBU(BusinessUnit invoiceBU) {
		this.invoiceBU = invoiceBU;
	}

	public int getStopNumber() {
		return stopNumber;
	}

	public void setStopNumber(int stopNumber) {
		this.stopNumber = stopNumber;
	}

	public boolean isEmailMayBeSent() {
		return emailMayBeSent;
	}

	public void setEmailMayBeSent(boolean emailMayBeSent) {
		this.emailMayBeSent = emailMayBeSent;
	}

	public Employee getEmployee() {
		return employee;
	}

	public InvoiceHeader getInvoiceHeaderShortCut() {
		return invoiceHeaderShortCut;
	}

	public void setInvoiceHeaderShortCut(InvoiceHeader invoiceHeaderShortCut) {
		this.invoiceHeaderShortCut = invoiceHeaderShortCut;
	}

	public long getNumberOfColli() {
		return numberOfColli;
	}

	public void setNumberOfColli(long numberOfColli) {
		this.numberOfColli = numberOfColli;
	}

	public Date getProductionDate() {
		return productionDate;
	}

	public TransportArticle getTransportArticle() {
		return transportArticle;
	}

	public boolean isHasLinesWithPutUp() {
		return hasLinesWithPutUp;
	}

	public void setHasLinesWithPutUp(boolean hasLinesWithPutUp) {
		this.hasLinesWithPutUp = hasLinesWithPutUp;
	}

	public void setPrintConsignmentNote(boolean printConsignmentNote) {
		this.printConsignmentNote = printConsignmentNote;
	}

	public boolean isShowOnInvoiceAppendix() {
		return showOnInvoiceAppendix;
	}

	public void setShowOnInvoiceAppendix(boolean showOnInvoiceAppendix) {
		this.showOnInvoiceAppendix = showOnInvoiceAppendix;
	}

	public long getBulkPackingNoteNumber() {
		return bulkPackingNoteNumber;
	}

	public long getConsignmentNoteNr() {
		return consignmentNoteNr;
	}

	public byte getDayNumber() {
		return dayNumber;
	}

	public void setDayNumber(byte dayNumber) {
		this.dayNumber = dayNumber;
	}

	public Timestamp getDeadline() {
		return deadline;
	}

	public int getEmailStatus() {
		return emailStatus;
	}

	public Status getInvoiceStatus() {
		return invoiceStatus;
	}

	public String getPnRemark() {
		return pnRemark;
	}

	public void setPnRemark(String pnRemark) {
		this.pnRemark = pnRemark;
	}

	public BusinessUnit getProcessBU() {
		return processBU;
	}

	public void setProcessBU(BusinessUnit processBU) {
		this.processBU = processBU;
	}

	public double getTotalAmount() {
		return totalAmount;
	}

	public int getWeek() {
		return week;
	}

	public boolean isCleanroomBatch() {
		return cleanroomBatch;
	}

	public void setShouldRestoreDeliveryVariations(boolean shouldRestoreDeliveryVariations) {
		this.shouldRestoreDeliveryVariations = shouldRestoreDeliveryVariations;
	}

	public double getTotalCalculatedWeight() {
		return totalCalculatedWeight;
	}

	public void setTotalCalculatedWeight(double totalCalculatedWeight) {
		this.totalCalculatedWeight = totalCalculatedWeight;
	}
}
