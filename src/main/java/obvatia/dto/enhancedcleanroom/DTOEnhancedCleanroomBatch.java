/*
 * Describes a cleanroom batch for display. It holds the batch number, two status codes, customer
 * and national account, delivery route and date, consignment note number, sterilization lot and
 * expiration period. It also records who created, completed and closed the batch, and when. Only
 * deliveryDate has a setter; every other field is read-only here and keeps its Java default (0 or
 * null) unless assigned from outside this class.
 */
package obvatia.dto.enhancedcleanroom;

import obvatia.bl.PersistentObject;
import obvatia.bl.delivery.Route;

import java.sql.Date;
import java.sql.Timestamp;

public class DTOEnhancedCleanroomBatch extends PersistentObject {

	private Route deliveryRoute;
	private int sterilizationExpirationPeriod;
	private long batchNumber;
	/**
	 * batchStatus and batchStatusExt are plain ints; nothing here limits them to a set of values
	 * or relates one to the other.
	 */
	private int batchStatus;
	private int batchStatusExt;
	private String cleanroomCustTypeCode;
	private String cleanroomCustTypeDescription;
	/**
	 * closedDate and creationDate are Timestamps with a time of day, while completionDate and
	 * deliveryDate are dates only.
	 */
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

	public int getSterilizationExpirationPeriod() {
		return sterilizationExpirationPeriod;
	}

	public long getBatchNumber() {
		return batchNumber;
	}

	public int getBatchStatus() {
		return batchStatus;
	}

	public int getBatchStatusExt() {
		return batchStatusExt;
	}

	public String getCleanroomCustTypeCode() {
		return cleanroomCustTypeCode;
	}

	public String getCleanroomCustTypeDescription() {
		return cleanroomCustTypeDescription;
	}

	public Timestamp getClosedDate() {
		return closedDate;
	}

	public String getClosedUser() {
		return closedUser;
	}

	public Date getCompletionDate() {
		return completionDate;
	}

	public String getCompletionUser() {
		return completionUser;
	}

	public long getConsignmentNoteNumber() {
		return consignmentNoteNumber;
	}

	public Timestamp getCreationDate() {
		return creationDate;
	}

	public String getCreationUserName() {
		return creationUserName;
	}

	public String getCustomerName() {
		return customerName;
	}

	public long getCustomerNumber() {
		return customerNumber;
	}

	public Date getDeliveryDate() {
		return deliveryDate;
	}

	/**
	 * The sole setter here; it replaces deliveryDate with the given value, null included.
	 */
	public void setDeliveryDate(Date deliveryDate) {
		this.deliveryDate = deliveryDate;
	}

	public long getExternalSterilizationLotNumber() {
		return externalSterilizationLotNumber;
	}

	public String getNationalAccCode() {
		return nationalAccCode;
	}

	public String getNationalAccName() {
		return nationalAccName;
	}

	public String getReasonCodeDescription() {
		return reasonCodeDescription;
	}
}
