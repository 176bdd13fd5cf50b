/*
 * Holds extra per-route state as a PersistentObject: bulk packing, truck loading, tax quoting and
 * posting, distribution finalization, container movement counts and a set of review flags. Both
 * constructors end in fillDefaultValues, so a new instance starts with NOT_STARTED or NEW codes,
 * -1 user IDs and null timestamps. The four packing and loading timestamps are transient. They
 * travel through custom Java serialization as epoch-millisecond longs, which writeObject writes
 * and readObject reads back in one fixed order. The remaining members are accessors that store
 * whatever value they are given.
 */
package obvatia.bl.billing;

import obvatia.bl.PersistentObject;
import obvatia.util.ABSDateUtils;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.time.LocalDateTime;
import java.time.ZoneId;

/**
 * Contains Route Control information related to Truck Loading Checklist processing
 * 
 *
 */
public class RouteControlExtraInfo extends PersistentObject
{
	public static final int STATUS_NOT_STARTED = 1;	
	public static final int STATUS_IN_PROGRESS = 2;
	public static final int STATUS_COMPLETED = 3;
	/**
	 * The STATUS codes use the same numbers, 1 to 4, as the bulk packing codes below, so a stored
	 * 3 reads as completed under either set.
	 */
	public static final int STATUS_COMPLETED_SHORT = 4;
	
	// Truck Loading Checklist completion status values
	public static final int TRUCK_LOAD_STATUS_NOT_STARTED = 1;
	public static final int TRUCK_LOAD_STATUS_IN_PROGRESS = 2;
	public static final int TRUCK_LOAD_STATUS_COMPLETED = 3;
	/**
	 * CLOSING_ROUTE (4) is the highest truck loading code, and truckLoadStatus starts at
	 * NOT_STARTED (1) through fillDefaultValues.
	 */
	public static final int TRUCK_LOAD_STATUS_CLOSING_ROUTE = 4;
	
	// Order taxation status values
	public static final int TAX_STATUS_NEW					    = 0;
	/**
	 * Tax codes run from 0 to 6 and start at 0, unlike the 1-based packing and loading codes, so a
	 * taxStatus still at Java's default already equals TAX_STATUS_NEW.
	 */
	public static final int TAX_STATUS_TAXATION_IN_PROGRESS     = 1;
	public static final int TAX_STATUS_TAXED				    = 2;
	public static final int TAX_STATUS_FAILED				    = 3;
	public static final int TAX_STATUS_POSTING_IN_PROGRESS      = 4;
	public static final int TAX_STATUS_POSTED                   = 5;
	public static final int TAX_STATUS_POSTING_FAILED           = 6;
	
	// Constants for distribution batch finalization
	public static final int FINALIZATION_STATUS_NOT_STARTED = 0;
	/**
	 * Finalization codes also start at 0, which matches the value fillDefaultValues gives
	 * finalizationStatus.
	 */
	public static final int FINALIZATION_STATUS_PENDING = 1; 
	public static final int FINALIZATION_STATUS_COMPLETED = 2;
	
	/**
	 * These are the codes for bulkPackingStatus; fillDefaultValues sets NOT_STARTED, so a freshly
	 * constructed object holds 1, not 0.
	 */
	public final static int BULKPACKINGSTATUS_NOT_STARTED           = 1;
	public final static int BULKPACKINGSTATUS_IN_PROGRESS           = 2;
	public final static int BULKPACKINGSTATUS_COMPLETED             = 3;
	public final static int BULKPACKINGSTATUS_COMPLETE_BUT_SHORT    = 4;
	
	public final static String COLUMN_SOILCOUNTREVIEW = "SOILCOUNTREVIEW";
	public final static String COLUMN_NEXTROUTEREVIEW = "NEXTROUTEREVIEW";
	
	private int bulkPackingStatus;
	/**
	 * Marked transient so default serialization skips it; writeObject and readObject carry it,
	 * along with the other three transient timestamps, as a long.
	 */
	private transient LocalDateTime bulkPackingStart;
	private transient LocalDateTime bulkPackingEnd;
	/**
	 * Set to -1 by fillDefaultValues and stays there until a setter stores an ID.
	 */
	private long bulkPackedSystemUserID;
	private int truckLoadStatus;
	private transient LocalDateTime truckLoadStartTimestamp;
	private transient LocalDateTime truckLoadEndTimestamp;
	private long truckLoadedSystemUserID;
	private boolean accountsReceivableReview;
	private boolean soilCountReview;
	private boolean invoiceAdjustmentReview;	
	private boolean nextRoutePreview;
	private int taxStatus;
	/**
	 * fillDefaultValues does not touch this, so it starts at 0 rather than at -1 like the user
	 * IDs.
	 */
	private long vertexQuoteBatchId;
	private long vertexPostingBatchId;
	private int batchControlForDistributionStatus;
	/**
	 * This LocalDateTime is not transient, unlike the four packing and loading timestamps, so
	 * defaultWriteObject writes it directly.
	 */
	private LocalDateTime finalizationCompleteTimestamp;
	private int finalizationStatus;	
	/**
	 * Not transient, so default serialization includes the referenced RouteControl in the written
	 * object graph.
	 */
	private RouteControl mainRouteControl;
	/**
	 * fillDefaultValues does not reset these four counters; they start at Java's default 0 and
	 * change only through their setters.
	 */
	private int nrContLeftBehindExceedingMax;
	private int nrContLeftBehindBelowMax;
	private int nrContainersMovedOut;
	private int nrContainersMovedIn;
	private boolean wearerMaintenanceReview;
	private boolean contactsReview;
	/**
	 * fillDefaultValues leaves this review flag alone, so it is false on construction only by Java
	 * default.
	 */
	private boolean customerHoldReview;

	public RouteControlExtraInfo()
	{
		// Delegates with -1 as the id, so both constructors share the same path that fills
		// defaults.
		this(-1);
	}

	public RouteControlExtraInfo(long i)
	{
		super(i);
		// Runs after the PersistentObject constructor, so the values set here are the ones a new
		// object ends up with.
		fillDefaultValues();
	}
	
	/**
	 * Resets packing, loading, tax and finalization state, six review flags and the route link. It
	 * leaves the Vertex batch IDs, the distribution status, the container counters and
	 * customerHoldReview untouched, so calling it on a used object keeps their current values.
	 */
	@Override
	public void fillDefaultValues() 
	{
		bulkPackingStatus = BULKPACKINGSTATUS_NOT_STARTED;
		bulkPackingStart = null;
		bulkPackingEnd = null;
		bulkPackedSystemUserID = -1;      
		truckLoadStatus = TRUCK_LOAD_STATUS_NOT_STARTED;
		truckLoadStartTimestamp = null;
		truckLoadEndTimestamp = null;
		truckLoadedSystemUserID = -1;    	
		accountsReceivableReview = false;
		soilCountReview = false;
		invoiceAdjustmentReview = false;
		wearerMaintenanceReview = false;
		contactsReview = false;
		nextRoutePreview = false;
		taxStatus = TAX_STATUS_NEW;
		mainRouteControl = null;
		finalizationCompleteTimestamp = null;
		finalizationStatus = FINALIZATION_STATUS_NOT_STARTED;
	}

	// Override the default de-serialization/serialization methods so we can handle java LocalDateTime objects 
	
	private void writeObject(ObjectOutputStream s) throws IOException {
		// Writes the non-transient fields first. The four timestamp longs must then follow in
		// exactly the order readObject reads them; otherwise each value would land in the wrong
		// field.
		s.defaultWriteObject();
		
		// A null timestamp becomes -999, so each of the four writes emits one long even when the
		// value is unset.
		s.writeLong(fromLocalDateTimeToMillis(bulkPackingStart));
		s.writeLong(fromLocalDateTimeToMillis(bulkPackingEnd));
		s.writeLong(fromLocalDateTimeToMillis(truckLoadStartTimestamp));
		s.writeLong(fromLocalDateTimeToMillis(truckLoadEndTimestamp));
	}
	
	/**
	 * Converts a wall-clock value to epoch milliseconds by placing it in the JVM's default zone,
	 * so the result depends on that zone. For example, the same LocalDateTime in a zone one hour
	 * ahead of UTC gives a long 3,600,000 smaller than in UTC. Null maps to -999, and any
	 * precision below one millisecond is dropped.
	 */
	public static long fromLocalDateTimeToMillis(LocalDateTime ldt)
	{
		return ldt != null ? ldt.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli() : -999;
	}
	
	private void readObject(ObjectInputStream s) throws IOException, ClassNotFoundException {
		// Reads the non-transient fields, then exactly four longs in the order they were written,
		// and turns each back into a LocalDateTime through ABSDateUtils.fromMillisToLocalDateTime.
		s.defaultReadObject();

		bulkPackingStart = ABSDateUtils.fromMillisToLocalDateTime(s.readLong()); 
		bulkPackingEnd = ABSDateUtils.fromMillisToLocalDateTime(s.readLong()); 
		truckLoadStartTimestamp = ABSDateUtils.fromMillisToLocalDateTime(s.readLong()); 
		truckLoadEndTimestamp = ABSDateUtils.fromMillisToLocalDateTime(s.readLong()); 
	}

	/**
	 * @return the bulkPackingStatus
	 */
	public int getBulkPackingStatus() {
		return bulkPackingStatus;
	}

	/**
	 * @param bulkPackingStatus the bulkPackingStatus to set
	 */
	public void setBulkPackingStatus(int bulkPackingStatus) {
		// Stores any int without checking it against the BULKPACKINGSTATUS codes.
		this.bulkPackingStatus = bulkPackingStatus;
	}

	/**
	 * @return the bulkPackingStart
	 */
	public LocalDateTime getBulkPackingStart() {
		return bulkPackingStart;
	}

	/**
	 * @param bulkPackingStart the bulkPackingStart to set
	 */
	public void setBulkPackingStart(LocalDateTime bulkPackingStart) {
		// On a serialization round trip this value is reduced to whole epoch milliseconds in the
		// default zone.
		this.bulkPackingStart = bulkPackingStart;
	}

	/**
	 * @return the bulkPackingEnd
	 */
	public LocalDateTime getBulkPackingEnd() {
		return bulkPackingEnd;
	}

	/**
	 * @param bulkPackingEnd the bulkPackingEnd to set
	 */
	public void setBulkPackingEnd(LocalDateTime bulkPackingEnd) {
		this.bulkPackingEnd = bulkPackingEnd;
	}

	/**
	 * @return the bulkPackedSystemUserID
	 */
	public long getBulkPackedSystemUserID() {
		return bulkPackedSystemUserID;
	}

	/**
	 * @param bulkPackedSystemUserID the bulkPackedSystemUserID to set
	 */
	public void setBulkPackedSystemUserID(long bulkPackedSystemUserID) {
		this.bulkPackedSystemUserID = bulkPackedSystemUserID;
	}

	/**
	 * @return the truckLoadStatus
	 */
	public int getTruckLoadStatus() {
		return truckLoadStatus;
	}

	/**
	 * @param truckLoadStatus the truckLoadStatus to set
	 */
	public void setTruckLoadStatus(int truckLoadStatus) {
		this.truckLoadStatus = truckLoadStatus;
	}

	/**
	 * @return the truckLoadStartTimestamp
	 */
	public LocalDateTime getTruckLoadStartTimestamp() {
		return truckLoadStartTimestamp;
	}

	/**
	 * @param truckLoadStartTimestamp the truckLoadStartTimestamp to set
	 */
	public void setTruckLoadStartTimestamp(LocalDateTime truckLoadStartTimestamp) {
		this.truckLoadStartTimestamp = truckLoadStartTimestamp;
	}

	/**
	 * @return the truckLoadEndTimestamp
	 */
	public LocalDateTime getTruckLoadEndTimestamp() {
		return truckLoadEndTimestamp;
	}

	/**
	 * @param truckLoadEndTimestamp the truckLoadEndTimestamp to set
	 */
	public void setTruckLoadEndTimestamp(LocalDateTime truckLoadEndTimestamp) {
		this.truckLoadEndTimestamp = truckLoadEndTimestamp;
	}

	/**
	 * @return the truckLoadedSystemUserID
	 */
	public long getTruckLoadedSystemUserID() {
		return truckLoadedSystemUserID;
	}

	/**
	 * @param truckLoadedSystemUserID the truckLoadedSystemUserID to set
	 */
	public void setTruckLoadedSystemUserID(long truckLoadedSystemUserID) {
		this.truckLoadedSystemUserID = truckLoadedSystemUserID;
	}

	public boolean isAccountsReceivableReview() {
		return accountsReceivableReview;
	}

	public boolean isSoilCountReview() {
		return soilCountReview;
	}

	public void setAccountsReceivableReview(boolean accountsReceivableReview) {
		this.accountsReceivableReview = accountsReceivableReview;
	}

	public void setSoilCountReview(boolean soilCountReview) {
		this.soilCountReview = soilCountReview;
	}

	/**
	 * @return the taxStatus
	 */
	public int getTaxStatus() {
		return taxStatus;
	}

	/**
	 * @param taxStatus the taxStatus to set
	 */
	public void setTaxStatus(int taxStatus) {
		// Accepts any int without a range check; the TAX_STATUS constants span 0 to 6.
		this.taxStatus = taxStatus;
	}

	public boolean isInvoiceAdjustmentReview() {
		return invoiceAdjustmentReview;
	}

	public void setInvoiceAdjustmentReview(boolean invoiceAdjustmentReview) {
		this.invoiceAdjustmentReview = invoiceAdjustmentReview;
	}

	public boolean isNextRoutePreview() {
		return nextRoutePreview;
	}

	public void setNextRoutePreview(boolean nextRoutePreview) {
		this.nextRoutePreview = nextRoutePreview;
	}

	public long getVertexQuoteBatchId() {
		return vertexQuoteBatchId;
	}

	public void setVertexQuoteBatchId(long vertexQuoteBatchId) {
		// Stored as given; fillDefaultValues never resets it, so a reused object keeps its last
		// quote batch id.
		this.vertexQuoteBatchId = vertexQuoteBatchId;
	}

	public long getVertexPostingBatchId() {
		return vertexPostingBatchId;
	}

	public void setVertexPostingBatchId(long vertexPostingBatchId) {
		this.vertexPostingBatchId = vertexPostingBatchId;
	}

	public void setBatchControlForDistributionStatus(int batchControlForDistributionStatus) {
		this.batchControlForDistributionStatus = batchControlForDistributionStatus;
	}
	
	public int getBatchControlForDistributionStatus() {
		return this.batchControlForDistributionStatus;
	}

	public LocalDateTime getFinalizationCompleteTimestamp() {
		return finalizationCompleteTimestamp;
	}

	public void setFinalizationCompleteTimestamp(
			LocalDateTime finalizationCompleteTimestamp) {
		this.finalizationCompleteTimestamp = finalizationCompleteTimestamp;
	}

	public int getFinalizationStatus() {
		return finalizationStatus;
	}

	public void setFinalizationStatus(int finalizationStatus) {
		// Stored without a range check; the FINALIZATION_STATUS constants span 0 to 2.
		this.finalizationStatus = finalizationStatus;
	}

	public RouteControl getMainRouteControl() {
		return mainRouteControl;
	}

	public void setMainRouteControl(RouteControl mainRouteControl) {
		this.mainRouteControl = mainRouteControl;
	}
	
	public int getNrContLeftBehindExceedingMax() {
		return nrContLeftBehindExceedingMax;
	}

	public void setNrContLeftBehindExceedingMax(int nrContLeftBehindExceedingMax) {
		this.nrContLeftBehindExceedingMax = nrContLeftBehindExceedingMax;
	}

	public int getNrContLeftBehindBelowMax() {
		return nrContLeftBehindBelowMax;
	}

	public void setNrContLeftBehindBelowMax(int nrContLeftBehindBelowMax) {
		this.nrContLeftBehindBelowMax = nrContLeftBehindBelowMax;
	}

	public int getNrContainersMovedOut() {
		return nrContainersMovedOut;
	}

	public void setNrContainersMovedOut(int nrContainersMovedOut) {
		this.nrContainersMovedOut = nrContainersMovedOut;
	}

	public int getNrContainersMovedIn() {
		return nrContainersMovedIn;
	}

	public void setNrContainersMovedIn(int nrContainersMovedIn) {
		this.nrContainersMovedIn = nrContainersMovedIn;
	}
	
	public boolean isWearerMaintenanceReview() {
		return wearerMaintenanceReview;
	}

	public void setWearerMaintenanceReview(boolean wearerMaintenanceReview) {
		this.wearerMaintenanceReview = wearerMaintenanceReview;
	}

	public boolean isContactsReview() {
		return contactsReview;
	}

	public void setContactsReview(boolean contactsReview) {
		this.contactsReview = contactsReview;
	}

	public boolean isCustomerHoldReview() {
		return customerHoldReview;
	}

	public void setCustomerHoldReview(boolean customerHoldReview) {
		// Stored as given; because fillDefaultValues skips this flag, resetting an object does not
		// clear it.
		this.customerHoldReview = customerHoldReview;
	}
	
}
