/*
 * Shows and edits the per-customer container billing settings in a data-entry panel. The
 * constructor picks the presentation mode from whether the container module is licensed and turns
 * every toolbar button off. `setTitle` makes the same module check to choose its title.
 * `createPresentationObject` builds the `JContainerRecordingSettingsBillPerCustomer` that holds
 * the fields and links it back to this panel. Save and cancel then act on that object and clear
 * its changed flag.
 */
package obvatia.forms.customer.containerbilling;

import obvatia.bl.ABSModules;
import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.forms.customer.JContainerRecordingSettingsBillPerCustomer;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSPresentationObjectGeneric;
import obvatia.swing.JDataEntryPanel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.Cursor;
import java.awt.Frame;

public class ContainerBillPerCustomerForm
        extends JDataEntryPanel<PersistentObject> {
    private transient ABSResourceBundle resContainerBillPerCustomer =
                ABSResourceBundle.getBundle("ContainerBillPerCustomer_Res");

    public ContainerBillPerCustomerForm(DTODialogInfo dialogInfo, Frame f) {
        // Delegates with access type 0.
        this(dialogInfo, 0, f);
    }

    public ContainerBillPerCustomerForm(DTODialogInfo dialogInfo, int accessType, Frame f) {
        super(dialogInfo, accessType, f, "", 0);

        // mode 2 when the container module is licensed, otherwise mode 3
        absPresentationObject.setMode(ProxyAppServer.getInstance().hasModule(ABSModules.ERGON_CONTAINER)
                                              ? 2
                                              : 3);

        // Only save and cancel are switched afterwards, through `enableSaveExitButtons`.
        toolBar.setEnableAllButtons(false);
    }

    @Override
    public void setTitle(String title) {
        // The title passed in is ignored; the resource key depends only on the module licence.
        if (ProxyAppServer.getInstance().hasModule(ABSModules.ERGON_CONTAINER)){
            super.setTitle(resContainerBillPerCustomer.getString("TitleErgon"));
        } else{
            super.setTitle(resContainerBillPerCustomer.getString("Title"));
        }
    }

    @Override
    protected JABSPresentationObjectGeneric<PersistentObject> createPresentationObject() {
        // Storing it in the field as well lets the save, cancel and focus methods work on this
        // same instance.
        absPresentationObject = new JContainerRecordingSettingsBillPerCustomer(getDialogInfo(), this);
        absPresentationObject.setParentPresentationObject(this);

        return absPresentationObject;
    }

    /**
     * Empty override, so this form does nothing in this hook.
     */
    @Override
    public void enableKeyFields() {
    }

    @Override
    public void firstKeyFieldGetFocus() {
        // The field can still be null if this is called before the presentation object exists.
        if (absPresentationObject != null) {
            ((JContainerRecordingSettingsBillPerCustomer)absPresentationObject).getSrfCustomerCtRecording().selectDefaultValue();
        }
    }

    @Override
    public void firstModifiableFieldGetFocus() {
    }

    @Override
    protected void actionEnterPressed() {
    }

    @Override
    public boolean actionSave() {
        // The wait cursor is restored in the finally block whether `store` succeeds or throws.
        setCursor(new Cursor(Cursor.WAIT_CURSOR));
        try {
            absPresentationObject.store();
            // The changed flag is cleared only after a successful store, so a failed save leaves
            // the record marked as changed.
            absPresentationObject.setSomethingChanged(false);
            return true;
        } catch (Exception ex) {
            // After the error dialog, control falls through to return false.
            ExceptionHandler.handleWithDialog(ex, resContainerBillPerCustomer.getString("msgCannot_save_records_"), this);
        } finally {
            setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        }

        return false;
    }

    @Override
    public void actionCancel() {
        // Nothing is cleared unless `canChangeRecord` allows leaving the current record.
        if (canChangeRecord()) {
            // Dropping the current object, clearing the fields and resetting the flag leaves a
            // blank, unmodified form.
            absPresentationObject.setCurrentObject(null);
            clearAllFields();
            absPresentationObject.setSomethingChanged(false);
        }
    }

    @Override
    public void enableSaveExitButtons( boolean enabled )
    {
        btnSave.setEnabled(enabled);
        btnCancel.setEnabled(enabled);
    }
}
