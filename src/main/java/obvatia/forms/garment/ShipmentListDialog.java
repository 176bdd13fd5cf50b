package obvatia.forms.garment;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.button.JABSButton;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;

/**
 * Dialog of a shipment list, with a button that closes the shipment (the subclass's close
 * dialog). After a successful close the grid of shipment lists is refreshed.
 */
public abstract class ShipmentListDialog extends JDataEntryDialog {

	private static final long serialVersionUID = 1L;
	protected transient ABSResourceBundle res;
	protected ShipmentListTable shipmentListTable;
	/**
	 * The subclass's close dialog sets this. It is read as soon as showCloseShipmentDialog
	 * returns, so it must be set before that call returns.
	 */
	private boolean successfullyClosed;

	protected ShipmentListDialog(DTODialogInfo dialogInfo, ShipmentListTable shipmentListTable, int accessLevel, IABSTableModel model)
			throws Exception {
		super(dialogInfo, accessLevel, model, true);
		this.shipmentListTable = shipmentListTable;
		res = ABSResourceBundle.getBundle("ShipmentListStatusControl_Res");
		JABSButton btnCloseShipment = new JABSButton(true);
		btnCloseShipment.setText(res.getString("titleCloseShipmentList"));
		btnCloseShipment.addActionListener(e -> actionCloseShipment());
		toolBar.addButton(btnCloseShipment);
	}

	private void actionCloseShipment() {
		// Only a saved shipment list (ID above 0) that the user may change can be closed.
		if (absPresentationObject.getCurrentObject() == null || absPresentationObject.getCurrentObject().getID() <= 0
				|| !canChangeRecord()) {
			return;
		}
		showCloseShipmentDialog(absPresentationObject.getCurrentObject().getID());
		if (successfullyClosed) {
			// The grid is refreshed before this dialog closes, so it shows the closed list's new
			// state.
			shipmentListTable.actionRefreshGrid();
			actionJustClose();
		}
	}

	/** Shows the dialog that closes the shipment list; it reports through setSuccessfullyClosed. */
	protected abstract void showCloseShipmentDialog(long shipmentListId);

	public void setSuccessfullyClosed(boolean successfullyClosed) {
		this.successfullyClosed = successfullyClosed;
	}
}
