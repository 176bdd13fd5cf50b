/*
 * Maps one DTOSortingCabinetBox to seven cell values by column index: the customer's search name,
 * name and city, then the box's last-in timestamp, row number, position and quantity. An index
 * outside 0 to 6 yields null.
 */
package obvatia.models.pwb;

import obvatia.dto.pwb.DTOSortingCabinetBox;
import obvatia.util.IPOTableRowHelper;

public class UnloadRowHelper implements IPOTableRowHelper {
    @Override
    public Object getValueAtColumn(Object item, int col) {
        Object value = null;
        // The caller must pass a DTOSortingCabinetBox; any other type fails this cast.
        DTOSortingCabinetBox dto = (DTOSortingCabinetBox)item;
        switch (col) {
            case 0:
                // custSearchName
                value = dto.getCustomer() != null ? dto.getCustomer().getSearchName() : "";
                break;

            case 1:
                // custNameRow1
                value = dto.getCustomer() != null ? dto.getCustomer().getName() : "";
                break;

            case 2:
                // city
                value = dto.getCustomer() != null ? dto.getCustomer().getCity() : "";
                break;

            case 3:
                // timeFinished
                value = dto.getLastInTimestamp();
                break;

            case 4:
                // rowNo
                value = dto.getRowNumber();
                break;

            case 5:
                // position
                value = dto.getPosition();
                break;

            case 6:
                // noItems
                value = dto.getQuantity();
                break;
        }

        return value;
    }

}
