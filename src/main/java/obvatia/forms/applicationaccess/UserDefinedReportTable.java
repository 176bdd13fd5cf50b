/*
 * Lists the user-defined reports and lets the user launch the selected one in a print preview.
 * System administrators see every report; other users see only reports whose usergroup matches
 * their own group. Add, modify, delete and duplicate stay available only to system administrators.
 * Opening a row is editable only for an administrator with access level 0, and read-only for
 * everyone else. Records are edited through the inner UserDefinedReportDialog, whose presentation
 * object is a JUserDefinedReport.
 */
package obvatia.forms.applicationaccess;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.UserDefinedReport;
import obvatia.models.applicationaccess.UserDefinedReportTableModel;
import obvatia.newprintingengine.PrintingEngineManager;
import obvatia.newprintingengine.ReportEngineNew;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSPresentationObjectGeneric;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.button.JABSButton;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSIconProvider;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.Frame;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.JOptionPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class UserDefinedReportTable extends JABSTablePanel  implements ListSelectionListener
{
    /**
     * Has no field initializer and is loaded lazily by whichever of the constructor and
     * getButtonsToolBarSpecial runs first, so both places check for null before use.
     */
    private transient ABSResourceBundle res;
    /**
     * Created in getButtonsToolBarSpecial. valueChanged and enableDisableToolbarButtons
     * dereference it, so the toolbar must be built before either one runs.
     */
    private JABSButton btnLaunchReport	;

    public UserDefinedReportTable(DTODialogInfo dialogInfo, Frame f) {
        super(dialogInfo, true, 127);
        // The selection listener keeps the launch button in step with the selected row. populate()
        // at the end of the constructor loads the rows straight away.
        table.getSelectionModel().addListSelectionListener(this);
        if (res == null)
            res = ABSResourceBundle.getBundle("UserDefinedReport_Res");
        setTitle(res.getString("titleUser_Defined_Reports"));
        populate();
    }

	@Override
    public Collection getCollection(SelectionCriteria selectionCriteria) throws Exception {

        if (!ProxyAppServer.getInstance().getSysUserProfile().isSysadmin()) {
            // A null criteria is replaced with a new one so the group filter can still be added.
            // Otherwise the caller's criteria object gets the condition added to it.
            if (selectionCriteria == null) {
                selectionCriteria = new SelectionCriteria();
            }
            // Adds "usergroup EQUAL current group ID", joined with AND, so non-administrators only
            // get reports of their own user group.
            selectionCriteria.addCondition("usergroup", SelectionCriteria.EQUAL, ProxyAppServer.getInstance()
                    .getSysUserProfile().getUserGroup().getID(), SelectionCriteria.AND);
        }
        return ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo())
                .genericGetAll(selectionCriteria, UserDefinedReport.class);
    }
    
	@Override
    public void deleteRecord(long id) throws Exception {
        ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).genericDelete(id, UserDefinedReport.class);

    }

    @Override
    protected IABSTableModel initTableModel() {
        return new UserDefinedReportTableModel();
    }

	@Override
    public void valueChanged(ListSelectionEvent e) {
        // Re-evaluated on each selection change. Launching needs full access and a selected row.
        btnLaunchReport.setEnabled (hasFullAccess() && getSelectedObject() != null);
    }

	@Override
    protected TableColumnModel initTableColumnModel() {
        TableColumnModel tcm = new DefaultTableColumnModel();
        tcm.addColumn(new TableColumn(0, 200));
        tcm.addColumn(new TableColumn(1, 200));
        return tcm;
    }

	@Override
    protected ArrayList getButtonsToolBarSpecial() {
        if (res == null)
            res = ABSResourceBundle.getBundle("UserDefinedReport_Res");

        final ArrayList listToolBar = new ArrayList();

        btnLaunchReport = new JABSButton(true);
        btnLaunchReport.setText(res.getString("btnLaunchReport_Text"));
        btnLaunchReport.setToolTipText(res.getString("btnLaunchReport_ToolTipText"));
        btnLaunchReport.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/Process.gif"));
        btnLaunchReport.setFocusPainted(false);
        btnLaunchReport.setTABTraverseable(false);
        btnLaunchReport.addActionListener(e -> actionLaunchReport());
        listToolBar.add(btnLaunchReport);
        return listToolBar;
    }

    @Override
    protected void enableDisableToolbarButtons() {
        super.enableDisableToolbarButtons();

        final boolean currentUserIsSystemAdmin=ProxyAppServer.getInstance().getSysUserProfile().isSysadmin(); 
        // Each button keeps the state set by the superclass only if the user is a system
        // administrator. For example, a non-administrator with full access can still launch
        // reports but cannot add one.
        btnAdd.setEnabled(btnAdd.isEnabled() && currentUserIsSystemAdmin);
        btnModify.setEnabled(btnModify.isEnabled() && currentUserIsSystemAdmin);
        btnDelete.setEnabled(btnDelete.isEnabled() && currentUserIsSystemAdmin);
        btnDuplicate.setEnabled(btnDuplicate.isEnabled() && currentUserIsSystemAdmin);
        
        btnLaunchReport.setEnabled(hasFullAccess() && getSelectedObject() != null);
    }

    private void actionLaunchReport() {
    	// The selected object is the report (getCollection lists UserDefinedReport objects).
    	final UserDefinedReport report = (UserDefinedReport) getSelectedObject();
    	if (report==null) return;
    	
        try {
            String reportFileName = report.getRptFileName();
            String ext = ".rpt";
            // The extension check ignores case. For example, "Sales" becomes "Sales.rpt", while
            // "Sales.RPT" is kept as it is. Any exception, including one from a null file name, is
            // reported through the msgFailed_to_launch dialog.
            if (!reportFileName.toLowerCase().endsWith(ext)) {
                reportFileName = reportFileName.concat(ext);
            }
            ReportEngineNew ren = new ReportEngineNew(reportFileName);
            PrintingEngineManager.getInstance().printPreview(ren);
        } catch (Exception ex) {
			ExceptionHandler.handleWithDialog(ex, res.getString("msgFailed_to_launch"));
        }

    }

	@Override
    protected DataEntryFormIC createDataEntryDialog() throws Exception {

        return new UserDefinedReportDialog(getDialogInfo(), getAccessLevel(), tableModel);
    }

    /**
     * Edit dialog for one report. It takes its title from its own copy of the
     * UserDefinedReport_Res bundle and builds a JUserDefinedReport as its form.
     */
    private class UserDefinedReportDialog extends JDataEntryDialog {

        private transient  ABSResourceBundle res = ABSResourceBundle.getBundle("UserDefinedReport_Res");

        public UserDefinedReportDialog(DTODialogInfo dialogInfo, int accessLevel, IABSTableModel myModel) throws Exception {
            super(dialogInfo, accessLevel, myModel, true);
            setTitleForm(res.getString("titleUser_Defined_Report"));
        }

        @Override
        public synchronized boolean actionOpen(int mode, JABSTablePanel tablePanel, JABSPresentationObjectGeneric parentPresentationObject) {
            return super.actionOpen(mode, tablePanel, parentPresentationObject);
        }

        @Override
        protected JABSPresentationObject createPresentationObject() {
            return new JUserDefinedReport(getDialogInfo());
        }
    }

	@Override
    protected void openDialogFromExistingRow(int mode) throws Exception {
        final int row = table.getSelectedRow();
        // Needs a selected row and a non-empty model; otherwise a "no row" warning is shown.
        if (row >= 0 && tableModel.getRowCount() > 0) {
            cancelEditing();
            // The row saved before cancelEditing is selected again if the selection has moved, so
            // the dialog opens on the row the user picked.
            if (table.getSelectedRow() != row) {
                table.setRowSelectionInterval(row, row);
            }

            // Editable only when the access level is 0 and the user is a system administrator. For
            // example, an administrator with access level 1 still gets the read-only dialog,
            // opened with false and 3.
            final boolean activeMode = (getAccessLevel() == 0 && ProxyAppServer.getInstance().getSysUserProfile().isSysadmin());
            if (activeMode)
                openDialog(mode);
            else
                openDialogReadOnly(activeMode, 3);
        } else {
			JOptionPane.showMessageDialog(this, resJABSTablePanel.getString("msgThere_is_no_row"),resJABSTablePanel.getString("msgWarning"),JOptionPane.WARNING_MESSAGE);			
        }
    }
    
}
