/*
 * Data entry dialog for sterilization run status control. It builds a
 * JSterilizationRunStatusControl as its presentation object and keeps a typed reference to it.
 * Both closing and saving shut that control's COM ports before handing over to the base dialog.
 */
package obvatia.forms.ors;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;

public class SterilizationRunStatusControlEntryDialog extends JDataEntryDialog {

    ABSResourceBundle res = ABSResourceBundle.getBundle("SterilizationRunStatusControl_Res");
    JSterilizationRunStatusControl presentationObj;

    public SterilizationRunStatusControlEntryDialog(DTODialogInfo dialogInfo, int accessLevel, IABSTableModel myModel) throws Exception {
        super(dialogInfo, accessLevel, myModel);
        this.setTitleForm(res.getString("titleSterilizationRunStatusControl"));
    }

    protected JABSPresentationObject createPresentationObject() {
        this.presentationObj = new JSterilizationRunStatusControl(getDialogInfo());
        return this.presentationObj;
    }
    
    /**
     * Before createPresentationObject has run, the field is null and the tab request is silently
     * dropped.
     */
    public void setTabIndex(int index) {
        if(presentationObj!=null){
        	presentationObj.setTabIndex(index);
        }
    }

    /**
     * Always false, so no persisted object is ever treated as matching this dialog's selection
     * criteria.
     */
    public boolean corespondsWithSelectionCriteria(PersistentObject po) {
        return false;
    }

    public synchronized boolean actionClose() {
        // The instanceof test is also false for null, so closing before the presentation object
        // exists skips the port shutdown and goes straight to the base close.
        if(presentationObj instanceof JSterilizationRunStatusControl){
            JSterilizationRunStatusControl po = presentationObj;
            po.closeComPorts();
        }
        return super.actionClose();
    }

    public boolean actionSave(){
        if(presentationObj instanceof JSterilizationRunStatusControl){
            JSterilizationRunStatusControl po = presentationObj;
            po.closeComPorts();
        }
        return super.actionSave();
    }  
    

}
