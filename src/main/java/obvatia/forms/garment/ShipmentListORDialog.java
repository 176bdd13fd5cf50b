/*
 * Edits an OR shipment list through a JShipmentListOR presentation object. The superclass opens it
 * first. Then, in mode 1, the ship-by and ship-to business units selected on the status control
 * form are set. The ship-to unit is first reloaded with its plant address info from the garment
 * manager. Closing a shipment goes through CloseShipmentORDialog.
 */
package obvatia.forms.garment;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.plant.BusinessUnit;
import obvatia.exceptions.ServerArchipelException;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSPresentationObjectGeneric;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ExceptionHandler;

public class ShipmentListORDialog extends ShipmentListDialog {
    
    public ShipmentListORDialog(DTODialogInfo dialogInfo, ShipmentListTable shipmentListTable, int accessLevel, IABSTableModel myModel) throws Exception {
        super(dialogInfo, shipmentListTable, accessLevel, myModel);
        setTitleForm(res.getString("titleShipmentListOR"));
    }

    @Override
    protected JABSPresentationObject createPresentationObject() {
        return new JShipmentListOR(getDialogInfo(), this);
    }

    @Override
    public synchronized boolean actionOpen(int mode, JABSTablePanel tablePanel, JABSPresentationObjectGeneric parentPresentationObject) {
        boolean actionOpen = super.actionOpen(mode, tablePanel, parentPresentationObject);
        if (mode == 1) {
            // load and set selected ShipToBU server data
            JShipmentListStatusControl slsc = (JShipmentListStatusControl) shipmentListTable.getParentPresentationObject();
            try {
                BusinessUnit bu = ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).
                        loadPlantAddresInfo(slsc.getSelectedShipToBUOR());
                ((JShipmentListOR) absPresentationObject).setShipToBU(bu);
                ((JShipmentListOR) absPresentationObject).setShipByBU(slsc.getSelectedShipByBU());
            } catch (ServerArchipelException e) {
                // Both setters are inside the try, so a server error leaves neither ship-to nor
                // ship-by set.
                ExceptionHandler.handle(e);
            }
        }
        ((JShipmentListOR)absPresentationObject).refreshTablePermissions();
        return actionOpen;
    }

    @Override
    protected void showCloseShipmentDialog(long shipmentListORId) {
        // The flag is cleared before the close dialog is shown, so a stale true from an earlier
        // close is not carried over.
        setSuccessfullyClosed(false);
        CloseShipmentORDialog dlg = new CloseShipmentORDialog(getDialogInfo(), this, shipmentListORId, CloseShipmentORDialog.DLG_TYPE.CLOSE_SHIPMENT);
        dlg.setLocationRelativeTo(this);
        dlg.setVisible(true);
        if (dlg != null) {
            // The close dialog is disposed as soon as setVisible returns.
            dlg.dispose();
            dlg = null;
        }
    }
}
