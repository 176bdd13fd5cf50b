/*
 * Builds the combo box through a private constructor that keeps a typed reference to its model;
 * createComboBox returns it empty, and each refresh(taxGroupID) replaces the model's rows with the
 * active LedgerAccount records of that tax group. If loading fails, ExceptionHandler handles the
 * error and the previous rows stay.
 */
package obvatia.forms.billing;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.billing.LedgerAccount;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSComboBox;
import obvatia.swing.table.ABSCodeDescriptionTableModel;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

/** Combo box of the active ledger accounts of a tax group: account number and description. */
public class LedgerAccountsComboBox extends JABSComboBox {

	/**
	 * Kept so refresh can replace the rows without casting the base class's model.
	 */
	private final LedgerAccountsComboModel cmbModel;

	private LedgerAccountsComboBox(DTODialogInfo dialogInfo, LedgerAccountsComboModel cmbModel) {
		super(dialogInfo, cmbModel);
		this.cmbModel = cmbModel;
	}

	/** An empty combo box; refresh fills it for a tax group. */
	public static LedgerAccountsComboBox createComboBox(DTODialogInfo dialogInfo) {
		return new LedgerAccountsComboBox(dialogInfo, new LedgerAccountsComboModel());
	}

	public void refresh(long taxGroupID) {
		try {
			SelectionCriteria sc = new SelectionCriteria();
			// Both conditions are joined with AND: the account must belong to the given tax group
			// and have active equal to "Y".
			sc.addCondition("taxGroup", SelectionCriteria.EQUAL, Long.valueOf(taxGroupID), SelectionCriteria.AND);
			sc.addCondition("active", SelectionCriteria.EQUAL, "Y", SelectionCriteria.AND);
			cmbModel.setDataArray(ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).genericGetAll(sc, LedgerAccount.class));
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
	}

	private static class LedgerAccountsComboModel extends ABSCodeDescriptionTableModel {
		@Override
		public Object getValueAt(int row, int col) {
			LedgerAccount account = (LedgerAccount) getObjectAt(row);
			if (account == null) {
				return null;
			}
			// Column 0 is the account number as text and column 1 the description; any other
			// column, or a missing row object, gives null.
			return col == 0 ? String.valueOf(account.getAccountNumber()) : col == 1 ? account.getDescription() : null;
		}
	}
}
