/*
 * Holds one job run's log record as a PersistentObject, so it inherits that base's ID, last-change
 * data and ID-based equality. Besides the plant, it refers to what ran the job (a plant process, a
 * dialog, a workstation or a mobile device), the span from start to end timestamp, and totals of
 * lines, warnings and errors. Only the plant has a setter; every other field has a getter alone.
 */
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

	public Dialogs getDialog() {
		return dialog;
	}

	public Workstation getWorkstation() {
		return workstation;
	}

	public MobileDevice getMobileDevice() {
		return mobileDevice;
	}

	public String getLogSource() {
		return logSource;
	}

	public Timestamp getStartTimestamp() {
		return startTimestamp;
	}

	public Timestamp getEndTimestamp() {
		return endTimestamp;
	}

	public int getNoOfLines() {
		return noOfLines;
	}

	public int getNoOfWarnings() {
		return noOfWarnings;
	}

	public int getNoOfErrors() {
		return noOfErrors;
	}
}
