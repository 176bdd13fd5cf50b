/*
 * A read-only table of the flags attached to a signal lights set component. Its five columns are
 * flag code, description in the current language, priority, user and timestamp. Each row is cast
 * to SignalLightsSetComponentFlag, and the first three columns are read through its flag.
 */
package obvatia.models.scan;

import obvatia.bl.IPOChild;
import obvatia.bl.scan.SignalLightsSetComponentFlag;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.util.ABSResourceBundle;

public class SignalLightsSetComponentFlagTableModel extends ABSPOChildTableModel
{
    private ABSResourceBundle res = ABSResourceBundle.getBundle("SignalLightsSet_Res");

    /**
     * Every row must be a SignalLightsSetComponentFlag with a non-null flag, and an unknown column
     * yields null.
     */
    protected Object getValueAtColumn(IPOChild poChild, int col)
	{
		SignalLightsSetComponentFlag slscf = (SignalLightsSetComponentFlag)poChild;
		Object value;
		switch (col)
		{
			case 0 : value = slscf.getFlag().getCode(); break;
			// The description is looked up for the language set in ABSSettings at the moment the
			// cell is read.
			case 1 : value = slscf.getFlag().getDescription(ABSSettings.getCurrentLanguage()); break;
			case 2 : value = slscf.getFlag().getPriority(); break;
			// The user ID is turned into a name through the application server proxy on each read.
			case 3 : value = ProxyAppServer.getInstance().getSysUserName(slscf.getSystemUserID());break;
			case 4 : value = slscf.getTimestamp(); break;
			default : value = null;
		}
		return value;
	}

    /**
     * No cell is editable, whatever row or column is asked about.
     */
    public boolean isCellEditable(int row, int col)
    {
        return false;
    }
    
    public int getColumnCount()
	{
		return 5;
	}
	
	public String getColumnName(int col)
	{
		String name;
		switch (col)
		{
			case 0 : name = res.getString("lblCode"); break;
			case 1 : name = res.getString("lblDescription");  break;
			case 2 : name = res.getString("colPriority"); break;
			case 3 : name = res.getString("SystemUserID"); break;
			case 4 : name = res.getString("Timestamp"); break;
			default : name = "";
		}
		return name;
	}

    public Class getColumnClass(int col)
	{
		Class columnClass;
		switch (col)
		{
			case 0 : columnClass = String.class; break;
			// Declared types must match values for renderers; column 1 returns a description
			// declared String, and column 2 returns priority declared Short.
			case 1 : columnClass = String.class;  break;
			case 2 : columnClass = Short.class; break;
			case 3 : columnClass = String.class; break;
			// The timestamp is declared java.sql.Timestamp, and unknown indexes fall back to
			// String.
			case 4 : columnClass = java.sql.Timestamp.class; break;
			default : columnClass = String.class;
		}
		return columnClass;
	}

}
