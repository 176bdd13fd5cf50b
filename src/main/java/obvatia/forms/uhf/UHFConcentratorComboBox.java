package obvatia.forms.uhf;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JABSComboBox;
import obvatia.swing.table.ABSPOTableModel;

// SKELETON
public class UHFConcentratorComboBox extends JABSComboBox {
	public UHFConcentratorComboBox(DTODialogInfo dialogInfo) {
		super(dialogInfo, new ABSPOTableModel());
	}
}
