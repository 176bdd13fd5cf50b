package obvatia.models.customer;

import obvatia.bl.customer.Chain;
import obvatia.swing.table.ABSCodeDescriptionTableModel;

/**
 * Model for table to hold the chain codes shown in combo
 */
public final class ChainComboModel extends ABSCodeDescriptionTableModel{
    
/**
 * Column 1 shows the chain name rather than a description; other columns yield null.
 */
@Override
   public Object getValueAt(int row, int col){
       switch(col){
           case 0: return ((Chain)getObjectAt(row)).getCode();
           case 1: return ((Chain)getObjectAt(row)).getName();
        default: return null;
        }
    }        
}
