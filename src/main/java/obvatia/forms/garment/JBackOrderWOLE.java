/*
 * Shows one work order line emblem with its work order, customer and quantities, together with the
 * stock reserved for it, and lets the user put those reservations in back order. The constructor
 * takes the emblem from the parent form. jbInit builds the read-only fields and an allocations
 * table that loads by the emblem's ID. mapObjectToScreen fills the fields, asks the server for the
 * back-order quantity and reloads the table, which then decides whether saving is enabled.
 * validateObject accepts only a stored emblem that has allocations, and only once the user
 * confirms. store then sends the emblem to the server, marks the parent form changed and
 * redisplays.
 */
package obvatia.forms.garment;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.garment.WorkOrder;
import obvatia.bl.garment.WorkOrderLineEmblem;
import obvatia.models.garment.BackOrderAllocationWOLETableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.JLabel;
import javax.swing.JOptionPane;

/**
 * Back order of an emblem of a work order line: the emblem, the quantity in back order and the
 * stock reserved for it (allocations). Saving puts the emblem's reservations in back order, so
 * the emblems are ordered again instead of taken from the reserved stock.
 */
public class JBackOrderWOLE extends JABSPresentationObject {

	private static final long serialVersionUID = 1L;
	private transient ABSResourceBundle res;
	private final transient JWorkOrderLineEmblem parentForm;
	private final transient WorkOrder workOrder;
	private JABSRedisplayField txtWorkOrder;
	private JABSRedisplayField txtCustomer;
	private JABSRedisplayField txtEmblem;
	private JABSRedisplayField txtQtyRequested;
	private JABSRedisplayField txtQtyBackOrder;
	private JABSTablePanel allocationsTable;

	public JBackOrderWOLE(DTODialogInfo dialogInfo, JWorkOrderLineEmblem parentForm, WorkOrder workOrder) {
		super(dialogInfo);
		this.parentForm = parentForm;
		this.workOrder = workOrder;
		// With no parent form, or no current object in it, a new emblem is used so the current
		// object is never null.
		WorkOrderLineEmblem emblem = parentForm == null ? null : (WorkOrderLineEmblem) parentForm.getCurrentObject();
		setCurrentObject(emblem != null ? emblem : new WorkOrderLineEmblem());
	}

	@Override
	protected void jbInit() {
		res = ABSResourceBundle.getBundle("WorkOrder_Res");
		txtWorkOrder = new JABSRedisplayField();
		txtCustomer = new JABSRedisplayField();
		txtEmblem = new JABSRedisplayField();
		txtQtyRequested = new JABSRedisplayField();
		txtQtyBackOrder = new JABSRedisplayField();
		allocationsTable = new JABSTablePanel(getDialogInfo(), false, 0) {
			private static final long serialVersionUID = 1L;

			@Override
			protected IABSTableModel initTableModel() {
				return new BackOrderAllocationWOLETableModel();
			}

			@Override
			public Collection getCollection(SelectionCriteria sc) throws Exception {
				// The emblem is read each time the table populates, so the table follows the
				// form's current object. An emblem with an ID of 0 or less gives an empty list
				// without a server call.
				PersistentObject emblem = JBackOrderWOLE.this.getCurrentObject();
				if (emblem == null || emblem.getID() <= 0) {
					return new ArrayList<>();
				}
				SelectionCriteria criteria = new SelectionCriteria();
				criteria.addCondition("workOrderLineEmblem_id", SelectionCriteria.EQUAL, emblem.getID(), SelectionCriteria.AND);
				return ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).getBOAllocationWOLECollection(criteria);
			}
		};
		allocationsTable.setTitle(res.getString("titleAllocations"));
		ABSGridBagPanel panel = new ABSGridBagPanel(getDialogInfo());
		panel.addComponent(new JLabel(res.getString("lblWorkOrderNumber")), 1, 1);
		panel.addComponent(txtWorkOrder, 1, 2);
		panel.addComponent(new JLabel(res.getString("lblCustomer_Text")), 2, 1);
		panel.addComponent(txtCustomer, 2, 2);
		panel.addComponent(new JLabel(res.getString("lblProduct")), 3, 1);
		panel.addComponent(txtEmblem, 3, 2);
		panel.addComponent(new JLabel(res.getString("lblQtyRequested_Text")), 4, 1);
		panel.addComponent(txtQtyRequested, 4, 2);
		panel.addComponent(new JLabel(res.getString("lblQtyBackOrder_Text")), 5, 1);
		panel.addComponent(txtQtyBackOrder, 5, 2);
		setLayout(new BorderLayout());
		add(panel, BorderLayout.NORTH);
		add(allocationsTable, BorderLayout.CENTER);
	}

	@Override
	protected void mapObjectToScreen(PersistentObject po) {
		WorkOrderLineEmblem emblem = (WorkOrderLineEmblem) po;
		if (workOrder != null) {
			txtWorkOrder.setText(String.valueOf(workOrder.getWorkOrderNumber()));
			// Two-part text, the customer number and the customer name; both are empty when the
			// order has no customer.
			txtCustomer.setText(workOrder.getCustomer() == null ? "" : String.valueOf(workOrder.getCustomer().getNumber()),
					workOrder.getCustomer() == null ? "" : workOrder.getCustomer().getName());
		}
		// The product code and the size code, each empty when missing.
		txtEmblem.setText(emblem.getProduct() == null ? "" : emblem.getProduct().getCode(),
				emblem.getSizeDefinition() == null ? "" : emblem.getSizeDefinition().getCode());
		txtQtyRequested.setText(String.valueOf(emblem.getQtyRequested()));
		// Stays 0 for an emblem with no positive ID, or when the server call fails. The failure is
		// handled and the rest of the screen is still filled.
		long backOrder = 0;
		if (emblem.getID() > 0) {
			try {
				backOrder = ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).getBackOrderQtyForWOLE(emblem.getID());
			} catch (Exception ex) {
				ExceptionHandler.handle(ex);
			}
		}
		txtQtyBackOrder.setText(String.valueOf(backOrder));
		// The table must be reloaded before its row count is read below, so the save buttons
		// follow the current allocations.
		allocationsTable.populate();
		if (getParentDataEntryForm() != null) {
			// Save and exit are enabled only at access level 0 and when at least one allocation is
			// listed.
			getParentDataEntryForm().enableSaveExitButtons(getAccessLevel() == 0 && allocationsTable.getTableModel().getRowCount() > 0);
		}
	}

	/** An emblem can be put in back order when stock is reserved for it and the user confirms. */
	@Override
	public boolean validateObject() {
		// Uses the row count from the last populate in mapObjectToScreen.
		if (getCurrentObject() == null || getCurrentObject().getID() <= 0 || allocationsTable.getTableModel().getRowCount() == 0) {
			JOptionPane.showMessageDialog(this, res.getString("msgNoReservationsForBackOrder"), res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
			return false;
		}
		// Answering No, or closing the dialog, returns false, so nothing is stored.
		return JOptionPane.showConfirmDialog(this, res.getString("msgConfirmBackOrder"), res.getString("titleBackOrderWOLE"),
				JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION;
	}

	/** Puts the reservations of the emblem in back order. */
	@Override
	public void store() throws Exception {
		// A server exception propagates out of store, so the parent is not marked changed and the
		// screen is not redisplayed.
		ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).putWOLEmblemReservationsInBackOrder((WorkOrderLineEmblem) getCurrentObject());
		if (parentForm != null) {
			parentForm.setSomethingChanged(true);
		}
		// Redisplaying reloads the back-order quantity and the allocations, which also
		// re-evaluates the save and exit buttons.
		mapObjectToScreen(getCurrentObject());
	}
}
