/*
 * Read-only grid of the delivery schemes of an active stock location, filled by the caller through
 * populate. Its table model is defined inline here. Each row is a DeliveryScheme shown as code and
 * description, and the column model fixes the two column widths. As with the other location
 * tables, no option flags are set and there is no entry dialog.
 */
package obvatia.forms.scan;

import obvatia.bl.customer.DeliveryScheme;
import obvatia.swing.ABSSettings;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;

import java.util.Collection;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * The delivery schemes of an active stock location, by code and description (filled by the
 * location's screen from its object).
 */
public class ActiveStockLocationDelSchemeTable extends JABSTablePanel {

	private static final long serialVersionUID = 1L;

	public ActiveStockLocationDelSchemeTable(JABSPresentationObject parentPresentationObject) {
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
		return new ABSPOTableModel() {
			private static final long serialVersionUID = 1L;
			// The resource bundle is fetched once per model and gives both column headers.
			private final transient ABSResourceBundle res = ABSResourceBundle.getBundle("ActiveStockLocation_Res");

			@Override
			public int getColumnCount() {
				return 2;
			}

			@Override
			public String getColumnName(int column) {
				// Any column other than 0 is labelled as the description.
				return res.getString(column == 0 ? "lblDelSchemeCode" : "lblDelSchemeDescription");
			}

			@Override
			public Object getValueAt(int row, int column) {
				// Every row passed to populate must be a DeliveryScheme; any other row type fails
				// with a ClassCastException here. The description follows the current language
				// setting each time a cell is drawn.
				DeliveryScheme scheme = (DeliveryScheme) getObjectAt(row);
				return column == 0 ? scheme.getCode() : scheme.getStringDescription(ABSSettings.getCurrentLanguage());
			}
		};
	}

	@Override
	protected TableColumnModel initTableColumnModel() {
		TableColumnModel tcm = new DefaultTableColumnModel();
		// Widths 80 and 200 for model columns 0 and 1. These must stay in line with the two
		// columns that getColumnCount reports.
		tcm.addColumn(new TableColumn(0, 80));
		tcm.addColumn(new TableColumn(1, 200));
		return tcm;
	}

	/** Shows these rows (those its parent object holds). */
	public void populate(Collection<?> rows) {
		getTableModel().populate(rows);
		displayCounter();
	}
}
