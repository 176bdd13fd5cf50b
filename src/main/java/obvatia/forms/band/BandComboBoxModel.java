/*
 * Table model behind the band combo box: column 0 gives the band's code, column 1 its description,
 * and any other column gives null.
 */
package obvatia.forms.band;

import obvatia.bl.price.band.GeneralPriceListRPBand;
import obvatia.swing.table.ABSCodeDescriptionTableModel;

public class BandComboBoxModel extends ABSCodeDescriptionTableModel {

    @Override
    public Object getValueAt(int row, int col) {
        GeneralPriceListRPBand band = (GeneralPriceListRPBand) getObjectAt(row);
        switch (col) {
            case 0:
                return band.getCode();
            case 1:
                return band.getDescription();
        }
        return null;
    }

}
