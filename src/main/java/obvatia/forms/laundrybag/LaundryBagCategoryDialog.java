/*
 * Data-entry dialog for a laundry bag category, titled from the LaundryBag_Res bundle and showing
 * a JLaundryBagCategory form; the access level and table model are handed to the superclass.
 */
package obvatia.forms.laundrybag;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;

/**
 * This is a dialog to insert / modify laundry bag category
 */
public class LaundryBagCategoryDialog extends JDataEntryDialog {
    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("LaundryBag_Res");

    public LaundryBagCategoryDialog(DTODialogInfo dialogInfo, int accessLevel, IABSTableModel myModel)
            throws Exception {
        super(dialogInfo, accessLevel, myModel);
        setTitleForm(res.getString("titleLaundryBagCategory"));
    }

    @Override
    protected JABSPresentationObject createPresentationObject() {
        // Each call creates a new form that shares this dialog's dialog info.
        return new JLaundryBagCategory(getDialogInfo());
    }
}
