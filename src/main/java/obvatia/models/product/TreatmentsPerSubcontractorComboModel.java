/*
 * Lists TreatmentsPerSubcontractor rows in two columns: the code and current-language description
 * of each row's treatment type. A row equal to the inherited nullValue gives null in every column.
 * Other rows are read through their TreatmentType.
 */
package obvatia.models.product;

import obvatia.bl.PersistentObject;
import obvatia.bl.product.TreatmentsPerSubcontractor;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

public class TreatmentsPerSubcontractorComboModel extends ABSPOTableModel
{
    /**
     * Headers come from the lblCode_Text and lblDescription_Text keys of this bundle.
     */
    ABSResourceBundle res = ABSResourceBundle.getBundle("TreatmentType_Res");
            

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public String getColumnName(int col) {
        String name;
        switch (col) {
            case 0:
                name = res.getString("lblCode_Text");
                break;
            case 1:
                name = res.getString("lblDescription_Text");
                break;
            default:
                // Unknown columns get a null header here and a null class in getColumnClass.
                name = null;
                break;
        }
        return name;
    }

    @Override
    public Class<?> getColumnClass(int col) {
        Class columnClass;
        switch (col) {
            case 0:
                columnClass = String.class;
                break;
            case 1:
                columnClass = String.class;
                break;
            default:
                columnClass = null;
                break;
        }
        return columnClass;
    }

    
    @Override
    public Object getValueAt(int row, int col) 
    {
        PersistentObject objectAt = (PersistentObject)getObjectAt(row);
        // The nullValue row is checked before any cast to TreatmentsPerSubcontractor, so it never
        // reaches the switch.
        if ( objectAt.equals(nullValue) )
            return null;
        switch (col) 
        {
            case 0:
                // Each access calls getObjectAt again, and the row must have a treatment type, or
                // this throws.
                return ((TreatmentsPerSubcontractor)getObjectAt(row)).getTreatmentType().getCode();
            case 1:
                // Null when the treatment type has no description in the current language.
                // Otherwise the same lookup runs again to return the text.
                if (((TreatmentsPerSubcontractor)getObjectAt(row)).getTreatmentType().getDescription(ABSSettings.getCurrentLanguage()) != null ) 
                {
                    return ((TreatmentsPerSubcontractor)getObjectAt(row)).getTreatmentType().getDescription(ABSSettings.getCurrentLanguage()).getDescription();
                } 
                else 
                {
                    return null;
                }
            default:
                return null;
        }

    }

    
}
