/*
 * Supplies two columns, code and description, for GarmentDispenser rows. Every cell of the row
 * equal to the base model's nullValue returns null.
 */
package obvatia.models.garment;

import obvatia.bl.PersistentObject;
import obvatia.bl.garment.GarmentDispenser;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.StringAsNumber;

public class GarmentDispenserComboModel extends ABSPOTableModel{
    
    ABSResourceBundle res;

    public GarmentDispenserComboModel(){
    }
    
    public int getColumnCount() {
        return 2;
    }
    
    public String getColumnName(int col) {
        // The GarmentDispenser_Res bundle is fetched again on every header request.
        res = ABSResourceBundle.getBundle("GarmentDispenser_Res");
        switch(col){
            case 0:
                return res.getString("lblCode");
            case 1:
                return res.getString("lblDescription");
            default:
                return null;
        }
    }
    
    public Object getValueAt(int row, int col) {
        PersistentObject objectAt = (PersistentObject)getObjectAt(row);
        // The row equal to nullValue carries no dispenser data, so both of its cells are null.
        // This check runs before any cast to GarmentDispenser.
        if(objectAt.equals(nullValue)){
            return null;
        }
        switch(col){
            case 0:
                // The row is fetched and cast again for each column that is read.
                return new StringAsNumber(((GarmentDispenser)getObjectAt(row)).getCode());
            case 1:
                return ((GarmentDispenser)getObjectAt(row)).getDescription();
            default:
                return null;
        }
    }
}
