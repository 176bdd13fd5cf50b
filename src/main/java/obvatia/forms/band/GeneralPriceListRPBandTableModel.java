/*
 * Table model for the band grid. It maps each GeneralPriceListRPBand row to six columns indexed by
 * GeneralPriceListRPBandColumns: code, description, daily revenue threshold, active flag, system
 * user and timestamp. Column headers come from the price list resource bundle. The declared column
 * classes let a JTable render the threshold as a number and the flag as a checkbox.
 */
package obvatia.forms.band;

import obvatia.bl.price.band.GeneralPriceListRPBand;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

public class GeneralPriceListRPBandTableModel extends ABSPOTableModel {

    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("GeneralPriceList_Res");

    @Override
    public int getColumnCount() {
        return GeneralPriceListRPBandColumns.NUMBER_OF_COLUMNS;
    }

    @Override
    public String getColumnName(int col) {
        switch (col) {
            case GeneralPriceListRPBandColumns.CODE:
                return res.getString("Code");
            case GeneralPriceListRPBandColumns.DESCRIPTION:
                return res.getString("Description");
            case GeneralPriceListRPBandColumns.DAILY_REVENUE_THRESHOLD:
                return res.getString("DailyRevenueThreshold");
            case GeneralPriceListRPBandColumns.ACTIVE:
                return res.getString("Active");
            case GeneralPriceListRPBandColumns.SYSTEMUSER:
                return res.getString("System_user");
            case GeneralPriceListRPBandColumns.TIMESTAMP:
                return res.getString("Timestamp");
            default:
                // An index outside 0 to 5 gets a null header.
                return null;
        }
    }

    @Override
    public Class<?> getColumnClass(int col) {
        switch (col) {
            case GeneralPriceListRPBandColumns.DAILY_REVENUE_THRESHOLD:
                return Double.class;
            case GeneralPriceListRPBandColumns.ACTIVE:
                return Boolean.class;
            case GeneralPriceListRPBandColumns.TIMESTAMP:
                return Timestamp.class;
            // Every column not listed here, which covers code, description and system user, is
            // reported as String.
            default:
                return String.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        GeneralPriceListRPBand band = (GeneralPriceListRPBand) getObjectAt(rowIndex);
        switch (columnIndex) {
            case GeneralPriceListRPBandColumns.CODE:
                return band.getCode();
            case GeneralPriceListRPBandColumns.DESCRIPTION:
                return band.getDescription();
            case GeneralPriceListRPBandColumns.DAILY_REVENUE_THRESHOLD:
                return band.getDailyRevenueThreshold();
            case GeneralPriceListRPBandColumns.ACTIVE:
                return band.isActive();
            case GeneralPriceListRPBandColumns.SYSTEMUSER:
                // The user name is looked up through the application server from the band's stored
                // user ID each time this cell is read, not cached.
                return ProxyAppServer.getInstance().getSysUserName(band.getSystemUserID());
            case GeneralPriceListRPBandColumns.TIMESTAMP:
                return band.getTimestamp();
            default:
                // An unknown column yields an empty string, unlike the null header from
                // getColumnName.
                return "";
        }
    }
}
