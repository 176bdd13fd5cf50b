/*
 * Holds a customer's revenue-pricing settings: customer number and name, whether a master account
 * exists, a period count and an int revenue calculation method.
 */
package obvatia.dto.price.band;

import obvatia.bl.PersistentObject;

public class DTOCustomerRevenuePricingInfo extends PersistentObject{

	private long customerNumber;
	private String customerName;
	private boolean hasMasterAccount;
	private int numberOfPeriods;
	private int revenueCalcMethod;
	
	public DTOCustomerRevenuePricingInfo() { super(-1); }

	/**
	 * Calls fillDefaultValues, so numberOfPeriods starts at 1. The no-argument constructor, which
	 * passes -1 as the ID, does not call it itself.
	 */
	public DTOCustomerRevenuePricingInfo(long customerID) { 
		super(customerID); 
		fillDefaultValues();
	}
	
	@Override
	public void fillDefaultValues() {
		numberOfPeriods = 1;
	}
	
	public int getRevenueCalcMethod() {
		return revenueCalcMethod;
	}

	public void setRevenueCalcMethod(int revenueCalcMethod) {
		this.revenueCalcMethod = revenueCalcMethod;
	}

	public int getNumberOfPeriods() {
		return numberOfPeriods;
	}

	public void setNumberOfPeriods(int numberOfPeriods) {
		this.numberOfPeriods = numberOfPeriods;
	}

	/**
	 * This boolean getter has no get or is prefix, so JavaBeans introspection will not pair it
	 * with setHasMasterAccount as one property.
	 */
	public boolean hasMasterAccount() {
		return hasMasterAccount;
	}

	public void setHasMasterAccount(boolean hasMasterAccount) {
		this.hasMasterAccount = hasMasterAccount;
	}

	public long getCustomerNumber() {
		return customerNumber;
	}

	public void setCustomerNumber(long customerNumber) {
		this.customerNumber = customerNumber;
	}

	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}
}
