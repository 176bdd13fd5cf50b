/*
 * Shows cash applications from the side of the debit they were applied to, with details of the
 * debit transaction and of the apply and unapply actions. The constructor declares seventeen
 * columns through addColumn. A row is held either as an ArrayList built by mapObjectToRow or as a
 * CashApplication object, and getValueAt picks the path for each row. Both paths must keep the
 * same index order, so a new column needs matching changes in the constructor, mapObjectToRow and
 * getAttributeByColumn.
 */
package obvatia.models.billing;

import obvatia.bl.billing.CashApplication;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;
import java.sql.Timestamp;
import java.util.ArrayList;

public class AppliedToTableModel extends AppliedPaidTableModel
{
    /**
     * Supplies the headers for every column except the first, which keeps the literal "ID" label.
     */
    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("CustomerFinDetails_Res");

    public AppliedToTableModel()
    {
        // The trailing comments give each column's model index, and mapObjectToRow and
        // getAttributeByColumn use the same numbers.
        addColumn("Column_0", "ID",java.lang.Long.class, false, null); //0
        addColumn("Column_1", res.getString("Date"), java.sql.Date.class, true, null); //1
        addColumn("Column_2", res.getString("Trans_Type"), String.class, true, null); //2
        addColumn("Column_3", res.getString("Invoice#/Statement#"), String.class, true, null); //3
        addColumn("Column_4", res.getString("Total_Amount"), java.lang.Double.class, true, null); //4
        addColumn("Column_5", res.getString("Applied_Amount"), java.lang.Double.class, true, null); //5
        addColumn("Column_6", res.getString("System_user"), java.lang.String.class, true, null); //6
        addColumn("Column_7", res.getString("Timestamp"), java.sql.Timestamp.class, true, null); //7
        addColumn("Column_8", res.getString("ApplyDate"),java.sql.Date.class, true, null); //8
        addColumn("Column_9", res.getString("ApplyAmount"), java.lang.Double.class, true, null); //9
        addColumn("Column_10", res.getString("ApplyTimeStamp"), java.sql.Timestamp.class, true, null); //10
        addColumn("Column_11", res.getString("ApplySystem_user"), java.lang.String.class, true, null); //11
        addColumn("Column_12", res.getString("UnApplyDate"), java.sql.Date.class, true, null); //12
        addColumn("Column_13", res.getString("Unapplied"), java.lang.Boolean.class, true, null); //13
        addColumn("Column_14", res.getString("UnApplySystem_user"),java.lang.String.class, true, null); //14
        addColumn("Column_15", res.getString("UnApplyTimeStamp"), java.sql.Timestamp.class, true, null); //15
        addColumn("Column_16", res.getString("Origin"), java.lang.Long.class, true, null); //16
        
    }
    
    /** Creates ArrayList from object*/
    protected ArrayList mapObjectToRow(Object obj)
    {
        // Appends one value per column in index order, so a value's position in the list is its
        // column index.
        CashApplication ca = (CashApplication)obj;
        ArrayList row = new ArrayList();
        row.add(Long.valueOf(ca.getDebitARTransaction().getID())); //0
        row.add(ca.getDebitARTransaction().getArtransactionDate()); //1
        // The add runs only after the chain completes, so whether the try or the catch adds the
        // value, index 2 gets exactly one entry and later columns keep their positions.
        try
        {
            row.add( ca.getDebitARTransaction().getARTransactionType().getDescription(ABSSettings.getCurrentLanguage()).getDescription()); //2
        }
        catch(NullPointerException ne)
        {
            // Runs when the type has no description for the current language and shows the type
            // code instead; a description object whose text is null does not throw, so it adds
            // null.
            row.add(ca.getDebitARTransaction().getARTransactionType().getCode());
            
        }
        row.add(Long.valueOf(ca.getDebitARTransaction().getInvoiceNumber())); //3
        row.add(Double.valueOf(ca.getDebitARTransaction().getAmount())); //4
        row.add(Double.valueOf(ca.getAmount())); //5
        row.add(ProxyAppServer.getInstance().getSysUserName(ca.getDebitARTransaction().getSystemUserID())); //6
        row.add(ca.getDebitARTransaction().getTimestamp()); //7
        row.add(ca.getApplyDate()); //8
        // Column 9 repeats the application amount already placed in column 5.
        row.add(Double.valueOf(ca.getAmount())); //9
        row.add(ca.getApplyTimestamp()); //10
        row.add(ProxyAppServer.getInstance().getSysUserName(ca.getApplySystemUserID())); //11
        row.add(ca.getUnapplyDate()); //12
        // The unapplied flag is boxed as a Boolean to match the class declared for column 13.
        row.add(Boolean.valueOf(ca.isUnapplied_YN())); //13
        row.add(ProxyAppServer.getInstance().getSysUserName(ca.getUnapplySystemUserID())); //14
        row.add(ca.getUnapplyTimestamp()); //15
        row.add(ca.getStringForOrigin()); //16
        return row;
    }
        
        /**
         * A row already held as an ArrayList is left to the base class. Otherwise the view column
         * is mapped through visibleColumns to its model index, and the value is read from the
         * CashApplication. For example, if visibleColumns holds 0, 2, 5, view column 2 reads model
         * column 5, the applied amount.
         */
        public Object getValueAt(int row, int column)
    {
        if(dataArray.get(row) instanceof ArrayList)
        {
            return super.getValueAt(row, column);
        }
        else
        {
            int colIndex = visibleColumns.get(column).intValue();
            return getAttributeByColumn((CashApplication)dataArray.get(row),colIndex);
        }
    }
    
    /**
     * Uses the same mapping as mapObjectToRow but for a single model column, so each call computes
     * only one value.
     */
    private static Object getAttributeByColumn(CashApplication ca, int column)
    {
        Object value;
        switch(column)
        {
            case 0:
                value = Long.valueOf(ca.getDebitARTransaction().getID());
                break;
            case 1:
                value = ca.getDebitARTransaction().getArtransactionDate();
                break;
            case 2:
                // Like the row path, a missing description object falls back to the code, and so
                // does a null description text.
                value = ca.getDebitARTransaction().getARTransactionType().getDescription(ABSSettings.getCurrentLanguage())!=null && ca.getDebitARTransaction().getARTransactionType().getDescription(ABSSettings.getCurrentLanguage()).getDescription()!=null ? ca.getDebitARTransaction().getARTransactionType().getDescription(ABSSettings.getCurrentLanguage()).getDescription() : ca.getDebitARTransaction().getARTransactionType().getCode();
                break;
            case 3:
                value = Long.valueOf(ca.getDebitARTransaction().getInvoiceNumber());
                break;
            case 4:
                value = Double.valueOf(ca.getDebitARTransaction().getAmount());
                break;
            case 5:
                value = Double.valueOf(ca.getAmount());
                break;
            case 6:
                value = ProxyAppServer.getInstance().getSysUserName(ca.getDebitARTransaction().getSystemUserID());
                break;
            case 7:
                value = ca.getDebitARTransaction().getTimestamp();
                break;
            case 8:
                value = ca.getApplyDate();
                break;
            case 9:
                value = Double.valueOf(ca.getAmount());
                break;
            case 10:
                value = ca.getApplyTimestamp();
                break;
            case 11:
                // Like columns 6 and 14, turns a stored user ID into a name through the app server
                // proxy.
                value = ProxyAppServer.getInstance().getSysUserName(ca.getApplySystemUserID());
                break;
            case 12:
                value = ca.getUnapplyDate();
                break;
            case 13:
                value = Boolean.valueOf(ca.isUnapplied_YN());
                break;
            case 14:
                value = ProxyAppServer.getInstance().getSysUserName(ca.getUnapplySystemUserID());
                break;
            case 15:
                value = ca.getUnapplyTimestamp();
                break;
            case 16:
                value = ca.getStringForOrigin();
                break;
            // Any index above 16 returns null.
            default:
                value = null;
                break;
        }
        return value;
    }

    
}
