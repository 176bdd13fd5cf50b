/*
 * Persistent UHF region record holding a name, a maximum power and a flag that disables
 * fixed-frequency mode; the no-argument constructor passes the id -1 to the PersistentObject
 * constructor.
 */
package obvatia.bl.uhf;

import obvatia.bl.PersistentObject;

public class UhfRegion extends PersistentObject {

	private String name;
	private double maxPower;
	private boolean disableFixedFreqMode;

	public UhfRegion() {
		this(-1);
	}

	public UhfRegion(long id) {
		super(id);
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public double getMaxPower() {
		return maxPower;
	}

	public boolean isDisableFixedFreqMode() {
		return disableFixedFreqMode;
	}

	public void setDisableFixedFreqMode(boolean disableFixedFreqMode) {
		this.disableFixedFreqMode = disableFixedFreqMode;
	}
}
