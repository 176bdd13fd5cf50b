/*
 * Base of rent prices, which GeneralRentPrice extends. It adds rent terms to GenericPrice as plain
 * properties whose setters store any value unchecked.
 */
package obvatia.bl.price;

import obvatia.bl.IPOChild;

/** Rent price: besides the price, the changes per week, maximum inventory, type of rent and invoice frequency. */
public class GenericRentPrice extends GenericPrice implements IPOChild {

	private int changesPerWeek;
	private int maxInventory;
	private byte typeOfRent;
	/**
	 * Integer and Double are boxed and may be null, unlike the int and byte fields; auto-unboxing
	 * a null into int or double throws NullPointerException.
	 */
	private Integer invoiceFrequencyNumber;
	private Double coefficient;

	public int getChangesPerWeek() {
		return changesPerWeek;
	}

	public void setChangesPerWeek(int changesPerWeek) {
		this.changesPerWeek = changesPerWeek;
	}

	public int getMaxInventory() {
		return maxInventory;
	}

	public void setMaxInventory(int maxInventory) {
		this.maxInventory = maxInventory;
	}

	public byte getTypeOfRent() {
		return typeOfRent;
	}

	public void setTypeOfRent(byte typeOfRent) {
		this.typeOfRent = typeOfRent;
	}

	public Integer getInvoiceFrequencyNumber() {
		return invoiceFrequencyNumber;
	}

	public void setInvoiceFrequencyNumber(Integer invoiceFrequencyNumber) {
		this.invoiceFrequencyNumber = invoiceFrequencyNumber;
	}

	public Double getCoefficient() {
		return coefficient;
	}

	public void setCoefficient(Double coefficient) {
		this.coefficient = coefficient;
	}
}
