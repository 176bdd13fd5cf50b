/*
 * Carries a contract's product charge settings as one Serializable object: a
 * ContractComponentGrmCharges, a ContractComponentNonGrmCharges, and four flags for custom
 * garment, product size surcharge pricing, special size and merchandise buyout charges.
 */
package obvatia.bl.contract;

import java.io.Serializable;

public class ContractComponentProductSettingsChargesDTO implements Serializable {

	/**
	 * Both component fields hold references, not copies, so edits made through the DTO change the
	 * shared objects; serializing the DTO writes them too, and they must be serializable at run
	 * time or writeObject throws NotSerializableException.
	 */
	private ContractComponentGrmCharges grmCharges;
	private ContractComponentNonGrmCharges nonGrmCharges;
	/**
	 * Each flag is false on a new DTO until its setter is called.
	 */
	private boolean customGarmentCharge;
	private boolean useProdSizeSurchargePricing;
	private boolean specialSizeCharge;
	private boolean merchandiseBuyoutCharge;

	public ContractComponentGrmCharges getGrmCharges() {
		return grmCharges;
	}

	public void setGrmCharges(ContractComponentGrmCharges grmCharges) {
		this.grmCharges = grmCharges;
	}

	public ContractComponentNonGrmCharges getNonGrmCharges() {
		return nonGrmCharges;
	}

	public void setNonGrmCharges(ContractComponentNonGrmCharges nonGrmCharges) {
		this.nonGrmCharges = nonGrmCharges;
	}

	public boolean isCustomGarmentCharge() {
		return customGarmentCharge;
	}

	public void setCustomGarmentCharge(boolean customGarmentCharge) {
		this.customGarmentCharge = customGarmentCharge;
	}

	public boolean isUseProdSizeSurchargePricing() {
		return useProdSizeSurchargePricing;
	}

	public void setUseProdSizeSurchargePricing(boolean useProdSizeSurchargePricing) {
		this.useProdSizeSurchargePricing = useProdSizeSurchargePricing;
	}

	public boolean isSpecialSizeCharge() {
		return specialSizeCharge;
	}

	public void setSpecialSizeCharge(boolean specialSizeCharge) {
		this.specialSizeCharge = specialSizeCharge;
	}

	public boolean isMerchandiseBuyoutCharge() {
		return merchandiseBuyoutCharge;
	}

	public void setMerchandiseBuyoutCharge(boolean merchandiseBuyoutCharge) {
		this.merchandiseBuyoutCharge = merchandiseBuyoutCharge;
	}
}
