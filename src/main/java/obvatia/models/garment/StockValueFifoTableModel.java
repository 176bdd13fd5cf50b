/*
 * Supplies a read-only Swing table of FIFO stock-value transactions, with one StockValueFifo per
 * row across 15 columns. getValueAt reads each column from the row object. It turns the
 * transaction type plus origin into a localized origin text through getOriginDescr, and turns the
 * user ID into a name through the app server proxy. getColumnName, getColumnClass and
 * getColumnProperty share the same column indexes, so moving or adding a column means changing all
 * of them and getColumnCount. The resource bundle that getOriginDescr reads is only loaded by
 * getColumnName, so origin texts depend on the headers having been requested first.
 */
package obvatia.models.garment;

import obvatia.bl.garment.StockValueFifo;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;

public class StockValueFifoTableModel extends ABSPOTableModel{

    
    /**
     * Localized labels from StockValueFifo_Res, loaded on the first getColumnName call and also
     * read by getOriginDescr.
     */
    ABSResourceBundle res;

    public StockValueFifoTableModel() {
    }

    @Override
    public Object getValueAt(int row, int col){
        StockValueFifo svf = (StockValueFifo) getObjectAt(row);
        // A NullPointerException from a null row or a missing nested object is caught below and
        // shows as an empty cell. For example, a row with no stock reservation per grade gives
        // blank cells in columns 8 and 9.
        try {
            switch (col) {
                case 0:
                    return svf.getTransactionDate();
                case 1:
                    return svf.getQuantity();
                case 2:
                    return svf.getQtyActualStock();
                case 3:
                    return svf.getPieceValue();
                case 4:
                    return svf.getTransactionType();
                case 5:
                    // The origin code only has meaning together with the transaction type, so both
                    // go to getOriginDescr.
                    return (getOriginDescr(svf.getTransactionType(), svf.getOrigin()));
                case 6:
                    return svf.getPurchaseOrderNumber();
                case 7:
                    return svf.getRemark();
                case 8:
                    return svf.getStockReservationPerGrade().getQualityGrade().getCode();
                case 9:
                    return svf.getStockReservationPerGrade().getQualityGrade().getDescription(ABSSettings.getCurrentLanguage());
                case 10:
                    return svf.getWorkOrderNumber();
                case 11:
                    // Each read of this cell resolves the stored system user ID to a name through
                    // the ProxyAppServer singleton.
                    return ProxyAppServer.getInstance().getSysUserName(svf.getSystemUserID());
                case 12:
                    return svf.getTimestamp();
                case 13:
                    return svf.getID();
                case 14:
                    return svf.getDeliveryNoteNumber();
                default:
                    return null;
            }
        } catch (NullPointerException e) {
            return null;
        }
    }

    @Override
    public boolean isCellEditable(int row, int col) {
        return false;
    }

    @Override
    public int getColumnCount() {
        return 15;
    }

    @Override
    public String getColumnName(int col) {
        if (res == null) {
            res = ABSResourceBundle.getBundle("StockValueFifo_Res");
        }

        switch (col) {
            case 0:
                return res.getString("Date");
            case 1:
                return res.getString("Quantity");
            case 2:
                return res.getString("Actual_Qty");
            case 3:
                return res.getString("Piece_Value");
            case 4:
                return res.getString("Transaction_Type");
            case 5:
                return res.getString("Origin");
            case 6:
                return res.getString("PO_");
            case 7:
                return res.getString("Remark");
            case 8:
                return res.getString("Grade");
            case 9:
                return res.getString("Grade_Descr");
            case 10:
                return res.getString("WO");
            case 11:
                return res.getString("System_User");
            case 12:
                return res.getString("Timestamp");
            case 13:
                // Column 13 uses a fixed header instead of a bundle key.
                return "ID";
            case 14:
                return res.getString("Delivery_Note");
            default:
                return "";
        }
    }

    @Override
    public Class getColumnClass(int col) {
        switch (col) {
            case 0:
                return Date.class;
            case 1:
                return Long.class;
            case 2:
                return Long.class;
            case 3:
                return Double.class;
            case 4:
                // The transaction type column reports the nested radio-button group model class
                // instead of a value type.
                return TransactionTypeRBBtnGroup.class;
            case 6:
                return Long.class;
            case 10:
                return Long.class;
            case 13:
                return Long.class;
            default:
                return String.class;
        }
    }

    @Override
    public String getColumnProperty(int col) {
        switch (col) {
            case 0:
                return "transactionDate";
            case 1:
                return "quantity";
            case 2:
                return "qtyActualStock";
            case 3:
                return "pieceValue";
            case 4:
                return "transactionType";
            case 6:
                return "purchaseOrderNumber";
            case 8:
                return "Grade Code";
            case 10:
                return "workOrderNumber";
            case 14:
                return "deliveryNoteNumber";
            default:
                return null;
        }
    }

    /**
     * Radio-button group model for the transaction type column, holding three localized labels.
     */
    public static class TransactionTypeRBBtnGroup extends ABSRBBtnGroupModel {

        /**
         * Loaded once when the nested class is initialized, independently of the outer model's
         * lazily loaded bundle.
         */
        static ABSResourceBundle res = ABSResourceBundle.getBundle("StockValueFifo_Res");

        public TransactionTypeRBBtnGroup() {
            // Labels are configured in the fixed order receive, remove, administrative.
            configureABSRBBtnGroup(new String[]{res.getString("Receive_in_Stock1"), res.getString("Remove_from_Stock1"), res.getString("Administrative1")});
        }
    }

    /**
     * Translates an origin code into localized text, where the same code means different things
     * per transaction type. For example, type 1 with origin 1 gives Receive_via_PO1, type 2 with
     * origin 1 gives Issue_via_work_order1, and type 3 with origin 0 gives Initial_Fill1. Origins
     * 4 and 5 resolve to the same keys under types 1 and 2. Any unknown type or origin gives an
     * empty string.
     */
    protected String getOriginDescr(int transType, int value) {
        if (transType == 1) {
            switch (value) {
                case 1:
                    return res.getString("Receive_via_PO1");
                case 2:
                    return res.getString("Receive_without_PO1");
                case 3:
                    return res.getString("Return_to_stock1");
                case 4:
                    return res.getString("Stock_Correction1");
                case 5:
                    return res.getString("Grade_change1");
                default:
                    return "";
            }
        } else if (transType == 2) {
            switch (value) {
                case 1:
                    return res.getString("Issue_via_work_order1");
                case 2:
                    return res.getString("Issue_without_work1");
                case 3:
                    return res.getString("Rag_from_stock1");
                case 4:
                    return res.getString("Stock_Correction1");
                case 5:
                    return res.getString("Grade_change1");
                case 6:
                    return res.getString("Issue_via_delivery1");
                default:
                    return "";
            }
        } else if (transType == 3) {
            // Type 3 only knows origins 0, 7 and 8, so origins 1 to 6 fall to the empty default
            // here.
            switch (value) {
                case 0:
                    return res.getString("Initial_Fill1");
                case 7:
                    return res.getString("Inventory_Write_off1");
                case 8:
                    return res.getString("Split1");
                default:
                    return "";
            }
        } else {
            return "";
        }
    }
}
