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
            // A route number of 0 is shown as blank, so this column can return a String despite
            // its Integer class.
            case 19:return dto.getRouteNumber() == 0 ? "" : dto.getRouteNumber();
            case 20:return dto.getMinSterilizationDate();
            default:return null;
        }
    }
}
