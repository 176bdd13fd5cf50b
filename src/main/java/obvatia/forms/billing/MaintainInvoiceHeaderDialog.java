/*
 * A data entry dialog over the given table model whose form is a JMaintainInvoiceHeader for the
 * same dialog info, titled from the MaintainInvoices_Res bundle.
 */
package obvatia.forms.billing;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;

/** Adds, modifies and shows the invoices of an invoice grid (JMaintainInvoiceHeader). */
public class MaintainInvoiceHeaderDialog extends JDataEntryDialog {

	private static final long serialVersionUID = 1L;

	public MaintainInvoiceHeaderDialog(DTODialogInfo dialogInfo, int accessLevel, IABSTableModel myModel) throws Exception {
		super(dialogInfo, accessLevel, myModel);
		setTitleForm(ABSResourceBundle.getBundle("MaintainInvoices_Res").getString("titleInvoice"));
	}

	@Override
	protected JABSPresentationObject createPresentationObject() {
		// Returns a new form on each call, handing it the dialog info and this dialog.
		return new JMaintainInvoiceHeader(getDialogInfo(), this);
	}
}
