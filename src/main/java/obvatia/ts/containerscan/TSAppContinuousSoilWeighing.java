/*
 * Runs the continuous soil weighing frame. main loads the static resource bundle, calls
 * initialize, and uses openApplication to check three preconditions. If they pass, it builds the
 * frame, completes it and shows screen 1. The frame holds a single ScreenContinuousWeighingScan
 * registered as screen 1, and closing a visible window hands shutdown to that screen. The static
 * bundle must be loaded before the constructor runs, because the constructor reads the title from
 * it.
 */
package obvatia.ts.containerscan;

import obvatia.bl.ABSModules;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.ts.ABSTSApplication;
import obvatia.ts.MainApplicationSimpleHeaderTS;
import obvatia.ts.OptionPaneTS;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.event.WindowEvent;

import javax.swing.JOptionPane;

public class TSAppContinuousSoilWeighing extends MainApplicationSimpleHeaderTS {
    /**
     * Static and filled lazily by main and openApplication; the constructor reads it without a
     * check, so building the frame before either has run would hit a null reference.
     */
    private static ABSResourceBundle res;

    public TSAppContinuousSoilWeighing(DTODialogInfo dialogInfo) throws Exception {
        super(dialogInfo);
        setTitle(res.getString("titleContinuousSoilWeighing"));

        // Number 1 is the screen that main shows with showScreen(1), and the one windowClosing
        // casts getCurrentScreen() to.
        addScreen(new ScreenContinuousWeighingScan(getDialogInfo(), this), 1);
    }

    @Override
    public void windowClosing(WindowEvent e) {
        // An invisible frame gets no shutdown call; a visible one delegates entirely to the
        // screen, which owns the shutdown.
        if (this.isVisible()) {
            ((ScreenContinuousWeighingScan) getCurrentScreen()).shutDownApplication();
        }
    }

    public static void main(String[] args) {
        if (res == null) {
            res = ABSResourceBundle.getBundle("TSAppContinuousSoilWeighing_Res");
        }
        
        try {            
            initialize(args);

            // openApplication has already shown the reason in a dialog, so the only steps left are
            // to shut down the shared TS application and exit with status 0.
            if (!openApplication()) {
                ABSTSApplication.shutDown();
                System.exit(0);
            }
            
            TSAppContinuousSoilWeighing tsApp = new TSAppContinuousSoilWeighing(null);
            tsApp.complete();
            tsApp.showScreen(1);
        } catch (Exception ex) {
            // Any startup failure, including one from openApplication's plant lookup outside its
            // try, ends here with a localized dialog and exit.
            ExceptionHandler.handleWithDialog(ex, res.getString("Application_cannot_be"));
            System.exit(0);
        }
    }

    @Override
    public void complete() {
        // Registers this frame with the proxy and the exception handler before it becomes visible,
        // so later dialogs have a parent frame.
        ProxyAppServer.getInstance().setMainFrame(this);
        ExceptionHandler.setParentFrame(this);
        // set frame specifications
        this.pack();
        // pack lays out the components, then the fixed 830x760 size overrides the packed size; the
        // splash screen is hidden only after this frame is visible.
        this.setSize(830, 760);
        this.centerFrame(ABSTSApplication.getSplashScreen());
        this.setVisible(true);
        ABSTSApplication.getSplashScreen().setVisible(false);
    }

    /**
     * Checks the KNT module, then the CONTAINERRECORDINGACTIVE server setting, then the
     * workstation's scan permission, and stops at the first failure with an error dialog. The
     * first two messages name the plant code; the third names the workstation as description plus
     * code in brackets, e.g. "Scale hall(WS1)".
     */
    public static boolean openApplication() {
        // Read outside the try, so an exception here reaches the caller instead of the dialog
        // below.
        String plantCode = ABSSettings.getCurrentBusinessUnit().getPlant().getCode();

        boolean isConditionOK = ProxyAppServer.getInstance().hasModule(ABSModules.KNT);
        if (!isConditionOK) {
            OptionPaneTS.showMessageDialog(null,
                    res.getString("msgCannotOpen1") + " " + plantCode + " !", res.getString("error"),
                    JOptionPane.ERROR_MESSAGE);
            return false;
        }

        try {
            String workstationDescrip = ABSSettings.getWorkstationSettings().getDescription() + "(" + ABSSettings.getWorkstationSettings().getCode() + ")";
            if (res == null) {
            res = ABSResourceBundle.getBundle("TSAppContinuousSoilWeighing_Res");
        }
            isConditionOK = ProxyAppServer.getInstance().getBooleanSettingValue("CONTAINERRECORDINGACTIVE");
            if (!isConditionOK) {
                OptionPaneTS.showMessageDialog(null,
                        res.getString("msgCannotOpen2") + " " + plantCode + " !", res.getString("error"),
                        JOptionPane.ERROR_MESSAGE);
                return false;
            }

            isConditionOK = ABSSettings.getWorkstationSettings().isAllowScanContainers();
            if (!isConditionOK) {
                OptionPaneTS.showMessageDialog(null,
                        res.getString("msgCannotOpen3") + " " + workstationDescrip + " !",
                        res.getString("error"), JOptionPane.ERROR_MESSAGE);
                return false;
            }

            return true;
        } catch (Exception e) {
            // An exception from any lookup inside the try is shown and counts as a failed check.
            ExceptionHandler.handleWithDialog(e, e.getMessage());
            return false;
        }
    }
}
