/*
 * Turns each ScanAndCount row object into eighteen columns. The columns cover the department,
 * distribution point and delivery point, the four raw count and scan figures, the derived
 * differences and totals, the next delivery date, and transport details taken from the
 * distribution point's first standard delivery. getValueAt, getColumnName and getColumnClass all
 * use the same column indexes. A column added or moved must therefore change all three methods and
 * getColumnCount together. Header texts come from a resource bundle loaded when the model is
 * built.
 */
package obvatia.models.scan;

import obvatia.bl.scan.ScanAndCount;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

public class ScansAndCountsTableModel extends ABSPOTableModel{

    /**
     * Being transient, the bundle is not written when the model is serialized, and field
     * initializers do not run again on deserialization.
     */
    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("ComplenenessCheckScansAndCounts_Res");
    
    /**
     * Every row object must be a ScanAndCount, or the cast throws ClassCastException. A column
     * index outside 0 to 17 falls out of the switch and yields null.
     */
    public Object getValueAt(int row, int col) {
        ScanAndCount scanAndCount = (ScanAndCount) getObjectAt(row);

        // These locals are used only by column 14; the other cases return straight away.
        long totalIN = 0;
        long totalOUT = 0;
       
        switch (col) {
            case 0 : return scanAndCount.getDistributionPoint().getDepartment().getNumber();
            case 1 : return scanAndCount.getDistributionPoint().getDepartment().getDescription();
            case 2 : return scanAndCount.getDistributionPoint().getDistributionPointNumber();
            case 3 : return scanAndCount.getDistributionPoint().getDescription();
            case 4 : return scanAndCount.getDistributionPoint().getDeliveryPoint().getCode();
            case 5 : return scanAndCount.getDistributionPoint().getDeliveryPoint().getDescription();
            case 6 : return scanAndCount.getCountsIN();
            case 7 : return scanAndCount.getCountsOUT();
            case 8 : return scanAndCount.getScansIN();
            case 9 : return scanAndCount.getScansOUT();
            // The overall difference is countsIN minus countsOUT plus scansIN minus scansOUT,
            // clamped at zero. Example: counts 10 in and 4 out, scans 3 in and 12 out give 10 - 4
            // + 3 - 12 = -3, which is shown as 0.
            case 10 : return Math.max(0L,scanAndCount.getCountsIN() -  scanAndCount.getCountsOUT() + scanAndCount.getScansIN()  -scanAndCount.getScansOUT());
            case 11: return scanAndCount.getNextDeliveryDate();
            // Columns 12 and 13 add count and scan figures in long arithmetic, and the sum is
            // boxed to the Long that getColumnClass declares.
            case 12: return Long.valueOf(scanAndCount.getCountsIN()) + Long.valueOf(scanAndCount.getScansIN());
            case 13: return Long.valueOf(scanAndCount.getCountsOUT()) + Long.valueOf(scanAndCount.getScansOUT());
            // Column 14 is column 12 minus column 13, the same sum as column 10 but without the
            // clamp, so it can be negative. With the numbers above, total in is 13 and total out
            // is 16, giving -3 here while column 10 shows 0.
            case 14: {totalIN = Long.valueOf(scanAndCount.getCountsIN()) + Long.valueOf(scanAndCount.getScansIN());
                      totalOUT = Long.valueOf(scanAndCount.getCountsOUT()) + Long.valueOf(scanAndCount.getScansOUT());
                      return totalIN - totalOUT;
                     }
            // Columns 15 to 17 call the helpers below, which return an empty string when the first
            // standard delivery is missing.
            case 15: return getTransportArticleCode(scanAndCount);
            case 16: return getTransportArticleDesc(scanAndCount);
            case 17: return getTruckLoadPosition(scanAndCount);
        }
        return null;
    }

    /**
     * This must equal the highest case index plus one in getValueAt, getColumnName and
     * getColumnClass.
     */
    public int getColumnCount() {
        return 18;
    }

    /**
     * An unknown column index gets an empty header, not null.
     */
    public String getColumnName(int col) {

        String name;

        switch (col) {
            case 0 : name = res.getString("lblDepartmentNr"); break;
            case 1 : name = res.getString("lblDescription"); break;
            case 2 : name = res.getString("lblConsPoint"); break;
            case 3 : name = res.getString("lblConsPointDesc"); break;
            case 4 : name = res.getString("lblDelPointCode"); break;
            case 5 : name = res.getString("lblDelPointDescr2"); break;
            case 6 : name = res.getString("lblCountsIN"); break;
            case 7 : name = res.getString("lblCountsOUT"); break;
            case 8 : name = res.getString("lblScansIN"); break;
            case 9 : name = res.getString("lblScansOUT"); break;
            case 10 : name = res.getString("lblOverallDifference"); break;
            case 11 : name = res.getString("lblNextDelDate"); break;
            case 12 : name = res.getString("lblTotalIN"); break;
            case 13 : name = res.getString("lblTotalOUT"); break;
            case 14 : name = res.getString("lblTotalDifference"); break;
            case 15 : name = res.getString("lblTransportArticleCode"); break;
            case 16 : name = res.getString("lblTransportArticleDesc"); break;
            case 17 : name = res.getString("lblTruckLoadPosition"); break;
            default : name = "";
        }

        return name;
    }

    /**
     * The declared classes have to match what getValueAt returns. Column 11 is declared
     * java.sql.Date for the next delivery date, and any unknown index falls back to String.
     */
    public Class<?> getColumnClass(int col) {

        Class columnClass;
        switch (col) {
            case 0 : columnClass = Long.class; break;
            case 1 : columnClass = String.class; break;
            case 2 : columnClass = Long.class; break;
            case 3 : columnClass = String.class; break;
            case 4 : columnClass = String.class; break;
            case 5 : columnClass = String.class; break;
            case 6 : columnClass = Long.class; break;
            case 7 : columnClass = Long.class; break;
            case 8 : columnClass = Long.class; break;
            case 9 : columnClass = Long.class; break;
            case 10 : columnClass = Long.class; break;
            case 11 : columnClass = java.sql.Date.class; break;
            case 12 : columnClass = Long.class; break;
            case 13 : columnClass = Long.class; break;
            case 14 : columnClass = Long.class; break;
            case 15: columnClass = String.class; break;
            case 16: columnClass = String.class; break;
            case 17: columnClass = String.class; break;

            default : columnClass = String.class;
        }
        return columnClass;
    }

    /**
     * No column is given a property name; null comes back for every index.
     */
    @Override
    public String getColumnProperty(int col) {
        return null;
    }

    /**
     * Returns the code of the transport article on the distribution point's first standard
     * delivery. It returns an empty string when either the delivery or its article is null. The
     * distribution point itself must be non-null.
     */
    public String getTransportArticleCode(ScanAndCount scanAndCount) {
        if (scanAndCount.getDistributionPoint().getFirstStdDel() != null
                    && scanAndCount.getDistributionPoint().getFirstStdDel().getTransportArticle() != null) {
                return scanAndCount.getDistributionPoint().getFirstStdDel().getTransportArticle().getCode();
            }
        return "";
    }

    /**
     * Uses the same null checks as the code helper, but returns the article's description.
     */
    public String getTransportArticleDesc(ScanAndCount scanAndCount) {
        if (scanAndCount.getDistributionPoint().getFirstStdDel() != null
                    && scanAndCount.getDistributionPoint().getFirstStdDel().getTransportArticle() != null) {
                return scanAndCount.getDistributionPoint().getFirstStdDel().getTransportArticle().getDescription();
            }
        return "";
    }

    /**
     * Only the first standard delivery is checked here, since no article is involved. Its truck
     * load position is returned as the delivery holds it.
     */
    public String getTruckLoadPosition(ScanAndCount scanAndCount) {
        if (scanAndCount.getDistributionPoint().getFirstStdDel() != null) {
            return scanAndCount.getDistributionPoint().getFirstStdDel().getTruckLoadPosition();
        }
        return "";
    }
}
