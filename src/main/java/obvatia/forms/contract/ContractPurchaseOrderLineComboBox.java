/*
 * A combo box that lists the lines of one contract purchase order by line number, built only
 * through the static factory with its own model. A refresh clears the model and requires positive
 * order, product and size IDs. It then looks up the ID of the "*" size definition link, adds
 * product, size, link and optional finishing method conditions, and fetches the lines from the
 * customer manager. The fetched list, or null after invalid input or an error, is always handed to
 * the model in the finally block.
 */
package obvatia.forms.contract;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.contract.ContractPurchaseOrderLine;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSComboBox;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.util.List;

public class ContractPurchaseOrderLineComboBox extends JABSComboBox {

    /**
     * 
     * @param dialogInfo
     * @param model 
     */
    private ContractPurchaseOrderLineComboBox(DTODialogInfo dialogInfo, ContractPurchaseOrderLineComboModel model) {
        super(dialogInfo, model);
        this.model = model;
    }
    /**
     * 
     * @param dialogInfo DTODialogInfo
     */
    public static ContractPurchaseOrderLineComboBox createEmptyComboBox(DTODialogInfo dialogInfo) {
        ContractPurchaseOrderLineComboModel ccTableModel = new ContractPurchaseOrderLineComboModel();
        return new ContractPurchaseOrderLineComboBox (dialogInfo, ccTableModel);
    }
    
    public void refresh(long contractPurchaseOrderId, long productId, long sizeId) {
        // -1 fails the "> 0" check below, so no finishing method filter is added.
        refresh(contractPurchaseOrderId, productId, sizeId, -1);
    }
    
    public void refresh(long contractPurchaseOrderId, long productId, long sizeId, long finishingMethodId) {
        List<ContractPurchaseOrderLine> data = null;
        try {
            // Cleared first so a failed or skipped fetch leaves no old lines behind.
            model.removeAllRows();
            if (contractPurchaseOrderId > 0 && productId > 0 && sizeId > 0) {
                long sizeStarID = 0;
                // A failed lookup is reported but not rethrown, so sizeStarID stays 0 and the
                // query still runs with that value.
                try {
                    sizeStarID = ProxyAppServer.getInstance().getHelperMgr(this.getDialogInfo()).getIDByCode("SIZEDEFINITION_LINK", "CODE",
                            "SIZEDEFINITION_LINK_ID", "*");
                } catch (Exception e) {
                    ExceptionHandler.handle(e);
                }
                
                SelectionCriteria sc = new SelectionCriteria();
                // Product and size are chained with AND. The size definition link condition on the
                // next lines is the only one chained with OR.
                sc.addCondition("PRODUCT_LINK_ID", SelectionCriteria.EQUAL, productId, SelectionCriteria.AND);
                sc.addCondition("SIZEDEFINITION", SelectionCriteria.EQUAL, sizeId, SelectionCriteria.AND);
                // leaves out lines linked to the "*" size definition
                sc.addCondition("SIZEDEFINITION_LINK_ID", SelectionCriteria.EQUAL, sizeStarID, SelectionCriteria.OR);
                // The finishing method filter is optional and only added for a positive ID.
                if (finishingMethodId > 0) {
                    sc.addCondition("FINISHINGMETHOD_ID", SelectionCriteria.EQUAL, finishingMethodId, SelectionCriteria.AND);
                }
                
                data = ProxyAppServer.getInstance().getCustomerMgr(this.getDialogInfo()).getAllContractPurchaseOrderLinesForCombo(contractPurchaseOrderId, sc);
            } 
        } catch (Exception ex) {
            ExceptionHandler.handle(ex);
            
            // The finally block still runs after this return, so the model receives null data.
            return;
        } finally {
            model.setDataArray(data);
        }
    }

    private ContractPurchaseOrderLineComboModel model;
    
    /**
     * One column showing the line number of each ContractPurchaseOrderLine row.
     */
    static class ContractPurchaseOrderLineComboModel extends ABSPOTableModel {
    
        private transient ABSResourceBundle res = ABSResourceBundle.getBundle("ProductListPerCustomer_Res");
        
        public ContractPurchaseOrderLineComboModel() {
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
        public Class getColumnClass(int col) {
        	switch (col) {
                case 0:
                    // Column 0 is declared as Long; any other index falls through to String.
                    return Long.class;
            }
            
            return String.class;
        }
        
        /**
         * 
         * @param col int
         * @return String
         */
        @Override
        public String getColumnName(int col) {
        	switch (col) {
                case 0:
                    // Only column 0 has a header; other indexes return null.
                    return res.getString("colPurchaseOrderLineNumber");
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
            // The cast expects rows to hold ContractPurchaseOrderLine objects, as loaded by
            // refresh.
            ContractPurchaseOrderLine obj = (ContractPurchaseOrderLine)this.getObjectAt(row);
            
            switch (col) {
                case 0:
                    return obj.getLineNumber();
            }
            
            return null;
        }
        
        
    }
    
}
