/*
 * Lists the residential entries in the product list of the customer that the parent screen holds,
 * and adds, modifies and deletes them. Rows are fetched through the contract manager, filtered by
 * customer id and the residential flag. Additions and changes open the inner dialog on this grid's
 * table model, and deletions remove the entry by id. Both loading and the toolbar depend on the
 * parent object being a stored customer.
 */
package obvatia.forms.customer;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.ProductListPerCustomer;
import obvatia.models.customer.ProductListPerCustomerResidentialTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.SelectionCriteria;

import java.util.Collection;

/**
 * The residential products of the customer of the parent screen, each edited with its prices.
 */
public class ProductListPerCustomerResidentialTable extends JABSTablePanel {

	private static final long serialVersionUID = 1L;

	/** Adds and modifies a residential product of the customer. */
	public class ProductListPerCustomerResidentialDialog extends JDataEntryDialog<ProductListPerCustomer> {
		private static final long serialVersionUID = 1L;

		public ProductListPerCustomerResidentialDialog(DTODialogInfo dialogInfo, int accessLevel, IABSTableModel model) throws Exception {
			super(dialogInfo, accessLevel, model);
			setTitleForm(ABSResourceBundle.getBundle("ProductListPerCustomer_Res").getString("titleResidentialProducts"));
		}

		@Override
		protected JABSPresentationObject createPresentationObject() {
			return new JProductListPerCustomer(getDialogInfo());
		}
	}

	/** The grid of the customer that the parent screen shows, under its title. */
	public ProductListPerCustomerResidentialTable(JABSPresentationObject parent, String title) {
		super(parent.getDialogInfo(), false, ADD | MODIFY | DELETE | PRINT);
		setDelFromDatabase(true);
		setTitle(title);
		parent.addChildObject(this);
	}

	/** Without a stored customer the grid takes no product. */
	@Override
	public void adjustToolbarButtons(boolean readOnly) {
		// A parent that is not a Customer, or a new customer with ID 0, forces the read-only
		// toolbar even when readOnly is false. This matches getCollection, which loads nothing in
		// the same cases.
		super.adjustToolbarButtons(readOnly || !(getParentObject() instanceof Customer customer) || customer.getID() <= 0);
	}

	@Override
	protected IABSTableModel initTableModel() {
		return new ProductListPerCustomerResidentialTableModel();
	}

	@Override
	public Collection getCollection(SelectionCriteria sc) throws Exception {
		if (!(getParentObject() instanceof Customer customer) || customer.getID() <= 0) {
			return null;
		}
		SelectionCriteria criteria = sc == null ? new SelectionCriteria() : sc;
		criteria.addCondition("customer", SelectionCriteria.EQUAL, customer.getID(), SelectionCriteria.AND);
		// Without this condition the grid would also list the customer's non-residential entries.
		criteria.addCondition("residential", SelectionCriteria.EQUAL, Boolean.TRUE, SelectionCriteria.AND);
		return ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).genericGetAll(criteria, ProductListPerCustomer.class);
	}

	@Override
	protected DataEntryFormIC createDataEntryDialog() throws Exception {
		// The dialog gets this grid's own table model, so it edits the rows shown here.
		return new ProductListPerCustomerResidentialDialog(getDialogInfo(), getAccessLevel(), tableModel);
	}

	@Override
	public void deleteRecord(long id) throws Exception {
		ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).genericDelete(id, ProductListPerCustomer.class);
	}
}
