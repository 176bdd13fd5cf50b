/*
 * Runs a Swing form for taking stock inventory of one stock room location at a time by scanning
 * unique items. The user picks a stockroom (limited to the current business unit), optionally an
 * area, then a row and a location, or types a unique ID to jump to its location;
 * actionLocationSelected then resolves srlCrt and shows its last inventory date, location type and
 * system stock. Each scan goes through actionScanPerformed to the server scan manager, marks the
 * item in the unique-items grid and raises the scanned counter, and a Swing timer later resets the
 * scan field. The other two tabs load on demand for srlCrt, and closing the inventory either
 * succeeds on the server or opens a move dialog. The fields srlCrt, prevStockRoomID, prevSrlID and
 * processing are shared by all these handlers, and init dereferences components that initialize
 * creates, so initialize must run first.
 */
package obvatia.forms.garment;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.SystemSettingValues;
import obvatia.bl.applicationaccess.UniqueIdConfiguration;
import obvatia.bl.garment.QualityGrade;
import obvatia.bl.garment.ReasonCode;
import obvatia.bl.garment.StockQuantity;
import obvatia.bl.garment.StockRoom;
import obvatia.bl.garment.StockRoomLocation;
import obvatia.bl.product.Product;
import obvatia.bl.product.SizeDefinition;
import obvatia.bl.scan.ScanException;
import obvatia.bl.scan.UniqueItem;
import obvatia.bl.scan.UniqueItemPool;
import obvatia.dto.DTONumber;
import obvatia.dto.scan.DTOUniqueItemInfoForCorrection;
import obvatia.exceptions.NoDataFoundException;
import obvatia.exceptions.ServerArchipelException;
import obvatia.forms.JABSDialog;
import obvatia.models.garment.StockRoomComboModel;
import obvatia.models.product.AreaComboBox;
import obvatia.proxy.ProxyAppServer;
import obvatia.scan.ABSScanSettings;
import obvatia.scan.JIDCodeLabel;
import obvatia.scan.ScanEvent;
import obvatia.scan.singleread.view.JIDCodeFieldNew;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSFaddingLabel;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSRedisplayDate;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JABSTextField;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.button.JABSButton;
import obvatia.swing.table.TableModelConstraintException;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSIconProvider;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSSoundsProvider;
import obvatia.util.ABSStringUtils;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;
import obvatia.util.SoundPlayer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.KeyStroke;
import javax.swing.Timer;

/**
 * Form for Stock Inventory with the following tabs:
 * scanned unique items on the location, products in use by the location, standard stock location
 *
 * @see #actionLoad(boolean) 
 * @see #actionStockroomSelected()
 * @see #actionAreaSelected()
 * @see #actionRowSelected()
 * @see #actionLocationSelected()
 * @see #actionLoadLocationFromUniqueID()
 */
public class JStockInventoryQuickScan extends JABSPresentationObject implements ActionListener {
    private static final long serialVersionUID = 1L;
    private transient ABSResourceBundle res; // Resources reference

    // UI components of the form - used to capture/display data
    JLabel lblStockroom;
    /**
     * A MyStockRoomComboBox, so a null selection also clears the row, location and counters and
     * resets the tracking IDs.
     */
    StockRoomComboBox cmbStockroom;
    protected JTabbedPane mainPanel;
    JLabel lblUniqueID;
    JABSTextField txtUniqueID;
    JLabel lblRow;
    JLabel lblLocation;
    /**
     * The row list is empty until refreshRows runs from actionStockroomSelected or
     * actionAreaSelected.
     */
    RowComboBox cmbRow;
    /**
     * The same combo type as the row, but filled through refreshLocations in actionRowSelected.
     */
    RowComboBox cmbLocation;
    JLabel lblLastInventoryDate;
    JABSRedisplayDate dfLastInventoryDate;
    JLabel lblArea;
    AreaComboBox cmbArea;
    JLabel lblLocationType;
    JABSRedisplayField txtLocationType;
    JABSFaddingLabel titleUniqueItems;
    JABSFaddingLabel titleStock;
    JLabel lblSystemStock;
    JABSRedisplayField txtSystemStock;
    JLabel lblScanned;
    JABSRedisplayField txtScanned;
    JButton btnLoad;//loads the unique items of the current location
    JABSFaddingLabel titlePreviousScan;
    JIDCodeLabel lblPrimaryID;
    JIDCodeFieldNew txtPrimaryID;
    ABSGridBagPanel southPanel;

    // Business objects params
    long stockRoomID;
    long productID;
    long sizeID;
    long gradeID;
    long customerID;
    int stockType;
    String rowCode;
    String locationCode;

    /**
     * True while actionScanPerformed runs, so the timer handler does not reset the scan field in
     * the middle of a scan.
     */
    boolean processing;
    boolean changeLocation;

    /**
     * Disposed in actionDestroy when it is non-null.
     */
    JABSDialog uiframe;

    /**
     * When it differs from SS_USESTOCKROOMLOCATIONAREA_YES, lblArea and cmbArea are never created,
     * so every use of cmbArea sits behind the same check.
     */
    private int useStockRoomLocationArea; // Flag that defines whether the area field is shown
    /**
     * Built in init with the SCANMESSAGETIME delay and this form as listener; started after each
     * finished scan, and actionPerformed stops it on its first tick and clears the scan field.
     */
    private Timer timer;
    /**
     * The tab pane's background, captured in init; clearIDCode puts the scan panel back to this
     * colour after a scan.
     */
    private Color savColor;

    JLabel lblReasonCode;
    ReasonCodeComboBox cmbReasonCode;
    protected ProductsInLocationTable inUseByTable;
    protected StandardLocationProductsTable standardStockLocationTable;
    protected UniqueItemsOnStockLocationTable itemsOnStockTable;
    /**
     * The location being inventoried; null until a location is resolved, and reset to null when
     * the stockroom selection becomes null. Scans, the Load and Close Inventory actions and the
     * extra tabs all do nothing or warn while it is null.
     */
    StockRoomLocation srlCrt;

    //used for not reloading data every time an item is pressed
    long prevStockRoomID = -1;
    /**
     * The ID of the last location whose details were loaded; -1 means none yet, which makes
     * actionRowSelected reset the location combo and lets actionLocationSelected load any
     * location.
     */
    long prevSrlID = -1;
    /**
     * Built in the unique-items table's toolbar override and enabled only while srlCrt is
     * resolved; bound to F6.
     */
    JABSButton btnCloseInventory;

    /**
     * The last move dialog opened by actionCloseInventory, disposed before a new one is created.
     */
    MoveItemsInspectLocation dialogMove;

    /**
     * Constructor
     *
     * @param diDTO
     */
    public JStockInventoryQuickScan(DTODialogInfo diDTO) {
        // After the superclass constructor, init hooks the scan consumer and timer onto components
        // that initialize has already built.
        super(diDTO);

        init();


    }

    /**
     * @param diDTO
     * @param parentDef
     */
    public JStockInventoryQuickScan(DTODialogInfo diDTO, JDataEntryDialog parentDef) {
        // Same as the other constructor, with a parent dialog passed to the superclass.
        super(diDTO, parentDef);

        init();
    }

    @Override
    public void setFocusOnFirstField() {
        // The stockroom is the first choice the user must make, since every later field depends on
        // it.
        cmbStockroom.requestFocus();
    }

    @Override
    protected void mapObjectToScreen(PersistentObject po) {
        // Acts only for a non-null object whose ID is -1; any other object leaves the screen
        // unchanged.
        if (po!=null && po.getID() == -1L) {


            StockRoom sr = null;
            if (po instanceof StockRoom) {
                // For a StockRoom, only the area list is narrowed to that stockroom's locations,
                // and only when areas are in use.
                sr = (StockRoom) po;
                if (useStockRoomLocationArea == SystemSettingValues.SS_USESTOCKROOMLOCATIONAREA_YES) {
                    SelectionCriteria scArea = new SelectionCriteria();
                    scArea.addEqualCondition("sl.stockroom_id", sr.getID());
                    cmbArea.refresh(scArea, false);
                } 
            } else if (po instanceof StockQuantity) {
                // For a StockQuantity, the form is driven to its stock room location and the
                // selection fields are then locked.
                sr = ((StockQuantity) po).getStockRoomLocation().getStockRoom();
                // After loading the stockroom calls the event 'combobox-stockroom'
                // that will refresh the value in the comobobox-locations
                cmbStockroom.setSelectedItem(sr);
                // Called directly so the area or row lists hold this stockroom's entries before
                // the values below are selected in them.
                actionStockroomSelected();
                if (useStockRoomLocationArea == SystemSettingValues.SS_USESTOCKROOMLOCATIONAREA_YES) {
                    cmbArea.setEnabled(false);
                    // Area first, because actionAreaSelected reloads the rows and clears row and
                    // location, which would wipe a row set earlier.
                    cmbArea.setSelectedItem(((StockQuantity) po).getStockRoomLocation().getAreaCode());
                    actionAreaSelected();
                }

                // Setting the row and then the location goes through the listeners registered in
                // initialize, which load the locations and resolve srlCrt, so the location type
                // read below comes from the location those handlers resolved.
                cmbRow.setSelectedItem(((StockQuantity) po).getStockRoomLocation().getRowCode());
                cmbLocation.setSelectedItem(((StockQuantity) po).getStockRoomLocation().getLocationCode());
                if (srlCrt != null && srlCrt.getLocationType() != null) {
                    txtLocationType.setText(srlCrt.getLocationType().getCode());
                } else {
                    txtLocationType.setText("");
                }
                // Lock the StockRoom, Row and Location fields
                cmbStockroom.setEnabled(false);
                cmbLocation.setEnabled(false);
                cmbRow.setEnabled(false);
            }

        }
    }

    @Override
    protected void mapScreenToObject(PersistentObject po) {
    }	//Not Used

    @Override
    public PersistentObject load(long id) {
        return null;
    }   //Not Used

    @Override
    public void store() {
    }   //Not Used

    @Override
    public void create() {
    }   //Not Used

    @Override
    public void remove() {
    }   //Not Used 

    @Override
    public boolean isSomethingChanged() {
        return false;
    }    //Not Used

    /**
     * Hands out the scan field's device panel so a container can show the scanner settings.
     */
    public JPanel getCOMDevicesPanel() {
        return txtPrimaryID.getCOMDevicesPanel();
    }

    /**
     * Initialize form components
     */
    protected void initialize() {

    	//Init form's resource bundle
        res = ABSResourceBundle.getBundle("StockInventoryQuickScan_Res");

        //Global Setting
        useStockRoomLocationArea =
                ProxyAppServer.getInstance().getIntegerSettingValue("USESTOCKROOMLOCATIONAREA");

        // The root panel puts the selection grid at the top and the tabs in the centre; components
        // are all created first because the grid layout places them afterwards.
        JPanel panel = new JPanel();
        panel.setLayout(new BorderLayout());

        JPanel northPanel = new JPanel();
        northPanel.setLayout(new FlowLayout(FlowLayout.LEFT));


        //North Panel
        // Unique ID:[_____________________] //loads the location of the unique ID
        lblUniqueID = new JLabel();
        lblUniqueID.setText(res.getString("lblUniqueID"));
        txtUniqueID = new JABSTextField();
        // Only Enter triggers the server lookup; typing a unique ID without Enter changes nothing.
        txtUniqueID.addKeyListener(new KeyAdapter() {

            @Override
            public void keyPressed(KeyEvent e) {
                //on enter load the location of the unique ID
                if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                    actionLoadLocationFromUniqueID();
                }
            }
        });

        //Row[__] ;
        lblRow = new JLabel();
        lblRow.setText(res.getString("lblRow"));
        // Required field, narrow width.
        cmbRow = new RowComboBox(getDialogInfo());
        cmbRow.setNotNull(true);
        cmbRow.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);
        //Row Combo Box trigger
        cmbRow.addActionListener(e -> actionRowSelected());
        //Location[__] ;


        lblLocation = new JLabel();
        lblLocation.setText(res.getString("lblLocation"));
        // Also a RowComboBox; it holds location codes as strings, which actionLocationSelected
        // casts.
        cmbLocation = new RowComboBox(getDialogInfo());
        cmbLocation.setNotNull(true);
        cmbLocation.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);
        // Every action event reaches actionLocationSelected, including the one fired
        // programmatically from actionRowSelected.
        cmbLocation.addActionListener(e -> actionLocationSelected());
        lblLocation.setLabelFor(cmbLocation);

        if (useStockRoomLocationArea == SystemSettingValues.SS_USESTOCKROOMLOCATIONAREA_YES) {
            //Area:[__] ;
            lblArea = new JLabel();
            lblArea.setText(res.getString("lblArea_Text"));
            cmbArea = AreaComboBox.createComboBox(getDialogInfo());
            // Starts unfiltered with no selection; actionStockroomSelected narrows it to the
            // chosen stockroom.
            cmbArea.refresh(null, false);
            cmbArea.setSelectedNullItem();
            cmbArea.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
            lblArea.setLabelFor(cmbArea);
        }

        //LastInventoryDate:
        lblLastInventoryDate = new JLabel();
        lblLastInventoryDate.setText(res.getString("lblLastInventoryDate"));
        // Display only; actionLocationSelected fills it only when the last inventory check is
        // within the last 90 days.
        dfLastInventoryDate = new JABSRedisplayDate(JABSRedisplayDate.DATE);


        //Location Type:[__] ;
        lblLocationType = new JLabel();
        lblLocationType.setText(res.getString("lblLocationType"));
        txtLocationType = new JABSRedisplayField();
        lblLocationType.setLabelFor(txtLocationType);
        txtLocationType.setPreferredSize(ABSGridBagPanel.LONG_FIELD);

        // Previous Scan
        titlePreviousScan = new JABSFaddingLabel();
        titlePreviousScan.setText(res.getString("titlePreviousScan_Text"));

        //ID Code
        lblPrimaryID = new JIDCodeLabel();
        lblPrimaryID.setText(res.getString("lblPrimaryID_Text"));
        // The configurations come from a server query made while the form is built; if that fails
        // the field receives an empty list.
        txtPrimaryID = new JIDCodeFieldNew(this.getDialogInfo());
        txtPrimaryID.setUniqueIdConfigurations(getUniqueIdConfigurations());

        // StockRoom UI form elements
        lblStockroom = new javax.swing.JLabel();
        lblStockroom.setText(res.getString("lblStockroom_Text"));
        // A form-specific combo subclass that clears dependent state when its selection becomes
        // null.
        StockRoomComboModel cmbModel = new StockRoomComboModel();
        cmbStockroom = new MyStockRoomComboBox(getDialogInfo(), cmbModel);
        cmbStockroom.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
        SelectionCriteria sc = new SelectionCriteria();
        // Only stockrooms managed by the current business unit are offered.
        sc.addCondition("managedByBU", SelectionCriteria.EQUAL, ABSSettings.getCurrentBusinessUnit().getID(), SelectionCriteria.AND);
        cmbStockroom.refresh(sc);
        cmbStockroom.addActionListener(e -> actionStockroomSelected());
        lblStockroom.setLabelFor(cmbStockroom);

        if (useStockRoomLocationArea == SystemSettingValues.SS_USESTOCKROOMLOCATIONAREA_YES) {
            // Both an action listener and an item listener call actionAreaSelected, so one change
            // can run it several times; each run gives the same rows and clears row and location.
            cmbArea.addActionListener(ev -> actionAreaSelected());
            cmbArea.addItemListener(e -> actionAreaSelected());
        }


        ////////////////////////////////////////////////
            ABSGridBagPanel gridBagPanel = new ABSGridBagPanel(this.getDialogInfo());
            // Grid row counter, advanced after the last component of each row. With areas in use
            // the rows are: stockroom 1, unique ID and area 2, row and location 3, date and type
            // 4. Without areas, the else branch still advances, so unique ID keeps row 2 on its
            // own.
            int idx = 1; //rows idx

            //row 1  => Stockroom:[__]
            gridBagPanel.addComponent(lblStockroom, idx, 1);
            //addFilledComponent(jComponent , row , column , ColumnSpan , RowSpan , fill)
            gridBagPanel.addFilledComponent(cmbStockroom, idx++, 2, 2, 1, GridBagConstraints.HORIZONTAL);

            //row 2 => UniqueID[_] & Area[__]
            gridBagPanel.addComponent(lblUniqueID, idx, 1);
            gridBagPanel.addFilledComponent(txtUniqueID, idx, 2);

            if (useStockRoomLocationArea == SystemSettingValues.SS_USESTOCKROOMLOCATIONAREA_YES) {
                gridBagPanel.addAnchoredComponent(lblArea, idx, 3, GridBagConstraints.EAST);
                gridBagPanel.addComponent(cmbArea, idx++, 4);
            } else { //advance /increment a row
                idx++;
            }

            //row 3 =>Row:[__] & Location[__]
            gridBagPanel.addComponent(lblRow, idx, 1);
            gridBagPanel.addFilledComponent(cmbRow, idx, 2);
            gridBagPanel.addAnchoredComponent(lblLocation, idx, 3, GridBagConstraints.EAST);
            gridBagPanel.addFilledComponent(cmbLocation, idx++, 4);

            //row 4 =>LastInventDate[____]  & LocationType[____]
            gridBagPanel.addComponent(lblLastInventoryDate, idx, 1);
            gridBagPanel.addFilledComponent(dfLastInventoryDate, idx, 2);
            gridBagPanel.addAnchoredComponent(lblLocationType, idx, 3, GridBagConstraints.EAST);
            gridBagPanel.addFilledComponent(txtLocationType, idx++, 4);
        // ////////////////////////////////////////////////


        //Unique items on the selected stock location
        itemsOnStockTable = new UniqueItemsOnStockLocationTable(getDialogInfo(), this) {
            @Override
            protected ArrayList getButtonsToolBarSpecial() {
                JStockInventoryQuickScan.this.res = ABSResourceBundle.getBundle("StockInventoryQuickScan_Res");
                ArrayList listToolBar = new ArrayList();

                // Close Inventory button
                btnCloseInventory = new JABSButton(true);
                btnCloseInventory.setEnabled(false);
                btnCloseInventory.setText("F6 " + JStockInventoryQuickScan.this.res.getString("btnCloseInventory_Text"));
                btnCloseInventory.setTABTraverseable(false);
                btnCloseInventory.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/No.gif"));
                btnCloseInventory.setToolTipText(JStockInventoryQuickScan.this.res.getString("btnCloseInventory_Text"));
                AbstractAction abstractActionCloseInventory = new AbstractAction() {
                    @Override
                    public void actionPerformed(ActionEvent e) {
                        actionCloseInventory();
                    }
                };
                // Clicking or releasing F6 (the true flag selects key release) both run
                // actionCloseInventory.
                linkActionToButton(abstractActionCloseInventory, btnCloseInventory, KeyStroke.getKeyStroke(KeyEvent.VK_F6, 0, true));
                listToolBar.add(btnCloseInventory);
                return listToolBar;
            }

            @Override
            protected void createHeaderPanel() {
                ABSResourceBundle res = ABSResourceBundle.getBundle("StockInventoryQuickScan_Res");
                // Rows cannot be deleted from this grid; it only shows items and their scan state.
                btnDelete.setVisible(false);

                //build the smart header
                headerPanel = new ABSGridBagPanel(getDialogInfo());

                // ReasonCode
                lblReasonCode = new JLabel();
                lblReasonCode.setText(res.getString("lblReasonCode"));
                cmbReasonCode = ReasonCodeComboBox.createComboBox(getDialogInfo());
                cmbReasonCode.setNotNull(true);
                cmbReasonCode.setPreferredSize(ABSGridBagPanel.MEDIUM_2_FIELD);
                lblReasonCode.setLabelFor(cmbReasonCode);
                SelectionCriteria scReason = new SelectionCriteria();
                // Only reason codes flagged for stock inventory transactions are listed, and the
                // first is preselected so scans carry a reason; with an empty list the selection
                // stays null and scans get a null reason.
                scReason.addCondition("stockinventorytransaction", SelectionCriteria.EQUAL, "Y", SelectionCriteria.AND);
                cmbReasonCode.refresh(scReason);
                if (cmbReasonCode.getItemCount() > 0) {
                    cmbReasonCode.setSelectedIndex(0);
                }
                lblReasonCode.setLabelFor(cmbReasonCode);

                // System stock - Required for stock level verification
                lblSystemStock = new JLabel();
                lblSystemStock.setText(res.getString("lblSystemStock_Text"));
                txtSystemStock = new JABSRedisplayField();
                txtSystemStock.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);

                // Scanned - Number of items scanned, as part of inventory
                lblScanned = new JLabel();
                lblScanned.setText(res.getString("lblScanned_Text"));
                txtScanned = new JABSRedisplayField();
                txtScanned.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);

                // Load button, calls {@link JStockInventoryQuickScan#actionLoad}
                btnLoad = new JButton();
                btnLoad.setEnabled(false);
                btnLoad.setText(res.getString("btnLoad_Text"));
                // Passing true also resets the scanned counter to 0.
                btnLoad.addActionListener(e -> actionLoad(true));

                // Build header Panel
                ((ABSGridBagPanel) headerPanel).addComponent(lblReasonCode, 1, 1);
                ((ABSGridBagPanel) headerPanel).addComponent(cmbReasonCode, 1, 2);
                ((ABSGridBagPanel) headerPanel).addComponent(btnLoad, 1, 3);
                ((ABSGridBagPanel) headerPanel).addComponent(lblSystemStock, 1, 4);
                ((ABSGridBagPanel) headerPanel).addComponent(txtSystemStock, 1, 5);
                ((ABSGridBagPanel) headerPanel).addComponent(lblScanned, 2, 4);
                ((ABSGridBagPanel) headerPanel).addComponent(txtScanned, 2, 5);
            }

            @Override
            protected String getHeaderPanelPosition() {
                return BorderLayout.WEST;
            }

            @Override
            protected void createFooterPanel() {

                // build the dialog footer/bottom panel
                southPanel = new ABSGridBagPanel(this.getDialogInfo());
                // The previous-scan title spans nine grid columns above the ID label and field.
                southPanel.addFilledComponent(titlePreviousScan, 1, 1, 9, 1, GridBagConstraints.HORIZONTAL);
                southPanel.addComponent(lblPrimaryID, 2, 1, 1, 1);
                southPanel.addComponent(txtPrimaryID, 2, 2, 2, 1);
                footerPanel = new JPanel(new BorderLayout());
                footerPanel.add(southPanel, BorderLayout.CENTER);
            }

            @Override
            protected String getFooterPanelPosition() {
                return BorderLayout.WEST;
            }

            // Any dialog opened from this table first stops the scanner, so scans cannot reach
            // this form while the dialog is open.
            @Override
            public void actionBeforeOpenDialog() {
                //disable Physical Scanner
                JStockInventoryQuickScan.this.closeComports();
            }

            @Override
            public void actionAfterCloseDialog() {
                //enable Physical Scanner
                JStockInventoryQuickScan.this.openComports();
            }
            
            @Override
            public boolean isOpenedFromStockInventory(){
            	// Tells the table it is hosted by the stock inventory form.
            	return true;
            }
        };//end create itemsOnStockTable

        //Stock in Use table (products in use by)
        inUseByTable = new ProductsInLocationStockInventoryQuickScanTable(getDialogInfo(), this);
        inUseByTable.setButtonsToolBarVisibility(false, false);


        // Create table to display the standard stock location for the selected location
        standardStockLocationTable = new StandardLocationProductsTable(getDialogInfo(), this) {
            private static final long serialVersionUID = 1L;

            @Override
            protected void refreshToolbar() {
                // Add and Delete are hidden again after every toolbar refresh, since
                // super.refreshToolbar can restore them.
                super.refreshToolbar();
                btnAdd.setVisible(false);
                btnDelete.setVisible(false);
                adjustToolbarButtons(true);
            }
        };

        // Adding components to the tabbed panel
        mainPanel = new JTabbedPane();
        mainPanel.addTab(res.getString("tabUniqueItems"), itemsOnStockTable);
        mainPanel.addTab(res.getString("tabInUseBy"), inUseByTable);
        mainPanel.addTab(res.getString("tabStandardStockLocation"), standardStockLocationTable);
        // Tab indexes follow the order added above: 0 unique items, 1 in use, 2 standard stock
        // location.
        mainPanel.addChangeListener(e -> actionTabChanged(mainPanel.getSelectedIndex()));


        // Full dialog layout: selection fields on top, tabs in the center
        panel.add(gridBagPanel, BorderLayout.NORTH);
        panel.add(mainPanel, BorderLayout.CENTER);
        this.setLayout(new BorderLayout());
        this.add(panel, BorderLayout.CENTER);

    }

    @Override
    protected void jbInit() {
        // Builds all components through initialize.
        initialize();
    }

    /**
     * Stops the scanner and locks the field; the null check lets it run from actionDestroy or the
     * table's dialog hooks even when the field was never built.
     */
    public void closeComports() {
        if (txtPrimaryID != null) {
            txtPrimaryID.stopReading();
            txtPrimaryID.shutdown();
            txtPrimaryID.setEditable(false);
            txtPrimaryID.setEnabled(false);
        }
    }

    /**
     * Reverse of closeComports: the reader is initialised before it starts, then the field is
     * unlocked and focused for the next scan.
     */
    public void openComports() {
        if (txtPrimaryID != null) {
            txtPrimaryID.initializeAndStartReading();
            txtPrimaryID.startReading();
            txtPrimaryID.setEditable(true);
            txtPrimaryID.setEnabled(true);
            grabFocusOnIDCodeField();
            txtPrimaryID.requestFocus();
        }
    }

    public void grabFocusOnIDCodeField() {
        txtPrimaryID.requestFocus();
        txtPrimaryID.selectAll();
    }

    /**
     * Must run after initialize, since it dereferences txtPrimaryID and mainPanel.
     */
    public void init() {
        txtPrimaryID.setScanConsumer(this::actionScanPerformed);
        int scanMessageTime =
                ProxyAppServer.getInstance().getIntegerSettingValue("SCANMESSAGETIME");
        savColor = mainPanel.getBackground();
        // A Swing Timer repeats by default; actionPerformed stops it on its first tick, which
        // makes it a one-shot delay.
        timer = new Timer(scanMessageTime, this);

    }  //EOF init()

    /**
     * Handles one scan: validates it against srlCrt, asks the server for the item, and then either
     * registers it through processScan or shows the failure through showErrorMessage. The field
     * stays locked until clearIDCode runs.
     */
    public void actionScanPerformed(ScanEvent se) {
        try {
            UniqueItem ui = null;

            changeLocation = false;
            processing = true;
            txtPrimaryID.setEditable(false);
            boolean scanOk = se.isScanOk();
            boolean messageDisplayed = false;
            String msg = null;
            if (scanOk) {
                try {
                    // Returning here skips timer.start, so the finally block finds the timer
                    // stopped and clears the field at once.
                    if (srlCrt == null) {
                        JOptionPane.showMessageDialog(this, res.getString("msgStockroomLocSelect"), res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
                        return;
                    }

                    // Asks the user before rescanning an ID the server reports as already scanned
                    // for inventory; NO abandons the scan the same way as a missing location.
                    if (ProxyAppServer.getInstance().getScanMgr(getDialogInfo())
                            .isStockInventoryAlreadyScanned(se.getIDCode())) {
                        int option = JOptionPane.showConfirmDialog(this,
                                res.getString("msgInventoryAlreadyScanned"),
                                res.getString("Warning"),
                                JOptionPane.YES_NO_OPTION,
                                JOptionPane.QUESTION_MESSAGE);
                        if (option == JOptionPane.NO_OPTION) {
                            return;
                        }
                    }

                    ui = ProxyAppServer.getInstance().getScanMgr(getDialogInfo())
                            .getUniqueItemForStockInventory(ABSSettings.getCurrentBusinessUnit().getID(), se.getIDCode(), srlCrt.getID());
                    // The selected reason code is attached before the item is processed, so it
                    // goes with the registration in processScan.
                    ui.getUniqueItemFixedInfo().setReasonCode((ReasonCode) cmbReasonCode.getSelectedItem());

                    // A stock transfer with a primary ID does not stop the scan; its ID becomes
                    // the warning text and the panel turns to the error colour.
                    if (ui.getStockTransferUniqueItem() != null &&
                            ui.getStockTransferUniqueItem().getPrimaryId() != null) {
                        messageDisplayed = true;
                        msg = ui.getStockTransferUniqueItem().getPrimaryId();
                    }

                } catch (ServerArchipelException | ScanException ex) {
                    msg = ex.getMessage();
                    // Not-found errors get the localised not-found text instead of the server
                    // message.
                    if (ex instanceof NoDataFoundException) {
                        msg = res.getString("msgIdCodeNotFound");
                    }
                    // Marks the scan event as unsuccessful
                    se.setScanOk(false);
                    ExceptionHandler.handle(ex);
                    // The local flag is cleared too, so the branch below shows the error rather
                    // than registering the item.
                    scanOk = false;
                }
            }
            if (scanOk) {
                processScan(se, ui, messageDisplayed, msg);
            } else {
                showErrorMessage(se, msg);
            }

            // Start the timer that clears the ID code field
            timer.start();
        } finally {
            processing = false;
            // Covers the early-return paths, where the timer was never started.
            if (!timer.isRunning()) {
                clearIDCode();
            }
        }
    }

    /**
     * Registers a good scan: colour, sound and optional warning first, then the server call, grid
     * update and counter. The counter goes up only when the server accepts the item.
     */
    private void processScan(ScanEvent se, UniqueItem ui, boolean messageDisplayed, String msg) {
        // ok switches the UI color to the ok color, a displayed message to the error color
        southPanel.setBackground(messageDisplayed ? ABSScanSettings.COLOR_ERROR : ABSScanSettings.COLOR_OK);

        // On this path msg can only be the stock transfer's primary ID, because failures go to
        // showErrorMessage; it is shown as a warning but registration still happens.
        if (msg != null) {
            SoundPlayer.playSound(ABSSoundsProvider.getInstance().getErrorScanningSound());
            JOptionPane.showMessageDialog(this, msg, res.getString("msgWarning"), JOptionPane.ERROR_MESSAGE);
        } else {
            SoundPlayer.playSound(ABSSoundsProvider.getInstance().getGoodScanningSound());
        }

        // Updates the UI - previous ID code
        titlePreviousScan.setText(res.getString("titlePreviousScan_Text1") + " " + se.getIDCode());

        try {
            // Register scanned item in the inventory
            ProxyAppServer.getInstance().getScanMgr(getDialogInfo())
                    .processUniqueItemForStockInventory(ui, srlCrt.getID());
            // The grid update and counter run only after the server call succeeds; on failure they
            // are skipped and the panel turns to the error colour.
            refreshItemInGrid(ui.getID());
            incrementScanned();
        } catch (ServerArchipelException ex) {
            ExceptionHandler.handleWithDialog(ex, res.getString("msgFailed_to_process"));
            // error switches the UI color to the error color
            SoundPlayer.playSound(ABSSoundsProvider.getInstance().getErrorScanningSound());
            southPanel.setBackground(ABSScanSettings.COLOR_ERROR);
        }
    }

    /**
     * Can show up to two dialogs: first the lookup message, then any error text carried by the
     * scan event.
     */
    private void showErrorMessage(ScanEvent se, String msg) {
        // error switches the UI color to the error color
        SoundPlayer.playSound(ABSSoundsProvider.getInstance().getErrorScanningSound());
        southPanel.setBackground(ABSScanSettings.COLOR_ERROR);

        if (msg != null) {
            JOptionPane.showMessageDialog(this, msg, res.getString("msgWarning"), JOptionPane.ERROR_MESSAGE);
        }

        // Displays errors with scan event
        if (se.getErrorMessage() != null && !"".equals(se.getErrorMessage())) {
            JOptionPane.showMessageDialog(this, se.getErrorMessage());
        }
    }

    /**
     * Finds the scanned item in the grid and marks it as scanned. Rows must be UniqueItemPool or
     * DTOUniqueItemInfoForCorrection objects; a null row ends the search, and the first match ends
     * the loop.
     */
    private void refreshItemInGrid(long uniqueItemID) {
        try {
            for (int i = 0; i < itemsOnStockTable.getTable().getRowCount(); i++) {

                // The grid can be sorted or filtered, so each view row is mapped to its model row
                // before the object is read, updated or removed.
                int modelRow = itemsOnStockTable.getTable().convertViewRowToModelRow(i);

                Object obj = itemsOnStockTable.getTableModel().getObjectAt(modelRow);
                if (obj == null)
                    return;
                long uiScannedID = obj instanceof UniqueItemPool ?
                        ((UniqueItemPool) obj).getID() :
                        ((DTOUniqueItemInfoForCorrection) obj).getID();
                if (uiScannedID == uniqueItemID) {
                    if (obj instanceof UniqueItemPool) {
                        ((UniqueItemPool) obj).setScannedCorrection(true);
                    } else if (obj instanceof DTOUniqueItemInfoForCorrection) {
                        ((DTOUniqueItemInfoForCorrection) obj).setScannedCorrection(true);
                    }

                    // With hide-scanned checked the row is removed; the method returns right
                    // after, so the shifted row indexes are never used.
                    if (itemsOnStockTable.cbHideScanned.isSelected()) {
                        itemsOnStockTable.getTableModel().removeRow(modelRow);
                    } else {
                        itemsOnStockTable.getTableModel().updateObject(modelRow, obj);
                    }
                    return;
                }
            }
        } catch (TableModelConstraintException e) {
            ExceptionHandler.handle(e, "");
        }
    }

    /**
     * @param idCode -uiID
     * @return unique Item
     */
    protected UniqueItem getUniqueItem(String idCode) {
        // Returns null both when the server has no item and when the call fails, since failures
        // are only logged.
        UniqueItem scannedUniqueItem = null;
        try {
            scannedUniqueItem =
                    ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).getUniqueItemForIssue(idCode);
        } catch (ServerArchipelException e) {
            ExceptionHandler.handleWithLogOnly(e, "");
        }
        return scannedUniqueItem;
    }

    /**
     * Validate the scanned uniqueID
     *
     * @param event - scan event
     * @return true if the id code is valid else show errors and return false
     */
    protected boolean validateIDCode(ScanEvent event) {
        // Returns false, after a dialog, when the ID already belongs to an item or when the
        // field's configuration does not allow generating a primary ID; only an unknown ID with
        // generation allowed passes.
        String idCode = event.getIDCode();
        UniqueItem scannedUniqueItem = getUniqueItem(idCode);

        if (scannedUniqueItem != null) {
            long statusStockID = -1;
            // If this lookup fails, statusStockID stays -1 and the stockroom-specific message
            // below is chosen only if an item status has that ID.
            try {
                statusStockID = ProxyAppServer.getInstance().getStatusID("UI",
                        "10",
                        Locale.getDefault());
            } catch (ServerArchipelException e) {
                ExceptionHandler.handleWithLogOnly(e, "");
            }
            StockRoomLocation srl = scannedUniqueItem.getUniqueItemFixedInfo().getStockRoomLocation();
            StockRoom srReceive = (StockRoom) cmbStockroom.getSelectedItem();
            // The detailed message, which names the other stockroom, appears only when the item
            // belongs to the current business unit, has the looked-up status and sits in a
            // stockroom other than the selected one; every other existing item gets the short
            // message.
            if (scannedUniqueItem.getBusinessUnit().getID() == ABSSettings.getCurrentBusinessUnit().getID() &&
                    scannedUniqueItem.getStatus().getID() == statusStockID &&
                    srl != null && srl.getStockRoom() != null &&
                    srReceive != null && srl.getStockRoom().getID() != srReceive.getID()) {

                JOptionPane.showMessageDialog(this,
                        res.getString("msgID_Code") + " " + idCode + " " + res.getString("msgalready_exists_for_StockRoom") +
                                " " + srl.getStockRoom().getCode() + ". " + res.getString("msgPleaseUseInternalPO"),
                        res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
            } else {
                JOptionPane.showMessageDialog(this,
                        res.getString("msgID_Code") + " " + idCode + " " + res.getString("msgalready_exists"),
                        res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
            }
            txtPrimaryID.requestFocus();

            return false;
        } else if (!txtPrimaryID.isGenerationAllowedForPrimaryIDCodeConfiguration()) {

            JOptionPane.showMessageDialog(this, res.getString("ID_Code_2"), res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
            return false;
        } else {
            return true;
        }
    }

    public List<UniqueIdConfiguration> getUniqueIdConfigurations() {
        SelectionCriteria sc = new SelectionCriteria();
        // Filters by package type and the current business unit; on a server error a dialog is
        // shown and an empty list is returned, so the scan field still gets built.
        sc.addCondition("packageType", SelectionCriteria.EQUAL, Integer.valueOf(1), SelectionCriteria.AND);
        sc.addCondition("businessUnit", SelectionCriteria.EQUAL, ABSSettings.getCurrentBusinessUnit().getID(), SelectionCriteria.AND);

        try {
            return ProxyAppServer.getInstance().getConfigurationMgr(this.getDialogInfo()).getAllUniqueIdConfigurations(sc);
        } catch (ServerArchipelException e) {
            ExceptionHandler.handleWithDialog(e, res.getString("msgFailed_to_retrieve"));
            return new ArrayList<UniqueIdConfiguration>();
        }
    }

    /**
     * Increment number of scanned items
     */
    public void incrementScanned() {
        // A "0" is put in front so an empty field parses as zero: "" becomes "0", so the field
        // shows 1; "7" becomes "07", so it shows 8.
        String strScanned = txtScanned.getText();
        strScanned = "0" + strScanned;
        int scanned = Integer.parseInt(strScanned.trim());
        txtScanned.setText("" + (scanned + 1));
    }

    /**
     * Reload the comboboxes depending upon stockroom
     */
    public void actionStockroomSelected() {
    	// Nothing to do while no stockroom is chosen; MyStockRoomComboBox has already cleared the
    	// dependent fields.
    	if(cmbStockroom.getSelectedItem() == null){
    		return;
    	}
        // With areas in use, a stockroom change only reloads the area list, and rows wait for
        // actionAreaSelected. Without areas, rows reload directly and row, location and type are
        // cleared. Choosing the same stockroom again reloads nothing.
        if (useStockRoomLocationArea == SystemSettingValues.SS_USESTOCKROOMLOCATIONAREA_YES) {
            if (prevStockRoomID == -1 || prevStockRoomID != ((StockRoom) cmbStockroom.getSelectedItem()).getID()) {
                SelectionCriteria scArea = new SelectionCriteria();
                scArea.addEqualCondition("sl.stockroom_id", ((StockRoom) cmbStockroom.getSelectedItem()).getID());
                cmbArea.refresh(scArea, false);
            }
        }
                else if (prevStockRoomID == -1 || prevStockRoomID != ((StockRoom) cmbStockroom.getSelectedItem()).getID()) {
                    cmbRow.refreshRows(((StockRoom) cmbStockroom.getSelectedItem()).getID());
                    cmbRow.setSelectedNullItem();
                    cmbLocation.setSelectedNullItem();
                    txtLocationType.clearField();
                }

        // Remembered so the next selection of the same stockroom skips the reload, and passed to
        // the grid for its own queries.
        prevStockRoomID = ((StockRoom) cmbStockroom.getSelectedItem()).getID();
        itemsOnStockTable.setStockRoomId(prevStockRoomID);

    }

    /**
     * Reload comboboxes depending upon area
     */
    public void actionAreaSelected() {
        if(cmbStockroom.getSelectedItem() == null){
        	return;
        }
        
        // A null area adds no condition, so all rows of the stockroom are loaded.
        SelectionCriteria sc = new SelectionCriteria();
        if (cmbArea.getSelectedItem() != null)
            sc.addCondition("sl.areacode", SelectionCriteria.EQUAL, cmbArea.getSelectedItem(), SelectionCriteria.AND);
        cmbRow.refreshRows(((StockRoom) cmbStockroom.getSelectedItem()).getID(), sc);
        cmbRow.setSelectedNullItem();
        cmbLocation.setSelectedNullItem();
        txtLocationType.clearField();

    }

    /**
     * Refresh datagrid depending upon {@link JStockInventoryQuickScan#mainPanel} index
     *
     * @param tabIndex - {@link JStockInventoryQuickScan#mainPanel} index
     */
    private void actionTabChanged(int tabIndex) {

        // The extra tabs show nothing until a location is resolved; tab 0 is filled only by Load.
        if (srlCrt == null) return;

        switch (tabIndex) {
            case 1: {
                try {
                    inUseByTable.setStockRoomLocation(srlCrt);
                    // The returned DTONumber carries the used volume in its ID and the non-unique
                    // used volume in its number.
                    DTONumber usedVolumeUniqueNonUnique = ProxyAppServer.getInstance().getStockRoomMgr(getDialogInfo())
                            .getUsedVolumeUniqueNonUnique(srlCrt.getID());
                    long usedVolume = usedVolumeUniqueNonUnique.getID();
                    long nonUniqueUsedVolume = usedVolumeUniqueNonUnique.getNumber();
                    //Reload datagrid
                    inUseByTable.populate(srlCrt, usedVolume, nonUniqueUsedVolume);

                } catch (ServerArchipelException e) {
                    ExceptionHandler.handle(e);
                }
                break;
            }

            case 2: {
                // The standard products come from srlCrt itself, with no server call.
                standardStockLocationTable.populate(srlCrt.getAllProducts());
                break;
            }

            default:
                break;
        }
    }

    /**
     * Handles actions performed by the row-combobox: reloads the locations
     * of the selected row and clears the unique items grid
     */
    private void actionRowSelected() {
    	// Locations reload only when both stockroom and row are set. With areas in use the current
    	// area narrows them, and with areas off the criteria stay null.
    	if (cmbStockroom.getSelectedItem() != null && cmbRow.getSelectedItem() != null) {
            // No location has been loaded yet for this stockroom, so the location combo's cached
            // state is reset first.
            if (prevSrlID == -1) {
                cmbLocation.resetOptimizedFields();
            }
            SelectionCriteria sc = null;
            if (useStockRoomLocationArea == SystemSettingValues.SS_USESTOCKROOMLOCATIONAREA_YES) {
                sc = new SelectionCriteria();
                if (cmbArea.getSelectedItem() != null)
                    sc.addCondition("sl.areacode", SelectionCriteria.EQUAL, cmbArea.getSelectedItem(), SelectionCriteria.AND);
            }
            cmbLocation.refreshLocations(((StockRoom) cmbStockroom.getSelectedItem()).getID(), ((String) cmbRow.getSelectedItem()), sc);
            // Fires the location handler immediately, so srlCrt and the detail fields follow the
            // new row without waiting for user input.
            cmbLocation.fireActionEvent();
        }

        //clear the grid on row select
        itemsOnStockTable.clearTable();
    }

    /**
     * On location select: warns about scanned items not yet closed,
     * then loads the selected stock room location and its details
     */
    private void actionLocationSelected() {
        // Runs on every location event. It first checks the previous location (srlCrt still points
        // there) for scanned items whose inventory is not closed, then resolves the new location
        // and loads its details. All exceptions are only logged.
        try {
            if (cmbStockroom.getSelectedItem() == null) return;

            List<Object> uniqueItemsToBeMoved = ProxyAppServer.getInstance().getStockRoomMgr(getDialogInfo())
                    .getUniqueItemsForCorrection(
                            -1L,
                            -1L,
                            -1L,
                            null,
                            -1L,
                            srlCrt != null ? srlCrt.getID() : -1,
                            false,
                            true,
                            true,
                            ((StockRoom) cmbStockroom.getSelectedItem()).getID()//Current stockroom
                    );

            if (uniqueItemsToBeMoved != null && !uniqueItemsToBeMoved.isEmpty()) {
                boolean scannedCorrection = false;
                Timestamp lastScanDate = null;
                for (Object obj : uniqueItemsToBeMoved) {
                    scannedCorrection = obj instanceof UniqueItemPool ? ((UniqueItemPool) obj).isScannedCorrection() : ((DTOUniqueItemInfoForCorrection) obj).isScannedCorrection();
                    lastScanDate = obj instanceof UniqueItemPool ? ((UniqueItemPool) obj).getLastScanDate() : ((DTOUniqueItemInfoForCorrection) obj).getLastScanDate();
                    // Warns only for a scanned item when no inventory date is shown or the shown
                    // date is earlier than that item's last scan. The first such item triggers one
                    // question and the loop stops.
                    if (scannedCorrection && (ABSStringUtils.isEmpty(dfLastInventoryDate.getText())
                            || (!ABSStringUtils.isEmpty(dfLastInventoryDate.getText())
                            && ABSDateUtils.compareSQLDates(dfLastInventoryDate.getDate(), lastScanDate) < 0))) {
                        //display the stockroom location change message
                        int option = JOptionPane.showConfirmDialog(null, res.getString("msgStockroomLocChange"), res
                                .getString("msgWarning"), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
                        // if the user accepts, the inventory for the last location is closed
                        if (option == JOptionPane.YES_OPTION) {
                            // YES closes the previous location through actionCloseInventory, which
                            // may open the move dialog.
                            actionCloseInventory();
                        }
                        break;
                    }
                }
            }

            // The new location is resolved only when stockroom, row and location are all set.
            if (cmbLocation.getSelectedItem() == null ||
                    cmbStockroom.getSelectedItem() == null ||
                    cmbRow.getSelectedItem() == null) return;

            srlCrt = ProxyAppServer.getInstance().getStockRoomMgr(getDialogInfo())
                    .getStockRoomLocation(((StockRoom) cmbStockroom.getSelectedItem()).getID(),
                            ((String) cmbRow.getSelectedItem()), ((String) cmbLocation.getSelectedItem()));

            // Load and Close Inventory follow whether a location was found.
            btnLoad.setEnabled(srlCrt != null);
            btnCloseInventory.setEnabled(srlCrt != null);
            //on same stockroom location we exit
            if (srlCrt == null || prevSrlID == srlCrt.getID()) return;

            java.sql.Date dateLastInvCheck = srlCrt.getDateLastInvCheck();
            java.sql.Date today = new java.sql.Date(System.currentTimeMillis());


            // Shows the date and a notice only when the last check is later than today minus 90
            // days; a check 30 days ago is shown, one 120 days ago clears the field.
            if (ABSDateUtils.compareSQLDates(dateLastInvCheck, ABSDateUtils.getDatePlusDays(today, -90)) > 0) {
                dfLastInventoryDate.setDate(dateLastInvCheck);
                JOptionPane.showMessageDialog(null, res.getString("msgRecentInvDate"));
            } else {
                dfLastInventoryDate.setText(null);
            }

            txtLocationType.setText(srlCrt.getLocationType().getCode());

            // Stock level is used to verify consistency
            long systemStock;
            try {
                systemStock =
                        ProxyAppServer.getInstance().getStockRoomMgr(getDialogInfo()).
                                getUsedVolume(srlCrt.getID(), false);

                txtSystemStock.setText("" + systemStock);
            } catch (NullPointerException e) {
                txtSystemStock.setText("");
            } catch (Exception e) {
                txtSystemStock.setText("");
                ExceptionHandler.handle(e);
            }


            // Used to track changes

            prevSrlID = srlCrt.getID();
            // The grid starts empty for each new location; the user fills it with Load.
            itemsOnStockTable.clearTable();
        } catch (Exception e) {
            ExceptionHandler.handleWithLogOnly(e, " Error on JStockInventoryQuickScan.actionLocationSelected: " + e.getMessage());
        }
    }

    /**
     * Loads the unique items of the current stock room location into the grid
     *
     * @param resetCounter - reset the scanned counter
     */
    public void actionLoad(boolean resetCounter) {
        // Product, size and grade are passed as objects with ID -1 and the other filters as null,
        // together with srlCrt; without a location nothing happens.
        if (srlCrt != null) {
            itemsOnStockTable.populate(new Product(-1L), new SizeDefinition(-1L), null,
                    null, new QualityGrade(-1L), srlCrt, true, true);

            // The Load button resets the counter, while refreshAfterCloseInventory passes false to
            // keep the count.
            if (resetCounter)
                txtScanned.setText("0");
        }
    }

    /**
     * Handle the action on closeInventory button
     * close the inventory of the current location, otherwise open the dialog
     * to move the items of the location
     *
     * @return true if the inventory was closed, the move dialog ended with action 1
     * or the move dialog failed; false otherwise
     */
    public boolean actionCloseInventory() {

        // Without a stockroom the method stops here and returns false.
        if (cmbStockroom.getSelectedItem() == null) {
            JOptionPane.showMessageDialog(this, res.getString("msgStockroomSelect"), res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
            return false;
        }
        try {
            if (srlCrt != null) {
                // Asks the server to close the inventory of srlCrt. True means accepted: the
                // location is reloaded to show its new last-check date, and focus moves to the row
                // for the next location.
                boolean resultCloseLocation = ProxyAppServer.getInstance()
                        .getStockRoomMgr(getDialogInfo())
                        .stockInventoryCloseLocation(-1L,
                                -1L,
                                -1L,
                                null,
                                -1L,
                                (srlCrt.getID()), false);
                // Accept inventory
                if (resultCloseLocation) {
                    cmbRow.requestFocus();
                    srlCrt = ProxyAppServer.getInstance().
                            getStockRoomMgr(getDialogInfo()).genericLoad(srlCrt.getID(), StockRoomLocation.class);
                    dfLastInventoryDate.setDate(srlCrt.getDateLastInvCheck());
                    return true;
                }
            }
        } catch (Exception e) {
            // Any failure of the close call is handled here and falls through to the move dialog,
            // like a refused close.
            ExceptionHandler.handle(e);
        }         
                           
        // Dispose the previous move dialog
        if (dialogMove != null) {
            dialogMove.dispose();
        }
        try {

          // The grid is handed to the dialog with this form as its parent presentation object.
          itemsOnStockTable.setParentPresentationObject(this);
          
          // Stockroom and reason code are passed as IDs, with -1 when nothing is selected.
          dialogMove = new MoveItemsInspectLocation(this.getDialogInfo(),
                                                    null,
                                                    itemsOnStockTable,
                                                    srlCrt,
                                                    cmbStockroom.getSelectedItem() != null ? ((StockRoom) cmbStockroom.getSelectedItem()).getID() : -1,
                                                    cmbReasonCode.getSelectedItem() != null ? ((ReasonCode) cmbReasonCode.getSelectedItem()).getID() : -1
                                                   );
                                                    
          // Returns true only when the dialog's action equals 1.
          return (dialogMove.getAction() == 1);
                

        } catch (Exception ex) {
            ExceptionHandler.handle(ex);
            return true;
        }
    }

    @Override
    public void actionDestroy() {
        // Releases the scanner before the frame and the superclass are torn down.
        closeComports();
        if (uiframe != null) {
            uiframe.dispose();
        }

        super.actionDestroy();
    }

    /**
     * Handles the timer that clears the ID code field.
     */
    @Override
    public void actionPerformed(ActionEvent e) {

        //TimerHandles
        if (e.getSource() == timer) {
            // Modal dialogs keep dispatching events, so the timer from an earlier scan can fire
            // while a later scan shows a dialog; processing keeps the field from being reset then,
            // and that scan restarts the timer when it finishes.
            if (timer.isRunning())
                timer.stop();
            if (!processing) {
                clearIDCode();
            }
        }
    }

    /**
     * Ends the scan state: unlocks the field, restores the saved colour, empties the text and
     * switches off the scan signal lights.
     */
    protected void clearIDCode() {
        txtPrimaryID.setEditable(true);
        southPanel.setBackground(savColor);
        txtPrimaryID.setText("");
        // Focus goes to the parent frame first and then back to the scan field, so the field
        // regains focus after any dialog.
        getParentFrame().requestFocus();
        txtPrimaryID.requestFocus();
        ABSSettings.sendEventSignalLightScanALLOff();
    }

    /**
     * Looks up the location holding the typed unique ID in the selected stockroom and selects its
     * row and location. srlCrt is set before the combos change, so the location listener's
     * pending-items check queries this location. A null result changes nothing, and server errors
     * are only logged.
     */
    protected void actionLoadLocationFromUniqueID() {
        if (cmbStockroom.getSelectedItem() == null) {
            return;
        }
        try {
            srlCrt = ProxyAppServer.getInstance().getStockRoomMgr(getDialogInfo())
                    .getStockRoomLocationFromUniqueID(((StockRoom) cmbStockroom.getSelectedItem()).getID(), txtUniqueID.getText());
            if (srlCrt != null) {
                String newRow = srlCrt.getRowCode();
                String newLoc = srlCrt.getLocationCode();
                cmbRow.setSelectedItem(newRow);
                cmbLocation.setSelectedItem(newLoc);

            }
        } catch (ServerArchipelException e) {
            ExceptionHandler.handleWithLogOnly(e, e.getMessage());
        }
    }

    /**
     * @param lastInventoryDate
     * @param itemsInStock
     */
    protected void refreshAfterCloseInventory(java.sql.Date lastInventoryDate, long itemsInStock) {
        // Shows the new date and stock after an inventory close and reloads the grid without
        // resetting the scanned counter.
        dfLastInventoryDate.setDate(lastInventoryDate);
        txtSystemStock.setText(String.valueOf(itemsInStock));
        actionLoad(false);
    }

    /**
     * @return srlCrt - return current StockRoomLocation
     */
    public StockRoomLocation getStockRoomLocationCrt() {
        // Returns the current location, which is null until one is resolved.
        return srlCrt;
    }

    /**
     * Stockroom combo that resets the form whenever its selection ends up null.
     */
    class MyStockRoomComboBox extends StockRoomComboBox {
        private static final long serialVersionUID = 1L;

        public MyStockRoomComboBox(DTODialogInfo diDTO, StockRoomComboModel cmbModel) {
            super(diDTO, cmbModel);

        }

        @Override
        public void setSelectedItem(Object anObject) {
            super.setSelectedItem(anObject);
            // The cmbStockroom check covers a call before the outer field is assigned;
            // txtSystemStock and txtScanned are checked because they are created later, in the
            // table header.
            if (cmbStockroom != null && cmbStockroom.getSelectedItem() == null) {
                txtUniqueID.clearField();
                cmbRow.removeAllItems();
                cmbLocation.removeAllItems();
                dfLastInventoryDate.clearField();
                txtLocationType.clearField();
                if (txtSystemStock != null)
                    txtSystemStock.clearField();
                if (txtScanned != null)
                    txtScanned.clearField();
                // Resetting both IDs to -1 makes the next stockroom and location selections reload
                // their lists and details.
                srlCrt = null;
                prevStockRoomID = -1L;
                prevSrlID = -1L;

            }
        }
    }
}
