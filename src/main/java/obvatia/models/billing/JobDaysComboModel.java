/*
 * Two-column list of job days, showing each JobDay's ID and description under headers from
 * InvoiceJob_Res.
 */
package obvatia.models.billing;

import obvatia.bl.billing.JobDay;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

public class JobDaysComboModel extends ABSPOTableModel {
    ABSResourceBundle res;

    public String getColumnName(int col) {
        // The bundle is loaded on the first header request.
        if (res == null)
            res = ABSResourceBundle.getBundle("InvoiceJob_Res");
        
        switch (col) {
        case 0:
            return res.getString("jobDayCode");
        case 1:
            return res.getString("jobDayDescription");
        default:
            return "";
        }
    }

    /* (non-Javadoc)
     * @see javax.swing.table.TableModel#getColumnCount()
     */
    public int getColumnCount() {
        return 2;
    }

    /* (non-Javadoc)
     * @see javax.swing.table.TableModel#getValueAt(int, int)
     */
    public Object getValueAt(int row, int col) {

        // Rows are JobDay objects; column 0 returns the ID.
        JobDay c= (JobDay)this.getObjectAt(row);

        switch (col) {
        case 0:
            return c.getID();
        case 1:
            return c.getDescription();
        default:
            return null;
        }
    }
}
