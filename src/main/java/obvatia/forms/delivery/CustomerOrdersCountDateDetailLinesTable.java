/*
 * Shows the lines of one internet order in a read-only grid with column chooser and print.
 * populate(order) stores the order, and getCollection reads it to load the lines that belong to
 * that order.
 */
package obvatia.forms.delivery;

import obvatia.bl.delivery.InternetOrder;
import obvatia.bl.delivery.InternetOrderLine;
import obvatia.models.delivery.CustomerOrdersCountDateDetailLinesTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.SelectionCriteria;

import java.util.ArrayList;
import java.util.Collection;

/** The lines (products and quantities) of the internet order of a stock count order. */
public class CustomerOrdersCountDateDetailLinesTable extends JABSTablePanel {

	private static final long serialVersionUID = 1L;
	/**
	 * Null until populate(InternetOrder) is called; with no order, the grid shows no lines.
	 */
	private transient InternetOrder internetOrder;

	public CustomerOrdersCountDateDetailLinesTable(JABSPresentationObject parent) {
		super(parent.getDialogInfo(), false, SHOW_COLUMNS | PRINT);
		setParentPresentationObject(parent);
	}

	@Override
	protected IABSTableModel initTableModel() {
		return new CustomerOrdersCountDateDetailLinesTableModel();
	}

	/** Shows the lines of this order (none without an order). */
	public void populate(InternetOrder internetOrder) {
		// The order is stored before populate() runs, so the load that follows reads the new
		// order.
		this.internetOrder = internetOrder;
		populate();
	}

	@Override
	public Collection getCollection(SelectionCriteria sc) throws Exception {
		// Without an order, or with one whose id is 0 or less, the grid is left empty and the
		// server is not asked.
		if (internetOrder == null || internetOrder.getID() <= 0) {
			return new ArrayList<>();
		}
		// The condition is added to the given criteria with AND, so any filter already in them
		// still applies.
		sc.addCondition("internetOrder", SelectionCriteria.EQUAL, Long.valueOf(internetOrder.getID()), SelectionCriteria.AND);
		return ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).genericGetAll(sc, InternetOrderLine.class);
	}
}
