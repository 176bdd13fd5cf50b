package obvatia.bl.billing;

public class InvoiceLineVarious extends InvoiceLine {

	private double percentage;

	public double getPercentage() {
		return percentage;
	}

	public void setPercentage(double percentage) {
		this.percentage = percentage;
	}
}
