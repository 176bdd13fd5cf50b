/*
 * Single-column combo model showing each city or county by name. Its header text is the same for
 * every column index and comes from a bundle loaded on the first header request; columns other
 * than 0 give null.
 */
package obvatia.models.billing;

import obvatia.bl.billing.CityCounty;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

public class CityCountyComboModel extends ABSPOTableModel {
	ABSResourceBundle res;
	
    public String getColumnName ( int col ) {  
    	if ( res == null ) {
    		res = ABSResourceBundle.getBundle("States_Res");
    	}
    	
    	return res.getString("lblName_Text");
    }
    
    
    public int getColumnCount() {
    	return 1;
    }
    
    
    public Object getValueAt(int row, int col) {
    	Object result;
    	CityCounty c = (CityCounty)getObjectAt(row);
    		switch (col) 
    		{
    		case 0:
    			result = c.getName();
    			break;
    		default:
    			result=null;
    		}
    		
    	return result;
        }
}
