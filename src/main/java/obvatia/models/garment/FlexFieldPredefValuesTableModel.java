/*
 * Edits the predefined values of a characteristic as child rows with three columns: sequence
 * number, value text and default marker. Only the value and default columns are editable. Setting
 * a default clears every other row first, so at most one row stays marked.
 */
package obvatia.models.garment;

import obvatia.bl.IPOChild;
import obvatia.bl.garment.CharacteristicPredefValue;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.util.ABSResourceBundle;

import java.util.List;

public class FlexFieldPredefValuesTableModel extends ABSPOChildTableModel {
    private ABSResourceBundle res = ABSResourceBundle.getBundle("FlexField_Res");

    public FlexFieldPredefValuesTableModel() {
    }

    @Override
    public boolean isCellEditable(int row, int col) {
        return (col == 1 || col == 2);
    }

    @Override
    public void setValueAt(Object value, int row, int col) {
        CharacteristicPredefValue cpv = (CharacteristicPredefValue) getObjectAt(row);
        switch (col) {
            // Column 0 is not editable, so this branch runs only on direct calls. Any value that
            // is not an Integer, null included, stores sequence 0.
            case 0:
                int seq = 0;
                if (value instanceof Integer){
                    seq = (Integer) value;
                }
                cpv.setSequenceNumber(seq);
                break;
            case 1:
                // String.valueOf turns a null value into the text "null" and any other object into
                // its toString result.
                cpv.setStringValue(String.valueOf(value));
                break;
            case 2:
                // The value is unboxed, so a null here throws NullPointerException.
                boolean isDefault = (Boolean) value;
                if (isDefault) { //must be set to true for only one value - clear all others
                    // Example: rows A (default) and B. Setting B to true clears both A and B, then
                    // marks B, so B is the only default. Setting a row to false clears just that
                    // row.
                    List<CharacteristicPredefValue> arPredefValues = getDataArray();
                    for (CharacteristicPredefValue val : arPredefValues) {
                        val.setDefaultValue(false);
                    }
                }
                cpv.setDefaultValue(isDefault);
                break;
            default:
                return;
        }
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public String getColumnName(int col) {
        String ret;
        switch(col) {
            case 0:
                ret = res.getString("Sequence_Number");
                break;
            case 1:
                ret = res.getString("Value");
                break;
            case 2:
                ret = res.getString("DefaultValue"); 
                break;
            default:
                ret = "";
        }
        return ret;
    }

    @Override
    public Class getColumnClass(int col) {
        Class ret;
        switch (col) {
            case 0:
                ret = Integer.class;
                break;
            case 1:
                ret = String.class;
                break;
            case 2:
                ret = Boolean.class;
                break;
            default:
                ret = String.class;
        }
        return ret;
    }

    @Override
    protected Object getValueAtColumn(IPOChild val, int col) {
        // Supplies the cell value of one child row by column; indexes past 2 give null.
        CharacteristicPredefValue cpv = (CharacteristicPredefValue) val;
        Object ret;
        switch(col) {
            case 0:
                ret = cpv.getSequenceNumber();
                break;
            case 1:
                ret = cpv.getStringValue();
                break;
            case 2:
                ret = cpv.isDefaultValue();
                break;
            default:
                ret = null;
        }

        return ret;
    }
}
