/*
 * Shows the dialogs that belong to one web menu group as an ordered table and handles adding,
 * removing and reordering them. Rows are loaded by filtering on the group passed to
 * setWebMenuGroup, so that setter has to run before any load. Deleting goes straight to the
 * server, after asking for confirmation when web users still have the dialog. Reordering tells the
 * parent group form to save sequences. After a dialog record is saved, a small choice dialog
 * decides whether the new dialog is also given to existing web users, either at once on the server
 * or later through a value stored on the object.
 */
package obvatia.forms.applicationaccess;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.WebMenuDialog;
import obvatia.bl.applicationaccess.WebMenuGroup;
import obvatia.forms.ABSSelectionDialog;
import obvatia.forms.MainFrame;
import obvatia.forms.POSequenceTable;
import obvatia.models.applicationaccess.WebMenuDialogTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSRBBtnGroup;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.util.ArrayList;
import java.util.Collection;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class WebMenuDialogTable extends POSequenceTable {

    ABSResourceBundle res = ABSResourceBundle.getBundle("WebMenuDialogDlg_Res");
    /**
     * Group whose dialogs are listed; getCollection reads its id and throws a NullPointerException
     * if it was never set.
     */
    WebMenuGroup webMenuGroup;

    public WebMenuDialogTable(JABSPresentationObject parentDataEntryForm) {

        // The parent form's access level is copied so this table and its entry dialog follow the
        // same rights.
        super(parentDataEntryForm.getDialogInfo(), false, 111, true, false);
        this.setAccessLevel(parentDataEntryForm.getAccessLevel());
        setDelFromDatabase(true);
        setParentPresentationObject(parentDataEntryForm);

    }

    public void deleteRecord(long id) throws Exception {
        // The record is removed on the server by id first; the parent group is only touched
        // afterwards, and not at all if this call throws.
        ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).genericDelete(id, WebMenuDialog.class);
        if (getTableModel().getDataArray().size() == 1) { // deleting the last dialog deactivates the group
            ((JWebMenuGroup) getParentPresentationObject()).setActive(false);
            // Marking the parent as changed makes the new inactive state part of its next save.
            getParentPresentationObject().setSomethingChanged(true);
        }
    }

    @Override
    protected void actionAfterSwapRows() {
        ((JWebMenuGroup) getParentPresentationObject()).setUpdateSequences(true);
    }

    @Override
    protected boolean actionsBeforeDelete(Object obj) throws Exception {
        // Stops any open cell edit before the row is checked and possibly removed.
        cancelEditing();
        ArrayList webUsers = ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).getWebUsersPerWebDialog(((WebMenuDialog) obj).getID(), false);
        boolean ok;
        // With no users assigned, the delete goes ahead without asking. Otherwise the count goes
        // into the prompt, e.g. 3 users give "msgDialogInMenu1 3 msgDialogInMenu2", and only the
        // Yes button (which has the same value as OK_OPTION) lets it go on.
        if (!webUsers.isEmpty()) {
            ok = JOptionPane.OK_OPTION == JOptionPane.showConfirmDialog(this, res.getString("msgDialogInMenu1") + " " + webUsers.size() + " " + res.getString("msgDialogInMenu2"),
                    res.getString("msgWarning"), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
        } else {
            ok = true;
        }
        return ok;
    }

    protected DataEntryFormIC createDataEntryDialog() throws Exception {
        return new WebMenuDialogDialog(getDialogInfo(), getAccessLevel(), this.tableModel);
    }

    protected TableColumnModel initTableColumnModel() {
        TableColumnModel tcm = new DefaultTableColumnModel();
        tcm.addColumn(new TableColumn(0, 250));
        tcm.addColumn(new TableColumn(1, 100));
        return tcm;
    }

    protected IABSTableModel initTableModel() {
        return new WebMenuDialogTableModel();
    }

    /**
     * The incoming conditions are ignored; a fresh criteria object limits rows to the current
     * group's id.
     */
    public Collection getCollection(SelectionCriteria conditions) throws Exception {
        SelectionCriteria sc = new SelectionCriteria();
        sc.addCondition("webMenuGroup", SelectionCriteria.EQUAL, Long.valueOf(webMenuGroup.getID()), SelectionCriteria.AND);
        return ProxyAppServer.getInstance().getOrsMgr(getDialogInfo()).genericGetAll(sc, WebMenuDialog.class);
    }

    public void setWebMenuGroup(WebMenuGroup webMenuGroup) {
        this.webMenuGroup = webMenuGroup;
    }

    public WebMenuGroup getWebMenuGroup() {
        return webMenuGroup;
    }

    private class WebMenuDialogDialog extends JDataEntryDialog {

        public WebMenuDialogDialog(DTODialogInfo dialogInfo, int accessLevel, IABSTableModel myModel) throws Exception {
            super(dialogInfo, accessLevel, myModel, true);
            setTitleForm(res.getString("titleWebMenuDialogTable"));
        }

        protected JABSPresentationObject createPresentationObject() {
            JABSPresentationObject abs = new JWebMenuDialog(getDialogInfo());
            abs.setParentPresentationObject(this);
            return abs;
        }

        @Override
        public boolean saveCurrentRecord() {
            boolean ok = super.saveCurrentRecord();
            if (ok) {
                WebMenuDialog wmd = (WebMenuDialog) getPresentationObject().getCurrentObject();
                ActionWebMenuDialog dlg = new ActionWebMenuDialog(getDialogInfo(), MainFrame.getInstance(), res.getString("titleActionSubdialog"));
                dlg.setVisible(true);
                int selectedAction = dlg.getSelectedAction();
                dlg.dispose();
                // Choices 0 and 1 do nothing here; 0 is what getSelectedAction returns if actionOk
                // never ran.
                if (selectedAction > 1) {
                    // Both ids above zero mean the group and the dialog already exist on the
                    // server, so users are updated at once, with choice 3 passing true as the last
                    // argument.
                    if (wmd.getWebMenuGroup().getID() > 0 && wmd.getID() > 0) {
                        try {
                            ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).addDialogToWebUsers(wmd.getWebMenuGroup().getID(), wmd.getID(), selectedAction == 3);
                        } catch (Exception e) {
                            // A server failure is shown to the user but does not undo the save; ok
                            // stays true.
                            ExceptionHandler.handleWithDialog(e, "");
                        }
                    } else {
                        // Without stored ids, the choice is kept on the object instead of calling
                        // the server.
                        wmd.setActionAutoAddToWebUsers(selectedAction);
                    }
                }
            }
            return ok;
        }
    }

    /**
     * Choice dialog with three radio buttons; the caller shows it, reads getSelectedAction and
     * then disposes it.
     */
    public static class ActionWebMenuDialog extends ABSSelectionDialog {

        private ABSRBBtnGroup rbActionAdd;

        private int selectedAction;

        public ActionWebMenuDialog(DTODialogInfo dialogInfo) {
            this(dialogInfo, MainFrame.getInstance(), "");
        }

        public ActionWebMenuDialog(DTODialogInfo dialogInfo, JFrame dialog, String title) {
            super(dialogInfo, dialog, false, true, title);
            setTitle(title);
            // Preselects option 1, which saveCurrentRecord treats as doing nothing. rbActionAdd is
            // only created in initializeMainPanel, so that method must have run by this point.
            rbActionAdd.setSelectedValue(1);
            // With Cancel hidden, OK is the visible way to close the dialog with a choice.
            this.btnCancel.setVisible(false);
            pack();
        }

        public void initializeMainPanel() throws Exception {
            ABSResourceBundle res = ABSResourceBundle.getBundle("WebMenuDialogDlg_Res");
            JLabel lblAction = new JLabel();
            lblAction.setText(res.getString("lblAction"));
            // Buttons 1 to 3 are stacked one per grid row in column 2, each spanning four columns,
            // and the label appears only on the first row.
            rbActionAdd = new JWebMenuDialog.ActionAddRBBtnGroup().createABSRBBtnGroup();
            int line = 1;
            mainPanel = new ABSGridBagPanel(getDialogInfo());
            mainPanel.addComponent(lblAction, line, 1);
            mainPanel.addComponent(rbActionAdd.getRBButton(1), line, 2, 4, 1);
            line++;
            mainPanel.addComponent(rbActionAdd.getRBButton(2), line, 2, 4, 1);
            line++;
            mainPanel.addComponent(rbActionAdd.getRBButton(3), line, 2, 4, 1);
            line++;

        }

        @Override
        public void actionCancel() {
            super.actionCancel();
        }

        public boolean actionOk() {
            // Stores the chosen value so it can still be read after dispose; returning true lets
            // the dialog close.
            selectedAction = rbActionAdd.getSelectedValue();
            return true;
        }

        public int getSelectedAction() {
            return selectedAction;
        }
    }
}
