/*
 * Shows the packing families linked to a machine, with no editable cell. ABSPOChildTableModel
 * hands each child row to getValueAtColumn, which casts it to MachinePackingFamily. It reads the
 * linked PackingFamily for code, localized description and active state, and the link itself for
 * the primary flag. Headers come from the PackingFamily_Res bundle.
 */
package obvatia.models.product;

import obvatia.bl.IPOChild;
import obvatia.bl.product.MachinePackingFamily;
import obvatia.bl.product.PackingFamily;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.util.ABSResourceBundle;

public class MachinePackingFamilyTableModel extends ABSPOChildTableModel{

    transient ABSResourceBundle res = ABSResourceBundle.getBundle("PackingFamily_Res");


    public MachinePackingFamilyTableModel() {
    }

    @Override
    public boolean isCellEditable(int row, int column) {
        return false;
    }

    @Override
    public int getColumnCount() {
        return 4;
    }

    @Override
    public String getColumnName(int col) {
        
        switch(col){

            case 0:
                return res.getString("lblCode");
                
            case 1:
                return res.getString("lblDescription");

            case 2:
                return res.getString("lblPrimary");

            case 3:
                return res.getString("lblActive");

            default:
                return "";
        }
    }

    /**
     * Columns 2 and 3 are declared Boolean, so a JTable renders the primary and active values as
     * check boxes; the rest are text.
     */
    @Override
    public Class<?> getColumnClass(int col) {

        switch(col){
            case 2:
            case 3:
                return Boolean.class;
                
            default:
                return String.class;
        }

    } 

    @Override
    protected Object getValueAtColumn(IPOChild poChild, int col) {

        MachinePackingFamily machinePackingFamily = (MachinePackingFamily) poChild;
        PackingFamily packingFamily = machinePackingFamily.getPackingFamily();

        switch (col) {

            case 0:
                return (packingFamily == null ? null :  packingFamily.getCode());

            case 1:
                // A null family gives null, and a family with no description in the current
                // language gives an empty string; otherwise the cell holds the description text.
                return (packingFamily == null ? null : packingFamily.getDescription(ABSSettings.getCurrentLanguage()) == null ? "" : packingFamily.getDescription(ABSSettings.getCurrentLanguage()).getDescription());
                
            case 2:
                // Read from the link rather than the family, so this cell is filled even when the
                // family is null.
                return machinePackingFamily.isPrimary();
                
            case 3:
                return (packingFamily == null ? null : packingFamily.isActive());

        }

        return null;
    }

}
