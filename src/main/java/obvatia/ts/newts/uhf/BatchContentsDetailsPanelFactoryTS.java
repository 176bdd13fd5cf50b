/*
 * Maps a screen type to the details panel for the multi-read batch contents of that exchange cart
 * screen.
 */
package obvatia.ts.newts.uhf;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.scan.multiread.view.contentdetailspanels.ContentDetailsPanel;
import obvatia.ts.exchangecart.cleancount.MultiReadCleanReturnDetailsPanel;
import obvatia.ts.exchangecart.cleancount.MultiReadSoilWeighingDetailsPanel;

public class BatchContentsDetailsPanelFactoryTS{

    public static ContentDetailsPanel getBatchContentsDetailsPanel(final DTODialogInfo dialogInfo, int screenType) {
        ContentDetailsPanel panel;
        // Only types 17 and 18 are mapped; any other type yields null, so callers must check the
        // result.
        switch(screenType){
            case 17: // exchange cart cleaning screen
                panel = new MultiReadCleanReturnDetailsPanel(dialogInfo);
                break;
            case 18: // exchange cart soil weighing screen
                panel = new MultiReadSoilWeighingDetailsPanel(dialogInfo);
                break;
            default:
                panel = null;
        }
        return panel;
    }
}
