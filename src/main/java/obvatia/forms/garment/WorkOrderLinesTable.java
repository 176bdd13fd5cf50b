/*
 * Swing table panel for the lines of one work order, embedded in a parent work order form that it
 * reads modes, flags and validation from. The constructor caches work order statuses, the company
 * check, the TRADE module flag and two integer settings from the application server, and the
 * toolbar, sales-mode and direct-invoice checks reuse those values. Refreshing the grid loads
 * lines filtered by the parent's ID, copies origin and emblems from the parent onto them and
 * passes them to the table model. Adding, editing and deleting go through a data-entry dialog
 * chosen by work order type, guarded by actionsBeforeAdd and actionsBeforeDelete, with the server
 * delete in deleteRecord. Nested renderers format stockroom, amount and out-of-service cells.
 */
package obvatia.forms.garment;

import obvatia.bl.ABSModules;
import obvatia.bl.POUpdateInfo;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.SystemSettingValues;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.CustomerCode;
import obvatia.bl.delivery.Status;
import obvatia.bl.delivery.comparator.ComparatorWorkOrderLines;
import obvatia.bl.garment.StockRoom;
import obvatia.bl.garment.WorkOrder;
import obvatia.bl.garment.WorkOrderLine;
import obvatia.dto.garment.DTOInvoiceCheckboxDefaultStatus;
import obvatia.exceptions.ServerArchipelException;
import obvatia.forms.scan.IssueItemsToSDOPushForm;
import obvatia.models.garment.WorkOrderLinesTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSPrintGridHeaderRow;
import obvatia.swing.ABSSettings;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTable;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.button.JABSButton;
import obvatia.swing.table.ABSPOActiveChildTableModel;
import obvatia.swing.table.IABSTableModel;
import obvatia.swing.table.NumberCellEditor;
import obvatia.util.ABSCollectionsUtils;
import obvatia.util.ABSIconProvider;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSStyleProperties;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * This class is responsible for the handling of the table that is containing the Work Order Lines
 */

public abstract class WorkOrderLinesTable extends JABSTablePanel implements
        ListSelectionListener {
    private static final long serialVersionUID = 1L;

    /**
     * Transient, so it is not serialized with the panel. If a superclass constructor calls
     * createAddToolPanel or getButtonsToolBarSpecial, this initializer has not run yet, which is
     * why both of those load the bundle themselves.
     */
    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("WorkOrder_Res");

    /**
     * Created in createAddToolPanel; its selected state is pushed to the table model as the
     * show-only-active filter, both on every item event and after each populate.
     */
    JCheckBox cbHideFullfilledLines;

    /**
     * Set through setPoolLines and handed to every JWorkOrderLine that WorkOrderLinesDialog
     * creates.
     */
    boolean poolWO;
    
    /**
     * Currency decimals of the parent's customer, updated in populate only for origins 6 and 7
     * with a customer currency; in every other case the model gets 0 but this field keeps its last
     * value.
     */
    int decimals;
    
    /**
     * Integer setting SALESNOTERESERVATION, read once in the constructor; isEnableForSalesMode and
     * isEnableForSalesAddZeroLines branch on whether it is 0, 2 or something else.
     */
    int salesNoteReservationSetting;
    
    /**
     * Statuses of type WO loaded in the constructor; getStatusForCode searches this list, and it
     * stays null if that load throws.
     */
    List<Status> statusList;

    /**
     * Integer setting ALLOWCHANGEDIRECTINVOICE; when non-zero,
     * getDirectInvoiceCheckboxDefaultStatus still evaluates the customer flags for a work order
     * whose status has code 30.
     */
    int allowChangeDirectInvoice;

    
    boolean modifySalesLineAllow;

    /**
     * Stockroom passed to the general line dialog each time its presentation object is fetched and
     * used by isOOS, which skips the server check while this is 0 or less.
     */
    private long stockRoomID;

    /**
     * True when the company short name equals the AUS customer code, ignoring case; printed work
     * orders then skip the extra toolbar adjustment in refreshToolbarWO.
     */
    boolean isAUS;
    
    /**
     * Module flag read once; in getDirectInvoiceCheckboxDefaultStatus it switches the
     * invoice-existence check to a server call and enables the BILLINGTAB-dependent results.
     */
    boolean hasTRADE;

    /**
     * Kept so that actionDestroy can release whichever line dialog createDataEntryDialog built.
     */
    protected WorkOrderLinesSalesDialog workOrderLinesSalesDialog;

    private WorkOrderLinesCreditNoteDialog workOrderLinesCreditNoteDialog;
    
    private WorkOrderLinesDialog workOrderLinesDialog;
    
    /**
     * Created disabled in getButtonsToolBarSpecial; only refreshToolbarWO and
     * refreshAddZeroLinesButton enable it.
     */
    JABSButton btnZeroLines;

    /**
     * Set after actionAddZeroLines adds at least one line and cleared in populate, so zero lines
     * can be added once per grid load unless a delete happens in between.
     */
    boolean addZeroLinesExecuted;

    /**
     * Set when the delete button is clicked and cleared after a successful zero-lines add; while
     * true, refreshToolbarWO enables the zero-lines button regardless of its other conditions.
     */
    boolean isDeleteExecuted;
    

    
    /**
     * Wires the panel to the parent form and the table model, then caches server data. If loading
     * the statuses or the company name throws, the error is handled, statusList stays null and
     * isAUS stays false, while the module and setting lookups after the try still run.
     */
    public WorkOrderLinesTable(
            DTODialogInfo dialogInfo, 
            JABSPresentationObject parentDataEntryForm) {
        super(dialogInfo, false, 127);
             
        setTitle(res.getString("titleOrdered_Items"));
        setAccessLevel(parentDataEntryForm.getAccessLevel());
        setDelFromDatabase(true); 
        setParentPresentationObject(parentDataEntryForm);

        table.getSelectionModel().addListSelectionListener(this);
        
      ((WorkOrderLinesTableModel) tableModel).setParentPanel(this);
        
        try {
            // Only statuses of type WO are fetched, so getStatusForCode resolves codes among work
            // order statuses alone.
            SelectionCriteria sc = new SelectionCriteria();
            sc.addCondition("type", SelectionCriteria.EQUAL,
                    "WO", SelectionCriteria.AND);
           
            statusList = ProxyAppServer.getInstance().getDeliveryMgr(
                    getDialogInfo()).genericGetAll(sc, Status.class);
            
            isAUS =  CustomerCode.AUS.getCode().equalsIgnoreCase(ProxyAppServer.getInstance().getConfigurationMgr(getDialogInfo()).getCompanyShortName());
        } catch (Exception e) {
            ExceptionHandler.handle(e);
        }
        hasTRADE = ProxyAppServer.getInstance().hasModule(ABSModules.TRADE);
        
        
        salesNoteReservationSetting = ProxyAppServer.getInstance().getIntegerSettingValue("SALESNOTERESERVATION");
        
     
        allowChangeDirectInvoice = ProxyAppServer.getInstance().getIntegerSettingValue("ALLOWCHANGEDIRECTINVOICE");
        
      
    }
    
    @Override
    protected void createAddToolPanel() {
        // Because the item listener is attached before setSelected(true), that call already fires
        // MyItemListener and sends the show-only-active flag to the model.
        res =  ABSResourceBundle.getBundle(
                "WorkOrder_Res");
        addToolPanel = new JPanel();
        cbHideFullfilledLines = new JCheckBox(
                res.getString("cbHide_Fullfilled_Lines"));
        cbHideFullfilledLines.addItemListener(new MyItemListener());
        cbHideFullfilledLines.setSelected(true);
        addToolPanel.add(cbHideFullfilledLines);
    }
    
    @Override
    protected ArrayList getButtonsToolBarSpecial() {
        if (res == null) {
            res = ABSResourceBundle.getBundle(
                    "WorkOrder_Res");
        }
 
        // Returns a single extra toolbar button; clicking it runs actionAddZeroLines.
        ArrayList listToolBar = new ArrayList();
        btnZeroLines = new JABSButton(true);
        btnZeroLines.setText(res.getString("btnZeroLines_Text"));
        btnZeroLines.setToolTipText(res.getString("btnZeroLines_ToolTipText"));
        btnZeroLines.setTABTraverseable(false);
        btnZeroLines.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/AddZero.gif"));
        btnZeroLines.addActionListener(ae -> actionAddZeroLines());
        listToolBar.add(btnZeroLines);
        btnZeroLines.setEnabled(false);

        return listToolBar;
    }

    public JCheckBox getCbHideFullfilledLines() {
        return cbHideFullfilledLines;
    }
    
    public void setModifySalesLineAllow(boolean modifySalesLineAllow) {
        this.modifySalesLineAllow = modifySalesLineAllow;
    }
    
    public boolean isModifySalesLineAllow() {
        return modifySalesLineAllow;
    }


	@Override
    public void valueChanged(ListSelectionEvent e) {
    }

    /**
     * Maps the checkbox directly to the model filter: ticked shows only rows the model treats as
     * active, unticked shows all rows.
     */
    private class MyItemListener implements ItemListener {
        @Override
        public void itemStateChanged(ItemEvent ie) {
            ((ABSPOActiveChildTableModel)tableModel)
                    .setShowOnlyActive(cbHideFullfilledLines.isSelected());
        }

    }

    @Override
    protected void refreshToolbar() {
        // The base rules must run first because refreshToolbarWO mostly combines its own checks
        // with the enabled states the base class left behind.
        super.refreshToolbar();
        refreshToolbarWO();
     
    }

    /**
     * Each editing button ends up enabled only if it already was and the work order checks below
     * also pass; for example btnAdd survives only when the order is not ordered, the parent mode
     * is not 3, isEnableForSales holds and the access level is 0.
     */
    protected void refreshToolbarWO() {
        WorkOrder parentWO = null;
        boolean isInquiryMode = false;
        boolean hasActiveProducts = false;
        boolean isNewOrWaitingForApproval = false;
        boolean isOrdered = false;
        if (getParentObject() != null) {
            parentWO = (WorkOrder) getParentObject();
            // For work order types 1, 6 and 121 add, delete and duplicate are switched off
            // outright, and the later AND checks keep them off; the zero-lines button is
            // recomputed further down without regard to this.
            if(parentWO.getWorkOrderType() == 1 || parentWO.getWorkOrderType() == 6 || parentWO.getWorkOrderType() == 121){
               
                btnAdd.setEnabled(false);
                btnZeroLines.setEnabled(false);
                btnDelete.setEnabled(false);
                btnDuplicate.setEnabled(false);
            }
            isOrdered = parentWO.isOrdered();
            isInquiryMode = getParentPresentationObject().getMode() == 3;
            if(parentWO.getCustomer()!=null){
                // The product check is a server call made on every refresh when a customer is set;
                // isNewOrWaitingForApproval is true for status code 10 or 05.
                hasActiveProducts = hasActivePLPCProducts(parentWO.getCustomer().getID());
                isNewOrWaitingForApproval = parentWO.getStatus().getCode().equals("10") || parentWO.getStatus().getCode().equals("05");
            }
            
        }else{
            // With no parent work order, add is disabled here and the AND below keeps it disabled.
            btnAdd.setEnabled(false);
            btnZeroLines.setEnabled(false);
        }
        boolean enableForSales = isEnableForSales();
        btnAdd.setEnabled(btnAdd.isEnabled()&& !isOrdered && !isInquiryMode&& enableForSales && getAccessLevel() == 0);
        btnDelete.setEnabled(btnDelete.isEnabled() && enableForSales);
        btnDelete.addActionListener(ae -> isDeleteExecuted = true);
        btnDuplicate.setEnabled(btnDuplicate.isEnabled() && enableForSales);
        // After a delete click the button is enabled unconditionally; otherwise all six conditions
        // must hold, for example a status code of 05, an active product, no inquiry mode, sales
        // allowed, not ordered and no zero lines added since the last populate.
        if (parentWO != null && btnZeroLines != null) {
            btnZeroLines.setEnabled(
                    isDeleteExecuted  
                    || (!isInquiryMode && enableForSales && !isOrdered && hasActiveProducts && !addZeroLinesExecuted && isNewOrWaitingForApproval));
        }
        // When the parent form was started from 2 and the current toolbar config has the 2 bit
        // set, Modify is enabled exactly when the grid has rows.
        if (getParentPresentationObject() != null && ((JWorkOrder) getParentPresentationObject()).startedFrom == 2) {
            boolean gridFilled = tableModel.getRowCount() > 0;
            if (((currentConfig & 2) != 0)) {
                btnModify.setEnabled(gridFilled);
            }
          
        }
        // Origin 6 work orders with a printed pick list and a stockroom that registers picking
        // lose add, delete and duplicate, whatever was decided above.
        if(isPickListPrintedAndProcessingStockRoom(parentWO)){
            btnAdd.setEnabled(false);
            btnDelete.setEnabled(false);
            btnDuplicate.setEnabled(false);
            
        }
        // Printed work orders get adjustToolbarButtons(true) unless the company is AUS.
        if(parentWO!= null && parentWO.isWorkOrderPrinted() && !isAUS){
            adjustToolbarButtons(true);
        }
        // Runs on every refresh as the last step, passing true only for access level 1.
        super.adjustToolbarButtons(getAccessLevel()==1);
    }

	/**
	 * Recomputes only the zero-lines button for the given work order, using
	 * isEnableForSalesAddZeroLines instead of isEnableForSales and without the delete override;
	 * needs a non-null work order and parent presentation object.
	 */
	protected void refreshAddZeroLinesButton(WorkOrder parentWO) {
		boolean isInquiryMode = false;
        boolean hasActiveProducts = false;
        boolean isNewOrWaitingForApproval = false;
        boolean isOrdered = false;
        if(parentWO.getWorkOrderType() == 1 || parentWO.getWorkOrderType() == 6 || parentWO.getWorkOrderType() == 121){
           
            btnZeroLines.setEnabled(false);
        }
        isOrdered = parentWO.isOrdered();
        isInquiryMode = getParentPresentationObject().getMode() == 3;
        if(parentWO.getCustomer()!=null){
            hasActiveProducts = hasActivePLPCProducts(parentWO.getCustomer().getID());
            isNewOrWaitingForApproval = parentWO.getStatus().getCode().equals("10") || parentWO.getStatus().getCode().equals("05");
        }
		boolean enableForSales = isEnableForSalesAddZeroLines(parentWO);
        if (btnZeroLines != null) {
            btnZeroLines.setEnabled(
                    (!isInquiryMode && enableForSales && !isOrdered && hasActiveProducts && !addZeroLinesExecuted && isNewOrWaitingForApproval));
        }
	}
	
    /**
     * True only for an origin 6, non-driver-sales work order with a printed pick list whose
     * processing stockroom exists and registers picking; a null work order gives false.
     */
    boolean isPickListPrintedAndProcessingStockRoom(WorkOrder parentWO) {
        return parentWO != null && parentWO.getOrigin() == 6
                && !parentWO.isDriverSales()
                && parentWO.isPickListPrinted()
                && parentWO.getProcessingStockRoom() != null
                && parentWO.getProcessingStockRoom().isRegisterPickingForSalesNote();
    }
    
    /**
     * method to set info if pol or progress wo
     * @param bPool
     */
    public void setPoolLines(boolean bPool){
        poolWO = bPool;
    }
    
    /**
     * checks for pool wo
     * @return true if it is pool wo
     */
    public boolean isPoolWO(){
        return poolWO;
    }


    /**
     * Released the presentation object from memory
     */

    @Override
    public boolean actionDestroy(boolean poolJPO) {

        // Each line dialog this panel created is destroyed and its reference dropped before the
        // base cleanup, so a second call skips dialogs already released.
        if (workOrderLinesSalesDialog != null) {
        	workOrderLinesSalesDialog.actionDestroy();
        	workOrderLinesSalesDialog = null;
        }

        if (workOrderLinesCreditNoteDialog!=null) {
        	workOrderLinesCreditNoteDialog.actionDestroy();
        	workOrderLinesCreditNoteDialog = null;
        }
        
        if (workOrderLinesDialog != null) {
        	workOrderLinesDialog.actionDestroy();
        	workOrderLinesDialog = null;
        }
        
        return super.actionDestroy(poolJPO);
    }

    @Override
    protected DataEntryFormIC createDataEntryDialog() throws  Exception {
        // The dialog class follows the parent type: the sales note and credit note types get their
        // own dialogs and every other type the general one, which alone is centered. Each is also
        // stored in its field so actionDestroy can reach it.
        WorkOrder wo = (WorkOrder) getParentObject();
        if (wo.getWorkOrderType() == JWorkOrder.TYPE_SALES_NOTE) {
            workOrderLinesSalesDialog = new WorkOrderLinesSalesDialog(
                    getDialogInfo(), getAccessLevel(),
                    tableModel);
            return workOrderLinesSalesDialog;
        } else if (wo.getWorkOrderType() == JWorkOrder.TYPE_CREDIT_NOTE) {
            workOrderLinesCreditNoteDialog = new WorkOrderLinesCreditNoteDialog(
                    getDialogInfo(), getAccessLevel(),
                    tableModel);
            return workOrderLinesCreditNoteDialog;
        } else {
            workOrderLinesDialog = new WorkOrderLinesDialog(
                    getDialogInfo(), getAccessLevel(),
                    tableModel);
            workOrderLinesDialog.centerFrame();
            return workOrderLinesDialog;
        }
        
    }

    @Override
    protected void openDialog(int mode) throws Exception {
        WorkOrder wo = (WorkOrder) getParentObject();
        // Without a reason code no dialog opens and only an error message is shown.
        if (wo.getReasonCode() == null) {
            JOptionPane.showMessageDialog(this, res.getString("lblReasonCode_Text") 
                    + " " + res.getString("shouldFill"), res.getString("msgError"),
                    JOptionPane.ERROR_MESSAGE);
            return;
        }
        
        // The type is read before any reload, and the reloaded object below is used only by the 91
        // branch; the base openDialog is not given it.
        int woType = wo.getWorkOrderType();
        if(wo.getID() > 0 && wo.getWearerEmployment() == null){
            // reload the work order when the wearer employment is missing
            wo = (WorkOrder) ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo())
                    .getWorkOrder(wo.getID());
        }
        switch (woType) {
            case 4:
                // The cached dialog must match the type: 4 keeps only a sales dialog and 5 only a
                // credit note dialog, and any other kind is destroyed and cleared so it is not
                // reused.
                if (!(dataEntryDialog instanceof WorkOrderLinesSalesDialog)) {
                    if (dataEntryDialog != null) {
                        dataEntryDialog.actionDestroy();
                    }
                    dataEntryDialog = null;
                }
                break;
            case 5:
                if (!(dataEntryDialog instanceof WorkOrderLinesCreditNoteDialog)) {
                    if (dataEntryDialog != null) {
                        dataEntryDialog.actionDestroy();
                    }
                    dataEntryDialog = null;
                }
                break;
            case 91:
            	// Type 91 never opens a line dialog; it discards the cached one and opens the
            	// issue form instead, filled with this grid's lines as its issued-before data.
            	if (dataEntryDialog != null) {
                    dataEntryDialog.actionDestroy();
                    dataEntryDialog = null;
                }
                IssueItemsToSDOPushForm dialogIssueItemsToSDOPush = new IssueItemsToSDOPushForm(
                        getDialogInfo(), 
                        this.getParentFrame(), 
                        this);
                dialogIssueItemsToSDOPush.setWorkOrder(wo);
                boolean updateWO = dialogIssueItemsToSDOPush.updateIssueAtWorkstation(false);
                dialogIssueItemsToSDOPush.getIssuedBeforeTable().getTableModel().setDataArray(
                        this.getTableModel().getDataArray());
                dialogIssueItemsToSDOPush.redisplayHeaderFields(wo);
                // When updateIssueAtWorkstation returns false the form is cancelled here and the
                // thread below calls setVisible(false), so it is never shown.
                if (!updateWO) {
                    dialogIssueItemsToSDOPush.actionCancel();
                }
                // invokeAndWait throws when called on the event dispatch thread, so the visibility
                // change is made from a new thread that waits for it, and openDialog returns
                // without waiting.
                new Thread() {
                    @Override
                    public void run() {
                        try {
                            SwingUtilities.invokeAndWait(() ->
                                dialogIssueItemsToSDOPush.setVisible(updateWO));
                        } catch (InterruptedException ie) {
                            // Restores the interrupt flag so the thread's owner can still see it.
                            Thread.currentThread().interrupt();
                        } catch (Exception e) {
                            ExceptionHandler.handleWithDialog(e, res.getString("msgError"));
                        }
                    }
                }.start();                
                return;
            default:
                // Any other type drops a cached sales or credit note dialog so the general dialog
                // is used.
                if ((dataEntryDialog instanceof WorkOrderLinesSalesDialog)
                        || (dataEntryDialog instanceof WorkOrderLinesCreditNoteDialog)) {
                    dataEntryDialog.actionDestroy();
                    dataEntryDialog = null;
                }
        }

        super.openDialog(mode);
        ((JDataEntryDialog) dataEntryDialog).getPresentationObject()
                .setFocusOnFirstField();
    }

    protected boolean checkWOStatusForPushOrder(long statusID) throws
            Exception {
        // Four statuses are fetched from the server on every call and statusID is compared with
        // their IDs; a match shows that status's error and returns false, and any other ID returns
        // true.
        ABSResourceBundle issueRes =
                ABSResourceBundle.getBundle(
                        "IssueNonPoolItem_Res");
        boolean ret = true;
        Status statusWaitingAppr = (Status)
                ProxyAppServer.getInstance().getDeliveryMgr(
                        getDialogInfo()).getStatus("WO",
                                "05");
        Status statusCompleted = (Status)
                ProxyAppServer.getInstance().getDeliveryMgr(
                        getDialogInfo()).getStatus("WO",
                                "30");
        Status statusCancelled = (Status)
                ProxyAppServer.getInstance().getDeliveryMgr(
                        getDialogInfo()).getStatus("WO",
                                "40");
        Status statusPicked = (Status)
                ProxyAppServer.getInstance().getDeliveryMgr(
                        getDialogInfo()).getStatus("WO",
                                "15");
        if (statusID == statusWaitingAppr.getID()) {
            ret = false;
            JOptionPane.showMessageDialog(this,
                    issueRes.getString("msgSDONotApproved"),
                    issueRes.getString("msgError"), JOptionPane.ERROR_MESSAGE);
        } else if (statusID == statusCompleted.getID()) {
            ret = false;
            JOptionPane.showMessageDialog(this,
                    issueRes.getString("msgSDOCompleted"),
                    issueRes.getString("msgError"), JOptionPane.ERROR_MESSAGE);
        } else if (statusID == statusCancelled.getID()) {
            ret = false;
            JOptionPane.showMessageDialog(this,
                    issueRes.getString("msgSDOCancelled"),
                    issueRes.getString("msgError"), JOptionPane.ERROR_MESSAGE);
        } else if (statusID == statusPicked.getID()) {
            ret = false;
            JOptionPane.showMessageDialog(this,
                    issueRes.getString("msgSDOPicked"),
                    issueRes.getString("msgError"), JOptionPane.ERROR_MESSAGE);
        }

        return ret;
    }

    @Override
    protected boolean actionsBeforeDelete(Object obj) throws Exception {
        // Blocks deleting a line that already has movement: for origins other than 7, filled plus
        // cancelled above zero (filled 2 and cancelled 0 gives 2, refused); for origin 7, any
        // returned quantity.
        WorkOrderLine line = (WorkOrderLine) obj;
        WorkOrder wo = (WorkOrder) getParentObject();
        if (wo.getOrigin() != 7) {
            if (line.getQuantityFilled() + line.getQuantityCancelled() > 0) {
                JOptionPane.showMessageDialog(this,
                        res.getString("msgThere_are_issued"),
                        res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
                return false;
            }
        } else {
            if (line.getQuantityReturned() > 0) {
                JOptionPane.showMessageDialog(this,
                        res.getString("msgQtyReturned"),
                        res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
                return false;
            }
        }
        // On success the line is also removed from the parent work order by ID, so the parent's
        // line list matches the grid.
        wo.removeOneLine(line.getID());
        return true;
    }

    @Override
    public void deleteRecord(long id) throws Exception {
        // In parent mode 1 nothing is sent to the server; otherwise the server deletes the line
        // and any returned update info is copied onto the parent object.
        boolean shouldUpdateEDDOnWO = ((JWorkOrder)getParentPresentationObject()).shouldUpdateEDDOnWO();
        if (getParentPresentationObject().getMode() != 1) {
            POUpdateInfo info = ProxyAppServer.getInstance().getGarmentMgr(
                    getDialogInfo()).deleteWorkOrderLine(id, shouldUpdateEDDOnWO);
            if (info != null) {
				getParentObjectSimple().updateSystemUserAndTimestampFromPOUpdateInfo(info);
            }
        }
    }

    @Override
    protected IABSTableModel initTableModel() {
        return new WorkOrderLinesTableModel(getDialogInfo());
    }

    @Override
    protected TableColumnModel initTableColumnModel() {
    	
        // Twelve model columns are shown in this order; each TableColumn takes the model index and
        // the preferred width, so model column 20 sits between 9 and 10 and indexes not listed
        // stay hidden.
        TableColumnModel tcm = new DefaultTableColumnModel();

        tcm.addColumn(new TableColumn(0, 90));
        tcm.addColumn(new TableColumn(1, 80));
        tcm.addColumn(new TableColumn(3, 150));
        tcm.addColumn(new TableColumn(4, 80));
        tcm.addColumn(new TableColumn(6, 80));
        tcm.addColumn(new TableColumn(8, 80));
        tcm.addColumn(new TableColumn(9, 80));
        tcm.addColumn(new TableColumn(20, 80));
        tcm.addColumn(new TableColumn(10, 80));
        tcm.addColumn(new TableColumn(12, 80));
        tcm.addColumn(new TableColumn(23, 100));
        tcm.addColumn(new TableColumn(52, 100));
        
        return tcm;
    }

    
    @Override
    protected void configureTable() {
    	// Columns 23 and 29 always get their renderers; the out-of-service colouring on 0, 1 and 6
    	// and the number editor on 8 are added only when the PSPOOS module is present.
    	StockroomCellRenderer scr = new StockroomCellRenderer();
    	
        table.setCellRenderer(23, scr);
        table.setCellRenderer(29, new AvailabilityColorCellRenderer());
        
        boolean hasPSPOOS = ProxyAppServer.getInstance().hasModule(ABSModules.PSPOOS);
        
        if( !hasPSPOOS ){ // no OOS -> no colored cells
            return;
        }
        
        table.setCellRenderer(0, new MyOOSColorCellRenderer());
        table.setCellRenderer(1, new MyOOSColorCellRenderer());
        table.setCellRenderer(6, new MyOOSColorCellRenderer());
        
        NumberCellEditor nce = NumberCellEditor.createNumberCellEditor(6, false, null, Long.valueOf(999999L), false);
        table.setCellEditor(8, nce);
    }

    @Override
    public void actionRefreshGrid() {
        // Reloads in two steps: if the grid row count differs from the parent's line count, the
        // parent's full line list is reloaded first so emblem data is current, then the grid is
        // filled through getCollection with a WORKORDER condition.
        if (!actionsBeforeRefresh()) {
            return;
        }

        WorkOrder wo = (WorkOrder) getParentObject();
        // Only saved work orders that already hold lines are compared; for example 3 grid rows
        // against 5 parent lines triggers the reload, and a failure is handled without stopping
        // the refresh.
        if (wo != null && wo.getID() != -1 && !wo.getAllWorkOrderLines().isEmpty()) {
            if (tableModel.getRowCount() != wo.getAllWorkOrderLines().size()) {
                try {
                    List<WorkOrderLine> workOrderLines = ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo())
                            .genericLoadAll(wo.getID(), WorkOrderLine.class);
                    wo.setAllWorkOrderLines(workOrderLines);
                } catch (Exception e) {
                    ExceptionHandler.handle(e);
                }
            }
        }
        
        
        if (wo != null) {
        	// Any earlier WORKORDER condition is removed so that exactly one, for the current
        	// parent, is in the criteria.
        	if (currentSelectionCriteria == null) {
        		currentSelectionCriteria = new SelectionCriteria();
            } else {
                SelectionCriteria.ConditionObject co = null;
                co = currentSelectionCriteria.getConditionForField("WORKORDER");
                if (co != null) {
                    currentSelectionCriteria.removeCondition(co);
                }
            }
        	try{
                if (wo.getID() != -1) {
                    currentSelectionCriteria.addCondition(
                            "WORKORDER",
                            SelectionCriteria.EQUAL, 
                            Long.valueOf(wo.getID()),
                            SelectionCriteria.AND);
                    populate((List<WorkOrderLine>)getCollection(currentSelectionCriteria));
                }
            }catch(Exception e){
                // A load failure is only written to the log, and actionsAfterRefresh still runs.
                ExceptionHandler.addToLog("Err on loading WOLines for actionRefreshGrid: " 
                        + e.getMessage());
            }
        }
        actionsAfterRefresh();
    }

    public void populate(List<WorkOrderLine> data) {
    	// Needs a parent work order. Copies origin and emblems from the parent, sets currency
    	// decimals on the model, loads the model, reapplies the checkbox filter, selects the first
    	// row if any and clears addZeroLinesExecuted.
    	WorkOrder wo = (WorkOrder)getParentObject();
    	ABSPOActiveChildTableModel poChildTM = (ABSPOActiveChildTableModel)tableModel;
    	setOriginAndEmblemsForSalesNote(data, wo);

    	// For origins 6 and 7 the amount columns 34 to 36 get renderers with the customer
    	// currency's decimals; for example 2 decimals shows 12.5 as 12.50.
    	if ((wo.getOrigin() == 6 || wo.getOrigin() == 7) &&
                (wo.getCustomer() != null && wo.getCustomer().getCurrency() != null)) {
            decimals = wo.getCustomer().getCurrency().getDecimals();
            
            table.setCellRenderer(34, new AmountCellRenderer(decimals));  
            table.setCellRenderer(35, new AmountCellRenderer(decimals));
            table.setCellRenderer(36, new AmountCellRenderer(decimals));
            
            ((WorkOrderLinesTableModel) poChildTM).setDecimals(decimals);
    	}else {
            ((WorkOrderLinesTableModel) poChildTM).setDecimals(0);
        }
        if (getParentPresentationObject().getMode() == 3
        		&& (getParentPresentationObject()).getMode() == 2) {
            poChildTM.populate(data);
        } else {
            poChildTM.populateWorkOrder(data);
        }
    	// Reapplied after every load so the new rows follow the current checkbox state.
    	poChildTM.setShowOnlyActive(cbHideFullfilledLines.isSelected());
    	if(table.getRowCount() > 0){
    		table.setRowSelectionInterval(0, 0);
    	}
        addZeroLinesExecuted = false;
    }
    
    @Override
    public Collection<WorkOrderLine> getCollection(SelectionCriteria sc)
            throws Exception {
        // Returns an empty list when there is no parent or its ID is not positive. Otherwise it
        // replaces any WORKORDER condition in the given criteria, creating criteria when null, so
        // the caller's object is changed, then enriches the lines as populate does.
        WorkOrder wo = (WorkOrder) getParentObject();
        if (wo != null && wo.getID() > 0) {
            if (sc == null) {
                sc = new SelectionCriteria();
            }
            SelectionCriteria.ConditionObject co = null;
            co = sc.getConditionForField("WORKORDER");
            if (co != null) {
                sc.removeCondition(co);
            }
            sc.addCondition("WORKORDER", SelectionCriteria.EQUAL, Long.valueOf(wo.getID()),
                    SelectionCriteria.AND);
            List<WorkOrderLine> workOrderLines = ProxyAppServer.getInstance()
                    .getGarmentMgr(getDialogInfo())
                    .genericGetAll(sc, WorkOrderLine.class);
            setOriginAndEmblemsForSalesNote(workOrderLines, wo);
            return workOrderLines;
        } else {
            return Collections.emptyList();
        }
    }

    private static void setOriginAndEmblemsForSalesNote(List<WorkOrderLine> workOrderLines,
            WorkOrder wo) {
        // Every line's own work order gets the parent's origin, and a null list is ignored.
        if (workOrderLines == null) return;
        workOrderLines.stream().forEach(line -> line.getWorkOrder().setOrigin(wo.getOrigin()));
        // Only origin 6 copies emblems: each line takes the emblem list of the parent line with
        // the same ID, found by a linear search, so n lines cost n passes over the parent list;
        // lines without a match keep their own.
        if (wo.getOrigin() != 6) return;
        
        for (WorkOrderLine workOrderLine : workOrderLines) {
            WorkOrderLine lineWithEmblemInfo = wo.getAllWorkOrderLines()
                    .stream()
                    .filter(line -> line.getID() == workOrderLine.getID())
                    .findAny()
                    .orElse(null);

            if (lineWithEmblemInfo != null) {
                workOrderLine.setAllEmblems(lineWithEmblemInfo.getAllEmblems());
            }
        }
    }

    public void actionAddZeroLines() {
        // Asks the delivery manager for zero lines and adds only those not already in the grid
        // according to ComparatorWorkOrderLines; for example 4 returned with 1 present adds 3.
        setCursor(new Cursor(Cursor.WAIT_CURSOR));
        try {
            if (!actionsBeforeAdd()) {
                setCursor(Cursor.getDefaultCursor());
                return;
            }
            WorkOrder wo = (WorkOrder) getParentObject();
            // Stops without a reason code; the finally block still restores the cursor and
            // refreshes the toolbar.
            if(wo.getReasonCode() == null){
                JOptionPane.showMessageDialog(this, res.getString("msgNoReasonCode"));
                return;
            }
            List<WorkOrderLine> data = ProxyAppServer.getInstance().getDeliveryMgr(
                    getDialogInfo()).getWOLForAddZeroLines(wo);
            // A null result adds nothing and shows no message.
            if (data != null) {
                ArrayList<WorkOrderLine> validRecords = new ArrayList<WorkOrderLine>();
                List<WorkOrderLine> wolListGrid = tableModel.getDataArray();
                for (Iterator<WorkOrderLine> it = data.iterator(); it.hasNext();) {
                    WorkOrderLine wol = it.next();
                    if (ABSCollectionsUtils.contains(wolListGrid, wol, new ComparatorWorkOrderLines())) {
                        continue;
                    }
                    validRecords.add(wol);
                }
                tableModel.addObjects(validRecords);
                // If any line was added, the parent's save button is enabled and
                // addZeroLinesExecuted set, which disables the button on the refresh in finally;
                // otherwise a warning is shown.
                if(!validRecords.isEmpty()){
                    ((JWorkOrder)getParentPresentationObject()).enableSaveButtonAfterWOLAdded();
                    addZeroLinesExecuted = true;
                    isDeleteExecuted = false;
                } else {
                    JOptionPane.showMessageDialog(this,
                        res.getString("msgNoZeroLines"),
                        res.getString("msgWarning"),
                        JOptionPane.WARNING_MESSAGE);
                }
            }
         } catch (Exception ex) {
        	 // Errors are only logged, then the finally block runs.
        	 ExceptionHandler.handleWithLogOnly(ex, ex.getMessage());
         } finally {
            setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            refreshToolbarWO();
         }
    }

	/**
	 * General line dialog for types other than sales note and credit note; its presentation object
	 * gets the pool flag when created.
	 */
	public class WorkOrderLinesDialog extends  JDataEntryDialog {
		JWorkOrderLine jworkOrderLine;

		public WorkOrderLinesDialog(DTODialogInfo dialogInfo, int accessLevel, IABSTableModel myModel) throws Exception {
			super(dialogInfo, accessLevel, myModel, true);
			setTitleForm(WorkOrderLinesTable.this.res.getString("titleOrder_Form_Line"));
			setSize(850, 700);
			
			// Requests focus once when the window is first opened.
			addWindowListener(new WindowAdapter() {
				@Override
				public void windowOpened(WindowEvent ev) {
					requestFocus();
				}
			});
		}
		
		public JABSButton getBtnSave() {
			return btnSave;
		}
		
	    @Override
	    protected JABSPresentationObject createPresentationObject() {
	    	JWorkOrderLine jWOL = new JWorkOrderLine(getDialogInfo());
	    	jWOL.setPoolLines(poolWO);
	    	return jWOL;
	    }
		
		@Override
		public JABSPresentationObject getPresentationObject(){
			// The stockroom ID is read from the panel on every call, so a later setStockRoomID
			// reaches the line form.
			jworkOrderLine = (JWorkOrderLine)absPresentationObject;
			jworkOrderLine.setStockRoomID(WorkOrderLinesTable.this.getStockRoomID());
			return jworkOrderLine;
		}
		
	    @Override
	    protected void restoreFocus(){
	    	// Requests focus from a new thread after a 50 millisecond pause; if interrupted, the
	    	// error is handled, the flag restored and focus still requested.
	    	new Thread() {
	            @Override
                public void run() {
	            	
	            	try {
	            		Thread.sleep(50);
	            	} catch(InterruptedException e) {
	            		ExceptionHandler.handle(e);
	            		Thread.currentThread().interrupt();
	            	}
	            	
	    			requestFocus();
	            }
	        }.start();
	    }
	    
	    /**
	     * After a line is saved, the parent form's save button is enabled.
	     */
	    @Override
	    public void actionAfterSave() {
	    	((JWorkOrder)WorkOrderLinesTable.this.getParentPresentationObject()).enableSaveButtonAfterWOLAdded();
	    }
    }
    
    /**
     * Line dialog for the sales note type.
     */
    public class WorkOrderLinesSalesDialog extends  JDataEntryDialog {
        public WorkOrderLinesSalesDialog(DTODialogInfo dialogInfo, int accessLevel, IABSTableModel myModel)  
            					throws Exception {
            super(dialogInfo, accessLevel, myModel, true);
            setTitleForm(WorkOrderLinesTable.this.res.getString("titleSale_Note_Line"));
        }

        @Override
        protected JABSPresentationObject createPresentationObject() {
        	return new JWorkOrderLineSales(getDialogInfo());
        }

        /**
         * Closing always tells the parent form that lines changed, passing false, before the base
         * close.
         */
        @Override
        public synchronized boolean actionClose() {
        	((JWorkOrder)WorkOrderLinesTable.this.getParentPresentationObject()).actionWorkOrderLinesChanged(false);
        	return super.actionClose();
        }
		
	    @Override
	    public void actionAfterSave() {
	    	((JWorkOrder)WorkOrderLinesTable.this.getParentPresentationObject()).enableSaveButtonAfterWOLAdded();
	    }
    }


    /**
     * Line dialog for the credit note type; saving a line enables the parent form's save button.
     */
    public class WorkOrderLinesCreditNoteDialog extends  JDataEntryDialog {
        public WorkOrderLinesCreditNoteDialog(DTODialogInfo dialogInfo, int accessLevel,
                IABSTableModel myModel)  throws Exception {
            super(dialogInfo, accessLevel, myModel, true);
            setTitleForm(WorkOrderLinesTable.this.res.getString("titleCredit_Note_Line"));
        }

        @Override
        protected JABSPresentationObject createPresentationObject() {
        	return new JWorkOrderLineCreditNote(getDialogInfo());
        }
        
	    @Override
	    public void actionAfterSave() {
	    	((JWorkOrder)WorkOrderLinesTable.this.getParentPresentationObject()).enableSaveButtonAfterWOLAdded();
	    }
    }

    @Override
    public ArrayList getHeaderForPrint() {
        // One header row with the work order number and reference number; needs a parent work
        // order.
        ArrayList<ABSPrintGridHeaderRow> header = new ArrayList<ABSPrintGridHeaderRow>();
        WorkOrder wo = (WorkOrder) getParentObject();
        header.add(new ABSPrintGridHeaderRow(res.getString("titleWorkOrder"),
                Long.valueOf(wo.getWorkOrderNumber()), wo.getReferenceNumber()));
        return header;
    }

    @Override
    protected boolean actionsBeforeAdd() throws Exception {
        // Per-type checks before adding a line; a failing check shows an error and returns false,
        // and types not listed pass. Type 0 always fails, 1 needs a customer and wearer
        // employment, 2 the parent form's validation, 3 and 4 a customer, 5 a credit work order, 7
        // a customer.
        WorkOrder wo = (WorkOrder) getParentObject();
        switch (wo.getWorkOrderType()) {
            case 0:
            	
                JOptionPane.showMessageDialog(this,
                        res.getString("msgChooseWorkOrderType"),
                        res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
                return false;
            case 1:
                if (wo.getCustomer() == null ||
                        wo.getWearerEmployment() == null) {
                	
                    JOptionPane.showMessageDialog(this,
                            res.getString("msgChoose_first_a"),
                            res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
                    return false;
                }
                break;
            case 2:
                if (!((JWorkOrder)getParentPresentationObject()).validateObject()) {
                    return false;
                }
                break;
            case 3:
            case 4:
                if (wo.getCustomer() == null) {
                    JOptionPane.showMessageDialog(this,
                            res.getString("msgChoose_first_a1"),
                            res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
                    return false;
                }
                ((JWorkOrder)getParentPresentationObject()).setPrevDistributionPoint(wo.getDistributionPoint());
                break;
            case 5:
                if(wo.getCreditWorkOrder() == null){
                    JOptionPane.showMessageDialog(this, 
                            res.getString("msgChoose_first_SalesNote"), 
                            res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
                    return false;
                }
                break;
            case 7:
                if(wo.getCustomer() == null){
                    JOptionPane.showMessageDialog(this, 
                            res.getString("msgChoose_first_a1"), 
                            res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
                    return false;
                }
                break;
            case 91:
                // An unsaved type 91 work order is validated and, in parent mode 1, created on the
                // server with sub-type 1; the parent form then switches to mode 2 holding the
                // created object. Failed validation or any other mode refuses the add.
                if (wo.getID() == -1) {
                    boolean isValidObject = ((JWorkOrder) getParentPresentationObject()).validateObject();
                    if (isValidObject && getParentPresentationObject().getMode() == 1) {
                        wo.setSubType(1);
                        getParentPresentationObject().create();
                        WorkOrder woUpdated = (WorkOrder) getParentPresentationObject().getCurrentObject();
                        getParentPresentationObject().setMode(2);
                        getParentPresentationObject().setCurrentObject(woUpdated);
                    } else {
                        return false;
                    }
                }
                break;
        }
        return true;
    }
    
    
    /**
     * Null renders empty with no tooltip; an exact ArrayList value shows <Multiple> with an HTML
     * tooltip table listing each entry, and its entries must be Strings; any other value renders
     * normally. The tooltip is reset in each branch because Swing reuses one renderer for many
     * cells.
     */
    private class StockroomCellRenderer extends DefaultTableCellRenderer{
    	
		@Override
        public Component getTableCellRendererComponent(JTable table,
	            Object value,
	            boolean isSelected,
	            boolean hasFocus,
	            int row, int col) {
    		
	    	// Throws for any table that is not a JABSTable.
	    	if (!(table instanceof JABSTable)) {
	            throw new RuntimeException(
	                    "Conversion cannot be done between type received and JABSTable");
	        }
	    	
	    	if (value == null) {
	    		Component comp = super.getTableCellRendererComponent(table, null, isSelected,
	                    hasFocus, row, col);
	    		
	    		setToolTipText(null);
	    		
	    		return comp;
	    	} else if (value.getClass() == ArrayList.class) {    		
	    		Component comp = super.getTableCellRendererComponent(table, value, isSelected,
	                    hasFocus, row, col);
	    		
	    		StringBuffer tooltipText = new StringBuffer();
	    		tooltipText.append("<HTML><head><title></title><style type=\"text/css\"><!-- td { font-size : 10pt;" 
	    			+ "font-family :  " + ABSSettings.getABSFontName() + ";}//--></style></head><body>"
	    			+ "   <table border=\"0\" width=\"100%\"><tr><td>Name</td></tr>");
		    		
		   
	    		Iterator it = ((ArrayList) value).iterator();
	    		
	    		while ( it.hasNext() ) {
	    			String stock = (String)it.next();
	    			tooltipText.append("<tr>\t<td>").append(stock);
	    			tooltipText.append("</td></tr>");
	    			
	    		}
	    			
	    		tooltipText.append("</table></body></html>");
	    		
		        setToolTipText(tooltipText.toString());
    
		        // Set after the base call so it replaces the text the base class put in.
		        setText("<Multiple>");
	    		
	    		return comp;
	    	} else {	    		
	    		Component comp = super.getTableCellRendererComponent(table, value, isSelected,
	                    hasFocus, row, col);
	    		
	    		setToolTipText(null);
	    		return comp;
	    	}
    	}
    }

    /**
     * Right-aligns a Double with exactly decimals fraction digits in the default locale's format;
     * for example decimals 2 in an English locale shows 1234.5 as 1,234.50. Null shows an empty
     * cell, and non-null values must be Double.
     */
    class AmountCellRenderer extends DefaultTableCellRenderer {
        
    	int decimals;
    	public AmountCellRenderer(int decimals) {
    		this.decimals = decimals;
    	}
    	
        @Override
        public Component getTableCellRendererComponent(JTable table, Object value,
                boolean isSelected, boolean hasFocus, int row, int col) {

        	setHorizontalAlignment(SwingConstants.RIGHT);

            if (!(table instanceof JABSTable)) {
                throw new RuntimeException(
                        "Conversion cannot be done between type received and JABSTable");
            }

            if (value == null) {
                Component comp = super.getTableCellRendererComponent(table, "", isSelected,
                        hasFocus, row, col);
                setToolTipText(null);
                return comp;
            } else {
            	Double amount = (Double) value;
    			// A new format is built on every paint, so the decimals captured at construction
    			// always apply.
    			NumberFormat numberFormat = NumberFormat.getInstance();
    			numberFormat.setMaximumFractionDigits(decimals);
    			numberFormat.setMinimumFractionDigits(decimals);

                return super.getTableCellRendererComponent(table, numberFormat.format(amount.doubleValue()), isSelected,
                	hasFocus, row, col);
            }
        }
    }
    
    public long getStatusForCode(String statusCode) {
        // Linear search by exact code; returns -1 when the list is null or nothing matches, so
        // callers comparing status IDs then match only a status whose ID is -1.
        if(statusList != null) {
            for(Status status : statusList) {
                if(status.getCode().equals(statusCode))
                    return status.getID();
            }
        }
        return -1;
    }
    
    public boolean isEnableForSales() {
    	// True only when isEnableForSalesMode yields 0.
    	return isEnableForSalesMode() == 0;
    }

    /**
     * Checks whether zero quantity lines may be added to the given work order.
     */
	public boolean isEnableForSalesAddZeroLines(WorkOrder wo) {

		// With no processing stockroom, the business unit's highest-priority stockroom is used; a
		// lookup failure leaves it null, which fails the first accepted case below.
		StockRoom stockRoom = wo.getProcessingStockRoom();
		if (stockRoom == null) {
			try {
				stockRoom = ProxyAppServer.getInstance().getStockRoomMgr(
						getDialogInfo())
						.getStockRoomWithHighestPriorityForBusinessUnit(
								wo.getBusinessUnit().getID());
			} catch (Exception e) {
				ExceptionHandler.handle(e);
				stockRoom = null;
			}
		}
		// Any non-zero reservation setting refuses, whatever the work order.
		if (salesNoteReservationSetting != 0) {
			return false;
		}
		// Three accepted cases, none for driver sales: origin 6 with a printed pick list, a
		// stockroom that does not register picking and status 20, 25 or 15; origin 6 without a
		// printed pick list in status 05 or 10; origin 7 in status 10, 20, 25 or 15.
		if (wo.getOrigin() == 6
				&& wo.isPickListPrinted()
				&& stockRoom != null
				&& !stockRoom.isRegisterPickingForSalesNote()
				&& (wo.getStatus().getID() == getStatusForCode("20")
						|| wo.getStatus().getID() == getStatusForCode("25") 
						|| wo.getStatus().getID() == getStatusForCode("15"))
				&& !wo.isDriverSales()) {
			return true;

		} else if (wo.getOrigin() == 6
				&& !wo.isDriverSales()
				&& (wo.getStatus().getID() == getStatusForCode("05")
						|| wo.getStatus().getID() == getStatusForCode("10")) 
				&& !wo.isPickListPrinted()) {
			return true;
		} else if (wo.getOrigin() == 7
				&& !wo.isDriverSales()
				&& (wo.getStatus().getID() == getStatusForCode("10")
						|| wo.getStatus().getID() == getStatusForCode("20")
						|| wo.getStatus().getID() == getStatusForCode("25")
						|| wo.getStatus().getID() == getStatusForCode("15"))) {
			return true;
		}
		return false;
	}

	public int isEnableForSalesMode() {
		// 0 means sales editing is allowed; a missing or unsaved parent gives 0. Branches are
		// tried in order and the first match decides, with the second yielding 4 when the
		// reservation setting is 0 and 1 otherwise.
		int ret = 0;
		if (getParentObject() != null && getParentObject().getID() != -1) {
			WorkOrder wo = (WorkOrder) getParentObject();

			StockRoom stockRoom = wo.getProcessingStockRoom();
			// Same fallback as in isEnableForSalesAddZeroLines, through reloadStockroomIfNull.
			stockRoom = reloadStockroomIfNull(stockRoom, wo);

			if (wo.getOrigin() == 6 && !wo.isDriverSales() 
					&& wo.isPickListPrinted() && stockRoom != null
					&& !stockRoom.isRegisterPickingForSalesNote()
					&& (wo.getStatus().getID() == getStatusForCode("20")
							|| wo.getStatus().getID() == getStatusForCode("25") 
							|| wo.getStatus().getID() == getStatusForCode("15"))
						) {
				ret = 0;
			} else if (wo.getOrigin() == 6 && wo.isPickListPrinted() && stockRoom != null
					&& stockRoom.isRegisterPickingForSalesNote() || wo.getExternalPrintTimestamp() != null) {
				ret = salesNoteReservationSetting == 0 ? 4 : 1;
			} else if (wo.getOrigin() == 6 
					&& !wo.isDriverSales()
					&& (wo.getStatus().getID() == getStatusForCode("05"))
					&& !wo.isPickListPrinted()) {
				ret = 0;
			} else if (wo.getOrigin() == 6 && !wo.isDriverSales() 
					&& (wo.getStatus().getID() == getStatusForCode("10")) 
					&& !wo.isPickListPrinted()) {
				// Status 10 without a printed pick list gives 3 unless the setting is 0 or 2; for
				// example setting 1 gives 3 and setting 2 gives 0.
				ret = salesNoteReservationSetting != 0 && salesNoteReservationSetting != 2 ? 3 : 0;
			} else if (wo.getOrigin() == 7
					&& !wo.isDriverSales()
					&& (wo.getStatus().getID() == getStatusForCode("10")
							|| wo.getStatus().getID() == getStatusForCode("20")
							|| wo.getStatus().getID() == getStatusForCode("25")
							|| wo.getStatus().getID() == getStatusForCode("15"))) {
				// Origin 7 in these statuses is open only when the setting is 0, otherwise it
				// gives 4.
				ret = salesNoteReservationSetting == 0 ? 0 : 4;
			}
		}
		return ret;
	}

	private StockRoom reloadStockroomIfNull(StockRoom stockRoom, WorkOrder wo) {
		// Returns the given stockroom unless it is null, then asks for the business unit's
		// highest-priority one; a server exception is handled and null returned.
		if (stockRoom == null) {
			try {
				stockRoom = ProxyAppServer.getInstance()
						.getStockRoomMgr(getDialogInfo())
						.getStockRoomWithHighestPriorityForBusinessUnit(
								wo.getBusinessUnit().getID());
			} catch (ServerArchipelException e) {
				ExceptionHandler.handle(e);
			}
		}
		return stockRoom;
	}

	/**
	 * Determines the default state of the direct invoice checkbox.
	 */
	public int getDirectInvoiceCheckboxDefaultStatus(
			DTOInvoiceCheckboxDefaultStatus dtoInvoiceCheckboxDefaultStatus) {
		// Returns a state code from 0 to 5; only origins 6 and 7 are evaluated, and any other work
		// order, or none, gives 0.
		if(dtoInvoiceCheckboxDefaultStatus.getWorkOrder() != null && (dtoInvoiceCheckboxDefaultStatus.getWorkOrder().getOrigin() == 6
                || dtoInvoiceCheckboxDefaultStatus.getWorkOrder().getOrigin() == 7)) {
			// 4 comes first when the form was not started from 2 and is in mode 3, when the status
			// is missing or when the status has code 40.
			if (dtoInvoiceCheckboxDefaultStatus.getStartedFrom() != 2
					&& dtoInvoiceCheckboxDefaultStatus.getDataEntryFormMode() == 3
                    || dtoInvoiceCheckboxDefaultStatus.getWorkOrder().getStatus() == null
					|| dtoInvoiceCheckboxDefaultStatus.getWorkOrder().getStatus().getID() == getStatusForCode("40")) {
				return 4;
			} else {
				boolean existAtLeastOneInvoice = false;
				// Without TRADE an invoice exists when the invoice header has an ID above -1; with
				// TRADE the server is asked and a failure counts as no invoice.
				if (!hasTRADE) {
					existAtLeastOneInvoice = dtoInvoiceCheckboxDefaultStatus.getWorkOrder().getInvoiceHeader() != null &&
                            dtoInvoiceCheckboxDefaultStatus.getWorkOrder().getInvoiceHeader().getID() > -1;
				} else {
		        	try {
						 existAtLeastOneInvoice =
						 ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo())
						 .existsAtLeastOneInvoice(dtoInvoiceCheckboxDefaultStatus.getWorkOrder().getID()) ;
					} catch (Exception e) {
						ExceptionHandler.handle(e);
					}
				}
                // Goes on only with no invoice and either a status other than code 30 or a
                // non-zero allowChangeDirectInvoice; otherwise 4.
                if (!existAtLeastOneInvoice
                        && (dtoInvoiceCheckboxDefaultStatus.getWorkOrder().getStatus().getID() != getStatusForCode("30")
                        || allowChangeDirectInvoice != 0)) {
                	Customer cust = null;
                	// The customer is loaded in minimal form; a missing customer or a failed load
                	// takes the else branch as if the customer had no direct invoicing.
                	try {
                		if (dtoInvoiceCheckboxDefaultStatus.getWorkOrder().getCustomer() != null) {
							cust = ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).getCustomerMinimalInfoForWO(dtoInvoiceCheckboxDefaultStatus.getWorkOrder().getCustomer().getID());
						}
					} catch (Exception e) {
						ExceptionHandler.handle(e);
					}
					if (cust != null && cust.isDirectInvSalesNotes()) {
                        // For a direct-invoicing customer with invoice frequency ID 5, no
                        // mounting-order or driver sales and type other than 8: fixed and set
                        // gives 1, fixed only 4, set only 3, neither 2; anything else gives 1.
                        if ((dtoInvoiceCheckboxDefaultStatus.getWorkOrder().getOrigin() == 6
                                || dtoInvoiceCheckboxDefaultStatus.getWorkOrder().getOrigin() == 7)
                                && !dtoInvoiceCheckboxDefaultStatus.getWorkOrder().isMountingOrderSales()
                                && !dtoInvoiceCheckboxDefaultStatus.getWorkOrder().isDriverSales()
								&& dtoInvoiceCheckboxDefaultStatus.getWorkOrderType() != 8
								&& cust.getInvoiceFrequency().getID() == 5L){
							if (dtoInvoiceCheckboxDefaultStatus.isFixedSalesNoteDirectInvoice() == true) {
								return dtoInvoiceCheckboxDefaultStatus.isSettingSalesNoteDirectInvoice() == true ? 1 : 4; 
							} else {
								return dtoInvoiceCheckboxDefaultStatus.isSettingSalesNoteDirectInvoice() == true ? 3 : 2; 
							}
						} else {
							return 1;
						}

					} else {
                        // Plain sales notes: in form mode 2 the fixed flag alone picks 4 or 5.
                        // Otherwise set and fixed give 1, set only 3, fixed only 0, neither 2,
                        // except that with TRADE and the US-style BILLINGTAB setting a set flag
                        // gives 2.
                        if (!dtoInvoiceCheckboxDefaultStatus.getWorkOrder().isMountingOrderSales()
                                && !dtoInvoiceCheckboxDefaultStatus.getWorkOrder().isDriverSales()
                                && dtoInvoiceCheckboxDefaultStatus.getWorkOrderType() != 8) {
							if (dtoInvoiceCheckboxDefaultStatus.getDataEntryFormMode() == 2) {
								return dtoInvoiceCheckboxDefaultStatus.isFixedSalesNoteDirectInvoice() == true ? 4 : 5; 
							}
							else if (dtoInvoiceCheckboxDefaultStatus.isSettingSalesNoteDirectInvoice() == true 
									&& dtoInvoiceCheckboxDefaultStatus.isFixedSalesNoteDirectInvoice() == true) {
								return hasTRADE 
										&& ProxyAppServer.getInstance().getIntegerSettingValue("BILLINGTAB") == SystemSettingValues.SS_BILLING_TAB_US_STYLE ? 2 : 1; 
							} 
							else if (dtoInvoiceCheckboxDefaultStatus.isSettingSalesNoteDirectInvoice() == true 
									&& dtoInvoiceCheckboxDefaultStatus.isFixedSalesNoteDirectInvoice() == false) {
								return hasTRADE 
										&& ProxyAppServer.getInstance().getIntegerSettingValue("BILLINGTAB") == SystemSettingValues.SS_BILLING_TAB_US_STYLE ? 2 : 3; 
							}
							else if (dtoInvoiceCheckboxDefaultStatus.isSettingSalesNoteDirectInvoice() == false
									&& dtoInvoiceCheckboxDefaultStatus.isFixedSalesNoteDirectInvoice() == true) {
								return 0;
							}
							else  {
								return 2;
							}
                        } else if (dtoInvoiceCheckboxDefaultStatus.getWorkOrder().isMountingOrderSales()
                                && !dtoInvoiceCheckboxDefaultStatus.getWorkOrder().isDriverSales()
                                && dtoInvoiceCheckboxDefaultStatus.getWorkOrderType() != 8) {
							// Mounting-order sales use their own flags with the same mapping and
							// no BILLINGTAB exception.
							if (dtoInvoiceCheckboxDefaultStatus.getDataEntryFormMode() == 2) {
								return dtoInvoiceCheckboxDefaultStatus.isFixedMoSalesNoteDirectInvoice() == true ? 4 : 5; 
							} 
							else if (dtoInvoiceCheckboxDefaultStatus.isMoSalesNoteDirectInvoice() == true 
									&& dtoInvoiceCheckboxDefaultStatus.isFixedMoSalesNoteDirectInvoice() == true) {
								return 1;
							} 
							else if (dtoInvoiceCheckboxDefaultStatus.isMoSalesNoteDirectInvoice() == true 
									&& dtoInvoiceCheckboxDefaultStatus.isFixedMoSalesNoteDirectInvoice() == false) {
								return 3;
							}
							else if (dtoInvoiceCheckboxDefaultStatus.isMoSalesNoteDirectInvoice() == false
									&& dtoInvoiceCheckboxDefaultStatus.isFixedMoSalesNoteDirectInvoice() == true) {
								return 0;
							}							
							else  {
								return 2;
							}
                        } else if (!dtoInvoiceCheckboxDefaultStatus.getWorkOrder().isMountingOrderSales()
                                && dtoInvoiceCheckboxDefaultStatus.getWorkOrder().isDriverSales()) {
							// Driver sales in form mode 2: fixed gives 4, or 2 with TRADE and
							// US-style BILLINGTAB, and not fixed gives 5; outside mode 2 the usual
							// 1, 3, 0, 2 mapping applies.
							if (dtoInvoiceCheckboxDefaultStatus.getDataEntryFormMode() == 2) {
								if (dtoInvoiceCheckboxDefaultStatus.isFixedDrSalesNoteDirectInvoice() == true) {
									return hasTRADE 
											&& ProxyAppServer.getInstance().getIntegerSettingValue("BILLINGTAB") == SystemSettingValues.SS_BILLING_TAB_US_STYLE ? 2 : 4;
								} else {
									return 5;
								}						 
							}
							else if (dtoInvoiceCheckboxDefaultStatus.isDrSalesNoteDirectInvoice() == true 
									&& dtoInvoiceCheckboxDefaultStatus.isFixedDrSalesNoteDirectInvoice() == true) {
								return 1;
							}
							else if (dtoInvoiceCheckboxDefaultStatus.isDrSalesNoteDirectInvoice() == true 
									&& dtoInvoiceCheckboxDefaultStatus.isFixedDrSalesNoteDirectInvoice() == false) {
								return 3;
							}
							else if (dtoInvoiceCheckboxDefaultStatus.isDrSalesNoteDirectInvoice() == false
									&& dtoInvoiceCheckboxDefaultStatus.isFixedDrSalesNoteDirectInvoice() == true) {
								return 0;
							}
							else {
                                return 2;
                            } 
                        } else {
                            // Reached for work orders that are both mounting-order and driver
                            // sales, and for non-driver-sales type 8.
                            return 0;
                        }
                    }
                } else {
                    return 4;
                }
			}
		}
		return 0;
	}

	public int getSalesNoteReservationSetting() {
		return salesNoteReservationSetting;
	}

	public void setModifyAllow(boolean modify) {
		btnModify.setEnabled(modify);
	}

	public long getStockRoomID() {
		return stockRoomID;
	}

	/**
	 * Read by the general line dialog and by isOOS, which makes no server call while this is 0 or
	 * less.
	 */
	public void setStockRoomID(long stockRoomID) {
		this.stockRoomID = stockRoomID;
	}
	
		
	/**
	 * Paints a cell purple when the table value at that cell is true, otherwise keeps the current
	 * background; the value must be a non-null Boolean or unboxing fails.
	 */
	protected class MyColorCellRenderer extends DefaultTableCellRenderer {

	    @Override
        public Component getTableCellRendererComponent(
	            JTable table,
	            Object value,
	            boolean isSelected,
	            boolean hasFocus,
	            int row, int col) {

			
			boolean hasEmblem = (Boolean)table.getValueAt(row, col);
	    	Color color = getBackground();
	    	
	    	if (hasEmblem) {
            	setBackground(ABSStyleProperties.NEW_PURPLE_COLOR);
            } else {
                setBackground(color);
            }

	 		return super.getTableCellRendererComponent(table, 
	 				value, isSelected, hasFocus, row, col);
		}
	}
	
	private boolean isOOS( Object selRow ){
		// Anything that is not a WorkOrderLine gives false.
		WorkOrderLine wol = selRow instanceof WorkOrderLine
                ?  (WorkOrderLine)selRow : null;

        // Needs a positive stockroom and a product, size and requested grade; otherwise false
        // without a server call.
        if( wol != null && stockRoomID > 0
                && wol.getProduct() != null 
                && wol.getSizeDefinition() != null 
                && wol.getRequestedGrade() != null){ 
            
            // Runs for each painted coloured cell, so every paint repeats the module check and the
            // out-of-service server call.
            boolean hasOOSModule = ProxyAppServer.getInstance().hasModule(ABSModules.PSPOOS);
            
            if(!hasOOSModule ){
                return false;
            }
    
            boolean isOOS;
            try{
                isOOS = ProxyAppServer.getInstance().getStockRoomMgr(getDialogInfo()).checkOutOfService(stockRoomID, 
                    wol.getProduct().getID(), wol.getSizeDefinition().getID(), wol.getRequestedGrade().getID(), null, -1L);
            }catch(Exception e){
                // A failed check is read as not out of service.
                isOOS = false;
            }    
            
            return isOOS;
        }else{
               
            return false;
        }  
    }
	
	private boolean hasActivePLPCProducts(long customerID){
		// Merchandise type 3 is the only allowed type; a server exception is handled and reads as
		// false, which keeps the zero-lines button off.
		ArrayList<Integer> allowedMerchandiseTypes = new ArrayList<>();
    	allowedMerchandiseTypes.add(3);
    	try {
			return ProxyAppServer.getInstance().getProductMgr(getDialogInfo())
			        .hasActivePLPCProducts(customerID, allowedMerchandiseTypes);
		} catch (ServerArchipelException e) {
			ExceptionHandler.handle(e);
			return false;
		}
    }
	
	/**
	 * Clears any background from the previous cell, renders the value, then turns it red when the
	 * line behind the row is out of service; null values render as an empty cell.
	 */
	private class MyOOSColorCellRenderer extends DefaultTableCellRenderer
    {
        public MyOOSColorCellRenderer(){
            
        }

        @Override
        public Component getTableCellRendererComponent(JTable table, Object value,
                boolean isSelected, boolean hasFocus, int row, int col){

            JABSTable absTable = (table instanceof JABSTable) ? (JABSTable) table : null;
            
            Component comp = null;
            
            setBackground(null);
            if( value != null ){
                try{
                    comp = super.getTableCellRendererComponent(table,
                    value, isSelected, hasFocus, row, col); 
                    
                    if( absTable != null){
                        // The view row is converted to a model row so a sorted or filtered grid
                        // checks the right line.
                        int selectedRow = absTable.convertViewRowToModelRow(row);
                        
                        Object selRow = tableModel.getObjectAt(selectedRow);

                        if( isOOS(selRow)){                 
                            comp.setBackground(ABSStyleProperties.NEW_RED_COLOR);
                        }                    
                    }    
                } catch( Exception ex){
                    // Errors are handled and the component built so far is returned.
                    ExceptionHandler.handle(ex);
                }
                
                return comp;            
            } else {
                return super.getTableCellRendererComponent(table,
                "", isSelected, hasFocus, row, col);
            }
        }
    }
}
