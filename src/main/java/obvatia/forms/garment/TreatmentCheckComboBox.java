/*
 * Builds a combo box filled with every treatment check scheme from the garment manager. The
 * private constructor forces creation through createComboBox, which loads the list once.
 */
package obvatia.forms.garment;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.ors.TreatmentCheckScheme;
import obvatia.models.garment.TreatmentCheckComboModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSComboBox;
import obvatia.util.ExceptionHandler;

/**
 * Combo box of all treatment check schemes.
 */
public class TreatmentCheckComboBox extends JABSComboBox {

	private static final long serialVersionUID = 1L;

	private TreatmentCheckComboBox(DTODialogInfo dialogInfo) {
		super(dialogInfo, new TreatmentCheckComboModel());
	}

	public static TreatmentCheckComboBox createComboBox(DTODialogInfo dialogInfo) {
		TreatmentCheckComboBox cb = new TreatmentCheckComboBox(dialogInfo);
		try {
			// Null criteria ask for all schemes, with no filter.
			cb.tableModel.setDataArray(ProxyAppServer.getInstance().getGarmentMgr(dialogInfo).genericGetAll(null, TreatmentCheckScheme.class));
		} catch (Exception ex) {
			// If the load fails, the error goes to the handler and the box is still returned,
			// without the loaded schemes.
			ExceptionHandler.handle(ex);
		}
		return cb;
	}
}
