/*
 * Read-only seven-column table of CostPriceListPerPlant rows showing plant code and name,
 * priority, start and end dates, system user and timestamp.
 */
package obvatia.models.plant;

import obvatia.bl.plant.CostPriceListPerPlant;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;
import java.sql.Timestamp;

public class CostPriceListPerPlantInUseTableModel extends ABSPOTableModel
{

    /**
     * Static, so every instance shares one bundle, loaded when the class is initialized.
     */
    private static ABSResourceBundle res = ABSResourceBundle
            .getBundle("PlantCostPriceDefinition_Res");

    public CostPriceListPerPlantInUseTableModel()
    {
    }

    public Object getValueAt(int row, int col)
    {
        CostPriceListPerPlant costpricelistperplant = (CostPriceListPerPlant) getObjectAt(row);
        Object value;
        switch (col)
        {
            // A row with no plant shows null in both the code and name columns.
            case 0:
                value = costpricelistperplant.getPlant() == null ? null : costpricelistperplant
                        .getPlant().getCode();
                break;
            case 1:
                value = costpricelistperplant.getPlant() == null ? null : costpricelistperplant
                        .getPlant().getName();
                break;
            case 2:
                value = costpricelistperplant.getPriority();
                break;
            case 3:
                value = costpricelistperplant.getStartDate();
                break;
            case 4:
                value = costpricelistperplant.getEndDate();
                break;
            case 5:
                // The user name is fetched from the app server each time this cell is read.
                value = ProxyAppServer.getInstance().getSysUserName(costpricelistperplant.getSystemUserID());
                break;
            case 6:
                value = costpricelistperplant.getTimestamp();
                break;
            default:
                value = null;
        }
        return value;
    }

    /**
     * Edits are ignored, and isCellEditable also returns false for every cell.
     */
    public void setValueAt(Object value, int row, int col)
    {
    }

    public boolean isCellEditable(int row, int col)
    {
        return false;
    }

    public int getColumnCount()
    {
        return 7;
    }

    public String getColumnName(int col)
    {
        String name;
        switch (col)
        {
            case 0:
                name = res.getString("Code");
                break;
            case 1:
                name = res.getString("Name");
                break;
            case 2:
                name = res.getString("Priority");
                break;
            case 3:
                name = res.getString("Start_Date");
                break;
            case 4:
                name = res.getString("End_Date");
                break;
            case 5:
                name = res.getString("System_User");
                break;
            case 6:
                name = res.getString("Timestamp");
                break;
            default:
                // An unknown index gets an empty header.
                name = "";
        }
        return name;
    }

    public Class getColumnClass(int col)
    {
        Class columnClass;
        switch (col)
        {
            case 0:
                columnClass = String.class;
                break;
            case 1:
                columnClass = String.class;
                break;
            case 2:
                // Priority is typed Integer and both date columns java.sql.Date, matching what
                // getValueAt returns for them.
                columnClass = Integer.class;
                break;
            case 3:
                columnClass = Date.class;
                break;
            case 4:
                columnClass = Date.class;
                break;
            case 5:
                columnClass = String.class;
                break;
            case 6:
                columnClass = Timestamp.class;
                break;
            default:
                columnClass = String.class;
        }
        return columnClass;
    }

}
