package obvatia.models.customer;

import obvatia.bl.customer.AcquisitionCode;
import obvatia.swing.table.ABSCodeDescriptionTableModel;

/**
 * Model for table to hold the ACQUISITION_CODE codes shown in combo
 */
public final class AcquisitionCodeComboModel extends ABSCodeDescriptionTableModel {
    /**
     * Column 0 is the code and column 1 the description; any other column yields null. Rows must
     * hold AcquisitionCode objects or the cast fails.
     */
    @Override
       public Object getValueAt(int row, int col){
           switch(col){
               case 0: return ((AcquisitionCode)getObjectAt(row)).getCode();
               case 1: return ((AcquisitionCode)getObjectAt(row)).getDescription();
            default: return null;
        }
    }        
}
