/*
 * Serializable bean for one form print setup: which workstation and printer, also given as a
 * printer-per-workstation entry, print which predefined report for a dialog code, and how many
 * copies. Each referenced record appears as an ID next to its code, name or description text.
 * Nothing checks that an ID and its text still match, and numeric fields start at 0 until set.
 */
package obvatia.dto.printserver;

import java.io.Serializable;

public class DTOFormPrintConfiguration implements Serializable{

	/**
	 * Fixed stream version. Changing it makes instances serialized under the old value fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * This configuration's own record ID, which stays 0 until the setter is called because no
	 * constructor assigns it.
	 */
	private long formPrintConfigurationID;
	private long workstationID;
	private String workstationCode;
	private String workstationDesc;
	private long printerID;
	private String printerName;
	private String printerDesc;
	/**
	 * A printer as assigned to a workstation, held apart from printerID and the workstation
	 * fields. Setting one does not update the other.
	 */
	private long printerPerWorkstationID;
	private String printerPerWorkstationName;
	private long predefinedReportID;
	private String predefinedReportName;
	private String dialogCode;
	/**
	 * Stored as given, with no lower or upper bound enforced here.
	 */
	private int numberOfCopies;
	
	
	public long getFormPrintConfigurationID() {
		return formPrintConfigurationID;
	}
	public void setFormPrintConfigurationID(long formPrintConfigurationID) {
		this.formPrintConfigurationID = formPrintConfigurationID;
	}
	public long getWorkstationID() {
		return workstationID;
	}
	public void setWorkstationID(long workstationID) {
		this.workstationID = workstationID;
	}
	public long getPrinterID() {
		return printerID;
	}
	public void setPrinterID(long printerID) {
		this.printerID = printerID;
	}
	public String getPrinterName() {
		return printerName;
	}
	public void setPrinterName(String printerName) {
		this.printerName = printerName;
	}
	public String getPrinterDesc() {
		return printerDesc;
	}
	public void setPrinterDesc(String printerDesc) {
		this.printerDesc = printerDesc;
	}
	public long getPrinterPerWorkstationID() {
		return printerPerWorkstationID;
	}
	public void setPrinterPerWorkstationID(long printerPerWorkstationID) {
		this.printerPerWorkstationID = printerPerWorkstationID;
	}
	public String getPrinterPerWorkstationName() {
		return printerPerWorkstationName;
	}
	public void setPrinterPerWorkstationName(String printerPerWorkstationName) {
		this.printerPerWorkstationName = printerPerWorkstationName;
	}
	public String getWorkstationCode() {
		return workstationCode;
	}
	public void setWorkstationCode(String workstationCode) {
		this.workstationCode = workstationCode;
	}
	public String getWorkstationDesc() {
		return workstationDesc;
	}
	public void setWorkstationDesc(String workstationDesc) {
		this.workstationDesc = workstationDesc;
	}
	public long getPredefinedReportID() {
		return predefinedReportID;
	}
	public void setPredefinedReportID(long predefinedReportID) {
		this.predefinedReportID = predefinedReportID;
	}
	public String getPredefinedReportName() {
		return predefinedReportName;
	}
	public void setPredefinedReportName(String predefinedReportName) {
		this.predefinedReportName = predefinedReportName;
	}
	public String getDialogCode() {
		return dialogCode;
	}
	public void setDialogCode(String dialogCode) {
		this.dialogCode = dialogCode;
	}
	public int getNumberOfCopies() {
		return numberOfCopies;
	}
	public void setNumberOfCopies(int numberOfCopies) {
		this.numberOfCopies = numberOfCopies;
	}
	
}
