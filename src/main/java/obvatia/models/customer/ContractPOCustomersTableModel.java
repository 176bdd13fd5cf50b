/*
 * Shows the customers linked to a contract purchase order as a read-only table, one
 * DTOContractPurchaseOrderCustomer per row. getValueAtColumn, getColumnName and getColumnClass
 * share the same seven column indexes, and the headers come from the Contract_Res bundle.
 * isCellEditable always returns false and setValueAt ignores its input, so the table never changes
 * the DTOs.
 */
package obvatia.models.customer;

import obvatia.bl.IPOChild;
import obvatia.dto.contract.DTOContractPurchaseOrderCustomer;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;
import java.sql.Timestamp;

public class ContractPOCustomersTableModel extends ABSPOChildTableModel {

    ABSResourceBundle res = ABSResourceBundle
            .getBundle("Contract_Res");

    @Override
    public int getColumnCount() {
        return 7;
    }

    @Override
    public String getColumnName(int col) {
        // An index with no case falls through the switch and returns an empty header.
        String result = "";

        switch (col) {
            case 0:
                result = res.getString("lblStartDate");
                break;
            case 1:
                result = res.getString("lblCustomerNumber");
                break;
            case 2:
                result = res.getString("lblCustomerName");
                break;
            case 3:
                result = res.getString("lblEndDate");
                break;
            case 4:
                result = res.getString("colInvoicedAmount");
                break;
            case 5:
                result = res.getString("colSystemUser");
                break;
            case 6:
                result = res.getString("colTimestamp");
                break;
        }

        return result;
    }

    @Override
    public Class getColumnClass(int col) {
        Class result;

        switch (col) {
            case 0:
                result = Date.class;
                break;
            case 1:
                // The customer number is declared Long, so JTable uses its number renderer for
                // this column rather than treating it as text.
                result = Long.class;
                break;
            case 2:
                result = String.class;
                break;
            case 3:
                result = Date.class;
                break;
            case 4:
                result = Double.class;
                break;
            case 5:
                result = String.class;
                break;
            case 6:
                result = Timestamp.class;
                break;
            default:
                result = String.class;
                break;
        }

        return result;
    }

    @Override
    protected Object getValueAtColumn(IPOChild object, int col) {
        // Every row passed in must be this DTO type; the cast fails for any other IPOChild.
        DTOContractPurchaseOrderCustomer dto = (DTOContractPurchaseOrderCustomer) object;
        Object result;
        switch (col) {
            case 0:
                result = dto.getStartDate();
                break;
            case 1:
                result = dto.getCustomerNumber();
                break;
            case 2:
                result = dto.getCustomerName();
                break;
            case 3:
                result = dto.getEndDate();
                break;
            case 4:
                result = dto.getInvoicedAmount();
                break;
            case 5:
                // The DTO holds only the user id; each read of this cell gets the display name
                // from the application-server proxy.
                result = ProxyAppServer.getInstance().getSysUserName(dto.getSystemUserID());
                break;
            case 6:
                result = dto.getTimestamp();
                break;
            default:
                result = null;
                break;
        }

        return result;
    }

    @Override
    public boolean isCellEditable(int row, int col) {
        // Every cell is read-only, whatever the row or column.
        return false;
    }

    /**
     * Overridden with an empty body, so an edit that reaches the model leaves the DTO unchanged.
     */
    @Override
    public void setValueAt(Object val, int rowIndex, int colIndex) {
        //nothing
    }
}
