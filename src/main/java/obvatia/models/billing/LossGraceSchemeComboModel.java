/*
 * Two-column list of loss grace schemes, showing the code and a localized description, with rows
 * from the list given to the constructor.
 */
package obvatia.models.billing;

import obvatia.bl.scan.LossGraceScheme;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.util.List;

public class LossGraceSchemeComboModel extends ABSPOTableModel {

    private  ABSResourceBundle res = ABSResourceBundle.getBundle("LossGraceScheme_Res");
    
    public LossGraceSchemeComboModel(List<LossGraceScheme> lossGraceSchemes) {
        super(lossGraceSchemes);
    }
    
    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case 0:
                return ((LossGraceScheme) getObjectAt(rowIndex)).getCode();
            case 1:
                // Description is tried in the current language first; if that gives none, the
                // language of the current plant department's plant is tried, and null is returned
                // when both fail. For example, with no text in the current language but one in the
                // plant's language, the plant's text is shown.
                String description = null;
                if (((LossGraceScheme) getObjectAt(rowIndex)).getDescription(ABSSettings.getCurrentLanguage()) != null) {
                    description = ((LossGraceScheme) getObjectAt(rowIndex)).getDescription(ABSSettings.getCurrentLanguage()).getDescription();
                }
                // Each step of the plant chain is checked for null before its language is used.
                if (description == null && ABSSettings.getCurrentPlantDepartment() != null 
                    && ABSSettings.getCurrentPlantDepartment().getPlant() != null
                    && ((LossGraceScheme) getObjectAt(rowIndex)).getDescription(ABSSettings.getCurrentPlantDepartment().getPlant().getLanguage()) != null) {
                    description = ((LossGraceScheme) getObjectAt(rowIndex)).getDescription(ABSSettings.getCurrentPlantDepartment().getPlant().getLanguage()).getDescription();                    
                }
                return description;
            default:
                return null;
        }
    }
    
    @Override
    public String getColumnName(int col) {
        switch (col) {
        case 0:
            return res.getString("colCode");
        case 1:
            return res.getString("colDescription");
        default:
            return "";
        }
    }

    @Override
    public Class getColumnClass(int col) {
        // Both columns hold strings.
        return String.class;
    }
}
