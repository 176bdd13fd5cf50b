package obvatia.forms.customer;

import obvatia.bl.ABSModules;
import obvatia.bl.IPOActive;
import obvatia.bl.PersistentObject;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.ProductListPerCustomer;
import obvatia.bl.price.GenericPrice;
import obvatia.models.customer.CustomerPricesTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.button.JABSButton;
import obvatia.swing.table.AmountCellRenderer;
import obvatia.swing.table.IABSTableModel;
import obvatia.swing.table.RealCellEditor;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.Font;
import java.awt.event.KeyEvent;
import java.sql.Date;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.event.TableModelEvent;

/**
 * Grid of one kind of prices of the customer that the parent screen shows (the customer price
 * list), or of its discounts: the prices that apply to the products chosen in the screen, all of them or the active
 * ones, all or the customer's own only. Prices and start dates are edited in the grid and saved
 * with the screen; the missing prices of the customer open in a dialog.
 */
public abstract class CustomerPricesTable extends JABSTablePanel {

	private static final long serialVersionUID = 1L;

	protected transient ABSResourceBundle res;
	protected JCheckBox cbOnlyShowActive;
	protected JCheckBox cbOnlyCustomerSpecific;
	private JABSButton btnMissingPrices;
	private final transient Class<? extends PersistentObject> priceClass;
	/** Kind of price (see PriceTypeRBGroup) and the parent screen's table type of its product choice (-1: none). */
	private final int priceType;
	private final int productSelectionTable;
	/**
	 * 1 (the customer's products) until the parent screen calls selectionChanged; used only when
	 * there is no product choice table.
	 */
	private int productSelection = 1;
	/**
	 * Prices edited since the last load or save, each once and in edit order; populate clears
	 * them.
	 */
	private final transient Set<Object> editedPrices = new LinkedHashSet<>();

	protected CustomerPricesTable(JABSPresentationObject parent, String titleKey, Class<? extends PersistentObject> priceClass,
			int priceType, int productSelectionTable) {
		super(parent.getDialogInfo(), false, 0x40 | 4, true, true, false);
		this.priceClass = priceClass;
		this.priceType = priceType;
		this.productSelectionTable = productSelectionTable;
		// res and btnMissingPrices are set in createAddToolPanel, which must have run by this
		// line.
		setTitle(res.getString(titleKey));
		setAccessLevel(parent.getAccessLevel());
		setParentPresentationObject(parent);
		setOneFaddingLabel();
		setEditable(true);
		// Only price kinds above 0 offer missing prices; discounts pass 0.
		btnMissingPrices.setVisible(priceType > 0);
		// Set here for the parent's current customer, and again after every load.
		setPriceEditor();
	}

	@Override
	protected IABSTableModel initTableModel() {
		return new CustomerPricesTableModel();
	}

	@Override
	protected void createAddToolPanel() {
		res = ABSResourceBundle.getBundle("PriceListPerCustomer_Res");
		addToolPanel = new JPanel();
		cbOnlyShowActive = new JCheckBox(res.getString("cbShow_active_only"));
		// Active prices only by default. The customer-specific box starts unselected, so while
		// hidden it filters nothing.
		cbOnlyShowActive.setSelected(true);
		cbOnlyShowActive.addActionListener(e -> populate());
		cbOnlyCustomerSpecific = new JCheckBox(res.getString("cbOnlyCustomerSpecific"));
		cbOnlyCustomerSpecific.setVisible(isUseMasterAccManagement());
		cbOnlyCustomerSpecific.addActionListener(e -> populate());
		btnMissingPrices = new JABSButton(true);
		btnMissingPrices.setText(res.getString("btnMissingPrices"));
		// Stays disabled until the parent screen calls setMissingPriceButtonEnabled.
		btnMissingPrices.setEnabled(false);
		btnMissingPrices.addActionListener(e -> actionMissingPrices());
		addToolPanel.add(cbOnlyShowActive);
		addToolPanel.add(cbOnlyCustomerSpecific);
		addToolPanel.add(btnMissingPrices);
	}

	/** Whether master accounts manage the prices of their customers (customer-specific prices may then be filtered). */
	protected boolean isUseMasterAccManagement() {
		return ProxyAppServer.getInstance().hasModule(ABSModules.MASTERACCOUNTMANAGEMENT);
	}

	public void setTitleFont(Font font) {
		titleLabel.setFont(font);
	}

	/** Prices show and are edited with the decimals of the customer's currency. */
	protected void setPriceEditor() {
		// A subclass whose model is not a CustomerPricesTableModel keeps that model's own
		// renderers and editors.
		if (!(tableModel instanceof CustomerPricesTableModel)) {
			return;
		}
		Customer customer = getParentObject() instanceof Customer c ? c : null;
		// Two decimals without a customer or currency; a currency with 0 decimals shows 12, not
		// 12.00.
		int decimals = customer != null && customer.getCurrency() != null ? customer.getCurrency().getDecimals() : 2;
		table.setCellRenderer(CustomerPricesTableModel.COLUMN_PRICE, new AmountCellRenderer(decimals));
		table.setCellEditor(CustomerPricesTableModel.COLUMN_PRICE, RealCellEditor.createRealCellEditor(9, decimals, true));
	}

	public void setMissingPriceButtonEnabled(boolean enabled) {
		btnMissingPrices.setEnabled(enabled);
	}

	/** The parent screen's choice of products changed (1 the customer's, 2 all, 3 those of its contracts). */
	public void selectionChanged(int selection) {
		productSelection = selection;
		populate();
	}

	@Override
	public void populate() {
		Customer customer = getParentObject() instanceof Customer c ? c : null;
		// Unsaved grid edits are dropped with the reload.
		editedPrices.clear();
		// A customer not yet stored (ID 0 or less) shows an empty grid.
		if (customer == null || customer.getID() <= 0) {
			clearTable();
			return;
		}
		SelectionCriteria sc = new SelectionCriteria();
		sc.addCondition("customer", SelectionCriteria.EQUAL, customer.getID(), SelectionCriteria.AND);
		// The parent's product choice wins over productSelection; its list must hold the product
		// choice at index 0 and the contract choice at index 1.
		if (productSelectionTable >= 0 && getParentPresentationObject() instanceof JPriceListPerCustomer priceList) {
			List<?> selection = priceList.getProductSelection(productSelectionTable);
			sc.addCondition("showOnlyProducts", SelectionCriteria.EQUAL, selection.get(0), SelectionCriteria.AND);
			sc.addCondition("showOnlyProductsOwnedByContract", SelectionCriteria.EQUAL, selection.get(1), SelectionCriteria.AND);
		} else {
			sc.addCondition("showOnlyProducts", SelectionCriteria.EQUAL, productSelection, SelectionCriteria.AND);
		}
		populate(sc);
		// Redone after every load, as the customer's currency may have changed.
		setPriceEditor();
	}

	@Override
	public Collection getCollection(SelectionCriteria sc) throws Exception {
		List<? extends PersistentObject> all = ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).genericGetAll(sc, priceClass);
		List<ProductListPerCustomer> lines = getProductListLines();
		List<PersistentObject> shown = new ArrayList<>();
		for (PersistentObject object : all) {
			// An object without an active flag counts as active, and one that is not a price as
			// the customer's own; a price whose line is not among the customer's lines is left
			// out.
			boolean active = !(object instanceof IPOActive price) || price.isActive();
			boolean own = !(object instanceof GenericPrice price) || price.getGeneralPriceList() == null;
			ProductListPerCustomer line = object instanceof GenericPrice price ? getLine(price) : null;
			boolean customers = line == null || lines.stream().anyMatch(l -> l.getID() == line.getID());
			if ((active || !cbOnlyShowActive.isSelected()) && (own || !cbOnlyCustomerSpecific.isSelected()) && customers) {
				shown.add(object);
			}
		}
		// a product list line without a price of this kind gets a row whose price is entered in the grid
		for (ProductListPerCustomer line : lines) {
			// Matched on line ID. The added row has today as start date and is created in the
			// database only when saved, as its ID is not above 0.
			if (shown.stream().noneMatch(o -> o instanceof GenericPrice price && getLine(price) != null && getLine(price).getID() == line.getID())) {
				GenericPrice price = newPrice(line);
				price.setStartDate(new Date(System.currentTimeMillis()));
				shown.add(price);
			}
		}
		return shown;
	}

	/** The customer's product list lines that have prices of this kind (none where a price has no line). */
	private List<ProductListPerCustomer> getProductListLines() throws Exception {
		Customer customer = getParentObject() instanceof Customer c ? c : null;
		// For kinds without lines (newPrice gives null) the list is empty, so getCollection never
		// adds a row from a null price.
		if (customer == null || newPrice(new ProductListPerCustomer()) == null) {
			return new ArrayList<>();
		}
		SelectionCriteria sc = new SelectionCriteria();
		sc.addCondition("customer", SelectionCriteria.EQUAL, customer.getID(), SelectionCriteria.AND);
		List<ProductListPerCustomer> lines = new ArrayList<>();
		for (Object line : ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).genericGetAll(sc, ProductListPerCustomer.class)) {
			// Each line is checked again against the customer; a line without a customer is
			// dropped.
			if (((ProductListPerCustomer) line).getCustomer() != null && ((ProductListPerCustomer) line).getCustomer().getID() == customer.getID()) {
				lines.add((ProductListPerCustomer) line);
			}
		}
		return lines;
	}

	/** A new price of this kind for a line of the customer's product list; null where prices of this kind have no line. */
	protected GenericPrice newPrice(ProductListPerCustomer line) {
		return null;
	}

	/** The product list line of a price of this kind (null where it has none). */
	protected ProductListPerCustomer getLine(GenericPrice price) {
		return null;
	}

	@Override
	public void tableChanged(TableModelEvent e) {
		super.tableChanged(e);
		// editedPrices is null while the super constructor runs, as field initializers run after
		// it, so events fired then are skipped. Only single-row updates inside the grid are
		// recorded.
		if (editedPrices != null && e.getType() == TableModelEvent.UPDATE && e.getFirstRow() >= 0 && e.getFirstRow() == e.getLastRow()
				&& e.getFirstRow() < tableModel.getRowCount()) {
			editedPrices.add(tableModel.getObjectAt(e.getFirstRow()));
			notifyChange();
		}
	}

	/** Saves the prices edited in the grid. */
	public boolean actionSave() {
		cancelEditing();
		try {
			// A copy is walked because entries are removed along the way. Each is removed only
			// after its save, so on an error it and the rest stay for the next save; a price no
			// longer in the grid is dropped unsaved.
			for (Object price : new ArrayList<>(editedPrices)) {
				int row = tableModel.getIndexOf(price);
				if (row >= 0) {
					saveRecord(row);
				}
				editedPrices.remove(price);
			}
			return true;
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
			return false;
		}
	}

	/** Saves the price of a row (a price entered on a line without one is made). */
	public void saveRecord(int row) throws Exception {
		PersistentObject price = (PersistentObject) tableModel.getObjectAt(row);
		// A stored row (ID above 0) is updated; a new row is created and takes the returned ID, so
		// saving it again updates it.
		if (price.getID() > 0) {
			ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).genericUpdate(price);
		} else {
			price.setID(ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).genericCreate(price));
		}
	}

	/** Copies what the grid shows of a row (price and start date) to a price; returns it. */
	public PersistentObject mapRowToObject(int row, PersistentObject object) {
		if (object instanceof GenericPrice price) {
			// The price column must hold a non-null Number and the start date column a
			// java.sql.Date.
			price.setPrice(((Number) tableModel.getValueAt(row, CustomerPricesTableModel.COLUMN_PRICE)).doubleValue());
			price.setStartDate((Date) tableModel.getValueAt(row, CustomerPricesTableModel.COLUMN_START_DATE));
		}
		return object;
	}

	@Override
	public void deleteRecord(long id) throws Exception {
		ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).genericDelete(id, priceClass);
	}

	/** Shows the products of the customer that lack a price of this kind. */
	private void actionMissingPrices() {
		JMissingPrices missingPrices = new JMissingPrices(getDialogInfo());
		// The parent object must be a Customer here, or the cast fails.
		missingPrices.setCustomerAndPriceType((Customer) getParentObject(), priceType);
		JDialog dialog = new JDialog(getParentFrame(), res.getString("titleMissingPrices"), true);
		dialog.getContentPane().add(missingPrices);
		dialog.setSize(ABSGridBagPanel.HUGE_4_FIELD.width, 500);
		dialog.setLocationRelativeTo(this);
		// no window control closes it without a window manager: Escape does, as the first commit's dialogs
		dialog.getRootPane().registerKeyboardAction(e -> dialog.dispose(), KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
				JComponent.WHEN_IN_FOCUSED_WINDOW);
		// Modal, so this call returns only after the dialog is closed.
		dialog.setVisible(true);
	}
}
