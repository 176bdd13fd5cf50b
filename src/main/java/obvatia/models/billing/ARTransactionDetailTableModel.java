/*
 * Lists the turnover-group amounts of an AR transaction as child rows, through the
 * ABSPOChildTableModel base, which hands each child to getValueAtColumn. The constructor registers
 * a constraint that compares two details by turnover group ID. It also reads the
 * INTERNALBUSINESSUNIT setting once. Through isColumnSuposeToShow, that setting decides whether
 * the two business unit columns, 5 and 6, are offered. getValueAtColumn, getColumnName and
 * getColumnClass share one column order.
 */
package obvatia.models.billing;

import obvatia.bl.IPOChild;
import obvatia.bl.billing.ARTransactionDetail;
import obvatia.bl.billing.TurnoverGroup;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.swing.table.IABSTableModelConstraint;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

public class ARTransactionDetailTableModel extends ABSPOChildTableModel
{
    ABSResourceBundle res = ABSResourceBundle.getBundle("MaintainARInvoice_Res");

    /**
     * True when the INTERNALBUSINESSUNIT setting equals 1; it is read only in the constructor, so
     * it stays fixed for the life of the model.
     */
    private boolean useInternalBU;
    
    public ARTransactionDetailTableModel()
    {
        addTableModelConstraint(new MyTableModelConstraint());
        
        useInternalBU = (ProxyAppServer.getInstance().getIntegerSettingValue("INTERNALBUSINESSUNIT") == 1);
    }
    
    /**
     * Every case reads from the detail's turnover group or business unit, so each of these must be
     * non-null for the columns that are shown.
     */
    public Object getValueAtColumn(IPOChild poChild, int col) 
    {
        ARTransactionDetail arTransactionDetail = (ARTransactionDetail)poChild;
         TurnoverGroup turnoverGroup = arTransactionDetail.getTurnoverGroup();
        switch (col) 
        {
            case 0:
                return turnoverGroup.getCode();
                
            case 1: 
             // A turnover group with no description in the current language shows an empty string
             // instead of failing.
             if (turnoverGroup.getDescription(ABSSettings.getCurrentLanguage()) != null) return turnoverGroup.getDescription(ABSSettings.getCurrentLanguage()).getDescription();
             return "";
            case 2:
                return arTransactionDetail.getAmount();
            case 3:
                return ProxyAppServer.getInstance().getSysUserName(arTransactionDetail.getSystemUserID());
            case 4:
                return arTransactionDetail.getTimestamp();
            case 5:
                return arTransactionDetail.getBusinessUnit().getCode();
            case 6:
                return arTransactionDetail.getBusinessUnit().getDescription();
             default: return null;
        }
    }
    
    
    /**
     * Discards every value; no column of this model stores edits.
     */
    public void setValueAt(Object value, int row, int col)
    {
            
    }

    
    public int getColumnCount()
    {
        return 7;
    }
    
    /**
     * With the setting off, indexes 5 and 6 report false and every other index reports true; with
     * it on, every index reports true. For example, a setting value of 0 hides the BU code and BU
     * description columns.
     */
    public boolean isColumnSuposeToShow(int columnIndex)
    {
        return (useInternalBU || (columnIndex!=5 && columnIndex!=6) );
    }
    
    public java.lang.String getColumnName(int col)
    {
        String name;
        
        switch (col) 
        {
            case 0:
                name = res.getString("Code");
                break;
            case 1:
                name = res.getString("Description");
                break;           
            case 2:
                name = res.getString("Amount");
                break;
            case 3:
                name = res.getString("System_User");
                break;
            case 4:
                name = res.getString("Timestamp");
                break;
            case 5: 
                name = res.getString("BUCode");
                break;
            case 6: 
                name = res.getString("BUDesc");
                break;
            default:
                name = "";
        }
        return name;
    }
    
    
    public Class getColumnClass(int col)
    {
        Class columnClass;
        
        switch (col) 
        {
            case 0:
                columnClass = java.lang.String.class;
                break;
            case 1:
                columnClass = java.lang.String.class;
                break;           
            case 2:
                columnClass = java.lang.Double.class;
                break;
            case 3:
                columnClass = java.lang.String.class;
                break;
            case 4:
                columnClass = java.sql.Timestamp.class;
                break;
            case 5: 
                columnClass = java.lang.String.class;
                break;
            case 6: 
                columnClass = java.lang.String.class;
                break;
            default:
                columnClass = java.lang.String.class;
                break;
        }
        return columnClass;
    }
    
    /**
     * No column offers a property path.
     */
    public String getColumnProperty(int col)
    {
        return null;
    }
    
    /**
     * check returns true only when the two details belong to different turnover groups, so a pair
     * that shares a group ID fails, and msgTurnover_group is the message given for that case.
     */
    class MyTableModelConstraint implements IABSTableModelConstraint
    {
        /**
         * A separate lookup of the same bundle the outer model uses, read only for the error
         * message.
         */
        ABSResourceBundle res = ABSResourceBundle.getBundle("MaintainARInvoice_Res");

        public boolean check(Object po1, Object po2)
        {
            ARTransactionDetail ar1 = (ARTransactionDetail)po1;
            ARTransactionDetail ar2 = (ARTransactionDetail)po2;
            return (ar1.getTurnoverGroup().getID() != ar2.getTurnoverGroup().getID());
        }
        
        public String getErrorMessage()
        {
            return res.getString("msgTurnover_group");
        }
    }
}
