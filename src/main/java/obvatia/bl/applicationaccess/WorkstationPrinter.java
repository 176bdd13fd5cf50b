/*
 * Holds one printer entry of a workstation: its code, description, the LabelPrintEngine behind it,
 * its priority and whether it is active. Every field has a plain getter and setter, none of which
 * checks its input. Only dbFlag starts at a non-default value.
 */
package obvatia.bl.applicationaccess;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;

/**
 * A label printer that a workstation may print on, in order of priority.
 */
public class WorkstationPrinter extends PersistentObject implements IPOChild {

	/**
	 * setWorkstation changes only this field; nothing here updates the workstation's side.
	 */
	private Workstation workstation;
	private String code;
	private String description;
	private LabelPrintEngine labelPrintEngine;
	/**
	 * A short, so the largest storable priority is 32767 and callers with an int must narrow it
	 * before calling setPriority.
	 */
	private short priority;
	private boolean active;
	/**
	 * Starts as 'X' for every new object until setDbFlag changes it; this class never reads it
	 * itself.
	 */
	private char dbFlag = 'X';

	public Workstation getWorkstation() {
		return workstation;
	}

	public void setWorkstation(Workstation workstation) {
		this.workstation = workstation;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public LabelPrintEngine getLabelPrintEngine() {
		return labelPrintEngine;
	}

	public void setLabelPrintEngine(LabelPrintEngine labelPrintEngine) {
		this.labelPrintEngine = labelPrintEngine;
	}

	public short getPriority() {
		return priority;
	}

	public void setPriority(short priority) {
		this.priority = priority;
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public char getDbFlag() {
		return dbFlag;
	}

	public void setDbFlag(char dbFlag) {
		this.dbFlag = dbFlag;
	}
}
