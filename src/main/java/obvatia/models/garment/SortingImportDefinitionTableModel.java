/*
 * Shows sorting-import definitions in a read-only table of six columns: location, next location,
 * transaction name, workstation description, system user and timestamp. Two static helpers map a
 * transaction code to a fixed English name and decide whether a transaction code is shown, based
 * on which sorting features are present.
 */
package obvatia.models.garment;

import obvatia.bl.garment.SortingImportDefinition;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

public class SortingImportDefinitionTableModel extends ABSPOTableModel 
{
	ABSResourceBundle res = ABSResourceBundle.getBundle("SortingDefinition_Res");
	
	public SortingImportDefinitionTableModel()
	{
		super();
	}
	
    public Object getValueAt(int row, int col)
    {
        SortingImportDefinition s = (SortingImportDefinition) getObjectAt(row);
        switch (col)
        {
            case 0: return s.getLocation();
            case 1: return s.getNextLocation();
            // Transaction codes that getTransactionName does not know, such as 5, show as an empty
            // (null) cell.
            case 2: return getTransactionName(s.getTransaction());
            // A definition without a workstation shows null instead of failing on the description
            // lookup.
            case 3: return s.getWorkstation() == null ? null : s.getWorkstation().getDescription();
            case 4: return ProxyAppServer.getInstance().getSysUserName(s.getSystemUserID());
            case 5: return s.getTimestamp();
            default: return null;
        }
    }


    public boolean isCellEditable(int row, int col)
    {
        return false;
    }

    public int getColumnCount()
    {
        return 6;
    }

    public String getColumnName(int col)
    {
        String r;
        switch (col)
        {
            case 0: r = res.getString("lblSortingSystemLocation"); break;
            case 1: r = res.getString("lblNextLocation"); break;
            case 2: r = res.getString("lblTransaction"); break;
            case 3: r = res.getString("lblWorkstation"); break;
            case 4: r = res.getString("lblSystemuser");break;
            case 5: r = res.getString("lblTimestamp");break;
            default:r = "";
        }
        return r;
    }

    public Class getColumnClass(int col)
    {
        switch (col)
        {
            case 0: return String.class;
            case 1: return String.class;
            case 2: return String.class;
            case 3: return String.class;
            case 4: return String.class;
            case 5: return Timestamp.class;
            default: return String.class;
        }
    }

    /**
     * Only the first four columns map to a property name; the user and timestamp columns have
     * none.
     */
    public String getColumnProperty(int col)
    {
        switch (col)
        {
            case 0: return "location";
            case 1: return "nextLocation";
            case 2: return "transaction";
            case 3: return "workstation";
            case 4: return null;
            case 5: return null;
        }
        return null;
    }
    
	/**
	 * Names exist for codes 1–4, 6–13 and 76. Every other code returns null.
	 */
	public static String getTransactionName(int t)
    {
        String ret = null;
        switch (t)
        {
        	case 1: ret = "Inscan";break;
        	case 2: ret = "Outscan";break;
        	case 3: ret = "Repair scan";break;
        	case 4: ret = "Rewash scan";break;
        	case 6: ret = "Checkpoint scan";break;
        	case 7: ret = "Sort scan";break;
        	case 8: ret = "Client delivery note print (Residential)";break;
        	case 9: ret = "Soil receiving";break;
        	case 10: ret = "Outscan/sort (Residential)";break;
        	case 11: ret = "Rewash (Residential)";break;
        	case 12: ret = "Presort";break;
        	case 13: ret = "Late scan (Residential)";break;
        	case 76: ret = "On-Site Inventory Scan";break;
        	default: ret=null;
        }
        return ret;
    }

	 /**
	  * Codes 1–4, 6, 7 and 76 follow hasSortingSystem, and codes 8, 10, 11 and 13 follow
	  * hasPWBSort. Presort (12) and soil receiving (9) are always visible, and unknown codes are
	  * never visible. For example, code 10 with hasPWBSort false returns false.
	  */
	 public static boolean isTransactionVisible(int t, boolean hasSortingSystem, boolean hasPWBSort)
	    {
	        boolean ret = false;
	        switch (t)
	        {
	        	case 1: ret = hasSortingSystem;break; // inscan
	        	case 2: ret = hasSortingSystem;break; // outscan
	        	case 3: ret = hasSortingSystem;break; // repair
	        	case 4: ret = hasSortingSystem;break; // rewash
	        	case 6: ret = hasSortingSystem;break; // checkpoint
	        	case 7: ret = hasSortingSystem;break; // sort
	        	case 8: ret = hasPWBSort;break; // client delivery note print
	        	case 10: ret = hasPWBSort;break; // outscan/sort
	        	case 11: ret = hasPWBSort;break; // rewash (residential)
	        	case 13: ret = hasPWBSort;break; // late scan
	        	case 12: ret = true;break; // presort
	        	case 9: ret = true;break; // soil receiving
	        	case 76: ret = hasSortingSystem;break; // on-site inventory
	        	default: ret=false;
	        }
	        return ret;
	    }
}
