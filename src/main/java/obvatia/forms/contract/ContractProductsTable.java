/*
 * Lists the products of one contract in a grid with add, modify and delete. Rows come from the
 * contract manager, filtered by the contract's ID. setContract must be called before the grid
 * loads or a row dialog opens, because both the query and the dialog read the contract field.
 * Deleting a row terminates the contract product on the server, and after a save the edit dialog
 * reloads the grid.
 */
package obvatia.forms.contract;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.contract.Contract;
import obvatia.bl.contract.ContractProduct;
import obvatia.models.customer.ContractProductsTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSPresentationObjectGeneric;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.SelectionCriteria;

import java.util.ArrayList;
import java.util.Collection;

/**
 * The products of a contract; a contract product opens in its own dialog with the tree of its
 * pages (JContractProduct).
 */
public class ContractProductsTable extends JABSTablePanel {

	private static final long serialVersionUID = 1L;

	/**
	 * Transient, so it is not serialized with the panel; it stays null until setContract is
	 * called.
	 */
	private transient Contract contract;

	public ContractProductsTable(JContractComponentsProducts parent) {
		// The three action flags are combined with bitwise OR to offer add, modify and delete.
		super(parent.getDialogInfo(), false, ADD | MODIFY | DELETE);
		setParentPresentationObject(parent);
		setAccessLevel(parent.getAccessLevel());
		setTitle(ABSResourceBundle.getBundle("ContractComponents_Res").getString("titleContractProducts"));
	}

	public void setContract(Contract contract) {
		this.contract = contract;
	}

	@Override
	protected IABSTableModel initTableModel() {
		return new ContractProductsTableModel();
	}

	@Override
	public Collection<?> getCollection(SelectionCriteria sc) throws Exception {
		// With no contract or one not yet stored (an ID of 0 or less), the server is not asked and
		// the grid is empty.
		if (contract == null || contract.getID() <= 0) {
			return new ArrayList<>();
		}
		// The caller's criteria object is reused and changed in place; the CONTRACT condition is
		// joined to it with AND.
		SelectionCriteria criteria = sc != null ? sc : new SelectionCriteria();
		criteria.addConditionWithDeletePrevious("CONTRACT", SelectionCriteria.EQUAL, contract.getID(), SelectionCriteria.AND);
		return ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).genericGetAll(criteria, ContractProduct.class);
	}

	/** A contract product that ends is terminated, not deleted. */
	@Override
	public void deleteRecord(long id) throws Exception {
		ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).terminateContractProduct(id);
	}

	/** A contract product is stored by its own dialog (or terminated): the products page has nothing more to save. */
	@Override
	protected void notifyChange() {
	}

	@Override
	protected DataEntryFormIC createDataEntryDialog() throws Exception {
		// The dialog gets this grid's table model and access level.
		return new ContractProductDialog(getDialogInfo(), getAccessLevel(), tableModel);
	}

	/** Dialog of a contract product of the grid. */
	public class ContractProductDialog extends JDataEntryDialog<ContractProduct> {

		private static final long serialVersionUID = 1L;

		public ContractProductDialog(DTODialogInfo dialogInfo, int accessLevel, IABSTableModel model) throws Exception {
			super(dialogInfo, accessLevel, model);
			setTitleForm(ABSResourceBundle.getBundle("ContractComponents_Res").getString("titleContractProduct"));
			setSize(1000, 700);
		}

		@Override
		protected JABSPresentationObjectGeneric createPresentationObject() {
			return new JContractProduct(getDialogInfo());
		}

		/**
		 * The contract is passed to the page before super.actionOpen shows the record. It is read
		 * from the outer grid at each open, so the page always has the grid's current contract.
		 */
		@Override
		public synchronized boolean actionOpen(int mode, JABSTablePanel tablePanel, JABSPresentationObjectGeneric parentPresentationObject) {
			((JContractProduct) absPresentationObject).setContract(contract);
			return super.actionOpen(mode, tablePanel, parentPresentationObject);
		}

		@Override
		public void actionAfterSave() {
			// After a save the outer grid reloads from the server, so a new or changed product
			// appears in it.
			ContractProductsTable.this.populate();
		}
	}
}
