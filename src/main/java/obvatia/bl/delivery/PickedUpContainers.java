/*
 * Counts the containers of one ContainerType picked up at a Stop for a DistributionPoint; the
 * count is an int that defaults to 0, and only the count and the distribution point have setters
 * here.
 */
package obvatia.bl.delivery;

import obvatia.bl.PersistentObject;
import obvatia.bl.billing.Stop;
import obvatia.bl.customer.DistributionPoint;

/** The containers of a type picked up at a stop. */
public class PickedUpContainers extends PersistentObject {

	private DistributionPoint distributionPoint;
	private Stop stop;
	private ContainerType containerType;
	private int pickedUpQuantity;

	public DistributionPoint getDistributionPoint() {
		return distributionPoint;
	}

	public void setDistributionPoint(DistributionPoint distributionPoint) {
		this.distributionPoint = distributionPoint;
	}

	public Stop getStop() {
		return stop;
	}

	public ContainerType getContainerType() {
		return containerType;
	}

	public int getPickedUpQuantity() {
		return pickedUpQuantity;
	}

	public void setPickedUpQuantity(int pickedUpQuantity) {
		this.pickedUpQuantity = pickedUpQuantity;
	}
}
