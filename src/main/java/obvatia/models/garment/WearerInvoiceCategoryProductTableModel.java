package obvatia.models.garment;

import obvatia.bl.IPOChild;
import obvatia.bl.garment.WearerInvoiceCategoryProduct;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

/**
 * Read-only table model listing the products of one wearer invoice category, with four columns:
 * product code, product description, system user and timestamp.
 */
public class WearerInvoiceCategoryProductTableModel extends ABSPOChildTableModel {

    private ABSResourceBundle res = ABSResourceBundle.getBundle("WearerInvoiceCategory_Res");

    public WearerInvoiceCategoryProductTableModel() {
        super();
    }

    @Override
    public Object getValueAt(int row, int column) {

        // Each row holds a WearerInvoiceCategoryProduct. A row without a product shows null in the
        // code and description columns instead of throwing.
        WearerInvoiceCategoryProduct wearerinvoicecategoryproduct = (WearerInvoiceCategoryProduct) getObjectAt(row);
        Object object;
        switch (column) {
            case 0:
                object = (wearerinvoicecategoryproduct.getProduct() == null ? null : wearerinvoicecategoryproduct.getProduct().getCode());
                break;
            case 1:
                // The description comes in the language from ABSSettings at the moment the cell is
                // read, so changing the language changes what is displayed.
                object = (wearerinvoicecategoryproduct.getProduct() == null ? null : wearerinvoicecategoryproduct.getProduct().getDescription(ABSSettings.getCurrentLanguage()));
                break;
            case 2:
                // This asks the application server for the user name on every cell read, so it
                // runs each time the cell is repainted.
                object = ProxyAppServer.getInstance().getSysUserName(wearerinvoicecategoryproduct.getSystemUserID());
                break;
            case 3:
                object = wearerinvoicecategoryproduct.getTimestamp();
                break;
            default:
                object = null;
                break;
        }

        return object;
    }

    @Override
    protected Object getValueAtColumn(IPOChild poChild, int column) {

        // This must return the same values as getValueAt for each column, because the base class
        // reads values by child object through this method.
        WearerInvoiceCategoryProduct wearerinvoicecategoryproduct = (WearerInvoiceCategoryProduct) poChild;
        Object object;
        switch (column) {
            case 0:
                object = (wearerinvoicecategoryproduct.getProduct() == null ? null : wearerinvoicecategoryproduct.getProduct().getCode());
                break;
            case 1:
                object = (wearerinvoicecategoryproduct.getProduct() == null ? null : wearerinvoicecategoryproduct.getProduct().getDescription(ABSSettings.getCurrentLanguage()));
                break;
            case 2:
                object = ProxyAppServer.getInstance().getSysUserName(wearerinvoicecategoryproduct.getSystemUserID());
                break;
            case 3:
                object = wearerinvoicecategoryproduct.getTimestamp();
                break;
            default:
                object = null;
                break;
        }

        return object;
    }

    @Override
    public void setValueAt(Object object, int row, int column) {

        WearerInvoiceCategoryProduct wearerinvoicecategoryproduct = (WearerInvoiceCategoryProduct) getObjectAt(row);
    }

    @Override
    public boolean isCellEditable(int row, int column) {
        // No cell can be edited, so setValueAt is never reached from table editing.
        return false;
    }

    @Override
    public int getColumnCount() {
        // This must match the column cases in getValueAt, getColumnName and getColumnClass.
        return 4;
    }

    @Override
    public String getColumnName(int column) {
        // Guards against a null bundle so a column name can still be looked up if the field was
        // not set.
        if (res == null) {
            res = ABSResourceBundle.getBundle("WearerInvoiceCategory_Res");
        }

        String s;
        switch (column) {
            case 0:
                s = res.getString("colProductCode");
                break;
            case 1:
                s = res.getString("colProductDescription");
                break;
            case 2:
                s = res.getString("colSystemUserID");
                break;
            case 3:
                s = res.getString("colTimestamp");
                break;
            default:
                s = "";
                break;
        }
        return s;
    }

    @Override
    public Class getColumnClass(int column) {
        Class class1;
        switch (column) {
            case 0:
                class1 = String.class;
                break;
            case 1:
                class1 = String.class;
                break;
            case 2:
                class1 = String.class;
                break;
            case 3:
                class1 = Timestamp.class;
                break;
            default:
                class1 = String.class;
                break;
        }
        return class1;
    }

    @Override
    public String getColumnProperty(int column) {
        return null;
    }
}
