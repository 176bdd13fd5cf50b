/*
 * Maps a cleanroom batch detail object and a column index from 0 to 15 to the cell value for the
 * base batch view, and returns null for any other index.
 */
package obvatia.models.ors;

import obvatia.bl.ors.CRBCustomerStatus;
import obvatia.dto.ors.DTOCleanroomBatchDetails;
import obvatia.util.IPOTableRowHelper;

public class CleanRoomBatchViewBasicTableRowHelper implements IPOTableRowHelper {
    public Object getValueAtColumn(Object obj, int columnIndex) {
        DTOCleanroomBatchDetails dto = (DTOCleanroomBatchDetails) obj;

        switch (columnIndex){
            case 0: return dto.getCustomerNumber();
            case 1: return dto.getCustomerName();
            case 2: return dto.getParentProductCode();
            case 3: return dto.getParentProductDescription();
            case 4: return dto.getFinishingMethodCode();
            case 5: return dto.getFinishingMethodDescription();
            case 6: return dto.getCountIn();
            case 7: return dto.getCountOut();
            case 8: return dto.getScanIn();
            case 9: return dto.getScanOut();
            // The amount that came in minus the amount that went out: for example, countIn 10,
            // scanIn 2, scanOut 5 and countOut 4 give 10 + 2 - 5 - 4 = 3.
            case 10: return dto.getCountIn() + dto.getScanIn() - dto.getScanOut() - dto.getCountOut();
            case 11: return dto.getDepartmentNo();
            case 12: return dto.getDepartmentName();
            case 13: return dto.getConsPointNo();
            case 14: return dto.getConsPointName();
            case 15: return CRBCustomerStatus.statusOf(dto.getCrbCustomerStatus());
            default:return null;
        }
    }
}
