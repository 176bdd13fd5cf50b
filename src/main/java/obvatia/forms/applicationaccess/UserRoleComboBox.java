/*
 * Combo box of the active user roles of one role group. It can only be built through
 * createComboBox, which supplies a UserRoleComboModel. Each populate call asks the server for that
 * group's active roles and replaces the whole model content. The constructor fills it once, with
 * role group ID -1.
 */
package obvatia.forms.applicationaccess;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.UserRole;
import obvatia.exceptions.ServerArchipelException;
import obvatia.models.applicationaccess.UserRoleComboModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSComboBox;
import obvatia.swing.JABSTable;
import obvatia.util.ExceptionHandler;

import java.util.ArrayList;
import java.util.List;

public final class UserRoleComboBox extends JABSComboBox {

	private UserRoleComboBox(DTODialogInfo dialogInfo, UserRoleComboModel model) {
		super(dialogInfo, model);
		// Every new box is filled at once, using role group ID -1.
		populate(-1L);
	}

	/**
	 * @param roleGroupID
	 */
	public void populate(long roleGroupID) {

		// If the server call fails, the error goes to ExceptionHandler and this empty list
		// replaces the previous entries.
		List<UserRole> lines = new ArrayList<>();
		try {
			lines = ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo())
				.getActiveUserRolesForRoleGroupId(roleGroupID);
		} catch (ServerArchipelException ex) {
			ExceptionHandler.handle(ex);
		}
		((UserRoleComboModel) getModel()).setDataArray(lines);
	}

	/**
	 * The constructor is private, so this is the only way to get a box, and it always pairs the
	 * box with a fresh UserRoleComboModel.
	 */
	public static UserRoleComboBox createComboBox(DTODialogInfo dialogInfo) {
		UserRoleComboModel userRoleComboModel = new UserRoleComboModel();
		return new UserRoleComboBox(dialogInfo, userRoleComboModel);
	}

	/**
	 * Exposes the inherited table field to callers.
	 */
	public JABSTable getTable() {
		return table;
	}
}
