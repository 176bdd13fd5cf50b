package obvatia.forms.applicationaccess;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JABSTablePanel;

// SKELETON
public class PrinterPerWorkstationTable extends JABSTablePanel {
	public PrinterPerWorkstationTable(DTODialogInfo dialogInfo) {
		super(dialogInfo, false, 127);
	}
}
