package obvatia.ts.newts;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.ts.ABSTSApplication;
import obvatia.ts.MainApplicationSimpleHeaderTS;

import java.awt.Frame;

/**
 * Window of the new-style touch-screen applications: their screens bring their own keypads and
 * tool bars, and errors show in the new-style error dialog.
 */
public class MainApplicationNewTS extends MainApplicationSimpleHeaderTS {

	private static final long serialVersionUID = 1L;

	public MainApplicationNewTS(DTODialogInfo dialogInfo) {
		super(dialogInfo);
	}

	/** Start-up, login and settings with the new-style error dialog. */
	public static void initialize(String[] args) throws Exception {
		ABSTSApplication.initialize(args, true);
	}

	/** The screens have their own keypads. */
	@Override
	protected void initializeKeypad() {
		// No shared keypad is created for this window.
		keypad = null;
	}

	/** The screens' Stop disposes the window after logging out: that ends the program. */
	@Override
	public void dispose() {
		super.dispose();
		// Every dispose of this window ends the JVM, closing any other open windows with it.
		System.exit(0);
	}

	public void setVersion(String version) {
		lblWeighUnitVersion.setText(version);
	}

	/** Shows the window, restored when it was iconified, in front. */
	public void checkWindowState() {
		// Only the iconified bit is cleared, so a maximized window comes back maximized.
		if ((getExtendedState() & Frame.ICONIFIED) != 0) {
			setExtendedState(getExtendedState() & ~Frame.ICONIFIED);
		}
		if (!isVisible()) {
			setVisible(true);
		}
		toFront();
	}
}
