/*
 * Two-column model for choosing a client. Column 0 is the client number as a Long and column 1 is
 * the name. Each row is cast to Client.
 */
package obvatia.models.pwb;

import obvatia.bl.pwb.Client;
import obvatia.swing.table.ABSCodeDescriptionTableModel;

public class ClientComboModel extends ABSCodeDescriptionTableModel {

    @Override
    public String getColumnName(int col) {
        // Headers are fixed English strings, not taken from a resource bundle, and any column past
        // 1 has a null name.
        switch (col) {
            case 0:
                return "Number";
            case 1:
                return "Name";
            default:
                return null;
        }
    }

    @Override
    public Class getColumnClass(int col) {
        switch (col) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            // Every column except 0 reports String, including the column numbers that have no
            // data.
            default:
                return String.class;
        }
    }    
    
    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public Object getValueAt(int row, int col) {
        Client cc = (Client)getObjectAt(row);
        switch(col){
            case 0:
                return cc.getClientNumber();
            case 1:
                return cc.getName();
        }
        return null;
    }

}
