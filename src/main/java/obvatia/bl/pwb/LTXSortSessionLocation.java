/*
 * Holds the row code and position code of one sort session location, both readable only through
 * getters.
 */
package obvatia.bl.pwb;

import obvatia.bl.PersistentObject;

/** A location of a sort session. */
public class LTXSortSessionLocation extends PersistentObject {

	private String rowCode;
	private String positionCode;

	public String getRowCode() {
		return rowCode;
	}

	public String getPositionCode() {
		return positionCode;
	}
}
