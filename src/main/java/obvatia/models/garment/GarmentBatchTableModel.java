/*
 * Presents GarmentBatch rows as an 11-column, read-only table: batch number, delivery date,
 * status, in-scan and out-scan counts, the out-scanned percentage, infection flag, remark, user
 * name, timestamp and box count. getValueAt, getColumnName and getColumnClass share the same
 * column indices, and the headers come from the GarmentBatch_Res bundle.
 */
package obvatia.models.garment;

import obvatia.bl.garment.GarmentBatch;
import obvatia.forms.garment.JGarmentBatch;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;
import java.sql.Timestamp;

public class GarmentBatchTableModel extends ABSPOTableModel
{

    /**
     * Loaded when the instance is created. getColumnName loads it again if the field has been set
     * to null.
     */
    ABSResourceBundle res = ABSResourceBundle.getBundle("GarmentBatch_Res");

    public GarmentBatchTableModel()
    {
    }

    public Object getValueAt(int row, int col)
    {
        // Rows are cast to GarmentBatch.
        GarmentBatch garmentBatch = (GarmentBatch) getObjectAt(row);
        // The try covers every getter and the user-name lookup. A NullPointerException from any of
        // them, including a null row object, yields a null cell instead of an exception while the
        // table paints.
        try
        {
            switch (col)
            {
                case 0:
                {
                    return garmentBatch.getGarmentBatchNumber();
                }
                case 1:
                {
                    return garmentBatch.getDeliveryDate();
                }
                case 2:
                {
                    // The status value pairs with the StatusRBTnGroup class declared in
                    // getColumnClass, so JTable uses whatever renderer is registered for that
                    // class.
                    return garmentBatch.getBatchStatus();
                }
                case 3:
                {
                    return garmentBatch.getInscans();
                }
                case 4:
                {
                    return garmentBatch.getOutscans();
                }
                case 5:
                {
                    // Declared as Double in getColumnClass.
                    return garmentBatch.getPercentageOutscanned();
                }
                case 6:
                {
                    return garmentBatch.isInfection();
                }
                case 7:
                {
                    return garmentBatch.getRemark();
                }
                case 8:
                {
                    // The user name is looked up through the proxy each time this cell is read.
                    return ProxyAppServer.getInstance().getSysUserName(garmentBatch.getSystemUserID());
                }
                case 9:
                {
                    return garmentBatch.getTimestamp();
                }
                case 10:
                {
                    return garmentBatch.getNoOfBoxes();
                }
                default:
                {
                    return null;
                }
            }
        }
        catch (java.lang.NullPointerException e)
        {
            return null;
        }
    }

    public boolean isCellEditable(int row, int col)
    {
        // Every cell is read-only, whatever the row or column.
        return false;
    }

    public boolean isColumnSuposeToShow(int col)
    {
        return true;
    }

    public int getColumnCount()
    {
        // Matches cases 0 to 10 in getValueAt, getColumnName and getColumnClass.
        return 11;
    }

    public String getColumnName(int col)
    {
        // Guards the lookups below against a null bundle field.
        if (res == null)
        {
            res = ABSResourceBundle.getBundle("GarmentBatch_Res");
        }

        switch (col)
        {
            case 0:
                return res.getString("GarmentBatch_Number");
            case 1:
                return res.getString("Date");
            case 2:
                return res.getString("Status");
            case 3:
                return res.getString("ScannedIn");
            case 4:
                return res.getString("ScannedOut");
            case 5:
                return res.getString("Percent_Scanned_Out");
            case 6:
                return res.getString("Infection");
            case 7:
                return res.getString("Remark");
            case 8:
                return res.getString("System_User");
            case 9:
                return res.getString("Timestamp");
            case 10:
                return res.getString("colBoxes");
            default:
                return "";
        }
    }

    public Class getColumnClass(int col)
    {
        switch (col)
        {
            case 0:
                return Long.class;
            case 1:
                return Date.class;
            case 2:
                // Using the radio group class here lets JTable pick a renderer or editor
                // registered for status values instead of the generic one.
                return JGarmentBatch.StatusRBTnGroup.class;
            case 3:
                return Long.class;
            case 4:
                return Long.class;
            case 5:
                return Double.class;
            case 6:
                return Boolean.class;
            case 7:
                return String.class;
            case 8:
                return String.class;
            case 9:
                return Timestamp.class;
            case 10:
                return Integer.class;  
            default:
                // Indices outside 0 to 10 fall back to String.
                return String.class;
        }
    }
}
