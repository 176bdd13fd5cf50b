/*
 * Defines a nineteen-column table of per-table audit trail settings and turns each ATableList
 * object into one row list. The constructor groups the columns into basic, history and advanced
 * options. It registers each column with a key, a header from the AuditTrailMonitor_Res bundle, a
 * type and a flag. mapObjectToRow must add values in that same order so that each value lands in
 * its column. The status cell is not stored on the object; addRowstatus derives it from the
 * processed value.
 */
package obvatia.models.applicationaccess;

import obvatia.bl.applicationaccess.ATableList;
import obvatia.swing.table.ABSDefaultTableModel;
import obvatia.util.ABSResourceBundle;

import java.awt.Color;
import java.util.ArrayList;

public class AuditTrailingOptionsTableModel extends ABSDefaultTableModel{
    
    public AuditTrailingOptionsTableModel(){
        // The bundle is only a local variable here, so after construction the headers are fixed
        // and the bundle is not kept.
        ABSResourceBundle res = ABSResourceBundle.getBundle("AuditTrailMonitor_Res");
       //Basic Options
       addColumn("COLUMN_0", "ID", Long.class, false,null);//0
       addColumn("COLUMN_1", res.getString("lblTableName"),String.class, true,null);
       addColumn("COLUMN_2", res.getString("lblProcessed"),Long.class, true,null);
       //History Options
       addColumn("COLUMN_3", res.getString("lblA_TableName"),String.class, true,null);
       addColumn("COLUMN_4", res.getString("lblTable_Desc"),String.class, true,null);
       addColumn("COLUMN_5", res.getString("lblHistory_Days"),Long.class, true,null);
       addColumn("COLUMN_6", res.getString("lblView_Txt"),String.class, true,null);
       addColumn("COLUMN_7", res.getString("lblExclude"),String.class, true,null);
       addColumn("COLUMN_8", res.getString("lblDays"),Long.class, true,null);
       addColumn("COLUMN_9", res.getString("lblStatus"),Color.class,true,null);
       addColumn("COLUMN_10", res.getString("lblAuditPurpose_Text"),Long.class, true,null);
       addColumn("COLUMN_11", res.getString("lblRemark_Text"),String.class, true,null);
       addColumn("COLUMN_12", res.getString("lblStartDate_Text"),String.class, true,null);
       addColumn("COLUMN_13", res.getString("lblEndDate_Text"),String.class, true,null);
       addColumn("COLUMN_14", res.getString("lblsysID"),Long.class, true,null);
       addColumn("COLUMN_15", res.getString("lblTimeStamp"),String.class, true,null);
       //Advanced Options 
       addColumn("COLUMN_16", res.getString("lblInsert_Text"),Boolean.class, true,null);
       addColumn("COLUMN_17", res.getString("lblUpdate_Text"),Boolean.class, true,null);
       addColumn("COLUMN_18", res.getString("lblDelete_Text"),Boolean.class, true,null);
    }
    
    @Override
    protected ArrayList mapObjectToRow(Object obj){
        ATableList tablelist = (ATableList)obj;
        // Values are appended in the constructor's column order, so inserting or dropping one
        // shifts every later column.
        ArrayList row = new ArrayList();
        row.add(tablelist.getID());
        row.add(tablelist.getTablename());
        row.add(tablelist.getProcessed());
        row.add(tablelist.getA_tablename());
        
        row.add(tablelist.getTable_Desc());
        row.add(tablelist.getHistory_Days());
        row.add(tablelist.getView_Txt());
        row.add(tablelist.getEclude_a_client_id());
        row.add(tablelist.getDays_to_keep());
        
        // This is the tenth value, the status text computed from the processed value rather than
        // read from a field.
        row.add(addRowstatus(tablelist));
        row.add(tablelist.getAuditPurpose());
        row.add(tablelist.getRemark());
        row.add(tablelist.getAuditStartdate());
        row.add(tablelist.getAuditEnddate());
        
        row.add(tablelist.getSystemUserId());
        row.add(tablelist.getTimestamp());
        row.add(tablelist.isAuditInsert());
        row.add(tablelist.isAuditUpdate());
        row.add(tablelist.isAuditDelete());
        
        return row;
    }
    
    /**
     * Builds the status text from the processed value. A value of 1 or 2 gives the lblRunning
     * string, and 3 gives lblStopped. Any other value, such as 0, falls to lblDefault. For
     * example, a processed value of 2 reads as running.
     */
    private String addRowstatus(ATableList tablelist){
        String text = null;
        // The bundle is fetched again on each call, because the constructor's copy was never
        // stored in a field.
        ABSResourceBundle res = ABSResourceBundle.getBundle("AuditTrailMonitor_Res");
        // The processed value is cast to int before the comparisons below.
        int processedValue = (int)tablelist.getProcessed();
        if( processedValue == 1 ||processedValue == 2)
            text = res.getString("lblRunning");
        else if(processedValue == 3)
            text = res.getString("lblStopped");
        else text = res.getString("lblDefault");
        return text;
    }
    @Override
    public String getColumnProperty(int column) {
        // Maps a column index to a property name through this switch. Index 8, and any index below
        // 0 or above 17, matches no case and falls through to the null at the end.
        switch(column){
            case 0:
                return "TABLENAME";
            case 1:
                return "PROCESSED";
            case 2:
                return "A_TABLENAME";
            case 3:
                return "TABLE_DESC";
            case 4:
                return "HISTORY_DAYS";
            case 5:
                return "VIEW_TEXT";
            case 6:
                return "EXCLUDE_A_CLIENT";
            case 7:
                return "DAYS_TO_KEEP";
            // 8, the status, is derived from the processed value and has no field of its own.
            case 9:
                return "AUDIT_PURPOSE";
            case 10:
                return "REMARK";
            case 11:
                return "AUDIT_STARTDATE";
                
            case 12:
                return "AUDIT_ENDDATE";
            case 13:
                return "SYSTEMUSER_ID";
            case 14:
                return "TIMESTAMP";
            case 15:
                return "AUDITINSERT";
                
            case 16:
                return "AUDITUPDATE";
            case 17:
                return "AUDITDELETE";
        }
        return null;
    }
    
}
