/*
 * Dialog that turns non-unique items into unique ones, using an ID code either typed or scanned
 * into the text field, or generated when a generation configuration exists. The caller passes an
 * iterator over map entries whose key is a row id and whose value is a NonUniqueItem; each
 * processed entry goes to the scan manager's makeUnique, is removed through the iterator, and the
 * listener, cast to JGarmentsPerWearer, is refreshed with the resulting UniqueItem. Rows whose new
 * label should not be printed are added to the listener's exclusion collection, and Cancel adds
 * every remaining row to it.
 */
package obvatia.forms.scan;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.UniqueIdConfiguration;
import obvatia.bl.customer.Customer;
import obvatia.bl.scan.NonUniqueItem;
import obvatia.bl.scan.UniqueItem;
import obvatia.callback.CallbackObject;
import obvatia.forms.MainFrame;
import obvatia.proxy.ProxyAppServer;
import obvatia.scan.ABSScanSettings;
import obvatia.swing.JABSCheckBox;
import obvatia.util.ABSProcessListener;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MakeUnique extends IDCodesSelectionDialog {

    ABSResourceBundle res = ABSResourceBundle.getBundle("GarmentsPerWearer_Res");
    private JABSCheckBox cbCustomerOwned;
    private JABSCheckBox cbCustomerRelated;
    boolean customerOwned;
    /**
     * Shared with the caller; entries are removed through it as they are made unique.
     */
    Iterator nonuniqueitems;
    Customer customer;
    UniqueItem uniqueItem;
    ABSProcessListener processListener;
    private boolean existsScanConfig;
    private boolean multipleSelection;

    /**
     * Parents to the main frame with no listener, configurations, customer or items, and shows the
     * dialog at once.
     */
    public MakeUnique(DTODialogInfo dialogInfo) throws Exception {
        this(dialogInfo, MainFrame.getInstance(), null, null, null, null, true, false);
    }

    /**
     * Leaves the dialog hidden; the caller shows it.
     */
    public MakeUnique(DTODialogInfo dialogInfo, Frame f, ABSProcessListener processListener,
                      List<UniqueIdConfiguration> configurations, Customer customer, Iterator nonuniqueitems, boolean multipleSelection) {
        this(dialogInfo, f, processListener, configurations, customer, nonuniqueitems, multipleSelection, false);
    }

    public MakeUnique(DTODialogInfo dialogInfo, Frame f, ABSProcessListener processListener,
                      List<UniqueIdConfiguration> configurations, Customer customer, Iterator nonuniqueitems, boolean multipleSelection, boolean showDialog) {
        super(dialogInfo, f, processListener, configurations, null);
        // Decides in afterInitializeMainPanel whether the scan option and code field stay enabled.
        existsScanConfig = ABSScanSettings.existsScanConfiguration(configurations);
        this.processListener = processListener;
        this.nonuniqueitems = nonuniqueitems;
        this.customer = customer;
        this.multipleSelection = multipleSelection;
        setTitle(res.getString("titleMake_Unique"));
        if (showDialog) {
            showDialog();
        }
    }

    /**
     * The Dialog-parent variant passes an extra true to the superclass and always shows the dialog
     * at once.
     */
    public MakeUnique(DTODialogInfo dialogInfo, Dialog d, ABSProcessListener processListener,
                      List<UniqueIdConfiguration> configurations, Customer customer, Iterator nonuniqueitems, boolean multipleSelection) {
        super(dialogInfo, d, processListener, configurations, null, true);
        existsScanConfig = ABSScanSettings.existsScanConfiguration(configurations);
        this.processListener = processListener;
        this.nonuniqueitems = nonuniqueitems;
        this.customer = customer;
        this.multipleSelection = multipleSelection;
        setTitle(res.getString("titleMake_Unique"));
        showDialog();
    }

    protected void fillFields() {
    }

    /**
     * Generate mode processes every remaining entry in one call; scan mode processes only the next
     * one. If the iterator is already empty, next() throws NoSuchElementException, which the catch
     * reports in a dialog.
     */
    protected void processForIDCode(String newIDCode) {
        if (genConfig != null && rbScanOrGenerate.getSelectedValue() == 2) {
            isGenerate = true;
        }
        try {
            getRootPane().setCursor(new Cursor(Cursor.WAIT_CURSOR));
            Map.Entry entry = (Map.Entry) nonuniqueitems.next();
            NonUniqueItem nonuniqueitem = (NonUniqueItem) entry.getValue();
            makeItemUnique(nonuniqueitem, (Integer) entry.getKey());
            nonuniqueitems.remove();
            if (isGenerate) {
                while (nonuniqueitems.hasNext()) {
                    // Here entry still holds the item processed just before, so with items A, B
                    // and C, A and B are excluded inside the loop and C after it.
                    if (!cbPrintNewCodeLabel.isSelected()) {
                        ((JGarmentsPerWearer) processListener).getExcludedRowsForPrintCodeLabels().add(entry.getKey());
                    }
                    entry = (Map.Entry) nonuniqueitems.next();
                    nonuniqueitem = (NonUniqueItem) entry.getValue();
                    makeItemUnique(nonuniqueitem, (Integer) entry.getKey());
                    nonuniqueitems.remove();
                }
            }
            getRootPane().setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            // Earlier rows are excluded inside the loop; here the last processed row is excluded
            // from label printing, because entry holds the final entry after the loop.
            if (!cbPrintNewCodeLabel.isSelected()) {
                ((JGarmentsPerWearer) processListener).getExcludedRowsForPrintCodeLabels().add(entry.getKey());
            }
        } catch (Exception e) {
            ExceptionHandler.handleWithDialog(e, res.getString("msgFailed_to_adds"));
        }
    }

    /**
     * Sends the text field's current code, not the newIDCode argument, with the dialog's hash code
     * as callback id; the listener must be a JGarmentsPerWearer or the cast fails.
     */
    private void makeItemUnique(NonUniqueItem item, int rowID) throws Exception {
        uniqueItem = (UniqueItem) ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).makeUnique(new CallbackObject("" + hashCode()),
                customer, txtIDCode.getText(), customerOwned,
                cbCustomerRelated.isSelected(), item, "");
        ((JGarmentsPerWearer) processListener).refreshAfterMakeUnique(uniqueItem, rowID);
    }

    /**
     * If this runs while the superclass constructor is still executing, this class's field
     * initializers have not run yet, so res can be null and is loaded here; both checkboxes must
     * exist before afterInitializeMainPanel adds them.
     */
    public void initializeMainPanel() throws Exception {
        super.initializeMainPanel();
        if (res == null) {
            res = ABSResourceBundle.getBundle("GarmentsPerWearer_Res");
        }
        cbCustomerOwned = new JABSCheckBox();
        cbCustomerOwned.setText(res.getString("cbCustomerOwned_Text"));
        cbCustomerOwned.setEnabled(false);

        cbCustomerRelated = new JABSCheckBox();
        cbCustomerRelated.setText(res.getString("cbCustomerRelated_Text"));
        cbCustomerOwned.setOpaque(false);
        cbCustomerRelated.setOpaque(false);
    }

    protected void afterInitializeMainPanel() {
        // Without a generation configuration the code field takes row 1, the print box row 2 and
        // the customer boxes rows 3 and 4; with one, the scan option and field take row 1, the
        // print box row 2, the generate option row 3 and the customer boxes rows 4 and 5.
        int lineNo = 1;
        if (genConfig == null) {
            mainPanel.addComponent(lblScanIDCode, lineNo, 1);
            mainPanel.addFilledComponent(txtIDCode, lineNo++, 2, GridBagConstraints.BOTH);
            mainPanel.addComponent(cbPrintNewCodeLabel, lineNo++, 2);
        } else {
            mainPanel.addComponent(rbScanOrGenerate.getRBButton(1), lineNo, 1);
            mainPanel.addFilledComponent(txtIDCode, lineNo++, 2, GridBagConstraints.BOTH);
            mainPanel.addComponent(cbPrintNewCodeLabel, lineNo++, 2);
            mainPanel.addComponent(rbScanOrGenerate.getRBButton(2), lineNo++, 1);
            if (!existsScanConfig) {
                rbScanOrGenerate.getRBButton(1).setEnabled(false);
                txtIDCode.setEnabled(false);
            }
            // Scan is preselected only for a single selection with scanning available; otherwise
            // generate is selected.
            if (!multipleSelection && existsScanConfig) {
                rbScanOrGenerate.setSelectedValue(1);
            } else {
                rbScanOrGenerate.setSelectedValue(2);
            }

        }
        mainPanel.addComponent(cbCustomerOwned, lineNo++, 2);
        mainPanel.addComponent(cbCustomerRelated, lineNo++, 2);
        getContentPane().add(mainPanel, BorderLayout.CENTER);
    }

    public boolean actionOk() {
        // Only with option 1 selected must the typed code pass isIDCodeValid; a failing code
        // returns false without processing.
        if (rbScanOrGenerate.getSelectedValue() == 1 && !isIDCodeValid(txtIDCode.getText())) {
            return false;
        } else {
            try {
                String newIDCode = txtIDCode.getText();
                // processForIDCode catches its own exceptions, so true is returned even when
                // makeUnique failed inside it.
                processForIDCode(newIDCode);
            } catch (Exception ex) {
                ExceptionHandler.handleWithLogOnly(ex, "Error");
                return false;
            }
            return true;
        }
    }

    public void actionCancel() {
        // Marks the run as interrupted on the listener, then adds the key of every entry still
        // left to the label-print exclusions; these entries are read but not removed.
        super.actionCancel();
        if (processListener instanceof JGarmentsPerWearer) {
            ((JGarmentsPerWearer) processListener).setProcessMakeUniqueInterrupted(true);
        }
        // A null iterator, as from the one-argument constructor, leaves nothing to exclude.
        if (nonuniqueitems == null) {
            return;
        }

        while (nonuniqueitems.hasNext()) {
            Map.Entry entry = (Map.Entry) nonuniqueitems.next();
            ((JGarmentsPerWearer) processListener).getExcludedRowsForPrintCodeLabels().add(entry.getKey());
        }
    }

}
