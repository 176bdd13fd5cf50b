/*
 * Supplies the cells, headers, column types, visibility and footer totals for a twelve-column
 * read-only table of outscan batch lines. Each row is a MultiReadOutscanBatchContentsLine fetched
 * by index through the inherited getObjectAt. Header text comes from
 * MultiReadOutscanBatchContentColumnsNames and is looked up in the MultiReadScan_Res bundle.
 * isColumnSuposeToShow decides which of the twelve columns appear, using the SCANBYROUTE setting
 * read when the model is built. The footer labels column 0, totals the quantity column 8 over
 * every line, and leaves the remaining columns blank.
 */
package obvatia.models.scan;

import obvatia.bl.scan.MultiReadOutscanBatchContentsLine;
import obvatia.proxy.ProxyAppServer;
import obvatia.util.ABSResourceBundle;

import java.util.List;

/**
 * <p>MultiRead terminals scan receipts batch contents table model</p>
 */
public class MultiReadOutscanBatchContentsTableModel extends MultiReadBatchContentsTableModel
{
    
    private ABSResourceBundle res = ABSResourceBundle.getBundle ("MultiReadScan_Res");

    /**
     * The setting is read once, when the model is constructed. A model built before SCANBYROUTE
     * changes keeps the old value for showing column 2.
     */
    private boolean isScanByRoute = ProxyAppServer.getInstance().getBooleanSettingValue("SCANBYROUTE");

    public Object getValueAt (int rowIndex, int columnIndex)
    {
        MultiReadOutscanBatchContentsLine line = (MultiReadOutscanBatchContentsLine) getObjectAt (rowIndex);
        
        Object valueAt;
        
        switch (columnIndex) {
            case 0:
                valueAt = line.getDeliveryDate ();
                break;
            case 1:
                valueAt = line.getRouteID ();
                break;
            case 2:
                // Joins number and description with one space, so route 12 with description
                // "North" shows as "12 North".
                valueAt = line.getRouteNumber () + " " + line.getRouteDescription ();
                break;
            case 3:
                valueAt = line.getCustomerID ();
                break;
            case 4:
                valueAt = line.getCustomerName ();
                break;
            case 5:
                valueAt = line.getDepartmentID ();
                break;
            case 6:
                valueAt = line.getDepartmentDescription ();
                break;
            case 7:
                valueAt = line.getWearerName ();
                break;
            case 8:
                valueAt = line.getQuantity ();
                break;
            case 9:
                valueAt = line.getCustomerNumber ();
                break;
            case 10:
                // A department number of zero or below gives an empty (null) cell rather than 0. A
                // positive number is boxed as a Long.
                valueAt = line.getDepartmentNumber () > 0 ? Long.valueOf (line.getDepartmentNumber ()) : null;
                break;
            case 11:
                valueAt = line.getWearerNumber () > 0 ? Long.valueOf (line.getWearerNumber ()) : null;
                break;
            default:
                valueAt = null;
                break;
        }
        return valueAt;
    }

    /**
     * The empty body discards edits made in the table, so lines are never changed through this
     * model.
     */
    public void setValueAt (Object aValue, int rowIndex, int columnIndex)
    {
    }

    public int getColumnCount ()
    {
        return 12;
    }

    public String getColumnName (int index)
    {
        String colName = MultiReadOutscanBatchContentColumnsNames.getColumnName (index);
        // An empty name from the helper marks a column with no resource key. It gets the fixed
        // header "notDisplayed" and no bundle lookup is made.
        return colName.isEmpty () ? "notDisplayed" : res.getString (colName);
    }

    public Class<?> getColumnClass (int col)
    {
        return MultiReadOutscanBatchContentColumnsNames.getColumnClass (col);
    }

    // ID columns are hidden; the route column is shown only when scanning by route
    public boolean isColumnSuposeToShow (int colindex)
    {
        if ((colindex == 1) || (colindex == 3)
                || (colindex == 5)) {
            return false;
        }
        else if (colindex == 2) {
            return isScanByRoute;
        }
        else {            
        return true;
        }
    }

    public String getColumnProperty (int col)
    {
        return null;
    }

    public long getNoOfApprovedItems ()
    {
        // Adds getQuantity over every line, so the result matches the quantity shown in column 8.
        // For example, lines of 3 and 4 give 7, and empty data gives 0.
        long sum = 0;
        List<MultiReadOutscanBatchContentsLine> lines = getDataArray ();
        for (MultiReadOutscanBatchContentsLine line : lines) {
            sum = sum + line.getQuantity ();
        }

        return sum;
    }

    public Object getColumnFooterValue (int columnIndex)
    {
        //chek the column to be with footer value
        if (columnIndex == 0) {
            return res.getString ("Totals");
        }
        else if ((columnIndex > 0) && (columnIndex != 8)) {
            return "";
            //put empty string
        }
        else if (columnIndex == 8) {
            return getNoOfApprovedItems ();
            //put no of artilces
        }
        return null;
    }
}
