/*
 * Presents Employee objects as a two-column list of employee number and name, with headers from
 * the RouteCheckIn_Res bundle.
 */
package obvatia.models.billing;

import obvatia.bl.plant.Employee;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

public class RouteOrDistrictManagerComboModel extends ABSPOTableModel {

	
    private ABSResourceBundle res = null;
    
    public  RouteOrDistrictManagerComboModel() {
    	res = ABSResourceBundle.getBundle("RouteCheckIn_Res"); 
    }

    
	@Override
	public String getColumnName(int col) {
		  // Columns other than 0 and 1 get a null name, while getColumnClass falls back to String
		  // for them.
		  switch (col) {
	        case 0: return res.getString("colEmployeeNumber");
	        case 1: return res.getString("colEmployeeName");
	        }
	        return null;
	}
	
	@Override
	public Class getColumnClass(int col) {
        switch (col)
        {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            default:
                return String.class;
        }
	}

	@Override
	public int getColumnCount() {
		return 2;
	}
	
	@Override
    public Object getValueAt(final int row, int col) {
        // Each row object must be an Employee; column 0 yields the number, column 1 the name, and
        // any other column null.
        final Employee emp = (Employee) getObjectAt(row);
        switch (col) {
        case 0:
            return emp.getEmployeeNumber();            
        case 1:
            return emp.getName();            
        default:
        	return null;
        }
    }
}
