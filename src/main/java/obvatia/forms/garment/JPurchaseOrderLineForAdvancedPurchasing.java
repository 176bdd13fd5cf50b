/*
 * Extends the purchase order line form with two extra tabs: three modification combos for the
 * line's product and a grid of supplier confirmations. Confirmations are held on the line object
 * rather than saved one by one. The grid reads them from the current line, flags new rows 'I', and
 * flags removed saved rows 'D' and parks them in a list. mapScreenToObject hands both back to the
 * line so they are saved with it, and any change in the grid marks the whole form as changed.
 */
package obvatia.forms.garment;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.garment.POLineConfirmation;
import obvatia.bl.garment.PurchaseOrderLine;
import obvatia.bl.product.Modification;
import obvatia.bl.product.Product;
import obvatia.forms.product.ModificationComboBox;
import obvatia.models.garment.POLineConfirmationsTableModel;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.SelectionCriteria;

import java.awt.FlowLayout;
import java.sql.Date;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Purchase order line with advanced purchasing: besides the line itself the modifications of the
 * ordered product and the confirmations of the supplier (quantities and confirmed delivery
 * dates, added and removed here and saved with the line).
 */
public class JPurchaseOrderLineForAdvancedPurchasing extends JPurchaseOrderLine {

	private static final long serialVersionUID = 1L;
	/** The confirmations of the supplier for the line. */
	ConfirmationsTable confirmationsTable;
	/**
	 * Three slots, matching modifications 1 to 3 of the line; index i is slot i + 1.
	 */
	private ModificationComboBox[] cmbModification;

	public JPurchaseOrderLineForAdvancedPurchasing(DTODialogInfo dialogInfo) {
		super(dialogInfo);
	}

	/**
	 * The confirmations of a purchase order line; their quantity and date are edited in the grid.
	 * A change marks the line as changed.
	 */
	public class ConfirmationsTable extends JABSTablePanel {

		private static final long serialVersionUID = 1L;
		/**
		 * Raised by any model event, add or delete; mapObjectToScreen clears it after loading a
		 * line.
		 */
		private boolean somethingChanged;
		/** Saved confirmations removed from the grid; they are saved with the line for deletion. */
		private final List<POLineConfirmation> deletedConfirmations = new ArrayList<>();

		public ConfirmationsTable() {
			super(JPurchaseOrderLineForAdvancedPurchasing.this.getDialogInfo(), false, ADD | DELETE);
			setParentPresentationObject(JPurchaseOrderLineForAdvancedPurchasing.this);
			// The grid does not delete rows on the server; removal happens when the line is saved
			// with its 'D' rows.
			setDelFromDatabase(false);
			// Any model event marks both this grid and the outer form as changed.
			tableModel.addTableModelListener(e -> setSomethingChanged(true));
		}

		@Override
		protected IABSTableModel initTableModel() {
			return new POLineConfirmationsTableModel();
		}

		@Override
		public Collection getCollection(SelectionCriteria sc) throws Exception {
			PersistentObject current = JPurchaseOrderLineForAdvancedPurchasing.this.getCurrentObject();
			// Returns the confirmations already held by the current line, so no server call is
			// made. A line with none, or a current object that is not a line, gives an empty list.
			if (current instanceof PurchaseOrderLine line && line.getPoLineConfirmations() != null) {
				return line.getPoLineConfirmations();
			}
			return new ArrayList<>();
		}

		/** Adds a confirmation of today for the line. */
		@Override
		protected void addAction() {
			POLineConfirmation confirmation = new POLineConfirmation();
			// ID -1 with flag 'I' marks the row as new. actionsBeforeDelete keeps only rows with
			// an ID above 0, so removing such a row before saving simply drops it.
			confirmation.setID(-1L);
			confirmation.setDbFlag('I');
			confirmation.setConfirmationDate(new Date(System.currentTimeMillis()));
			try {
				tableModel.addObject(confirmation);
				setSomethingChanged(true);
				displayCounter();
			} catch (Exception ex) {
				obvatia.util.ExceptionHandler.handle(ex);
			}
		}

		@Override
		protected boolean actionsBeforeDelete(Object object) throws Exception {
			// Example: a saved row with ID 12 is flagged 'D' and kept for the save, while a new
			// row with ID -1 is not kept. Deletion is always allowed.
			if (object instanceof POLineConfirmation confirmation && confirmation.getID() > 0) {
				confirmation.setDbFlag('D');
				deletedConfirmations.add(confirmation);
			}
			setSomethingChanged(true);
			return true;
		}

		/** Whether confirmations were added, removed or changed. */
		public boolean isSomethingChanged() {
			return somethingChanged;
		}

		public void setSomethingChanged(boolean somethingChanged) {
			this.somethingChanged = somethingChanged;
			// Only true is passed on to the outer form; false resets this grid's flag alone.
			if (somethingChanged) {
				JPurchaseOrderLineForAdvancedPurchasing.this.setSomethingChanged(true);
			}
		}
	}

	@Override
	protected void jbInit() {
		super.jbInit();
		ABSResourceBundle resPO = ABSResourceBundle.getBundle("PurchaseOrder_Res");
		// The array is built here, so actionModificationsForProductSelected and
		// selectedModification need jbInit to have run.
		cmbModification = new ModificationComboBox[3];
		JPanel modificationsPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		modificationsPanel.add(new JLabel(resPO.getString("lblModifications")));
		for (int i = 0; i < 3; i++) {
			cmbModification[i] = ModificationComboBox.createComboBox(getDialogInfo());
			cmbModification[i].setNotNull(false);
			cmbModification[i].setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
			modificationsPanel.add(cmbModification[i]);
		}
		confirmationsTable = new ConfirmationsTable();
		tabbedPanel.addTab(resPO.getString("tabConfirmations"), confirmationsTable);
		tabbedPanel.addTab(resPO.getString("lblModifications"), modificationsPanel);
	}

	@Override
	protected void mapObjectToScreen(PersistentObject obj) {
		super.mapObjectToScreen(obj);
		PurchaseOrderLine line = (PurchaseOrderLine) obj;
		actionModificationsForProductSelected(line.getProduct(), line);
		// The deleted list is cleared before populating so removals from the previous line are not
		// sent with this one. The flag is reset last, so any change event fired while loading does
		// not leave the grid marked.
		confirmationsTable.deletedConfirmations.clear();
		confirmationsTable.populate();
		confirmationsTable.setSomethingChanged(false);
	}

	@Override
	protected void mapScreenToObject(PersistentObject obj) {
		super.mapScreenToObject(obj);
		PurchaseOrderLine line = (PurchaseOrderLine) obj;
		line.setModification1(selectedModification(0));
		line.setModification2(selectedModification(1));
		line.setModification3(selectedModification(2));
		List<POLineConfirmation> confirmations = new ArrayList<>();
		// The line gets the grid's rows followed by the removed saved rows; without the second
		// part the 'D' rows would never reach the save.
		for (Object o : confirmationsTable.getTableModel().getDataArray()) {
			confirmations.add((POLineConfirmation) o);
		}
		confirmations.addAll(confirmationsTable.deletedConfirmations);
		line.setPoLineConfirmations(new ArrayList<>(confirmations));
	}

	private Modification selectedModification(int slot) {
		Object selected = cmbModification[slot].getSelectedItem();
		// Anything that is not a Modification, including no selection, is stored as null.
		return selected instanceof Modification modification ? modification : null;
	}

	/** Offers the modifications of the product and selects those of the line. */
	public void actionModificationsForProductSelected(Product product, PurchaseOrderLine line) {
		// A null line gives three null selections, so the combos are refreshed without selecting
		// anything.
		Modification[] ofLine = line == null ? new Modification[3]
				: new Modification[] {line.getModification1(), line.getModification2(), line.getModification3()};
		for (int i = 0; i < 3; i++) {
			// With no product each combo is emptied and its enabled state left as it was.
			if (product == null) {
				cmbModification[i].removeAllItems();
				continue;
			}
			// The slot numbers passed are 1 to 3.
			cmbModification[i].refreshForWorkOrderLine(product.getID(), i + 1);
			cmbModification[i].setSelectedItem(ofLine[i]);
			cmbModification[i].setEnabled(canEnable());
		}
	}
}
