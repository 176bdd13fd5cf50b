/*
 * Opens a dialog for viewing and editing a single CustomerEfficiencyCheck through a
 * JDeliveryEfficiencyCheck presentation object. The constructor sets the title, loads the check
 * into the presentation object, hides record navigation and disables Save; with a parent frame and
 * mode 3 it lowers the access level to 1. Saving validates the form, stores the check through the
 * customer manager, hides the dialog, restores an iconified parent frame and flags the parent form
 * as changed. Closing first asks canChangeRecord and stays open if it refuses.
 */
package obvatia.forms.customer;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.CustomerEfficiencyCheck;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JDataEntryDialog;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;

/**
 * In this Dialog are displayed in a structured-way (having the presentation object = JDeliveryEfficiencyCheck) all the
 * data related to the CustomerEfficiencyCheck!
 */
@SuppressWarnings("serial")
public class CustomerDeliveryEfficiencyCheckDialog extends JDataEntryDialog {

    /**
     * Marked as changed after each successful save; it is dereferenced without a null check, so it
     * must be set for actionSave to succeed.
     */
    protected JABSPresentationObject parentDataEntryForm;
    private CustomerEfficiencyCheck customerEfficiencyCheck;
    protected Frame parentFrame;
    /**
     * Transient, so it is not serialized; it supplies the dialog title and the save error message.
     */
    transient ABSResourceBundle res = ABSResourceBundle.getBundle("Customer_Res");

    public CustomerDeliveryEfficiencyCheckDialog(DTODialogInfo dialogInfo, int accessLevel, JABSPresentationObject parentDataEntryForm, Frame parentFrame,
                                                 CustomerEfficiencyCheck customerEfficiencyCheck,
                                                 int mode)
            throws Exception {
        super(dialogInfo, accessLevel, null, false);
        setTitleForm(res.getString("btnDeliveryEfficiencyCheck_Text"));
        titleLabel.setText(res.getString("btnDeliveryEfficiencyCheck_Text"));
        setLocationRelativeTo(parentFrame);
        // The check is placed into the presentation object explicitly, alongside being handed to
        // createPresentationObject through the field below.
        absPresentationObject.setCurrentObject(customerEfficiencyCheck);
        updateNavigationButtons();
        // Save starts disabled; actionCancel later reads this button's state to decide whether
        // edits are pending.
        btnSave.setEnabled(false);
        this.parentFrame = parentFrame;
        this.customerEfficiencyCheck = customerEfficiencyCheck;
        this.parentDataEntryForm = parentDataEntryForm;
        // view mode opens the dialog read-only
        if (parentFrame != null && mode == 3) setAccessLevel(1);
    }

    protected JABSPresentationObject createPresentationObject() {
        return new JDeliveryEfficiencyCheck(getDialogInfo(), customerEfficiencyCheck);
    }

    /**
     * Overridden to hide first, next, previous and last, since the dialog shows exactly one
     * record.
     */
    protected void updateNavigationButtons() {
        btnFirst.setVisible(false);
        btnNext.setVisible(false);
        btnPrevious.setVisible(false);
        btnLast.setVisible(false);
    }

    public synchronized boolean actionClose() {
        try {
            // A dialog that is already hidden counts as closed successfully.
            if (!isVisible()) return true;
            // Returning false here keeps the dialog visible.
            if (!canChangeRecord()) return false;
            setVisible(false);
            // Location and size are captured before setState(NORMAL) and reapplied afterwards, so
            // the parent frame reappears where it was.
            if (parentFrame != null && parentFrame.getState() == Frame.ICONIFIED) {
                Point p = parentFrame.getLocation();
                Dimension size = parentFrame.getSize();
                parentFrame.setState(Frame.NORMAL);
                parentFrame.setLocation(p);
                parentFrame.setSize(size);
                parentFrame.setVisible(true);
            }
            if (parentFrame != null) parentFrame.requestFocus();
            return true;
        } catch (Exception e) {
            ExceptionHandler.handle(e);
            return false;
        }
    }


    /**
     * Returns false both when validation fails, with no dialog, and when the server call throws,
     * which shows an error dialog; the finally block restores the default cursor on every path,
     * including the early return.
     */
    public boolean saveCurrentRecord() {
        setCursor(new Cursor(Cursor.WAIT_CURSOR));
        try {
            if (!validatePresentationObject()) return false;
            CustomerEfficiencyCheck customerEfficiencyCheck = (CustomerEfficiencyCheck) absPresentationObject.getCurrentObject();
            ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).createOrStoreCustomerEfficiencyCheck(customerEfficiencyCheck);
            return true;
        } catch (Exception ex) {
            ExceptionHandler.handleWithDialog(ex, res.getString("msgCannot_save_records_"), this);
            return false;
        } finally {
            this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        }

    }

    public boolean actionSave() {
        if (saveCurrentRecord()) {
            // Clearing the flag before hiding means the saved data is no longer reported as
            // unsaved.
            absPresentationObject.setSomethingChanged(false);
            setVisible(false);
            if (parentFrame != null && parentFrame.getState() == Frame.ICONIFIED) {
                Point p = parentFrame.getLocation();
                Dimension size = parentFrame.getSize();
                parentFrame.setState(Frame.NORMAL);
                parentFrame.setLocation(p);
                parentFrame.setSize(size);
                parentFrame.setVisible(true);
            }
            if (parentFrame != null) parentFrame.requestFocus();
            CustomerEfficiencyCheck cec = (CustomerEfficiencyCheck) getPresentationObject().getCurrentObject();
            // Tells the parent form its data changed after a store succeeds.
            parentDataEntryForm.setSomethingChanged(true);
            return true;
        }
        return false;
    }

    public void actionCancel() {
        // The change flag mirrors whether Save is enabled, so canChangeRecord in actionClose sees
        // pending edits only when Save was active.
        absPresentationObject.setSomethingChanged(btnSave.isEnabled());
        actionClose();
    }
}
