/*
 * Lists cleanroom batch customers, as CleanroomBatchCustomer rows, in eight columns: customer
 * number and name, delivery date, route, department number and name, and consumption point number
 * and description. Headers come from the CleanRoomBatchStatusControl_Res bundle. A missing
 * department, route or description shows as an empty string instead of failing.
 */
package obvatia.models.ors;

import obvatia.bl.ors.CleanroomBatchCustomer;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;

import java.util.ArrayList;

public class CleanroomBatchModifyDeliveryTableModel extends ABSPOTableModel implements IABSTableModel {

	/**
	 * Must equal the eight cases (0 to 7) in both switches.
	 */
	public static final int COLUMNS = 8; 
	private ABSResourceBundle res = ABSResourceBundle.getBundle("CleanRoomBatchStatusControl_Res");
	
	public CleanroomBatchModifyDeliveryTableModel() {
    }

    public CleanroomBatchModifyDeliveryTableModel(ArrayList objectList) {
    	super(objectList);
    }

	public String getColumnName (int index) {
		switch(index) {
			case 0:return res.getString("colCustomerNumber");
			case 1:return res.getString("colCustomerName");
			case 2:return res.getString("colDeliveryDate");
			case 3:return res.getString("colRouteNo");
			case 4:return res.getString("colDepartmentNo");
			case 5:return res.getString("colDepartmentName");
			case 6:return res.getString("colConsPointNo");
			case 7:return res.getString("colCounsPointDesc");
			default:return "";
		}
	}

	public int getColumnCount() {
        return COLUMNS;
	}

	public Object getValueAt(int rowIndex, int columnIndex) {
		CleanroomBatchCustomer cbc = (CleanroomBatchCustomer)getObjectAt(rowIndex);
		switch(columnIndex) { 
			// A distribution point without a department gives an empty string for columns 0, 1, 4
			// and 5; the distribution point itself must never be null, since it is read unguarded.
			case 0:return cbc.getDistributionPoint().getDepartment() == null ? "" : cbc.getDistributionPoint().getDepartment().getCustomer().getNumber();
			case 1:return cbc.getDistributionPoint().getDepartment() == null ? "" : cbc.getDistributionPoint().getDepartment().getCustomer().getName();
			case 2:return cbc.getDeliveryDate();
			// The || short-circuits, so getRouteNumber is called only when a route exists; a
			// missing route and a route number of 0 both show as an empty string.
			case 3:return cbc.getDeliveryRoute() == null || cbc.getDeliveryRoute().getRouteNumber() == 0 ? "" : cbc.getDeliveryRoute().getRouteNumber();
			case 4:return cbc.getDistributionPoint().getDepartment() == null ? "" : cbc.getDistributionPoint().getDepartment().getNumber();
			case 5:return cbc.getDistributionPoint().getDepartment() == null ? "" : cbc.getDistributionPoint().getDepartment().getDescription();
			case 6:return cbc.getDistributionPoint().getDistributionPointNumber();
			// A null description is shown as an empty string.
			case 7:return cbc.getDistributionPoint().getDescription() == null ? "" : cbc.getDistributionPoint().getDescription();
			// An unknown column gives null.
			default:return null;
		}
	} 
         
}
