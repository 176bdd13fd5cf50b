/*
 * Data entry dialog for a single band. It is built on the band grid's table model and shows a
 * JGeneralPriceListRPBand form as its content. The dialog stays above other windows and takes its
 * title from the price list resource bundle.
 */
package obvatia.forms.band;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;

public class GeneralPriceListRPBandDialog extends JDataEntryDialog {

    protected transient ABSResourceBundle res = ABSResourceBundle.getBundle("GeneralPriceList_Res");

    public GeneralPriceListRPBandDialog(DTODialogInfo dialogInfo, int accessLevel, IABSTableModel myModel) throws Exception {
        super(dialogInfo, accessLevel, myModel, true);
        setAlwaysOnTop(true);
        setTitleForm(res.getString("titleBands"));
    }

    @Override
    protected JABSPresentationObject createPresentationObject() {
        return new JGeneralPriceListRPBand(getDialogInfo());
    }

}
