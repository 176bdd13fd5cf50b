package obvatia.dto.msl.reponse;

import obvatia.dto.msl.MatCarryUnitMSLDTO;

import java.util.List;

/**
 * Adds the scanned container list to the basic response; the list stays null until set.
 */
public class ScanMatCarryUnitMSLResponseDTO extends MSLBasicResponseDTO {

    private List<MatCarryUnitMSLDTO> matCarryUnitList;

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
