/*
 * Entry dialog for a workflow record: it takes its title from the Workflow_Res bundle, builds a
 * JWorkflow form and reloads the owning table panel after a save.
 */
package obvatia.forms.applicationaccess;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;

public class WorkflowDialog extends JDataEntryDialog {

    private ABSResourceBundle res = ABSResourceBundle.getBundle("Workflow_Res");


    public WorkflowDialog(DTODialogInfo dialogInfo, int accessLevel, IABSTableModel myModel) throws Exception {
        super(dialogInfo, accessLevel, myModel);
        setTitleForm(res.getString("titleWorkFlow"));
    }

    protected JABSPresentationObject createPresentationObject() {
        return new JWorkflow(getDialogInfo());
    }

    public void actionAfterSave() {
        // Reloading after the save keeps the table in step with the record just written, so new or
        // changed rows appear.
        getTablePanel().populate();
    }
}
