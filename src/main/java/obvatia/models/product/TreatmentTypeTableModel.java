/*
 * Supplies a ten-column, read-only table of the TreatmentType objects held by ABSPOTableModel. The
 * columns are code, current-language description, active flag, characteristics template code and
 * description, register-by-default flag, color, timestamp, system user name and external flag.
 * getValueAt casts the row object and reads it directly. getColumnName, getColumnClass and
 * getColumnProperty map the same indexes to TreatmentType_Res header keys, Java types and property
 * names.
 */
package obvatia.models.product;

import obvatia.bl.garment.CharacteristicsTemplate;
import obvatia.bl.product.TreatmentType;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSStringUtils;

import java.awt.Color;
import java.sql.Timestamp;

public class TreatmentTypeTableModel extends ABSPOTableModel {
    
    /**
     * Loaded once per instance; read only by getColumnName.
     */
    ABSResourceBundle res = ABSResourceBundle.getBundle("TreatmentType_Res");

    public Object getValueAt(int row, int col) {
        // Each row object is expected to be a TreatmentType; any other type throws
        // ClassCastException.
        TreatmentType treatmentType = (TreatmentType)getObjectAt(row);
        // The template is fetched before the switch, so every cell read calls
        // getCharacteristicsTemplate, even for columns that never use it. Columns 3 and 4 share
        // this one reference.
        CharacteristicsTemplate cTemplate = treatmentType.getCharacteristicsTemplate();
        switch (col) {
            case 0:
                return treatmentType.getCode();
            case 1:
                // With no description in the current language the cell is empty (null).
                if ( treatmentType.getDescription(ABSSettings.getCurrentLanguage()) != null )
                    return treatmentType.getDescription(ABSSettings.getCurrentLanguage()).getDescription();
                else
                    return null;
            case 2:
                return treatmentType.isActive();
            case 3:
                if ( cTemplate != null )
                    return cTemplate.getCode();
                else
                    return null;
            case 4:
                // The template null check comes first, so the description lookup never runs on a
                // null template.
                if ( cTemplate != null && cTemplate.getDescription(ABSSettings.getCurrentLanguage()) != null )
                    return cTemplate.getDescription(ABSSettings.getCurrentLanguage()).getDescription();
                else
                    return null;
            case 5:
                return treatmentType.isRegisterByDefault();
            case 6:
                // The color is stored as a hex string and turned into a Color. When no color is
                // set, the fixed hex value "ece9d8" goes through the same conversion instead.
                return (treatmentType.getColor() == null ? ABSStringUtils.getColorFromHexaValue("ece9d8") : ABSStringUtils.getColorFromHexaValue(treatmentType.getColor()));
                
            case 7:
                return treatmentType.getTimestamp();
            case 8:
                // Resolves the system user ID to a name through the app server proxy on every read
                // of this cell.
                return ProxyAppServer.getInstance().getSysUserName(treatmentType.getSystemUserID());
            case 9:
                return treatmentType.isExternal();
            default:
                return null;
            
        }
    }

    /**
     * Every cell is read-only.
     */
    public boolean isCellEditable(int row, int col) {
        return false;
    }
    
    public int getColumnCount() {
        return 10;
    }

    public String getColumnName(int col) {
        String name;
        switch (col) {
            case 0:
                name = res.getString("colCode");
                break;
            case 1:
                name = res.getString("colDescription");
                break;
            case 2:
                name = res.getString("colActive");
                break;
            case 3:
                name = res.getString("colTemplateCode");
                break;
            case 4:
                name = res.getString("colTemplateDescription");
                break;
            case 5:
                name = res.getString("colRegisterByDefault");
                break;
            case 6:
                // Columns 6 and 9 take their headers from the lblColor_Text and cbExternal keys,
                // not from col-prefixed keys.
                name = res.getString("lblColor_Text");
                break;
            case 7:
                name = res.getString("colTimestamp");
                break;
            case 8:
                name = res.getString("colSystem_User");
                break;
            case 9:
                name = res.getString("cbExternal");
                break;
            default:
                name = "";
                break;
        }
        return name;
    }

    public Class getColumnClass(int col) {
        Class columnClass;
        switch (col) {
            case 0:
                columnClass = String.class;
                break;
            case 1:
                columnClass = String.class;
                break;
            case 2:
                columnClass = Boolean.class;
                break;
            case 3:
                columnClass = String.class;
                break;
            case 4:
                columnClass = String.class;
                break;
            case 5:
                columnClass = Boolean.class;
                break;
            case 6:
                // Declared as Color to match the Color that getValueAt builds for column 6.
                columnClass = Color.class;
                break;
            case 7:
                columnClass = Timestamp.class;
                break;
            case 8:
                columnClass = String.class;
                break;
            case 9:
                columnClass = Boolean.class;
                break;
            default:
                columnClass = String.class;
                break;
        }
        return columnClass;
    }

    /**
     * Column 6 has no case, so the color column returns null, the same as an out-of-range index.
     */
    public String getColumnProperty(int col) {
        String property;
        switch (col) {
            case 0:
                property = "code";
                break;
            case 1:
                property = "description";
                break;
            case 2:
                property = "active";
                break;
            case 3:
                property = "templateCode";
                break;
            case 4:
                property = "templateDesc";
                break;
            case 5:
                property = "registerbydefault";
                break;
            case 7:
                property = "timestamp";
                break;
            case 8:
                property = "userName";
                break;
            case 9:
                property = "external";
                break;
            default:
                property = null; 
                break;
        }
        return property;
    }

}
