/*
 * Combo box of one customer's packing notes that have origin 6 and a status other than "40", "30"
 * or "60", fetched from the delivery manager on request. The factory creates the model and keeps a
 * reference to it, so refreshBulkNotes can replace the model's data.
 */
package obvatia.forms.delivery;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.delivery.PackingNote;
import obvatia.models.delivery.PackingNoteComboModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSComboBox;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.util.List;

public class PackingNoteComboBox extends JABSComboBox {
    private PackingNoteComboModel cmbModel;

    private PackingNoteComboBox(DTODialogInfo dialogInfo, PackingNoteComboModel cmbModel) {
        super(dialogInfo, cmbModel);

        this.cmbModel = cmbModel;
    }

    public static PackingNoteComboBox createComboBox(DTODialogInfo dialogInfo) {
        PackingNoteComboModel cmbModel = new PackingNoteComboModel();

        return new PackingNoteComboBox(dialogInfo, cmbModel);
    }
    
    /**
     * Replaces the list with the given customer's notes, and all conditions are ANDed. Load errors
     * go to ExceptionHandler and leave the previous list in place.
     */
    public void refreshBulkNotes (long customerID) {
    	try {
			SelectionCriteria sc = new SelectionCriteria();
			sc.addCondition("customerid", SelectionCriteria.EQUAL, Long.valueOf(customerID), SelectionCriteria.AND);
			sc.addCondition("origin", SelectionCriteria.EQUAL, Integer.valueOf(6), SelectionCriteria.AND);
			sc.addCondition("statuscode", SelectionCriteria.NOEQUAL, "40", SelectionCriteria.AND);
			sc.addCondition("statuscode", SelectionCriteria.NOEQUAL, "30", SelectionCriteria.AND);
			sc.addCondition("statuscode", SelectionCriteria.NOEQUAL, "60", SelectionCriteria.AND);

			List<PackingNote> dataArray = ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).getAllPackingNotesForCombo(sc);
			cmbModel.setDataArray(dataArray);
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
    }
}
