package obvatia.forms.garment;

import obvatia.bl.customer.Customer;
import obvatia.bl.garment.Wearer;
import obvatia.bl.garment.WearerEmployment;
import obvatia.bl.garment.WearerInventory;
import obvatia.models.garment.WearerInventoryTableModel;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSPresentationObjectGeneric;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.button.JABSButton;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSStyleProperties;
import obvatia.util.SelectionCriteria;

import java.awt.Color;
import java.sql.Date;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
 * The garments (wearer inventories) of a wearer employment: each line opens in the wearer
 * inventory form. The generate button makes the work orders that deliver the missing garments
 * of the selected lines.
 */
public class WearerInventoryTable extends JABSTablePanel {

	private static final long serialVersionUID = 1L;
	private JABSButton btnGenerateWorkOrders;

	public WearerInventoryTable(JABSPresentationObject parent) {
		super(parent.getDialogInfo(), false, ADD | MODIFY | DELETE | DUPLICATE);
		setParentPresentationObject(parent);
		setTitle(ABSResourceBundle.getBundle("Wearer_Res").getString("lblInventory_Text"));
		setDelFromDatabase(false);
		table.getSelectionModel().addListSelectionListener(e -> {
			// The button is recomputed only once the selection has settled, not for every step of
			// a drag.
			if (!e.getValueIsAdjusting()) {
				refreshButtonGenerateWorkOrders();
			}
		});
	}

	@Override
	protected IABSTableModel initTableModel() {
		return new WearerInventoryTableModel();
	}

	@Override
	protected ArrayList getButtonsToolBarSpecial() {
		ArrayList<JABSButton> buttons = new ArrayList<>();
		btnGenerateWorkOrders = new JABSButton(true);
		btnGenerateWorkOrders.setText(ABSResourceBundle.getBundle("Wearer_Res").getString("btnGenerateWorkOrders"));
		btnGenerateWorkOrders.setABSText();
		btnGenerateWorkOrders.addActionListener(e -> actionGenerateWorkOrders());
		// The button starts disabled; refreshButtonGenerateWorkOrders enables it.
		btnGenerateWorkOrders.setEnabled(false);
		buttons.add(btnGenerateWorkOrders);
		return buttons;
	}

	@Override
	public Collection getCollection(SelectionCriteria sc) throws Exception {
		// The lines come from the parent employment object, not from the server. There is an empty
		// list when the parent is not an employment or has no inventories.
		if (getParentObject() instanceof WearerEmployment we && we.getWearerInventories() != null) {
			return we.getWearerInventories();
		}
		return new ArrayList<>();
	}

	@Override
	protected DataEntryFormIC createDataEntryDialog() throws Exception {
		JDataEntryDialog<WearerInventory> dialog = new JDataEntryDialog<>(getDialogInfo(), getAccessLevel(), tableModel, true) {
			private static final long serialVersionUID = 1L;

			@Override
			protected JABSPresentationObjectGeneric createPresentationObject() {
				return new JWearerInventory(getDialogInfo());
			}

			/** The form takes its customer and wearer employment from the wearer employment whose inventory this is. */
			@Override
			public synchronized boolean actionOpen(int mode, JABSTablePanel tablePanel, JABSPresentationObjectGeneric parentPresentationObject) {
				// The customer and employment are set before the form opens, so it shows them from
				// the start.
				if (WearerInventoryTable.this.getParentObject() instanceof WearerEmployment we) {
					((JWearerInventory) getPresentationObject()).setRedisplayFields(we.getWearer() == null ? null : we.getWearer().getCustomer(), we);
				}
				return super.actionOpen(mode, tablePanel, parentPresentationObject);
			}
		};
		dialog.setTitleForm(ABSResourceBundle.getBundle("Wearer_Res").getString("lblInventory_Text"));
		dialog.setSize(900, 750);
		return dialog;
	}

	@Override
	public void deleteRecord(long id) throws Exception {
		obvatia.proxy.ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).deleteWearerInventory(id);
	}

	@Override
	protected void actionsAfterDelete() {
		super.actionsAfterDelete();
		refreshButtonGenerateWorkOrders();
	}

	/** The selected lines of the wearer. */
	private List<WearerInventory> getSelectedInventories() {
		List<WearerInventory> list = new ArrayList<>();
		for (int row : table.getSelectedRows()) {
			// View rows are converted to model rows, so sorting still picks the right object.
			Object o = tableModel.getObjectAt(table.convertViewRowToModelRow(row));
			if (o instanceof WearerInventory wi) {
				list.add(wi);
			}
		}
		return list;
	}

	/**
	 * Work orders may be generated for selected saved lines that miss garments (fewer in
	 * circulation than the maximum), when the wearer may be changed.
	 */
	public void refreshButtonGenerateWorkOrders() {
		// The button exists only after the toolbar was built; until then there is nothing to
		// update.
		if (btnGenerateWorkOrders == null) {
			return;
		}
		boolean missing = false;
		for (WearerInventory wi : getSelectedInventories()) {
			// One saved selected line with fewer in circulation than the maximum is enough.
			// Circulation 3 with maximum 5 enables the button; unsaved lines (ID ≤ 0) never count.
			missing |= wi.getID() > 0 && wi.getCircInventory() < wi.getMaxInventory();
		}
		JABSPresentationObjectGeneric<?> parent = getParentPresentationObjectGeneric();
		// The button stays disabled without full access or while the parent form is in mode 3.
		btnGenerateWorkOrders.setEnabled(missing && hasFullAccess() && (parent == null || parent.getMode() != 3));
	}

	/** Asks how the work orders of the selected lines are made and makes them. */
	private void actionGenerateWorkOrders() {
		List<WearerInventory> inventories = getSelectedInventories();
		// Nothing happens without a selection or when the parent is not a wearer employment.
		if (inventories.isEmpty() || !(getParentObject() instanceof WearerEmployment we)) {
			return;
		}
		Wearer wearer = we.getWearer();
		Customer customer = wearer == null ? null : wearer.getCustomer();
		JFrame frame = (JFrame) SwingUtilities.getAncestorOfClass(JFrame.class, this);
		GenerateWorkOrderForm dialog = new GenerateWorkOrderForm(getDialogInfo(), frame, wearer, we, false, false, false, false, false, customer,
				inventories, false, false, null, true, false, true, true);
		// The dialog is modal, so setVisible blocks, and the grid is repopulated only after the
		// dialog closes.
		dialog.setModal(true);
		dialog.setVisible(true);
		if (getParentPresentationObject() instanceof JWearer jWearer) {
			jWearer.repopulateWearerInventoryGrid();
		}
	}

	/**
	 * Colour of a garment in temporary rent stop: orange while the stop runs today, yellow when it
	 * is still to come; null when there is no stop now or later.
	 */
	public static Color getTemporaryRentStopColor(java.util.Date startDate, java.util.Date endDate) {
		if (startDate == null) {
			return null;
		}
		Date today = new Date(System.currentTimeMillis());
		// This compares with the current instant, so a start later today is yellow and a start at
		// today's midnight counts as running.
		if (startDate.after(today)) {
			return ABSStyleProperties.NEW_YELLOW_COLOR;
		}
		// The end is compared with today's midnight, so a stop ending today is still orange. One
		// that ended yesterday gives null.
		if (endDate == null || !endDate.before(Date.valueOf(today.toLocalDate()))) {
			return ABSStyleProperties.NEW_CARROT_COLOR;
		}
		return null;
	}
}
