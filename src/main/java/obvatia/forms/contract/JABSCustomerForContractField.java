/*
 * Offers a dialog of customers that can be added to a contract and keeps the user's choice in
 * collectionSelected. When the inner dialog builds its list, it reads the outer fields contractID,
 * fromStartDate and currencyID as they are at that moment. It asks the contract manager for
 * candidates and drops those whose invoice currency differs. The dialog starts from a copy of the
 * current selection. When it saves, setCollectionSelected replaces the list and sets the field's
 * text to one customer's number and name, a "multiple" label, or nothing.
 */
package obvatia.forms.contract;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.contract.ContractCustomer;
import obvatia.models.customer.ContractCustomersTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSAvailableOptions;
import obvatia.swing.JABSExternalField;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.Dialog;
import java.awt.Dimension;
import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Field that chooses the customers to add to a contract: its dialog lists the customers that may
 * join the contract from a start date (in the contract's currency); the field shows the chosen
 * customer, or that several are chosen.
 */
public class JABSCustomerForContractField extends JABSExternalField {

	private static final long serialVersionUID = 1L;

	private final transient ABSResourceBundle res = ABSResourceBundle.getBundle("ContractCustomerAdd_Res");
	/**
	 * -1 means unset for both IDs; contractID is passed to the server as it stands.
	 */
	private long contractID = -1;
	private long currencyID = -1;
	private Date fromStartDate;
	/**
	 * The one list the field owns: the dialog receives a copy of it, and only saveSelectedItems
	 * replaces its contents.
	 */
	private final transient List<ContractCustomer> collectionSelected = new ArrayList<>();

	public JABSCustomerForContractField(DTODialogInfo dialogInfo) {
		super(dialogInfo);
		// The dialog is created once with the field and reused on every opening.
		dialog = new AvailableCustomersForContract(dialogInfo);
	}

	@Override
	public void openDialog() {
		// Application-modal dialogs elsewhere in the program do not block this dialog.
		dialog.setModalExclusionType(Dialog.ModalExclusionType.APPLICATION_EXCLUDE);
		((AvailableCustomersForContract) dialog).actionOpen(0, null);
	}

	/**
	 * Returns the live list, not a copy, so a caller that changes it changes the field's
	 * selection.
	 */
	public List<ContractCustomer> getCollectionSelected() {
		return collectionSelected;
	}

	public void clearCollectionSelected() {
		collectionSelected.clear();
	}

	public void setContractID(long contractID) {
		this.contractID = contractID;
	}

	/** Only customers with this invoice currency may join (-1: any). */
	public void setCurrencyID(long currencyID) {
		this.currencyID = currencyID;
	}

	/** The date from which the customers join the contract. */
	public void setFromStartDate(Date fromStartDate) {
		this.fromStartDate = fromStartDate;
	}

	/** Takes the chosen customers and shows them (the field's text tells the form). */
	private void setCollectionSelected(List<ContractCustomer> customers) {
		collectionSelected.clear();
		collectionSelected.addAll(customers);
		// An empty choice clears the text.
		if (customers.isEmpty()) {
			setText("");
		} else if (customers.size() == 1 && customers.get(0).getCustomer() != null) {
			setText(customers.get(0).getCustomer().getNumber() + " " + customers.get(0).getCustomer().getName());
		} else {
			setText(res.getString("lblMultiple"));
		}
	}

	/** The customers that may join the contract beside the chosen ones. */
	private class AvailableCustomersForContract extends JABSAvailableOptions {

		private static final long serialVersionUID = 1L;

		AvailableCustomersForContract(DTODialogInfo dialogInfo) {
			super(dialogInfo, 0, null);
			setTitleForm(res.getString("titleSelectCustomers"));
			setSize(new Dimension(900, 400));
		}

		@Override
		protected IABSTableModel initTableModel() {
			return new ContractCustomersTableModel();
		}

		@Override
		protected TableColumnModel initTableColumnModel() {
			TableColumnModel tcm = new DefaultTableColumnModel();
			// Two columns are shown, 130 and 200 pixels wide, by model index 0 and 1.
			tcm.addColumn(new TableColumn(0, 130));
			tcm.addColumn(new TableColumn(1, 200));
			return tcm;
		}

		@Override
		protected void createHeaderPanel() {
			// The header is an empty panel, so the dialog shows no header fields.
			headerPanel = new javax.swing.JPanel();
		}

		@Override
		public List<ContractCustomer> getInitialCollectionAvailable() {
			List<ContractCustomer> available = new ArrayList<>();
			try {
				// The contract and the start date, turned into a long by ABSDateUtils, narrow the
				// candidates; the other arguments are passed as they stand.
				for (ContractCustomer customer : ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).getAvailableCustomersForAddingToContract(
						contractID, -1, -1, ABSDateUtils.fromDateToLong(fromStartDate), null, -1, -1)) {
					// A candidate is kept when there is no currency filter (currencyID of 0 or
					// less), or when its customer or currency is unknown, or when the currency IDs
					// match. With currencyID 3, a customer in currency 5 is dropped, while one
					// with no currency is kept.
					if (currencyID <= 0 || customer.getCustomer() == null || customer.getCustomer().getCurrency() == null
							|| customer.getCustomer().getCurrency().getID() == currencyID) {
						available.add(customer);
					}
				}
			} catch (Exception ex) {
				// If the server call fails, the error is reported and the candidates gathered so
				// far are returned, which may be none.
				ExceptionHandler.handle(ex);
			}
			return available;
		}

		@Override
		public List<ContractCustomer> getCollectionSelected() {
			// A copy, so changes made in the dialog leave the field's list alone until they are
			// saved.
			return new ArrayList<>(collectionSelected);
		}

		@SuppressWarnings("unchecked")
		@Override
		protected boolean saveSelectedItems() {
			// The rows of model1 become the field's selection; they are copied first, and
			// setCollectionSelected copies them again.
			setCollectionSelected(new ArrayList<>(model1.getDataArray()));
			return true;
		}
	}
}
