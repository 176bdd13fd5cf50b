/*
 * Lists the history rows of the plant process that the parent presentation object currently holds.
 * They are fetched through the application access manager with a condition on the process ID.
 * closeShowColumns lets the owning form close the grid's column dialog.
 */
package obvatia.forms.applicationaccess;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.PlantProcessHistory;
import obvatia.models.applicationaccess.PlantProcessHistoryTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.SelectionCriteria;

import java.util.ArrayList;
import java.util.Collection;

/**
 * The runs of the plant process that the parent form shows.
 */
public class PlantProcessHistoryTable extends JABSTablePanel {

	public PlantProcessHistoryTable(DTODialogInfo dialogInfo, JABSPresentationObject parent) {
		super(dialogInfo, false, SHOW_COLUMNS | PRINT, true);
		// The parent form supplies the process read by getCollection, so it must be linked before
		// the grid is loaded.
		setParentPresentationObject(parent);
	}

	@Override
	protected IABSTableModel initTableModel() {
		return new PlantProcessHistoryTableModel();
	}

	@Override
	public Collection getCollection(SelectionCriteria sc) throws Exception {
		PersistentObject plantProcess = getParentObject();
		// With no process selected there is no server call and the grid is empty.
		if (plantProcess == null) {
			return new ArrayList<>();
		}
		sc.addConditionWithDeletePrevious("PLANTPROCESS_ID", SelectionCriteria.EQUAL, Long.valueOf(plantProcess.getID()), SelectionCriteria.AND);
		return ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).genericGetAll(sc, PlantProcessHistory.class);
	}

	/** Closes the column settings dialog of the grid, if it is open. */
	public void closeShowColumns() {
		// The field is cleared after dispose, so a second call does nothing and later checks see
		// the dialog as closed.
		if (customizeTableDialog != null) {
			customizeTableDialog.dispose();
			customizeTableDialog = null;
		}
	}
}
