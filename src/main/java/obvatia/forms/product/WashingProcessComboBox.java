/*
 * Creates a combo box of the washing processes for one product. refreshForProduct loads them from
 * the product manager for the plant of the current business unit and that product ID.
 */
package obvatia.forms.product;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.models.POCodeMLDescriptionTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSComboBox;
import obvatia.util.ExceptionHandler;

/**
 * Combo box of the washing processes of a product in the current plant.
 */
public class WashingProcessComboBox extends JABSComboBox {

	private static final long serialVersionUID = 1L;

	private WashingProcessComboBox(DTODialogInfo dialogInfo) {
		super(dialogInfo, new POCodeMLDescriptionTableModel(true));
	}

	public static WashingProcessComboBox createComboBox(DTODialogInfo dialogInfo) {
		return new WashingProcessComboBox(dialogInfo);
	}

	public void refreshForProduct(long productID) {
		try {
			// The plant is read from the current business unit at every refresh, so a change of
			// business unit takes effect on the next call.
			tableModel.setDataArray(ProxyAppServer.getInstance().getProductMgr(getDialogInfo())
					.getAllWashingProcesses(ABSSettings.getCurrentBusinessUnit().getPlant().getID(), productID));
		} catch (Exception ex) {
			// On failure the model keeps its earlier list, and the exception goes to the handler.
			ExceptionHandler.handle(ex);
		}
	}
}
