/*
 * Starts the outscan sorting application: it sets PWB settings to outscan mode, registers seven
 * screens under PWBSettings screen IDs, and main then completes the frame and opens the outscan
 * batch selection screen. Main or the constructor loads the resource bundle, whichever runs first.
 */
package obvatia.ts.pwb;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.ABSSettings;
import obvatia.ts.MainApplicationSimpleHeaderTS;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.Frame;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class TSAppOutscanSort extends MainApplicationSimpleHeaderTS {
	private static final Logger logger = LogManager.getLogger();
	/**
	 * Static so that main's error handler can still read messages when the constructor throws.
	 */
	static ABSResourceBundle res;

	public TSAppOutscanSort(DTODialogInfo dialogInfo) throws Exception {
		super(dialogInfo);
		if (res == null) {
			res = ABSResourceBundle.getBundle("TSPWB_Res");
		}
		this.setTitle(res.getString("Title5"));
		// Runs before any screen is constructed, and outscan mode is switched on before the
		// screens are built.
		PWBSettings.initialize(dialogInfo, 20);
        ABSSettings.getWorkstationSettings().setWeightSoil(false);
        PWBSettings.setOutscan(true);

        CountProductsScreen countScreen = new CountProductsScreen(getDialogInfo());
        // The count screen is set to show the sequence before it is registered.
        countScreen.setShowSequence(true);

        addScreen(new ScreenOutscanSelectBatch(getDialogInfo()), PWBSettings.SCREEN_OUTSCAN_SELECT_BATCH);
		addScreen(new ScreenAddBatch(getDialogInfo(), 2, null), PWBSettings.SCREEN_ADD_BATCH);
        // This screen gets a reference to the application object as its third argument.
        addScreen(new ScreenOutscan(getDialogInfo(), 1, this), PWBSettings.SCREEN_OUTSCAN);
		addScreen(new ScreenSelectClient(getDialogInfo()), PWBSettings.SCREEN_SELECT_CLIENT);
		addScreen(countScreen, PWBSettings.SCREEN_SOIL_COUNT);
        addScreen(new ScreenSelectBatch(getDialogInfo()), PWBSettings.SCREEN_SELECT_BATCH);
        addScreen(new ScreenResidentialSpecialScans(getDialogInfo(), ScreenResidentialSpecialScans.APPLICATION_OUTSCAN_SORT), PWBSettings.SCREEN_SPECIAL_SCANS);
	}

    public static void main(String[] args) {
		try {
			initialize(args);
			if (res == null) {
				res = ABSResourceBundle.getBundle("TSPWB_Res");
			}
			// Started with null dialog info, which the constructor passes on to the settings and
			// to every screen.
			TSAppOutscanSort tsApp = new TSAppOutscanSort(null);
			tsApp.complete();
            tsApp.showScreen(PWBSettings.SCREEN_OUTSCAN_SELECT_BATCH);
		} catch (Exception ex) {
			logger.error("", ex);
			// When the bundle never loaded, the dialog shows an empty message.
			ExceptionHandler.handleWithDialog(ex, (res != null) ? res.getString("Application_cannot_be") : "");
			System.exit(0);
		}
	}

    /**
     * Maximises the frame when the workstation setting asks for it, otherwise uses a fixed 800 by
     * 610 size.
     */
    protected void setFrameSize() {
        if (ABSSettings.getWorkstationSettings().isStartClientMaximized())
            setExtendedState(Frame.MAXIMIZED_BOTH);
        else
            setSize(800, 610);
    }
}
