package obvatia.ts;

import obvatia.bl.applicationaccess.DTODialogInfo;

/**
 * Touch-screen application window whose header only holds the titles, the weight unit and the
 * version.
 */
public class MainApplicationSimpleHeaderTS extends MainApplicationTS {

	private static final long serialVersionUID = 1L;

	public MainApplicationSimpleHeaderTS(DTODialogInfo dialogInfo) {
		super(dialogInfo);
	}

	@Override
	protected void createHeaderPanel() {
		// Leaves out the user, business unit and workstation line. The weight unit and version
		// label sits directly to the east.
		headerPanel.add(lblTitle, java.awt.BorderLayout.WEST);
		headerPanel.add(lblScreenTitle, java.awt.BorderLayout.CENTER);
		headerPanel.add(lblWeighUnitVersion, java.awt.BorderLayout.EAST);
	}
}
