/*
 * Shows the menu dialogs assigned to the web user that is the parent object, in a fixed order with
 * sorting switched off. populate loads the user's dialogs from the server, stores them on the user
 * and turns each DTO into a WebUserDialog row. Adding goes through an AvailableWebUserDialogs
 * frame instead of the usual entry dialog. Deleting removes the assignment on the server and
 * refreshes the user's update stamp.
 */
package obvatia.forms.applicationaccess;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.WebUserDialog;
import obvatia.bl.customer.WEBUser;
import obvatia.dto.customer.DTOWebUserDialog;
import obvatia.forms.customer.AvailableWebUserDialogs;
import obvatia.models.customer.WebUserMenuTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.table.ABSTableSorter;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.JFrame;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class WebUserMenuTable extends JABSTablePanel {

    ABSResourceBundle res = ABSResourceBundle.getBundle("WebUser_Res");

    public WebUserMenuTable(JABSPresentationObject parentDataEntryForm) {

        super(parentDataEntryForm.getDialogInfo(), false, 101, true, false);
        setTitle(res.getString("Menu1"));
        setAccessLevel(parentDataEntryForm.getAccessLevel());
        setDelFromDatabase(true);
        setParentPresentationObject(parentDataEntryForm);

    }

    protected void createGrid() {
        super.createGrid();
        // Sorting is turned off and column 0 is dropped from the sorter, so rows stay in the order
        // of the loaded list.
        table.setSortingAllowed(false);
        ((ABSTableSorter) table.getModel()).removeSortingColumn(0);
    }

    protected DataEntryFormIC createDataEntryDialog() throws Exception {
        return null;
    }


    /**
     * Replaces the usual entry dialog with the AvailableWebUserDialogs frame, sized 1030 by 550
     * and centered, and passes it this table and the parent form.
     */
    protected void openDialog(int mode) throws Exception {
        dataEntryDialog =
                new AvailableWebUserDialogs(getDialogInfo(), getAccessLevel(), this);
        dataEntryDialog.setParentObject(getParentObject());
        ((JFrame) dataEntryDialog).setSize(1030, 550);
        ((AvailableWebUserDialogs) dataEntryDialog).centerFrame();
        dataEntryDialog.setAccessLevel(getAccessLevel());
        dataEntryDialog.actionOpen(mode, this, getParentPresentationObject());
    }


    public void actionRefreshGrid() {

        // If the pre-refresh hook declines, nothing is reloaded and the after-refresh hook does
        // not run.
        if (!actionsBeforeRefresh())
            return;


        populate();

        actionsAfterRefresh();

    }

    public void populate() {
        WEBUser webuser = (WEBUser) getParentObject();
        // An id of -1 means the user is not saved yet, so the table is emptied instead of asking
        // the server.
        if (webuser.getID() == -1) {
            this.tableModel.populate(new ArrayList());
            return;
        }

        try {
            // The fetched list is stored on the user before conversion, so the user object and the
            // table rows come from the same data.
            webuser.setMenuDialogs(ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).getAllWebDialogs(webuser.getID()));
            ArrayList webUserDialogs = new ArrayList();
            Iterator it = webuser.getMenuDialogs().iterator();
            while (it.hasNext()) {
                DTOWebUserDialog dto = (DTOWebUserDialog) it.next();
                // Each DTO becomes a WebUserDialog; the table holds only these converted objects.
                webUserDialogs.add(DTOWebUserDialog.createWebUserDialog(dto));
            }
            this.tableModel.populate(webUserDialogs);

        } catch (Exception e) {
            // On failure the error is reported and the table is not repopulated.
            ExceptionHandler.handle(e);
        }
    }

    public void deleteRecord(long id) throws Exception {
        // mode 4: nothing is deleted on the server
        if (getParentPresentationObject().getMode() != 4) {
            // The dialog to unassign comes from the selected row, not from the id argument.
            WEBUser webuser = (WEBUser) getParentObjectSimple();
            ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).deleteWebUserDialog(webuser.getID(), ((WebUserDialog) getSelectedObject()).getWebMenuDialog().getID());
            // After the delete, the user's system user and timestamp are refreshed from the
            // server, so the parent object carries the updated stamps.
            webuser.updateSystemUserAndTimestampFromPOUpdateInfo(ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).getPOUpdateInfo("WEBUSER", webuser.getID()));
        }

    }


    protected IABSTableModel initTableModel() {
        return new WebUserMenuTableModel();
    }

    protected TableColumnModel initTableColumnModel() {
        TableColumnModel tcm = new DefaultTableColumnModel();
        TableColumn tc1 = new TableColumn(0, 150);
        tcm.addColumn(tc1);
        tc1 = new TableColumn(1, 300);
        tcm.addColumn(tc1);
        return tcm;
    }

    public Collection getCollection(SelectionCriteria conditions) throws Exception {
        // Rows are loaded by the overridden populate, which does not call this.
        return null;
    }


    /**
     * Entry dialog that shows a JWebUserMenuDialog form, titled from the
     * titleWebReportLayoutParameter resource.
     */
    public class WebMenuDialogScreen extends JDataEntryDialog {

        public WebMenuDialogScreen(DTODialogInfo dialogInfo, int accessLevel, IABSTableModel myModel) throws Exception {
            super(dialogInfo, accessLevel, myModel);
            setTitleForm(res.getString("titleWebReportLayoutParameter"));
        }

        protected JABSPresentationObject createPresentationObject() {
            return new JWebUserMenuDialog(getDialogInfo());
        }

    }
}
