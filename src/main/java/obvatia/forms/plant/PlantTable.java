/*
 * Shows every plant in a top-level grid, with a dialog for adding and editing plants.
 * `getCollection` loads the plants and also caches two things: the licensed plants not yet
 * defined, and whether any loaded plant has the Scrutiny module. `createDataEntryDialog`,
 * `PlantDialog` and `enableDisableToolbarButtons` read these cached values, so they reflect the
 * most recent load. The CHANGELOCATIONADDRESS setting is read once at construction; any value
 * other than 0 disables Add, Delete and Duplicate.
 */
package obvatia.forms.plant;

import obvatia.bl.ABSModules;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.plant.Plant;
import obvatia.models.plant.PlantTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.SelectionCriteria;

import java.awt.Frame;
import java.util.Collection;
import java.util.List;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class PlantTable extends JABSTablePanel {

    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("Plant_Res");

    /**
     * Stays false until `getCollection` finds a plant with the Scrutiny module.
     */
    private boolean existsScrutinyModule = false;

	/**
	 * Null until the first `getCollection`; while it is null or empty the Add button stays
	 * disabled.
	 */
	private List<Plant> allPlantsFromLicenseNotDefined;

	/**
	 * 0 allows changes to plants; any other value blocks them.
	 */
	private int ssCHANGELOCATIONADDRESS;

	/**
     * Constructor for PlantTable.
     *
     * @param dialogInfo
     * @param parent
     */
    public PlantTable(DTODialogInfo dialogInfo, Frame parent) {
        super(dialogInfo, true, 119);
        setTitle(res.getString("titlePlants"));
        initializeSystemSetting();
    }

    private void initializeSystemSetting() {
        // Read once per panel instance, so a later change to the setting is not seen by this
        // panel.
        ssCHANGELOCATIONADDRESS = ProxyAppServer.getInstance().getIntegerSettingValue("CHANGELOCATIONADDRESS");
    }
    
    protected DataEntryFormIC createDataEntryDialog() throws Exception {
        ((PlantTableModel)tableModel).setScrutinyModule(existsScrutinyModule);
        return new PlantDialog(this.getDialogInfo(), getAccessLevel(), tableModel);
    }

    public void deleteRecord(long id) throws Exception {
        ProxyAppServer.getInstance().getPlantMgr(getDialogInfo()).genericDelete(id, Plant.class);
    }

    protected IABSTableModel initTableModel() {
        return new PlantTableModel();
    }

    protected TableColumnModel initTableColumnModel() {
        TableColumnModel tcm = new DefaultTableColumnModel();
        tcm.addColumn(new TableColumn(0, 75));
        tcm.addColumn(new TableColumn(1, 200));
        // The visible columns are model indexes 0, 1, 5, 7, 8 and 9; indexes 2, 3, 4 and 6 are not
        // shown.
        tcm.addColumn(new TableColumn(5, 100));
        tcm.addColumn(new TableColumn(7, 100));
        tcm.addColumn(new TableColumn(8, 200));
        tcm.addColumn(new TableColumn(9, 100));
        return tcm;
    }

    public Collection<Plant> getCollection(SelectionCriteria sc) throws Exception {
		// Refreshed on every load, together with the plant list below.
		allPlantsFromLicenseNotDefined = ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo())
				.getAllPlantsFromLicenseNotDefined();
        List<Plant> ret = ProxyAppServer.getInstance().getPlantMgr(getDialogInfo()).getDetailsAllPlants(sc);
        // True if at least one plant has the module; an empty list gives false. The server is
        // checked plant by plant until the first match.
        existsScrutinyModule = ret.stream().anyMatch(plant -> ProxyAppServer.getInstance().hasModuleForPlant(plant.getCode(), ABSModules.SCRUTINY));
        return ret;
    }

    public class PlantDialog extends JDataEntryDialog {
        transient ABSResourceBundle res = ABSResourceBundle.getBundle("Plant_Res");

        public PlantDialog(DTODialogInfo dialogInfo, int accessLevel, IABSTableModel myModel) throws Exception {
            super(dialogInfo, accessLevel, myModel);
            this.setTitleForm(res.getString("titlePlant"));
        }

        @Override
        protected JABSPresentationObject createPresentationObject() {
            // Passes this dialog to `JPlant`, which gives the form access to the dialog's own
            // methods.
            return new JPlant(this.getDialogInfo(), this);
        }

		public List<Plant> getAllPlantsFromLicenseNotDefined() {
			// Returns the outer panel's cached list as loaded by the last `getCollection`.
			return PlantTable.this.allPlantsFromLicenseNotDefined;
		}
    }

	protected void enableDisableToolbarButtons() {
		super.enableDisableToolbarButtons();
		// For example, a setting value of 1 disables Add, Delete and Duplicate whatever the user's
		// access.
		boolean isAllowedChangeLocationAddress = (ssCHANGELOCATIONADDRESS == 0);
		// Add also needs at least one licensed plant that is not yet defined.
		btnAdd.setEnabled(hasFullAccess() && allPlantsFromLicenseNotDefined != null
				&& !allPlantsFromLicenseNotDefined.isEmpty() && isAllowedChangeLocationAddress);
		btnDelete.setEnabled(hasFullAccess() && isAllowedChangeLocationAddress);
		// The Duplicate button is changed only when it exists and is visible.
		if (btnDuplicate != null && btnDuplicate.isVisible())
			btnDuplicate.setEnabled(hasFullAccess() && isAllowedChangeLocationAddress);
	}
}
