/*
 * Grid of the application servers, read through the application access manager. It offers only
 * column choice and printing, and it fills itself as soon as it is built.
 */
package obvatia.forms.applicationaccess;

import obvatia.bl.applicationaccess.ApplicationServer;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.models.applicationaccess.ApplicationServerTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.SelectionCriteria;

import java.util.Collection;

/**
 * The application servers with their licence keys.
 */
public class ApplicationServerTable extends JABSTablePanel {

	public ApplicationServerTable(DTODialogInfo dialogInfo) {
		super(dialogInfo, false, SHOW_COLUMNS | PRINT, true);
		// Because the rows load here, no caller has to populate the grid after creating it.
		populate();
	}

	@Override
	protected IABSTableModel initTableModel() {
		return new ApplicationServerTableModel();
	}

	@Override
	public Collection getCollection(SelectionCriteria sc) throws Exception {
		// The grid's selection criteria go unchanged to the generic fetch for ApplicationServer
		// rows.
		return ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).genericGetAll(sc, ApplicationServer.class);
	}
}
