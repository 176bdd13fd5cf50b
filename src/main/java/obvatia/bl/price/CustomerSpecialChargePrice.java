package obvatia.bl.price;

import obvatia.bl.billing.CustomerSpecialCharge;
import obvatia.bl.billing.SpecialCharge;

public class CustomerSpecialChargePrice extends GenericSpecialChargePrice {

	private double maximumAmount;
	private double minimumAmount;
	private Double percentage;
	private CustomerSpecialCharge customerSpecialCharge;
	private SpecialCharge specialCharge;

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

	public Double getPercentage() {
		return percentage;
	}

	public void setPercentage(Double percentage) {
		this.percentage = percentage;
	}

	public CustomerSpecialCharge getCustomerSpecialCharge() {
		return customerSpecialCharge;
	}

	public void setCustomerSpecialCharge(CustomerSpecialCharge customerSpecialCharge) {
		this.customerSpecialCharge = customerSpecialCharge;
	}

	public SpecialCharge getSpecialCharge() {
		return specialCharge;
	}

	public void setSpecialCharge(SpecialCharge specialCharge) {
		this.specialCharge = specialCharge;
	}
}
