/*
 * Presents machines as a six-column table that cannot be edited. getValueAt casts the row object
 * to Machine and picks one attribute per column, and getColumnName reads matching labels from
 * Machine_Res. getColumnClass and getColumnProperty describe each column's type and property path.
 * Column indices must stay in step across all four switch statements.
 */
package obvatia.models.product;

import obvatia.bl.product.Machine;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

/**
 * Table model for machines
 */
public class MachineTableModel extends ABSPOTableModel{
    
    private ABSResourceBundle res = ABSResourceBundle.getBundle("Machine_Res");
    
    // number of columns contained by this table model
    private static final int COLUMNS = 6;
    
    @Override
    public Object getValueAt(int row, int col) {
        
        Machine machine = (Machine) getObjectAt(row);
        
        switch (col) {
            
            case 0:
                return machine.getCode();
                
            case 1:
                return machine.getDescription();
            
            case 2:
                return machine.isActive();
                
            case 3:
                // A machine without a type shows null in the type column instead of failing.
                return (machine.getMachinetype() == null ? null : machine.getMachinetype().getCode());
                
            case 4:
                return machine.getTimestamp();
                
            case 5:
                // The stored system user id is turned into a name by a call to the application
                // server singleton each time the cell is read.
                return ProxyAppServer.getInstance().getSysUserName(machine.getSystemUserID());
        }
        
        return null;
    }
 
    /**
     * Ignores the value; with isCellEditable returning false, no cell can be changed through this
     * model.
     */
    @Override
    public void setValueAt(Object value, int row, int col){
    }
    
    @Override
    public boolean isCellEditable(int row, int col){
        return false;
    }

    @Override
    public int getColumnCount() {
        return COLUMNS;
    }

    
    @Override
    public String getColumnName(int col){
        
        switch (col) {
            
            case 0:
                return res.getString("lblCode");
                
            case 1:
                return res.getString("lblDescription");
            
            case 2:
                return res.getString("lblActive");

            case 3:
                return res.getString("lblType");
                
            case 4:
                return res.getString("colTimestamp");
                
            case 5:
                return res.getString("colSysUser");
        }
        
        return "";
    }
    
    /**
     * Column 2 is Boolean and column 4 is Timestamp, matching the objects getValueAt returns; any
     * other index falls back to String.
     */
    @Override
    public Class<?> getColumnClass(int col) {

        switch (col) {
            
            case 0:
            case 1:
            case 3:
            case 5:
                return String.class;
            
            case 2:
                return Boolean.class;
                
            case 4:
                return Timestamp.class;
        }
        
        return String.class;
    }
    
    /**
     * Maps columns to property names on Machine, with a dotted path for the type code. Timestamp,
     * user and out-of-range columns have no property and return null.
     */
    @Override
    public String getColumnProperty(int col){
        
        switch (col) {
            
            case 0:
                return "code";

            case 1:
                return "description";

            case 2:
                return "active";
                
            case 3:
                return "machinetype.code";
                
            case 4:
            case 5:
                return null;
        }
        
        return null;
    }
}
