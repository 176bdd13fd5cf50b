/*
 * Shows distribution points as text for a combo box: column 0 joins the point number with its
 * department's customer number in brackets, e.g. 12 and 4711 give "12 (4711)", column 1 holds the
 * description, and any other column gives null.
 */
package obvatia.models.customer;

import obvatia.bl.customer.DistributionPoint;

public class DistributionPointCleanRoomComboModel extends
        DistributionPointComboModel {

    public Class<?> getColumnClass(int col) {
        return String.class;
    }

    public Object getValueAt(int row, int col) {
        String s;
        DistributionPoint dp = (DistributionPoint) getObjectAt(row);
        switch (col) {
            case 0:
                s = String.valueOf(dp.getDistributionPointNumber() + " ("
                        + dp.getDepartment().getCustomer().getNumber() + ")");
                break;
            case 1:
                s = dp.getDescription();
                break;
            default:
                s = null;
        }
        return s;
    }
}
