/*
 * Shows StockValueAvgpp records as an eleven-column, read-only table: date, quantity, purchase
 * price, stock quantity, average price, transaction type, origin, PO number, remark, and the stock
 * room's name and code. getValueAt, getColumnName, getColumnClass and getColumnProperty share that
 * index layout. getOriginDescr translates the origin column from the pair of transaction type and
 * origin code. The transaction type column is typed as the nested radio-button group model, whose
 * labels come from the same resource bundle.
 */
package obvatia.models.garment;

import obvatia.bl.garment.StockValueAvgpp;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

public class StockValueAvgppTableModel extends ABSPOTableModel {

    /**
     * Loaded on the first header request, and read as well by getOriginDescr.
     */
    ABSResourceBundle res;

    @Override
    public Object getValueAt(int row, int col) {
        StockValueAvgpp sva = (StockValueAvgpp) getObjectAt(row);
        // A NullPointerException from any getter turns the cell into null instead of propagating.
        // A record with no stock room, for example, shows empty cells in columns 9 and 10.
        try {
            switch (col) {
                case 0:
                    return sva.getTransactionDate();
                case 1:
                    return sva.getQuantity();
                case 2:
                    return sva.getPurchasePrice();
                case 3:
                    return sva.getActualStockQuantity();
                case 4:
                    return sva.getAvgPurchasePrice();
                case 5:
                    // Returned as the raw type number; getColumnClass gives
                    // TransactionTypeRBBtnGroup for this column, not a number class.
                    return sva.getTransactionType();
                case 6:
                    // Translated from type and origin together; for example, type 1 with origin 3
                    // gives the Return_to_stock1 text.
                    return getOriginDescr(sva.getTransactionType(), sva.getOrigin());
                case 7:
                    return sva.getPurchaseOrderNumber();
                case 8:
                    return sva.getRemark();
                case 9:
                    return sva.getStockRoom().getName();
                case 10:
                    return sva.getStockRoom().getCode();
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
        return 11;
    }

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
                return res.getString("Hist_Purchase_Price");
            case 3:
                return res.getString("Hist_Stock_Qty");
            case 4:
                return res.getString("Average_Purchase_Price");
            case 5:
                return res.getString("Transaction_Type");
            case 6:
                return res.getString("Origin");
            case 7:
                return res.getString("PO_");
            case 8:
                return res.getString("Remark");
            case 9:
                return res.getString("Stockroom_Name");
            case 10:
                return res.getString("Stockroom_Code");
        }
        // Any index past 10 gets an empty header rather than null.
        return "";
    }

    @Override
    public Class getColumnClass(int col) {
        switch (col) {
            case 0:
                return java.sql.Timestamp.class;
            case 1:
                return Long.class;
            case 2:
                return Double.class;
            case 3:
                return Long.class;
            case 4:
                return Double.class;
            case 5:
                return TransactionTypeRBBtnGroup.class;
            case 6:
                return String.class;
            case 7:
                return String.class;
            case 8:
                return String.class;
            case 9:
                return String.class;
            case 10:
                return String.class;
        }
        return String.class;
    }

    @Override
    public String getColumnProperty(int col) {
        switch (col) {
            case 0:
                return "transactionDate";
            case 1:
                return "quantity";
            case 2:
                return "purchasePrice";
            case 3:
                return "actualStockQuantity";
            case 4:
                return "avgPurchasePrice";
            case 5:
                return "transactionType";
            case 6:
                return "origin";
            case 7:
                return "purchaseOrderNumber";
            case 8:
                return "remark";
            case 9:
                return "stockRoomName";
            case 10:
                return "stockRoomCode";
        }
        return null;
    }

    /**
     * Radio-button group model for the transaction type column. The labels are given in the order
     * receive, remove, administrative. Its bundle is static and is loaded when the class is first
     * initialised, separately from the outer model's lazily loaded field.
     */
    public static class TransactionTypeRBBtnGroup extends ABSRBBtnGroupModel {

        static ABSResourceBundle res = ABSResourceBundle.getBundle("StockValueFifo_Res");

        public TransactionTypeRBBtnGroup() {
            configureABSRBBtnGroup(new String[]{res.getString("Receive_in_Stock1"), res.getString("Remove_from_Stock1"), res.getString("Administrative1")});
        }
    }

    // transaction type 1: receive, 2: remove, 3: administrative
    protected String getOriginDescr(int transType, int value) {
        // Each transaction type has its own set of origin codes: type 1 knows origins 1 to 7, type
        // 2 only origin 1, and type 3 origins 0 and 9. Any other pair, including an unknown type,
        // returns an empty string. For example, type 2 with origin 3 matches no case and returns
        // "".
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
                    return res.getString("Grade_change11");
                case 6:
                    return res.getString("Grade_change12");
                case 7:
                    return res.getString("Receive_via_IPO");
            }
        } else if (transType == 2) {
            switch (value) {
                case 1:
                    return res.getString("Return_to_supplier");
            }
        } else if (transType == 3) {
            switch (value) {
                case 0:
                    return res.getString("Initial_Fill1");
                case 9:
                    return res.getString("Inventory_Value_Charge");
            }
        }
        return "";
    }
}
