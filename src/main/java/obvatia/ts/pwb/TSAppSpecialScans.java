/*
 * Starts the special scans application for the current workstation. The constructor fetches the
 * special scans assigned to the workstation and exits with an error when there are none; otherwise
 * it reconciles the workstation's last used scan with that list and builds the special scans
 * screen. Main completes the frame and shows screen 0. Disposing stops the screen's timer.
 */
package obvatia.ts.pwb;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.Workstation;
import obvatia.bl.scan.SpecialScan;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.ts.ABSTSApplication;
import obvatia.ts.MainApplicationSimpleHeaderTS;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.util.List;

import javax.swing.JOptionPane;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class TSAppSpecialScans extends MainApplicationSimpleHeaderTS {
	private static final Logger logger = LogManager.getLogger();
	static ABSResourceBundle res;
	Workstation workStation;
	/**
	 * The number of special scans assigned, passed to the screen together with the workstation.
	 */
	int noSpecialScans;
	private transient List<SpecialScan> specialScans;
	private ScreenSpecialScans screenSpecialScans;

	public TSAppSpecialScans(DTODialogInfo dialogInfo) throws Exception {
		super(dialogInfo);
		// The constructor always reloads the bundle, even when main has already loaded it.
		res = ABSResourceBundle.getBundle("TSPWB_Res");
		this.setTitle(res.getString("TitleSpecialScans"));
        PWBSettings.initialize(dialogInfo, 37);
        specialScans = ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).
        	getAllTransactionsForWorkstation(ABSSettings.getWorkstationSettings().getID());
        // With no special scans, the application shows an error, shuts down, disposes the frame
        // and exits, so no screen is ever built.
        if (specialScans == null || specialScans.isEmpty()) {
        	JOptionPane.showMessageDialog(this, res.getString("NoSpecialScanOnWorkstation"), 
                res.getString("Error"), JOptionPane.ERROR_MESSAGE);
        	ABSTSApplication.shutDown();
        	this.dispose();
        	System.exit(0);
		} else {
			noSpecialScans = specialScans.size();
			workStation = ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).getWorkstationForSpecialScan(ABSSettings.getWorkstationSettings().getID());
            ABSSettings.getWorkstationSettings().setWeightSoil(false);

            // When the stored last used scan is no longer among this workstation's scans, the
            // server value is reset to -1L. The contains check depends on how SpecialScan defines
            // equals.
            if (workStation.getLastUsedSpecialScan() != null &&
				!specialScans.contains(workStation.getLastUsedSpecialScan())) {
				try {
					ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).
						updateLastSpecialScan(ABSSettings.getWorkstationSettings().getID(), -1L);
				} catch (Exception ex) {
					// A failed reset is handled and does not stop startup.
					ExceptionHandler.handle(ex);
				}
		   }
		   // With exactly one scan, that scan is set as last used on the local workstation object
		   // before the object goes to the screen.
		   if (noSpecialScans == 1)
		   		workStation.setLastUsedSpecialScan(specialScans.get(0));
		   screenSpecialScans = new ScreenSpecialScans(dialogInfo, workStation, noSpecialScans, this);  
		   addScreen(screenSpecialScans, 0);
		   addScreen(new ScreenSelectClient(dialogInfo), PWBSettings.SCREEN_SELECT_CLIENT);
		}
	}

    public static void main(String[] args) {
		try {
			initialize(args);
			if (res == null) {
				res = ABSResourceBundle.getBundle("TSPWB_Res");
			}
			TSAppSpecialScans tsApp = new TSAppSpecialScans(null);
			tsApp.complete();

			tsApp.showScreen(0);
		} catch (Exception ex) {
			logger.error("", ex);
			ExceptionHandler.handleWithDialog(ex, "Application cannot be started.");
			System.exit(0);
		}
	}
	
	/**
	 * Stops the special scans screen's timer before the base disposal; the field is null when
	 * startup exited early.
	 */
	public void dispose() {
		if (screenSpecialScans != null) {
			screenSpecialScans.stopTimer();
		}
		super.dispose();
	}
}
