/*
 * Presents sorting rules in a four-column table built on POSequenceTableModel, which supplies each
 * row as an IPOChild to getValueAtColumn. The priority column is kept in the model but hidden from
 * view. Headers come from the "SortingRules_Res" bundle. The model always reports that nothing is
 * edited.
 */
package obvatia.models.scan.tubsorting;

import obvatia.bl.IPOChild;
import obvatia.bl.scan.tubsorting.SortingRule;
import obvatia.models.POSequenceTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

/**
 * The model for the sorting rules table.
 */
public class SortingRulesTableModel extends POSequenceTableModel {
    
    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("SortingRules_Res");

    @Override
    public int getColumnCount() {
	return 4;
    }

    @Override
    public boolean isAnythingEdited() {
	// Returns false whatever has been changed in the table.
	return false;
    }

    @Override
    public boolean isColumnSuposeToShow(int columnIndex) {
	// Only priority, column 0, is hidden; it still has a header, the Integer class and a value.
	return columnIndex != 0;
    }

    @Override
    public String getColumnName(int col) {
	switch (col) {
	case 0: return res.getString("colPriority");
	case 1: return res.getString("colDescription");
	case 2: return res.getString("colSystemUser");
	case 3: return res.getString("colTimestamp");
	}
	// Unknown indexes give a null header here, while the sibling tub models use an empty string.
	return null;
    }

    @Override
    public Class<?> getColumnClass(int col) {
	if (col == 0) return Integer.class;
	if (col == 3) return Timestamp.class;
	return String.class;
    }

    @Override
    protected Object getValueAtColumn(IPOChild poChild, int col) {
	// Assumes every child is a SortingRule; any other type throws ClassCastException.
	SortingRule sortingRule = (SortingRule)poChild;
	switch (col) {
	case 0: return sortingRule.getPriority();
	case 1: return sortingRule.getDescription();
	case 2: return ProxyAppServer.getInstance().getSysUserName(sortingRule.getSystemUserID());
	case 3: return sortingRule.getTimestamp();
	}
	return null;
    }
}
