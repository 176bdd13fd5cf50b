/*
 * Shows stock room locations as a read-only, fourteen-column table. getValueAt, getColumnName and
 * getColumnClass share one index layout, and getColumnCount must stay at 14 to match it, so adding
 * or moving a column means changing all four. The area code column is shown only when the
 * useStockRoomLocationArea value held by the model equals the yes value from SystemSettingValues.
 * Every other column is always shown.
 */
package obvatia.models.garment;

import obvatia.bl.applicationaccess.SystemSettingValues;
import obvatia.bl.customer.Language;
import obvatia.bl.garment.StockRoomLocation;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

public class StockRoomLocationTableModel extends ABSPOTableModel
{

    ABSResourceBundle res = ABSResourceBundle.getBundle("StockRoomLocation_Res");

    @Override
    public Object getValueAt(int row, int col)
    {
        // Each column reads one property of the location at the given row.
        StockRoomLocation stl = (StockRoomLocation) getObjectAt(row);
        switch (col)
        {
            case 0:
                return stl.getRowCode();
            case 1:
                return stl.getLocationCode();
            case 2:
                // Prefers the location type's description in the current UI language. If that
                // description or its text is null, it falls back to the factory description. A
                // location without a type yields null, shown as an empty cell.
                String desc = null;
                if (stl.getLocationType() != null)
                {
                    Language lang = ABSSettings.getCurrentLanguage();
                    if (stl.getLocationType().getDescription(lang) != null && stl.getLocationType().getDescription(lang).getDescription() != null)
                    {
                        desc = stl.getLocationType().getDescription(lang).getDescription();
                    }
                    else
                    {
                        desc = stl.getLocationType().getFactoryDescription();
                    }
                }
                return desc;
            case 3:
                return stl.getUniqueID();
            case 4:
                return stl.getPickingSequence();
            case 5:
                return stl.getVolume();
            case 6:
                return stl.isMakeEmpty();
            case 7:
                return stl.getDateLastInvCheck();
            case 8:
                return stl.getCycleCountGroup();
            case 9:
                // The user name is looked up through the application server each time this cell is
                // read.
                return ProxyAppServer.getInstance().getSysUserName(stl.getSystemUserID());
            case 10:
                return stl.getTimestamp();
            case 11:
                return stl.isOverflowLocation();
            case 12:
                return stl.getAreaCode();
            case 13:
                return stl.isStandardLocation();
            default:
                return null;
        }
    }

    @Override
    public boolean isCellEditable(int row, int col)
    {
        // Every cell is read-only, including the Boolean columns.
        return false;
    }

    @Override
    public int getColumnCount()
    {
        return 14;
    }

    @Override
    public String getColumnName(int col)
    {
        if (res == null)
        {
            res = ABSResourceBundle.getBundle("StockRoomLocation_Res");
        }
        switch (col)
        {
            case 0:
                return res.getString("Row");
            case 1:
                return res.getString("Location");
            case 2:
                return res.getString("Location_Type");
            case 3:
                return res.getString("Unique_ID");
            case 4:
                return res.getString("Picking_Sequence");
            case 5:
                return res.getString("Max_Volume");
            case 6:
                return res.getString("Make_empty");
            case 7:
                return res.getString("Date_last_inventory");
            case 8:
                return res.getString("Cycle_count_group");
            case 9:
                return res.getString("System_user");
            case 10:
                return res.getString("Timestamp");
            case 11:
                return res.getString("lblOverflowLocation");
            case 12:
                return res.getString("lblAreaCode");
            case 13:
                return res.getString("tabStandard_Location");
            default:
                // Any index past 13 gets an empty header rather than null.
                return "";
        }
    }

    @Override
    public Class getColumnClass(int col)
    {
        // These types must match what getValueAt returns: columns 4 and 5 are Integer, 7 a SQL
        // date, 10 a timestamp, and 6, 11 and 13 Boolean.
        switch (col)
        {
            case 0:
                return String.class;
            case 1:
                return String.class;
            case 2:
                return String.class;
            case 3:
                return String.class;
            case 4:
                return Integer.class;
            case 5:
                return Integer.class;
            case 6:
                return Boolean.class;
            case 7:
                return java.sql.Date.class;
            case 8:
                return String.class;
            case 9:
                return String.class;
            case 10:
                return java.sql.Timestamp.class;
            case 11:
                return Boolean.class;
            case 12:
                return String.class;
            case 13:
                return Boolean.class;
            default:
                return String.class;
        }
    }

    @Override
    public String getColumnProperty(int col)
    {
        // No column is mapped to a property name.
        return null;
    }

    /**
     * @param useStockRoomLocationArea the useStockRoomLocationArea to set
     */
    public void setUseStockRoomLocationArea(int useStockRoomLocationArea)
    {
        // Should be set before the table decides column visibility, since isColumnSuposeToShow
        // reads this value directly.
        this.useStockRoomLocationArea = useStockRoomLocationArea;
    }

    /**
     * @return the useStockRoomLocationArea
     */
    public int getUseStockRoomLocationArea()
    {
        return useStockRoomLocationArea;
    }

    /**
     * Holds the area setting compared in isColumnSuposeToShow; as an int field it starts at 0
     * until the setter is called.
     */
    int useStockRoomLocationArea;

    @Override
    public boolean isColumnSuposeToShow(int columnIndex)
    {
        // Column 12 is the area code. All other columns return true here without consulting the
        // inherited rule.
        if (columnIndex==12) {
            return useStockRoomLocationArea==SystemSettingValues.SS_USESTOCKROOMLOCATIONAREA_YES;
        }
        return true;
    }
}
