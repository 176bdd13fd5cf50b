package obvatia.bl.pwb;

import obvatia.bl.customer.DeliveryPoint;
import obvatia.bl.customer.DistributionPoint;

public class ClientPrivatePerson extends Client {

	private DistributionPoint distributionPoint;
	private DeliveryPoint deliveryPoint;

	public DistributionPoint getDistributionPoint() {
		return distributionPoint;
	}

	public void setDistributionPoint(DistributionPoint distributionPoint) {
		this.distributionPoint = distributionPoint;
	}

	public DeliveryPoint getDeliveryPoint() {
		return deliveryPoint;
	}

	public void setDeliveryPoint(DeliveryPoint deliveryPoint) {
		this.deliveryPoint = deliveryPoint;
	}
}
