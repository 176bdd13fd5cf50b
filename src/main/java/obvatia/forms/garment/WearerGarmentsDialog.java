/*
 * Hosts a GarmentsPerWearerForm in a frame for one customer and wearer employment, then sizes,
 * positions and shows the window. The constructor stores its arguments before jbInit, because
 * jbInit hands them to the form. The form's access level follows the parent data entry form: mode
 * 3 forces level 1, otherwise the parent's own level is copied. This rule is applied again every
 * time the window is activated. Closing first asks the form to destroy itself and, when a parent
 * is present, refreshes the parent's wearer inventory grid.
 */
package obvatia.forms.garment;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Customer;
import obvatia.bl.garment.WearerEmployment;
import obvatia.bl.garment.WearerInventory;
import obvatia.forms.ABSSimpleFrame;
import obvatia.forms.MainFrame;
import obvatia.forms.scan.GarmentsPerWearerForm;
import obvatia.swing.JABSPresentationObject;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.WindowEvent;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class WearerGarmentsDialog extends ABSSimpleFrame {
    private static final Logger logger =
            LogManager.getLogger();
    GarmentsPerWearerForm garmentsForm;
    Customer customer;
    WearerEmployment wearer;
    WearerInventory wi;
    JABSPresentationObject parentDataEntryForm;
    int selectedEmployment;
    Frame frame;

    /**
     * Calls the other constructor.
     */
    public WearerGarmentsDialog(DTODialogInfo dialogInfo) {
        // Passes null for the customer, wearer, inventory and parent form, and -1 as the selected
        // employment; with no parent, every activation sets access level 1.
        this(dialogInfo, MainFrame.getInstance(), null, null, null, null, -1);
    }

    /**
     * Creates a WearerGarmentsDialog.
     * @param dialogInfo DTODialogInfo
     * @param frame Frame
     * @param wearer WearerEmployment
     */
    public WearerGarmentsDialog(DTODialogInfo dialogInfo, Frame frame,
                                Customer customer, WearerEmployment wearer, WearerInventory wi, JABSPresentationObject parentDataEntryForm, int selectedEmployment) {
        super(dialogInfo);
        // These must be assigned before jbInit runs, since jbInit passes them to
        // setCustomerWearer.
        this.customer = customer;
        this.wearer = wearer;
        this.wi = wi;
        this.selectedEmployment = selectedEmployment;
        this.parentDataEntryForm = parentDataEntryForm;
        try {
            jbInit();
            if (parentDataEntryForm != null){
                // In mode 3 the form is set to level 1 and actionGarmentsSelectionChanged is
                // called so the form reacts to its current selection under that level.
                if (parentDataEntryForm.getMode() == 3){
                    garmentsForm.setAccessLevel(1);
                    garmentsForm.actionGarmentsSelectionChanged();
                }
                else
                    garmentsForm.setAccessLevel(parentDataEntryForm.getAccessLevel());
            }
        }
        catch (Exception e) {
            logger.error("", e);
        }
        // Runs even when initialization threw, because the exception is only logged above.
        pack();
        setLocationRelativeTo(frame);
        setVisible(true);
    }

    /**
     * Component initialization.
     * @throws Exception
     */
    public void jbInit() throws Exception {
        super.jbInit();
        garmentsForm = new GarmentsPerWearerForm(getDialogInfo(), frame);
        // Gives the form the wearer context and selected employment; with the short constructor
        // these are null and -1.
        garmentsForm.setCustomerWearer(customer, wearer, wi, selectedEmployment);
        setTitleDialog(garmentsForm.getTitle());

        getContentPane().add(garmentsForm, BorderLayout.CENTER);
    }

    /**
     * Performs actions before this dialog is closed.
     * When this method returns true dialog will be closed.
     * Called from actionClose() method.
     * @return true if this dialog is successfully closed.
     */
    public boolean actionsBeforeClosing() {
        // The form's destroy result decides whether the frame may close; false keeps it open.
        return garmentsForm.actionDestroy();
    }

    /**
     * This method is called to notify window of window events.
     * @param e WindowEvent
     */
    @SuppressWarnings("deprecation")
    protected void processWindowEvent(WindowEvent e) {
        // Re-evaluated on every activation, so a change to the parent's mode or access level while
        // this window was in the background takes effect when it regains focus.
        if (e.getID() == WindowEvent.WINDOW_ACTIVATED){
            if (parentDataEntryForm == null || parentDataEntryForm.getMode() == 3){
                garmentsForm.setAccessLevel(1);
            }
            else
                garmentsForm.setAccessLevel(parentDataEntryForm.getAccessLevel());
        }

        // Called after the access check so that normal window handling still runs for every event,
        // including non-activation ones.
        super.processWindowEvent(e);
    }

    public boolean actionClose(){
    	// A non-null parent is cast to JWearer, so any parent passed in must be a JWearer or
    	// closing throws; the grid is refreshed before the base close runs.
    	if (parentDataEntryForm != null)
    		((JWearer)parentDataEntryForm).repopulateWearerInventoryGrid();
    	return super.actionClose();
    }

    /**
     * @return return the instance of this class's WearerEmployment.
     */
    public WearerEmployment getWearerEmployment() {
        return wearer;
    }
}
