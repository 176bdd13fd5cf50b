package obvatia.bl.price;

import obvatia.bl.scan.RepairType;

public class GeneralRepairPrice extends GenericPrice {

	private RepairType repairType;
	private double pricePerMinute;

	public zzm.M_GeneralRepairPrice_RepairType getRepairType() {
		return null;
	}

	public zzm.M_GeneralRepairPrice_PricePerMinute getPricePerMinute() {
		return null;
	}
}
