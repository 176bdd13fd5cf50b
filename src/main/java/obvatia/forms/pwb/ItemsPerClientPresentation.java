/*
 * Ties a client search field to a grid of that client's residential items. Choosing a client makes
 * it the current object; mapObjectToScreen then syncs the search field and repopulates the grid,
 * whose getCollection reads the items by the client's id. The grid toolbar opens a label
 * generation dialog for the client and a flags dialog for the selected rows. The presentation
 * hands itself to both dialogs and offers reloadGrid and actionPutFlagtoAllSelectedGarments to
 * redraw the grid.
 */
package obvatia.forms.pwb;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.pwb.Client;
import obvatia.bl.pwb.UniqueResidentialItem;
import obvatia.models.pwb.ItemsPerClientTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.button.JABSButton;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSIconProvider;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.ListSelectionModel;
import javax.swing.table.AbstractTableModel;

/**
 * The residential items of a client: the user picks the client, sees the items with their
 * product, status and flags, generates labels for new items and maintains the flags of the
 * selected items at once.
 */
public class ItemsPerClientPresentation extends JABSPresentationObject {

	private static final long serialVersionUID = 1L;

	private transient ABSResourceBundle res;
	private JABSClientSearchField srfClient;
	private ItemsTable itemsTable;

	/** The items of the client, with the generate labels and flags buttons. */
	private class ItemsTable extends JABSTablePanel {
		private static final long serialVersionUID = 1L;
		private JABSButton btnGenerateLabels;
		private JABSButton btnFlags;

		ItemsTable(DTODialogInfo dialogInfo) {
			super(dialogInfo, false, SHOW_COLUMNS | PRINT, true);
			// Several rows can be selected, so the flags dialog can act on many items at once.
			table.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		}

		@Override
		protected IABSTableModel initTableModel() {
			return new ItemsPerClientTableModel(getDialogInfo());
		}

		@Override
		protected ArrayList getButtonsToolBarSpecial() {
			ArrayList<JABSButton> buttons = new ArrayList<>();
			ABSResourceBundle resLabels = ABSResourceBundle.getBundle("GenerateLabels_Res");
			btnGenerateLabels = new JABSButton(true);
			btnGenerateLabels.setText(resLabels.getString("title_GenerateLabelsForm"));
			btnGenerateLabels.setToolTipText(resLabels.getString("title_GenerateLabelsForm"));
			btnGenerateLabels.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/printreport.gif"));
			btnGenerateLabels.addActionListener(e -> actionGenerateLabels());
			buttons.add(btnGenerateLabels);
			btnFlags = new JABSButton(true);
			String flags = ABSResourceBundle.getBundle("MaintainUniqueResidentialItem_Res").getString("titleUnique_Item_Flags");
			btnFlags.setText(flags);
			btnFlags.setToolTipText(flags);
			btnFlags.addActionListener(e -> actionFlags());
			buttons.add(btnFlags);
			return buttons;
		}

		@Override
		public Collection getCollection(SelectionCriteria sc) throws Exception {
			Client client = getClient();
			// With no client, or an unsaved one (id 0 or less), the grid is empty and no server
			// call is made.
			if (client == null || client.getID() <= 0) {
				return new ArrayList<>();
			}
			SelectionCriteria criteria = new SelectionCriteria();
			criteria.addCondition("CLIENT_ID", SelectionCriteria.EQUAL, Long.valueOf(client.getID()), SelectionCriteria.AND);
			return ProxyAppServer.getInstance().getPWBMgr(getDialogInfo()).genericGetAll(criteria, UniqueResidentialItem.class);
		}

		@Override
		protected void refreshToolbar() {
			super.refreshToolbar();
			// The buttons are created in getButtonsToolBarSpecial; until that has run they are
			// null, and only the superclass part runs.
			if (btnGenerateLabels != null) {
				boolean full = ItemsPerClientPresentation.this.hasFullAccess();
				btnGenerateLabels.setEnabled(full && getClient() != null);
				// Labels need full access and a chosen client; flags need full access and at least
				// one selected row.
				btnFlags.setEnabled(full && table.getSelectedRowCount() > 0);
			}
		}
	}

	public ItemsPerClientPresentation(DTODialogInfo dialogInfo) {
		super(dialogInfo);
	}

	@Override
	protected void jbInit() throws Exception {
		res = ABSResourceBundle.getBundle("Client_Res");
		srfClient = new JABSClientSearchField(getDialogInfo());
		srfClient.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		srfClient.addActionListener(e -> clientChosen());
		// the client is the key of this look-up screen: it stays open in every mode
		srfClient.addPropertyChangeListener("enabled", e -> {
			// Only a change to false is undone. The setEnabled(true) call fires this listener
			// again with true, which is ignored, so there is no loop.
			if (Boolean.FALSE.equals(e.getNewValue())) {
				srfClient.setEnabled(true);
			}
		});
		JLabel lblClient = new JLabel(res.getString("lblClientNumber_Text"));
		lblClient.setLabelFor(srfClient);
		ABSGridBagPanel panel = new ABSGridBagPanel(getDialogInfo());
		panel.addComponent(lblClient, 1, 1);
		panel.addComponent(srfClient, 1, 2);
		itemsTable = new ItemsTable(getDialogInfo());
		setLayout(new BorderLayout());
		add(panel, BorderLayout.NORTH);
		add(itemsTable, BorderLayout.CENTER);
	}

	private void clientChosen() {
		PersistentObject po = srfClient.getPersistentObject();
		// Picking the client already shown does not reload; the pattern also rejects null and
		// other types.
		if (po instanceof Client client && client != currentObject) {
			setCurrentObject(client);
		}
	}

	public Client getClient() {
		return currentObject instanceof Client client ? client : null;
	}

	/** Shows the items of a client. */
	public void setClient(Client client) {
		setCurrentObject(client);
	}

	@Override
	protected void mapObjectToScreen(PersistentObject object) {
		// Sets the field only when it holds another object, so a client just chosen in the field
		// is not written back into it.
		if (srfClient.getPersistentObject() != object) {
			srfClient.setPersistentObject(object);
		}
		reloadGrid();
	}

	/** Reads the items of the client again (after labels were generated). */
	public void reloadGrid() {
		itemsTable.populate();
	}

	/** The items selected in the grid. */
	public List<UniqueResidentialItem> getSelectedItems() {
		List<UniqueResidentialItem> items = new ArrayList<>();
		for (int row : itemsTable.getTable().getSelectedRows()) {
			// Selected rows are view indices; converting them to model rows reads the right item
			// when the grid is sorted.
			Object item = itemsTable.getTableModel().getObjectAt(itemsTable.getTable().convertViewRowToModelRow(row));
			if (item instanceof UniqueResidentialItem uri) {
				items.add(uri);
			}
		}
		return items;
	}

	private void actionGenerateLabels() {
		Client client = getClient();
		if (client == null) {
			return;
		}
		try {
			GenerateLabelsDialog dialog = new GenerateLabelsDialog(getDialogInfo(), getParentFrame(), this);
			// The client is handed over only if the dialog is still displayable after
			// construction.
			if (dialog.isDisplayable()) {
				dialog.setClient(client);
			}
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
	}

	/** Maintains the flags that the selected items share. */
	private void actionFlags() {
		List<UniqueResidentialItem> selected = getSelectedItems();
		if (selected.isEmpty()) {
			return;
		}
		try {
			UniqueResidentialItemFlagsDialog dialog = new UniqueResidentialItemFlagsDialog(getDialogInfo(), this, getAccessLevel());
			// The dialog gets its own list, so it does not share the one built here.
			dialog.setUiArray(new ArrayList<>(selected));
			dialog.setLocationRelativeTo(this);
			dialog.setVisible(true);
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
	}

	/**
	 * After the flags dialog put its flags on the selected items: shows their flags and keeps them
	 * selected.
	 */
	public void actionPutFlagtoAllSelectedGarments() {
		// The selection is read before fireTableDataChanged, which clears the JTable's row
		// selection.
		List<UniqueResidentialItem> selected = getSelectedItems();
		((AbstractTableModel) itemsTable.getTableModel()).fireTableDataChanged();
		for (UniqueResidentialItem item : selected) {
			int row = itemsTable.getTableModel().getIndexOf(item);
			// An item no longer in the model gives -1 and is not reselected.
			int viewRow = row < 0 ? -1 : itemsTable.getTable().convertModelRowToViewRow(row);
			if (viewRow >= 0) {
				itemsTable.getTable().addRowSelectionInterval(viewRow, viewRow);
			}
		}
	}

	@Override
	public void actionDestroy() {
		// The grid is destroyed before the presentation itself.
		itemsTable.actionDestroy();
		super.actionDestroy();
	}
}
