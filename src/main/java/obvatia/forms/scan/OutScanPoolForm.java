/*
 * Shows a read-only outscan form for one ScanAndCount record and posts each scanned item as an
 * outscan against that record's customer, delivery date, department and distribution point. The
 * header fields and the products table are built in initialize and initProductTable, which
 * getHeaderPanel calls during layout; jbInit and fillFields then fill them from scanAndCount and
 * listScansAndCounts. A scan is looked up on the scan server, checked in validateUniqueItem and
 * sent by processScan. On success scanPerformed reloads the shared ProductScansAndCountsTable and
 * copies its filtered rows into this form's table.
 */
package obvatia.forms.scan;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Department;
import obvatia.bl.customer.DistributionPoint;
import obvatia.bl.garment.Flag;
import obvatia.bl.scan.ScanAndCount;
import obvatia.bl.scan.ScanException;
import obvatia.bl.scan.UniqueItemScanInfo;
import obvatia.exceptions.ServerArchipelException;
import obvatia.forms.customer.DepartmentComboBox;
import obvatia.forms.customer.DistributionPointComboBox;
import obvatia.forms.customer.JABSCustomerSearchField;
import obvatia.proxy.ProxyAppServer;
import obvatia.scan.ABSScanSettings;
import obvatia.scan.JGenericScanPanel;
import obvatia.scan.ScanEvent;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSDateField;
import obvatia.swing.JABSFaddingLabel;
import obvatia.swing.JABSLabel;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSProcessListener;
import obvatia.util.ABSResourceBundle;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.Box;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Displays OutScanPoolForm form
 */
public class OutScanPoolForm extends JGenericScanPanel implements ABSProcessListener {

    /**
     * Loaded in initialize rather than in the constructor, so the constructor's setTitle call can
     * only run after layout has created it.
     */
    protected transient ABSResourceBundle res;
    private JABSLabel lblDeliveryDate;
    private JABSLabel lblCustomer;
    private JABSLabel lblDepartment;
    private JABSLabel lblConsPoint;
    protected JABSDateField dfDelDate;
    protected JABSCustomerSearchField srfCustomer;
    protected DepartmentComboBox cmbDepartment;
    protected DistributionPointComboBox cmbConsumptionPoint;
    protected ProductsOutscanPoolItemsTable productsTable;
    /**
     * Record whose delivery date, customer and distribution point fill the header and are sent
     * with every outscan.
     */
    private ScanAndCount scanAndCount;
    private ArrayList<ScanAndCount> listScansAndCounts = new ArrayList<ScanAndCount>();
    /**
     * Outer table that is reloaded after each successful scan; its filtered rows then replace this
     * form's table data.
     */
    private ProductScansAndCountsTable psacTable;
    /**
     * Server setting read once in initialize; it is also passed to the server validation and, when
     * true, makes validateUniqueItem show an on-site inventory message and reject.
     */
    private boolean settingCheckOnSiteInvLimit3;
    /**
     * Server setting read once in initialize: 0 rejects a finishing method that differs from the
     * server's, 1 asks the user first, and any other value accepts the server's method without
     * asking.
     */
    private int allowChangeFMForPool;

    /**
     * Constructor with DTODialogInfo and parent frame
     * @param dialog_info
     * @param parent_frame
     * @throws Exception
     */
    public OutScanPoolForm(DTODialogInfo dialog_info, Frame parent_frame) throws Exception {
        // Starts with an empty ScanAndCount, an empty list and no outer table.
        this(dialog_info, parent_frame, new ScanAndCount(), new ArrayList<ScanAndCount>(), null);
    }

    /**
     * Constructor
     * @param dialog_info
     * @param parent_frame
     * @param listScansAndCounts
     * @throws Exception
     */
    public OutScanPoolForm(DTODialogInfo dialog_info, Frame parent_frame, ScanAndCount scanAndCount, ArrayList<ScanAndCount> listScansAndCounts,
            ProductScansAndCountsTable psacTable) throws Exception {
        // By the time the super constructor returns, res and productsTable must already exist,
        // because setTitle, jbInit and fillFields use them.
        super(dialog_info, parent_frame, 2);
        this.scanAndCount = scanAndCount;
        this.listScansAndCounts = listScansAndCounts;
        this.psacTable = psacTable;
        setTitle(res.getString("lblOutScanPoolItems"));
        jbInit();
        fillFields();
    }

    /**
     *
     * @param dialog_info
     * @param parent_frame
     * @param dialogType
     * @throws Exception
     */
    public OutScanPoolForm(DTODialogInfo dialog_info, Frame parent_frame, int dialogType) throws Exception {
        // Only calls the super constructor; it does not set scanAndCount, the list or the outer
        // table, and does not call jbInit or fillFields.
        super(dialog_info, parent_frame, dialogType);
    }

    /**
     * Creates componnents needed for displaying of form
     */
    protected void initialize() {

        res = ABSResourceBundle.getBundle("OutscanForm_Res");
        // Read once per initialize call, so a setting change on the server takes effect only when
        // the header is rebuilt.
        settingCheckOnSiteInvLimit3 = ProxyAppServer.getInstance().getBooleanSettingValue("CHECKONSITEINVLIMIT3");
        allowChangeFMForPool = ProxyAppServer.getInstance().getIntegerSettingValue("ALLOWCHANGEFMFORPOOL");

        lblDeliveryDate = new JABSLabel(res.getString("lblDeliveryDate_Text"));
        lblCustomer = new JABSLabel(res.getString("lblCustomer_Text"));
        lblDepartment = new JABSLabel(res.getString("txtDepartment"));
        lblConsPoint = new JABSLabel(res.getString("lblConsumptionPoint"));

        dfDelDate = new JABSDateField();
        srfCustomer = new JABSCustomerSearchField(getDialogInfo());
        cmbDepartment = DepartmentComboBox.createComboBox(getDialogInfo());
        cmbConsumptionPoint = DistributionPointComboBox.createComboBox(getDialogInfo());

    }

    /**
     * create product table
     */
    protected void initProductTable() {
        productsTable = new ProductsOutscanPoolItemsTable(getDialogInfo());
    }

    /**
     * filling fields with data
     */
    protected void fillFields() {

        // Every header control is filled from scanAndCount and then disabled, so the user can
        // change only the scanned codes.
        dfDelDate.setDate(scanAndCount.getNextDeliveryDate());
        dfDelDate.setEnabled(false);

        srfCustomer.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
        srfCustomer.setPersistentObject(scanAndCount.getCustomer());
        srfCustomer.setEnabled(false);

        cmbDepartment.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
        ArrayList<Department> departments = new ArrayList<Department>();
        // With no distribution point the department list is empty, and then nothing is selected
        // below.
        if (scanAndCount.getDistributionPoint() != null) {
            departments.add(scanAndCount.getDistributionPoint().getDepartment());
        }
        cmbDepartment.getDepTableModel().setDataArray(departments);
        cmbDepartment.setSelectedIndex(departments.isEmpty() ? -1 : 0);
        cmbDepartment.setEnabled(false);

        cmbConsumptionPoint.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
        ArrayList<DistributionPoint> consumptionPoints = new ArrayList<DistributionPoint>();
        // Unlike the department list, this list always gets exactly one entry, which is why index
        // 0 is selected.
        consumptionPoints.add(scanAndCount.getDistributionPoint());
        cmbConsumptionPoint.getDistributionPointModel().setDataArray(consumptionPoints);
        cmbConsumptionPoint.setSelectedIndex(0);
        cmbConsumptionPoint.setEnabled(false);

        // The table shows the list given to the constructor and is disabled like the header
        // fields.
        productsTable.getTableModel().setDataArray(listScansAndCounts);
        productsTable.setEnabled(false);
    }

    /**
     *
     * @return PO
     */
    protected PersistentObject getPersistentObject() {
        return null;
    }

    /**
     *
     * @param panel
     */
    @Override
    protected void clearAllFields(JPanel panel) {
    }

    /**
     *
     * @param uisi
     * @throws Exception
     */
    @Override
    protected void actionIDCodeScanned(UniqueItemScanInfo uisi) throws Exception {
    }

    /**
     * Method for select matched row
     */
    protected void selectMatchedRow() {
        // Walks the table in view order and converts each row to its model row before reading it,
        // so the match still works when the table is sorted. The view index i is selected and the
        // loop stops at the first row whose product ID and size ID both equal the scanned item's.
        for (int i = 0; i < productsTable.getTableModel().getDataArray().size(); i++) {
            ScanAndCount sc = (ScanAndCount) productsTable.getTableModel().getObjectAt(productsTable.getTable().convertViewRowToModelRow(i));
            if (sc.getProductListPerCustomer().getProduct().getID() == uniqueItemScanInfo.getProductID()
                    && sc.getProductListPerCustomer().getSizeDefinition().getID() == uniqueItemScanInfo.getSizeID()) {
                productsTable.getTable().setRowSelectionInterval(i, i);
                return;
            }
        }
    }

    /**
     *
     * @param se
     */
    @Override
    public synchronized void scanPerformed(ScanEvent se) {
        super.scanPerformed(se);
        // A successful scan is detected only by the message area's background being COLOR_OK after
        // the base class has handled the event.
        if (txtMessageArea.getBackground().equals(ABSScanSettings.COLOR_OK)) {
            txtMessageArea.setText(res.getString("txtMessageArea_Text2"));
            updateGridAfterScan();
            selectMatchedRow();
        }
    }

    /**
     * update grid after succesfull scan
     */
    protected void updateGridAfterScan() {
        // The outer table must be reloaded before its filtered list is read; otherwise this table
        // would get the rows from before the scan.
        psacTable.loadProductsGrid();
        productsTable.getTableModel().setDataArray(psacTable.getFilteredScansAndCounts());
    }

    /**
     * get uniqueItemScanInfo for scan
     * @param se
     * @return UniqueItemScanInfo
     * @throws Exception
     */
    @Override
    public UniqueItemScanInfo getUniqueItemForScan(ScanEvent se) throws Exception {
        // The two -1L IDs and the literal 11 are passed as they are; the date comes from
        // getDateForInscan and the pick list from the inherited pickListID.
        return ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).
                getUniqueItemInfoForScan(-1L, -1L, se.getIDCode(), 11,
                ABSDateUtils.fromDateToLong(getDateForInscan()), pickListID, -1L);
    }

    /**
     * validate uniqueItemScanInfo before processing
     * @param uisi
     * @return True
     */
    @Override
    protected boolean validateUniqueItem(UniqueItemScanInfo uisi) throws Exception {

        // An item tied to a customer (ID above 0) must belong to the customer shown in the header;
        // an ID of 0 or below skips this check.
        if (uisi.getRelatedCustomerID() > 0 && uisi.getRelatedCustomerID() != srfCustomer.getSelectedCustomer().getID()) {
            throw new ScanException(res.getString("msgWrongCustomer"));
        }

        UniqueItemScanInfo newUisi = new UniqueItemScanInfo();
        try {
            // The server returns a separate info object; only its finishing method, treatment flag
            // and flags are used below.
            newUisi = ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).
                    validateAndReturnDataFromUisi(uisi, srfCustomer.getSelectedCustomer().getID(),
                    ABSDateUtils.fromDateToLong(dfDelDate.getSQLDate()),
                    useTreatmentCheck, settingCheckOnSiteInvLimit3);
        } catch (Exception ex) {
            throw ex;
        }
        // A finishing method of -1 from the server rejects the scan with an exception instead of a
        // false result.
        if (newUisi.getFinishingMethodID() == -1) {
            throw new ServerArchipelException(res.getString("msgNotInPlpc"));
        }
        if (allowChangeFMForPool == 0 && uisi.getFinishingMethodID() != newUisi.getFinishingMethodID()) {
            JOptionPane.showMessageDialog(this, res.getString("msgDifferentFinMeth"), res.getString("msgError"),
                    JOptionPane.ERROR_MESSAGE);
            return false;
        }
        if (allowChangeFMForPool == 1 && uisi.getFinishingMethodID() != newUisi.getFinishingMethodID()) {
            int result = JOptionPane.showConfirmDialog(this, res.getString("msgChangeFinMethod"),
                    res.getString("msgQuestion"), JOptionPane.YES_NO_OPTION);
            if (result == JOptionPane.NO_OPTION) {
                return false;
            }
        }

        // processScan later sends this finishing method, so from here on the scanned info carries
        // the server's method.
        uisi.setFinishingMethodID(newUisi.getFinishingMethodID());

        if (useTreatmentCheck == 1) {
            // With treatment checks on, the value 2 rejects the scan and marks the message area as
            // an error; any other non-zero value only shows the flags.
            if (newUisi.getTreatmentCheckNeeded() == 2) {
                txtMessageArea.setText(res.getString("msgTreatmentCheckNeeded"));
                txtMessageArea.setBackground(ABSScanSettings.COLOR_ERROR);
                return false;
            } else if (newUisi.getTreatmentCheckNeeded() != 0) {
                if (newUisi != null && newUisi.getFlags() != null) {
                    if (!uisi.getFlags().isEmpty()) {
                        showFlags(newUisi.getFlags());
                    }
                }
            }
        }

        if (newUisi != null && newUisi.getFlags() != null) {
            Iterator flagIterator = uisi.getFlags().iterator();
            while (flagIterator.hasNext()) {
                Flag fl = (Flag) flagIterator.next();
                // The first flag that prohibits delivery rejects the scan; the remaining flags are
                // not checked.
                if (fl.isProhibitDelivery()) {
                    txtMessageArea.setText(res.getString("msgRejectProhibitDelivery"));
                    txtMessageArea.setBackground(ABSScanSettings.COLOR_ERROR);
                    return false;
                }
            }
        }

        if (settingCheckOnSiteInvLimit3) {
            if (uisi.getQtyCheckOnSiteInvLimit3() > 0) {
                // The message shows the count from uisi between two resource texts when that count
                // is above zero.
                JOptionPane.showMessageDialog(this, res.getString("msgExceedOnSiteInvCircInv2") + " "
                        + uisi.getQtyCheckOnSiteInvLimit3() + " " + res.getString("msgPiecesPossible"));
            } else {
                JOptionPane.showMessageDialog(this, res.getString("msgExceedOnSiteInvCircInv"));
            }
            return false;
        }

        // Reached only when no check above rejected the item, so processScan runs with the updated
        // finishing method.
        return true;
    }

    /**
     * process scan on server
     */
    @Override
    protected void processScan() throws Exception {
        // The department and consumption point are cast from the selected combo items; both combos
        // were filled in fillFields with at most one entry, and a record without a distribution
        // point sends -1 for both.
        ProxyAppServer.getInstance().getScanMgr(getDialogInfo())
                .processOutScanFromScansAndCounts(uniqueItemScanInfo.getId(),
                uniqueItemScanInfo.getFinishingMethodID(),
                srfCustomer.getSelectedCustomer().getID(),
                ABSDateUtils.fromDateToLong(dfDelDate.getSQLDate()),
                cmbDepartment.getSelectedItem() != null ? ((Department) cmbDepartment.getSelectedItem()).getID() : -1,
                cmbConsumptionPoint.getSelectedItem() != null ? ((DistributionPoint) cmbConsumptionPoint.getSelectedItem()).getID() : -1,
                confirmFlagPane.getScanFlags());
    }

    /**
     * Form initialization
     */
    protected void jbInit() {
        // Needs productsTable to exist already; it is created in initProductTable during header
        // layout.
        JPanel panelTable = new JPanel();
        panelTable.setLayout(new BorderLayout());
        panelTable.add(productsTable, BorderLayout.CENTER);

        contentPanel.setLayout(new BorderLayout());
        contentPanel.add(panelTable);
    }

    /**
     * get Header panel
     * @return JPanel
     */
    @Override
    protected JPanel getHeaderPanel() {
        // Each call rebuilds every header control and the products table, so later calls replace
        // what fillFields set.
        initialize();
        initProductTable();
        ABSGridBagPanel gridBagPanel = new ABSGridBagPanel(getDialogInfo());

        // For each label and field pair the first argument steps from 1 to 4, and the second is 1
        // for the label and 2 for the field.
        gridBagPanel.addComponent(lblDeliveryDate, 1, 1, 1, 1);
        gridBagPanel.addComponent(dfDelDate, 1, 2, 1, 1);

        gridBagPanel.addComponent(lblCustomer, 2, 1, 1, 1);
        gridBagPanel.addComponent(srfCustomer, 2, 2, 1, 1);

        gridBagPanel.addComponent(lblDepartment, 3, 1, 1, 1);
        gridBagPanel.addComponent(cmbDepartment, 3, 2, 1, 1);

        gridBagPanel.addComponent(lblConsPoint, 4, 1, 1, 1);
        gridBagPanel.addComponent(cmbConsumptionPoint, 4, 2, 1, 1);

        JPanel northPanel = new JPanel();
        northPanel.setLayout(new BorderLayout());
        northPanel.add(gridBagPanel, BorderLayout.WEST);

        return northPanel;
    }

    /**
     * add components to panel
     */
    @Override
    protected void layoutControls() {
        // The south panel is built before the header, so it must not use fields created in
        // initialize.
        JPanel southPanel = getSouthPanel();

        addComDevicesPanel();

        setLayout(new BorderLayout());
        // Calling getHeaderPanel here is what runs initialize and initProductTable for this
        // layout.
        add(getHeaderPanel(), BorderLayout.NORTH);
        add(contentPanel, BorderLayout.CENTER);
        add(southPanel, BorderLayout.SOUTH);
    }

    /**
     * get SoouthPanel
     * @return JPanel
     */
    protected JPanel getSouthPanel() {
        JPanel sPanel = new JPanel();
        sPanel.setLayout(new BorderLayout());
        sPanel.add(idCodePanel, BorderLayout.CENTER);

        // The side component is optional; with null the ID code panel takes the full width.
        Component rigthComponent = getComponentNextToIdCode();
        if (rigthComponent != null) {
            sPanel.add(rigthComponent, BorderLayout.EAST);
        }


        // The message area has a fixed height of 100 pixels, with 7-pixel struts above and below
        // the text; its width can range from 10 to 5000 pixels and prefers 700.
        msgAreaPanel = new JABSFaddingLabel();
        msgAreaPanel.setMinimumSize(new Dimension(10, 100));
        msgAreaPanel.setMaximumSize(new Dimension(5000, 100));
        msgAreaPanel.setPreferredSize(new Dimension(700, 100));
        msgAreaPanel.setLayout(new BorderLayout());
        msgAreaPanel.add(Box.createVerticalStrut(7), BorderLayout.NORTH);
        msgAreaPanel.add(txtMessageArea, BorderLayout.CENTER);
        msgAreaPanel.add(Box.createVerticalStrut(7), BorderLayout.SOUTH);
        sPanel.add(msgAreaPanel, BorderLayout.SOUTH);

        return sPanel;
    }

    /**
     * Left empty, so this form adds nothing when a scan starts or ends.
     */
    @Override
    protected void scanStart() {
    }

    @Override
    protected void scanEnd() {
    }

    /**
     * performed when process started
     */
    @Override
    public void processStarted() {
        // Stops the user from typing a new code while a process is running; processFinished makes
        // the field editable again.
        idCodeField.setEditable(false);
    }

    /**
     * perform when process finished
     */
    @Override
    public void processFinished() {
        idCodeField.setEditable(true);
    }

    /**
     * Set List of ScansAndCounts.
     * @param listScansAndCounts
     */
    public void setListScansAndCounts(ArrayList<ScanAndCount> listScansAndCounts) {
        // Only replaces the field; the table shows the new list only when fillFields runs again.
        this.listScansAndCounts = listScansAndCounts;
    }

    /**
     * Method is called on destroy dialog
     * @return boolean
     */
    @Override
    public boolean actionDestroy() {
        // The products table is released only when the base class agrees to close; otherwise false
        // is returned and nothing is destroyed.
        if (super.actionDestroy()) {
            if (productsTable != null) {
                productsTable.actionDestroy(false);
            }
            return true;
        }
        return false;
    }
}
