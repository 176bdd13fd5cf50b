/*
 * Wraps a two-column model of finishing methods in a combo box: code first, then the description
 * for the current language. The factory builds the model and the box together, and refreshData
 * swaps in a new list of rows. The model returns null for rows without an object and for column
 * indexes other than 0 and 1.
 */
package obvatia.forms.garment;

import obvatia.bl.DescriptionObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.product.FinishingMethod;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSComboBox;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.util.ArrayList;

public class ConversionFinishingMethodComboBox extends JABSComboBox {
    private ConversionFinishingMethodComboBoxModel model;
    /**
     * Static, so every instance and the nested model share one header bundle.
     */
    private static ABSResourceBundle res = ABSResourceBundle.getBundle("ProductFMConversion_Res");
    
    public ConversionFinishingMethodComboBox(DTODialogInfo dialogInfo, ConversionFinishingMethodComboBoxModel model) {
        super(dialogInfo, model);
        this.model = model;
        // Listeners are not fired automatically on selection changes.
        this.setAutoFireListeners(false);
    }

    /**
     * The new list replaces the model's rows, and getValueAt casts each row to FinishingMethod.
     */
    public void refreshData(ArrayList data) {
        model.setDataArray(data);
    }

    public static ConversionFinishingMethodComboBox createFMComboBox(DTODialogInfo dialogInfo) {
        ConversionFinishingMethodComboBoxModel cmbModel = new ConversionFinishingMethodComboBoxModel();
        return new ConversionFinishingMethodComboBox(dialogInfo, cmbModel);
    }
    
    public static final class ConversionFinishingMethodComboBoxModel extends ABSPOTableModel {
        public int getColumnCount() {
            return 2;
        }


        public String getColumnName(int col) {
            switch (col) {
            case 0:
                return res.getString("code");
            case 1:
                return res.getString("description");
            default:
                return null;
            }
        }

        /**
         * A missing description, or one with null text, shows as "" rather than null.
         */
        public Object getValueAt(int rowIndex, int columnIndex) {
            FinishingMethod obj = (FinishingMethod) getObjectAt(rowIndex);
            if (obj == null) {
                return null;
            } else if (columnIndex == 0) {
                return obj.getCode();
            } else if (columnIndex == 1) {       
                DescriptionObject desc = obj.getDescription(ABSSettings.getCurrentLanguage());
                return desc != null ? ((desc.getDescription() != null) ? desc.getDescription() : "") : "";
            }
            return null;
        }
    }
}
