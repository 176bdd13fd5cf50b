/*
 * Lists a contract's invoice line types in five read-only columns: code, localized description,
 * tax type, system user and timestamp. Every column is declared as String, and getColumnProperty
 * returns null for every column. No cell can be edited, and setValueAt does nothing.
 */
package obvatia.models.customer;

import obvatia.bl.IPOChild;
import obvatia.bl.billing.InvoiceLineType;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.util.ABSResourceBundle;

public class ContractPOInvoiceLineTypesTableModel extends ABSPOChildTableModel {

    ABSResourceBundle res = ABSResourceBundle
            .getBundle("Contract_Res");

    @Override
    protected Object getValueAtColumn(IPOChild po, int col) {
        Object ret;
        InvoiceLineType ilt = (InvoiceLineType) po;
        switch (col) {
            case 0:
                ret = ilt.getCode();
                break;
            case 1:
                // Looks the description up in the current UI language. When that language has no
                // entry, the cell shows a single space instead of null, and the lookup runs a
                // second time only when an entry exists.
                ret = ilt.getDescription(ABSSettings.getCurrentLanguage()) == null ? " " : ilt.getDescription(ABSSettings.getCurrentLanguage()).getDescription();
                break;
            case 2:
                ret = ilt.getTaxType();
                break;
            case 3:
                // Rows whose db flag is 'I' show an empty string in the system user and timestamp
                // columns, and for those rows the proxy is not asked for a user name.
                ret = (ilt.getDbFlag() != 'I') ? ProxyAppServer.getInstance().getSysUserName(ilt.getSystemUserID()) : "";
                break;
            case 4:
                // Because getColumnClass reports String here, JTable renders the Timestamp with
                // its default object renderer, which uses toString.
                ret = (ilt.getDbFlag() != 'I') ? ilt.getTimestamp() : "";
                break;
            default:
                ret = null;
        }
        return ret;
    }

    @Override
    public int getColumnCount() {
        return 5;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        // Every column, including the timestamp column, reports String, whatever the index.
        return String.class;
    }

    @Override
    public String getColumnProperty(int col) {
        return null;
    }

    @Override
    public String getColumnName(int columnIndex) {
        String ret;

        switch (columnIndex) {
            case 0:
                ret = res.getString("colInvoiceLineType");
                break;
            case 1:
                ret = res.getString("colInvoiceLineTypeDesc");
                break;
            case 2:
                ret = res.getString("colInvoiceLineTypeTaxType");
                break;
            case 3:
                ret = res.getString("colSystemUser");
                break;
            case 4:
                ret = res.getString("colTimestamp");
                break;
            default:
                ret = "";
        }

        return ret;

    }
}
