package obvatia.bl.ors;

import obvatia.bl.IPOChild;
import obvatia.bl.product.TreatmentType;

/** A treatment type as run by one sterilizer. */
public class SterilizerProcess extends TreatmentType implements IPOChild {

	private char dbFlag;
	private Sterilizer sterilizer;

	public SterilizerProcess() {
	}

	// takes the ID of the treatment type it is made from
	public SterilizerProcess(long id) {
		// The ID is assigned with setID after TreatmentType's no-argument constructor has already
		// run, because there is no super(id) call.
		setID(id);
	}

	public char getDbFlag() {
		return dbFlag;
	}

	public void setDbFlag(char dbFlag) {
		this.dbFlag = dbFlag;
	}

	public Sterilizer getSterilizer() {
		return sterilizer;
	}

	public void setSterilizer(Sterilizer sterilizer) {
		this.sterilizer = sterilizer;
	}
}
