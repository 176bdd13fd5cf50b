/*
 * Builds and starts a touch-screen application with two screens: a bag tag scan screen and a soil
 * count screen for bag contents, each registered under a PWBSettings key. main initializes the
 * environment, builds the application with null dialog info and shows the scan screen first.
 * Before the screens are created, the constructor sets the workstation's weight-soil setting to
 * false. If startup fails, the error is logged and shown in a dialog, then the process shuts down.
 * dispose stops the scan screen's timer before the normal teardown.
 */
package obvatia.ts.bagtags;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.scan.BagTagScanInfo;
import obvatia.swing.ABSSettings;
import obvatia.ts.ABSTSApplication;
import obvatia.ts.KeypadNumeric;
import obvatia.ts.MainApplicationSimpleHeaderTS;
import obvatia.ts.pwb.PWBSettings;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class TSAppBagTagSortScan extends MainApplicationSimpleHeaderTS {

    private static final Logger logger = LogManager.getLogger();
    /**
     * Static and shared by all instances; the first constructor loads it, and later instances
     * reuse it.
     */
    static ABSResourceBundle res;
    static BagTagScanInfo bagTagScanInfo;

    private ScreenScanBagTag scanScreen;

    public TSAppBagTagSortScan(DTODialogInfo dialogInfo) throws Exception {
        super(dialogInfo);
        if (res == null) {
            res = ABSResourceBundle.getBundle("TSAppBagTagSortScan_Res");
        }
        setTitle(res.getString("titleTSBagTagSortScan"));

        ABSSettings.getWorkstationSettings().setWeightSoil(false);
        // Kept in a field so dispose can reach this screen's timer.
        scanScreen = new ScreenScanBagTag(getDialogInfo());
        scanScreen.setTSParent(this);
        addScreen(scanScreen, PWBSettings.SCREEN_BAGTAGS_SCAN_BAG_TAG);

        // The soil count screen gets this application as an argument, so it can reach the
        // application directly.
        addScreen(new ScreenSoilCountBagContents(getDialogInfo(), this), PWBSettings.SCREEN_BAGTAGS_SOILCOUNT_BAG_CONTENTS);

        complete();
        setSize(1000, 750);
    }

    public static void main(String[] args) {
        try {
            initialize(args);

            TSAppBagTagSortScan application = new TSAppBagTagSortScan(null);
            application.showScreen(PWBSettings.SCREEN_BAGTAGS_SCAN_BAG_TAG);
        } catch (Exception ex) {
            logger.error("", ex);
            // Reloaded here because the failure may have happened before the constructor assigned
            // the bundle, for example inside initialize.
            res = ABSResourceBundle.getBundle("TSAppBagTagSortScan_Res");
            ExceptionHandler.handleWithDialog(ex, res.getString("Application_cannot_be_started") + " " + ex.getMessage());

            ABSTSApplication.shutDown();
            // The process exits with status 0 even though startup failed.
            System.exit(0);
        }
    }

    @Override
    protected void initializeKeypad() {
        // Numeric keypad whose point key types '-' instead of a decimal point.
        keypad = new KeypadNumeric(getDialogInfo()) {
            @Override
            protected char getBtnPointChar() {
                return '-';
            }
        };
    }

    @Override
    public void dispose() {
        // The timer is stopped before super.dispose() so the scan screen is not left running after
        // the window is torn down.
        if (scanScreen != null) {
            scanScreen.stopTimer();
        }
        super.dispose();
    }
}
