/*
 * Shows load settings per data warehouse table in six columns, of which only the load flag can be
 * edited. Values come from DwhSettingsPerTable rows, either by row index through getValueAt or for
 * a given child object through getValueAtColumn. Both use the same mapping, so they must change
 * together. Editing the load flag writes it to the row object and sets that object's dbFlag.
 * Headers come from the DataWarehouseSettings_Res bundle, but the fact/dimension labels and
 * source-system labels are fixed strings.
 */
package obvatia.models.applicationaccess;

import obvatia.bl.IPOChild;
import obvatia.bl.applicationaccess.DwhSettingsPerTable;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

/**
 * Table model to present details settings of table loads
 * 
 */
public class TableLoadSettingsTableModel extends ABSPOChildTableModel{

    private ABSResourceBundle res = ABSResourceBundle.getBundle("DataWarehouseSettings_Res");
    
    /**
     * Column 0 labels the table as fact or dimension from its flag, and column 3 resolves the user
     * ID to a name through the server on every read. An unknown index gives null.
     */
    @Override
    public Object getValueAt(int row, int col){
        Object value;
        DwhSettingsPerTable dwhSettings =  (DwhSettingsPerTable) getObjectAt(row);
        switch(col){
            case 0:
                value = dwhSettings.isIsFactYN()?"Fact":"Dimension";
                break;
            case 1:
                value = dwhSettings.getTableName();
                break;
            case 2:
                value = dwhSettings.isLoadYN();
                break;
            case 3:
                value = ProxyAppServer.getInstance().getSysUserName(dwhSettings.getSystemUserID());
                break;
            case 4:
                value = dwhSettings.getTimestamp();
                break;
            case 5:
                // Source system codes 0 and 1 each get their own fixed label; any other code, e.g.
                // 2, shows the generic other-system label.
                value =dwhSettings.getSourceSystem()==0?"ABSSolute":dwhSettings.getSourceSystem()==1?"PIMS":"Other System";
                break;
            default:
                value = null;
        }
        return value;
    }
    
    /**
     * Writes only column 2, and other columns are ignored. The Boolean cast holds because
     * isCellEditable allows only that column and getColumnClass reports Boolean for it. The new
     * value is stored before dbFlag is set to 'U'.
     */
    @Override
    public void setValueAt(Object value, int row, int col){
        DwhSettingsPerTable dwhSettings =  (DwhSettingsPerTable) getObjectAt(row);
        if (col==2){
            dwhSettings.setLoadYN((Boolean)value);
            dwhSettings.setDbFlag('U');
        }
    }
    
    /**
     * Same mapping as getValueAt, but for an object passed in by the caller instead of one fetched
     * by row index.
     */
    @Override
    public Object getValueAtColumn(IPOChild obj, int col) {
        Object value;
        DwhSettingsPerTable dwhSettings = (DwhSettingsPerTable)obj;
        switch(col){
            case 0:
                value = dwhSettings.isIsFactYN()?"Fact":"Dimension";
                break;
            case 1:
                value = dwhSettings.getTableName();
                break;
            case 2:
                value = dwhSettings.isLoadYN();
                break;
            case 3:
                value = ProxyAppServer.getInstance().getSysUserName(dwhSettings.getSystemUserID());
                break;
            case 4:
                value = dwhSettings.getTimestamp();
                break;
            case 5:
                value =dwhSettings.getSourceSystem()==0?"ABSSolute":dwhSettings.getSourceSystem()==1?"PIMS":"Other System";
                break;
            default:
                value = null;
        }
        return value;        
    }
        
    @Override
    public boolean isCellEditable(int row, int col){
        return col == 2;
    }
    
    /**
     * Must stay at 6 to match the indexes 0 to 5 used in the value, header and class switches.
     */
    @Override
    public int getColumnCount(){
        return 6;
    }
    
    @Override
    public String getColumnName(int col){
        String columnName;
        switch (col){
            case 0:
                columnName = res.getString("colType");
                break;
            case 1:
                columnName = res.getString("colTableName");
                break;
            case 2:
               columnName = res.getString("colLoad");
                break;
            case 3:
               columnName = res.getString("colSystemUser");
                break;
            case 4:
               columnName = res.getString("colTimestamp");
                break;
            case 5:
               columnName = res.getString("colSourceSystem");
               break;
            default:
                columnName = "";
        }
        return columnName;
    }
    
    /**
     * Every column reports String except the Boolean load flag in column 2 and the Timestamp in
     * column 4; unknown indexes also report String.
     */
    @Override
    public Class getColumnClass(int col){
        Class columnClass;
        switch (col){
            case 0:
                columnClass = String.class;
                break;
            case 1:
                columnClass = String.class;
                break;
            case 2:
                columnClass = Boolean.class;
                break;
            case 3:
                columnClass = String.class;
                break;
            case 4:
                columnClass = Timestamp.class;
                break;
            case 5:
                columnClass = String.class;
                break;
            default:
                columnClass = String.class;
        }
        return columnClass;
    }
    
    /**
     * Only columns 0 to 2 have a property name. The computed columns 3 to 5, and any other index
     * through the initial null, return null.
     */
    @Override
    public String getColumnProperty(int col) {        
        String property = null;
        switch (col){
            case 0:
               property = "isFactYN";
                break;
            case 1:
                property = "tableName";
                break;
            case 2:
                property = "loadYN";
                break;
            case 3:
               property = null;
                break;
            case 4:
               property = null;
                break;
            case 5:
                property = null;
        }
        return property;
    }

    
}
