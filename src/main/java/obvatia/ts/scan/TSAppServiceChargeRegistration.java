/*
 * Starts the service charge registration application. main loads the resource bundle, builds the
 * application and shows the selection screen. The constructor initializes PWBSettings before it
 * registers both screens under their PWBSettings keys.
 */
package obvatia.ts.scan;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.ts.MainApplicationSimpleHeaderTS;
import obvatia.ts.pwb.PWBSettings;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

public class TSAppServiceChargeRegistration extends MainApplicationSimpleHeaderTS {

    /**
     * Loaded in main; the constructor reads the title from it, so main must load it first.
     */
    private static ABSResourceBundle res;

    public TSAppServiceChargeRegistration(DTODialogInfo dialogInfo) throws Exception{
    	super(dialogInfo);
        this.setTitle(res.getString("TSTitle"));
        this.setWeighUnitVersionVisible(false);
        // Runs before the screens are built, because they read and write PWBSettings.
        PWBSettings.initialize(dialogInfo, -1);
        this.addScreen(new ScreenSelectConsumptionPoint(this.getDialogInfo(), this), PWBSettings.SCREEN_SERVICE_CHARGE_REGISTRATION);
        this.addScreen(new ScreenRepairsPerConsumptionPoint(this.getDialogInfo(), this), PWBSettings.SCREEN_SERVICE_CHARGE_REGISTRATION_REPAIRS);
    }
    
    public static void main(String[] args) {
    	if (res == null)
            res = ABSResourceBundle.getBundle("TSAppServiceChargeRegistration_Res");
        try {        	   	
            initialize(args);
            TSAppServiceChargeRegistration tsApp = new TSAppServiceChargeRegistration(null);
            tsApp.complete();
            tsApp.showScreen(PWBSettings.SCREEN_SERVICE_CHARGE_REGISTRATION);
        }
        catch (Exception ex) {       	
            ExceptionHandler.handleWithDialog(ex, res.getString("Application_cannot_be"));
            // Any startup failure ends the process after the dialog.
            System.exit(0);
        }
    }

}
