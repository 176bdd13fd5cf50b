/*
 * Starts the container shipping scan application. main loads the resource bundle and initializes
 * the framework. It then uses openApplication to check that the modules and settings allow this
 * screen, and builds a frame holding one ScreenContainerScan that it completes and shows. Any
 * startup exception shows a dialog and exits.
 */
package obvatia.ts.containerscan;

import obvatia.bl.ABSModules;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.ts.ABSTSApplication;
import obvatia.ts.MainApplicationSimpleHeaderTS;
import obvatia.ts.OptionPaneTS;
import obvatia.ts.pwb.PWBSettings;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

/**
 * <b>Application</b><br>
 * Entry point for application TSAppContainerShippingScan.
 * <i>(extends MainApplicationSimpleHeaderTS)</i>
 */
public class TSAppContainerShippingScan extends MainApplicationSimpleHeaderTS {

	/**
	 * Loaded in main before the constructor runs, because the constructor reads the title from it.
	 */
	private static ABSResourceBundle res;

	public TSAppContainerShippingScan(DTODialogInfo dlgInfo)
			throws Exception {
		super(dlgInfo);

		setTitle(res.getString("title"));

		// Creation of the appropriated screen 
		addScreen(new ScreenContainerScan(getDialogInfo(), this), PWBSettings.SCREEN_CONTAINER_SHIPPING_SCAN);
	}
	
	public static void main(String[] args) {
		if (res == null) {
			// Loading internationalisation
			res = ABSResourceBundle.getBundle("TSAppContainerShippingScan_Res");
		}

		TSAppContainerShippingScan tsApp;
		try {
			// A failed check or any exception ends the process with exit status 0.
			ABSTSApplication.initialize(args);

			// Application opening only if the plant has been setup correctly
			if (!openApplication()) {
				ABSTSApplication.shutDown();
				System.exit(0);
			}

			tsApp = new TSAppContainerShippingScan(null);
			tsApp.complete();

			// Showing the good screen
			tsApp.showScreen(PWBSettings.SCREEN_CONTAINER_SHIPPING_SCAN);

		} catch (Exception ex) {
			ExceptionHandler.handleWithDialog(ex, res.getString("Application_cannot_be"));
			System.exit(0);
		}
	}

	@Override
	public void complete() {
		// Registers this frame with the proxy and as ExceptionHandler's parent frame before it
		// becomes visible.
		ProxyAppServer.getInstance().setMainFrame(this);

		ExceptionHandler.setParentFrame(this);
		
		pack();
		// The fixed size overrides the size that pack computed.
		setSize(1024, 760);
		centerFrame(ABSTSApplication.getSplashScreen());
		setVisible(true);

		// The splash screen is hidden only after the frame is visible.
		ABSTSApplication.getSplashScreen().setVisible(false);
	}

	static public boolean openApplication() {
		// The checks run in a fixed order: two modules, the CONTAINERRECORDINGACTIVE setting, then
		// two workstation flags. The first one that fails shows a message naming the plant code,
		// or the workstation as description(code), and returns false. This line is outside the try
		// block, so an exception here reaches main's catch.
		String plantCode = ABSSettings.getCurrentBusinessUnit().getPlant().getCode();
		boolean isConditionOK = ProxyAppServer.getInstance().hasModule(ABSModules.CONTAINERSHIPPINGSCAN);
		if (!isConditionOK) {
			OptionPaneTS.showMessageDialog(null, 
					res.getString("msgCannotOpen5") + " " + plantCode + " !",
					res.getString("error"),
					javax.swing.JOptionPane.ERROR_MESSAGE);
			return false;
		}
		isConditionOK = ProxyAppServer.getInstance().hasModule(ABSModules.KNT);
		if (!isConditionOK) {
			OptionPaneTS.showMessageDialog(null, 
					res.getString("msgCannotOpen1") + " " + plantCode + " !",
					res.getString("error"),
					javax.swing.JOptionPane.ERROR_MESSAGE);
			return false;
		}
		try {
			String workstationDescrip = ABSSettings.getWorkstationSettings().getDescription() + "(" + ABSSettings.getWorkstationSettings().getCode() + ")";
			if (res == null) {
				// Loading internationalisation
				res = ABSResourceBundle.getBundle("TSAppContainerShippingScan_Res");
			}
			isConditionOK = ProxyAppServer.getInstance().getBooleanSettingValue("CONTAINERRECORDINGACTIVE");
			if (!isConditionOK) {
				OptionPaneTS.showMessageDialog(null, 
						res.getString("msgCannotOpen2") + " " + plantCode + " !",
						res.getString("error"),
						javax.swing.JOptionPane.ERROR_MESSAGE);
				return false;
			}
			isConditionOK = ABSSettings.getWorkstationSettings().isAllowScanContainers();
			if (!isConditionOK) {
				OptionPaneTS.showMessageDialog(null, 
						res.getString("msgCannotOpen3") + " " + workstationDescrip + " !",
						res.getString("error"),
						javax.swing.JOptionPane.ERROR_MESSAGE);
				return false;
			}
			isConditionOK = ABSSettings.getWorkstationSettings().isDelNoteRecordWeight();
			if (!isConditionOK) {
				OptionPaneTS.showMessageDialog(null, 
						res.getString("msgCannotOpen4") + " " + workstationDescrip + " !",
						res.getString("error"),
						javax.swing.JOptionPane.ERROR_MESSAGE);
				return false;
			}
		} catch (Exception e) {
			ExceptionHandler.handleWithDialog(e, e.getMessage());
			return false;
		} 
		return true;
	}

}
