/*
 * Fills the available side of a chooser with every user group, each copied into a report row. The
 * dbAccessEnabled flag goes straight to the base chooser.
 */
package obvatia.forms.applicationaccess;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.UserGroup;
import obvatia.bl.applicationaccess.UserGroupPerUserDefinedRpt;
import obvatia.models.applicationaccess.GenericUserGroupTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSAvailableOptions;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Chooses the user groups that may run a user defined report.
 */
public class AvailableUserGroupPerUserDefinedReport extends JABSAvailableOptions {

	public AvailableUserGroupPerUserDefinedReport(DTODialogInfo dialogInfo, int accessLevel, JABSTablePanel tablePanel, boolean dbAccessEnabled) {
		super(dialogInfo, accessLevel, tablePanel, dbAccessEnabled);
		ABSResourceBundle res = ABSResourceBundle.getBundle("UserDefinedReport_Res");
		setTitleForm(res.getString("titleAvailable_User_Groups"));
		setTitleAvailable(res.getString("titleAvailable"));
		setTitleSelected(res.getString("titleSelected"));
	}

	@Override
	protected IABSTableModel initTableModel() {
		return new GenericUserGroupTableModel();
	}

	/** All user groups, as rows of the report (with the group's ID). */
	@Override
	public List getInitialCollectionAvailable() {
		List<UserGroupPerUserDefinedRpt> available = new ArrayList<>();
		try {
			// Every group returned is offered. Groups that are already selected are not removed
			// here.
			for (UserGroup group : ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).genericGetAll(null, UserGroup.class)) {
				UserGroupPerUserDefinedRpt row = new UserGroupPerUserDefinedRpt();
				// The row takes the group's own ID, so the row and its group share the same ID.
				// Name, description, system user and timestamp are copied with it.
				row.setID(group.getID());
				row.setGroupName(group.getGroupName());
				row.setDescription(group.getDescription());
				row.setSystemUserID(group.getSystemUserID());
				row.setTimestamp(group.getTimestamp());
				available.add(row);
			}
		} catch (Exception ex) {
			// A failure reports the error and returns the rows built before it.
			ExceptionHandler.handle(ex);
		}
		return available;
	}
}
