/*
 * Grid of an employee's turnover groups that keeps edits in memory until saveAllLines runs.
 * Removing a row does not touch the database; actionsBeforeDelete records stored rows in the
 * deleted list instead. saveAllLines first deletes those on the server, then stores every
 * remaining row bound to the parent employee. A reload through getCollection drops the pending
 * deletions.
 */
package obvatia.forms.billing;

import obvatia.bl.PersistentObject;
import obvatia.bl.billing.EmployeeTurnoverGroup;
import obvatia.bl.plant.Employee;
import obvatia.models.billing.EmployeeTurnoverGroupsTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The turnover groups an employee earns commission on, chosen in AvailableEmployeeTurnoverGroups;
 * the rows are saved with the employee.
 */
public class EmployeeTurnoverGroupsTable extends JABSTablePanel {

	private static final long serialVersionUID = 1L;
	/**
	 * Stored rows removed from the grid, waiting for saveAllLines to delete them on the server.
	 */
	private final transient List<EmployeeTurnoverGroup> deleted = new ArrayList<>();

	public EmployeeTurnoverGroupsTable(JABSPresentationObject parent) {
		super(parent.getDialogInfo(), false, ADD | DELETE);
		setParentPresentationObject(parent);
		setDelFromDatabase(false);
	}

	@Override
	protected IABSTableModel initTableModel() {
		return new EmployeeTurnoverGroupsTableModel();
	}

	@Override
	public Collection getCollection(SelectionCriteria sc) throws Exception {
		// Pending deletions are dropped on reload, so a removal not yet saved is not carried out
		// later.
		deleted.clear();
		return ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).genericGetAll(sc, EmployeeTurnoverGroup.class);
	}

	@Override
	protected DataEntryFormIC createDataEntryDialog() {
		return new AvailableEmployeeTurnoverGroups(getDialogInfo(), getAccessLevel(), this);
	}

	@Override
	protected boolean actionsBeforeDelete(Object object) {
		EmployeeTurnoverGroup etg = (EmployeeTurnoverGroup) object;
		// Only rows with a database ID and a stored employee need a server delete; new rows just
		// leave the grid. Returning true always lets the grid remove the row.
		if (etg.getID() > 0 && etg.getEmployee() != null && etg.getEmployee().getID() > 0) {
			deleted.add(etg);
		}
		return true;
	}

	/** Saves the rows for the employee (the parent object): the removed ones are deleted, the others stored. */
	public void saveAllLines() {
		PersistentObject employee = getParentObject();
		try {
			for (EmployeeTurnoverGroup etg : deleted) {
				ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).genericDelete(etg.getID(), EmployeeTurnoverGroup.class);
			}
			// Reached only after every delete succeeded; an exception from any delete skips this
			// clear and all the stores below.
			deleted.clear();
			for (Object o : tableModel.getDataArray()) {
				EmployeeTurnoverGroup etg = (EmployeeTurnoverGroup) o;
				// Every remaining row is bound to the parent object before storing, so the parent
				// must be an Employee for the cast to succeed.
				etg.setEmployee((Employee) employee);
				ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).genericCreateOrUpdate(etg);
			}
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
	}

	public void actionSave() {
		saveAllLines();
	}
}
