/*
 * Edits one user role in a data-entry dialog whose form is a JUserRole built from the dialog
 * description, and adds an audit button to the standard toolbar. Each open recomputes whether that
 * button is enabled from the access level, the mode and the current user's sysadmin flag. Auditing
 * asks for confirmation, sends the current record's ID to the application-access manager, then
 * refreshes the grid row. Saving triggers the same refresh.
 */
package obvatia.forms.applicationaccess;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.SysUserProfile;
import obvatia.exceptions.ServerArchipelException;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSPresentationObjectGeneric;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.button.JABSButton;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSIconProvider;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.text.MessageFormat;

import javax.swing.JOptionPane;

/**
 * FOR USE WITH USER ROLES ONLY.
 */
public class UserRoleDialog extends JDataEntryDialog{
	/**
	 * Built in createFormToolBar and null until then, which enableDisableAuditButton checks before
	 * touching it.
	 */
	protected JABSButton btnAudit;

	/**
	 * Creates a Screen generated from description <code>dialogInfo</code>,
	 * with the given <code>accessLevel</code>.
	 * @throws Exception
	 */
    public UserRoleDialog(DTODialogInfo dialogInfo,
			int accessLevel, IABSTableModel myModel) throws Exception {
        super(dialogInfo, accessLevel, myModel, true);
        ABSResourceBundle res = ABSResourceBundle.getBundle("UserRole_Res");
        setTitleForm(res.getString("title"));
        setSuppressUniqueConstrainedExceptionWarning(true);
    }

    @Override
	protected JABSPresentationObject createPresentationObject() {
        return new JUserRole(getDialogInfo());
    }

    @Override
	protected void createFormToolBar() {
        super.createFormToolBar();
        ABSResourceBundle res = ABSResourceBundle.getBundle("UserRole_Res"); 
        btnAudit = new JABSButton(true);
        btnAudit.setText(res.getString("btnAudit"));
        btnAudit.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/find.gif"));
        btnAudit.setTABTraverseable(false);
        btnAudit.setToolTipText(res.getString("btnAudit"));
        // Clicks run actionAudit on the Swing event thread, so its confirmation dialog is modal to
        // this form.
        btnAudit.addActionListener(e -> actionAudit());
        toolBar.addButton(btnAudit); 
    }

	@Override
	public synchronized boolean actionOpen(int mode, JABSTablePanel tablePanel,
			JABSPresentationObjectGeneric parentPresentationObject) {
		boolean openedOK = super.actionOpen(mode, tablePanel, parentPresentationObject) ;
		// Runs after super.actionOpen so the button reflects the mode and record just opened; the
		// open result is returned unchanged.
		enableDisableAuditButton();
		return openedOK;
	}
	
	@Override
	public void actionAfterSave(){
		// need this to refresh the grid
		absPresentationObject.setExternalDataChanged(true) ;
		updateCurrentRecordGrid();
		// Cleared right after the refresh, so the flag is set only while updateCurrentRecordGrid
		// runs.
		absPresentationObject.setExternalDataChanged(false) ;			
	}
	
	private void enableDisableAuditButton() {
		// There is nothing to enable before createFormToolBar has built the button.
		if (btnAudit == null) return ;
		// The button is enabled only when all three checks pass, so a sysadmin in another mode or
		// access level still gets it disabled.
		SysUserProfile sysUserProfile = ProxyAppServer.getInstance().getSysUserProfile() ;
		// full access, edit mode, sysadmin only
		btnAudit.setEnabled((this.getAccessLevel()==0) && (getMode()==2) && sysUserProfile.isSysadmin());
	}

	/** 
	 * Updates the audit times and name for the current UserRole. 
	 */
	public void actionAudit()  {		
		ABSResourceBundle res = ABSResourceBundle.getBundle("UserRole_Res");
		// Any answer other than OK, including closing the confirmation window, returns before the
		// server is contacted.
		if (JOptionPane.OK_OPTION!=
			JOptionPane.showConfirmDialog(this,
					MessageFormat.format(res.getString("msgRoleAuditedBy"), 
							ProxyAppServer.getInstance().getSysUserProfile().getName()), 
					res.getString("msgConfirmation"), JOptionPane.OK_CANCEL_OPTION)) {
			return;
		}
		try {
			// Sends only the ID of the role shown in the form; the form's own fields are not
			// changed here, only refreshed below.
			ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).updateInfoAuditForUserRoleID(
					absPresentationObject.getObject().getID());
		} catch (ServerArchipelException e) {
			// A server failure is reported in an error dialog and the method carries on to the
			// refresh.
			ExceptionHandler.handleWithDialog(
				e, 
				e.getMessage());
		}
		// need this to refresh the grid
		absPresentationObject.setExternalDataChanged(true) ;
		// The refresh runs whether or not the server call succeeded.
		updateCurrentRecordGrid();
		absPresentationObject.setExternalDataChanged(false) ;
	}
}
