package obvatia.dto.msl.reponse;

import obvatia.dto.msl.MatCarryUnitMSLDTO;
import obvatia.dto.msl.ShipmentListMatDTO;

import java.util.List;

/**
 * Carries one shipment list header and its container list; both stay null until set, and nothing
 * here ties the list to the header.
 */
public class ShipmentListMatResponseDTO extends MSLBasicResponseDTO {

    private ShipmentListMatDTO shipmentListMatDTO;

    private List<MatCarryUnitMSLDTO> matCarryUnitList;

    /**
     * Gets shipmentListMatDTO
     * 
     * @return value of shipmentListMatDTO
     */
    public ShipmentListMatDTO getShipmentListMatDTO() {
        return shipmentListMatDTO;
    }

    /**
     * Sets shipmentListMatDTO
     * 
     * @param shipmentListMatDTO shipmentListMatDTO to be set
     */
    public void setShipmentListMatDTO(ShipmentListMatDTO shipmentListMatDTO) {
        this.shipmentListMatDTO = shipmentListMatDTO;
    }

    /**
     * Gets matCarryUnitList
     * 
     * @return value of matCarryUnitList
     */
    public List<MatCarryUnitMSLDTO> getMatCarryUnitList() {
        return matCarryUnitList;
    }

    /**
     * Sets matCarryUnitList
     * 
     * @param matCarryUnitList matCarryUnitList to be set
     */
    public void setMatCarryUnitList(List<MatCarryUnitMSLDTO> matCarryUnitList) {
        this.matCarryUnitList = matCarryUnitList;
    }

}
