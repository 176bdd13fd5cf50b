/*
 * Edits one purchase order header and shows its lines in an embedded lines grid. jbInit builds the
 * fields and wires two listeners: the stock room combo reloads the supplier combo, and the
 * confirmation check box fills in the confirmation date. mapObjectToScreen fills the fields,
 * decides what may still be edited and loads the stored lines from the server. mapScreenToObject
 * copies the fields back and defaults the business unit and currency. validateObject needs a stock
 * room and a supplier; store updates the header and, when a confirmation is ticked with a date,
 * asks the server to confirm the order.
 */
package obvatia.forms.garment;

import obvatia.bl.ABSModules;
import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.garment.PurchaseOrderHeader;
import obvatia.bl.garment.StockRoom;
import obvatia.bl.product.Supplier;
import obvatia.forms.product.SupplierComboBox;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSRBBtnGroup;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSCheckBox;
import obvatia.swing.JABSDateField;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSRealTextField;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JABSTextField;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.BorderLayout;
import java.sql.Date;

import javax.swing.JLabel;
import javax.swing.JOptionPane;

/**
 * Purchase order: the header (supplier, ordering stock room, dates, status, where it ships to
 * and which company is billed, remarks) and the ordered lines. With advanced purchasing the
 * confirmation of the supplier is registered as complete or not.
 */
public class JPurchaseOrder extends JABSPresentationObject {

	private static final long serialVersionUID = 1L;

	/** Which company the supplier bills: 0 the company of the stock room, 1 the legal entity of the order. */
	public static class BillToRBtnGroup extends ABSRBBtnGroupModel {

		public BillToRBtnGroup() {
			ABSResourceBundle res = ABSResourceBundle.getBundle("PurchaseOrder_Res");
			configureABSRBBtnGroup(false, res.getString("rbBillToStockroomCompany"), res.getString("rbBillToLegalEntity"));
		}
	}

	private transient ABSResourceBundle res;
	private JABSRedisplayField txtOrderNumber;
	private SupplierComboBox cmbSupplier;
	private JABSRedisplayField txtStatus;
	private StockRoomComboBox cmbStockRoom;
	private JABSDateField dfOrderDate;
	private JABSDateField dfRequestedDate;
	private JABSDateField dfConfirmDate;
	private JABSRealTextField txtOrderAmount;
	private ABSRBBtnGroup rbShipTo;
	private ABSRBBtnGroup rbBillTo;
	private JABSTextField txtRemark;
	private JABSTextField txtInternalRemark;
	/** Whether the supplier confirmed the whole order (advanced purchasing). */
	JABSCheckBox cbCompleteConfirmation;
	private PurchaseOrderLinesTable linesTable;
	/**
	 * Read once in jbInit from the app server's module list; the check box visibility,
	 * mapScreenToObject and store all branch on it.
	 */
	private boolean hasAdvancedPurchasing;

	public JPurchaseOrder(DTODialogInfo dialogInfo) {
		super(dialogInfo);
		// A new empty header is current until an existing order is loaded, so the form starts as a
		// blank new order.
		setCurrentObject(new PurchaseOrderHeader());
	}

	@Override
	protected void jbInit() {
		res = ABSResourceBundle.getBundle("PurchaseOrder_Res");
		hasAdvancedPurchasing = ProxyAppServer.getInstance().hasModule(ABSModules.ADVANCEDPURCHASING);
		txtOrderNumber = new JABSRedisplayField();
		txtStatus = new JABSRedisplayField();
		cmbStockRoom = StockRoomComboBox.createComboBox(getDialogInfo());
		cmbStockRoom.refreshCurrentBU();
		// the suppliers that the ordering stock room buys from
		cmbSupplier = SupplierComboBox.createComboBox(getDialogInfo());
		// Reloads the suppliers when the stock room fires an action, but only while the combo is
		// enabled; for a stored order the combo is disabled and mapObjectToScreen refreshes the
		// suppliers itself. No selection passes 0 as the stock room ID.
		cmbStockRoom.addActionListener(e -> {
			if (cmbStockRoom.isEnabled()) {
				cmbSupplier.refreshForStockRoom(cmbStockRoom.getSelectedItem() == null ? 0 : ((StockRoom) cmbStockRoom.getSelectedItem()).getID());
			}
		});
		dfOrderDate = new JABSDateField();
		dfRequestedDate = new JABSDateField();
		dfConfirmDate = new JABSDateField();
		// setNotNull(false) is applied only to the confirmation date and the two remarks, so these
		// may be left empty.
		dfConfirmDate.setNotNull(false);
		// Read-only amount; its two fraction digits are replaced by the currency's decimals in
		// mapObjectToScreen when the order has a currency.
		txtOrderAmount = new JABSRealTextField(12, 2);
		txtOrderAmount.setEditable(false);
		rbShipTo = new ShipToRBGroupModel().createABSRBBtnGroup();
		rbBillTo = new BillToRBtnGroup().createABSRBBtnGroup();
		txtRemark = new JABSTextField(100);
		txtRemark.setNotNull(false);
		txtInternalRemark = new JABSTextField(100);
		txtInternalRemark.setNotNull(false);
		cbCompleteConfirmation = new JABSCheckBox(res.getString("cbCompleteConfirmation"));
		// The check box exists in every case but is shown only with advanced purchasing;
		// mapObjectToScreen still ticks it whenever the order has a confirmation date.
		cbCompleteConfirmation.setVisible(hasAdvancedPurchasing);
		// Ticking the box with an empty confirmation date fills in today; an existing date is
		// kept, and unticking leaves the date as it is.
		cbCompleteConfirmation.addActionListener(e -> {
			if (cbCompleteConfirmation.isSelected() && dfConfirmDate.getSQLDate() == null) {
				dfConfirmDate.setDate(new Date(System.currentTimeMillis()));
			}
		});
		// The lines grid gets this form as its owner; its parent object and mode are set per order
		// in mapObjectToScreen.
		linesTable = new PurchaseOrderLinesTable(getDialogInfo(), this);

		// Rows 1 to 9 and columns 1 to 4; wide fields start in column 2 and span three columns.
		// The header panel goes to NORTH and the lines grid to CENTER, and JPurchasing takes this
		// header as the NORTH component.
		ABSGridBagPanel panel = new ABSGridBagPanel(getDialogInfo());
		panel.addComponent(new JLabel(res.getString("lblOrderNumber_Text1")), 1, 1);
		panel.addComponent(txtOrderNumber, 1, 2);
		panel.addComponent(new JLabel(res.getString("lblOrderStatus")), 1, 3);
		panel.addComponent(txtStatus, 1, 4);
		panel.addComponent(new JLabel(res.getString("lblSupplier_Text1")), 2, 1);
		panel.addComponent(cmbSupplier, 2, 2, 3, 1);
		panel.addComponent(new JLabel(res.getString("lblOrderingStockroom")), 3, 1);
		panel.addComponent(cmbStockRoom, 3, 2);
		panel.addComponent(new JLabel(res.getString("lblOrderAmount_Text")), 3, 3);
		panel.addComponent(txtOrderAmount, 3, 4);
		panel.addComponent(new JLabel(res.getString("lblOrderDate")), 4, 1);
		panel.addComponent(dfOrderDate, 4, 2);
		panel.addComponent(new JLabel(res.getString("lblRequestedDeliveryDate")), 4, 3);
		panel.addComponent(dfRequestedDate, 4, 4);
		panel.addComponent(new JLabel(res.getString("lblConfirmationDate")), 5, 1);
		panel.addComponent(dfConfirmDate, 5, 2);
		panel.addComponent(cbCompleteConfirmation, 5, 3, 2, 1);
		panel.addComponent(new JLabel(res.getString("colShipTo")), 6, 1);
		panel.addComponent(rbShipTo, 6, 2, 3, 1);
		panel.addComponent(new JLabel(res.getString("colBillToCompany")), 7, 1);
		panel.addComponent(rbBillTo, 7, 2, 3, 1);
		panel.addComponent(new JLabel(res.getString("titleRemark")), 8, 1);
		panel.addComponent(txtRemark, 8, 2, 3, 1);
		panel.addComponent(new JLabel(res.getString("lblInternalRemark")), 9, 1);
		panel.addComponent(txtInternalRemark, 9, 2, 3, 1);
		setLayout(new BorderLayout());
		add(panel, BorderLayout.NORTH);
		add(linesTable, BorderLayout.CENTER);
	}

	@Override
	protected void mapObjectToScreen(PersistentObject po) {
		PurchaseOrderHeader poh = (PurchaseOrderHeader) po;
		// An order number of 0 or below, not yet assigned, shows blank.
		txtOrderNumber.setText(poh.getPurchaseOrderNumber() > 0 ? String.valueOf(poh.getPurchaseOrderNumber()) : "");
		txtStatus.setText(poh.getStatus() == null ? "" : poh.getStatus().getCode(), poh.getStatus() == null ? "" : poh.getStatus().getDescription());
		cmbStockRoom.setSelectedItem(poh.getStockRoom());
		// Suppliers are refreshed here because the stock room listener does nothing while the
		// combo is disabled; this runs before the supplier is selected so the selection is made on
		// the refreshed list.
		cmbSupplier.refreshForStockRoom(poh.getStockRoom() == null ? 0 : poh.getStockRoom().getID());
		cmbSupplier.setSelectedItem(poh.getSupplier());
		dfOrderDate.setDate(poh.getOrderDate());
		dfRequestedDate.setDate(poh.getRequestedDate());
		dfConfirmDate.setDate(poh.getConfirmDate());
		if (poh.getCurrency() != null) {
			txtOrderAmount.setFractionDigits(poh.getCurrency().getDecimals());
		}
		txtOrderAmount.setValue(poh.getOrderAmount());
		rbShipTo.setSelectedValue(poh.getShipTo());
		rbBillTo.setSelectedValue(poh.getBillToCompany());
		txtRemark.setText(poh.getRemark());
		txtInternalRemark.setText(poh.getInternalRemark());
		cbCompleteConfirmation.setSelected(poh.getConfirmDate() != null);
		// Open means no status yet, or a status code other than "90" and "40"; && binds tighter
		// than ||, so a null status counts as open without its code being read. Example: code "40"
		// makes open false, and every field enabled below is disabled.
		boolean open = poh.getStatus() == null || !"90".equals(poh.getStatus().getCode()) && !"40".equals(poh.getStatus().getCode());
		// Editing also needs canEnable() to allow it.
		boolean editable = open && canEnable();
		// Stock room and supplier can be chosen only on an unsaved order (ID 0 or below); once
		// stored they stay fixed even while the order is open.
		cmbStockRoom.setEnabled(editable && poh.getID() <= 0);
		cmbSupplier.setEnabled(editable && poh.getID() <= 0);
		dfRequestedDate.setEnabled(editable);
		dfConfirmDate.setEnabled(editable);
		rbShipTo.setEnabled(editable);
		rbBillTo.setEnabled(editable);
		cbCompleteConfirmation.setEnabled(editable);
		// a new order has neither a status nor lines until it is stored
		linesTable.setParentObject(poh.getStatus() != null ? poh : null);
		// Mode 2 for a stored order and 3 for a new one, matching the parent object set just
		// above.
		linesTable.setMode(poh.getStatus() != null ? 2 : 3);
		if (poh.getStatus() != null) {
			// the lines of this order, as the lines grid loads them after a line is saved
			SelectionCriteria sc = new SelectionCriteria();
			// Filters the lines on the header's ID. If the server call fails, ExceptionHandler
			// reports it, populate is not reached, and the rest of the mapping has already run.
			sc.addCondition("purchaseOrderHeader", SelectionCriteria.EQUAL, Long.valueOf(poh.getID()), SelectionCriteria.AND);
			try {
				linesTable.populate(ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).getAllPurchaseOrderLines(sc));
			} catch (Exception ex) {
				ExceptionHandler.handle(ex);
			}
		} else {
			// Cleared so that lines of a previously shown order do not stay under a new one.
			linesTable.clearTable();
		}
	}

	@Override
	protected void mapScreenToObject(PersistentObject po) {
		PurchaseOrderHeader poh = (PurchaseOrderHeader) po;
		// Stock room and supplier are written back even when their combos are disabled, so a
		// stored order keeps the values shown.
		poh.setStockRoom((StockRoom) cmbStockRoom.getSelectedItem());
		poh.setSupplier((Supplier) cmbSupplier.getSelectedItem());
		// a new order is placed in the business unit that the user works in
		if (poh.getBusinessUnit() == null) {
			// Set only once; a stored order keeps its business unit.
			poh.setBusinessUnit(ABSSettings.getCurrentBusinessUnit());
		}
		// The currency defaults to the supplier's only while the order has none, so it is set on
		// the first save with a supplier and not replaced later.
		if (poh.getSupplier() != null && poh.getCurrency() == null) {
			poh.setCurrency(poh.getSupplier().getCurrency());
		}
		poh.setOrderDate(dfOrderDate.getSQLDate());
		poh.setRequestedDate(dfRequestedDate.getSQLDate());
		// Without advanced purchasing the confirmation date is always copied. With it, the date is
		// copied only when the box is ticked, so an unticked box keeps whatever date the header
		// already had.
		if (!hasAdvancedPurchasing || cbCompleteConfirmation.isSelected()) {
			poh.setConfirmDate(dfConfirmDate.getSQLDate());
		}
		poh.setShipTo(rbShipTo.getSelectedValue());
		poh.setBillToCompany(rbBillTo.getSelectedValue());
		poh.setRemark(txtRemark.getText());
		poh.setInternalRemark(txtInternalRemark.getText());
	}

	@Override
	protected boolean validateObject() {
		// Each failure shows the missing field's label as the message under the cannot-save title,
		// and checking stops at the first missing field.
		if (cmbStockRoom.getSelectedItem() == null) {
			JOptionPane.showMessageDialog(this, res.getString("lblOrderingStockroom"), res.getString("msgCannotSaveRecord"), JOptionPane.ERROR_MESSAGE);
			return false;
		}
		if (cmbSupplier.getSelectedItem() == null) {
			JOptionPane.showMessageDialog(this, res.getString("lblSupplier_Text1"), res.getString("msgCannotSaveRecord"), JOptionPane.ERROR_MESSAGE);
			return false;
		}
		return true;
	}

	@Override
	public PersistentObject load(long id) throws Exception {
		return ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).genericLoad(id, PurchaseOrderHeader.class);
	}

	@Override
	public void create() throws Exception {
		// The server assigns the ID; setting it on the current object makes later store and remove
		// calls address the new row.
		getCurrentObject().setID(ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).genericCreate(getCurrentObject()));
	}

	/** Stores the header; a confirmation registers the purchase order as confirmed. */
	@Override
	public void store() throws Exception {
		PurchaseOrderHeader poh = (PurchaseOrderHeader) getCurrentObject();
		// The header is updated before any confirmation call, and an error from the confirmation
		// is handled here without failing the update call.
		ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).genericUpdate(poh);
		// Both a date and a ticked box are needed. Without advanced purchasing the box is hidden,
		// but mapObjectToScreen ticks it for any order that has a confirmation date, so each store
		// of such an order calls confirmPurchaseOrder.
		if (poh.getConfirmDate() != null && cbCompleteConfirmation.isSelected()) {
			try {
				if (hasAdvancedPurchasing) {
					ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).confirmPurchaseOrderAdvancedPurchasing(poh, false);
				} else {
					ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).confirmPurchaseOrder(poh);
				}
			} catch (Exception ex) {
				ExceptionHandler.handle(ex);
			}
		}
	}

	@Override
	public void remove() throws Exception {
		// Deletes by the current ID through the server's own header-deletion call rather than
		// genericDelete.
		ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).deletePurchaseOrderHeaderAndCleanWOL(getCurrentObject().getID());
	}
}
