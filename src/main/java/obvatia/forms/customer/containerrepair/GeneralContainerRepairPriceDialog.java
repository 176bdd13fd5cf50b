/*
 * Data-entry dialog for a single general container-repair price: it takes its title from the
 * GeneralPriceList_Res bundle and builds its form body as a JGeneralContainerRepairPrice for the
 * same dialog info.
 */
package obvatia.forms.customer.containerrepair;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.price.GeneralContainerRepPrice;
import obvatia.swing.JABSPresentationObjectGeneric;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;

@SuppressWarnings("serial")
public class GeneralContainerRepairPriceDialog extends JDataEntryDialog {
    protected transient ABSResourceBundle res;

    public GeneralContainerRepairPriceDialog(DTODialogInfo dialogInfo, int accessLevel,
            IABSTableModel tableModel) throws Exception {
        // Access level and table model go straight to JDataEntryDialog; the table model comes from
        // the calling table panel.
        super(dialogInfo, accessLevel, tableModel, true);
        res = ABSResourceBundle.getBundle("GeneralPriceList_Res");
        setTitleForm(res.getString("titleGeneralContainerRepairPrice"));
    }

    @Override
    protected JABSPresentationObjectGeneric<GeneralContainerRepPrice> createPresentationObject() {
        return new JGeneralContainerRepairPrice(getDialogInfo());
    }
}
