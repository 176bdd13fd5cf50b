package obvatia.bl.price;

public class GeneralSpecialChargePrice extends GenericSpecialChargePrice {

	private boolean specialCharge;
	private double maximumAmount;
	private double minimumAmount;
	private double percentage;

	public zzm.M_GeneralSpecialChargePrice_SpecialCharge getSpecialCharge() {
		return null;
	}

	public zzm.M_GeneralSpecialChargePrice_MaximumAmount getMaximumAmount() {
		return null;
	}

	public zzm.M_GeneralSpecialChargePrice_MinimumAmount getMinimumAmount() {
		return null;
	}

	public zzm.M_GeneralSpecialChargePrice_Percentage getPercentage() {
		return null;
	}
}
