package obvatia.forms.applicationaccess;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.ApplicationServer;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.LicenseInfoEvent;
import obvatia.models.applicationaccess.LicenseInfoEventTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.SelectionCriteria;

import java.util.ArrayList;
import java.util.Collection;

/**
 * The activation events of a licence or of an application server (the parent object given to
 * populate).
 */
public class LicenseInfoEventTable extends JABSTablePanel {

	public LicenseInfoEventTable(DTODialogInfo dialogInfo) {
		super(dialogInfo, false, SHOW_COLUMNS | PRINT, true);
	}

	@Override
	protected IABSTableModel initTableModel() {
		return new LicenseInfoEventTableModel();
	}

	/** Shows the events of a licence or an application server; null empties the grid. */
	public void populate(PersistentObject parent) {
		// The parent must be set before populating, because getCollection reads it.
		setParentObject(parent);
		populate(new SelectionCriteria());
	}

	@Override
	public Collection getCollection(SelectionCriteria sc) throws Exception {
		PersistentObject parent = getParentObjectSimple();
		// Without a parent, the grid is empty and the server is not called.
		if (parent == null) {
			return new ArrayList<>();
		}
		// The filter column follows the parent type: APPLICATIONSERVER_ID for an
		// ApplicationServer, LICENSEINFO_ID for anything else. The previous condition is replaced,
		// so filters of an earlier parent do not stay.
		sc.addConditionWithDeletePrevious(parent instanceof ApplicationServer ? "APPLICATIONSERVER_ID" : "LICENSEINFO_ID", 1, Long.valueOf(parent.getID()), 9);
		return ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).genericGetAll(sc, LicenseInfoEvent.class);
	}
}
