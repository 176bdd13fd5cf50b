/*
 * Shows the machines assigned to the parent record in a grid and saves them back through the plant
 * manager on the application server. Both `populate()` and `actionRefreshGrid` fetch the list by
 * the parent object's ID and load it into the child table model. `saveAllLines` sends the model's
 * whole data array back in one update call and then reloads from the server. `refreshToolbar`
 * limits Add and Delete to users with full access whose current business unit plant matches the
 * grandparent record.
 */
package obvatia.forms.plant;

import obvatia.bl.plant.PlantDepartmentMachine;
import obvatia.exceptions.ServerArchipelException;
import obvatia.models.plant.PlantDepartmentMachineTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

import javax.swing.event.TableModelEvent;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class PlantDepartmentMachineTable extends JABSTablePanel {

	/**
	 * Supplies the panel title; transient, so it is not written out if the panel is serialized.
	 */
	private transient ABSResourceBundle res = ABSResourceBundle.getBundle("Plant_Res");

	public PlantDepartmentMachineTable(JABSPresentationObject parentDataEntryForm) {
		// Takes the parent form's dialog info, so every later `getDialogInfo()` call made to the
		// server here carries the parent's context.
		super(parentDataEntryForm.getDialogInfo(), false, 101);
		setTitle(res.getString("titlePlantDepartmentMachines"));
		setAccessLevel(parentDataEntryForm.getAccessLevel());
		setDelFromDatabase(true);
		setParentPresentationObject(parentDataEntryForm);
	}

	@Override
	protected void refreshToolbar() {
		super.refreshToolbar();
		// When either parent link is null, the button states set by `super.refreshToolbar()` are
		// left as they are.
		if ((getParentPresentationObjectGeneric() != null)
				&& (getParentPresentationObjectGeneric().getParentObject() != null)) {
			// Compares the grandparent record's ID with the ID of the current business unit's
			// plant. For example, record 7 against current plant 7 gives true; against current
			// plant 9 it gives false and both buttons are disabled.
			boolean currentPlant = (getParentPresentationObjectGeneric().getParentObject().getID() == ABSSettings
					.getCurrentBusinessUnit().getPlant().getID());
			// access level 0 means full access
			boolean fullAccess = (getAccessLevel() == 0);
			// Delete also needs at least one row, so an empty grid keeps Delete disabled even with
			// full access.
			boolean gridFilled = (tableModel.getRowCount() != 0);
			setEnabledAddButton(currentPlant && fullAccess);
			setEnabledDeleteButton(currentPlant && fullAccess && gridFilled);
		}
	}

	public void populate() {
		// Overload with no arguments: reloads the full list from the server.
		populate(getAllMachines());

	}

	public void populate(List<PlantDepartmentMachine> data) {
		// Relies on the model built in `initTableModel` being an `ABSPOChildTableModel`; any other
		// model type throws `ClassCastException` here.
		ABSPOChildTableModel poChildTM = (ABSPOChildTableModel) tableModel;
		poChildTM.populate(data);
	}

	public void tableChanged(TableModelEvent e) {
		super.tableChanged(e);
		// Every change except a delete fires a "tableModel" property change from true to false, so
		// listeners on this panel learn that the grid content changed.
		if (e.getType() != TableModelEvent.DELETE)
			firePropertyChange("tableModel", true, false);
	}

	private List<PlantDepartmentMachine> getAllMachines() {
		try {
			// Loads the machines for the parent object's ID on each call; nothing is cached.
			return ProxyAppServer.getInstance().getPlantMgr(getDialogInfo())
					.getAllPlantDepartmentMachines(getParentObject().getID());
		} catch (ServerArchipelException e) {
			// A server error is reported and an empty list is returned, so the grid ends up with
			// no rows instead of propagating the exception.
			ExceptionHandler.handle(e);
			return Collections.emptyList();
		}
	}

	/**
	 * released whenever user of program decides to view his data in the data grid.
	 */
	public void actionRefreshGrid() {
		// If the pre-refresh hook vetoes, nothing is reloaded and `actionsAfterRefresh` is
		// skipped.
		if (!actionsBeforeRefresh())
			return;
		populate(getAllMachines());
		actionsAfterRefresh();
	}

	/**
	 * Creates the dialog used to add machines to the department.
	 * 
	 * @return DataEntryFormIC
	 */
	@Override
	protected DataEntryFormIC createDataEntryDialog() throws Exception {
		return new AvailablePlantDepartmentMachine(getDialogInfo(), getAccessLevel(), this);
	}

	/**
	 * Creates Table Model for the default table definitions
	 * 
	 * @return TableModel
	 */
	@Override
	protected IABSTableModel initTableModel() {
		return new PlantDepartmentMachineTableModel(this);
	}

	protected TableColumnModel initTableColumnModel() {
		TableColumnModel tcm = new DefaultTableColumnModel();
		// Four model columns, 0 to 3, shown in order with widths of 75, 300, 75 and 300.
		tcm.addColumn(new TableColumn(0, 75));
		tcm.addColumn(new TableColumn(1, 300));
		tcm.addColumn(new TableColumn(2, 75));
		tcm.addColumn(new TableColumn(3, 300));

		return tcm;
	}

	public Collection getCollection(SelectionCriteria conditions) throws Exception {
		// Always empty; rows reach the model only through `populate`.
		return Collections.emptyList();
	}

	public void deleteRecord(long id) throws Exception {
		// An id of -1 causes no server call, so nothing is deleted for it.
		if (id != -1)
			ProxyAppServer.getInstance().getPlantMgr(getDialogInfo()).genericDelete(id, PlantDepartmentMachine.class);
	}

	/**
	 * Saves all lines of the grid and repopulates it.
	 */
	public void saveAllLines() {
		try {
			// Sends every row currently in the model, keyed by the parent ID, in a single update;
			// the data array is cast to a list of `PlantDepartmentMachine` without a check.
			ProxyAppServer.getInstance().getPlantMgr(getDialogInfo())
					.updatePlantDepartmentMachine(getParentObject().getID(), ((List<PlantDepartmentMachine>) tableModel.getDataArray()));
		} catch (Exception ex) {
			// On failure the error is shown in a dialog and execution continues to the reload
			// below.
			ExceptionHandler.handleWithDialog(ex, "");
		}
		// Runs whether or not the save succeeded, so the grid always shows what the server holds
		// afterwards.
		populate();
	}

}
