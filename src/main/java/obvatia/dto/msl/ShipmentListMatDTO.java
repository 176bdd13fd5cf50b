package obvatia.dto.msl;

import java.io.Serializable;

/**
 * Serializable header of a shipment list; defines no equals or hashCode, so two instances with the
 * same ID are still unequal.
 */
public class ShipmentListMatDTO implements Serializable {

	private long id;

	/**
	 * Kept apart from the ID; the two are separate values and neither is checked here.
	 */
	private long shipmentListNumber;

	/**
	 * The ship-from and ship-to business units and stock rooms are four separate references; none
	 * is checked against another here.
	 */
	private MSLBusinessUnitDTO shipFromBusinessUnit;

	private MSLBusinessUnitDTO shipToBusinessUnit;

	private MSLStockRoomDTO shipFromStockRoom;

	private MSLStockRoomDTO shipToStockRoom;

	private StatusMSLDTO status;

	private String remark;

	/**
	 * The creation, completion and closing dates are stored as Strings, so no date format or order
	 * is checked here.
	 */
	private String creationDate;

	private String completionDate;

	private String closingDate;

	private AddressDTO address;

	/**
	 * No-argument constructor; the ID and shipment list number stay 0 and every object and date
	 * field stays null.
	 */
	public ShipmentListMatDTO() {
	}

	/**
	 * Sets only the ID; the list number stays 0 and the units, stock rooms, status, dates and
	 * address stay null.
	 */
	public ShipmentListMatDTO(long id) {
		this.id = id;
	}

	/**
     * Gets id
     * 
     * @return value of id
     */
	public long getID() {
		return id;
	}

	/**
     * Sets id
     * 
     * @param id id to be set
     */
	public void setID(long id) {
		this.id = id;
	}

	/**
     * Gets shipmentListNumber
     * 
     * @return value of shipmentListNumber
     */
	public long getShipmentListNumber() {
		return shipmentListNumber;
	}

	/**
     * Sets shipmentListNumber
     * 
     * @param shipmentListNumber shipmentListNumber to be set
     */
	public void setShipmentListNumber(long shipmentListNumber) {
		this.shipmentListNumber = shipmentListNumber;
	}

	/**
     * Gets shipFromBusinessUnit
     * 
     * @return value of shipFromBusinessUnit
     */
	public MSLBusinessUnitDTO getShipFromBusinessUnit() {
		return shipFromBusinessUnit;
	}

	/**
     * Sets shipFromBusinessUnit
     * 
     * @param shipFromBusinessUnit shipFromBusinessUnit to be set
     */
	public void setShipFromBusinessUnit(MSLBusinessUnitDTO shipFromBusinessUnit) {
		this.shipFromBusinessUnit = shipFromBusinessUnit;
	}

	/**
     * Gets shipToBusinessUnit
     * 
     * @return value of shipToBusinessUnit
     */
	public MSLBusinessUnitDTO getShipToBusinessUnit() {
		return shipToBusinessUnit;
	}

	/**
     * Sets shipToBusinessUnit
     * 
     * @param shipToBusinessUnit shipToBusinessUnit to be set
     */
	public void setShipToBusinessUnit(MSLBusinessUnitDTO shipToBusinessUnit) {
		this.shipToBusinessUnit = shipToBusinessUnit;
	}

	/**
     * Gets shipFromStockRoom
     * 
     * @return value of shipFromStockRoom
     */
	public MSLStockRoomDTO getShipFromStockRoom() {
		return shipFromStockRoom;
	}

	/**
     * Sets shipFromStockRoom
     * 
     * @param shipFromStockRoom shipFromStockRoom to be set
     */
	public void setShipFromStockRoom(MSLStockRoomDTO shipFromStockRoom) {
		this.shipFromStockRoom = shipFromStockRoom;
	}

	/**
     * Gets shipToStockRoom
     * 
     * @return value of shipToStockRoom
     */
	public MSLStockRoomDTO getShipToStockRoom() {
		return shipToStockRoom;
	}

	/**
     * Sets shipToStockRoom
     * 
     * @param shipToStockRoom shipToStockRoom to be set
     */
	public void setShipToStockRoom(MSLStockRoomDTO shipToStockRoom) {
		this.shipToStockRoom = shipToStockRoom;
	}

	/**
     * Gets status
     * 
     * @return value of status
     */
	public StatusMSLDTO getStatus() {
		return status;
	}

	/**
     * Sets status
     * 
     * @param status status to be set
     */
	public void setStatus(StatusMSLDTO status) {
		this.status = status;
	}

	/**
     * Gets remark
     * 
     * @return value of remark
     */
	public String getRemark() {
		return remark;
	}

	/**
     * Sets remark
     * 
     * @param remark remark to be set
     */
	public void setRemark(String remark) {
		this.remark = remark;
	}

	/**
     * Gets creationDate
     * 
     * @return value of creationDate
     */
	public String getCreationDate() {
		return creationDate;
	}

	/**
     * Sets creationDate
     * 
     * @param creationDate creationDate to be set
     */
	public void setCreationDate(String creationDate) {
		this.creationDate = creationDate;
	}

	/**
     * Gets completionDate
     * 
     * @return value of completionDate
     */
	public String getCompletionDate() {
		return completionDate;
	}

	/**
     * Sets completionDate
     * 
     * @param completionDate completionDate to be set
     */
	public void setCompletionDate(String completionDate) {
		this.completionDate = completionDate;
	}

	/**
     * Gets closingDate
     * 
     * @return value of closingDate
     */
	public String getClosingDate() {
		return closingDate;
	}

	/**
     * Sets closingDate
     * 
     * @param closingDate closingDate to be set
     */
	public void setClosingDate(String closingDate) {
		this.closingDate = closingDate;
	}

	/**
     * Gets address
     * 
     * @return value of address
     */
	public AddressDTO getAddress() {
		return address;
	}

	/**
     * Sets address
     * 
     * @param address address to be set
     */
	public void setAddress(AddressDTO address) {
		this.address = address;
	}

}
