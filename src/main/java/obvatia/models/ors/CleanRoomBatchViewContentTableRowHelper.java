package obvatia.models.ors;

import obvatia.dto.ors.DTOCleanroomBatchDetails;
import obvatia.util.IPOTableRowHelper;

public class CleanRoomBatchViewContentTableRowHelper implements IPOTableRowHelper{
    public Object getValueAtColumn(Object obj, int columnIndex) {
        DTOCleanroomBatchDetails dto = (DTOCleanroomBatchDetails) obj;

        switch (columnIndex){

            case 16: return dto.getSizeCode();
            case 17: return dto.getSizeDescription();
            case 18:return dto.getDeliveryDate();
            // A route number of 0 gives null, so the cell shows empty in this Integer column.
            case 19:return dto.getRouteNumber() == 0 ? null : dto.getRouteNumber();
            case 20:return dto.getMinSterilizationDate();
            default:return null;
        }
    }
}
