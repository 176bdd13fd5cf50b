/*
 * Read-only list of the user groups linked to one user role, fetched from the server on each
 * populate. The caller sets the role with setUserRoleID. A zero or negative ID yields an empty
 * list without any server call. A checkbox decides whether only active groups are requested, and
 * toggling it repopulates at once. No data-entry dialog is supplied, and deleting does nothing.
 */
package obvatia.forms.applicationaccess;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.UserGroup;
import obvatia.models.applicationaccess.UserGroupsPerUserRoleTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.SelectionCriteria;

import java.util.Collection;
import java.util.Collections;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Lists the user groups linked to a user role.
 */
public class UserGroupsPerUserRoleTable extends JABSTablePanel {

	/**
	 * Defaults to 0, which getCollection treats as "no role selected".
	 */
	private long userRoleID;
	protected JCheckBox cbOnlyShowActive;

	public UserGroupsPerUserRoleTable(DTODialogInfo dialogInfo) {
		super(dialogInfo, false, 112);
		ABSResourceBundle res = ABSResourceBundle.getBundle("UserRole_Res");
		setTitle(res.getString("titleUserGroups"));
	}

	/**
	 * Only stores the ID; the grid does not reload until populate runs again.
	 */
	public void setUserRoleID(long userRoleID) {
		this.userRoleID = userRoleID;
	}

	@Override
	protected void createAddToolPanel() {
		ABSResourceBundle res = ABSResourceBundle.getBundle("UserRole_Res");
		addToolPanel = new JPanel();
		cbOnlyShowActive = new JCheckBox(res.getString("cbShowOnlyActive"));
		// Each click re-queries the server with the new checkbox state; the box starts unchecked,
		// so all groups are shown first.
		cbOnlyShowActive.addActionListener(e -> populate());
		addToolPanel.add(cbOnlyShowActive);
	}

	@Override
	protected DataEntryFormIC createDataEntryDialog() throws Exception {
		return null;
	}

	@Override
	protected IABSTableModel initTableModel() {
		return new UserGroupsPerUserRoleTableModel();
	}

	@Override
	protected TableColumnModel initTableColumnModel() {
		TableColumnModel tcm = new DefaultTableColumnModel();
		tcm.addColumn(new TableColumn(0, 100));
		tcm.addColumn(new TableColumn(1, 200));
		tcm.addColumn(new TableColumn(2, 50));
		return tcm;
	}

	@Override
	public Collection<UserGroup> getCollection(SelectionCriteria conditions) throws Exception {
		// Guard against an unset role, for example the default 0, so that no server query is made.
		if (userRoleID <= 0L) {
			return Collections.emptyList();
		}
		// Reads the checkbox, so createAddToolPanel must have run before this; otherwise the field
		// is null and this throws NullPointerException.
		return ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).getUserGroupsForUserRole(userRoleID,
			cbOnlyShowActive.isSelected());
	}

	@Override
	public void deleteRecord(long id) throws Exception {
		// nothing to do
	}

}
