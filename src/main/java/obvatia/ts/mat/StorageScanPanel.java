/*
 * Swing scan panel that shows the details of a scanned unique item and stores the item in an
 * active stock location, in one of three modes read from the STORAGESCANASSIGN setting. An item
 * scan enters actionIDCodeScanned, which fills the display fields and, unless the mode is user
 * allocation, asks the scan manager for a location; in system allocation it then stores the item
 * at once through acceptScan. In the other modes the accept flag stays false, so the next
 * clearIDCode moves reading to the location field, whose scans pass through
 * actionActiveStockLocationScanned, validateActiveStockLocation and validateUniqueItems before
 * acceptScan. acceptScan, Cancel, lookup failures and processException set accept to true, and
 * clearIDCode then returns the panel to item scanning. The displayLocation flag, reset in
 * scanStart, keeps a location reported by a failed store visible on the section and location
 * fields.
 */
package obvatia.ts.mat;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.UniqueIdConfiguration;
import obvatia.bl.customer.Day;
import obvatia.bl.scan.ActiveStockLocation;
import obvatia.bl.scan.ScanException;
import obvatia.bl.scan.UniqueItem;
import obvatia.bl.scan.UniqueItemScanInfo;
import obvatia.exceptions.ServerArchipelException;
import obvatia.proxy.ProxyAppServer;
import obvatia.scan.ABSScanSettings;
import obvatia.scan.JGenericScanPanel;
import obvatia.scan.JIDCodeLabel;
import obvatia.scan.JScanButton;
import obvatia.scan.ScanEvent;
import obvatia.scan.singleread.view.JIDCodeFieldNew;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSFaddingLabel;
import obvatia.swing.JABSRedisplayDate;
import obvatia.swing.JABSRedisplayField;
import obvatia.util.ABSFolders;
import obvatia.util.ABSIconProvider;
import obvatia.util.ABSLights;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSSoundsProvider;
import obvatia.util.ExceptionHandler;
import obvatia.util.SoundPlayer;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.Iterator;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Box;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.Timer;

/**
 * The superclass supplies the item scan field, counters, message area, title label, timer and the
 * scan lifecycle hooks that this class overrides.
 */
public final class StorageScanPanel extends JGenericScanPanel {

    /**
     * Every label, button caption and message in this panel is looked up in this bundle by key.
     */
    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("TSMatStorage_Res");
    
    /**
     * Mode values compared against storageScanAssignSetting: the server picks the location and the
     * item is stored at once, with no location scan line shown.
     */
    public static final int SYSTEM_ALLOCATION = 1;
    /**
     * The operator must scan the location; no location is proposed and the location field is
     * cleared before reading starts.
     */
    public static final int USER_ALLOCATION = 2;
    /**
     * The server proposes a location, pre-filled in the location field, which the operator can
     * accept with F8 or replace by scanning another code.
     */
    public static final int SYSTEM_USER_ALLOCATION = 3;
    
    private JABSFaddingLabel[] titleGroup;
    //First line
    private JLabel lblProduct;
    private JABSRedisplayField txtProduct;
    //Second line
    private JLabel lblSize;
    private JABSRedisplayField txtSize;
    private JABSRedisplayField txtWidth;
    private JABSRedisplayField txtLength;
    //Third line
    private JLabel lblStatus;
    private JABSRedisplayField txtStatus;
    //Fourth line
    private JLabel lblLastStay;
    private JABSRedisplayField txtLastStay;
    private JLabel lblSince;
    private JABSRedisplayDate txtSince;
    //Second column for Counters
    private JLabel lblBatchTotal;
    private JABSRedisplayField txtBatchTotal;
    private JLabel lblDayTotal;
    private JABSRedisplayField txtDayTotal;
    //Title Details
    private JABSFaddingLabel titleDetails;
    //next four lines
    //First line
    private JLabel lblCustomer;
    private JABSRedisplayField txtCustomer;
    //Second line
    private JLabel lblInRoute;
    private JABSRedisplayField txtInRoute;
    //Third line
    private JLabel lblDeliveryScheme;
    private JABSRedisplayField txtDeliveryScheme;
    //First line after details
    private JLabel lblDay;
    private JABSRedisplayField txtDay;
    //Title Active Stock Location
    private JABSFaddingLabel titleActiveStockLocation;
    private JABSFaddingLabel titleSection;
    private JABSFaddingLabel titleLocation;
    //Second line after details
    private JPanel locationIDCodePanel;
    private JIDCodeFieldNew locationIDCodeField;
    private JABSRedisplayField txtSection;
    private JABSRedisplayField txtLocation;
    private JScanButton btnAccept,btnCancel,btnNewBatch,btnQuit;
    /**
     * Days loaded once in the constructor; the item's in-route driving day is used as a 1-based
     * index into this list.
     */
    private List<Day> allDays;
    /**
     * Allocation mode from the server setting; it must be read before jbInit, which uses it to
     * decide whether the location scan line is laid out.
     */
    private int storageScanAssignSetting;
    /**
     * False only while an item has been scanned and its location is still pending; clearIDCode
     * reads it to choose between resetting for the next item and switching to location scanning.
     */
    private boolean accept;
    /**
     * Location the item will be stored in, either proposed by the server or found from a scanned
     * location code; it is passed as is to processStorageScan.
     */
    private ActiveStockLocation activeStockLocation;
    /**
     * Taken from the last item scan so validateUniqueItems can compare them with the items already
     * stored in the chosen location.
     */
    private long customerID,productID,sizeID;
    /**
     * Item dimensions parsed from the width and length display fields, 0 when the text is not a
     * whole number; validateActiveStockLocation checks them against the location maximums.
     */
    private int stockLocationWidth,stockLocationLength;
    /**
     * Set by setParentDialog; QuitAction casts it to StorageScanDialog to close the window.
     */
    private JDialog parentDialog;
    /**
     * While true, the overridden setText of txtSection and txtLocation ignores new text, so a
     * location shown by processException survives later clears until scanStart resets it.
     */
    private boolean displayLocation;

    /**
     * The order matters: the setting is read before the components are built and laid out, and the
     * buttons exist only after initialize, so they are added to the toolbar afterwards.
     */
    public StorageScanPanel(DTODialogInfo dialogInfo, Frame f) throws Exception {
        super(dialogInfo, f, 14);
        setTitle(res.getString("titleActive_Stock_Storage"));
        storageScanAssignSetting = ProxyAppServer.getInstance().getIntegerSettingValue("STORAGESCANASSIGN");
        initialize();
        jbInit();
        addToToolBar(Box.createHorizontalGlue());
        addToToolBar(btnAccept);
        addToToolBar(btnCancel);
        addToToolBar(btnNewBatch);
        addToToolBar(btnQuit);
        // Counters come from the superclass countInfo, so they show the current totals as soon as
        // the panel opens.
        txtBatchTotal.setText("" + countInfo.getBatchTotal());
        txtDayTotal.setText("" + countInfo.getDayTotal());
        // Fetched once with a null filter; a null result only leaves the Day field blank in
        // actionIDCodeScanned.
        allDays=ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).genericGetAll(null, Day.class);
        // Accept stays disabled until a location is known, and the location field stays disabled
        // until clearIDCode switches reading to it.
        btnAccept.setEnabled(false);
        timer = new Timer(0, this);
        locationIDCodeField.setEnabled(false);
    }

    /**
     * Fills the previous-scan and detail fields from the scanned item and, depending on the mode,
     * gets a location from the server. Each early return sets accept to true so that the following
     * clearIDCode resets the panel instead of waiting for a location scan.
     */
    @Override
    protected void actionIDCodeScanned(UniqueItemScanInfo uniqueItemScanInfo) throws Exception {
        // Marks a location as pending; later steps set it back to true when no location decision
        // is needed.
        this.accept = false; // Clear accept flag
        //Previous scan
        txtProduct.setText(uniqueItemScanInfo.getProductCode(), uniqueItemScanInfo.getProductDescription());
        txtSize.setText(uniqueItemScanInfo.getDepartmentDescription(), uniqueItemScanInfo.getWearerConsDescription());
        txtWidth.setText(uniqueItemScanInfo.getSortInfoColor());
        txtLength.setText(uniqueItemScanInfo.getSortingSystemString());
        txtStatus.setText(uniqueItemScanInfo.getStatusDescription());
        txtLastStay.setText(uniqueItemScanInfo.getStayDescription());
        txtSince.setDate(uniqueItemScanInfo.getStayChangeDate());
        txtBatchTotal.setText("" + countInfo.getBatchTotal());
        txtDayTotal.setText("" + countInfo.getDayTotal());
        //Details
        txtCustomer.setText("" + uniqueItemScanInfo.getCustomerNumber(),uniqueItemScanInfo.getCustomerName());
        // An in-route number of -1 means no route, and the field is blanked instead of showing
        // "-1".
        if (uniqueItemScanInfo.getInRouteNumber() != -1) {
            txtInRoute.setText("" + uniqueItemScanInfo.getInRouteNumber(),uniqueItemScanInfo.getInRouteDescription());
        } else {
            txtInRoute.setText("");
        }
        txtDeliveryScheme.setText(uniqueItemScanInfo.getSortingInfo1(),uniqueItemScanInfo.getSortingInfo2() );
        // The driving day is 1-based: day 3 reads allDays.get(2) and needs at least three loaded
        // days; 0, a negative day, a too-short list or a missing description for the current
        // language leave the field blank.
        if (uniqueItemScanInfo.getInRouteDrivingDay()>0 && allDays!=null && allDays.size()>= uniqueItemScanInfo.getInRouteDrivingDay()
          && allDays.get(uniqueItemScanInfo.getInRouteDrivingDay()-1).getDescription(ABSSettings.getCurrentLanguage()) != null)
                txtDay.setText (allDays.get(uniqueItemScanInfo.getInRouteDrivingDay()-1).getDescription(ABSSettings.getCurrentLanguage()).getDescription());
        else
            txtDay.setText("");
        customerID = uniqueItemScanInfo.getRelatedCustomerID();
        productID = uniqueItemScanInfo.getProductID();
        // validateUniqueItems compares sizeID against each stored item's size definition ID.
        sizeID = uniqueItemScanInfo.getSizeID();
        // Parses the text just written to txtWidth; for example "120" gives 120, while empty or
        // non-numeric text gives 0, which passes any non-negative maximum width later.
        try{
         stockLocationWidth = Integer.parseInt(txtWidth.getText());
        }
        catch(NumberFormatException e)
        {
            stockLocationWidth=0;
        }
        try{
         stockLocationLength = Integer.parseInt(txtLength.getText());
        }
        catch(NumberFormatException e)
        {
            stockLocationLength=0;
        }
        // Cleared first so a location from an earlier item is never stored with this one; in user
        // allocation it stays null until a location code is scanned.
        activeStockLocation = null;
        // Runs for system and system-user allocation, the modes in which the server proposes a
        // location.
        if (storageScanAssignSetting != StorageScanPanel.USER_ALLOCATION) {
            try {
                activeStockLocation = ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).determineActiveStockLocation(uniqueItemScanInfo.getId());
                
            } catch (ServerArchipelException | ScanException e) {
                // A failed lookup is reported in a dialog, and the item is not stored.
                ExceptionHandler.handleWithDialog(e, res.getString("msgFailed_to_determine") );
                this.accept = true;
                return;
            }
           // With no location available the item is not stored, and accept is set so the panel
           // returns to item scanning.
           if (activeStockLocation == null) {
            JOptionPane.showMessageDialog(this, res.getString("msgNo_Active_Stock"));
            this.accept = true;
            return;
            }

            // Only in system-user mode is the proposed location's unique ID put into the location
            // field for the operator to confirm or overwrite.
            if (storageScanAssignSetting != StorageScanPanel.SYSTEM_ALLOCATION) {
                locationIDCodeField.setEditable(true);
                 locationIDCodeField.setText(activeStockLocation.getUniqueID());
            } 
            txtSection.setText(activeStockLocation.getSection());
            txtLocation.setText(activeStockLocation.getLocation());
            btnAccept.setEnabled(true);
            // System allocation stores at once; acceptScan sets accept to true and runs
            // clearIDCode itself.
            if (storageScanAssignSetting == StorageScanPanel.SYSTEM_ALLOCATION) {
                acceptScan();
            }
        }
    }


    /**
     * Keeps exceptions from the superclass scan processing out of the caller and only writes their
     * message to the log.
     */
    @Override
    protected void processScan() throws Exception {
        // Do not throw exception to the superclass
        try {
            super.processScan();
        } catch (Exception e) {
            ExceptionHandler.addToLog(e.getMessage());
        }
    }

    /**
     * Each scan is accepted without comparing it to earlier items, because one item is stored per
     * scan.
     */
    @Override
    protected boolean validateUniqueItem(UniqueItemScanInfo newUniqueItemScanInfo) throws Exception {
        return true; // One scan each time
    }

    /**
     * Disables every toolbar button while a scan is processed and clears displayLocation so the
     * section and location fields accept new text again.
     */
    @Override
    protected void scanStart() {
        displayLocation = false; // initialize each time
        btnAccept.setEnabled(false);
        btnCancel.setEnabled(false);
        btnNewBatch.setEnabled(false);
        btnQuit.setEnabled(false);
    }

    /**
     * Re-enables Cancel and Quit after a scan; New Batch only when an item was read. Accept is not
     * touched here, so it keeps the state set by the scan handling.
     */
    @Override
    protected void scanEnd() {
        if (uniqueItemScanInfo != null) { // If unique item scanned successfully
            btnNewBatch.setEnabled(true);
        }
        btnCancel.setEnabled(true);
        btnQuit.setEnabled(true);
    }

    /**
     * Creates every display label and field with its localized text and preferred width, then
     * builds the location scan parts and the buttons.
     */
    private void initialize() {
        titleGroup = new JABSFaddingLabel[2];
        for (int i = 0; i < 2; i++) {
            titleGroup[i] = new JABSFaddingLabel();

        }
        // Both group titles get text, but the layout in jbInit places titlePreviousScan from the
        // superclass in the first slot and titleGroup[1] beside it.
        titleGroup[0].setText(res.getString("lblPreviousScan"));
        titleGroup[1].setText(res.getString("lblCounters"));
        lblProduct = new JLabel();
        lblProduct.setText(res.getString("lblProduct_Text"));
        txtProduct = new JABSRedisplayField();
        txtProduct.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
        //
        lblSize = new JLabel();
        lblSize.setText(res.getString("lblSize_Text"));
        txtSize = new JABSRedisplayField();
        txtSize.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
        txtWidth = new JABSRedisplayField();
        txtWidth.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);
        txtLength = new JABSRedisplayField();
        txtLength.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);
        //
        lblStatus = new JLabel();
        lblStatus.setText(res.getString("lblStatus_Text"));
        txtStatus = new JABSRedisplayField();
        txtStatus.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
        //
        lblLastStay = new JLabel();
        lblLastStay.setText(res.getString("lblLastStay_Text"));
        txtLastStay = new JABSRedisplayField();
        txtLastStay.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
        lblSince = new JLabel();
        lblSince.setText(res.getString("lblSince_Text"));
        lblSince.setHorizontalTextPosition(JLabel.RIGHT);
        txtSince = new JABSRedisplayDate(JABSRedisplayDate.DATE_TIME);
        txtSince.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
        //
        lblBatchTotal = new JLabel();
        lblBatchTotal.setText(res.getString("lblBatchTotal_Text"));
        txtBatchTotal = new JABSRedisplayField();
        txtBatchTotal.setHorizontalAlignment(JTextField.RIGHT);
        txtBatchTotal.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);
        lblDayTotal = new JLabel();
        lblDayTotal.setText(res.getString("lblDayTotal_Text"));
        txtDayTotal = new JABSRedisplayField();
        txtDayTotal.setHorizontalAlignment(JTextField.RIGHT);
        txtDayTotal.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);
        //
        titleDetails = new JABSFaddingLabel();
        titleDetails.setText(res.getString("titleDetails_Text"));
        lblCustomer = new JLabel();
        lblCustomer.setText(res.getString("lblCustomer_Text"));
        txtCustomer = new JABSRedisplayField();
        txtCustomer.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
        //
        lblInRoute = new JLabel();
        lblInRoute.setText(res.getString("lblInRoute_Text"));
        txtInRoute = new JABSRedisplayField();
        txtInRoute.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
        //
        lblDeliveryScheme = new JLabel();
        lblDeliveryScheme.setText(res.getString("lblDeliveryScheme_Text"));
        txtDeliveryScheme = new JABSRedisplayField();
        txtDeliveryScheme.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
        //
        lblDay = new JLabel();
        lblDay.setText(res.getString("lblDay_Text"));
        txtDay = new JABSRedisplayField();
        txtDay.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);
        //
        titleActiveStockLocation = new JABSFaddingLabel();
        titleActiveStockLocation.setText(res.getString("titleActiveStockLocation_Text"));
        titleSection = new JABSFaddingLabel();
        titleSection.setText(res.getString("titleSection_Text"));
        titleLocation = new JABSFaddingLabel();
        titleLocation.setText(res.getString("titleLocation_Text"));
        configureInnerPanel();
        configureButtons();
    }

    /**
     * Builds the location ID field, restricted to the current business unit's pack storage
     * location ID configurations, and the section and location fields that ignore setText while
     * displayLocation is true.
     */
    private void configureInnerPanel() {
        JIDCodeLabel locationIDCodeLabel = new JIDCodeLabel();
        locationIDCodeField = new JIDCodeFieldNew(getDialogInfo());
        locationIDCodeField.setMargin(new Insets(0, 0, 0, 0));
        try {
            // If the configurations cannot be loaded, the error is handled and the panel is still
            // built without them.
            locationIDCodeField.setUniqueIdConfigurations(ProxyAppServer.getInstance()
                    .getConfigurationMgrHelper(null)
                    .getAllUniqueIdConfigurations(ABSSettings.getCurrentBusinessUnit().getID(), UniqueIdConfiguration.PACK_STORAGE_LOCATION));
        } catch (ServerArchipelException e) {
            ExceptionHandler.handle(e);
        }
        // Only the one-argument setText is overridden; this is the call used on these fields in
        // this class.
        txtSection=new JABSRedisplayField(){
            @Override
            public void setText(String text){
                if(!displayLocation)
                    super.setText(text);
            }
        };
        // The section and location fields use the location field's font with a fixed 65 by 35 size
        // so they read like the scanned code.
        txtSection.setFont(locationIDCodeField.getFont());
        txtSection.setPreferredSize(new Dimension(65, 35));
        txtLocation=new JABSRedisplayField(){
            @Override
            public void setText(String text){
                if(!displayLocation)
                    super.setText(text);
            }
        };
        txtLocation.setFont(locationIDCodeField.getFont());
        txtLocation.setPreferredSize(new Dimension(65, 35));

        JPanel locationInnerPanel = new JPanel();
        locationInnerPanel.setOpaque(false);
        locationInnerPanel.add(locationIDCodeLabel);
        locationInnerPanel.add(locationIDCodeField);
        locationIDCodePanel = new JPanel();
        locationIDCodePanel.setLayout(new BorderLayout());
        locationIDCodePanel.add(locationInnerPanel, BorderLayout.WEST);

    }
    /**
     * Shortcut keys: F8 accepts, Escape cancels, F9 starts a new batch and F10 quits.
     */
    private void configureButtons() {
        btnAccept = new JScanButton(KeyEvent.VK_F8, res.getString("Accept"), new AcceptAction());
        btnAccept.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/Ok.gif"));
        btnCancel = new JScanButton(KeyEvent.VK_ESCAPE, res.getString("Cancel"), new CancelAction());
        btnCancel.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/Cancel.gif"));
        btnNewBatch = new JScanButton(KeyEvent.VK_F9, res.getString("New_Batch"), new NewBatchAction());
        btnNewBatch.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/newbatch.gif"));
        btnQuit = new JScanButton(KeyEvent.VK_F10, res.getString("Quit"), new QuitAction());
        btnQuit.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/Stop.gif"));
    }
    /**
     * Lays out the grid by row and column in the order the comments name, then puts it at the top
     * of the superclass content panel so it keeps its preferred height.
     */
    private void jbInit() {
        ABSGridBagPanel gridBagPanel = new ABSGridBagPanel(getDialogInfo());
        //First Line
        gridBagPanel.addFilledComponent(titlePreviousScan, 1, 1, 4, 1, GridBagConstraints.HORIZONTAL);
        gridBagPanel.addFilledComponent(titleGroup[1], 1, 5, 2, 1, GridBagConstraints.HORIZONTAL);
        //Second Line
        gridBagPanel.addComponent(lblProduct, 2, 1);
        gridBagPanel.addFilledComponent(txtProduct, 2, 2, 3, 1, GridBagConstraints.HORIZONTAL);
        //Third Line
        gridBagPanel.addComponent(lblSize, 3, 1);
        gridBagPanel.addComponent(txtSize, 3, 2, 1, 1);
        gridBagPanel.addComponent(txtWidth, 3, 3, 1, 1);
        gridBagPanel.addFilledComponent(txtLength, 3, 4, 1, 1, GridBagConstraints.HORIZONTAL);
        //Fourth Line
        gridBagPanel.addComponent(lblStatus, 4, 1);
        gridBagPanel.addComponent(txtStatus, 4, 2);
        //Fifth Line
        gridBagPanel.addComponent(lblLastStay, 5, 1);
        gridBagPanel.addComponent(txtLastStay,  5,2, 1, 1);
        gridBagPanel.addComponent(lblSince, 5, 3);
        gridBagPanel.addFilledComponent(txtSince, 5, 4, 1,1, GridBagConstraints.HORIZONTAL);
        //Second Column
        gridBagPanel.addComponent(lblBatchTotal, 2, 5);
        gridBagPanel.addComponent(txtBatchTotal, 2, 6);
        gridBagPanel.addComponent(lblDayTotal, 3, 5);
        gridBagPanel.addComponent(txtDayTotal, 3, 6);
        //Title next four lines
        gridBagPanel.addFilledComponent(titleDetails, 6, 1, 6, 1, GridBagConstraints.HORIZONTAL);
        gridBagPanel.addComponent(lblCustomer, 7, 1);
        gridBagPanel.addFilledComponent(txtCustomer, 7, 2,3,1, GridBagConstraints.HORIZONTAL);
        gridBagPanel.addComponent(lblInRoute, 8, 1);
        gridBagPanel.addFilledComponent(txtInRoute, 8, 2,3,1, GridBagConstraints.HORIZONTAL);
        gridBagPanel.addComponent(lblDeliveryScheme, 9, 1);
        gridBagPanel.addFilledComponent(txtDeliveryScheme, 9, 2,3,1, GridBagConstraints.HORIZONTAL);
        gridBagPanel.addComponent(lblDay, 8, 5);
        gridBagPanel.addComponent(txtDay, 8, 6);
        //Title Active Stock
        gridBagPanel.addFilledComponent(titleActiveStockLocation, 10, 1, 4,1, GridBagConstraints.HORIZONTAL);
        gridBagPanel.addFilledComponent(titleSection, 10, 5, 1,1, GridBagConstraints.HORIZONTAL);
        gridBagPanel.addFilledComponent(titleLocation, 10, 6, 1,1, GridBagConstraints.HORIZONTAL);
        //Active stock location scan line
        if (storageScanAssignSetting > SYSTEM_ALLOCATION) {
            gridBagPanel.addFilledComponent(locationIDCodePanel, 11, 1, 4,1, GridBagConstraints.HORIZONTAL);
            locationIDCodeField.setScanConsumer(this::actionActiveStockLocationScanned);
        }
        gridBagPanel.addFilledComponent(txtSection, 11, 5, 1,1, GridBagConstraints.HORIZONTAL);
        gridBagPanel.addFilledComponent(txtLocation, 11, 6, 1,1, GridBagConstraints.HORIZONTAL);
        contentPanel.setLayout(new BorderLayout());
        JPanel innerPanel = new JPanel();
        innerPanel.setLayout(new BorderLayout());
        innerPanel.add(gridBagPanel, BorderLayout.CENTER);
        contentPanel.add(innerPanel, BorderLayout.NORTH);
    }
    /**
     * Sends the item, the confirm flags and the chosen location to the scan manager. Whether the
     * call succeeds or fails, the finally block runs clearIDCode with accept already true, so the
     * panel returns to item scanning.
     */
    private void acceptScan() {
        try {
            // Set before the server call so that clearIDCode in the finally block takes the reset
            // branch even when the call throws.
            this.accept = true;
            // Disabled at once so a second F8 press cannot submit the same item twice.
            btnAccept.setEnabled(false);
            ProxyAppServer.getInstance().getScanMgr(getDialogInfo())
                    .processStorageScan(uniqueItemScanInfo.getId(), confirmFlagPane.getScanFlags(), activeStockLocation);
        } catch (ServerArchipelException | ScanException ex) {
            // Failure handling marks the scan fields red and plays the error sound; the return
            // still runs the finally block.
            processException(ex);
                SoundPlayer.playSound(ABSSoundsProvider.getInstance().getErrorScanningSound(false));
                idCodePanel.setBackground(ABSScanSettings.COLOR_ERROR);
                txtMessageArea.setBackground(ABSScanSettings.COLOR_ERROR);
                return;
        } finally {
            clearIDCode();
        }
    }
    /**
     * Resets only the batch counter, both in countInfo and on screen; the day total is kept.
     */
    private class NewBatchAction extends AbstractAction {

        @Override
        public void actionPerformed(ActionEvent e) {
            countInfo.setBatchTotal(0);
            txtBatchTotal.setText("0");
        }
    }

    /**
     * F8 stores the item in the location currently held in activeStockLocation, proposed or
     * scanned.
     */
    private class AcceptAction extends AbstractAction {
        @Override
        public void actionPerformed(ActionEvent e) {
            acceptScan();
        }


    }

    /**
     * Drops the pending location: with accept true, clearIDCode resets the location line and
     * returns to item scanning without storing anything.
     */
    private class CancelAction extends AbstractAction {
        @Override
        public void actionPerformed(ActionEvent e) {
            accept = true; 
            btnAccept.setEnabled(false);
            clearIDCode();
        }
    }

    /**
     * An editable location field means its COM reading was started, so it is stopped before
     * closing. setParentDialog must have been called with a StorageScanDialog before Quit is used,
     * because the dialog is cast and closed here.
     */
    private class QuitAction extends AbstractAction {

        @Override
        public void actionPerformed(ActionEvent e) {
            if(locationIDCodeField.isEditable())
                closeComPorts();
            ((StorageScanDialog) parentDialog).actionClose();
        }
    }

    /**
     * Stops the location field's device reading and shuts the reader down; clearIDCode restarts it
     * with startReading when the next location is needed.
     */
    private void closeComPorts()
    {
        locationIDCodeField.stopReading();
        locationIDCodeField.shutdown();
    }

   
    /*
     * Clear the text fields
     *
     */
    @Override
    protected void clearIDCode() {
        // Ends a scan in one of two ways: resets everything for the next item when accept is true,
        // or hands scanning over to the location field when a location is still pending. An empty
        // message area is first filled with the scan-OK text and the thread sleeps for
        // scanMessageTime.
        try {
            if (txtMessageArea.getText() == null || txtMessageArea.getText().trim().isEmpty()) {
                txtMessageArea.setText(res.getString("msgScanOK"));
            }
            Thread.sleep(scanMessageTime);
        } catch (InterruptedException e) {
            // Restores the interrupt flag so callers can still see the interruption.
            Thread.currentThread().interrupt();
        }
        // Without a scanned item there is nothing to place, so the reset branch is forced.
        if (uniqueItemScanInfo == null) {
            this.accept = true;
        }
        // All scan signal lights are switched off in both branches.
        ABSLights.getInstance(ABSFolders.getInstance().getBinFolder(), false).sendEventSignalLightScanALLOff();
        if (accept) {
            // Only the modes with a location line have its state to undo: the COM device panel
            // moves back to the item field, the location field is cleared, locked and its reader
            // closed, and its panel gets back its saved color.
            if (storageScanAssignSetting != StorageScanPanel.SYSTEM_ALLOCATION) {
                titleLabel.remove(locationIDCodeField.getCOMDevicesPanel());
                titleLabel.add(idCodeField.getCOMDevicesPanel(), BorderLayout.EAST);
                locationIDCodeField.setText("");
                // These two clears have no effect while displayLocation is true, so a location
                // shown by processException stays visible.
                txtSection.setText("");
                txtLocation.setText("");
                locationIDCodeField.setEditable(false);
                closeComPorts();
                locationIDCodePanel.setBackground(savColor);
                txtMessageArea.setText("");
            }
            // The superclass reset runs in every mode once no location is pending.
            super.clearIDCode();
        } else {
            // scanEnd re-enables Cancel, Quit and New Batch so the operator can give up while the
            // location is still pending.
            scanEnd();
            if (storageScanAssignSetting != StorageScanPanel.SYSTEM_ALLOCATION) {
                // Locks the item field and moves the COM device panel and reading to the location
                // field, so the next scan is read as a location code.
                idCodeField.setEditable(false);
                titleLabel.remove(idCodeField.getCOMDevicesPanel());
                titleLabel.add(locationIDCodeField.getCOMDevicesPanel(), BorderLayout.EAST);
                locationIDCodeField.startReading();
                locationIDCodeField.setEnabled(true);
                locationIDCodeField.setEditable(true);
                // User allocation starts from an empty field; system-user mode keeps the server's
                // proposed ID written by actionIDCodeScanned.
                if (storageScanAssignSetting == StorageScanPanel.USER_ALLOCATION) {
                    locationIDCodeField.setText("");
                }
                // Set focus
                parentFrame.requestFocus();
                // Focus goes to the frame first and then to the location field.
                locationIDCodeField.requestFocus();
            }
        }
    }
    ///Active Stock Location code part
    private void actionActiveStockLocationScanned(ScanEvent se) {
        // Handles a scanned location code for the pending item. The scan must read cleanly, name a
        // usable location, match the item's delivery scheme and day on the server and pass the
        // occupancy rules; each rejection calls clearLocationIDCode, which keeps the item pending
        // so another location can be scanned.
        activeStockLocation = null;
        txtMessageArea.setText("");
        if (!se.isScanOk()) {
            SoundPlayer.playSound(ABSSoundsProvider.getInstance().getErrorScanningSound(false));
            locationIDCodePanel.setBackground(ABSScanSettings.COLOR_ERROR);
            txtMessageArea.setBackground(ABSScanSettings.COLOR_ERROR);
            txtMessageArea.setText(se.getErrorMessage());
            return;
        }

        // The good-scan sound and green color only mean the code was read; the location itself is
        // checked next.
        String idCode = se.getIDCode();
        SoundPlayer.playSound(ABSSoundsProvider.getInstance().getGoodScanningSound(false));
        locationIDCodePanel.setBackground(ABSScanSettings.COLOR_OK);
        txtMessageArea.setBackground(ABSScanSettings.COLOR_OK);
        // validateActiveStockLocation also stores the found location in activeStockLocation, which
        // the server check below uses.
        if(!validateActiveStockLocation(idCode))
            return;
        try {
            // The server decides whether the location fits the scanned item's delivery scheme and
            // driving day.
            boolean check = ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).checkActiveStockLocationDeliverySchemeAndDay(uniqueItemScanInfo.getId(), activeStockLocation);
            if(!check)
            {
                txtMessageArea.setBackground(ABSScanSettings.COLOR_ERROR);
                txtMessageArea.setText(res.getString("msgThis_stock_location2"));
                clearLocationIDCode();
                return;
            }
        } catch (ServerArchipelException | ScanException e) {
            ExceptionHandler.handle(e);
            txtMessageArea.setBackground(ABSScanSettings.COLOR_ERROR);
            txtMessageArea.setText(res.getString("msgUnexpected_exception_"));
            clearLocationIDCode();
            return;
        }
        // A false result does not always mean rejection: for an empty location validateUniqueItems
        // has already stored the item itself.
        if(!validateUniqueItems())
            return;
        // Reached only when the location already holds items and every allowed-mixing rule passed.
        btnAccept.setEnabled(true);
        locationIDCodePanel.setBackground(ABSScanSettings.COLOR_OK);
        txtSection.setText(activeStockLocation.getSection());
        txtLocation.setText(activeStockLocation.getLocation());
        acceptScan();
    }

    /**
     * Checks the items already stored in activeStockLocation against its mixing rules. An empty
     * location is accepted and stored right here, and the method then returns false so the caller
     * does not store the item again; true means the caller must accept it.
     */
    private boolean validateUniqueItems() {
        List<UniqueItem> uniqueitems=null;
        try {
            // A failed lookup is handled and leaves the list null, which the next check treats
            // like an empty location.
            uniqueitems = ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).getUniqueItemsForActiveStockLocation(activeStockLocation.getID());
        } catch (ServerArchipelException e) {
            ExceptionHandler.handle(e);
        }
        // Empty location: shows it, enables Accept and stores the item at once.
        if (uniqueitems == null || uniqueitems.isEmpty())
        {
            btnAccept.setEnabled(true);
            txtSection.setText(activeStockLocation.getSection());
            txtLocation.setText(activeStockLocation.getLocation());
            locationIDCodePanel.setBackground(ABSScanSettings.COLOR_OK);
            acceptScan();
            return false;
        }
        // An occupied location that allows only one storage rejects the item whatever its contents
        // are.
        if(!activeStockLocation.isMultipleStorageAllowed())
        {
           txtMessageArea.setBackground(ABSScanSettings.COLOR_ERROR);
           txtMessageArea.setText(res.getString("msgThere_are_already"));
           clearLocationIDCode();
            return false;
        }

        // Any stored item of another customer rejects the scan; stored items with no related
        // customer are skipped. For example, with customerID 42, a stored item of customer 42
        // passes and one of customer 7 rejects.
        if (!activeStockLocation.isMultipleCustomersAllowed()) {
            for (Iterator<UniqueItem> it = uniqueitems.iterator(); it.hasNext();) {
                UniqueItem ui = it.next();
                if (ui.getRelatedCustomer() !=null && ui.getRelatedCustomer().getID() != customerID) {
                    txtMessageArea.setBackground(ABSScanSettings.COLOR_ERROR);
                    txtMessageArea.setText(res.getString("msgThere_are_already1"));
                    clearLocationIDCode();
                    return false;
                }
            }
        }
        // Every stored item must match both product and size: with the scanned item at product 10
        // and size 3, a stored item at product 10 and size 4 rejects the scan.
        if (!activeStockLocation.isMultipleProductSizeAllowed()) {
            for (Iterator<UniqueItem> it = uniqueitems.iterator(); it.hasNext();) {
                UniqueItem ui = it.next();
                if (ui.getProduct().getID() != productID || ui.getSizeDefinition().getID() != sizeID) {
                    txtMessageArea.setBackground(ABSScanSettings.COLOR_ERROR);
                    txtMessageArea.setText(res.getString("msgThere_are_already2"));
                    clearLocationIDCode();
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Looks up the scanned code and rejects a lookup failure, an unknown code, an inactive
     * location or one too small for the item. The found location stays in activeStockLocation for
     * the checks that follow.
     */
    private boolean validateActiveStockLocation(String idCode) {
        try {
            this.activeStockLocation = ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).getActiveStockLocation(idCode);
        } catch (ServerArchipelException e) {
            ExceptionHandler.handle(e);
            txtMessageArea.setBackground(ABSScanSettings.COLOR_ERROR);
            txtMessageArea.setText(res.getString("msgFailed_to_find_active"));
            clearLocationIDCode();
            return false;
        }
        if(activeStockLocation == null) {
            txtMessageArea.setBackground(ABSScanSettings.COLOR_ERROR);
            txtMessageArea.setText(res.getString("msgActive_stock_location"));
            clearLocationIDCode();
            return false;
        }
        if (!activeStockLocation.isActive()) {
            txtMessageArea.setBackground(ABSScanSettings.COLOR_ERROR);
            txtMessageArea.setText(res.getString("msgActive_stock_location1"));
            clearLocationIDCode();
            return false;
        }

        // Width 120 against a maximum width of 100 rejects; equal values pass, and a width of 0
        // from unparseable text passes any non-negative maximum.
        if (stockLocationWidth > activeStockLocation.getMaximumWidth()) {
            txtMessageArea.setBackground(ABSScanSettings.COLOR_ERROR);
            txtMessageArea.setText(res.getString("msgThis_stock_location"));
            clearLocationIDCode();
            return false;
        }
        // The same rule for length, with its own message.
        if (stockLocationLength > activeStockLocation.getMaximumLength()) {
            txtMessageArea.setBackground(ABSScanSettings.COLOR_ERROR);
            txtMessageArea.setText(res.getString("msgThis_stock_location1"));
            clearLocationIDCode();
            return false;
        }
        return true;
    }

    /**
     * Resets the location line after a rejection while keeping the item pending: Accept is
     * disabled, the field is cleared, left editable and focused, and its panel turns red. The
     * accept flag is not changed, so the next location scan is still expected.
     */
    private void clearLocationIDCode() {
        btnAccept.setEnabled(false);
        locationIDCodeField.setEditable(true);
        locationIDCodePanel.setBackground(ABSScanSettings.COLOR_ERROR);
        locationIDCodeField.setText("");
        locationIDCodeField.requestFocus();
        txtSection.setText("");
        txtLocation.setText("");
    }

    /**
     * Called when storing fails. It sets accept so the panel resets, and shows the location
     * carried by a ScanException before calling the superclass handling.
     */
    @Override
    protected boolean processException(Throwable thr, ScanEvent e) {
        accept=true;
        // Cleared first so the setText calls below are not ignored because of an earlier failure.
        displayLocation=false;
        if(thr instanceof ScanException){
            ScanException exception=(ScanException) thr;
            if( exception.getActiveStockLocation()!=null){
            txtSection.setText(exception.getActiveStockLocation().getSection());
            txtLocation.setText(exception.getActiveStockLocation().getLocation());
            // From here the section and location fields ignore setText until scanStart, so the
            // reset in clearIDCode leaves this location on screen.
            displayLocation=true;
            } 
        }
        return super.processException(thr, e);
    }

    
    /**
     * Must be called before the Quit action is used, with a StorageScanDialog.
     */
    public void setParentDialog(JDialog dialog) {
        this.parentDialog = dialog;
        
    }

    
    
}
