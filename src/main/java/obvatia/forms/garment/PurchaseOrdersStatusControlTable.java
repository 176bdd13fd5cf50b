package obvatia.forms.garment;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.garment.PurchaseOrderHeader;
import obvatia.swing.button.JABSButton;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.Frame;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ListSelectionModel;

/**
 * Status control of purchase orders: the purchase orders of the criteria, with their status. The
 * selected orders are printed for internal or external use, or sent to their suppliers.
 */
public class PurchaseOrdersStatusControlTable extends PurchaseOrdersTable {

	private static final long serialVersionUID = 1L;

	public PurchaseOrdersStatusControlTable(DTODialogInfo dialogInfo, Frame frame) {
		super(dialogInfo, frame);
		setTitle(ABSResourceBundle.getBundle("PurchaseOrder_Res").getString("titlePurchaseOrdersStatusControl"));
		// Multiple selection, so print and send act on several orders at once.
		table.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
	}

	@Override
	protected ArrayList getButtonsToolBarSpecial() {
		ABSResourceBundle res = ABSResourceBundle.getBundle("PurchaseOrder_Res");
		ArrayList<JABSButton> buttons = new ArrayList<>();
		// No order is excluded from these prints; action 1 prints for internal use, 2 for the
		// supplier.
		buttons.add(button(res.getString("Internal"), () -> print(false, false, 1)));
		buttons.add(button(res.getString("External"), () -> print(false, false, 2)));
		buttons.add(button(res.getString("Send_Purchase_Orders"), this::send));
		return buttons;
	}

	private static JABSButton button(String text, Runnable action) {
		JABSButton button = new JABSButton(true);
		button.setText(text);
		button.addActionListener(e -> action.run());
		return button;
	}

	/** The selected orders printed: action 1 for internal use, else for the supplier. */
	private void print(boolean excludePOforVFast, boolean excludePOForMail, int action) {
		PrintPurchaseOrders printing = new PrintPurchaseOrders(getDialogInfo());
		printing.setPurchaseOrdersTable(this);
		printing.printPurchaseOrdersFromPOStatusControl(excludePOforVFast, excludePOForMail, action);
	}

	/** The selected orders sent by their suppliers' send methods; those not sent by file or e-mail printed for the supplier. */
	private void send() {
		List<PurchaseOrderHeader> orders = new ArrayList<>();
		for (int row : table.getSelectedRows()) {
			// View rows are converted to model rows, so sorting the table still picks the right
			// orders.
			orders.add((PurchaseOrderHeader) tableModel.getObjectAt(table.convertViewRowToModelRow(row)));
		}
		try {
			// The thread is only started; printing runs at once without waiting, and errors inside
			// the thread never reach this catch.
			new SendPurchaseOrdersThread(getDialogInfo(), orders, false).start();
			print(true, true, 2);
		} catch (Exception ex) {
			ExceptionHandler.handleWithDialog(ex, ABSResourceBundle.getBundle("PurchaseOrder_Res").getString("Failed_to_send"));
		}
	}
}
