/*
 * Shows a work order's lines for issuing and, for lines coded uniquely, hands the selected line
 * off to a multi-read scan dialog. Loading a work order fills the lines table and selects the
 * first line with quantity still to do. Selecting a line fills the details and decides whether the
 * assign button is visible and enabled. The assign action writes the line's header values into the
 * shared MultiReadFixedParametersManager singleton, opens a fresh scan dialog, then refreshes the
 * table. It also reloads the work order to detect completion. The usage radio group and rag combos
 * are not created in this class; several paths check rbGroupUsage for null before using them.
 */
package obvatia.forms.scan;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.SystemSettingValue;
import obvatia.bl.garment.PurchaseOrderLine;
import obvatia.bl.garment.ReasonCode;
import obvatia.bl.garment.WorkOrder;
import obvatia.bl.garment.WorkOrderLine;
import obvatia.bl.scan.RagReason;
import obvatia.exceptions.ServerArchipelException;
import obvatia.forms.garment.ReasonCodeComboBox;
import obvatia.proxy.ProxyAppServer;
import obvatia.scan.ABSScanSettings;
import obvatia.scan.multiread.MultiReadFixedParametersManager;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSRBBtnGroup;
import obvatia.swing.ABSSettings;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.button.JABSButton;
import obvatia.util.ABSIconProvider;
import obvatia.util.ExceptionHandler;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;

import javax.swing.JLabel;
import javax.swing.JOptionPane;

/**
 * Issue panel variant that scans uniquely coded lines through MultiReadScanDialog instead of the
 * single ID code field.
 */
public class JIssuePoolItemMultiRead extends JIssuePoolItem {

    private JABSButton btnAssign;
    protected JLabel lblUsage;
    protected ABSRBBtnGroup rbGroupUsage;

    protected JLabel lblReasonCodeForRag;
    protected ReasonCodeComboBox cmbReasonCodeForRag;
    protected JLabel lblRagReason;
    protected RagReasonComboBox cmbRagReason;

    /**
     * Kept so the previous scan dialog can be disposed before a new one is built on the next
     * assign.
     */
    private MultiReadScanDialog multiReadScanDialog;
    /**
     * True when the loaded work order's deliverFrom is 1; such orders hide manual ID code entry in
     * selectOneRow.
     */
    private boolean directWO;

    /**
     * When true, the usage choice and the two rag combos take part in enabling the assign button.
     */
    @SystemSettingValue(settingCode = "UHFISSUEPOOLCOMBINERAG")
    private boolean isUhfIssuePoolCombineRag;

    protected ABSGridBagPanel usagePanel;

    /**
     * View index of the selected line, or -1 when no line is selected or the model lookup fails.
     */
    int row = -1;

    /**
     * Compared with rbUniqueOrNOTStock.getSelectedValue(); any other value leaves the button text
     * and icon unchanged.
     */
    private static final int NON_UNIQUE_STOCK = 1;
    private static final int UNIQUE_STOCK     = 2;

    /**
     * Issue type is set to 1 here, but getIssueType below returns 6, and that is the value the
     * scan dialog receives.
     */
    public JIssuePoolItemMultiRead(DTODialogInfo dialogInfo) {
        super(dialogInfo);
        setIssueType(1);
        postInitialize();
        setPropertyChangeListenerForRbUniqueOrNOTStock();
    }

    public JIssuePoolItemMultiRead(DTODialogInfo dialogInfo, DataEntryFormIC parent) {
        super(dialogInfo, parent);
        parentForm = parent;
        setIssueType(1);
        postInitialize();
        setPropertyChangeListenerForRbUniqueOrNOTStock();
    }

    public static void displayEmblems() { // no emblems are selected
    }

    public static ArrayList getEmblemTemplates() { // no emblem templates
        return null;
    }

    /**
     * Only for a stock-issue parent form: all existing listeners on the stock-type group are
     * removed first, so only this one reacts. It relabels the assign button as assign for
     * non-unique stock or scan for unique stock, then runs the parent's follow-up action.
     */
    private void setPropertyChangeListenerForRbUniqueOrNOTStock() {
        if (getParentDataEntryForm() instanceof IssuePoolGarmentsFromStockForm) {
            PropertyChangeListener[] propertyChangeListeners = rbUniqueOrNOTStock.getPropertyChangeListeners();
            if (propertyChangeListeners != null && propertyChangeListeners.length > 0) {
                for (PropertyChangeListener propertyChangeListener : propertyChangeListeners) {
                    rbUniqueOrNOTStock.removePropertyChangeListener(propertyChangeListener);
                }
            }
            rbUniqueOrNOTStock.addPropertyChangeListener(propertyChangeEvent -> {
                switch (rbUniqueOrNOTStock.getSelectedValue()) {
                    case NON_UNIQUE_STOCK:
                        btnAssign.setText(res.getString("btnAssign"));
                        btnAssign.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/Ok.gif"));
                        break;
                    case UNIQUE_STOCK:
                        btnAssign.setText(res.getString("btnScan"));
                        btnAssign.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/OutscanPool.gif"));
                        break;
                    default:
                        break;
                }
                actionAfterSelectingFromStockType();
            });
        }


    }

    @Override
    protected void initialize() {
        super.initialize();

        btnAssign = new JABSButton(false);
        btnAssign.setText(res.getString("btnAssign"));
        btnAssign.setFont(ABSScanSettings.IDCODE_FONT);
        btnAssign.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/Ok.gif"));
        btnAssign.setEnabled(Boolean.FALSE);

        // The button's only action is the multi-read assign flow.
        btnAssign.addActionListener(e -> {
            actionAssign();
        });

        // After every selection check the table reruns selectFirstRowToIssue, so a refresh keeps a
        // line with work left selected.
        linesTable = new WorkOrderLinesToIssueTable(getDialogInfo(), this) {
            @Override
            public void checkSelections() {
                super.checkSelections();
                JIssuePoolItemMultiRead.this.selectFirstRowToIssue();
            }
        };
        linesTable.setPreferredSize(new Dimension(400, 160));

        // The panel itself listens to row selection changes in the lines table.
        linesTable.getTable().getSelectionModel().addListSelectionListener(this);
    }

    protected void postInitialize() {
    }

    @Override
    protected void jbInitDetails() {

        // lineNo is the running grid row; each increment starts a new row of detail fields.
        gridBagPanel.addFilledComponent(titleDetails, lineNo, 1, 9, 1, GridBagConstraints.HORIZONTAL);

        lineNo++;
        gridBagPanel.addComponent(lblProductSize, lineNo, 1);
        gridBagPanel.addFilledComponent(txtProduct, lineNo, 2, 3, 1, GridBagConstraints.HORIZONTAL);
        gridBagPanel.addFilledComponent(txtSizeDefinition, lineNo, 5, 2, 1, GridBagConstraints.HORIZONTAL);
        gridBagPanel.addComponent(txtOutScanDelivery, lineNo, 7, 3, 1);

        lineNo++;
        gridBagPanel.addComponent(lblReasonCode, lineNo, 1);
        gridBagPanel.addFilledComponent(txtReasonCode, lineNo, 2, 3, 1, GridBagConstraints.HORIZONTAL);

        gridBagPanel.addAnchoredComponent(lblEndDateRent, lineNo, 6, 1, 1, GridBagConstraints.EAST);

        gridBagPanel.addFilledComponent(dfEndDateRent, lineNo, 7, 1, 1, GridBagConstraints.HORIZONTAL);
        gridBagPanel.addFilledComponent(txtItemWillBeSold, lineNo, 8, 2, 1, GridBagConstraints.HORIZONTAL);

        lineNo++;
        gridBagPanel.addComponent(lblQualityGrade, lineNo, 1);
        gridBagPanel.addFilledComponent(cmbQualityGrade, lineNo, 2, 3, 1, GridBagConstraints.HORIZONTAL);

        // The assign button sits in column 7 of the quality grade row.
        gridBagPanel.addComponent(btnAssign, lineNo, 7);
        lineNo++;

    }

    @Override
    protected void mapObjectToScreen(PersistentObject po) {
        super.mapObjectToScreen(po);
        // The table needs the work order ID before checkSelections marks the order's lines.
        linesTable.setWorkOrderID(po.getID());
        linesTable.checkSelections(((WorkOrder) po).getAllWorkOrderLines());

        // Delivery source 1 marks a direct work order for selectOneRow.
        directWO = ((WorkOrder)po).getDeliverFrom() == 1L;

        selectFirstRowToIssue();

        // With rag combining on and a usage group present, the group is enabled and actionUsage
        // applies the current usage to the rag combos and button.
        if(isUhfIssuePoolCombineRag && rbGroupUsage != null) {
            rbGroupUsage.setEnabled(true);
            actionUsage();
        }
    }

    /**
     * Selects rows in model order and stops at the first with a positive to-do quantity. With
     * quantities 0, 0, 3 the third row stays selected; with all zero the last row stays selected,
     * because each row is selected before it is tested.
     */
    private void selectFirstRowToIssue() {
        for (int j = 0; j < linesTable.getTableModel().getRowCount(); j++) {
            linesTable.setSelectedModelIndex(j);
            WorkOrderLine wol = (WorkOrderLine)linesTable.getSelectedObject();
            if (wol != null) {
                if (wol.getQuantityTODO() > 0)
                    break;
            }
        }
    }

    @Override
    protected void selectOneRow() {
        // Resets row and marks a new line as selected before deciding what to show.
        WorkOrderLine wol = (WorkOrderLine)linesTable.getSelectedObject();
        newLineSelected = true;
        row = -1;
        if (wol != null) {
            mapObjectToScreenDetails(wol);
            // Enabled only for a uniquely coded line. If rag combining is on and usage 2 is
            // chosen, both rag combos must also have a selection; otherwise the line being unique
            // is enough.
            btnAssign.setEnabled(wol.isCodeUniquely() && (!isUhfIssuePoolCombineRag || rbGroupUsage == null
                    || rbGroupUsage.getSelectedValue() != 2
                    || (cmbReasonCodeForRag.getSelectedItem() != null && cmbRagReason.getSelectedItem() != null)));
            // Converts the line's model index to a view index. Exceptions are swallowed, so row
            // may stay -1 or keep the unconverted model index.
            try {
                row = linesTable.getTableModel().getIndexOf(wol.getID());
                row = linesTable.getTable().convertModelRowToViewRow(row);
            } catch (Exception e) {
            }
            // Uniquely coded lines use the assign button; other lines use the ID code panel's
            // inner fields.
            btnAssign.setVisible(wol.isCodeUniquely());
            idCodesPanel.setVisibleInnerComponents(!wol.isCodeUniquely());

            // Direct work orders hide the ID code field, close the COM ports and hide the second
            // scan-or-generate option.
            if(directWO) {
                if(isUhfIssuePoolCombineRag) {
                    // The usage panel is shown only for uniquely coded lines, and only when rag
                    // combining is on.
                    usagePanel.setVisible(wol.isCodeUniquely());
                }

                idCodesPanel.txtIDCode.setVisible(false);
                idCodesPanel.closeCOMPorts();
                idCodesPanel.rbScanOrGenerate.getRBButton(1).setVisible(false);
            }

        } else {
            // With no line selected, details are cleared and assigning is blocked.
            clearDetails();
            row = -1;
            btnAssign.setEnabled(Boolean.FALSE);
        }

        btnAssign.requestFocusInWindow();
    }

    public boolean selectRow() {
        return false;
    }

    public boolean areIDCodesNotProcessed() {
        return false;
    }

    // intentionally empty
    public void closeReader() {

    }

    /**
     * Issue type passed to MultiReadScanDialog in actionAssign.
     */
    protected int getIssueType() {
        return 6;
    }

    /**
     * Fills the shared scan parameters from the selected line and the screen, runs the scan
     * dialog, then refreshes the table and work order status. Does nothing if no line is selected.
     */
    public void actionAssign() {

        // Cleared first so values from an earlier scan cannot carry into this one.
        MultiReadFixedParametersManager.getInstance().clearParamters();

        WorkOrderLine wol = (WorkOrderLine)linesTable.getSelectedObject();
        if (wol == null)
            return;

        // Work order number and ID are set only when a work order is loaded.
        if (srfWorkOrder.getPersistentObject() != null) {
            MultiReadFixedParametersManager.getInstance().setParamter(
                    HeaderInfoKeys.WO_NUMBER.name(),
                    ((WorkOrder)srfWorkOrder.getPersistentObject()).getWorkOrderNumber());
            MultiReadFixedParametersManager.getInstance().setParamter(
                    HeaderInfoKeys.WO_ID.name(), srfWorkOrder.getPersistentObject().getID());
        }
        MultiReadFixedParametersManager.getInstance().setParamter(HeaderInfoKeys.WOL_ID.name(),
                wol.getID());
        MultiReadFixedParametersManager.getInstance().setParamter(
                HeaderInfoKeys.TO_DO_QTY.name(), wol.getQuantityTODO());
        MultiReadFixedParametersManager.getInstance().setParamter(
                HeaderInfoKeys.CUSTOMER.name(), getSrfCustomer().getSelectedCustomer());
        MultiReadFixedParametersManager.getInstance().setParamter(
                HeaderInfoKeys.PRODUCT_ID.name(), wol.getProduct().getID());
        MultiReadFixedParametersManager.getInstance().setParamter(
                HeaderInfoKeys.SIZE_ID.name(), wol.getSizeDefinition().getID());

        // Product text and size description are joined with a space, e.g. "Shirt" and "XL" give
        // "Shirt XL"; a null part becomes empty, giving "Shirt ".
        String strProduct = txtProduct.getText();
        String strSize = wol.getSizeDefinition().getStringDescription(ABSSettings.getCurrentLanguage());
        MultiReadFixedParametersManager.getInstance().setParamter(
                HeaderInfoKeys.PRODUCT_SIZE_DESC.name(),
                (strProduct != null ? strProduct : "") + " " + (strSize != null ? strSize : ""));

        MultiReadFixedParametersManager.getInstance().setParamter(
                HeaderInfoKeys.FIN_MET_ID.name(), wol.getFinishingMethod().getID());
        MultiReadFixedParametersManager.getInstance().setParamter(
                HeaderInfoKeys.REASON_ID.name(), wol.getReasonCode().getID());
        MultiReadFixedParametersManager.getInstance().setParamter(
                HeaderInfoKeys.GRADE_ID.name(), wol.getRequestedGrade().getID());
        MultiReadFixedParametersManager.getInstance().setParamter(
                HeaderInfoKeys.GRADE.name(),
                wol.getRequestedGrade().getDescription(ABSSettings.getCurrentLanguage()).getDescription());

        // if the selected quality grade is actually
        // different from WorkOrderline requested
        // quality grade - we'll use at scan the
        // selected grade
        MultiReadFixedParametersManager.getInstance().setParamter(
                HeaderInfoKeys.ISSUED_GRADE_ID.name(),
                ((PersistentObject)cmbQualityGrade.getSelectedItem()).getID());

        MultiReadFixedParametersManager.getInstance().setParamter(
                HeaderInfoKeys.END_DATE_RENT.name(), dfEndDateRent.getSQLDate());
        MultiReadFixedParametersManager.getInstance().setParamter(
                HeaderInfoKeys.ITEM_WILL_BE_SOLD.name(), txtItemWillBeSold.isVisible());
        MultiReadFixedParametersManager.getInstance().setParamter(
                HeaderInfoKeys.PURCHASE_ORDER_LINE.name(), getPurchaseOrderLine());

        // set usage mode
        MultiReadFixedParametersManager.getInstance().setParamter(
                HeaderInfoKeys.USAGE_MODE.name(), rbGroupUsage != null ? rbGroupUsage.getSelectedValue() : -1);

        // set rag reason code
        ReasonCode selectedReasonCode = cmbReasonCodeForRag != null ? (ReasonCode) cmbReasonCodeForRag.getSelectedItem() : null;
        // -1L stands for no rag reason code; USAGE_MODE above is likewise -1 when there is no
        // usage group.
        MultiReadFixedParametersManager.getInstance().setParamter(
                HeaderInfoKeys.USAGE_REASON_ID.name(), selectedReasonCode != null ? selectedReasonCode.getID() : -1L);

        // set rag reason
        RagReason selectedRagReason = cmbRagReason != null ? (RagReason) cmbRagReason.getSelectedItem() : null;
        MultiReadFixedParametersManager.getInstance().setParamter(
                HeaderInfoKeys.USAGE_RAGREASON_ID.name(), selectedRagReason != null ? selectedRagReason.getID() : -1L);

        // set unique stock
        boolean isUniqueStock = false;
        // Unique stock is reported only for the stock-issue parent form; any other parent reports
        // false.
        if (getParentDataEntryForm() instanceof IssuePoolGarmentsFromStockForm) {
            isUniqueStock = rbUniqueOrNOTStock.getSelectedValue() == UNIQUE_STOCK;
        }
        MultiReadFixedParametersManager.getInstance().setParamter(HeaderInfoKeys.IS_UNIQUE_STOCK.name(), isUniqueStock);

        // Single read is closed before the scan dialog is built and reopened after showDialog
        // returns.
        idCodesPanel.closeSingleRead();
        if (multiReadScanDialog != null) {
            multiReadScanDialog.dispose();
        }
        // A new dialog is built each time, after disposing any previous one.
        multiReadScanDialog = new MultiReadScanDialog(getDialogInfo(), getParentFrame(),
                getIssueType());
        multiReadScanDialog.setPreferredSize(new Dimension(1024, 600));
        multiReadScanDialog.showDialog(getParentFrame());
        idCodesPanel.openSingleRead();

        // After scanning, the lines table is reloaded so the issued quantities are reflected.
        if (srfWorkOrder.getPersistentObject() != null) {
            linesTable.setWorkOrderID(srfWorkOrder.getPersistentObject().getID());
            linesTable.checkSelections();


            // The order is reloaded from the server. A load failure is only logged, which leaves
            // workOrder null and skips the status check.
            long workOrderID = getCurrentObject().getID();
            if (workOrderID > 0) {
                WorkOrder workOrder = null;
                try {
                    workOrder = ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).genericLoad(workOrderID, WorkOrder.class);
                } catch (ServerArchipelException e) {
                    ExceptionHandler.handleWithLogOnly(e, e.getMessage());
                }
                if (workOrder!=null && workOrder.getStatus() != null){
                    // Status code "30" is treated as completed: the status is shown, a warning is
                    // displayed, and the bottom panel and grade combo are disabled.
                    if ("30".equals(workOrder.getStatus().getCode())){
                        try {
                            // Falls back to the raw status code when the description lookup throws
                            // NullPointerException.
                            txtStatus.setText(workOrder.getStatus().getDescription(ABSSettings.getCurrentLanguage()).getDescription());
                        } catch (NullPointerException e) {
                            txtStatus.setText(workOrder.getStatus().getCode());
                        }
                        JOptionPane.showMessageDialog(this, res.getString("msgWork_order_completed_"), res.getString("msgWarning"), JOptionPane.PLAIN_MESSAGE);
                        isWorderActive = false;
                        srfWorkOrder.requestFocus();
                        setEnabledBottomPanel(false);
                        cmbQualityGrade.setEnabled(false);
                        // A direct-issue parent form is closed when the completed order has at
                        // least one line.
                        if(crtWorkOrder.getAllWorkOrderLines() != null &&
                                crtWorkOrder.getAllWorkOrderLines().size() > 0 &&
                                getParentDataEntryForm() instanceof IssuePoolGarmentsDirectForm) {

                            ((IssuePoolGarmentsDirectForm)getParentDataEntryForm()).actionExit(false);
                        }
                    }

                }
            }

        }

    }

    /**
     * Usage value 2 makes both rag combos enabled and required, and blocks assigning until both
     * have a selection. Any other value clears them and enables the button. Needs rbGroupUsage and
     * both combos to be non-null.
     */
    public void actionUsage() {
        cmbReasonCodeForRag.setEnabled(rbGroupUsage.getSelectedValue() == 2);
        cmbReasonCodeForRag.setNotNull(rbGroupUsage.getSelectedValue() == 2);

        cmbRagReason.setEnabled(rbGroupUsage.getSelectedValue() == 2);
        cmbRagReason.setNotNull(rbGroupUsage.getSelectedValue() == 2);

        if(rbGroupUsage.getSelectedValue() == 2) {
            if(cmbReasonCodeForRag.getSelectedItem() == null || cmbRagReason.getSelectedItem() == null) {
                btnAssign.setEnabled(false);
            }
        } else {
            cmbReasonCodeForRag.setSelectedItem(null);
            cmbRagReason.setSelectedItem(null);
            btnAssign.setEnabled(true);
        }
    }

    /**
     * Rechecks the button after a rag combo changes; it has an effect only while usage 2 is
     * selected.
     */
    public void ReasonCodeForRagAndRagReasonListener() {
        if(rbGroupUsage.getSelectedValue() == 2) {
            btnAssign.setEnabled(cmbReasonCodeForRag.getSelectedItem() != null &&
                    cmbRagReason.getSelectedItem() != null);
        }
    }

    @Override
    protected boolean usesIdCodesPanel() {
        return false;
    }

    /**
     * Returns null, so the PURCHASE_ORDER_LINE scan parameter is null from this class.
     */
    protected PurchaseOrderLine getPurchaseOrderLine() {
        return null;
    }
}
