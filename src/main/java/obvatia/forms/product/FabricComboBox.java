/*
 * Offers fabrics in a combo box; the factory loads nothing, and rows arrive only when
 * refreshForEmblem asks the product manager for fabrics with usedForEmblem = Y.
 */
package obvatia.forms.product;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.product.Fabric;
import obvatia.models.POCodeMLDescriptionTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSComboBox;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

/**
 * Combo box of fabrics.
 */
public class FabricComboBox extends JABSComboBox {

	private static final long serialVersionUID = 1L;

	private FabricComboBox(DTODialogInfo dialogInfo) {
		super(dialogInfo, new POCodeMLDescriptionTableModel(true));
	}

	public static FabricComboBox createComboBox(DTODialogInfo dialogInfo) {
		return new FabricComboBox(dialogInfo);
	}

	/** The fabrics that emblems are made of. */
	public void refreshForEmblem() {
		SelectionCriteria sc = new SelectionCriteria();
		sc.addCondition("usedForEmblem", SelectionCriteria.EQUAL, "Y", SelectionCriteria.AND);
		try {
			// On a server error the handler reports it and the model's data array is not replaced.
			tableModel.setDataArray(ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).genericGetAll(sc, Fabric.class));
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
	}
}
