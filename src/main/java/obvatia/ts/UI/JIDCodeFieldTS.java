package obvatia.ts.UI;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.scan.singleread.view.JIDCodeFieldNew;
import obvatia.ts.newts.TSSettingsNewTS;

/**
 * Touch-screen id code field that does not read on creation: it is started with
 * initializeAndStartReading while it is in use and shut down when it is not.
 */
public class JIDCodeFieldTS extends JIDCodeFieldNew {

	private static final long serialVersionUID = 1L;

	public JIDCodeFieldTS(DTODialogInfo dialogInfo) {
		// false keeps the field from reading on creation; initializeAndStartReading starts it.
		super(dialogInfo, false);
		setFont(TSSettingsNewTS.TEXTFIELD_LOGIN);
	}
}
