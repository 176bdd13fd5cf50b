/*
 * Modal dialog around a ChangePurchaseOrderTable for one invoice header. The table is built with
 * this dialog as its owner, reads the dialog info and invoice header through the getters, and
 * turns OK on through enableBtnOk. OK takes the map of changed purchase orders from the table and
 * sends it to the contract manager with the invoice's ID, purchase order and customer ID; Cancel
 * closes without saving.
 */
package obvatia.forms.billing;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.billing.InvoiceHeader;
import obvatia.dto.contract.DTOContractPONumber;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.button.JABSCancelButton;
import obvatia.swing.button.JABSOKButton;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.util.HashMap;

import javax.swing.JDialog;
import javax.swing.JPanel;

/** Replaces the contract purchase orders that an invoice is charged to (ChangePurchaseOrderTable); OK saves the replacements. */
public class ChangePurchaseOrderDialog extends JDialog {

	private static final long serialVersionUID = 1L;
	private final transient DTODialogInfo dialogInfo;
	private final transient InvoiceHeader invoiceHeader;
	private final JABSOKButton btnOk = new JABSOKButton();
	private final ChangePurchaseOrderTable poTable;

	public ChangePurchaseOrderDialog(DTODialogInfo dialogInfo, Frame owner, InvoiceHeader invoiceHeader) {
		super(owner, ABSResourceBundle.getBundle("MaintainInvoices_Res").getString("titlePONumbers"), true);
		this.dialogInfo = dialogInfo;
		this.invoiceHeader = invoiceHeader;
		// The fields are set before the table is created, since the table receives this dialog and
		// can read them through the getters.
		poTable = new ChangePurchaseOrderTable(this);
		// OK starts disabled and becomes usable only when the table calls enableBtnOk.
		btnOk.setEnabled(false);
		btnOk.addActionListener(e -> actionOk());
		JABSCancelButton btnCancel = new JABSCancelButton();
		btnCancel.addActionListener(e -> dispose());
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(btnOk);
		buttons.add(btnCancel);
		getContentPane().add(poTable, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		poTable.populateGrid(invoiceHeader);
		pack();
		setLocationRelativeTo(owner);
	}

	public DTODialogInfo getDialogInfo() {
		return dialogInfo;
	}

	public InvoiceHeader getInvoiceHeader() {
		return invoiceHeader;
	}

	public void enableBtnOk(boolean enabled) {
		btnOk.setEnabled(enabled);
	}

	private void actionOk() {
		HashMap<DTOContractPONumber, DTOContractPONumber> changed = poTable.getChangedPOs();
		// A null map skips the server call and the dialog simply closes.
		if (changed != null) {
			try {
				ProxyAppServer.getInstance().getContractMgr(dialogInfo).changeContractPO(changed, invoiceHeader.getID(), invoiceHeader.getPurchaseOrder(),
						invoiceHeader.getCustomer().getID(), null);
			} catch (Exception ex) {
				// On failure the error is reported and the return keeps the dialog open, so the
				// user can retry or cancel.
				ExceptionHandler.handle(ex);
				return;
			}
		}
		dispose();
	}
}
