/*
 * Shows order lines in a 14-column table, one InternetOrderLine per row, taken by row index from
 * the base ABSPOTableModel. getValueAt turns each line into display values and uses an empty
 * string where a size, finishing method or description for the current language is missing.
 * getColumnName and getColumnClass describe the same column numbers. Headers and the type text
 * come from the StockCountOrderStatus_Res bundle.
 */
package obvatia.models.delivery;

import obvatia.bl.delivery.InternetOrderLine;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

public class CustomerOrdersCountDateDetailLinesTableModel extends ABSPOTableModel {

    /**
     * Transient bundle for headers and for the stock count or order labels in column 5.
     */
    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("StockCountOrderStatus_Res");

    public int getColumnCount() {
        return 14;
    }

    /**
     * Any column outside 0 to 13 gives an empty string.
     */
    public Object getValueAt(int rowIndex, int columnIndex) {

        InternetOrderLine orderLine = (InternetOrderLine) this.getObjectAt(rowIndex);
        Object value = null;
        switch (columnIndex) {
            case 0:
                // Unlike the description columns, the code columns 0 and 7 do not check for
                // a null product and throw when one is missing.
                value = orderLine.getProduct().getCode();
                break;
            case 1:
                // Description columns 1, 8 and 9 check both the linked object and its description
                // for the current language; if either is null, the cell is an empty string.
                value = orderLine.getProduct() == null || orderLine.getProduct().getDescription(ABSSettings.getCurrentLanguage()) == null ? "" : orderLine.getProduct().getDescription(ABSSettings.getCurrentLanguage()).getDescription();
                break;
            case 2:
                // Size and finishing method codes in columns 2 and 3 fall back to an empty string
                // when the object is missing.
                value = orderLine.getSizeDefinition() == null ? "" : orderLine.getSizeDefinition().getCode();
                break;
            case 3:
                value = orderLine.getFinishingMethod() == null ? "" : orderLine.getFinishingMethod().getCode();
                break;
            case 4:
                value = orderLine.getQuantity();
                break;
            case 5:
                // type 1 is a stock count line
                value = orderLine.getType() == 1 ? res.getString("typeStockCount") : res.getString("typeOrder");
                break;
            case 6:
                value = orderLine.isFixedAmount();
                break;
            case 7:
                value = orderLine.getProduct().getABCCode();
                break;
            case 8:
                value = orderLine.getSizeDefinition() == null || orderLine.getSizeDefinition().getDescription(ABSSettings.getCurrentLanguage()) == null ? "" : orderLine.getSizeDefinition().getDescription(ABSSettings.getCurrentLanguage()).getDescription();
                break;
            case 9:
                value = orderLine.getFinishingMethod() == null || orderLine.getFinishingMethod().getDescription(ABSSettings.getCurrentLanguage()) == null ? "" : orderLine.getFinishingMethod().getDescription(ABSSettings.getCurrentLanguage()).getDescription();
                break;
            case 10:
                value = orderLine.getNormStockAmount();
                break;
            case 11:
                value = orderLine.getStandardDeliveryAmount();
                break;
            case 12:
                // ProxyAppServer is asked for the user name each time this cell is read.
                value = ProxyAppServer.getInstance().getSysUserName(orderLine.getSystemUserID());
                break;
            case 13:
                value = orderLine.getTimestamp();
                break;
            default:
                value = "";
        }
        return value;
    }

    /**
     * An unknown column gets an empty header. Column 7 holds the product's ABC code but uses the
     * colReference key for its header.
     */
    public String getColumnName(int col) {
        String value = "";
        switch (col) {
            case 0:
                value = res.getString("colProductCode");
                break;
            case 1:
                value = res.getString("colProductDesc");
                break;
            case 2:
                value = res.getString("colSizeCode");
                break;
            case 3:
                value = res.getString("colFinMethodCode");
                break;
            case 4:
                value = res.getString("colQuantity");
                break;
            case 5:
                value = res.getString("colType");
                break;
            case 6:
                value = res.getString("colFixed");
                break;
            case 7:
                value = res.getString("colReference");
                break;
            case 8:
                value = res.getString("colSizeDesc");
                break;
            case 9:
                value = res.getString("colFinMethodDesc");
                break;
            case 10:
                value = res.getString("colNormStockAmount");
                break;
            case 11:
                value = res.getString("colStandardDeliveryAmount");
                break;
            case 12:
                value = res.getString("colSysUserId");
                break;
            case 13:
                value = res.getString("colTimestamp");
                break;
        }
        return value;
    }

    @Override
    public Class getColumnClass(int col) {
        Class value;
        switch (col) {
            case 4:
                value = Integer.class;
                break;
            case 6:
                value = Boolean.class;
                break;
            case 10:
            case 11:
                value = Integer.class;
                break;
            case 13:
                value = Timestamp.class;
                break;
            default:
                value = String.class;
        }
        return value;
    }

    /**
     * No column is bound to a property name; every call returns null.
     */
    public String getColumnProperty(int col) {
        return null;
    }
}
