/*
 * Hosts the work order status control screen as a data entry panel whose tabs each show a table,
 * and loads the stockroom picked in the combo box into the presentation object. When the
 * presentation's default-value flag is set, the chosen business unit type is kept between
 * sessions. It is read from a local file while the constructor runs and written back when the form
 * is destroyed. setCustomer locks the form to the customer tab for one customer. getTableToExport
 * maps the selected tab to the table that should be exported.
 */
package obvatia.forms.garment;

import obvatia.bl.ABSModules;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Customer;
import obvatia.bl.garment.StockRoom;
import obvatia.forms.MainFrame;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.JDataEntryPanel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * This is the Work Order Status Control Form
 */
public class WorkOrderStatusControlForm extends JDataEntryPanel {

    /**
     * Log4j logger for this class. It records load errors, stream close errors and the
     * missing-file notice.
     */
    private static final Logger logger = LogManager.getLogger();

    /**
     * Full path of the file that holds the saved business unit type, under the application's path.
     */
    private static final String SELECTIONS_FILE = MainFrame.getPath() + "WorkOrderStatusControl_Selections";

    /**
     * Created and assigned by createPresentationObject; most methods here return early or skip
     * work while it is null.
     */
    protected JWorkOrderStatusControl presentation;

    /**
     * Set to true only after restoreSelections has read the saved value, then handed to the
     * presentation at the end of the constructor.
     */
    boolean restoreselections;

    /**
     * Creates a new form for the Work Order Status Control
     */
    public WorkOrderStatusControlForm(DTODialogInfo dialogInfo, java.awt.Frame f) {
        // Delegates with access level 0, so the presentation is put in mode 2.
        this(dialogInfo, 0, f);
    }

    /**
     * Creates a new form for the Work Order Status Control
     */
    public WorkOrderStatusControlForm(DTODialogInfo dialogInfo, int accessLevel, java.awt.Frame f) {
        // The presentation must already be set when super returns, because the next statement
        // reads its flag.
        super(dialogInfo, accessLevel, f, "", false);

        // Restoring happens before the first load, so the saved business unit type is in place
        // when the stockroom is loaded.
        if (presentation.isSSWOSTATUSCONTROLDEFBUTYPEDefaultValue) {

            restoreSelections();

        }

        if (null == presentation) {
            return;
        }

        // Runs the initial load of the currently selected stockroom.
        actionEnterPressed();
        // Access level 1 gives mode 3, and any other level gives mode 2, the same mapping as
        // createPresentationObject.
        if (accessLevel == 1) {
            this.presentation.setMode(3);
        } else {
            this.presentation.setMode(2);
        }

        this.presentation.setRestoreSelections(restoreselections);

    }

    @Override
    protected void actionEnterPressed() {

        // Any exception during loading is logged and swallowed, so a failed load leaves the form
        // open instead of aborting.
        try {
            StockRoom stockRoom = (StockRoom) presentation.getCmbStockroom().getSelectedItem();

            // With no stockroom selected, the current object is cleared and actionAfterLoad is
            // skipped.
            if (stockRoom == null) {
                presentation.setCurrentObject(null);
                return;
            }

            presentation.setCurrentObject(stockRoom);
            actionAfterLoad();
        } catch (Exception e) {
            logger.error("", e);
        }
    }

    /**
     * Creates the presentation object of the form.
     */
    @Override
    protected obvatia.swing.JABSPresentationObject createPresentationObject() {
        // Stores the new presentation in the field as well as returning it, because the other
        // methods reach it through that field.
        presentation = new JWorkOrderStatusControl(getDialogInfo());
        presentation.setParentPresentationObject(this);

        if (getAccessLevel() == 1) {
            this.presentation.setMode(3);
        } else {
            this.presentation.setMode(2);
        }

        return presentation;
    }

    /**
     * The first field to receive focus
     */
    @Override
    public void firstKeyFieldGetFocus() {
        if (null != presentation && null != presentation.getCustomerGarmTable()) {
            // Gives the customer search field its default value rather than moving focus directly.
            presentation.getCustomerGarmTable().srfCustomer.selectDefaultValue();
        }
    }

    /**
     * Enables the key fields of the presentation object
     */
    @Override
    public void enableKeyFields() {
        if (null != presentation) {
            presentation.enableKeyFields();
        }
    }

    /**
     * No modifiable field gets focus on this form
     */
    @Override
    public void firstModifiableFieldGetFocus() {
    }

    /**
     * Get the currently selected panel to export
     */
    @Override
    public JABSTablePanel getTableToExport() {

        JABSTablePanel panel;

        // Tab index to table: 0 all garments, 1 customer garments, 2 pool, 3 stock delivery, 4 and
        // 5 as below; any other index returns null.
        switch (presentation.mainPanel.getSelectedIndex()) {
            case 0:
                panel = presentation.getAllGarmTable();
                break;
            case 1:
                panel = presentation.getCustomerGarmTable();
                break;
            case 2:
                panel = presentation.getPoolTable();
                break;
            case 3:
                panel = presentation.getStockDeliveryTable();
                break;
            case 4:

                // Tab 4 is stock replenishment when the advanced purchasing module is licensed,
                // and work orders per product otherwise.
                if (ProxyAppServer.getInstance().hasModule(ABSModules.ADVANCEDPURCHASING)) {
                    panel = presentation.getStockReplenishmentTable();
                } else {
                    panel = presentation.getWorkOrdersPerProductTable();
                }

                break;
            case 5:
                panel = presentation.getWorkOrdersPerProductTable();
                break;
            default:
                panel = null;
                break;
        }

        return panel;

    }

    @Override
    public void closeComports() {
        // Goes through the inherited presentation field and casts it, so it only works while that
        // object is a JWorkOrderStatusControl.
        if (absPresentationObject != null) {
            ((JWorkOrderStatusControl) absPresentationObject).closeComports();
        }
    }

    @Override
    public void openComports() throws Exception {
        if (absPresentationObject != null) {
            ((JWorkOrderStatusControl) absPresentationObject).openComports();
        }
    }

    /**
     * Sets the customer to be used when opening this form and selects the customer tab.
     */
    public boolean setCustomer(Customer cust, boolean enabled) {

        // Returns false without changing anything when no presentation exists.
        if (null == presentation) {
            return false;
        }

        // The bundle supplies the product tab title, which is used to find that tab's index.
        ABSResourceBundle res = ABSResourceBundle.getBundle("WorkOrderStatusControl_Res");

        boolean bCust = false;
        presentation.getCustomerGarmTable().srfCustomer.setCalledFromMainFrame(false);
        // bCust is true when the customer's number, as text, cannot be found by the customer
        // search field. cust must not be null because its number is read directly.
        bCust = (null == presentation.getCustomerGarmTable().srfCustomer.getPersistentObjectForCode(String.valueOf(cust.getNumber())));
        // For an unknown customer, both the presentation and the form drop to access level 1 and
        // the presentation to mode 3.
        if (bCust) {
            presentation.setAccessLevel(1);
            presentation.setMode(3);
            this.setAccessLevel(1);
        }
        // Only the customer tab stays enabled and it is then selected, whether or not the customer
        // was found.
        presentation.mainPanel.setEnabledAt(0, false);
        presentation.mainPanel.setEnabledAt(1, true);
        presentation.mainPanel.setEnabledAt(2, false);
        presentation.mainPanel.setEnabledAt(3, false);

        // The product tab is found by its localized title, not by a fixed index.
        int productsTabIndex = presentation.mainPanel.indexOfTab(res.getString("titleProductTab"));

        presentation.mainPanel.setEnabledAt(productsTabIndex, false);
        presentation.mainPanel.setSelectedIndex(1);

        presentation.getCustomerGarmTable().srfCustomer.setPersistentObject(cust);
        presentation.getCustomerGarmTable().srfCustomer.setEnabled(enabled);
        // True means the customer was found by the search field.
        return !bCust;
    }

    @Override
    protected boolean canChangeRecord() {
        return true;
    }

    /**
     * Restores the selected business unit type from the selections file
     */
    protected void restoreSelections() {

        if (null == presentation) {
            return;
        }

        // A missing file is logged at info level and leaves restoreselections false.
        File file = new File(SELECTIONS_FILE);

        if (!file.exists()) {
            logger.info("File {} was not found when trying to restore selections for Work Order Status Control form!", SELECTIONS_FILE);
            return;
        }

        FileInputStream fileInput = null;
        ObjectInputStream objectInput = null;

        try {
            fileInput = new FileInputStream(SELECTIONS_FILE);
            objectInput = new ObjectInputStream(fileInput);

            // Reads the single int written by storeSelections. A missing or short file raises an
            // IOException, which goes to ExceptionHandler.
            int iBUType = objectInput.readInt();

            // Set as soon as the value is read, even if the next check skips applying it.
            restoreselections = true;

            // The saved type is applied only when the stockroom combo holds more than one entry.
            if (null != presentation.getCmbStockroom().getDataArray() && presentation.getCmbStockroom().getDataArray().size() > 1) {
                presentation.rbBU.setSelectedValue(iBUType);
            }


        } catch (IOException ex) {
            ExceptionHandler.handle(ex);
        } finally {
            try {
                // Closes the object stream before the file stream, and logs any close error
                // instead of throwing it.
                if (objectInput != null) {
                    objectInput.close();
                }
                if (fileInput != null) {
                    fileInput.close();
                }
            } catch (IOException ex) {
                logger.error("", ex);
            }
        }

    }

    /**
     * Stores the selected business unit type in the selections file
     */
    protected void storeSelections() {

        FileOutputStream fileOutput = null;
        ObjectOutputStream objectOutput = null;

        try {
            // Overwrites any previous file, so it always holds just one int.
            fileOutput = new FileOutputStream(SELECTIONS_FILE);
            objectOutput = new ObjectOutputStream(fileOutput);
            int iBUType = presentation.rbBU.getSelectedValue();
            objectOutput.writeInt(iBUType);

        } catch (IOException ex) {
            // Write errors are only logged, so closing the form never fails because of them.
            logger.error("", ex);
        } finally {
            try {
                if (objectOutput != null) {
                    objectOutput.close();
                }
                if (fileOutput != null) {
                    fileOutput.close();
                }
            } catch (IOException ex) {
                logger.error("", ex);
            }
        }

    }

    @Override
    public boolean actionDestroy() {
        // Saves the selection only under the same flag that controls restoring it, before the
        // superclass tears the form down.
        if (presentation.isSSWOSTATUSCONTROLDEFBUTYPEDefaultValue) {

            storeSelections();

        }
        return super.actionDestroy();
    }

}
