/*
 * Lists work-order shipment list lines, loaded with extra work order info from the garment manager
 * by shipment list id and transport unit number, or taken from the parent ShipmentList on refresh.
 * Deletion works per work order, not per row. getDeleteErrorMessage collects the work orders of
 * the selected rows and builds the confirmation text. deleteRecord then removes every loaded line
 * of those work orders, and actionsAfterDelete reloads the table. getDeleteErrorMessage must run
 * before deleteRecord, since it is what creates selectedWOsForDelete.
 */
package obvatia.forms.garment;

import obvatia.bl.garment.ShipmentList;
import obvatia.bl.garment.ShipmentListLine;
import obvatia.bl.garment.WorkOrder;
import obvatia.models.garment.ShipmentListLineTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ExceptionHandler;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class ShipmentListLineWOTable extends ShipmentListLineTable {

    /**
     * Filled by getDeleteErrorMessage and read by deleteRecord; it stays null until the message
     * has been built once.
     */
    private Set<WorkOrder> selectedWOsForDelete;
    /**
     * Ends up holding the last row visited in deleteRecord's loop, which is not necessarily a
     * deleted line. actionsAfterDelete reads its shipment list and transport unit to decide the
     * reload.
     */
    private ShipmentListLine sllForDelete;

    public ShipmentListLineWOTable(JABSPresentationObject parenGenericDataEntryForm) {
        super(parenGenericDataEntryForm);
    }

    @Override
    protected IABSTableModel initTableModel() {
        return new ShipmentListLineTableModel();
    }

    @Override
    protected DataEntryFormIC createDataEntryDialog() throws Exception {
        // Under a JShipmentListLine parent, a row opens as transport unit content; otherwise it
        // opens in the work-order line dialog.
        if (getParentPresentationObject() instanceof JShipmentListLine) {
            return new TransportUnitWOContentDialog(getDialogInfo(), this, tableModel);
        } else {
            return new ShipmentListLineWODialog(getDialogInfo(), this, getAccessLevel(), tableModel);
        }
    }

    @Override
    public void actionRefreshGrid() {
        if (!actionsBeforeRefresh()) {
            return;
        }

        ShipmentList sl = (ShipmentList) getParentObject();
        populate(sl.getShipmentListLines());

        actionsAfterRefresh();
        actionsAfterPopulate();
    }

    @Override
    public void populate(long shipmentListID, int transportUnitNumber) {
        try {
            // This server call returns the lines with work order details attached. A failure is
            // only logged, and the table keeps its old rows.
            List<ShipmentListLine> data = ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).
                    getShipmentListLinesWithWOExtraInfo(shipmentListID, transportUnitNumber);
            tableModel.populate(data);
            actionsAfterPopulate();
        } catch (Exception e) {
            ExceptionHandler.handleWithLogOnly(e, "Error loading SLL for transportUnitNumber");
        }
    }

    @Override
    public void deleteRecord(long id) throws Exception {
        // Returns before sllForDelete is reset, so it keeps whatever value the previous deletion
        // left.
        if(selectedWOsForDelete.isEmpty()) return;

        ArrayList<Long> sllIds = new ArrayList<>();  //List of ShipmentListLine`s ids that should be deleted

        sllForDelete = null;
        // Scans every loaded row, not just the selected ones. Example: rows A and B on WO1 and C
        // on WO2, with only A selected, give the set {WO1} and delete the ids of A and B.
        Iterator it = tableModel.getDataArray().iterator();
        while(it.hasNext()) {
            sllForDelete = (ShipmentListLine) it.next();
            // Membership in the set depends on WorkOrder equality, and lines without a work order
            // line or work order are never picked.
            if(sllForDelete.getWorkOrderLine() != null && sllForDelete.getWorkOrderLine().getWorkOrder() != null && selectedWOsForDelete.contains(sllForDelete.getWorkOrderLine().getWorkOrder())) {
                 sllIds.add(sllForDelete.getID());
            }
        }

        // All collected ids are sent in a single call.
        ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).deleteShipmentListLines(sllIds);
    }

    /**
     * Shows special message for deleting records.
     * Implemented only for selected Work Orders (with all them lines in the actual Shipment List)
     *
     * @return confirmation message listing the work orders whose lines will be deleted
     */
    @Override
    public String getDeleteErrorMessage() {
        // Rebuilt on each call, so only the current selection decides what deleteRecord removes.
        selectedWOsForDelete = new HashSet<>();
        ShipmentListLine sll = null;
        StringBuilder woNumbers = new StringBuilder();

        int[] selectedRows = getTable().getSelectedRows();
        for (int i = 0; i < selectedRows.length; i++) {
            // Converts view indexes to model indexes so that sorting or filtering of the view
            // still maps to the right objects.
            int row = getTable().convertViewRowToModelRow(selectedRows[i]);
            sll = (ShipmentListLine) tableModel.getObjectAt(row);

            // Rows with no work order line or work order are skipped, as in deleteRecord.
            if (sll.getWorkOrderLine() == null || sll.getWorkOrderLine().getWorkOrder() == null) {
                continue;
            }
            selectedWOsForDelete.add(sll.getWorkOrderLine().getWorkOrder());
            woNumbers.append(sll.getWorkOrderLine().getWorkOrder().getWorkOrderNumber()).append(", ");
        }

        // Removes the trailing ", "; with two orders "W1, W2, " becomes "W1, W2". If no
        // selected row has a work order the builder is empty and is left as it is.
        if (woNumbers.length() > 0) {
            woNumbers.delete(woNumbers.length() - 2, woNumbers.length());
        }

        StringBuilder msg = new StringBuilder(res.getString("msgAllLinesForWO")).append(" ");

        // Exactly one distinct work order takes the singular wording; any other count takes the
        // plural.
        if(selectedWOsForDelete.size() == 1) {
            msg.append(res.getString("msgWO"));
        } else {
            msg.append(res.getString("msgWOs"));
        }

        msg.append(" ").append(woNumbers).append(" ").append(res.getString("msgWillBeDeleted")).append("\n");
        // The transport unit and shipment list come from the last selected row, even when that row
        // was skipped for lacking a work order.
        msg.append(res.getString("msgFromTransUnit")).append(" ").append(sll.getTransportUnitNumber()).append(" ");
        msg.append(res.getString("msgAndSL")).append(" ").append(sll.getShipmentList().getShipmentListNumber()).append(".\n");
        msg.append(res.getString("msgSure"));

        return msg.toString();
    }

    @Override
    protected void actionsAfterDelete() {
        // The parent is marked changed and listeners are notified before the table reloads.
        if (getParentPresentationObject() != null) {
            getParentPresentationObject().setSomethingChanged(true);
            notifyChange();
        }

        if(sllForDelete != null) {  //refresh table records
            JABSPresentationObject parentPO = getParentPresentationObject();
            if(parentPO instanceof JShipmentList){
                 // A shipment list parent reloads all of the list's lines (-1), while a line
                 // parent reloads only the remembered line's transport unit.
                 populate(sllForDelete.getShipmentList().getID(), -1);
            } else if(parentPO instanceof JShipmentListLine) {
                populate(sllForDelete.getShipmentList().getID(), sllForDelete.getTransportUnitNumber());
            }
        }
    }
}
