/*
 * Shows SortBatchDefinition rows in eight columns: batch number, description, shared buffer rail
 * and bypass sorting flags, user, timestamp, display colour and default sorting line. Three module
 * flags, read from ProxyAppServer once per model instance, decide through isColumnSuposeToShow
 * which optional columns appear. getValueAt, getColumnName, getColumnClass and getColumnProperty
 * share the indexes 0 to 7.
 */
package obvatia.models.delivery;

import obvatia.bl.ABSModules;
import obvatia.bl.delivery.SortBatchDefinition;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSStringUtils;

import java.awt.Color;
import java.sql.Timestamp;

public class SortBatchDefinitionTableModel  extends ABSPOTableModel {
    
    ABSResourceBundle res = ABSResourceBundle.getBundle("SortBatchDefinition_Res");
    /**
     * True only when the SORTINGSYSTEM module value equals "DVT", ignoring case. A null module
     * value gives false, because equalsIgnoreCase is called on the literal.
     */
    private boolean useDVT = "DVT".
            equalsIgnoreCase(ProxyAppServer.getInstance().getModuleValue(ABSModules.SORTINGSYSTEM));
    private boolean useSortingSupport = ProxyAppServer.getInstance().hasModule(ABSModules.SORTINGSUPPORT);
    private boolean hasKLHCUSTOM = ProxyAppServer.getInstance().hasModule(ABSModules.KLHCUSTOM);
    
    /**
     * Creates a new instance of SortBatchDefinitionTableModel
     */
    public SortBatchDefinitionTableModel() {
    }
    
    @Override
    public Object getValueAt(int row, int col) {
        // Rows must be SortBatchDefinition objects, because the cast is unchecked.
        SortBatchDefinition sortbatch = (SortBatchDefinition) getObjectAt(row);
        
        switch(col) {
            case 0: return sortbatch.getBatchNumber();
            case 1: return sortbatch.getDescription();
            case 2: return sortbatch.isSharedBufferRail();
            case 3: return sortbatch.isByPasssorting();
            case 4: return ProxyAppServer.getInstance().getSysUserName(sortbatch.getSystemUserID());
            case 5: return sortbatch.getTimestamp();
            // The stored colour is a hex string that ABSStringUtils converts. When none is stored,
            // the fixed hex fallback is passed instead, so the conversion never receives null.
            case 6: return ABSStringUtils.getColorFromHexaValue(sortbatch.getColor()!=null?sortbatch.getColor():"ece9d8");
            case 7: return sortbatch.getDefaultSortingLine();
        }
        return null;
    }
    
    @Override
    public int getColumnCount() {
        return 8;
    }
    
    /**
     * Columns 2 and 3 show only with the DVT sorting system, column 6 only with SORTINGSUPPORT,
     * and column 7 only with KLHCUSTOM; every other column always shows.
     */
    @Override
    public boolean isColumnSuposeToShow(int column) {
        boolean ret = true;
        switch (column) {
            case 2: ret = useDVT; break;
            case 3: ret = useDVT; break;
            case 6: ret = useSortingSupport; break;
            case 7: ret = hasKLHCUSTOM; break;
        }
        return ret;
    }
    
    @Override
    public String getColumnName(int col) {
        String ret = "";
        switch (col) {
            case 0: ret = res.getString("colBatchNumber"); break;
            case 1: ret = res.getString("colDescription"); break;
            case 2: ret = res.getString("colShare"); break;
            case 3: ret = res.getString("colBypassSort"); break;
            case 4: ret = res.getString("lblSystem_User"); break;
            case 5: ret = res.getString("lblTimestamp"); break;
            case 6: ret = res.getString("lblColor_Text"); break;
            case 7: ret = res.getString("lblDefaultSortingLine"); break;
        }
        return ret;
    }
    
    @Override
    public Class getColumnClass(int col) {
        Class ret = String.class;
        switch (col) {
            case 0: ret = Integer.class; break;
            case 1: ret = String.class; break;
            case 2: ret = Boolean.class; break;
            case 3: ret = Boolean.class; break;
            case 4: ret = String.class; break;
            case 5: ret = Timestamp.class; break;
            case 6: ret = Color.class; break;
            case 7: ret = Integer.class; break;
        }
        return ret;
    }
    
    /**
     * Columns 0 to 3 map to property names, while user, timestamp, colour and default sorting line
     * return null.
     */
    @Override
    public String getColumnProperty(int col) {
        String ret = null;
        switch (col) {
            case 0: ret = "BATCHNUMBER"; break;
            case 1: ret = "DESCRIPTION"; break;
            case 2: ret = "SHAREDBUFFERRAIL"; break;
            case 3: ret = "BYPASSSORTING"; break;
            case 4: ret = null; break;
            case 5: ret = null; break;
        }
        return ret;
    }

}
