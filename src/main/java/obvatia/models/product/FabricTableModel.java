/*
 * Extends POCodeMLDescriptionTableModel with four Fabric columns: emblem use, name, company and
 * display colour. The name, class and value methods pass columns 0 to 3 and any other index to the
 * parent, so only indices 4 to 7 are handled here. The name and company columns are shown only
 * when the server reports the AUSCUSTOM module.
 */
package obvatia.models.product;

import obvatia.bl.ABSModules;
import obvatia.bl.product.Fabric;
import obvatia.models.POCodeMLDescriptionTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSStringUtils;

import java.awt.Color;

public class FabricTableModel extends POCodeMLDescriptionTableModel{

    /**
     * Transient, so it is not serialized with the model.
     */
    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("Fabric_Res");

    @Override
    public int getColumnCount() {
        return 8;
    }

    @Override
    public String getColumnName(int col) {
        String name;

        switch(col) {
            case 4     : name = res.getString("lblEmblem"); break;
            case 5     : name = res.getString("lblName"); break;
            case 6     : name = res.getString("lblCompany"); break;
            case 7     : name = res.getString("lblDisplayColor"); break;
            default    : name = super.getColumnName(col);
        }
        return name;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Class getColumnClass(int col) {
        Class columnClass;

        switch(col) {
            case 4     : columnClass = Boolean.class; break;
            case 5     : columnClass = String.class; break;
            case 6     : columnClass = String.class; break;
            case 7     : columnClass = Color.class; break;
            default    : columnClass = super.getColumnClass(col);
        }
        return columnClass;
    }
    
    @Override
    public Object getValueAt(int row, int col) {
        Fabric fabric = (Fabric)getObjectAt(row);

        // A missing row object gives null for every column, including the parent's, because this
        // check comes before the switch.
        if(fabric == null) {
            return null;
        }

        Object value;

        switch(col) {
            case 4      : value = fabric.isUsedForEmblem(); break;
            case 5      : value = fabric.getName(); break;
            case 6      : value = fabric.getCompany(); break;
            // The display background is passed to getColorFromHexaValue to produce a Color,
            // matching column 7's declared class. When the background is null, the cell stays
            // null.
            case 7      : value = fabric.getDisplayBackground() != null ?
                  ABSStringUtils.getColorFromHexaValue(fabric.getDisplayBackground()) : null;
                 	 	  break;
            default     : value = super.getValueAt(row, col);
        }
        return value;
    }

    @Override
    public boolean isColumnSuposeToShow(int col) {
        // Asked of the server on every call and for every column, even the ones handed on to the
        // parent.
        boolean hasAUSCUSTOM = ProxyAppServer.getInstance().hasModule(ABSModules.AUSCUSTOM); 
        switch(col) {
        case 5: return hasAUSCUSTOM;
        case 6: return hasAUSCUSTOM;
        default: return super.isColumnSuposeToShow(col);
        }
    }
}
