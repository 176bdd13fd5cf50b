/*
 * Shows the same-named system setting as it is stored for other plants. The parent form calls
 * refresh with the setting it displays. refresh loads every setting with that name, keeps those
 * tied to a different plant and fills the grid directly.
 */
package obvatia.forms.applicationaccess;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.SystemSetting;
import obvatia.models.applicationaccess.SystemSettingOtherPlantsTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.util.ArrayList;
import java.util.List;

/**
 * The values that the other plants give the system setting shown by the parent form.
 */
public class SystemSettingOtherPlantsTable extends JABSTablePanel {

	public SystemSettingOtherPlantsTable(DTODialogInfo dialogInfo, JABSPresentationObject parent) {
		super(dialogInfo, false, SHOW_COLUMNS | PRINT, true);
		// The parent form is linked so the grid belongs to the system setting screen.
		setParentPresentationObject(parent);
	}

	@Override
	protected IABSTableModel initTableModel() {
		return new SystemSettingOtherPlantsTableModel();
	}

	/** Shows the setting of the same name in every other plant. */
	public void refresh(SystemSetting systemSetting) {
		List<SystemSetting> others = new ArrayList<>();
		// A null setting empties the grid.
		if (systemSetting != null) {
			SelectionCriteria sc = new SelectionCriteria();
			// Matching is by setting name only.
			sc.addCondition("NAME", SelectionCriteria.EQUAL, systemSetting.getName(), SelectionCriteria.AND);
			try {
				for (SystemSetting setting : ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).genericGetAll(sc, SystemSetting.class)) {
					// Settings without a plant, and the one of the setting's own plant, are
					// dropped; if the shown setting has no plant, every plant-bound one is kept.
					// For example, for plant 5 the rows of plants 2 and 7 stay and plant 5's is
					// dropped.
					if (setting.getPlant() != null && (systemSetting.getPlant() == null || setting.getPlant().getID() != systemSetting.getPlant().getID())) {
						others.add(setting);
					}
				}
			} catch (Exception ex) {
				// After an error the grid is still repopulated, with whatever rows were collected
				// before it.
				ExceptionHandler.handle(ex);
			}
		}
		tableModel.populate(others);
		displayCounter();
	}
}
