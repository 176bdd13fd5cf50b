/*
 * Shows the roles of one user group inside that group's edit form, filtered by an "only active"
 * checkbox. A refresh reads the role list straight from the parent UserGroup object and hands it
 * to an ABSPOActiveChildTableModel, and no server query is involved. Deleting does nothing on the
 * server and setDelFromDatabase is false. The nested dialog has database access switched off and
 * calls the outer panel's notifyChange after a save, so row edits are never written to the
 * database by this panel itself.
 */
package obvatia.forms.applicationaccess;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.UserGroup;
import obvatia.bl.applicationaccess.UserGroupRole;
import obvatia.models.applicationaccess.UserGroupRoleTableModel;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.table.ABSPOActiveChildTableModel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.SelectionCriteria;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class UserGroupRoleTable extends JABSTablePanel {
	/**
	 * Assigned in createAddToolPanel and null before that runs.
	 */
	protected JCheckBox cbOnlyShowActive;

	public UserGroupRoleTable(DTODialogInfo dialogInfo, JABSPresentationObject parentDataEntryForm) {
		super(dialogInfo, false, 103);
		ABSResourceBundle res = ABSResourceBundle.getBundle("UserRole_Res");
		setTitle(res.getString("title"));
		// The access level is copied from the parent form, so this grid allows no more than its
		// parent does.
		setAccessLevel(parentDataEntryForm.getAccessLevel());
		setDelFromDatabase(false);
		setParentPresentationObject(parentDataEntryForm);
	}

	@Override
	protected void createAddToolPanel() {
		ABSResourceBundle res = ABSResourceBundle.getBundle("UserRole_Res");
		addToolPanel = new JPanel();
		cbOnlyShowActive = new JCheckBox(res.getString("cbShowOnlyActive"));
		// Each toggle pushes the new checkbox state into the model, which changes which rows are
		// visible. The casts here assume tableModel already exists when the tool panel is built.
		cbOnlyShowActive.addItemListener(e -> ((ABSPOActiveChildTableModel) tableModel).setShowOnlyActive(cbOnlyShowActive.isSelected()));
		// Starting checked means the grid first shows only active roles; the state change also
		// fires the listener above.
		cbOnlyShowActive.setSelected(true);
		((ABSPOActiveChildTableModel) tableModel).setShowOnlyActive(cbOnlyShowActive.isSelected());
		addToolPanel.add(cbOnlyShowActive);
	}

	@Override
	protected DataEntryFormIC createDataEntryDialog() throws Exception {
		// The dialog receives this panel's table model, not the panel, so it works on the same
		// rows the grid shows.
		return new UserGroupRoleDialog(getDialogInfo(), getAccessLevel(), tableModel);
	}

	@Override
	protected IABSTableModel initTableModel() {
		return new UserGroupRoleTableModel();
	}

	@Override
	public Collection<?> getCollection(SelectionCriteria conditions) throws Exception {
		// Rows come from the parent object in actionRefreshGrid, so the generic collection query
		// returns nothing.
		return Collections.emptyList();
	}

	@Override
	public void actionRefreshGrid() {
		// When the pre-refresh hook refuses, the refresh stops before populating and the
		// after-refresh hook does not run.
		if (!actionsBeforeRefresh())
			return;
		// The parent must be a non-null UserGroup; a different type throws ClassCastException and
		// a null parent throws NullPointerException.
		populate(((UserGroup) getParentObject()).getUserRoles());
		actionsAfterRefresh();
	}

	public void populate(List<UserGroupRole> data) {
		ABSPOActiveChildTableModel poChildTM = (ABSPOActiveChildTableModel) tableModel;
		poChildTM.populate(data);
	}

	@Override
	public void deleteRecord(long id) throws Exception {
		// nothing to do
	}

	@Override
	protected TableColumnModel initTableColumnModel() {
		TableColumnModel tcm = new DefaultTableColumnModel();
		// Four model columns at preferred widths 100, 200, 100 and 100 pixels.
		tcm.addColumn(new TableColumn(0, 100));
		tcm.addColumn(new TableColumn(1, 200));
		tcm.addColumn(new TableColumn(2, 100));
		tcm.addColumn(new TableColumn(3, 100));
		return tcm;
	}

	public class UserGroupRoleDialog extends JDataEntryDialog {
		public UserGroupRoleDialog(DTODialogInfo dialogInfo, int accessLevel, IABSTableModel myModel) throws Exception {
			super(dialogInfo, accessLevel, myModel);
			// Saving in this dialog does not reach the database; the change stays in the shared
			// model.
			setDbAccessEnabled(false);
			ABSResourceBundle res = ABSResourceBundle.getBundle("UserRole_Res");
			setTitleForm(res.getString("titleUserGroupRole"));
		}

		@Override
		protected JABSPresentationObject createPresentationObject() {
			return new JUserGroupRole(getDialogInfo());
		}

		@Override
		public void actionAfterSave() {
			// Refers to the enclosing panel instance, which this inner class can reach because it
			// is not static.
			UserGroupRoleTable.this.notifyChange();
		}
	}
}
