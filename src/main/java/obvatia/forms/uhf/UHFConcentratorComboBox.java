/*
 * Lists UHF concentrators in a combo box. Instances are created through createComboBox with a
 * UHFConcentratorComboModel, and refresh fills them from the application server with every
 * concentrator that matches the criteria.
 */
package obvatia.forms.uhf;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.uhf.UHFConcentrator;
import obvatia.models.uhf.UHFConcentratorComboModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSComboBox;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

/**
 * Combo box of UHF concentrators.
 */
public class UHFConcentratorComboBox extends JABSComboBox {

	/**
	 * The constructor is private, so instances come only from createComboBox.
	 */
	private UHFConcentratorComboBox(DTODialogInfo dialogInfo) {
		super(dialogInfo, new UHFConcentratorComboModel());
	}

	public static UHFConcentratorComboBox createComboBox(DTODialogInfo dialogInfo) {
		return new UHFConcentratorComboBox(dialogInfo);
	}

	/** The concentrators that meet the criteria. */
	public void refresh(SelectionCriteria sc) {
		try {
			// The fetched list replaces the model's data; when the fetch fails, the handler
			// reports it and the earlier entries remain.
			tableModel.setDataArray(ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).genericGetAll(sc, UHFConcentrator.class));
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
	}
}
