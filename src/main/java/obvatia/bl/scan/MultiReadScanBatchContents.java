/*
 * Persistent record for one item read within a multi-read scan batch. It points back to its owning
 * MultiReadScanBatch and holds the item's sub-batch number, id code, exception reason, customer,
 * product, size, finishing, status, route, wearer employment, distribution point, pack contents
 * and related data. Every field is a plain getter/setter pair except lastIssueDate, which is
 * transient and goes through custom serialization. writeObject writes the default fields and then
 * that date as a long, and readObject reads them back in the same order.
 */
package obvatia.bl.scan;

import obvatia.bl.PersistentObject;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.DistributionPoint;
import obvatia.bl.customer.ProductListPerCustomer;
import obvatia.bl.delivery.Route;
import obvatia.bl.delivery.Status;
import obvatia.bl.delivery.UnrelatedLoan;
import obvatia.bl.garment.QualityGrade;
import obvatia.bl.garment.Stay;
import obvatia.bl.garment.WearerEmployment;
import obvatia.bl.product.FinishingMethod;
import obvatia.bl.product.PackContents;
import obvatia.bl.product.Product;
import obvatia.bl.product.SizeDefinition;
import obvatia.util.ABSDateUtils;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.sql.Date;
import java.sql.Timestamp;

/**
 * Each instance belongs to one batch through multiReadScanBatch. That link is set only through its
 * setter and is not checked against the batch's own fields.
 */
public class MultiReadScanBatchContents extends PersistentObject {

	/**
	 * Back-reference to the owning batch. It is not set by the constructors, so it stays null
	 * until setMultiReadScanBatch is called.
	 */
	private MultiReadScanBatch multiReadScanBatch;
	private int subBatchNumber;
	private String IDCode;
	private UniqueItem uniqueItem;
	private MultiReadExceptionReason multiReadException;
	private Customer customer;
	private Product product;
	private SizeDefinition sizeDefinition;
	private FinishingMethod finishingMethod;
	private boolean poolItem;
	private boolean ORPackItem;
	private Stay stay;
	private Status status;
	private Timestamp lastScanTimestamp;
	private ProductListPerCustomer productListPerCustomer;
	private boolean customerOwned;
	private QualityGrade qualityGrade;
	private Route lastInRoute;
	private UnrelatedLoan unrelatedLoan;
	private int typePfMerchandise;
	private String secondaryID;
	/**
	 * Marked transient so that defaultWriteObject skips it. writeObject and readObject below carry
	 * it separately as a long.
	 */
	private transient Date lastIssueDate;
	private Scan scan;
	private WearerEmployment wearerEmployment;
	private DistributionPoint distributionPoint;
	private String uniqueItemBatchNumber;
	private long timeFrameInitial;
	private long timeFrameFinal;
	private PackContents packContents;
	/**
	 * The no-argument constructor passes -1 as the id to the long constructor, which passes it on
	 * to PersistentObject.
	 */
	public MultiReadScanBatchContents() {
		this(-1);
	}
	
	public MultiReadScanBatchContents(long i) {
		super(i);
	}

	/**
	 * Empty, so after construction references stay null, ints and longs stay 0 and booleans stay
	 * false.
	 */
	public void fillDefaultValues() {
	}

	public void setMultiReadScanBatch(MultiReadScanBatch multiReadScanBatch) {
		this.multiReadScanBatch = multiReadScanBatch;
	}
	public MultiReadScanBatch getMultiReadScanBatch() {
		return multiReadScanBatch;
	}
	public void setSubBatchNumber(int subBatchNumber) {
		this.subBatchNumber = subBatchNumber;
	}
	public int getSubBatchNumber() {
		return subBatchNumber;
	}
	public void setIDCode(String IDCode) {
		this.IDCode = IDCode;
	}
	public String getIDCode() {
		return IDCode;
	}
	public void setUniqueItem(UniqueItem uniqueItem) {
		this.uniqueItem = uniqueItem;
	}
	public UniqueItem getUniqueItem() {
		return uniqueItem;
	}
	public void setMultiReadException(MultiReadExceptionReason multiReadException) {
		this.multiReadException = multiReadException;
	}
	public MultiReadExceptionReason getMultiReadException() {
		return multiReadException;
	}
	public void setCustomer(Customer customer) {
		this.customer = customer;
	}
	public Customer getCustomer() {
		return customer;
	}
	public void setProduct(Product product) {
		this.product = product;
	}
	public Product getProduct() {
		return product;
	}
	public void setSizeDefinition(SizeDefinition sizeDefinition) {
		this.sizeDefinition = sizeDefinition;
	}
	public SizeDefinition getSizeDefinition() {
		return sizeDefinition;
	}
	public void setFinishingMethod(FinishingMethod finishingMethod) {
		this.finishingMethod = finishingMethod;
	}
	public FinishingMethod getFinishingMethod() {
		return finishingMethod;
	}
	public void setPoolItem(boolean poolItem) {
		this.poolItem = poolItem;
	}
	public boolean isPoolItem() {
		return poolItem;
	}
	public void setORPackItem(boolean ORPackItem) {
		this.ORPackItem = ORPackItem;
	}
	public boolean isORPackItem() {
		return ORPackItem;
	}
	public void setStay(Stay stay) {
		this.stay = stay;
	}
	public Stay getStay() {
		return stay;
	}
	public void setStatus(Status status) {
		this.status = status;
	}
	public Status getStatus() {
		return status;
	}
	public void setLastScanTimestamp(Timestamp lastScanTimestamp) {
		this.lastScanTimestamp = lastScanTimestamp;
	}
	public Timestamp getLastScanTimestamp() {
		return lastScanTimestamp;
	}
	public void setProductListPerCustomer(ProductListPerCustomer productListPerCustomer) {
		this.productListPerCustomer = productListPerCustomer;
	}
	public ProductListPerCustomer getProductListPerCustomer() {
		return productListPerCustomer;
	}
	public void setCustomerOwned(boolean customerOwned) {
		this.customerOwned = customerOwned;
	}
	public boolean isCustomerOwned() {
		return customerOwned;
	}
	public void setQualityGrade(QualityGrade qualityGrade) {
		this.qualityGrade = qualityGrade;
	}
	public QualityGrade getQualityGrade() {
		return qualityGrade;
	}
	public void setLastInRoute(Route lastInRoute) {
		this.lastInRoute = lastInRoute;
	}
	public Route getLastInRoute() {
		return lastInRoute;
	}
	public void setUnrelatedLoan(UnrelatedLoan unrelatedLoan) {
		this.unrelatedLoan = unrelatedLoan;
	}
	public UnrelatedLoan getUnrelatedLoan() {
		return unrelatedLoan;
	}
	public void setTypePfMerchandise(int typePfMerchandise) {
		this.typePfMerchandise = typePfMerchandise;
	}
	public int getTypePfMerchandise() {
		return typePfMerchandise;
	}
	public void setSecondaryID(String secondaryID) {
		this.secondaryID = secondaryID;
	}
	public String getSecondaryID() {
		return secondaryID;
	}
	public void setLastIssueDate(Date lastIssueDate) {
		this.lastIssueDate = lastIssueDate;
	}
	public Date getLastIssueDate() {
		return lastIssueDate;
	}
	public void setScan(Scan scan) {
		this.scan = scan;
	}
	public Scan getScan() {
		return scan;
	}

	public void setWearerEmployment(WearerEmployment wearerEmployment) {
		this.wearerEmployment = wearerEmployment;
	}
	public WearerEmployment getWearerEmployment() {
		return wearerEmployment;
	}

	public void setDistributionPoint(DistributionPoint distributionPoint) {
		this.distributionPoint = distributionPoint;
	}
	public DistributionPoint getDistributionPoint() {
		return distributionPoint;
	}
	public String getUniqueItemBatchNumber() {
		return uniqueItemBatchNumber;
	}

	public void setUniqueItemBatchNumber(String uniqueItemBatchNumber) {
		this.uniqueItemBatchNumber = uniqueItemBatchNumber;
	}

	public long getTimeFrameInitial() {
		return timeFrameInitial;
	}

	public void setTimeFrameInitial(long timeFrameInitial) {
		this.timeFrameInitial = timeFrameInitial;
	}

	public long getTimeFrameFinal() {
		return timeFrameFinal;
	}

	public void setTimeFrameFinal(long timeFrameFinal) {
		this.timeFrameFinal = timeFrameFinal;
	}
	// lastIssueDate is transient and is written as a long after the default fields
	private synchronized void writeObject(ObjectOutputStream s)
			throws java.io.IOException {
		// Writes every non-transient, non-static field first, including the referenced objects, so
		// the whole object graph they reach is serialized too. The date long must come after this,
		// because readObject reads in the same order.
		s.defaultWriteObject();
		// The transient date is turned into a single long by ABSDateUtils and appended after the
		// default fields. The method is synchronized, so the instance monitor is held while both
		// parts are written.
		s.writeLong(ABSDateUtils.fromDateToLong(
				lastIssueDate));
		
	}
		
		/**
		 * Must read in exactly the order writeObject wrote: the default fields first, then one
		 * long. If either method adds, removes or reorders a value without the other doing the
		 * same, later reads pick up the wrong bytes.
		 */
		private void readObject(ObjectInputStream s) throws java.io.IOException,
				ClassNotFoundException {
			s.defaultReadObject();
			// Turns the long back into a java.sql.Date through ABSDateUtils, restoring the one
			// field that default deserialization leaves unset.
			lastIssueDate = ABSDateUtils.fromLongToDate(s.readLong());
		}

	public PackContents getPackContents() {
		return packContents;
	}

	public void setPackContents(PackContents packContents) {
		this.packContents = packContents;
	}
}
