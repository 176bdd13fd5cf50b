package obvatia.forms.customer;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JABSComboBox;
import obvatia.swing.table.ABSPOTableModel;

public class CompetitorComboBox extends JABSComboBox {

	public CompetitorComboBox(DTODialogInfo dialogInfo, ABSPOTableModel model) {
		super(dialogInfo, model);
	}
}
