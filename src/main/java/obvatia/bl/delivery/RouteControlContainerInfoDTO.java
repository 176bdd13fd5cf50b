/*
 * Carries a container's ID code, status, usage, type, weight, item count and reason code on a
 * route control; status, usage and type are bare ints, and noOfItems is an Integer that may be
 * null, so unboxing it needs a null check.
 */
package obvatia.bl.delivery;

import obvatia.bl.PersistentObject;
import obvatia.bl.garment.ReasonCode;

/** A container on a route control with its use and weight. */
public class RouteControlContainerInfoDTO extends PersistentObject {

	private int status;
	private int usage;
	private String idCode;
	private Integer noOfItems;
	private ReasonCode reasonCode;
	private int type;
	private double weight;

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getUsage() {
		return usage;
	}

	public String getIdCode() {
		return idCode;
	}

	public Integer getNoOfItems() {
		return noOfItems;
	}

	public ReasonCode getReasonCode() {
		return reasonCode;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public double getWeight() {
		return weight;
	}
}
