/*
 * Presents WeighingCategory rows as two columns: a code wrapped in StringAsNumber, and a
 * description. A row equal to the inherited nullValue gives null in every column. The description
 * comes from the current language first, then from the language of the current business unit's
 * plant.
 */
package obvatia.models.product;

import obvatia.bl.DescriptionObject;
import obvatia.bl.PersistentObject;
import obvatia.bl.product.WeighingCategory;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.StringAsNumber;

public class WeighingCategoryComboModel extends ABSPOTableModel {

    /**
     * Header text comes from the lblCode and lblDescription keys of this bundle.
     */
    ABSResourceBundle res = ABSResourceBundle.getBundle("WeighingCategory_Res");

    public int getColumnCount() {
        return 2;
    }

    public String getColumnName(int col) {
        String name;
        switch (col) {
            case 0:
                name = res.getString("lblCode");
                break;
            case 1:
                name = res.getString("lblDescription");
                break;
            default:
                name = null;
                break;
        }
        return name;
    }

    public Class getColumnClass(int col) {
        Class columnClass;
        switch (col) {
            case 0:
                columnClass = StringAsNumber.class;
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

    public Object getValueAt(int row, int col) {
        PersistentObject objectAt = (PersistentObject) getObjectAt(row);
        // The placeholder row is rejected before the cast to WeighingCategory.
        if (objectAt.equals(nullValue)) {
            return null;
        }
        Object value;
        switch (col) {
            case 0:

                // The code is wrapped in StringAsNumber so the value matches getColumnClass(0).
                value = new StringAsNumber(((WeighingCategory) getObjectAt(row)).getCode());
                break;
            case 1:
                value = getWeighingCategoryDescription((WeighingCategory) getObjectAt(row));
                break;
            default:
                value = null;
                break;
        }
        return value;
    }

    /**
     * Tries the current language first and then the plant language, returning null only when both
     * are missing. For example, a category with only a plant-language entry shows that text.
     */
    private String getWeighingCategoryDescription(WeighingCategory weighingCategory) {
        DescriptionObject descriptionObject = weighingCategory.getDescription(ABSSettings.getCurrentLanguage());
        if (descriptionObject == null) {
            // Reached only on a current-language miss. It dereferences the current business unit
            // and its plant, so both must be set when this fallback runs.
            descriptionObject = weighingCategory.getDescription(ABSSettings.getCurrentBusinessUnit().getPlant().getLanguage());
        }
        return descriptionObject != null ? descriptionObject.getDescription() : null;
    }
}
