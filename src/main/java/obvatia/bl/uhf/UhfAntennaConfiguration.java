/*
 * Describes one antenna's settings: its model, antenna number, cable loss, receive sensitivity
 * with an index, transmit power both actual and calculated with an index, and an active flag. Only
 * the active flag can be set here.
 */
package obvatia.bl.uhf;

import obvatia.bl.PersistentObject;

public class UhfAntennaConfiguration extends PersistentObject {

	private UhfAntennaModel uhfAntennaModel;
	private int antennaNumber;
	private int cableLoss;
	private int rxSensitivity;
	private int rxSensitivityIndex;
	/**
	 * Actual and calculated transmit power are separate doubles, and nothing in this class keeps
	 * them equal.
	 */
	private double txPowerActual;
	private double txPowerCalculated;
	private int txPowerIndex;
	private boolean active;

	public UhfAntennaModel getUhfAntennaModel() {
		return uhfAntennaModel;
	}

	public int getAntennaNumber() {
		return antennaNumber;
	}

	public int getCableLoss() {
		return cableLoss;
	}

	public int getRxSensitivity() {
		return rxSensitivity;
	}

	public int getRxSensitivityIndex() {
		return rxSensitivityIndex;
	}

	public double getTxPowerActual() {
		return txPowerActual;
	}

	public double getTxPowerCalculated() {
		return txPowerCalculated;
	}

	public int getTxPowerIndex() {
		return txPowerIndex;
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}
}
