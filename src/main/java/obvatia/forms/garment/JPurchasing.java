/*
 * Adds an order-number search field above the inherited purchase order form. Choosing an order
 * there loads it from the server and makes it the current object, and showing a stored order puts
 * it back in the field.
 */
package obvatia.forms.garment;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.garment.PurchaseOrderHeader;
import obvatia.proxy.ProxyAppServer;
import obvatia.util.ExceptionHandler;

/**
 * Purchasing screen: a purchase order found by its number (or chosen on another screen) is shown
 * and edited in the purchase order form; printing it from here prints its work orders without
 * asking on LTS databases (see PrintPurchaseOrders).
 */
public class JPurchasing extends JPurchaseOrder {

	private static final long serialVersionUID = 1L;
	private JReceiveItemsPO.PurchaseOrderSearchField srfPurchaseOrder;

	public JPurchasing(DTODialogInfo dialogInfo) {
		super(dialogInfo);
	}

	@Override
	protected void jbInit() {
		super.jbInit();
		srfPurchaseOrder = new JReceiveItemsPO.PurchaseOrderSearchField(getDialogInfo());
		srfPurchaseOrder.addActionListener(e -> purchaseOrderSelected());
		javax.swing.JPanel keyPanel = new javax.swing.JPanel(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));
		keyPanel.add(new javax.swing.JLabel(obvatia.util.ABSResourceBundle.getBundle("PurchaseOrder_Res").getString("lblOrderNumber_Text1")));
		keyPanel.add(srfPurchaseOrder);
		// Takes the header panel that super.jbInit placed at NORTH and nests it below the key
		// panel, since NORTH holds a single component. The cast needs super.jbInit to have set a
		// BorderLayout.
		java.awt.Component header = ((java.awt.BorderLayout) getLayout()).getLayoutComponent(java.awt.BorderLayout.NORTH);
		javax.swing.JPanel north = new javax.swing.JPanel(new java.awt.BorderLayout());
		north.add(keyPanel, java.awt.BorderLayout.NORTH);
		if (header != null) {
			remove(header);
			north.add(header, java.awt.BorderLayout.CENTER);
		}
		add(north, java.awt.BorderLayout.NORTH);
	}

	private void purchaseOrderSelected() {
		// The order is reloaded by ID instead of using the search result; an empty choice does
		// nothing.
		PurchaseOrderHeader chosen = (PurchaseOrderHeader) srfPurchaseOrder.getPersistentObject();
		if (chosen == null) {
			return;
		}
		try {
			setCurrentObject(ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).genericLoad(chosen.getID(), PurchaseOrderHeader.class));
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
	}

	@Override
	protected void mapObjectToScreen(PersistentObject po) {
		super.mapObjectToScreen(po);
		// A new order (ID 0 or below) clears the search field.
		srfPurchaseOrder.setPersistentObject(po.getID() > 0 ? po : null);
	}
}
