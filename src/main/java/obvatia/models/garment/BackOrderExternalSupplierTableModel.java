/*
 * Describes the fifteen columns of a read-only back-order table and turns its codes into text.
 * Headers come from the WorkOrder_Res bundle and cover supplier, product, model, size, quantity,
 * error, user, timestamp and purchase-order fields. Column classes tell the table what type each
 * column holds. A server setting read once at construction decides whether the two supplier model
 * columns appear. Two lookup methods turn numeric error codes and purchase-order priority
 * categories into localized text.
 */
package obvatia.models.garment;

import obvatia.bl.IPOChild;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

public class BackOrderExternalSupplierTableModel extends ABSPOChildTableModel 
{
    /**
     * Shared by getColumnName and both description methods to turn resource keys into localized
     * text.
     */
    ABSResourceBundle res = ABSResourceBundle.getBundle("WorkOrder_Res");
    /**
     * Value of the USESUPPLIERMODELS server setting, fetched once in the constructor. A later
     * change on the server does not reach an existing model, which keeps columns 4 and 5 shown or
     * hidden as first read.
     */
    private int ssUseSupplierModels;
    
    public BackOrderExternalSupplierTableModel()
    {
        // The ProxyAppServer singleton must be reachable when the model is created, because the
        // setting is requested here rather than on each visibility check.
        ssUseSupplierModels = ProxyAppServer.getInstance().getIntegerSettingValue("USESUPPLIERMODELS");
    }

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
     * Fifteen columns, matching cases 0 to 14 in getColumnName and getColumnClass; changing the
     * count means updating both switches.
     */
    public int getColumnCount()
    {
        return NO_OF_COLUMNS;
    }

    public boolean isColumnSuposeToShow(int column)
    {
        // The supplier model columns (4 and 5) are shown only when USESUPPLIERMODELS equals 1.
        // Every other column is always shown.
        if (column == 4 || column == 5)
        {
            
            return ssUseSupplierModels == 1; 
        }
        else
        {
            return true;
        }
    }
    
    public String getColumnName(int columnNumber)
    {
          // res is still null if this runs from a superclass constructor, before this class's
          // field initializers, so the bundle is loaded here in that case.
          if (res == null) res = ABSResourceBundle.getBundle("WorkOrder_Res");

          // Column order is fixed: 0 to 3 are supplier and product, 4 and 5 the optional model
          // columns, 6 size, 7 quantity, 8 error text, 9 user, 10 timestamp and 11 to 14
          // purchase-order fields. Any other index gets an empty header.
          switch(columnNumber)
        {
            case 0:
                return res.getString("lblSupplierNumber");
            case 1:
                return res.getString("lblSupplierName");
            case 2:
                return res.getString("lblSupplierProduct");
            case 3:
                return res.getString("lblSupplierProductDescription");
            case 4:
                return res.getString("lblSupplierModel");
            case 5:
                return res.getString("lblSupplierModelDescription");
            case 6:
                return res.getString("lblSupplierSize");
            case 7:
                return res.getString("lblQuantityToBeOrdered");
            case 8:
                return res.getString("lblErrorCode");
            case 9:
                return res.getString("lblSystem_User");
            case 10:
                return res.getString("lblTimestamp");
            case 11:
                return res.getString("lblPurchaseOrderNumber");
            case 12:
                return res.getString("lblPurchaseOrderStatus");
            case 13:
                return res.getString("lblPOPriorityCode");
            case 14:
                return res.getString("lblPOPriorityCategory");
            default:
                return "";
        }
    }

    public Class getColumnClass(int columnNumber)
    {
        // Swing's JTable picks a default renderer by column class. Column 7 is Integer, 10
        // Timestamp and 11 Long; every other column, including indexes past 14, is String.
        switch(columnNumber)
        {
            case 0:
                return String.class;//supplierNumber
            case 1:
                return String.class;//supplierName
            case 2:
                return String.class;//supplierProduct
            case 3:
                return String.class;//supplier Product Description
            case 4:
                return String.class;//Supplier Model Code
            case 5:
                return String.class;//Supplier Model Description
            case 6:
                return String.class;//supplierSize
            case 7:
                return Integer.class;//quantityToBeOrdered
            case 8:
                return String.class;//error
            case 9:
                return String.class;//systemUser
            case 10:
                return Timestamp.class;//timeStamp
            case 11:
                return Long.class;//PO number
            case 12:
                return String.class;//PO Status
            case 13:
                return String.class;//PO PriorityCode
            case 14:
                return String.class;//PO PriorityCategory
            default:
                return String.class;
        }
    }

    protected Object getValueAtColumn(IPOChild poChild, int columnNumber)
    {
        return null;
    }

    public static final int NO_OF_COLUMNS = 15;

    /**
     * Maps error codes 0 to 8 to localized messages, 0 being the OK message. Any other code, for
     * example 9 or -1, yields null.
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
     * Translates a purchase-order priority category from 0 to 5 into its localized name; any other
     * value returns null.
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
