/*
 * Carries display data for one sort-session location as a serializable bean: row and position
 * codes, a status, and customer, client, department and delivery-note details. Identity rests only
 * on sortSessionLocationID, because equals and hashCode both use just that value. Collections
 * therefore treat two objects with the same ID as one, whatever their other fields hold. The
 * constructor sets status to -1, which getStatusAsString shows as the not-defined text.
 */
package obvatia.bl.pwb;

import obvatia.util.ABSResourceBundle;

import java.io.Serializable;
import java.util.Objects;

public class DTOSortDeviceInfo implements Serializable {

	private long 	 sortSessionLocationID;
	private String   rowCode;
	private String   positionCode;
	private int		 status;
	private long	 customerNumber;
	private String   customerName;
	private long	 clientNumber;
	private String   clientName;
	private String   clientSearchName;
	private String   room;
	private int		 numberOfItems;
	private int		 departmentNumber;
	private String	 departmentDescription;
	private long 	 clientDeliveryNoteNumber;

	public DTOSortDeviceInfo() {
		// Starts at -1 rather than the int default 0, because getStatusAsString shows 0 as
		// available or used.
		status = -1;
	}


	@Override
	public boolean equals(Object object){
		// instanceof also accepts subclasses and returns false for null. All other fields are
		// ignored, so two objects with ID 12 but different rooms are equal.
		if( object instanceof DTOSortDeviceInfo ){
			return ((DTOSortDeviceInfo)object).getSortSessionLocationID() == this.getSortSessionLocationID();
		}
		return false;
	}

	@Override
	public int hashCode(){

	    // Objects.hashCode boxes the long and uses Long.hashCode, which XORs the high and low 32
	    // bits; for ID 12 the hash is 12. It stays consistent with equals because both use only
	    // the ID.
	    return Objects.hashCode(this.sortSessionLocationID);
	}



	public void setSortSessionLocationID(long sortSessionLocationID) {
		this.sortSessionLocationID = sortSessionLocationID;
	}

	public long getSortSessionLocationID() {
		return sortSessionLocationID;
	}

	public void setRowCode(String rowCode) {
		this.rowCode = rowCode;
	}

	public String getRowCode() {
		return rowCode;
	}

	public void setPositionCode(String positionCode) {
		this.positionCode = positionCode;
	}

	public String getPositionCode() {
		return positionCode;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getStatus() {
		return status;
	}

	public void setCustomerNumber(long customerNumber) {
		this.customerNumber = customerNumber;
	}

	public long getCustomerNumber() {
		return customerNumber;
	}

	public void setClientSearchName(String clientSearchName) {
		this.clientSearchName = clientSearchName;
	}

	public String getClientSearchName() {
		return clientSearchName;
	}

	public void setRoom(String room) {
		this.room = room;
	}

	public String getRoom() {
		return room;
	}

	public void setNumberOfItems(int numberOfItems) {
		this.numberOfItems = numberOfItems;
	}

	public int getNumberOfItems() {
		return numberOfItems;
	}

	public void setClientNumber(long clientNumber) {
		this.clientNumber = clientNumber;
	}

	public long getClientNumber() {
		return clientNumber;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public String getCustomerName() {
		return customerName;
	}

	public void setClientName(String clientName) {
		this.clientName = clientName;
	}

	public String getClientName() {
		return clientName;
	}

	public void setDepartmentNumber(int departmentNumber) {
		this.departmentNumber = departmentNumber;
	}

	public int getDepartmentNumber() {
		return departmentNumber;
	}

	public void setDepartmentDescription(String departmentDescription) {
		this.departmentDescription = departmentDescription;
	}

	public String getDepartmentDescription() {
		return departmentDescription;
	}

	public void setClientDeliveryNoteNumber(long clientDeliveryNoteNumber) {
		this.clientDeliveryNoteNumber = clientDeliveryNoteNumber;
	}

	public long getClientDeliveryNoteNumber() {
		return clientDeliveryNoteNumber;
	}

	public String getStatusAsString( ABSResourceBundle res) {
		// Maps status 0, 1 and -1 to resource keys. Any other status returns null, so callers that
		// display the text must handle null.
		String val;
		switch (status) {
		case 0:
			val = res.getString("LTXSortSessionLocation.STATUS_AVAILABLE_USED");
			break;
		case 1:
			val = res.getString("LTXSortSessionLocation.STATUS_FULL");
			break;
		case -1:
			val = res.getString("LTXSortSessionLocation.STATUS_NOT_DEFINED");
			break;
		default:
			val = null;
		}

		return val;

	}
}
