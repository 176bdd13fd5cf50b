/*
 * Two-column model of turnover groups, showing the code and the description in the current
 * language.
 */
package obvatia.models.billing;

import obvatia.bl.billing.TurnoverGroup;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSCodeDescriptionTableModel;

import java.util.List;

public final class TurnoverGroupComboModel extends ABSCodeDescriptionTableModel{

    public TurnoverGroupComboModel(List<TurnoverGroup> data) {
        super(data);
    }
    public TurnoverGroupComboModel() {
        super();
    }
    public Object getValueAt(int row, int col) {
        switch (col) {
        case 0:
            return ((TurnoverGroup)getObjectAt(row)).getCode(); 
        case 1:
        	// A group with no description in the current language shows an empty string instead of
        	// failing.
        	try{
				return ((TurnoverGroup) getObjectAt(row))
						.getDescription(ABSSettings.getCurrentLanguage())
						.getDescription();
        	}catch(NullPointerException e){
        		return "";
        	}
        }
        // Any other column has no value.
        return null;
    }
}
