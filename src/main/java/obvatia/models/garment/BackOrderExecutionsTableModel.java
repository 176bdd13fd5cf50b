package obvatia.models.garment;

import obvatia.bl.garment.BackOrderExecution;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

/**
 * Read-only table of back order executions, one BackOrderExecution per row and six string columns.
 */
public class BackOrderExecutionsTableModel extends ABSPOTableModel
{
    ABSResourceBundle res = ABSResourceBundle.getBundle("PurchaseRequisition_Res");
    public static final int NO_OF_COLUMNS= 6;

    /**
     * @return the count of columns
     */
    public int getColumnCount()
    {
        return NO_OF_COLUMNS;
    }

    /**
     * @return the value to be displayed depending on the row number and the
     * column number
     *
     * @param row the row whose value is to be displayed
     * @param col the column whose value is to be displayed
     */
    public Object getValueAt(int row, int col)
    {
        // The row object is cast without a check, so every row in this model has to be a
        // BackOrderExecution.
        BackOrderExecution boe = (BackOrderExecution)getObjectAt(row);

        // A null row or a null nested value gives an empty cell through the catch below instead of
        // an exception.
        try
        {
            switch(col)
            {
                case 0:
                    return String.valueOf(boe.getWorkOrderNumber());
                case 1:
                    return getStockType(boe.getWorkOrderType());
                case 2:
                    // Zero or negative customer numbers show as an empty string, so an unset
                    // customer renders blank rather than as 0.
                    return String.valueOf(boe.getCustomerNumber() > 0 ? boe.getCustomerNumber() : "");
                case 3:
                    // Zero or negative wearer numbers show as an empty cell, the same way as the
                    // customer column.
                    return String.valueOf(boe.getWearerNumber() > 0 ? boe.getWearerNumber() : "");
                case 4:
                    return String.valueOf(boe.getQuantityOrdered());
                case 5:
                    // String.valueOf turns a null delivery date into the text "null", not an empty
                    // cell.
                    return String.valueOf(boe.getRequestedDeliveryDate());
                default:
                    return null;
            }
        }
        catch(NullPointerException npe)
        {
            return null;
        }
    }

    /**
     * @return the name for the columns
     *
     * @param col the column whose name is to be displayed
     */
    public String getColumnName(int col)
    {
        // The bundle is reloaded if the field was cleared, so the header lookups below always have
        // one.
        if (res == null) res = ABSResourceBundle.getBundle("PurchaseRequisition_Res");

        switch(col)
        {
            case 0:
                return res.getString("lblWorkOrder");
            case 1:
                return res.getString("lblWOType");
            case 2:
                return res.getString("lblCustomer");
            case 3:
                return res.getString("lblWearer");
            case 4:
                return res.getString("lblBackOrderQty");
            case 5:
                return res.getString("lblRequestedDeliveryDate");
            default:
                return "";
        }
    }

    /**
     * @return the class of the column
     *
     * @param columnNumber the column whos class is returned
     */
    public Class getColumnClass(int columnNumber)
    {
        return String.class;
    }

    /**
     * Checks if a cell is editable or not
     *
     * @param rowNumber the rowNumber of the cell
     * @param columnNumber the columnNumber of the cell
     */
    public boolean isCellEditable(int rowNumber, int columnNumber)
    {
        return false;
    }

    public boolean isColumnSuposeToShow(int columnNumber)
    {
        return true;
    }

    /**
     * Maps a work order type code to its label from WorkOrder_Res. Codes 1 to 7, 91 and 121 are
     * known; any other code gives an empty string.
     */
    protected String getStockType(int stockType)
    {
        String strStockType="";

        // The bundle is fetched on every call, which means once per rendered cell in column 1.
        ABSResourceBundle resWO= ABSResourceBundle.getBundle("WorkOrder_Res");

        switch(stockType)
        {
            case 1 :
                strStockType=resWO.getString("lblPersonalized_Garments");
                break;
            case 2 :
                strStockType=resWO.getString("lblGeneral_Use_Pool");
                break;
            case 3 :
                strStockType= resWO.getString("lblCustomer_Related_Pool");
                break;
            case 4 :
                strStockType=resWO.getString("lblSalesNote");
                break;
            case 5 :
                strStockType=resWO.getString("lblCrediNote");
                break;
            case 6 :
                strStockType=resWO.getString("lblInternalPurchaseOrder");
                break;
            case 7 :
                strStockType=resWO.getString("lblStockDelivery");
                break;
            case 91 :
                strStockType=resWO.getString("lblPushOrderQuick");
                break;
            case 121 :
                strStockType=resWO.getString("lblStockReplenishment");
                break;
        }
        return strStockType;
    }
}
