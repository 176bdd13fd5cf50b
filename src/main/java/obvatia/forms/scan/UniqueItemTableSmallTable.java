/*
 * Grid of unique items that the scan manager returns through the app server proxy for the
 * selection criteria the base panel passes in. The panel is bound to a parent presentation object
 * and reuses its dialog info. It has no data-entry form and lays seven fixed-width columns over
 * the small-table model.
 */
package obvatia.forms.scan;

import obvatia.bl.scan.UniqueItem;
import obvatia.models.scan.UniqueItemSmallTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.SelectionCriteria;

import java.util.Collection;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * The items now stored in an active stock location (the location's screen gives the criteria).
 */
public class UniqueItemTableSmallTable extends JABSTablePanel {

	private static final long serialVersionUID = 1L;

	public UniqueItemTableSmallTable(JABSPresentationObject parentPresentationObject) {
		// The dialog info comes from the parent, so the server call in getCollection runs under
		// the parent's dialog context.
		super(parentPresentationObject.getDialogInfo(), false, 0, true, true, false);
		setTitleVisible(false);
		setParentPresentationObject(parentPresentationObject);
	}

	@Override
	public Collection<UniqueItem> getCollection(SelectionCriteria sc) throws Exception {
		return ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).getUniqueItemsSmall(sc);
	}

	@Override
	protected DataEntryFormIC createDataEntryDialog() throws Exception {
		// There is no data-entry form for these rows, so nothing is opened from a row.
		return null;
	}

	@Override
	protected IABSTableModel initTableModel() {
		return new UniqueItemSmallTableModel();
	}

	@Override
	protected TableColumnModel initTableColumnModel() {
		TableColumnModel tcm = new DefaultTableColumnModel();
		// Each width creates one column bound to model index i, so index 1 gets 200 pixels and
		// index 6 gets 120. A column added to or removed from the model needs a matching entry
		// here.
		int[] widths = { 120, 200, 60, 60, 100, 80, 120 };
		for (int i = 0; i < widths.length; i++) {
			tcm.addColumn(new TableColumn(i, widths[i]));
		}
		return tcm;
	}
}
