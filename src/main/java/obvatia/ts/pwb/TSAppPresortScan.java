/*
 * Starts the presort scan application with the presort scan screen under ID 0 and a client
 * selection screen; main completes the frame and shows screen 0. Disposing stops the presort
 * screen's timer before the frame closes.
 */
package obvatia.ts.pwb;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.ABSSettings;
import obvatia.ts.MainApplicationSimpleHeaderTS;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class TSAppPresortScan extends MainApplicationSimpleHeaderTS {
    private static final Logger logger = LogManager.getLogger();
	private transient ABSResourceBundle res = ABSResourceBundle.getBundle("TSPWB_Res");
	private ScreenPresortScan screenPresortScan;

	public TSAppPresortScan(DTODialogInfo dialogInfo) throws Exception {
		super(dialogInfo);
		this.setTitle(res.getString("Title1"));
        ABSSettings.getWorkstationSettings().setWeightSoil(false);
		PWBSettings.initialize(dialogInfo, 21);
		screenPresortScan = new ScreenPresortScan(dialogInfo);
		// Registered under ID 0, which is the ID main passes to showScreen.
		addScreen(screenPresortScan, 0);
        addScreen(new ScreenSelectClient(dialogInfo), PWBSettings.SCREEN_SELECT_CLIENT);
	}

	public static void main(String[] args) {
		try {
			initialize(args);
			TSAppPresortScan tsApp = new TSAppPresortScan(null);
			tsApp.complete();
            tsApp.showScreen(0);
		} catch (Exception ex) {
			logger.error("", ex);
			ExceptionHandler.handleWithDialog(ex, "Application cannot be started.");
			System.exit(0);
		}
	}
	
	/**
	 * Stops the presort screen's timer before the base disposal; the null check covers a
	 * constructor that failed before the screen was created.
	 */
	public void dispose() {
		if (screenPresortScan != null) {
			screenPresortScan.stopTimer();
		}
		super.dispose();
	}
}
