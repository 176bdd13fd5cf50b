package obvatia.forms.scan.tubsorting;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.models.scan.tubsorting.SortTubDetailsContentTableModel;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.IABSTableModel;

import java.util.Collection;

/**
 * The contents of a released sort tub; the tub's screen sets the rows.
 */
public class SortTubDetailsContentTable extends JABSTablePanel {

	private static final long serialVersionUID = 1L;

	public SortTubDetailsContentTable(DTODialogInfo dialogInfo) {
		super(dialogInfo, false, SHOW_COLUMNS | PRINT, true, true, false);
		setTitleVisible(false);
	}

	@Override
	protected IABSTableModel initTableModel() {
		return new SortTubDetailsContentTableModel();
	}

	/** Shows these rows (those its parent object holds). */
	public void populate(Collection<?> rows) {
		getTableModel().populate(rows);
		// This runs after populate, so the counter shows the number of new rows.
		displayCounter();
	}
}
