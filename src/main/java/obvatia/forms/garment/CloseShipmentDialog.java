/*
 * Modal dialog that loads a shipment list's number and line count from the garment manager, shows
 * them, and on confirmation asks the manager to close the list. The owner's closed flag is set
 * only after closeShipment returns, and only then is the dialog hidden. Cancel just hides the
 * dialog.
 */
package obvatia.forms.garment;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.garment.ShipmentList;
import obvatia.forms.JABSDialog;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.button.JABSButton;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Modal dialog that closes a shipment list after showing its number and
 * lines; the owning dialog learns whether it was closed.
 */
public class CloseShipmentDialog extends JABSDialog {

	private static final long serialVersionUID = 1L;

	/** What the dialog does with the shipment list. */
	public enum DLG_TYPE {
		CLOSE_SHIPMENT
	}

	private final ShipmentListDialog owner;
	private final long shipmentListId;

	public CloseShipmentDialog(DTODialogInfo dialogInfo, ShipmentListDialog owner, DLG_TYPE type, String title, long shipmentListId) {
		super(dialogInfo, owner, title, true);
		this.owner = owner;
		this.shipmentListId = shipmentListId;
		ABSResourceBundle res = ABSResourceBundle.getBundle("ShipmentListStatusControl_Res");
		JABSRedisplayField txtNumber = new JABSRedisplayField();
		JABSRedisplayField txtLines = new JABSRedisplayField();
		// If either load call fails, the handler reports it and the field texts not yet set stay
		// unset. The dialog is still built, and the close button still acts on shipmentListId.
		try {
			ShipmentList shipmentList = ProxyAppServer.getInstance().getGarmentMgr(dialogInfo).loadShipmentListForClose(shipmentListId);
			txtNumber.setText(String.valueOf(shipmentList.getShipmentListNumber()));
			// The line count comes from a second server call and not from the loaded list object.
			txtLines.setText(String.valueOf(ProxyAppServer.getInstance().getGarmentMgr(dialogInfo).getNumberOfLinesOnShipmentList(shipmentListId)));
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
		ABSGridBagPanel panel = new ABSGridBagPanel(dialogInfo);
		panel.addComponent(new JLabel(res.getString("lblShipmentListNumber")), 1, 1);
		panel.addComponent(txtNumber, 1, 2);
		panel.addComponent(new JLabel(res.getString("lblNumberOfLines")), 2, 1);
		panel.addComponent(txtLines, 2, 2);
		JABSButton btnOk = new JABSButton(res.getString("btnCloseShipment"));
		btnOk.addActionListener(e -> actionCloseShipment());
		JABSButton btnCancel = new JABSButton(res.getString("btnCancel"));
		// Cancel leaves the owner's closed flag as it was.
		btnCancel.addActionListener(e -> setVisible(false));
		JPanel buttons = new JPanel();
		buttons.add(btnOk);
		buttons.add(btnCancel);
		getContentPane().add(panel, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		pack();
	}

	private void actionCloseShipment() {
		try {
			ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).closeShipment(shipmentListId);
			// If closeShipment throws, this line and the hide are skipped. The handler reports the
			// error and the dialog stays open, so the user can try again or cancel.
			owner.setSuccessfullyClosed(true);
			setVisible(false);
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
	}
}
