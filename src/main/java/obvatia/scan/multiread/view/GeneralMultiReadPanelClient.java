package obvatia.scan.multiread.view;

import obvatia.bl.applicationaccess.DTODialogInfo;

/**
 * A multi-read panel of the client (not touch-screen): the operator or the sensors start each pass,
 * and the panel fills the screen's dialog.
 */
public abstract class GeneralMultiReadPanelClient extends GeneralMultiReadPanel {

	private static final long serialVersionUID = 1L;

	/**
	 * Only subclasses build it; the dialog info and screen type go unchanged to the base panel.
	 */
	protected GeneralMultiReadPanelClient(DTODialogInfo dialogInfo, int screenType) {
		super(dialogInfo, screenType);
	}
}
