/*
 * Shows a customer and wearer header above a table of the wearer's garments, and turns selected
 * non-unique items into unique ones. setCustomerWearer stores the customer, employment and
 * inventory and calls refresh, whose populate call reaches loadGarments through the table panel's
 * getCollection. actionMakeUnique collects the selected NonUniqueItem rows by model index, resets
 * the run state and passes the items with this panel to MakeUnique. refreshAfterMakeUnique swaps a
 * row's object and records the row. When processFinished is called, it opens a label print preview
 * for each recorded row not excluded, and reloads the table if the run was interrupted.
 */
package obvatia.forms.scan;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.UniqueIdConfiguration;
import obvatia.bl.customer.Customer;
import obvatia.bl.garment.WearerEmployment;
import obvatia.bl.garment.WearerInventory;
import obvatia.bl.scan.NonUniqueItem;
import obvatia.bl.scan.UniqueItem;
import obvatia.forms.MainFrame;
import obvatia.forms.applicationaccess.PrintLabelPreviewDialog;
import obvatia.models.scan.GarmentsPerWearerTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.button.JABSButton;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSProcessListener;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.JLabel;
import javax.swing.ListSelectionModel;

/**
 * The garments of a wearer (for one product of the wearer's inventory when one is given). Selected
 * non-unique items can be made unique: each gets a scanned or generated ID code, and a code label is
 * printed for it unless the user chose otherwise.
 */
public class JGarmentsPerWearer extends JABSPresentationObject implements ABSProcessListener {

	private static final long serialVersionUID = 1L;
	private transient ABSResourceBundle res;
	private JABSRedisplayField txtCustomer;
	private JABSRedisplayField txtWearer;
	private JABSTablePanel garmentsTable;
	private JABSButton btnMakeUnique;
	private transient Customer customer;
	private transient WearerEmployment wearerEmployment;
	private transient WearerInventory wearerInventory;
	/** Rows (model index) made unique in the current run, to print code labels for. */
	private final transient Set<Object> madeUniqueRows = new HashSet<>();
	/** Rows of the current run that get no code label. */
	private final transient Set<Object> excludedRowsForPrintCodeLabels = new HashSet<>();
	/**
	 * Reset to false at the start of each run; only a true value set through
	 * setProcessMakeUniqueInterrupted makes processFinished reload the whole table.
	 */
	private boolean processMakeUniqueInterrupted;

	public JGarmentsPerWearer(DTODialogInfo dialogInfo) {
		super(dialogInfo);
	}

	@Override
	protected void jbInit() {
		// Loaded before the table panel is built, because the tool bar button of that panel reads
		// its text from res.
		res = ABSResourceBundle.getBundle("GarmentsPerWearer_Res");
		txtCustomer = new JABSRedisplayField();
		txtCustomer.setPreferredSize(ABSGridBagPanel.LONG_2_FIELD);
		txtWearer = new JABSRedisplayField();
		txtWearer.setPreferredSize(ABSGridBagPanel.LONG_2_FIELD);
		garmentsTable = new JABSTablePanel(getDialogInfo(), false, JABSTablePanel.SHOW_COLUMNS | JABSTablePanel.PRINT, true, true, false) {
			private static final long serialVersionUID = 1L;

			@Override
			protected IABSTableModel initTableModel() {
				return new GarmentsPerWearerTableModel();
			}

			@Override
			public Collection<?> getCollection(SelectionCriteria sc) throws Exception {
				// The criteria passed in are not used; the filter comes from the stored employment
				// and inventory.
				return loadGarments();
			}

			@Override
			protected ArrayList getButtonsToolBarSpecial() {
				ArrayList<JABSButton> buttons = new ArrayList<>();
				// The button exists only once the table panel has built its tool bar; refresh
				// calls setEnabled on it.
				btnMakeUnique = new JABSButton(true);
				btnMakeUnique.setText(res.getString("titleMake_Unique"));
				btnMakeUnique.addActionListener(e -> actionMakeUnique());
				buttons.add(btnMakeUnique);
				return buttons;
			}
		};
		garmentsTable.setTitleVisible(false);
		// Several rows, also non-adjacent ones, can be selected, so one run can make several items
		// unique.
		garmentsTable.getTable().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

		ABSGridBagPanel header = new ABSGridBagPanel(getDialogInfo());
		header.addComponent(new JLabel(ABSResourceBundle.getBundle("ReturnToStock_Res").getString("lblCustomer")), 1, 1);
		header.addComponent(txtCustomer, 1, 2);
		header.addComponent(new JLabel(ABSResourceBundle.getBundle("ReturnToStock_Res").getString("colWearer")), 2, 1);
		header.addComponent(txtWearer, 2, 2);
		setLayout(new BorderLayout());
		add(header, BorderLayout.NORTH);
		add(garmentsTable, BorderLayout.CENTER);
	}

	/** Shows the garments of the wearer's employment (of the inventory's product when one is given). */
	public void setCustomerWearer(Customer customer, WearerEmployment wearerEmployment, WearerInventory wearerInventory) {
		this.customer = customer;
		this.wearerEmployment = wearerEmployment;
		this.wearerInventory = wearerInventory;
		// With no customer, both the number and the name are blank.
		txtCustomer.setText(customer != null ? String.valueOf(customer.getNumber()) : "", customer != null ? customer.getName() : "");
		if (wearerEmployment != null && wearerEmployment.getWearer() != null) {
			txtWearer.setText(String.valueOf(wearerEmployment.getWearer().getWearerNumber()), wearerEmployment.getWearer().getFullName());
		} else {
			txtWearer.setText("");
		}
		// The table is repopulated even without an employment; loadGarments then yields an empty
		// list.
		refresh();
	}

	/** Reloads the garments. */
	public void refresh() {
		garmentsTable.populate();
		// The button follows the access rights only, not the current selection; an empty or fully
		// unique selection is handled in actionMakeUnique.
		btnMakeUnique.setEnabled(hasFullAccess());
	}

	private List<Object> loadGarments() throws Exception {
		// No employment means no server call and an empty table.
		if (wearerEmployment == null) {
			return new ArrayList<>();
		}
		SelectionCriteria sc = new SelectionCriteria();
		sc.addCondition("wearerEmployment", SelectionCriteria.EQUAL, wearerEmployment.getID(), SelectionCriteria.AND);
		if (wearerInventory != null) {
			// Both conditions are ANDed, so an inventory narrows the list to that product of the
			// employment.
			sc.addCondition("wearerInventory", SelectionCriteria.EQUAL, wearerInventory.getID(), SelectionCriteria.AND);
		}
		return ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).getGarmentsPerWearer(sc, false, true, false);
	}

	/** Opens the make-unique dialog for the selected non-unique items. */
	private void actionMakeUnique() {
		// Keys are model rows, the same index refreshAfterMakeUnique and processFinished use on
		// the table model; the linked map keeps the selection order.
		Map<Integer, NonUniqueItem> items = new LinkedHashMap<>();
		for (int viewRow : garmentsTable.getTable().getSelectedRows()) {
			// The view may be sorted, so the view row is converted before the model is read.
			int row = garmentsTable.getTable().convertViewRowToModelRow(viewRow);
			// Rows already holding a unique item are skipped; selecting three rows of which one is
			// unique gives a map of two.
			if (garmentsTable.getTableModel().getObjectAt(row) instanceof NonUniqueItem item) {
				items.put(row, item);
			}
		}
		// Nothing to make unique: the previous run's state is left as it is and no dialog opens.
		if (items.isEmpty()) {
			return;
		}
		// Both sets and the flag are cleared here so they only hold rows of this run.
		madeUniqueRows.clear();
		excludedRowsForPrintCodeLabels.clear();
		processMakeUniqueInterrupted = false;
		// The configurations are fetched anew for every run.
		new MakeUnique(getDialogInfo(), MainFrame.getInstance(), this, getUniqueIdConfigurations(), customer, items.entrySet().iterator(),
				items.size() > 1, true);
	}

	private List<UniqueIdConfiguration> getUniqueIdConfigurations() {
		SelectionCriteria sc = new SelectionCriteria();
		// Only garment configurations of the current business unit; on a failure the error is
		// handled and an empty list is returned.
		sc.addCondition("packageType", SelectionCriteria.EQUAL, UniqueIdConfiguration.PACK_GARMENT, SelectionCriteria.AND);
		sc.addCondition("businessUnit", SelectionCriteria.EQUAL, ABSSettings.getCurrentBusinessUnit().getID(), SelectionCriteria.AND);
		try {
			return ProxyAppServer.getInstance().getConfigurationMgr(getDialogInfo()).getAllUniqueIdConfigurations(sc);
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
			return new ArrayList<>();
		}
	}

	/** Puts the item made unique in place of the non-unique item of that row. */
	public void refreshAfterMakeUnique(UniqueItem uniqueItem, int rowID) {
		// The row's object is replaced in place, without reloading from the server.
		garmentsTable.getTableModel().updateObject(rowID, uniqueItem);
		// The int is boxed to Integer, which processFinished casts back.
		madeUniqueRows.add(rowID);
	}

	public Set<Object> getExcludedRowsForPrintCodeLabels() {
		// The set itself is returned, so rows the caller adds to it get no label in
		// processFinished.
		return excludedRowsForPrintCodeLabels;
	}

	/** Set when the user stopped the make-unique run before all items were done. */
	public void setProcessMakeUniqueInterrupted(boolean processMakeUniqueInterrupted) {
		this.processMakeUniqueInterrupted = processMakeUniqueInterrupted;
	}

	@Override
	public void processStarted() {
		// The table stays disabled until processFinished.
		garmentsTable.setEnabled(false);
	}

	/** Prints the code labels of the items made unique (not excluded); an interrupted run reloads the garments. */
	@Override
	public void processFinished() {
		garmentsTable.setEnabled(true);
		for (Object row : madeUniqueRows) {
			if (!excludedRowsForPrintCodeLabels.contains(row)
					&& garmentsTable.getTableModel().getObjectAt((Integer) row) instanceof UniqueItem ui && ui.getCodeLabelLayout() != null) {
				new PrintLabelPreviewDialog(getDialogInfo(), MainFrame.getInstance(), ui, 1, null, ui.getCodeLabelLayout(), 1);
			}
		}
		// After an interruption the table is reloaded from the server, replacing the in-place row
		// updates.
		if (processMakeUniqueInterrupted) {
			refresh();
		}
	}
}
