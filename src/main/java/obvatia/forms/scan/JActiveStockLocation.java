/*
 * Shows and edits one active stock location of a business unit, with header fields and tabbed
 * tables, and saves it through the application server's scan manager. The form builds one of two
 * layouts, chosen by whether the bulk packing assistant module is licensed: either maximum size
 * and multiple-customer or multiple-product-size options with day and delivery-scheme tabs, or X/Y
 * coordinates and a products-and-customers tab. Data moves from the object to the fields in
 * mapObjectToScreen and back in mapScreenToObject. validateObject checks the scanned unique ID
 * against the server before a save. Server counts of stored customers and product sizes, plus
 * coordinates and distance rows, decide whether the multiple-storage checkbox may change. The
 * actual-stock tab is filled lazily, at most once per loaded object.
 */
package obvatia.forms.scan;

import obvatia.bl.ABSModules;
import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.UniqueIdConfiguration;
import obvatia.bl.plant.BusinessUnit;
import obvatia.bl.scan.ActiveStockLocation;
import obvatia.bl.scan.ActiveStockLocationContent;
import obvatia.exceptions.ServerArchipelException;
import obvatia.exceptions.UniqueConstrainedException;
import obvatia.proxy.ProxyAppServer;
import obvatia.scan.ScanEvent;
import obvatia.scan.singleread.view.JIDCodeFieldNew;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSCheckBox;
import obvatia.swing.JABSNumberTextField;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSRealTextField;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JABSStringTextField;
import obvatia.swing.button.JABSButton;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.beans.PropertyChangeEvent;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * The main GUI for an individual ActiveStockLocation business object.
 */
public class JActiveStockLocation extends JABSPresentationObject {

    private JLabel lblBusinessUnit;
    private JABSRedisplayField txtBusinessUnit;
    private JLabel lblSection;
    private JABSStringTextField txtSection;
    private JLabel lblLocation;
    private JABSStringTextField txtLocation;
    private JLabel lblUniqueID;
    /**
     * Reads barcodes from the reader comport as well as typed input; openComports and
     * closeComports start and stop it, and actionDestroy always closes it.
     */
    protected JIDCodeFieldNew txtUniqueID;
    private JLabel lblPriority;
    private JABSNumberTextField txtPriority;
    private JABSCheckBox cbActive;
    private JLabel lblMaximumLength;
    private JABSRealTextField txtMaximumLength;
    private JLabel lblMaximumWidth;
    private JABSRealTextField txtMaximumWidth;
    private JABSCheckBox cbMultipleStorageAllowed;
    private JABSCheckBox cbMultipleCustomersAllowed;
    private JABSCheckBox cbMultipleProductSizeAllowed;
    /**
     * Loaded in initialize before any label text is read; transient, so it is not part of the
     * form's serialized state.
     */
    private transient ABSResourceBundle res;
    private JTabbedPane tabbedPane;
    private ActiveStockLocationDayTable tableDays;
    private ActiveStockLocationDelSchemeTable tableDelSchemes;
    private UniqueItemTableSmallTable tableActiveStock;
    private ActiveStockLocationsProductsAndCustomersTable tableProductsAndCustomers;
    /**
     * Set once the actual-stock table has been filled for the current object and cleared by load,
     * so a later tab switch does not query the server again.
     */
    private boolean actualStockPopulated;
    /**
     * True when the server reports more than one customer among the unique items at this location;
     * it then keeps the multiple-storage option from being switched off.
     */
    private boolean multipleCustomersStored;
    private boolean multipleProductSizedStored;
    /**
     * Holds the last object passed to mapObjectToScreen or read in populateActualStock;
     * isUnchangeableHive reads its ID.
     */
    protected ActiveStockLocation activeStockLocation;
    /**
     * Read once in initialize; every field that exists in only one of the two layouts is created
     * and used only under the matching value of this flag, so the others stay null.
     */
    private boolean hasBulkPackingAssistant;
    private JLabel lblCoordinates;
    private JABSNumberTextField txtXCoordinate;
    private JABSNumberTextField txtYCoordinate;
    private JABSButton btnRecalculateDistances;
    /**
     * Parent business unit captured in mapObjectToScreen; checkDuplicateXYLocation needs it for
     * its coordinate query.
     */
    private BusinessUnit bu;

    /**
     * Standard constructor.
     *
     * @param dialogInfo dialog info
     */
    public JActiveStockLocation(DTODialogInfo dialogInfo) {
        // tabbedPane is created in jbInit, and the listener below relies on it already existing at
        // this point.
        super(dialogInfo);
        setCurrentObject( new ActiveStockLocation());
        tabbedPane.addChangeListener(e -> {
            JTabbedPane tp = (JTabbedPane) e.getSource();
            int index = tp.getSelectedIndex();
            // Index 2 is the actual-stock tab only in the layout without the bulk packing module
            // (days, delivery schemes, actual stock); in the bulk layout that tab sits at index 1.
            if (index == 2) {
                populateActualStock();
            }
        });
    }

    /**
     * Open reader comports.
     */
    public void openComports() {
         txtUniqueID.startReading();
    }

    /**
     * Close comports.
     */
    public void closeComports() {
        txtUniqueID.stopReading();
        txtUniqueID.shutdown();
    }

    /**
     * Populate actual stock.
     */
    protected void populateActualStock() {
        activeStockLocation = (ActiveStockLocation) getObject();
        // In modes 1 and 4 the object has no stored stock to show, so the table is only cleared
        // and the flag is left untouched.
        if (getMode() == 1 || getMode() == 4) {
            tableActiveStock.getTableModel().removeAllRows();
        } else {
            // Queries the server for unique items filtered on this location's ID, then sets the
            // flag so later calls skip the query until load resets it.
            if (!actualStockPopulated && activeStockLocation != null) {
                SelectionCriteria sc = new SelectionCriteria();
                sc.addCondition("activeStockLocation", SelectionCriteria.EQUAL, Long.valueOf(activeStockLocation.getID()), SelectionCriteria.AND);
                tableActiveStock.populate(sc);
                actualStockPopulated = true;
            }
        }
    }

    /**
     * Maps the given object to the screen fields.
     *
     * @param po object to be mapped
     */
    @Override
    protected void mapObjectToScreen(PersistentObject po) {
        activeStockLocation = (ActiveStockLocation) po;
        bu = (BusinessUnit) getParentObject();
        // Without both an object and a parent business unit nothing is shown, and the fields keep
        // whatever they displayed before.
        if (activeStockLocation == null || bu == null) {
            return;
        }
        // Mode 1 writes defaults into the object itself before display: priority 9999, active, and
        // 999.99 for both maximum length and width.
        if (getMode() == 1) {
            activeStockLocation.setPriority(9999);
            activeStockLocation.setActive(true);
            activeStockLocation.setMaximumLength(999.99);
            activeStockLocation.setMaximumWidth(999.99);
        } else if (getMode() == 4) {
            // Mode 4 clears the unique ID, so the field starts empty and checkForUniqueIDField
            // accepts it as is.
            activeStockLocation.setUniqueID(null);
        }
        txtBusinessUnit.setText(bu.getCode(), bu.getDescription());
        txtSection.setText(activeStockLocation.getSection());
        txtLocation.setText(activeStockLocation.getLocation());
        // A null or empty unique ID is shown as an empty string.
        txtUniqueID.setText(activeStockLocation.getUniqueID() != null && !activeStockLocation.getUniqueID().isEmpty()
                ? activeStockLocation.getUniqueID() : "");
        txtPriority.setValue(activeStockLocation.getPriority());
        cbActive.setSelected(activeStockLocation.isActive());
        if (!hasBulkPackingAssistant) {
            txtMaximumLength.setValue(activeStockLocation.getMaximumLength());
            txtMaximumWidth.setValue(activeStockLocation.getMaximumWidth());
            cbMultipleCustomersAllowed.setSelected(activeStockLocation.isMultipleCustomersAllowed());
            cbMultipleProductSizeAllowed.setSelected(activeStockLocation.isMultipleProductSizeAllowed());
        }
        cbMultipleStorageAllowed.setSelected(activeStockLocation.isMultipleStorageAllowed());
        tableDays.populate(activeStockLocation.getAllDays());
        tableDelSchemes.populate(activeStockLocation.getAllDelSchemes());
        tableProductsAndCustomers.populate(new ArrayList<>(activeStockLocation.getAllProductsAndCustomers()));
        populateActualStock();
        // Both flags come from server counts and must be set before isMultipleStorageEnabled is
        // called below, because it reads them.
        multipleCustomersStored = allowMultipleCustomers();
        multipleProductSizedStored = allowMultipleProductSizes();
        if (hasBulkPackingAssistant) {
            txtXCoordinate.setValue(activeStockLocation.getXCoordinate());
            txtYCoordinate.setValue(activeStockLocation.getYCoordinate());
            // In the bulk layout the products-and-customers tab is usable only while multiple
            // storage is allowed; checkBulkStorage then fixes the selected tab and the coordinate
            // fields.
            tabbedPane.setEnabledAt(tabbedPane.indexOfTab(res.getString("titleProductsAndCustomers")),
                    activeStockLocation.isMultipleStorageAllowed());
            checkBulkStorage();
        }
        cbMultipleStorageAllowed.setEnabled(isMultipleStorageEnabled());
        if (!hasBulkPackingAssistant) {
            // Without multiple storage both sub-options are locked; with it, each option stays
            // editable only while the server has not reported more than one stored customer or
            // product size respectively.
            if (!cbMultipleStorageAllowed.isSelected()) {
                cbMultipleCustomersAllowed.setEnabled(false);
                cbMultipleProductSizeAllowed.setEnabled(false);
            } else {
                cbMultipleCustomersAllowed.setEnabled(!multipleCustomersStored);
                cbMultipleProductSizeAllowed.setEnabled(!multipleProductSizedStored);
            }
        }
    }

    private boolean isMultipleStorageEnabled() {
        // Example: access allowed and no multiple customers or sizes stored gives true without the
        // module; with the module, it gives true unless isUnchangeableHive reports a locked
        // location.
        return canEnable() && !multipleCustomersStored && !multipleProductSizedStored
                && (!hasBulkPackingAssistant
                || !isUnchangeableHive());
    }

    private boolean isUnchangeableHive() {
        // If the distance query fails the error is handled and the value stays false, so only the
        // coordinates then decide.
        boolean existsStockLocationDist = false;
        try {
            existsStockLocationDist = ProxyAppServer.getInstance().getStockRoomMgr(getDialogInfo()).existsStockLocationsDist(activeStockLocation.getID());
        } catch (ServerArchipelException e) {
            ExceptionHandler.handle(e);
        }
        // In mode 2 with multiple storage unticked, any stored distance row or any coordinate
        // above zero locks the box; for example X=5, Y=0 returns true, while X=0, Y=0 with no
        // distance rows returns false.
        return getMode() == 2 // modifying
                && !cbMultipleStorageAllowed.isSelected() // for multiple storage not selected
                && (existsStockLocationDist || txtXCoordinate.getValue() > 0 || txtYCoordinate.getValue() > 0);
    }

    /**
     * Maps the screen fields to the given object.
     *
     * @param po object to map to
     */
    @Override
    protected void mapScreenToObject(PersistentObject po) {
        ActiveStockLocation asl = (ActiveStockLocation) po;
        // The business unit always comes from the parent object, not from the read-only business
        // unit field.
        asl.setBusinessUnit((BusinessUnit) getParentObject());
        asl.setSection(txtSection.getText());
        asl.setLocation(txtLocation.getText());
        asl.setUniqueID(txtUniqueID.getText());
        // The number fields return values that are cast to int here; the coordinates below are
        // cast the same way.
        asl.setPriority((int) txtPriority.getValue());
        asl.setActive(cbActive.isSelected());
        // Only the fields built for the active layout are written back; the others are left as
        // they are on the object.
        if (!hasBulkPackingAssistant) {
            asl.setMaximumLength(txtMaximumLength.getValue());
            asl.setMaximumWidth(txtMaximumWidth.getValue());
            asl.setMultipleCustomersAllowed(cbMultipleCustomersAllowed.isSelected());
            asl.setMultipleProductSizeAllowed(cbMultipleProductSizeAllowed.isSelected());
        } else {
            asl.setXCoordinate((int) txtXCoordinate.getValue());
            asl.setYCoordinate((int) txtYCoordinate.getValue());
        }
        asl.setMultipleStorageAllowed(cbMultipleStorageAllowed.isSelected());
        asl.setAllDays(tableDays.getTableModel().getDataArray());
        asl.setAllDelSchemes(tableDelSchemes.getTableModel().getDataArray());
        asl.setAllProductAndCustomers(tableProductsAndCustomers.getTableModel().getDataArray());
        // Runs after the list is handed to the object and sets a database flag on every content
        // row of that same list, according to the mode and the multiple-storage checkbox.
        markAllProductsAndCustomersForDelete(tableProductsAndCustomers.getTableModel().getDataArray());
    }

    private void markAllProductsAndCustomersForDelete(List<ActiveStockLocationContent> activeStockLocationContentList) {
        // Mapping: modify mode with multiple storage unticked gives 'D'; add mode gives 'I' when
        // it is ticked and 'X' when not; every other case keeps 'X'.
        char flag = 'X';
        if (isModifyMode() && !cbMultipleStorageAllowed.isSelected()) {
            flag = 'D';
        } else if (isAddMode()) {
            if (!cbMultipleStorageAllowed.isSelected()) {
                flag = 'X';
            } else {
                flag = 'I';
            }
        }
        for (ActiveStockLocationContent alc : activeStockLocationContentList) {
            alc.setDbFlag(flag);
        }
    }

    /**
     * Loads the active stock location with the given ID.
     *
     * @param oID object ID
     * @return loaded object
     * @throws Exception if load fails
     */
    @Override
    public PersistentObject load(long oID) throws Exception {
        // Clearing the flag here makes the next populateActualStock call query the server again
        // for the newly loaded object.
        actualStockPopulated = false;
        return ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).genericLoad(oID, ActiveStockLocation.class);
    }

    /**
     * Stores the current object.
     * @throws java.lang.Exception exception
     */
    @Override
    public void store() throws Exception {
        try {
            // A server exception is handled here and then rethrown, so the caller still sees the
            // failure.
            ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).genericUpdate(getCurrentObject());
        } catch (ServerArchipelException e) {
            ExceptionHandler.handle(e);
            throw e;
        }
    }

    /**
     * Creates the current object.
     * @throws java.lang.Exception exception
     */
    @Override
    public void create() throws Exception {
        try {
            // The server returns the new object's ID, which is written back onto the current
            // object.
            ActiveStockLocation asl = (ActiveStockLocation) getCurrentObject();
            asl.setID(ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).genericCreate(asl));
        } catch (UniqueConstrainedException e) {
            // A unique-constraint failure is shown as a duplicate-record dialog, then rethrown so
            // the caller still sees that the create failed.
            JOptionPane.showMessageDialog(this, res.getString("msgDuplicateRecord"),
                    res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
            throw e;
        }
    }

    /**
     * Removing is not supported here.
     */
    @Override
    public void remove() {
    }

    /**
     * Initialize.
     */
    @SuppressWarnings("unchecked")
    protected void initialize() {
        // Must be read first, because the layout branches below and in jbInit depend on it.
        hasBulkPackingAssistant = ProxyAppServer.getInstance().hasModule(ABSModules.BULKPACKINGASSISTANT);
        // get resources
        res = ABSResourceBundle.getBundle("ActiveStockLocation_Res");
        // fields
        lblBusinessUnit = new JLabel();
        lblBusinessUnit.setText(res.getString("cmbBusinessUnit"));
        txtBusinessUnit = new JABSRedisplayField();
        txtBusinessUnit.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
        lblBusinessUnit.setLabelFor(txtBusinessUnit);
        lblSection = new JLabel();
        lblSection.setText(res.getString("lblSection"));
        txtSection = new JABSStringTextField();
        txtSection.setNotNull(true);
        txtSection.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
        txtSection.setNoOfChars(10);
        lblSection.setLabelFor(txtSection);
        lblLocation = new JLabel();
        lblLocation.setText(res.getString("lblLocation"));
        txtLocation = new JABSStringTextField();
        txtLocation.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
        txtLocation.setNotNull(true);
        txtLocation.setNoOfChars(10);
        lblLocation.setLabelFor(txtLocation);
        lblUniqueID = new JLabel();
        lblUniqueID.setText(res.getString("lblUniqueID"));

        // Uses the label font of the location field so both fields look alike.
        txtUniqueID = new JIDCodeFieldNew(getDialogInfo());
        txtUniqueID.setFont(txtLocation.getFont());

        txtUniqueID.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
        // Needs res to be loaded already, because a failed load reports its error with a resource
        // string.
        List<UniqueIdConfiguration> primaryConfigurations = getUniqueIdPrimaryConfigurations();

        // A scanned barcode marks the form as changed only when checkForUniqueIDField accepts it;
        // a rejected scan has already shown its error dialog.
        txtUniqueID.setScanConsumer(event -> {
            if (checkForUniqueIDField()) {
                setSomethingChanged(true);
            }
        });

        // Typed input is checked the same way when the field loses focus.
        txtUniqueID.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                if (checkForUniqueIDField()) {
                    setSomethingChanged(true);
                }
            }
        });

        txtUniqueID.setUniqueIdConfigurations(new ArrayList<UniqueIdConfiguration>(primaryConfigurations));
        lblUniqueID.setLabelFor(txtUniqueID);

        // The field is editable only when at least one package-type-2 configuration exists and the
        // access level is 0; otherwise no barcode could be interpreted.
        if (!primaryConfigurations.isEmpty() && getAccessLevel() == 0) {
            txtUniqueID.setEditable(true);
            txtUniqueID.setEnabled(true);

        } else {
            txtUniqueID.setEditable(false);
            txtUniqueID.setEnabled(false);

        }
        lblPriority = new JLabel();
        lblPriority.setText(res.getString("lblPriority"));
        // Number and real fields take their digit limits here, for example 6 digits with 2
        // decimals for the maximum length and width.
        txtPriority = new JABSNumberTextField(4);
        lblPriority.setLabelFor(txtPriority);
        cbActive = new JABSCheckBox();
        cbActive.setText(res.getString("cbActive"));
        if (!hasBulkPackingAssistant) {
            lblMaximumLength = new JLabel();
            lblMaximumLength.setText(res.getString("lblMaximumLength"));
            txtMaximumLength = new JABSRealTextField(6, 2);
            txtMaximumLength.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);
            txtMaximumLength.setNotNull(true);
            lblMaximumLength.setLabelFor(txtMaximumLength);
            lblMaximumWidth = new JLabel();
            lblMaximumWidth.setText(res.getString("lblMaximumWidth"));
            txtMaximumWidth = new JABSRealTextField(6, 2);
            txtMaximumWidth.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);
            txtMaximumWidth.setNotNull(true);
            lblMaximumWidth.setLabelFor(txtMaximumWidth);
            cbMultipleCustomersAllowed = new JABSCheckBox();
            cbMultipleCustomersAllowed.setText(res.getString("cbMultipleCustomersAllowed"));
            cbMultipleProductSizeAllowed = new JABSCheckBox();
            cbMultipleProductSizeAllowed.setText(res.getString("cbMultipleProductSizeAllowed"));
        }
        cbMultipleStorageAllowed = new JABSCheckBox();
        cbMultipleStorageAllowed.setText(res.getString(hasBulkPackingAssistant
                ? "cbMultipleStorageAllowedBulk" : "cbMultipleStorageAllowed"));
        // In the bulk layout, ticking or unticking multiple storage immediately switches tabs and
        // the coordinate controls; without the module, propertyChange handles this checkbox
        // instead.
        if (hasBulkPackingAssistant) {
            cbMultipleStorageAllowed.addActionListener(l -> checkBulkStorage());
        }

        // tables
        tableDays = new ActiveStockLocationDayTable(this);
        tableDays.setPreferredSize(new Dimension(200, 200));
        tableDelSchemes = new ActiveStockLocationDelSchemeTable(this);
        tableDelSchemes.setPreferredSize(new Dimension(200, 200));
        tableActiveStock = new UniqueItemTableSmallTable(this);
        tableActiveStock.setPreferredSize(new Dimension(200, 200));
        tableProductsAndCustomers = new ActiveStockLocationsProductsAndCustomersTable(this);
        tableProductsAndCustomers.setPreferredSize(new Dimension(200, 200));
        if (hasBulkPackingAssistant) {
            txtXCoordinate = new JABSNumberTextField(7);
            txtYCoordinate = new JABSNumberTextField(7);
            txtXCoordinate.setName("txtXCoordinate");
            txtYCoordinate.setName("txtYCoordinate");
            lblCoordinates = new JLabel();
            lblCoordinates.setText(res.getString("lblCoordinates"));
            lblCoordinates.setLabelFor(txtXCoordinate);
            btnRecalculateDistances = new JABSButton();
            btnRecalculateDistances.setText(res.getString("lblRecalculate"));
            btnRecalculateDistances.setName("btnRecalculateDistances");
            // Recalculating distances may save the form first; see
            // fillActiveStockLocationDistance.
            btnRecalculateDistances.addActionListener(ev -> fillActiveStockLocationDistance());
            initCoordinatesListeners();
        }
    }

    private void initCoordinatesListeners() {
        // Each coordinate field gets its own listener, so every edit to either one re-evaluates
        // whether multiple storage may be changed.
        txtXCoordinate.getDocument().addDocumentListener(new CoordinatesDocumentListener());
        txtYCoordinate.getDocument().addDocumentListener(new CoordinatesDocumentListener());
    }

    private void fillActiveStockLocationDistance() {
        try {
            // In modes 1 and 4 the record is saved first without closing the dialog and the form
            // switches to mode 2; if the save fails nothing is recalculated.
            if (getMode() == 1 || getMode() == 4) {
                if (((ActiveStockLocationTable.ActiveStockLocationDialog) getParentDataEntryForm()).actionSaveDontClose()) {
                    updateSysUserAndTimestampForCurrentObject();
                    setMode(2);
                } else {
                    return;
                }
            } else if (getMode() == 2 && isSomethingChanged()) {
                if (((ActiveStockLocationTable.ActiveStockLocationDialog) getParentDataEntryForm()).actionSaveDontClose()) {
                    updateSysUserAndTimestampForCurrentObject();
                } else {
                    return;
                }
            }
            String returnMessage = ProxyAppServer.getInstance().getStockRoomMgr(getDialogInfo()).fillActiveStockLocationDistance();
            // Only the text before the first ", total" is shown to the user.
            returnMessage = returnMessage.substring(0, returnMessage.indexOf(", total"));
            JOptionPane.showMessageDialog(this, returnMessage);
        } catch (ServerArchipelException e) {
            ExceptionHandler.handle(e);
        }
    }

    private void updateSysUserAndTimestampForCurrentObject() throws ServerArchipelException {
        // Refreshes the system user and timestamp on the form's object from the server's update
        // info for this row, keeping the form's copy in step with the save that has just happened.
        getObject().updateSystemUserAndTimestampFromPOUpdateInfo(ProxyAppServer.getInstance().getStockRoomMgr(getDialogInfo()).getPOUpdateInfo("ACTIVESTOCKLOCATION", getObject().getID()));
    }

    private void checkBulkStorage() {
        // The products-and-customers tab is looked up by its resource title, not by index, so this
        // works whatever the tab order.
        tabbedPane.setEnabledAt(tabbedPane.indexOfTab(res.getString("titleProductsAndCustomers")),
                cbMultipleStorageAllowed.isSelected());
        if (tabbedPane.isEnabledAt(tabbedPane.indexOfTab(res.getString("titleProductsAndCustomers")))) {
            tabbedPane.setSelectedIndex(tabbedPane.indexOfTab(res.getString("titleProductsAndCustomers")));
        } else {
            tabbedPane.setSelectedIndex(tabbedPane.indexOfTab(res.getString("titleActStock")));
        }
        // With multiple storage ticked the coordinates and the recalculation button are locked;
        // otherwise they are editable only at access level 0 and outside mode 3.
        if (cbMultipleStorageAllowed.isSelected()) {
            txtXCoordinate.setEnabled(false);
            txtYCoordinate.setEnabled(false);
            btnRecalculateDistances.setEnabled(false);
        } else {
            txtXCoordinate.setEnabled(getAccessLevel() == 0 && getMode() != 3);
            txtYCoordinate.setEnabled(getAccessLevel() == 0 && getMode() != 3);
            btnRecalculateDistances.setEnabled(getAccessLevel() == 0 && getMode() != 3);
        }
    }

    /**
     * Loads the primary unique identification configurations (package type 2).
     *
     * @return the configurations, empty if loading fails
     */
    public List<UniqueIdConfiguration> getUniqueIdPrimaryConfigurations(){
        List<UniqueIdConfiguration> uniqueIdConfigurations = new ArrayList<>();

        SelectionCriteria sc = new SelectionCriteria();
        // Only configurations with package type 2 are loaded; they decide which barcodes
        // txtUniqueID accepts.
        sc.addCondition("packageType", SelectionCriteria.EQUAL, Integer.valueOf(2), SelectionCriteria.AND);

        try {
            uniqueIdConfigurations = ProxyAppServer.getInstance().getConfigurationMgr(getDialogInfo()).getAllUniqueIdConfigurations(sc);
        } catch (ServerArchipelException e) {
            // On failure a dialog is shown and the empty list created above is returned, which
            // leaves the unique ID field disabled in initialize.
            ExceptionHandler.handleWithDialog(e, res.getString("msgFailed_to_retrievePr"));
        }
        return uniqueIdConfigurations;
    }

    /**
     * Builds the form layout.
     */
    @Override
    protected void jbInit() {
        // Every component must be created before it is placed, so initialize runs first.
        initialize();
        ABSGridBagPanel headerPanel = new ABSGridBagPanel(getDialogInfo());
        // header panel
        int row = 1;
        headerPanel.addComponent(lblBusinessUnit, row, 1);
        headerPanel.addFilledComponent(txtBusinessUnit, row, 2, 3, 1, GridBagConstraints.HORIZONTAL);
        ++row;
        headerPanel.addComponent(lblSection, row, 1);
        headerPanel.addFilledComponent(txtSection, row, 2, 1, 1, GridBagConstraints.HORIZONTAL);
        headerPanel.addComponent(lblPriority, row, 3);
        headerPanel.addAnchoredComponent(txtPriority, row, 4, 1, 1, GridBagConstraints.EAST);
        ++row;

        headerPanel.addComponent(lblLocation, row, 1);
        headerPanel.addFilledComponent(txtLocation, row, 2, 1, 1, GridBagConstraints.HORIZONTAL);
        headerPanel.addComponent(cbActive, row, 3);
        ++row;

        headerPanel.addComponent(lblUniqueID, row, 1);
        headerPanel.addFilledComponent(txtUniqueID, row, 2, 1, 1, GridBagConstraints.HORIZONTAL);
        headerPanel.addComponent(cbMultipleStorageAllowed, row, 3, 2, 1);

        ++row;
        // The bulk layout puts the coordinates and the recalculation button in a single row; the
        // other layout uses two rows for width and length with their checkboxes.
        if (hasBulkPackingAssistant) {
            ABSGridBagPanel panel = new ABSGridBagPanel(getDialogInfo());
            panel.addComponent(txtXCoordinate, 1, 1, 1, 1);
            panel.addComponent(txtYCoordinate, 1, 2, 1, 1);
            headerPanel.addComponent(lblCoordinates, row, 1, 4, 1);
            headerPanel.addComponent(panel, row, 2, new Insets(0, 20, 0, 0));
            headerPanel.addComponent(btnRecalculateDistances, row, 3, 1, 1);

            ++row;
        } else {
            headerPanel.addComponent(lblMaximumWidth, row, 1);
            headerPanel.addComponent(txtMaximumWidth, row, 2);
            headerPanel.addComponent(cbMultipleCustomersAllowed, row, 3, 2, 1, GridBagConstraints.WEST,
                    GridBagConstraints.NONE, new Insets(2, 20, 2, 2));
            row++;
            headerPanel.addComponent(lblMaximumLength, row, 1);
            headerPanel.addComponent(txtMaximumLength, row, 2);
            headerPanel.addComponent(cbMultipleProductSizeAllowed, row, 3, 2, 1, GridBagConstraints.WEST,
                    GridBagConstraints.NONE, new Insets(2, 20, 2, 2));
            row++;
        }

        // tabbed pane
        tabbedPane = new JTabbedPane();
        // Tab order differs by layout: products and customers then actual stock with the module,
        // or days, delivery schemes then actual stock without it.
        if (hasBulkPackingAssistant) {
            tabbedPane.addTab(res.getString("titleProductsAndCustomers"), tableProductsAndCustomers);
        } else {
            tabbedPane.addTab(res.getString("titleDays"), tableDays);
            tabbedPane.addTab(res.getString("titleDelivSchemes"), tableDelSchemes);
        }
        tabbedPane.addTab(res.getString("titleActStock"), tableActiveStock);
        headerPanel.addFilledComponent(tabbedPane, row, 1, 4, 10, GridBagConstraints.BOTH);
        // add panels to the dataentry form
        setLayout(new BorderLayout());
        add(headerPanel, BorderLayout.CENTER);
    }

    /**
     * Checks whether the unique items at this location belong to more than one customer.
     *
     * @return true if more than one customer is stored in this location
     */
    protected boolean allowMultipleCustomers() {
        try {
            // Counts customers among unique items whose location is this object's ID; more than
            // one gives true. Example: a count of 1 gives false, a count of 2 gives true.
            ActiveStockLocation asl = (ActiveStockLocation) getObject();
            SelectionCriteria sc = new SelectionCriteria();
            sc.addCondition("activeStockLocation", SelectionCriteria.EQUAL, Long.valueOf(asl.getID()), SelectionCriteria.AND);
            return ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).noOfCustomersInUniqueItems(sc) > 1;
        } catch (ServerArchipelException e) {
            // A server error is shown and treated as false, so it does not lock the
            // multiple-storage option.
            ExceptionHandler.handleWithDialog(e, "");
            return false;
        }
    }

    /**
     * Checks whether the unique items at this location have more than one product size.
     *
     * @return true if more than one product size is stored in this location
     */
    protected boolean allowMultipleProductSizes() {
        try {
            ActiveStockLocation asl = (ActiveStockLocation) getObject();
            SelectionCriteria sc = new SelectionCriteria();
            sc.addCondition("activeStockLocation", SelectionCriteria.EQUAL, Long.valueOf(asl.getID()), SelectionCriteria.AND);
            // Same as allowMultipleCustomers but counts product sizes; again only a count above 1
            // gives true.
            return ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).noOfProductSizesInUniqueItems(sc) > 1;
        } catch (ServerArchipelException e) {
            ExceptionHandler.handleWithDialog(e, "");
            return false;
        }
    }

    /**
     * Refreshes the states of the enabled checkbox fields.
     */
    protected void refreshAllowCheckBoxes() {
        // Unticking multiple storage also clears both sub-options, so they cannot stay selected
        // while disabled.
        if (!cbMultipleStorageAllowed.isSelected()) {
            cbMultipleCustomersAllowed.setEnabled(false);
            cbMultipleCustomersAllowed.setSelected(false);
            cbMultipleProductSizeAllowed.setEnabled(false);
            cbMultipleProductSizeAllowed.setSelected(false);
        } else {
            cbMultipleCustomersAllowed.setEnabled(!multipleCustomersStored);
            cbMultipleProductSizeAllowed.setEnabled(!multipleProductSizedStored);
        }
    }

    /**
     * Validates the screen input.
     *
     * @return true if the object is valid
     */
    @Override
    protected boolean validateObject() {
        if (!super.validateObject()) {
            return false;
        }
        // An invalid or duplicate unique ID blocks the save; the check has already shown its own
        // error dialog.
        if (!checkForUniqueIDField()) {
            return false;
        }
        // The coordinate check only warns; validation still returns true whatever it finds.
        checkDuplicateXYLocation();
        return true;
    }

    private void checkDuplicateXYLocation() {
        // Coordinates exist only in the bulk layout, so without the module there is nothing to
        // compare.
        if (!hasBulkPackingAssistant) {
            return;
        }
        long currentLocationID = getObject().getID();
        try {
            ActiveStockLocation foundLocation = ProxyAppServer.getInstance().getStockRoomMgr(getDialogInfo()).
                    checkForIdenticalCoordinates((int) txtXCoordinate.getValue(),
                            (int) txtYCoordinate.getValue(),
                            bu.getID());
            // The warning appears only when another location was found, both coordinates are
            // non-zero, and the found location is not this one; for example X=0 never warns.
            if (foundLocation != null && txtXCoordinate.getValue() != 0 && txtYCoordinate.getValue() != 0 && currentLocationID != foundLocation.getID()) {
                JOptionPane.showMessageDialog(this, MessageFormat.format(res.getString("msgSameLocation"),
                        foundLocation.getLocation(),
                        foundLocation.getSection()));
            }
        } catch (ServerArchipelException e) {
            ExceptionHandler.handle(e);
        }
    }

    /**
     * Checks if there is a bar code in the text field for the UniqueID and then validates if it can be translated to a
     * barcode or if the new barcode is not already in the database.
     *
     * @return new value is valid
     */
    protected boolean checkForUniqueIDField() {
        String uniqueID = txtUniqueID.getText();
        // A null or blank unique ID passes without any server query.
        if (uniqueID == null || "".equals(uniqueID.trim())) {
            return true; // empty UniqueID is allowed;
        }

        // The scan field parses the text with the configured unique ID formats; an invalid result
        // skips the database check and shows the parser's message.
        ScanEvent event = txtUniqueID.getScanEventForBarcode(uniqueID);
        if (event.isValid()) {
            // check if uniqueID is not used anywhere else in the BU
            try {
                ActiveStockLocation asl = (ActiveStockLocation) getObject();
                SelectionCriteria sc = new SelectionCriteria();
                // In mode 2 the search uses the record's own business unit; in every other mode it
                // uses the business unit currently selected in the settings.
                if (getMode() == 2) {
                    // if in modify mode, all active stock location from the record BU
                    sc.addCondition("businessUnit", SelectionCriteria.EQUAL,
                            Long.valueOf(asl.getBusinessUnit().getID()),
                            SelectionCriteria.AND);
                } else {
                    // otherwise, all active stock locations from the actual,
                    // "selected" BU
                    sc.addCondition("businessUnit", SelectionCriteria.EQUAL,
                            Long.valueOf(ABSSettings.getCurrentBusinessUnit().getID()),
                            SelectionCriteria.AND);
                }
                sc.addCondition("uniqueID", SelectionCriteria.EQUAL,
                        uniqueID,
                        SelectionCriteria.AND);
                // In mode 2 the record itself is excluded, so saving an unchanged unique ID does
                // not count as a duplicate.
                if (getMode() == 2) {
                    // if in modify mode, exclude the record we are just in
                    sc.addCondition("id", SelectionCriteria.NOEQUAL,
                            Long.valueOf(asl.getID()),
                            SelectionCriteria.AND);
                }

                List<ActiveStockLocation> activeStockLocations = ProxyAppServer.getInstance().getScanMgr(getDialogInfo())
                        .genericGetAll(sc, ActiveStockLocation.class);
                // Any other location with the same unique ID in that business unit makes the check
                // fail with an error dialog.
                if (activeStockLocations != null && !activeStockLocations.isEmpty()) {
                    JOptionPane.showMessageDialog(this, res.getString("msgUniqueIDEx"),
                            res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
                    return false;
                }
                return true;
            } catch (ServerArchipelException e) {
                // A server error also fails the check, so the value is never accepted unchecked.
                ExceptionHandler.handleWithDialog(e, "");
                return false;
            }
        } else {
            // handle invalid barcode
            JOptionPane.showMessageDialog(this,
                    txtUniqueID.getScanEventForBarcode(uniqueID).getMessage(),
                    res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
            return false;
        }
    }

    /**
     * Reacts to data changes on the form.
     *
     * @param evt data changed event
     */
    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        super.propertyChange(evt);
        // Only at access level 0 and without the bulk module does the multiple-storage checkbox
        // drive the two sub-options; the bulk layout uses the action listener added in initialize.
        if (getAccessLevel() == 0 && evt.getSource() == cbMultipleStorageAllowed && !hasBulkPackingAssistant) {
            refreshAllowCheckBoxes();
        }
    }

    /**
     * Closes the reader comports before destroying the form.
     */
    @Override
    public void actionDestroy() {
        // The comports are closed before the parent's destroy logic runs.
        closeComports();
        super.actionDestroy();
    }

    /**
     * All three document events react the same way, so insertions, removals and attribute changes
     * in either coordinate field re-evaluate the multiple-storage checkbox, including the server
     * query inside isUnchangeableHive.
     */
    private class CoordinatesDocumentListener implements DocumentListener {

        @Override
        public void removeUpdate(DocumentEvent e) {
            cbMultipleStorageAllowed.setEnabled(isMultipleStorageEnabled());
        }

        @Override
        public void insertUpdate(DocumentEvent e) {
            cbMultipleStorageAllowed.setEnabled(isMultipleStorageEnabled());
        }

        @Override
        public void changedUpdate(DocumentEvent e) {
            cbMultipleStorageAllowed.setEnabled(isMultipleStorageEnabled());
        }
    }
}
