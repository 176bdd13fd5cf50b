/*
 * Opens one transport unit line of an OR shipment list in a JShipmentListLineOR form and adds
 * sticker printing to it. Before each opening, the OR shipment list held by the line table's
 * parent form is handed to the line form, so the line is edited against its list. Printing feeds
 * the list's ID and the line's transport unit number into a report.
 */
package obvatia.forms.garment;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.garment.ShipmentListLineOR;
import obvatia.bl.garment.ShipmentListOR;
import obvatia.newprintingengine.PrintingEngineManager;
import obvatia.newprintingengine.ReportEngineNew;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSPresentationObjectGeneric;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ExceptionHandler;

/**
 * Dialog of a transport unit of an OR (pack) shipment list.
 */
public class ShipmentListLineORDialog extends ShipmentListLineDialog {

	private static final long serialVersionUID = 1L;

	public ShipmentListLineORDialog(DTODialogInfo dialogInfo, ShipmentListLineORTable shipmentListLineTable, int accessLevel,
			IABSTableModel model) throws Exception {
		super(dialogInfo, shipmentListLineTable, accessLevel, model);
		// The superclass constructor has already loaded the bundle in res, so the title can be
		// read from it here.
		setTitleForm(res.getString("titleShipmentListLineOR"));
	}

	@Override
	protected JABSPresentationObject createPresentationObject() {
		return new JShipmentListLineOR(getDialogInfo(), this);
	}

	/** The transport unit belongs to the OR shipment list that the parent JShipmentListOR shows. */
	@Override
	public synchronized boolean actionOpen(int mode, JABSTablePanel tablePanel, JABSPresentationObjectGeneric parentPresentationObject) {
		// Only a JShipmentListOR parent supplies the list; with any other parent the line form
		// keeps whatever list it had, and the open goes ahead either way.
		if (shipmentListLineTable.getParentPresentationObject() instanceof JShipmentListOR parent) {
			((JShipmentListLineOR) absPresentationObject).setShipmentListOR((ShipmentListOR) parent.getCurrentObject());
		}
		return super.actionOpen(mode, tablePanel, parentPresentationObject);
	}

	/** Prints the transport unit sticker of the unit shown. */
	@Override
	public void actionPrintTransportSticker() {
		ShipmentListLineOR line = (ShipmentListLineOR) absPresentationObject.getObject();
		try {
			ReportEngineNew ren = new ReportEngineNew("ReportTransportUnitSticker.rpt", "ShipmentListStatusControl");
			// The shipment list ID comes from the dialog's parent object and the unit number from
			// the line shown; both are passed to the report as text.
			ren.setParameter("{?PARAM_SHIPMENTLIST_ID}", String.valueOf(getParentObject().getID()));
			ren.setParameter("{?PARAM_TRANSPUNITNR}", String.valueOf(line.getTransportUnitNumber()));
			PrintingEngineManager.getInstance().doPrintConfigured(ren, null, 0, null, true, 0, ABSSettings.getWorkstationSettings());
		} catch (Exception ex) {
			// If building or printing the report fails, the error goes to the handler instead of
			// leaving the method.
			ExceptionHandler.handle(ex);
		}
	}
}
