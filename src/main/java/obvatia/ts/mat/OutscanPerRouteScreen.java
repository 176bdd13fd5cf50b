package obvatia.ts.mat;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.billing.RouteControl;
import obvatia.bl.scan.ActiveStockDelivery;
import obvatia.bl.scan.UniqueItemScanInfo;
import obvatia.proxy.ProxyAppServer;
import obvatia.ts.MainApplicationTS;

import java.util.List;

/**
 * Outscan per route of a route control: the items of the route are scanned in any order; each is
 * booked out on the delivery line of its product and size.
 */
public class OutscanPerRouteScreen extends ActiveStockOutscanScreen {

	private static final long serialVersionUID = 1L;
	/**
	 * Dialog type of this screen, passed in place of the active stock outscan type.
	 */
	private static final int DIALOG_TYPE_OUTSCAN_PER_ROUTE = 16;

	public OutscanPerRouteScreen(DTODialogInfo dialogInfo, MainApplicationTS frame, RouteControl routeControl) throws Exception {
		super(dialogInfo, frame, routeControl, DIALOG_TYPE_OUTSCAN_PER_ROUTE);
		// Replaces the title that the superclass constructor set.
		setTitle(res.getString("titleOutscanPerRoute"));
	}

	@Override
	protected List<ActiveStockDelivery> loadDeliveries() throws Exception {
		// Called from the superclass constructor, before the title above is set.
		return ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).generateActiveStockDeliveryPerRoute(routeControl.getRoute().getID());
	}

	/** The line of the item's product and size becomes the current one; an item without a line is refused. */
	@Override
	protected boolean validateUniqueItem(UniqueItemScanInfo uisi) throws Exception {
		// Picks the first open line, in view order, for the item's product and size. Completed
		// lines are skipped, so further items of the same product move on to the next matching
		// line.
		for (int row = 0; row < deliveryTable.getTable().getRowCount(); row++) {
			ActiveStockDelivery delivery = (ActiveStockDelivery) deliveryTable.getTableModel()
					.getObjectAt(deliveryTable.getTable().convertViewRowToModelRow(row));
			if (delivery.getProduct().getID() == uisi.getProductID()
					&& (delivery.getSizeDefinition() == null || delivery.getSizeDefinition().getID() == uisi.getSizeID())
					&& !deliveryTable.isRowCompleted(row)) {
				// Selecting the row makes it the line that actionIDCodeScanned books the item on.
				deliveryTable.getTable().setRowSelectionInterval(row, row);
				return true;
			}
		}
		txtMessageArea.setText(res.getString("msgItemNotOnRoute"));
		return false;
	}
}
