/*
 * Top-level grid of every user group, loaded from the server when the panel is built.
 * getCollection fetches all UserGroup records that match the criteria and hides the group of the
 * user returned by getABSSysUser from anyone outside that group. Deleting goes through
 * genericDelete. A linked-record violation shows an error dialog and sets the cannot-delete flag
 * instead of propagating. The column model always shows four columns and adds optional ones from
 * model index 7, depending on a plant setting, the database code and an installed module.
 * UserGroupDialog edits a single group through JUserGroup.
 */
package obvatia.forms.applicationaccess;

import obvatia.bl.ABSModules;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.SysUserProfile;
import obvatia.bl.applicationaccess.UserGroup;
import obvatia.bl.customer.CustomerCode;
import obvatia.exceptions.IntegrityConstraintException;
import obvatia.models.applicationaccess.UserGroupTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.Frame;
import java.util.Collection;

import javax.swing.JOptionPane;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class UserGroupTable extends JABSTablePanel {

	/**
	 * Also read by UserGroupDialog for its title.
	 */
	private transient ABSResourceBundle res = ABSResourceBundle.getBundle("UserGroup_Res");

	public UserGroupTable(DTODialogInfo dialogInfo, Frame parent) {
		super(dialogInfo, true, 111);
		setTitle(res.getString("titleUserGroups"));
		// The server is queried as soon as the panel is constructed.
		populate();
	}

	@Override
	protected DataEntryFormIC createDataEntryDialog() throws Exception {
		return new UserGroupDialog(getDialogInfo(), getAccessLevel(), tableModel);
	}

	@Override
	public void deleteRecord(long id) throws Exception {
		try {
			ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).genericDelete(id, UserGroup.class);
			// The flag is cleared on success so that a flag left by an earlier failed delete does
			// not carry over.
			setCannotDeleteObject(false);
		} catch (IntegrityConstraintException e) {
			JOptionPane.showMessageDialog(null, res.getString("msgErrorLinkedRecords"), res.getString("msgError"),
				JOptionPane.ERROR_MESSAGE);
			setCannotDeleteObject(true);
		}
	}

	@Override
	protected IABSTableModel initTableModel() {
		return new UserGroupTableModel();
	}

	@Override
	protected TableColumnModel initTableColumnModel() {
		TableColumnModel tcm = new DefaultTableColumnModel();
		tcm.addColumn(new TableColumn(0, 75));
		tcm.addColumn(new TableColumn(1, 350));
		tcm.addColumn(new TableColumn(2, 75));
		tcm.addColumn(new TableColumn(3, 50));
		// Optional columns begin at model index 7, so model columns 4 to 6 are never shown. With
		// BILL5LEASE true, BNL false and the module installed, the result is columns 7, 8 and 9.
		// With only BNL and the module, 7 is skipped and 8 and 9 are shown.
		byte index = 7;
		boolean isBill5Lease = false;
		try {
			// Any failure, including a null setting value during unboxing, is passed to
			// ExceptionHandler and leaves the lease column out.
			isBill5Lease = (Boolean) ProxyAppServer.getInstance()
					.getSettingValue(ABSSettings.getCurrentBusinessUnit().getPlant(), "BILL5LEASE");
		} catch (Exception e) {
			ExceptionHandler.handle(e);
		}

		boolean hasMasterAccountManagement = false;
		boolean bnl = false;
		try {
			// Any failure while reading the database code silently leaves bnl false, so no index
			// is skipped.
			bnl = CustomerCode.BNL.getCode().equalsIgnoreCase(ProxyAppServer.getInstance().getDatabaseCode());
		} catch (Exception e) {
			// nothing
		}

		hasMasterAccountManagement = ProxyAppServer.getInstance().hasModule(ABSModules.MASTERACCOUNTMANAGEMENT);

		if (isBill5Lease) {
			tcm.addColumn(new TableColumn(index++, 85));
		}
		if (bnl) {
			// the column is skipped without being shown
			index++;
		}
		if (hasMasterAccountManagement) {
			tcm.addColumn(new TableColumn(index++, 85));
			tcm.addColumn(new TableColumn(index++, 85));
		}

		return tcm;
	}

	@Override
	public Collection getCollection(SelectionCriteria sc) throws Exception {
		Collection c = ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).genericGetAll(sc, UserGroup.class);
		SysUserProfile absUser = ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).getABSSysUser();

		// The special user's group stays in the list only for users in that same group. For
		// everyone else it is removed, and a missing special user removes nothing.
		if ((absUser != null)
			&& !ProxyAppServer.getInstance().getSysUserProfile().getUserGroup().equals(absUser.getUserGroup())) {
			// Removal relies on UserGroup equality between the fetched group and the one in the
			// collection.
			c.remove(absUser.getUserGroup());
		}

		return c;
	}

	protected class UserGroupDialog extends JDataEntryDialog {

		public UserGroupDialog(DTODialogInfo dialogInfo, int accessLevel, IABSTableModel myModel) throws Exception {
			super(dialogInfo, accessLevel, myModel);
			setTitleForm(UserGroupTable.this.res.getString("titleUserGroup"));
			// Sizes the dialog to its contents after the title has been set.
			pack();
		}

		@Override
		protected JABSPresentationObject createPresentationObject() {
			return new JUserGroup(getDialogInfo());
		}
	}
}
