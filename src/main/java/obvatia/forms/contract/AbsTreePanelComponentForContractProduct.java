/*
 * Tree panel component for a contract product that saves all of its data-entry panels as one unit.
 * Saving first checks that child dialogs can close and that validation passes. It then either
 * batch-updates every changed edit-mode panel through the contract manager and copies back
 * timestamp and user, or creates each changed add-mode panel one by one. Each tree dialog it
 * creates routes actionSave back through this component. That override shows dialogs for
 * validation and record-changed errors, switches panels to edit mode and refreshes the tree. Its
 * justClose override clears change flags before closing the parent form.
 */
package obvatia.forms.contract;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.contract.ContractProductValidationException;
import obvatia.exceptions.RecordChangedException;
import obvatia.forms.AbsTreePanelComponent;
import obvatia.forms.IABSTreeDialog;
import obvatia.forms.TreeDialog;
import obvatia.forms.TreeDialogTreePanel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.AbsTreeDialogListBuilder;
import obvatia.swing.JABSPresentationObjectForCompliancy;
import obvatia.swing.JABSPresentationObjectGeneric;
import obvatia.swing.JAbsTreeDialogPresentationObject;
import obvatia.swing.JDataEntryDialog;
import obvatia.util.ExceptionHandler;

import java.util.ArrayList;

import javax.swing.JOptionPane;

public class AbsTreePanelComponentForContractProduct extends AbsTreePanelComponent{
    /**
     * Copy of the mode passed to setMode. It is 0 until set, and actionSaveAndValidate treats 0 as
     * a create.
     */
    private int mode = 0;
    /**
     * Sent with every batch update, and stays -1 until setContractProductID is called.
     */
    private long contractProductID = -1;
    /**
     * Most recently created tree dialog; it is null until createTreeDialog runs.
     */
    private TreeDialog<? extends PersistentObject> treeDialog;

    public AbsTreePanelComponentForContractProduct(DTODialogInfo dialogInfo, IABSTreeDialog parentContainer, AbsTreeDialogListBuilder.TreeDialogType dialogType) {
        super(dialogInfo, parentContainer, dialogType);
    }

    @Override
    public void setMode(int dialogMode) {
        this.mode = dialogMode;
        super.setMode(dialogMode);
    }

    public int getMode() {
        return this.mode;
    }

    public boolean actionSaveAndValidate() throws Exception {
        return actionSaveAndValidate(null, this.mode);
    }

    /**
     * Returns false without saving when a child dialog refuses to close or validation fails.
     * Exceptions from the store or add step reach the caller.
     */
    public <T extends PersistentObject> boolean actionSaveAndValidate(T persistentObject , int mode) throws Exception {
        if (!canCloseChildDialogs())
            return false;

        if (actionValidate()) {
            // mode 2 = edit, anything else creates new records
            if (mode == 2)
                actionStore(persistentObject);
            else
                actionAdd();
            return true;
        }

        return false;
    }

    private <T extends PersistentObject> void  actionStore(T po) throws Exception {
        // The cast requires every panel's presentation object to be a
        // JABSPresentationObjectForCompliancy. Synchronising runs before the changed objects are
        // collected below.
        for (TreeDialog<? extends PersistentObject> d : super.getDataEntryPanelList())
            ((JABSPresentationObjectForCompliancy) d.getPresentationObject()).synchronizeWithOtherComponents();

        ArrayList<PersistentObject> savingPersistentObjects = new ArrayList<>();
        for (TreeDialog<? extends PersistentObject> d : super.getDataEntryPanelList()) {
            if (d.getPresentationObject().isSomethingChanged() && d.getPresentationObject().getMode() == 2)
                savingPersistentObjects.add(d.getPresentationObject().getCurrentObject());
        }

        ArrayList<T> updatedPersistentObjects = new ArrayList<>();
        // One server call saves all changed edit-mode objects. When nothing changed, the call is
        // skipped and the loop below has nothing to match.
        if (!savingPersistentObjects.isEmpty())
            updatedPersistentObjects = (ArrayList<T>) ProxyAppServer.getInstance().getContractMgr(this.getDialogInfo()).genericSaveContractProduct(savingPersistentObjects, contractProductID);

        // A panel whose object comes back has its changed flag cleared; a panel with no matching
        // result stays flagged as changed.
        for (TreeDialog<? extends PersistentObject> d : super.getDataEntryPanelList()) {
            for (T obj : updatedPersistentObjects) {
                PersistentObject currentObjectForPresObject = d.getPresentationObject().getCurrentObject();
                // Results are matched to the saved dialogs by class name and record id, so each
                // dialog takes only the timestamp and user of its own returned object.
                if (d.getPresentationObject().isSomethingChanged() && d.getPresentationObject().getMode() == 2
                        && obj.getClass().getName().equals(currentObjectForPresObject.getClass().getName())
                        && obj.getID() == currentObjectForPresObject.getID()) {
                    currentObjectForPresObject.setTimestamp(obj.getTimestamp());
                    currentObjectForPresObject.setSystemUserID(obj.getSystemUserID());
                    d.getPresentationObject().setSomethingChanged(false);
                }
            }
        }
    }

    /**
     * Unlike the edit path, each changed add-mode panel is created by its own server call, and the
     * returned id is written into that panel's object. A failure part-way leaves the earlier
     * panels already created.
     */
    private void actionAdd() throws Exception {
        long id = -1;
        for (TreeDialog<? extends PersistentObject> d : super.getDataEntryPanelList()) {
            if (d!=null && d.getPresentationObject().isSomethingChanged() && d.getPresentationObject().getMode() == 1){
                id = ProxyAppServer.getInstance().getApplicationAccessMgr(this.getDialogInfo()).genericCreate(d.getPresentationObject().getCurrentObject());
                d.getPresentationObject().getCurrentObject().setID(id);
            }
        }
    }

    public void setContractProductID(long id) {
        this.contractProductID = id;
    }

    @Override
    protected <T extends PersistentObject> TreeDialog<T> createTreeDialog(JAbsTreeDialogPresentationObject<T> d) {
        // The anonymous panel routes saving back into this component, so saving one panel also
        // saves its changed sibling panels.
        this.treeDialog = new TreeDialogTreePanel<T>(this.getDialogInfo(), getParentContainer().getAccessLevel(), d.getDialogName(), this) {
            @Override
            protected JABSPresentationObjectGeneric<T> createPresentationObject() {
                return d.getDialog();
            }

            @Override
            public boolean actionSave() {
                if (!absPresentationObject.canCloseChildDialogs())
                    return false;

                boolean isSaveActionValid = false;
                try {
                    // Passes the panel's own mode. Mode 2 triggers the batch update, and any other
                    // mode creates the changed add-mode panels.
                    isSaveActionValid = AbsTreePanelComponentForContractProduct.this.actionSaveAndValidate(absPresentationObject.getCurrentObject(), absPresentationObject.getMode());
                } catch (ContractProductValidationException e) {
                    JOptionPane.showMessageDialog(this, res.getString("msgValidation")
                            .concat("\n - ").concat(e.getMessage()), res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
                    return false;
                } catch (RecordChangedException rce) {
                    // This branch does not return. isSaveActionValid stays false, so the check
                    // below returns false after the dialog is shown.
                    ExceptionHandler.handleWithDialog(rce, res.getString("msgCannot_save_changes") + "\n" + res.getString("msgRecord_changed_by")
                                        + " " + ProxyAppServer.getInstance().getSysUserName(rce.getPOUpdateInfo().getSystemUserID()) + " " + res.getString("msgAt") + " " + rce.getPOUpdateInfo().getTimestamp(),
                                        this.getParentFrame());
                } catch (Exception e) {
                    ExceptionHandler.handleWithDialog(e, e.getMessage(), getParentFrame());
                    return false;
                }

                if (!isSaveActionValid)
                    return false;
                // A general panel still in add mode keeps its mode. Every other case moves the
                // panel to edit mode (2) and repopulates it.
                if (super.getMode() != 1 || !(absPresentationObject instanceof JContractProductGeneral)) {
                    absPresentationObject.setMode(2);
                    super.setMode(2);
                    this.populate();

                    // For billing panels, all contract product billing dialogs on the parent form
                    // are reloaded as well.
                    if(absPresentationObject instanceof JContractProductBilling
                            || absPresentationObject instanceof JContractProductAdditionalBilling)
                        ((TreeDialogTreePanel)(getPresentationObject().getParentDataEntryForm())).reloadAllContractProductBillingDialogs();

                    ((TreeDialog)(getPresentationObject().getParentDataEntryForm())).updateTreeComponent();
                }

                // Runs after every successful save, including the case where an add-mode general
                // panel kept its mode.
                AbsTreePanelComponentForContractProduct.this.getParentContainer().setSomethingChanged(AbsTreePanelComponentForContractProduct.this.isSomethingChanged());

                return true;
            }

            @Override
            public void justClose() {
                // Change flags are cleared first. The casts require the parent container to be a
                // JContractProduct whose parent form is a JDataEntryDialog.
                AbsTreePanelComponentForContractProduct.this.setSomethingChangedForChilds(false);
                ((JDataEntryDialog)((JContractProduct)AbsTreePanelComponentForContractProduct.this.getParentContainer()).getParentDataEntryForm()).actionJustClose();
            }
        };

        return (TreeDialog<T>)this.treeDialog;
    }

    /**
     * Unchecked cast: the real element type is whatever the last createTreeDialog call used.
     */
    public TreeDialog<PersistentObject> getTreeDialog() {
        return (TreeDialog<PersistentObject>)treeDialog;
    }

}
