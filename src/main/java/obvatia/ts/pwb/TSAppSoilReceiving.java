/*
 * Starts the soil receiving application: it loads unique-ID configurations from the server, builds
 * the inscan, count, batch and related screens, and main opens batch selection first. Keypad input
 * goes to the batch selection screen. The application also stores extra selection criteria for
 * other code to read and set, and it stops the inscan timer when disposed.
 */
package obvatia.ts.pwb;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.UniqueIdConfiguration;
import obvatia.exceptions.ServerArchipelException;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.ts.MainApplicationSimpleHeaderTS;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.util.ArrayList;

public class TSAppSoilReceiving extends MainApplicationSimpleHeaderTS {
	private transient ABSResourceBundle res;
	private ScreenSelectBatch selectBatchScreen;
	/**
	 * Null until setAdditionalSC is called; the application only stores these criteria and never
	 * reads them itself.
	 */
	private SelectionCriteria additionalSC = null;

    private ScreenSoilReceivingInscan screen;

	public TSAppSoilReceiving(DTODialogInfo dialogInfo) throws Exception {
		super(dialogInfo);
		res = ABSResourceBundle.getBundle("TSPWB_Res");
		this.setTitle(res.getString("Title"));
        PWBSettings.initialize(dialogInfo, 19);
        // Assigned before the inscan screen is built and assigned again from a new server call
        // once all screens are registered.
        PWBSettings.uiConfigurations = getUIConfigurations();
		screen = new ScreenSoilReceivingInscan(getDialogInfo(), this);
        // Called on the new screen right after construction, before it is registered.
        screen.closeComPorts();
        screen.setShowSequence(true);

        CountProductsScreen countScreen = new CountProductsScreen(getDialogInfo());
        countScreen.setShowSequence(true);
        selectBatchScreen = new ScreenSelectBatch(getDialogInfo());
        // Sends keypad input to the batch selection screen, which main shows first.
        keypad.addKeyPadActionListener(selectBatchScreen);

        addScreen(selectBatchScreen, PWBSettings.SCREEN_SELECT_BATCH);
        addScreen(new ScreenAddBatch(getDialogInfo(), 1, null), PWBSettings.SCREEN_ADD_BATCH);
		addScreen(new ScreenSelectClient(getDialogInfo()), PWBSettings.SCREEN_SELECT_CLIENT);
		addScreen(screen, PWBSettings.SCREEN_SOIL_INSCAN);
		addScreen(countScreen, PWBSettings.SCREEN_SOIL_COUNT);
        addScreen(new ScreenResidentialSpecialScans(getDialogInfo(), ScreenResidentialSpecialScans.APPLICATION_SOIL_RECEIVING), PWBSettings.SCREEN_SPECIAL_SCANS);
		PWBSettings.uiConfigurations = getUIConfigurations();
	}

	public static void main(String[] args) {
		try {
			initialize(args);
			TSAppSoilReceiving tsApp = new TSAppSoilReceiving(null);
			tsApp.complete();
            tsApp.showScreen(PWBSettings.SCREEN_SELECT_BATCH);
		} catch (Exception ex) {
			// Any failure during startup, including a server error from getUIConfigurations, ends
			// up here; a dialog is shown and the process exits.
			ExceptionHandler.handleWithDialog(ex, "Application cannot be started.");
			System.exit(0);
		}
	}

	public ScreenSelectBatch getSelectBatchScreen() {
		return selectBatchScreen;
	}

	public SelectionCriteria getAdditionalSC() {
		return additionalSC;
	}

	public void setAdditionalSC(SelectionCriteria additionalSC) {
		this.additionalSC = additionalSC;
	}
	
	/**
	 * Stops the inscan screen's timer before the base disposal.
	 */
	public void dispose() {
		if (screen != null) {
			screen.stopTimer();
		}
		super.dispose();
	}
	
	/**
	 * Asks the server for every unique-ID configuration of the current business unit with the
	 * PACK_ALL option. A ServerArchipelException propagates out of the constructor to main.
	 */
	protected static ArrayList<UniqueIdConfiguration> getUIConfigurations() throws ServerArchipelException {
		return ProxyAppServer.getInstance().getConfigurationMgrHelper(null).
			getAllUniqueIdConfigurations(ABSSettings.getCurrentBusinessUnit().getID(), UniqueIdConfiguration.PACK_ALL);
	}
}
