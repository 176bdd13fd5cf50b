/*
 * Combo box of user groups. createComboBox fills it with every group once. refresh(long) replaces
 * the contents with the groups of one plant. Both read through the application access manager.
 */
package obvatia.forms.applicationaccess;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.UserGroup;
import obvatia.models.applicationaccess.UserGroupComboModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSComboBox;
import obvatia.util.ExceptionHandler;

/**
 * Combo box of user groups.
 */
public class UserGroupComboBox extends JABSComboBox {

	/**
	 * Kept with its concrete type so setDataArray can be called without a cast.
	 */
	private final UserGroupComboModel userGroupCmbModel;

	private UserGroupComboBox(DTODialogInfo dialogInfo, UserGroupComboModel model) {
		super(dialogInfo, model);
		this.userGroupCmbModel = model;
	}

	/** A combo of all user groups. */
	public static UserGroupComboBox createComboBox(DTODialogInfo dialogInfo) {
		UserGroupComboBox combo = new UserGroupComboBox(dialogInfo, new UserGroupComboModel());
		try {
			// If loading fails, the error is handled and the combo is still returned, empty.
			combo.userGroupCmbModel.setDataArray(ProxyAppServer.getInstance().getApplicationAccessMgr(dialogInfo).genericGetAll(null, UserGroup.class));
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
		return combo;
	}

	/** The user groups of a plant. */
	public void refresh(long plantID) {
		try {
			// If the call fails, setDataArray is skipped and the previous list stays in the combo.
			userGroupCmbModel.setDataArray(ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).getUserGroupsForPlant(plantID));
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
	}
}
