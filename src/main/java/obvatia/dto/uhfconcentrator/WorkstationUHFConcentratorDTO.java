/*
 * Carries a workstation's ID, description and business unit ID, plus a UHF reader configuration
 * ID, for the UHF concentrator. The two converters map it to and from Workstation. Neither
 * converter touches uhfReaderConfigurationID, so it must be set separately.
 */
package obvatia.dto.uhfconcentrator;

import obvatia.bl.applicationaccess.Workstation;
import obvatia.bl.plant.BusinessUnit;

import java.io.Serializable;

public class WorkstationUHFConcentratorDTO implements Serializable {
	
	private long id;
	private long workstationID;
	private String workstationDescription;
	private long businessUnitID;
	private long uhfReaderConfigurationID;
	
	public long getId() {
		return id;
	}
	
	public void setId(final long id) {
		this.id = id;
	}
	
	public long getWorkstationID() {
		return workstationID;
	}
	
	public void setWorkstationID(final long workstationID) {
		this.workstationID = workstationID;
	}
	
	public String getWorkstationDescription() {
		return workstationDescription;
	}
	
	public void setWorkstationDescription(final String workstationDescription) {
		this.workstationDescription = workstationDescription;
	}
	
	public long getBusinessUnitID() {
		return businessUnitID;
	}
	
	public void setBusinessUnitID(final long businessUnitID) {
		this.businessUnitID = businessUnitID;
	}

	public long getUhfReaderConfigurationID() {
		return uhfReaderConfigurationID;
	}

	public void setUhfReaderConfigurationID(final long uhfReaderConfigurationID) {
		this.uhfReaderConfigurationID = uhfReaderConfigurationID;
	}
	
	public static WorkstationUHFConcentratorDTO convertWorkstationToWorkstationEntity(final Workstation workstation) {
		final WorkstationUHFConcentratorDTO workstationDTO = new WorkstationUHFConcentratorDTO();
		// Both id and workstationID get the workstation's ID.
		workstationDTO.setId(workstation.getID());
		workstationDTO.setWorkstationID(workstation.getID());
		workstationDTO.setWorkstationDescription(workstation.getDescription());
		// Needs a non-null business unit; only its ID is kept.
		workstationDTO.setBusinessUnitID(workstation.getBusinessUnit().getID());
		return workstationDTO;
	}
	
	/**
	 * Reads workstationID rather than id, and rebuilds the business unit as a bare BusinessUnit
	 * holding only its ID.
	 */
	public static Workstation convertWorkstationEntityToWorkstation(final WorkstationUHFConcentratorDTO workstationDTO) {
		final Workstation workstation = new Workstation();
		workstation.setID(workstationDTO.getWorkstationID());
		workstation.setDescription(workstationDTO.getWorkstationDescription());
		workstation.setBusinessUnit(new BusinessUnit(workstationDTO.getBusinessUnitID()));
		return workstation;
	}

}
