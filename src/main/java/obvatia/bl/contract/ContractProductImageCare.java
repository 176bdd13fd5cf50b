package obvatia.bl.contract;

import obvatia.bl.PersistentObject;

/** Image care setting of a contract product. */
public class ContractProductImageCare extends PersistentObject {

	/**
	 * An int code, so it can hold more than two states.
	 */
	private int imageCare;

	public int getImageCare() {
		return imageCare;
	}

	public void setImageCare(int imageCare) {
		this.imageCare = imageCare;
	}
}
