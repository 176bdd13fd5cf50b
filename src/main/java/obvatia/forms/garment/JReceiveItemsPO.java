/*
 * Shows one purchase order's header read-only, with its lines for receipt. The order is chosen
 * through a number search field, reloaded by ID from the server and made current.
 * mapObjectToScreen stores it in po, fills the supplier, status and stock room displays and
 * repopulates the lines grid. The grid is given this form and can read the order through
 * getPurchaseOrder. JPurchasing reuses the search field class.
 */
package obvatia.forms.garment;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.garment.PurchaseOrderHeader;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSExclusiveSearchField;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSRedisplayField;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.BorderLayout;

import javax.swing.JLabel;

/**
 * Receipt of the items of a purchase order: the purchase order is found by its number and its
 * lines are received into stock one by one (PurchaseOrderLinesForReceiveTable).
 */
public class JReceiveItemsPO extends JABSPresentationObject {

	private static final long serialVersionUID = 1L;
	/** The purchase order whose items are received. */
	PurchaseOrderHeader po;
	private transient ABSResourceBundle res;
	private PurchaseOrderSearchField srfPurchaseOrder;
	private JABSRedisplayField txtSupplier;
	private JABSRedisplayField txtStatus;
	private JABSRedisplayField txtStockRoom;
	private PurchaseOrderLinesForReceiveTable linesTable;

	public JReceiveItemsPO(DTODialogInfo dialogInfo) {
		super(dialogInfo);
	}

	/** Search field of the purchase orders, by number. */
	public static class PurchaseOrderSearchField extends JABSExclusiveSearchField<PurchaseOrderHeader> {

		private static final long serialVersionUID = 1L;

		public PurchaseOrderSearchField(DTODialogInfo dialogInfo) {
			super(dialogInfo);
			ABSResourceBundle res = ABSResourceBundle.getBundle("PurchaseOrder_Res");
			setTitle(res.getString("lblOrderNumber_Text1"));
			setFaddingLabelText(getTitle());
		}

		@Override
		protected SelectionCriteria getSelectionCriteriaForPO(String code) {
			// Starts from the field's own filter criteria and adds the order number, parsed from
			// the code with Long.valueOf, as an equality condition.
			SelectionCriteria sc = createSelectionCriteriaFromFilters();
			sc.addCondition("purchaseOrderNumber", SelectionCriteria.EQUAL, Long.valueOf(code), SelectionCriteria.AND);
			return sc;
		}

		@Override
		protected boolean validateCode(String code) {
			// Accepts only a non-empty run of digits: "1204" passes, while "12-4" and "" do not.
			return !code.isEmpty() && code.chars().allMatch(Character::isDigit);
		}

		@Override
		protected String getSearchCode(PurchaseOrderHeader poh) {
			return String.valueOf(poh.getPurchaseOrderNumber());
		}

		@Override
		public void setPersistentObject(PersistentObject object) {
			this.po = object;
			PurchaseOrderHeader poh = (PurchaseOrderHeader) object;
			// A null object clears both code and description; an order without a supplier shows
			// its number with no description.
			setDisplayedCode(poh == null ? null : String.valueOf(poh.getPurchaseOrderNumber()));
			setDisplayedDescription(poh == null || poh.getSupplier() == null ? null : poh.getSupplier().getName());
			((ABSSearchControlEditor) editor).setItemFocusLost();
		}

		@Override
		public String getPropertyNameForListIndex(int selectionCriteriaRow) {
			// Every criteria row maps to the order number property.
			return "purchaseOrderNumber";
		}
	}

	@Override
	protected void jbInit() {
		res = ABSResourceBundle.getBundle("PurchaseOrder_Res");
		srfPurchaseOrder = new PurchaseOrderSearchField(getDialogInfo());
		srfPurchaseOrder.addActionListener(e -> purchaseOrderSelected());
		txtSupplier = new JABSRedisplayField();
		txtStatus = new JABSRedisplayField();
		txtStockRoom = new JABSRedisplayField();
		// The grid receives this form both in its constructor and as its parent presentation
		// object.
		linesTable = new PurchaseOrderLinesForReceiveTable(getDialogInfo(), this);
		linesTable.setParentPresentationObject(this);
		ABSGridBagPanel header = new ABSGridBagPanel(getDialogInfo());
		header.addComponent(new JLabel(res.getString("lblOrderNumber_Text1")), 1, 1);
		header.addComponent(srfPurchaseOrder, 1, 2);
		header.addComponent(new JLabel(res.getString("lblOrderStatus")), 1, 3);
		header.addComponent(txtStatus, 1, 4);
		header.addComponent(new JLabel(res.getString("lblSupplier_Text1")), 2, 1);
		header.addComponent(txtSupplier, 2, 2);
		header.addComponent(new JLabel(res.getString("lblOrderingStockroom")), 2, 3);
		header.addComponent(txtStockRoom, 2, 4);
		setLayout(new BorderLayout());
		add(header, BorderLayout.NORTH);
		add(linesTable, BorderLayout.CENTER);
	}

	private void purchaseOrderSelected() {
		PurchaseOrderHeader chosen = (PurchaseOrderHeader) srfPurchaseOrder.getPersistentObject();
		if (chosen == null) {
			return;
		}
		try {
			// The order is reloaded by ID instead of using the search result; a failing load is
			// reported and setCurrentObject is not reached.
			setCurrentObject(ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).genericLoad(chosen.getID(), PurchaseOrderHeader.class));
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
	}

	@Override
	protected void mapObjectToScreen(PersistentObject object) {
		// po is assigned before the grid is populated, so getPurchaseOrder already returns this
		// order while the lines load; populate gets no criteria.
		po = (PurchaseOrderHeader) object;
		// Each display shows a code and a description, both blank when that part of the order is
		// missing.
		txtSupplier.setText(po.getSupplier() == null ? "" : String.valueOf(po.getSupplier().getSupplierNumber()),
				po.getSupplier() == null ? "" : po.getSupplier().getName());
		txtStatus.setText(po.getStatus() == null ? "" : po.getStatus().getCode(), po.getStatus() == null ? "" : po.getStatus().getDescription());
		txtStockRoom.setText(po.getStockRoom() == null ? "" : po.getStockRoom().getCode(), po.getStockRoom() == null ? "" : po.getStockRoom().getName());
		linesTable.populate((SelectionCriteria) null);
	}

	/** The purchase order whose items are received. */
	public PurchaseOrderHeader getPurchaseOrder() {
		return po;
	}
}
