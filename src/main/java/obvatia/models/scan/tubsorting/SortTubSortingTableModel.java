/*
 * Presents sort tubs that are in sorting as a nine-column table, where each row is a SortTub from
 * the inherited getObjectAt. getValueAt reads the workstation, tub and rule data, and
 * getStatusDescription turns the numeric status into a localized label from the
 * "SortTubStatusControl_Res" bundle. updateObject keeps the row's existing SortTub when a details
 * DTO is passed in.
 */
package obvatia.models.scan.tubsorting;

import obvatia.bl.scan.tubsorting.SortTub;
import obvatia.bl.scan.tubsorting.SortTubDetailsDTO;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

/**
 * The model for the Tubs Status Control table.
 */
public class SortTubSortingTableModel extends ABSPOTableModel {
    
    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("SortTubStatusControl_Res");

    @Override
    public String getColumnName(int column) {
	switch (column) {
	case 0: return res.getString("lblSortingTableWorkstationCode");
	case 1: return res.getString("lblSortingTableWorkstationDescription");
	case 2: return res.getString("lblSortingTableTubNumber");
	case 3: return res.getString("lblSortingTableStatus");
	case 4: return res.getString("lblSortingTableSortingRule");
	case 5: return res.getString("lblSortingTableNrOfItems");
	case 6: return res.getString("lblSortingTableSystemUser");
	case 7: return res.getString("lblSortingTableTimestamp");
	case 8: return res.getString("lblWeight");
	}
	return "";
    }

    @Override
    public Class<?> getColumnClass(int col) {
	switch (col) {
	// Tub number and item count are Integer, the timestamp is Timestamp, weight is Double, and the
	// rest are String.
	case 2:
	case 5:
	    return Integer.class;
	case 7:
	    return Timestamp.class;
	case 8:
	    return Double.class;
	default:
	    return String.class;
	}
    }

    @Override
    public String getColumnProperty(int col) {
	// Only the first three columns and the sorting rule column name a property; all others give an
	// empty string.
	switch (col) {
	case 0: return "workstationCode";
	case 1: return "workstationDesc";
	case 2: return "tubNumber";
	case 4: return "sortingRuleDesc";
	}
	return "";
    }

    @Override
    public int getColumnCount() {
	return 9;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
	
	// Assumes every row object is a SortTub; any other type throws ClassCastException.
	SortTub sortTub = (SortTub)getObjectAt(rowIndex);
	switch (columnIndex) {
	case 0:
	    return sortTub.getWorkstation().getCode();
	case 1:
	    return sortTub.getWorkstation().getDescription();
	case 2:
	    return sortTub.getTubNumber();
	case 3:
	    return getStatusDescription(sortTub.getStatus());
	case 4:
	    return sortTub.getSortingRule() != null ? sortTub.getSortingRule().getDescription() : "";
	case 5:
	    return sortTub.getNumberOfItems();
	case 6:
	    return ProxyAppServer.getInstance().getSysUserName(sortTub.getSystemUserID());
	case 7:
	    return sortTub.getTimestamp();
	case 8:
	    return sortTub.getWeight();
	}
	return "";
    }

    private String getStatusDescription(int status) {
	// Status 0 is new, 1 is in use, and 2 is in use for items without a sorting rule. Any other
	// value shows as an empty label.
	switch (status) {
	case 0: return res.getString("statusNew");
	case 1: return res.getString("statusSortinInUse");
	case 2: return res.getString("statusInUseForItemsWithoutSortRule");
	}
	return "";
    }
    
    @Override
    public void updateObject(int row, Object obj) {
	
	// A SortTubDetailsDTO is swapped for the object already at that row, so the row stays a
	// SortTub for getValueAt.
	if (obj instanceof SortTubDetailsDTO) {
	    obj = getObjectAt(row);
	}
	super.updateObject(row, obj);
    }
}
