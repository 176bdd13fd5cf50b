/*
 * Base of the general and customer special charge prices. Its three doubles start at 0.0 and the
 * setters store any value, so keeping the minimum at or below the maximum is left to callers.
 */
package obvatia.bl.price;

/** Special charge price: a percentage with a minimum and a maximum amount. */
public class GenericSpecialChargePrice extends GenericPrice {

	private double maximumAmount;
	private double minimumAmount;
	private double percentage;

	public double getMaximumAmount() {
		return maximumAmount;
	}

	public void setMaximumAmount(double maximumAmount) {
		this.maximumAmount = maximumAmount;
	}

	public double getMinimumAmount() {
		return minimumAmount;
	}

	public void setMinimumAmount(double minimumAmount) {
		this.minimumAmount = minimumAmount;
	}

	public double getPercentage() {
		return percentage;
	}

	public void setPercentage(double percentage) {
		this.percentage = percentage;
	}
}
