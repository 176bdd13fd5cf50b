/*
 * Builds a combo box of application server clusters fetched from the application access manager.
 * The private constructor leaves creation to createComboBox, which first builds the combo on an
 * empty model and then fills that model.
 */
package obvatia.forms.applicationaccess;

import obvatia.bl.applicationaccess.AppServerCluster;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSComboBox;
import obvatia.util.ExceptionHandler;

import java.util.ArrayList;

/**
 * Combo box of all application server clusters.
 */
public class AppServerClusterComboBox extends JABSComboBox {

	private AppServerClusterComboBox(DTODialogInfo dialogInfo, AppServerClusterComboModel model) {
		super(dialogInfo, model);
	}

	public static AppServerClusterComboBox createComboBox(DTODialogInfo dialogInfo) {
		AppServerClusterComboBox combo = new AppServerClusterComboBox(dialogInfo, new AppServerClusterComboModel(new ArrayList<>()));
		try {
			// No selection criteria are passed to the fetch. If it fails, the handler reports the
			// error and the combo is still returned, with nothing to choose.
			combo.tableModel.setDataArray(ProxyAppServer.getInstance().getApplicationAccessMgr(dialogInfo).genericGetAll(null, AppServerCluster.class));
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
		return combo;
	}
}
