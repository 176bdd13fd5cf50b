/*
 * Lists the size definitions of a size type in a six-column table built on POSequenceTableModel.
 * getValueAtColumn receives a child object rather than a row index, casts it to SizeDefinition and
 * reads code, localized description, unfinished-length flag, legacy code, system user name and
 * timestamp. Header texts share the SizeType_Res bundle and keys with the size definition table,
 * but this model shows fewer columns and keeps no feature flags.
 */
package obvatia.models.product;

import obvatia.bl.IPOChild;
import obvatia.bl.product.SizeDefinition;
import obvatia.models.POSequenceTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

public class SizeTypeSizeDefinitionTableModel extends POSequenceTableModel
{
    private ABSResourceBundle res = ABSResourceBundle.getBundle("SizeType_Res");

    @Override
    public int getColumnCount()
    {
        // Indices 0 to 5 must line up across getColumnName, getColumnClass and getValueAtColumn.
        return 6;
    }

    @Override
    public String getColumnName(int col)
    {
        String string;
        switch (col)
        {
            case 0:
                string = res.getString("lblCode");
                break;
            case 1:
                string = res.getString("lblDescription");
                break;
            case 2:
                string = res.getString("cbUnfinished_length");
                break;
            case 3:
                string = res.getString("lblLegacy_code");
                break;
            case 4:
                string = res.getString("lblSystem_user");
                break;
            case 5:
                string = res.getString("lblTimestamp");
                break;
            default:
                string = null;
        }
        return string;
    }

    @Override
    public Class getColumnClass(int col)
    {
        Class c;
        switch (col)
        {
            case 0:
                c = String.class;
                break;
            case 1:
                c = String.class;
                break;
            case 2:
                c = Boolean.class;
                break;
            case 3:
                c = String.class;
                break;
            case 4:
                c = String.class;
                break;
            case 5:
                c = Timestamp.class;
                break;
            default:
                // Unlike the other size models, an unknown index yields a null class here rather
                // than String.
                c = null;
                break;
        }
        return c;
    }

    @Override
    protected Object getValueAtColumn(IPOChild poChild, int col)
    {
        // Throws ClassCastException if the child is not a SizeDefinition.
        SizeDefinition sd = (SizeDefinition)poChild;
        Object code;
        switch (col)
        {
            case 0:
                // The code is returned as the plain string, with no StringAsNumber wrapper.
                code = sd.getCode();
                break;
            case 1:
                // The description follows the current UI language at the moment the cell is read.
                code = sd.getDescription(ABSSettings.getCurrentLanguage());
                break;                
            case 2:
                code = sd.isUnfinishedLength();
                break;                
            case 3:
                code = sd.getLegacySizeCode();
                break;
            case 4:
                // The user name is looked up through the app server from the stored ID each time.
                code = ProxyAppServer.getInstance().getSysUserName(sd.getSystemUserID());
                break;
            case 5:
                code = sd.getTimestamp();
                break;                
            default:
                code = null;
        }
        return code;
    }
}
