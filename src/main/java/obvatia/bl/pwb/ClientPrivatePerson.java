/*
 * Extends Client with the distribution point and delivery point through which a private person is
 * served, plus a regular-client flag.
 */
package obvatia.bl.pwb;

import obvatia.bl.customer.DeliveryPoint;
import obvatia.bl.customer.DistributionPoint;

/** A private person: a client served at a distribution point. */
public class ClientPrivatePerson extends Client {

	private DistributionPoint distributionPoint;
	private DeliveryPoint deliveryPoint;
	/**
	 * Exposed read-only here, and Java starts it as false.
	 */
	private boolean regularClient;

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

	public boolean isRegularClient() {
		return regularClient;
	}
}
