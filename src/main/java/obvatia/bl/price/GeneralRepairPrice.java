/*
 * Repair price for one repair type, storing a per-minute rate beside GenericPrice's own fields;
 * both are plain properties.
 */
package obvatia.bl.price;

import obvatia.bl.scan.RepairType;

/** General repair price per repair type. */
public class GeneralRepairPrice extends GenericPrice {

	private RepairType repairType;
	private double pricePerMinute;

	public RepairType getRepairType() {
		return repairType;
	}

	public void setRepairType(RepairType repairType) {
		this.repairType = repairType;
	}

	public double getPricePerMinute() {
		return pricePerMinute;
	}

	public void setPricePerMinute(double pricePerMinute) {
		this.pricePerMinute = pricePerMinute;
	}
}
