package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;
import obvatia.bl.garment.MobileDevice;
import obvatia.bl.plant.Plant;

import java.sql.Timestamp;

/**
 * The log of one run of a process, dialog or mobile device job.
 */
public class AbsLogProcessJob extends PersistentObject {

	private Plant plant;
	private PlantProcess plantProcess;
	private Dialogs dialog;
	private Workstation workstation;
	private MobileDevice mobileDevice;
	private String logSource;
	private Timestamp startTimestamp;
	private Timestamp endTimestamp;
	private int noOfLines;
	private int noOfWarnings;
	private int noOfErrors;

	public Plant getPlant() {
		return plant;
	}

	public void setPlant(Plant plant) {
		this.plant = plant;
	}

	public PlantProcess getPlantProcess() {
		return plantProcess;
	}

	public void setPlantProcess(PlantProcess plantProcess) {
		this.plantProcess = plantProcess;
	}

	public Dialogs getDialog() {
		return dialog;
	}

	public void setDialog(Dialogs dialog) {
		this.dialog = dialog;
	}

	public Workstation getWorkstation() {
		return workstation;
	}

	public void setWorkstation(Workstation workstation) {
		this.workstation = workstation;
	}

	public MobileDevice getMobileDevice() {
		return mobileDevice;
	}

	public void setMobileDevice(MobileDevice mobileDevice) {
		this.mobileDevice = mobileDevice;
	}

	public String getLogSource() {
		return logSource;
	}

	public void setLogSource(String logSource) {
		this.logSource = logSource;
	}

	public Timestamp getStartTimestamp() {
		return startTimestamp;
	}

	public void setStartTimestamp(Timestamp startTimestamp) {
		this.startTimestamp = startTimestamp;
	}

	public Timestamp getEndTimestamp() {
		return endTimestamp;
	}

	public void setEndTimestamp(Timestamp endTimestamp) {
		this.endTimestamp = endTimestamp;
	}

	public int getNoOfLines() {
		return noOfLines;
	}

	public void setNoOfLines(int noOfLines) {
		this.noOfLines = noOfLines;
	}

	public int getNoOfWarnings() {
		return noOfWarnings;
	}

	public void setNoOfWarnings(int noOfWarnings) {
		this.noOfWarnings = noOfWarnings;
	}

	public int getNoOfErrors() {
		return noOfErrors;
	}

	public void setNoOfErrors(int noOfErrors) {
		this.noOfErrors = noOfErrors;
	}
}
