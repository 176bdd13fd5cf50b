/*
 * Grid of the products of a client invoice category, filled by populate from the category's rows
 * and saved with the category. Add opens a JABSAvailableOptions dialog. Its available side lists
 * the customer's residential products, minus those already selected, each wrapped in a new
 * ClientInvoiceCategoryProduct. The Add button can be locked off through setAddButtonEnabled, and
 * refreshToolbar keeps it off.
 */
package obvatia.forms.pwb;

import obvatia.bl.PersistentObject;
import obvatia.bl.customer.Customer;
import obvatia.bl.product.Product;
import obvatia.bl.pwb.ClientInvoiceCategoryProduct;
import obvatia.models.pwb.ClientInvoiceCategoryProductTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSAvailableOptions;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * The products of a client invoice category (which are invoiced to the client); chosen among the
 * customer's residential products and saved with the category.
 */
public class ClientInvoiceCategoryProductTable extends JABSTablePanel {

	private static final long serialVersionUID = 1L;
	/**
	 * True while adding is locked. It is kept as a field because refreshToolbar runs again after
	 * populate and would otherwise turn the button back on.
	 */
	private boolean addDisabled;

	public ClientInvoiceCategoryProductTable(JABSPresentationObject parent) {
		super(parent.getDialogInfo(), false, ADD | DELETE | SHOW_COLUMNS | PRINT);
		setParentPresentationObject(parent);
		setDelFromDatabase(false);
		setTitle(ABSResourceBundle.getBundle("ClientCategories_Res").getString("titleProducts"));
	}

	/** Shows the category's rows (they are saved with the category). */
	public void populate(List rows) {
		// Copies the caller's list, so adding or deleting in the grid leaves that list unchanged.
		// A null list gives an empty grid.
		tableModel.setDataArray(rows == null ? new ArrayList<>() : new ArrayList<>(rows));
		refreshToolbar();
		displayCounter();
	}

	@Override
	protected IABSTableModel initTableModel() {
		return new ClientInvoiceCategoryProductTableModel();
	}

	/** Products may only be added while the category invoices them to the client. */
	public void setAddButtonEnabled(boolean enabled) {
		// Records the state before applying it, so the overridden refreshToolbar can apply it
		// again later.
		addDisabled = !enabled;
		setEnabledAddButton(enabled);
	}

	@Override
	protected void refreshToolbar() {
		// The base class may enable btnAdd again, so the lock is applied after it. btnAdd is null
		// when the toolbar has no such button.
		super.refreshToolbar();
		if (btnAdd != null && addDisabled) {
			btnAdd.setEnabled(false);
		}
	}

	@Override
	protected DataEntryFormIC createDataEntryDialog() throws Exception {
		// Both sides of the dialog use the same table model as this grid.
		return new JABSAvailableOptions(getDialogInfo(), getAccessLevel(), this) {
			@Override
			protected IABSTableModel initTableModel() {
				return new ClientInvoiceCategoryProductTableModel();
			}

			/** The customer's residential products that the category does not hold yet. */
			@Override
			public List getInitialCollectionAvailable() {
				// Gathers the product IDs of the rows already selected. Rows without a product are
				// skipped.
				List<Long> chosen = new ArrayList<>();
				for (Object selected : getCollectionSelected()) {
					Product product = ((ClientInvoiceCategoryProduct) selected).getProduct();
					if (product != null) {
						chosen.add(product.getID());
					}
				}
				List<ClientInvoiceCategoryProduct> available = new ArrayList<>();
				// The customer is the object of the form that holds this grid.
				PersistentObject customer = ClientInvoiceCategoryProductTable.this.getParentPresentationObject().getParentObject();
				// Without a Customer there is nothing to offer, so the available side stays empty.
				if (!(customer instanceof Customer)) {
					return available;
				}
				try {
					for (Product product : ProxyAppServer.getInstance().getPWBMgr(getDialogInfo())
							.getAllProductsPerCustomerForResidentialItems(customer.getID())) {
						// Leaves out products already chosen. For example, if product IDs 5 and 9
						// are selected and the customer has 5, 7 and 9, only 7 is offered. The
						// check is a linear search of the chosen list.
						if (!chosen.contains(product.getID())) {
							ClientInvoiceCategoryProduct row = new ClientInvoiceCategoryProduct();
							row.setProduct(product);
							available.add(row);
						}
					}
				} catch (Exception ex) {
					// After the error is reported, the rows built before the failure are still
					// returned.
					ExceptionHandler.handle(ex);
				}
				return available;
			}
		};
	}
}
