/*
 * One-column combo model whose rows are the listed objects themselves; its header depends on
 * comboType, and a row equal to the base model's nullValue shows as empty.
 */
package obvatia.models.customer;

import obvatia.bl.PersistentObject;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

public class MonthsComboModel extends ABSPOTableModel {

    ABSResourceBundle res = ABSResourceBundle.getBundle("TargetUsagePerBudgetUnit_Res");

    /**
     * 1 selects the localized "month" header; any other value gives the fixed "period" header.
     */
    private int comboType = 1;

    public MonthsComboModel(int comboType) {
        this.comboType = comboType;
    }

    @Override
    public String getColumnName(int col) {
        switch (col) {
            case 0:
                if (comboType == 1) {
                    return res.getString("month");
                } else {
                    return "period";
                }
        }
        return null;
    }

    @Override
    public Object getValueAt(int row, int col) {
        PersistentObject objectAt = (PersistentObject) getObjectAt(row);
        // Compared with equals, so any object equal to nullValue displays as null rather than
        // itself.
        if (objectAt.equals(nullValue)) {
            return null;
        }
        switch (col) {
            case 0:
                return getObjectAt(row);
        }
        return null;
    }

    @Override
    public int getColumnCount() {
        return 1;
    }

    @Override
    public Class getColumnClass(int col) {
        switch (col) {
            case 0:
                return Long.class;
        }
        return String.class;
    }

    public int getComboType() {
        return comboType;
    }

    /**
     * Only later getColumnName calls see the new type; no change event is fired here.
     */
    public void setComboType(int comboType) {
        this.comboType = comboType;
    }
}
