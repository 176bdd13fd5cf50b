/*
 * Lists tax groups in a grid whose width depends on the EU tax definition flag: three columns
 * without it, six with it, adding the old rate, the start date of the new rate and the new rate.
 * Only the active column can change, and only when the model was built as editable; an accepted
 * change is written to the tax group, marks the model as edited and refreshes that row.
 */
package obvatia.models.billing;

import obvatia.bl.billing.TaxGroup;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;

/**
 * Tax groups: code, description and active; under the EU tax definition also the old rate, the
 * date from which the new rate applies and the new rate. Editable: the active flag may be changed
 * in the grid.
 */
public class TaxGroupTableModel extends ABSPOTableModel {

    private final transient ABSResourceBundle res = ABSResourceBundle.getBundle("TaxGroup_Res");
    private final boolean euTaxDefinition;
    private final boolean editable;

    public TaxGroupTableModel(boolean euTaxDefinition, boolean editable) {
        this.euTaxDefinition = euTaxDefinition;
        this.editable = editable;
    }

    public Object getValueAt(int row, int col) {
        TaxGroup taxGroup = (TaxGroup) getObjectAt(row);
        switch (col) {
            case 0: return taxGroup.getCode();
            case 1: return taxGroup.getDescription();
            case 2: return taxGroup.isActive();
            case 3: return taxGroup.getOldTaxRate();
            case 4: return taxGroup.getStartDateTaxRate();
            case 5: return taxGroup.getTaxRate();
            default: return null;
        }
    }

    public void setValueAt(Object value, int row, int col) {
        // A value that is not a Boolean, or any column but 2, is ignored, so nothing is marked as
        // edited.
        if (col == 2 && value instanceof Boolean active) {
            ((TaxGroup) getObjectAt(row)).setActive(active);
            isAnythingEdited = true;
            fireTableRowsUpdated(row, row);
        }
    }

    public boolean isCellEditable(int row, int col) {
        return editable && col == 2;
    }

    public int getColumnCount() {
        // A grid reads only columns below this count, so columns 3 to 5 appear only under the EU
        // tax definition.
        return euTaxDefinition ? 6 : 3;
    }

    public String getColumnName(int col) {
        switch (col) {
            case 0: return res.getString("Code");
            case 1: return res.getString("Description");
            case 2: return res.getString("Active");
            case 3: return res.getString("Old");
            case 4: return res.getString("Starting_From");
            case 5: return res.getString("New");
            default: return "";
        }
    }

    public Class getColumnClass(int col) {
        switch (col) {
            case 2: return Boolean.class;
            case 3: case 5: return Double.class;
            case 4: return Date.class;
            default: return String.class;
        }
    }
}
