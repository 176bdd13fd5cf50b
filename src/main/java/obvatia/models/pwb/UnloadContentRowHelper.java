/*
 * Maps one DTOSortingCabinetBoxContents to four cell values by column index: product code, product
 * description, size code and item count. An index outside 0 to 3 yields null.
 */
package obvatia.models.pwb;

import obvatia.dto.pwb.DTOSortingCabinetBoxContents;
import obvatia.util.IPOTableRowHelper;

public class UnloadContentRowHelper implements IPOTableRowHelper {
    @Override
    public Object getValueAtColumn(Object item, int col) {
        Object value = null;
        // The caller must pass a DTOSortingCabinetBoxContents; any other type fails this cast.
        DTOSortingCabinetBoxContents dto = (DTOSortingCabinetBoxContents)item;

        switch (col) {
            case 0:
                // prodCode
                value = dto.getProductCode();
                break;

            case 1:
                // prodDesc
                value = dto.getProductDescription();
                break;

            case 2:
                // sizeCode
                value = dto.getSizeCode();
                break;

            case 3:
                // items
                value = dto.getNoOfItems();
                break;
        }

        return value;
    }
}
