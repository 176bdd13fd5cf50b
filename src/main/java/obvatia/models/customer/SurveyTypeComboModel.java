/*
 * Feeds survey types to a code-and-description picker: column 0 gives each row's code and column 1
 * its description, and any other column yields null.
 */
package obvatia.models.customer;

import obvatia.bl.customer.SurveyType;
import obvatia.swing.table.ABSCodeDescriptionTableModel;

import java.util.List;

public final class SurveyTypeComboModel extends ABSCodeDescriptionTableModel {

    public SurveyTypeComboModel(List<SurveyType> dataArray) {
        super(dataArray);
    }

    public Object getValueAt(int row, int col) {
        switch (col) {
            case 0:
                return ((SurveyType) this.getObjectAt(row)).getCode();
            case 1:
                return ((SurveyType) this.getObjectAt(row)).getDescription();
        }
        return null;
    }
}
