/*
 * Shows SortBatch rows as a sixteen-column table. It covers batch date and weekday, batch number
 * and description, garment count, a formatted percentage, last scan, export, closing and outscan
 * times, status, ID and distinct wearer count. getValueAt, getColumnName, getColumnClass and
 * getColumnProperty key on the same indexes 0 to 15. A single DecimalFormat is configured in the
 * constructor and reused for every percentage cell.
 */
package obvatia.models.delivery;

import obvatia.bl.delivery.SortBatch;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.math.RoundingMode;
import java.sql.Date;
import java.sql.Timestamp;
import java.text.DecimalFormat;

public class SortBatchControlTableModel extends ABSPOTableModel {
    ABSResourceBundle res = ABSResourceBundle.getBundle("SortBatchControl_Res"); //NOI18N
    /**
     * The pattern keeps one or two decimals and uses no grouping separator: 7 becomes "7.0", 12.5
     * stays "12.5" and 3.456 becomes "3.46".
     */
    private DecimalFormat floatFormat = new DecimalFormat( "###0.0#" );
    /**
     * Creates a new instance of SortBatchControlTableModel
     */
    public SortBatchControlTableModel() {
        // HALF_UP replaces DecimalFormat's default HALF_EVEN, so 0.125 is shown as "0.13" rather
        // than "0.12".
        floatFormat.setRoundingMode(RoundingMode.HALF_UP);
    }
    
    @Override
    public Object getValueAt(int row, int col) {
        SortBatch sortbatch = (SortBatch) getObjectAt(row);
        
        switch(col) {
            case 0: return sortbatch.getBatchDate();
            case 1:
                try {
                    // The ternary handles a batch with no day. If the day has no description in
                    // the current language, calling getDescription on the null result throws
                    // NullPointerException, and the catch turns that into an empty cell.
                    return (sortbatch.getDay() == null ? "" : sortbatch.getDay().getDescription(ABSSettings.getCurrentLanguage()).getDescription());
                } catch (NullPointerException ex) {
                    return "";
                }
            case 2: return sortbatch.getBatchNumber();
            case 3: return sortbatch.getDescription();
            case 4: return sortbatch.getNumberOfGarments();
            // The percentage is returned as already formatted text, not as a number.
            case 5: return floatFormat.format(sortbatch.getPercentage());
            case 6: return sortbatch.getMaxLastScanDateTime();
            case 7: return sortbatch.getMultipleCustomer();
            // The user name is looked up through the ProxyAppServer singleton each time this cell
            // is read.
            case 8: return ProxyAppServer.getInstance().getSysUserName(sortbatch.getSystemUserID());
            case 9: return sortbatch.getTimestamp();
            case 10: return sortbatch.getExportTime();
            case 11: return sortbatch.getClosingTime();
            case 12: return sortbatch.getOutscanTime();
            case 13: return sortbatch.getStatus();
            case 14: return sortbatch.getID();
            case 15: return sortbatch.getNoOfDistinctWearers();
        }
        // Only an index outside 0 to 15 reaches this.
        return null;
    }
    
    @Override
    public int getColumnCount() {
        return 16;
    }
    
    @Override
    public String getColumnName(int col) {
        String ret = "";
        switch (col) {
            case 0: ret = res.getString("colDate"); break;
            case 1: ret = res.getString("colDay"); break;
            case 2: ret = res.getString("colBatchNumber"); break;
            case 3: ret = res.getString("colDescription"); break;
            case 4: ret = res.getString("colGarment"); break;
            case 5: ret = res.getString("colPerc"); break;
            case 6: ret = res.getString("colLastScanDate"); break;
            case 7: ret = res.getString("colCustomer"); break;
            case 8: ret = res.getString("lblSystem_User"); break;
            case 9: ret = res.getString("lblTimestamp"); break;
            case 10: ret = res.getString("lblExport_Date"); break;
            case 11: ret = res.getString("lblClosing_Time"); break;
            case 12: ret = res.getString("lblOutscan_Time"); break;
            case 13: ret = res.getString("lblStatus"); break;
            case 14: ret = res.getString("colSortBatchID"); break;
            case 15: ret = res.getString("colDistinctWearers"); break;
        }
        return ret;
    }
    
    @Override
    public Class getColumnClass(int col) {
        Class ret = String.class;
        switch (col) {
            case 0: ret = Date.class; break; // Date
            case 1: ret = String.class; break; // Day
            case 2: ret = Long.class; break; // BatchNumber
            case 3: ret = String.class; break; // Description
            case 4: ret = Long.class; break; // Garments
            case 5: ret = Float.class; break; // Percentage
            case 6: ret = Timestamp.class; break;
            case 7: ret = String.class; break; //MultipleCustomer
            case 8: ret = Long.class; break; 
            case 9: ret = Timestamp.class; break;
            case 10: ret = Timestamp.class; break;
            case 11: ret = Timestamp.class; break;
            case 12: ret = Timestamp.class; break;
            case 13: ret = Integer.class; break;
            case 14: ret = Long.class; break;
            case 15: ret = Integer.class; break;
        }
        return ret;
    }
    
    /**
     * Only columns 0 to 3 and 13 have a property name; every other column returns null.
     */
    @Override
    public String getColumnProperty(int col) {
        String ret = null;
        switch (col) {
            case 0: ret = "BATCHDATE"; break;
            case 1: ret = "DAY"; break;
            case 2: ret = "BATCHNUMBER"; break;
            case 3: ret = "DESCRIPTION"; break;
            case 13: ret = "STATUS"; break;
        }
        return ret;
    }

}
