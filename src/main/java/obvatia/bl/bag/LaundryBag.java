/*
 * Holds one laundry bag as a persistent object: its identifying code, bag type, maximum weight and
 * three business-unit links. Both constructors end in fillDefaultValues, because the default one
 * chains to the id constructor.
 */
package obvatia.bl.bag;

import obvatia.bl.PersistentObject;
import obvatia.bl.plant.BusinessUnit;

public class LaundryBag extends PersistentObject {

	private BusinessUnit businessUnit;
	private LaundryBagType laundryBagType;
	private String idCode;
	/**
	 * A primitive double whose default of 0 is both the Java field default and the value
	 * fillDefaultValues sets.
	 */
	private double maxWeight;
	
	/**
	 * These two links are not touched by fillDefaultValues; after construction they are null only
	 * through Java's field defaults.
	 */
	private BusinessUnit customerActivityInvoiceBU;
	private BusinessUnit customerActivityInternalProcessingBU;
	
	/**
	 * Default Constructor
	 */
	public LaundryBag() {
		this(-1);
	}

	/**
	 * Parameterized Constructor
	 * 
	 * @param id
	 */
	public LaundryBag(long id) {
		super(id);
		fillDefaultValues();
	}

	/**
	 * Resets businessUnit, laundryBagType, idCode and maxWeight; calling it again on a used object
	 * keeps the two customer-activity business units as they were.
	 */
	@Override
	public void fillDefaultValues() {
		businessUnit = null;
		laundryBagType = null;
		idCode = null;
		maxWeight = 0;
	}

	public BusinessUnit getBusinessUnit() {
		return businessUnit;
	}

	public void setBusinessUnit(BusinessUnit businessUnit) {
		this.businessUnit = businessUnit;
	}

	public LaundryBagType getLaundryBagType() {
		return laundryBagType;
	}

	public void setLaundryBagType(LaundryBagType laundryBagType) {
		this.laundryBagType = laundryBagType;
	}

	public String getIdCode() {
		return idCode;
	}

	public void setIdCode(String idCode) {
		this.idCode = idCode;
	}

	public double getMaxWeight() {
		return maxWeight;
	}

	public void setMaxWeight(double maxWeight) {
		this.maxWeight = maxWeight;
	}

	public BusinessUnit getCustomerActivityInvoiceBU() {
		return customerActivityInvoiceBU;
	}

	public void setCustomerActivityInvoiceBU(BusinessUnit customerActivityInvoiceBU) {
		this.customerActivityInvoiceBU = customerActivityInvoiceBU;
	}

	public BusinessUnit getCustomerActivityInternalProcessingBU() {
		return customerActivityInternalProcessingBU;
	}

	public void setCustomerActivityInternalProcessingBU(BusinessUnit customerActivityInternalProcessingBU) {
		this.customerActivityInternalProcessingBU = customerActivityInternalProcessingBU;
	}
	
	

}
