/*
 * Single-column table model that shows the description of each ARTransactionType row in the
 * current application language.
 */
package obvatia.forms.billing;

import obvatia.bl.billing.ARTransactionType;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;

public final class WriteoffComboModel extends ABSPOTableModel {
    @Override
    public int getColumnCount() {
        return 1;
    }

    @Override
    public String getColumnName(int col) {
        String s;
        switch (col) {
            case 0:
                s = "Description";
                break;
            default:
                s = null;
        }
        return s;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Rows must hold ARTransactionType objects. A missing row, a missing description in the
        // current language, or any column other than 0 yields null.
        ARTransactionType obj = (ARTransactionType) getObjectAt(rowIndex);
        if (obj == null) return null;
        if (columnIndex == 0)
            return (obj.getDescription(ABSSettings.getCurrentLanguage()) != null) ? obj.getDescription(ABSSettings.getCurrentLanguage()).getDescription() : null;
        return null;
    }
}
