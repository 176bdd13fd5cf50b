package obvatia.dto.msl.request;

import obvatia.dto.msl.ShipmentListMatDTO;

/**
 * Request for one scan against a shipment list; all three flags start false and the ID code and
 * list start null.
 */
public class ScanMatCarryUnitMSLRequestDTO extends MSLBasicRequestDTO {

    private String idCode;

    /**
     * The undo, accept-scan and accept-moving flags are separate booleans; nothing here stops more
     * than one being true.
     */
    private boolean undoScan;

    private boolean acceptScan;

    private boolean acceptMoving;

    /**
     * The whole shipment list travels with each scan request, not only its ID.
     */
    private ShipmentListMatDTO shipmentListMat;

    /**
     * Gets idCode
     * 
     * @return value of idCode
     */
    public String getIdCode() {
        return idCode;
    }

    /**
     * Sets idCode
     * 
     * @param idCode idCode to be set
     */
    public void setIdCode(String idCode) {
        this.idCode = idCode;
    }

    /**
     * Gets undoScan
     * 
     * @return value of undoScan
     */
    public boolean isUndoScan() {
        return undoScan;
    }

    /**
     * Sets undoScan
     * 
     * @param undoScan undoScan to be set
     */
    public void setUndoScan(boolean undoScan) {
        this.undoScan = undoScan;
    }

    /**
     * Gets acceptScan
     * 
     * @return value of acceptScan
     */
    public boolean isAcceptScan() {
        return acceptScan;
    }

    /**
     * Sets acceptScan
     * 
     * @param acceptScan acceptScan to be set
     */
    public void setAcceptScan(boolean acceptScan) {
        this.acceptScan = acceptScan;
    }

    /**
     * Gets acceptMoving
     * 
     * @return value of acceptMoving
     */
    public boolean isAcceptMoving() {
        return acceptMoving;
    }

    /**
     * Sets acceptMoving
     * 
     * @param acceptMoving acceptMoving to be set
     */
    public void setAcceptMoving(boolean acceptMoving) {
        this.acceptMoving = acceptMoving;
    }

    /**
     * Gets shipmentListMat
     * 
     * @return value of shipmentListMat
     */
    public ShipmentListMatDTO getShipmentListMat() {
        return shipmentListMat;
    }

    /**
     * Sets shipmentListMat
     * 
     * @param shipmentListMat shipmentListMat to be set
     */
    public void setShipmentListMat(ShipmentListMatDTO shipmentListMat) {
        this.shipmentListMat = shipmentListMat;
    }

}
