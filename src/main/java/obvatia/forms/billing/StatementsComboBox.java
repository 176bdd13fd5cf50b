/*
 * Provides a combo box listing the statements (invoice headers) that cover a set of open charges
 * for one bill-to customer. It is built only through createComboBox, which supplies its model, and
 * refresh reloads the rows from the billing manager.
 */
package obvatia.forms.billing;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.billing.InvoiceHeader;
import obvatia.models.billing.StatementsComboModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSComboBox;
import obvatia.util.ExceptionHandler;

import java.util.List;

public class StatementsComboBox extends JABSComboBox {
	private StatementsComboModel cmbTableModel;

	private StatementsComboBox(DTODialogInfo dialogInfo, StatementsComboModel cmbTableModel) {
		super(dialogInfo, cmbTableModel);
		this.cmbTableModel = cmbTableModel;
		// Sorting is turned off so rows stay in the order the model holds them.
		table.setSortingAllowed(false);
	}

	public static StatementsComboBox createComboBox(DTODialogInfo dialogInfo) {
		StatementsComboModel cmbTableModel = new StatementsComboModel();
		return new StatementsComboBox(dialogInfo, cmbTableModel);
	}

	public void refresh(List<Long> openCharges, long billToCustomerLink_ID) {
		// A null or empty charge list clears the rows without calling the server.
		if (openCharges == null || openCharges.isEmpty()) {
			cmbTableModel.removeAllRows();
		} else {
			List<InvoiceHeader> statements = null;
			try {
				statements = ProxyAppServer.getInstance().getBillingMgr(getDialogInfo())
						.getStatementsForOpenCharges(openCharges, billToCustomerLink_ID);
			} catch (Exception ex) {
				ExceptionHandler.handle(ex);
			} finally {
				// Runs in finally, so the model is updated even when the call fails; in that case
				// statements is still null and null is passed on.
				cmbTableModel.setDataArray(statements);
			}
		}
	}
}
