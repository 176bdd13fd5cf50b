package obvatia.forms.scan;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.Workstation;
import obvatia.scan.JScanButton;
import obvatia.swing.ABSSettings;
import obvatia.util.ABSIconProvider;

import javax.swing.Action;

/**
 * Scan button that prints a label: it can only be enabled when the workstation has a label printer.
 */
public class JScanPrintButton extends JScanButton {

	private static final long serialVersionUID = 1L;

	public JScanPrintButton(DTODialogInfo dialogInfo, int keyCode, String text, Action action) {
		super(keyCode, text, action);
		setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/print.gif"));
	}

	@Override
	public void setEnabled(boolean enabled) {
		// The workstation is read on every call, so a later label printer counts. With no
		// workstation, or a null or empty printer list, the button stays disabled even when asked
		// to enable.
		Workstation workstation = ABSSettings.getWorkstationSettings();
		super.setEnabled(enabled && workstation != null && workstation.getWorkstationLabelPrinters() != null
				&& !workstation.getWorkstationLabelPrinters().isEmpty());
	}
}
