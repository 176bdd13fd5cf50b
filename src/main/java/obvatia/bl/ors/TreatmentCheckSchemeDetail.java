/*
 * Holds one rule line of a check scheme for a treatment type and a flag: a check percentage, a
 * scheme type and several wash counts. The class stores the numbers only and does not relate them
 * to each other.
 */
package obvatia.bl.ors;

import obvatia.bl.PersistentObject;
import obvatia.bl.garment.Flag;
import obvatia.bl.product.TreatmentType;

public class TreatmentCheckSchemeDetail extends PersistentObject {

	private TreatmentType treatmentType;
	private Flag flag;
	/**
	 * A plain int; nothing here keeps it between 0 and 100.
	 */
	private int checkPercentage;
	/**
	 * fromWashes, repeatWashes, toWashes and washes are independent ints that default to 0; no
	 * ordering, such as fromWashes below toWashes, is checked here.
	 */
	private int fromWashes;
	private int repeatWashes;
	private int schemeType;
	private int toWashes;
	private int washes;

	public TreatmentType getTreatmentType() {
		return treatmentType;
	}

	public void setTreatmentType(TreatmentType treatmentType) {
		this.treatmentType = treatmentType;
	}

	public Flag getFlag() {
		return flag;
	}

	public void setFlag(Flag flag) {
		this.flag = flag;
	}

	public int getCheckPercentage() {
		return checkPercentage;
	}

	public void setCheckPercentage(int checkPercentage) {
		this.checkPercentage = checkPercentage;
	}

	public int getFromWashes() {
		return fromWashes;
	}

	public void setFromWashes(int fromWashes) {
		this.fromWashes = fromWashes;
	}

	public int getRepeatWashes() {
		return repeatWashes;
	}

	public void setRepeatWashes(int repeatWashes) {
		this.repeatWashes = repeatWashes;
	}

	public int getSchemeType() {
		return schemeType;
	}

	public void setSchemeType(int schemeType) {
		this.schemeType = schemeType;
	}

	public int getToWashes() {
		return toWashes;
	}

	public void setToWashes(int toWashes) {
		this.toWashes = toWashes;
	}

	public int getWashes() {
		return washes;
	}

	public void setWashes(int washes) {
		this.washes = washes;
	}
}
