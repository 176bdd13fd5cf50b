/*
 * Shows GarmentDispenserMessage rows in a table whose only editable cell is the description,
 * column 3. An edit that changes the description marks the message with the 'U' database flag,
 * stores the new text and hands the object back to the base model through updateObject for that
 * row. Headers come from the GarmentDispenser_Res bundle.
 */
package obvatia.models.garment;

import obvatia.bl.garment.GarmentDispenserMessage;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

public class GarmentDispenserMessagesTableModel extends ABSPOTableModel{
    private ABSResourceBundle res;

    public GarmentDispenserMessagesTableModel() {
        this.res = ABSResourceBundle.getBundle("GarmentDispenser_Res");
    }
    
    @Override
    public Object getValueAt(int row, int col) {
        // Rows are cast to GarmentDispenserMessage.
        GarmentDispenserMessage gdm = ((GarmentDispenserMessage)this.getObjectAt(row));
        
        switch(col){
            case 0:
                return gdm.getID();
                
            case 1:
                return gdm.getCode();
                
            case 2:
                return gdm.getMessage();
                
            case 3:
                return gdm.getDescription();
                
            case 4:
                // The user name is resolved through the proxy each time this cell is read.
                return ProxyAppServer.getInstance().getSysUserName(gdm.getSystemUserID());
                
            case 5:
                return gdm.getTimestamp();
                
            default:    
                return null;
        }
    }
    
    @Override
    public boolean isCellEditable(int row, int col) {
        // Only the description can be edited; ID, code, message, user and timestamp stay
        // read-only.
        return col == 3;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        GarmentDispenserMessage gdm = ((GarmentDispenserMessage)this.getObjectAt(row));
        // Unchanged text is ignored, so re-committing the same description leaves the flag and the
        // row untouched. For example, editing "Door jam" to "Door jammed" sets flag 'U' and then
        // calls updateObject(row, gdm).
        if(column == 3 && !aValue.equals(gdm.getDescription())){
            // The flag is set before the new description is stored and the row is handed to
            // updateObject.
            gdm.setDbFlag('U');
            gdm.setDescription((String)aValue);
            this.updateObject(row,gdm);
        }
    }
    
    @Override
    public int getColumnCount() {
        return 5;
    }
    
    @Override
    public String getColumnName(int col) {
        switch(col){
            case 1:
                return this.res.getString("lblCode");
            case 2:
                return this.res.getString("lblMessage");
            case 3:
                return this.res.getString("lblDescription");
            case 4:
                return this.res.getString("lblSystem_User");
            case 5:
                return this.res.getString("lblTimestamp");
            default:
                // Indices without a case, including 0, get an empty header.
                return "";
        }
    }
    
    @Override
    public Class getColumnClass(int col) {
        // Only column 5 is declared Timestamp; every other column is reported as String.
        switch(col){
            case 5:
                return Timestamp.class;
            default:
                return String.class;
        }
    }
}
