/*
 * Dialog that edits one invoice job through a JInvoiceJob form. After a successful save it reloads
 * the owning table, then selects the row at the same position again and refreshes the record
 * iterator.
 */
package obvatia.forms.billing;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;

@SuppressWarnings("serial")
public class InvoiceJobDialog extends JDataEntryDialog {
	private ABSResourceBundle res = ABSResourceBundle.getBundle("InvoiceJob_Res");

	public InvoiceJobDialog(DTODialogInfo dialogInfo, int accessLevel, IABSTableModel myModel) throws Exception
	{
		super(dialogInfo, accessLevel, myModel);
		setTitleForm(res.getString("titleInvoiceJob"));
	}

	@Override
	protected JABSPresentationObject createPresentationObject() 
	{
		return new JInvoiceJob(getDialogInfo());
	}
	
	@Override
	public boolean saveCurrentRecord()
	{		
		// The row position is captured before saving because the reload rebuilds the rows. The
		// selection is restored by position, not by record, so after a re-sort it may land on a
		// different job.
		int row = table.getSelectedRow();
		
		boolean ret = super.saveCurrentRecord();
		if (ret) {
			tablePanel.populate();
		}
		
		table.setRowSelectionInterval(row, row);
		updateIterator(table.getModelIndexIterator());

		return ret;
	}
}
