/*
 * Lists final inspection scan results as four read-only text columns: id code, wearer full name,
 * product description and flag code. getValueAt reads each value straight from a
 * FinalInspectionScannedItem row, and the headers come from the FinalInspection_Res bundle.
 * getColumnClass reports String for every index, matching the values getValueAt returns.
 */
package obvatia.models.scan;

import obvatia.bl.scan.FinalInspectionScannedItem;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

public class FinalInspectionItemsTableModel extends ABSPOTableModel {

    /**
     * Bundle holding the four header texts used by getColumnName.
     */
    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("FinalInspection_Res");
    
    @Override
    public int getColumnCount() { return 4; }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        
        // Each row must hold a FinalInspectionScannedItem, or this cast throws ClassCastException.
        FinalInspectionScannedItem uisi = (FinalInspectionScannedItem) this.getObjectAt(rowIndex); 
        
        String value;
        
        switch(columnIndex) {
            case 0: value = uisi.getIdCode(); break;
            case 1: value = uisi.getWearerFullName(); break;
            case 2: value = uisi.getProductDescription(); break;
            case 3: value = uisi.getFlagCode(); break;
            // Indexes outside 0..3 yield null.
            default: value = null; break;  
        }
    
        return value;
        
    }
    
    @Override
    public boolean isCellEditable(int row, int col) {
        return false;
    }
    
    @Override
    public String getColumnName(int col) {

        String name;

        switch (col) {

            case 0:
                name = res.getString("colIDCode");
                break;
                
            case 1:
                name = res.getString("colWearer");
                break;
                
            case 2:
                name = res.getString("colProduct");
                break;
                
            case 3:
                name = res.getString("colFlag");
                break;

            default:
                // Unknown indexes get an empty header.
                name = "";
        }

        return name;
    }

    @Override
    public Class getColumnClass(int col) {
        return String.class;
    }
    
}
