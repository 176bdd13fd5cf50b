package obvatia.bl.pwb;

import obvatia.bl.PersistentObject;

/** A page of touch screen buttons. */
public class TouchScreenPage extends PersistentObject {

	/**
	 * There is no setter, so applicationCode can't be changed through this class.
	 */
	private int applicationCode;

	public int getApplicationCode() {
		return applicationCode;
	}
}
