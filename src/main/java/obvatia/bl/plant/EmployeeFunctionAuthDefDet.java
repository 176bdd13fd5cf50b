/*
 * Holds a currency and a maximum order amount with a dbFlag character, each read and written
 * through its own getter and setter.
 */
package obvatia.bl.plant;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;
import obvatia.bl.customer.Currency;

/**
 * The highest order amount, in a currency, that an authorisation definition allows.
 */
public class EmployeeFunctionAuthDefDet extends PersistentObject implements IPOChild {

	private Currency currency;
	/**
	 * An int holds only whole numbers, so an amount such as 99.50 cannot be stored here without
	 * the caller rounding it first.
	 */
	private int maxOrderAmount;
	private char dbFlag = 'X';

	public Currency getCurrency() {
		return currency;
	}

	public void setCurrency(Currency currency) {
		this.currency = currency;
	}

	public int getMaxOrderAmount() {
		return maxOrderAmount;
	}

	public void setMaxOrderAmount(int maxOrderAmount) {
		this.maxOrderAmount = maxOrderAmount;
	}

	public char getDbFlag() {
		return dbFlag;
	}

	public void setDbFlag(char dbFlag) {
		this.dbFlag = dbFlag;
	}
}
