/*
 * Holds one route transaction's links (wearer, stop, product list line, invoice line, reason code)
 * and its generic number, price and string slots, and derives money amounts from them.
 * calculateRevenue, calculateOldAmount and calculateNewAmount all multiply numberValue1 by a price
 * picked through getTransactionPrice and getPriceListPrice, so changing either helper shifts every
 * figure. The stored amount field is separate: none of the calculators read or write it.
 */
package obvatia.bl.billing;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;
import obvatia.bl.customer.CustomerLink;
import obvatia.bl.customer.ProductListPerCustomer;
import obvatia.bl.garment.ReasonCode;
import obvatia.bl.garment.Wearer;
import obvatia.bl.garment.WearerInventory;
import obvatia.bl.price.IPriceListTypes;

import java.sql.Timestamp;

/** Transaction made on a route, such as an order, a loss or an invoice line adjustment. */
public class RouteTransaction extends PersistentObject implements IPOChild {

	private Wearer wearer;
	private RouteTransactionType routeTransactionType;
	private WearerInventory wearerInventory;
	private InvoiceLine invoiceLine;
	private ProductListPerCustomer plpc;
	private Stop stop;
	private ReasonCode reasonCode;
	/**
	 * dbFlag is stored and returned as given; no values are checked here.
	 */
	private char dbFlag;
	/**
	 * The transaction's own price; exactly 0 means none, and getTransactionPrice then falls back
	 * to newProductPrice.
	 */
	private double doubleValue1;
	/**
	 * Multiplier in all three calculators; being a long, it is widened to double before the
	 * product, and a negative value gives a negative amount.
	 */
	private long numberValue1;
	private int approvalStatus;
	private int processStatus;
	private CustomerLink customerLink;
	private long numberValue2;
	private long workOrderNumber;
	private Timestamp approvalTimestamp;
	private long approvedBySystemUserID;
	private long creationSystemUserID;
	private double doubleValue2;
	private double doubleValue3;
	private int frequency;
	private Timestamp importedTimestamp;
	private double newProductPrice;
	private long numberValue6;
	private Timestamp pdaCreationTimestamp;
	private String processErrorMessage;
	private long processedBySystemUserID;
	private Timestamp processedTimestamp;
	private String qualityGradeDesc;
	private String stringValue6;
	private String stringValue7;
	private boolean refuseRejectApproved;
	/**
	 * Read and written only through getAmount and setAmount; the calculators below work out their
	 * figures afresh on each call instead.
	 */
	private double amount;

	/** The transaction's price: its own price, else the new product price. */
	private static double getTransactionPrice(RouteTransaction rt) {
		// A doubleValue1 of exactly 0 counts as unset: doubleValue1 0 with newProductPrice 4.0
		// gives 4.0, while doubleValue1 3.5 gives 3.5 whatever newProductPrice holds.
		return rt.getDoubleValue1() != 0 ? rt.getDoubleValue1() : rt.getNewProductPrice();
	}

	/** The current rent price of the product list line, 0 when there is none (-999). */
	private static double getPriceListPrice(RouteTransaction rt) {
		// With no product list line the -999.0 marker is used directly, so both a missing line and
		// a -999.0 returned by getCurrentPriceValue end up as 0.
		double price = rt.getPlpc() != null ? rt.getPlpc().getCurrentPriceValue(IPriceListTypes.RENT_TYPE) : -999.0;
		return price == -999.0 ? 0 : price;
	}

	/** Quantity times the transaction's price, or the price list's when the transaction has none. */
	public static double calculateRevenue(RouteTransaction rt) {
		double price = getTransactionPrice(rt);
		// The price list is consulted only when doubleValue1 and newProductPrice are both 0.
		// Example: numberValue1 3, both prices 0 and rent price 2.5 give 7.5; the same line with
		// newProductPrice 4.0 gives 12.0.
		return rt.getNumberValue1() * (price != 0 ? price : getPriceListPrice(rt));
	}

	/** Quantity times the price list's current price: the amount before the transaction. */
	public static double calculateOldAmount(RouteTransaction rt) {
		// Uses the price list alone and ignores the transaction's prices: numberValue1 3 and rent
		// price 2.5 give 7.5 even when doubleValue1 is set.
		return rt.getNumberValue1() * getPriceListPrice(rt);
	}

	/** Quantity times the transaction's price: the amount that the transaction brings. */
	public static double calculateNewAmount(RouteTransaction rt) {
		// Unlike calculateRevenue there is no price list fallback, so with both transaction prices
		// at 0 this returns 0.
		return rt.getNumberValue1() * getTransactionPrice(rt);
	}

	public Wearer getWearer() {
		return wearer;
	}

	public void setWearer(Wearer wearer) {
		this.wearer = wearer;
	}

	public RouteTransactionType getRouteTransactionType() {
		return routeTransactionType;
	}

	public WearerInventory getWearerInventory() {
		return wearerInventory;
	}

	public InvoiceLine getInvoiceLine() {
		return invoiceLine;
	}

	public ProductListPerCustomer getPlpc() {
		return plpc;
	}

	public Stop getStop() {
		return stop;
	}

	public ReasonCode getReasonCode() {
		return reasonCode;
	}

	public void setReasonCode(ReasonCode reasonCode) {
		this.reasonCode = reasonCode;
	}

	public char getDbFlag() {
		return dbFlag;
	}

	public void setDbFlag(char dbFlag) {
		this.dbFlag = dbFlag;
	}

	public double getDoubleValue1() {
		return doubleValue1;
	}

	public long getNumberValue1() {
		return numberValue1;
	}

	public void setNumberValue1(long numberValue1) {
		this.numberValue1 = numberValue1;
	}

	public int getApprovalStatus() {
		return approvalStatus;
	}

	public void setApprovalStatus(int approvalStatus) {
		this.approvalStatus = approvalStatus;
	}

	public int getProcessStatus() {
		return processStatus;
	}

	public CustomerLink getCustomerLink() {
		return customerLink;
	}

	public long getNumberValue2() {
		return numberValue2;
	}

	public void setNumberValue2(long numberValue2) {
		this.numberValue2 = numberValue2;
	}

	public long getWorkOrderNumber() {
		return workOrderNumber;
	}

	public Timestamp getApprovalTimestamp() {
		return approvalTimestamp;
	}

	public long getApprovedBySystemUserID() {
		return approvedBySystemUserID;
	}

	public long getCreationSystemUserID() {
		return creationSystemUserID;
	}

	public double getDoubleValue2() {
		return doubleValue2;
	}

	public double getDoubleValue3() {
		return doubleValue3;
	}

	public int getFrequency() {
		return frequency;
	}

	public Timestamp getImportedTimestamp() {
		return importedTimestamp;
	}

	public double getNewProductPrice() {
		return newProductPrice;
	}

	public long getNumberValue6() {
		return numberValue6;
	}

	public Timestamp getPdaCreationTimestamp() {
		return pdaCreationTimestamp;
	}

	public String getProcessErrorMessage() {
		return processErrorMessage;
	}

	public long getProcessedBySystemUserID() {
		return processedBySystemUserID;
	}

	public Timestamp getProcessedTimestamp() {
		return processedTimestamp;
	}

	public String getQualityGradeDesc() {
		return qualityGradeDesc;
	}

	public String getStringValue6() {
		return stringValue6;
	}

	public String getStringValue7() {
		return stringValue7;
	}

	public boolean hasRefuseRejectApproved() {
		return refuseRejectApproved;
	}

	public void setRefuseRejectApproved(boolean refuseRejectApproved) {
		this.refuseRejectApproved = refuseRejectApproved;
	}

	public double getAmount() {
		return amount;
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}
}
