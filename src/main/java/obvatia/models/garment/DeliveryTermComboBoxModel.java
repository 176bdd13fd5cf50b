/*
 * Shows delivery terms as a two-column code and description table for a combo box, the description
 * being the term's text in the current language.
 */
package obvatia.models.garment;

import obvatia.bl.delivery.DeliveryTerm;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSCodeDescriptionTableModel;

import java.util.List;

public class DeliveryTermComboBoxModel extends ABSCodeDescriptionTableModel {

	public DeliveryTermComboBoxModel(List<DeliveryTerm> allDeliveryTerms) {
		super(allDeliveryTerms);
	}
	
    @Override
    public Object getValueAt(int row, int col) {
        switch (col) {
        case 0:
            return ((DeliveryTerm) getObjectAt(row)).getCode();
        case 1:
            // Any null in this call chain, such as a term with no text for the current language,
            // throws NullPointerException, and the cell then shows an empty string.
            try {
            	return ((DeliveryTerm) getObjectAt(row)).getDescription(ABSSettings.getCurrentLanguage())
            			.getDescription(); 
			} 
            catch (NullPointerException nex) {
				return "";
            }
        default:
            return null;
        }
    }
}
