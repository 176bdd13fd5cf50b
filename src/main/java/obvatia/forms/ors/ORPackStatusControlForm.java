/*
 * Builds the pack status control screen as a data entry panel. It creates one JORPackStatusControl
 * as its presentation object and keeps it in a field, takes its title from the
 * ORPackStatusControl_Res bundle, and sets the presentation's defaults once the panel is built.
 * When the panel is destroyed it saves the presentation's selections first.
 */
package obvatia.forms.ors;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JDataEntryPanel;
import obvatia.util.ABSResourceBundle;

import java.awt.Frame;

public class ORPackStatusControlForm extends JDataEntryPanel {

    private ABSResourceBundle res = ABSResourceBundle.getBundle("ORPackStatusControl_Res");
    private JORPackStatusControl presentation;

    public ORPackStatusControlForm(DTODialogInfo dialogInfo, Frame f) {
        // Delegates to the full constructor with access type 0.
        this(dialogInfo, 0, f);
    }

    public ORPackStatusControlForm(DTODialogInfo dialogInfo, int accessType, Frame f) {
        super(dialogInfo, accessType, f, "", false);
        // res can be used here because field initializers have run by the time the superclass
        // constructor returns.
        setTitle(res.getString("formTitle"));
        ((JORPackStatusControl) getPresentationObject()).initDefaults();
    }

    @Override
    protected JABSPresentationObject createPresentationObject() {
        presentation = new JORPackStatusControl(getDialogInfo());
        presentation.setParentPresentationObject(this);
        presentation.addKeyListeners();
        return presentation;
    }

    @Override
    public void enableKeyFields() {
        presentation.setAccessLevel(0);
        // The presentation always gets level 0. Its tables get 1 when the dialog info is
        // read-only, and otherwise the panel's own access level.
        presentation.setTablesAccessLevel(getDialogInfo().isReadOnly() ? 1 : getAccessLevel());
    }

    @Override
    protected void actionEnterPressed() {
    }

    @Override
    public void firstKeyFieldGetFocus() {
    }

    @Override
    public void firstModifiableFieldGetFocus() {
    }

    @Override
    public boolean actionDestroy() {
        // presentation is set only by createPresentationObject, so the check avoids a null
        // dereference if destroy comes before creation.
        if (presentation != null) {
            presentation.saveSelections();
        }
        return super.actionDestroy();
    }
}
