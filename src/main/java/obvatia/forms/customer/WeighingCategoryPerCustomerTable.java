package obvatia.forms.customer;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Customer;
import obvatia.models.customer.WeighingCategoryPerCustomerTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.SelectionCriteria;

import java.util.ArrayList;
import java.util.Collection;

/**
 * The weighing categories of a customer (the soiled or clean weight invoiced per category) with
 * their period, invoice method and, as far as the user may see them, price and discount.
 */
public class WeighingCategoryPerCustomerTable extends JABSTablePanel {

	private static final long serialVersionUID = 1L;

	private transient Customer customer;
	// created in configureTable, which runs in the super constructor
	private GenericPriceCellRenderer priceRenderer;

	public WeighingCategoryPerCustomerTable(DTODialogInfo dialogInfo, int config) {
		super(dialogInfo, false, config);
		setTitle(ABSResourceBundle.getBundle("WeighingCategoryPerCustomer_Res").getString("titleWeighingCategories"));
	}

	@Override
	protected IABSTableModel initTableModel() {
		return new WeighingCategoryPerCustomerTableModel();
	}

	@Override
	protected void configureTable() {
		WeighingCategoryPerCustomerTableModel model = (WeighingCategoryPerCustomerTableModel) tableModel;
		priceRenderer = new GenericPriceCellRenderer();
		// Price kinds 1 to 3. A negative column means that price is not shown, so it gets no
		// renderer.
		for (int kind = 1; kind <= 3; kind++) {
			if (model.getPriceColumn(kind) >= 0) {
				table.setCellRenderer(model.getPriceColumn(kind), priceRenderer);
			}
		}
	}

	/** Shows the weighing categories of this customer. */
	public void setCustomer(Customer customer) {
		this.customer = customer;
		// Decimals follow the customer's currency. Without a currency, the renderer keeps its
		// previous decimals.
		if (customer != null && customer.getCurrency() != null) {
			priceRenderer.setNoOfDecimals(customer.getCurrency().getDecimals());
		}
		populate();
	}

	@Override
	public Collection getCollection(SelectionCriteria sc) throws Exception {
		// With no customer, no server call is made.
		if (customer == null) {
			return new ArrayList<>();
		}
		return ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).getAllWeighingCategoryPerCustomersByBU(customer.getID(), -1L, false, false);
	}
}
