/*
 * Shows EDI_I_CustPurchaseOrderLinePO rows as a table of five columns: transfer identifier, line
 * number, transfer status, process status and text. Headers come from the ERPLogMessagesForm_Res
 * bundle, using its lbl* keys. getColumnName, getColumnClass and getValueAt share the same column
 * indexes. Column 0 is declared as StringAsNumber and the other columns as String.
 */
package obvatia.models.applicationaccess;

import obvatia.bl.applicationaccess.EDI_I_CustPurchaseOrderLinePO;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.StringAsNumber;

public class EDIMessageChildTableModel extends ABSPOTableModel{

    private ABSResourceBundle res = ABSResourceBundle.getBundle("ERPLogMessagesForm_Res");
    
    @Override
    public int getColumnCount() {
        return 5;
    }

    @Override
    public String getColumnName(int col) {
        String name = null;
        switch(col){
            case 0:
                name = res.getString("lblTransferId");
                break;
            case 1:
                name = res.getString("lblLine");
                break;
            case 2:
                name = res.getString("lblTransferStatus");
                break;
            case 3:
                name = res.getString("lblProcessStatus");
                break;
            case 4:
                name = res.getString("lblText");
                break;
        }
        return name;
    }
    
    @Override
    public Class getColumnClass(int col) {
        // Columns 1 to 4 and any index out of range stay String; only column 0 is set to
        // StringAsNumber.
        Class cls = String.class;
        switch(col){
            case 0:
                cls = StringAsNumber.class;
                break;
            case 1:
                cls = String.class;
                break;
            case 2:
                cls = String.class;
                break;
            case 3:
                cls = String.class;
                break;
            case 4:
                cls = String.class;
                break;
            
        }
        return cls;
    }
    
    @Override
    public Object getValueAt(int row, int col) {
        Object value = null;
        EDI_I_CustPurchaseOrderLinePO orderLine = (EDI_I_CustPurchaseOrderLinePO) getObjectAt(row);
        // A null row object gives null for every column instead of a getter call on null.
        if(orderLine == null)
            return value;
        // Any column index outside 0..4 also returns null.
        switch(col){
            case 0:
                value = orderLine.getTransferIdentifier();
                break;
            case 1:
                value = orderLine.getPurchaseorderlinenumber();
                break;
            case 2:
                value = orderLine.getTransferStatus();
                break;
            case 3:
                value = orderLine.getProcessStatus();
                break;
            case 4:
                value = orderLine.getText();
                break;
        }
        return value;
    }
    
}
