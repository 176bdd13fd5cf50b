/*
 * Lets the user edit the budget protection record of a distribution point held by a parent data
 * entry form. The constructor takes that record from the parent's distribution point and makes it
 * the dialog's current object. actionSave validates and stores it through saveCurrentRecord,
 * attaches it to the distribution point and marks the parent form as changed. actionClose and
 * actionCancel hide the dialog only after canChangeRecord agrees. When the dialog hides, an
 * iconified parent frame is restored and given focus.
 */
package obvatia.forms.customer;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.DistribPointBgProtection;
import obvatia.bl.customer.DistributionPoint;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JDataEntryDialog;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;

public class DistributionPointBudgetProtectionDialog extends JDataEntryDialog {

    /**
     * Supplies the dialog title and the save error message; transient, so it is not serialized
     * with the dialog.
     */
    protected transient ABSResourceBundle res = ABSResourceBundle.getBundle("BudgetProtection_Res");
    protected Frame parentFrame;
    protected JABSPresentationObject parentDataEntryForm;

    public DistributionPointBudgetProtectionDialog(DTODialogInfo dialogInfo, int accessLevel, JABSPresentationObject parentDataEntryForm, Frame parentFrame, int mode)throws Exception{
        super(dialogInfo,accessLevel,null,false);
        DistributionPoint dip =(DistributionPoint)parentDataEntryForm.getObject();
        //set the distrib.Point Budget Protection to presentObject
        DistribPointBgProtection dipBGP = ((DistributionPoint)parentDataEntryForm.getObject()).getDistribPointBgProtection() ;
        // The parent distribution point's budget protection becomes the one record this dialog
        // edits and stores.
        absPresentationObject.setCurrentObject(dipBGP);
        setTitleForm(res.getString("titleBudgetProtection"));
        titleLabel.setText(res.getString("titleBudgetProtection"));
        setLocationRelativeTo(parentFrame);
        updateNavigationButtons();
        // Save starts disabled; actionCancel later reads this enabled state to decide whether
        // edits are pending.
        btnSave.setEnabled(false);
        this.parentFrame = parentFrame;
        this.parentDataEntryForm = parentDataEntryForm;
        // With a parent frame and mode 3, the caller's access level is replaced by 1.
        if(parentFrame != null && mode == 3) {
            setAccessLevel(1);
        }
    }

    /**
     * Supplies the budget protection panel as the presentation object, built with the same dialog
     * info.
     */
    protected JABSPresentationObject createPresentationObject() {
        return new JDistributionPointBudgetProtection(getDialogInfo());
    }

    /**
     * Hides all four record navigation buttons, since the dialog shows only one record.
     */
    protected void updateNavigationButtons(){

            btnFirst.setVisible(false);
            btnNext.setVisible(false);
            btnPrevious.setVisible(false);
            btnLast.setVisible(false);

    }

    /**
     * Shows the wait cursor, stores only if validation passes, and returns false on a validation
     * failure or an exception. An exception is reported in a dialog with the cannot-save message.
     * The finally block restores the default cursor on every path.
     */
    public boolean saveCurrentRecord(){
        setCursor(new java.awt.Cursor(java.awt.Cursor.WAIT_CURSOR));
        try {
            if (!validatePresentationObject())return false;
            absPresentationObject.store();
            return true;
        } catch(Exception ex) {
            ExceptionHandler.handleWithDialog(ex, res.getString("msgCannot_save_records_"),this);
            return false;
        } finally {
            setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        }
    }

    /**
     * Does nothing more and returns false when saving fails, so the distribution point keeps its
     * previous budget protection.
     */
    public boolean actionSave() {
        if(saveCurrentRecord()) {
            //manage Budget change in DIP
            DistributionPoint dip = (DistributionPoint)parentDataEntryForm.getObject() ;
            DistribPointBgProtection distribPointBgProtection = (DistribPointBgProtection)absPresentationObject.getCurrentObject();
            // set stored BGP object as newBGP to DIP class
            dip.setDistributionPointBgProtection(distribPointBgProtection);
            //set change-state, so next close of this (BGP) dialog doesn't bother user with further question
            absPresentationObject.setSomethingChanged(false);
            // The dialog is hidden before the parent is restored, so the parent can come to the
            // front.
            setVisible(false);
            if(parentFrame != null) {
                // Location and size are read before leaving the iconified state and applied again
                // afterwards, so the frame returns where it was.
                if(parentFrame.getState() == Frame.ICONIFIED) {
                    Point p = parentFrame.getLocation();
                    Dimension size = parentFrame.getSize();
                    parentFrame.setState(Frame.NORMAL);
                    parentFrame.setLocation(p);
                    parentFrame.setSize(size);
                    parentFrame.setVisible(true);
                }
            }
            if(parentFrame != null)
                parentFrame.requestFocus();
            // Flags the parent form as modified, because its distribution point now holds a
            // changed budget protection object.
            parentDataEntryForm.setSomethingChanged(true);
            return true;
        }
        return false;
    }

    /**
     * Returns true at once if the dialog is already hidden. It returns false if canChangeRecord
     * refuses or an exception occurs, and in both cases the dialog stays open.
     */
    public synchronized boolean actionClose() {
        try {
            if(!isVisible()) return true;
            if(!canChangeRecord()){
                return false;
            }
            setVisible(false);
            if(parentFrame != null) {
                if(parentFrame.getState() == Frame.ICONIFIED) {
                    Point p = parentFrame.getLocation();
                    Dimension size = parentFrame.getSize();
                    parentFrame.setState(Frame.NORMAL);
                    parentFrame.setLocation(p);
                    parentFrame.setSize(size);
                    parentFrame.setVisible(true);
                }
            }
            if(parentFrame != null)
                parentFrame.requestFocus();
            return true;
        } catch(Exception e) {
            ExceptionHandler.handle(e);
            return false;
        }
    }

    public void actionCancel() {
        // The changed flag is set to whether Save is enabled, which canChangeRecord in actionClose
        // then sees; the result of actionClose is not used.
        absPresentationObject.setSomethingChanged(btnSave.isEnabled());
        actionClose();
    }


}
