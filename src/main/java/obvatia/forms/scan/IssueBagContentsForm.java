/*
 * Runs a two-phase scanning screen: the operator scans a bag code, the form shows the bag's
 * transaction code, product and size, and loads the bag's wearer inventories into a table. It then
 * switches to chip scanning, where each chip code is validated on the server against the selected
 * inventory line and, if accepted, processed, after which the table is reloaded and selection
 * moves to the next line that still needs chips. switchConfiguration decides which phase is
 * active: it enables only one of the two code fields and opens only that field's reader. The
 * scanned bag (uniqueItemScanInfo), currentSelectedRow, waitingForAction and the
 * processingChipCode flag are shared across the scan callbacks, and the flag is coordinated with
 * timerChipCode. When every line is complete, or the scan is cancelled, the form returns to the
 * bag phase.
 */
package obvatia.forms.scan;

import obvatia.bl.IPOChild;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.UniqueIdConfiguration;
import obvatia.bl.customer.Customer;
import obvatia.bl.garment.WearerInventory;
import obvatia.bl.scan.UniqueItemScanInfo;
import obvatia.forms.FormCannotBeLoadedException;
import obvatia.proxy.ProxyAppServer;
import obvatia.scan.ABSScanSettings;
import obvatia.scan.IScanListener;
import obvatia.scan.JGenericScanPanel;
import obvatia.scan.JIDCodeLabel;
import obvatia.scan.ScanEvent;
import obvatia.scan.singleread.view.JIDCodeFieldNew;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSSettings;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSFaddingLabel;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.ABSColourIntegerCellRenderer;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSColoredInteger;
import obvatia.util.ABSNumberUtils;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSSoundsProvider;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;
import obvatia.util.SoundPlayer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.util.Collection;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.Timer;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class IssueBagContentsForm extends JGenericScanPanel {

    private static final Logger logger = LogManager.getLogger();
    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("IssueBagContentsForm_Res");
    /**
     * Phase selectors passed to switchConfiguration; any other value only closes and reopens the
     * ports without changing which field is active.
     */
    private static final int BARCODE_SCAN = 1;
    private static final int CHIPCODE_SCAN = 2;
    /**
     * True once a bag scan succeeded and chip scanning is in progress; while set, clearIDCode
     * keeps the scanned bag code in its field. actionCancelScan resets it.
     */
    private boolean waitingForAction = false;
    /**
     * Set to true only by actionIDCodeScanned; scanPerformed resets it before each bag scan and
     * reads it afterwards.
     */
    private boolean bagScanOk;
    /**
     * Background of the chip field captured right after creation, so clearChipCode can restore it
     * after the green or red scan feedback.
     */
    private java.awt.Color savColorChip;
    private boolean hasChipCodeConfiguration, hasBarCodeConfiguration;

    /**
     * Fires scanMessageTime after a chip scan so the result stays visible for a while;
     * actionPerformed stops it on its first tick and then clears the chip field.
     */
    protected Timer timerChipCode;
    // Set while a chip code scan is being processed, so the timer does not clear the field meanwhile
    private boolean processingChipCode = false;

    // Labels
    private JLabel lblCustomer;
    private JABSRedisplayField txtCustomer;
    private JLabel lblSize;
    private JABSRedisplayField txtSize;

    private JABSFaddingLabel titleChip;
    private JIDCodeLabel lblChipCode;

    /**
     * Chip-code input; it is enabled only in the chip phase and reports scans to
     * actionChipCodeScanned.
     */
    private JIDCodeFieldNew IDChipCode;

    protected boolean editingCustomerField = false;

    protected JABSFaddingLabel titleBag;
    protected JIDCodeLabel lblBag;
    protected JABSFaddingLabel titleBagDetails;
    protected JABSFaddingLabel titleBagContents;
    protected JABSFaddingLabel titleItemDetails;
    private JLabel lblTransactionCode;
    private JABSRedisplayField txtTransactionCode;
    private JLabel lblProduct;
    private JABSRedisplayField txtProduct;

    private IssueBagContentsTable issueBagContentsTable;

    private Customer customer;
    /**
     * Index of the inventory line that chip scans are booked against; -1 means no single row was
     * selected when the table was last refreshed.
     */
    private int currentSelectedRow;
    // Constructors   

    public IssueBagContentsForm(DTODialogInfo dialogInfo, java.awt.Frame f) throws Exception {

        // Order matters: initialize creates the chip field and the detail components, jbInit then
        // places them in the grid, and only afterwards are the configurations loaded into both
        // fields.
        super(dialogInfo, f, 33);
        initialize();
        jbInit();

        //Get UniqueIdConfiguration- both BarCode and ChipCode
        SelectionCriteria sc = new SelectionCriteria();
        // Loads the bag-code configurations for the current business unit; without at least one,
        // the form refuses to open.
        sc.addCondition("businessUnit", SelectionCriteria.EQUAL, ABSSettings.getCurrentBusinessUnit().getID(), SelectionCriteria.AND);
        sc.addCondition("packageType", SelectionCriteria.EQUAL, 8, SelectionCriteria.AND);
        List<UniqueIdConfiguration> configurationsBarCode = ProxyAppServer.getInstance().getConfigurationMgr(getDialogInfo()).getAllUniqueIdConfigurations(sc);
        idCodeField.setUniqueIdConfigurations(configurationsBarCode);

        hasBarCodeConfiguration = configurationsBarCode != null && !configurationsBarCode.isEmpty();
        if (!hasBarCodeConfiguration) {
            // Ports are closed before the exception leaves the constructor, so a form that is
            // never shown does not keep a reader open.
            closeComports();
            throw new FormCannotBeLoadedException(res.getString("msgPleaseDefineRangeBags"));
        }

        // Second query, for chip-code configurations: same business unit, but a different
        // packageType, primaryID set and type 2.
        sc = new SelectionCriteria();
        sc.addCondition("businessUnit", SelectionCriteria.EQUAL, ABSSettings.getCurrentBusinessUnit().getID(), SelectionCriteria.AND);
        sc.addCondition("packageType", SelectionCriteria.EQUAL, 1, SelectionCriteria.AND);
        sc.addCondition("primaryID", SelectionCriteria.EQUAL, Boolean.TRUE, SelectionCriteria.AND);
        sc.addCondition("type", SelectionCriteria.EQUAL, 2, SelectionCriteria.AND);

        List<UniqueIdConfiguration> configurationsChipCode = ProxyAppServer.getInstance().getConfigurationMgr(getDialogInfo()).getAllUniqueIdConfigurations(sc);
        IDChipCode.setUniqueIdConfigurations(configurationsChipCode);

        hasChipCodeConfiguration = configurationsChipCode != null && !configurationsChipCode.isEmpty();
        if (!hasChipCodeConfiguration) {
            closeComports();
            throw new FormCannotBeLoadedException(res.getString("msgPleaseDefineRangeGarm"));
        }

        // Re-enters the bag phase now that both fields have their configurations, closing and
        // reopening the ports.
        switchConfiguration(BARCODE_SCAN);

        // The chip field's COM device panel sits at the right of the chip title;
        // addComDevicesPanel is overridden to add nothing, so this is where device controls
        // appear.
        titleChip.add(IDChipCode.getCOMDevicesPanel(), BorderLayout.EAST);

        // The form itself is the timer's listener, so ticks arrive in actionPerformed, where they
        // are told apart by their source.
        timerChipCode = new Timer(scanMessageTime, this);

        //Loading Default Customer
        customer = null;
        try {
            customer = ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).getCustomerForLCTTransaction();
        } catch (Exception ex) {
            // A failure is shown in a dialog but does not stop the form from loading; the customer
            // stays null and the customer field stays empty.
            ExceptionHandler.handleWithDialog(ex, "");
        }
        if (customer != null) {
            // The field shows the customer number with the search name as its description.
            txtCustomer.setText("" + customer.getNumber(), customer.getSearchName());
        }
    }

    @Override
    protected void addComDevicesPanel() {
    }

    @Override
    public synchronized void actionPerformed(ActionEvent e) {

        // Stopping the timer on its first tick makes it behave as a one-shot timer. The chip field
        // is not cleared while a chip scan is still being processed, because actionChipCodeScanned
        // clears it itself in its finally block.
        if (e.getSource() == timerChipCode) {
            if (timerChipCode.isRunning()) {
                timerChipCode.stop();
            }
            if (processingChipCode == false) {
                clearChipCode();
            }
        } else {
            super.actionPerformed(e);
        }

    }

    // Initialisation
    private void initialize() {

        // Creates all the components below the header. It must run before jbInit, which lays them
        // out, and before anything that calls closeComports, which dereferences IDChipCode.
        titleBagDetails = new JABSFaddingLabel();
        titleBagDetails.setText(res.getString("lblBagDetails"));
        lblTransactionCode = new JLabel();
        lblTransactionCode.setText(res.getString("lblTransactionCode"));
        txtTransactionCode = new JABSRedisplayField();
        txtTransactionCode.setPreferredSize(ABSGridBagPanel.MEDIUM_2_FIELD);

        titleBagContents = new JABSFaddingLabel();
        titleBagContents.setText(res.getString("lblBagContents"));
        // The table registers itself as its own selection listener, so selecting a row fills
        // txtProduct and txtSize; those fields are assigned later in this method, before any row
        // can be selected.
        issueBagContentsTable = new IssueBagContentsTable(getDialogInfo());

        titleItemDetails = new JABSFaddingLabel();
        titleItemDetails.setText(res.getString("lblItemDetails"));
        lblProduct = new JLabel();
        lblProduct.setText(res.getString("lblProduct_Text"));
        txtProduct = new JABSRedisplayField();
        txtProduct.setPreferredSize(ABSGridBagPanel.LONG_3_FIELD);
        lblSize = new JLabel();
        lblSize.setText(res.getString("lblSize_Text"));
        txtSize = new JABSRedisplayField();
        txtSize.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);

        // idCodeLabel and idCodeField come from the superclass and serve here as the bag-code
        // input.
        idCodeLabel.setText(res.getString("lblBag"));

        //Chip Code
        titleChip = new JABSFaddingLabel();
        titleChip.setText(res.getString("lblChip"));

        lblChipCode = new JIDCodeLabel();
        lblChipCode.setText(res.getString("lblChip"));
        IDChipCode = new JIDCodeFieldNew(getDialogInfo());

        savColorChip = IDChipCode.getBackground();
        // Runs only after IDChipCode exists, because switchConfiguration and closeComports both
        // use it. It starts the form with the chip field disabled.
        switchConfiguration(BARCODE_SCAN);
        // Every chip scan from the field is routed to actionChipCodeScanned.
        IDChipCode.setScanConsumer(this::actionChipCodeScanned);
    }

    @Override
    protected JPanel getHeaderPanel() {
        // res may still be null here because instance field initializers run only after the
        // superclass constructor has returned; in that case the bundle is loaded on the spot.
        if (res == null) {
            res = ABSResourceBundle.getBundle("IssueBagContentsForm_Res");
        }
        titleBag = new JABSFaddingLabel();
        titleBag.setText(res.getString("lblBag"));
        lblCustomer = new JLabel();
        lblCustomer.setText(res.getString("lblCustomer"));
        txtCustomer = new JABSRedisplayField();
        txtCustomer.setPreferredSize(ABSGridBagPanel.LONG_3_FIELD);
        lblBag = new JIDCodeLabel();
        lblBag.setText(res.getString("lblBag"));
        return new ABSGridBagPanel(getDialogInfo());
    }

    // Layout of the form
    private void jbInit() {        
        // Each idx value is one grid row from top to bottom; the section titles and the table span
        // 8 columns and are stretched horizontally.
        ABSGridBagPanel gridBagPanel = new ABSGridBagPanel(getDialogInfo());
        //Adding components
        int idx = 1;
        gridBagPanel.addFilledComponent(titleLabel, idx, 1, 8, 1, GridBagConstraints.HORIZONTAL);
        idx++;
        gridBagPanel.addComponent(lblCustomer, idx, 1, 1, 1);
        gridBagPanel.addComponent(txtCustomer, idx, 2, 1, 1);
        idx++;
        gridBagPanel.addFilledComponent(titleBag, idx, 1, 8, 1, GridBagConstraints.HORIZONTAL);
        idx++;
        gridBagPanel.addComponent(idCodeLabel, idx, 1, 1, 1);
        gridBagPanel.addFilledComponent(idCodeField, idx, 2, 1, 1, GridBagConstraints.HORIZONTAL);
        idx++;
        gridBagPanel.addFilledComponent(titleBagDetails, idx, 1, 8, 1, GridBagConstraints.HORIZONTAL);
        idx++;
        gridBagPanel.addComponent(lblTransactionCode, idx, 1, 1, 1);
        gridBagPanel.addComponent(txtTransactionCode, idx, 2, 1, 1);
        idx++;
        gridBagPanel.addFilledComponent(issueBagContentsTable, idx, 1, 8, 1, GridBagConstraints.HORIZONTAL);
        idx++;
        gridBagPanel.addFilledComponent(titleItemDetails, idx, 1, 8, 1, GridBagConstraints.HORIZONTAL);
        idx++;
        gridBagPanel.addComponent(lblProduct, idx, 1);
        gridBagPanel.addComponent(txtProduct, idx, 2, 1, 1);
        gridBagPanel.addComponent(lblSize, idx, 3, 1, 1);
        gridBagPanel.addComponent(txtSize, idx, 4, 1, 1);
        idx++;
        gridBagPanel.addFilledComponent(titleChip, idx, 1, 8, 1, GridBagConstraints.HORIZONTAL);
        idx++;
        gridBagPanel.addComponent(lblChipCode, idx, 1, 1, 1);
        gridBagPanel.addFilledComponent(IDChipCode, idx, 2, 1, 1, GridBagConstraints.HORIZONTAL);
        idx++;

        // The grid sits in the NORTH area of a BorderLayout, so it keeps its preferred height
        // instead of stretching to fill the panel.
        contentPanel.setLayout(new BorderLayout());
        contentPanel.add(gridBagPanel, BorderLayout.NORTH);

    }

    // Calculation methods   
    @Override
    protected void actionIDCodeScanned(UniqueItemScanInfo uniqueItemScanInfo) throws Exception {

        // Reached when a bag scan is accepted. Setting bagScanOk lets scanPerformed tell a
        // successful scan apart from a rejected one.
        bagScanOk = true;

        //--> Every thing is OK
        txtMessageArea.setText(res.getString("txtMessageArea_Text2"));
        // Fills the bag details from the scan result: the transaction code from getBankCrSticker,
        // plus product and size as code and description pairs.
        txtTransactionCode.setText(uniqueItemScanInfo.getBankCrSticker());
        txtProduct.setText(uniqueItemScanInfo.getProductCode(), uniqueItemScanInfo.getProductDescription());
        txtSize.setText(uniqueItemScanInfo.getSizeCodeCrSticker(), uniqueItemScanInfo.getSizeDescription());

        // Loads the bag's inventory lines and selects the first one that still needs chips.
        refreshTableIssueBagContents();
    }

    @Override
    protected void layoutControls() {
        // Keeps the superclass layout and only changes the size bounds of the message area.
        super.layoutControls();
        msgAreaPanel.setMinimumSize(new Dimension(10, 80));
        msgAreaPanel.setMaximumSize(new Dimension(3000, 180));
        msgAreaPanel.setPreferredSize(new Dimension(700, 75));
    }

    @Override
    protected boolean validateUniqueItem(UniqueItemScanInfo newUniqueItemScanInfo) throws Exception {
        // Accepts every scanned bag; there is no extra check before actionIDCodeScanned.
        return true;
    }

    @Override
    public synchronized void scanPerformed(ScanEvent se) {
        // bagScanOk is cleared before delegating so that a stale true from an earlier bag cannot
        // start chip scanning; waitingForAction becomes true only if actionIDCodeScanned ran
        // during this scan.
        bagScanOk = false;
        super.scanPerformed(se);
        waitingForAction = bagScanOk;
    }

    @Override
    protected void scanStart() {
    }

    @Override
    protected void scanEnd() {        
        // Moves to the chip phase once a bag is loaded. It is also called from clearIDCode, so
        // clearing the bag field while a bag is loaded leaves the form in the chip phase.
        if (uniqueItemScanInfo != null) {
            // Switch Chip Code
            switchConfiguration(CHIPCODE_SCAN);
        }
    }

    @Override
    protected void clearAllFields(javax.swing.JPanel panel) {
        // The default customer is kept across clears, and the table rows are removed as well.
        String savedCustText = txtCustomer.getText();
        super.clearAllFields(panel);
        txtCustomer.setText(savedCustText);
        issueBagContentsTable.getTableModel().removeAllRows();
    }

    @Override
    protected void clearIDCode() {
        // While chips are being scanned, the bag code stays visible. The re-enable below only
        // lasts when no bag is loaded, because scanEnd disables the bag field again whenever
        // uniqueItemScanInfo is set.
        if (!waitingForAction) {
            idCodeField.setText("");
        }
        idCodeField.setEditable(true);
        idCodeField.setEnabled(true);
        IDChipCode.requestFocus();
        idCodePanel.setBackground(savColor);
        txtMessageArea.setBackground(savColor);
        scanEnd();
    }

    protected void clearChipCode() {
        // Turns all scan signal lights off. In the chip phase the field becomes editable again,
        // since actionChipCodeScanned locked it for processing. In the bag phase the chip field is
        // disabled, and the bag field is cleared instead.
        IDChipCode.setText("");
        ABSSettings.sendEventSignalLightScanALLOff();
        if (IDChipCode.isEnabled()) {
            IDChipCode.setEditable(hasChipCodeConfiguration);
        } else {
            idCodeField.setText("");
        }
        IDChipCode.setBackground(savColorChip);
        txtMessageArea.setBackground(savColor);
    }

    private void switchConfiguration(int option) {
        // Ports are closed first, while the outgoing field is still enabled, because closeComports
        // stops the chip reader only if that field is enabled and editable. After the switch,
        // openComports starts only the field that is now active. For CHIPCODE_SCAN the bag field
        // is disabled, so super.openComports is skipped and only chip reading starts.
        closeComports();
        switch (option) {
            case BARCODE_SCAN:
                IDChipCode.setEditable(false);
                IDChipCode.setEnabled(false);
                IDChipCode.setText("");
                idCodeField.setEnabled(true);
                idCodeField.setEditable(true);
                idCodeField.requestFocus();
                break;
            case CHIPCODE_SCAN:
                idCodeField.setEditable(false);
                idCodeField.setEnabled(false);
                IDChipCode.setEnabled(hasChipCodeConfiguration);
                IDChipCode.setEditable(hasChipCodeConfiguration);
                IDChipCode.requestFocus();
                break;
            default:
                break;
        }
        try {
            openComports();
        } catch (Exception e) {
            // A port that fails to open is only logged; the fields stay in the newly chosen phase.
            logger.error("", e);
        }
    }

    @Override
    public boolean actionDestroy() {
        // Ports are closed even if the superclass then refuses to be destroyed; the chip field and
        // the table are torn down only when it agrees.
        closeComports();
        if (super.actionDestroy()) {
            if (IDChipCode != null) {
                IDChipCode.shutdown();
            }
            if (issueBagContentsTable != null) {
                issueBagContentsTable.actionDestroy(false);
                issueBagContentsTable = null;
            }
            return true;
        }
        return false;
    }

    private void actionCancelScan() {
        // Clearing waitingForAction first means later bag-field clears empty the field again; the
        // form then returns to the bag phase with an empty bag code.
        waitingForAction = false;
        closeComports();
        switchConfiguration(BARCODE_SCAN);
        idCodeField.setText("");
    }

    @Override
    public void closeComports() {
        // The chip reader is stopped only when the chip field is active, meaning enabled and
        // editable.
        super.closeComports();
        if (IDChipCode.isEnabled() && IDChipCode.isEditable()) {
            IDChipCode.stopReading();
        }
    }

    @Override
    public void openComports() throws Exception {
        //Open Com ports
        if (idCodeField.isEnabled() && idCodeField.isEditable()) {
            super.openComports();
        }
        if (IDChipCode.isEnabled() && IDChipCode.isEditable()) {
            IDChipCode.startReading();
        }
    }

    /**
     * New ChipCode was scanned
     *
     */
    private void actionChipCodeScanned(ScanEvent event) {
        // Handles a chip scan in these steps: check that the bag has lines, validate the chip with
        // the server, book it against the selected line, then show green or red feedback. The
        // finally block always clears the processing flag.
        WearerInventory wi = null;
        try {
            //Set Processing flag
            processingChipCode = true;

            txtMessageArea.setText("");
            scanStart();
            // Blocks further input while this scan is handled; clearChipCode makes the field
            // editable again.
            IDChipCode.setEditable(false);

            boolean chipScanOk = event.isScanOk();
            String chipCode = event.getIDCode();
            String errMsg = "";
                       
            // Validation Chipcode
            if (issueBagContentsTable.getTableModel().getDataArray() == null || issueBagContentsTable.getTableModel().getDataArray().isEmpty()) {
                errMsg = res.getString("txtNoInventoriesFound");
            }

            if (chipScanOk && errMsg.isEmpty()) {
                try {
                    // weID is the wearer employment the server reports for this chip, with -1
                    // meaning none. wi is the inventory line currently selected in the table.
                    long weID = ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).validateChipCodeForIssuebagContentsScan(chipCode);
                    wi = (WearerInventory) issueBagContentsTable.getTableModel().getObjectAt(
                            issueBagContentsTable.getTable().convertViewRowToModelRow(issueBagContentsTable.getTable().getSelectedRow())
                    );

                    // Lines with nothing left to do are refused. Example: max 3 and circ 3 gives 3
                    // - 3 = 0, so the scan is not allowed.
                    if (wi.getMaxInventory() - wi.getCircInventory() <= 0) {
                        errMsg = res.getString("txtChipScanNotAllowed");
                        chipScanOk = false;
                    }
                    // The chip belongs to a different wearer employment, so the operator must
                    // confirm. Choosing anything other than OK (option 0) returns at once; because
                    // the timer was not started, the finally block clears the chip field
                    // immediately.
                    if (weID != -1 && weID != wi.getWearerEmployment().getID()) {
                        Object[] options = {res.getString("msgChipInUse")};
                        if (0 != JOptionPane.showConfirmDialog(this, options, "", JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE)) {//Deny
                            return;
                        }
                    } else if (weID != -1 && weID == wi.getWearerEmployment().getID()) {
                        // The chip is already linked to this line's wearer employment, so booking
                        // it again is refused.
                        errMsg = res.getString("msgChipAlreadyScanned");
                        chipScanOk = false;
                    }
                } catch (Exception ex) {
                    // If processException returns false, the method stops at once and the finally
                    // block clears the field; otherwise the scan continues as a failure.
                    if (!processException(ex, event)) {
                        return;
                    }
                    chipScanOk = false;
                }
            }

            //Processing
            if (chipScanOk) {
                SoundPlayer.playSound(ABSSoundsProvider.getInstance().getGoodScanningSound());
                IDChipCode.setBackground(ABSScanSettings.COLOR_OK);
                txtMessageArea.setText(res.getString("txtMessageArea_Text2"));
                txtMessageArea.setBackground(ABSScanSettings.COLOR_OK);

                try {
                    // Books the chip against the bag id and the chosen line, then reloads the
                    // table. The reload can move selection to the next line or, when all lines are
                    // done, cancel back to the bag phase.
                    ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).processChipCodeForIssuebagContentsScan(uniqueItemScanInfo.getId(), chipCode, wi);
                    refreshTableIssueBagContents();
                    // currentSelectedRow is -1 only when no single row was selected and the reload
                    // returned early because it found no inventories or failed; the form then
                    // falls back to the bag phase.
                    if (currentSelectedRow == -1) {
                        switchConfiguration(BARCODE_SCAN);
                    }
                } catch (Exception ex) {
                    processException(ex);
                    SoundPlayer.playSound(ABSSoundsProvider.getInstance().getErrorScanningSound());
                    IDChipCode.setBackground(ABSScanSettings.COLOR_ERROR);
                    txtMessageArea.setBackground(ABSScanSettings.COLOR_ERROR);
                }
            } else {
                SoundPlayer.playSound(ABSSoundsProvider.getInstance().getErrorScanningSound());
                IDChipCode.setBackground(ABSScanSettings.COLOR_ERROR);
                txtMessageArea.setBackground(ABSScanSettings.COLOR_ERROR);
                // A failure reported by the device itself takes priority over the validation
                // message.
                if (!event.isScanOk()) {
                    txtMessageArea.setText(event.getErrorMessage());
                } else {
                    if (errMsg != null) {
                        txtMessageArea.setText(errMsg);
                    }
                }

            }

            // Start timer to keep the result shown; the chip code is cleared when it fires.
            timerChipCode.start();

        } finally {
            //Reset Processing Status
            processingChipCode = false;

            // The timer is not running when the method returned early, so the field is cleared
            // right away instead of waiting for a tick.
            if (timerChipCode.isRunning() == false) {
                clearChipCode();
            }

        }
    }

    /**
     * Reloads the bag's inventories and selects the next line still needing chips, searching
     * forward from the current row and wrapping to the top; when every line is complete the scan
     * phase is cancelled.
     */
    private void refreshTableIssueBagContents() {
        boolean allLinesCompleted = true;
        
        // Remembers the current line. The view and model indexes are used interchangeably from
        // here on, which holds because the table is built with sorting disabled.
        if (issueBagContentsTable.getTable().getSelectedRowCount() == 1) {
            currentSelectedRow = issueBagContentsTable.getTable().convertViewRowToModelRow(issueBagContentsTable.getTable().getSelectedRow());
        } else {
            currentSelectedRow = -1;
        }
        // Get Inventories for Bag
        List<WearerInventory> listWI = null;
        try {
            // The bag's primaryID is converted to a long, with -1 as the fallback argument. A
            // failed load is only logged, and the method then returns leaving the table as it was.
            listWI = ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).getWearerInventoriesForIssueBagContents(ABSNumberUtils.toLong(uniqueItemScanInfo.getPrimaryID(), -1));
        } catch (Exception e) {
            ExceptionHandler.handleWithLogOnly(e, "Error when retrieving inventories for IssueBagContents.");
        }
        if (listWI == null || listWI.isEmpty()) {
            return;
        }

        issueBagContentsTable.populate(listWI);

        // With no previous selection, the search starts at the top and focus moves to the table.
        if (currentSelectedRow == -1) {
            issueBagContentsTable.grabFocus();
            currentSelectedRow = 0;
        }
        else if (currentSelectedRow == listWI.size() - 1) {
            WearerInventory wiLast = (WearerInventory) issueBagContentsTable.getTableModel().getObjectAt(
                    issueBagContentsTable.getTable().convertViewRowToModelRow(currentSelectedRow)
            );
            // The last line has just been completed, so the search restarts from the first row.
            if (wiLast.getCircInventory() == wiLast.getMaxInventory()) {
                currentSelectedRow = 0;
            }
        }

        //Check first unscanned Inventory
        for (int n = 0; n < listWI.size(); n++) {
            // Wraps around the list. Example: 4 rows and a start at 2 checks rows 2, 3, 0, 1 and
            // stops at the first one with circ < max.
            int i = (currentSelectedRow + n) % listWI.size();
            WearerInventory wi = (WearerInventory) issueBagContentsTable.getTableModel().getObjectAt(
                    issueBagContentsTable.getTable().convertViewRowToModelRow(i)
            );
            if (wi.getCircInventory() < wi.getMaxInventory()) {
                currentSelectedRow = i;
                allLinesCompleted = false;
                break;
            }
        }
        
        // Selecting the row fires valueChanged, which shows that line's product and size. When
        // every line is complete, the start row stays selected and the scan is cancelled.
        issueBagContentsTable.getTable().setRowSelectionInterval(currentSelectedRow, currentSelectedRow);

        if (allLinesCompleted) {
            actionCancelScan();
        }
        
    } //End refreshTableIssueBagContents

    // Inner Class 
    public class CancelScanAction extends AbstractAction {

        @Override
        public void actionPerformed(ActionEvent e) {
            // Swing action that abandons the current bag and returns to bag scanning.
            actionCancelScan();
        }
    }

    public class ChipCodeScanListener implements IScanListener {

        @Override
        public void scanPerformed(ScanEvent event) {
            // Scan listener that sends device events to the same handler as the chip field's
            // consumer.
            actionChipCodeScanned(event);
        }
    }

    // Inner panel for table
    public class IssueBagContentsTable extends JABSTablePanel implements javax.swing.event.ListSelectionListener {

        protected transient ABSResourceBundle res = ABSResourceBundle.getBundle("IssueBagContentsForm_Res");

        public IssueBagContentsTable(DTODialogInfo dialogInfo) {
            // Sorting and editing are switched off, and the panel listens to its own row
            // selection.
            super(dialogInfo, true, 0);
            setTitle(res.getString("lblBagContents"));

            table.setSortingAllowed(false);
            table.setEditingAllowed(false);

            // Set other properties here.
            setPreferredSize(new Dimension(700, 145));
            table.getSelectionModel().addListSelectionListener(this);
        }

        @Override
        public void valueChanged(javax.swing.event.ListSelectionEvent e) {
        // Events that leave no row selected, for example while rows are being cleared, are
        // ignored.
        if (table.getSelectedRow() == -1) {
            return;
        }

        WearerInventory wi = (WearerInventory) tableModel.getObjectAt(table.convertViewRowToModelRow(table.getSelectedRow()));
        // A missing product, size or current-language description shows as an empty string rather
        // than failing.
        txtProduct.setText(wi.getProduct() != null ? wi.getProduct().getCode() : "", (wi.getProduct() != null && wi.getProduct().getDescription(ABSSettings.getCurrentLanguage()) != null ? wi.getProduct().getDescription(ABSSettings.getCurrentLanguage()).getDescription() : ""));
        txtSize.setText(wi.getSizeDefinition() != null ? wi.getSizeDefinition().getCode() : "", (wi.getSizeDefinition() != null && wi.getSizeDefinition().getDescription(ABSSettings.getCurrentLanguage()) != null ? wi.getSizeDefinition().getDescription(ABSSettings.getCurrentLanguage()).getDescription() : ""));
        }

        @Override
        protected javax.swing.table.TableColumnModel initTableColumnModel() {
            javax.swing.table.TableColumnModel tcm = new javax.swing.table.DefaultTableColumnModel();

            // Nine columns with model indexes 0 to 8 and preferred widths; they must line up with
            // getColumnCount and the switches in the table model.
            tcm.addColumn(new javax.swing.table.TableColumn(0, 70));
            tcm.addColumn(new javax.swing.table.TableColumn(1, 100));
            tcm.addColumn(new javax.swing.table.TableColumn(2, 60));
            tcm.addColumn(new javax.swing.table.TableColumn(3, 75));
            tcm.addColumn(new javax.swing.table.TableColumn(4, 50));
            tcm.addColumn(new javax.swing.table.TableColumn(5, 60));
            tcm.addColumn(new javax.swing.table.TableColumn(6, 60));
            tcm.addColumn(new javax.swing.table.TableColumn(7, 110));
            tcm.addColumn(new javax.swing.table.TableColumn(8, 100));
            return tcm;
        }

        @Override
        protected IABSTableModel initTableModel() {
            return new IssueBagContentsTableModel();
        }

        @Override
        public void populate() {
        }

        /**
         * Casts the panel's model, which initTableModel creates as an IssueBagContentsTableModel,
         * to hand the list over.
         */
        public void populate(List data) {
            ABSPOChildTableModel poChildTM = (ABSPOChildTableModel) tableModel;
            poChildTM.populate(data);
        }

        @Override
        public Collection getCollection(SelectionCriteria conditions) throws Exception {
            // The generic panel loads, deletes and edits nothing here; these overrides return null
            // or do nothing.
            return null;
        }

        @Override
        public void deleteRecord(long id) throws Exception {
        }

        @Override
        protected DataEntryFormIC createDataEntryDialog() throws Exception {
            return null;
        }

        private class IssueBagContentsTableModel extends ABSPOChildTableModel {

            transient ABSResourceBundle res = ABSResourceBundle.getBundle("IssueBagContentsForm_Res");

            public IssueBagContentsTableModel() {
            }

            @Override
            protected Object getValueAtColumn(IPOChild poChild, int col) {
                // Column 4 holds the remaining count, max minus circ, as a coloured integer; for
                // example max 5 and circ 2 gives 3 with COLOR_ISSUE_0. A NullPointerException
                // while reading a line turns that cell into null.
                WearerInventory wi = (WearerInventory) poChild;
                Object o;
                try {
                    switch (col) {
                        case 0:
                            o = (wi.getProduct() != null ? wi.getProduct().getCode() : null);
                            break;
                        case 1:
                            o = (wi.getProduct() != null && wi.getProduct().getDescription(ABSSettings.getCurrentLanguage()) != null ? wi.getProduct().getDescription(ABSSettings.getCurrentLanguage()).getDescription() : null);
                            break;
                        case 2:
                            o = (wi.getSizeDefinition() != null ? wi.getSizeDefinition().getCode() : null);
                            break;
                        case 3:
                            o = (wi.getFinishingMethod() != null ? wi.getFinishingMethod().getCode() : null);
                            break;
                        case 4:
                            o = new MyColoredInteger((wi.getMaxInventory() - wi.getCircInventory()), getBackGroundColor(wi), false);
                            break;
                        case 5:
                            o = wi.getCircInventory();
                            break;
                        case 6:
                            o = wi.getMaxInventory();
                            break;
                        case 7:
                            o = wi.getRemark();
                            break;
                        case 8:
                            o = wi.getDateActive();
                            break;
                        default:
                            o = null;
                            break;
                    }
                } catch (NullPointerException e) {
                    o = null;
                }
                return o;
            }

            /**
             * The model is read-only: edits are ignored and no cell is editable.
             */
            @Override
            public void setValueAt(Object value, int row, int col) {
            }

            @Override
            public boolean isCellEditable(int row, int col) {
                return false;
            }

            @Override
            public int getColumnCount() {
                return 9;
            }

            @Override
            public String getColumnName(int col) {
                String string;
                switch (col) {
                    case 0:
                        string = res.getString("ProductCode");
                        break;
                    case 1:
                        string = res.getString("ProductDesc");
                        break;
                    case 2:
                        string = res.getString("SizeCode");
                        break;
                    case 3:
                        string = res.getString("FinishingMethodCode");
                        break;
                    case 4:
                        string = res.getString("ToDo");
                        break;
                    case 5:
                        string = res.getString("CircInv");
                        break;
                    case 6:
                        string = res.getString("MaxInv");
                        break;
                    case 7:
                        string = res.getString("Remark");
                        break;
                    case 8:
                        string = res.getString("DateActive");
                        break;
                    default:
                        string = "";
                        break;
                }
                return string;
            }

            @Override
            public Class getColumnClass(int col) {
                // Column 4 reports ABSColoredInteger so it matches the value type built in
                // getValueAtColumn, and column 8 reports java.sql.Date.
                Class c;
                switch (col) {
                    case 0:
                        c = String.class;
                        break;
                    case 1:
                        c = String.class;
                        break;
                    case 2:
                        c = String.class;
                        break;
                    case 3:
                        c = String.class;
                        break;
                    case 4:
                        c = ABSColoredInteger.class;
                        break;
                    case 5:
                        c = Integer.class;
                        break;
                    case 6:
                        c = Integer.class;
                        break;
                    case 7:
                        c = String.class;
                        break;
                    case 8:
                        c = java.sql.Date.class;
                        break;
                    default:
                        c = String.class;
                        break;
                }
                return c;
            }

            @Override
            public String getColumnProperty(int col) {
                return null;
            }

            // Not used
            @Override
            public void updateObject(int row, Object obj) {
            }

            public Color getBackGroundColor(WearerInventory wi) {
                // Any positive count, meaning work remains, gives COLOR_ISSUE_0; zero or negative
                // gives COLOR_ISSUE_1.
                int todo = (wi.getMaxInventory() - wi.getCircInventory());
                if (todo > 0) {
                    return ABSScanSettings.COLOR_ISSUE_0;
                } else {
                    return ABSScanSettings.COLOR_ISSUE_1;
                }
            }

        }

        @Override
        protected void configureTable() {
            // Renderer for the remaining-count column: the arguments are the colours for negative,
            // zero and positive values, followed by the default colour COLOR_ISSUE_0.
            table.setCellRenderer(4, new MyColourIntegerCellRenderer(ABSScanSettings.COLOR_ISSUE_1, ABSScanSettings.COLOR_ISSUE_0, ABSScanSettings.COLOR_ISSUE_1, ABSScanSettings.COLOR_ISSUE_0));
        }

    } //End IssueBagContentsTable;

    class MyColourIntegerCellRenderer extends ABSColourIntegerCellRenderer {

        java.awt.Color defaultColor;

        public MyColourIntegerCellRenderer(java.awt.Color negativeColor, java.awt.Color zeroColor, java.awt.Color positiveColor, java.awt.Color newDefaultColor) {
            super(negativeColor, zeroColor, positiveColor);
            defaultColor = newDefaultColor;
        }

        @Override
        public java.awt.Component getTableCellRendererComponent(javax.swing.JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int col) {
            // For MyColoredInteger values the text is drawn white unless the row is selected, and
            // the default background is used only when the value asks for it. Column 4 values are
            // built with false, so they keep the background set by the superclass.
            if (value instanceof MyColoredInteger) {
                MyColoredInteger val = (MyColoredInteger) value;
                boolean runDefaultOnly = val.isDefaultColor();
                java.awt.Component comp = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, col);
                if (!isSelected) {
                    this.setForeground(java.awt.Color.white);
                }
                if (runDefaultOnly) {
                    this.setBackground(defaultColor);
                }
                return comp;
            } else {
                return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, col);
            }
        }
    }

    public class MyColoredInteger extends ABSColoredInteger {

        /**
         * Tells MyColourIntegerCellRenderer to paint its default background instead of the one the
         * superclass picks.
         */
        boolean useDefaultColor;

        public MyColoredInteger(long value, java.awt.Color color, boolean useDefaultColor) {
            super(value, color);
            this.useDefaultColor = useDefaultColor;
        }

        @Override
        public long getValue() {
            // Only delegates to the superclass.
            return super.getValue();
        }

        public boolean isDefaultColor() {
            return useDefaultColor;
        }
    }

} //End IssueBagContentsForm
