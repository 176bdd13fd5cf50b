/*
 * Grid of ATableList rows, fetched through the application access manager with the grid's
 * selection criteria. It sits under a parent presentation object and takes its title from the
 * audit trail monitor bundle. Unlike the other grids here it also carries the LOAD flag.
 * isCurrentUserSysadmin lets callers decide whether the options may be changed.
 */
package obvatia.forms.applicationaccess;

import obvatia.bl.applicationaccess.ATableList;
import obvatia.models.applicationaccess.AuditTrailingOptionsTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.SelectionCriteria;

import java.util.Collection;

/**
 * The tables that the audit trail follows, with their audit options.
 */
public class AuditTraillingOptionsTable extends JABSTablePanel {

	public AuditTraillingOptionsTable(JABSPresentationObject parent) {
		super(parent.getDialogInfo(), false, LOAD | SHOW_COLUMNS | PRINT);
		setParentPresentationObject(parent);
		setTitle(ABSResourceBundle.getBundle("AuditTrailMonitor_Res").getString("lblTableName"));
	}

	@Override
	protected IABSTableModel initTableModel() {
		return new AuditTrailingOptionsTableModel();
	}

	@Override
	public Collection getCollection(SelectionCriteria sc) throws Exception {
		return ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).genericGetAll(sc, ATableList.class);
	}

	/** Only a system administrator may change the audit options. */
	public boolean isCurrentUserSysadmin() {
		// With no current user the answer is false, so nobody is treated as an administrator by
		// default.
		return currentUser != null && currentUser.isSysadmin();
	}
}
