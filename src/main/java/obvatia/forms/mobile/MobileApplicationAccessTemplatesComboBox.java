package obvatia.forms.mobile;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JABSComboBox;
import obvatia.swing.table.ABSPOTableModel;

// SKELETON
public class MobileApplicationAccessTemplatesComboBox extends JABSComboBox {
	public MobileApplicationAccessTemplatesComboBox(DTODialogInfo dialogInfo) {
		super(dialogInfo, new ABSPOTableModel());
	}
}
