/*
 * Combo box of shipment types read from the delivery manager, either every type or only the active
 * ones. The constructor is private, so instances come from createComboBox. That factory may return
 * an anonymous subclass that highlights inactive types. refreshOnlyForActive reloads the list into
 * the same model later.
 */
package obvatia.forms.garment;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.delivery.ShipmentType;
import obvatia.models.garment.ShipmentTypeComboModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSComboBox;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.util.List;

public class ShipmentTypeComboBox extends JABSComboBox {

    /**
     * Kept so that refreshOnlyForActive can swap the data in the model the combo box already uses.
     */
    private ShipmentTypeComboModel shipmentTypeTableModel;

    private ShipmentTypeComboBox(DTODialogInfo dialogInfo, ShipmentTypeComboModel shipmentTypeTableModel) {
        super(dialogInfo, shipmentTypeTableModel);
        this.shipmentTypeTableModel = shipmentTypeTableModel;
    }
    
    public static ShipmentTypeComboBox createComboBox(DTODialogInfo dialogInfo, boolean onlyActive, boolean displayInactiveHighlighted) {
        List<ShipmentType> data = null;
        SelectionCriteria sc = new SelectionCriteria();

        if (onlyActive) {
            // Active-only loading adds a single condition, active equal to true.
            sc.addCondition("active", SelectionCriteria.EQUAL, true, SelectionCriteria.AND);
        }

        try {
            data = ProxyAppServer.getInstance().getDeliveryMgr(dialogInfo).genericGetAll(sc, ShipmentType.class);
        } catch (Exception ex) {
            // On a load error the exception is handled and data stays null, and that null is what
            // the model is built from.
            ExceptionHandler.handle(ex);
        }

        ShipmentTypeComboModel shipmentTypeTableModel = new ShipmentTypeComboModel(data);

        if(displayInactiveHighlighted) {
            // Entries that are not ShipmentType are never highlighted, while inactive types are.
            // When onlyActive is also true, no inactive types are loaded, so nothing gets
            // highlighted.
            return new ShipmentTypeComboBox(dialogInfo, shipmentTypeTableModel) {
                @Override
                protected boolean shouldAppearHightlighted(Object obj) {
                    if (!(obj instanceof ShipmentType)) {
                        return false;
                    }

                    return !((ShipmentType) obj).isActive();
                }
            };
        } else {
            return new ShipmentTypeComboBox(dialogInfo, shipmentTypeTableModel);
        }
    }

    public void refreshOnlyForActive(boolean onlyActive){
        List<ShipmentType> data = null;
        SelectionCriteria sc = new SelectionCriteria();

        if (onlyActive) {
            sc.addCondition("active", SelectionCriteria.EQUAL, true, SelectionCriteria.AND);
        }

        try {
            // This is the same query as in the factory, run with this box's own dialog info.
            data = ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).genericGetAll(sc, ShipmentType.class);
        } catch (Exception ex) {
            ExceptionHandler.handle(ex);
        }

        // Replaces the rows in the existing model, with null if loading failed.
        shipmentTypeTableModel.setDataArray(data);
    }
}
