/*
 * Lets the user pick a product, one of its sizes, a finishing method and a quantity for a given
 * customer and date. A three-way radio group picks where products come from: two server lists
 * keyed by customer and date, or a product search field whose single result becomes the only row
 * of the product table. A selection change in the product table drives productTableChanged, which
 * reloads the size table and the finishing-method combo from the same source. Product lists from
 * the first two sources are cached per source and reused while the customer and date stay the
 * same.
 */
package obvatia.forms.billing;

import obvatia.bl.ABSModules;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Customer;
import obvatia.bl.product.FinishingMethod;
import obvatia.bl.product.Product;
import obvatia.bl.product.SizeDefinition;
import obvatia.exceptions.ServerArchipelException;
import obvatia.forms.product.FinishingMethodComboBox;
import obvatia.forms.product.JABSProductSearchField;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSRBBtnGroup;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSFaddingLabel;
import obvatia.swing.JABSSpinField;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.ABSCodeMLDescriptionTableModel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.sql.Date;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class JSelectProductSizeFinishingMethodPanel extends ABSGridBagPanel {

	/**
	 * These values are the radio button indices in the group model and also index prevCustID and
	 * prevDate and key prevProducts, so their order must match the button labels.
	 */
	private static final int FROM_PLPC = 0;
	private static final int FROM_CUSTOMER_PRICE_TABLE = 1;
	private static final int FROM_PRODUCT_TABLE = 2;

	private transient ABSResourceBundle res;
	private Customer customer;
	private Date date;
	private ABSRBBtnGroup btnGroupSelectProduct;
	private JABSProductSearchField srfProduct;
	private SimpleCodeDescriptionTable productTable;
	private SimpleCodeDescriptionTable sizeTable;
	private FinishingMethodComboBox cmbFinishingMethod;
	private JABSSpinField sfQuantity;

	/**
	 * True only when the INTERNALCALC module is present and the overall unique garment ID setting
	 * is on; it switches the product search from a business-unit filter to internal-processing and
	 * customer filters.
	 */
	private boolean hasInternalCalcAndOverallUniqueID = false;

	private long prevCustID[]; // 0 = FROM_PLPC, 1 = FROM_CUSTOMER_PRICE_TABLE
	private Date prevDate[]; // 0 = FROM_PLPC, 1 = FROM_CUSTOMER_PRICE_TABLE
	private Map<Integer, List<Product>> prevProducts; // 0 = FROM_PLPC, 1 = FROM_CUSTOMER_PRICE_TABLE

	public JSelectProductSizeFinishingMethodPanel(DTODialogInfo dialogInfo, Customer customer, Date date) {
		super(dialogInfo);
		this.customer = customer;
		this.date = date;
		// Each slot starts with ID 0 and a null date, and checkBtnGroup requires a non-null
		// previous date for a cache hit, so the first lookup per source always loads from the
		// server.
		prevCustID = new long[2];
		prevDate = new Date[2];
		prevProducts = new HashMap<Integer, List<Product>>();
		prevProducts.put(FROM_PLPC, new ArrayList<Product>());
		prevProducts.put(FROM_CUSTOMER_PRICE_TABLE, new ArrayList<Product>());
		// Must be computed before jbInit, because setFiltersForProducts reads it while the
		// components are built.
		hasInternalCalcAndOverallUniqueID = ProxyAppServer.getInstance().hasModule(ABSModules.INTERNALCALC)
				&& ProxyAppServer.getInstance().getDatabaseSettingsCache(getDialogInfo())
						.isDatabaseSettingsOverAllUniqueGarmentID();

		jbInit();
	}

	public JComponent getFocusedComponent() {
		return srfProduct;
	}

	public Product getSelectedProduct() {
		return (Product) productTable.getSelectedObject();
	}

	/**
	 * Hides both the third radio button and the search field, but leaves the current radio
	 * selection unchanged.
	 */
	public void setSelectionBasedOnProductTableNotEnabled(boolean selectionBasedOnProductTableNotVisible) {
		btnGroupSelectProduct.getRBButton(FROM_PRODUCT_TABLE).setVisible(!selectionBasedOnProductTableNotVisible);
		srfProduct.setVisible(!selectionBasedOnProductTableNotVisible);
	}

	/**
	 * Returns null when the table is empty, no row is selected or the model row holds null; the
	 * view row is converted to a model row before the lookup.
	 */
	public SizeDefinition getSelectedSizeDefinition() {
		int rows = sizeTable.getTableModel().getRowCount();
		if (rows <= 0)
			return null;

		int selected = sizeTable.getTable().getSelectedRow();
		if (selected < 0)
			return null;

		Object obj = sizeTable.getTableModel()
				.getObjectAt(sizeTable.getTable().convertViewRowToModelRow(selected));
		if (obj == null)
			return null;

		return (SizeDefinition) obj;
	}
	
	public FinishingMethod getSelectedFinishingMethod() {
		if (cmbFinishingMethod.getSelectedItem() == null)
			return null;
		
		return (FinishingMethod) cmbFinishingMethod.getSelectedItem();
	}
	
	/**
	 * The spin field is limited to 0..99999 in jbInit.
	 */
	public int getSelectedQuantity() {
		return sfQuantity.getIntValue();
	}
	
	public boolean isSelectedProductFromPLPC() {
		return btnGroupSelectProduct.getSelectedValue() == FROM_PLPC;
	}

	private void jbInit() {
		if (res == null)
			res = ABSResourceBundle.getBundle("SoilCountEntryPerConsPoint_Res");
		JLabel lblSelectProductBy = new JLabel(res.getString("lblSelectProductBy_Text"));
		btnGroupSelectProduct = new SelectProductFromRBBtnGroup().createABSRBBtnGroup();
		// The initial selection is set before the listener is registered, so nothing is loaded
		// here; products first load when setCustomerAndDate or a later radio change calls
		// checkBtnGroup.
		btnGroupSelectProduct.setSelectedValue(FROM_PLPC);
		btnGroupSelectProduct.addPropertyChangeListener(new MyRBChangeListener());

		srfProduct = new JABSProductSearchField(getDialogInfo());
		setFiltersForProducts();

		JABSFaddingLabel lblSelectProduct = new JABSFaddingLabel();
		lblSelectProduct.setText(res.getString("lblSelectProduct"));
		// The anonymous subclass routes every selection event of this table to
		// productTableChanged.
		productTable = new SimpleCodeDescriptionTable(getDialogInfo()) {
			@Override
			protected void refreshOtherComponents() {
				productTableChanged();
			}

		};
		productTable.setPreferredSize(new Dimension(100, 250));

		JABSFaddingLabel lblSelectSize = new JABSFaddingLabel();
		lblSelectSize.setText(res.getString("lblSelectSize"));
		sizeTable = new SimpleCodeDescriptionTable(getDialogInfo()) {
			@Override
			protected void refreshOtherComponents() {
				sizeTableChanged();
			}

		};
		sizeTable.setPreferredSize(new Dimension(100, 150));

		JLabel lblFinishingMethod = new JLabel();
		lblFinishingMethod.setText(res.getString("lblFinishingMethod_Text"));
		cmbFinishingMethod = FinishingMethodComboBox.createComboBox(getDialogInfo());
		cmbFinishingMethod.setNotNull(true);
		cmbFinishingMethod.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
		lblFinishingMethod.setLabelFor(cmbFinishingMethod);

		JLabel lblQuantity = new JLabel();
		lblQuantity.setText(res.getString("lblQuantity_Text"));
		sfQuantity = new JABSSpinField();
		sfQuantity.setMinMaxValues(0, 99999);
		sfQuantity.setNotNull(true);
		sfQuantity.setLabel(res.getString("lblQuantity_Text"));

		/// Layout
		int idx = 1; // 1
		addComponent(lblSelectProductBy, idx, 1, 1, 1);
		addComponent(btnGroupSelectProduct.getRBButton(FROM_PLPC), idx, 2, 1, 1); // + 1 row
		idx++;
		addComponent(btnGroupSelectProduct.getRBButton(FROM_CUSTOMER_PRICE_TABLE), idx, 2, 1, 1); // + 1 row
		idx++;
		addComponent(btnGroupSelectProduct.getRBButton(FROM_PRODUCT_TABLE), idx, 2, 1, 1); // + 1 row
		addFilledComponent(srfProduct, idx, 3, 4, 1, GridBagConstraints.HORIZONTAL);
		idx++;
		addFilledComponent(lblSelectProduct, idx, 1, 3, 1, GridBagConstraints.HORIZONTAL);
		addFilledComponent(lblSelectSize, idx, 4, 3, 1, GridBagConstraints.HORIZONTAL);
		idx++;
		// Worked rows: the tables start at row 5, and the size table spans 7 rows (5 to 11). The
		// finishing method then sits at row 12 and the quantity at row 13, so the product table's
		// 9 rows (5 to 13) run down beside both.
		int sizeTableHeight = 7;
		addFilledComponent(productTable, idx, 1, 3, sizeTableHeight + 2, GridBagConstraints.BOTH);
		addFilledComponent(sizeTable, idx, 4, 3, sizeTableHeight, GridBagConstraints.BOTH);
		idx += sizeTableHeight;
		addComponent(lblFinishingMethod, idx, 4, 1, 1);
		addFilledComponent(cmbFinishingMethod, idx, 5, 2, 1, GridBagConstraints.HORIZONTAL);
		idx++;
		addComponent(lblQuantity, idx, 4, 1, 1);
		addComponent(sfQuantity, idx, 5, 1, 1);
		idx++;
	}

	/**
	 * The business-unit filter is on only when the internal-calc flag is off. When the flag is on,
	 * it is replaced by the internal-processing filter and, if a customer is known, a customer
	 * filter.
	 */
	private void setFiltersForProducts() {
		srfProduct.setFilterForActive(true);
		srfProduct.setAllowedTypesOfMerchandize(1, 2);
		srfProduct.setType('B');
		srfProduct.setFilterForBusinessUnit(!hasInternalCalcAndOverallUniqueID);
		if (hasInternalCalcAndOverallUniqueID) {
			srfProduct.setFilterInternalProcessingCurrentBU(true);
			if (customer != null)
				srfProduct.setFilterForCustomer(customer.getID());
		}
		srfProduct.setPreferredSize(ABSGridBagPanel.MEDIUM_2_FIELD);
		// Choosing a product in the search field replaces the product table contents through
		// productSelected.
		srfProduct.addActionListener(e -> productSelected());
	}

	/**
	 * Puts the search result into the table as its only row and selects it. The final
	 * productTableChanged call also runs when nothing was found, which clears the size table and
	 * the finishing-method combo.
	 */
	private void productSelected() {
		productTable.clearTable();
		if (srfProduct.getSelectedProduct() != null) {
			ArrayList<Product> products = new ArrayList<Product>();
			products.add(srfProduct.getSelectedProduct());
			productTable.populate(products);
			productTable.requestFocus();
			productTable.setSelectedModelIndex(0);
		}
		productTableChanged();
	}

	/**
	 * Sizes and finishing methods load only when a product, a customer and a date are all present;
	 * otherwise both dependent controls are emptied.
	 */
	private void productTableChanged() {
		Product p = (Product)productTable.getSelectedObject();
		if (p != null && customer != null && date != null) {
			populateSizeTable(customer.getID(), date, p.getID());
			// For the first source the combo is refreshed by customer, product and date; for the
			// other two sources, by product alone.
			if (btnGroupSelectProduct.getSelectedValue() == FROM_PLPC)
				cmbFinishingMethod.refresh(customer.getID(), p.getID(), true, date);
			else
				cmbFinishingMethod.refresh(p.getID());
		}
		else {
			sizeTable.clearTable();
			cmbFinishingMethod.removeAllItems();
			cmbFinishingMethod.clearField();
		}
	}

	private void sizeTableChanged() {
		
	}

	public boolean isEverythingSelected() {
		return true;
	}

	/**
	 * Resets the source to the first option and calls checkBtnGroup directly. The listener only
	 * reacts when the selected value changes, so a direct call is needed when the first option was
	 * already selected. The customer filter is updated only when the internal-calc flag is on and
	 * the new customer is non-null.
	 */
	public void setCustomerAndDate(Customer newCust, Date newDate) {
		customer = newCust;
		date = newDate;
		btnGroupSelectProduct.setSelectedValue(FROM_PLPC);
		checkBtnGroup();
		if (hasInternalCalcAndOverallUniqueID && customer != null)
			srfProduct.setFilterForCustomer(customer.getID());
	}

	/**
	 * Fills the product table for the selected source. If the customer or date is null, if the
	 * source is the product table, or if loading throws after the dialog is shown, products stays
	 * null and null is passed to populate. A failed load leaves the cache untouched.
	 */
	private void checkBtnGroup() {
		List<Product> products = null;
		try {
			if (customer != null && date != null) {
				int index = btnGroupSelectProduct.getSelectedValue();
				switch (index) {
				case FROM_PLPC:
				case FROM_CUSTOMER_PRICE_TABLE:
					// The server-list sources disable the search field so that products come only
					// from the loaded list.
					srfProduct.clearField();
					srfProduct.setEnabled(false);
					// A cache hit needs the same customer ID and an equal date. For example,
					// switching away and back for customer 42 on the same date reuses the list
					// without a server call, while any new date reloads it.
					if (prevCustID[index] == customer.getID() && prevDate[index] != null
							&& prevDate[index].equals(date)) {
						products = prevProducts.get(index);
					} else {
						products = loadProducts(index);

						prevCustID[index] = customer.getID();
						prevDate[index] = date;
						prevProducts.put(index, products);
					}
					break;

				case FROM_PRODUCT_TABLE:
					// Enables the search field; the table is then filled by productSelected.
					srfProduct.clearField();
					srfProduct.setEnabled(true);
					break;
				}
			}
		} catch (Exception ex) {
			ExceptionHandler.handleWithDialog(ex, "");
		}
		productTable.populate(products);
		productTableChanged();
	}

	/**
	 * Any index other than the two server-list sources gives an empty list.
	 */
	private List<Product> loadProducts(int selectProductFrom) throws ServerArchipelException {
		if (selectProductFrom == FROM_PLPC)
			return ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).getProductsForSoilCount(
				customer.getID(), ABSDateUtils.fromDateToLong(date));
		else if (selectProductFrom == FROM_CUSTOMER_PRICE_TABLE)
			return ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).getProductsForSoilCountFromWashPriceTable(
				customer.getID(), ABSDateUtils.fromDateToLong(date)); 
		return Collections.emptyList();
	}

	/**
	 * Loads the sizes for the selected source. The product-table source asks the product manager
	 * through getAllSizeDefinitionsForProductWithoutStar. If a server call throws, the error is
	 * handled without a dialog and null is passed to populate.
	 */
	private void populateSizeTable(long customerID, Date date, long selectedProductID) {		
		List<? extends SizeDefinition> sizes = null;
		try {
			switch (btnGroupSelectProduct.getSelectedValue()) {
			case FROM_PLPC:
				sizes = ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).getSizesForSoilCount(customerID, ABSDateUtils.fromDateToLong(date),
						selectedProductID);
				break;
			case FROM_CUSTOMER_PRICE_TABLE:
				sizes = ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).getSizesForSoilCountFromWashPriceTable(customerID,
						ABSDateUtils.fromDateToLong(date), selectedProductID);
				break;
			case FROM_PRODUCT_TABLE:
				sizes = ProxyAppServer.getInstance().getProductMgr(getDialogInfo())
						.getAllSizeDefinitionsForProductWithoutStar(selectedProductID);
				break;
			}
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
		sizeTable.populate(sizes);
		// With exactly one size, that row is selected, so getSelectedSizeDefinition returns it
		// without a click.
		if (sizeTable.getTableModel().getRowCount() == 1) {
			sizeTable.setSelectedModelIndex(0);
		}
		sizeTableChanged();
	}

	/**
	 * The three labels are given in the order FROM_PLPC, FROM_CUSTOMER_PRICE_TABLE,
	 * FROM_PRODUCT_TABLE, so each button index equals its constant.
	 */
	private class SelectProductFromRBBtnGroup extends ABSRBBtnGroupModel {

		SelectProductFromRBBtnGroup() {
			if (res == null)
				res = ABSResourceBundle.getBundle("SoilCountEntryPerConsPoint_Res");

			configureABSRBBtnGroup(false, new String[] { res.getString("rbSelectProductFromPlpc"),
					res.getString("rbSelectProductFromCustomerPriceTable"),
					res.getString("rbSelectProductFromProductTable") });
		}

	}

	/**
	 * A two-column table with a 70-wide code column and a 150-wide description column and sorting
	 * turned off. Rows are set through populate, and each selection event calls
	 * refreshOtherComponents, which the panel's anonymous subclasses override.
	 */
	private class SimpleCodeDescriptionTable extends JABSTablePanel implements ListSelectionListener {

		public SimpleCodeDescriptionTable(DTODialogInfo dialogInfo) {
			super(dialogInfo, false, 0, false, false, false, false);
			table.setSortingAllowed(false);
			table.getSelectionModel().addListSelectionListener(this);
			lblCounter = null;
		}

		@Override
		protected IABSTableModel initTableModel() {
			return new ABSCodeMLDescriptionTableModel();
		}

		/**
		 * Runs for every selection event the table's selection model fires; valueIsAdjusting is
		 * not checked.
		 */
		@Override
		public void valueChanged(ListSelectionEvent e) {
			refreshOtherComponents();
		}

		protected void refreshOtherComponents() {
			System.out.println("refreshOtherComponents");
		}

		@Override
		protected TableColumnModel initTableColumnModel() {
			TableColumnModel tcm = new DefaultTableColumnModel();
			tcm.addColumn(new TableColumn(0, 70));
			tcm.addColumn(new TableColumn(1, 150));
			return tcm;
		}

		@Override
		public void clearTable() {
			super.clearTable();
		}

		/**
		 * Replaces all rows of the model with the given list.
		 */
		public void populate(List data) {
			tableModel.setDataArray(data);
		}

		@Override
		public Collection getCollection(SelectionCriteria conditions) throws Exception {
			return null;
		}

		@Override
		public void deleteRecord(long id) throws Exception {
		}

		@Override
		protected DataEntryFormIC createDataEntryDialog() throws Exception {
			return null;
		}
	}

	/**
	 * Reruns checkBtnGroup only when the group's selected value differs from the last one seen.
	 * Because it starts at -1, the first event from the group always triggers.
	 */
	private class MyRBChangeListener implements PropertyChangeListener {

		private int prevSelectedValue = -1;

		@Override
		public void propertyChange(PropertyChangeEvent evt) {
			if (evt.getSource() == btnGroupSelectProduct
					&& btnGroupSelectProduct.getSelectedValue() != prevSelectedValue) {
				checkBtnGroup();
				prevSelectedValue = btnGroupSelectProduct.getSelectedValue();
			}
		}
	}
}
