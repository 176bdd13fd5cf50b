/*
 * Lists CommunicationMethod objects for a combo as a code plus a description. The description is
 * looked up in the current application language on each getValueAt call.
 */
package obvatia.models.customer;

import obvatia.bl.customer.CommunicationMethod;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSCodeDescriptionTableModel;

import java.util.List;

public final class CommunicationMethodComboModel extends ABSCodeDescriptionTableModel {

    /**
     * The list is passed straight to the base model, which holds the rows.
     */
    public CommunicationMethodComboModel(List<CommunicationMethod> data) {
        super(data);
    }
    
    @Override
    public Object getValueAt(int row, int col){
        switch(col){
            case 0: return ((CommunicationMethod)getObjectAt(row)).getCode(); 
            case 1: return ((CommunicationMethod)getObjectAt(row)).getDescription(ABSSettings.getCurrentLanguage());
            default: return null;
        }
    }  
}
