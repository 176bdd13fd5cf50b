/*
 * Presents a list of Catalogue objects as a read-only nine-column table: code, description, start
 * and end date, then the catalogue type's code, description and active flag, then the system user
 * and timestamp. The base class supplies rows through getObjectAt. getValueAt, getColumnName,
 * getColumnClass and getColumnProperty each switch on the same column index, so a column added or
 * moved must be changed in all four and in getColumnCount. Headers come from the Catalogue_Res
 * bundle, and descriptions are read in the current language taken from ABSSettings.
 */
package obvatia.models.product;

import obvatia.bl.DescriptionObject;
import obvatia.bl.product.Catalogue;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;
import java.sql.Timestamp;

public class CatalogueTableModel extends ABSPOTableModel{

    /**
     * Loaded once in the constructor; getColumnName reads every header from it.
     */
    private ABSResourceBundle         res;

    public CatalogueTableModel(){
        res = ABSResourceBundle.getBundle("Catalogue_Res");
    }
    
    @Override
    public Object getValueAt(int row, int col) {
        // Row objects must be Catalogue instances; any other type in the model fails here with a
        // ClassCastException.
        Catalogue catalogue = (Catalogue)getObjectAt(row);
        Object     value;

        switch(col) {
            case 0     : value = catalogue.getCode();
                        break;
            // Falls back to an empty string when the catalogue has no description in the current
            // language, so the cell is blank rather than null.
            case 1     : DescriptionObject dObj1 = catalogue.getDescription(ABSSettings.getCurrentLanguage());
                    value = (dObj1 != null) ? dObj1.getDescription() : "";
                    break;
            case 2      : value = catalogue.getStartDate();
                    break;
            case 3      : value = catalogue.getEndDate();
                    break;
            // Columns 4 to 6 read through the catalogue type. With no type, columns 4 and 6 give
            // null and column 5 gives an empty string.
            case 4 : value = catalogue.getCatalogueType() == null  ? null : catalogue.getCatalogueType().getCode();
                    break;
            case 5      : DescriptionObject dObj2 = 
                        catalogue.getCatalogueType() == null ? null : catalogue.getCatalogueType().getDescription(ABSSettings.getCurrentLanguage());
                        value = (dObj2 != null) ? dObj2.getDescription() : "";
                        break;
            case 6     : value = catalogue.getCatalogueType() == null  ? null : catalogue.getCatalogueType().isActive();
                break;
            // Turns the stored user ID into a display name through the application server proxy,
            // once for each call.
            case 7     : value = ProxyAppServer.getInstance().getSysUserName(catalogue.getSystemUserID());
                break;
            case 8     : value = catalogue.getTimestamp();
                break;
            default     : value = null;
        }
        return value;
    }
    
    @Override
    public boolean isCellEditable(int row, int col) {
        // Every cell is read-only, so table edits never reach the Catalogue objects.
        return false;
    }
    
    @Override
    public int getColumnCount() {
        return 9;
    }

    @Override
    public String getColumnName(int col) {
        String name;

        switch(col) {
            case 0     : name = res.getString("Code");
                        break;
            case 1     : name = res.getString("Description");
                        break;
            case 2      : name = res.getString("StartDate");
                    break;
            case 3      : name = res.getString("EndDate");
                    break;
            case 4      : name = res.getString("CatalogueType");
                    break;
            case 5     : name = res.getString("CatalogueTypeDesc");
                        break;
            case 6      : name = res.getString("CatalogueTypeActive");
                            break;
            case 7      : name = res.getString("SystemUserID");
                            break;
            case 8      : name = res.getString("Timestamp");
                            break;
            default     : name = "";
        }
        return name;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Class getColumnClass(int col) {
        Class columnClass;

        // The classes must match what getValueAt returns. The active flag is declared Boolean, but
        // its value is null when a catalogue has no type.
        switch(col) {
            case 0     : columnClass = String.class;
                            break;
            case 1     : columnClass = String.class;
                            break;
            case 2      : columnClass = Date.class;
                    break;
            case 3      : columnClass = Date.class;
                    break;
            case 4      : columnClass = String.class;
                    break;
            case 5      : columnClass = String.class;
                            break;
            case 6      : columnClass = Boolean.class;
                            break;
            case 7      : columnClass = String.class;
                            break;
            case 8      : columnClass = Timestamp.class;
                            break;                            
            default     : columnClass = String.class;
        }
        return columnClass;
    }

    @Override
    public String getColumnProperty(int col) {
        String property;

        switch(col) {
            case 0      : property = "code";
                        break;
            case 1      : property = "description";
                                break;
            case 2     : property = "startDate";
                            break;
            case 3     : property = "endDate";
                            break;
            // Dotted keys such as catalogueType.Code name a field reached through the linked
            // catalogue type rather than the catalogue itself.
            case 4      : property = "catalogueType.Code";
                                break;
            case 5      : property = "catalogueType.description";
                    break;
            case 6      : property = "catalogueType.active";
                    break;
            case 7 : property = "systemUser";
                    break;
            case 8     : property = "timeStamp";
                            break;
            // Out-of-range columns get null here, while getColumnName gives an empty string and
            // getColumnClass gives String.
            default     : property = null;
        }
        return property;
    }
}
