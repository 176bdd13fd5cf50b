/*
 * Opens a separate window that lists the wearers of one customer from a contract screen. Set the
 * customer id and number before calling openWearersDialog. That method closes any earlier window,
 * then builds a frame holding a WearerForm whose filter action does nothing. It selects the
 * customer and shows the window only if the selection succeeds. When the user closes the window,
 * the form is destroyed and the field is cleared.
 */
package obvatia.forms.contract;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Customer;
import obvatia.forms.MainFrame;
import obvatia.forms.garment.JWearers;
import obvatia.forms.garment.WearerForm;
import obvatia.swing.JABSPresentationObject;
import obvatia.util.ABSResourceBundle;

import java.awt.BorderLayout;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class ContractHelper {
    private ABSResourceBundle res;
    private WearerForm wearerForm;
    private JFrame parentFrame;
    private JFrame wearersFrame;
    private DTODialogInfo dialogInfo;
    /**
     * These values stay zero until their setters run. openWearersDialog builds its Customer from
     * whatever values are stored at call time.
     */
    private long customerID;
    private long customerNumber;

    public ContractHelper(DTODialogInfo dialogInfo, JFrame parentFrame) {
        this.dialogInfo = dialogInfo;
        this.parentFrame = parentFrame;
        res = ABSResourceBundle.getBundle("ContractComponents_Res");
    }

    public void openWearersDialog(final int accessLevel) {
        // Disposes of any window from an earlier call, so each helper keeps at most one wearers
        // window open.
        closeWearersDialog();
        wearersFrame = new JFrame(res.getString("titleWearers")) {
            protected void processWindowEvent(WindowEvent e) {
                super.processWindowEvent(e);
                // The form is destroyed when the window closes, and the field is set to null. A
                // later closeWearersDialog then finds no form and does not destroy it a second
                // time.
                if (e.getID() == WindowEvent.WINDOW_CLOSING) {
                    setVisible(false);
                    dispose();
                    wearerForm.actionDestroy();
                    wearerForm = null;
                }
            }
        };

        MainFrame mainFrame = MainFrame.getInstance();
        wearersFrame.setIconImage(mainFrame.getIconImage());
        JPanel contentPane = (JPanel) wearersFrame.getContentPane();
        contentPane.setBorder(BorderFactory.createEmptyBorder(0, 2, 2, 2));
        contentPane.setLayout(new BorderLayout());
        wearerForm = new WearerForm(dialogInfo, accessLevel, wearersFrame) {
            protected JABSPresentationObject createPresentationObject() {
                presentation = new JWearers(getDialogInfo(), accessLevel) {
                    // This empty override makes the filter action do nothing in the wearers window
                    // opened from a contract.
                    protected void buFilter() {
                        // do nothing
                    }

                };
                presentation.setParentPresentationObject(this);
                presentation.setAccessLevel(accessLevel);
                presentation.setOpenFromContract(true);
                // Runs after the presentation is linked to its parent, given the access level and
                // flagged as opened from a contract.
                prepareSrfCustomer();

                return presentation;
            }
        };

        // An access level of 1 is passed on as 3, and any other level as 2. A false result means
        // the customer was not selected, so the unfinished window is disposed of and never shown.
        if (!wearerForm.setSelectedCustomer(new Customer(customerID, customerNumber), false,
                (accessLevel == 1) ? 3 : 2)) {
            closeWearersDialog();
            return;
        }

        contentPane.add(wearerForm);

        // pack sets the frame's real size before setLocationRelativeTo places it relative to the
        // parent frame.
        wearersFrame.pack();

        wearersFrame.setLocationRelativeTo(parentFrame);

        wearersFrame.setVisible(true);
    }

    public void closeWearersDialog() {
        if (wearersFrame != null)
            wearersFrame.dispose();
        if (wearerForm != null)
            wearerForm.actionDestroy();
    }

    public void setCustomerID(long customerID) {
        this.customerID = customerID;
    }

    public void setCustomerNumber(long customerNumber) {
        this.customerNumber = customerNumber;
    }
}
