package obvatia.bl.uhf;

import obvatia.bl.PersistentObject;

public class UhfAntennaConfiguration extends PersistentObject {

	private UhfAntennaModel uhfAntennaModel;
	private int antennaNumber;
	private int cableLoss;
	private int rxSensitivity;
	private int rxSensitivityIndex;
	private double txPowerActual;
	private double txPowerCalculated;
	private int txPowerIndex;
	private boolean active;

	public UhfAntennaModel getUhfAntennaModel() {
		return uhfAntennaModel;
	}

	public void setUhfAntennaModel(UhfAntennaModel uhfAntennaModel) {
		this.uhfAntennaModel = uhfAntennaModel;
	}

	public int getAntennaNumber() {
		return antennaNumber;
	}

	public void setAntennaNumber(int antennaNumber) {
		this.antennaNumber = antennaNumber;
	}

	public int getCableLoss() {
		return cableLoss;
	}

	public void setCableLoss(int cableLoss) {
		this.cableLoss = cableLoss;
	}

	public int getRxSensitivity() {
		return rxSensitivity;
	}

	public void setRxSensitivity(int rxSensitivity) {
		this.rxSensitivity = rxSensitivity;
	}

	public int getRxSensitivityIndex() {
		return rxSensitivityIndex;
	}

	public void setRxSensitivityIndex(int rxSensitivityIndex) {
		this.rxSensitivityIndex = rxSensitivityIndex;
	}

	public double getTxPowerActual() {
		return txPowerActual;
	}

	public void setTxPowerActual(double txPowerActual) {
		this.txPowerActual = txPowerActual;
	}

	public double getTxPowerCalculated() {
		return txPowerCalculated;
	}

	public void setTxPowerCalculated(double txPowerCalculated) {
		this.txPowerCalculated = txPowerCalculated;
	}

	public int getTxPowerIndex() {
		return txPowerIndex;
	}

	public void setTxPowerIndex(int txPowerIndex) {
		this.txPowerIndex = txPowerIndex;
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}
}
