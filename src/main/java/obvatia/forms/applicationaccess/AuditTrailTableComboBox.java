/*
 * Combo box of audit trail table names. createComboBox returns it empty, and populateTableName
 * must be called to load the names from the application access manager.
 */
package obvatia.forms.applicationaccess;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSComboBox;
import obvatia.util.ExceptionHandler;

/**
 * Combo box of the names of the tables that the audit trail can follow.
 */
public class AuditTrailTableComboBox extends JABSComboBox {

	private AuditTrailTableComboBox(DTODialogInfo dialogInfo, AuditTrailTableComboModel model) {
		super(dialogInfo, model);
	}

	public static AuditTrailTableComboBox createComboBox(DTODialogInfo dialogInfo) {
		return new AuditTrailTableComboBox(dialogInfo, new AuditTrailTableComboModel());
	}

	public void populateTableName() {
		try {
			// On failure the handler reports the error and the model keeps whatever it held
			// before.
			tableModel.setDataArray(ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).getAuditTableNames());
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
	}
}
