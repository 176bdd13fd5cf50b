/*
 * Hosts a reject-reason panel inside a data-entry form whose save button is hidden and whose save,
 * cancel, enter and focus actions do nothing. The panel's presentation object comes from a
 * JRejectReason that takes on this form's access level and mode.
 */
package obvatia.forms.garment;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JDataEntryPanel;
import obvatia.util.ABSResourceBundle;

import java.awt.Frame;

public class RejectReasonsForm extends JDataEntryPanel {
    private transient ABSResourceBundle resSorting = ABSResourceBundle.getBundle("RejectReason_Res");
    
    public RejectReasonsForm(DTODialogInfo dialogInfo, java.awt.Frame f) {
        // Read-only dialogs map to access type 1 and all others to 0.
        this(dialogInfo, dialogInfo.isReadOnly() ? 1 : 0, f);
    }
    
    /** Creates a new instance of RejectReasonsForm */
    public RejectReasonsForm(DTODialogInfo dialogInfo,int accessType,java.awt.Frame f) {
        super(dialogInfo,accessType,f,"",false);
        this.setTitle(this.resSorting.getString("titleRejectReasons"));
        // Save is hidden, and actionSave below returns true without doing any work.
        this.btnSave.setVisible(false);
    } //RejectReasonsForm

    /**
    * Creates an Object Presentation object for this Abstract Business Object.
    * Presentation attributes are set here.
    */
    protected JABSPresentationObject createPresentationObject() {
        JRejectReason jr = new JRejectReason(getDialogInfo(),null);
        JABSPresentationObject pobj = jr.createPresentationObject();

        // Setting this form as parent and copying its access level and mode keeps the inner
        // reject-reason panel in line with the form's access.
        pobj.setParentPresentationObject(this);
        jr.setAccessLevel(this.getAccessLevel());
        jr.setMode(this.getMode());

        return(pobj);
    } //createPresentationObject
	
    protected void actionEnterPressed() {
    } // actionEnterPressed
	
     public boolean actionSave() {
         // Reports success, so callers carry on as if a save had worked.
         return true;
     } //actionSave
	
    public void actionCancel() {
    } // actionCancel

	public void firstKeyFieldGetFocus() {
	} // firstKeyFieldGetFocus
	
    public void enableKeyFields() {
    } // enableKeyFields
	
    public void firstModifiableFieldGetFocus() {
    } //	firstModifiableFieldGetFocus
	
} // RejectReasonsForm
