/*
 * Table panel of the work order lines linked to one purchase order line, with a print button for a
 * work order. populate stores the purchase order line, clears the button's work order and reloads,
 * and getCollection then queries the garment manager for that line, filtered by the current
 * business unit's plant. setWorkOrder hands the button a work order, first rereading the full one
 * from the server when it has no number. getButtonsToolBarSpecial must have run before populate or
 * setWorkOrder, since both use the button it creates.
 */
package obvatia.forms.garment;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.garment.PurchaseOrderLine;
import obvatia.bl.garment.WorkOrder;
import obvatia.bl.garment.WorkOrderLine;
import obvatia.models.garment.PurchaseWorkOrderLinesTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.button.JABSButton;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The work order lines a purchase order line was ordered for; the work order of the selected line
 * can be printed.
 */
public class PurchaseWorkOrderLinesTable extends JABSTablePanel {

	private static final long serialVersionUID = 1L;
	private JABSPrintWOButton btnPrintWO;
	private transient PurchaseOrderLine purchaseOrderLine;

	public PurchaseWorkOrderLinesTable(DTODialogInfo dialogInfo, JPurchaseOrderLine parent) {
		super(dialogInfo, false, PRINT);
		setParentPresentationObject(parent);
		setTitle(ABSResourceBundle.getBundle("PurchaseOrder_Res").getString("titleWorkOrders"));
	}

	@Override
	protected IABSTableModel initTableModel() {
		return new PurchaseWorkOrderLinesTableModel();
	}

	@Override
	protected ArrayList getButtonsToolBarSpecial() {
		ArrayList<JABSButton> buttons = new ArrayList<>();
		btnPrintWO = new JABSPrintWOButton(getDialogInfo(), true);
		buttons.add(btnPrintWO);
		return buttons;
	}

	/** Shows the work order lines of a purchase order line. */
	public void populate(PurchaseOrderLine line) {
		this.purchaseOrderLine = line;
		// Reset so that a work order chosen for the previous line is not printed for the new one.
		btnPrintWO.setWorkOrder(null);
		populate();
	}

	@Override
	public Collection getCollection(SelectionCriteria sc) throws Exception {
		// No line, or an ID of 0 or below, yields an empty list without a server call.
		if (purchaseOrderLine == null || purchaseOrderLine.getID() <= 0) {
			return new ArrayList<>();
		}
		SelectionCriteria criteria = new SelectionCriteria();
		criteria.addCondition("purchaseOrderLine_id", SelectionCriteria.EQUAL, purchaseOrderLine.getID(), SelectionCriteria.AND);
		// With no plant on the current business unit, -1 is passed as the plant ID.
		long plantID = ABSSettings.getCurrentBusinessUnit().getPlant() == null ? -1L : ABSSettings.getCurrentBusinessUnit().getPlant().getID();
		List<WorkOrderLine> lines = ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).getPurchaseWorkOrderLines(plantID, true, true, 0, criteria);
		return lines == null ? new ArrayList<>() : lines;
	}

	/** The work order of the selected line: it can be printed. */
	public void setWorkOrder(WorkOrder workOrder) {
		// A saved work order (ID above 0) without a number (0 or below) is reread by ID; if that
		// fails, the error is handled and the object as given still goes to the button.
		if (workOrder != null && workOrder.getID() > 0 && workOrder.getWorkOrderNumber() <= 0) {
			try {
				workOrder = (WorkOrder) ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).getWorkOrder(workOrder.getID());
			} catch (Exception ex) {
				ExceptionHandler.handle(ex);
			}
		}
		btnPrintWO.setWorkOrder(workOrder);
	}
}
