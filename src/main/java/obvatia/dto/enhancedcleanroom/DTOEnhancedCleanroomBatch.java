package obvatia.dto.enhancedcleanroom;

import obvatia.bl.PersistentObject;
import obvatia.bl.delivery.Route;

import java.sql.Date;
import java.sql.Timestamp;

public class DTOEnhancedCleanroomBatch extends PersistentObject {

	private Route deliveryRoute;
	private int sterilizationExpirationPeriod;
	private long batchNumber;
	private int batchStatus;
	private int batchStatusExt;
	private String cleanroomCustTypeCode;
	private String cleanroomCustTypeDescription;
	private Timestamp closedDate;
	private String closedUser;
	private Date completionDate;
	private String completionUser;
	private long consignmentNoteNumber;
	private Timestamp creationDate;
	private String creationUserName;
	private String customerName;
	private long customerNumber;
	private Date deliveryDate;
	private long externalSterilizationLotNumber;
	private String nationalAccCode;
	private String nationalAccName;
	private String reasonCodeDescription;

	public Route getDeliveryRoute() {
		return deliveryRoute;
	}

	public void setDeliveryRoute(Route deliveryRoute) {
		this.deliveryRoute = deliveryRoute;
	}

	public int getSterilizationExpirationPeriod() {
		return sterilizationExpirationPeriod;
	}

	public void setSterilizationExpirationPeriod(int sterilizationExpirationPeriod) {
		this.sterilizationExpirationPeriod = sterilizationExpirationPeriod;
	}

	public long getBatchNumber() {
		return batchNumber;
	}

	public void setBatchNumber(long batchNumber) {
		this.batchNumber = batchNumber;
	}

	public int getBatchStatus() {
		return batchStatus;
	}

	public void setBatchStatus(int batchStatus) {
		this.batchStatus = batchStatus;
	}

	public int getBatchStatusExt() {
		return batchStatusExt;
	}

	public void setBatchStatusExt(int batchStatusExt) {
		this.batchStatusExt = batchStatusExt;
	}

	public String getCleanroomCustTypeCode() {
		return cleanroomCustTypeCode;
	}

	public void setCleanroomCustTypeCode(String cleanroomCustTypeCode) {
		this.cleanroomCustTypeCode = cleanroomCustTypeCode;
	}

	public String getCleanroomCustTypeDescription() {
		return cleanroomCustTypeDescription;
	}

	public void setCleanroomCustTypeDescription(String cleanroomCustTypeDescription) {
		this.cleanroomCustTypeDescription = cleanroomCustTypeDescription;
	}

	public Timestamp getClosedDate() {
		return closedDate;
	}

	public void setClosedDate(Timestamp closedDate) {
		this.closedDate = closedDate;
	}

	public String getClosedUser() {
		return closedUser;
	}

	public void setClosedUser(String closedUser) {
		this.closedUser = closedUser;
	}

	public Date getCompletionDate() {
		return completionDate;
	}

	public void setCompletionDate(Date completionDate) {
		this.completionDate = completionDate;
	}

	public String getCompletionUser() {
		return completionUser;
	}

	public void setCompletionUser(String completionUser) {
		this.completionUser = completionUser;
	}

	public long getConsignmentNoteNumber() {
		return consignmentNoteNumber;
	}

	public void setConsignmentNoteNumber(long consignmentNoteNumber) {
		this.consignmentNoteNumber = consignmentNoteNumber;
	}

	public Timestamp getCreationDate() {
		return creationDate;
	}

	public void setCreationDate(Timestamp creationDate) {
		this.creationDate = creationDate;
	}

	public String getCreationUserName() {
		return creationUserName;
	}

	public void setCreationUserName(String creationUserName) {
		this.creationUserName = creationUserName;
	}

	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public long getCustomerNumber() {
		return customerNumber;
	}

	public void setCustomerNumber(long customerNumber) {
		this.customerNumber = customerNumber;
	}

	public Date getDeliveryDate() {
		return deliveryDate;
	}

	public void setDeliveryDate(Date deliveryDate) {
		this.deliveryDate = deliveryDate;
	}

	public long getExternalSterilizationLotNumber() {
		return externalSterilizationLotNumber;
	}

	public void setExternalSterilizationLotNumber(long externalSterilizationLotNumber) {
		this.externalSterilizationLotNumber = externalSterilizationLotNumber;
	}

	public String getNationalAccCode() {
		return nationalAccCode;
	}

	public void setNationalAccCode(String nationalAccCode) {
		this.nationalAccCode = nationalAccCode;
	}

	public String getNationalAccName() {
		return nationalAccName;
	}

	public void setNationalAccName(String nationalAccName) {
		this.nationalAccName = nationalAccName;
	}

	public String getReasonCodeDescription() {
		return reasonCodeDescription;
	}

	public void setReasonCodeDescription(String reasonCodeDescription) {
		this.reasonCodeDescription = reasonCodeDescription;
	}
}
