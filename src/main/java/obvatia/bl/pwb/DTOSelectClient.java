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

	public void setClientName(String clientName) {
		this.clientName = clientName;
	}

	public long getClientNumber() {
		return clientNumber;
	}

	public void setClientNumber(long clientNumber) {
		this.clientNumber = clientNumber;
	}

	public String getDepartmentDescription() {
		return departmentDescription;
	}

	public void setDepartmentDescription(String departmentDescription) {
		this.departmentDescription = departmentDescription;
	}

	public String getRoomNo() {
		return roomNo;
	}

	public void setRoomNo(String roomNo) {
		this.roomNo = roomNo;
	}

	public String getShortCountCode() {
		return shortCountCode;
	}

	public void setShortCountCode(String shortCountCode) {
		this.shortCountCode = shortCountCode;
	}

	public boolean isClientResidentServicesParticipant() {
		return clientResidentServicesParticipant;
	}

	public void setClientResidentServicesParticipant(boolean clientResidentServicesParticipant) {
		this.clientResidentServicesParticipant = clientResidentServicesParticipant;
	}
}
