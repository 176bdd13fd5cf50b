/*
 * Table panel listing the stock receptions of one purchase order line, loaded from the stock room
 * manager with a condition on purchaseorderline_id. The public constructor gives a print-only
 * toolbar; the protected one lets subclasses pass other toolbar flags.
 */
package obvatia.forms.garment;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.garment.PurchaseOrderLine;
import obvatia.models.garment.PurchaseOrderReceiveInStockTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

/**
 * The receptions in stock of a purchase order line: date, location, lot and quantity.
 */
public class PurchaseOrderReceiveInStockTable extends JABSTablePanel {

	private static final long serialVersionUID = 1L;

	public PurchaseOrderReceiveInStockTable(DTODialogInfo dialogInfo, JABSPresentationObject parent) {
		this(dialogInfo, parent, PRINT);
	}

	protected PurchaseOrderReceiveInStockTable(DTODialogInfo dialogInfo, JABSPresentationObject parent, int config) {
		super(dialogInfo, false, config);
		setParentPresentationObject(parent);
		setTitle(ABSResourceBundle.getBundle("PurchaseOrder_Res").getString("tabReceived"));
	}

	@Override
	protected IABSTableModel initTableModel() {
		return new PurchaseOrderReceiveInStockTableModel();
	}

	/** Shows the receptions of the line (none for a new line). */
	public void populate(PurchaseOrderLine line) {
		// A null line or an ID of 0 or below, as for a new line, clears the grid instead of
		// querying the server.
		if (line == null || line.getID() <= 0) {
			clearTable();
			return;
		}
		SelectionCriteria sc = new SelectionCriteria();
		sc.addCondition("purchaseorderline_id", SelectionCriteria.EQUAL, line.getID(), SelectionCriteria.AND);
		try {
			tableModel.populate(ProxyAppServer.getInstance().getStockRoomMgr(getDialogInfo()).getAllReceiveInStockHistorys(sc));
		} catch (Exception ex) {
			// A failed query goes to the exception handler, and the counter below is still
			// refreshed.
			ExceptionHandler.handle(ex);
		}
		displayCounter();
	}
}
