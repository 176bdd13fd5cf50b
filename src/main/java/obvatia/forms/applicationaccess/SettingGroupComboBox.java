/*
 * Builds combo boxes of setting groups loaded from the configuration manager; the private
 * constructor leaves the static factories as the only way to create one. createComboBox drops the
 * BNL group unless the database code matches that customer, optionally drops File Locations, and
 * appends an "all" entry. createComboBoxByModules drops each group flagged false in the accessible
 * table. Both factories handle any exception and return null.
 */
package obvatia.forms.applicationaccess;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.SettingGroup;
import obvatia.bl.customer.CustomerCode;
import obvatia.models.applicationaccess.SettingGroupComboModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSComboBox;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.util.List;

public class SettingGroupComboBox extends JABSComboBox {

	private SettingGroupComboBox(DTODialogInfo dialogInfo, SettingGroupComboModel comboModel) {
		super(dialogInfo, comboModel);
	}

	public static SettingGroupComboBox createComboBox(DTODialogInfo dialogInfo) {

		return createComboBox(dialogInfo, false);

	}

	@SuppressWarnings("unchecked")
	public static SettingGroupComboBox createComboBox(DTODialogInfo dialogInfo, boolean excludeFileLoc) {

		try {
			ABSResourceBundle res = ABSResourceBundle.getBundle("SystemSetting_Res");
			List<SettingGroup> data = ProxyAppServer.getInstance().getConfigurationMgr(dialogInfo).getAllSettingGroups();
			SettingGroupComboModel model = new SettingGroupComboModel();

			boolean isCustomerBNL = false;
			// If reading the database code fails, the flag stays false and the BNL group is
			// removed.
			try {
				isCustomerBNL = CustomerCode.BNL.getCode().equalsIgnoreCase(ProxyAppServer.getInstance().getDatabaseCode());
			} catch (Exception e) {
				ExceptionHandler.handle(e);
			}

			if (isCustomerBNL == false) {
				SettingGroup bnlSettingGroup = new SettingGroup();
				bnlSettingGroup.setGroupName("BNL specific settings");
				// List.remove matches by equals, so this removes a loaded group only if
				// SettingGroup equality treats a group with the same name as equal.
				data.remove(bnlSettingGroup);
			}

			if (excludeFileLoc) {
				SettingGroup fileLocGroup = new SettingGroup();
				fileLocGroup.setGroupName("File Locations");
				data.remove(fileLocGroup);
			}

			SettingGroupComboBox cmb = new SettingGroupComboBox(dialogInfo, model);
			SettingGroup allGroup = new SettingGroup();
			allGroup.setGroupName(res.getString("lblSettingAll"));
			// The "all" entry is appended after the removals, so it always ends up last and is
			// never filtered out.
			data.add(allGroup);
			model.setDataArray(data);
			return cmb;

		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
			return null;
		}
	}

	public static SettingGroupComboBox createComboBoxByModules(DTODialogInfo dialogInfo, Object[][] accessible) {
		try {

			List<SettingGroup> data = ProxyAppServer.getInstance().getConfigurationMgr(dialogInfo).getAllSettingGroups();
			SettingGroupComboModel model = new SettingGroupComboModel();

			// each row holds the setting group name and whether access is granted
			for (int i = 0; i < accessible.length; i++) {
				SettingGroup settingGroup = new SettingGroup((String) accessible[i][0]);

				// Unboxing throws on a null flag, and a non-String name or non-Boolean flag throws
				// a ClassCastException; the catch below then returns null. Example: {{"File
				// Locations", false}} removes that group.
				boolean leave = (Boolean) accessible[i][1];
				if (!leave) {
					data.remove(settingGroup);
				}
			}

			SettingGroupComboBox cmb = new SettingGroupComboBox(dialogInfo, model);

			model.setDataArray(data);
			return cmb;

		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
			return null;
		}
	}

}
