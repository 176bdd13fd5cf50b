/*
 * Shows a single repair type group for data entry through a JRepairTypeGroup presentation object
 * and passes the usage on to it.
 */
package obvatia.forms.scan;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;

public class RepairTypeGroupDialog extends JDataEntryDialog {

    /**
     * This is initialized after the superclass constructor but before setTitleForm reads it.
     */
    transient ABSResourceBundle res = ABSResourceBundle.getBundle("RepairTypeGroup_Res");

    public RepairTypeGroupDialog(DTODialogInfo dialogInfo, int accessLevel, IABSTableModel myModel) throws Exception {
        super(dialogInfo, accessLevel, myModel, true);
        setTitleForm(res.getString("title"));
    }

    @Override
    protected JABSPresentationObject createPresentationObject() {
        return new JRepairTypeGroup(getDialogInfo());
    }

    public void setUsage(int usage) {
        // If no presentation object exists yet, the usage is dropped.
        if (absPresentationObject != null) {
            ((JRepairTypeGroup) absPresentationObject).setUsage(usage);
        }
    }
}
