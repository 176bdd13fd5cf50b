/*
 * A table panel that lists the invoice usage rows of one contract purchase order and keeps two
 * totals: the amount of all rows and the amount of rows with status "2". Setting the order ID
 * closes any open change dialog and repopulates; getCollection fetches the rows from the contract
 * manager and recomputes both totals each time. A toolbar button opens a
 * ChangeContractPurchaseOrderDialog for the selected rows. Its visibility follows the order type,
 * and its enabled state is re-evaluated on type changes and on every selection change. The status
 * column is drawn by an inner renderer whose labels depend on the settlement setting, which is
 * read once at construction.
 */
package obvatia.forms.contract;

import obvatia.bl.contract.ContractPurchaseOrder;
import obvatia.dto.contract.DTOContractPurchaseOrderUsage;
import obvatia.models.customer.ContractPurchaseOrderUsageTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTable;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.button.JABSButton;
import obvatia.swing.table.IABSColourCellRenderer;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSIconProvider;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSStyleProperties;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.Color;
import java.awt.Component;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class ContractPurchaseOrderUsageTable extends JABSTablePanel
        implements ListSelectionListener {

   
    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("Contract_Res");

    private long contractPurchaseOrderID;
    private double allAmountInclUnsettledInvAmount;
    private double settledAmount;
    private boolean isSettlementActive;
    
    protected JABSButton btnPurchaseOrder; 
    private int contractPurchaseOrderType;
    
    private ChangeContractPurchaseOrderDialog changeContractPurchaseOrderDialog;

    /**
     *
     * @param parentDataEntryForm JABSPresentationObject
     */
    public ContractPurchaseOrderUsageTable(JABSPresentationObject parentDataEntryForm) {
        super(parentDataEntryForm.getDialogInfo(), false, 96);
        setTitle(res.getString("ContractPurchaseOrderUsageTable"));
        this.setAccessLevel(parentDataEntryForm.getAccessLevel());
        // Multiple-interval selection lets several invoices be passed to the change dialog at
        // once.
        this.table.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        this.setParentPresentationObject(parentDataEntryForm);
        this.setDisplayCounterInStatusBar(false);
        
        // Selection changes drive valueChanged, which re-evaluates whether the button may be
        // enabled.
        table.getSelectionModel().addListSelectionListener(this);
        // The setting is cached in the field here; the renderer reads that field, so a later
        // change of the setting shows only in a newly built panel.
        isSettlementActive();
    }

    /**
     *
     * @return TableColumnModel
     */
    @Override
    protected TableColumnModel initTableColumnModel() {
        TableColumnModel tcm = new DefaultTableColumnModel();
        
        // Model columns 0 to 4 and 7 are shown, while model columns 5 and 6 get no view column.
        // configureTable sets the status renderer for index 7.
        tcm.addColumn(new TableColumn(0, 115));
        tcm.addColumn(new TableColumn(1, 115));
        tcm.addColumn(new TableColumn(2, 150));
        tcm.addColumn(new TableColumn(3, 75));
        tcm.addColumn(new TableColumn(4, 75));
        tcm.addColumn(new TableColumn(7, 200));
        return tcm;
    }

    /**
     *
     * @return IABSTableModel
     */
    @Override
    protected IABSTableModel initTableModel() {
        return new ContractPurchaseOrderUsageTableModel();
    }

    @Override
    protected void createActionsAndButtons() {
        super.createActionsAndButtons();
        
        // The null check lets this method load the bundle itself if it runs before the field
        // initializer of res has done so.
        if (res==null){
            res = ABSResourceBundle.getBundle("Contract_Res");
        }
        
        btnPurchaseOrder = new JABSButton(true);
        btnPurchaseOrder.setText(res.getString("btnPurchaseOrder_Text"));
        btnPurchaseOrder.setToolTipText(res.getString("btnPurchaseOrder_ToolTip"));
        btnPurchaseOrder.setTABTraverseable(false);
        btnPurchaseOrder.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/replaceitem.gif"));
        btnPurchaseOrder.setName("btnPurchaseOrder");
        // The listener goes through openContractChangePurchaseOrderDialog, which gathers the
        // current selection at click time.
        btnPurchaseOrder.addActionListener(ev -> openContractChangePurchaseOrderDialog());
    }
    
    /**
     *
     * @return ArrayList<JABSButton>
     */
    @Override
    protected ArrayList<JABSButton> getButtonsToolBarStandard() {
        ArrayList<JABSButton> listToolBar = new ArrayList<>();
        // Only the purchase order button goes on the standard toolbar.
        listToolBar.add(btnPurchaseOrder);
        return listToolBar;
    }
        
    /**
     *
     * @param conditions SelectionCriteria
     * @return Collection
     * @throws Exception
     */
    @Override
    public Collection getCollection(SelectionCriteria conditions) throws Exception {
        // With no positive order ID, null is returned and both totals keep their previous values.
        if (contractPurchaseOrderID > 0) {
            List<DTOContractPurchaseOrderUsage> invoicesForContractPOUsage = ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).getCollectionForContractPurchaseOrderUsage(contractPurchaseOrderID);
            // Example: rows of 100 (status 2), 40 (status 1) and 10 (status 3) give an all-amount
            // of 150 and a settled amount of 100; status 3 rows still count toward the all-amount.
            allAmountInclUnsettledInvAmount = invoicesForContractPOUsage.stream().mapToDouble(s -> s.getValue()).sum();
            // The status is compared via String.valueOf, so "2" matches whatever type
            // getInvoiceStatusId returns. The same code "2" is drawn as settled or finalized by
            // the renderer.
            settledAmount = invoicesForContractPOUsage.stream().
                        filter(invoice -> "2".equals(String.valueOf(invoice.getInvoiceStatusId()))).
                        mapToDouble(x -> { return x.getValue(); }).sum();
            return invoicesForContractPOUsage;
        } else
            return null;
    }

    /**
     * 
     * @return allAmountInclUnsettledInvAmount
     */
    public double getAllAmountInclUnsettledInvAmount() {
        return allAmountInclUnsettledInvAmount;
    }

    /**
     * 
     * @return settledAmount
     */
    public double getSettledAmount() {
        return settledAmount;
    }
    
    /**
     *
     * @param id long
     * @throws Exception
     */
    @Override
    public void deleteRecord(long id) throws Exception {
      // not implemented
    }
    
      
    /**
     *
     * @param contractPurchaseOrderID 
     */
    public void setContractPurchaseOrderID(long contractPurchaseOrderID) {
        // A dialog opened for the previous order is closed before the table is reloaded for the
        // new ID.
        this.contractPurchaseOrderID = contractPurchaseOrderID;
        closeDialogs();
        this.populate();
    }

    @Override
    public void configureTable() {
        table.setCellRenderer(7, new UsageTableInvoiceStatusCellRenderer());    
    }

    
    private void openContractChangePurchaseOrderDialog() {
        // The parent object must be a ContractPurchaseOrder for this cast to succeed.
        ContractPurchaseOrder cpo = (ContractPurchaseOrder) getParentObject();
        List<DTOContractPurchaseOrderUsage> selectedInvoices = new ArrayList<>();
        for (int selRowIndex : table.getSelectedRows()) {
        	// Selected indexes are view positions; they are converted to model rows so a sorted
        	// table still maps to the right usage objects.
        	int modelRowIndex = table.convertViewRowToModelRow(selRowIndex);
        	DTOContractPurchaseOrderUsage selectedObject = (DTOContractPurchaseOrderUsage) tableModel.getObjectAt(modelRowIndex);
        	selectedInvoices.add(selectedObject);
        }
        
        // Any earlier dialog is cancelled and disposed, so at most one change dialog is held by
        // this panel.
        if (changeContractPurchaseOrderDialog != null) {
        	changeContractPurchaseOrderDialog.actionCancel();
        	changeContractPurchaseOrderDialog.dispose();
        }
        
        changeContractPurchaseOrderDialog = new ChangeContractPurchaseOrderDialog(this, cpo, contractPurchaseOrderType, selectedInvoices);
    }
    protected void setContractPurchaseOrderType(int contractPurchaseOrderType) {
        this.contractPurchaseOrderType = contractPurchaseOrderType;
        // The button is visible only for order types 0 and 3.
        btnPurchaseOrder.setVisible(   contractPurchaseOrderType == 0
        							|| contractPurchaseOrderType == 3);		
        // This must follow setVisible because canEnableBtnPurchaseOrder checks isVisible.
        btnPurchaseOrder.setEnabled(canEnableBtnPurchaseOrder());
    }
    
	@Override
	public void valueChanged(ListSelectionEvent e) {
		// Selection events can arrive before createActionsAndButtons has created the button.
		if (btnPurchaseOrder == null) return;
		btnPurchaseOrder.setEnabled(canEnableBtnPurchaseOrder());
	}

	private boolean canEnableBtnPurchaseOrder() {
    	// Example: access level 0, a parent in mode 1, a visible button and one selected row out
    	// of five gives true. Parent mode 3 or no parent gives false.
    	boolean parentInModify = getParentPresentationObject() != null && getParentPresentationObject().getMode() != 3;
		return      getAccessLevel() == 0
				&& parentInModify
				&& btnPurchaseOrder.isVisible()
				&& tableModel.getRowCount() > 0
				&& table.getSelectedRows().length > 0;
	}
    
    @SuppressWarnings("serial")
	private class UsageTableInvoiceStatusCellRenderer extends DefaultTableCellRenderer implements IABSColourCellRenderer {

        public UsageTableInvoiceStatusCellRenderer() {
        }

        @Override
        public Component getTableCellRendererComponent(final JTable table, Object value,
                boolean isSelected, boolean hasFocus, int row, int col) {

            String status = null;
            Color color = null;

            // Tables that are not a JABSTable skip the status mapping and are drawn with the raw
            // value at the end.
            JABSTable absTable = table instanceof JABSTable ? (JABSTable) table : null;
            if (absTable != null) {
                try {
                    //Return an empty string if the value is null
                    if (value == null) {
                        return super.getTableCellRendererComponent(table, "", isSelected, hasFocus, row, col);
                    }

                    // Example: value 1 with settlement active gives a yellow cell labelled from
                    // "invUnsettledStatus"; unknown codes give an empty white cell.
                    switch (value.toString()) {
                        case "1":
                            color = ABSStyleProperties.NEW_YELLOW_COLOR;
                            status = res.getString(isSettlementActive ? "invUnsettledStatus" : "invTestStatus");
                            break;
                        case "2":
                            color = Color.WHITE;
                            status = res.getString(isSettlementActive ? "invSettledStatus" : "invFinalizedStatus");
                            break;
                        case "3":
                            color = ABSStyleProperties.NEW_RED_COLOR;
                            status = res.getString("invCanceledStatus");
                            break;
                        default:
                            color = Color.WHITE;
                            status = "";
                            break;
                    }

                    Component comp = super.getTableCellRendererComponent(absTable, status, isSelected, hasFocus, row, col);
                    // Alignment is reset on each call because the renderer component is reused for
                    // every cell.
                    setHorizontalAlignment(SwingConstants.LEFT);
                    comp.setBackground(color);
                    return comp;
                } catch (Exception ex) {
                    // After an exception the cell falls through to plain rendering of the raw
                    // value below.
                    ExceptionHandler.handle(ex);
                }
            }

            return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, col);
        }
    }
    
    private boolean isSettlementActive() {
        isSettlementActive = ProxyAppServer.getInstance().getBooleanSettingValue("SETTLEMENTACTIVE");
        return isSettlementActive;
    }
    
    /**
     *
     * @return DataEntryFormIC
     * @throws Exception
     */
    @Override
    protected DataEntryFormIC createDataEntryDialog() throws Exception {
        return null;
    }
    
    @Override
    public boolean actionDestroy(boolean poolJPO) {
    	// Closes the change dialog before the panel itself is destroyed.
    	closeDialogs();
    	return super.actionDestroy(poolJPO);
    }

	public void closeDialogs() {
    	if (changeContractPurchaseOrderDialog != null) {
    		changeContractPurchaseOrderDialog.actionCancel();
    		changeContractPurchaseOrderDialog.dispose();
    		// Clearing the reference makes repeated calls do nothing.
    		changeContractPurchaseOrderDialog = null;
    	}
	}
	
	/**
	 * Reloads the usage rows and, when the parent is a JContractPurchaseOrder, lets it recompute
	 * its invoiced amount and related fields.
	 */
	public void refreshAfterChangingPO() {
		populate();
		if (getParentPresentationObject() instanceof JContractPurchaseOrder) {
			((JContractPurchaseOrder)getParentPresentationObject()).refreshInvoicedAmountAndRelatedFields();
		}
	}

}
