/*
 * Presents sort tub content rows as a fifteen-column table, where each row is a
 * SortTubDetailsContentDTO fetched through the inherited getObjectAt. Headers come from the
 * "SortTub_Res" bundle, getColumnClass declares the type each column yields, and getValueAt maps
 * the column index to a DTO field or a derived value. Customer columns fall back to the related
 * customer when the direct one is missing, and non-positive number fields show as empty cells.
 * Column indexes must stay in step across getColumnName, getColumnClass, getColumnCount and
 * getValueAt.
 */
package obvatia.models.scan.tubsorting;

import obvatia.bl.scan.tubsorting.SortTubDetailsContentDTO;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

/**
 * The model for the sort tub details content table.
 */
public class SortTubDetailsContentTableModel extends ABSPOTableModel {
	
	/**
	 * Marked transient, so default Java serialization skips this bundle.
	 */
	private transient ABSResourceBundle res = ABSResourceBundle.getBundle("SortTub_Res");

    @Override
    public String getColumnName(int column) {
		// Any index outside 0 to 14 falls through to an empty header.
		switch (column) {
		case 0:
			return res.getString("colPrimaryID");
		case 1:
			return res.getString("colCustomerNumber");
		case 2:
			return res.getString("colCustomerName");
		case 3:
			return res.getString("colProductCode");
		case 4:
			return res.getString("colProductDesc");
		case 5:
			return res.getString("colSizeCode");
		case 6:
			return res.getString("colSystemUser");
		case 7:
			return res.getString("colTimestamp");
		case 8:
			return res.getString("colSizeDesc");
		case 9:
			return res.getString("colDepartmentNumber");
		case 10:
			return res.getString("colDepartmentDesc");
		case 11:
			return res.getString("colDistributionPointNumber");
		case 12:
			return res.getString("colDistributionPointDesc");
		case 13:
			return res.getString("colWearerNumber");
		case 14:
			return res.getString("colWearerName");
		}
		return "";
	}

    @Override
    public Class<?> getColumnClass(int col) {
		switch (col) {
		// These are the number columns, which getValueAt returns as Long or as null when there is
		// no positive value.
		case 1:case 9:case 11:case 13:
			return Long.class;
		case 7:
			return Timestamp.class;
		default:
			return String.class;
		}
	}

    @Override
    public int getColumnCount() {
		// Must equal the highest column index used in the switches plus one.
		return 15;
	}

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
    	
		// Assumes every row object is a SortTubDetailsContentDTO; any other type throws
		// ClassCastException here.
		SortTubDetailsContentDTO sortTubDetailsContentDTO = (SortTubDetailsContentDTO)getObjectAt(rowIndex);
		switch (columnIndex) {
		case 0:
		    return sortTubDetailsContentDTO.getPrimaryID();
		case 1:
		    return getCustomerNumber(sortTubDetailsContentDTO);
		case 2:
		    // Uses the related customer's name when the DTO has no direct customer name.
		    return sortTubDetailsContentDTO.getCustomerName() != null ? sortTubDetailsContentDTO.getCustomerName() : sortTubDetailsContentDTO.getRelatedCustomerName();
		case 3:
		    return sortTubDetailsContentDTO.getProductCode();
		case 4:
		    return sortTubDetailsContentDTO.getProductDescription();
		case 5:
		    return sortTubDetailsContentDTO.getSizeCode();
		case 6:
		    // Each call resolves the user ID to a display name through the application server
		    // proxy.
		    return ProxyAppServer.getInstance().getSysUserName(sortTubDetailsContentDTO.getSystemUserID());
		case 7:
		    return sortTubDetailsContentDTO.getTimestamp();
		case 8:
		    return sortTubDetailsContentDTO.getSizeDescription();
		case 9:
		    // A department number of zero or below yields null, so the cell stays blank: 0 gives
		    // null, 12 gives 12L.
		    return sortTubDetailsContentDTO.getDepartmentNumber() > 0 ? Long.valueOf(sortTubDetailsContentDTO.getDepartmentNumber()) : null;
		case 10:
		    return sortTubDetailsContentDTO.getDepartmentDescription();
		case 11:
		    return sortTubDetailsContentDTO.getDistributionPointNumber() > 0 ? Long.valueOf(sortTubDetailsContentDTO.getDistributionPointNumber()) : null;
		case 12:
		    return sortTubDetailsContentDTO.getDistributionPointDescription();
		case 13:
		    return sortTubDetailsContentDTO.getWearerNumber() > 0 ? Long.valueOf(sortTubDetailsContentDTO.getWearerNumber()) : null;
		case 14:
		    return sortTubDetailsContentDTO.getWearerName();
		}
		return "";
	}

    /**
     * Prefers the DTO's own customer number and then the related one, taking only positive values.
     * For example, customer 0 with related customer 4711 returns 4711, and both at 0 returns null.
     */
    private Long getCustomerNumber(SortTubDetailsContentDTO sortTubDetailsContentDTO) {
	if (sortTubDetailsContentDTO.getCustomerNumber() > 0) {
	    return sortTubDetailsContentDTO.getCustomerNumber();
	} else if (sortTubDetailsContentDTO.getRelatedCustomerNumber() > 0) {
	    return sortTubDetailsContentDTO.getRelatedCustomerNumber();
	}
	return null;
    }
}
