package obvatia.forms.scan;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.scan.MultiReadStackCheckStackContents;
import obvatia.models.scan.MultiReadStackCheckStackGroupedContentsTableModel;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.table.IABSTableModel;

/**
 * The contents of a checked stack grouped by product, with the number of pieces of each group. The stack check screen sets the rows.
 */
public class MultiReadStackCheckGroupedContentsTable extends MultiReadBatchContentsTable {

	private static final long serialVersionUID = 1L;

	public MultiReadStackCheckGroupedContentsTable(DTODialogInfo dialogInfo) {
		super(dialogInfo, null, 0);
		// This renderer is used only for columns of class MultiReadStackCheckStackContents.
		table.setDefaultRenderer(MultiReadStackCheckStackContents.class, new StackCheckContentsGroupedTableCellRenderer());
	}

	@Override
	protected IABSTableModel initTableModel() {
		return new MultiReadStackCheckStackGroupedContentsTableModel();
	}

	@Override
	protected DataEntryFormIC createDataEntryDialog() throws Exception {
		return null;
	}

	/** The pieces of all groups. */
	public int getNoOfItemsInMainTable() {
		int pieces = 0;
		// Every row must be a MultiReadStackCheckStackContents. Groups of 3 and 5 pieces give 8,
		// and an empty table gives 0.
		for (Object row : getTableModel().getDataArray()) {
			pieces += ((MultiReadStackCheckStackContents) row).getNoPieces();
		}
		return pieces;
	}
}
