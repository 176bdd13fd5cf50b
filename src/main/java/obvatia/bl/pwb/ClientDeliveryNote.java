/*
 * Holds one client delivery note. It ties a client and customer to a batch, packing note, route
 * and business units, and records note, box, room, stop and sequence numbers, dates from creation
 * to closing, gross and tare weight, weighing data, tax and address fields. Lines refer back to
 * their note through ClientDeliveryNoteLine rather than through a list on this class. Several
 * fields, such as closingDate, startInscan and invoiceNumbers, have getters but no setters, and
 * the no-argument constructor passes -1 as the id.
 */
package obvatia.bl.pwb;

import obvatia.bl.PersistentObject;
import obvatia.bl.customer.Customer;
import obvatia.bl.delivery.PackingNote;
import obvatia.bl.delivery.Route;
import obvatia.bl.plant.BusinessUnit;
import obvatia.bl.product.WeighingCategory;

import java.sql.Date;
import java.sql.Timestamp;

/** A delivery note of one client's laundry in a residential batch. */
public class ClientDeliveryNote extends PersistentObject {

	private Batch batch;
	private PackingNote packingNote;
	private Customer customer;
	private long noteNumber;
	private int boxNumber;
	private Client client;
	/**
	 * Points to another ClientDeliveryNote, so notes can form a chain; it has no setter and reads
	 * null on a new note.
	 */
	private ClientDeliveryNote correctionClientDelNote;
	private BusinessUnit internalProcessingBU;
	/**
	 * A second Client reference besides client, paired with movedDate; neither has a setter in
	 * this class.
	 */
	private Client movedFromClient;
	private Route route;
	private Date deliveryDate;
	private Date closingDate;
	/**
	 * A boxed Long, unlike the primitive creationUserID, so it reads null rather than 0 when
	 * unset, and unboxing it into a long then throws NullPointerException.
	 */
	private Long closingUserID;
	private Date creationDate;
	/**
	 * Gross and tare weight are separate doubles and the class computes no net weight; for example
	 * 12.5 gross minus 1.5 tare gives 11.0.
	 */
	private double grossWeight;
	private BusinessUnit invoiceBU;
	private int origin;
	private Date originalDeliveryDate;
	private BusinessUnit processBU;
	private long roomNumber;
	/**
	 * A short, so only -32768 to 32767 fit, and passing an int to the setter needs an explicit
	 * (short) cast.
	 */
	private short sequenceNumber;
	private Timestamp startInscan;
	private Timestamp startOutscan;
	private int stopNumber;
	private double tareWeight;
	/**
	 * A boxed Double, so unlike grossWeight and tareWeight it reads null when unset, and unboxing
	 * it then throws NullPointerException.
	 */
	private Double taxAmount;
	private WeighingCategory weighingCategory;
	private String weightSequenceNumber;
	private String city;
	private long creationUserID;
	private String invoiceNumbers;
	private Date movedDate;
	private String name;
	/**
	 * A long here while Client.presortNumber is an int, so copying this value into a client needs
	 * a cast and loses values above Integer.MAX_VALUE.
	 */
	private long presortNumber;
	private String state;
	private String street;
	private Timestamp weighingTimestamp;
	private String zipCode;

	public ClientDeliveryNote() {
		this(-1);
	}

	public ClientDeliveryNote(long id) {
		super(id);
	}

	public Batch getBatch() {
		return batch;
	}

	public void setBatch(Batch batch) {
		this.batch = batch;
	}

	public PackingNote getPackingNote() {
		return packingNote;
	}

	public void setPackingNote(PackingNote packingNote) {
		this.packingNote = packingNote;
	}

	public Customer getCustomer() {
		return customer;
	}

	public void setCustomer(Customer customer) {
		this.customer = customer;
	}

	public long getNoteNumber() {
		return noteNumber;
	}

	public void setNoteNumber(long noteNumber) {
		this.noteNumber = noteNumber;
	}

	public int getBoxNumber() {
		return boxNumber;
	}

	public void setBoxNumber(int boxNumber) {
		this.boxNumber = boxNumber;
	}

	public Client getClient() {
		return client;
	}

	public void setClient(Client client) {
		this.client = client;
	}

	public ClientDeliveryNote getCorrectionClientDelNote() {
		return correctionClientDelNote;
	}

	public BusinessUnit getInternalProcessingBU() {
		return internalProcessingBU;
	}

	public Client getMovedFromClient() {
		return movedFromClient;
	}

	public Route getRoute() {
		return route;
	}

	public Date getDeliveryDate() {
		return deliveryDate;
	}

	public void setDeliveryDate(Date deliveryDate) {
		this.deliveryDate = deliveryDate;
	}

	public Date getClosingDate() {
		return closingDate;
	}

	public Long getClosingUserID() {
		return closingUserID;
	}

	public Date getCreationDate() {
		return creationDate;
	}

	public void setCreationDate(Date creationDate) {
		this.creationDate = creationDate;
	}

	public double getGrossWeight() {
		return grossWeight;
	}

	public void setGrossWeight(double grossWeight) {
		this.grossWeight = grossWeight;
	}

	public BusinessUnit getInvoiceBU() {
		return invoiceBU;
	}

	public int getOrigin() {
		return origin;
	}

	public void setOrigin(int origin) {
		this.origin = origin;
	}

	public Date getOriginalDeliveryDate() {
		return originalDeliveryDate;
	}

	public BusinessUnit getProcessBU() {
		return processBU;
	}

	public long getRoomNumber() {
		return roomNumber;
	}

	public void setRoomNumber(long roomNumber) {
		this.roomNumber = roomNumber;
	}

	public short getSequenceNumber() {
		return sequenceNumber;
	}

	public void setSequenceNumber(short sequenceNumber) {
		this.sequenceNumber = sequenceNumber;
	}

	public Timestamp getStartInscan() {
		return startInscan;
	}

	public Timestamp getStartOutscan() {
		return startOutscan;
	}

	public int getStopNumber() {
		return stopNumber;
	}

	public double getTareWeight() {
		return tareWeight;
	}

	public void setTareWeight(double tareWeight) {
		this.tareWeight = tareWeight;
	}

	public Double getTaxAmount() {
		return taxAmount;
	}

	public WeighingCategory getWeighingCategory() {
		return weighingCategory;
	}

	public void setWeighingCategory(WeighingCategory weighingCategory) {
		this.weighingCategory = weighingCategory;
	}

	public String getWeightSequenceNumber() {
		return weightSequenceNumber;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public long getCreationUserID() {
		return creationUserID;
	}

	public String getInvoiceNumbers() {
		return invoiceNumbers;
	}

	public Date getMovedDate() {
		return movedDate;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public long getPresortNumber() {
		return presortNumber;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getStreet() {
		return street;
	}

	public void setStreet(String street) {
		this.street = street;
	}

	public Timestamp getWeighingTimestamp() {
		return weighingTimestamp;
	}

	public String getZipCode() {
		return zipCode;
	}

	public void setZipCode(String zipCode) {
		this.zipCode = zipCode;
	}
}
