/*
 * Launches the soil-count entry application. main loads the resource bundle, initializes the
 * application from the command-line arguments, and builds it with null dialog info. It then
 * completes the application and shows the consumption point selector screen. The constructor
 * resets PWBSettings and registers the selector and product-count screens under their PWBSettings
 * keys.
 */
package obvatia.ts.counting;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.ts.MainApplicationSimpleHeaderTS;
import obvatia.ts.pwb.PWBSettings;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

/*
The Screen/ User Interface
*/

public class TSAppSoilCountEntryPerConsumptionPoint extends MainApplicationSimpleHeaderTS
{

    /**
     * Loaded only by main; the constructor reads it for the title, so main must load it before the
     * application is constructed.
     */
    private static ABSResourceBundle res;

    public TSAppSoilCountEntryPerConsumptionPoint(DTODialogInfo dialogInfo) throws Exception
    {
        super(dialogInfo);
        setTitle(res.getString("TSTitle"));
        setWeighUnitVersionVisible(false);
        PWBSettings.initialize(dialogInfo, -1);
        // Both screens get this application as their frame, so their find dialogs open over it.
        addScreen(new SoilCountEntryConsumptionPointSelector(this.getDialogInfo(), this),
                    PWBSettings.SCREEN_SOIL_COUNT_PER_CONSUMPTION_POINT);
            addScreen(new ScreenCountProductsPerConsumptionPoint(this.getDialogInfo(), this),
                PWBSettings.SCREEN_SOIL_COUNT_PER_CONSUMPTION_POINT_PRODUCTS);
    }

    public static void main(String []args)
    {
        if (res == null)
        {
            res = ABSResourceBundle.getBundle("TSSoilCountEntryPerConsumptionPoint_Res");
        }

        try
        {
            initialize(args);
            TSAppSoilCountEntryPerConsumptionPoint tsApp = new TSAppSoilCountEntryPerConsumptionPoint(null);
            tsApp.complete();
            tsApp.showScreen(PWBSettings.SCREEN_SOIL_COUNT_PER_CONSUMPTION_POINT);
        }
        catch(Exception ex)
        {
            // Any startup failure is shown in a dialog and then the process exits with status 0.
            ExceptionHandler.handleWithDialog(ex,res.getString("Application_cannot_be"));
            System.exit(0);
        }
    }
}
