/*
 * Child table inside a report's edit form that holds the user groups allowed to use that report.
 * Rows come from the parent UserDefinedReport's in-memory group list rather than from
 * getCollection. saveAllLines works out which stored groups were removed and sends the full list
 * to the server, then reloads the stored rows. Deleting a single row uses both the parent report
 * ID and the row ID. The print header names the parent report by its description and file name.
 */
package obvatia.forms.applicationaccess;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.UserDefinedReport;
import obvatia.bl.applicationaccess.UserGroupPerUserDefinedRpt;
import obvatia.models.applicationaccess.GenericUserGroupTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSPrintGridHeaderRow;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class UserGroupPerUserDefinedReportTable extends JABSTablePanel
{
    ABSResourceBundle res =ABSResourceBundle.getBundle ( "UserDefinedReport_Res");

	public UserGroupPerUserDefinedReportTable(DTODialogInfo dialogInfo, JABSPresentationObject parentDataEntryForm)
	{
		super(dialogInfo, false, 101);
        setTitle(res.getString("titleAvailable_User_Groups"));
		// The access level is copied from the parent form, so this table follows the parent's edit
		// rights.
		setAccessLevel(parentDataEntryForm.getAccessLevel());
		setDelFromDatabase(true);
		setParentPresentationObject(parentDataEntryForm);
        setReportTitle(res.getString("titleAvailable_User_Groups1"));
	}

	@Override
	protected DataEntryFormIC createDataEntryDialog() throws Exception
	{
		return new AvailableUserGroupPerUserDefinedReport(
				getDialogInfo(),
				getAccessLevel(),
				this,
				true);
	}

	@Override
	public void actionRefreshGrid()
	{
		if (!actionsBeforeRefresh())
			return;
		final UserDefinedReport report = (UserDefinedReport) getParentObject();
		// Refresh shows the groups held on the parent report object without a server call. It
		// stops early if actionsBeforeRefresh returns false.
		populate(report.getUserGroups());
		actionsAfterRefresh();
	}

	@Override
    public void saveAllLines() {

        final UserDefinedReport report = (UserDefinedReport) getParentObject();
        List selectedUserGroups = report.getUserGroups();

        // Deletions are worked out only when the parent form is in mode 2. In other modes the
        // selected list is sent as it is.
        if (getParentPresentationObject().getMode() == 2) {

            List<UserGroupPerUserDefinedRpt> all = null;

            try {
                all = ProxyAppServer.getInstance()
                        .getApplicationAccessMgr(getDialogInfo())
                        .getAllUserGroupPerUserDefinedReport(report.getID());
            } catch (Exception e1) {
            	// If loading the stored rows fails, all stays null and no rows are flagged for
            	// deletion.
            	ExceptionHandler.handle(e1);
            }
            if (all != null) {
                // Groups stored but no longer selected are marked for deletion
                for (final UserGroupPerUserDefinedRpt obj : all) {
                    // Matching uses List.contains, so it depends on equals. For example, stored
                    // {A, B, C} and selected {A, C} flags B with 'D' and sends {A, C, B}. Flagged
                    // rows are appended to the parent report's own list.
                    if (selectedUserGroups == null || !selectedUserGroups.contains(obj)) {
                        if (selectedUserGroups == null) {
                            selectedUserGroups = new ArrayList();
                        }
                        obj.setDbFlag('D');
                        selectedUserGroups.add(obj);
                    }
                }
            }
        }
        List<UserGroupPerUserDefinedRpt> tableModelAfterSave = new ArrayList<>();

        try {
            ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).updateUserGroupPerUserDefinedReport(report.getID(), selectedUserGroups);
        }catch (Exception ex){
			ExceptionHandler.handleWithDialog(ex, "");
        }

        // Runs even if the update failed, so the table always shows what the server currently
        // holds for this report.
        try {
            tableModelAfterSave = ProxyAppServer.getInstance()
                    .getApplicationAccessMgr(getDialogInfo())
                    .getAllUserGroupPerUserDefinedReport(report.getID());
            populate(tableModelAfterSave);
        }catch (Exception ex){
			ExceptionHandler.handleWithDialog(ex, "");
        }
    }

	public void populate(List data)
	{
		// The model from initTableModel must be an ABSPOChildTableModel, or this cast fails.
		final ABSPOChildTableModel poChildTM = (ABSPOChildTableModel) tableModel;
		poChildTM.populate(data);
	}

	@Override
	public void deleteRecord(long id) throws Exception {
        UserDefinedReport ug = (UserDefinedReport) getParentObject();
        ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).deleteUserGroupPerUserDefinedReport(ug.getID(), id);
    }

	@Override
	protected IABSTableModel initTableModel()
	{
		return new GenericUserGroupTableModel();
	}

	@Override
	protected TableColumnModel initTableColumnModel()
	{
		final TableColumnModel tcm = new DefaultTableColumnModel();
		// Two columns: model index 0 at width 75 and model index 1 at width 400.
		tcm.addColumn(new TableColumn(0, 75));
		tcm.addColumn(new TableColumn(1, 400));
		return tcm;
	}

	@Override
	public Collection getCollection(SelectionCriteria searchCriteria) throws Exception
	{
		return null;
	}

	@Override
	public ArrayList getHeaderForPrint() {
        // A single header row that pairs the User_Defined_Report label with the parent report's
        // description and file name.
        final ArrayList header = new ArrayList();
        final UserDefinedReport report = (UserDefinedReport) getParentObject();
        header.add(new ABSPrintGridHeaderRow(res.getString("User_Defined_Report"), report.getDescription(), report.getRptFileName()));
        return header;
	}
}
