/*
 * Lists the REST resources of the system user held by the parent presentation object, fetched by
 * user ID through the application access manager. The grid has column and print actions but no
 * delete action.
 */
package obvatia.forms.applicationaccess;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.models.applicationaccess.RestResourcesPerSystemUserTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.SelectionCriteria;

import java.util.ArrayList;
import java.util.Collection;

/**
 * The REST resources of a system user and what the user may do with each; edited in the grid and
 * saved with the user.
 */
public class RestResourcesPerSystemUserTable extends JABSTablePanel {

	public RestResourcesPerSystemUserTable(DTODialogInfo dialogInfo, JABSPresentationObject parent) {
		super(dialogInfo, false, SHOW_COLUMNS | PRINT);
		// The parent form supplies the user read in getCollection.
		setParentPresentationObject(parent);
		setTitle(ABSResourceBundle.getBundle("SystemUser_Res").getString("titleRestResources"));
	}

	@Override
	protected IABSTableModel initTableModel() {
		return new RestResourcesPerSystemUserTableModel();
	}

	@Override
	public Collection getCollection(SelectionCriteria sc) throws Exception {
		PersistentObject systemUser = getParentObject();
		// With no user loaded there is no server call and the grid is empty.
		if (systemUser == null) {
			return new ArrayList<>();
		}
		// Only the user's ID is passed; the selection criteria are ignored.
		return ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).getRestResourcesPerSystemUser(systemUser.getID());
	}
}
