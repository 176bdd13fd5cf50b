package obvatia.dto.applicationaccess;

import obvatia.bl.applicationaccess.Workstation;

import java.io.Serializable;

/**
 * A workstation as loaded for its screen, with what the plant's licence allows on it.
 */
public class WorkstationDetailsDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	private Workstation workstation;
	/**
	 * Both flags default to false, and this class offers no setter for them.
	 */
	private boolean allowSimulateInscanGarments;
	private boolean allowSimulateInscanResidential;

	public Workstation getWorkstation() {
		return workstation;
	}

	public void setWorkstation(Workstation workstation) {
		this.workstation = workstation;
	}

	public boolean isAllowSimulateInscanGarments() {
		return allowSimulateInscanGarments;
	}

	public boolean isAllowSimulateInscanResidential() {
		return allowSimulateInscanResidential;
	}
}
