package obvatia.forms.customer;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.table.IABSTableModel;

public class TransportArticlesDialog extends JDataEntryDialog {

	public TransportArticlesDialog(DTODialogInfo dialogInfo, int accessLevel, IABSTableModel tableModel, JABSTablePanel parentTable) throws Exception {
		super(dialogInfo, accessLevel, tableModel);
	}
}
