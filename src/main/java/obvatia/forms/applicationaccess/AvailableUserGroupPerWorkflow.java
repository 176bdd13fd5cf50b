/*
 * Fills the available side of a chooser with the user groups that the application access manager
 * returns for workflows, each copied into a workflow row. Selected rows are not consulted when
 * this list is built.
 */
package obvatia.forms.applicationaccess;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.UserGroup;
import obvatia.bl.applicationaccess.UserGroupPerWorkflow;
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
 * Chooses the user groups that a workflow is offered to.
 */
public class AvailableUserGroupPerWorkflow extends JABSAvailableOptions {

	public AvailableUserGroupPerWorkflow(DTODialogInfo dialogInfo, int accessLevel, JABSTablePanel tablePanel) {
		super(dialogInfo, accessLevel, tablePanel);
		ABSResourceBundle res = ABSResourceBundle.getBundle("Workflow_Res");
		setTitleForm(res.getString("titleUserGroups"));
		setTitleAvailable(res.getString("titleAvailable"));
		setTitleSelected(res.getString("titleSelected"));
	}

	@Override
	protected IABSTableModel initTableModel() {
		return new GenericUserGroupTableModel();
	}

	/** The user groups that may follow a workflow, as rows of the workflow (with the group's ID). */
	@Override
	public List getInitialCollectionAvailable() {
		List<UserGroupPerWorkflow> available = new ArrayList<>();
		try {
			for (UserGroup group : ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).getUserGroupsForWorkflow()) {
				UserGroupPerWorkflow row = new UserGroupPerWorkflow();
				// The row takes the group's own ID. Name, description, system user and timestamp
				// are copied with it, so the row stands for that group.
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
