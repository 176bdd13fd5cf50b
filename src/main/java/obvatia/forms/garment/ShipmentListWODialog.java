/*
 * Edits a work-order shipment list through a JShipmentList presentation object. The superclass
 * opens it first; in mode 1 the supplying stockroom is then preset from the status control
 * selection, and table permissions are refreshed in every mode. Closing a shipment goes through
 * CloseShipmentDialog with its own title.
 */
package obvatia.forms.garment;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSPresentationObjectGeneric;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.IABSTableModel;

public class ShipmentListWODialog extends ShipmentListDialog {
    
    public ShipmentListWODialog(DTODialogInfo dialogInfo, ShipmentListTable shipmentListTable, int accessLevel, IABSTableModel myModel) throws Exception {
        super(dialogInfo, shipmentListTable, accessLevel, myModel);
        setTitleForm(res.getString("titleShipmentList"));
    }

    @Override
    protected JABSPresentationObject createPresentationObject() {
        return new JShipmentList(getDialogInfo(), this);
    }

    @Override
    public synchronized boolean actionOpen(int mode, JABSTablePanel tablePanel, JABSPresentationObjectGeneric parentPresentationObject) {
        boolean actionOpen = super.actionOpen(mode, tablePanel, parentPresentationObject);
        // The cast runs in every mode and needs the table's parent to be a
        // JShipmentListStatusControl, even though only mode 1 uses it.
        JShipmentListStatusControl slsc = (JShipmentListStatusControl) shipmentListTable.getParentPresentationObject();

        if(mode == 1) {
             ((JShipmentList)absPresentationObject).setSupplyingStockRoom(slsc.getSelectedStockRoom());
        }

        ((JShipmentList)absPresentationObject).refreshTablePermissions();
        return actionOpen;
    }

    @Override
    protected void showCloseShipmentDialog(long shipmentListId) {
        // Cleared before the close dialog opens so that an earlier result does not carry over.
        setSuccessfullyClosed(false);
        CloseShipmentDialog dlg = new CloseShipmentDialog(getDialogInfo(), this, CloseShipmentDialog.DLG_TYPE.CLOSE_SHIPMENT, res.getString("titleCloseShipmentList"), shipmentListId);
        dlg.setLocationRelativeTo(this);
        dlg.setVisible(true);
        if (dlg != null) {
            dlg.dispose();
            dlg = null;
        }
    }
}
