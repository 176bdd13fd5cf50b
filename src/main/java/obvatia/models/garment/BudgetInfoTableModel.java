/*
 * Presents a wearer's budget transactions as a read-only table of thirteen columns. The columns
 * are date, budget and reserved adjustments with their actual amounts, origin, product, work
 * order, remark, system user, timestamp and web user. Each cell is read from the
 * WearerBudgetTransaction at that row, and numeric origin codes and user IDs are turned into
 * readable text on the way. getColumnCount, getColumnName, getColumnClass and getValueAt each
 * hard-code the same thirteen indexes and must change together.
 */
package obvatia.models.garment;

import obvatia.bl.garment.WearerBudgetTransaction;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;
import java.sql.Timestamp;

public class BudgetInfoTableModel extends ABSPOTableModel
{
    /**
     * Supplies both the column headers and the origin descriptions.
     */
    ABSResourceBundle res = ABSResourceBundle.getBundle("BudgetInfo_Res");

    /**
     * Origins 1 to 10 map to localized labels; 0, negatives and anything above 10 give an empty
     * string.
     */
    protected String getOriginDescription(byte origin)
    {
        switch(origin){
            case 1:
                return res.getString("orig.NewEmployment");
            case 2:
                return res.getString("orig.AnnualBudgetIncrease");
            case 3:
                return res.getString("orig.ExpiredBudget");
            case 4:
                return res.getString("orig.ManualAdjustment");
            case 5:
                return res.getString("orig.WorkOrder");
            case 6:
                return res.getString("orig.Issue");
            case 7:
                return res.getString("orig.CancelWorkOrder");
            case 8:
                return res.getString("orig.TakeOutOfCirculation");
            case 9:
                return res.getString("orig.WearerInactive");
            case 10:
                return res.getString("orig.ManualAdjustmentViaWeb");
        }
        return "";
    }

    public Object getValueAt(int row, int col)
    {
        // The row object is cast to WearerBudgetTransaction, so the model must hold only such
        // transactions.
        WearerBudgetTransaction wbt = (WearerBudgetTransaction)getObjectAt(row);
        switch(col)
        {
            case 0: return wbt.getTransactionDate();
            case 1: return wbt.getBudgetAdjustment();
            case 2: return wbt.getActualBudget();
            case 3: return wbt.getReservedAdjustment();
            case 4: return wbt.getActualReserved();
            case 5: return getOriginDescription(wbt.getOrigin());
            // Columns 6 and 7 are null when the transaction has no product. Column 7 is also null
            // when the product has no description in the current language.
            case 6: return (wbt.getProduct() != null) ? wbt.getProduct().getCode() : null;
            case 7: return ((wbt.getProduct() != null) && (wbt.getProduct().getDescription(ABSSettings.getCurrentLanguage()) != null)) ? wbt.getProduct().getDescription(ABSSettings.getCurrentLanguage()).getDescription() : null;
            // A work order number of 0 or less means none and shows as null: 0 gives an empty cell
            // while 1234 shows 1234.
            case 8: return (wbt.getWorkWorderNumber() > 0) ? wbt.getWorkWorderNumber() : null;
            case 9: return wbt.getRemark();
            // Resolves the system user ID to a name through the server proxy on each read.
            case 10: return ProxyAppServer.getInstance().getSysUserName(wbt.getSystemUserID());
            case 11: return wbt.getTimestamp();
            case 12: return (wbt.getWebUser() != null) ? wbt.getWebUser().getLoginName() : null;
        }
        return null;
    }

    public void setValueAt(Object value, int row, int col)
    {
    }

    public boolean isCellEditable(int row, int col)
    {
        return false;
    }
    
    public int getColumnCount()
    {
        // Literal 13, matching cases 0 to 12 in the other switches.
        return 13;
    }
    
    public String getColumnName(int col)
    {
        switch(col)
        {
            case 0: return res.getString("colDate");
            case 1: return res.getString("colBudgetAdjustment");
            case 2: return res.getString("colActualBudget");
            case 3: return res.getString("colReservedAdjustment");
            case 4: return res.getString("colActualReserved");
            case 5: return res.getString("colOrigDescription");
            case 6: return res.getString("colProduct");
            case 7: return res.getString("colProductDesc");
            case 8: return res.getString("colWorkOrder");
            case 9: return res.getString("colRemark");
            case 10: return res.getString("colSystemUser");
            case 11: return res.getString("colTimeStamp");
            case 12: return res.getString("colWebUser");
        }
        return "";
    }
    
    public Class getColumnClass(int col)
    {
        // Column 0 is java.sql.Date and column 11 java.sql.Timestamp, matching what getValueAt
        // returns; out-of-range indexes fall back to String.
        switch(col)
        {
            case 0: return Date.class;
            case 1: return Integer.class;
            case 2: return Integer.class;
            case 3: return Integer.class;
            case 4: return Integer.class;
            case 5: return String.class;
            case 6: return String.class;
            case 7: return String.class;
            case 8: return Integer.class;
            case 9: return String.class;
            case 10: return String.class;
            case 11: return Timestamp.class;
            case 12: return String.class;

        }
        return String.class;
    }
    
    /**
     * @param columnNumber the column for which the property is to be returned
     * @return the property of the colum depending on the column number
     */
    public String getColumnProperty(int columnNumber)
    {
        return null;
    }    
}
