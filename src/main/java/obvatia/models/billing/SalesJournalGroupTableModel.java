/*
 * Shows sales journal groups as a read-only five-column table of code, localized description,
 * active flag, system user name and timestamp. Each cell is read from the SalesJournalGroup at
 * that row. Headers come from the SalesJournalGroup_Res bundle, and getColumnProperty names a
 * backing property only for the code and active columns.
 */
package obvatia.models.billing;

import obvatia.bl.billing.SalesJournalGroup;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

public class SalesJournalGroupTableModel extends ABSPOTableModel{

    ABSResourceBundle res = ABSResourceBundle.getBundle("SalesJournalGroup_Res");
    
    @Override
    public Object getValueAt(int row, int col) {
        SalesJournalGroup salesJournalGroup = (SalesJournalGroup) getObjectAt(row);
        
        switch (col) {
        case 0:
            return salesJournalGroup.getCode();
        case 1:
            return salesJournalGroup.getDescription(ABSSettings.getCurrentLanguage());
        case 2:
            return salesJournalGroup.isActive();
        case 3:
            // The system user name is fetched through the application server from the stored ID on
            // each read.
            return ProxyAppServer.getInstance().getSysUserName(salesJournalGroup.getSystemUserID());
        case 4:
            return salesJournalGroup.getTimestamp();
        }
        return null;
    }
    
    @Override
    public void setValueAt(Object value, int row, int col) {
    }

    /**
     * Editing is refused for every cell, so a table never starts an edit that would reach
     * setValueAt.
     */
    public boolean isCellEditable(int row, int col) {
        return false;
    }

    public int getColumnCount() {
        return 5;
    }

    public String getColumnName(int col) {
        switch (col) {
        case 0:
            return res.getString("Code");
        case 1:
            return res.getString("Description");
        case 2:
            return res.getString("Active");
        case 3:
            return res.getString("System_User");
        case 4:
            return res.getString("Timestamp");
        }
        return "";
    }
    
    public Class getColumnClass(int col) {
        switch (col) {
        case 0:
            return String.class;
        case 1:
            return String.class;
        case 2:
            return Boolean.class;
        case 3:
            return String.class;
        case 4:
            return Timestamp.class;
        }
        
        return String.class;
    }

    /**
     * Column 1 has no property name even though it shows a description; columns 3 and 4, and any
     * index outside 0 to 4, also give null.
     */
    public String getColumnProperty(int col) {
        switch (col) {
        case 0:
            return "code";
        case 1:
            return null;
        case 2:
            return "active";
        case 3:
            return null;
        case 4:
            return null;
        }
        
        return null;
    }
}
