package obvatia.swing;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.button.JABSCancelButton;
import obvatia.swing.button.JABSOKButton;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.swing.table.IABSTableModel;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Window;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableColumnModel;

/**
 * Field that selects several objects of a collection (the initial collection): its dialog lists
 * them in a table where the user selects rows, and the field shows the chosen ones as text.
 * Subclasses give the table's model and columns and the text of an object.
 */
public class JABSMultiSelectField<T extends PersistentObject> extends JABSExternalField {

	private static final long serialVersionUID = 1L;
	private final transient Window owner;
	private final String title;
	private transient List<T> initialCollection;
	private final transient List<T> selectedItems = new ArrayList<>();
	protected transient IABSTableModel tableModel;
	protected JABSTable table;

	public JABSMultiSelectField(DTODialogInfo dialogInfo, Window owner, String title) {
		super(dialogInfo);
		this.owner = owner;
		this.title = title;
	}

	/** Model of the dialog's table; its rows are the objects of the initial collection. */
	protected IABSTableModel initTableModel() {
		return new ABSPOTableModel();
	}

	/** Columns of the dialog's table; null shows every column of the model. */
	protected TableColumnModel initTableColumnModel() {
		return null;
	}

	/** Size of the dialog. */
	protected void setDialogPrefferedSize() {
		dialog.setPreferredSize(new Dimension(600, 400));
		dialog.pack();
	}

	/** Text of a chosen object in the field. */
	protected String getPersistentObjectAsString(T po) {
		return po.toString();
	}

	/**
	 * Built on the first open, not in the constructor, so overriding hooks already see the
	 * subclass's fields.
	 */
	private void createDialog() {
		JDialog selectionDialog = new JDialog(owner, title, Dialog.ModalityType.APPLICATION_MODAL);
		tableModel = initTableModel();
		table = new JABSTable(tableModel, initTableColumnModel());
		table.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		table.setEditingAllowed(false);
		JABSOKButton btnOk = new JABSOKButton();
		btnOk.addActionListener(e -> actionOk());
		JABSCancelButton btnCancel = new JABSCancelButton();
		btnCancel.addActionListener(e -> closeDialog());
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(btnOk);
		buttons.add(btnCancel);
		selectionDialog.getContentPane().add(new JScrollPane(table), BorderLayout.CENTER);
		selectionDialog.getContentPane().add(buttons, BorderLayout.SOUTH);
		// Set before setDialogPrefferedSize, which sizes and packs this field's dialog.
		dialog = selectionDialog;
		setDialogPrefferedSize();
	}

	/** Lists the initial collection with the chosen objects selected. */
	@Override
	public void openDialog() {
		if (!isEnabled()) {
			return;
		}
		if (dialog == null) {
			createDialog();
		}
		List<T> collection = getInitialCollection();
		// The table gets its own copy of the collection; a null collection shows an empty table.
		tableModel.setDataArray(collection == null ? new ArrayList<>() : new ArrayList<>(collection));
		table.clearSelection();
		for (T item : selectedItems) {
			int modelRow = tableModel.getIndexOf(item);
			// Chosen objects not in the collection have no row and stay unselected; the view row
			// differs from the model row when the table is sorted.
			int viewRow = modelRow < 0 ? -1 : table.convertModelRowToViewRow(modelRow);
			if (viewRow >= 0) {
				table.addRowSelectionInterval(viewRow, viewRow);
			}
		}
		dialog.setLocationRelativeTo(this);
		super.openDialog();
	}

	@SuppressWarnings("unchecked")
	private void actionOk() {
		// The choice is replaced by the selected rows in view order; Cancel leaves it unchanged.
		selectedItems.clear();
		for (int viewRow : table.getSelectedRows()) {
			selectedItems.add((T) tableModel.getObjectAt(table.convertViewRowToModelRow(viewRow)));
		}
		refreshText();
		closeDialog();
	}

	private void refreshText() {
		// Chosen objects joined by ", "; none gives an empty text.
		setText(selectedItems.stream().map(this::getPersistentObjectAsString).collect(Collectors.joining(", ")));
	}

	/** The objects to choose from. */
	public List<T> getInitialCollection() {
		return initialCollection;
	}

	/** The objects to choose from; chosen objects that are not among them are dropped. */
	public void setInitialCollection(List<T> initialCollection) {
		this.initialCollection = initialCollection;
		// Kept objects are matched by equals; a null collection drops every chosen object.
		selectedItems.retainAll(initialCollection == null ? Collections.emptyList() : initialCollection);
		refreshText();
	}

	/**
	 * A copy: changing it doesn't change the choice.
	 */
	public ArrayList<T> getSelectedItems() {
		return new ArrayList<>(selectedItems);
	}

	public void clearSelectedItems() {
		selectedItems.clear();
		refreshText();
	}

	@Override
	public void clearField() {
		clearSelectedItems();
	}

	@Override
	public boolean isFilled() {
		return !selectedItems.isEmpty();
	}
}
