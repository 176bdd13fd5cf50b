/*
 * Lists MAATemplateHeader rows in a read-only six-column table: code, description, a localized
 * application type name, the default flag, the system user name and the timestamp.
 * getMobileApplicationTypeNameByNumber turns the type number into a label. User IDs are resolved
 * to names through the ProxyAppServer singleton each time a cell is read. All headers come from
 * the MobileApplicationAccess_Res bundle.
 */
package obvatia.models.mobile;

import obvatia.bl.mobile.MAATemplateHeader;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

/**
 * TableModel used to visualize the list of available MobileAccessTemplates.
 */
public class MobileApplicationAccessTemplatesTableModel extends ABSPOTableModel {

    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("MobileApplicationAccess_Res");

    @Override
    public int getColumnCount() {
        return 6;
    }

    @Override
    public Object getValueAt(int row, int col) {
        Object value = null;
        MAATemplateHeader mobileAccessTemplateHeader = (MAATemplateHeader) getObjectAt(row);

        switch (col) {
            case 0:
                value = mobileAccessTemplateHeader.getCode();
                break;
            case 1:
                value = mobileAccessTemplateHeader.getDescription();
                break;
            case 2:
                value = getMobileApplicationTypeNameByNumber(mobileAccessTemplateHeader.getType());
                break;
            case 3:
                value = mobileAccessTemplateHeader.isDefaultValue();
                break;
            case 4:
                // Looks the user name up through ProxyAppServer on every read of this cell instead
                // of keeping it in the model.
                value = ProxyAppServer.getInstance().getSysUserName(mobileAccessTemplateHeader.getSystemUserID());
                break;
            case 5:
                value = mobileAccessTemplateHeader.getTimestamp();
                break;

        }
        return value;
    }

    /**
     * Maps the header's numeric type to a resource label: 1 gives the RASA entry, 2 the LASA entry
     * and 3 the MUA entry. Any other number, including 0, gives an empty string, so the cell is
     * blank instead of failing on a missing key.
     */
    private String getMobileApplicationTypeNameByNumber(int pType) {
        // set type by number
        String strMobileApplicationType = "";
        switch (pType) {
            case 1:
                strMobileApplicationType = res.getString("RASA");
                break;
            case 2:
                strMobileApplicationType = res.getString("LASA");
                break;
            case 3:
                strMobileApplicationType = res.getString("MUA");
                break;
            default:
                strMobileApplicationType = "";
                break;
        }

        return strMobileApplicationType;
    }

    @Override
    public boolean isCellEditable(int row, int column) {
        return false;
    }

    @Override
    public Class getColumnClass(int col) {
        switch (col) {
            case 0:
                return String.class;
            case 1:
                return String.class;
            case 2:
                return String.class;
            case 3:
                return Boolean.class;
            case 4:
                return String.class;
            case 5:
                return Timestamp.class;
            // Indexes beyond 5 report String, in line with the empty header they get.
            default:
                return String.class;
        }
    }

    @Override
    public String getColumnName(int col) {

        switch (col) {
            case 0:
                return res.getString("Code");
            case 1:
                return res.getString("Description");
            case 2:
                return res.getString("Type");
            case 3:
                return res.getString("lblDefault");
            case 4:
                return res.getString("System_User");
            case 5:
                return res.getString("Timestamp");

        }
        // Column indexes outside 0 to 5 get an empty header instead of null.
        return "";
    }
}
