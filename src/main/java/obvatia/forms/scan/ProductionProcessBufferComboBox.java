/*
 * A combo box of production process buffers whose rows are loaded on demand. createComboBox makes
 * it with an empty model, and each refresh replaces the model's rows with all buffers that match
 * the given criteria.
 */
package obvatia.forms.scan;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.scan.ProductionProcessBuffer;
import obvatia.models.scan.ProductionProcessBufferComboModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSComboBox;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

/**
 * Combo box of production process buffers; the screen loads the buffers of its criteria.
 */
public class ProductionProcessBufferComboBox extends JABSComboBox {

	private static final long serialVersionUID = 1L;
	private final ProductionProcessBufferComboModel model;

	/**
	 * The constructor is private so that instances come from createComboBox, and the model is kept
	 * for refresh.
	 */
	private ProductionProcessBufferComboBox(DTODialogInfo dialogInfo, ProductionProcessBufferComboModel model) {
		super(dialogInfo, model);
		this.model = model;
	}

	/** An empty combo; refresh loads it. */
	public static ProductionProcessBufferComboBox createComboBox(DTODialogInfo dialogInfo) {
		return new ProductionProcessBufferComboBox(dialogInfo, new ProductionProcessBufferComboModel());
	}

	public void refresh(SelectionCriteria sc) {
		try {
			model.setDataArray(ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).genericGetAll(sc, ProductionProcessBuffer.class));
		} catch (Exception ex) {
			// On a failed load the error is reported and the previous rows stay.
			ExceptionHandler.handle(ex);
		}
	}
}
