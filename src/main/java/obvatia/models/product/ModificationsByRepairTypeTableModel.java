/*
 * Lists modifications with their repair type in five columns: code, localized description, repair
 * type code and description, and an ownership value computed from two flags on the modification.
 * Every column class is String except the last, which is declared as
 * JGeneralRepairPrice.SelectableOwnership. No column has a property path.
 */
package obvatia.models.product;

import obvatia.bl.product.Modification;
import obvatia.forms.customer.JGeneralRepairPrice;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

/**
 * Model for modifications listed with their repair type.
 */
public class ModificationsByRepairTypeTableModel extends ABSPOTableModel{
    
    private ABSResourceBundle res = ABSResourceBundle.getBundle("Modification_Res");
    
    /**
     * Default constructor.
     */
    public ModificationsByRepairTypeTableModel(){
    }
    
    @Override
    public int getColumnCount() {
        return 5;
    }

    @Override
    public String getColumnName(int col) {
        switch(col){
            case 0:
                return res.getString("lblCode");

            case 1:
                return res.getString("lblDescription");

            case 2:
                return res.getString("colGroupCode");

            case 3:
                return res.getString("colGroupDesc");

            case 4:
                return res.getString("colLogCog");
        }
        
        return null;
    }

    @Override
    public Class getColumnClass(int col) {

        switch (col) {

            case 0:
                return String.class;
                
            case 1:
                return String.class;
                
            case 2:
                return String.class;
                
            case 3:
                return String.class;
                
            case 4:
                return JGeneralRepairPrice.SelectableOwnership.class;

        }
        
        return null;
    }
    
    @Override
    public Object getValueAt(int row, int col) {
        Modification modification = (Modification) getObjectAt(row);

        switch (col) {

            case 0:
                return modification.getCode();
                
            case 1:
                return modification.getDescription(ABSSettings.getCurrentLanguage());

            case 2:
                return (modification.getRepairType() == null ? null : modification.getRepairType().getCode());

            case 3:
                // Null when the modification has no repair type; otherwise the repair type's
                // description for the current language.
                return (modification.getRepairType() == null ? null : modification.getRepairType().getDescription(ABSSettings.getCurrentLanguage()));
                
            // Worked values: stocked and web both set gives 3 - 2 - 1 = 0, stocked only gives 1,
            // web only gives 2, and neither gives 3, so the result always lies between 0 and 3.
            case 4:
                // ownership flags: starts at 3, minus 2 for stocked with standard size, minus 1 for web use
                return (3 - (modification.isStockWithStandardSize() ? 2 : 0) - (modification.isUseInWebApplication() ? 1 : 0));
                
        }

        return null;
    }
    
    /**
     * No column maps to a property name; every index returns null.
     */
    @Override
    public String getColumnProperty(int col){
        return null;
    }

}
