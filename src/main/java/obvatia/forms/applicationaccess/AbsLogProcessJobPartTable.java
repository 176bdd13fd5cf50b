/*
 * Read-only grid of process job parts tied to a parent presentation object. The parent passes
 * selection criteria to populate, and getCollection fetches every matching part from the
 * application access manager.
 */
package obvatia.forms.applicationaccess;

import obvatia.bl.applicationaccess.AbsLogProcessJobPart;
import obvatia.models.applicationaccess.AbsLogProcessJobPartTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.SelectionCriteria;

import java.util.Collection;

/**
 * The parts of the process jobs that the process log form selects.
 */
public class AbsLogProcessJobPartTable extends JABSTablePanel {

	public AbsLogProcessJobPartTable(JABSPresentationObject parent) {
		// The flags allow loading, choosing columns and printing, with no add, modify or delete.
		super(parent.getDialogInfo(), false, LOAD | SHOW_COLUMNS | PRINT, true, false, false);
		setParentPresentationObject(parent);
		setTitle(ABSResourceBundle.getBundle("ProcessLogForm_Res").getString("titleProcessJobParts"));
	}

	@Override
	protected IABSTableModel initTableModel() {
		return new AbsLogProcessJobPartTableModel();
	}

	/** Loads the parts of a selection; selectFirstRow selects the first of them. */
	public void populate(SelectionCriteria sc, boolean selectFirstRow) {
		populate(sc);
		if (selectFirstRow) {
			// The selection comes only after the load, so it falls on the first part of the new
			// result.
			selectFirstRowByDefault();
		}
	}

	@Override
	public Collection getCollection(SelectionCriteria sc) throws Exception {
		// Server errors are not caught here; they go to the caller of getCollection.
		return ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).genericGetAll(sc, AbsLogProcessJobPart.class);
	}
}
