/*
 * Defines the thirteen columns of a read-only back-order table that lists supplying stockrooms
 * instead of supplier products. It sets the localized headers from WorkOrder_Res, a class for each
 * column, and the rule that quantity available at index 4 is never shown. It also translates
 * numeric error codes and purchase-order priority categories into localized text.
 * BackOrderWOLInternalSupplierTableModel extends it, supplies the cell values through its own
 * getValueAt and calls both translators; getValueAt here returns null for every cell.
 */
package obvatia.models.garment;

import obvatia.bl.IPOChild;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

public class BackOrderInternalSupplierTableModel extends ABSPOChildTableModel
{
    /**
     * Used by getColumnName and by the two description methods, which
     * BackOrderWOLInternalSupplierTableModel calls from getValueAt.
     */
    ABSResourceBundle res = ABSResourceBundle.getBundle("WorkOrder_Res");

    public Object getValueAt(int rowIndex, int columnIndex)
    {
        return null;
    }
    
    public void setValueAt(Object value, int row, int col)
    {
    }

    public boolean isCellEditable(int row, int col)
    {
        return false;
    }

    /**
     * Thirteen columns, indexes 0 to 12, which getColumnName, getColumnClass and the subclass's
     * getValueAt all follow; they must stay in step.
     */
    public int getColumnCount()
    {
        return NO_OF_COLUMNS;
    }

    public boolean isColumnSuposeToShow(int columnNumber)
    {
            // Column 4 is hidden whatever the settings, so quantity available never shows although
            // the column still exists. Every other index, including out-of-range ones, reports
            // true.
            return columnNumber != 4;
    }

    public String getColumnName(int columnNumber)
    {
          // The bundle is loaded again when res is null, as happens if a superclass constructor
          // calls this before field initializers run.
          if (res == null) res = ABSResourceBundle.getBundle("WorkOrder_Res");

          // Indexes 2 and 3 hold stockroom code and description where the external-supplier model
          // has product columns. From 5 on, each column sits two places lower than its counterpart
          // there, since there are no model or size columns.
          switch(columnNumber)
        {
            case 0:
                return res.getString("lblSupplierNumber");
            case 1:
                return res.getString("lblSupplierName");
            case 2:
                return res.getString("lblStockroom");
            case 3:
                return res.getString("lblStockroomDescription");
            case 4:
                return res.getString("lblQuantityAvailable");
            case 5:
                return res.getString("lblQuantityToBeOrdered");
            case 6:
                return res.getString("lblErrorCode");
            case 7:
                return res.getString("lblSystem_User");
            case 8:
                return res.getString("lblTimestamp");
            case 9:
                return res.getString("lblPurchaseOrderNumber");
            case 10:
                return res.getString("lblPurchaseOrderStatus");
            case 11:
                return res.getString("lblPOPriorityCode");
            case 12:
                return res.getString("lblPOPriorityCategory");
            default:
                return "";
        }
    }

    public Class getColumnClass(int columnNumber)
    {
        // Columns 4 and 5 are Integer, 8 Timestamp and 9 Long; the rest, including out-of-range
        // indexes, default to String.
        switch(columnNumber)
        {
            case 0:
                return String.class;//supplierNumber
            case 1:
                return String.class;//supplierName
            case 2:
                return String.class;//stockroom
            case 3:
                return String.class;//stockroom description
            case 4:
                return Integer.class;//quantity available
            case 5:
                return Integer.class;//quantity ordered
            case 6:
                return String.class;//error
            case 7:
                return String.class;//systemUser
            case 8:
                return Timestamp.class;//timeStamp
            case 9:
                return Long.class;//PO number
            case 10:
                return String.class;//PO Status
            case 11:
                return String.class;//PO PriorityCode
            case 12:
                return String.class;//PO Priority category
            default:
                return String.class;
        }
    }

    protected Object getValueAtColumn(IPOChild poChild, int columnNumber)
    {
        return null;
    }

    public static final int NO_OF_COLUMNS = 13;

    /**
     * Same code table as the external-supplier model: 0 to 8 map to messages and anything else
     * returns null. The subclass shows the result in column 6.
     */
    public String getErrorCodeDescription(int errorCode)
    {

        String errorCodeDescription;
        switch(errorCode)
        {
            case 0:
                errorCodeDescription = res.getString("ErrorCodeOK");
                break;
            case 1:
                errorCodeDescription = res.getString("ErrorCodeNoSupplierProductSizeDefined");
                break;
            case 2:
                errorCodeDescription = res.getString("ErrorCodeNoActiveSupplierProductSizeDefined");
                break;
            case 3:
                errorCodeDescription = res.getString("ErrorCodeNoStockroomProductDefined");
                break;
            case 4:
                errorCodeDescription = res.getString("ErrorCodeNoStockroomProductSizeDefined");
                break;
            case 5:
                errorCodeDescription = res.getString("ErrorCodeNoStockroomProductSizeGradeDefined");
                break;
            case 6:
                errorCodeDescription = res.getString("ErrorCodeStockroomProductSizeGradeOutOfService");
                break;
            case 7:
                errorCodeDescription = res.getString("ErrorCodeNoStockAvailableForProductSizeGrade");
                break;
            case 8:
                errorCodeDescription = res.getString("ErrorCodeNoSufficientStockAvailableForProductSizeGrade");
                break;
            default:
                errorCodeDescription = null;
                break;
        }

        return errorCodeDescription;
    }

    /**
     * Returns null outside 0 to 5; the subclass calls it for column 12 only when a linked purchase
     * order exists.
     */
    protected String getPOPriorityCategoryDescription(int priorityCode)
    {
        String priorityCodeDesc;

        switch(priorityCode)
        {
            case 0:
                priorityCodeDesc = res.getString("categoryNotApplicable");
                break;
            case 1:
                priorityCodeDesc = res.getString("categoryAll");
                break;
            case 2:
                priorityCodeDesc = res.getString("categoryNewContract");
                break;
            case 3:
                priorityCodeDesc = res.getString("categoryRenewal");
                break;
            case 4:
                priorityCodeDesc = res.getString("categoryReplacement");
                break;
            case 5:
                priorityCodeDesc = res.getString("categoryIncreaseStockLevel");
                break;
            default:
                priorityCodeDesc = null;
                break;
        }

        return priorityCodeDesc;
    }
}
