/*
 * A read-only, two-column table model listing the user groups of a price list, with the group name
 * and description taken from each row's PriceListUserGroup.
 */
package obvatia.models.customer;

import obvatia.bl.IPOChild;
import obvatia.bl.price.PriceListUserGroup;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.util.ABSResourceBundle;

public class UserGroupsPerPriceListTableModel
    extends ABSPOChildTableModel {
    ABSResourceBundle res = ABSResourceBundle.getBundle("GeneralPriceList_Res");

    public boolean isCellEditable(int row, int col) {
        return false;
    }

    public int getColumnCount() {
        return 2;
    }

    public String getColumnName(int col) {
        switch (col) {
            case 0:
                return res.getString("colUserGroupName");
            case 1:
                return res.getString("colUserGroupDesc");
            default:
                return "";
        }
    }

    public Class getColumnClass(int col) {
        return String.class;
    }

    /**
     * Each column is tied to a property path of the linked user group; any other column gets null.
     */
    public String getColumnProperty(int col) {
        switch (col) {
            case 0:
                return "usergroup.GROUPNAME";
            case 1:
                return "usergroup.DESCRIPTION";
            default:
                return null;
        }
    }

    /**
     * Each row object must be a PriceListUserGroup or the cast fails; a row without a user group
     * shows null in both columns.
     */
    protected Object getValueAtColumn(IPOChild poChild, int col) {
        PriceListUserGroup plug = (PriceListUserGroup) poChild;
        switch (col) {
            case 0:
                return plug.getUserGroup() == null ? null : plug.
                    getUserGroup().getGroupName();
            case 1:
                return plug.getUserGroup() == null ? null : plug.
                    getUserGroup().getDescription();
            default:
                return null;
        }
    }
}
