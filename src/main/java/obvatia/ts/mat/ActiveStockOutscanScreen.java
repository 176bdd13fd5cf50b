/*
 * Runs a scan screen that works through the delivery lines of a route control, loaded into a table
 * during construction. The selected table row is the current line. startNavigate selects the first
 * incomplete row, and showExpectedLocation asks the scan manager where that line's next item lies.
 * Each booked scan or not-found report updates the row's quantities, then either shows the next
 * location or moves on to the next incomplete line. Subclasses can override loadDeliveries and
 * validateUniqueItem to use another list or matching rule.
 */
package obvatia.ts.mat;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.billing.RouteControl;
import obvatia.bl.scan.ActiveStockDelivery;
import obvatia.bl.scan.ActiveStockLocation;
import obvatia.bl.scan.UniqueItemPool;
import obvatia.bl.scan.UniqueItemScanInfo;
import obvatia.proxy.ProxyAppServer;
import obvatia.scan.JGenericScanPanel;
import obvatia.scan.JScanButton;
import obvatia.swing.ABSSettings;
import obvatia.ts.MainApplicationTS;
import obvatia.util.ABSIconProvider;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingConstants;

/**
 * Active stock outscan of a route control: the delivery lines of the route are picked one after the
 * other from the active stock. The screen shows where the next item of the current line is stored;
 * each scanned item of the line is booked out on it. An item that cannot be found is reported.
 */
public class ActiveStockOutscanScreen extends JGenericScanPanel {

	private static final long serialVersionUID = 1L;
	/**
	 * Dialog type handed to the base scan panel; subclasses pass their own through the protected
	 * constructor.
	 */
	private static final int DIALOG_TYPE_ACTIVE_STOCK_OUTSCAN = 15;

	protected final transient ABSResourceBundle res = ABSResourceBundle.getBundle("TSMatStorage_Res");
	protected final transient RouteControl routeControl;
	protected final ActiveStockDeliveryTable deliveryTable;
	private final JLabel lblLocation = new JLabel(" ", SwingConstants.CENTER);
	private final JScanButton btnNotFound;
	private final JScanButton btnQuit;
	private JDialog parentDialog;

	public ActiveStockOutscanScreen(DTODialogInfo dialogInfo, MainApplicationTS frame, RouteControl routeControl) throws Exception {
		this(dialogInfo, frame, routeControl, DIALOG_TYPE_ACTIVE_STOCK_OUTSCAN);
	}

	protected ActiveStockOutscanScreen(DTODialogInfo dialogInfo, MainApplicationTS frame, RouteControl routeControl, int dialogType)
			throws Exception {
		super(dialogInfo, frame, dialogType);
		this.routeControl = routeControl;
		setTitle(res.getString("titleActiveStockStorageScan"));
		deliveryTable = new ActiveStockDeliveryTable(dialogInfo);
		lblLocation.setFont(new Font("Dialog", Font.BOLD, 28));
		contentPanel.setLayout(new BorderLayout(5, 5));
		// Location label across the top in large bold type, delivery table filling the centre.
		contentPanel.add(lblLocation, BorderLayout.NORTH);
		contentPanel.add(deliveryTable, BorderLayout.CENTER);
		// F8 reports a missing item and F10 quits, each through the action wrapper.
		btnNotFound = new JScanButton(KeyEvent.VK_F8, res.getString("btnNotFound"), action(this::reportNotFound));
		btnNotFound.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/Cancel.gif"));
		btnQuit = new JScanButton(KeyEvent.VK_F10, res.getString("Quit"), action(this::quit));
		btnQuit.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/Stop.gif"));
		addToToolBar(btnNotFound);
		addToToolBar(btnQuit);
		// loadDeliveries runs during construction, so an override can rely only on state set
		// before this point, such as routeControl. A failing load is shown in a dialog and does
		// not abort building the screen.
		try {
			deliveryTable.populate(loadDeliveries());
		} catch (Exception ex) {
			ExceptionHandler.handleWithDialog(ex, res.getString("Error1"));
		}
	}

	/**
	 * Wraps a method reference as a Swing action so the scan buttons can call private methods.
	 */
	private static AbstractAction action(Runnable runnable) {
		return new AbstractAction() {
			private static final long serialVersionUID = 1L;

			@Override
			public void actionPerformed(ActionEvent e) {
				runnable.run();
			}
		};
	}

	/** The delivery lines of the route. */
	protected List<ActiveStockDelivery> loadDeliveries() throws Exception {
		return ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).generateActiveStockDelivery(routeControl.getRoute().getID());
	}

	/** The dialog showing the screen, closed by Quit. */
	public void setParentDialog(JDialog parentDialog) {
		this.parentDialog = parentDialog;
	}

	protected ActiveStockDelivery getSelectedDelivery() {
		int row = deliveryTable.getTable().getSelectedRow();
		// The view row is converted to a model row so a sorted table still yields the right
		// delivery; with no selection the result is null.
		return row < 0 ? null : (ActiveStockDelivery) deliveryTable.getTableModel().getObjectAt(deliveryTable.getTable().convertViewRowToModelRow(row));
	}

	/** Goes to the first line still to pick and shows where its next item is stored. */
	public void startNavigate() {
		// Rows are checked in view order, and the first incomplete one becomes the current line.
		for (int row = 0; row < deliveryTable.getTable().getRowCount(); row++) {
			if (!deliveryTable.isRowCompleted(row)) {
				deliveryTable.getTable().setRowSelectionInterval(row, row);
				showExpectedLocation();
				return;
			}
		}
		// Reached when every row is complete or the table has no rows.
		lblLocation.setText(res.getString("Fulfilled"));
	}

	private void showExpectedLocation() {
		ActiveStockDelivery delivery = getSelectedDelivery();
		// Blanked first, so no selection or a failed query does not leave the previous line's
		// location on screen.
		lblLocation.setText(" ");
		if (delivery == null) {
			return;
		}
		try {
			// -1: the items in any stay
			List<UniqueItemPool> items = ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).getExpectedItemsForActiveOutscan(-1,
					delivery.getID(), ABSSettings.getWorkstationSettings().getID());
			// Only the first expected item's location is shown; an empty or null result shows the
			// no-active-stock message instead.
			ActiveStockLocation location = items == null || items.isEmpty() ? null : items.get(0).getActiveStockLocation();
			lblLocation.setText(location == null ? res.getString("msgNo_Active_Stock")
					: res.getString("titleSection_Text") + " " + location.getSection() + "   " + res.getString("titleLocation_Text") + " "
							+ location.getLocation());
		} catch (Exception ex) {
			ExceptionHandler.handleWithDialog(ex, res.getString("Error1"));
		}
	}

	/** An item of the current line: product and size must match. */
	@Override
	protected boolean validateUniqueItem(UniqueItemScanInfo uisi) throws Exception {
		ActiveStockDelivery delivery = getSelectedDelivery();
		// A line without a size definition accepts any size. For example, a line for product 7
		// with no size accepts product 7 in size 4, while a line for product 7 in size 3 refuses
		// it.
		boolean matches = delivery != null && delivery.getProduct().getID() == uisi.getProductID()
				&& (delivery.getSizeDefinition() == null || delivery.getSizeDefinition().getID() == uisi.getSizeID());
		if (!matches) {
			txtMessageArea.setText(res.getString("msgItemNotOnLine"));
		}
		return matches;
	}

	/** Books the item out on the current line and moves on when the line is complete. */
	@Override
	protected void actionIDCodeScanned(UniqueItemScanInfo uisi) throws Exception {
		ActiveStockDelivery delivery = getSelectedDelivery();
		// Books the scanned item out on the selected line for this workstation.
		ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).setActiveStockOutscanDelivery(uisi.getId(), delivery.getID(),
				ABSSettings.getWorkstationSettings().getID());
		// The table's quantities are updated after the server call; the current row's completeness
		// then decides between the next line and the next location of this one.
		deliveryTable.updateQtyDelivered();
		if (deliveryTable.isRowCompleted()) {
			startNavigate();
		} else {
			showExpectedLocation();
		}
	}

	/** The expected item of the current line is not in its location. */
	private void reportNotFound() {
		ActiveStockDelivery delivery = getSelectedDelivery();
		if (delivery == null) {
			return;
		}
		// Cancelling returns null and reports nothing; an empty comment is still sent.
		String comment = JOptionPane.showInputDialog(this, res.getString("msgItemNotFoundComment"));
		if (comment == null) {
			return;
		}
		try {
			ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).expectedItemNotFoundOnActiveStock(delivery.getID(), comment);
			// A not-found item counts as substituted, which can complete the line just as a scan
			// would.
			deliveryTable.updateQtySubstituted();
			if (deliveryTable.isRowCompleted()) {
				startNavigate();
			} else {
				showExpectedLocation();
			}
		} catch (Exception ex) {
			ExceptionHandler.handleWithDialog(ex, res.getString("Error1"));
		}
	}

	private void quit() {
		// Quit closes only when the parent dialog set earlier is an
		// OutscanActiveStockOrRouteDialog; otherwise it does nothing.
		if (parentDialog instanceof OutscanActiveStockOrRouteDialog dialog) {
			dialog.actionClose();
		}
	}

	@Override
	protected void scanStart() {
		// Both buttons stay disabled while a scan is processed, so neither action can run at the
		// same time as a booking.
		btnNotFound.setEnabled(false);
		btnQuit.setEnabled(false);
	}

	@Override
	protected void scanEnd() {
		// Not-found is re-enabled only when a line is selected, since it reports against the
		// current line.
		btnNotFound.setEnabled(getSelectedDelivery() != null);
		btnQuit.setEnabled(true);
	}
}
