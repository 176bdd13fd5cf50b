/*
 * Drives a touch-screen scanning screen: an ID code is read, resolved into a URIScanInfo, checked,
 * shown with its customer, client, product and stay details, and then processed, with sounds and
 * panel colors marking the outcome. Subclasses supply the lookup, validation, processing, toolbar
 * and scan start/end hooks. The reader field's scan consumer calls scanPerformed, which runs
 * getURI, validateURI, actionIDCodeScanned, flag confirmation and processURI in that order, and
 * then starts a timer that later calls clearIDCode to unlock the field. Scan results are shared
 * through static PWBSettings fields such as client, lastURI and lastIDCode, which are backed up
 * before validation and restored when it fails. setInitialMode must run before reading starts, and
 * close stops the reader and saves the per-workstation scan counters.
 */
package obvatia.ts.pwb;

import obvatia.bl.ABSModules;
import obvatia.bl.DescriptionObject;
import obvatia.bl.applicationaccess.ComportConfiguration;
import obvatia.bl.applicationaccess.CountInfo;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.IPrintQueue;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.CustomerCode;
import obvatia.bl.garment.FlagOptions;
import obvatia.bl.garment.Sound;
import obvatia.bl.product.Product;
import obvatia.bl.product.SizeDefinition;
import obvatia.bl.pwb.Client;
import obvatia.bl.pwb.ClientDeliveryNote;
import obvatia.bl.pwb.PWBException;
import obvatia.bl.pwb.URIScanInfo;
import obvatia.comm.BarCodeReader;
import obvatia.exceptions.MaximumNbOfSokNetsExceeded;
import obvatia.exceptions.NoDataFoundException;
import obvatia.exceptions.ServerArchipelException;
import obvatia.exceptions.UnknownIDCodeException;
import obvatia.forms.JABSPanel;
import obvatia.forms.customer.JABSRedisplayCustomer;
import obvatia.proxy.ProxyAppServer;
import obvatia.scan.ABSScanSettings;
import obvatia.scan.JFlagPane;
import obvatia.scan.JIDCodeLabel;
import obvatia.scan.JSortInfo;
import obvatia.scan.ScanEvent;
import obvatia.scan.multiread.configuration.DeviceListenerConfiguration;
import obvatia.scan.singleread.view.JIDCodeFieldNew;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSFaddingLabel;
import obvatia.swing.JABSRedisplayDate;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.button.JABSButton;
import obvatia.swing.pwb.IParentOfImageViewerAndRecorderDialog;
import obvatia.ts.ActionTS;
import obvatia.ts.ButtonTS;
import obvatia.ts.IMainApplicationTS;
import obvatia.ts.IScreenTS;
import obvatia.ts.KeypadNumeric;
import obvatia.ts.MainApplicationSimpleHeaderTS;
import obvatia.ts.OptionPaneTS;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSFolders;
import obvatia.util.ABSIconProvider;
import obvatia.util.ABSLights;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSSoundsProvider;
import obvatia.util.ExceptionHandler;
import obvatia.util.SoundPlayer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.KeyEventDispatcher;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.rmi.RemoteException;
import java.sql.Date;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextPane;
import javax.swing.Timer;
import javax.swing.event.ChangeEvent;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

/**
 * The panel is its own timer listener (actionPerformed), window listener and key dispatcher, and
 * it is also the parent passed to the image viewer dialog.
 */
public abstract class PWBGenericScanPanel extends JABSPanel implements ActionListener, 
IParentOfImageViewerAndRecorderDialog, WindowListener, KeyEventDispatcher, IScreenTS {
    
    /**
     * Two bundles are used: res1 holds the screen texts, res holds the shared scan texts such as
     * totals, errors and questions.
     */
    private transient ABSResourceBundle res1 = ABSResourceBundle.getBundle("TSPWB_Res");
    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("Scan_Res");
    protected static final int NO_OF_GROUPS = 4;
    /**
     * Sent as "callingScreen" when the client selection screen is opened, together with the mode,
     * so that screen knows where the request came from.
     */
    protected int screenNumber;
    protected IMainApplicationTS mainAppTS;
    
    protected JPanel contentPanel;
    protected JPanel idCodePanel;
    
    protected JPanel innerPanel;
    
    protected JIDCodeLabel idCodeLabel;
    protected JIDCodeFieldNew idCodeField;
    
    protected JABSFaddingLabel titlePreviousScan;
    
    protected JABSFaddingLabel msgAreaPanel;
    protected JTextPane txtMessageArea;
    protected JLabel lblCustomer;
    protected JABSRedisplayField txtCustomer;
    /**
     * Only one of txtCustomer and txtCustomer2 is created, chosen by hasBtnInstructions, and every
     * write to them checks that same flag first.
     */
    protected JABSRedisplayCustomer txtCustomer2;
    protected JABSButton btnInstructions;
    protected JLabel lblClient;
    protected JABSRedisplayField txtClient;
    protected JLabel lblDeptRoom;
    protected JABSRedisplayField txtDepartment;
    protected JABSRedisplayField txtRoom;
    protected JSortInfo txtWashingProcess;
    
    protected JLabel lblProduct;
    protected JABSRedisplayField txtProduct;
    protected JABSRedisplayField txtProductDescription;
    protected JLabel lblSize;
    protected JABSRedisplayField txtSize;
    protected JLabel lblFinishingMethod;
    protected JABSRedisplayField txtFinishingMethod;
    
    protected JLabel lblStatus;
    protected JABSRedisplayField txtStatus;
    protected JLabel lblLastStay;
    protected JABSRedisplayField txtLastStay;
    protected JLabel lblSince;
    protected JABSRedisplayDate txtSince;
    
    protected JLabel lblNoteNumber;
    protected JABSRedisplayField txtNoteNumber;
    protected JLabel lblPickUp;
    protected JABSRedisplayField txtPickUpDate;
    
    protected JLabel lblBatchTotal;
    protected JABSRedisplayField txtBatchTotal;
    
    protected JLabel lblDayTotal;
    protected JABSRedisplayField txtDayTotal;
    protected ButtonTS btnResetCounters;
    
    protected JFlagPane selectFlagPane;
    /**
     * Both lists are loaded once in the constructor for this panel's dialogType.
     */
    protected List<FlagOptions> showFlagsOptions;
    
    protected List<Sound> flagSounds;
    /**
     * Loaded once by getSelectableFlags and handed to DialogPutFlag when that dialog is first
     * created.
     */
    protected ArrayList selectableFlags;
    /**
     * Holds the last scan that passed validateURI; clearAllFields resets it to null.
     */
    protected URIScanInfo uniqueItemScanInfo;
    /**
     * Set when getURI throws a PWBException that carries item data. The flag, image, relabel and
     * modify actions prefer it over uniqueItemScanInfo, so they act on the item shown after a
     * rejected scan.
     */
    protected URIScanInfo rejectedUniqueItemScanInfo;
    private Customer customer;
    /**
     * Starts as "", is updated on every read, and is the code used by the add-unknown-ID and
     * modify dialogs.
     */
    protected String prevIDCode;
    /**
     * The ID panel's original background, captured after layout; clearIDCode restores it after the
     * OK/error colors.
     */
    protected Color savColor;
    /**
     * Fires once per scan after the SCANMESSAGETIME setting in milliseconds, keeping the result
     * colors and message visible until actionPerformed clears the field.
     */
    protected Timer timer;
    
    /**
     * Server setting; the values 3 and 5 make label generation ask whether labels are invoiced.
     */
    private int chargeResidentialLabels;
    
    private String title;
    protected int dialogType;
    private int mode;
    
    /**
     * True while scanPerformed runs, so a timer tick arriving in the middle of a scan does not
     * clear the field.
     */
    protected boolean processing;
    protected DialogPutFlag dlgPutFlag;
    /**
     * Static, so it is shared by every panel instance; it is created lazily by the first method
     * that needs it.
     */
    protected static DialogAssignProduct dlgAssignProduct;
    protected DialogImageViewerAndRecorder dlgImageViewerAndRecorder;
    /**
     * Set to false when the user agrees to add an unknown code, which stops the failed-scan branch
     * of scanPerformed from showing an error.
     */
    private boolean showErrorMessage;
    
    private boolean hasBtnInstructions;
    /**
     * Set when processURI or processURIForCustomerPool throws during an accepted scan; it is reset
     * at the start of each scan.
     */
    protected boolean scanNotProcessed;
    protected boolean itemAlreadyScannedOut;
    
    /**
     * Snapshot of the PWBSettings statics taken before validateURI, so a rejected validation can
     * put them back.
     */
    private Client bkpClient;
    private ClientDeliveryNote bkpClientDeliveryNote;
    private URIScanInfo bkpLastURI;
    private String bkpLastIDCode;
    /**
     * Batch and day counters for this workstation and dialogType, kept in memory and written to
     * the server by updateCountInfo.
     */
    protected CountInfo countInfo;
    protected boolean countScans;
    
    protected boolean hasCarbus;
    protected boolean isLTS;

    /**
     * Defaults to no parent, no instructions button and an enabled ID field.
     */
    public PWBGenericScanPanel(DTODialogInfo dialogInfo, int dialogType) throws Exception {
        this(dialogInfo, dialogType, null, false);
    }

    public PWBGenericScanPanel(DTODialogInfo dialogInfo, int dialogType, MainApplicationSimpleHeaderTS parentTS, boolean hasBtnInstructions) throws Exception {
        this(dialogInfo, dialogType, parentTS, hasBtnInstructions, true);
    }

    /**
     * Builds the panel: controls first, then layout, then server-loaded flags, settings, timer and
     * counters. A server failure here propagates out of the constructor.
     */
    public PWBGenericScanPanel(DTODialogInfo dialogInfo, int dialogType, MainApplicationSimpleHeaderTS parentTS, boolean hasBtnInstructions, boolean enableIDCodeField) throws Exception {
        super(dialogInfo);

        showErrorMessage = true;
        scanNotProcessed = false;
        itemAlreadyScannedOut = false;
        countScans = true;

        this.dialogType = dialogType;
        this.hasBtnInstructions = hasBtnInstructions;
        // Must come before initControls, because building txtCustomer2 passes getTSParent() cast
        // to Frame.
        setTSParent(parentTS);
        // initControls must run before layoutControls, which places idCodePanel and
        // txtMessageArea, and both must run before savColor is read below.
        initControls();
        layoutControls();
        
        idCodeField.setUniqueIdConfigurations(PWBSettings.uiConfigurations);

        // When disabled, no scan consumer is attached here; addScanListener can attach it later.
        if (enableIDCodeField) {
            idCodeField.setScanConsumer(this::scanPerformed);
        }
        
        prevIDCode = "";
        showFlagsOptions = ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).getShowFlagsPerDialog(dialogType);
        flagSounds = ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).getFlagSoundsForDialog(dialogType);
        selectFlagPane = null;
        // The message area takes the same base color so that the two areas change color together.
        savColor = idCodePanel.getBackground();
        txtMessageArea.setBackground(savColor);
        chargeResidentialLabels = ProxyAppServer.getInstance().getIntegerSettingValue("CHARGERESIDENTIALLABELS");
        
        if (enableIDCodeField) {
            idCodeField.setEditable(true);
        }
        
        // The panel is its own listener; Timer repeats by default, but actionPerformed stops it on
        // its first tick, which makes it one-shot.
        timer = new Timer(ProxyAppServer.getInstance().getIntegerSettingValue("SCANMESSAGETIME"), this);
        // A static setting on ABSSettings, not limited to this panel.
        ABSSettings.enableEnterOnOptionPane(false);
        // Relies on dialogType being set earlier, because the flag list is chosen by dialog code.
        selectableFlags = getSelectableFlags();
        countInfo = ProxyAppServer.getInstance().getConfigurationMgr(getDialogInfo()).getCountInfoForResidentials(ABSSettings.getWorkstationSettings().getID(), dialogType);
        // The stored counters are reset when their date is not today; for example, counters dated
        // yesterday with a day total of 120 start again at 0 before the first scan.
        if (ABSDateUtils.compareSQLDates(countInfo.getCountDate(), new java.sql.Date(System.currentTimeMillis())) != 0) { //diferite => il zerorizam
            initializeCountInfo();
        }
        hasCarbus = ProxyAppServer.getInstance().hasModule(ABSModules.CARBUS);  
        // Compared case-insensitively against the server's company short name;
        // checkLTSSockNetsAvailable only checks availability when this is true.
        isLTS = CustomerCode.LTS.getCode().equalsIgnoreCase(ProxyAppServer.getInstance().getCompanyShortName());
    }

    /**
     * Intentionally empty for this screen.
     */
    @Override
    public void selectNextField() {
    }

    @Override
    public void setScreenNumber(int screenNumber) {
        this.screenNumber = screenNumber;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Hook used for every reader the ID field discovers; the default attaches the scan listener to
     * all of them.
     */
    protected boolean shouldAddScanListenerToReader(BarCodeReader reader) {
        return true;
    }

    /**
     * Creates every control but does not place any of them; layoutControls and subclasses arrange
     * them.
     */
    protected void initControls() {
        idCodeLabel = new JIDCodeLabel();
        // The device configuration defers to the overridable hook, so a subclass can filter
        // readers without replacing the field.
        idCodeField = new JIDCodeFieldNew(getDialogInfo(), true, new DeviceListenerConfiguration() {
            @Override
            public boolean shouldAddDeviceListener(BarCodeReader barcodeReader) {
            return PWBGenericScanPanel.this.shouldAddScanListenerToReader(barcodeReader);
            }
        });

        innerPanel = new JPanel();
        innerPanel.setOpaque(false);

        innerPanel.add(idCodeLabel);
        innerPanel.add(idCodeField);

        idCodePanel = new JPanel();
        idCodePanel.setLayout(new BorderLayout());
        idCodePanel.add(innerPanel, BorderLayout.WEST);

        contentPanel = new JPanel();

        titlePreviousScan = new JABSFaddingLabel();
        titlePreviousScan.setText(res1.getString("titlePreviousScan_Text"));

        txtMessageArea = new JTextPane();
        txtMessageArea.setEditable(false);
        txtMessageArea.setFont(ABSScanSettings.MESSAGE_FONT);

        // Paragraph attributes make every message centered, bold, in the message font, with 10
        // points of space above.
        SimpleAttributeSet set = new SimpleAttributeSet(txtMessageArea.getCharacterAttributes());
        StyleConstants.setAlignment(set, StyleConstants.ALIGN_CENTER);
        StyleConstants.setBold(set, true);
        StyleConstants.setFontFamily(set, ABSScanSettings.MESSAGE_FONT.getFamily());
        StyleConstants.setFontSize(set, ABSScanSettings.MESSAGE_FONT.getSize());
        StyleConstants.setSpaceAbove(set, 10f);
        txtMessageArea.setParagraphAttributes(set, true);

        lblCustomer = new JLabel();
        lblCustomer.setText(res1.getString("lblCustomer_Text"));

        // dialogType 19, 20, 21 and 38 map to the dialog codes passed to the customer redisplay;
        // any other type passes "".
        if (hasBtnInstructions) {
            String dialogCode="";
            switch(dialogType){
                case 19 :
                    dialogCode= "TSSoilReceiving";
                    break;
                case 20 :
                    dialogCode= "TSOutscanSort";
                    break;
                case 21 :
                    dialogCode= "TSSpecialScan";   
                    break;
                case 38 :
                    dialogCode= "TSConfirmBagTransferDlg";
                    break;
            }              
            txtCustomer2 = new JABSRedisplayCustomer(getDialogInfo(), (java.awt.Frame) getTSParent(), dialogCode, idCodeField);

            btnInstructions = new JABSButton(true);
            btnInstructions.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/info.gif"));
            btnInstructions.setPreferredSize(ABSGridBagPanel.TOUCH_FIELD);      
            // The lambda reads the customer field at click time, so it shows info for the customer
            // set by the latest actionIDCodeScanned.
            btnInstructions.addActionListener(
                    evt -> txtCustomer2.showManualInfo(customer));
            // Stays disabled until a scan with a known customer enables it.
            btnInstructions.setEnabled(false);
        } else {
            txtCustomer = new JABSRedisplayField();
        }

        lblClient = new JLabel();
        lblClient.setText(res1.getString("lblClient_Text"));
        txtClient = new JABSRedisplayField();

        lblDeptRoom = new JLabel();
        lblDeptRoom.setText(res1.getString("lblDeptRoom_Text"));
        txtDepartment = new JABSRedisplayField();
        txtRoom = new JABSRedisplayField();

        lblProduct = new JLabel();
        lblProduct.setText(res1.getString("lblProduct_Text"));
        txtProduct = new JABSRedisplayField();
        txtProductDescription = new JABSRedisplayField();

        lblSize = new JLabel();
        lblSize.setText(res1.getString("lblSize_Text"));
        txtSize = new JABSRedisplayField();

        lblFinishingMethod = new JLabel();
        lblFinishingMethod.setText(res1.getString("lblFinishingMethod_Text"));
        txtFinishingMethod = new JABSRedisplayField();

        txtWashingProcess = new JSortInfo();

        lblStatus = new JLabel();
        lblStatus.setText(res1.getString("lblStatus_Text"));
        txtStatus = new JABSRedisplayField();

        lblLastStay = new JLabel();
        lblLastStay.setText(res1.getString("lblLastStay_Text"));
        txtLastStay = new JABSRedisplayField();

        lblSince = new JLabel();
        lblSince.setText(res1.getString("lblSince_Text"));
        lblSince.setHorizontalTextPosition(javax.swing.JLabel.RIGHT);
        txtSince = new JABSRedisplayDate(JABSRedisplayDate.DATE_TIME);

        lblNoteNumber = new JLabel();
        lblNoteNumber.setText(res1.getString("lblNoteNumber_Text"));
        
        lblPickUp = new JLabel();
        lblPickUp.setText(res1.getString("pickUp"));
       
        txtNoteNumber = new JABSRedisplayField();
        
        txtPickUpDate = new JABSRedisplayField();

        lblBatchTotal = new JLabel();
        lblBatchTotal.setText(res.getString("lblBatchTotal_Text"));
        txtBatchTotal = new JABSRedisplayField();
        txtBatchTotal.setName(res.getString("lblBatchTotal_Text"));
        txtBatchTotal.setHorizontalAlignment(javax.swing.JTextField.RIGHT);

        lblDayTotal = new JLabel();
        lblDayTotal.setText(res.getString("lblDayTotal_Text"));

        txtDayTotal = new JABSRedisplayField();
        txtDayTotal.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtDayTotal.setName(res.getString("lblDayTotal_Text"));

        btnResetCounters = new ButtonTS();
        btnResetCounters.setPreferredSize(new Dimension(120, 120));
        btnResetCounters.setText(res.getString("btnResetCounters"));
        // Zeroes the batch total, rereads the stored counters, applies the same keep-stored rule
        // as updateCountInfo, and saves. Does nothing when countInfo is null.
        btnResetCounters.addActionListener(e -> {
            if (countInfo != null) {
                countInfo.setBatchTotal(0);
                CountInfo countInfoDB;
                try {
                    // check whether the stored batch total should be kept
                    countInfoDB = ProxyAppServer.getInstance().getConfigurationMgr(getDialogInfo()).getCountInfoForResidentials(ABSSettings.getWorkstationSettings().getID(), dialogType);
                    
                    if (countInfo.getBatchTotal() == (countInfoDB.getBatchTotal() + 1) && countInfoDB.getDayTotal() == countInfo.getDayTotal()) {
                        countInfo.setBatchTotal(countInfoDB.getBatchTotal());
                    }
                    ProxyAppServer.getInstance().getConfigurationMgr(getDialogInfo()).updateCountInfo(countInfo);
                } catch (ServerArchipelException ex) {
                    // A server failure is only logged; the in-memory batch total stays zero.
                    ExceptionHandler.handleWithLogOnly(ex, "Cannot save count info !");
                }
                // The field shows 0 even when saving failed.
                txtBatchTotal.setText(String.valueOf(0));
            }
        });
    }
    
    /**
     * Hook for a component placed to the right of the ID code area; null places nothing.
     */
    protected java.awt.Component getComponentNextToIdCode() { return null; }

    /**
     * Builds three bands: the ID code header at the top, contentPanel (filled by subclasses) in
     * the center, and the message area at the bottom.
     */
    protected void layoutControls() {

        JPanel headerPanel = new JPanel();
        headerPanel.setLayout(new BorderLayout());
        
        headerPanel.add(idCodePanel, BorderLayout.CENTER); 
        Component rigthComponent = getComponentNextToIdCode();
        if (rigthComponent != null) {
            headerPanel.add(rigthComponent, BorderLayout.EAST);        
        }

        msgAreaPanel = new JABSFaddingLabel();
        // The message area is fixed at 100 pixels high, while its width can range from 10 to 5000.
        msgAreaPanel.setMinimumSize(new Dimension(10, 100));
        msgAreaPanel.setMaximumSize(new Dimension(5000, 100));
        msgAreaPanel.setPreferredSize(new Dimension(700, 100));
        msgAreaPanel.setLayout(new BorderLayout());
        msgAreaPanel.add(Box.createVerticalStrut(7), BorderLayout.NORTH);
        msgAreaPanel.add(txtMessageArea, BorderLayout.CENTER);
        msgAreaPanel.add(Box.createVerticalStrut(7), BorderLayout.SOUTH);

        JPanel footerPanel = new JPanel();
        footerPanel.setLayout(new BorderLayout());
        footerPanel.add(msgAreaPanel, BorderLayout.CENTER);

        setLayout(new java.awt.BorderLayout());
        add(headerPanel, java.awt.BorderLayout.NORTH);
        add(contentPanel, java.awt.BorderLayout.CENTER);
        add(footerPanel, java.awt.BorderLayout.SOUTH);
    }

    /**
     * Resolves a code to item data. A PWBException with item data, an UnknownIDCodeException or
     * any other exception each takes its own branch in scanPerformed.
     */
    protected abstract URIScanInfo getURI(String idCode) throws Exception;

    /**
     * Returning false marks the scan failed and restores the PWBSettings snapshot.
     */
    protected abstract boolean validateURI(URIScanInfo uri) throws Exception;

    /**
     * Called only after the flag confirmation pane reports acceptance, so accepted is true
     * whenever scanPerformed calls it.
     */
    protected abstract void processURI(URIScanInfo uri, boolean accepted, ArrayList scanFlags, boolean updateLabel) throws Exception;
    
    /**
     * Used instead of processURI when the scan info reports a customer pool scan; the default does
     * nothing.
     */
    protected void processURIForCustomerPool(URIScanInfo uri) throws Exception {}

    protected void actionIDCodeScanned(URIScanInfo uri) {
        actionIDCodeScanned(uri, true);    
    }

    /**
     * Copies the item data into the redisplay fields and rebuilds the customer used by the
     * instructions button; popupInstructions is passed on to the customer redisplay.
     */
    protected void actionIDCodeScanned(URIScanInfo uri, boolean popupInstructions) {
        if (hasBtnInstructions) {
            txtCustomer2.setText(String.valueOf(uri.getCustomerNumber()), uri.getCustomerName());
        } else {
            txtCustomer.setText(String.valueOf(uri.getCustomerNumber()), uri.getCustomerName());
        }
        txtClient.setText(String.valueOf(uri.getClientNumber()), uri.getClientName());
        txtDepartment.setText(String.valueOf(uri.getDepartmentNo()),
                uri.getDepartmentDescription());
        txtRoom.setText(uri.getRoomNo());

        txtProduct.setText(uri.getProductCode(), uri.getProductDescription());
        txtProductDescription.setText(uri.getProductDescription());
        txtSize.setText(uri.getSizeCode(),
                uri.getSizeDescription());
        txtFinishingMethod.setText(uri.getFinishingMethodCode(),
                uri.getFinishingMethodDescr());

        txtStatus.setText(uri.getStatusDescription());
        txtLastStay.setText(uri.getStayDescription());
        txtSince.setText(ABSDateUtils.getDefaultDateFormat().format(uri.getStayChangeDate()));
        
        // A customer is built only for a positive customer number; otherwise it stays null, which
        // keeps the instructions button disabled.
        customer = null;
        if (uri.getCustomerNumber() > 0) {
            customer = new Customer(uri.getCustomerID());
            customer.setNumber(uri.getCustomerNumber());
            customer.setName(uri.getCustomerName());
        }
        if (hasBtnInstructions) {
            txtCustomer2.setCustomer(customer, null, popupInstructions, true);
            // Enabled only when the customer redisplay took the user-info background color and a
            // customer exists.
            btnInstructions.setEnabled(txtCustomer2.getBackground() == ABSSettings.COLOR_USERINFO && customer != null);       
        }
    }
    
    /**
     * Hook called on a failed scan before the error sound; the default does nothing.
     */
    protected void disableBottomToolBar() {
        
    }

    /**
     * Walks the component tree depth-first and blanks every JABSRedisplayField and
     * JABSRedisplayDate. Labels, the message pane and JSortInfo are left untouched, and the
     * accepted scan info is dropped.
     */
    protected void clearAllFields(JPanel panel) {
        uniqueItemScanInfo = null;
        Component[] controls = panel.getComponents();
        int nr = panel.getComponentCount();
        for (int i = 0; i < nr; i++) {
            Component component = controls[i];
            if (component instanceof JPanel) {
                JPanel comp = (JPanel) component;
                clearAllFields(comp);
            }
            if (component instanceof JABSRedisplayField) {
                JABSRedisplayField comp = (JABSRedisplayField) component;
                comp.clearField();
            }
            if (component instanceof JABSRedisplayDate) {
                JABSRedisplayDate comp = (JABSRedisplayDate) component;
                comp.clearField();
            }
        }
    }

    public void scanPerformed(ScanEvent se) {
        scanPerformed(se, false);
    }

    /**
     * Full scan cycle: checks the batch is open, locks the field, resolves and validates the code,
     * updates counters and fields, then either confirms flags and processes the item (green) or
     * shows an error (red). updateLabel is true when the scan comes from a freshly generated
     * label.
     */
    public void scanPerformed(ScanEvent se, boolean updateLabel) {
        URIScanInfo uisi = null;
        boolean display = false;
        // Per-scan flags are reset so earlier scans cannot affect this one.
        scanNotProcessed = false;
        itemAlreadyScannedOut = false;
        showErrorMessage = true;
        try {
            // With a closed batch the user is sent to batch selection and nothing else runs; the
            // finally block still clears the field, since the timer is not started.
            if (PWBSettings.batch != null && PWBSettings.isBatchClosed(PWBSettings.batch.getID())) {
                OptionPaneTS.showMessageDialog(this, res1.getString("msgBatchClosed"), res.getString("Error"), JOptionPane.WARNING_MESSAGE);
                // The outscan-sort application has its own batch selection screen.
                if (mainAppTS instanceof TSAppOutscanSort) {
                    mainAppTS.showScreen(PWBSettings.SCREEN_OUTSCAN_SELECT_BATCH);
                    return;
                }
                mainAppTS.showScreen(PWBSettings.SCREEN_SELECT_BATCH);
                return;
            }
            
            txtMessageArea.setText("");
            
            processing = true;
            
            // scanStart runs before the field is locked; its pair scanEnd runs after a successful
            // validation and again in clearIDCode.
            scanStart();
            
            // While the field is not editable, dispatchKeyEvent consumes Enter presses.
            idCodeField.setEditable(false);
            if (PWBSettings.messageFlagPane != null) {
                PWBSettings.messageFlagPane.setVisible(false);
            }

            boolean scanOk = se.isScanOk();
            if (scanOk) {
                
                try {
                    
                    // Cleared before each lookup so the actions fall back to the accepted scan
                    // unless this read is rejected with data.
                    rejectedUniqueItemScanInfo = null;

                    uisi = getURI(se.getIDCode());
                    prevIDCode = se.getIDCode();
                    
                    // Must come before validateURI so the values can be restored if validation
                    // fails.
                    backupScanPanelSettings();

                    if (validateURI(uisi)) {
                        uniqueItemScanInfo = uisi;
                        if (countScans) {
                            // Counted only after validation passes and only when countScans is on.
                            incrementCountInfo();
                        }
                        actionIDCodeScanned(uniqueItemScanInfo);                        
                        scanEnd();
                    } else {
                        scanOk = false;
                        // Also records, in prevClient, the client left in PWBSettings at the
                        // moment of rejection.
                        restoreScanPanelSettings();
                    }

                } catch (PWBException e) {
                    
                    // A rejection that carries item data still shows that item and keeps it for
                    // the actions, and display stops the fields from being cleared below.
                    if (e.getURIScanInfo() != null) {
                        prevIDCode = se.getIDCode();
                        titlePreviousScan.setText(res1.getString("titlePreviousScan_Text") + " " + prevIDCode);
                        
                        rejectedUniqueItemScanInfo = e.getURIScanInfo();
                        actionIDCodeScanned(e.getURIScanInfo());
                        
                        // Flags are shown only when they exist and dialogType is 19 or 20; for
                        // example, dialogType 21 with flags shows none.
                        if (!(e.getURIScanInfo().getFlags() == null || (dialogType != 19 && dialogType != 20)) ) {
                            // mostram flag-urile
                            PWBSettings.showAllFlags(getDialogInfo(), (Frame) getTSParent(), e.getURIScanInfo().getFlags());                            
                        }

                        display = true;
                        itemAlreadyScannedOut = e.isItemAlreadyScannedOut();

                    }

                    // Writes the exception text into the message area and logs it.
                    if (!processException(e, se)) {
                        return;
                    }
                    scanOk = false;

                } catch (UnknownIDCodeException e) {
                    prevIDCode = se.getIDCode();

                    // Returns false when the user went on to add the unknown code, in which case
                    // no error is shown; returns true when adding is not allowed or was declined.
                    showErrorMessage = startShowScreensToAdd();
                    
                    scanOk = false;

                    if (showErrorMessage) {
                        // The exception text is put on the event so that the failed-scan branch
                        // below displays it.
                        se.setScanOk(false);
                        se.setErrorMessage(e.getMessage());
                    }

                } catch (Exception e) {
                    if (!processException(e, se)) {
                        return;
                    }

                    scanOk = false;

                }
            }

            // Only a validated scan reaches here; scanOk is false after any exception or a failed
            // validation.
            if (scanOk) {

                SoundPlayer.playSound(ABSSoundsProvider.getInstance().getGoodScanningSound(false));

                idCodePanel.setBackground(ABSScanSettings.COLOR_OK);
                txtMessageArea.setBackground(ABSScanSettings.COLOR_OK);
                prevIDCode = se.getIDCode();

                titlePreviousScan.setText(res1.getString("titlePreviousScan_Text") + " " + prevIDCode);
                // Published as statics so other screens and actions see the last accepted code and
                // item.
                PWBSettings.lastIDCode = prevIDCode;
                PWBSettings.lastURI = uniqueItemScanInfo;
                uniqueItemScanInfo.setUriPrimaryID(prevIDCode);

                if (!PWBSettings.confirmFlags((Frame) getTSParent(), uniqueItemScanInfo.getFlags())) {
                    // false = s-a cancelat => iesim fara a salva
                } else {
                    // Runs only when flag confirmation was not cancelled; after a cancel nothing
                    // is processed but the green colors stay until the timer clears them.
                    txtProduct.setText(uniqueItemScanInfo.getProductCode(), uniqueItemScanInfo.getProductDescription());
                    txtProductDescription.setText(uniqueItemScanInfo.getProductDescription());
                    txtSize.setText(uniqueItemScanInfo.getSizeCode(), uniqueItemScanInfo.getSizeDescription());

                    try {
                        // Not accepted: nothing is processed, the previous-scan title is blanked,
                        // and the result turns red.
                        if (PWBSettings.getConfirmFlagPane().isAccepted()) {

                            PWBSettings.showNotConfirmedFlags(getDialogInfo(), (Frame) getTSParent(), uniqueItemScanInfo.getFlags());

                            if (!uisi.isCustomerPoolScan()) {    
                                processURI(uisi, PWBSettings.getConfirmFlagPane().isAccepted(),
                                    PWBSettings.getConfirmFlagPane().getScanFlags(),
                                    updateLabel);
                            }  else {
                               processURIForCustomerPool(uisi); 
                            }
                            
                        } else {
                            titlePreviousScan.setText("");
                            SoundPlayer.playSound(ABSSoundsProvider.getInstance().getErrorScanningSound(false));
                            idCodePanel.setBackground(ABSScanSettings.COLOR_ERROR);
                            txtMessageArea.setBackground(ABSScanSettings.COLOR_ERROR);
                        }
                    } catch (Exception e) {
                        processException(e);
                        SoundPlayer.playSound(ABSSoundsProvider.getInstance().getErrorScanningSound(false));
                        idCodePanel.setBackground(ABSScanSettings.COLOR_ERROR);
                        txtMessageArea.setBackground(ABSScanSettings.COLOR_ERROR);
                        scanNotProcessed = true;
                    }
                }

            } else if (showErrorMessage) {
                // Fields are cleared unless a rejected item's data is being shown.
                if (!display) {
                    clearAllFields(this);
                    if (hasBtnInstructions) {
                        btnInstructions.setEnabled(false);
                    }
                }
                disableBottomToolBar();
                SoundPlayer.playSound(ABSSoundsProvider.getInstance().getErrorScanningSound(false));
                idCodePanel.setBackground(ABSScanSettings.COLOR_ERROR);
                txtMessageArea.setBackground(ABSScanSettings.COLOR_ERROR);
                // Text is set only when the event itself is marked failed; after validateURI
                // returns false the area keeps whatever the hooks wrote after it was emptied.
                if (!se.isScanOk()) {
                    txtMessageArea.setText(se.getErrorMessage());
                }
            }

            // Started on every path that does not return early; the field unlocks when it fires.
            timer.start();
        } catch (Exception e) {
            // Unexpected errors are shown in a dialog and the timer is not started, so the finally
            // block unlocks the field at once.
            ExceptionHandler.handleWithDialog(e, "Error " + e.getMessage());
        } finally {
            processing = false;
            // If the timer is running, clearing is left to actionPerformed.
            if (timer.isRunning() == false) {
                clearIDCode();
            }
        }
    }
    
    /**
     * Scans this workstation's COM port configurations and returns true if any serial device
     * matches the device-type and brand strings checked; the loop continues after a match.
     */
    public boolean hasPaterNoster() {
        List comportConfigurations = ABSSettings.getWorkstationSettings().getComportConfigurations();
        Iterator it = comportConfigurations.iterator();

        boolean hasPaterNoster = false;
        while (it.hasNext()) {
            ComportConfiguration cc = (ComportConfiguration) it.next();
            if (cc.getSerialDevice().getDevicetype().equals("SRT") && cc.getSerialDevice().getBrandtype().equals("PNTechnico")) {
                hasPaterNoster = true;
            }
        }
        return hasPaterNoster;
    }

    /**
     * Saves client, delivery note, last URI and last code before validation.
     */
    private void backupScanPanelSettings() {
        bkpClient = PWBSettings.client;
        bkpClientDeliveryNote = PWBSettings.clientDeliveryNote;
        bkpLastURI = PWBSettings.lastURI;
        bkpLastIDCode = PWBSettings.lastIDCode;
    }

    private void restoreScanPanelSettings() {
        // The client chosen during the failed validation is kept in prevClient before the saved
        // one comes back.
        PWBSettings.prevClient = PWBSettings.client;
        PWBSettings.client = bkpClient;
        PWBSettings.clientDeliveryNote = bkpClientDeliveryNote;
        PWBSettings.lastURI = bkpLastURI;
        PWBSettings.lastIDCode = bkpLastIDCode;
    }
    
    /**
     * Places the dialog so that its bottom edge meets the component's top; for a component at
     * screen y 500 and a dialog 200 high, the dialog goes to y 300 at the same x.
     */
    private void setLocationAbove(JDialog dialog, JComponent comp) {
        Point p = comp.getLocationOnScreen();
        dialog.setLocation((int) p.getX(), (int) (p.getY() - dialog.getHeight()));
    }
    
    protected boolean processException(Throwable thr) {
        return processException(thr, null);
    }
    
    protected boolean processException(Throwable thr, ScanEvent se) {
        return processException(thr, se, txtMessageArea);
    }
    
    /**
     * Maps the exception type to a message: a bundle text for NoDataFoundException or
     * RemoteException, the server message for ServerArchipelException, and otherwise the message
     * or toString. Every case is logged and returns true. Static, so it can fill any text pane.
     */
    public static boolean processException(Throwable thr, ScanEvent se, JTextPane txtError) {
        ABSResourceBundle res = ABSResourceBundle.getBundle("Scan_Res");
        if (thr instanceof NoDataFoundException) {
            txtError.setText(res.getString("txtMessageArea_Text"));
        } else if (thr instanceof RemoteException) {
            txtError.setText(res.getString("txtMessageArea_Text1"));
        } else if (thr instanceof ServerArchipelException) {
            ServerArchipelException ex = (ServerArchipelException) thr;

            String message = ex.getMessage();

            txtError.setText(message); 
        } else {
            // Falls back to toString when an exception has no message.
            txtError.setText(thr.getMessage() != null ? thr.getMessage() : thr.toString());
        }

        ExceptionHandler.handleWithLogOnly(thr, "Scan Dialog ");
        return true;
    }

    @Override
    public synchronized void actionPerformed(ActionEvent e) {
        if (e.getSource() == timer) {
            if (timer.isRunning()) {
                timer.stop();
            }
            if (!processing) {
                clearIDCode();
            }
        }
    }

    @Override
    public void windowOpened(WindowEvent e) {
    }

    @Override
    public void windowClosing(WindowEvent e) {
    }

    @Override
    public void windowClosed(WindowEvent e) {
    }

    @Override
    public void windowIconified(WindowEvent e) {
    }

    @Override
    public void windowDeiconified(WindowEvent e) {
    }

    @Override
    public void windowActivated(WindowEvent e) {
        // Puts the cursor back into the ID field whenever the window regains focus.
        idCodeField.requestFocus();
    }

    @Override
    public void windowDeactivated(WindowEvent e) {
    }

    /**
     * Resets the screen for the next scan: scan lights off, field unlocked and emptied, colors
     * restored, scanEnd hook called, focus returned. mainAppTS must be a Frame because of the
     * cast.
     */
    protected void clearIDCode() {
        ABSLights.getInstance(ABSFolders.getInstance().getBinFolder(), false).sendEventSignalLightScanALLOff();
        idCodeField.setEditable(true);
        idCodePanel.setBackground(savColor);

        txtMessageArea.setBackground(savColor);
        idCodeField.setText("");
        // On an accepted scan, scanEnd therefore runs twice: once after validation and once here.
        scanEnd();

        ((Frame)mainAppTS).requestFocus();
        idCodeField.requestFocus();
    }

    @Override
    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return this.mode;
    }

    protected abstract void scanStart();

    protected abstract void scanEnd();

    /**
     * When installed as a key dispatcher, Enter is consumed while the field is locked during
     * processing, and everything else passes through.
     */
    public boolean dispatchKeyEvent(KeyEvent e) {
        return e.getKeyCode() == KeyEvent.VK_ENTER && !idCodeField.isEditable();
    }

    @Override
    public void setTSParent(IMainApplicationTS mainAppTS) {
        this.mainAppTS = mainAppTS;
    }

    public IMainApplicationTS getTSParent() {
        return mainAppTS;
    }

    @Override
    public void addKeyadNumeric(KeypadNumeric keypad) {
    }

    @Override
    public void removeKeyadNumeric(KeypadNumeric keypad) {
    }

    @Override
    public void stateChanged(ChangeEvent e) {
    }

    @Override
    public void keypadTextEntered(String keypadText) {
    }

    @Override
    public Box getToolBar() {
        // A new toolbar is built by the subclass on each call.
        return createToolBar();
    }

    protected abstract Box createToolBar();

    /**
     * Must run when the screen is shown: clears fields, hides the weigh unit version, shows the
     * field's COM devices panel, and starts reading; a start failure is shown in a dialog.
     */
    @Override
    public void setInitialMode() {
        clearAllFields(this);
        mainAppTS.setWeighUnitVersionVisible(false);
        mainAppTS.setCOMPanel(idCodeField.getCOMDevicesPanel());
        try {
            idCodeField.startReading();
        } catch (Exception ex) {
            ExceptionHandler.handleWithDialog(ex, "Error " + ex.getMessage());
        }
    }

    public void setEditable(boolean editable) {
        idCodeField.setEditable(editable);
    }

    @Override
    public void close() {
        try {
            idCodeField.stopReading();
        } catch (Exception ex) {
            ExceptionHandler.handleWithDialog(ex, "Error");
        }
        if (PWBSettings.messageFlagPane != null) {
            PWBSettings.messageFlagPane.setVisible(false);
        }
        mainAppTS.removeCOMPanel(idCodeField.getCOMDevicesPanel());
        if (countScans) {
            updateCountInfo();
        }
    }

    /**
     * Shows the assign-product dialog, optionally asks about invoicing, checks availability, then
     * generates and prints the selected number of labels and feeds each code back through
     * scanPerformed. generate is true for brand-new codes; false reuses prevIDCode for an unknown
     * code.
     */
    private void generateOrCreateLabels(boolean generate) {
        if (dlgAssignProduct == null) {
            dlgAssignProduct = new DialogAssignProduct(getDialogInfo(), (Frame) getTSParent());
        }

        String idCode = prevIDCode;
        // PWBSettings.client must be set, since its customer is read here; generate selects an
        // empty code and dialog mode 3, otherwise prevIDCode and mode 4.
        dlgAssignProduct.showDialog(generate ? "" : idCode, PWBSettings.client.getCustomer(), PWBSettings.client, null, generate ? 3 : 4) ;

        if (!dlgAssignProduct.isOkPressed()) {
            showErrorMessage =  true;
            return;
        }

        boolean shouldInvoiceLabels = false;
        try {
            // The question is asked only for setting values 3 or 5 when the client has no
            // free-charge labels; answering Yes marks the labels as invoiced.
            if ((chargeResidentialLabels == 3 || chargeResidentialLabels == 5)
                    && !ProxyAppServer.getInstance().getPWBMgr(getDialogInfo()).existsFreeChargeLabels(PWBSettings.client.getID())) {
                int answer = JOptionPane.showOptionDialog(PWBGenericScanPanel.this,
                        res.getString("txtLabelsInvoiced"),
                        res.getString("titleQuestion"),
                        JOptionPane.YES_NO_OPTION,
                        JOptionPane.QUESTION_MESSAGE,
                        null,
                        null,
                        null);
                shouldInvoiceLabels = answer == JOptionPane.YES_OPTION;
            }

            int labelsCount = dlgAssignProduct.getTabPaneProducts().getSelectedTSB().getCount();
            
            if (dialogType == 19 || dialogType == 21) {
                
                // The delivery note's client takes precedence over the selected client, and -1 is
                // used when neither exists, which skips the availability check.
                long clientID = (PWBSettings.client != null) ? PWBSettings.client.getID() : -1L;
                
                if (PWBSettings.clientDeliveryNote != null) {
                    clientID = PWBSettings.clientDeliveryNote.getClient().getID();
                }
                
                String productCode = (dlgAssignProduct.getProduct() != null) ? dlgAssignProduct.getProduct().getCode() : "";
                
                // Throws before any label is printed when too few are available; the catch below
                // shows the message.
                checkLTSSockNetsAvailable(clientID, labelsCount, productCode);              
            }

            for (int idx = 0; idx < labelsCount; idx++) {
                String labelIDCode = GenerateAndPrintLabels.generateAndPrintLabel(
                        getDialogInfo(),
                        dialogType,
                        generate ? null : idCode,
                        shouldInvoiceLabels
                );
                // Each printed label goes through the full scan cycle with updateLabel true. If
                // the third of three fails, the first two are already processed and the counters
                // are not reset.
                scanPerformed(new ScanEvent(labelIDCode, true, null), true);
            }
            dlgAssignProduct.resetCounters();
        } catch (Exception ex) {
            ExceptionHandler.handleWithDialog(ex, "Error");
        }
    }

    
    /**
     * Checks availability only for a positive client ID, when isLTS is true, and for the one
     * product code tested. Throws MaximumNbOfSokNetsExceeded when fewer are available than
     * requested.
     */
    public void checkLTSSockNetsAvailable(long clientID, int labelsCount, String productCode) throws ServerArchipelException {
        
        if ( !(clientID > 0 && isLTS && productCode.equals("050300")) ) return;
            
        int nbOfAvailableSokNets = ProxyAppServer.getInstance().getPWBMgr(getDialogInfo()).getNbOfAvailableSokNets(clientID);
            
        if (nbOfAvailableSokNets < labelsCount) {

            String msgError = MessageFormat.format(res1.getString("msgMaxNbOfLabelsExceeded"), 5);
                
            // With 2 available and 3 requested the message names the 2 still available; with 0
            // available, or a single request, the general maximum message is used.
            if (labelsCount > 1 && nbOfAvailableSokNets > 0) {
                msgError = MessageFormat.format(res1.getString("msgNbOfLabelsExceedsMaximum"), nbOfAvailableSokNets);
            }

            throw new MaximumNbOfSokNetsExceeded(msgError);
        }   
    }
    
    public void generateLabel() {
        generateOrCreateLabels(true);
    }

    /**
     * Acts only on true, so false is a no-op rather than a reset.
     */
    public void setGenLabel(boolean genLabel) {
        if (genLabel == true) {
            generateLabel();
        }
    }

    public void addUnknownID() {
        generateOrCreateLabels(false);
    }

    public void setAddID(boolean addID) {
        if (addID) {
            addUnknownID();
        }
    }

    /**
     * dialogType 19, 20 and 21 map to flag dialog codes; any other type queries with "".
     */
    private ArrayList getSelectableFlags() throws ServerArchipelException {
        String dialogCode="";
        switch(dialogType){
            case 19 :
                dialogCode= "SoilReceiving";
                break;
                
            case 20 :
                dialogCode= "OutscanSort";
                break;
                
            case 21 :
                dialogCode= "Presort";
                break;
        }
        return ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).getAllSelectableFlagsForDialog((short) 4,dialogCode,true, false);
    }

    /**
     * Offers to add an unknown code when the ID configuration allows generation. Returns true to
     * tell scanPerformed to show the error (not allowed, or the user said No) and false once the
     * add flow has started.
     */
    public boolean startShowScreensToAdd() {
        if (idCodeField.isGenerationAllowedForPrimaryIDCodeConfiguration()) {
            if (JOptionPane.showConfirmDialog(this, res1.getString("questionAddUniqueItem"),
                    res1.getString("titleAddUniqueItem"),
                    JOptionPane.YES_NO_OPTION) == JOptionPane.NO_OPTION) {
                return true;
            }

            // Adds directly only when a client with a customer is selected and
            // showClientSelectionScreenForNewIDs is false; with the default hook the client
            // selection screen is always opened instead.
            if (PWBSettings.client != null && PWBSettings.client.getCustomer() != null && !showClientSelectionScreenForNewIDs()) {
                addUnknownID();
            } else {
                final java.util.HashMap params = new java.util.HashMap();
                params.put("callingScreen", screenNumber);
                params.put("callingScreenMode", getMode());
                if (uniqueItemScanInfo != null) {
                    params.put("customerNumber", uniqueItemScanInfo.getCustomerNumber());
                }
                getTSParent().showScreen(PWBSettings.SCREEN_SELECT_CLIENT, ScreenSelectClient.MODE_ADD_UNKNOWN_ID, params);
            }
            
            // For dialogType 20 and 21, and for 19 when the selection screen is used, the current
            // client is kept as prevClient.
            if (dialogType == 20 || dialogType == 21 ||
                (dialogType == 19 && showClientSelectionScreenForNewIDs())) {
                PWBSettings.prevClient = PWBSettings.client;
            }
            
            return false;
        }
        return true;
    }
    
    /**
     * Subclasses return false to add new codes directly under the selected client.
     */
    protected boolean showClientSelectionScreenForNewIDs() {
        return true;
    }

    protected class ActionPutFlag extends ActionTS {

        ActionPutFlag(DTODialogInfo dialogInfo, String description) {
            super(dialogInfo, description, 155, "/obvatia/ts/icons/placeflag.gif");
        }

        @Override
        public void actionPerformed(java.awt.event.ActionEvent e) {
            try {
                URIScanInfo uniqueItemScanInfoSel = rejectedUniqueItemScanInfo != null ? rejectedUniqueItemScanInfo : uniqueItemScanInfo;
                
                if (PWBSettings.messageFlagPane != null) {
                    PWBSettings.messageFlagPane.setVisible(false);
                }
                // The dialog is created once with the selectable flags and reused.
                if (dlgPutFlag == null) {
                    dlgPutFlag = new DialogPutFlag(getDialogInfo(), (Frame) getTSParent(), selectableFlags);
                    dlgPutFlag.setTitle(getTitle());
                    dlgPutFlag.setLocationRelativeTo((Frame) getTSParent());
                }
                
                // The readers are closed while the dialog is open and reopened in finally, even if
                // the dialog throws.
                closeComPorts();
                try {
                    dlgPutFlag.showSelectFlags(uniqueItemScanInfoSel.getId());
                } finally {
                    openComPorts();
                }
                idCodeField.requestFocus();
            } catch (Exception ex) {
                ExceptionHandler.handle(ex);
            }
        }

    }
    
    @Override
    public void updateNumberOfImagesPerItem(int numberOfImages) {
        // Records the new image count on the same item the actions use, then runs the interface
        // default.
        URIScanInfo uniqueItemScanInfoSel = rejectedUniqueItemScanInfo != null ? rejectedUniqueItemScanInfo : uniqueItemScanInfo;
        if (uniqueItemScanInfoSel != null) {
            uniqueItemScanInfoSel.setNoOfImages(numberOfImages);
        }
        IParentOfImageViewerAndRecorderDialog.super.updateNumberOfImagesPerItem(numberOfImages);
    }

    protected class ActionImage extends ActionTS {

        ActionImage(DTODialogInfo dialogInfo, String description) {
            super(dialogInfo, description, 114, 128, "/obvatia/icons/image4.gif");
            setEnabled(true);
        }

        @Override
        public void actionPerformed(java.awt.event.ActionEvent e) {
            URIScanInfo uniqueItemScanInfoSel = rejectedUniqueItemScanInfo != null ? rejectedUniqueItemScanInfo : uniqueItemScanInfo;
            if (PWBSettings.messageFlagPane != null) {
                PWBSettings.messageFlagPane.setVisible(false);
            }
            // Any previous viewer is disposed, so only one exists at a time.
            if (dlgImageViewerAndRecorder != null) {
                dlgImageViewerAndRecorder.dispose();
                dlgImageViewerAndRecorder = null;
            }

            dlgImageViewerAndRecorder = new DialogImageViewerAndRecorder(getDialogInfo(), (Frame) getTSParent(),
                    PWBGenericScanPanel.this, DialogImageViewerAndRecorder.Mode.VIEW_AND_RECORDER, DialogImageViewerAndRecorder.ScreenMode.TS_CLIENT,
                    DialogImageViewerAndRecorder.PackageType.RESIDENTIAL, uniqueItemScanInfoSel.getId());

            Customer customer = new Customer(uniqueItemScanInfoSel.getCustomerID());
            customer.setNumber(uniqueItemScanInfoSel.getCustomerNumber());
            customer.setName(uniqueItemScanInfoSel.getCustomerName());

            Client client = new Client(uniqueItemScanInfoSel.getClientID());
            client.setClientNumber(uniqueItemScanInfoSel.getClientNumber());
            client.setName(uniqueItemScanInfoSel.getClientName());

            Product product = new Product(uniqueItemScanInfoSel.getProductID());
            product.setCode(uniqueItemScanInfoSel.getProductCode());
            // Descriptions are attached in the current language only.
            product.addDescription(new DescriptionObject('X', ABSSettings.getCurrentLanguage(), uniqueItemScanInfoSel.getProductDescription()));

            SizeDefinition size = new SizeDefinition(uniqueItemScanInfoSel.getSizeID());
            size.setCode(uniqueItemScanInfoSel.getSizeCode());
            size.addDescription(new DescriptionObject('X', ABSSettings.getCurrentLanguage(), uniqueItemScanInfoSel.getSizeDescription()));
            
            dlgImageViewerAndRecorder.showDialog(PWBSettings.lastIDCode, customer, false, null, null, client, product, size);
            idCodeField.requestFocus();
        }

    }

    protected class ActionReLabel extends ActionTS {

        ActionReLabel(DTODialogInfo dialogInfo, String description) {
            super(dialogInfo, description, java.awt.event.KeyEvent.VK_F6, "/obvatia/ts/icons/relabel.gif");
            setEnabled(true);
        }

        @Override
        public void setEnabled(boolean enabled) {
            // Enabling has effect only with a label printer attached; the constructor's
            // setEnabled(true) also goes through this check.
            super.setEnabled(enabled && PWBSettings.isLabelPrinterAttached);
        }

        @Override
        public void actionPerformed(java.awt.event.ActionEvent e) {
            URIScanInfo uniqueItemScanInfoSel = rejectedUniqueItemScanInfo != null ? rejectedUniqueItemScanInfo : uniqueItemScanInfo;
            try {
                if (PWBSettings.messageFlagPane != null) {
                    PWBSettings.messageFlagPane.setVisible(false);
                }

                IPrintQueue printQueue = ProxyAppServer.getInstance().getPWBMgr(getDialogInfo()).reprintLabel(
                        uniqueItemScanInfoSel.getId(), PWBSettings.labelPrinter.getID(),
                        PWBSettings.clientDeliveryNote == null ? -1L : (PWBSettings.clientDeliveryNote.getID()), -1L);
                // Prints locally only when the returned queue's printer has generatePrintFile set
                // to 1; otherwise the server call alone handles the reprint.
                if (printQueue != null && printQueue.getLabelPrinter() != null && printQueue.getLabelPrinter().getGeneratePrintFile() == 1) {
                    ProxyAppServer.getInstance().getApplicationAccessHelperMgr(getDialogInfo()).printLabelDirectly(printQueue.getStringBuilderToPrint(), printQueue, ProxyAppServer.getInstance().getServerName(), ProxyAppServer.getInstance().getPortNumber());
                }

                idCodeField.grabFocus();
            } catch (ServerArchipelException ex) {
                ExceptionHandler.handleWithDialog(ex, res1.getString("Failed_to_reprint"));
            }
        }
    }
    
    protected class ActionNewLabel extends ActionTS {
        
        /**
         * false by default, so the action generates directly until a caller turns selection on.
         */
        private boolean shouldSelectClient = false;

        ActionNewLabel(DTODialogInfo dialogInfo, String description) {
            super(dialogInfo, description, java.awt.event.KeyEvent.VK_F8, "/obvatia/ts/icons/newlabel.gif");
            setEnabled(true);
        }

        @Override
        public void setEnabled(boolean enabled) {
            super.setEnabled(enabled && PWBSettings.isLabelPrinterAttached);
        }

        public void setShouldSelectClient(boolean shouldSelectClient) {
            this.shouldSelectClient = shouldSelectClient;
        }

        @Override
        public void actionPerformed(java.awt.event.ActionEvent e) {
            if (shouldSelectClient) {
                if (PWBSettings.messageFlagPane != null) {
                    PWBSettings.messageFlagPane.setVisible(false);
                }
                final java.util.HashMap params = new java.util.HashMap();
                params.put("callingScreen", screenNumber);
                params.put("callingScreenMode", getMode());
                if (uniqueItemScanInfo != null) {
                    params.put("customerNumber", uniqueItemScanInfo.getCustomerNumber());
                }
                getTSParent().showScreen(PWBSettings.SCREEN_SELECT_CLIENT, ScreenSelectClient.MODE_GEN_LABEL, params);

            } else {
                // Restores the client and delivery note chosen for this screen before generating.
                PWBSettings.restoreClientDNSelectionForSoilReceivingInscan(screenNumber);
                generateLabel();                
            }
        }

    }

    public class ActionModify extends ActionTS {

        /**
         * Only when true is the change saved on the server; otherwise only the displayed fields
         * change.
         */
        private boolean outscan;

        ActionModify(DTODialogInfo dialogInfo, String description) {
            super(dialogInfo, description, 155, "/obvatia/ts/icons/Modify.gif");
        }

        @Override
        public void actionPerformed(java.awt.event.ActionEvent e) {
            URIScanInfo uniqueItemScanInfoSel = rejectedUniqueItemScanInfo != null ? rejectedUniqueItemScanInfo : uniqueItemScanInfo;
            if (dlgAssignProduct == null) {
                dlgAssignProduct = new DialogAssignProduct(getDialogInfo(), (Frame) getTSParent());
            }
            
            // Readers stay closed while the dialog is open; both the cancel path and the success
            // path reopen them.
            closeComPorts();
            
            Customer cust = new Customer(uniqueItemScanInfoSel.getCustomerID());
            cust.setNumber(uniqueItemScanInfoSel.getCustomerNumber());
            cust.setName(uniqueItemScanInfoSel.getCustomerName());
            Client c = new Client(uniqueItemScanInfoSel.getClientID());
            c.setClientNumber(uniqueItemScanInfoSel.getClientNumber());
            c.setName(uniqueItemScanInfoSel.getClientName());
            c.setCustomer(cust);
            // Dialog mode 2 passes the item's current scan info.
            dlgAssignProduct.showDialog(prevIDCode, cust, c, uniqueItemScanInfoSel, 2);

            if (!dlgAssignProduct.isOkPressed()) {
                openComPorts();
                idCodeField.grabFocus();
                return;
            }

            try {
                // -1 stands for no washing process or color chosen.
                long wpID = dlgAssignProduct.getWashingProcess() == null ? -1L : dlgAssignProduct.getWashingProcess().getID();
                long colorID = dlgAssignProduct.getColor() == null ? -1L : dlgAssignProduct.getColor().getID();

                 if (outscan == true) {
                    // a changed product must still fit the client's available sock nets
                    if (dialogType == 21 && uniqueItemScanInfoSel.getProductID() != dlgAssignProduct.getProduct().getID() ) {                       
                         checkLTSSockNetsAvailable(uniqueItemScanInfoSel.getClientID(), 1, dlgAssignProduct.getProduct().getCode());                     
                     }

                    ProxyAppServer.getInstance().getPWBMgr(getDialogInfo()).            
                            modifyProduct(uniqueItemScanInfoSel.getId(), dlgAssignProduct.getProduct().getID(),
                            dlgAssignProduct.getSizeDefinition().getID(),
                            dlgAssignProduct.getFinishingMethod().getID(), wpID, colorID, -1L, outscan);
                 }

                // A missing description for the current language shows null as the description.
                DescriptionObject dObj = dlgAssignProduct.getProduct().getDescription(ABSSettings.getCurrentLanguage());
                txtProduct.setText(dlgAssignProduct.getProduct().getCode(), dObj == null ? null : dObj.getDescription());
                txtProductDescription.setText(dObj == null ? null : dObj.getDescription());

                dObj = dlgAssignProduct.getSizeDefinition().getDescription(ABSSettings.getCurrentLanguage());
                txtSize.setText(dlgAssignProduct.getSizeDefinition().getCode(), dObj == null ? null : dObj.getDescription());

                dObj = dlgAssignProduct.getFinishingMethod().getDescription(ABSSettings.getCurrentLanguage());
                txtFinishingMethod.setText(dlgAssignProduct.getFinishingMethod().getCode(), dObj == null ? null : dObj.getDescription());

                openComPorts();
                idCodeField.grabFocus();
            } catch (ServerArchipelException ex) {
                ExceptionHandler.handleWithDialog(ex, res.getString("Error"));
            }

        }

        public void setOutscan(boolean outscan) {
            this.outscan = outscan;
        }

    }

    /**
     * Shows the assign-product dialog in mode 1 for the code in the field. Returns false on cancel
     * or a failed availability check, otherwise the result of PWBSettings.assignProduct.
     */
    public boolean assignItem(URIScanInfo uri) {
        if (dlgAssignProduct == null) {
            dlgAssignProduct = new DialogAssignProduct(getDialogInfo(), (Frame) getTSParent());
        }
        Customer cust = new Customer(uri.getCustomerID());
        cust.setNumber(uri.getCustomerNumber());
        cust.setName(uri.getCustomerName());
        Client c = new Client(uri.getClientID());
        c.setClientNumber(uri.getClientNumber());
        c.setName(uri.getClientName());
        c.setCustomer(cust);

        dlgAssignProduct.showDialog(idCodeField.getText(), cust, c, null, 1);

        if (!dlgAssignProduct.isOkPressed()) {
            return false;
        }

        // For dialogType 21, one unit must still be available for the chosen product before it is
        // assigned.
        if (dialogType == 21) {          
            //daca are socanii inchiriati si ajunge la numarul maxim pe care il poate inchiria nu ii mai permitem sa adauge alt produs
             try {
                 String productCode = (dlgAssignProduct.getProduct() != null) ? dlgAssignProduct.getProduct().getCode() : "";
                 checkLTSSockNetsAvailable(uri.getClientID(), 1, productCode);  
             } catch (ServerArchipelException ex) {
                ExceptionHandler.handleWithDialog(ex, res1.getString("Cannot_assign_product"));    
                return false;
             }                   
        }

        return PWBSettings.assignProduct(getDialogInfo(),
                uri, dlgAssignProduct.getProduct(), dlgAssignProduct.getSizeDefinition(),
                dlgAssignProduct.getFinishingMethod(), dlgAssignProduct.getWashingProcess(), dlgAssignProduct.getColor());
    }
    
    /**
     * Pairs with removeScanListener; a null consumer stops scans from reaching this panel.
     */
    public void addScanListener() {
        idCodeField.setScanConsumer(this::scanPerformed);
    }

    public void removeScanListener() {
        idCodeField.setScanConsumer(null);
    }
    
    /**
     * Stamps today's date and adds one to both totals; for example, batch 4 and day 37 become 5
     * and 38, and the current batch number is recorded when a batch is set.
     */
    public void incrementCountInfo() {
        countInfo.setCountDate(new java.sql.Date(System.currentTimeMillis()));
        countInfo.setBatchTotal(countInfo.getBatchTotal() + 1);
        countInfo.setDayTotal(countInfo.getDayTotal() + 1L);
        if (PWBSettings.batch != null) {
            countInfo.setCurrentBatchNo(String.valueOf(PWBSettings.batch.getBatchNumber()));
        }
    }
    
    /**
     * Zeroes both totals under today's date, keeping the current batch number if a batch is set.
     */
    public void initializeCountInfo() {
        countInfo.setCountDate(new java.sql.Date(System.currentTimeMillis()));
        countInfo.setBatchTotal(0);
        countInfo.setDayTotal(0L);
        if (PWBSettings.batch != null) {
            countInfo.setCurrentBatchNo(String.valueOf(PWBSettings.batch.getBatchNumber()));
        }
    }
    
    public boolean isCountScans() {
        return countScans;
    }

    public void setCountScans(boolean countScans) {
        this.countScans = countScans;
    }
    
    /**
     * Saves the in-memory counters. If the local batch total is exactly one more than the stored
     * one while the day totals match, the stored batch total is kept: local 6/20 against stored
     * 5/20 saves 5/20. A failure is only logged.
     */
    public void updateCountInfo() {
        try {
            CountInfo countInfoDB;
            // check whether the stored batch total should be kept
            countInfoDB = ProxyAppServer.getInstance().getConfigurationMgr(getDialogInfo()).getCountInfoForResidentials(ABSSettings.getWorkstationSettings().getID(), dialogType);

            if (countInfo.getBatchTotal() == (countInfoDB.getBatchTotal() + 1) && countInfoDB.getDayTotal() == countInfo.getDayTotal()) {
                countInfo.setBatchTotal(countInfoDB.getBatchTotal());
            }

            ProxyAppServer.getInstance().getConfigurationMgr(getDialogInfo()).updateCountInfo(countInfo);
        } catch (ServerArchipelException ex) {
            ExceptionHandler.handleWithLogOnly(ex, "Cannot save count info !");
        }
    }
    
    /**
     * Stopping the timer before it fires means the timer will not unlock and clear the field.
     */
    public void stopTimer() { 
        if (timer.isRunning()) {
            timer.stop();
        }
    }
    
    /**
     * Stops and shuts the reader down; openComPorts only restarts reading.
     */
    public void closeComPorts() {
        idCodeField.stopReading();
        idCodeField.shutdown();
    }

    public void openComPorts() {
        idCodeField.startReading();
    }
}
