/*
 * Single-column table model that lists customer rankings by their ranking value, as the name
 * suggests for use in a combo box. Both constructors load the resource bundle for the header right
 * away. One of them also passes an initial object list to the superclass. getValueAt returns null
 * when the row holds no ranking object.
 */
package obvatia.models.customer;

import obvatia.bl.customer.CustomerRanking;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.util.ArrayList;

public class CustomerRankingComboModel extends ABSPOTableModel {

    ABSResourceBundle res;

    public CustomerRankingComboModel() {

        res = ABSResourceBundle.getBundle("CustomerRanking_Res");
    }

    public CustomerRankingComboModel(ArrayList objectList) {

        super(objectList);
        res = ABSResourceBundle.getBundle("CustomerRanking_Res");
    }

    @Override
    public int getColumnCount() {
        return 1;
    }

    @Override
    public String getColumnName(int col) {

        // Any column other than 0 has no header and returns null.
        switch (col) {
            case 0:
                return res.getString("lblRanking");
            default:
                return null;
        }
    }

    @Override
    public Class getColumnClass(int col) {

        switch (col) {
            case 0:
                return String.class;
            default:
                return null;
        }
    }

    @Override
    public Object getValueAt(int row, int col) {

        CustomerRanking customerRanking = (CustomerRanking) getObjectAt(row);
        // getObjectAt may give null for a row, and that row is shown as an empty value.
        if (customerRanking == null) {
            return null;
        } else {
            switch (col) {
                case 0:
                    return customerRanking.getRanking();
                default:
                    return null;
            }
        }

    }

    @Override
    public String getColumnProperty(int col) {
        switch (col) {
            case 0:
                // The column is tied to the ranking property of the row object.
                return "ranking";

        }
        return null;
    }
}
