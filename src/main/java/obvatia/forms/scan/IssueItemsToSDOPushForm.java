/*
 * Runs a dialog where an operator scans unique-item ID codes and issues them to one work order.
 * Each scan goes from the ID code field to actionScanPerformed, which looks the code up on the
 * server and checks it: it must not be a ragged item, its status must match a given stock status,
 * its stock room must match the order's processing stock room, and it must not already be scanned.
 * Accepted items are added to the scanned table, and both south buttons become enabled. OK issues
 * the sorted list without completing the order, and Cancel issues it with completion and closes
 * the parent work order form. setWorkOrder must be called before any scan or issue, and a Swing
 * timer shared with actionPerformed resets the scan field after each scan.
 */
package obvatia.forms.scan;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.Workstation;
import obvatia.bl.delivery.Status;
import obvatia.bl.garment.WorkOrder;
import obvatia.bl.garment.WorkOrderLine;
import obvatia.bl.scan.RaggedItem;
import obvatia.bl.scan.ScanException;
import obvatia.bl.scan.UniqueItem;
import obvatia.diagnostics.ClientDiagnostics;
import obvatia.exceptions.ServerArchipelException;
import obvatia.forms.ABSSelectionDialog;
import obvatia.forms.garment.JWorkOrder;
import obvatia.forms.garment.WorkOrderLinesTable;
import obvatia.proxy.ProxyAppServer;
import obvatia.scan.ABSScanSettings;
import obvatia.scan.JIDCodeLabel;
import obvatia.scan.ScanEvent;
import obvatia.scan.singleread.view.JIDCodeFieldNew;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSSettings;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSFaddingLabel;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.button.JABSCancelButton;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.swing.table.IABSTableModel;
import obvatia.swing.table.TableModelConstraintException;
import obvatia.util.ABSIconProvider;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSSimpleDateFormat;
import obvatia.util.ABSSoundsProvider;
import obvatia.util.ABSStringUtils;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;
import obvatia.util.SoundPlayer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.HeadlessException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.Serializable;
import java.sql.Date;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.Timer;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Dialog for issuing scanned unique items to a push work order.
 */
public class IssueItemsToSDOPushForm extends ABSSelectionDialog implements ActionListener {

    /**
     * Has no initializer, so a value set while the superclass constructor runs is kept. The
     * constructor, initializeMainPanel and paintSouthPanel each load it when it is still null, so
     * whichever runs first loads it.
     */
    private transient ABSResourceBundle res;//IssueNonPoolItem_Res
    /**
     * Number of grid columns spanned by the full-width rows, matching the three label/field pairs
     * laid out in columns 1 to 6.
     */
    static final int COLS = 6;
    static final int TYPE_NONEDIT = 1;
    static final int TYPE_EDIT = 2;
    static final String LOCATIONTYPE_CODE_DEFECT = "DEFECT";
    protected JABSCancelButton btnExit;
    JABSFaddingLabel titleIssueStockDelivery;
    JLabel lblPushOrderNo;
    JABSRedisplayField txtPushOrderNo;
    JLabel lblCustomer;
    JABSRedisplayField txtCustomer;
    JLabel lblStatus;
    JABSRedisplayField txtStatus;
    JLabel lblCustRef;
    JABSRedisplayField txtCustRef;
    JLabel lblStockRoom;
    JABSRedisplayField txtStockRoom;
    /**
     * Unique item resolved by the current scan. It is reset at the start of each scan and read by
     * okScan to find the new row.
     */
    UniqueItem ui;
    /**
     * Set when the scanned code resolves to a ragged item, which makes the scan rejected.
     */
    RaggedItem ragged;
    //Panels:
    private IssuedBeforeTable issuedBeforeTable;
    private ScannedIDCodesTable scannedIDCodesTable;
    private JPanel scanPanel;
    protected JIDCodeLabel lblScanIDCode;
    protected JIDCodeFieldNew txtIDCode;
    private ArrayList configurations;
    /**
     * Background of the scan panel before any scan recolors it; clearIDCode restores it.
     */
    private Color savIDColor;
    /**
     * True while actionScanPerformed runs; the timer callback skips clearing the field while it is
     * set.
     */
    private boolean processing;
    /**
     * Started after each scan; when it fires, actionPerformed stops it and clears the field.
     */
    private Timer timer;
    /**
     * Work order lines panel to refresh after issuing; null when the two-argument constructor is
     * used.
     */
    JABSTablePanel parentPanel;
    /**
     * Order the items are issued to. Scan validation and updateIssueAtWorkstation dereference it,
     * so it must be set before use.
     */
    private WorkOrder workOrder;
    /**
     * Set by issuePushOrder when the server rejects the issue; actionOk and actionCancel read it
     * to stop before refreshing or closing.
     */
    private boolean issueFailed;

    /**
     * Builds the dialog with no parent panel, so refreshParent has nothing to update.
     */
    public IssueItemsToSDOPushForm(DTODialogInfo dialogInfo, Frame f) {
        this(dialogInfo, f, null);
    }

    /**
     * Constructor
     * @param dialogInfo
     * @param f
     * @param parentPanel work order lines panel that is refreshed after issuing
     */
    public IssueItemsToSDOPushForm(DTODialogInfo dialogInfo, Frame f, JABSTablePanel parentPanel) {
        super(dialogInfo, f, false, false, "");

        if (res == null) {
            res = ABSResourceBundle.getBundle("IssueNonPoolItem_Res");
        }
        this.setTitle(res.getString("titleIssueItemsToSDOPush"));
        this.parentPanel = parentPanel;
    }

    @Override
    public void setModal(boolean modal) {
        super.setModal(modal);
    }

    @Override
    public void actionOkPressed() {
        super.actionOkPressed();
    }

    private void refreshParent() {

        try {
            // Reloads the order by its ID through the parent's presentation object so the lines
            // show the quantities just issued. Any exception, including one from a null
            // parentPanel, is caught below and leaves the parent as it was.
            WorkOrder wo = (WorkOrder) parentPanel.getParentPresentationObject().load(workOrder.getID());
            parentPanel.getParentPresentationObject().setCurrentObject(wo);
            ((WorkOrderLinesTable) parentPanel).getCbHideFullfilledLines().setSelected(false);
            // Clears the changed flag so that setting the reloaded object is not counted as an
            // unsaved edit.
            parentPanel.getParentPresentationObject().setSomethingChanged(false);
        } catch (Exception e) {
        }


    }

    /**
     * Issues the scanned items without completing the work order.
     * @see #actionCancel()
     * @return always true
     */
    @Override
    public boolean actionOk() {
        // Issues without completing the order. Returns false when the server rejected the issue;
        // otherwise it refreshes the parent and returns true.
        issuePushOrder(false);
        if (issueFailed) {
            return false;
        }
        refreshParent();
        return true;
    }

    /**
     * Issue items
     * Sends the scanned items, sorted, to the server for the current work order.
     */
    private void issuePushOrder(boolean complete) {

        // Reset first so a failure from an earlier attempt does not block this one.
        issueFailed = false;
        try {
            List scannedItems = this.scannedIDCodesTable.getTableModel().getDataArray();
            // Sorts the scanned items in place by product code, size code, quality grade and
            // finishing method before they are sent.
            Collections.sort(scannedItems, new MyUniqueItemComparator());
            // With no work order nothing is sent and issueFailed stays false, so callers carry on
            // as after a success.
            if (workOrder != null) {
                // The complete flag is false from actionOk and true from actionCancel.
                ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).issuePushOrder(scannedItems, workOrder.getID(), complete);

            }
        } catch (ServerArchipelException e) {
            // Only a ServerArchipelException marks the issue as failed; any other exception
            // propagates to the caller.
            issueFailed = true;
            ExceptionHandler.handleWithDialog(e, e.getMessage());
        }
    }

    /**
     * Initialize main panel.
     */
    @Override
    public void initializeMainPanel() {
        if (res == null) {
            res = ABSResourceBundle.getBundle("IssueNonPoolItem_Res");
        }
        this.setPreferredSize(new Dimension(700, 660));
        btnExit = new JABSCancelButton(false);
        btnExit.setPreferredSize(new Dimension(120, 35));
        btnExit.setText(res.getString("btnExit"));
        // Exit goes through actionExit, which may ask for confirmation, and does not issue
        // anything.
        btnExit.addActionListener(e -> {
            actionExit();
            debugUserAction("Exit pressed");
        });
        titleIssueStockDelivery = new JABSFaddingLabel();
        titleIssueStockDelivery.setText(res.getString("lblIssueStockDeliveryQuick"));
        lblPushOrderNo = new JLabel();
        lblPushOrderNo.setText(res.getString("lblPushOrderNo"));
        txtPushOrderNo = new JABSRedisplayField();
        txtPushOrderNo.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
        lblCustomer = new JLabel();
        lblCustomer.setText(res.getString("lblCustomer_Text"));
        txtCustomer = new JABSRedisplayField();
        txtCustomer.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);
        lblStatus = new JLabel();
        lblStatus.setText(res.getString("lblStatus_Text"));
        txtStatus = new JABSRedisplayField();
        txtStatus.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
        lblCustRef = new JLabel();
        lblCustRef.setText(res.getString("lblCustRef"));
        txtCustRef = new JABSRedisplayField();
        txtCustRef.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
        lblStockRoom = new JLabel();
        lblStockRoom.setText(res.getString("lblStockRoom_Text"));
        txtStockRoom = new JABSRedisplayField();
        txtStockRoom.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);

        issuedBeforeTable = new IssuedBeforeTable(getDialogInfo());
        issuedBeforeTable.setPreferredSize(new Dimension(400, 160));


        // Anonymous subclass whose model hides column 8, the date/time column, for which
        // getValueAt always returns null.
        scannedIDCodesTable = new ScannedIDCodesTable(getDialogInfo()) {

            @Override
            protected IABSTableModel initTableModel() {
                return new ScannedIDCodesTableModel() {
                    @Override
                    public boolean isColumnSuposeToShow(int aColumn) {
                        return aColumn != 8;
                    }
                };
            }
        };
        scannedIDCodesTable.setPreferredSize(new Dimension(400, 250));




        lblScanIDCode = new JIDCodeLabel();
        lblScanIDCode.setText(res.getString("txtScan_ID_Code"));
        txtIDCode = new JIDCodeFieldNew(getDialogInfo());
        txtIDCode.setPreferredSize(ABSScanSettings.IDCODE_DIMENSION);

        // The value set here is kept only if the server call below fails; otherwise the server's
        // configurations for the current business unit replace it.
        txtIDCode.setUniqueIdConfigurations(configurations);
        try {
            txtIDCode.setUniqueIdConfigurations(ProxyAppServer.getInstance().getConfigurationMgrHelper(getDialogInfo()).getAllUniqueIdConfigurations(ABSSettings.getCurrentBusinessUnit().getID(), 1));
        } catch (ServerArchipelException ex) {
            ExceptionHandler.handle(ex);
        }
        txtIDCode.setEditable(true);

        // Every scan from the field or an attached COM device is delivered to actionScanPerformed.
        txtIDCode.setScanConsumer(this::actionScanPerformed);




        JPanel idCodePanel = new JPanel();
        idCodePanel.setOpaque(false);
        idCodePanel.add(lblScanIDCode);
        idCodePanel.add(txtIDCode);
        scanPanel = new JPanel();
        scanPanel.setLayout(new BorderLayout());


        scanPanel.add(idCodePanel, BorderLayout.WEST);


        // Captured before any scan changes the panel color.
        savIDColor = scanPanel.getBackground();

        // add com port selection panel
        JPanel comPortPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 1, 0));
        comPortPanel.setOpaque(false);
        comPortPanel.setBorder(BorderFactory.createEmptyBorder(0, 2, 2, 2));
        comPortPanel.add(getCOMDevicesPanel());
        // The COM device selector is placed in the east panel of the inherited title label, not in
        // the scan panel.
        JPanel eastPanel = titleFaddingLabel.getEastPanel();
        eastPanel.add(comPortPanel);
        int scanMessageTime = ProxyAppServer.getInstance().getIntegerSettingValue("SCANMESSAGETIME");
        // Swing Timer delays are in milliseconds, so SCANMESSAGETIME sets how long the OK or error
        // color and the scanned text stay visible.
        timer = new Timer(scanMessageTime, this);

        // Rows top to bottom: exit button, title, order number/status/reference, customer and
        // stock room, issued-before table, scan panel, scanned table.
        int row = 1;
        ABSGridBagPanel panelProducts = new ABSGridBagPanel(getDialogInfo());
        panelProducts.addComponent(btnExit, row, 1);
        row++;
        panelProducts.addFilledComponent(titleIssueStockDelivery, row, 1, IssueItemsToSDOPushForm.COLS, 1, GridBagConstraints.HORIZONTAL);
        row++;
        panelProducts.addComponent(lblPushOrderNo, row, 1);
        panelProducts.addComponent(txtPushOrderNo, row, 2);
        panelProducts.addComponent(lblStatus, row, 3);
        panelProducts.addComponent(txtStatus, row, 4);
        panelProducts.addComponent(lblCustRef, row, 5);
        panelProducts.addComponent(txtCustRef, row, 6);
        row++;
        panelProducts.addComponent(lblCustomer, row, 1);
        // The customer field spans three grid columns (2 to 4) so the stock room pair still lands
        // in columns 5 and 6.
        panelProducts.addFilledComponent(txtCustomer, row, 2, 3, 1, GridBagConstraints.HORIZONTAL);
        panelProducts.addComponent(lblStockRoom, row, 5);
        panelProducts.addComponent(txtStockRoom, row, 6);
        row++;
        panelProducts.addFilledComponent(issuedBeforeTable, row, 1, IssueItemsToSDOPushForm.COLS, 1, GridBagConstraints.HORIZONTAL);
        row++;
        panelProducts.addFilledComponent(scanPanel, row, 1, IssueItemsToSDOPushForm.COLS, 1, GridBagConstraints.HORIZONTAL);
        row++;
        panelProducts.addFilledComponent(scannedIDCodesTable, row, 1, IssueItemsToSDOPushForm.COLS, 1, GridBagConstraints.HORIZONTAL);

        mainPanel = new ABSGridBagPanel(getDialogInfo());
        mainPanel.addFilledComponent(panelProducts, 1, 1, 3, 3, GridBagConstraints.BOTH);
        // Called last, because it needs txtIDCode to exist and then focuses it.
        openComports();
    }

    @Override
    protected void paintSouthPanel() {
        super.paintSouthPanel();
        if (res == null) {
            res = ABSResourceBundle.getBundle("IssueNonPoolItem_Res");
        }
        // Both buttons start disabled. The first accepted scan enables both; redisplayHeaderFields
        // enables Cancel when the issued-before table has rows.
        btnOk.setText(res.getString("btnOKIssue"));
        btnOk.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/Ok.gif"));
        btnOk.setToolTipText(res.getString("btnOKIssue"));
        btnOk.setPreferredSize(new Dimension(150, 35));
        btnOk.setEnabled(false);
        // Cancel is labelled as issue-and-complete because actionCancel issues with completion.
        btnCancel.setText(res.getString("btnCancelIssueCOmplete"));
        btnCancel.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/Ok.gif"));
        btnCancel.setToolTipText(res.getString("btnCancelIssueCOmplete"));
        btnCancel.setPreferredSize(new Dimension(150, 35));
        btnCancel.setEnabled(false);
    }

    @Override
    public void actionCancel() {
        // Issues with completion. On failure the dialog stays open with the scanned items kept.
        issuePushOrder(true);
        if (issueFailed) {
            return;
        }
        super.actionCancel();
        refreshParent();
        // Without a parent panel there is no work order form to close.
        if (parentPanel == null) {
            return;
        }
        // The parent's presentation object must be a JWorkOrder; its data entry form is closed
        // once the order is complete.
        JWorkOrder jWorOrder = (JWorkOrder) parentPanel.getParentPresentationObject();
        jWorOrder.getParentDataEntryForm().actionClose();
    }

    public void actionExit() {
        // Asks only when items are scanned. Only an explicit No keeps the dialog; Yes or closing
        // the prompt (CLOSED_OPTION) carries on.
        if (!scannedIDCodesTable.getTableModel().getDataArray().isEmpty() && JOptionPane.showConfirmDialog(this, res.getString("msgYouMadeSomeChanges"), res.getString("titleWarning"), JOptionPane.YES_NO_OPTION) == JOptionPane.NO_OPTION) {
            return;
        }

        // Calls the inherited cancel directly, skipping this class's actionCancel so nothing is
        // issued.
        super.actionCancel();
    }

    /**
     * Override needed to grab focus for first textfield
     * @param b
     */
    @Override
    public void setVisible(boolean b) {
        // Enables the ID field again, since closeComPorts may have disabled it, and gives it
        // focus.
        super.setVisible(b);
        txtIDCode.setEditable(true);
        txtIDCode.setEnabled(true);
        txtIDCode.grabFocus();

    }

    /**
     * Checks whether the ID code is already in the scanned table.
     * @param idCode
     * @return false if the ID code was already scanned, true otherwise
     */
    private boolean checkAlreadyScanned(String idCode) {
        // Returns false when the code is already present, so callers negate it to detect a
        // duplicate. It compares each row's primary ID with the raw field text, skipping null
        // rows.
        int maxRows = this.scannedIDCodesTable.getTableModel().getRowCount();

        UniqueItem uniqueItem = null;
        for (int row = 0; row < maxRows; row++) {
            uniqueItem = (UniqueItem) scannedIDCodesTable.getTableModel().getObjectAt(row);
            if (uniqueItem != null && uniqueItem.getPrimaryID().equals(idCode)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Closes comports.
     */
    public void closeComPorts() {
        // Guards against dispose running before initializeMainPanel has created the field. Reading
        // is stopped before the device is shut down.
        if (txtIDCode != null) {
            txtIDCode.stopReading();
            txtIDCode.shutdown();
            txtIDCode.setEditable(false);
            txtIDCode.setEnabled(false);
        }
    }

    /**
     * Opens comports.
     */
    public void openComports() {
        // Initializes and starts the device reader, enables the field and focuses it so keyboard
        // or wedge scans land there.
        if (txtIDCode != null) {
            txtIDCode.initializeAndStartReading();
            txtIDCode.startReading();
            txtIDCode.setEditable(true);
            txtIDCode.setEnabled(true);
            grabFocusOnIDCodeField();
            txtIDCode.requestFocus();
        }
    }

    /**
     * Dispose
     */
    @Override
    public void dispose() {

        // Closes the ports and releases this workstation's hold on the order. With release set,
        // updateIssueAtWorkstation skips the ownership check, and any error, including a null work
        // order, is only logged.
        try {
            closeComPorts();
            super.dispose();
            updateIssueAtWorkstation(true);
        } finally {
            // In the finally block the table panels are destroyed even if closing ports or the
            // release call throws.
            if (issuedBeforeTable != null) {
                issuedBeforeTable.actionDestroy(false);
            }
            if (scannedIDCodesTable != null) {
                scannedIDCodesTable.actionDestroy(false);
            }
            super.dispose();
        }


    }

    /**
     * Synchronized with actionPerformed so the timer callback and a scan do not interleave on the
     * shared processing, ui and field state.
     */
    public synchronized void actionScanPerformed(ScanEvent se) {
        long beginTime = System.currentTimeMillis();
        SimpleDateFormat dateFormat = new ABSSimpleDateFormat("dd/MM/yyyy hh:mm:ss");

        boolean isScansLoggingEnabled = ClientDiagnostics.isScansLoggingEnabled();
        if (isScansLoggingEnabled) {
            ExceptionHandler.addToLog(ABSStringUtils.getHeaderForExtralogging(se.getIDCode()));
        }

        boolean scanOk = false;
        try {
            boolean messageGiven = false;
            // The field is read-only while the scan is checked, so a second scan cannot change its
            // text mid-check.
            processing = true;
            txtIDCode.setEditable(false);
            // Starts from the device's own verdict; any rejection below lowers it to false.
            scanOk = se.isScanOk();
            ui = null;
            ragged = null;
            try {

                if (isScansLoggingEnabled) {
                    ExceptionHandler.addToLog("2. BEFORE GET UNIQUE ITEM: " + se.getIDCode() + " TIME: " + dateFormat.format(new Date(System.currentTimeMillis())));
                }
                // Looks up by the field text rather than se.getIDCode(). A result that is neither
                // UniqueItem nor RaggedItem leaves ui null; the status check then throws a
                // NullPointerException, which the generic catch reports.
                PersistentObject po = ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).getUniqueItemSmallInfo(txtIDCode.getText(), false);

                if (po instanceof UniqueItem) {
                    ui = (UniqueItem) po;
                } else if (po instanceof RaggedItem) {
                    ragged = (RaggedItem) po;
                }
                if (isScansLoggingEnabled) {
                    ExceptionHandler.addToLog("3. AFTER GET UNIQUE ITEM: " + se.getIDCode() + " TIME: " + dateFormat.format(new Date(System.currentTimeMillis())));
                }

                // Ragged items are rejected with their own message before any status check.
                if (ragged != null) {
                    throw new ScanException(res.getString("msgRaggedNotIssue"));
                }
                // Fetched on every scan; the item's status ID must equal the ID of this status of
                // type "UI" and code "10".
                Status statusStock = (Status) ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).getStatus("UI", "10");

                if (ui.getStatus().getID() != statusStock.getID()) {
                    throw new ScanException(res.getString("msgNotAcceptedStatus") + " " + ui.getStatus().getFactoryDescription());
                }
                // Rejects only when fixed info, location and stock room are all present and the
                // stock room differs from the order's processing stock room. For example, an item
                // in room 5 for an order processing in room 7 is rejected, while an item with no
                // location passes.
                if (ui.getUniqueItemFixedInfo() != null && ui.getUniqueItemFixedInfo().getStockRoomLocation() != null && ui.getUniqueItemFixedInfo().getStockRoomLocation().getStockRoom() != null
                        && ui.getUniqueItemFixedInfo().getStockRoomLocation().getStockRoom().getID() != workOrder.getProcessingStockRoom().getID()) {
                    throw new ScanException(res.getString("msgNotAcceptedStockroom") + " " + ui.getUniqueItemFixedInfo().getStockRoomLocation().getStockRoom().getCode());
                }

                // Checked last, so a duplicate is reported only after the status and stock room
                // checks have passed.
                if (!checkAlreadyScanned(txtIDCode.getText())) {
                    throw new ScanException(res.getString("msgNotAcceptedAlreadyScanned"));
                }



            } catch (ScanException e) {
                scanOk = false;
                messageGiven = true;

                if (isScansLoggingEnabled) {
                    ExceptionHandler.addToLog("3. AFTER GET UNIQUE ITEM: " + se.getIDCode() + " TIME: " + dateFormat.format(new Date(System.currentTimeMillis())));
                }
                JOptionPane.showMessageDialog(this, e.getMessage(), res.getString("msgScanNotAccepted"), JOptionPane.ERROR_MESSAGE);
            } catch (Exception ex) {
                errorScan();
                messageGiven = true;
                if (isScansLoggingEnabled) {
                    ExceptionHandler.addToLog("3. AFTER GET UNIQUE ITEM: " + se.getIDCode() + " TIME: " + dateFormat.format(new Date(System.currentTimeMillis())));
                }


                // Shows the device's error message when there is one, otherwise the exception
                // message; clearing ui keeps the item out of the table.
                JOptionPane.showMessageDialog(this, se.getErrorMessage() != null ? se.getErrorMessage() : ex.getMessage(), res.getString("msgScanNotAccepted"), JOptionPane.ERROR_MESSAGE);
                ui = null;

            }

            // Covers lookups that produced no unique item, such as a ragged item or an unknown
            // code.
            if (ui == null) {
                scanOk = false;
            }

            if (scanOk) {
                try {
                    scannedIDCodesTable.getTableModel().addObject(ui);
                    ListSelectionModel selectionModel = scannedIDCodesTable.getTable().getSelectionModel();
                    selectionModel.clearSelection();
                    // Selects the first row, then switches sorting off and on before re-sorting by
                    // the ID code column.
                    scannedIDCodesTable.getTable().setRowSelectionInterval(0, 0);

                    scannedIDCodesTable.getTable().setSortingAllowed(false);
                    scannedIDCodesTable.getTable().setSortingAllowed(true);

                    // Column 0 is the ID code in the model; a result of -1 means it is not in the
                    // view, and then no sort is done.
                    int column = scannedIDCodesTable.getTable().convertColumnIndexToView(0);

                    if (column >= 0) {
                        scannedIDCodesTable.getTable().updateSortCriterias(column, false);
                        scannedIDCodesTable.getTable().sort();
                    }

                } catch (TableModelConstraintException ex) {
                    // A constraint error while adding is only reported; the scan still counts as
                    // OK below and the buttons are enabled.
                    ExceptionHandler.handle(ex);
                }

                this.btnOk.setEnabled(true);
                this.btnCancel.setEnabled(true);
                // Runs after sorting so okScan converts the new item's model row to its current
                // view row.
                okScan();
            } else {
                errorScan();
                // Shows the device error only when the device itself failed and no dialog was
                // shown above, so one scan never gives two dialogs here.
                if (!se.isScanOk() && !messageGiven) {
                    JOptionPane.showMessageDialog(this, se.getErrorMessage(), res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
                }
            }
            if (isScansLoggingEnabled) {
                ExceptionHandler.addToLog(ABSStringUtils.getFooterForExtralogging(se.getIDCode(), beginTime));
            }
            // Started after accepted and rejected scans alike, so the color and text stay until
            // the timer fires.
            if (timer != null) {
                timer.start();
            }

        } catch (HeadlessException e) {
            // Thrown when a JOptionPane cannot be shown in a headless environment.
            ExceptionHandler.handle(e, "");
        } finally {
            // If the timer is null, or was not started because an exception escaped before the
            // start, the field is cleared right away; otherwise the timer clears it.
            processing = false;
            if (timer != null) {
                if (!timer.isRunning()) {
                    clearIDCode();
                }
            }
        }
    }

    /**
     * Plays the error sound and turns the scan panel the error color until clearIDCode restores
     * it.
     */
    private void errorScan() {
        SoundPlayer.playSound(ABSSoundsProvider.getInstance().getErrorScanningSound());
        scanPanel.setBackground(ABSScanSettings.COLOR_ERROR);
    }

    /**
     * Plays the good-scan sound, colors the panel, and selects the row of the just-added item. It
     * finds the model row by matching IDs, keeps row 0 if there is no match, and converts it to
     * the sorted view row. It relies on ui being set, which holds when it is called after an
     * accepted scan.
     */
    private void okScan() {
        SoundPlayer.playSound(ABSSoundsProvider.getInstance().getGoodScanningSound());
        scanPanel.setBackground(ABSScanSettings.COLOR_OK);

        int nrRows = scannedIDCodesTable.getTableModel().getRowCount();
        int row = 0;

        UniqueItem lineUi = null;
        for (int i = 0; i < nrRows; i++) {
            lineUi = (UniqueItem) scannedIDCodesTable.getTableModel().getObjectAt(i);
            if (lineUi.getID() == ui.getID()) {
                row = i;
                break;
            }
        }
        row = scannedIDCodesTable.getTable().convertModelRowToViewRow(row);

        scannedIDCodesTable.getTable().setRowSelectionInterval(row, row);
    }

    /**
     * Makes the field editable again, restores the saved background, empties the text, focuses the
     * field and turns the scan signal lights off.
     */
    private void clearIDCode() {
        txtIDCode.setEditable(true);
        scanPanel.setBackground(savIDColor);
        txtIDCode.setText("");
        txtIDCode.requestFocus();
        // signal light
        ABSSettings.sendEventSignalLightScanALLOff();
    }

    @Override
    public synchronized void actionPerformed(ActionEvent e) {
        // Reacts only to this dialog's timer. Stopping it on the first tick makes it fire once per
        // start.
        if (e.getSource() == timer) {
            if (timer.isRunning()) {
                timer.stop();
            }
            // While a scan is being processed the field is left alone; that scan restarts the
            // timer, so the field is cleared on the next tick.
            if (!processing) {
                clearIDCode();
            }
        }
    }

    /**
     * Must be called before scanning or issuing, since validation and issuing read this order.
     */
    public void setWorkOrder(WorkOrder workOrder) {
        this.workOrder = workOrder;
    }

    /**
     * With release false, the order is checked for being held at another workstation, unless its
     * status code is "30" or "40". If another workstation holds it, an error naming that
     * workstation is shown and false is returned. Otherwise the server records or releases this
     * workstation's hold. Server errors are only logged, and true is returned.
     */
    public boolean updateIssueAtWorkstation(boolean release) {

        try {
            if (!release && !workOrder.getStatus().getCode().equals("30") && !workOrder.getStatus().getCode().equals("40")) {
                // Reads the order's in-process workstation column by work order number; a result
                // of 0 or less means no workstation holds it.
                long inProcessatworkstationID = ProxyAppServer.getInstance().getHelperMgr(getDialogInfo()).getIDByCode("workorder", "workordernumber", "inprocessatworkstation_id", Long.valueOf(workOrder.getWorkOrderNumber()));
                if (inProcessatworkstationID > 0) {
                    // Loads the holding workstation so its code and description can appear in the
                    // message.
                    workOrder.setInProcessAtWorkStation(ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).genericLoad(inProcessatworkstationID, Workstation.class));
                    if (inProcessatworkstationID != ABSSettings.getWorkstationSettings().getID()) {
                        JOptionPane.showMessageDialog(this, res.getString("lblWorkOrder_Text") + " " + workOrder.getWorkOrderNumber() + " " + res.getString("msgWork_order_is21") + " " + workOrder.getInProcessAtWorkStation().getCode() + " " + workOrder.getInProcessAtWorkStation().getDescription() + ".\n" + res.getString("msgWork_order_is31"), res.getString("msgError1"), JOptionPane.ERROR_MESSAGE);
                        return false;
                    }
                }
            }

            ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).updateIssueAtWorkstation(workOrder, release);

        } catch (Exception e) {
            ExceptionHandler.handleWithLogOnly(e, "Fail to update Workorder.InProcessAtWorkstation");
        }
        return true;
    }

    /**
     * Fills the header fields from the given order rather than the workOrder field.
     */
    public void redisplayHeaderFields(WorkOrder wo) {
        txtPushOrderNo.setText(String.valueOf(wo.getWorkOrderNumber()));
        if (wo.getCustomer() != null) {
            txtCustomer.setText(String.valueOf(wo.getCustomer().getNumber()), wo.getCustomer().getName());
        }
        if (wo.getStatus() != null) {
            // If the description in the current language is missing, the resulting
            // NullPointerException makes the status code show instead.
            try {
                txtStatus.setText(wo.getStatus().getDescription(ABSSettings.getCurrentLanguage()).getDescription());
            } catch (NullPointerException e) {
                txtStatus.setText(wo.getStatus().getCode());
            }
        }
        txtCustRef.setText(wo.getReferenceNumber());
        if (wo.getProcessingStockRoom() != null) {
            txtStockRoom.setText(wo.getProcessingStockRoom().getCode(), wo.getProcessingStockRoom().getName());
        }
        // Enables issue-and-complete when lines were issued before, so an order can be completed
        // without new scans.
        btnCancel.setEnabled(issuedBeforeTable != null && issuedBeforeTable.getTable().getRowCount() > 0);
    }

    public IssuedBeforeTable getIssuedBeforeTable() {
        return issuedBeforeTable;
    }

    /////////////////////////////////////
    // Inner class:
    /////////////////////////////////////
    private static class MyUniqueItemComparator implements Comparator<UniqueItem>, Serializable {

        @Override
        public int compare(UniqueItem ui1, UniqueItem ui2) {
            int comp = ABSStringUtils.compareStrings(ui1.getProduct().getCode(), ui2.getProduct().getCode());
            if (comp != 0) {
                return comp;
            }
            comp = ABSStringUtils.compareStrings(ui1.getSizeDefinition().getCode(), ui2.getSizeDefinition().getCode());
            if (comp != 0) {
                return comp;
            }

            // When neither item has fixed info they count as equal, and finishing methods are not
            // compared.
            if (ui1.getUniqueItemFixedInfo() == null && ui2.getUniqueItemFixedInfo() == null) {
                return 0;
            }
            if (ui1.getUniqueItemFixedInfo() == null) {
                return -1;
            }
            if (ui2.getUniqueItemFixedInfo() == null) {
                return 1;
            }

            comp = ABSStringUtils.compareStrings(ui1.getUniqueItemFixedInfo().getQualityGrade().getCode(), ui2.getUniqueItemFixedInfo().getQualityGrade().getCode());
            if (comp != 0) {
                return comp;
            }
            if (ui1.getFinishingMethod() == null && ui2.getFinishingMethod() == null) {
                return 0;
            }
            if (ui1.getFinishingMethod() == null) {
                return -1;
            }
            if (ui2.getFinishingMethod() == null) {
                return 1;
            }
            comp = ABSStringUtils.compareStrings(ui1.getFinishingMethod().getCode(), ui2.getFinishingMethod().getCode());

            return comp;

        }
    }

    /**
     * Read-only panel listing work order lines as rows. It shows six of the model's eleven
     * columns, its own collection is empty, and it has no data entry dialog or delete action.
     */
    public class IssuedBeforeTable extends JABSTablePanel {

        /**
         * Each inner panel and model loads its own copy of the bundle, independent of the dialog's
         * lazily loaded field.
         */
        transient ABSResourceBundle res = ABSResourceBundle.getBundle("IssueNonPoolItem_Res");

        public IssuedBeforeTable(DTODialogInfo dialogInfo) {
            super(dialogInfo, true, 96);
            setTitle(res.getString("titleIssuedBefore"));
        }

        @Override
        protected DataEntryFormIC createDataEntryDialog() throws Exception {
            return null;
        }

        @Override
        protected IABSTableModel initTableModel() {
            return new IssuedBeforeTableModel();
        }

        @Override
        protected TableColumnModel initTableColumnModel() {
            // Visible columns: product code, product description, size code, finishing method
            // code, grade code and quantity ordered.
            TableColumnModel tcm = new DefaultTableColumnModel();

            tcm.addColumn(new TableColumn(0, 75));
            tcm.addColumn(new TableColumn(1, 120));
            tcm.addColumn(new TableColumn(2, 75));
            tcm.addColumn(new TableColumn(3, 75));
            tcm.addColumn(new TableColumn(4, 75));
            tcm.addColumn(new TableColumn(5, 75));

            return tcm;
        }

        @Override
        public Collection getCollection(SelectionCriteria pSelectionCriteria) throws Exception {
            return Collections.emptyList();
        }

        @Override
        public void deleteRecord(long pID) {
        }
    }

    /////////////////////////////////////
    // Inner class:
    /////////////////////////////////////
    class IssuedBeforeTableModel extends ABSPOTableModel {

        ABSResourceBundle res = ABSResourceBundle.getBundle("IssueNonPoolItem_Res");
        private boolean editable;

        /**
         * constructor
         */
        public IssuedBeforeTableModel() {
            super();
        }

        @Override
        public Object getValueAt(int row, int col) {
            WorkOrderLine line = (WorkOrderLine) getObjectAt(row);
            switch (col) {
                case 0:
                    return line.getProduct().getCode();
                case 1:
                    try {
                        return line.getProduct().getDescription(ABSSettings.getCurrentLanguage()).getDescription();
                    } catch (NullPointerException e) {
                        return "";
                    }

                case 2:
                    return line.getSizeDefinition().getCode();
                case 3:
                    return line.getFinishingMethod().getCode();
                case 4:
                    return line.getRequestedGrade().getCode();
                case 5:
                    return line.getQuantityOrdered();
                case 6:
                    try {
                        return line.getFinishingMethod().getDescription(ABSSettings.getCurrentLanguage()).getDescription();
                    } catch (NullPointerException e) {
                        return "";
                    }

                case 7:
                    try {
                        return line.getRequestedGrade().getDescription(ABSSettings.getCurrentLanguage()).getDescription();
                    } catch (NullPointerException e) {
                        return "";
                    }
                case 8:
                    try {
                        return line.getSizeDefinition().getDescription(ABSSettings.getCurrentLanguage()).getDescription();
                    } catch (NullPointerException e) {
                        return "";
                    }
                case 9:
                    // Looks up the user name from the server each time the cell is read.
                    return ProxyAppServer.getInstance().getSysUserName(line.getSystemUserID());
                case 10:
                    return line.getTimestamp();
            }
            return null;
        }

        @Override
        public void setValueAt(Object value, int row, int col) {
        }

        @Override
        public boolean isCellEditable(int row, int col) {
            // Only the timestamp column can become editable, and only after setEditable(true);
            // setValueAt above discards any value.
            return col == 10 && isEditable();
        }

        @Override
        public Class getColumnClass(int col) {
            // Column 5 is typed Long and column 10 Timestamp so the table renders and sorts them
            // by type; all others are strings.
            Class c;

            switch (col) {
                case 5:
                    c = Long.class;
                    break;
                case 10:
                    c = Timestamp.class;
                    break;
                default:
                    c = String.class;
                    break;
            }

            return c;
        }

        @Override
        public int getColumnCount() {
            return 11;
        }

        @Override
        public String getColumnName(int col) {
            switch (col) {
                case 0:
                    return res.getString("colProdCode");
                case 1:
                    return res.getString("colProdDescr");
                case 2:
                    return res.getString("colSizeCode");
                case 3:
                    return res.getString("Finishing_Method");
                case 4:
                    return res.getString("colGrade");
                case 5:
                    return res.getString("colQtyOrdered");
                case 6:
                    return res.getString("Finishing_Method1");
                case 7:
                    return res.getString("colGradeDescription");
                case 8:
                    return res.getString("colSizeDesc");
                case 9:
                    return res.getString("System_User");
                case 10:
                    return res.getString("Timestamp");
            }
            return null;
        }

        @Override
        public String getColumnProperty(int col) {
            return null;
        }

        public boolean isEditable() {
            return editable;
        }

        public void setEditable(boolean b) {
            this.editable = b;
        }
    }

    /**
     * Panel holding the items accepted by the scan checks. It allows multi-row selection, and its
     * modify button is relabelled as delete.
     */
    class ScannedIDCodesTable extends JABSTablePanel {

        transient ABSResourceBundle res = ABSResourceBundle.getBundle("IssueNonPoolItem_Res");

        public ScannedIDCodesTable(DTODialogInfo dialogInfo) {
            super(dialogInfo, true, 100);
            setTitle(res.getString("titleScannedIDCodes"));
            table.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

            // The modify button is relabelled only when the superclass created it.
            if (this.btnModify != null) {
                this.btnModify.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/Delete.gif"));
                this.btnModify.setText(res.getString("btnDelete"));
                this.btnModify.setABSText();
            }
        }

        @Override
        protected DataEntryFormIC createDataEntryDialog() throws Exception {
            return null;
        }

        @Override
        protected IABSTableModel initTableModel() {
            return new ScannedIDCodesTableModel();
        }

        @Override
        protected TableColumnModel initTableColumnModel() {
            TableColumnModel tcm = new DefaultTableColumnModel();

            // Visible columns: ID code, product code, description, size, grade, business unit, row
            // and location; columns 8 to 11 stay in the model only.
            tcm.addColumn(new TableColumn(0, 75));
            tcm.addColumn(new TableColumn(1, 120));
            tcm.addColumn(new TableColumn(2, 75));
            tcm.addColumn(new TableColumn(3, 75));
            tcm.addColumn(new TableColumn(4, 75));
            tcm.addColumn(new TableColumn(5, 75));
            tcm.addColumn(new TableColumn(6, 75));
            tcm.addColumn(new TableColumn(7, 75));

            return tcm;
        }

        @Override
        public Collection getCollection(SelectionCriteria pSelectionCriteria) throws Exception {
            return null;
        }

        @Override
        public void deleteRecord(long pID) {
        }

        /**
         * After the superclass updates the toolbar, the delete button is enabled again whenever a
         * row is selected.
         */
        @Override
        protected void refreshToolbar() {
            super.refreshToolbar();
            if (getSelectedObject() != null) {
                if (this.btnModify != null) {
                    this.btnModify.setEnabled(true);
                }
            }

        }
    }

    /////////////////////////////////////
    // Inner class:
    /////////////////////////////////////
    class ScannedIDCodesTableModel extends ABSPOTableModel {

        transient ABSResourceBundle res = ABSResourceBundle.getBundle("IssueNonPoolItem_Res");

        /**
         * constructor
         */
        public ScannedIDCodesTableModel() {
            super();
        }

        @Override
        public Object getValueAt(int row, int col) {

            UniqueItem uniqueItem = (UniqueItem) getObjectAt(row);
            switch (col) {
                case 0:
                    return uniqueItem.getPrimaryID();
                case 1:
                    return uniqueItem.getProduct().getCode();
                case 2:
                    if (uniqueItem.getProduct().getDescription(ABSSettings.getCurrentLanguage()) != null) {
                        return uniqueItem.getProduct().getDescription(ABSSettings.getCurrentLanguage()).getDescription();
                    }
                    return null;
                case 3:
                    return uniqueItem.getSizeDefinition().getCode();
                case 4:
                    if (uniqueItem.getUniqueItemFixedInfo() != null) {
                        return uniqueItem.getUniqueItemFixedInfo().getQualityGrade().getCode();
                    }
                    return null;
                case 5:
                    return uniqueItem.getBusinessUnit().getCode();
                case 6:
                    if (uniqueItem.getUniqueItemFixedInfo() != null) {
                        return uniqueItem.getUniqueItemFixedInfo().getStockRoomLocation().getRowCode();

                    }
                    return null;
                case 7:
                    if (uniqueItem.getUniqueItemFixedInfo() != null) {
                        return uniqueItem.getUniqueItemFixedInfo().getStockRoomLocation().getLocationCode();
                    }

                    return null;
                // Always empty; the form's subclass of this model hides this column.
                case 8:
                    return null;
                case 9:
                    return uniqueItem.getFinishingMethod() != null ? uniqueItem.getFinishingMethod().getCode() : null;
                case 10:
                    if (uniqueItem.getFinishingMethod() != null) {
                        if (uniqueItem.getFinishingMethod().getDescription(ABSSettings.getCurrentLanguage()) != null) {
                            return uniqueItem.getFinishingMethod().getDescription(ABSSettings.getCurrentLanguage()).getDescription();
                        }
                    }
                    return null;
                case 11:
                    // Returns null when the item has no fixed info or the grade has no description
                    // in the current language.
                    if (uniqueItem.getUniqueItemFixedInfo() != null && uniqueItem.getUniqueItemFixedInfo().getQualityGrade().getDescription(ABSSettings.getCurrentLanguage()) != null) {
                        return uniqueItem.getUniqueItemFixedInfo().getQualityGrade().getDescription(ABSSettings.getCurrentLanguage()).getDescription();
                    }
                    return null;
            }
            return null;
        }

        @Override
        public void setValueAt(Object value, int row, int col) {
        }

        @Override
        public boolean isCellEditable(int row, int col) {
            // All cells are read-only; rows are added only by accepted scans.
            return false;
        }

        @Override
        public Class getColumnClass(int col) {
            Class c;

            switch (col) {
                // Column 8 is typed as a date though it always holds null.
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
        public int getColumnCount() {
            return 12;
        }

        @Override
        public String getColumnName(int col) {
            switch (col) {
                case 0:
                    return res.getString("colIDCode");
                case 1:
                    return res.getString("colProd");
                case 2:
                    return res.getString("colDescr");
                case 3:
                    return res.getString("colSize");
                case 4:
                    return res.getString("colGrade");
                case 5:
                    return res.getString("colBusinessUnit");
                case 6:
                    return res.getString("colRow");
                case 7:
                    return res.getString("colLocation");
                case 8:
                    return res.getString("colDateTime");
                case 9:
                    return res.getString("colFinMethCode");
                case 10:
                    return res.getString("colFinMethDescr");
                case 11:
                    return res.getString("colGradeDescr");
            }
            return null;
        }

        @Override
        public String getColumnProperty(int col) {
            return null;
        }
    }

    /**
     * Selecting all text means the next typed or wedge-scanned code replaces what is there.
     */
    public void grabFocusOnIDCodeField() {
        txtIDCode.requestFocus();
        txtIDCode.selectAll();
    }

    /**
     * Requires txtIDCode to be created first; initializeMainPanel calls it only after building the
     * field.
     */
    public JPanel getCOMDevicesPanel() {
        return txtIDCode.getCOMDevicesPanel();
    }
}
