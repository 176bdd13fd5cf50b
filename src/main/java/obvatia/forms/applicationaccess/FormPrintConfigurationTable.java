package obvatia.forms.applicationaccess;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JABSTablePanel;

// SKELETON
public class FormPrintConfigurationTable extends JABSTablePanel {
	public FormPrintConfigurationTable(DTODialogInfo dialogInfo) {
		super(dialogInfo, false, 127);
	}
}
