/*
 * Shows the shipment list lines that belong to a ShipmentListOR in a table. On refresh, the rows
 * come from the lines the parent object already holds. When a shipment list id and transport unit
 * number are given, the rows are fetched from the garment manager on the app server instead. The
 * parent presentation object's type decides which edit dialog a row opens in.
 */
package obvatia.forms.garment;

import obvatia.bl.garment.ShipmentListLineOR;
import obvatia.bl.garment.ShipmentListOR;
import obvatia.models.garment.ShipmentListLineORTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ExceptionHandler;

import java.util.List;

public class ShipmentListLineORTable extends ShipmentListLineTable {

    public ShipmentListLineORTable(JABSPresentationObject parenGenericDataEntryForm) {
        super(parenGenericDataEntryForm);
    }

    @Override
    protected IABSTableModel initTableModel() {
        return new ShipmentListLineORTableModel();
    }

    @Override
    protected DataEntryFormIC createDataEntryDialog() throws Exception {
        // Under a JShipmentListLineOR parent, a row opens as transport unit content. Under any
        // other parent it opens in the line dialog, which also takes the access level.
        if (getParentPresentationObject() instanceof JShipmentListLineOR) {
            return new TransportUnitORContentDialog(getDialogInfo(), this, tableModel);
        } else {
            return new ShipmentListLineORDialog(getDialogInfo(), this, getAccessLevel(), tableModel);
        }
    }

    @Override
    public void actionRefreshGrid() {
        if (!actionsBeforeRefresh()) {
            return;
        }

        // The parent object is cast to ShipmentListOR, so the grid is refilled from the lines it
        // already holds, with no server call.
        ShipmentListOR sl = (ShipmentListOR) getParentObject();
        populate(sl.getShipmentListLinesOR());

        actionsAfterRefresh();
        actionsAfterPopulate();
    }

    @Override
    public void populate(long shipmentListORID, int transportUnitNumber) {
        List<ShipmentListLineOR> data = null;

        try {
            // If loading fails, the error is only logged; the model is not repopulated and keeps
            // its previous rows.
            data = ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).getShipmentListLinesOR(shipmentListORID, transportUnitNumber);
            tableModel.populate(data);
            actionsAfterPopulate();
        } catch (Exception e) {
            ExceptionHandler.handleWithLogOnly(e, "Error loading SLL for transportUnitNumber");
        }
    }

    @Override
    public void deleteRecord(long id) throws Exception {
    }

}
