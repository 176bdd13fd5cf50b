/*
 * Table model listing BIUserAccess rows in 23 columns: the BI user and its system BI user,
 * identifier and description pairs for plant, business unit, depot, region, division, district,
 * customer, sales area and account manager, the route number, the system user name and the
 * timestamp. getValueAt, getColumnName and getColumnClass share one column numbering, so adding or
 * moving a column means changing all three and getColumnCount together. A missing reference gives
 * an empty string in text columns and null in numeric ones, keeping each value in line with the
 * class declared for its column.
 */
package obvatia.forms.applicationaccess;

import obvatia.bl.applicationaccess.BIUserAccess;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

public class BIUserAccessTableModel extends ABSPOTableModel {

    /**
     * Bundle for the column headers; transient, so it is not serialized with the model.
     */
    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("SystemUser_Res");

    /**
     * ****************************************************************
     * Method : getColumnCount Description : Returns the number of columns
     * Side effects:
     * ****************************************************************
     *
     * @return this table model's number of columns
     */
    @Override
    public int getColumnCount() {
        // Must match the cases 0 to 22 handled in getValueAt, getColumnName and getColumnClass.
        return 23;
    }

    /**
     * ****************************************************************
     * Method : getValueAt Description : Returns the value of specified row and
     * column Side effects:
     * ****************************************************************
     *
     * @param rowIndex The desired row
     * @param columnIndex The desired column
     * @return Object
     */
    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Every row is expected to be a non-null BIUserAccess; column 0 reads from it without a
        // null check.
        BIUserAccess biUserAccess = (BIUserAccess) getObjectAt(rowIndex);
        Object value;
        switch (columnIndex) {
            case 0 -> value = biUserAccess.getUserName();
            case 1 -> value = (biUserAccess.getBiSystemUser() != null ? biUserAccess.getBiSystemUser().getName() : "");
            case 2 -> value = (biUserAccess.getPlant() != null ? biUserAccess.getPlant().getCode() : "");
            case 3 -> value = (biUserAccess.getPlant() != null ? biUserAccess.getPlant().getName() : "");
            case 4 -> value = (biUserAccess.getBusinessUnit() != null ? biUserAccess.getBusinessUnit().getCode() : "");
            case 5 -> value = (biUserAccess.getBusinessUnit() != null ? biUserAccess.getBusinessUnit().getDescription() : "");
            case 6 -> value = (biUserAccess.getDepot() != null ? biUserAccess.getDepot().getCode() : "");
            case 7 -> value = (biUserAccess.getDepot() != null ? biUserAccess.getDepot().getDescription() : "");
            // Route number, customer number and the account manager's employee number return null
            // instead of "" when absent, since their declared classes are Integer and Long rather
            // than String.
            case 8 -> value = (biUserAccess.getRoute() != null ? biUserAccess.getRoute().getRouteNumber() : null);
            case 9 -> value = (biUserAccess.getRegion() != null ? biUserAccess.getRegion().getCode() : "");
            // Region, division and sales area show the first entry of all their descriptions, or
            // "" when that list is empty or the reference is missing.
            case 10 -> value = (biUserAccess.getRegion() != null ? (!biUserAccess.getRegion().getAllDescriptions().isEmpty() ? biUserAccess.getRegion().getAllDescriptions().get(0) : "") : "");
            case 11 -> value = (biUserAccess.getDivision() != null ? biUserAccess.getDivision().getCode() : "");
            case 12 -> value = (biUserAccess.getDivision() != null ? (!biUserAccess.getDivision().getAllDescriptions().isEmpty() ? biUserAccess.getDivision().getAllDescriptions().get(0) : "") : "");
            case 13 -> value = (biUserAccess.getDistrict() != null ? biUserAccess.getDistrict().getCode() : "");
            case 14 -> value = (biUserAccess.getDistrict() != null ? biUserAccess.getDistrict().getDescription() : "");
            case 15 -> value = (biUserAccess.getCustomer() != null ? biUserAccess.getCustomer().getNumber() : null);
            case 16 -> value = (biUserAccess.getCustomer() != null ? biUserAccess.getCustomer().getName() : "");
            case 17 -> value = (biUserAccess.getSalesArea() != null ? biUserAccess.getSalesArea().getCode() : "");
            case 18 -> value = (biUserAccess.getSalesArea() != null ? (!biUserAccess.getSalesArea().getAllDescriptions().isEmpty() ? biUserAccess.getSalesArea().getAllDescriptions().get(0) : "") : "");
            // An employee number of 0 gives null, treated the same as having no account manager.
            case 19 -> value = (biUserAccess.getAccountManager() != null ? (biUserAccess.getAccountManager().getEmployeeNumber() != 0 ? biUserAccess.getAccountManager().getEmployeeNumber() : null) : null);
            case 20 -> value = (biUserAccess.getAccountManager() != null ? biUserAccess.getAccountManager().getName() : "");
            // Resolves the name through the server proxy on each call for this cell; the model
            // keeps no copy of it.
            case 21 -> value = ProxyAppServer.getInstance().getSysUserName(biUserAccess.getSystemUserID());
            case 22 -> value = biUserAccess.getTimestamp();
            default -> value = null;
        }
        return value;
    }

    /**
     * ****************************************************************
     * Method : getColumnName Description : Returns the column name Side
     * effects:
     * ****************************************************************
     *
     * @param col The desired column
     * @return java.lang.String
     */
    @Override
    public String getColumnName(int col) {
        String name;
        switch (col) {
            // Header keys come from the system user bundle; column 21 reuses the system user
            // title.
            case 0 -> name = res.getString("lblBIUser");
            case 1 -> name = res.getString("lblSystemBIUser");
            case 2 -> name = res.getString("lblPlant");
            case 3 -> name = res.getString("lblPlantDesc");
            case 4 -> name = res.getString("lblBusinessUnit");
            case 5 -> name = res.getString("lblBusinessUnitDesc");
            case 6 -> name = res.getString("lblDepot");
            case 7 -> name = res.getString("lblDepotDesc");
            case 8 -> name = res.getString("lblRoute");
            case 9 -> name = res.getString("lblRegion");
            case 10 -> name = res.getString("lblRegionDesc");
            case 11 -> name = res.getString("lblDivision");
            case 12 -> name = res.getString("lblDivisionDesc");
            case 13 -> name = res.getString("lblDistrict");
            case 14 -> name = res.getString("lblDistrictDesc");
            case 15 -> name = res.getString("lblCustomer");
            case 16 -> name = res.getString("lblCustomerName");
            case 17 -> name = res.getString("lblSalesArea");
            case 18 -> name = res.getString("lblSalesAreaDesc");
            case 19 -> name = res.getString("lblAccountManager");
            case 20 -> name = res.getString("lblAccountManagerName");
            case 21 -> name = res.getString("titleSystem_User");
            case 22 -> name = res.getString("colTimestamp");
            default -> name = null;
        }
        return name;
    }

    /**
     * ****************************************************************
     * Method : getColumnClass Description : Returns the column class Side
     * effects:
     * ****************************************************************
     *
     * @param col The desired column
     * @return the class of that column
     */
    @Override
    public Class getColumnClass(int col) {
        // JTable uses these classes to choose renderers and sort order: route is Integer, customer
        // and employee numbers are Long, the timestamp is Timestamp and every other column is
        // String.
        Class aClass;
        switch (col) {
            case 8:
                aClass = Integer.class;
                break;
            case 15:
            case 19:
                aClass = Long.class;
                break;
            case 22:
                aClass = Timestamp.class;
                break;
            default:
                aClass = String.class;
                break;
        }
        return aClass;
    }

}
