/*
 * Exposes each TreatmentType row of the inherited object list as a two-column model: the code, and
 * the description in the current language. Column headers come from the TreatmentType_Res bundle.
 */
package obvatia.models.product;

import obvatia.bl.product.TreatmentType;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.StringAsNumber;

public class TreatmentTypeComboModel extends ABSPOTableModel {

    /**
     * The bundle is loaded once, when the model is built, and is read on every header request.
     */
    ABSResourceBundle res = ABSResourceBundle.getBundle("TreatmentType_Res");

    public int getColumnCount() {
        return 2;
    }

    @Override
    public String getColumnName(int col) {
        String name;
        switch (col) {
            case 0:
                name = res.getString("colCode");
                break;
            case 1:
                name = res.getString("colDescription");
                break;
            default:
                // Any column index other than 0 or 1 gets a null header and, in getColumnClass, a
                // null class.
                name = null;
                break;
        }
        return name;
    }

    @Override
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

    @Override
    public Object getValueAt(int row, int col) {
        // Every row object is expected to be a TreatmentType; any other type throws
        // ClassCastException here.
        TreatmentType tt = (TreatmentType) getObjectAt(row);
        switch (col) {
            case 0:
                return tt.getCode();
            case 1:
                // A NullPointerException anywhere in this chain gives an empty (null) cell instead
                // of an error. One example is no description for the current language.
                try {
                    return tt.getDescription(ABSSettings.getCurrentLanguage()).getDescription();
                } catch (NullPointerException npe) {
                    return null;
                }
            default:
                return null;
        }
    }
}
