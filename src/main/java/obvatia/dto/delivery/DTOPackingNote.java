/*
 * Flattens one packing note into plain fields for a table row: codes, descriptions, numbers, dates
 * and flags taken from its customer, department, distribution and delivery points, route, business
 * units and transport article, alongside a few ReasonCode, Status and List fields.
 * DTOPackingNoteAssembler.createDTOPackingNote fills every settable field except parkedByEmployee
 * from a PackingNote; the remaining fields have getters only. The ID, system user ID and timestamp
 * are inherited from PersistentObject.
 */
package obvatia.dto.delivery;

import obvatia.bl.PersistentObject;
import obvatia.bl.delivery.Status;
import obvatia.bl.garment.ReasonCode;

import java.sql.Date;
import java.sql.Timestamp;
import java.util.List;

/** One row of the packing and delivery notes tables: a packing note flattened to numbers and texts. */
public class DTOPackingNote extends PersistentObject {

	/**
	 * An int copied straight from PackingNote.getOrigin by the assembler; this class defines no
	 * constants for its values.
	 */
	private int origin;
	/**
	 * Set only when the note has a status; a note without a status leaves both statusCode and
	 * statusDescription null.
	 */
	private String statusCode;
	/**
	 * Copied from the note's customer together with customerNumber and customerName. With no
	 * customer, all three keep their defaults: 0 for the two longs and null for the name.
	 */
	private long customerID;
	/**
	 * The note's own number; correctedNoteNumber and salesNoteNumber are separate longs that have
	 * getters only.
	 */
	private long noteNumber;
	/**
	 * A raw List with no declared element type, so readers must cast its elements; the assembler
	 * stores whatever PackingNote.getAllPNContainers returns.
	 */
	private List allPNContainers;
	private long customerNumber;
	/**
	 * Taken from the employee's name only when the note has an employee; parkedByEmployee is a
	 * separate text that the assembler never sets.
	 */
	private String employeeName;
	/**
	 * Unlike most fields here, the correction and free-of-charge reasons are kept as ReasonCode
	 * objects rather than flattened to text, and both have getters only.
	 */
	private ReasonCode correctionReasonCode;
	private String parkedByEmployee;
	private long correctedNoteNumber;
	private String customerName;
	private ReasonCode freeOfChargeReasonCode;
	private int invoiceStatus;
	private String referenceNumber;
	/**
	 * Taken from the route's number when the note has a route, otherwise left at 0.
	 */
	private int routeNumber;
	/**
	 * The flag is copied from the note, while cleanroomBatchNumberList has no setter and stays
	 * null on rows built by the assembler.
	 */
	private boolean cleanroomBatch;
	private List<String> cleanroomBatchNumberList;
	/**
	 * Status objects are used here and for proofOfDeliveryEmailStatus, whereas emailStatus further
	 * down is a plain int.
	 */
	private Status consNoteEmailStatus;
	private long consignmentNoteNr;
	/**
	 * A Timestamp that keeps the time of day, whereas deliveryDate and productionDate are
	 * java.sql.Date values; the assembler copies all three unchanged from the note.
	 */
	private Timestamp deadline;
	private Date deliveryDate;
	/**
	 * The code and description are taken from the delivery point together; with no delivery point
	 * both stay null.
	 */
	private String deliveryPointCode;
	private String deliveryPointDescription;
	private String departmentDescription;
	/**
	 * Set together with departmentDescription from the department. distributionPointNumber, below,
	 * comes from the distribution point's getDistributionPointNumber rather than from its ID.
	 */
	private long departmentNumber;
	private String distributionPointDescription;
	private long distributionPointNumber;
	private long maxInvoiceNumber;
	private String remark;
	private long salesNoteNumber;
	/**
	 * Copied from the note itself rather than from a Stop object, so it is filled even when the
	 * note has no route.
	 */
	private int stopNumber;
	private long weighingTicketNumber;
	private boolean emailMayBeSent;
	private boolean internalProofOfDelivery;
	private boolean linkedNote;
	private boolean proofOfDelivery;
	/**
	 * Creation user and creation timestamp are kept apart from the system user ID and timestamp
	 * inherited from PersistentObject; the assembler copies only creationTimestamp.
	 */
	private long creationSystemUserID;
	private Timestamp creationTimestamp;
	/**
	 * A byte, so it can hold -128 to 127; it is copied as is from PackingNote.getDayNumber.
	 */
	private byte dayNumber;
	private int emailStatus;
	private Date endDateForUse;
	private int finishedPacking;
	/**
	 * The internal processing business unit code and description have getters only, unlike
	 * processBUCode and processBUDescription, which the assembler fills from the process business
	 * unit.
	 */
	private String internalProcessingBUCode;
	private String internalProcessingBUDescription;
	/**
	 * Only the description of the invoice business unit is kept; there is no code field for it.
	 */
	private String invoiceBUDescription;
	/**
	 * A count copied from the note, not a list of IDs.
	 */
	private int noOfInvoiceHeaderIds;
	/**
	 * A long here, while DTODeliveryScansForGarmentDeliveryNotes keeps its colli count as an int.
	 */
	private long numberOfColli;
	/**
	 * A short, so its range is -32768 to 32767; it has a getter only.
	 */
	private short occupancy;
	private Date originalDate;
	private String parcelTraceCode;
	private String plantDepartmentCode;
	private String pnRemark;
	/**
	 * A byte taken from the customer, so it stays 0 when the note has no customer.
	 */
	private byte printLoadOptimizerDocument;
	private String processBUCode;
	private String processBUDescription;
	private long processedBySystemUserID;
	private Timestamp processedTimestamp;
	private Date productionDate;
	private Status proofOfDeliveryEmailStatus;
	/**
	 * The external and internal proof-of-delivery IDs are separate longs, each 0 on a new
	 * instance.
	 */
	private long proofOfDeliveryExternalId;
	private long proofOfDeliveryInternalId;
	private Date returnDateLoan;
	/**
	 * The only boxed numeric field. It stays null when the note has no route control, so a reader
	 * can tell that case apart from an ID of 0. Unboxing it into a long without a null check
	 * throws a NullPointerException.
	 */
	private Long routeControlId;
	/**
	 * The status text in the language passed to the assembler, or null when the status has no
	 * description in that language.
	 */
	private String statusDescription;
	/**
	 * A double, so amounts carry binary floating-point rounding; it has a getter only.
	 */
	private double totalAmountExcludingVat;
	private String transportArticleCode;
	/**
	 * Like statusDescription, this is looked up in the requested language and is null when no
	 * description matches, while the code comes from the article itself.
	 */
	private String transportArticleDesc;
	private Timestamp truckLoadTimestamp;
	private long truckLoadedBy;
	private Date weighingTicketDate;
	private boolean cleanReturn;
	private boolean customerPNWithProcessedLinkedNotes;
	/**
	 * Separate from emailMayBeSent, which the assembler copies from the note; this flag has a
	 * getter only.
	 */
	private boolean emailMayBeSentDepartmet;
	private boolean omdExportStatus;
	private boolean residentialCorrection;
	private boolean showOnInvoiceAppendix;
	/**
	 * signatureRequired and signed are independent flags; this class keeps no link between them.
	 */
	private boolean signatureRequired;
	private boolean signed;
	private boolean straightEvenReturn;

	public int getOrigin() {
		return origin;
	}

	public void setOrigin(int origin) {
		this.origin = origin;
	}

	public String getStatusCode() {
		return statusCode;
	}

	public void setStatusCode(String statusCode) {
		this.statusCode = statusCode;
	}

	public long getCustomerID() {
		return customerID;
	}

	public void setCustomerID(long customerID) {
		this.customerID = customerID;
	}

	public long getNoteNumber() {
		return noteNumber;
	}

	public void setNoteNumber(long noteNumber) {
		this.noteNumber = noteNumber;
	}

	/**
	 * Returns the stored list reference itself, so changes made through it show up in this row.
	 */
	public List getAllPNContainers() {
		return allPNContainers;
	}

	public void setAllPNContainers(List allPNContainers) {
		this.allPNContainers = allPNContainers;
	}

	public long getCustomerNumber() {
		return customerNumber;
	}

	public void setCustomerNumber(long customerNumber) {
		this.customerNumber = customerNumber;
	}

	public String getEmployeeName() {
		return employeeName;
	}

	public void setEmployeeName(String employeeName) {
		this.employeeName = employeeName;
	}

	public ReasonCode getCorrectionReasonCode() {
		return correctionReasonCode;
	}

	public String getParkedByEmployee() {
		return parkedByEmployee;
	}

	public void setParkedByEmployee(String parkedByEmployee) {
		this.parkedByEmployee = parkedByEmployee;
	}

	public long getCorrectedNoteNumber() {
		return correctedNoteNumber;
	}

	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public ReasonCode getFreeOfChargeReasonCode() {
		return freeOfChargeReasonCode;
	}

	public int getInvoiceStatus() {
		return invoiceStatus;
	}

	public String getReferenceNumber() {
		return referenceNumber;
	}

	public void setReferenceNumber(String referenceNumber) {
		this.referenceNumber = referenceNumber;
	}

	public int getRouteNumber() {
		return routeNumber;
	}

	public void setRouteNumber(int routeNumber) {
		this.routeNumber = routeNumber;
	}

	public boolean isCleanroomBatch() {
		return cleanroomBatch;
	}

	public void setCleanroomBatch(boolean cleanroomBatch) {
		this.cleanroomBatch = cleanroomBatch;
	}

	/**
	 * Returns the stored list itself, which is null when it was never set.
	 */
	public List<String> getCleanroomBatchNumberList() {
		return cleanroomBatchNumberList;
	}

	public Status getConsNoteEmailStatus() {
		return consNoteEmailStatus;
	}

	public long getConsignmentNoteNr() {
		return consignmentNoteNr;
	}

	public void setConsignmentNoteNr(long consignmentNoteNr) {
		this.consignmentNoteNr = consignmentNoteNr;
	}

	public Timestamp getDeadline() {
		return deadline;
	}

	public void setDeadline(Timestamp deadline) {
		this.deadline = deadline;
	}

	public Date getDeliveryDate() {
		return deliveryDate;
	}

	public void setDeliveryDate(Date deliveryDate) {
		this.deliveryDate = deliveryDate;
	}

	public String getDeliveryPointCode() {
		return deliveryPointCode;
	}

	public void setDeliveryPointCode(String deliveryPointCode) {
		this.deliveryPointCode = deliveryPointCode;
	}

	public String getDeliveryPointDescription() {
		return deliveryPointDescription;
	}

	public void setDeliveryPointDescription(String deliveryPointDescription) {
		this.deliveryPointDescription = deliveryPointDescription;
	}

	public String getDepartmentDescription() {
		return departmentDescription;
	}

	public void setDepartmentDescription(String departmentDescription) {
		this.departmentDescription = departmentDescription;
	}

	public long getDepartmentNumber() {
		return departmentNumber;
	}

	public void setDepartmentNumber(long departmentNumber) {
		this.departmentNumber = departmentNumber;
	}

	public String getDistributionPointDescription() {
		return distributionPointDescription;
	}

	public void setDistributionPointDescription(String distributionPointDescription) {
		this.distributionPointDescription = distributionPointDescription;
	}

	public long getDistributionPointNumber() {
		return distributionPointNumber;
	}

	public void setDistributionPointNumber(long distributionPointNumber) {
		this.distributionPointNumber = distributionPointNumber;
	}

	public long getMaxInvoiceNumber() {
		return maxInvoiceNumber;
	}

	public String getRemark() {
		return remark;
	}

	public long getSalesNoteNumber() {
		return salesNoteNumber;
	}

	public int getStopNumber() {
		return stopNumber;
	}

	public void setStopNumber(int stopNumber) {
		this.stopNumber = stopNumber;
	}

	public long getWeighingTicketNumber() {
		return weighingTicketNumber;
	}

	public boolean isEmailMayBeSent() {
		return emailMayBeSent;
	}

	public void setEmailMayBeSent(boolean emailMayBeSent) {
		this.emailMayBeSent = emailMayBeSent;
	}

	public boolean isInternalProofOfDelivery() {
		return internalProofOfDelivery;
	}

	public boolean isLinkedNote() {
		return linkedNote;
	}

	public void setLinkedNote(boolean linkedNote) {
		this.linkedNote = linkedNote;
	}

	public boolean isProofOfDelivery() {
		return proofOfDelivery;
	}

	public long getCreationSystemUserID() {
		return creationSystemUserID;
	}

	public Timestamp getCreationTimestamp() {
		return creationTimestamp;
	}

	public void setCreationTimestamp(Timestamp creationTimestamp) {
		this.creationTimestamp = creationTimestamp;
	}

	public byte getDayNumber() {
		return dayNumber;
	}

	public void setDayNumber(byte dayNumber) {
		this.dayNumber = dayNumber;
	}

	public int getEmailStatus() {
		return emailStatus;
	}

	public void setEmailStatus(int emailStatus) {
		this.emailStatus = emailStatus;
	}

	public Date getEndDateForUse() {
		return endDateForUse;
	}

	public int getFinishedPacking() {
		return finishedPacking;
	}

	public String getInternalProcessingBUCode() {
		return internalProcessingBUCode;
	}

	public String getInternalProcessingBUDescription() {
		return internalProcessingBUDescription;
	}

	public String getInvoiceBUDescription() {
		return invoiceBUDescription;
	}

	public void setInvoiceBUDescription(String invoiceBUDescription) {
		this.invoiceBUDescription = invoiceBUDescription;
	}

	public int getNoOfInvoiceHeaderIds() {
		return noOfInvoiceHeaderIds;
	}

	public void setNoOfInvoiceHeaderIds(int noOfInvoiceHeaderIds) {
		this.noOfInvoiceHeaderIds = noOfInvoiceHeaderIds;
	}

	public long getNumberOfColli() {
		return numberOfColli;
	}

	public void setNumberOfColli(long numberOfColli) {
		this.numberOfColli = numberOfColli;
	}

	public short getOccupancy() {
		return occupancy;
	}

	public Date getOriginalDate() {
		return originalDate;
	}

	public String getParcelTraceCode() {
		return parcelTraceCode;
	}

	public void setParcelTraceCode(String parcelTraceCode) {
		this.parcelTraceCode = parcelTraceCode;
	}

	public String getPlantDepartmentCode() {
		return plantDepartmentCode;
	}

	public void setPlantDepartmentCode(String plantDepartmentCode) {
		this.plantDepartmentCode = plantDepartmentCode;
	}

	public String getPnRemark() {
		return pnRemark;
	}

	public void setPnRemark(String pnRemark) {
		this.pnRemark = pnRemark;
	}

	public byte getPrintLoadOptimizerDocument() {
		return printLoadOptimizerDocument;
	}

	public void setPrintLoadOptimizerDocument(byte printLoadOptimizerDocument) {
		this.printLoadOptimizerDocument = printLoadOptimizerDocument;
	}

	public String getProcessBUCode() {
		return processBUCode;
	}

	public void setProcessBUCode(String processBUCode) {
		this.processBUCode = processBUCode;
	}

	public String getProcessBUDescription() {
		return processBUDescription;
	}

	public void setProcessBUDescription(String processBUDescription) {
		this.processBUDescription = processBUDescription;
	}

	public long getProcessedBySystemUserID() {
		return processedBySystemUserID;
	}

	public Timestamp getProcessedTimestamp() {
		return processedTimestamp;
	}

	public Date getProductionDate() {
		return productionDate;
	}

	public void setProductionDate(Date productionDate) {
		this.productionDate = productionDate;
	}

	public Status getProofOfDeliveryEmailStatus() {
		return proofOfDeliveryEmailStatus;
	}

	public long getProofOfDeliveryExternalId() {
		return proofOfDeliveryExternalId;
	}

	public long getProofOfDeliveryInternalId() {
		return proofOfDeliveryInternalId;
	}

	public Date getReturnDateLoan() {
		return returnDateLoan;
	}

	/**
	 * Returns null rather than 0 when no route control was set.
	 */
	public Long getRouteControlId() {
		return routeControlId;
	}

	public void setRouteControlId(Long routeControlId) {
		this.routeControlId = routeControlId;
	}

	public String getStatusDescription() {
		return statusDescription;
	}

	public void setStatusDescription(String statusDescription) {
		this.statusDescription = statusDescription;
	}

	public double getTotalAmountExcludingVat() {
		return totalAmountExcludingVat;
	}

	public String getTransportArticleCode() {
		return transportArticleCode;
	}

	public void setTransportArticleCode(String transportArticleCode) {
		this.transportArticleCode = transportArticleCode;
	}

	public String getTransportArticleDesc() {
		return transportArticleDesc;
	}

	public void setTransportArticleDesc(String transportArticleDesc) {
		this.transportArticleDesc = transportArticleDesc;
	}

	public Timestamp getTruckLoadTimestamp() {
		return truckLoadTimestamp;
	}

	public long getTruckLoadedBy() {
		return truckLoadedBy;
	}

	public Date getWeighingTicketDate() {
		return weighingTicketDate;
	}

	public boolean isCleanReturn() {
		return cleanReturn;
	}

	public boolean isCustomerPNWithProcessedLinkedNotes() {
		return customerPNWithProcessedLinkedNotes;
	}

	public boolean isEmailMayBeSentDepartmet() {
		return emailMayBeSentDepartmet;
	}

	public boolean isOmdExportStatus() {
		return omdExportStatus;
	}

	public boolean isResidentialCorrection() {
		return residentialCorrection;
	}

	public boolean isShowOnInvoiceAppendix() {
		return showOnInvoiceAppendix;
	}

	public void setShowOnInvoiceAppendix(boolean showOnInvoiceAppendix) {
		this.showOnInvoiceAppendix = showOnInvoiceAppendix;
	}

	public boolean isSignatureRequired() {
		return signatureRequired;
	}

	public boolean isSigned() {
		return signed;
	}

	public boolean isStraightEvenReturn() {
		return straightEvenReturn;
	}
}
