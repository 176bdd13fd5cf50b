/*
 * Carries one client's display data for selection lists: name, number, department, room, short
 * count code and a participant flag. It implements Serializable, so Java serialization can write
 * it, and it offers getters only.
 */
package obvatia.bl.pwb;

import java.io.Serializable;

/** A client for selection on the sorting device screens. */
public class DTOSelectClient implements Serializable {

	private String clientName;
	private long clientNumber;
	private String departmentDescription;
	private String roomNo;
	private String shortCountCode;
	private boolean clientResidentServicesParticipant;

	public String getClientName() {
		return clientName;
	}

	public long getClientNumber() {
		return clientNumber;
	}

	public String getDepartmentDescription() {
		return departmentDescription;
	}

	public String getRoomNo() {
		return roomNo;
	}

	public String getShortCountCode() {
		return shortCountCode;
	}

	public boolean isClientResidentServicesParticipant() {
		return clientResidentServicesParticipant;
	}
}
