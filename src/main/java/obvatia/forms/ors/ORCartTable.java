package obvatia.forms.ors;

import obvatia.bl.ors.Cart;
import obvatia.models.ors.ORSCartTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.button.JABSButton;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.util.ArrayList;
import java.util.Collection;

/**
 * The carts of a sterilization run; the disconnect button takes the selected cart off the run
 * (for a run not saved yet, off the list of carts that will be attached to it).
 */
public class ORCartTable extends JABSTablePanel {

	private static final long serialVersionUID = 1L;

	private JABSButton btnDisconnect;

	public ORCartTable(JSterilizationRunStatusControl parent) {
		super(parent.getDialogInfo(), false, SHOW_COLUMNS | PRINT, true);
		setParentPresentationObject(parent);
		setTitle(ABSResourceBundle.getBundle("SterilizationRunStatusControl_Res").getString("titleCarts"));
	}

	@Override
	protected IABSTableModel initTableModel() {
		return new ORSCartTableModel();
	}

	@Override
	protected ArrayList getButtonsToolBarSpecial() {
		ArrayList<JABSButton> buttons = new ArrayList<>();
		btnDisconnect = new JABSButton(true);
		btnDisconnect.setText(ABSResourceBundle.getBundle("SterilizationRunStatusControl_Res").getString("btnDisconnect"));
		btnDisconnect.setTABTraverseable(false);
		btnDisconnect.addActionListener(e -> actionDisconnect());
		buttons.add(btnDisconnect);
		return buttons;
	}

	public JABSButton getBtnDisconnect() {
		return btnDisconnect;
	}

	/** The carts the criteria select (those of a run); none without criteria. */
	@Override
	public Collection getCollection(SelectionCriteria sc) throws Exception {
		if (sc == null) {
			return new ArrayList<>();
		}
		return ProxyAppServer.getInstance().getOrsMgr(getDialogInfo()).genericGetAll(sc, Cart.class);
	}

	private void actionDisconnect() {
		int viewRow = table.getSelectedRow();
		if (viewRow < 0) {
			return;
		}
		// The selection is a view row; with sorting or filtering it differs from the model row, so
		// it is converted before the cart is read.
		int row = table.convertViewRowToModelRow(viewRow);
		Cart cart = (Cart) tableModel.getObjectAt(row);
		// A cart without a run exists only in this grid's model, so dropping the row is all it
		// takes and nothing is written to the server.
		if (cart.getSterilizationRun() == null) {
			// a cart collected for a run that is not saved yet
			tableModel.removeRow(row);
			return;
		}
		try {
			// Clearing the run and saving the cart detaches it on the server; reading the grid
			// again with its last criteria then drops it from the list.
			cart.setSterilizationRun(null);
			ProxyAppServer.getInstance().getOrsMgr(getDialogInfo()).genericUpdate(cart);
			populateLastSelectionCriteria();
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
	}
}
