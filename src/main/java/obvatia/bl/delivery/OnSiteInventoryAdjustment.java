/*
 * Holds an inventory count for a product list entry of a distribution point, with its system
 * count, difference, balance, quantity, date, invoice number, origin and reference; only
 * inventoryCount can be set here.
 */
package obvatia.bl.delivery;

import obvatia.bl.PersistentObject;
import obvatia.bl.customer.ProductListPerDistributionPoint;

import java.sql.Date;

/** A counted inventory of a product at a distribution point and the adjustment it gives. */
public class OnSiteInventoryAdjustment extends PersistentObject {

	private ProductListPerDistributionPoint productListPerDistribPoint;
	private int quantity;
	private Date inventoryDate;
	private long invoiceNumber;
	private int balance;
	/**
	 * Stored as given, not computed here from inventoryCount and systemCount.
	 */
	private int difference;
	/**
	 * An Integer, unlike the other counts, so it can hold null where they cannot. Auto-unboxing a
	 * null value throws NullPointerException.
	 */
	private Integer inventoryCount;
	private int origin;
	private String reference;
	private int systemCount;

	public ProductListPerDistributionPoint getProductListPerDistribPoint() {
		return productListPerDistribPoint;
	}

	public int getQuantity() {
		return quantity;
	}

	public Date getInventoryDate() {
		return inventoryDate;
	}

	public long getInvoiceNumber() {
		return invoiceNumber;
	}

	public int getBalance() {
		return balance;
	}

	public int getDifference() {
		return difference;
	}

	public Integer getInventoryCount() {
		return inventoryCount;
	}

	public void setInventoryCount(Integer inventoryCount) {
		this.inventoryCount = inventoryCount;
	}

	public int getOrigin() {
		return origin;
	}

	public String getReference() {
		return reference;
	}

	public int getSystemCount() {
		return systemCount;
	}
}
