/*
 * Edits the container settings of one customer in a data entry dialog opened from a customer form,
 * and hands the saved values back to that form. The constructor puts the given customer in the
 * presentation object, hides navigation and disables saving. Saving validates and stores through
 * the presentation object, then copies the container fields onto the parent JCustomer's
 * initialCustomer and marks the parent changed. Closing and a successful save both hide the dialog
 * and, when a parent frame was given, bring it back to a normal, focused state.
 */
package obvatia.forms.delivery;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Customer;
import obvatia.forms.customer.JCustomer;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JDataEntryDialog;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;

public class ContainerRecordingDialog extends JDataEntryDialog
{

    private static final long serialVersionUID = 1L;
    transient ABSResourceBundle res = ABSResourceBundle.getBundle("Customer_Res");
    protected Frame parentFrame;
    private Customer cust;

    protected JABSPresentationObject parentDataEntryForm;

    public ContainerRecordingDialog(DTODialogInfo dialogInfo, int accessLevel,
            JABSPresentationObject parentDataEntryForm,
            Frame parentFrame, Customer customer, int mode
    ) throws Exception
    {
        super(dialogInfo, accessLevel, null, false);

        // The dialog title and the header label share the btnContainerRecording text from
        // Customer_Res.
        setTitleForm(res.getString("btnContainerRecording"));
        titleLabel.setText(res.getString("btnContainerRecording"));
        setLocationRelativeTo(parentFrame);

        absPresentationObject.setCurrentObject(customer);

        updateNavigationButtons();

        // Save starts disabled, and actionCancel later takes the button's enabled state as the
        // changed flag.
        btnSave.setEnabled(false);

        this.parentFrame = parentFrame;
        cust = customer;

        this.parentDataEntryForm = parentDataEntryForm;

        // Opening in mode 3 from a frame lowers the access level to 1; without a parent frame the
        // given access level stays.
        if (parentFrame != null && mode == 3) {
            setAccessLevel(1);
        }
    }

    @Override
    protected JABSPresentationObject createPresentationObject() {
        return new JContainerRecording(getDialogInfo(), cust);
    }

    @Override
    protected void updateNavigationButtons() {
        // Only one customer is shown, so the navigation buttons are hidden rather than enabled or
        // disabled by record position.
        btnFirst.setVisible(false);
        btnNext.setVisible(false);
        btnPrevious.setVisible(false);
        btnLast.setVisible(false);
    }

    @Override
    public synchronized boolean actionClose() {
        try {
            // An already hidden dialog counts as closed, so repeated close calls do nothing more.
            if (!isVisible()) {
                return true;
            }

            // check if someone else has changed the record
            if (!canChangeRecord()) {
                // Refusing here leaves the dialog visible and the parent untouched.
                return false;
            }

            setVisible(false);
            // Location and size are read before leaving the iconified state and set back
            // afterwards, so the restored parent keeps its geometry.
            if ((parentFrame != null) && (parentFrame.getState() == Frame.ICONIFIED)) {
                Point p = parentFrame.getLocation();
                Dimension size = parentFrame.getSize();
                parentFrame.setState(Frame.NORMAL);
                parentFrame.setLocation(p);
                parentFrame.setSize(size);
                parentFrame.setVisible(true);
            }

            if (parentFrame != null) {
                parentFrame.requestFocus();
            }
        } catch (Exception e) {
            // Any failure is reported and the close counts as refused.
            ExceptionHandler.handle(e);
            return false;
        }

        return true;
    }

    @Override
    public boolean saveCurrentRecord() {
        // The finally block restores the default cursor on every exit, including a failed
        // validation.
        setCursor(new Cursor(Cursor.WAIT_CURSOR));

        try {
            if (!validatePresentationObject()) {
                return false;
            }

            // save the record
            absPresentationObject.store();

            return true;
        } catch (Exception ex) {
            // Returning false makes actionSave leave the dialog open and the parent form
            // unchanged.
            ExceptionHandler.handleWithDialog(ex,
                    res.getString("msgCannot_save_records_"),
                    this);
            return false;
        } finally {
            setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        }
    }

    @Override
    public boolean actionSave() {
        if (saveCurrentRecord()) {
            absPresentationObject.setSomethingChanged(false);
            setVisible(false);

            if ((parentFrame != null) && (parentFrame.getState() == Frame.ICONIFIED)) {
                Point p = parentFrame.getLocation();
                Dimension size = parentFrame.getSize();
                parentFrame.setState(Frame.NORMAL);
                parentFrame.setLocation(p);
                parentFrame.setSize(size);
                parentFrame.setVisible(true);
            }

            if (parentFrame != null) {
                parentFrame.requestFocus();
            }

            //Synchronize to parent form
            Customer c = (Customer) getPresentationObject().getCurrentObject();
            ((JCustomer)
                    parentDataEntryForm).initialCustomer.setOwnedContainer(c.getOwnedContainer());
            ((JCustomer)
                    parentDataEntryForm).initialCustomer.setCompletnessCheckContainer(c.isCompletnessCheckContainer());
            ((JCustomer)
                    parentDataEntryForm).initialCustomer.setcNTUsageReportToEmail(c.iscNTUsageReportToEmail());
            ((JCustomer)
                    parentDataEntryForm).initialCustomer.setcNTUsageReportContactPerson(c.getcNTUsageReportContactPerson());
            // parentDataEntryForm has to be a JCustomer or the casts above throw, and flagging it
            // changed marks the copied values as edits on the parent form.
            parentDataEntryForm.setSomethingChanged(true);

            return true;
        }
        return false;
    }

    @Override
    public void actionCancel() {
        // The close result is ignored, so a refused close simply leaves the dialog open.
        absPresentationObject.setSomethingChanged(btnSave.isEnabled());

        actionClose();
    }

}
