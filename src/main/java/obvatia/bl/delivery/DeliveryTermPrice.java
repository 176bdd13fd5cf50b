package obvatia.bl.delivery;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;

/** A price of a delivery term from a weight on. */
public class DeliveryTermPrice extends PersistentObject implements IPOChild {

	private char dbFlag;
	/**
	 * This is only the lower weight bound. This object holds no upper bound.
	 */
	private double fromWeight;

	public char getDbFlag() {
		return dbFlag;
	}

	public void setDbFlag(char dbFlag) {
		this.dbFlag = dbFlag;
	}

	public double getFromWeight() {
		return fromWeight;
	}

	public void setFromWeight(double fromWeight) {
		this.fromWeight = fromWeight;
	}
}
