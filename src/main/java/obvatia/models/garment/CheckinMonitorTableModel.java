/*
 * Feeds a Swing table with check-in monitor rows, each a DTOCheckinMonitor fetched through
 * getObjectAt. getValueAt, getColumnName and getColumnClass map the same column index to one of
 * these: a product, size or grade code or description, a quantity, a timestamp, or a user name.
 * Header texts come from the CheckinMonitor_Res bundle. The user name is looked up on the
 * application server each time a cell is read. The three switches must stay aligned column by
 * column over the 11 columns, 0 to 10, that getColumnCount reports.
 */
package obvatia.models.garment;

import obvatia.dto.garment.DTOCheckinMonitor;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

public class CheckinMonitorTableModel extends ABSPOTableModel
{
    /**
     * Loaded when the model is built; getColumnName loads it again if it is null.
     */
    private ABSResourceBundle res = ABSResourceBundle.getBundle("CheckinMonitor_Res"); 
    
    public Object getValueAt(int row, int col) 
    {
        DTOCheckinMonitor dtoCM = (DTOCheckinMonitor)getObjectAt(row);
        switch (col)
        {
            case 0: return dtoCM.getProduct().getCode();
            case 1: return dtoCM.getProduct().getDescription();
            case 2: return dtoCM.getSize().getCode();
            case 3: return dtoCM.getSize().getDescription();
            case 4: return dtoCM.getGrade().getCode();
			// Column 10, the grade description, is listed after column 4 but is the last index;
			// the order of cases has no effect on which value a column shows.
			case 10: return dtoCM.getGrade().getDescription();
            case 5: return dtoCM.getQuantityInCheckIn();
            case 6: return dtoCM.getQuantityToIssue();
            case 7: return dtoCM.getQuantityToPutAway();
            case 8: return dtoCM.getTimestamp();
            // Resolves the user ID to a name through the server proxy on every call, so each
            // repaint of this column calls the proxy again.
            case 9: return ProxyAppServer.getInstance().getSysUserName(dtoCM.getSystemUserID());  
            // Any index outside 0 to 10 gives null.
            default: return null;
        }
    }
    
    public String getColumnName(int col)
    {
        // Loads the bundle before the first header is read if the field is still null.
        if (res == null)
            res = ABSResourceBundle.getBundle("CheckinMonitor_Res"); 
        switch (col)
    	{
            case 0: return res.getString("colProductCode");
            case 1: return res.getString("colProductDesc");
            case 2: return res.getString("colSizeCode");
            case 3: return res.getString("colSizeDesc");
            case 4: return res.getString("colGradeCode");
			case 10: return res.getString("colGradeDesc");
            case 5: return res.getString("colQuantityInCheckIn");
            case 6: return res.getString("colQuantityToIssue");
            case 7: return res.getString("colQuantityToPutAway");
            case 8: return res.getString("colTimestamp");
            case 9: return res.getString("colSystemUser");  
            default: return null;
        }
    }
    @Override
    public Class getColumnClass(int col)
    {
        switch (col)
        {
            case 0: return String.class;
            case 1: return String.class;
            case 2: return String.class;
            case 3: return String.class;
            case 4: return String.class;
			case 10: return String.class;
            // The three quantity columns are declared Integer, so JTable picks its number renderer
            // and numeric sorting for them.
            case 5: return Integer.class;
            case 6: return Integer.class;
            case 7: return Integer.class;
            case 8: return Timestamp.class;
            case 9: return String.class; 
            default: return String.class;
        }
    }
    @Override
    public int getColumnCount()
    {
        return 11;
    }
    @Override
    public String getColumnProperty(int col)
    {
        String propertyName;

        switch (col)
        {
            // No column has a bound property name, so every index yields null.
            default: propertyName=null;
        }

        return(propertyName);
    }
}
