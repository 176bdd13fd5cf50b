/*
 * Two-column combo model for plant companies. It gives the code and the name as plain strings,
 * with headers from Plant_Res.
 */
package obvatia.models.plant;

import obvatia.bl.PersistentObject;
import obvatia.bl.plant.PlantCompany;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

public class PlantCompanyComboModel extends ABSPOTableModel {

    ABSResourceBundle res = ABSResourceBundle.getBundle("Plant_Res");

    @Override
    public int getColumnCount() {
        return 2;
    }

    
    /**
     * Both columns report String; any other index reports null.
     */
    @Override
    public java.lang.Class getColumnClass(int col) {
        switch(col) {
          
            case 0:
                return java.lang.String.class;
           
            case 1:
                return java.lang.String.class;
            default:
                return null;
        }
    }
    @Override
    public String getColumnName(int col) {
        switch (col) {
            // The code header uses the lblCode_Text key, while the name header below uses the Name
            // key.
            case 0:
                //code
                return res.getString("lblCode_Text");
            case 1:
                //name
                return res.getString("Name");
            default:
                return null;
        }
    }

    @Override
    public Object getValueAt(int row, int col) {
        final PersistentObject objectAt = (PersistentObject) getObjectAt(row);
        // A row equal to the inherited nullValue makes every column null.
        if (objectAt.equals(nullValue)) {
            return null;
        }
        switch (col) {
            case 0:
                // The code is returned unwrapped, unlike the plant and region combo models, which
                // wrap it in StringAsNumber.
                return ((PlantCompany) getObjectAt(row)).getCode();

            case 1:
                return ((PlantCompany) getObjectAt(row)).getName();
            
            default:
                return null;
        }
    }
}
