/*
 * Works on the one selected row of a per-product grid. It builds a table panel that loads that
 * product's stock from the stock room manager and shows the panel in a dialog titled with the
 * product code. The dialog is kept in a field, so a new one replaces the old one and actionDestroy
 * closes whatever is still open.
 */
package obvatia.forms.garment.wostatuscontrolcomponents;

import obvatia.bl.garment.DTOWorkOrdersPerProduct;
import obvatia.forms.JABSDialog;
import obvatia.models.garment.ProductsInStockTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

/**
 * Shows the stock of the product of the selected row in the stock rooms: the quantities per
 * size and grade on stock, reserved and available.
 */
public class WOSCProductsPerStockroomButton extends WOSCFunctionButton {

	private static final long serialVersionUID = 1L;
	private final transient ABSResourceBundle res = ABSResourceBundle.getBundle("WorkOrderStatusControl_Res");
	private JABSDialog dialog;

	public WOSCProductsPerStockroomButton(JABSTablePanel parentTablePanel) {
		super();
		this.parentTablePanel = parentTablePanel;
		configureButton();
	}

	@Override
	protected void configureButton() {
		AbstractAction show = new AbstractAction("productsPerStockroom") {
			private static final long serialVersionUID = 1L;

			@Override
			public void actionPerformed(ActionEvent e) {
				actionShowProductsPerStockroom();
			}
		};
		WorkOrderStatusControlUtils.configureButton(this, res.getString("btnProductsPerStockroom"), show, KeyEvent.VK_F4);
	}

	private void actionShowProductsPerStockroom() {
		// Only a single row is handled; with none or several rows selected, nothing happens.
		if (parentTablePanel.getTable().getSelectedRowCount() != 1) {
			return;
		}
		// The selected row is mapped from view order to model order first, so a sorted grid still
		// yields the object the user clicked.
		Object row = parentTablePanel.getTableModel().getObjectAt(parentTablePanel.getTable().convertViewRowToModelRow(parentTablePanel.getTable().getSelectedRow()));
		if (!(row instanceof DTOWorkOrdersPerProduct dto) || dto.getProduct() == null) {
			return;
		}
		// Held in a final local so the anonymous panel below can use it in its query.
		final long productID = dto.getProduct().getID();
		JABSTablePanel stockTable = new JABSTablePanel(parentTablePanel.getDialogInfo(), false, 0) {
			private static final long serialVersionUID = 1L;

			@Override
			protected IABSTableModel initTableModel() {
				return new ProductsInStockTableModel();
			}

			@Override
			public Collection getCollection(SelectionCriteria sc) throws Exception {
				// The criteria passed in are not used: the query always filters on this product
				// alone. A null answer becomes an empty list, so the model never receives null.
				SelectionCriteria criteria = new SelectionCriteria();
				criteria.addCondition("product_id", SelectionCriteria.EQUAL, productID, SelectionCriteria.AND);
				Collection result = ProxyAppServer.getInstance().getStockRoomMgr(getDialogInfo()).getProductsInStockForGrid(criteria);
				return result == null ? new ArrayList<>() : result;
			}
		};
		try {
			// Loading happens before any dialog is touched, so if it fails, the error is shown and
			// the earlier dialog stays open.
			stockTable.populate();
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
			return;
		}
		// Only one stock dialog exists per button; the previous one is closed before its
		// replacement is built.
		if (dialog != null) {
			dialog.dispose();
		}
		// If the panel has no Frame ancestor, the owner is null.
		Frame owner = (Frame) SwingUtilities.getAncestorOfClass(Frame.class, parentTablePanel);
		dialog = new JABSDialog(parentTablePanel.getDialogInfo(), owner, res.getString("titleProductsPerStockroom") + " " + dto.getProduct().getCode(), false);
		stockTable.setPreferredSize(new Dimension(800, 300));
		dialog.getContentPane().add(stockTable, BorderLayout.CENTER);
		dialog.pack();
		dialog.centerDialog();
		dialog.setVisible(true);
	}

	@Override
	public void actionDestroy() {
		if (dialog != null) {
			dialog.dispose();
			dialog = null;
		}
		super.actionDestroy();
	}
}
