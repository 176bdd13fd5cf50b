package obvatia.bl.price;

import obvatia.bl.IPOChild;
import obvatia.bl.product.SizeBillingGroup;

public class GenericRentPrice extends GenericPrice implements IPOChild {

	private int changesPerWeek;
	private int maxInventory;
	private SizeBillingGroup sizeBillingGroup;
	private int typeOfRent;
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

	public SizeBillingGroup getSizeBillingGroup() {
		return sizeBillingGroup;
	}

	public void setSizeBillingGroup(SizeBillingGroup sizeBillingGroup) {
		this.sizeBillingGroup = sizeBillingGroup;
	}

	public int getTypeOfRent() {
		return typeOfRent;
	}

	public void setTypeOfRent(int typeOfRent) {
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
