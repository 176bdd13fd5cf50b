/*
 * Presents soil count lines as a read-only, eleven-column table. Each row's product, size
 * definition and finishing method become code and description pairs, followed by the three counts,
 * the user who recorded the line and its timestamp. getColumnCount, getColumnName, getColumnClass
 * and getValueAt all key on the same indexes 0 to 10, so adding or moving a column means editing
 * every switch together. Descriptions are looked up in the current language from ABSSettings.
 */
package obvatia.models.delivery;

import obvatia.bl.billing.SoilCountLine;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

public class SoilCountLinesTableModel extends ABSPOTableModel{
    
    /**
     * Column headings come from this bundle, so every key used in getColumnName must exist in it.
     */
    ABSResourceBundle res = ABSResourceBundle.getBundle("BagTagStatusControl_Res");

    @Override
    public Object getValueAt(int row, int col) {
        
        // The row is cast without a check, so the table must hold only SoilCountLine objects; any
        // other type throws ClassCastException here.
        SoilCountLine soilCountLine = (SoilCountLine) getObjectAt(row);
                
        switch(col){
            case 0: 
                return soilCountLine.getProduct().getCode();
            case 1:
                // When the current language has no description, the cell shows an empty string
                // instead of failing; columns 3 and 5 repeat the same pattern.
                if (soilCountLine.getProduct().getDescription(ABSSettings.getCurrentLanguage()) != null) {
                    return soilCountLine.getProduct().getDescription(ABSSettings.getCurrentLanguage()).getDescription();
                } else { return ""; }
            case 2: 
                return soilCountLine.getSizeDefinition().getCode();
            case 3: 
                if (soilCountLine.getSizeDefinition().getDescription(ABSSettings.getCurrentLanguage()) != null) {
                    return soilCountLine.getSizeDefinition().getDescription(ABSSettings.getCurrentLanguage()).getDescription();
                } else { return ""; }
            case 4: 
                return soilCountLine.getFinishingMethod().getCode();
            case 5:
                if (soilCountLine.getFinishingMethod().getDescription(ABSSettings.getCurrentLanguage()) != null) {
                    return soilCountLine.getFinishingMethod().getDescription(ABSSettings.getCurrentLanguage()).getDescription();
                } else { return ""; }
            case 6: return soilCountLine.getCountKeyPad();
            case 7: return soilCountLine.getCountHeavySoil();
            case 8:
                return soilCountLine.getCountCleanReturn();
            case 9: 
                // The stored user ID is turned into a display name through the ProxyAppServer
                // singleton each time this cell is read.
                return ProxyAppServer.getInstance().getSysUserName(soilCountLine.getSystemUserID());
            case 10: 
                return soilCountLine.getTimestamp();
        }
        // Reached only for an index outside 0 to 10.
        return null;
    }

    /**
     * Edits are discarded, and isCellEditable returns false for every cell, so the table can never
     * change the underlying lines.
     */
    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {}
    
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public int getColumnCount() {
        return 11;
    }
    
    @Override
    public String getColumnName(int column) {
        String ret = "";
        switch (column) {
            case 0: ret = res.getString("lblCode");       break;
            case 1: ret = res.getString("lblDescription"); break;
            case 2: ret = res.getString("lblSizeCode"); break;
            case 3: ret = res.getString("lblSizeDesc");    break;
            case 4: ret = res.getString("lblFinishingMethodCode");    break;
            case 5: ret = res.getString("lblFinishingMethodDesc");    break;
            case 6: ret = res.getString("lblSoilCount");        break;
            case 7: ret = res.getString("lblHeavySoilCount"); break;
            case 8: ret = res.getString("lblCleanReturnCount");       break;
            case 9: ret = res.getString("lblUsername");       break;
            case 10: ret = res.getString("lblTimestamp");       break;
        }
        return ret;
    }

    /**
     * Columns 6 to 8 report Integer and column 10 Timestamp so a Swing table can choose number and
     * date renderers; any unlisted index falls back to String.
     */
    @Override
    public Class getColumnClass(int columnIndex) {
        Class ret = String.class;
        switch (columnIndex) {
            case 0: ret = String.class; break;
            case 1: ret = String.class; break;
            case 2: ret = String.class; break;
            case 3: ret = String.class; break;
            case 4: ret = String.class; break;
            case 5: ret = String.class; break;
            case 6: ret = Integer.class; break;
            case 7: ret = Integer.class; break;
            case 8: ret = Integer.class; break;
            case 9: ret = String.class; break;
            case 10: ret = Timestamp.class; break;
        }
        return ret;
    }

    /**
     * No column maps to a property name, so every column returns null.
     */
    @Override
    public String getColumnProperty(int column) {
        return null;
    }
    
}
