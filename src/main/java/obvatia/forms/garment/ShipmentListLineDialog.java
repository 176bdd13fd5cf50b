package obvatia.forms.garment;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.button.JABSButton;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;

import java.util.ArrayList;

/**
 * Dialog of a shipment list line (transport unit), with a button that prints the transport unit's
 * sticker.
 */
public abstract class ShipmentListLineDialog extends JDataEntryDialog {

	private static final long serialVersionUID = 1L;
	protected transient ABSResourceBundle res;
	protected ShipmentListLineTable shipmentListLineTable;

	protected ShipmentListLineDialog(DTODialogInfo dialogInfo, ShipmentListLineTable shipmentListLineTable, int accessLevel,
			IABSTableModel model) throws Exception {
		super(dialogInfo, accessLevel, model, true);
		// Kept so that subclasses can reach the table's parent form, the shipment list.
		this.shipmentListLineTable = shipmentListLineTable;
		res = ABSResourceBundle.getBundle("ShipmentListStatusControl_Res");
		JABSButton btnPrintSticker = new JABSButton(true);
		btnPrintSticker.setText(res.getString("btnPrintTransportSticker"));
		btnPrintSticker.addActionListener(e -> actionPrintTransportSticker());
		toolBar.addButton(btnPrintSticker);
	}

	/** Prints the sticker of the transport unit shown. */
	public abstract void actionPrintTransportSticker();
}
