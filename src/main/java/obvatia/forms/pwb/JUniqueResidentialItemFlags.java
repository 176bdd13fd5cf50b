/*
 * Maintains the flags shared by a set of residential items: the items in uiArray, or, when that is
 * null or empty, the current item alone. The grid shows copies of the flags common to all target
 * items, and edits are made on these copies with the table model's db flags. store rebuilds each
 * item's flag list from fresh copies of its own flags and applies each grid row by equality: 'D'
 * marks a flag deleted, 'I' or 'U' updates a flag or adds one. It then sends the list to the
 * server, drops the deleted flags, marks the rest 'X', puts the list on the item and shows the
 * common flags again.
 */
package obvatia.forms.pwb;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.garment.Flag;
import obvatia.bl.pwb.UniqueResidentialItem;
import obvatia.bl.pwb.UniqueResidentialItemFlag;
import obvatia.forms.garment.FlagComboBox;
import obvatia.models.pwb.UniqueResidentialItemFlagTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.button.JABSButton;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSResourceBundle;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;

/**
 * The flags of residential items: of the one item shown (maintain unique residential item), or the
 * flags that all items selected in the items per client grid share. Flags are added from the
 * residential flags, removed, and their remark and start date edited; saving applies the changes
 * to every item.
 */
public class JUniqueResidentialItemFlags extends JABSPresentationObject {

	private static final long serialVersionUID = 1L;

	private transient ABSResourceBundle res;
	private FlagComboBox cmbFlag;
	private JABSButton btnAddFlag;
	private JABSButton btnRemoveFlag;
	private FlagsTable flagsTable;
	/**
	 * Set only by the three-argument constructor; getDialog hands it out.
	 */
	private transient UniqueResidentialItemFlagsDialog dialog;
	/**
	 * Set by the constructor or the setter and read back through the getter.
	 */
	private boolean uniqueResidentialItemDialog;
	/** The items whose flags are maintained together; null or empty: the current item alone. */
	private transient List<UniqueResidentialItem> uiArray;

	/** The flag rows; remark and start date are edited in the grid. */
	private static class FlagsTable extends JABSTablePanel {
		private static final long serialVersionUID = 1L;

		FlagsTable(DTODialogInfo dialogInfo) {
			super(dialogInfo, false, SHOW_COLUMNS | PRINT, true);
		}

		@Override
		protected IABSTableModel initTableModel() {
			return new UniqueResidentialItemFlagTableModel();
		}
	}

	public JUniqueResidentialItemFlags(DTODialogInfo dialogInfo) {
		super(dialogInfo);
	}

	/** uniqueResidentialItemDialog: the flags of the item of a JUniqueResidentialItem. */
	public JUniqueResidentialItemFlags(DTODialogInfo dialogInfo, UniqueResidentialItemFlagsDialog dialog, boolean uniqueResidentialItemDialog) {
		this(dialogInfo);
		this.dialog = dialog;
		this.uniqueResidentialItemDialog = uniqueResidentialItemDialog;
	}

	@Override
	protected void jbInit() throws Exception {
		res = ABSResourceBundle.getBundle("ItemsPerClient_Res");
		cmbFlag = FlagComboBox.createComboBox(getDialogInfo());
		cmbFlag.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		cmbFlag.refresh(Flag.TYPE_RESIDENTIAL_DOMESTIC);
		JLabel lblFlag = new JLabel(res.getString("lblFlag"));
		lblFlag.setLabelFor(cmbFlag);
		ABSResourceBundle resButtons = ABSResourceBundle.getBundle("Buttons_Res");
		btnAddFlag = new JABSButton(true);
		btnAddFlag.setText(resButtons.getString("btnAdd"));
		btnAddFlag.addActionListener(e -> actionAddFlag());
		btnRemoveFlag = new JABSButton(true);
		btnRemoveFlag.setText(resButtons.getString("btnDelete"));
		btnRemoveFlag.addActionListener(e -> actionRemoveFlag());
		flagsTable = new FlagsTable(getDialogInfo());
		flagsTable.getTableModel().addTableModelListener(this);
		ABSGridBagPanel panel = new ABSGridBagPanel(getDialogInfo());
		panel.addComponent(lblFlag, 1, 1);
		panel.addComponent(cmbFlag, 1, 2);
		panel.addComponent(btnAddFlag, 1, 3);
		panel.addComponent(btnRemoveFlag, 1, 4);
		setLayout(new BorderLayout());
		add(panel, BorderLayout.NORTH);
		add(flagsTable, BorderLayout.CENTER);
	}

	private ABSPOChildTableModel model() {
		return (ABSPOChildTableModel) flagsTable.getTableModel();
	}

	public void setUniqueResidentialItemDialog(boolean uniqueResidentialItemDialog) {
		this.uniqueResidentialItemDialog = uniqueResidentialItemDialog;
	}

	public boolean isUniqueResidentialItemDialog() {
		return uniqueResidentialItemDialog;
	}

	public UniqueResidentialItemFlagsDialog getDialog() {
		return dialog;
	}

	/** The items whose common flags are shown and maintained together. */
	@SuppressWarnings("unchecked")
	public void setUiArray(ArrayList uiArray) {
		// The list is copied, so later changes to the caller's list do not change the targets; the
		// raw parameter is why the unchecked warning is suppressed.
		this.uiArray = uiArray == null ? null : new ArrayList<>(uiArray);
		showFlags();
		// Showing the flags is not a user edit, so the form is marked unchanged.
		setSomethingChanged(false);
	}

	@Override
	protected void mapObjectToScreen(PersistentObject object) {
		showFlags();
	}

	private List<UniqueResidentialItem> targetItems() {
		List<UniqueResidentialItem> items = new ArrayList<>();
		// uiArray takes precedence over the current item; with neither, the list is empty and
		// refreshButtons disables every control.
		if (uiArray != null && !uiArray.isEmpty()) {
			items.addAll(uiArray);
		} else if (currentObject instanceof UniqueResidentialItem item) {
			items.add(item);
		}
		return items;
	}

	@SuppressWarnings("unchecked")
	private static List<UniqueResidentialItemFlag> flagsOf(UniqueResidentialItem item) {
		// A null flag list is read as a new empty list; otherwise the item's own list is returned.
		return item.getAllUniqueResidentialItemFlags() == null ? new ArrayList<>() : item.getAllUniqueResidentialItemFlags();
	}

	/** Copies of the flags of the first item that every other item has too. */
	private void showFlags() {
		List<UniqueResidentialItem> items = targetItems();
		List<UniqueResidentialItemFlag> rows = new ArrayList<>();
		if (!items.isEmpty()) {
			for (UniqueResidentialItemFlag flag : flagsOf(items.get(0))) {
				// Only the first item's flags are candidates, and contains compares with equals;
				// for example, if item A has flags x and y and item B has only y, just y is shown.
				if (items.stream().allMatch(i -> flagsOf(i).contains(flag))) {
					// Rows are copies marked 'X', so grid edits do not touch the items' flags
					// before store, and untouched rows are ignored when the changes are applied.
					UniqueResidentialItemFlag copy = (UniqueResidentialItemFlag) flag.makeCopy();
					copy.setDbFlag('X');
					rows.add(copy);
				}
			}
		}
		model().setDataArray(rows);
		refreshButtons();
	}

	private void refreshButtons() {
		// Editing needs canEnable to return true and at least one target item.
		boolean enabled = canEnable() && !targetItems().isEmpty();
		cmbFlag.setEnabled(enabled);
		btnAddFlag.setEnabled(enabled);
		// Delete also needs a row to remove.
		btnRemoveFlag.setEnabled(enabled && model().getRowCount() > 0);
		flagsTable.setEditable(enabled);
	}

	/** Puts the chosen flag on the items from today (back again if it was just removed). */
	@SuppressWarnings("unchecked")
	private void actionAddFlag() {
		// With no Flag selected, nothing happens.
		if (!(cmbFlag.getObjectSelected() instanceof Flag flag)) {
			return;
		}
		List<Object> visible = new ArrayList<>();
		for (int row = 0; row < model().getRowCount(); row++) {
			visible.add(model().getObjectAt(row));
		}
		// The new flag starts on today's truncated date with an empty remark.
		UniqueResidentialItemFlag added = new UniqueResidentialItemFlag(flag, ABSDateUtils.getTruncSysdate(), "");
		// contains compares with equals; when an equal row is already shown, nothing is added and
		// nothing is marked changed.
		if (visible.contains(added)) {
			return;
		}
		visible.add(added);
		// The table model gets all shown rows plus the new one to synchronise against.
		model().synchroniseWithModel(visible);
		setSomethingChanged(true);
		refreshButtons();
	}

	private void actionRemoveFlag() {
		int row = flagsTable.getTable().getSelectedRow();
		if (row < 0) {
			return;
		}
		// The selected view row is converted to the model row before removal, so a sorted grid
		// removes the row the user picked.
		model().removeRow(flagsTable.getTable().convertViewRowToModelRow(row));
		setSomethingChanged(true);
		refreshButtons();
	}

	/** Saves the added, removed and edited flags on every item. */
	@Override
	@SuppressWarnings("unchecked")
	public void store() throws Exception {
		// Stopping the editor commits a remark or date still being typed, so it is included in the
		// changes.
		if (flagsTable.getTable().isEditing()) {
			flagsTable.getTable().getCellEditor().stopCellEditing();
		}
		List<UniqueResidentialItemFlag> changes = model().getDataArray();
		for (UniqueResidentialItem item : targetItems()) {
			List<UniqueResidentialItemFlag> itemFlags = new ArrayList<>();
			// Each item starts from its own flags, copied and marked 'X', so the flags not shown
			// in the grid are sent unchanged.
			for (UniqueResidentialItemFlag flag : flagsOf(item)) {
				UniqueResidentialItemFlag copy = (UniqueResidentialItemFlag) flag.makeCopy();
				copy.setDbFlag('X');
				itemFlags.add(copy);
			}
			for (UniqueResidentialItemFlag change : changes) {
				// Changes are applied in grid row order.
				applyChange(itemFlags, change);
			}
			ProxyAppServer.getInstance().getPWBMgr(getDialogInfo()).storeAllUniqueResidentialItemFlags(item.getID(), itemFlags);
			// After the server call, the deleted flags are dropped and the rest are marked 'X', so
			// the item's list matches what was stored and a later store does not send them again.
			itemFlags.removeIf(f -> f.getDbFlag() == 'D');
			itemFlags.forEach(f -> f.setDbFlag('X'));
			item.setAllUniqueResidentialItemFlags(itemFlags);
		}
		// The grid is rebuilt from the updated items, so it shows fresh copies marked 'X'.
		showFlags();
		setSomethingChanged(false);
	}

	private static void applyChange(List<UniqueResidentialItemFlag> itemFlags, UniqueResidentialItemFlag change) {
		// indexOf uses equals; a 'D' row marks an equal flag deleted and is ignored when the item
		// has none. An 'I' or 'U' row copies its remark and start date onto an equal flag, marked
		// 'U', or adds a copy marked 'I'. Rows marked 'X' change nothing.
		int index = itemFlags.indexOf(change);
		char action = change.getDbFlag();
		if (action == 'D') {
			if (index >= 0) {
				itemFlags.get(index).setDbFlag('D');
			}
		} else if (action == 'I' || action == 'U') {
			if (index >= 0) {
				UniqueResidentialItemFlag existing = itemFlags.get(index);
				existing.setFreeText(change.getFreeText());
				existing.setStartDate(change.getStartDate());
				existing.setDbFlag('U');
			} else {
				UniqueResidentialItemFlag copy = (UniqueResidentialItemFlag) change.makeCopy();
				copy.setDbFlag('I');
				itemFlags.add(copy);
			}
		}
	}

	@Override
	public void actionDestroy() {
		// The flags table is destroyed before the rest of the form.
		flagsTable.actionDestroy();
		super.actionDestroy();
	}
}
