/*
 * Data entry dialog for band prices. It stays on top of other windows, takes its title from the
 * GeneralPriceList_Res bundle and edits through a JRPBandPrice form.
 */
package obvatia.forms.band;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;

public class RPBandPriceDialog extends JDataEntryDialog {
    
    protected transient ABSResourceBundle res = ABSResourceBundle.getBundle("GeneralPriceList_Res");
    
    public RPBandPriceDialog(DTODialogInfo dialogInfo, int accessLevel, IABSTableModel myModel) throws Exception {
        super(dialogInfo, accessLevel, myModel, true);
        setAlwaysOnTop(true);
        setTitleForm(res.getString("titleBandPricing"));
    }
    
    @Override
    protected JABSPresentationObject createPresentationObject() {
        // Each call makes a new form built with this dialog's info.
        return new JRPBandPrice(getDialogInfo());
    }

}
