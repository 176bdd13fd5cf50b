/*
 * Opens a data-entry dialog for rag reasons whose content is the JRagReasons presentation returned
 * by createPresentationObject. The constructor fills the rag-reason table and, if present, the
 * customer rag-reason table, sets the localized title, then enters modify mode unless the dialog
 * is read-only.
 */
package obvatia.forms.scan;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JDataEntryPanel;
import obvatia.util.ABSResourceBundle;

import java.awt.Frame;

public class RagReasonForm extends JDataEntryPanel {

    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("RagReason_Res");
    protected JRagReasons presentation;

    public RagReasonForm(DTODialogInfo dialogInfo, java.awt.Frame f) {
        // Delegates with access type 0.
        this(dialogInfo, 0, f);
    }

    public RagReasonForm(DTODialogInfo dialogInfo, int accessType, Frame f) {
        super(dialogInfo, accessType, f, "", false);
        presentation.setFocusOnFirstField();
        presentation.getTabRagReasonTable().populate();
        // The customer table is optional and is filled only when the presentation provides one.
        if (presentation.getTabCustomerRagReasonTable() != null) {
            presentation.getTabCustomerRagReasonTable().populate();
        }

        this.setTitle(res.getString("titleRag_Reasons"));
        // Modify mode needs both a presentation object and dialog info that is not read-only.
        if (absPresentationObject != null && !dialogInfo.isReadOnly()) {
            actionModify();
        }
    }

    protected JABSPresentationObject createPresentationObject() {
        // Stores the presentation in the field the constructor relies on and links it back to this
        // form as parent.
        presentation = new JRagReasons(getDialogInfo());
        presentation.setParentPresentationObject(this);
        return presentation;
    }

    protected void actionEnterPressed() {
    }

    public void firstKeyFieldGetFocus() {
    }

    public void enableKeyFields() {
    }

    public void  firstModifiableFieldGetFocus() {
    }
}
