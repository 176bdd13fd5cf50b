/*
 * Shows customer process list details as a read-only table of 13 columns, one
 * CustomerProcessListDetail per row. getValueAt walks from each detail to its batch job content,
 * department, customer, sorting color and route stops to fill the cells. getColumnName,
 * getColumnClass and getValueAt all use the same column indexes, so moving or adding a column
 * means changing all three switches and getColumnCount together. Header texts come from a resource
 * bundle that is loaded on the first getColumnName call.
 */
package obvatia.models.scan;

import obvatia.bl.delivery.RouteStop;
import obvatia.bl.scan.CustomerProcessListDetail;
import obvatia.dto.DTOCode;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSStringUtils;

import java.awt.Color;
import java.sql.Date;
import java.util.ArrayList;

public class CustomerProcessListTableModel extends ABSPOTableModel {
	
	/**
	 * Null until getColumnName first runs, which loads the bundle once and keeps it for later
	 * headers.
	 */
	ABSResourceBundle res;

	@Override
	public Object getValueAt(int row, int col) {
		CustomerProcessListDetail cpl = (CustomerProcessListDetail) getObjectAt(row);
		// A missing row object gives null for every column instead of throwing on the casts and
		// calls below.
		if (cpl == null) return null;
		switch (col) {
		case 0:
			// The sorting color's hex value is turned into a Color for the swatch column; without
			// a sorting color the cell is null, and columns 7 and 8 apply the same check.
			return cpl.getCustomerProcessList().getSortingcolor() != null ? ABSStringUtils.getColorFromHexaValue(cpl.getCustomerProcessList().getSortingcolor().getColor()) : null;
		case 1:
			return cpl.getBatchJobContent().getDepartment().getCustomer().getNumber();
		case 2:
			return cpl.getBatchJobContent().getDepartment().getCustomer().getName();
		case 3:
			return cpl.getBatchJobContent().getDepartment().getNumber();
		case 4:
			return cpl.getBatchJobContent().getDepartment().getDescription();
		case 5:
			return cpl.getOtherWS();
		case 6:
			return cpl.getBatchJobContent().getPlannedDeliveryDate();
		case 7:
			return cpl.getCustomerProcessList().getSortingcolor() != null ? cpl.getCustomerProcessList().getSortingcolor().getDescription() : null;
		case 8:
			return cpl.getCustomerProcessList().getSortingcolor() != null ? cpl.getCustomerProcessList().getSortingcolor().getColorNumber() : null;
		case 9:
			return cpl.isUserInstruction();
		case 10:
			DTOCode dto = cpl.getBatchJobContent().getDepartment().getCustomer().getDTOServiceTeam();
			// An absent service team, or one with a null description, yields an empty string, so
			// this cell is never null.
			if (dto != null) 
			{
				String description = dto.getDescription();
				return (description == null) ? "" : description;
			}
			return ("");
		case 11:
			// Counts of zero or less become null so the cell shows blank; for example 3 shows as 3
			// and 0 shows nothing.
			return (cpl.getNewBatches() > 0) ? cpl.getNewBatches() : null;
		case 12:
			{
				ArrayList routeStops = cpl.getRouteStops();
				// No route stops gives an empty string and more than one gives the "<Multiple>"
				// marker; a single stop shows its route number with "/container" added only when a
				// container number exists, e.g. route 12 with container 4 gives "12/4", and
				// without a container "12".
				if (routeStops == null || routeStops.isEmpty()) return "";
				if (routeStops.size() > 1) return "<Multiple>";
				RouteStop routeStop = (RouteStop) routeStops.get(0);
				return routeStop.getRoute().getRouteNumber()+((routeStop.getContainerNumber() != null) ? "/"+routeStop.getContainerNumber() : "");
			}
		default:
			return null;
		}	
	}

	@Override
	public boolean isCellEditable(int row, int col) {
		return false;
	}

	@Override
	public int getColumnCount() {
		return 13;
	}

	@Override
	public String getColumnName(int col) {
		if ( res == null ) {
			res = ABSResourceBundle.getBundle("OutscanSortBatchForm_Res");
		}
		switch (col) {
		case 0: return res.getString("Color");
		case 1: return res.getString("Customer_");
		case 2:	return res.getString("Name");
		case 3: return res.getString("Dept_");
		case 4: return res.getString("Description");
		case 5: return res.getString("Other_WS");
		case 6: return res.getString("Del_Date");
		case 7: return res.getString("Color_Descr");
		// This header is a fixed literal rather than a bundle lookup, so it is the same in every
		// language.
		case 8: return "Color nr";
		case 9: return res.getString("UserInstruction");
		case 10: return res.getString("ServiceTeam");
		case 11: return res.getString("NumberOfNewBatches");
		case 12: return res.getString("route_Container"); 
		default: return "";
		}
	}
	
	/**
	 * The classes line up with the values getValueAt returns per column, which the table uses to
	 * pick renderers, e.g. Color for the swatch and Boolean for the user-instruction flag.
	 */
	public Class getColumnClass( int col ){
		switch (col) {
		case 0: return Color.class;
		case 1: return Long.class;
		case 2:	return String.class;
		case 3: return Long.class;
		case 4: return String.class;
		case 5: return String.class;
		case 6: return Date.class;
		case 7: return String.class;
		case 8: return Integer.class;
		case 9: return Boolean.class;
		case 10: return String.class;
		case 11: return Integer.class;
		case 12: return String.class;
		default: return String.class;
		}
	}
}
