/*
 * Fills the cells of the internal-supplier back-order table from BackOrderExecutionWOL rows. It
 * reads supplier, stockroom, quantity, error, user, timestamp and linked purchase-order data, and
 * hands the error code and priority category to the parent's translators. Column headers, classes,
 * count and the hidden column 4 all come from the parent.
 */
package obvatia.models.garment;

import obvatia.bl.garment.BackOrderExecutionWOL;
import obvatia.proxy.ProxyAppServer;

public class BackOrderWOLInternalSupplierTableModel extends BackOrderInternalSupplierTableModel
{
    public Object getValueAt(int row, int column)
    {
        // Every row object must be a BackOrderExecutionWOL, or the cast throws ClassCastException.
        // getSupplier() must be non-null for columns 0 to 3.
        BackOrderExecutionWOL backOrderExecutionWOL = (BackOrderExecutionWOL)getObjectAt(row);
        Object objReturnValue;

        switch(column)
        {
            case 0:  //supplier number
                objReturnValue = backOrderExecutionWOL.getSupplier().getSupplierNumber();
                break;
            case 1:  //supplier name
                objReturnValue = backOrderExecutionWOL.getSupplier().getName();
                break;
            case 2:  //stockroom code
                // A supplier without a supplying stockroom shows an empty string in columns 2 and
                // 3 rather than throwing.
                objReturnValue = (backOrderExecutionWOL.getSupplier().getSupplyingStockroom() != null) ? backOrderExecutionWOL.getSupplier().getSupplyingStockroom().getCode() :"";
                break;
            case 3:  //stockroom description
                objReturnValue = (backOrderExecutionWOL.getSupplier().getSupplyingStockroom() != null) ? backOrderExecutionWOL.getSupplier().getSupplyingStockroom().getName() :"";
                break;
            case 4: //quantity available
                // Always null; the parent's isColumnSuposeToShow hides this column.
                objReturnValue = null;
                break;
            case 5: //quantity ordered
                objReturnValue = backOrderExecutionWOL.getQuantityOrdered();
                break;
            case 6: //error
                objReturnValue = getErrorCodeDescription(backOrderExecutionWOL.getErrorCode());
                break;
            case 7:  //system user
            {
                // The user ID is resolved to a name through the server proxy each time this cell
                // is read.
                objReturnValue = ProxyAppServer.getInstance().getSysUserName(backOrderExecutionWOL.getSystemUserID());
                break;
            }
            case 8:  //time stamp
            {
                objReturnValue = backOrderExecutionWOL.getTimestamp();
                break;
            }
            case 9:	 //PO number
            {
                // Columns 9 to 12 show an empty string when no purchase order is linked; otherwise
                // the number is returned as text.
                objReturnValue = (backOrderExecutionWOL.getLinkedPurchaseOrder() != null) ? String.valueOf(backOrderExecutionWOL.getLinkedPurchaseOrder().getPurchaseOrderNumber()) : "";
                break;
            }
            case 10: //PO Status
            {
                objReturnValue = (backOrderExecutionWOL.getLinkedPurchaseOrder() != null) ? backOrderExecutionWOL.getLinkedPurchaseOrder().getStatus() : "";
                break;
            }
            case 11: //PO PriorityCode
            {
                objReturnValue = (backOrderExecutionWOL.getLinkedPurchaseOrder() != null) ? backOrderExecutionWOL.getLinkedPurchaseOrder().getPriorityCode() : "";
                break;
            }
            case 12: //PO Priority category
            {
                // The stored category goes through getPOPriorityCategoryDescription, so a category
                // outside 0 to 5 shows null.
                objReturnValue = (backOrderExecutionWOL.getLinkedPurchaseOrder() != null) ? getPOPriorityCategoryDescription(backOrderExecutionWOL.getLinkedPurchaseOrder().getPriorityPurchaseCategory()) : "";
                break;
            }
            default:
                objReturnValue = null;
        }
        return objReturnValue;
    }    
}
