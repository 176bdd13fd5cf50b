/*
 * Edits one work-order shipment list line through a JShipmentListLine presentation object. When
 * the line table sits on a shipment list form, opening the dialog first hands the shipment list to
 * the presentation object and opens its com ports. It may also reveal Save, and only then does the
 * superclass open run. On close, any change is pushed back to the parent form, the line table is
 * reloaded, and the presentation object is destroyed before the superclass close. The dialog also
 * prints two transport-unit sticker reports for the current line.
 */
package obvatia.forms.garment;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.garment.ShipmentList;
import obvatia.bl.garment.ShipmentListLine;
import obvatia.newprintingengine.PrintingEngineManager;
import obvatia.newprintingengine.ReportEngineNew;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSPresentationObjectGeneric;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ExceptionHandler;

public class ShipmentListLineWODialog extends ShipmentListLineDialog {
    
    public ShipmentListLineWODialog(DTODialogInfo dialogInfo, ShipmentListLineTable shipmentListLineTable, int accessLevel, IABSTableModel myModel) throws Exception {
        super(dialogInfo, shipmentListLineTable, accessLevel, myModel);
        setTitleForm(res.getString("titleShipmentListLine"));
    }

    @Override
    protected JABSPresentationObject createPresentationObject() {
        return new JShipmentListLine(getDialogInfo(), this);
    }

    @Override
    public synchronized boolean actionOpen(int mode, JABSTablePanel tablePanel, JABSPresentationObjectGeneric parentPresentationObject) {

        JABSPresentationObject parentPO = shipmentListLineTable.getParentPresentationObject();

        // The shipment list hand-off, the Save check and the com ports happen only when the line
        // table's parent is a JShipmentList form.
        if(parentPO instanceof JShipmentList){
            ShipmentList sl = (ShipmentList) parentPO.getCurrentObject();
            ((JShipmentListLine)absPresentationObject).setShipmentList(sl);
            // This check only ever makes Save visible, never hides it. Save appears when the
            // list's supplying stockroom is managed by the current business unit, compared by ID.
            // The null checks skip lists that have no stockroom or no managing unit.
            if(!btnSave.isVisible() && sl.getSupplyingStockroom() != null &&
                    sl.getSupplyingStockroom().getManagedByBU() != null &&
                    sl.getSupplyingStockroom().getManagedByBU().getID() == ABSSettings.getCurrentBusinessUnit().getID()) {
                btnSave.setVisible(true);
            }

            ((JShipmentListLine)absPresentationObject).openComPorts();
        }

        // call for super actionOpen
        boolean actionOpen = super.actionOpen(mode, tablePanel, parentPresentationObject);

        // This runs after super.actionOpen, so for every mode other than 1 it overrides whatever
        // enabled state the superclass gave Save.
        if(mode != 1) {
            btnSave.setEnabled(true);
        }

        ((JShipmentListLine)absPresentationObject).refreshTablePermissions();
        return actionOpen;
    }

    @Override
    public synchronized boolean actionClose() {
        JABSPresentationObject parentPO = shipmentListLineTable.getParentPresentationObject();

        // The parent is refreshed only when this dialog recorded a change.
        if(parentPO instanceof JShipmentList && absPresentationObject.isSomethingChanged()){
            // refresh parent data
            ShipmentList sl = ((JShipmentListLine)absPresentationObject).getShipmentList();
            parentPO.setCurrentObject(sl);
            // Reloads the line table with -1 as the transport unit number, the same value
            // actionsAfterDelete in ShipmentListLineWOTable uses under a shipment list parent.
            shipmentListLineTable.populate(sl.getID(), -1);
            parentPO.setSomethingChanged(true);
            // The change flag passes to the parent form, and this object's own flag is cleared.
            absPresentationObject.setSomethingChanged(false);
        }

        // Runs on every close, whatever the parent, and before super.actionClose.
        absPresentationObject.actionDestroy();
        
        return super.actionClose();
    }

    @Override
    public void actionPrintTransportSticker() {
        // The transport unit number comes from the edited line, while the shipment list id comes
        // from the dialog's parent object.
        int transportUnitNo = ((ShipmentListLine)absPresentationObject.getObject()).getTransportUnitNumber();
        printTransportStickerReport("ShipmentListStatusControl", getParentObject().getID(), String.valueOf(transportUnitNo));
    }

    /**
     * Prints two reports, the transport unit sticker and the work-order transport sticker. Both
     * get the same shipment list id and transport unit number and go through the configured
     * printing path with the workstation settings.
     */
    public final void printTransportStickerReport(String dialogCode, long shipmentListID, String transportUnitNr) {
        try {
            ReportEngineNew ren = new ReportEngineNew("ReportTransportUnitSticker.rpt", dialogCode);
            ren.setParameter("{?PARAM_SHIPMENTLIST_ID}", String.valueOf(shipmentListID));
            ren.setParameter("{?PARAM_TRANSPUNITNR}", transportUnitNr);
            PrintingEngineManager.getInstance().doPrintConfigured(ren, null, 0, null, true, 0, ABSSettings.getWorkstationSettings());


            // One try covers both prints, so if the first report throws, the second is never
            // printed.
            ren = new ReportEngineNew("ReportWOTransportSticker.rpt", dialogCode);
            ren.setParameter("{?PARAM_SHIPMENTLIST_ID}", String.valueOf(shipmentListID));
            ren.setParameter("{?PARAM_TRANSPUNITNR}", transportUnitNr);
            PrintingEngineManager.getInstance().doPrintConfigured(ren, null, 0, null, true, 0, ABSSettings.getWorkstationSettings());

        } catch (Exception e) {
            // An error from either report building or printing ends here.
            ExceptionHandler.handle(e);
        }

    }
}
