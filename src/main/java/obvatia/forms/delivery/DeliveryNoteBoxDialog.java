package obvatia.forms.delivery;

import java.awt.GridBagConstraints;
import obvatia.bl.ABSModules;
import obvatia.bl.applicationaccess.UniqueIdConfiguration;
import obvatia.bl.applicationaccess.Workstation;
import obvatia.bl.customer.Language;
import obvatia.bl.delivery.PackingNote;
import obvatia.bl.delivery.PackingNoteBoxQuantity;
import obvatia.bl.garment.Flag;
import obvatia.bl.garment.FlagOptions;
import obvatia.bl.garment.Sound;
import obvatia.bl.scan.UniqueBundle;
import obvatia.bl.scan.UniqueItemScanInfo;
import obvatia.exceptions.NoDataFoundException;
import obvatia.exceptions.ServerArchipelException;
import obvatia.forms.JABSDialog;
import obvatia.newprintingengine.PrintingEngineManager;
import obvatia.newprintingengine.ReportEngineNew;
import obvatia.proxy.ProxyAppServer;
import obvatia.scan.ABSScanSettings;
import obvatia.scan.IScanListener;
import obvatia.scan.JConfirmFlagPane;
import obvatia.scan.JIDCodeLabel;
import obvatia.scan.JMessageFlagPane;
import obvatia.scan.ScanEvent;
import obvatia.scan.singleread.view.JIDCodeFieldNew;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSRBBtnGroup;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSFaddingLabel;
import obvatia.swing.JABSRealRedisplayField;
import obvatia.swing.JABSRedisplayDate;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JABSScrollableToolBar;
import obvatia.swing.button.JABSButton;
import obvatia.swing.button.JABSCancelButton;
import obvatia.swing.button.JABSSaveAndExitButton;
import obvatia.util.ABSIconProvider;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSSoundsProvider;
import obvatia.util.ExceptionHandler;
import obvatia.util.SoundPlayer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextPane;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.Timer;
import javax.swing.UIManager;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

/**
 * Modal dialog that is its own ActionListener for the buttons and the message timer; reads reach
 * scanPerformed through idCodeField's scan consumer.
 */
public class DeliveryNoteBoxDialog extends JABSDialog implements ActionListener, IScanListener {
	/**
	 * Preferred size of the box grid, applied before the grid is placed in the header.
	 */
	private static final Dimension GRID_BIG = new Dimension(613, 400);
    private static final long serialVersionUID = 15589L;

    /**
     * Transient, so it is not serialized with the dialog; initializeScreen loads it before any
     * label text is read, including the title set in the constructor.
     */
    private transient ABSResourceBundle res;
    private JABSSaveAndExitButton btnSave;
    private JABSCancelButton btnCancel;

    private JABSRedisplayField txtCustomer;
    private JABSRedisplayField txtNoteNumber;
    private JABSRedisplayDate txtDeliveryDate;
    private JABSRedisplayField txtDepartment;
    private JABSRedisplayField txtConsPoint;
    private JABSRedisplayField txtRoute;

    //OUTSCAN PANEL
    private JABSFaddingLabel titleFaddingLabel;

    protected JABSFaddingLabel msgAreaPanel;
    /**
     * Only created when bundles or OR packs are enabled, otherwise it stays null; the scan paths
     * reach it only behind those two flags.
     */
    private ABSRBBtnGroup rbScan;
    /**
     * Passed to the parent's validators, which may write into it; clearIDCode empties it after
     * each scan.
     */
    private JABSRedisplayField txtToDo;

    private JIDCodeLabel IDCodeLabel;
    private JIDCodeFieldNew idCodeField;
    private JTextPane txtMessageArea;

    private JABSButton btnOutscan;
    private JABSButton btnBoxReport;

    /**
     * Taken from the unique bundles module and enables scan option 1.
     */
    private boolean useUniqueBundles;
    /**
     * True only when the workstation outscans OR packs, the business unit has OR pack unique id
     * configurations and it delivers to business units; enables scan option 3.
     */
    private boolean useORPacks;

    /**
     * Flag display options for dialog number 2, looked up by showFlags; stays null if loading them
     * fails.
     */
    private List<FlagOptions> showFlagsOptions;
    private List<Sound> flagSounds;

    /**
     * Replaced by a new pane on each OR pack and pool item scan; its acceptance and chosen flags
     * are read after confirmFlags returns.
     */
    private JConfirmFlagPane confirmFlagPane;
    private JMessageFlagPane messageFlagPane;
    /**
     * Background of the scan panel captured at setup, used to undo the OK and error colors after a
     * scan.
     */
    private Color savIDColor;
    private Color savToDoColor;

    //END OUTSCAN PANEL
    private Timer timer;
    /**
     * True while scan mode is on; dispose uses it to restore Enter handling on option panes, which
     * scan mode turns off.
     */
    private boolean outscanPool;

    /**
     * The box currently shown and targeted by saves, scans and prints; its value is floating and
     * is truncated to int wherever a box number is needed.
     */
    private JABSRealRedisplayField txtBoxNumber;
    private JABSButton nextBox;
    private JABSButton previousBox;

    private JPanel scanTypePanel;
    private JPanel scanPanel;

    private ABSGridBagPanel header;

    /**
     * Built by createGrid; its box number is kept equal to txtBoxNumber by the arrow buttons and
     * incrementBoxAndRefreshGrid.
     */
    private DeliveryNoteBoxTable deliveryBoxTable;
    private Frame parentFrame;
    private PackingNote packingNote;

    /**
     * True while scanPerformed runs, so a timer tick in that window does not clear the field.
     */
    private boolean processing;
    /**
     * Result of the last successful validation, kept so the later steps of a scan can reach its id
     * and flags.
     */
    private UniqueItemScanInfo uniqueItemScanInfo;

    private JPanel headerPanel;

    private JABSRedisplayField txtProduct;
    private JABSRedisplayField txtSize;
    /**
     * Owning delivery note screen; it validates scans, tracks the current packing note line and
     * refreshes its own lines table after saves and scans.
     */
    private JDeliveryNote parentObject;
    /**
     * Highest box number reachable with nextBox: the server's next box label number as loaded in
     * createGrid or in incrementBoxAndRefreshGrid.
     */
    private int maxBoxNumber;
    private JABSScrollableToolBar toolBar;

    /**
     * The note and parent must be set before initializeScreen, which reads the note status and
     * passes the note to the grid; mapObjectToScreen then needs the fields that initializeScreen
     * built. DISPOSE_ON_CLOSE makes window closing run the overridden dispose and its cleanup.
     */
    public DeliveryNoteBoxDialog(Frame parent, PackingNote note, JDeliveryNote dialog) {
        super(dialog.getDialogInfo(), parent);

        packingNote = note;
        this.parentFrame = parent;
        this.parentObject = dialog;
        initializeScreen();
        mapObjectToScreen();
        setTitle(res.getString("screenTitle"));
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        setModal(true);
        pack();
        setLocationRelativeTo(parent);
    }

    /**
     * Builds controls in an order the later steps rely on: createGrid must run before the grid is
     * sized and added, and idCodeField must exist before the scan setup configures it. Server
     * modules, settings and workstation options decide which scan options and footer buttons
     * exist.
     */
    private void initializeScreen() {
        //INITIALIZE CONTROLS
        res = ABSResourceBundle.getBundle("DeliveryNoteBox_Res");
        header = new ABSGridBagPanel(getDialogInfo());
        
        titleFaddingLabel = new JABSFaddingLabel();
        titleFaddingLabel.setFont(UIManager.getFont("ABSTitleLabel.font"));
        titleFaddingLabel.setText(res.getString("screenTitle"));

        // F10 runs the same save-and-refresh as clicking btnSave; the binding fires on key release
        // anywhere in the focused window.
        AbstractAction saveAction = new AbstractAction("save") {
        	private static final long serialVersionUID = 7351751485641630847L;

			public void actionPerformed(ActionEvent e) {actionSave(true); actionAfterSave();}};
    
        btnSave = new JABSSaveAndExitButton(true);
        btnSave.addActionListener(this);
        btnSave.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F10, 0, true), "save");
        btnSave.getActionMap().put(saveAction.getValue(Action.NAME), saveAction);
        // Saving is disabled when the note status code is "30"; btnOutscan uses the same test.
        btnSave.setEnabled(!"30".equals(packingNote.getStatus().getCode()));
        
        btnCancel = new JABSCancelButton(true);
        btnCancel.addActionListener(this);

        ArrayList list = new ArrayList<>(2);
        list.add(btnSave);
        list.add(btnCancel);
        toolBar = new JABSScrollableToolBar(list);
        // Registered here and removed again in dispose, so the two calls stay paired for the
        // dialog's lifetime.
        ABSSettings.getInstance().addABSSettingsListener(toolBar);
       
        JLabel lblNoteNumber = new JLabel(res.getString("lblNoteNumber"));
        JLabel lblCustomer = new JLabel(res.getString("lblCustomer"));
        JLabel lblDeliveryDate = new JLabel(res.getString("lblDeliveryDate"));
        JLabel lblDepartment = new JLabel(res.getString("lblDepartment"));
        JLabel lblConsPoint = new JLabel(res.getString("lblConsPoint"));
        JLabel lblRoute = new JLabel(res.getString("lblRoute"));
        

        // Customer
        this.txtCustomer = new JABSRedisplayField();
        this.txtCustomer.setPreferredSize(ABSGridBagPanel.LONG_3_FIELD);
        this.txtCustomer.setRequestFocusEnabled(false);
        lblCustomer.setLabelFor(txtCustomer);

        txtDeliveryDate = new JABSRedisplayDate(JABSRedisplayDate.DATE);
        txtDeliveryDate.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);
        txtDeliveryDate.setRequestFocusEnabled(false);
        lblDeliveryDate.setLabelFor(txtDeliveryDate);

        txtNoteNumber = new JABSRedisplayField();
        txtNoteNumber.setPreferredSize(ABSGridBagPanel.SHORT_5_FIELD);
        txtNoteNumber.setRequestFocusEnabled(false);
        lblNoteNumber.setLabelFor(txtNoteNumber);

        txtRoute = new JABSRedisplayField();
        txtRoute.setPreferredSize(ABSGridBagPanel.SHORT_5_FIELD);
        txtRoute.setRequestFocusEnabled(false);
        lblRoute.setLabelFor(txtRoute);

        txtDepartment = new JABSRedisplayField();
        txtDepartment.setRequestFocusEnabled(false);
        txtDepartment.setPreferredSize(ABSGridBagPanel.SHORT_5_FIELD);
        lblDepartment.setLabelFor(txtDepartment);

        txtConsPoint = new JABSRedisplayField();
        txtConsPoint.setRequestFocusEnabled(false);
        txtConsPoint.setPreferredSize(ABSGridBagPanel.SHORT_5_FIELD);
        lblConsPoint.setLabelFor(txtConsPoint);

        // createGrid sets the value from the server; the arrow buttons below move it between 1 and
        // maxBoxNumber.
        txtBoxNumber = new JABSRealRedisplayField(4, 0);
        txtBoxNumber.setPreferredSize(new java.awt.Dimension(80, 30));
        nextBox = new JABSButton();
        nextBox.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/next.gif"));
        // Moves to the next box unless the grid reports an exceeded maximum quantity; in both
        // cases the exceeded flag is cleared afterwards, so a refused click clears it and a
        // following click can move. Example with maxBoxNumber 4 at box 3: the value becomes 4,
        // previousBox is enabled and nextBox is disabled.
        nextBox.addActionListener( e -> {
            if(!deliveryBoxTable.isMaxQtyExceed()) {
                txtBoxNumber.setValue(txtBoxNumber.getValue() + 1);
                if(txtBoxNumber.getValue() > 1) {
                    this.previousBox.setEnabled(true);
                }
                if(txtBoxNumber.getValue() == maxBoxNumber) {
                    this.nextBox.setEnabled(false);
                }
                this.deliveryBoxTable.setBoxNumber((int)txtBoxNumber.getValue());
            }
            this.deliveryBoxTable.setMaxQtyExceed(false);
        });
        previousBox = new JABSButton();
        previousBox.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/prior.gif"));
        // Moves back one box unless the exceeded flag is set, in which case the move is skipped
        // and the flag cleared. At box 1 it returns with no change; otherwise reaching 1 disables
        // previousBox and dropping below maxBoxNumber enables nextBox. Example from box 2: it
        // becomes 1 and previousBox is disabled.
        previousBox.addActionListener( e -> {
            if(!deliveryBoxTable.isMaxQtyExceed()) {
                if(txtBoxNumber.getValue() > 1) {
                    txtBoxNumber.setValue(txtBoxNumber.getValue() - 1);
                    if(txtBoxNumber.getValue() == 1) {
                        this.previousBox.setEnabled(false);
                    }
                    if(txtBoxNumber.getValue() < maxBoxNumber) {
                        this.nextBox.setEnabled(true);
                    }
                    this.deliveryBoxTable.setBoxNumber((int)txtBoxNumber.getValue());
                }
                else return;
            }
            this.deliveryBoxTable.setMaxQtyExceed(false);
        });
        
        IDCodeLabel = new JIDCodeLabel();

        idCodeField = new JIDCodeFieldNew(getDialogInfo());
        idCodeField.setPreferredSize(ABSScanSettings.IDCODE_DIMENSION_1);
        // The reader's device panel sits at the right of the title strip.
        titleFaddingLabel.getEastPanel().add(idCodeField.getCOMDevicesPanel());
        
        this.txtProduct = new JABSRedisplayField();
        this.txtProduct.setPreferredSize(ABSGridBagPanel.MEDIUM_2_FIELD);
        this.txtSize = new JABSRedisplayField();
        this.txtSize.setPreferredSize(ABSGridBagPanel.MEDIUM_2_FIELD);
        // Product and size descriptions shown beside the ID code after a valid scan.
        ABSGridBagPanel productInfoPanel = new ABSGridBagPanel(getDialogInfo());
        productInfoPanel.addComponent(txtProduct, 1, 1);
        productInfoPanel.addComponent(txtSize, 2, 1);
        productInfoPanel.setBorder(BorderFactory.createEmptyBorder());

        JLabel lblScan = new JLabel(res.getString("lblScan"));
        JLabel lblBoxNumber = new JLabel(res.getString("lblBox"));
        
        //PUT CONTROLS INTO THE PANEL
        
        int idxSec = 1;

        // Header rows: 1 title, 2 toolbar, 3 field labels, 4 note fields, 5 box navigation, 6 the
        // grid spanning 8 columns and 4 rows. idxSec advances once per row, either by idxSec++
        // after the row or as a post-increment inside the call.
        header.addFilledComponent(titleFaddingLabel, idxSec, 1, 8, 1, GridBagConstraints.HORIZONTAL);
        idxSec++;

        header.addFilledComponent(toolBar, idxSec++, 1, 8, 1, GridBagConstraints.HORIZONTAL);

        header.addComponent(lblNoteNumber, idxSec, 1);
        // The delivery date label and field span columns 2 and 3, so the customer starts at column
        // 4; on the box row the arrows and number use columns 2 to 4.
        header.addComponent(lblDeliveryDate, idxSec, 2, 2, 1);
        header.addComponent(lblCustomer, idxSec, 4);
        header.addComponent(lblDepartment, idxSec, 5);
        header.addComponent(lblConsPoint, idxSec, 6);
        header.addComponent(lblRoute, idxSec, 7);
        idxSec++;

        header.addComponent(txtNoteNumber, idxSec, 1);
        header.addComponent(txtDeliveryDate, idxSec, 2, 2, 1);
        header.addComponent(txtCustomer, idxSec, 4);
        header.addComponent(txtDepartment, idxSec, 5);
        header.addComponent(txtConsPoint, idxSec, 6);
        header.addComponent(txtRoute, idxSec, 7);
        idxSec++;
        
        header.addComponent(lblBoxNumber, idxSec, 1);
        header.addComponent(previousBox, idxSec, 2);
        header.addComponent(txtBoxNumber, idxSec, 3);
        header.addComponent(nextBox, idxSec, 4);
        idxSec++;
        
        // createGrid builds deliveryBoxTable, so it must run before the table is sized and placed.
        this.createGrid();
        deliveryBoxTable.setPreferredSize(GRID_BIG);
        header.addFilledComponent(deliveryBoxTable, idxSec++, 1, 8, 4, GridBagConstraints.BOTH);
        
        //SCAN INITIALIZATION
        headerPanel = new JPanel();
        headerPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 4, 2));
        headerPanel.setBorder(BorderFactory.createEmptyBorder());

        scanPanel = new JPanel();
        scanPanel.setLayout(new BorderLayout(4,6));
        scanPanel.setBorder(BorderFactory.createEmptyBorder());

        // Both scan option flags are derived here before the radio group, because the group exists
        // only when one of them is true.
        useUniqueBundles = ProxyAppServer.getInstance().hasModule( ABSModules.UNIQUEBUNDLES);
        // Delay in milliseconds for the message timer created further down.
        int scanMessageTime = ProxyAppServer.getInstance().getIntegerSettingValue( "SCANMESSAGETIME");
        Workstation workStation = ABSSettings.getWorkstationSettings();
        useORPacks = false;
        List<UniqueIdConfiguration> orConfigurations = new ArrayList<>();
        boolean isDeliverToBU = false;
        // Defaults survive a server failure: if the configuration call fails the list stays empty,
        // and if the second call fails isDeliverToBU stays false; either way useORPacks ends
        // false.
        try {
            orConfigurations = ProxyAppServer.getInstance().getConfigurationMgrHelper(getDialogInfo())
                    .getAllUniqueIdConfigurations( ABSSettings.getCurrentBusinessUnit().getID(), UniqueIdConfiguration.PACK_OR);
            isDeliverToBU = ProxyAppServer.getInstance().getOrsMgr(getDialogInfo())
                    .isDeliverToBU( ABSSettings.getCurrentBusinessUnit().getID());
        }
        catch (ServerArchipelException e) {ExceptionHandler.handle(e); }
        // Example: a workstation with getOutscanORPacks 1, two OR pack configurations and
        // isDeliverToBU true gives true; a null workstation or an empty list gives false.
        useORPacks = workStation != null && workStation.getOutscanORPacks() != 0 && orConfigurations != null && !orConfigurations.isEmpty() && isDeliverToBU;
        if (useUniqueBundles || useORPacks) {
            // Buttons 1, 2 and 3 stand for bundles, pool items and OR packs, matching
            // getUniqueIdConfigurationType. F5, F6 and F9 select them on key release from anywhere
            // in the window.
            rbScan = new ScanRBBtnGroup().createABSRBBtnGroup();
            AbstractAction selectAction = new AbstractAction("select") {
            	private static final long serialVersionUID = 2182921708004982433L;

				public void actionPerformed(ActionEvent e) { actionSelectRBScan(1, true); }};

            rbScan.getRBButton(1).getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0, true), "select");
            rbScan.getRBButton(1).getActionMap().put(selectAction.getValue(Action.NAME), selectAction);
            
            AbstractAction selectAction2 = new AbstractAction("select2") {
            	private static final long serialVersionUID = 6677629048731358665L;

				public void actionPerformed(ActionEvent e) { actionSelectRBScan(2, true); }};
            rbScan.getRBButton(2).getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F6, 0, true), "select2");
                rbScan.getRBButton(2).getActionMap().put(selectAction2.getValue(Action.NAME), selectAction2);
            
            AbstractAction selectAction3 = new AbstractAction("select3") {
            	private static final long serialVersionUID = 6089088100187233632L;

				public void actionPerformed(ActionEvent e) { actionSelectRBScan(3, true); }};
            rbScan.getRBButton(3).getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F9, 0, true), "select3");
            rbScan.getRBButton(3).getActionMap().put(selectAction3.getValue(Action.NAME), selectAction3);
               
            // Any property change on the group reloads the configurations for the selected option
            // without selecting it again.
            rbScan.addPropertyChangeListener(new ScanChangeListener());

            scanTypePanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
            scanTypePanel.add(lblScan);
            scanTypePanel.add(rbScan.getRBButton(1));
            scanTypePanel.add(rbScan.getRBButton(2));
            scanTypePanel.add(rbScan.getRBButton(3));

            // Hidden until scan mode starts. Pool items (button 2) always stay visible; button 1
            // is hidden without bundles, otherwise button 3 is hidden without OR packs, and with
            // both enabled all three show.
            scanTypePanel.setVisible(false);
            if (!useUniqueBundles) {rbScan.getRBButton(1).setVisible(false);}
            else if (!useORPacks) {rbScan.getRBButton(3).setVisible(false);}
        }
        headerPanel.add(IDCodeLabel);
        headerPanel.add(idCodeField);
        headerPanel.add(productInfoPanel);

        JIDCodeLabel toDoLabel = new JIDCodeLabel();
        toDoLabel.setText(res.getString("lblTo_Do"));
        headerPanel.add(toDoLabel);

        this.txtToDo = new JABSRedisplayField();
        txtToDo.setPreferredSize(ABSScanSettings.TODO_DIMENSION);
        txtToDo.setFont(ABSScanSettings.IDCODE_FONT);
        txtToDo.setHorizontalAlignment(SwingConstants.RIGHT);

        headerPanel.add(txtToDo);

        txtMessageArea = new JTextPane();
        txtMessageArea.setEditable(false);
        txtMessageArea.setFont(ABSScanSettings.MESSAGE_FONT);

        // Centered bold paragraphs in the scan message font with 10 points above, applied to the
        // whole pane so every message uses this style.
        SimpleAttributeSet set = new SimpleAttributeSet(txtMessageArea.getCharacterAttributes());
        StyleConstants.setAlignment(set, StyleConstants.ALIGN_CENTER);
        StyleConstants.setBold(set, true);
        StyleConstants.setFontFamily(set, ABSScanSettings.MESSAGE_FONT.getFamily());
        StyleConstants.setFontSize(set, ABSScanSettings.MESSAGE_FONT.getSize());
        StyleConstants.setSpaceAbove(set, 10);

        txtMessageArea.setParagraphAttributes(set, true);

        // Fixed 100 pixel height, since the minimum, maximum and preferred heights are equal; the
        // struts keep 7 pixels above and below the text.
        msgAreaPanel = new JABSFaddingLabel();
        msgAreaPanel.setMinimumSize(new Dimension(10, 100));
        msgAreaPanel.setMaximumSize(new Dimension(5000, 100));
        msgAreaPanel.setPreferredSize(new Dimension(700, 100));
        msgAreaPanel.setLayout(new BorderLayout());
        msgAreaPanel.add(Box.createVerticalStrut(7), BorderLayout.NORTH);
        msgAreaPanel.add(txtMessageArea, BorderLayout.CENTER);
        msgAreaPanel.add(Box.createVerticalStrut(7), BorderLayout.SOUTH);

        scanPanel.add(headerPanel, BorderLayout.NORTH);
        scanPanel.add(msgAreaPanel, BorderLayout.SOUTH);
        // Stays hidden until actionOutScanPool turns scan mode on.
        scanPanel.setVisible(false);

        btnOutscan = new JABSButton();
        // F4 toggles scan mode through the same method as the button; the label shows the key and
        // switches to the stop text while scanning.
        btnOutscan.setText("F4 " + res.getString("btnOutscan"));
        btnOutscan.setToolTipText(res.getString("btnOutscan"));
        btnOutscan.setHorizontalTextPosition(SwingConstants.CENTER);
        btnOutscan.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnOutscan.addActionListener(this);
        btnOutscan.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/OutscanPool.gif"));
        btnOutscan.setEnabled(!"30".equals(packingNote.getStatus().getCode()));
        
        AbstractAction outScanPoolAction = new AbstractAction("outScanPool") {
        	private static final long serialVersionUID = -8479612183547033361L;
        	public void actionPerformed(ActionEvent e) {actionOutScanPool();}
		};
		btnOutscan.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F4, 0, true), "outScanPool");
		btnOutscan.getActionMap().put(outScanPoolAction.getValue(Action.NAME), outScanPoolAction);

        btnOutscan.setMargin(new Insets(2, 2, 2, 2));

        btnBoxReport = new JABSButton();
        // F11 and the button both run actionPrinBoxLabelReport; unlike save and outscan, this
        // button stays enabled whatever the note status.
        btnBoxReport.setText("F11 " + res.getString("btnReportBox"));
        btnBoxReport.setToolTipText(res.getString("btnReportBox"));
        btnBoxReport.setHorizontalTextPosition(SwingConstants.CENTER);
        btnBoxReport.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnBoxReport.addActionListener(this);
        btnBoxReport.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/Print.gif"));
        
        AbstractAction printBoxReportAction = new AbstractAction("printBoxReport") {
        	private static final long serialVersionUID = 8075267565919088187L;

			public void actionPerformed(ActionEvent e) {
				actionPrinBoxLabelReport(); 
			}};
        		btnBoxReport.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F11, 0, true), "printBoxReport");
        		btnBoxReport.getActionMap().put(printBoxReportAction.getValue(Action.NAME), printBoxReportAction);

        btnBoxReport.setMargin(new Insets(2, 2, 2, 2));

        Box footerToolbar = Box.createHorizontalBox();
        footerToolbar.add(Box.createHorizontalStrut(7));
        footerToolbar.add(btnOutscan);
        footerToolbar.add(Box.createHorizontalGlue());
        footerToolbar.add(btnBoxReport);
        footerToolbar.add(Box.createHorizontalStrut(9));

        // Without a workstation, or with pool item outscanning set to 0, the outscan button is
        // hidden and no reader setup, flag panes or timer are created, so timer stays null.
        if (workStation == null || workStation.getOutscanPoolItems() == 0) {
            btnOutscan.setVisible(false);
        }
        else {
            try {
                // Starts with the garment pack configurations used by pool item scans;
                // actionSelectRBScan replaces them when another option is chosen.
                idCodeField.setUniqueIdConfigurations( ProxyAppServer.getInstance().getConfigurationMgrHelper(getDialogInfo()).getAllUniqueIdConfigurations(
                		ABSSettings.getCurrentBusinessUnit().getID(), UniqueIdConfiguration.PACK_GARMENT));
                // Reads from the field are routed to scanPerformed.
                idCodeField.setScanConsumer(this::scanPerformed);
                try
                {
                  // Options and sounds are loaded for dialog number 2. A failure is only logged
                  // and leaves the list null, and the flag panes are still built with it.
                  showFlagsOptions =  ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).getShowFlagsPerDialog(2);
                }
                catch (ServerArchipelException e) {
                  ExceptionHandler.handleWithLogOnly(e, res.getString("msgError"));
                }

                try
                {
                  flagSounds =  ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).getFlagSoundsForDialog(2);
                }
                catch (ServerArchipelException e) {
                  ExceptionHandler.handleWithLogOnly(e, res.getString("msgError"));
                }

                confirmFlagPane = new JConfirmFlagPane(getDialogInfo(), parentFrame, showFlagsOptions, flagSounds);
                messageFlagPane= new JMessageFlagPane(getDialogInfo(), parentFrame, showFlagsOptions, flagSounds);

                idCodeField.setEditable(true);

                // Reading stays off until scan mode starts, when actionOutScanPool calls
                // startReading.
                closeComPorts();
                savIDColor = scanPanel.getBackground();
                txtMessageArea.setBackground(savIDColor);

                // Each tick reaches actionPerformed, which stops the timer, so it acts as a single
                // delay before the scan result is cleared. Example: with SCANMESSAGETIME 3000 the
                // result stays for 3 seconds.
                timer = new Timer(scanMessageTime, this);
            }
            catch (ServerArchipelException e) {ExceptionHandler.handleWithLogOnly(e, res.getString("msgError"));}
        }
        JPanel panel = new JPanel();
        
        // Scan mode starts off; the scan type strip is placed above the scan panel only when it
        // was built.
        outscanPool = false;
        panel.setLayout(new BorderLayout());
        if (useUniqueBundles || useORPacks) {panel.add(scanTypePanel, BorderLayout.NORTH);}
        panel.add(scanPanel, BorderLayout.CENTER);
 
        JPanel screenPanel = new JPanel();
        screenPanel.setLayout(new BorderLayout());
        screenPanel.add(header, BorderLayout.CENTER);
        screenPanel.add(panel, BorderLayout.SOUTH);
       
        // The header with the grid fills the center, the scan area sits below it, and the outscan
        // and print buttons form the footer.
        getContentPane().setLayout(new BorderLayout());

        getContentPane().add(screenPanel, BorderLayout.CENTER);
        getContentPane().add(footerToolbar, BorderLayout.SOUTH);
    }
    // End initializeScreen()

    private void mapObjectToScreen() {
        // Fills the read-only header fields from the note: customer, department and delivery point
        // show a number or code plus a description, and the route is empty text when the note has
        // none.
        if (packingNote == null) {
            return;
        }
        
       
        this.txtCustomer.setText(String.valueOf(packingNote.getCustomer().getNumber()), String
                .valueOf(packingNote.getCustomer().getName()));
        this.txtNoteNumber.setText(String.valueOf(packingNote.getNoteNumber()));
        this.txtDeliveryDate.setDate(packingNote.getDeliveryDate());
        this.txtDepartment.setText(String.valueOf(packingNote.getDepartment().getNumber()), String
                .valueOf(packingNote.getDepartment().getDescription()));
        this.txtConsPoint.setText(String.valueOf(packingNote.getDeliveryPoint().getCode()), String
                .valueOf(packingNote.getDeliveryPoint().getDescription()));
        this.txtRoute.setText((packingNote.getRoute() == null) ?
        		"" :	packingNote.getRoute().getRouteNumber() + " " + packingNote.getRoute().getDescription());		
			
	// createGrid set the box to maxBoxNumber, so nextBox is disabled on opening; previousBox is
	// disabled only when that box is 1.
	if (txtBoxNumber.getValue()==maxBoxNumber)
		nextBox.setEnabled(false);
	if (txtBoxNumber.getValue()==1)
		previousBox.setEnabled(false);
		
    }

    /**
     * Asks the server for the packing note's next box label number and opens the grid on that box,
     * which also becomes maxBoxNumber. A server error is shown and the field keeps its earlier
     * value. The grid moves to the next row when editing stops.
     */
    public void createGrid()
            {
        try
        {
		txtBoxNumber.setValue( ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).getNextBoxLabelNumber(packingNote.getID()));
		maxBoxNumber=(int)txtBoxNumber.getValue();
        }
        catch (ServerArchipelException ex) { ExceptionHandler.handle(ex); }
		this.deliveryBoxTable = new DeliveryNoteBoxTable(getDialogInfo(), this.packingNote, (int)txtBoxNumber.getValue() );
        deliveryBoxTable.getTable().setNextRowWhenStopEdit( true);
    }
 
   
    /**
     * Clears idCodeField's filter, loads the unique id configurations of option nr into it and
     * focuses it. select is true when F5, F6 or F9 call it and the button must be set; callers
     * that already changed the selection pass false. On a server error the filter is cleared but
     * the earlier configurations stay.
     */
    private void actionSelectRBScan(int nr, boolean select) {
        if (select) {rbScan.getRBButton(nr).setSelected(true);}
        try {
            idCodeField.clearFilter();
            idCodeField.setUniqueIdConfigurations( ProxyAppServer.getInstance().getConfigurationMgrHelper(getDialogInfo()).getAllUniqueIdConfigurations(
            		ABSSettings.getCurrentBusinessUnit().getID(), getUniqueIdConfigurationType(nr)));
            idCodeField.requestFocus();
        }
        catch (ServerArchipelException e) {ExceptionHandler.handle(e);}
    }
    
    private void actionCancel() {
        dispose();
    }

    /**
     * Unregisters the toolbar from settings, re-enables Enter on option panes if scan mode was
     * still on, and shuts the reader down; Cancel, a successful closing save and window closing
     * all come here.
     */
    @Override
    public void dispose() {
    	 ABSSettings.getInstance().removeABSSettingsListener( toolBar);
        if (outscanPool) { ABSSettings.enableEnterOnOptionPane( true); }
        closeComPorts();
        super.dispose();
    }

    /**
     * Read from the server setting BOXLABELSUSAGE on each call; a non-zero value makes printing
     * decide on outstanding lines from the grid rows' prices.
     */
    private static int getSSBoxLabelUsage() {
 	  return ProxyAppServer.getInstance().getIntegerSettingValue("BOXLABELSUSAGE");
    }
    
    /**
     * Saves the current box's quantities and returns true only after the server accepts them. An
     * empty box is refused with a message. Otherwise any cell still being edited is committed and
     * every row is stamped with the shown box and this note. The save is refused when the grid
     * flagged an exceeded maximum quantity; that flag is read before being cleared, so a following
     * attempt starts with it cleared. With close true, a successful save disposes the dialog.
     */
    @SuppressWarnings("unchecked")
  	private boolean actionSave(boolean close) {
  
  		if(isBoxEmpty()) {
  			JOptionPane.showMessageDialog(this, res.getString("nothingPackedInBox"), res.getString("titleError"), JOptionPane.ERROR_MESSAGE);
  			return false;
  		}
  	
  		// Stopping the edit pushes a typed but uncommitted value into the model before
  		// getDataArray is read.
  		deliveryBoxTable.getTable().editingStopped(null);
  		List<PackingNoteBoxQuantity> data = deliveryBoxTable.getTableModel().getDataArray();
   	 	boolean error = deliveryBoxTable.isMaxQtyExceed();
      for(int i = 0; i < data.size(); i++) {
      	PackingNoteBoxQuantity qty = data.get(i);
      	// Each row reaches its box through getPackingNoteBox, so the box number and note are set
      	// there before saving.
      	qty.getPackingNoteBox().setBoxNumber((int)txtBoxNumber.getValue());
      	qty.getPackingNoteBox().setPackingNote(packingNote);
      }
	  // Cleared before the error test, so a refused save also leaves the grid flag reset.
	  deliveryBoxTable.setMaxQtyExceed(false);
      try{
       	if(error) {
      	 	return false;
      	}
        	else {
        		ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).saveNewQuantitiesForBoxLabels(data);
        	}
  		if(close)
  			actionCancel();
  		return true;
  	  }
  	  catch(ServerArchipelException e) {
  		  ExceptionHandler.handle(e);
  		  return false;
  	  }
    }

    /**
     * Runs after every save from the button or F10, whether or not the save went through, so the
     * parent's lines are reloaded.
     */
    private void actionAfterSave() {
    	refreshDeliveryNoteLines();
    }

    /**
     * Does nothing when there is no parent or it has no lines table yet.
     */
    private void refreshDeliveryNoteLines() {
		if (parentObject != null && parentObject.deliveryNoteLinesTable != null) {
			parentObject.deliveryNoteLinesTable.actionRefreshGrid();
		}
    }
    /**
     * Toggles scan mode. Turning it on locks the grid, shows the scan options and selects bundles
     * when available or else OR packs. It also resets the colors and the field, starts the reader
     * and turns off Enter on option panes. Turning it off reverses these, closes any open flag
     * panes and shuts the reader down.
     */
    public void actionOutScanPool() {
        if (!outscanPool) {
            btnOutscan.setText("F4 " + res.getString("btnStopScan"));
            btnOutscan.setToolTipText(res.getString("stopScanTextToolTip"));
            enableControls(false);
            if (useUniqueBundles || useORPacks) {
                scanTypePanel.setVisible(true);
                   if (useUniqueBundles) {
                    // The group is set first, so actionSelectRBScan is called with select false
                    // only to load that option's configurations.
                    rbScan.setSelectedValue(1);
                    actionSelectRBScan(1, false);
                }
                else {
                    rbScan.setSelectedValue(3);
                    actionSelectRBScan(3, false);
                }
            }
               // validate lays out the newly shown panels before the field takes focus.
               scanPanel.setVisible(true);
            validate();
            idCodeField.setEditable(true);
            headerPanel.setBackground(savIDColor);
            txtMessageArea.setBackground(savIDColor);
            idCodeField.setText("");
            idCodeField.startReading();
            idCodeField.grabFocus();
            ABSSettings.enableEnterOnOptionPane( false);
            outscanPool = true;
        }
        else {
            btnOutscan.setText("F4 " + res.getString("btnOutscan"));
            btnOutscan.setToolTipText(res.getString("btnOutscan"));
            outscanPool = false;
            enableControls(true);
            if (confirmFlagPane != null) {confirmFlagPane.dispose();}
        	if (messageFlagPane != null) {messageFlagPane.dispose();}
            if (useUniqueBundles || useORPacks) {scanTypePanel.setVisible(false);}
            scanPanel.setVisible(false);
            // updateUI and validate lay the screen out again after both scan panels are hidden.
            header.updateUI();
            validate();
            closeComPorts();
            ABSSettings.enableEnterOnOptionPane( true);
        }
    }

    /**
     * Grid access level 1 while scanning and 0 otherwise.
     */
    private void enableControls(boolean enable) {
        if(!enable)
           deliveryBoxTable.setAccessLevel(1);
        else
           deliveryBoxTable.setAccessLevel(0);
       }
   
    /**
     * Button clicks and timer ticks share this method and are told apart by their source. Outscan
     * also revalidates and repaints the dialog and the scan header after toggling.
     */
    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == btnCancel) {actionCancel();}
        else if (e.getSource() == btnSave) {actionSave(true); actionAfterSave();}
        else if (e.getSource() == btnBoxReport) { actionPrinBoxLabelReport(); }
        else if (e.getSource() == btnOutscan) {
            actionOutScanPool();
            revalidate();
            repaint();
            headerPanel.revalidate();
            headerPanel.repaint();
        }
        else if (e.getSource() == timer) {
        	// A tick stops the timer; the scan result is cleared only when no scan is running,
        	// otherwise the field is left as it is.
        	if (timer.isRunning()) { timer.stop(); }
            if (!processing) { clearIDCode(); }
        }
    }

    //OUTSCAN
    private void clearIDCode() {
        // Returns the scan area to its idle state after a scan: editable empty field with focus,
        // saved background colors and an empty to-do count.
        idCodeField.setEditable(true);
        headerPanel.setBackground(savIDColor);
        txtMessageArea.setBackground(savIDColor);
        idCodeField.setText("");
        idCodeField.requestFocus();
        txtToDo.setText(null);
        txtToDo.setBackground(savToDoColor);
    }

    /**
     * Builds a fresh confirm pane for this item's flags, places it above the ID code label and
     * shows them. It returns true in every case, so the callers' test on it passes. Acceptance and
     * chosen flags are read from confirmFlagPane afterwards.
     */
    private boolean confirmFlags(List flags) {
    	confirmFlagPane = new JConfirmFlagPane(getDialogInfo(), parentFrame, showFlagsOptions, flagSounds);
		setLocationAbove(confirmFlagPane, IDCodeLabel);

        confirmFlagPane.showFlags(flags);

        return true;
    }

    /**
     * Uses the configured flag screen position unless both coordinates are 0, in which case the
     * dialog's bottom edge meets the component's top. Example: a label at (200, 500) on screen and
     * a pane 150 high give (200, 350), while a configured (0, 300) is used as is.
     * getLocationOnScreen needs the component to be showing.
     */
    private static void setLocationAbove(JABSDialog dialog, JComponent comp) {
        Point p = comp.getLocationOnScreen();
        int x = ABSSettings.getFlagScreenXCoordinate();
        int y = ABSSettings.getFlagScreenYCoordinate();
        if (x == 0 && y == 0) {
            y = (int)p.getY() - dialog.getHeight();
            x = (int)p.getX();
        }
        dialog.setLocation(x, y);
    }

    /**
     * Shows in the message pane each flag that has no options entry, or whose options entry does
     * not ask for confirmation; null or empty flags show an empty list. The pane is created on
     * first use and placed above the ID code label. Returns true in every case.
     */
    private boolean showFlags(List flags) {
        ArrayList<Flag> flagsToShow = new ArrayList<Flag>();
        if(flags != null) {
            if( !flags.isEmpty())
            {
                for (Iterator<Flag> it = flags.iterator(); it.hasNext(); ) {
                    Flag flag = it.next();
                    int index = showFlagsOptions.indexOf(flag);
                    if (index != -1) {
                        FlagOptions fo = showFlagsOptions.get(index);
                        if (!fo.isConfirm()) {
                            flagsToShow.add(flag);
                        }
                    }
                    else {flagsToShow.add(flag);}
                }
            }
        }

        if(messageFlagPane == null) { messageFlagPane = new JMessageFlagPane(getDialogInfo(), parentFrame, showFlagsOptions, flagSounds); }
        setLocationAbove(messageFlagPane, IDCodeLabel);

        messageFlagPane.showFlags(flagsToShow);
        for (Iterator<Flag> it = flagsToShow.iterator(); it.hasNext(); )
        {
            Flag flag = it.next();
            int foIndex = showFlagsOptions.indexOf(flag);
            if (foIndex == -1) { continue; }
            else
            {
                FlagOptions fo = showFlagsOptions.get(foIndex);
                if(fo.isShow()) { break; }
            }
        }
        return true;
    }

    //ScanListener methods
    public void scanPerformed(ScanEvent se) {
        // Handles one read in one of three ways, chosen by the scan option: bundles (1), OR packs
        // (3), otherwise pool items. Each path marks processing, locks the field, validates
        // through the parent, processes on the server into the captured box, then colors and fills
        // the message area. It then starts the timer, and its finally block clears the field at
        // once if the timer is not running. When neither bundles nor OR packs is enabled rbScan is
        // null, and the flag tests short-circuit before it is read.
        txtMessageArea.setText("");
        // The box number is captured before processing, so the item goes into the box shown when
        // the read arrived. The floating value is truncated, so 3.0 gives 3.
        int boxNumber = ((Double)txtBoxNumber.getValue()).intValue();
        if (useUniqueBundles && rbScan.getSelectedValue() == 1) {
            boolean scanOk = false;
            try {
                processing = true;
                idCodeField.setEditable(false);

                scanOk = se.isScanOk();
                if (scanOk) {
                    try {
                        // The bundle is looked up by the read code for this note's customer, and
                        // the parent validates it and may write into txtToDo. Only a valid bundle
                        // gets scan info with its product and size ids, has its descriptions shown
                        // and is handed to the parent.
                        UniqueBundle ub = ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).getUniqueBundleForPoolOutScan(se.getIDCode(),
                                packingNote.getCustomer().getID());
                        if (parentObject.validateUniqueBundle(ub, txtToDo, this)) { uniqueItemScanInfo = new UniqueItemScanInfo();
                                                                  uniqueItemScanInfo.setProductID(ub.getProduct().getID());
                                                                  uniqueItemScanInfo.setSizeID(ub.getSizeDefinition().getID());
                                                                  actionBundleScanned(ub);
                                                                  parentObject.setUniqueItemScanInfo(uniqueItemScanInfo);
                        }
                        else {scanOk = false;}
                    }
                    catch (Exception ex) {
                        // Lookup or validation errors are logged, sounded and shown through
                        // processException, and the read counts as failed.
                        ExceptionHandler.handleWithLogOnly(ex, ex.getMessage());
                        errorScan();
                        processException(ex);
                        scanOk = false;
                    }
                }

                if (scanOk) {
                    SoundPlayer.playSound(ABSSoundsProvider.getInstance().getGoodScanningSound());
                    headerPanel.setBackground(ABSScanSettings.COLOR_OK);
                    txtMessageArea.setBackground(ABSScanSettings.COLOR_OK);

                    try {
                        // The parent prepares its current packing note line first and reports
                        // whether its status changed. The line id is taken before the server call
                        // and passed along with the two ids the server returns, elements 0 and 1
                        // of its result.
                        boolean statusChanged = parentObject.updatePackingNoteLineBeforeProcessing();
                        long prevID = parentObject.getCurrentPackingNoteLine().getID();
                        List<Long> pnl_info = ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).processOutScanBundleOnDeliveryNoteBoxLabels(
                                packingNote.getCustomer().getID(),
                                parentObject.getCurrentPackingNoteLine(),
                                statusChanged, boxNumber);
                        parentObject.updateDeliveryNoteTableAfterProcessingScan(null, statusChanged,
                                prevID, pnl_info.get(0).longValue(), pnl_info.get(1).longValue());
                    } catch (Exception ex) {
                        errorScan();
                        scanOk = false;
                        parentObject.restorePNLAndUpdateTable();
                        ExceptionHandler.handleWithDialog(ex, res.getString("msgScan_Dialog"));
                    }
                    if (scanOk) {
                        txtMessageArea.setText(res.getString("msgScanOK"));
                        txtMessageArea.setBackground(ABSScanSettings.COLOR_OK);
                    } else {txtMessageArea.setText(se.getErrorMessage());
                            txtMessageArea.setBackground(ABSScanSettings.COLOR_ERROR);}
                    // The parent's lines are updated after each accepted read, whether or not the
                    // server processing succeeded.
                    parentObject.getDeliveryNoteLinesTable().updateOriginalPNLines();
                } else {
                    errorScan();
                    if (!se.isScanOk()) {
                        txtMessageArea.setText(se.getErrorMessage());
                        txtMessageArea.setBackground(ABSScanSettings.COLOR_ERROR);
                    }
                }
                if (timer != null) {timer.start();}
            }
            finally {
                // processing is cleared first so later timer ticks may clear the field; if a timer
                // exists but is not running, the field is cleared here at once.
                processing = false;
                if (timer != null && !timer.isRunning()) {
                    clearIDCode();
                }
            }
        }
        else if (useORPacks && rbScan.getSelectedValue() == 3) {
         boolean scanOk = false;
            try {
                processing = true;
				// Flag panes left open from an earlier scan are closed before this pack is
				// handled.
				if (confirmFlagPane != null) {confirmFlagPane.dispose();}
				if (messageFlagPane != null) {messageFlagPane.dispose();}
                
                idCodeField.setEditable(false);

                scanOk = se.isScanOk();
                if (scanOk) {
                    try {
                        // The parent validates the code as an OR pack, may write into the message
                        // area and the to-do field, and returns null to reject it.
                        UniqueItemScanInfo uisi = parentObject.validateORPack(se.getIDCode(), txtMessageArea, txtToDo, this);
                        if (uisi != null) {
                          uniqueItemScanInfo = uisi;
                          actionIDCodeScanned(uniqueItemScanInfo);
                          parentObject.setUniqueItemScanInfo(uniqueItemScanInfo);
                        }
                        else { scanOk = false; }
                    }
                    catch (Exception ex) {
                        errorScan();
                        processException(ex);
                        scanOk = false;
                    }
                }

                if (scanOk) {
                    SoundPlayer.playSound(ABSSoundsProvider.getInstance().getGoodScanningSound());
                    headerPanel.setBackground(ABSScanSettings.COLOR_OK);
                    txtMessageArea.setBackground(ABSScanSettings.COLOR_OK);
                    // A new confirm pane is built for the pack's flags. If that pane reports
                    // acceptance, the flags that need no confirmation are shown as well. The
                    // pane's chosen flags and acceptance go to the server with the item id,
                    // customer, current line, status change, note id and box number, and the new
                    // line id comes back for the parent's table update.
                    if(confirmFlags(uniqueItemScanInfo.getFlags())) {
                          try {
                              if(confirmFlagPane.isAccepted()) {
                                  showFlags(uniqueItemScanInfo.getFlags());
                              }
                              boolean statusChanged = parentObject.updatePackingNoteLineBeforeProcessing();
                              long prevID = parentObject.getCurrentPackingNoteLine().getID();
                                long id = ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).processOutScanOnDeliveryNoteBoxLabels(
                                        uniqueItemScanInfo.getId(),
                                        confirmFlagPane.getScanFlags(),
                                        confirmFlagPane.isAccepted(), packingNote.getCustomer().getID(),
                                        parentObject.getCurrentPackingNoteLine(),
                                        statusChanged, packingNote.getID(), true, boxNumber);
                                parentObject.updateDeliveryNoteTableAfterProcessingScan(confirmFlagPane, statusChanged, prevID, id);
                          } catch (Exception ex) {
                              errorScan();
                              scanOk = false;
                              parentObject.restorePNLAndUpdateTable();
                              ExceptionHandler.handleWithDialog(ex, res.getString("msgScan_Dialog"));
                          }
                    }
                    if (scanOk) {
                      txtMessageArea.setText(res.getString("msgScanOK"));
                      txtMessageArea.setBackground(ABSScanSettings.COLOR_OK);
                    } else {   
                        txtMessageArea.setText(se.getErrorMessage());
                        txtMessageArea.setBackground(ABSScanSettings.COLOR_ERROR);
                    }

                    // After an accepted pack the parent's lines are updated and this grid is
                    // reloaded, even when processing failed.
                    parentObject.getDeliveryNoteLinesTable().updateOriginalPNLines();

                    deliveryBoxTable.actionRefreshGrid();

                }
                else {
                    errorScan();
                    if (!se.isScanOk()) {
                        txtMessageArea.setText(se.getErrorMessage());
                        txtMessageArea.setBackground(ABSScanSettings.COLOR_ERROR);
                    }
                }
                timer.start();
            }
            finally {
                processing = false;
                if (!timer.isRunning()) {
                    clearIDCode();
                }
            }
        }
        else {
            // Pool item path, taken for option 2 and whenever neither other option applies.
            boolean scanOk = false;
            try {
                processing = true;
                if (confirmFlagPane != null) {confirmFlagPane.dispose();}
                if (messageFlagPane != null) {messageFlagPane.dispose();}
                idCodeField.setEditable(false);

                scanOk = se.isScanOk();

                if (scanOk) {
                    try {
                        // The parent validates the item and may show messages; its result, even
                        // null, is handed to the parent, and only a non-null result has its
                        // descriptions shown.
                        uniqueItemScanInfo = parentObject.validateUniqueItem(se.getIDCode(), txtMessageArea, parentFrame, txtToDo, this);
                        parentObject.setUniqueItemScanInfo( uniqueItemScanInfo);
                        if (uniqueItemScanInfo != null) {
                          actionIDCodeScanned(uniqueItemScanInfo);
                          //handle max xx washes flag
                          parentObject.attachMaxXXWashesFlag(uniqueItemScanInfo);
                        }
                        else {scanOk = false;}
                    }
                    catch (Exception ex) {
                        errorScan();
                        processException(ex);
                        scanOk = false;
                    }
                }

                // Processing follows the OR pack path, except that flags needing no confirmation
                // are not shown.
                if (scanOk) {
                    try {
                    	boolean statusChanged = parentObject.updatePackingNoteLineBeforeProcessing();
                        long prevID = parentObject.getCurrentPackingNoteLine().getID();
                          // A new confirm pane is built for this item, so its flags and acceptance
                          // are the ones sent with the item.
                          confirmFlags(uniqueItemScanInfo.getFlags());
                          long id = ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).processOutScanOnDeliveryNoteBoxLabels(
                            uniqueItemScanInfo.getId(),
                            confirmFlagPane.getScanFlags(),
                            confirmFlagPane.isAccepted(), packingNote.getCustomer().getID(),
                            parentObject.getCurrentPackingNoteLine(),
                            statusChanged, packingNote.getID(), true, boxNumber);
                    	parentObject.updateDeliveryNoteTableAfterProcessingScan(confirmFlagPane, statusChanged, prevID, id);
                    } catch (Exception ex) {
                        errorScan();
                        scanOk = false;
                        parentObject.restorePNLAndUpdateTable();
                        ExceptionHandler.handleWithDialog(ex, res.getString("msgScan_Dialog"));
                    }
                    if (scanOk) {
                        txtMessageArea.setText(res.getString("msgScanOK"));
                        txtMessageArea.setBackground(ABSScanSettings.COLOR_OK);
                    } else {
                        txtMessageArea.setText(se.getErrorMessage());
                        txtMessageArea.setBackground(ABSScanSettings.COLOR_ERROR);
                    }
                    parentObject.getDeliveryNoteLinesTable().updateOriginalPNLines();
                }
                // Covers rejections by the reader or by validation and processing failures alike;
                // the reader's message replaces the text only when the reader itself failed.
                if (!scanOk) {
                    errorScan();
                    if (!se.isScanOk()) {
                        txtMessageArea.setText(se.getErrorMessage());
                        txtMessageArea.setBackground(ABSScanSettings.COLOR_ERROR);
                    }
                }
                timer.start();
            }
            finally {
                processing = false;
                if (!timer.isRunning()) {
                    clearIDCode();
                }
               // The grid is refreshed after every pool item read, successful or not, since this
               // sits in the finally block.
               deliveryBoxTable.actionRefresh();
                }
        }
    }
    
    /**
     * Shows the bundle's product and size descriptions in the current language, or empty text when
     * that language has no description.
     */
    private void actionBundleScanned(UniqueBundle ub) {
        if (ub.getProduct().getDescription(ABSSettings.getCurrentLanguage()) != null)
        {
            txtProduct.setText(ub.getProduct().getDescription(ABSSettings.getCurrentLanguage()).getDescription());
        }
        else {txtProduct.setText("");}
        if (ub.getSizeDefinition().getDescription(ABSSettings.getCurrentLanguage()) != null) {
            txtSize.setText(ub.getSizeDefinition().getDescription(ABSSettings.getCurrentLanguage()).getDescription());
        }
        else {txtSize.setText("");}
    }

    /**
     * For unique items the product description comes from the scan info and the size from the
     * parent.
     */
    private void actionIDCodeScanned(UniqueItemScanInfo uisi) {
        txtProduct.setText(uisi.getProductDescription());
        txtSize.setText(parentObject.getSizeDescription());
    }

    /**
     * Turns a scan exception into message text. The checks run in order, so the first matching
     * type wins. Missing data and null pointers both read as code not found, remote failures as
     * server not responding; others show their message, or toString without one. An empty text
     * keeps the earlier message, but the error color and the log entry follow in every case.
     */
    private void processException(Throwable thr) {
        String textToDisplay = null;
        if ( (thr instanceof NoDataFoundException) || (thr instanceof NullPointerException)) {
            textToDisplay = res.getString("msgID_Code_not_found");
        }
        else if (thr instanceof RemoteException) {
            textToDisplay = res.getString("msgServer_not_responding");
        }
        else if (thr instanceof ServerArchipelException) {
            ServerArchipelException serverArchEx = (ServerArchipelException) thr;
            textToDisplay = serverArchEx.getMessage();
        }
        else {
            if (thr.getMessage() != null) {textToDisplay = thr.getMessage();}
            else {textToDisplay = thr.toString();}
        }
        if (!"".equals(textToDisplay)) {txtMessageArea.setText(textToDisplay);}
        txtMessageArea.setBackground(ABSScanSettings.COLOR_ERROR);
        ExceptionHandler.handleWithLogOnly(thr, res.getString("msgScan_Dialog"));
    }

    /**
     * Error sound, red header and an editable field again, so the next code can be read.
     */
    private void errorScan() {
        SoundPlayer.playSound(ABSSoundsProvider.getInstance().getErrorScanningSound());
        headerPanel.setBackground(ABSScanSettings.COLOR_ERROR);
        idCodeField.setEditable(true);
    }

    /**
     * Prints the label of the shown box, and refuses an empty box. For status codes "20" and "10"
     * the box is saved first; if it is the last box, the dialog opens a new box when lines remain
     * and closes otherwise. Other statuses print without saving. Printing runs on a background
     * thread and may start after the dialog has closed.
     */
    public void actionPrinBoxLabelReport()
	{
		try
		{
			if(isBoxEmpty()) {
	  			JOptionPane.showMessageDialog(this, res.getString("nothingPackedInBox"), res.getString("titleError"), JOptionPane.ERROR_MESSAGE);
	  			return;
	  		}
			
			// The box number is captured before saving may switch to a new box, so the label is
			// for the box that was saved. Example: box 3 of 3 with lines remaining opens box 4 but
			// prints box 3.
			int currentBoxNr=((Double)txtBoxNumber.getValue()).intValue();
			boolean existOutstandingLines = false;
			if (packingNote.getStatus().getCode().equals("20") || packingNote.getStatus().getCode().equals("10")) {
				// A refused save stops here, so no label is printed and the box stays as it is.
				if (!actionSave(false)) {
					return;
				}
				if (currentBoxNr == maxBoxNumber) {
				  // A non-zero BOXLABELSUSAGE decides from the grid: any row whose packing note
				  // line price is above 0.0 counts as outstanding. With zero the server is asked
				  // instead.
				  if(0!=getSSBoxLabelUsage())
				  {
					List<PackingNoteBoxQuantity> listBoxQuantity = this.deliveryBoxTable.getTableModel().getDataArray();
					for(PackingNoteBoxQuantity boxQuantity : listBoxQuantity) {

						if (boxQuantity.getPackingNoteLine().getPrice() > 0.0) {
							existOutstandingLines = true;
							break;
						}
					}
				  }
				  else
					  existOutstandingLines = existOutstandingLines();
				  if (existOutstandingLines) {
						incrementBoxAndRefreshGrid();
					}
				  else {
						actionCancel();
						refreshDeliveryNoteLines();
					}
				}
				else {
					 // Saving an earlier box stays on that box and only reloads the grid.
					 deliveryBoxTable.actionRefreshGrid();
				}
			}
			// Reached for every status once the box is not empty and any needed save went through.
			PrintBoxLabelReportThread thread = new PrintBoxLabelReportThread(packingNote.getID(), currentBoxNr);
			thread.start();
		}
		catch (ServerArchipelException e)
		{
			ExceptionHandler.handle(e);
		}
	}
	/**
	 * Asks the server again for the next box label number and makes it the shown box, maxBoxNumber
	 * and the grid's box before reloading the grid. previousBox is enabled when the number is
	 * above 1.
	 */
	private void incrementBoxAndRefreshGrid() throws ServerArchipelException {
		int nextBoxNumber = ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo())
				.getNextBoxLabelNumber(packingNote.getID());
		txtBoxNumber.setValue(nextBoxNumber);
		maxBoxNumber = nextBoxNumber;
		deliveryBoxTable.setBoxNumber(nextBoxNumber);
		deliveryBoxTable.actionRefreshGrid();
		this.previousBox.setEnabled(nextBoxNumber > 1);
	}

	/**
	 * Any exception, not only server errors, is logged and read as no outstanding lines; in the
	 * print flow that closes the dialog instead of opening a new box.
	 */
	private boolean existOutstandingLines() throws ServerArchipelException {
		try
		{
			return ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo())
					.existOutstandingLines(packingNote.getID());
		}
		catch(Exception ex)
		{
			ExceptionHandler.handleWithLogOnly(ex, "Error");
			return false;
		}
	}
	 /**
	  * True when every row has delivered quantity 0, and also when the grid has no rows; one
	  * non-zero row makes it false.
	  */
	 private boolean isBoxEmpty()
	{
		for (Iterator<PackingNoteBoxQuantity> it = deliveryBoxTable.getTableModel().getDataArray()
				.iterator(); it.hasNext();)
		{
			PackingNoteBoxQuantity box = it.next();
			if (!(box.getDeliveredQuantity() == 0))
			{
				return false;
			}
		}
		return true;
	}

    /**
     * Prints one box label off the Swing thread. The note id and box number are stored when the
     * thread is created, so later box changes in the dialog do not reach it. As a daemon thread it
     * does not keep the application running on exit.
     */
    private class PrintBoxLabelReportThread extends Thread {
        private long packingNoteId;
        private int boxNumber;
        
        PrintBoxLabelReportThread(long packingNoteId, int boxNumber)
        {
          setDaemon(true);
          
          this.packingNoteId = packingNoteId;
          this.boxNumber = boxNumber;
        }
        
        @Override
        public void run()
        {
          try
          {
            Language language = null;
            
            
            if (((ABSSettings.getCurrentLanguage()).isTranslateDescription())) {
              language = ABSSettings.getCurrentLanguage();
            } else {
              language = ABSSettings.getCurrentBusinessUnit().getPlant().getLanguage();
            }

            language = ProxyAppServer.getInstance().getCustomerMgr(
                  getDialogInfo()).genericLoad(language.getID(),
                  Language.class);
            
            // The BoxLabel.rpt report gets the note id and box number as text parameters. It is
            // printed through the workstation's configured printing with the report's copy count,
            // and any failure is handled inside the thread.
            ReportEngineNew ren = new ReportEngineNew("BoxLabel.rpt");
            

            ren.setParameter("{?PARAM_PACKINGNOTE_ID}", String.valueOf(packingNoteId));
            ren.setParameter("{?PARAM_BOXNUMBER}", String.valueOf(boxNumber));
            PrintingEngineManager.getInstance().doPrintConfigured( ren, ren.getReportFileName(), 0 , "DeliveryNote", true, ren.getNoOfCopies(), ABSSettings.getWorkstationSettings());

          } catch (Exception ex) {
            ExceptionHandler.handle(ex);
          }
        }
    }  
    /**
     * Stops reading and shuts the reader down. It is called at setup, when scan mode ends and on
     * dispose; startReading turns reading on again.
     */
    public void closeComPorts() {
        idCodeField.stopReading();
        idCodeField.shutdown();
    }
    
    /**
     * The labels, in order, back buttons 1, 2 and 3, each with the key that selects it.
     */
    private class ScanRBBtnGroup extends ABSRBBtnGroupModel {
        ScanRBBtnGroup() {
            super();
            configureABSRBBtnGroup(new String[] {res.getString("lblBundles") + "(F5)", res.getString("lblPoolItems") + "(F6)", res.getString("rbORPacks") + "(F9)"});
        }
    }

    /**
     * Reacts to any property change of the group by reloading the configurations for the selected
     * option.
     */
    private class ScanChangeListener implements PropertyChangeListener {
        public void propertyChange(PropertyChangeEvent evt) {
            actionSelectRBScan(rbScan.getSelectedValue(), false);
        }
    }

    // Maps the selected scan option to its unique id configuration type
    private int getUniqueIdConfigurationType(int sel) {
        // Example: option 2 gives PACK_GARMENT and 3 gives PACK_OR; 1 and any other value fall to
        // PACK_BUNDLES.
        int i = 0;
        switch (sel) {
            case 2: i = UniqueIdConfiguration.PACK_GARMENT; break;
            case 3: i = UniqueIdConfiguration.PACK_OR; break;
            default:i = UniqueIdConfiguration.PACK_BUNDLES; break; 
        }
        return i;
    }

}
