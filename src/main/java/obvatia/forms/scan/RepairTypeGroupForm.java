/*
 * Hosts a JRepairGroups presentation in a data entry panel, setting its mode from the access level
 * and loading it when the panel is initialized.
 */
package obvatia.forms.scan;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JABSPresentationObjectGeneric;
import obvatia.swing.JDataEntryPanel;
import obvatia.util.ABSResourceBundle;

import java.awt.Frame;

public class RepairTypeGroupForm extends JDataEntryPanel {

    ABSResourceBundle res = ABSResourceBundle.getBundle("RepairTypeGroup_Res");

    /**
     * This is set by createPresentationObject and used by jbInit, so that method must have run
     * first.
     */
    private JRepairGroups presentation;

    /**
     * Creates the repair type group form with access level 0.
     */
    public RepairTypeGroupForm(DTODialogInfo dialogInfo, Frame f) {
        this(dialogInfo, 0, f);
    }

    public RepairTypeGroupForm(DTODialogInfo dialogInfo, int accessLevel, Frame f) {
        super(dialogInfo, accessLevel, f, "", false);
        setTitle(res.getString("title"));
    }

    @Override
    protected void actionEnterPressed() {
    }

    @Override
    protected void jbInit() {
        super.jbInit();
        // Access level 0 gives mode 2 and any other level gives mode 3, after which refresh loads
        // the data.
        presentation.setMode(getAccessLevel() == 0 ? 2 : 3);
        presentation.refresh();
    }

    @Override
    protected JABSPresentationObjectGeneric createPresentationObject() {
        presentation = new JRepairGroups(getDialogInfo());
        presentation.setParentPresentationObject(this);
        return presentation;
    }

    @Override
    public void enableKeyFields() {
    }

    @Override
    public void firstModifiableFieldGetFocus() {
    }

    @Override
    public void firstKeyFieldGetFocus() {
    }
}
