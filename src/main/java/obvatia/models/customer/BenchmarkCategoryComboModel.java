/*
 * Presents BenchmarkCategory rows as two String columns, code and description, with headers taken
 * from the BenchmarkCategory_Res bundle.
 */
package obvatia.models.customer;

import obvatia.bl.customer.BenchmarkCategory;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

public class BenchmarkCategoryComboModel extends ABSPOTableModel{

    /**
     * Marked transient, so it is skipped when the model is serialized.
     */
    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("BenchmarkCategory_Res");
            
       
    @Override
    public String getColumnName(int col){
        switch (col) {
            case 0: return res.getString("lblCode");
            case 1: return res.getString("lblDescription");
            default: return null;
        }
    }
    
    @Override
    public Class<?> getColumnClass(int col){
        return String.class;
    }

    @Override
    public int getColumnCount(){
        return 2;
    }

    @Override
    public Object getValueAt(int row, int col){
        // The cast assumes every row is a BenchmarkCategory; any other type throws
        // ClassCastException here.
        BenchmarkCategory bc = (BenchmarkCategory)getObjectAt(row);
        
        switch (col) {
            case 0: return bc.getCode();
            case 1: return bc.getDescription();
            
        default: return null;
        }
    }
    
    
}
