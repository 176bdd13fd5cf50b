/*
 * Starts the sort-device scan application. The constructor registers four screens, refreshes the
 * scan screen's table, completes and packs the frame and shows the scan screen. Main then checks
 * the server for a sorting station assigned to this workstation and, if none is found, shows an
 * error and exits. The static bundle must be loaded before the constructor runs, and main does
 * this first.
 */
package obvatia.ts.pwb;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.pwb.LTXSortingStation;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.ts.MainApplicationSimpleHeaderTS;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.util.List;

import javax.swing.JOptionPane;

public class TSAppSortDeviceScan extends MainApplicationSimpleHeaderTS {
	private static ABSResourceBundle res;

    public TSAppSortDeviceScan(DTODialogInfo dialogInfo) throws Exception {
        super(dialogInfo);

		// Reads the static bundle without a null check, so it depends on main having loaded it.
		this.setTitle(res.getString("titleTSSortDeviceScan"));
		ScreenSortDeviceScan screenSortDeviceScan = new ScreenSortDeviceScan(getDialogInfo());
		ABSSettings.getWorkstationSettings().setWeightSoil(false);
		addScreen(new ScreenSelectClient(dialogInfo), PWBSettings.SCREEN_SELECT_CLIENT);
		addScreen(screenSortDeviceScan, PWBSettings.SCREEN_SORT_DEVICE_SCAN);
		addScreen(new ScreenSortDeviceScanNewSession(dialogInfo), PWBSettings.SCREEN_SORT_DEVICE_SCAN_NEW_SESSION);
		addScreen(new ScreenSortDeviceInfo(dialogInfo), PWBSettings.SCREEN_SORT_DEVICE_INFO);  
		//populate the table with data, if existing
		screenSortDeviceScan.refreshTable();		
		// The frame is completed and packed inside the constructor, so the scan screen is already
		// showing when main returns from construction.
		complete();
		pack();

		showScreen(PWBSettings.SCREEN_SORT_DEVICE_SCAN);
    }

    public static void main(String[] args) {
        if (res == null) {
            res = ABSResourceBundle.getBundle("TSSortDeviceScan_Res");
        }

        try {
            initialize(args);

			TSAppSortDeviceScan tsApp = new TSAppSortDeviceScan(null);

			SelectionCriteria sc = new SelectionCriteria();
			// Filters sorting stations to those whose workstation_id equals this workstation's ID.
			sc.addCondition("workstation_id", SelectionCriteria.EQUAL, Long.valueOf(ABSSettings.getWorkstationSettings().getID()), SelectionCriteria.AND);
			List<LTXSortingStation> sortingStation = ProxyAppServer.getInstance().getPWBMgr(null).genericGetAll(sc, LTXSortingStation.class);
			//if no sorting station exists
			if (sortingStation == null || sortingStation.isEmpty()) {
				// The error dialog appears over the frame that is already open; the frame is then
				// disposed and the process exits with code 0.
				JOptionPane.showMessageDialog(tsApp, res.getString("NoSortingDeviceOnWorkstation"), res.getString("Error"), JOptionPane.ERROR_MESSAGE);
				tsApp.dispose();
				System.exit(0);
			}          

        } catch (Exception ex) {
            // The bundle was loaded before the try block, so its messages can be used here.
            ExceptionHandler.handleWithDialog(ex, res.getString("Application_cannot_be"));
            System.exit(0);
        }
    }
}
