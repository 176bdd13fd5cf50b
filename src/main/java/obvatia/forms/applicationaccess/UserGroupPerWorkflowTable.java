/*
 * Panel listing the user groups attached to a workflow, shown as a child grid inside the
 * workflow's data-entry form. Rows arrive only through populate, which hands a list to the child
 * table model, because actionRefreshGrid does nothing and getCollection returns no rows. Adding
 * opens AvailableUserGroupPerWorkflow with this panel as its owner. Deleting removes the
 * group-workflow link on the server, using the parent workflow's ID, and then reloads the workflow
 * toolbar for the current business unit.
 */
package obvatia.forms.applicationaccess;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.UserGroupPerWorkflow;
import obvatia.bl.applicationaccess.Workflow;
import obvatia.models.applicationaccess.GenericUserGroupTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSMenuBar;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.SelectionCriteria;

import java.util.Collection;
import java.util.List;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class UserGroupPerWorkflowTable extends JABSTablePanel {

	ABSResourceBundle res = ABSResourceBundle.getBundle("Workflow_Res");	

	public UserGroupPerWorkflowTable(DTODialogInfo dialogInfo, JABSPresentationObject parentDataEntryForm) {
		super(dialogInfo, false, 101);
		setDelFromDatabase(true);
		setParentPresentationObject(parentDataEntryForm);
		setTitle(res.getString("titleUserGroups"));
	}

	@Override
	protected DataEntryFormIC createDataEntryDialog() throws Exception {
		return new AvailableUserGroupPerWorkflow(getDialogInfo(), getAccessLevel(), this);
	}

	public void populate(List<UserGroupPerWorkflow> data) {
		// The cast relies on initTableModel having produced an ABSPOChildTableModel; any other
		// model type throws ClassCastException here.
		ABSPOChildTableModel poChildTM = (ABSPOChildTableModel) tableModel;
		poChildTM.populate(data);
	}

	@Override
	public void deleteRecord(long id) throws Exception {
		// The parent presentation object must hold a Workflow; its ID together with the row id
		// names the link to remove.
		Workflow wf = (Workflow) getParentObject();
		ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).removeUserGroupPerWorkflow(wf.getID(), id);
		// Reached only when the server removal did not throw, so the toolbar is rebuilt after the
		// link is really gone.
		JABSMenuBar.getInstance().reloadWorkflowToolbar(ABSSettings.getCurrentBusinessUnit());
	}

	@Override
	protected IABSTableModel initTableModel() {
		return new GenericUserGroupTableModel();
	}

	@Override
	protected TableColumnModel initTableColumnModel() {
		TableColumnModel tcm = new DefaultTableColumnModel();
		// TableColumn takes the model index and a preferred width, so model columns 0 and 1 are
		// shown at 250 and 300 pixels.
		tcm.addColumn(new TableColumn(0, 250));
		tcm.addColumn(new TableColumn(1, 300));
		return tcm;
	}

	@Override
	public void actionRefreshGrid() {
	}

	@Override
	public Collection getCollection(SelectionCriteria conditions) throws Exception {
		return null;
	}

}
