/*
 * Shows, for each TreatmentsPerSubcontractor child, its linked TreatmentType as ten read columns.
 * The header keys, column classes and property names match the ten-column TreatmentType layout.
 * getValueAtColumn receives one child at a time and reads every value through that child's
 * treatment type and its characteristics template. The index scheme is shared by all four column
 * methods, so any column change must touch each of them.
 */
package obvatia.models.product;

import obvatia.bl.IPOChild;
import obvatia.bl.garment.CharacteristicsTemplate;
import obvatia.bl.product.TreatmentType;
import obvatia.bl.product.TreatmentsPerSubcontractor;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSStringUtils;

import java.awt.Color;
import java.sql.Timestamp;

public class TreatmentsPerSubcontractorTableModel extends ABSPOChildTableModel {

    /**
     * Loaded when the model is built; getColumnName reloads it if the field is null.
     */
    ABSResourceBundle res = ABSResourceBundle.getBundle("TreatmentType_Res");

    @Override
    public int getColumnCount() {
        return 10;
    }

    @Override
    public String getColumnName(int col) {
        // This guard reloads the bundle when the field is null at call time, so header lookups do
        // not throw on a null bundle.
        if ( res == null )
            res = ABSResourceBundle.getBundle("TreatmentType_Res");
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
                // An unknown index gets an empty header.
                name = "";
                break;
        }
        return name;
    }

    @Override
    public Class<?> getColumnClass(int col) {
        Class columnClass;
        // Only the non-text columns are listed; every other index, including 0, 1, 3, 4, 8 and
        // out-of-range values, falls to String.class. For example, column 6 gives Color.class and
        // column 3 gives String.class.
        switch (col) {
            case 2:
                columnClass = Boolean.class;
                break;
            case 5:
                columnClass = Boolean.class;
                break;
            case 6:
                columnClass = Color.class;
                break;
            case 7:
                columnClass = Timestamp.class;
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

    @Override
    protected Object getValueAtColumn(IPOChild poChild, int col) {
        // Assumes the child is a TreatmentsPerSubcontractor; other IPOChild types throw
        // ClassCastException.
        TreatmentsPerSubcontractor treatmentsPerSubcontractor = (TreatmentsPerSubcontractor) poChild;
        TreatmentType treatmentType = treatmentsPerSubcontractor.getTreatmentType();

        // Runs before the switch, so a child without a treatment type throws for every column,
        // including ones that never read it.
        CharacteristicsTemplate cTemplate = treatmentType.getCharacteristicsTemplate();
        switch (col) {
            case 0:
                return treatmentType.getCode();
            case 1:
                // With no description in the current language the cell is empty.
                if (treatmentType.getDescription(ABSSettings.getCurrentLanguage()) != null) {
                    return treatmentType.getDescription(ABSSettings.getCurrentLanguage()).getDescription();
                } else {
                    return null;
                }
            case 2:
                return treatmentType.isActive();
            case 3:
                if (cTemplate != null) {
                    return cTemplate.getCode();
                } else {
                    return null;
                }
            case 4:
                // The null template check short-circuits, so getDescription is only called on an
                // existing template.
                if (cTemplate != null && cTemplate.getDescription(ABSSettings.getCurrentLanguage()) != null) {
                    return cTemplate.getDescription(ABSSettings.getCurrentLanguage()).getDescription();
                } else {
                    return null;
                }
            case 5:
                return treatmentType.isRegisterByDefault();
            case 6:
                // With no stored color, the fixed hex value "ece9d8" is converted in its place.
                return (treatmentType.getColor() == null ? ABSStringUtils.getColorFromHexaValue("ece9d8") : ABSStringUtils.getColorFromHexaValue(treatmentType.getColor()));
            case 7:
                return treatmentType.getTimestamp();
            case 8:
                // Resolved through the app server proxy on each read of this cell.
                return ProxyAppServer.getInstance().getSysUserName(treatmentType.getSystemUserID());
            case 9:
                return treatmentType.isExternal();
            default:
                return null;

        }
    }

    @Override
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
            // Column 6 is skipped, so the color column has no property name and returns null.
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
