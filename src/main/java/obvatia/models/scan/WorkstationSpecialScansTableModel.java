/*
 * Shows, in one read-only column, the transaction type of the special scan behind each
 * WorkstationSpecialScans row of a child table.
 */
package obvatia.models.scan;

import obvatia.bl.IPOChild;
import obvatia.bl.scan.WorkstationSpecialScans;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.util.ABSResourceBundle;

/**
 * Title:        WorkstationSpecialScansTableModel
 * Description:  Table Model for WorkstationSpecialScans Table
 */

public class WorkstationSpecialScansTableModel extends ABSPOChildTableModel {
    
	/**
	 * Left null until getColumnName first needs a header, then loaded from Workstation_Res.
	 */
	ABSResourceBundle res;
    
    public Object getValueAt(int row, int col) {
        WorkstationSpecialScans specialScans = (WorkstationSpecialScans)getObjectAt( row );
        
        Object obj = null;
        switch (col) {
			case 0:
				// Uses the description for the current language and falls back to the factory
				// description when that is null.
				obj = specialScans.getSpecialScan().getTransactionType().getDescription(ABSSettings.getCurrentLanguage())!=null ?
						specialScans.getSpecialScan().getTransactionType().getDescription(ABSSettings.getCurrentLanguage()):
						specialScans.getSpecialScan().getTransactionType().getFactoryDescription();
				break;
        }
        return obj;
    }

    /**
     * Empty, so any value passed in is dropped; no cell is editable in any case.
     */
    public void setValueAt(Object value, int row, int col) {
    }

    public boolean isCellEditable(int row, int col) {
        return false;
    }
 
    public int getColumnCount() {
        return 1;
    }
    
    public String getColumnName (int col) {
    	String colName = "";
    	if(res == null){
    		res = ABSResourceBundle.getBundle( "Workstation_Res" );
    	}
    	
    	switch(col){
       		case 0:
       			colName = res.getString("lblScanType");
       			break;
        }
        return colName;
    } 
    
    public Class getColumnClass(int col) {
        return String.class;
    }
    
	/**
	 * Returns null for every child and column.
	 */
	public Object getValueAtColumn(IPOChild child, int col) {
		return null;
	}
}
