package obvatia.forms.scan;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.models.scan.MultiReadStackCheckStackExceptionsTableModel;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.table.IABSTableModel;

/**
 * The tags of a checked stack that were refused, with the reason. The stack check screen sets the rows.
 */
public class MultiReadStackCheckExceptionsTable extends MultiReadBatchContentsTable {

	private static final long serialVersionUID = 1L;

	public MultiReadStackCheckExceptionsTable(DTODialogInfo dialogInfo) {
		// Config 0 sets none of the ADD, MODIFY or DELETE flags. The rows come from the stack
		// check screen.
		super(dialogInfo, null, 0);
		table.setDefaultRenderer(Object.class, new StackCheckContentsTableCellRenderer());
	}

	@Override
	protected IABSTableModel initTableModel() {
		return new MultiReadStackCheckStackExceptionsTableModel();
	}

	@Override
	protected DataEntryFormIC createDataEntryDialog() throws Exception {
		// With no data entry dialog, a row cannot be opened.
		return null;
	}
}
