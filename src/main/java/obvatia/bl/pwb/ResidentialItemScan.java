/*
 * Records one scan of a unique residential item: the item and its product, size and finishing
 * method; the client, customer, department room and business unit; the batch, batch number,
 * delivery note line and number; the route, status and stay; and when, where and by whom it was
 * scanned. Almost every field has a plain getter and setter, but the rag reason code and the flag
 * list can only be read. No method checks that the references agree, so a caller that sets the
 * item must also set the matching client, product and other links itself.
 */
package obvatia.bl.pwb;

import obvatia.bl.PersistentObject;
import obvatia.bl.customer.Customer;
import obvatia.bl.delivery.Route;
import obvatia.bl.delivery.Status;
import obvatia.bl.garment.ReasonCode;
import obvatia.bl.garment.Stay;
import obvatia.bl.plant.BusinessUnit;
import obvatia.bl.product.FinishingMethod;
import obvatia.bl.product.Product;
import obvatia.bl.product.SizeDefinition;
import obvatia.bl.scan.TransactionType;

import java.sql.Timestamp;
import java.util.List;

/** A scan of a unique residential item. */
public class ResidentialItemScan extends PersistentObject {

	private ClientDeliveryNoteLine clientDeliveryNoteLine;
	private FinishingMethod finishingMethod;
	private Product product;
	private SizeDefinition sizeDefinition;
	private TransactionType transactionType;
	/**
	 * Has only a getter, so the reason code is filled outside the methods shown, and it stays null
	 * by default.
	 */
	private ReasonCode ragReasonCode;
	private Route route;
	private Status status;
	private Stay stay;
	/**
	 * Raw List with no element type and no setter, returned as stored; callers must cast each
	 * element and be ready for null.
	 */
	private List allFlags;
	/**
	 * A boxed Long, so a scan with no batch number can hold null here, unlike the primitive number
	 * fields, which read 0. The Batch reference is a separate field, and setBatchNumber and
	 * setBatch do not update each other.
	 */
	private Long batchNumber;
	private BusinessUnit businessUnit;
	private Client client;
	/**
	 * Also a boxed Long, kept apart from clientDeliveryNoteLine; setting the line does not fill
	 * this number, nor does setting the number fill the line.
	 */
	private Long clientDeliveryNoteNumber;
	private Customer customer;
	private DepartmentRoom departmentRoom;
	/**
	 * Kept separately from uniqueResidentialItem; setUniqueResidentialItem does not fill it, so a
	 * caller must set both to keep them consistent.
	 */
	private String primaryID;
	private String scanStation;
	/**
	 * The moment of the scan. The dayNo, week and year fields below are not derived from it here,
	 * so a caller setting the timestamp must set them to match.
	 */
	private Timestamp scanTimestamp;
	/**
	 * dayNo, week and year are primitive ints, so an unset value reads as 0, never null.
	 */
	private int dayNo;
	/**
	 * Primitive long, so a scan with no employee reads 0.
	 */
	private long employeeNumber;
	private int week;
	private int year;
	private Batch batch;
	/**
	 * Setting the item does not copy its client, status, stay or primary id into this scan; those
	 * fields are set on their own.
	 */
	private UniqueResidentialItem uniqueResidentialItem;

	public ClientDeliveryNoteLine getClientDeliveryNoteLine() {
		return clientDeliveryNoteLine;
	}

	public void setClientDeliveryNoteLine(ClientDeliveryNoteLine clientDeliveryNoteLine) {
		this.clientDeliveryNoteLine = clientDeliveryNoteLine;
	}

	public FinishingMethod getFinishingMethod() {
		return finishingMethod;
	}

	public void setFinishingMethod(FinishingMethod finishingMethod) {
		this.finishingMethod = finishingMethod;
	}

	public Product getProduct() {
		return product;
	}

	public void setProduct(Product product) {
		this.product = product;
	}

	public SizeDefinition getSizeDefinition() {
		return sizeDefinition;
	}

	public void setSizeDefinition(SizeDefinition sizeDefinition) {
		this.sizeDefinition = sizeDefinition;
	}

	public TransactionType getTransactionType() {
		return transactionType;
	}

	public void setTransactionType(TransactionType transactionType) {
		this.transactionType = transactionType;
	}

	public ReasonCode getRagReasonCode() {
		return ragReasonCode;
	}

	public Route getRoute() {
		return route;
	}

	public void setRoute(Route route) {
		this.route = route;
	}

	public Status getStatus() {
		return status;
	}

	public void setStatus(Status status) {
		this.status = status;
	}

	public Stay getStay() {
		return stay;
	}

	public void setStay(Stay stay) {
		this.stay = stay;
	}

	public List getAllFlags() {
		return allFlags;
	}

	public Long getBatchNumber() {
		return batchNumber;
	}

	public void setBatchNumber(Long batchNumber) {
		this.batchNumber = batchNumber;
	}

	public BusinessUnit getBusinessUnit() {
		return businessUnit;
	}

	public void setBusinessUnit(BusinessUnit businessUnit) {
		this.businessUnit = businessUnit;
	}

	public Client getClient() {
		return client;
	}

	public void setClient(Client client) {
		this.client = client;
	}

	public Long getClientDeliveryNoteNumber() {
		return clientDeliveryNoteNumber;
	}

	public void setClientDeliveryNoteNumber(Long clientDeliveryNoteNumber) {
		this.clientDeliveryNoteNumber = clientDeliveryNoteNumber;
	}

	public Customer getCustomer() {
		return customer;
	}

	public void setCustomer(Customer customer) {
		this.customer = customer;
	}

	public DepartmentRoom getDepartmentRoom() {
		return departmentRoom;
	}

	public void setDepartmentRoom(DepartmentRoom departmentRoom) {
		this.departmentRoom = departmentRoom;
	}

	public String getPrimaryID() {
		return primaryID;
	}

	public void setPrimaryID(String primaryID) {
		this.primaryID = primaryID;
	}

	public String getScanStation() {
		return scanStation;
	}

	public void setScanStation(String scanStation) {
		this.scanStation = scanStation;
	}

	public Timestamp getScanTimestamp() {
		return scanTimestamp;
	}

	public void setScanTimestamp(Timestamp scanTimestamp) {
		this.scanTimestamp = scanTimestamp;
	}

	public int getDayNo() {
		return dayNo;
	}

	public void setDayNo(int dayNo) {
		this.dayNo = dayNo;
	}

	public long getEmployeeNumber() {
		return employeeNumber;
	}

	public void setEmployeeNumber(long employeeNumber) {
		this.employeeNumber = employeeNumber;
	}

	public int getWeek() {
		return week;
	}

	public void setWeek(int week) {
		this.week = week;
	}

	public int getYear() {
		return year;
	}

	public void setYear(int year) {
		this.year = year;
	}

	public Batch getBatch() {
		return batch;
	}

	public void setBatch(Batch batch) {
		this.batch = batch;
	}

	public UniqueResidentialItem getUniqueResidentialItem() {
		return uniqueResidentialItem;
	}

	public void setUniqueResidentialItem(UniqueResidentialItem uniqueResidentialItem) {
		this.uniqueResidentialItem = uniqueResidentialItem;
	}
}
