/*
 * A combo box of trucks that starts empty and is filled on demand. The static factory pairs each
 * box with a new TruckComboModel. refresh asks the delivery manager for one plant's active trucks
 * and puts them into that model.
 */
package obvatia.forms.delivery;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.delivery.Truck;
import obvatia.models.delivery.TruckComboModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSComboBox;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

/** Combo box of the active trucks of a plant. */
public class TruckComboBox extends JABSComboBox {

    /**
     * Kept so that refresh can replace the list on the same model the box displays.
     */
    private final TruckComboModel cmbModel;

    private TruckComboBox(DTODialogInfo dialogInfo, TruckComboModel cmbModel) {
        super(dialogInfo, cmbModel);
        this.cmbModel = cmbModel;
    }

    /** An empty combo box; refresh fills it for a plant. */
    public static TruckComboBox createComboBox(DTODialogInfo dialogInfo) {
        return new TruckComboBox(dialogInfo, new TruckComboModel());
    }

    public void refresh(long plantID) {
        try {
            SelectionCriteria sc = new SelectionCriteria();
            sc.addCondition(Truck.PLANT, SelectionCriteria.EQUAL, Long.valueOf(plantID), SelectionCriteria.AND);
            // Both conditions are joined with AND, so the plant's inactive trucks are left out. If
            // the fetch fails, the handler reports it and setDataArray is never reached, so the
            // previous items stay.
            sc.addCondition("active", SelectionCriteria.EQUAL, "Y", SelectionCriteria.AND);
            cmbModel.setDataArray(ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).genericGetAll(sc, Truck.class));
        } catch (Exception ex) {
            ExceptionHandler.handle(ex);
        }
    }
}
