/*
 * Builds and starts a touch-screen application with a single screen for confirming a bag transfer.
 * main initializes, builds the application with null dialog info and shows that screen. Before the
 * screen is created, the weight-soil workstation setting is set to false. A startup failure is
 * logged, shown in a dialog, and ends the process.
 */
package obvatia.ts.bagtags;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.scan.BagTagScanInfo;
import obvatia.swing.ABSSettings;
import obvatia.ts.ABSTSApplication;
import obvatia.ts.MainApplicationSimpleHeaderTS;
import obvatia.ts.pwb.PWBSettings;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class TSAppBagTransfer extends MainApplicationSimpleHeaderTS {

    private static final Logger logger = LogManager.getLogger();
    /**
     * Static and shared; loaded once by the first constructor.
     */
    static ABSResourceBundle res;
    static BagTagScanInfo bagTagScanInfo;

    private ScreenConfirmBagTransfer scanScreen;

    public TSAppBagTransfer(DTODialogInfo dialogInfo) throws Exception {
        super(dialogInfo);
        if (res == null) {
            res = ABSResourceBundle.getBundle("TSAppBagTransfer_Res");
        }
        setTitle(res.getString("titleTSBagTransfer"));

        ABSSettings.getWorkstationSettings().setWeightSoil(false);
        // The screen gets this application both as a constructor argument and through setTSParent.
        scanScreen = new ScreenConfirmBagTransfer(getDialogInfo(), this);
        scanScreen.setTSParent(this);
        addScreen(scanScreen, PWBSettings.SCREEN_CONFIRM_BAG_TRANSFER);

        complete();
        setSize(1000, 750);
    }

    public static void main(String[] args) {
        try {
            initialize(args);
            TSAppBagTransfer application = new TSAppBagTransfer(null);
            application.showScreen(PWBSettings.SCREEN_CONFIRM_BAG_TRANSFER);
        } catch (Exception ex) {
            logger.error("", ex);
            // Reloaded because construction may have failed before the bundle was set.
            res = ABSResourceBundle.getBundle("TSAppBagTransfer_Res");
            ExceptionHandler.handleWithDialog(ex, res.getString("Application_cannot_be_started") + " " + ex.getMessage());

            ABSTSApplication.shutDown();
            // Exits with status 0 even after a failed start.
            System.exit(0);
        }
    }

    @Override
    public void dispose() {
        // The confirm screen's timer is stopped before the parent teardown.
        if (scanScreen != null) {
            scanScreen.stopTimer();
        }
        super.dispose();
    }
}
