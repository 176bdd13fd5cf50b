package obvatia.forms;

import obvatia.bl.applicationaccess.DTODialogInfo;

import java.awt.Frame;

public class ABSReportFormSelectionDialog extends ABSSelectionDialog {

	private static final long serialVersionUID = 1L;

	public ABSReportFormSelectionDialog(DTODialogInfo dialogInfo, Frame f) {
		super(dialogInfo, f);
	}
}
