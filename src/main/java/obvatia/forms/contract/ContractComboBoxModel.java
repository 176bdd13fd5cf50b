/*
 * Table model that shows contracts as two columns, code and description. Header texts are read
 * from a resource bundle that the constructor loads. Rows must be ContractDTO objects, because
 * getValueAt casts every row to that type.
 */
package obvatia.forms.contract;

import obvatia.bl.contract.ContractDTO;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

public class ContractComboBoxModel extends ABSPOTableModel
{
	private transient ABSResourceBundle res = null;

    /**
     * Column indices shared by the header lookup and the value lookup; NUMBER_OF_COLUMNS must stay
     * equal to the number of cases those switches handle.
     */
    private class ContractComboBoxModelColumns
    {
        public static final int COLUMN_CODE	= 0;
        public static final int COLUMN_DESC	= 1;
        public static final int NUMBER_OF_COLUMNS = 2;
    }

    public ContractComboBoxModel()
    {
        res = ABSResourceBundle.getBundle("ContractCustomerComboBox_Res");
    }

    @Override
	public String getColumnName(int col)
    {
    	String string = null;
        // A column outside 0 and 1 matches no case, so the header comes back null.
        switch(col)
        {
            case ContractComboBoxModelColumns.COLUMN_CODE:
            	string = res.getString("colCode");
            	break;
            case ContractComboBoxModelColumns.COLUMN_DESC:
            	string = res.getString("colDesc");
        }
        return string;
    }

    @Override
	public int getColumnCount()
    {
    	return ContractComboBoxModelColumns.NUMBER_OF_COLUMNS;
    }

    @Override
	public Object getValueAt(int row, int col)
    {
        ContractDTO contract = (ContractDTO) getObjectAt(row);
        String code = null;
        // As with the headers, an unknown column index returns null rather than throwing.
        switch(col)
        {
            case ContractComboBoxModelColumns.COLUMN_CODE:
            	code = contract.getCode();
            	break;
            case ContractComboBoxModelColumns.COLUMN_DESC:
            	code = contract.getDescription();
        }
        return code;
    }
}
