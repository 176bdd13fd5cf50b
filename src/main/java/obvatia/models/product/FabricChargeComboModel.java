/*
 * Supplies a two-column table model for FabricCharge objects, showing the charge and its date
 * under headers from the Fabric_Res bundle. It overrides no editability or property methods, so
 * those come from ABSPOTableModel.
 */
package obvatia.models.product;

import obvatia.bl.product.FabricCharge;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;

public class FabricChargeComboModel extends ABSPOTableModel {
    
    /**
     * Initialised with the instance, so headers can be looked up as soon as the model exists.
     */
    private ABSResourceBundle         res = ABSResourceBundle.getBundle("Fabric_Res");

    public int getColumnCount() {
        return 2;
    }

    public String getColumnName(int col) {
        String name;

        switch(col) {
            case 0      : name = res.getString("colCharge");
                            break;
            case 1      : name = res.getString("colChargeDate");
                            break;

            // Unknown columns get a null name here, while getColumnClass falls back to String.
            default     : name = null;
        }
        return name;
    }

    public Object getValueAt(int row, int col) {
        FabricCharge fabricCharge = (FabricCharge)getObjectAt(row);
        Object      value;

        switch(col) {
            case 0      : value = fabricCharge.getCharge();
                            break;
            case 1      : value = fabricCharge.getChargeDate();
                        break;

            default     : value = null;
        }
        return value;
    }

    public Class<?> getColumnClass(int col) {
        Class columnClass;

        switch(col) {
            case 0      : columnClass = String.class;
                            break;
            case 1      : columnClass = Date.class;
                            break;
            default     : columnClass = String.class;
        }
        return columnClass;
    }

}
