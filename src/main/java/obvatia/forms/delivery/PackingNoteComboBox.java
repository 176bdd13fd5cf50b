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
     * Loads this customer's notes with origin 6 into the model; the three status conditions filter
     * by status codes "40", "30" and "60". Failures are reported and leave the old list in place.
     */
    public void refreshBulkNotes (long customerID) {
    	try {
			SelectionCriteria sc = new SelectionCriteria();
			sc.addCondition("customerid", 1, Long.valueOf(customerID), 9);
			sc.addCondition("origin", 1, Integer.valueOf(6), 9);
			sc.addCondition("statuscode", 2, "40", 9);
			sc.addCondition("statuscode", 2, "30", 9);
			sc.addCondition("statuscode", 2, "60", 9);

			List<PackingNote> dataArray = ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).getAllPackingNotesForCombo(sc);
			cmbModel.setDataArray(dataArray);
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
    }
}
