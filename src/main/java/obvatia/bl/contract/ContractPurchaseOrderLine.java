/*
 * One line of a contract purchase order. It holds the product, size definition, finishing method,
 * wearer and customer references, a line number, a price, a quantity and, as an IPOChild, a
 * dbFlag. The references and dbFlag are settable, while the line number, price and quantity are
 * getter-only.
 */
package obvatia.bl.contract;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;
import obvatia.bl.customer.Customer;
import obvatia.bl.garment.Wearer;
import obvatia.bl.product.FinishingMethod;
import obvatia.bl.product.Product;
import obvatia.bl.product.SizeDefinition;

public class ContractPurchaseOrderLine extends PersistentObject implements IPOChild {

	private FinishingMethod finishingMethod;
	private Product product;
	private SizeDefinition sizeDefinition;
	private Wearer wearer;
	private Customer customer;
	/**
	 * A long; this class does not enforce uniqueness or ordering across lines.
	 */
	private long lineNumber;
	/**
	 * Stored as given; nothing here multiplies it by quantity to get a line total.
	 */
	private double price;
	/**
	 * An int with no check against zero or negatives.
	 */
	private int quantity;
	/**
	 * Char zero until setDbFlag runs.
	 */
	private char dbFlag;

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

	public Wearer getWearer() {
		return wearer;
	}

	public void setWearer(Wearer wearer) {
		this.wearer = wearer;
	}

	public Customer getCustomer() {
		return customer;
	}

	public void setCustomer(Customer customer) {
		this.customer = customer;
	}

	public long getLineNumber() {
		return lineNumber;
	}

	public double getPrice() {
		return price;
	}

	public int getQuantity() {
		return quantity;
	}

	@Override
	public char getDbFlag() {
		return dbFlag;
	}

	@Override
	public void setDbFlag(char dbFlag) {
		this.dbFlag = dbFlag;
	}
}
