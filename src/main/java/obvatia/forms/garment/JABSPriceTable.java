package obvatia.forms.garment;

import obvatia.proxy.ProxyAppServer;
import obvatia.bl.PersistentObject;
import obvatia.bl.price.IPOPrice;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSDateField;
import obvatia.swing.JABSPresentationObjectGeneric;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.button.JABSButton;
import obvatia.swing.table.ABSEditableTableModel;
import obvatia.swing.table.DateCellEditor;
import obvatia.swing.table.IABSTableModel;
import obvatia.swing.table.RealCellEditor;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.FlowLayout;
import java.sql.Date;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.text.JTextComponent;

import obvatia.util.SelectionCriteria;

/**
 * Table of the prices of a price field (JABSPriceField): each row is a price valid from its start
 * date, edited in place. Save gives the edited prices back to the field; cancel drops the edits.
 * Prices of the past are kept in the field but not shown.
 */
public class JABSPriceTable extends JABSTablePanel {

	private static final long serialVersionUID = 1L;

	/** Columns of the table. */
	public static final int COL_START_DATE = 0;
	public static final int COL_PRICE = 1;

	/** The field that the prices belong to. */
	protected JABSPriceField priceField;
	/** Mode of the presentation object that shows the field (1 add, 2 modify, 3 view...). */
	protected int parentMode;
	/** The data entry form of the object that owns the prices. */
	protected transient DataEntryFormIC parentDataEntryForm;

	private transient ABSResourceBundle res;
	private boolean linkActionToButtonDelete = true;
	private transient List<IPOPrice> deletedPrices;
	private JABSButton btnSave;
	private JABSButton btnCancel;

	public JABSPriceTable(DataEntryFormIC parentDataEntryForm, JABSPriceField priceField) {
		super(priceField.getDialogInfo(), false, ADD | DELETE, true, false);
		this.parentDataEntryForm = parentDataEntryForm;
		this.priceField = priceField;
		this.deletedPrices = new ArrayList<>();
		setDelFromDatabase(false);
		JABSPresentationObjectGeneric<?> parentPO = priceField.getParentPresentationObject();
		if (parentPO != null) {
			setParentPresentationObject(parentPO);
			parentMode = parentPO.getMode();
		} else {
			// Without a parent presentation object the table acts as in modify mode, so Save stays
			// enabled.
			parentMode = 2;
		}
		setTitle(priceField.getTitle());
		configureEditors();
		// loadPrices enables btnSave, which createFooterPanel creates, so the footer must exist by
		// now.
		loadPrices();
	}

	/** Model of the rows: the start date and the value of each price. */
	public static class PriceTableModel extends ABSEditableTableModel {

		private static final long serialVersionUID = 1L;

		public PriceTableModel() {
			ABSResourceBundle res = ABSResourceBundle.getBundle("JABSPriceField_Res");
			addColumn("START_DATE", res.getString("colStartDate"), Date.class, true, true);
			addColumn("PRICE", res.getString("colPrice"), Double.class, true, true);
		}

		@Override
		protected ArrayList mapObjectToRow(Object object) {
			ArrayList row = new ArrayList();
			IPOPrice price = (IPOPrice) object;
			row.add(price.getStartDate());
			row.add(Double.valueOf(price.getPrice()));
			return row;
		}

		/** The start date typed in a row. */
		public Date getStartDateAt(int row) {
			Object value = getValueAtForNotVisibleColumn(row, COL_START_DATE);
			// Any java.util.Date in the cell is turned into a java.sql.Date. An empty cell or any
			// other value reads as no date, which Save refuses.
			return value instanceof java.util.Date d ? new Date(d.getTime()) : null;
		}

		/** The price typed in a row. */
		public double getPriceAt(int row) {
			Object value = getValueAtForNotVisibleColumn(row, COL_PRICE);
			// An empty or non-numeric cell reads as 0.
			return value instanceof Number n ? n.doubleValue() : 0;
		}
	}

	@Override
	protected IABSTableModel initTableModel() {
		return new PriceTableModel();
	}

	private PriceTableModel priceModel() {
		return (PriceTableModel) tableModel;
	}

	private void configureEditors() {
		table.setDefaultEditor(Date.class, new DateCellEditor(new JABSDateField()));
		table.setDefaultEditor(Double.class, RealCellEditor.createRealCellEditor(12, priceField.getFractionDigits(), true));
	}

	@Override
	protected void createFooterPanel() {
		res = ABSResourceBundle.getBundle("JABSPriceField_Res");
		ABSResourceBundle buttons = ABSResourceBundle.getBundle("Buttons_Res");
		footerPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		btnSave = new JABSButton(buttons.getString("btnSave"));
		btnSave.addActionListener(e -> actionSave());
		btnCancel = new JABSButton(buttons.getString("btnCancel"));
		btnCancel.addActionListener(e -> actionCancel());
		footerPanel.add(btnSave);
		footerPanel.add(btnCancel);
	}

	/** Shows the prices that the field gives to the table. */
	protected void loadPrices() {
		tableModel.populate(priceField.getAllPricesToPopulatePriceTable());
		displayCounter();
		refreshToolbar();
		// Save is off in view mode (3) and without full access. Add and delete follow
		// refreshToolbar.
		boolean editable = parentMode != 3 && hasFullAccess();
		btnSave.setEnabled(editable);
	}

	@Override
	public Collection getCollection(SelectionCriteria sc) throws Exception {
		return priceField.getAllPricesToPopulatePriceTable();
	}

	/** Whether the delete button keeps the price in effect from being deleted. */
	public void setLinkActionToButtonDelete(boolean linkActionToButtonDelete) {
		this.linkActionToButtonDelete = linkActionToButtonDelete;
		refreshToolbar();
	}

	public boolean isLinkActionToButtonDelete() {
		return linkActionToButtonDelete;
	}

	@Override
	protected void refreshToolbar() {
		super.refreshToolbar();
		// Only with a row selected: the row is mapped to the model because the view may be sorted.
		if (btnDelete != null && linkActionToButtonDelete && table.getSelectedRow() >= 0) {
			Object selected = tableModel.getObjectAt(table.convertViewRowToModelRow(table.getSelectedRow()));
			btnDelete.setEnabled(btnDelete.isEnabled() && !isPriceInEffect(selected));
		}
	}

	private boolean isPriceInEffect(Object price) {
		// A price not yet stored (ID 0 or less) is never in effect, so it can always be deleted.
		if (!(price instanceof PersistentObject po) || po.getID() <= 0) {
			return false;
		}
		// This compares by identity, so it matches only the very object the field picks among the
		// rows.
		return price == priceField.findPriceInEffect(tableModel.getDataArray());
	}

	/** Adds a price starting today, and starts editing its value. */
	@Override
	protected void addAction() {
		try {
			IPOPrice price = priceField.createNewPrice();
			tableModel.addObject(price);
			int row = table.convertModelRowToViewRow(tableModel.getRowCount() - 1);
			table.getSelectionModel().setSelectionInterval(row, row);
			table.editCellAt(row, COL_PRICE);
			// the new price is typed into an empty field (it reads 0 while empty), not into the 0.00 it starts with
			if (table.getEditorComponent() instanceof JTextComponent field) {
				field.setText(null);
			}
			displayCounter();
			refreshToolbar();
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
	}

	/** A deleted price is only removed from the table; the field flags it on save. */
	@Override
	protected boolean actionsBeforeDelete(Object object) throws Exception {
		if (linkActionToButtonDelete && isPriceInEffect(object)) {
			JOptionPane.showMessageDialog(this, res.getString("msgCannotDeleteActualPrice"), getTitleText(), JOptionPane.WARNING_MESSAGE);
			return false;
		}
		if (object instanceof IPOPrice price) {
			deletedPrices.add(price);
		}
		return true;
	}

	private String getTitleText() {
		return priceField.getTitle();
	}

	@Override
	public void requestFocus() {
		super.requestFocus();
		table.requestFocusInWindow();
	}

	/** Saves the prices and closes the table. */
	public boolean actionSave() {
		return actionSave(true);
	}

	/**
	 * Gives the edited prices back to the field and closes the table; when saveRecords, the prices
	 * are then saved (saveCurrentRecords). Nothing is given back when a price has no start date or
	 * two prices start on the same day.
	 */
	public boolean actionSave(boolean saveRecords) {
		// An edit that cannot be committed, such as an invalid value, is dropped and the rest is
		// still checked.
		if (table.isEditing() && !table.getCellEditor().stopCellEditing()) {
			cancelEditing();
		}
		PriceTableModel model = priceModel();
		Set<Date> startDates = new HashSet<>();
		for (int row = 0; row < model.getRowCount(); row++) {
			Date start = model.getStartDateAt(row);
			if (start == null) {
				JOptionPane.showMessageDialog(this, res.getString("msgStartDateMissing"), getTitleText(), JOptionPane.WARNING_MESSAGE);
				return false;
			}
			// Only the calendar day counts: two rows at 09:00 and 17:00 on the same day are
			// duplicates.
			if (!startDates.add(Date.valueOf(start.toLocalDate()))) {
				JOptionPane.showMessageDialog(this, res.getString("msgSameStartDate"), getTitleText(), JOptionPane.WARNING_MESSAGE);
				return false;
			}
		}
		// Identity keeps a row that is already one of the field's price objects from being added
		// twice, even where equals would differ.
		Map<Object, Boolean> inResult = new IdentityHashMap<>();
		List result = new ArrayList();
		List previous = priceField.getAllPrices();
		if (previous != null) {
			for (Object o : previous) {
				if (!deletedPrices.contains(o)) {
					result.add(o);
					inResult.put(o, Boolean.TRUE);
				}
			}
		}
		for (int row = 0; row < model.getRowCount(); row++) {
			IPOPrice price = (IPOPrice) model.getObjectAt(row);
			Date start = model.getStartDateAt(row);
			double value = model.getPriceAt(row);
			// This is worked out before the setters below overwrite the old start date and value.
			boolean changed = price.getPrice() != value || !start.equals(price.getStartDate());
			price.setStartDate(start);
			price.setPrice(value);
			price.setParentPriceObject(priceField.getParentPO());
			// A new price keeps 'I' so it is inserted, not updated.
			if (changed && price.getDbFlag() != 'I') {
				price.setDbFlag('U');
			}
			if (!inResult.containsKey(price)) {
				result.add(price);
				inResult.put(price, Boolean.TRUE);
			}
		}
		for (IPOPrice deleted : deletedPrices) {
			// A deleted price that was never stored is simply dropped. A stored one goes back
			// flagged 'D' so it is deleted on save.
			if (deleted instanceof PersistentObject po && po.getID() > 0) {
				deleted.setDbFlag('D');
				result.add(deleted);
			}
		}
		// Cleared so a later save or cancel does not flag these prices again.
		deletedPrices.clear();
		priceField.refresh(null, result);
		if (saveRecords && !saveCurrentRecords()) {
			return false;
		}
		// The table closes only when saving worked. On failure it stays open, and the field
		// already holds the edits.
		priceField.closeDialog();
		return true;
	}

	/**
	 * Saves the prices that the field now holds. While the object that owns them is being added
	 * or modified, they are saved with it: its presentation object is only marked as changed.
	 * Otherwise the prices of an existing object are written to the server at once.
	 */
	protected boolean saveCurrentRecords() {
		JABSPresentationObjectGeneric<?> parent = getParentPresentationObjectGeneric();
		PersistentObject owner = priceField.getParentPO();
		// The prices are written at once only when no form is adding or modifying the owner, and
		// the owner is already stored.
		if ((parent == null || parentMode == 3) && owner != null && owner.getID() > 0) {
			try {
				List saved = ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo())
						.updateAllPrices(owner.getID(), priceField.getAllPrices(), priceField.getPriceType());
				// The field takes the list the server returns, not the one sent.
				priceField.refresh(null, saved);
				return true;
			} catch (Exception ex) {
				ExceptionHandler.handle(ex);
				return false;
			}
		}
		if (parent != null) {
			parent.setSomethingChanged(true);
		}
		return true;
	}

	/** Drops the edits and closes the table. */
	public void actionCancel() {
		cancelEditing();
		deletedPrices.clear();
		priceField.closeDialog();
	}
}
