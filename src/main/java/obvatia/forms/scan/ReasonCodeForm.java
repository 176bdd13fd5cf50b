/*
 * Opens a data-entry dialog for reason codes shown through a JReasonCodes presentation. The
 * constructor fills the reason-code table and, if present, the customer reason-code table, sets
 * the localized title, then enters modify mode unless the dialog is read-only.
 */
package obvatia.forms.scan;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JDataEntryPanel;
import obvatia.util.ABSResourceBundle;

import java.awt.Frame;

public class ReasonCodeForm extends JDataEntryPanel {

    ABSResourceBundle res = ABSResourceBundle.getBundle("ReasonCode_Res");
    protected JReasonCodes presentation;

    public ReasonCodeForm(DTODialogInfo dialogInfo, java.awt.Frame f) {
        // Delegates with access type 0.
        this(dialogInfo, 0, f);
    }

    public ReasonCodeForm(DTODialogInfo dialogInfo, int accessType, Frame f) {
        super(dialogInfo, accessType, f, "", false);
        presentation.setFocusOnFirstField();
        presentation.getTabReasonCodeTable().populate();
        // Filled only when the presentation provides a customer table.
        if (presentation.getTabCustomerReasonCodeTable() != null) {
            presentation.getTabCustomerReasonCodeTable().populate();
        }

        this.setTitle(res.getString("title_Reasons"));
        if (absPresentationObject != null && !dialogInfo.isReadOnly()) {
            actionModify();
        }
    }

    protected JABSPresentationObject createPresentationObject() {
        // Passes this form into the presentation's constructor rather than setting a parent
        // afterwards.
        presentation = new JReasonCodes(getDialogInfo(), this);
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
