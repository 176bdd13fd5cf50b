package obvatia.forms;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.Workstation;
import obvatia.swing.ABSSettings;

import java.awt.Frame;

/**
 * Selection dialog of a report: OK prints the report of the selection and the dialog stays open
 * for the next one, unless the workstation closes report selections after printing.
 */
public class ABSReportFormSelectionDialog extends ABSSelectionDialog {

	private static final long serialVersionUID = 1L;

	public ABSReportFormSelectionDialog(DTODialogInfo dialogInfo, Frame f) {
		super(dialogInfo, f);
	}

	@Override
	public void actionOkPressed() {
		Workstation ws = ABSSettings.getWorkstationSettings();
		// Without workstation settings, the dialog stays open after OK.
		if (ws != null && ws.isAutoCloseReportScr()) {
			super.actionOkPressed();
		} else {
			// Runs the selection without closing the dialog. Action is not set to ACTION_OK here,
			// and the font is not set back.
			actionOk();
		}
	}
}
