/*
 * Maps an integer action code to a new outscan action whose button label comes from the
 * "TSPWB_Res" bundle. Callers pass one of the TYPE_ constants together with the dialog info, the
 * owning ScreenOutscan and a frame; the factory keeps no state between calls.
 */
package obvatia.ts.pwb;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.pwb.URIScanInfo;
import obvatia.util.ABSResourceBundle;

import javax.swing.JFrame;

public class ActionForSortDeviceFactory <T extends URIScanInfo> {
    
    /* Types of sort device actions */
    public static final int TYPE_UNDEFINED = -1;
    public static final int TYPE_EMPTY_BOX = 0;
    public static final int TYPE_FULL_BOX = 1;
    public static final int TYPE_SORTEXX = 2;
    
    /**
     * Builds a new action on every call. The full-box label wraps two bundle strings in centred
     * two-line HTML. Only the empty-box action receives the frame. Any other code, including
     * TYPE_UNDEFINED, returns null.
     */
    public ActionTSForOutscan <T> getAction(DTODialogInfo dlgInfo, int type, ScreenOutscan screen, JFrame myframe) {
        ABSResourceBundle res = ABSResourceBundle.getBundle("TSPWB_Res");
        ActionTSForOutscan result;
        switch (type) {
            case TYPE_EMPTY_BOX:
                result = new ActionEmptyBox(dlgInfo, res.getString("EmptyBox"), screen, myframe);
                break;
            case TYPE_FULL_BOX:
                result = new ActionFullBox(dlgInfo, "<html><center>" + res.getString("FullBox") + "<br>" + res.getString("ExtraBox") + "</center></html>", screen);
                break;
            case TYPE_SORTEXX:
                result = new ActionSorTexxSensor(dlgInfo, res.getString("btnDone"), screen);
                break;
            default:
                result = null;
        }
        return result;
    }
    
}
