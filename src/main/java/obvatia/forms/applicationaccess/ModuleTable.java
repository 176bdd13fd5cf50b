/*
 * Lists the modules that the application access manager returns for the plant of the current
 * business unit. The grid offers column and print actions only, and the constructor fills it
 * straight away.
 */
package obvatia.forms.applicationaccess;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.models.applicationaccess.ModuleTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.SelectionCriteria;

import java.util.Collection;

/**
 * The licensed modules of the plant of the current business unit.
 */
public class ModuleTable extends JABSTablePanel {

	public ModuleTable(DTODialogInfo dialogInfo) {
		super(dialogInfo, false, SHOW_COLUMNS | PRINT, true);
		// The grid is filled while the table is being built, so the current business unit and its
		// plant must already be set before any instance is created.
		populate();
	}

	@Override
	protected IABSTableModel initTableModel() {
		return new ModuleTableModel();
	}

	@Override
	public Collection getCollection(SelectionCriteria sc) throws Exception {
		// The selection criteria are not used. The current business unit and its plant are
		// dereferenced with no null check.
		return ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo())
				.getModulesPerPlant(ABSSettings.getCurrentBusinessUnit().getPlant().getID());
	}
}
