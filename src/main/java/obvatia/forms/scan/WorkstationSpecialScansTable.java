package obvatia.forms.scan;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.scan.WorkstationSpecialScans;
import obvatia.models.scan.WorkstationSpecialScansTableModel;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.IABSTableModel;

import java.awt.Frame;
import java.util.ArrayList;
import java.util.List;

/**
 * The special scans a workstation offers; add picks them from the available ones, delete removes
 * them (saved with the workstation).
 */
public class WorkstationSpecialScansTable extends JABSTablePanel {

	private static final long serialVersionUID = 1L;

	public WorkstationSpecialScansTable(DTODialogInfo dialogInfo, Frame parentFrame) {
		super(dialogInfo, false, ADD | DELETE, true, true, false);
		setTitleVisible(false);
		// Delete only takes the row out of the table; the change is stored when the workstation is
		// saved.
		setDelFromDatabase(false);
	}

	@Override
	protected IABSTableModel initTableModel() {
		return new WorkstationSpecialScansTableModel();
	}

	@Override
	protected DataEntryFormIC createDataEntryDialog() throws Exception {
		return new AvailableSpecialScans(getDialogInfo(), getAccessLevel(), this, getParentObject());
	}

	/** Shows the special scans of the workstation (none for null). */
	public void populate(List<WorkstationSpecialScans> specialScans) {
		// The table shows a copy of the list, so adding or deleting rows leaves the caller's list
		// unchanged. Null shows no rows.
		getTableModel().setDataArray(specialScans == null ? new ArrayList<>() : new ArrayList<>(specialScans));
	}
}
