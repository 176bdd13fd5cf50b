package obvatia.forms.applicationaccess;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JABSTablePanel;

// SKELETON
public class WorkstationPrinterTable extends JABSTablePanel {
	public WorkstationPrinterTable(DTODialogInfo dialogInfo) {
		super(dialogInfo, false, 127);
	}
}
