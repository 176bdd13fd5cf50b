/*
 * Combo box filled on demand with the sterilizers of one plant. The list is queried from the ORS
 * manager with a plant condition and, if asked, an active flag.
 */
package obvatia.forms.ors;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.ors.Sterilizer;
import obvatia.models.ors.SterilizerComboModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSComboBox;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

/**
 * Combo box of the sterilizers of a plant.
 */
public class SterilizerComboBox extends JABSComboBox {

	private SterilizerComboBox(DTODialogInfo dialogInfo) {
		super(dialogInfo, new SterilizerComboModel());
	}

	public static SterilizerComboBox createComboBox(DTODialogInfo dialogInfo) {
		return new SterilizerComboBox(dialogInfo);
	}

	/** The sterilizers of a plant, only the active ones when asked. */
	public void refreshPerPlant(long plantID, boolean activeOnly) {
		SelectionCriteria sc = new SelectionCriteria();
		// Example: refreshPerPlant(12, true) asks for PLANT_ID = 12 AND ACTIVE = 'Y'; with false,
		// only the plant condition is sent.
		sc.addCondition("PLANT_ID", SelectionCriteria.EQUAL, Long.valueOf(plantID), SelectionCriteria.AND);
		if (activeOnly) {
			sc.addCondition("ACTIVE", SelectionCriteria.EQUAL, "Y", SelectionCriteria.AND);
		}
		try {
			tableModel.setDataArray(ProxyAppServer.getInstance().getOrsMgr(getDialogInfo()).genericGetAll(sc, Sterilizer.class));
		} catch (Exception ex) {
			// On failure the error is handled, and the model keeps its previous list because
			// setDataArray is never reached.
			ExceptionHandler.handle(ex);
		}
	}
}
