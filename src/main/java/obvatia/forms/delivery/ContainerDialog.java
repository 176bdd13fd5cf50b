/*
 * Hosts the container record form (JContainerReg) in a data entry dialog titled from the
 * Container_Res bundle, always opens it in mode 3, and disposes the window once a close succeeds.
 */
package obvatia.forms.delivery;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSPresentationObjectGeneric;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;

public class ContainerDialog extends JDataEntryDialog
{

    /**
     * Field initializers run after the superclass constructor returns, so the bundle is ready when
     * the constructor body sets the title.
     */
    ABSResourceBundle res = ABSResourceBundle.getBundle("Container_Res");

    public ContainerDialog(DTODialogInfo dialogInfo, int accessLevel,
            IABSTableModel myModel) throws Exception {
        super(dialogInfo, accessLevel, myModel, true);
        setTitleForm(res.getString("titleContainer"));
    }

    @Override
    protected JABSPresentationObject createPresentationObject() {
        return new JContainerReg(getDialogInfo(), true);
    }

    @Override
    public boolean actionClose() {
        // Disposes only after the base close has agreed to close the window.
        boolean closed = super.actionClose();
        if (closed) {
            this.dispose();
        }
        return closed;
    }

    @Override
    public boolean actionOpen(int mode, JABSTablePanel tablePanel,
            JABSPresentationObjectGeneric parentPresentationObject) {
        // always opens in mode 3, whatever mode is requested
        return super.actionOpen(3, tablePanel, parentPresentationObject);
    }

    /**
     * Hides the four record-navigation buttons and changes nothing else in the dialog.
     */
    public void hideButtons() {
        btnFirst.setVisible(false);
        btnLast.setVisible(false);
        btnPrevious.setVisible(false);
        btnNext.setVisible(false);
    }
}
