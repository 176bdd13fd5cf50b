/*
 * Base Swing panel for the scan screens: a reader-driven ID code field hands each scan to
 * scanPerformed, which fetches the item from the server's scan manager, has the subclass validate
 * and display it, asks for flag confirmation, then lets the server process the scan and print any
 * queued labels. Subclasses supply validateUniqueItem, actionIDCodeScanned, scanStart and scanEnd
 * and may override hooks such as processScan, checkAdditionalChecks and actionsAfterProcess.
 * Across scans the panel keeps the current item, batch and day counters, a processing flag and a
 * Swing Timer that clears the field after each scan. The constructor builds controls before
 * configuring the field, and actionDestroy undoes its font, listener and reader setup.
 */
package obvatia.scan;

import obvatia.ABSClientUtils;
import obvatia.bl.ABSModules;
import obvatia.bl.DescriptionObject;
import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.CountInfo;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.DeliveryLoadInfo;
import obvatia.bl.applicationaccess.LabelPrinter;
import obvatia.bl.applicationaccess.PrintQueue;
import obvatia.bl.applicationaccess.UniqueIdConfiguration;
import obvatia.bl.applicationaccess.Workstation;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.CustomerCode;
import obvatia.bl.customer.DistributionPoint;
import obvatia.bl.garment.Flag;
import obvatia.bl.garment.FlagOptions;
import obvatia.bl.garment.LabelLayout;
import obvatia.bl.garment.Sound;
import obvatia.bl.garment.Wearer;
import obvatia.bl.garment.WearerEmployment;
import obvatia.bl.plant.BusinessUnit;
import obvatia.bl.product.Product;
import obvatia.bl.product.SizeDefinition;
import obvatia.bl.scan.RepairHistory;
import obvatia.bl.scan.ScanException;
import obvatia.bl.scan.UniqueItem;
import obvatia.bl.scan.UniqueItemFlag;
import obvatia.bl.scan.UniqueItemNonPool;
import obvatia.bl.scan.UniqueItemPool;
import obvatia.bl.scan.UniqueItemScanInfo;
import obvatia.diagnostics.ClientDiagnostics;
import obvatia.exceptions.NoDataFoundException;
import obvatia.exceptions.ServerArchipelException;
import obvatia.forms.JABSDialog;
import obvatia.forms.JABSPanel;
import obvatia.forms.MainFrame;
import obvatia.forms.applicationaccess.PrintLabelPreviewDialog;
import obvatia.forms.scan.InScanForm;
import obvatia.forms.scan.JResidualValue;
import obvatia.forms.scan.LastTreatmentBatchContainer;
import obvatia.forms.scan.OutScanForm;
import obvatia.forms.scan.RepairScanForm;
import obvatia.forms.scan.TSAppServiceChargeRegistrationDialog;
import obvatia.proxy.ProxyAppServer;
import obvatia.scan.singleread.view.JIDCodeFieldNew;
import obvatia.swing.ABSDataEntryField;
import obvatia.swing.ABSSettings;
import obvatia.swing.ABSSettingsEvent;
import obvatia.swing.EmbeddedPanelIC;
import obvatia.swing.IToolTipEnabledForm;
import obvatia.swing.JABSDescriptionsGrid;
import obvatia.swing.JABSFaddingLabel;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSPresentationObjectGeneric;
import obvatia.swing.JABSRedisplayDate;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JABSScrollTablePane;
import obvatia.swing.JABSTable;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.SwingUtils;
import obvatia.swing.pwb.IParentOfImageViewerAndRecorderDialog;
import obvatia.ts.pwb.DialogImageViewerAndRecorder;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSNumberUtils;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSSoundsProvider;
import obvatia.util.ABSStringUtils;
import obvatia.util.ABSSystemUtils;
import obvatia.util.EpcSgtin96Encoder;
import obvatia.util.ExceptionHandler;
import obvatia.util.MyFlagComparator;
import obvatia.util.SoundPlayer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.KeyEventDispatcher;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.rmi.RemoteException;
import java.sql.Date;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextPane;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.UIManager;
import javax.swing.text.AttributeSet;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;

public abstract class JGenericScanPanel extends JABSPanel
        implements EmbeddedPanelIC, IScanListener, ActionListener, WindowListener, KeyEventDispatcher, IToolTipEnabledForm, IParentOfImageViewerAndRecorderDialog {

    protected static final int NO_OF_GROUPS = 4;
    private boolean helpFieldActivated = false;
    /**
     * Source of every user-visible text and button label; transient keeps it out of serialization
     * of the panel.
     */
    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("Scan_Res");
    /**
     * Read only by processException, to recognise the server's "item is rag" message by exact
     * text.
     */
    private transient ABSResourceBundle resForErr =
            ABSResourceBundle.getBundle("PersistenceDelegateMessages_Res");
    protected Frame parentFrame;
    protected JPanel contentPanel;
    protected JPanel idCodePanel;
    protected JIDCodeLabel idCodeLabel;
    protected JIDCodeFieldNew idCodeField;
    protected JLabel lblTime;
    protected JTextPane txtMessageArea;
    protected JABSFaddingLabel titleLabel;
    protected JABSFaddingLabel titlePreviousScan;
    protected JABSFaddingLabel msgAreaPanel;
    protected JPanel toolBar;
    protected JConfirmFlagPane confirmFlagPane;
    protected JMessageFlagPane messageFlagPane;
    private JFlagPane selectFlagPane;
    /**
     * Numeric code that steers the whole class: which date goes into the item lookup, which ID
     * formats are accepted, whether treatment checks and prohibit-delivery rejection apply, and
     * whether processScan runs at all.
     */
    protected int dialogType;
    private PersistentObject parentObject;
    /**
     * Code shown in the previous-scan title and the one reprintLabel reloads; starts as an empty
     * string and is updated on success and on a ScanException that carries item data.
     */
    protected String prevIDCode;
    /**
     * Per-dialog flag options, looked up with indexOf(flag), so a match depends on the Flag's
     * equals; filterFlags and showFlags decide confirm and show behaviour from it.
     */
    protected List<FlagOptions> showFlagsOptions;
    protected List<Sound> flagSounds;
    /**
     * Item of the current scan; set after validation or from a ScanException payload, set to null
     * by clearAllFields, and read by the toolbar actions, several of which return early when it is
     * null.
     */
    protected UniqueItemScanInfo uniqueItemScanInfo;
    // remember the last scanned item
    protected UniqueItemScanInfo lastItemScanned;
    /**
     * Batch and day counters for this workstation and dialog type; incremented per validated scan
     * and written back to the server in actionDestroy.
     */
    protected CountInfo countInfo;
    protected Color savColor;
    /**
     * Delay in milliseconds of the clearing timer, read from the SCANMESSAGETIME server setting.
     */
    protected int scanMessageTime;
    /**
     * Fires actionPerformed once after each scan; the callback stops it, so it behaves as a
     * one-shot timer restarted by every scan.
     */
    protected Timer timer;
    /**
     * True while scanPerformed runs; the timer callback skips clearing the field while it is set.
     */
    protected boolean processing = false;
    /**
     * When false, validated scans do not raise the batch and day counters.
     */
    protected boolean countScans = true;
    private Font savOptionPaneFont = null;
    private Font savButtonFont = null;
    private JResidualValue dlgResidualValue;
    // for scan dialogs by date
    private Date mInscanDate;
    private Date lotDeliveryDate;
    private int mode = 2;
    /**
     * Layout of the last reprinted label; reprintLabel compares IDs with it and stores the result
     * in show to decide whether a preview is needed.
     */
    protected LabelLayout oldLabelLayout = null;
    protected boolean show;
    /**
     * Sent to the server with each processed scan; -1 is the default until a subclass sets a
     * value.
     */
    protected long qualityTestTypeID = -1;
    protected long pickListID = -1;
    // for sorting by date
    protected Date mOutscanDate = null;
    // used to add service chargings
    private TSAppServiceChargeRegistrationDialog dlgServiceCharge;
    private String formName;
    /**
     * Set by showFlags when at least one shown flag has its Show option, reset at the start of
     * each scan, and read by openComports to re-show the message pane.
     */
    private boolean showMessageFlagPane;
    protected long currentRouteControlID;
    // used to show/take pictures
    private DialogImageViewerAndRecorder dlgImageViewerAndRecorder;
    /**
     * True when the server's database code matches the AUS customer code; used only for the dialog
     * type 2 ScanException path.
     */
    private boolean isCustomerAUS;
    protected boolean isNormalInscan = false;
    protected Date sterilizationDate;
    // converts scanned hex codes to URI format
    private EpcSgtin96Encoder epcEncoder = new EpcSgtin96Encoder();
    /**
     * Value 1 makes InScanForm show the URI form of the previous code and asks the repair pointer
     * dialog to do the same.
     */
    protected int settingUseURIcode = 0;
    /**
     * Server setting USETREATMENTCHECK: 1 enables the flag refresh in scanPerformed, while 0
     * allows the max-washes flag on dialog types 1 and 2.
     */
    protected int useTreatmentCheck = 0;
    protected DeliveryLoadInfo deliveryLoadInfo;
    /**
     * Starts true because the constructor already starts reading; the screen-switch methods use it
     * so connect and disconnect each run only once.
     */
    protected boolean uhfReaderConnected = true;

    /**
     * Flag ID that the server links to automatic flag 43, loaded in initControls; a value of 0 or
     * less turns checkDuplicateUniqueItem off.
     */
    private long flagIdForDuplicateAutoFlag;

    /**
     * Builds the panel in a fixed order: fonts, settings, controls, layout, ID formats, counters,
     * flag panes, readers, timer and key bindings; later steps read fields that earlier steps
     * fill.
     */
    public JGenericScanPanel(DTODialogInfo dialogInfo, Frame parentFrame, int dialogType) throws Exception {
        super(dialogInfo);
        this.parentFrame = parentFrame;
        this.dialogType = dialogType;
        // save settings for fonts
        ABSSettings.setDeliveryNoteFont();
        try {
            // The current fonts are captured before being replaced so actionDestroy can put them
            // back into the shared UIManager defaults.
            savOptionPaneFont = UIManager.getFont("OptionPane.font");
            savButtonFont = UIManager.getFont("Button.font");
            UIManager.put("OptionPane.font", ABSScanSettings.OPTIONPANE_FONT);
            UIManager.put("Button.font", ABSScanSettings.IDCODE_FONT);
        } catch (Exception ex) {
            ExceptionHandler.handleWithLogOnly(ex, "Error");
        }
        // set dialog access level
        if (dialogInfo != null) {
            // A read-only dialog passes 1, which setAccessLevel rejects with an
            // UnsupportedOperationException, so a read-only scan panel cannot be constructed.
            setAccessLevel(dialogInfo.isReadOnly() ? 1 : 0);
        }
        // Must run before the Timer is created, because the timer delay comes from
        // scanMessageTime.
        initializeSystemSettings();
        // init/layout controls
        initControls();
        layoutControls();
        List<UniqueIdConfiguration> uniqueIdConfigurations = getUniqueIdConfigurations();
        idCodeField.setUniqueIdConfigurations(uniqueIdConfigurations);
        // Every scan the field decodes is routed to scanPerformed from here on.
        idCodeField.setScanConsumer(this::scanPerformed);
        // init count info object
        countInfo = ProxyAppServer.getInstance().
                getConfigurationMgr(getDialogInfo()).
                getCountInfo(ABSSettings.getWorkstationSettings().getID(), dialogType);
        // When the stored count date is not today, the batch total is reset to 0 and the date
        // moved to today; the day total is left unchanged.
        if (ABSDateUtils.compareSQLDates(countInfo.getCountDate(), new java.sql.Date(System.currentTimeMillis())) != 0) {
            initializeCountInfo();
        }
        // init
        prevIDCode = "";
        // Loaded once and shared by both flag panes and by filterFlags and showFlags.
        showFlagsOptions = ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).getShowFlagsPerDialog(dialogType);
        try {
            // Failing to load the flag sounds is only logged; the panes then receive null.
            flagSounds = ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).getFlagSoundsForDialog(dialogType);
        } catch (Exception e) {
            ExceptionHandler.handleWithLogOnly(e, "Error");
            flagSounds = null;
        }
        confirmFlagPane = new JConfirmFlagPane(getDialogInfo(), parentFrame, showFlagsOptions, flagSounds);
        messageFlagPane = new JMessageFlagPane(getDialogInfo(), parentFrame, showFlagsOptions, flagSounds);
        selectFlagPane = null;
        // The panel's original background is remembered so clearIDCode can undo the green or red
        // scan colours.
        savColor = idCodePanel.getBackground();
        txtMessageArea.setBackground(savColor);
        changeMessageColor(this.txtMessageArea, Color.WHITE);
        
        // start reading from the devices
        try {
            // Any exception while starting the readers is dropped, so the panel still opens.
            openComports();
        } catch (Exception ex) {
        }
        // enable field
        idCodeField.setEditable(true);
        // The panel is its own timer listener; scanPerformed starts the timer at the end of each
        // scan.
        timer = new Timer(scanMessageTime, this);
        addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent e) {
                // Ctrl+F1 opens context help when the key is released.
                if (e.getKeyCode() == KeyEvent.VK_F1 && e.isControlDown()) {
                    e.consume();
                    startContextHelp();
                }
            }
        });
        // set the bindings to close the tab with ctrl-w
        getInputMap(WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke('W',
                KeyEvent.CTRL_DOWN_MASK, true), "closeTab");
        getActionMap().put("closeTab", new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent ae) {
                MainFrame.getInstance().actionCloseTab(ae);
            }
        });
        // Lets windowActivated return focus to the ID code field; actionDestroy removes the
        // listener.
        if (parentFrame != null) {
            parentFrame.addWindowListener(this);
        }

        // Enter is switched off on option panes while this panel is open and switched back on in
        // actionDestroy.
        ABSSettings.enableEnterOnOptionPane(false);
        isCustomerAUS = false;
        try {
            // Case-insensitive comparison against the server's database code; any exception counts
            // as not AUS.
            isCustomerAUS = CustomerCode.AUS.getCode().equalsIgnoreCase(
                    ProxyAppServer.getInstance().getDatabaseCode());
        } catch (Exception e) {
            isCustomerAUS = false;
        }
        deliveryLoadInfo = new DeliveryLoadInfo();
    }

    /**
     * Builds the list of ID formats the field accepts. Dialog type 40 gets one format: type 3,
     * format 4, length 35, with a range from 35 spaces to 35 'z' characters. All other types get
     * the business unit's garment formats from the server. Types 1 and 32 with the ORS module then
     * add the OR pack formats, and types 33 and 35 replace the whole list with the bag formats.
     */
    public List<UniqueIdConfiguration> getUniqueIdConfigurations() throws ServerArchipelException {
        List<UniqueIdConfiguration> uniqueIdConfigurations = null;
        if (dialogType == 40) {
            UniqueIdConfiguration uid = new UniqueIdConfiguration();
            uid.setFormat(4);
            uid.setLength(35);
            uid.setMinimumRange(ABSClientUtils.fillWithChars(" ", 35));
            uid.setMaximumRange(ABSClientUtils.fillWithChars("z", 35));
            uid.setType(3);
            uniqueIdConfigurations = new ArrayList<>();
            uniqueIdConfigurations.add(uid);
        } else {
            uniqueIdConfigurations = ProxyAppServer.getInstance().getConfigurationMgrHelper(getDialogInfo()).
                    getAllUniqueIdConfigurations(ABSSettings.getCurrentBusinessUnit().getID(), UniqueIdConfiguration.PACK_GARMENT);
        }
        // For types 33 and 35 the garment list loaded above is discarded, not extended.
        if ((dialogType == 1 || dialogType == 32) && hasORS()) {
            uniqueIdConfigurations.addAll(ProxyAppServer.getInstance().getConfigurationMgrHelper(getDialogInfo()).
                    getAllUniqueIdConfigurations(ABSSettings.getCurrentBusinessUnit().getID(), UniqueIdConfiguration.PACK_OR));
        } else if (dialogType == 33 || dialogType == 35) {
            uniqueIdConfigurations = ProxyAppServer.getInstance().getConfigurationMgrHelper(getDialogInfo()).
                    getAllUniqueIdConfigurations(ABSSettings.getCurrentBusinessUnit().getID(), UniqueIdConfiguration.PACK_BAGS);
        }
        return uniqueIdConfigurations;
    }

    /**
     * Reads the timer delay, the URI display switch and the treatment-check switch from the
     * server's integer settings.
     */
    private void initializeSystemSettings() {
        scanMessageTime = ProxyAppServer.getInstance().getIntegerSettingValue("SCANMESSAGETIME");
        settingUseURIcode = ProxyAppServer.getInstance().getIntegerSettingValue("USEURICODE");
        useTreatmentCheck = getUseTreatmentCheck();
    }

    private void startContextHelp() {
        MainFrame.getInstance().helpContext();
    }

    public void initializeTooltips() {
        initPO();
    }

    /**
     * Provides proper initialization to PO Static "parts" of the object
     */
    private void initPO() {
        // The dollar-free class name keeps anonymous or inner subclasses on the same help file as
        // their named class.
        Class<?> panelClass = JABSPresentationObject.getClassNoDollar(this.getClass());
        String className = ABSSystemUtils.getClassNameNoPackage(panelClass);

        // Tooltips are created only when the main frame exists, since the help file name comes
        // from it.
        if (MainFrame.getInstance() != null) {
            JABSPresentationObjectGeneric.createToolTips(MainFrame.getInstance().getHelpContextFileForDialogs(className), this);
        }
        JABSPresentationObject.setHelpFieldActivated(ABSSettings.isShowFieldHelp(), this);
    }

    public void setHelpFieldActivated(boolean helpFieldActivated) {
        this.helpFieldActivated = helpFieldActivated;
    }

    public boolean isHelpFieldActivated() {
        return helpFieldActivated;
    }

    /**
     * Returns only the panel's direct children, not components nested inside them.
     */
    public ArrayList getControls() {
        ArrayList controls = new ArrayList(getComponentCount());
        for (int i = 0; i < getComponentCount(); i++) {
            controls.add(getComponent(i));
        }
        return controls;
    }

    public Frame getParentFrame() {
        return parentFrame;
    }

    public void setDateForInscan(java.sql.Date inscanDate) {
        mInscanDate = inscanDate;
    }

    public Date getDateForInscan() {
        return mInscanDate;
    }

    public java.sql.Date getLotDeliveryDate() {
        return lotDeliveryDate;
    }

    public void setLotDeliveryDate(java.sql.Date lotDeliveryDate) {
        this.lotDeliveryDate = lotDeliveryDate;
    }

    // interface IScanListener
    public void openComports() throws Exception {
        // Starts the readers, re-shows the message flag pane if the last scan asked for it,
        // switches to the delivery note font and focuses the field only when it accepts input.
        idCodeField.startReading();
        if (messageFlagPane != null && showMessageFlagPane) {
            messageFlagPane.setVisible(true);
        }
        ABSSettings.setDeliveryNoteFont();
        if (idCodeField.isEditable()) {
            idCodeField.requestFocus();
        }
    }

    /**
     * Undoes openComports: it stops reading, forgets the last barcode so the next scan is not
     * matched against it, hides the message pane and restores the default font.
     */
    public void closeComports() {
        idCodeField.stopReading();
        idCodeField.resetLastBarcodeScanned();
        if (messageFlagPane != null) {
            messageFlagPane.setVisible(false);
        }
        ABSSettings.setDefaultFont();
    }

    /**
     * Hook for subclasses; the base panel reports true.
     */
    protected boolean isUHFSingleRead() {
        return true;
    }

    /**
     * Keeps both flag panes titled like the panel so their windows show the same screen name.
     */
    public void setTitle(String title) {
        titleLabel.setText(title);
        confirmFlagPane.setTitle(title);
        messageFlagPane.setTitle(title);
    }

    public String getTitle() {
        return titleLabel.getText();
    }

    protected void addToToolBar(Component comp) {
        toolBar.add(comp);
    }

    protected void removeFromToolBar(Component comp) {
        toolBar.remove(comp);
    }

    /**
     * Subclasses call or override this to add their own controls; the content panel and toolbar
     * start empty and are filled by the concrete screens.
     */
    protected void initControls() {
        // title label
        titleLabel = new JABSFaddingLabel();
        titleLabel.setFont(UIManager.getFont("ABSTitleLabel.font"));
        // id code panel
        idCodeLabel = new JIDCodeLabel();
        // Hook point: the field must exist before it is added to innerPanel below.
        createScanIDCodeField();
        lblTime = new JLabel();
        
        
        JPanel innerPanel = new JPanel();
        innerPanel.setOpaque(false);
        innerPanel.add(idCodeLabel);
        innerPanel.add(idCodeField);
        idCodePanel = new JPanel();
        idCodePanel.setLayout(new BorderLayout());
        idCodePanel.add(innerPanel, BorderLayout.WEST);
        idCodePanel.add(lblTime, BorderLayout.EAST);
        // content panel - to be filled in subclasses
        contentPanel = new JPanel();
        // message area
        titlePreviousScan = new JABSFaddingLabel();
        titlePreviousScan.setText(res.getString("titlePreviousScan_Text"));
        txtMessageArea = new JTextPane();
        txtMessageArea.setEditable(false);
        txtMessageArea.setFont(ABSScanSettings.MESSAGE_FONT);
        // The paragraph style is centred, bold, uses the message font's family and size and adds
        // 10 points above; replace=true drops the default paragraph attributes.
        SimpleAttributeSet set = new SimpleAttributeSet(txtMessageArea.getCharacterAttributes());
        StyleConstants.setAlignment(set, StyleConstants.ALIGN_CENTER);
        StyleConstants.setBold(set, true);
        StyleConstants.setFontFamily(set, ABSScanSettings.MESSAGE_FONT.getFamily());
        StyleConstants.setFontSize(set, ABSScanSettings.MESSAGE_FONT.getSize());
        StyleConstants.setSpaceAbove(set, 10);
        txtMessageArea.setParagraphAttributes(set, true);
        // toolbar - to be filled in dialogs
        toolBar = new JPanel();
        // 3 pixels = horizontal hgap, 1 pixel = vertical gap
        toolBar.setLayout(new GridLayout(1, 7, 3, 1));
        try {
            // On failure the error is reported and the field stays 0, which turns the duplicate
            // check off.
            flagIdForDuplicateAutoFlag = ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).getFlagID_LinkedToAutomaticFlag(43L);
        } catch (ServerArchipelException e) {
            ExceptionHandler.handle(e);
        }
    }    
  
    /**
     * Subclasses may supply a different field here, but they must assign idCodeField because the
     * constructor and every scan method use it.
     */
    protected void createScanIDCodeField() {
        idCodeField =new JIDCodeFieldNew(getDialogInfo()); 
    }

    /**
     * Hook for a component placed east of the ID code row; null leaves that area empty.
     */
    protected Component getComponentNextToIdCode() {
        return null;
    }

    /**
     * The title goes at the top and the ID code row in the centre, with the optional subclass
     * component on the right.
     */
    protected JPanel getHeaderPanel() {
        JPanel hPanel = new JPanel();
        hPanel.setLayout(new BorderLayout());
        hPanel.add(titleLabel, BorderLayout.NORTH);
        hPanel.add(idCodePanel, BorderLayout.CENTER);
        Component rightComponent = getComponentNextToIdCode();
        if (rightComponent != null) {
            hPanel.add(rightComponent, BorderLayout.EAST);
        }
        return hPanel;
    }

    /**
     * The reader device panel is added to the east side of the title label only when the field
     * supplies one.
     */
    protected void addComDevicesPanel() {
        JPanel addressPanel = getCOMDevicesPanel();
        if (addressPanel != null) {
            titleLabel.add(addressPanel, BorderLayout.EAST);
        }
    }

    public JPanel getCOMDevicesPanel() {
        return idCodeField.getCOMDevicesPanel();
    }

    /**
     * Puts together header, subclass content and footer; it must run after initControls because it
     * places the components made there.
     */
    protected void layoutControls() {
        JPanel headerPanel = getHeaderPanel();
        addComDevicesPanel();
        // message area
        msgAreaPanel = new JABSFaddingLabel();
        // The message area is fixed at 100 px high and may be 10 to 5000 px wide, preferring 700.
        msgAreaPanel.setMinimumSize(new Dimension(10, 100));
        msgAreaPanel.setMaximumSize(new Dimension(5000, 100));
        msgAreaPanel.setPreferredSize(new Dimension(700, 100));
        msgAreaPanel.setLayout(new BorderLayout());
        // insert a 7 px strut before the message area to have space between 
        // id code label and message text
        msgAreaPanel.add(Box.createVerticalStrut(7), BorderLayout.NORTH);
        msgAreaPanel.add(txtMessageArea, BorderLayout.CENTER);
        msgAreaPanel.add(Box.createVerticalStrut(7), BorderLayout.SOUTH);
        // footer
        JPanel footerPanel = new JPanel();
        footerPanel.setLayout(new BorderLayout());
        footerPanel.add(msgAreaPanel, BorderLayout.CENTER);
        footerPanel.add(toolBar, BorderLayout.SOUTH);
        // global layout
        setLayout(new BorderLayout());
        add(headerPanel, BorderLayout.NORTH);
        add(contentPanel, BorderLayout.CENTER);
        add(footerPanel, BorderLayout.SOUTH);
    }

    public ArrayList getScanFlags() {
        return confirmFlagPane.getScanFlags();
    }

    public void setQualityTestTypeID(long id) {
        qualityTestTypeID = id;
    }

    /**
     * Hook used only for dialog type 1; returning true makes getUniqueItemForScan repeat the
     * lookup with the shorter server call.
     */
    public boolean isDifferentInscanRoute(UniqueItemScanInfo uisi) {
        return false;
    }

    /**
     * Picks the date by dialog type (inscan date for 1, lot delivery date for 54, none otherwise)
     * and asks the scan manager for the item with the pool distribution point, cleanroom batch,
     * pick list and delivery load from the current context.
     */
    public UniqueItemScanInfo getUniqueItemForScan(ScanEvent se)
            throws Exception {
        UniqueItemScanInfo uisi = null;
        java.sql.Date scanDate = null;
        if (dialogType == 1) {
            scanDate = mInscanDate;
        } else if (dialogType == 54) {
            scanDate = lotDeliveryDate;
        }

        uisi = ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).getUniqueItemInfoForScan(countInfo.getDistrPointIdForPool(),
                countInfo.getCleanroombatchId(),
                se.getIDCode(),
                dialogType,
                ABSDateUtils.fromDateToLong(scanDate),
                pickListID,
                deliveryLoadInfo.getDeliveryLoadID());
        //check if a popup should be shown 
        //on inscan when selecting an item having out route different from current
        if (dialogType == 1 && isDifferentInscanRoute(uisi)) {
            // The repeated lookup sends only the code, dialog type and inscan date, leaving out
            // the count and pick-list context.
            uisi = ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).getUniqueItemInfoForScan(
                    se.getIDCode(), dialogType, ABSDateUtils.fromDateToLong(mInscanDate));
        }
        return uisi;
    }

    /**
     * Looks an item up by code and dialog type alone, with none of the date or batch context used
     * for normal scans.
     */
    public UniqueItemScanInfo getUniqueItemForOutScanExtra(
            String idCodeItem) throws Exception {
        return ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).getUniqueItemInfoForScan(idCodeItem, dialogType);
    }

    /**
     * Called from scanPerformed before showing confirm flags dialog
     */
    protected void configureMessageFlagPane() {
        // if coordinates are set take them into account
        if ((ABSSettings.getFlagScreenXCoordinate() != 0 || ABSSettings.getFlagScreenYCoordinate() != 0) && !messageFlagPane.isVisible()) {
            Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
            if (ABSSettings.getFlagScreenHeight() > 0 && ABSSettings.getFlagScreenWidth() > 0) {
                screenSize = new Dimension(ABSSettings.getFlagScreenWidth(), ABSSettings.getFlagScreenHeight());
            } else {
                screenSize = new Dimension(602, 203);
            }
            int x = ABSSettings.getFlagScreenXCoordinate();
            int y = ABSSettings.getFlagScreenYCoordinate();
            ABSSettings.setFlagScreenXCoordinate(x);
            ABSSettings.setFlagScreenYCoordinate(y);
            messageFlagPane.setLocation(x, y);
            messageFlagPane.setSize(screenSize);
        }
        // The pane is hidden in every case, so flags from the previous scan never remain on
        // screen.
        messageFlagPane.setVisible(false);
    }

    /**
     * Main scan pipeline. It is synchronized on the panel like actionPerformed, so a timer tick
     * cannot clear the field in the middle of a scan. Steps: reset the message, lock the field,
     * look the item up, validate and display it, refresh flags, confirm and show flags, reject
     * prohibited deliveries, process, then start the timer that clears the screen.
     */
    public synchronized void scanPerformed(ScanEvent se) {
        boolean display = false;
        // Start time for the footer line of the extra scan log.
        long beginTime = System.currentTimeMillis();
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("dd-MMM-yyyy HH:mm:ss.SSS");
        long confirmFlagDurationMillis = 0L;
        try {
            boolean isScansLoggingEnabled = ClientDiagnostics.isScansLoggingEnabled();
            if (isScansLoggingEnabled) {
                ExceptionHandler.addToLog(ABSStringUtils.getHeaderForExtralogging(se.getIDCode()));
            }
            // reset message and color
            txtMessageArea.setText("");
            changeMessageColor(this.txtMessageArea, Color.WHITE);
            // Set before any work so a timer tick from the previous scan does not clear the field
            // during this one.
            processing = true;
            // call to child implementation
            scanStart();
            if (isScansLoggingEnabled) {
                ExceptionHandler.addToLog("2. AFTER SCAN START " + se.getIDCode() + " TIME: " + LocalDateTime.now().format(formatter));
            }
            // disable text field so that it will not be filled with more data,
            //  while processing
            // the code below must run inside the EDT because otherwise focus will not work properly
            if (SwingUtilities.isEventDispatchThread()) {
                idCodeField.setEditable(false);
            } else {
                try {
                    SwingUtilities.invokeAndWait(() -> {
                        idCodeField.setEditable(false);
                    });
                } catch (InvocationTargetException e1) {
                } catch (InterruptedException e1) {
                    Thread.currentThread().interrupt();
                }
            }
            configureMessageFlagPane();
            // Reset for each scan; showFlags sets it again only if this scan has a flag to show.
            showMessageFlagPane = false;
            // False means the reader itself reported an error, so no lookup happens and
            // actionsScanError shows the event's error message.
            boolean scanOk = se.isScanOk();
            long diffTime = 0;
            
            if (scanOk) {
                long ctime = System.currentTimeMillis();
                try {
                    if (isScansLoggingEnabled) {
                        ExceptionHandler.addToLog("3. BEFORE GET UNIQUE ITEM: " + se.getIDCode() + " TIME: " + LocalDateTime.now().format(formatter));
                    }
                    // get the item
                    UniqueItemScanInfo uisi = getUniqueItemForScan(se);
                    if (isScansLoggingEnabled) {
                        ExceptionHandler.addToLog("4. AFTER GET UNIQUE ITEM: " + se.getIDCode() + " TIME: " + LocalDateTime.now().format(formatter));
                        ExceptionHandler.addToLog("5. BEFORE VALIDATE UNIQUE ITEM: " + se.getIDCode() + " TIME: " + LocalDateTime.now().format(formatter));
                    }
                    // check if the item can be scanned in the current dialog
                    if (validateUniqueItem(uisi)) {
                        if (isScansLoggingEnabled) {
                            ExceptionHandler.addToLog("5. AFTER VALIDATE UNIQUE ITEM: " + se.getIDCode() + " TIME: " + LocalDateTime.now().format(formatter));
                        }
                        // lastItemScanned is kept even after clearAllFields sets
                        // uniqueItemScanInfo to null.
                        uniqueItemScanInfo = uisi;
                        lastItemScanned = uisi;

                        // update count info
                        if (countScans) {
                            incrementCountInfo();
                        }
                        // perform actions on this item - display details
                        actionIDCodeScanned(uniqueItemScanInfo);
                        // check if the maxXXWashesFlag must be put on the item
                        if (uniqueItemScanInfo.getId() > 0 && 
                                 ((dialogType != 2 && dialogType != 1) || 
                        			    useTreatmentCheck == 0)) {
                            attachMaxXXWashesFlag();
                        }

                        // START: Updating of flags of uniqueItemScanInfo from server
                        if ((dialogType == 22
                    			|| dialogType == 2
                    			|| dialogType == 1
                    			|| dialogType == 4
                    				)
                        	     && useTreatmentCheck == 1
                        	) 
                        {
                            List flagList = null;
                        	int treatmentCheckNeeded = 0;
                            try {
                                if (isScansLoggingEnabled) {
                                    ExceptionHandler.addToLog("6. TREATMENT CHECK NEEDED START: " + se.getIDCode() + " TIME: " + LocalDateTime.now().format(formatter));
                                }
                                // The server is asked only when the item's value is -1; any other
                                // stored value leaves the local at 0, so no flags are reloaded.
                                if (uisi.getTreatmentCheckNeeded() == -1) {
                                    treatmentCheckNeeded = ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).treatmentCheckNeeded(dialogType, uisi);
                                }
                                if (isScansLoggingEnabled) {
                                    ExceptionHandler.addToLog("7. TREATMENT CHECK NEEDED END: " + se.getIDCode() + " TIME: " + LocalDateTime.now().format(formatter));
                                    ExceptionHandler.addToLog("8. FLAGS START: " + se.getIDCode() + " TIME: " + LocalDateTime.now().format(formatter));
                                }
                                // Any non-zero answer, negative or positive, loads all of the
                                // item's flags.
                                if (treatmentCheckNeeded != 0) // <0 or >0 
                                {
                                    flagList = ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).getAllUniqueItemFlags(uisi.getId(), true);
                                    if (isScansLoggingEnabled) {
                                        ExceptionHandler.addToLog("8.1 FLAGS RETRIEVED: " + se.getIDCode() + " TIME: " + LocalDateTime.now().format(formatter));
                                    }
                                }
                            } catch (Exception e1) {
                                ExceptionHandler.handle(e1);
                            }
                            // Merge rule: old flags equal to a server flag are dropped and the
                            // rest appended, so server copies win and nothing appears twice.
                            // Example: server [A, B] and old [B, C] give [A, B, C]. The merged
                            // list is then sorted with the dialog's allowed flags, which default
                            // to an empty list.
                            if (flagList != null && !flagList.isEmpty()) {
                                List oldlist = uisi.getFlags();
                                // if old flags list is not empty, 
                                // add it to the flagList selected from db
                                if (oldlist != null && !oldlist.isEmpty()) {
                                    oldlist.removeAll(flagList);
                                    flagList.addAll(oldlist);
                                }
                                // sort flags list and set them to uniqueItemScanInfo object
                                List<FlagOptions> allowedFlags = ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).getShowFlagsPerDialog(dialogType);
                                if (allowedFlags == null) {
                                    allowedFlags = new ArrayList<>();
                                }
                                Collections.sort(flagList, new MyFlagComparator(allowedFlags));
                                uisi.setFlags(flagList);
                            }
                            if (isScansLoggingEnabled) {
                                ExceptionHandler.addToLog("9. FLAGS END: " + se.getIDCode() + " TIME: " + LocalDateTime.now().format(formatter));
                            }
                        }
                        // END: Updating of flags of uniqueItemScanInfo
                    } else {//if information about unique item couldn't be totally loaded
                        scanOk = false;
                    }
                } catch (ScanException ex) {
                    // A ScanException may carry the item; it is then shown: the previous-scan
                    // title is updated, the subclass may display the item, and display=true keeps
                    // the fields from being cleared in actionsScanError.
                    if (ex.getUiScanInfo() != null) {
                        try {
                            prevIDCode = se.getIDCode();
                            updateTitlePreviousScan();
                            if (this.validateSortingUniqueItem(ex.getUiScanInfo())) {
                                // call processing actions specific to current type of dialog
                                this.actionIDCodeScanned(ex.getUiScanInfo());
                            }
                            display = true;
                            uniqueItemScanInfo = ex.getUiScanInfo();
                        } catch (Exception e1) {
                            if (!processException(e1, se)) {
                                return;
                            }
                        }
                    }
                    // treat the scan exception
                    if (!processException(
                            ex, se)) {
                        return;
                    }
                    scanOk = false;
                    try {
                        // Dialog type 2 on an AUS database lets the server handle the item at the
                        // customer; a failure here is only logged and does not change the result.
                        if ((dialogType == 2) && isCustomerAUS) {
                            ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).handleUniqueItemAtCustomer(se.getIDCode());
                        }
                    } 
                    catch (Exception exception) {
                        ExceptionHandler.handleWithLogOnly(exception, "An exception has occurred while handling unique item at customer with prohibit delivery flag: " + exception.getMessage());
                    }
                } catch (Exception ex) {
                    // treat any other exception
                    if (!processException(
                            ex, se)) {
                        return;
                    }
                    scanOk = false;
                }

                // Covers lookup, validation, display and flag refresh; it stays 0 when the reader
                // reported an error.
                diffTime = System.currentTimeMillis() - ctime;

            }
            
            // print performance if running in debug mode
            if (ExceptionHandler.isDebugWorkingMode()) {
                // Elapsed time is shown in the header only in debug mode.
                lblTime.setText("Time=" + diffTime + " ms");
            }

            if (scanOk) {
                if (isScansLoggingEnabled) {
                    ExceptionHandler.addToLog("WAIT FOR CONFIRM FLAGS: " + se.getIDCode() 
                        + " TIME: " + LocalDateTime.now().format(formatter));
                }
                // play sound
                SoundPlayer.playSound(ABSSoundsProvider.getInstance().getGoodScanningSound(), true);
                // set colour
                idCodePanel.setBackground(ABSScanSettings.COLOR_OK);
                txtMessageArea.setBackground(ABSScanSettings.COLOR_OK);
                changeMessageColor(this.txtMessageArea, Color.WHITE);
                prevIDCode = se.getIDCode();
                updateTitlePreviousScan();
                // get confirm flags from unique item
                LocalDateTime timeBeforeFlags = LocalDateTime.now();
                // The confirm pane is shown first; the informational flags follow only if the user
                // accepted and the item has a flag list.
                if (confirmFlags(uniqueItemScanInfo.getFlags())) {
                    try {
                        // show the flags on the message flag pane
                        if (confirmFlagPane.isAccepted() && uniqueItemScanInfo.getFlags() != null) {
                            showFlags(uniqueItemScanInfo.getFlags());
                            // check and do additional actions, if requested
                            checkAdditionalChecks();
                        }
                        // reject items with a prohibit delivery flag
                        if ((dialogType == 2
                                || dialogType == 22)
                                && uniqueItemScanInfo != null && uniqueItemScanInfo.getFlags() != null) {
                            for (Object one : uniqueItemScanInfo.getFlags()) {
                                Flag fl = (Flag) one;
                                if (fl.isProhibitDelivery()) {
                                    if (uniqueItemScanInfo.getStayNr() == 20) {
                                        ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).updateStayStatus(uniqueItemScanInfo.getId());
                                    }
                                    txtMessageArea.setText(res.getString("msgRejectProhibitDelivery"));
                                    scanOk = false;
                                    actionsScanError(display, se);
                                    break;
                                }
                            }
                        }
                        // Measures confirm dialog, flag display and additional checks together,
                        // from timeBeforeFlags onwards.
                        confirmFlagDurationMillis = Duration.between(timeBeforeFlags, LocalDateTime.now()).toMillis();
                        if (isScansLoggingEnabled) {
                            ExceptionHandler.addToLog("...CONFIRM FLAGS DURATION: " + se.getIDCode() + ", " + confirmFlagDurationMillis + " miliseconds.");
                            ExceptionHandler.addToLog("END WAIT FOR CONFIRM FLAGS: " + se.getIDCode() + " TIME: " 
                                + LocalDateTime.now().format(formatter) 
                                + (confirmFlagDurationMillis > 0L ? " ( of which " + confirmFlagDurationMillis + " millis for confirming flags )" : " "));
                        }
                        if (scanOk) {
                            if (isScansLoggingEnabled) {
                                ExceptionHandler.addToLog("10. BEFORE PROCESS SCAN: " + se.getIDCode() + " TIME: " 
                                    + LocalDateTime.now().format(formatter));
                            }
                            // call function for processing scan according to dialog type                                         	
                            if (dialogType == 54) {
                                txtMessageArea.setText(res.getString("msgDlScanNotProcessed")); // scan is not directly processed								
                            } else if (dialogType == 55
                                    || dialogType == 33) {
                                // scans of these dialog types are not processed here
                            } else {
                                processScan();
                            }
                            if (isScansLoggingEnabled) {
                                ExceptionHandler.addToLog("11. AFTER PROCESS SCAN: " + se.getIDCode() + " TIME: " 
                                    + LocalDateTime.now().format(formatter));
                            }
                            // execute actions just after process
                            actionsAfterProcess(confirmFlagPane.isAccepted());
                            if (isScansLoggingEnabled) {
                                ExceptionHandler.addToLog("12. AFTER ACTIONS AFTER PROCESS SCAN: " + se.getIDCode() + " TIME: " 
                                    + LocalDateTime.now().format(formatter));
                            }
                        }
                    } catch (Exception ex) {
                        // A failure while showing flags or processing replaces the green feedback
                        // with the error sound, a red background and the exception text.
                        processException(
                                ex);
                        SoundPlayer.playSound(ABSSoundsProvider.getInstance().getErrorScanningSound(), true);
                        idCodePanel.setBackground(ABSScanSettings.COLOR_ERROR);
                        txtMessageArea.setBackground(ABSScanSettings.COLOR_ERROR);
                        changeMessageColor(this.txtMessageArea, Color.WHITE);
                    }
                }
            } else {
                // Error path for reader failures, failed validation and exceptions from the lookup
                // block.
                actionsScanError(display, se);
            }
            
            if (isScansLoggingEnabled) {
                ExceptionHandler.addToLog("Dialog/Scan type was: " + dialogType);            
                ExceptionHandler.addToLog(ABSStringUtils.getFooterForExtralogging(se.getIDCode(), beginTime, confirmFlagDurationMillis));
            }
            // start the timer which will clear the ID Code and message label
            timer.start();
        } finally {
            processing = false;
            // When the timer did not start, for example because an exception skipped timer.start,
            // the field is cleared and unlocked here so the screen never stays locked.
            if (!timer.isRunning()) {
                clearIDCode();
            }
            // enable the caret again 
            idCodeField.getCaret().setVisible(true);
        }
    }

    /**
     * For InScanForm with the URI setting on, the title shows "URI - hex" when the encoder turns
     * the code into something different; otherwise it shows the raw code.
     */
    private void updateTitlePreviousScan() {
        if (this.settingUseURIcode == 1 && this instanceof InScanForm && !prevIDCode.equals(epcEncoder.getURIfromHex(prevIDCode))) {
            titlePreviousScan.setText(res.getString("titlePreviousScan_Text") + " " + epcEncoder.getURIfromHex(prevIDCode) + " - " + prevIDCode);
        } else {
            titlePreviousScan.setText(res.getString("titlePreviousScan_Text") + " " + prevIDCode);
        }
    }

    /**
     * display=true keeps details of an item taken from a ScanException visible; otherwise all
     * content fields are cleared. The event's own error text replaces the message only for reader
     * errors, so a message already set by processException or validation stays.
     */
    protected void actionsScanError(boolean display, ScanEvent se) {
        if (!display) {
            this.clearAllFields(contentPanel);
        }
        this.disableBottomToolBar();
        SoundPlayer.playSound(ABSSoundsProvider.getInstance().getErrorScanningSound());
        idCodePanel.setBackground(ABSScanSettings.COLOR_ERROR);
        txtMessageArea.setBackground(ABSScanSettings.COLOR_ERROR);
        changeMessageColor(this.txtMessageArea, Color.WHITE);
        if (!se.isScanOk()) {
            txtMessageArea.setText(se.getErrorMessage());
        }
    }

    /**
     * Applies only a foreground colour. With no selection, setCharacterAttributes sets the input
     * attributes, so setting the text again re-inserts the existing text in the new colour.
     */
    protected void changeMessageColor(JTextPane txtMessageArea, Color color) {
        final StyleContext sc = StyleContext.getDefaultStyleContext();
        final AttributeSet aset = sc.addAttribute(SimpleAttributeSet.EMPTY, StyleConstants.Foreground, color);
        txtMessageArea.setCharacterAttributes(aset, true);
        txtMessageArea.setText(txtMessageArea.getText());
        txtMessageArea.repaint();
    }

    /**
     * Sends the item, confirmed flags and all scan context to the server. The planned out route,
     * date and stop are used when the outgoing route is planned, and the actual ones otherwise.
     * The print queues that come back are printed at once.
     */
    protected void processScan() throws Exception {
        List<PrintQueue> printQueues = ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).processScan(uniqueItemScanInfo.getId(),
                confirmFlagPane.getScanFlags(), dialogType, confirmFlagPane.isAccepted(), ABSSettings.getCleanroomBatchNumber(),
                ABSDateUtils.fromDateToLong(getDateForInscan()), qualityTestTypeID, pickListID, ABSDateUtils.fromDateToLong(mOutscanDate),
                uniqueItemScanInfo.isOutgoingRouteIsPlanned() ? uniqueItemScanInfo.getPlannedOutRouteID() : uniqueItemScanInfo.getOutRouteID(),
                ABSDateUtils.fromDateToLong(uniqueItemScanInfo.isOutgoingRouteIsPlanned() ? uniqueItemScanInfo.getPlannedOutDate() : uniqueItemScanInfo.getOutRouteDate()),
                uniqueItemScanInfo.isOutgoingRouteIsPlanned() ? uniqueItemScanInfo.getPlannedOutStopID() : uniqueItemScanInfo.getOutStopID(),
                LastTreatmentBatchContainer.getInstance().getBatch(), countInfo.getCustomerContainer(),
                uniqueItemScanInfo.getProductWeight(), ABSDateUtils.fromDateToLong(sterilizationDate), 
                countInfo.getDistrPointIdForPool(), deliveryLoadInfo.getDeliveryLoadID()
                );
        ProxyAppServer.getInstance().getApplicationAccessHelperMgr(getDialogInfo()).printLabelDirectly(new ArrayList(printQueues));
    }

    /**
     * Looks up automatic flag 6; when none is configured nothing happens. When the server reports
     * the flag attached, the item's flags are reloaded for this dialog so the confirm and show
     * steps see it.
     */
    protected void attachMaxXXWashesFlag() throws ScanException {
        try {
            Flag flagMaxXXWashes
                    = ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).getAutoFlag(6);
            if (flagMaxXXWashes == null) {
                return;
            }
            boolean maxXXWashesFlagAttached =
                    ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).attachMaxXXWashesFlag(uniqueItemScanInfo.getId(), dialogType);
            if (maxXXWashesFlagAttached) {
                uniqueItemScanInfo.setFlags(
                        ProxyAppServer.getInstance().getScanMgr(getDialogInfo())
                                .getAndRefreshUniqueItemFlagsPerDialog(uniqueItemScanInfo.getId(), dialogType));
            }
        } catch (ScanException e) {
            // A ScanException is passed on to scanPerformed's ScanException handler; any other
            // failure is shown in a dialog and the scan goes on.
            throw e;
        } catch (Exception e) {
            ExceptionHandler.handleWithDialog(e, "");
        }

    }

    /**
     * Disables only JButtons; other toolbar components keep their state.
     */
    protected void disableBottomToolBar() {
        Component[] controls = toolBar.getComponents();
        int nr = toolBar.getComponentCount();
        Component component;
        for (int i = 0; i < nr; i++) {
            component = controls[i];
            if (component instanceof JButton) {
                component.setEnabled(false);
            }
        }
    }

    /**
     * A null flag list shows nothing. Otherwise a fresh confirm pane is built for each scan, put
     * into outscan mode for dialog type 2 and placed above the message area, and shown the flags
     * needing confirmation. Sorting changes the item's own flag list in place.
     */
    protected boolean confirmFlags(List flags) {
        if (flags != null) {
            if (confirmFlagPane != null) {// apply the saved coordinates
                if (ABSSettings.getFlagScreenXCoordinate() != 0 || ABSSettings.getFlagScreenYCoordinate() != 0) {
                    confirmFlagPane.setLocation(ABSSettings.getFlagScreenXCoordinate(), ABSSettings.getFlagScreenYCoordinate());
                    confirmFlagPane.setSize(new Dimension(ABSSettings.getFlagScreenWidth(), ABSSettings.getFlagScreenHeight()));
                }

                confirmFlagPane.dispose();
            }

            confirmFlagPane = new JConfirmFlagPane(getDialogInfo(), parentFrame, showFlagsOptions, flagSounds);
            if (dialogType == 2) {
                confirmFlagPane.setOutscanScreen(true);
            }

            setLocationAbove(confirmFlagPane, txtMessageArea);
            Collections.sort(flags, new FlagPriorityComparator());
            confirmFlagPane.showFlags(filterFlags(flags, true));
        }
        return true;
    }

    /**
     * Filters flags based on Show Always property
     * and also checks if it must be confirmed or not.
     * @param flags
     * @param onlyConfirm if true all flags that must be confirmed will be included in the result
     * if false, all flags that do not have to be confirmed will be included in the result
     * @return
     */
    private ArrayList filterFlags(List flags, boolean onlyConfirm) {
        ArrayList result = new ArrayList();
        ListIterator it = flags.listIterator();
        int priority = 0;
        boolean firstPrio = true;
        while (it.hasNext()) {
            Flag flag = (Flag) it.next();
            if (result.isEmpty()) {
                priority = flag.getPriority();
            }

            if (firstPrio && priority != flag.getPriority()) {
                firstPrio = false;
            }
            if (firstPrio) {
                result.add(flag);
            } else if (flag.isShowAlways()) {
                result.add(flag);
            }
            priority = flag.getPriority();
        }
        it = result.listIterator();
        while (it.hasNext()) {
            Flag flag = (Flag) it.next();
            int index = showFlagsOptions.indexOf(flag);
            FlagOptions fo = null;
            if (index != -1) {
                fo = showFlagsOptions.get(index);
            }
            if (fo != null && fo.isConfirm() != onlyConfirm) {
                it.remove();
            }
        }
        return result;
    }

    /**
     * Shows the flags that need no confirmation on the message pane, placed from the saved
     * coordinates or above the message area. It then records whether any shown flag has its Show
     * option, which openComports uses to re-show the pane.
     */
    protected boolean showFlags(List flags) {

        Collections.sort(flags, new FlagPriorityComparator());
        if (messageFlagPane != null) {
            if (ABSSettings.getFlagScreenXCoordinate() != 0 || ABSSettings.getFlagScreenYCoordinate() != 0) {
                messageFlagPane.setLocation(ABSSettings.getFlagScreenXCoordinate(), ABSSettings.getFlagScreenYCoordinate());
                messageFlagPane.setSize(new Dimension(ABSSettings.getFlagScreenWidth(), ABSSettings.getFlagScreenHeight()));
            }
        }

        setLocationAbove(messageFlagPane, txtMessageArea);
        //set priority for alwaysontop, because setting "alwaysontop" is disabled in dispose method of JFlagPane
        messageFlagPane.setAlwaysOnTop(true);
        ArrayList filteredFlags = filterFlags(flags, false);
        messageFlagPane.showFlags(filteredFlags);
        // Don't keep stored show options of message flag pane if no Show option
        // will appear!
        Iterator it1 = filteredFlags.iterator();
        while (it1.hasNext()) {
            Flag flag = (Flag) it1.next();
            int foIndex = showFlagsOptions.indexOf(flag);
            if (foIndex == -1) {
                continue;
            }
            FlagOptions fo = showFlagsOptions.get(foIndex);
            if (fo.isShow()) {
                showMessageFlagPane = true;
                break;
            }
        }
        return true;
    }

    public JTextPane getTxtMessageArea() {
        return txtMessageArea;
    }

    public void setOutscanDate(Date mOutscanDate) {
        this.mOutscanDate = mOutscanDate;
    }

    public Date getOutscanDate() {
        return this.mOutscanDate;
    }

    /**
     * Sorts by ascending priority and then by timestamp; anything that is not a pair of Flags
     * compares as greater.
     */
    private static class FlagPriorityComparator implements Comparator, Serializable {

        public int compare(Object a, Object b) {
            if (a instanceof Flag && b instanceof Flag) {
                Flag flag1 = (Flag) a;
                Flag flag2 = (Flag) b;
                int comp1 = ABSNumberUtils.compareIntegers(flag1.getPriority(),
                        flag2.getPriority());

                if (comp1 == 0) {
                    return ABSDateUtils.compareSQLDates(
                            flag1.getTimestamp(), flag2.getTimestamp());
                }

                return comp1;
            }
            return 1;
        }
    }

    /**
     * Saved flag-screen coordinates take precedence; only when both are 0 is the dialog placed so
     * its bottom edge meets the top of comp. Example: comp at (100, 600) and a dialog 200 px high
     * give (100, 400). comp must be showing, since getLocationOnScreen needs that.
     */
    private void setLocationAbove(JABSDialog dialog, JComponent comp) {
        Point p = comp.getLocationOnScreen();
        // Dialogs particular coordinates based on user desktop settings - it's more important 
        // than fix top level location
        int x = ABSSettings.getFlagScreenXCoordinate();
        int y = ABSSettings.getFlagScreenYCoordinate();
        if (x == 0 && y == 0) {
            y = (int) p.getY() - dialog.getHeight();
            x = (int) p.getX();
        }
        dialog.setLocation(x, y);
    }

    protected boolean processException(Throwable thr) {
        return processException(thr, null);
    }

    /**
     * Turns an exception into message text. No-data and ScanException messages are not logged. A
     * server exception shows the first line of its original message, and the rag message returns
     * without logging. Remote and other exceptions are logged after their text is shown.
     */
    protected boolean processException(Throwable thr, ScanEvent se) {
        if (thr instanceof NoDataFoundException) {
            txtMessageArea.setText(res.getString("txtMessageArea_Text"));
            return true;
        } else if (thr instanceof RemoteException) {
            txtMessageArea.setText(res.getString("txtMessageArea_Text1"));
        } else if (thr instanceof ServerArchipelException) {
            if (((ServerArchipelException) thr).getOriginalMessage() != null) {
                txtMessageArea.setText(((ServerArchipelException) thr).getOriginalMessage().split("\n")[0]);
            } else {
                txtMessageArea.setText(thr.getMessage());
            }
            // if reason of the exception is that the item is a rag, 
            // display original dialog from where scan is called
            if (resForErr.getString("msgItemIsRag").equals(txtMessageArea.getText())) {
                return true;
            }
        } else if (thr instanceof ScanException) {
            String message = thr.getMessage() != null ? thr.getMessage() : thr.toString();
            txtMessageArea.setText(message);
            return true;
        } else {
            String message = thr.getMessage() != null ? thr.getMessage() : thr.toString();
            txtMessageArea.setText(message);
        }
        ExceptionHandler.handleWithLogOnly(thr, "Scan Dialog ");
        return true;
    }

    /**
     * Maps the dialog type to the dialog name the server uses for selectable flags; types 5, 15
     * and 16 share the outscan list. An unknown type throws, the error is shown through
     * processException, and selectFlagPane stays null.
     */
    private void createSelectFlagPane() {
        String dialogTypeStr = "";
        try {
            switch (dialogType) {
                case 1:
                    dialogTypeStr = "InScan";
                    break;
                case 2:
                    dialogTypeStr = "OutScan";
                    break;
                case 3:
                    dialogTypeStr = "RepairScan";
                    break;
                case 4:
                    dialogTypeStr = "RewashScan";
                    break;
                case 5:
                    dialogTypeStr = "OutScan";
                    break;
                case 6:
                    dialogTypeStr = "CheckPointScan";
                    break;
                case 15:
                    dialogTypeStr = "OutScan";
                    break;
                case 16:
                    dialogTypeStr = "OutScan";
                    break;
                case 18:
                    dialogTypeStr = "DepositStockScan";
                    break;
                case 22:
                    dialogTypeStr = "OutScanSortBatch";
                    break;
                case 24:
                    dialogTypeStr = "PickingScan";
                    break;
                case 54:
                    dialogTypeStr = "OutScanDeliveryLot";
                    break;
                case 55:
                    dialogTypeStr = "TemporaryAssignPoolGarments";
                    break;
                default:
                    throw new IllegalArgumentException("dialogType " + dialogType + " unknown in JGenericScanPanel.createSelectFlagPane()");
            }        	 
            ArrayList<Flag> garmentFlags = ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).getAllSelectableFlagsForDialog((short) 1, dialogTypeStr, true, false);
            // The fourth argument is true only for dialog types 15 and 16; the anonymous subclass
            // hands saved flags to the actionAfterSavingFlags hook.
            selectFlagPane = new JFlagPane(getDialogInfo(), parentFrame, garmentFlags, dialogType == 15 || dialogType
                    == 16) {
                @Override
                protected void actionAfterSavingFlag(ArrayList uiFlags) {
                    actionAfterSavingFlags(uiFlags);
                }
            };
            selectFlagPane.setTitle(titleLabel.getText());
        } catch (Throwable thr) {
            processException(
                    thr);
        }
    }

    // timer actions
    public synchronized void actionPerformed(ActionEvent e) {
        // from the timer
        if (e.getSource() == timer) {
            if (timer.isRunning()) {
                timer.stop();
            }
            if (!processing) {
                clearIDCode();
            }
            idCodeField.resetBarcodesScanned();
        }
    }

    // implementation of the WindowListener interface
    public void windowOpened(WindowEvent e) {
    }

    public void windowClosing(WindowEvent e) {
    }

    public void windowClosed(WindowEvent e) {
    }

    public void windowIconified(WindowEvent e) {
    }

    public void windowDeiconified(WindowEvent e) {
    }

    /**
     * Each time the parent window regains focus, input goes back to the ID code field.
     */
    public void windowActivated(WindowEvent e) {
        idCodeField.requestFocus();
    }

    public void windowDeactivated(WindowEvent e) {
    }

    /**
     * Returns the screen to idle: unlocks the field, restores the original colours with black
     * text, empties the code, switches the signal lights off (failures ignored, as the wlan may be
     * off), runs the subclass scanEnd hook and refocuses the field.
     */
    protected void clearIDCode() {
        // enable field 
        idCodeField.setEditable(true);
        // set default colour
        idCodePanel.setBackground(savColor);
        txtMessageArea.setBackground(savColor);
        changeMessageColor(this.txtMessageArea, Color.BLACK);
        // clear id code field
        idCodeField.setText("");
        try {
            ABSSettings.sendEventSignalLightScanALLOff();
        } catch (Exception ex) { // may be wlan not in use
        }
        // call function defined in child implementation
        scanEnd();
        // set focus on id code
        idCodeField.requestFocus();
    }

    /**
     * Teardown counterpart of the constructor: it stops readers and the timer, detaches the window
     * listener, restores the shared UIManager fonts, disposes the dialogs it owns, saves the
     * counters and re-enables Enter on option panes before returning actionClose.
     */
    public boolean actionDestroy() {
        idCodeField.shutdown();
        if (timer.isRunning()) {
            timer.stop();
        }
        if (parentFrame != null) {
            parentFrame.removeWindowListener(this);
        }
        // restore button settings
        UIManager.put("OptionPane.font", savOptionPaneFont);
        UIManager.put("Button.font", savButtonFont);
        // restore settings for font
        ABSSettings.setDefaultFont();
        // clean-up residual value dialog if it exists
        if (dlgResidualValue != null) {
            dlgResidualValue.dispose();
            dlgResidualValue = null;
        }        
        if (dlgImageViewerAndRecorder != null) {
            dlgImageViewerAndRecorder.dispose();
        }
        showMessageFlagPane = false;
        messageFlagPane.dispose();
        if (confirmFlagPane != null) {
            confirmFlagPane.dispose();
        }
        updateCountInfo();
        closeComports();
        ABSSettings.enableEnterOnOptionPane(true);
        idCodeField.clearListeners();
        return actionClose();
    }

    /**
     * Read-only dialogs do not save counters; a failed save is only logged.
     */
    private void updateCountInfo() {
        if (getDialogInfo() != null && getDialogInfo().isReadOnly()) {
            return;
        }
        try {
            ProxyAppServer.getInstance().getConfigurationMgr(getDialogInfo()).updateCountInfo(countInfo);
        } catch (Exception ex) {
            ExceptionHandler.handleWithLogOnly(ex, "Cannot save count info !");
        }
    }

    public boolean actionClose() {
        return true;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }

    /**
     * Only access level 0 is accepted; any other value throws, and getAccessLevel returns 0 in
     * every case.
     */
    public void setAccessLevel(int accessLevel) {
        if (accessLevel != 0) {
            throw new UnsupportedOperationException("Scan forms cannot have READONLY access !");
        }
    }

    public int getAccessLevel() {
        return 0;
    }

    public void setFocusFields() {
        idCodeField.requestFocus();
    }

    public PersistentObject getParentObject() {
        return parentObject;
    }

    public void setParentObject(PersistentObject parentObject) {
        this.parentObject = parentObject;
    }

    public JABSTablePanel getTableToExport() {
        return null;
    }

    public void displayCounter() {
    }

    public void settingChanged(ABSSettingsEvent sev) {
    }

    public void setDialogType(int type) {
        this.dialogType = type;
    }

    public void setCountScans(boolean count) {
        countScans = count;
    }

    /**
     * Recursively empties every supported widget in panel and also sets the current item to null.
     * Because the JPanel test comes first, a widget that is itself a JPanel subclass is descended
     * into instead of reaching a later branch. Sort and bank-locker infos are cleared only when
     * they allow it, and take the panel's background.
     */
    protected void clearAllFields(JPanel panel) {
        uniqueItemScanInfo = null;
        Component component;
        Component[] controls = panel.getComponents();
        int nr = panel.getComponentCount();
        for (int i = 0; i < nr; i++) {
            component = controls[i];
            if (component instanceof JPanel) {
                clearAllFields(((JPanel) component));
            } else if (component instanceof JABSTable) {
                ((JABSTable) component).removeAll();
            } else if (component instanceof JABSTablePanel) {
                ((JABSTablePanel) component).clearTable();
            } else if (component instanceof JABSDescriptionsGrid) {
                ((JABSDescriptionsGrid)component).setAllDescriptions(null);
            } else if (component instanceof JABSScrollTablePane) {
                JABSTable table = ((JABSScrollTablePane) component).getTable();
                table.removeAll();
            } else if (ABSDataEntryField.class.isAssignableFrom(component.getClass())) {
                ABSDataEntryField field = (ABSDataEntryField) component;
                field.clearField();
            } else if (component instanceof JABSRedisplayField) {
                JABSRedisplayField field = (JABSRedisplayField)component;            
                field.clearField();
            } else if ( component instanceof JABSRedisplayDate ) {
                JABSRedisplayDate field = (JABSRedisplayDate) component;            
                field.clearField();                       
            } else if ( component instanceof JSortInfo && ((JSortInfo) component).isCanBeCleared() ) {
            	JSortInfo sortInfo = (JSortInfo)component;
            	sortInfo.setText(null);
            	sortInfo.setBackground(getBackground());
            } else if ( component instanceof JBankLockerInfo && ((JBankLockerInfo) component).isCanBeCleared() ) {
            	JBankLockerInfo bankLockerInfo = (JBankLockerInfo)component;
            	bankLockerInfo.setText(null);
            	bankLockerInfo.setBackground(getBackground());
            }
        }
        component = null;
        controls = null;
    }

    /**
     * Locks the field, reloads the last scanned item by prevIDCode and loads its label layout. A
     * preview is shown the first time and whenever the layout ID differs from the last reprint's;
     * no label printer is passed. The finally block always unlocks and refocuses the field, even
     * when there is no current item.
     */
    public void reprintLabel() {
        try {
            idCodeField.setEditable(false);
            if (uniqueItemScanInfo == null) {
                return;
            }
            LabelPrinter labelPrinter = null;
            UniqueItem uniqueItem = (UniqueItem) ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).getUniqueItem(prevIDCode, 
        	    "AMM".equalsIgnoreCase(getDatabaseCode()), hasInternalCalcAndOverallUnique());
            LabelLayout labelLayout = ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).genericLoad(
                    uniqueItemScanInfo.getLabelLayoutID(), LabelLayout.class);

            // if the old layout is the same as the current layout, then no preview
            if (oldLabelLayout != null && oldLabelLayout.getID() == labelLayout.getID()) {
                show = false;
            } else {  // otherwise save layout & show preview
                oldLabelLayout = labelLayout;
                show = true;
            }
            new PrintLabelPreviewDialog(getDialogInfo(), parentFrame, uniqueItem, 1, labelPrinter, labelLayout, 1, show);
	    } catch (Exception ex) {
            ExceptionHandler.handleWithDialog(ex, res.getString("Cannot_retrieve_label"));
        } finally {
            idCodeField.setEditable(true);
            idCodeField.requestFocusInWindow();
        }
    }

    /**
     * Method called to do any actions necessary after a user has made decisions
     * concerning flags to be added.
     */
    protected void actionAfterSavingFlags(ArrayList uiFlags) {
    }

    /**
     * Creates the select-flag pane on first use. Dialog types 15 and 16 open it without the item's
     * flags and restart the readers afterwards. Other types list the flags of the current item, so
     * a current item is needed.
     */
    public void putFlags() {
        try {
            // create the pane if not yet created
            if (selectFlagPane == null) {
                createSelectFlagPane();
                selectFlagPane.setLocationRelativeTo(parentFrame);
            }
            idCodeField.setEditable(false);
            // for these dialog types open select flag pane without listing flags already attached
            // to unique item, otherwise list flags attached to unique item on select flag pane.
            if (dialogType == 15 || dialogType == 16) {
                selectFlagPane.setVisible(true);
            } else {
                selectFlagPane.showSelectFlags(uniqueItemScanInfo.getId());
            }
            idCodeField.setEditable(true);
            // repaint parent frame
            parentFrame.repaint();
        } catch (Exception ex) {
            processException(ex);
        } finally {
            try {
                if (dialogType == 15 || dialogType == 16) {
                    openComports();
                }
            } catch (Exception ex) {
                processException(ex);
            }
        }
    }

    //implement these actions in child classes
    protected abstract void actionIDCodeScanned(UniqueItemScanInfo uisi) throws Exception;

    /**
     * Decides whether the looked-up item may be scanned on this screen; false or an exception
     * fails the scan.
     */
    protected abstract boolean validateUniqueItem(UniqueItemScanInfo uisi) throws Exception;

    /**
     * Applies only with internal calculation and overall-unique IDs. A pool item (pool value 1)
     * with no related customer, from another business unit and not inside an OR pack, is rejected.
     * A non-pool item is rejected when it has an internal BU and the current BU matches neither
     * that BU nor the item's; for example, current 5, internal 7 and item 9 reject, while current
     * 7 passes. Rejection shows an error dialog, then throws ScanException.
     */
    protected void validateCurrentBusinessUnit(UniqueItemScanInfo newUniqueItemScanInfo) throws Exception {
        if (this.hasInternalCalcAndOverallUnique()) {
            if (newUniqueItemScanInfo.getPoolItemValue() == 1) { // pool items
                if (newUniqueItemScanInfo.getRelatedCustomerID() < 0
				    && newUniqueItemScanInfo.getBusinessUnitID() != ABSSettings.getCurrentBusinessUnit().getID()) {
                    if (ProxyAppServer.getInstance().getOrsMgr(getDialogInfo()).isORPackContents(newUniqueItemScanInfo.getId(), true) == null) {
                        String message = res.getString("msgProcessInBU") 
									     + " " 
										 + newUniqueItemScanInfo.getProcessingBUCode() 
									     + " " 
										 + newUniqueItemScanInfo.getProcessingBUDescription();
						SwingUtils.showErrorDialogWithNoDefaultSelection(getDialogInfo(), parentFrame, message, res.getString("msgError"));
                        throw new ScanException(message);
                    }
                }
            } else if (newUniqueItemScanInfo.getInternalBUID() > 0 // there is an internal BU
                    && ABSSettings.getCurrentBusinessUnit().getID() != newUniqueItemScanInfo.getInternalBUID()
                    && newUniqueItemScanInfo.getBusinessUnitID() != ABSSettings.getCurrentBusinessUnit().getID()) {
                
            	String message = res.getString("msgProcessInBU") 
            					 + " " 
								 + newUniqueItemScanInfo.getInternalBUCode() 
            					 + " " 
								 + newUniqueItemScanInfo.getInternalBUDescription() 
								 + res.getString("msgOR") 
								 + " " 
								 + newUniqueItemScanInfo.getProcessingBUCode() 
            					 + " " 
								 + newUniqueItemScanInfo.getProcessingBUDescription();
				
				SwingUtils.showErrorDialogWithNoDefaultSelection(getDialogInfo(), parentFrame, message, res.getString("msgError"));
                throw new ScanException(message);
            }
        }
    }

    /**
     * Hook run only for items carried by a ScanException; returning false keeps the subclass from
     * displaying such an item.
     */
    protected boolean validateSortingUniqueItem(UniqueItemScanInfo newUniqueItemScanInfo) throws Exception {
        return true;
    }

    /**
     * Runs at the start of every scan, before the field is locked.
     */
    protected abstract void scanStart();

    /**
     * Runs from clearIDCode each time the screen returns to idle.
     */
    protected abstract void scanEnd();
    
    public void setParentTabbedPane(JTabbedPane tabPane, int index) {
    }
    
    public void selectParentTab() {
    }

    public void parentTabSelected() {
    }

    /**
     * Toolbar action that opens the select-flag pane through putFlags.
     */
    public class PutFlagAction extends AbstractAction {
        public void actionPerformed(ActionEvent e) {
            putFlags();
        }
    }

    public class RepairAction extends AbstractAction {

        private boolean editable;

        public RepairAction(boolean editable) {
            super();
            this.editable = editable;

        }

        /**
         * Needs the repair module. An item with an image opens the repair pointer dialog, which
         * shows existing repairs read-only when not editable. Otherwise, after a confirmation when
         * the stay number is 32, a flag pane opens holding only the flag for automatic flag 3.
         */
        public void actionPerformed(ActionEvent e) {
            try {
                if (ProxyAppServer.getInstance().hasModule(ABSModules.REPA)) {
                    // if has picture open picture viewer, it will load existing pointers
                    if (uniqueItemScanInfo.isHasImage()) {
                        JRepairPointerDialog dlg = new JRepairPointerDialog(getDialogInfo(), parentFrame, editable,
                                JGenericScanPanel.this.getOutScanForm(), idCodeField.getLastScanIDCode(), false, settingUseURIcode == 1);
                        dlg.setLocationRelativeTo(parentFrame);
                        dlg.prepareToScan();
                        if (!editable) {
                            dlg.showRepairs(idCodeField.getLastScanIDCode());
                        }
                        dlg.setVisible(true);
                    } else {
                        boolean openFlagPane = true;
                        if (uniqueItemScanInfo.getStayNr() == 32) {
                            if (JOptionPane.OK_OPTION != JOptionPane.showConfirmDialog(parentFrame, res.getString("msgAlreadyRepair"),
                                    res.getString("titleWarning"), JOptionPane.OK_CANCEL_OPTION)) {
                                openFlagPane = false;
                            }
                        }
                        if (openFlagPane) {
                            ArrayList flagList = new ArrayList();
                            Flag flag = ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).getFlagForAutomaticFlagID(3L);
                            if (flag != null) {
                                flagList.add(flag);
                            }
                            JFlagPane flagPane = new JFlagPane(getDialogInfo(), parentFrame, flagList, false);
                            flagPane.setLocationRelativeTo(parentFrame);
                            flagPane.showSelectFlags(uniqueItemScanInfo.getId());
                        }
                    }
                } else {
                    showMessageDialog(parentFrame, res.getString("msgRepairModule"));
                }
            } catch (Exception ex) {
                processException(ex);
            }
        }
    }



    /**
     * Passed to the repair pointer dialog; the base panel returns null and subclasses may return
     * their outscan form.
     */
    protected OutScanForm getOutScanForm() {
        return null; // don't pass
    }

    /**
     * for people with no printer action to reprint
     */
    public class ReprintAction extends AbstractAction {

        public void actionPerformed(ActionEvent e) {
            reprintLabel();
        }
    }

    public class ImageAction extends AbstractAction {

        public void actionPerformed(ActionEvent e) {
            openImageDialog();
        }
    }

    /**
     * Disposes any earlier viewer, returns when there is no item, and builds the context objects
     * from the scan info. A customer is set only for IDs above 1. A positive wearer/consumer
     * number becomes a distribution point for pool items and a wearer otherwise. Product and size
     * get a single description in the current language.
     */
    public void openImageDialog() {
        try {
            if (dlgImageViewerAndRecorder != null) {
                dlgImageViewerAndRecorder.dispose();
                dlgImageViewerAndRecorder = null;
            }
            if (uniqueItemScanInfo == null) {
                return;
            }
            idCodeField.setEditable(false);
            dlgImageViewerAndRecorder
                    = new DialogImageViewerAndRecorder(getDialogInfo(), getParentFrame(), this,
                            DialogImageViewerAndRecorder.Mode.VIEW_AND_RECORDER,
                            DialogImageViewerAndRecorder.ScreenMode.NORMAL_CLIENT,
                            DialogImageViewerAndRecorder.PackageType.GARMENT, uniqueItemScanInfo.getId());
            Customer customer = null;
            if (uniqueItemScanInfo.getCustomerID() > 1) {
                customer = new Customer(uniqueItemScanInfo.getCustomerID());
                customer.setNumber(uniqueItemScanInfo.getCustomerNumber());
                customer.setName(uniqueItemScanInfo.getCustomerName());
                customer.setDefaultBU(new BusinessUnit(uniqueItemScanInfo.getCustomerDefaultBUID()));
            }
            DistributionPoint distributionPoint = null;
            if (uniqueItemScanInfo.getWearerConsNumber() > 0 && uniqueItemScanInfo.isPoolItem()) {
                distributionPoint = new DistributionPoint();
                distributionPoint.setDistributionPointNumber(uniqueItemScanInfo.getWearerConsNumber());
                distributionPoint.setDescription(uniqueItemScanInfo.getWearerConsDescription());
            }
            Wearer wearer = null;

            if (uniqueItemScanInfo.getWearerConsNumber() > 0 && !uniqueItemScanInfo.isPoolItem()) {
                wearer = new Wearer();
                wearer.setWearerNumber(uniqueItemScanInfo.getWearerConsNumber());
                wearer.setFullName(uniqueItemScanInfo.getWearerConsDescription());
            }
            Product product = new Product(uniqueItemScanInfo.getProductID());
            product.setCode(uniqueItemScanInfo.getProductCode());
            product.addDescription(new DescriptionObject('X', ABSSettings.getCurrentLanguage(), uniqueItemScanInfo.getProductDescription()));
            SizeDefinition size = new SizeDefinition(uniqueItemScanInfo.getSizeID());
            size.setCode(uniqueItemScanInfo.getSizeCodeCrSticker());
            size.addDescription(new DescriptionObject('X', ABSSettings.getCurrentLanguage(), uniqueItemScanInfo.getSizeDescription()));
            dlgImageViewerAndRecorder.showDialog(uniqueItemScanInfo.getPrimaryID(), customer, uniqueItemScanInfo.isPoolItem(), distributionPoint, wearer, null, product, size);
        } catch (Exception ex) {
            processException(ex);
        } finally {
            try {
                // The field is unlocked and the frame repainted on every exit, including the early
                // return when there is no item.
                idCodeField.setEditable(true);
                parentFrame.repaint();
            } catch (Exception ex) {
                processException(ex);
            }
        }
    }

    public class ReplaceAction extends AbstractAction {

        public void actionPerformed(ActionEvent e) {
            actionReplace();
        }
    }

    public class ResidualValueAction extends AbstractAction {

        public void actionPerformed(ActionEvent e) {

            actionShowResidualValue();
        }
    }

    /**
     * Empty hook for the replace toolbar action.
     */
    public void actionReplace() {
    }

    /**
     * Disposes any earlier dialog first, so at most one residual value dialog exists; the current
     * item is passed as is.
     */
    public void actionShowResidualValue() {
        if (dlgResidualValue != null) {
            dlgResidualValue.dispose();
            dlgResidualValue = null;
        }
        dlgResidualValue = new JResidualValue(getDialogInfo(), parentFrame, uniqueItemScanInfo);
        dlgResidualValue.setVisible(true);
    }

    /**
     * Returning true tells the focus manager the event is handled, so Enter from a scanner is
     * dropped while the field is locked.
     */
    public boolean dispatchKeyEvent(KeyEvent e) {
        // if ENTER was pressed and the field is not editable consume the event
        if (e.getKeyCode() == KeyEvent.VK_ENTER && !idCodeField.isEditable()) {
            // consume the event and return without doing anything 
            // when the edit is not enabled
            return true;
        }
        return false;
    }

    /**
     * Each validated scan adds 1 to both the batch and the day total.
     */
    public void incrementCountInfo() {
        countInfo.setBatchTotal(countInfo.getBatchTotal() + 1);
        countInfo.setDayTotal(countInfo.getDayTotal() + 1);
    }

    /**
     * Resets only the batch total and the date; the day total is not changed.
     */
    public void initializeCountInfo() {
        countInfo.setCountDate(new java.sql.Date(System.currentTimeMillis()));
        countInfo.setBatchTotal(0);
    }

    /**
     * Hook run after the accepted flags are shown; an exception here sends the scan to the red
     * error feedback.
     */
    public void checkAdditionalChecks() throws Exception {

    }

    /**
     * Hook run after processing, receiving whether the confirm pane was accepted.
     */
    public void actionsAfterProcess(boolean accept) {

    }

    /**
     * Sets the escape, yes/no and left/right key bindings for option panes on UIDefaults.
     */
    private void assignActionPane() {
        try {
            // create the option pane key bindings
            AbstractAction closeAction = new AbstractAction("close") {
                @Override
                public void actionPerformed(ActionEvent e) {
                    JOptionPane optionPane = (JOptionPane) e.getSource();
                    optionPane.setValue(JOptionPane.CLOSED_OPTION);
                    optionPane.setVisible(false);
                }
            };
            AbstractAction yesAction = new AbstractAction("yes") {
                @Override
                public void actionPerformed(ActionEvent e) {
                    JOptionPane optionPane = (JOptionPane) e.getSource();
                    optionPane.setValue(JOptionPane.YES_OPTION);
                    optionPane.setVisible(false);
                }
            };
            AbstractAction noAction = new AbstractAction("no") {
                @Override
                public void actionPerformed(ActionEvent e) {
                    JOptionPane optionPane = (JOptionPane) e.getSource();
                    optionPane.setValue(JOptionPane.NO_OPTION);
                    optionPane.setVisible(false);
                }
            };
            AbstractAction leftAction = new AbstractAction("left") {
                @Override
                public void actionPerformed(ActionEvent e) {
                    JOptionPane optionPane = (JOptionPane) e.getSource();
                    if (optionPane.getInitialSelectionValue() == null) {
                        optionPane.setInitialSelectionValue(0);
                        optionPane.selectInitialValue();
                    }
                }
            };
            AbstractAction rightAction = new AbstractAction("right") {
                @Override
                public void actionPerformed(ActionEvent e) {
                    JOptionPane optionPane = (JOptionPane) e.getSource();
                    if (optionPane.getInitialSelectionValue() == null) {
                        optionPane.setInitialSelectionValue(1);
                        optionPane.selectInitialValue();
                    }
                }
            };
            ActionMap map = (ActionMap) UIManager.get("OptionPane.actionMap");
            if (map == null) {
                map = new ActionMap();
                UIManager.put("OptionPane.actionMap", map);
            }
            map.put(closeAction.getValue(Action.NAME), closeAction);
            map.put(yesAction.getValue(Action.NAME), yesAction);
            map.put(noAction.getValue(Action.NAME), noAction);
            map.put(leftAction.getValue(Action.NAME), leftAction);
            map.put(rightAction.getValue(Action.NAME), rightAction);

            // The array alternates key and action name; the names must match the ActionMap keys
            // set above.
            UIManager.put("OptionPane.windowBindings", new Object[]{
                        "ESCAPE", "close",
                        KeyStroke.getKeyStroke(KeyEvent.VK_Y, 0), "yes",
                        KeyStroke.getKeyStroke(KeyEvent.VK_N, 0), "no",
                        KeyStroke.getKeyStroke(KeyEvent.VK_LEFT, 0), "left",
                        KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT, 0), "right"});
        } catch (Exception e) {
            ExceptionHandler.handleWithLogOnly(e, "Error");
        }
    }

    /**
     * This method shows a corect JOptionPane for scan,
     * it configures it's keybindings (with defaul for scan system)
     * optionType - must be YES_NO_OPTION,
     *  and messages for no and yes should be in resource
     * @param message
     * @param title
     * @param optionType
     * @param messageType
     * @return
     */
    protected boolean showConfirmDialog(String message, String title, int optionType, int messageType) {
        return showConfirmDialog(message, title, optionType, messageType, false);
    }

    /**
     * If yes or no must be by default, the default button will be the one labaled btnNo_Text
     * and the value returned will be the one for that default selection.
     * @param message
     * @param title
     * @param optionType
     * @param messageType
     * @return
     */
    protected boolean showConfirmDialog(String message, String title, int optionType, int messageType, boolean isNOSelectedByDefault) {
        // create a hidden button needed by the option pane for the key bindings
        JButton cb = new JButton();
        cb.setPreferredSize(new Dimension(0, 0));
        cb.setMinimumSize(new Dimension(0, 0));
        cb.setMaximumSize(new Dimension(0, 0));

        // init defaults for pane
        assignActionPane();
        JOptionPane pane = null;
        if (optionType == JOptionPane.DEFAULT_OPTION) { // ok is selected by default
            pane = new JOptionPane(message, messageType);
        } else if (isNOSelectedByDefault) {
            pane = new JOptionPane(message, messageType, optionType, null, new Object[]{res.getString("btnYes_Text"), res.getString("btnNo_Text")}, res.getString("btnNo_Text"));
        } else {
            pane = new JOptionPane(message, messageType, optionType);
        }
        JDialog dialog = pane.createDialog(this, title);

        // does the workstation have keyboard attached ?
        if (ABSSettings.getWorkstationSettings().isKeyboardScannerAttached()) {
            // add button to the pane so that it will be the default button
            JPanel sp = new JPanel();
            sp.add(cb);
            dialog.getContentPane().add(sp, BorderLayout.WEST);
            dialog.getRootPane().setDefaultButton(cb);
            cb.requestFocusInWindow(); // sets the inital focus
        }
        dialog.pack();
        dialog.setVisible(true);
        // save the coordinates for later repozitionings
        if (dialog.getX() != 0 || dialog.getY() != 0) {
            ABSSettings.setFlagScreenXCoordinate(dialog.getX());
            ABSSettings.setFlagScreenYCoordinate(dialog.getY());
        }
        dialog.dispose();
        // the selected value is either an Integer option or the String of the chosen button
        Object selectedValue = pane.getValue();
        if (selectedValue instanceof Integer) {
            int op = (Integer) selectedValue;
            return op == JOptionPane.YES_OPTION;
        } else if (selectedValue instanceof String) {
            return ((String) selectedValue).trim().equalsIgnoreCase(res.getString("btnYes_Text").trim());
        }
        return false;
    }

    /**
     * Same hidden default-button setup as showConfirmDialog, for a plain information message; the
     * dialog's final position also becomes the flag-screen coordinates, and the method returns
     * true after the dialog closes.
     */
    protected boolean showMessageDialog(Component parentDialog, String message) {
        // create a hidden button needed by the option pane for the key bindings
        JButton cb = new JButton();
        cb.setPreferredSize(new Dimension(0, 0));
        cb.setMinimumSize(new Dimension(0, 0));
        cb.setMaximumSize(new Dimension(0, 0));

        // init defaults for pane
        assignActionPane();
        JOptionPane pane = new JOptionPane(message, JOptionPane.INFORMATION_MESSAGE);
        JDialog dialog = pane.createDialog(parentDialog, UIManager.getString("OptionPane.messageDialogTitle"));
        // does the workstation have keyboard attached ?
        if (ABSSettings.getWorkstationSettings().isKeyboardScannerAttached()) {
            // add button to the pane so that it will be the default button
            JPanel sp = new JPanel();
            sp.add(cb);
            dialog.getContentPane().add(sp, BorderLayout.WEST);
            dialog.getRootPane().setDefaultButton(cb);
            cb.requestFocusInWindow(); // sets the inital focus
        }
        dialog.setVisible(true);
        if (dialog.getX() != 0 || dialog.getY() != 0) {
            ABSSettings.setFlagScreenXCoordinate(dialog.getX());
            ABSSettings.setFlagScreenYCoordinate(dialog.getY());
        }
        dialog.dispose();
        return true;
    }

    /**
     * Removes the children only once the panel is detached from its parent, and reports whether it
     * did.
     */
    public boolean cleanUpAllComponents() {
        // only clean up when the panel is no longer attached to a parent
        if (getParent() == null) {
            removeAll();
            return true;
        }
        return false;
    }

    /**
     * True only with a multi-read scanner, a non-empty IP address, a non-zero port and dialog type
     * 1, 2, 3 or 26; an exception is reported and gives false.
     */
    protected boolean isTCPIPCommunication() {
        Workstation ws = null;
        try {
            ws = ABSSettings.getWorkstationSettings();
            boolean isMultiReadScannerAttached = ABSSettings.getWorkstationSettings().isMultiReadScannerAttached();
            return (isMultiReadScannerAttached && ws.getIPAddress() != null && !"".equals(ws.getIPAddress())
                    && ws.getPortNumber() != 0 && (dialogType == 1
                    || dialogType == 2
                    || dialogType == 3
                    || dialogType == 26));
        } catch (Exception e) {
        	ExceptionHandler.handle(e);
        }
        return false;
    }

    protected int getUseTreatmentCheck()
    {
        return (ProxyAppServer.getInstance().getIntegerSettingValue("USETREATMENTCHECK"));
    }
    
    private boolean hasORS() {
        return ProxyAppServer.getInstance().hasModule(ABSModules.ORS);
    }

    /**
     * The form name is read from the settings on the first call and cached; every call writes a
     * log line.
     */
    public String getFormName() {
        if (formName == null) {
            formName = ABSSettings.getOpenedFormForReportEngine();
        }
        ExceptionHandler.addToLog("set ABSTablePanel formName = " + formName + " class name " + this.getClass().getName());
        return formName;
    }
    
    /**
     * True only when the INTERNALCALC module is present and the database enables overall-unique
     * garment IDs; an error is reported and gives false.
     */
    protected boolean hasInternalCalcAndOverallUnique() {
        try {
        	return ProxyAppServer.getInstance().hasModule(ABSModules.INTERNALCALC) 
        		   && ProxyAppServer.getInstance().getDatabaseSettingsCache(getDialogInfo()).isDatabaseSettingsOverAllUniqueGarmentID();
        } catch (Exception  e) {
        	ExceptionHandler.handle(e);
        }
		return false;
    }   
    
    /**
     * Returns null when the database code cannot be read.
     */
    protected String getDatabaseCode() {
        String code = null;
        try {
            code = ProxyAppServer.getInstance().getDatabaseCode();
        } catch (Exception  e) {
            ExceptionHandler.handle(e);
        }
		return code;
    }
    
    /**
     * Hook; the base panel reports false.
     */
    protected boolean isAssignChipScan() {
        return false;
    }

    public JIDCodeFieldNew getIdCodeField() {
        return idCodeField;
    }


    public class VariableChargesAction extends AbstractAction {


        WearerEmployment wearerEmployment;
        Product product;
        UniqueItem uniqueItem;


        /**
         * Loads the full item to supply product and wearer data. For non-pool items the
         * wearer/consumer ID becomes the employment's distribution point, and for pool items the
         * pool's distribution point. On a repair form the table's unsaved repairs are added too.
         * The service charge dialog is created once and reused, with -1 IDs when there is no item.
         */
        public void actionPerformed(ActionEvent e) {
        	// if for some reason uniqueItemScanInfo is null, we will still show the dialog, however without much info
        	if(uniqueItemScanInfo != null)
        	{
        		try {
            		uniqueItem = (UniqueItem) ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).getUniqueItem(uniqueItemScanInfo.getId());
            		product = uniqueItem.getProduct();
            		if (!uniqueItemScanInfo.isPoolItem()) {
            			wearerEmployment = ((UniqueItemNonPool) uniqueItem).getWearerEmployment();
            			if (wearerEmployment != null && wearerEmployment.getDistributionPoint() != null) {
            				uniqueItemScanInfo.setWearerConsID(wearerEmployment.getDistributionPoint().getID());
            			}
            		} else {
            			if (((UniqueItemPool) uniqueItem).getDistributionPoint() != null) {
            				uniqueItemScanInfo.setWearerConsID(((UniqueItemPool) uniqueItem).getDistributionPoint().getID());
            			}
            		}
            		
        		} catch (Exception ex) {
        			processException(ex);
        		}
        	}
        	
        	try {
        		// if the form is a RepairScanForm, then get the history
        		RepairScanForm repairForm = null;
        		ArrayList<RepairHistory> list = null;
        		if (JGenericScanPanel.this instanceof RepairScanForm) {
        			repairForm = (RepairScanForm) JGenericScanPanel.this;
        			list = repairForm.getRepairTablePanel().getNotSavedRepairHistoryList();
        			// the table currently contains the not saved history too
        			// retrieve the database content and add just the NOT SAVED entries from the table
        			List gridContent = repairForm.getRepairTablePanel().getTableModel().getDataArray();
        			
        			// get all repairs from database
        			List<RepairHistory> databaseContent = ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).getRepairsForUniqueItem(
        					ABSSettings.getCurrentBusinessUnit().getID(), 
        					uniqueItemScanInfo.getId(),
        					ABSDateUtils.fromDateToLong(new java.sql.Date(System.currentTimeMillis())));
        			
        			// Table rows that are neither in today's database repairs nor already in the
        			// unsaved list are appended, matched by equals. Example: table [A, B, C],
        			// database [A] and unsaved [B] give [B, C].
        			for (Object o : gridContent) {
        				boolean found = false;
        				RepairHistory repairHistoryGrid = (RepairHistory) o;
        				Iterator<RepairHistory> databaseContentIterator = databaseContent.iterator();
        				while (databaseContentIterator.hasNext() && !found) {
        					RepairHistory repairHistoryDatabase = databaseContentIterator.next();
        					if (repairHistoryGrid.equals(repairHistoryDatabase)) {
        						found = true;
        					}
        				}
        				if (!found) {
        					Iterator<RepairHistory> notSavedRepairHistoryListIterator = list.iterator();
        					while (notSavedRepairHistoryListIterator.hasNext() && !found) {
        						RepairHistory repairHistoryNotSavedRepairHistoryList = notSavedRepairHistoryListIterator.next();
        						if (repairHistoryGrid.equals(repairHistoryNotSavedRepairHistoryList)) {
        							found = true;
        						}
        					}
        					if (!found) {
        						list.add(repairHistoryGrid);
        					}
        				}
        			}
        		}        		
        		
        		
        		if (dlgServiceCharge == null) {
        			dlgServiceCharge = new TSAppServiceChargeRegistrationDialog(getDialogInfo(), null);
        		}
        		dlgServiceCharge.showScreens(
        				null, // customer
        				uniqueItemScanInfo != null ? uniqueItemScanInfo.getCustomerID() : -1, // customerID
        				uniqueItemScanInfo != null ? uniqueItemScanInfo.getDepartmentID() : -1, // DepartmentID
        				uniqueItemScanInfo != null ? uniqueItemScanInfo.getWearerConsID() : -1, // Wearer
        				new java.sql.Date(System.currentTimeMillis()), // Date
        				uniqueItemScanInfo != null ? Boolean.valueOf(uniqueItemScanInfo.isCustomerOwned()) : null, // customer owned
        				wearerEmployment,
        				product,
        				uniqueItem,
        				list);
        		
        		// now add the executed charges to the repair table
        		// but only for RepairScanForm
        		if (JGenericScanPanel.this instanceof RepairScanForm) {
        			// Repopulating reloads the table from the database, so the unsaved rows are
        			// added back after it.
        			repairForm = (RepairScanForm) JGenericScanPanel.this;
        			repairForm.getRepairTablePanel().populate();
        			repairForm.getRepairTablePanel().getTableModel().addObjects(list);
        		}
        		
        		
        	} catch (Exception ex) {
        		processException(ex);
        	}
        }
    }
    
    /**
     * Restarts the readers when the screen becomes active again; does nothing if they are already
     * connected.
     */
    public void connectReadersAtScreenSwitch()
    {
    	if(uhfReaderConnected) {
    		return;
    	}
    	// init
		idCodeField.initializeAndStartReading();
		// start reading
		idCodeField.startReading();
		uhfReaderConnected = true;
    }
    
    /**
     * Stops and shuts down the readers when another screen is shown; a second call does nothing
     * until connect runs.
     */
    public void disconnectReadersAtScreenSwitch()
    {
    	if(!uhfReaderConnected) {
    		return;
    	}
    	idCodeField.stopReading();
    	idCodeField.shutdown();
    	uhfReaderConnected = false;
    }
    
    /**
     * Throws when any flag has the duplicate flag's ID and a start date of today or earlier; a
     * start date of tomorrow does not throw. Returns without checking when the flag ID is 0 or
     * less or the list is null.
     */
    protected void checkDuplicateUniqueItem(List<UniqueItemFlag> uniqueItemFlags) throws ScanException {
    	if(flagIdForDuplicateAutoFlag > 0 && uniqueItemFlags != null) {
    		for(UniqueItemFlag uniqueItemFlag : uniqueItemFlags) {
        		if(uniqueItemFlag.getID() == flagIdForDuplicateAutoFlag
            			&& ABSDateUtils.compareSQLDates(uniqueItemFlag.getStartDate(), Date.valueOf(LocalDate.now())) <= 0) {
                	throw new ScanException(res.getString("msgDuplicateIdCode"));
                }
        	}
    	}
    }    
    
}
