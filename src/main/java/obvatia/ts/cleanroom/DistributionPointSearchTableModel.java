/*
 * Read-only table model over StandardDelivery rows. It shows the distribution point's ID and
 * description, then the ID and description of that point's department. Headers come from the
 * clean-room resource bundle.
 */
package obvatia.ts.cleanroom;

import obvatia.bl.customer.StandardDelivery;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;
import java.util.ArrayList;

public class DistributionPointSearchTableModel extends ABSPOTableModel {

    /**
     * Transient; reloaded by the constructor and not serialized.
     */
    private transient ABSResourceBundle res;

    public DistributionPointSearchTableModel(ArrayList rows) {
        super(rows);
        res = ABSResourceBundle.getBundle("TSCleanRoom_Res");
    }

    public DistributionPointSearchTableModel() {
        this(null);
    }

    @Override
    public int getColumnCount() {
        return 4;
    }

    @Override
    public Object getValueAt(int row, int col) {
        // Each row must be a StandardDelivery with a distribution point; columns 2 and 3 also need
        // a department, or a NullPointerException is thrown.
        StandardDelivery sd = (StandardDelivery) getObjectAt(row);
        Object o;
        switch (col) {
            case 0:o = sd.getDistributionPoint().getID();
                break;
            case 1: o = sd.getDistributionPoint().getDescription();
                break;
            case 2: o = sd.getDistributionPoint().getDepartment().getID();
                break;
            case 3: o = sd.getDistributionPoint().getDepartment().getDescription();
                break;
            // Indexes outside 0 to 3 give a null cell.
            default: o = null;
        }

        return o;
    }

    @Override
    public String getColumnName(int col) {
        String string;
        switch (col) {
            case 0: string = res.getString("colDistributionPointID");
                break;
            case 1: string = res.getString("colDistributionPointDesc");
                break;
            case 2: string = res.getString("colDepartmentID"); 
                break;
            case 3: string = res.getString("colDepartmentDesc"); 
                break;
            // Unknown columns get an empty header.
            default:string = "";
        }

        return string;
    }

    @Override
    public Class getColumnClass(int col) {
        Class c;
        // Only index 5 reports Timestamp; every other index, including all four shown columns,
        // reports String.
        switch (col) {
            case 5:
                c = Timestamp.class;
                break;
            default:
                c = String.class;
        }

        return c;
    }

    @Override
    public boolean isCellEditable(int row, int col) {
        // All cells are read-only.
        return (false);
    }

}
