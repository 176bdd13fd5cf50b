/*
 * Read-only grid of an active stock location's days. The caller fills it through populate rather
 * than loading it from the server. It is built with option flags 0, so none of the flags such as
 * SHOW_COLUMNS or PRINT used by other tables, and createDataEntryDialog returns null so there is
 * no entry dialog. populate hands the rows to the model and refreshes the row counter.
 */
package obvatia.forms.scan;

import obvatia.models.scan.ActiveStockLocationDayTableModel;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.IABSTableModel;

import java.util.Collection;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * The days of an active stock location (filled by the location's screen from its object).
 */
public class ActiveStockLocationDayTable extends JABSTablePanel {

	private static final long serialVersionUID = 1L;

	public ActiveStockLocationDayTable(JABSPresentationObject parentPresentationObject) {
		super(parentPresentationObject.getDialogInfo(), false, 0, true, true, false);
		setTitleVisible(false);
		setParentPresentationObject(parentPresentationObject);
	}

	@Override
	protected DataEntryFormIC createDataEntryDialog() throws Exception {
		return null;
	}

	@Override
	protected IABSTableModel initTableModel() {
		return new ActiveStockLocationDayTableModel();
	}

	@Override
	protected TableColumnModel initTableColumnModel() {
		TableColumnModel tcm = new DefaultTableColumnModel();
		// One column of width 200. Each TableColumn uses the array index as its model index, so
		// the widths must line up with the model's columns.
		int[] widths = { 200 };
		for (int i = 0; i < widths.length; i++) {
			tcm.addColumn(new TableColumn(i, widths[i]));
		}
		return tcm;
	}

	/** Shows these rows (those its parent object holds). */
	public void populate(Collection<?> rows) {
		getTableModel().populate(rows);
		displayCounter();
	}
}
