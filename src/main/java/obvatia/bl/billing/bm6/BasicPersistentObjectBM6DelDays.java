package obvatia.bl.billing.bm6;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;

/**
 * Base of the billing method 6 objects that are kept per number of deliveries per week: the load
 * percentage per day and the circulating inventory multiplier, with the defaults they override.
 */
public class BasicPersistentObjectBM6DelDays extends PersistentObject implements IPOChild {

	/**
	 * Has a getter but no setter, so nothing outside this class changes it.
	 */
	private int deliveriesPerWeek;
	/**
	 * Boxed Double, so null can mean no value; unboxing a null one into a double throws
	 * NullPointerException.
	 */
	private Double loadPercentPerDay;
	private Double circInventoryMultiplier;
	private Double defaultLoadPercentPerDay;
	private Double defaultCircInventoryMultiplier;
	private char dbFlag = 'X';

	public int getDeliveriesPerWeek() {
		return deliveriesPerWeek;
	}

	public Double getLoadPercentPerDay() {
		return loadPercentPerDay;
	}

	public void setLoadPercentPerDay(Double loadPercentPerDay) {
		this.loadPercentPerDay = loadPercentPerDay;
	}

	public Double getCircInventoryMultiplier() {
		return circInventoryMultiplier;
	}

	public void setCircInventoryMultiplier(Double circInventoryMultiplier) {
		this.circInventoryMultiplier = circInventoryMultiplier;
	}

	public Double getDefaultLoadPercentPerDay() {
		return defaultLoadPercentPerDay;
	}

	public Double getDefaultCircInventoryMultiplier() {
		return defaultCircInventoryMultiplier;
	}

	public char getDbFlag() {
		return dbFlag;
	}

	public void setDbFlag(char dbFlag) {
		this.dbFlag = dbFlag;
	}
}
