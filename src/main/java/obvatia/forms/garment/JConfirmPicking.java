package obvatia.forms.garment;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.garment.ConfirmPickedItems;
import obvatia.bl.garment.PickList;
import obvatia.bl.garment.PickListLine;
import obvatia.forms.scan.AssignIDCodesPanel;
import obvatia.forms.scan.JIssueGarments;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSComboBox;
import obvatia.swing.button.JABSButton;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * Confirmation of a pick list: the items picked per stock location are shown against what had
 * to be picked; a line picked with a difference is marked as such, and confirming stores what was
 * picked. The work orders of the pick list are then issued as in the garment issue.
 */
public class JConfirmPicking extends JIssueGarments {

	private static final long serialVersionUID = 1L;
	/** The panel that assigns ID codes to the issued items. */
	AssignIDCodesPanel panelAssignIDCode;
	private transient ABSResourceBundle resPickList;
	private JABSComboBox cmbPickList;
	private JABSButton btnConfirm;
	private ConfirmPickedItemsTable confirmedItemsTable;

	public JConfirmPicking(DTODialogInfo dialogInfo) {
		super(dialogInfo);
	}

	@Override
	protected void jbInit() {
		super.jbInit();
		resPickList = ABSResourceBundle.getBundle("PickList_Res");
		// The panel comes from the garment issue form and may be null, which later code checks.
		panelAssignIDCode = getAssignIDCodesPanel();
		cmbPickList = new JABSComboBox(getDialogInfo(), new PickListComboBoxModel(new ArrayList()));
		cmbPickList.addActionListener(e -> pickListSelected());
		btnConfirm = new JABSButton(resPickList.getString("btnConfirmPicking"));
		btnConfirm.addActionListener(e -> actionConfirmPicking());
		btnConfirm.setEnabled(false);
		confirmedItemsTable = new ConfirmPickedItemsTable(this);
		confirmedItemsTable.getTable().getSelectionModel().addListSelectionListener(e -> {
			if (!e.getValueIsAdjusting()) {
				enableItemDetails();
			}
		});

		JPanel pickListPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		pickListPanel.add(new JLabel(resPickList.getString("pickListNumber")));
		pickListPanel.add(cmbPickList);
		pickListPanel.add(btnConfirm);
		// The work order lines grid moves from the inherited layout into the second tab.
		remove(linesTable);
		JTabbedPane tabs = new JTabbedPane();
		tabs.addTab(resPickList.getString("Ordered_Items"), confirmedItemsTable);
		tabs.addTab(resPickList.getString("titleWorkOrderLines"), linesTable);
		JPanel center = new JPanel(new BorderLayout());
		center.add(pickListPanel, BorderLayout.NORTH);
		center.add(tabs, BorderLayout.CENTER);
		add(center, BorderLayout.CENTER);
	}

	/** Offers the pick lists of the current business unit that wait for their confirmation. */
	public void refreshPickList() {
		SelectionCriteria sc = new SelectionCriteria();
		sc.addCondition("businessUnit_id", SelectionCriteria.EQUAL, ABSSettings.getCurrentBusinessUnit().getID(), SelectionCriteria.AND);
		sc.addCondition("toConfirm", SelectionCriteria.EQUAL, "Y", SelectionCriteria.AND);
		try {
			List<PickList> pickLists = ProxyAppServer.getInstance().getStockRoomMgr(getDialogInfo()).getAllPickListsForCombo(sc);
			((PickListComboBoxModel) cmbPickList.getModel()).setDataArray(pickLists == null ? new ArrayList<>() : pickLists);
			// No pick list stays selected after a reload, so the user must choose one again.
			cmbPickList.setSelectedItem(null);
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
		// The grid is emptied and confirmation disabled even when loading failed.
		confirmedItemsTable.populate(new ArrayList<>());
		btnConfirm.setEnabled(false);
	}

	private PickList getSelectedPickList() {
		Object selected = cmbPickList.getSelectedItem();
		return selected instanceof PickList pl ? pl : null;
	}

	/** Shows the items of the chosen pick list. */
	private void pickListSelected() {
		PickList pickList = getSelectedPickList();
		List<ConfirmPickedItems> items = new ArrayList<>();
		if (pickList != null) {
			try {
				List<ConfirmPickedItems> loaded = ProxyAppServer.getInstance().getStockRoomMgr(getDialogInfo()).getAllConfirmPickedItems(pickList.getID());
				if (loaded != null) {
					items = loaded;
				}
			} catch (Exception ex) {
				ExceptionHandler.handle(ex);
			}
		}
		confirmedItemsTable.populate(items);
		// Confirming needs at least one item and access level 0.
		btnConfirm.setEnabled(!items.isEmpty() && getAccessLevel() == 0);
		enableItemDetails();
	}

	/**
	 * The details of the issue (grade, ID codes) are only asked for the selected item when it was
	 * picked with a difference.
	 */
	public void enableItemDetails() {
		int row = confirmedItemsTable.getTable().getSelectedRow();
		ConfirmPickedItems item = row < 0 ? null
				: (ConfirmPickedItems) confirmedItemsTable.getTableModel().getObjectAt(confirmedItemsTable.getTable().convertViewRowToModelRow(row));
		// Only a line picked with a difference asks for a grade.
		boolean withDifference = item != null && item.getPickListLine() != null && item.getPickListLine().isPickWithDiff();
		cmbQualityGrade.setEnabled(withDifference && getAccessLevel() == 0);
		if (panelAssignIDCode != null) {
			// The ID code components also show whenever the issue uses the ID codes panel anyway.
			panelAssignIDCode.setVisibleInnerComponents(withDifference || usesIdCodesPanel());
		}
	}

	/** Stores the picked quantities of the pick list: each line is then completely confirmed. */
	private void actionConfirmPicking() {
		List<?> items = confirmedItemsTable.getTableModel().getDataArray();
		if (items == null || items.isEmpty()
				|| JOptionPane.showConfirmDialog(this, resPickList.getString("msgConfirmPicking"), resPickList.getString("titleConfirmPicking"),
						JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) {
			return;
		}
		Set<PickListLine> lines = new HashSet<>();
		for (Object o : items) {
			ConfirmPickedItems item = (ConfirmPickedItems) o;
			PickListLine line = item.getPickListLine();
			if (line == null) {
				continue;
			}
			// Item without a location: the line's quantity to pick. Picked with a difference: the
			// quantity picked at the location. Otherwise: the location's quantity to pick. For
			// example, two locations with 3 and 2 to pick, no difference, give 5.
			int picked = item.getPickListLineLocation() == null ? line.getQtyToPick()
					: line.isPickWithDiff() ? item.getPickListLineLocation().getQtyPicked() : item.getPickListLineLocation().getQtyToPick();
			// The first item of a line resets its picked quantity, so the line's locations add up
			// instead of adding to the stored value.
			if (lines.add(line)) {
				line.setQtyPicked(0);
			}
			line.setQtyPicked(line.getQtyPicked() + picked);
			line.setConfirmedCompletely(true);
			line.setDbFlag('U');
		}
		try {
			// Lines are updated one by one. A failure stops the loop, keeps earlier updates and
			// skips the reload.
			for (PickListLine line : lines) {
				ProxyAppServer.getInstance().getStockRoomMgr(getDialogInfo()).genericUpdate(line);
			}
			refreshPickList();
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
	}

	/** The devices panel (reader ports) of the ID code field, shown in the title of the screen. */
	public JPanel getCOMDevicesPanel() {
		// Null when the form has no ID code panel.
		return panelAssignIDCode == null ? null : panelAssignIDCode.getTxtIDCode().getCOMDevicesPanel();
	}
}
