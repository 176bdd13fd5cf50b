/*
 * Presents released sort tubs as a fifteen-column table, where each row is a SortTubReleased
 * fetched through the inherited getObjectAt. getValueAt walks from the tub into its workstation,
 * sorting rule, washing process, cleanroom batch and machine compartment. Missing optional parts
 * give an empty string. Headers come from the "SortTubStatusControl_Res" bundle, and
 * getColumnProperty names a property for some columns. The four cleanroom columns, 10 to 13, are
 * shown only when the CLEANROOMBATCHES module is present. updateObject keeps the row's existing
 * SortTubReleased when a details DTO is passed in.
 */
package obvatia.models.scan.tubsorting;

import obvatia.bl.ABSModules;
import obvatia.bl.scan.tubsorting.SortTubReleased;
import obvatia.bl.scan.tubsorting.SortTubReleasedDetailsDTO;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;
import java.sql.Timestamp;

/**
 * The model for the Tubs Status Control table.
 */
public class SortTubReleasedTableModel extends ABSPOTableModel {
    
    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("SortTubStatusControl_Res");
    /**
     * Read once when the model is built, so a module change afterwards does not alter which
     * columns show.
     */
    private boolean hasCleanRoomBatches = ProxyAppServer.getInstance().hasModule(ABSModules.CLEANROOMBATCHES);

    @Override
    public String getColumnName(int column) {
	switch (column) {
	case 0: return res.getString("lblReleasedTableWorkstationCode");
	case 1: return res.getString("lblReleasedTableWorkstationDescription");
	case 2: return res.getString("lblReleasedTableTubNumber");
	case 3: return res.getString("lblReleasedTableReleaseDate");
	case 4: return res.getString("lblReleasedTableSortingRule");
	case 5: return res.getString("lblReleasedTableNrOfItems");
	case 6: return res.getString("lblReleasedTableSystemUser");
	case 7: return res.getString("lblReleasedTableTimestamp");
	case 8: return res.getString("lblReleasedTableWashingProcessCode");
	case 9: return res.getString("lblReleasedTableWashingProcessDescription");
	case 10: return res.getString("lblReleasedTableCleanroomBatchNumber");
	case 11: return res.getString("lblReleasedTableCleanroomBatchStatus");
	case 12: return res.getString("lblReleasedTableMachineCompartmentCode");
	case 13: return res.getString("lblReleasedTableMachineCompartmentDescription");
	case 14: return res.getString("lblWeight");
	}
	return "";
    }

    @Override
    public Class<?> getColumnClass(int col) {
	switch (col) {
	case 2:
	case 5:
	case 10:
	    // The release date column uses Date, the timestamp column uses Timestamp, weight uses
	    // Double, and every other column uses String.
	    return Integer.class;
	case 3:
	    return Date.class;
	case 7:
	    return Timestamp.class;
	case 14:
	    return Double.class;
	default:
	    return String.class;
	}
    }

    @Override
    public String getColumnProperty(int col) {
	// Release date, item count, system user, timestamp and weight have no case here and get an
	// empty string.
	switch (col) {
	case 0: return "workstationCode";
	case 1: return "workstationDesc";
	case 2: return "tubNumber";
	case 4: return "sortingRuleDesc";
	case 8: return "washingProcessCode";
	case 9: return "washingProcessDesc";
	case 10:return "cleanroomBatchNumber";
	case 11:return "cleanroomBatchStatus";
	case 12:return "machineCompartmentCode";
	case 13:return "machineCompartmentDesc";
	}
	return "";
    }

    @Override
    public int getColumnCount() {
	return 15;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
	
	// Assumes every row object is a SortTubReleased; any other type throws ClassCastException.
	SortTubReleased sortTubReleased = (SortTubReleased)getObjectAt(rowIndex);
	switch (columnIndex) {
	case 0:
	    // Unlike the optional parts below, the workstation is read without a null check, so it
	    // must be set for every row.
	    return sortTubReleased.getWorkstation().getCode();
	case 1:
	    return sortTubReleased.getWorkstation().getDescription();
	case 2:
	    return sortTubReleased.getTubNumber();
	case 3:
	    return sortTubReleased.getReleaseDate();
	case 4:
	    // A tub without a sorting rule shows an empty description.
	    return sortTubReleased.getSortingRule() != null ? sortTubReleased.getSortingRule().getDescription() : "";
	case 5:
	    return sortTubReleased.getNumberOfItems();
	case 6:
	    return ProxyAppServer.getInstance().getSysUserName(sortTubReleased.getSystemUserID());
	case 7:
	    return sortTubReleased.getTimestamp();
	case 8:
		return sortTubReleased.getWashingProcess() != null ? 
	    sortTubReleased.getWashingProcess().getCode() : "";
	case 9:
		return sortTubReleased.getWashingProcess() != null ? 
	    sortTubReleased.getWashingProcess().getDescription() : "";
	case 10:
		// Without a cleanroom batch, columns 10 to 13 all yield an empty string instead of a
		// number or code.
		return sortTubReleased.getCleanroomBatch() != null ? 
	    Long.valueOf(sortTubReleased.getCleanroomBatch().getCleanRoomBatchNumber()) : "";
	case 11:
		return sortTubReleased.getCleanroomBatch() != null ? 
	    	    Integer.valueOf(sortTubReleased.getCleanroomBatch().getBatchStatus()) : "";
	case 12:
		// The && short-circuits, so the compartment is looked up only after the batch is known to
		// be non-null.
		return sortTubReleased.getCleanroomBatch() != null && sortTubReleased.getCleanroomBatch().getMachineCompartment() != null? 
	    sortTubReleased.getCleanroomBatch().getMachineCompartment().getCode() : "";
	case 13:
		return sortTubReleased.getCleanroomBatch() != null && sortTubReleased.getCleanroomBatch().getMachineCompartment() != null ? 
	    sortTubReleased.getCleanroomBatch().getMachineCompartment().getDescription() : "";
	case 14:
	    return sortTubReleased.getWeight();
	}
	return "";
    }

    @Override
    public boolean isColumnSuposeToShow(int columnIndex) {
	// Only columns 10 to 13 depend on the module flag; every other index is always shown. For
	// example, without the module, column 11 is hidden and column 14 is shown.
	return columnIndex == 10 || columnIndex == 11 || columnIndex == 12 || columnIndex == 13 ? 
		    hasCleanRoomBatches : true;
    }

    @Override
    public void updateObject(int row, Object obj) {
	// A SortTubReleasedDetailsDTO is swapped for the object already at that row. The row therefore
	// keeps holding a SortTubReleased, and the cast in getValueAt keeps working.
	if (obj instanceof SortTubReleasedDetailsDTO) {
	    obj = getObjectAt(row);
	}
	super.updateObject(row, obj);
    }
}
