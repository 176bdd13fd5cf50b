/*
 * Two-column model that lists SortBatchDefinition objects by batch number and description, with
 * headings from the Route_Res bundle. getValueAt, getColumnName and getColumnClass share the
 * indexes 0 and 1.
 */
package obvatia.models.delivery;

import obvatia.bl.delivery.SortBatchDefinition;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

public class SortBatchDefinitionComboModel extends ABSPOTableModel {
    
    ABSResourceBundle res = ABSResourceBundle.getBundle("Route_Res");
    
    /**
     * Creates a new instance of SortBatchDefinitionComboModel
     */
    public SortBatchDefinitionComboModel() {
    }
    
    @Override
    public int getColumnCount() {
        return 2;
    }
    
    @Override
    public Object getValueAt(int row, int col) {
        // Rows must be SortBatchDefinition objects, because the cast is unchecked.
        SortBatchDefinition sortbatch = (SortBatchDefinition) getObjectAt(row);
        switch(col) {
            case 0: return sortbatch.getBatchNumber();
            case 1: return sortbatch.getDescription();
        }
        // Any index other than 0 or 1 gives null.
        return null;
    }
    
    @Override
    public String getColumnName(int col) {
        String ret = "";
        switch (col) {
            case 0: ret = res.getString("lblBatchNumber"); break;
            case 1: ret = res.getString("lblDescription"); break;
        }
        return ret;
    }
    
    @Override
    public Class getColumnClass(int col) {
        // String is the default, so only column 0 needs its own case to report Integer.
        Class ret = String.class;
        switch (col) {
            case 0: ret = Integer.class; break;
            case 1: ret = String.class; break;
        }
        return ret;
    }
}
