/*
 * An antenna model with a settable name and a read-only integer gain.
 */
package obvatia.bl.uhf;

import obvatia.bl.PersistentObject;

public class UhfAntennaModel extends PersistentObject {

	private String name;
	private int gain;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getGain() {
		return gain;
	}
}
