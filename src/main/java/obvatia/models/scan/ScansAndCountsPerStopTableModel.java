/*
 * Turns a list of ScanAndCount rows, one per stop, into a 16-column read-only table. It shows
 * stop, customer and delivery point data, counts and scans in and out, their differences, and
 * combined totals. getValueAt computes each cell from the row object. getColumnFooterValue calls
 * back into getValueAt to total columns 5 to 11, with a label under column 0.
 */
package obvatia.models.scan;

import obvatia.bl.scan.ScanAndCount;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

/**
 * ScansAndCountsPerStopTableModel.java
 */
public class ScansAndCountsPerStopTableModel extends ABSPOTableModel {
    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("ComplenenessCheckScansAndCounts_Res");
    
    /**
     * Each case returns at once. Indexes outside 0 to 15 give null.
     */
    public Object getValueAt(int row, int col) {
        final ScanAndCount scanAndCount = (ScanAndCount)getObjectAt(row);
        // These two locals are only filled and used by column 15.
        long totalIN = 0L;
        long totalOUT = 0L;
        switch (col) {
            // The stop number is widened to long so that the boxed value matches the Long class
            // declared for column 0.
            case 0: return (long)scanAndCount.getStop().getStopNumber();
            case 1: return scanAndCount.getStop().getCustomer().getNumber();
            case 2: return scanAndCount.getStop().getCustomer().getName();
            // An empty string is shown when the stop has no route stop, or the route stop has no
            // delivery point. Column 4 applies the same guard.
            case 3: return scanAndCount.getStop().getRouteStop() != null && scanAndCount.getStop().getRouteStop().getDeliveryPoint() != null 
                           ? scanAndCount.getStop().getRouteStop().getDeliveryPoint().getCode() : "";
            case 4: return scanAndCount.getStop().getRouteStop() != null && scanAndCount.getStop().getRouteStop().getDeliveryPoint() != null  
                           ? scanAndCount.getStop().getRouteStop().getDeliveryPoint().getDescription() : ""; 
            case 5: return scanAndCount.getCountsIN();
            case 6: return scanAndCount.getCountsOUT();
            // Differences in columns 7 and 10 are clamped at zero. For example, 3 counts in and 5
            // counts out give 0.
            case 7: return Math.max(0L, scanAndCount.getCountsIN() - scanAndCount.getCountsOUT());
            case 8: return scanAndCount.getScansIN();
            case 9: return scanAndCount.getScansOUT();
            case 10: return Math.max(0L, scanAndCount.getScansIN() - scanAndCount.getScansOUT());
            // The overall difference clamps the combined sum, not each part. For example, counts 3
            // in and 5 out with scans 4 in and 1 out give max(0, -2 + 3) = 1, whereas columns 7
            // and 10 show 0 and 3.
            case 11: return Math.max(0L, scanAndCount.getCountsIN() - scanAndCount.getCountsOUT() + scanAndCount.getScansIN() - scanAndCount.getScansOUT());
            // When the stop's survey flag is set, a localized text replaces the container number.
            case 12: return scanAndCount.getStop().isSatisfacSurvey() ? res.getString("lblMultiple_Text") : scanAndCount.getStop().getContainerNumber();
            case 13:  return  ((Long)scanAndCount.getCountsIN() + (Long)scanAndCount.getScansIN());
            case 14:  return  ((Long)scanAndCount.getCountsOUT() + (Long)scanAndCount.getScansOUT());
            // Unlike columns 7, 10 and 11, this total difference is not clamped. For example, 2 in
            // and 6 out gives -4.
            case 15: totalIN = ((Long)scanAndCount.getCountsIN() + (Long)scanAndCount.getScansIN());
                     totalOUT = ((Long)scanAndCount.getCountsOUT() + (Long)scanAndCount.getScansOUT());
                     return (totalIN - totalOUT);
        }
        return null;
    }
    
    public int getColumnCount() {
        return 16;
    }
    
    public String getColumnName(int col) {
        String string;
        switch (col) {
            case 0:  string = res.getString("lblStopNr"); break;
            case 1:  string = res.getString("lblCustomer_Number"); break;
            case 2:  string = res.getString("lblCustomer_Name"); break;
            case 3:  string = res.getString("lblDelPoint"); break;
            case 4:  string = res.getString("lblDelPointDescr"); break;
            case 5:  string = res.getString("lblCountsIN"); break;
            case 6:  string = res.getString("lblCountsOUT"); break;
            case 7:  string = res.getString("lblCountDiff"); break;
            case 8:  string = res.getString("lblScansIN"); break;
            case 9:  string = res.getString("lblScansOUT"); break;
            case 10:  string = res.getString("lblScanDiff"); break;
            case 11: string = res.getString("lblOverallDifference"); break;
            case 12: string = res.getString("colDeliveryNote_Text"); break;
            case 13: string = res.getString("lblTotalIN"); break;
            case 14: string = res.getString("lblTotalOUT"); break;
            case 15: string = res.getString("lblTotalDifference"); break;
            default: string = "";
        }
        return string;
    }
    
    public Class getColumnClass(int col) {
        Class clazz;
        switch (col) {
            case 0: clazz = Long.class; break;
            case 1: clazz = Long.class; break;
            case 2: clazz = String.class; break;
            case 3: clazz = String.class; break;
            case 4: clazz = String.class; break;
            case 5: clazz = Long.class; break;
            case 6: clazz = Long.class; break;
            case 7: clazz = Long.class; break;
            case 8: clazz = Long.class; break;
            case 9: clazz = Long.class; break;
            case 10: clazz = Long.class; break;
            case 11: clazz = Long.class; break;
            case 12: clazz = String.class; break;
            case 13: clazz = Long.class; break;
            case 14: clazz = Long.class; break;
            case 15: clazz = Long.class; break;
            default: clazz = String.class;
        }
        return clazz;
    }
    
    public String getColumnProperty(int col) {
        return null;
    }
    
    /**
     * Column 0 gets the totals label, columns 5 to 11 get the sum of their cells, and every other
     * column gets an empty string.
     */
    public Object getColumnFooterValue(int columnIndex){
        if(columnIndex == 0){
            return res.getString("lblTOTALS");
        }else if(columnIndex > 4 && columnIndex < 12){
            long s = 0;
            int r, i;
            i = 0;
            Long val = null;
            r = getRowCount();

            // Walks every model row through getValueAt, so the footer follows whatever the cells
            // show. A null cell adds zero.
            while (i < r){
               val = (Long) getValueAt(i++, columnIndex);
               s += (val==null ? 0L : val.longValue());
            }
            
            // The sum is returned as text, not as a Long.
            return String.valueOf(s);
          }else{
            return "";
          }
    }
}
