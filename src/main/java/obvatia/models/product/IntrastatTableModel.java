/*
 * Shows Intrastat entries as a two-column table of number and description, with headers from the
 * Intrastat_Res bundle. getValueAt returns null in both columns for the base class's nullValue
 * row.
 */
package obvatia.models.product;

import obvatia.bl.PersistentObject;
import obvatia.bl.product.Intrastat;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

public class IntrastatTableModel extends ABSPOTableModel {
    ABSResourceBundle res = ABSResourceBundle.getBundle("Intrastat_Res");
    
    public IntrastatTableModel() {
		super();
	}

	@Override
    public int getColumnCount() {
        return 2;
    }
    
    @Override
    public String getColumnName(int col) {
        String name;
        
        switch(col) {
        case 0: name = res.getString("lblNr"); break;
        case 1: name = res.getString("lblDescription"); break;
        default: name = null;
        }
        return name;
    }
    
    @Override
    public Class getColumnClass(int col) {
        Class columnClass;
        
        switch(col) {
        case 0: columnClass = Long.class; break;
        case 1: columnClass = String.class; break;
        default : columnClass = null;
        }
        return columnClass;
    }
    
    @Override
    public Object getValueAt(int row, int col) {
        PersistentObject objectAt = (PersistentObject)getObjectAt(row);
        
        // The row object itself must not be null, since equals is called on it. A row equal to the
        // inherited nullValue placeholder shows as blank.
        if(objectAt.equals(nullValue))
            return null;
        
        Object value;
        
        switch(col) {
        // The row is fetched again and cast to Intrastat, so every row other than the placeholder
        // must be an Intrastat.
        case 0: value = ((Intrastat)getObjectAt(row)).getIntrastatNumber(); break;
        case 1: value = ((Intrastat)getObjectAt(row)).getDescription(); break;
        default : value = null;
        }
        return value;
    }
}
