/*
 * A combo box that lists contract purchase orders by their purchase order number. It can only be
 * built through the static factory, which pairs it with its own one-column table model. The two
 * refresh variants clear the model, check their inputs, build SelectionCriteria and ask the app
 * server's customer manager for matching orders. The contract-customer variant fetches by a
 * ContractCustomer without clearing first. All three hand the fetched list to the model in a
 * finally block, so the model gets null data when inputs are invalid or the call fails. The
 * factory can also make the box highlight orders that are not active today.
 */
package obvatia.forms.contract;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.contract.ContractCustomer;
import obvatia.bl.contract.ContractPurchaseOrder;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSComboBox;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.sql.Date;
import java.util.List;

public class ContractPurchaseOrderComboBox extends JABSComboBox {

    /**
     * 
     * @param dialogInfo
     * @param model 
     */
    private ContractPurchaseOrderComboBox(DTODialogInfo dialogInfo, ContractPurchaseOrderComboModel model) {
        super(dialogInfo, model);
        // Kept as the concrete model type so the refresh methods can call removeAllRows and
        // setDataArray without a cast.
        this.model = model;
    }
    /**
     * 
     * @param dialogInfo DTODialogInfo
     */
    public static ContractPurchaseOrderComboBox createEmptyComboBox(DTODialogInfo dialogInfo, final boolean displayInactiveHighlighted) {
        ContractPurchaseOrderComboModel ccTableModel = new ContractPurchaseOrderComboModel();
        // An anonymous subclass captures displayInactiveHighlighted, so the highlight rule is
        // fixed when the box is created.
        return new ContractPurchaseOrderComboBox (dialogInfo, ccTableModel) {
        	@Override
        	protected boolean shouldAppearHightlighted(Object obj) {
        		// 1. Don't highlight if the parameter turned off the functionality
        		if (!displayInactiveHighlighted) {
        			return false;
        		}
        		
        		// 2. Highlight only ContractPurchaseOrder objects
        		if (!(obj instanceof ContractPurchaseOrder co)) {
        			return false;
        		}
        		
        		// 3. Return true if any of the two dates is beyond the reference
        		Date sysDate = new Date(System.currentTimeMillis());
        		// Active needs the start at or before today and the expiration strictly after it.
        		// If compareSQLDates returns 0 for equal dates, an order expiring today compares
        		// as 0, fails the "> 0" test and is highlighted as inactive.
        		boolean isActive = ABSDateUtils.compareSQLDates(co.getStartDate(), sysDate) <= 0 && ABSDateUtils.compareSQLDates(co.getExpirationDate(), sysDate) > 0;
        		
        		return !isActive;
        	}
        };
    }
    
    /**
     * 
     * @param startDate
     * @param endDate 
     */
    public void refresh(long customerId, long productId, Date startDate, Date endDate, long invoiceLineTypeId) {
        // Passing -1 for the size definition and finishing method fails the "> 0" check below, so
        // those two filters are left out.
        refresh(customerId, productId, startDate, endDate, invoiceLineTypeId, -1, -1);
    }
    
    /**
     * 
     * @param startDate
     * @param endDate 
     */
    public void refresh(long customerId, long productId, Date startDate, Date endDate, long invoiceLineTypeId, long sizeDefID, long fmID) {
        List<ContractPurchaseOrder> data = null;
        try {
        	// Cleared before fetching, so stale orders never stay visible if the inputs turn out
        	// invalid.
        	model.removeAllRows();
            // All three inputs are required; otherwise data stays null and the finally block sets
            // an empty (null) data array.
            if (customerId > 0 && productId > 0 && startDate != null) {
                SelectionCriteria sc = new SelectionCriteria();
                // Every condition is chained with AND. endDate is passed as given, even when null.
                sc.addCondition("FILTER_ON_CONTRACT_STARTDATE", SelectionCriteria.EQUAL, startDate, SelectionCriteria.AND);
                sc.addCondition("FILTER_ON_CONTRACT_ENDDATE", SelectionCriteria.EQUAL, endDate, SelectionCriteria.AND);
                sc.addCondition("FILTER_ON_CUST_ACTIVITIES", SelectionCriteria.EQUAL, productId, SelectionCriteria.AND);
                sc.addCondition("FILTER_ON_OPEN_CONTRACT_PO", SelectionCriteria.EQUAL, true, SelectionCriteria.AND);
                sc.addCondition("FILTER_ON_FILTER_ON_INVOICELINETYPE", SelectionCriteria.EQUAL, invoiceLineTypeId, SelectionCriteria.AND);
                // Both IDs must be positive; if only one is, neither filter is added.
                if (sizeDefID > 0 && fmID > 0) {
                    sc.addCondition("FILTER_ON_SIZEDEF", SelectionCriteria.EQUAL, sizeDefID, SelectionCriteria.AND);
                    sc.addCondition("FILTER_ON_FINISHINGMETHOD", SelectionCriteria.EQUAL, fmID, SelectionCriteria.AND);
                }
                
                data = ProxyAppServer.getInstance().getCustomerMgr(this.getDialogInfo()).getAllContractPurchaseOrdersForCombo(customerId, sc);
            } 
        } catch (Exception ex) {
            ExceptionHandler.handle(ex);
            
            // Returning here still runs the finally block, so after an error the model is set to
            // null data.
            return;
        } finally {
            model.setDataArray(data);
        }
    }
    
    /**
     * 
     * @param invoiceDate 
     */
    public void refreshForInvoice(long customerId, long productId, Date invoiceDate, long invoiceLineTypeId) {
        List<ContractPurchaseOrder> data = null;
        try {
        	model.removeAllRows();
            // Unlike refresh, productId is optional here, and the invoice date alone fills the
            // contract start date filter, with no end date condition.
            if (customerId > 0 && invoiceDate != null) {
                SelectionCriteria sc = new SelectionCriteria();
                sc.addCondition("FILTER_ON_CONTRACT_STARTDATE", SelectionCriteria.EQUAL, invoiceDate, SelectionCriteria.AND);
                if (productId > 0) {
                	sc.addCondition("FILTER_ON_CUST_ACTIVITIES", SelectionCriteria.EQUAL, productId, SelectionCriteria.AND);
                }
                
                sc.addCondition("FILTER_ON_OPEN_CONTRACT_PO", SelectionCriteria.EQUAL, true, SelectionCriteria.AND);
                sc.addCondition("FILTER_ON_FILTER_ON_INVOICELINETYPE", SelectionCriteria.EQUAL, invoiceLineTypeId, SelectionCriteria.AND);
                data = ProxyAppServer.getInstance().getCustomerMgr(this.getDialogInfo()).getAllContractPurchaseOrdersForComboForInvoice(customerId, sc);
            } 
        } catch (Exception ex) {
            ExceptionHandler.handle(ex);
            
            return;
        } finally {
            model.setDataArray(data);
        }
    }

	public void refreshComboForContractCustomer(ContractCustomer contractCustomer) {
		List<ContractPurchaseOrder> data = null;
        try {
            // This variant does not clear the model first; a null customer simply sets null data
            // in the finally block.
            if (contractCustomer != null) {
                data = ProxyAppServer.getInstance().getCustomerMgr(this.getDialogInfo()).getContractPurchaseOrdersForPurchaseOrderToCustomerCombo(contractCustomer);
            } 
        } catch (Exception ex) {
            ExceptionHandler.handle(ex);
            
            return;
        } finally {
            model.setDataArray(data);
        }
		
	}

    private ContractPurchaseOrderComboModel model;
    
    /**
     * One String column showing the purchase order number of each row object.
     */
    static class ContractPurchaseOrderComboModel extends ABSPOTableModel {
    
        private transient ABSResourceBundle res = ABSResourceBundle.getBundle("ProductListPerCustomer_Res");
        
        public ContractPurchaseOrderComboModel() {
            super();
        }

        /**
         * 
         * @return int
         */
        @Override
        public int getColumnCount() {
            return 1;
        }
        
        /**
         * 
         * @param col int
         * @return Class
         */
        @Override
        public Class<?> getColumnClass(int col) {
            return String.class;
        }
        
        /**
         * 
         * @param col int
         * @return String
         */
        @Override
        public String getColumnName(int col) {
            switch(col) {
                case 0:
                    // Only column 0 has a header; any other index returns null.
                    return res.getString("lblPurchaseOrderNumber");
            }
            
            return null;
        }
        
        /**
         * 
         * @param row int
         * @param col int
         * @return Object
         */
        @Override
        public Object getValueAt(int row, int col) {
            // The cast expects each row to hold a ContractPurchaseOrder, which is what the refresh
            // methods load.
            ContractPurchaseOrder obj = (ContractPurchaseOrder)this.getObjectAt(row);
            
            switch (col) {
                case 0:
                    return obj.getPurchaseOrderNumber();
            }
            
            return null;
        }
    }
    
}
