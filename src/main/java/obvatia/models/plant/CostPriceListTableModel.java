/*
 * Shows cost price lists as a read-only table of 13 columns, taking each row's object from the
 * inherited list through getObjectAt and turning it into cell values. getValueAt, getColumnName
 * and getColumnClass all switch on the same column numbers, so moving or adding a column means
 * changing all three together with the count returned by getColumnCount. The price list type,
 * given to the constructor or changed later with setPriceListType, decides whether columns 6 to 12
 * are reported as visible. The resource bundle supplies both the headers and the service type
 * labels.
 */
package obvatia.models.plant;

import obvatia.bl.plant.CostPriceList;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

public class CostPriceListTableModel extends ABSPOTableModel {

    /**
     * Bundle loaded once in the constructor; it supplies every header and the three service type
     * labels used by column 10.
     */
    private ABSResourceBundle res;
    /**
     * Only the value 3 makes columns 6 to 12 visible; any other value, including 0, hides them.
     */
    private int priceListType;

    public CostPriceListTableModel(int pl_type) {
        super();
        res = ABSResourceBundle.getBundle("CostPriceList_Res");
        priceListType = pl_type;
    }

    @Override
    public Object getValueAt(int row, int col) {
        // Every object in the model must be a CostPriceList, or this cast throws
        // ClassCastException.
        CostPriceList costpricelist = (CostPriceList) getObjectAt(row);
        switch (col) {
            case 0:
                return costpricelist.getCode();
            case 1:
                return costpricelist.getDescription();
            case 2:
                // A price list without a currency gives a null cell instead of failing on getCode.
                return costpricelist.getCurrency() == null ? null : costpricelist.getCurrency().getCode();
            case 3:
                return costpricelist.isActive();
            case 4:
                // The user ID is turned into a name through the server proxy each time this cell
                // value is asked for, rather than being stored on the row.
                return ProxyAppServer.getInstance().getSysUserName(costpricelist.getSystemUserID());
            case 5:
                return costpricelist.getTimestamp();
            case 6:
                // Business unit columns return null when no unit is linked; the same check guards
                // columns 7 to 9, 11 and 12.
                return costpricelist.getProcessBu() != null ? costpricelist.getProcessBu().getCode() : null;
            case 7:
                return costpricelist.getProcessBu() != null ? costpricelist.getProcessBu().getDescription() : null;
            case 8:
                return costpricelist.getInternalProcessBu() != null ? costpricelist.getInternalProcessBu().getCode() : null;
            case 9:
                return costpricelist.getInternalProcessBu() != null ? costpricelist.getInternalProcessBu().getDescription() : null;
            case 10:
                // 0 = not applicable, 1 = wash, otherwise all-in rent
                return costpricelist.getServiceType() == 0 ? res.getString("notAplicable")
                        : costpricelist.getServiceType() == 1 ? res.getString("Wash") : res.getString("AllInRent");
            case 11:
                return costpricelist.getInvoiceBu() != null ? costpricelist.getInvoiceBu().getCode() : null;
            case 12:
                return costpricelist.getInvoiceBu() != null ? costpricelist.getInvoiceBu().getDescription() : null;
            default:
                return null;
        }

    }

    @Override
    public boolean isColumnSuposeToShow(int columnIndex) {
        // Example: with type 1, column 7 returns false and column 2 returns true; with type 3 both
        // return true; any index above 12 is always false.
        switch (columnIndex) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5: {
                return true;
            }
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12: {
                // business unit columns only apply to price list type 3
                return priceListType == 3;
            }
            default: {
                return false;
            }
        }
    }

    /**
     * Ignores every value, so no call can change a price list through this model; isCellEditable
     * also refuses all cells.
     */
    @Override
    public void setValueAt(Object value, int row, int col) {
    }

    @Override
    public boolean isCellEditable(int row, int col) {
        return false;
    }

    @Override
    public int getColumnCount() {
        // Must stay equal to the number of cases handled in getValueAt and getColumnName; indexes
        // past 12 fall to their default branches there.
        return 13;
    }

    @Override
    public String getColumnName(int col) {
        switch (col) {
            case 0:
                return res.getString("Code");
            case 1:
                return res.getString("Description");
            case 2:
                return res.getString("Currency");
            case 3:
                return res.getString("Active");
            case 4:
                return res.getString("System_User");
            case 5:
                return res.getString("Timestamp");
            case 6:
                return res.getString("ProcessingBU");
            case 7:
                return res.getString("ProcessUnitName");
            case 8:
                return res.getString("InternalProcessingBU");
            case 9:
                return res.getString("InternalProcessUnitName");
            case 10:
                return res.getString("ServiceType");
            case 11:
                return res.getString("InvoicingBU");
            case 12:
                return res.getString("InvoicingBUName");
            default:
                return "";
        }
    }

    @Override
    public Class getColumnClass(int col) {
        switch (col) {
            case 0:
                return String.class;
            case 1:
                return String.class;
            case 2:
                return String.class;
            case 3:
                return Boolean.class;
            case 4:
                return String.class;
            case 5:
                return Timestamp.class;
            case 6:
                return String.class;
            case 7:
                return String.class;
            case 8:
                return String.class;
            case 9:
                return String.class;
            case 10:
                return String.class;
            case 11:
                return String.class;
            case 12:
                return String.class;
            default:
                return String.class;
        }
    }

    /**
     * Only stores the new type; the visibility of columns 6 to 12 follows the next time
     * isColumnSuposeToShow is asked.
     */
    public void setPriceListType(int priceListType) {
        this.priceListType = priceListType;
    }

    public int getPriceListType() {
        return priceListType;
    }
}
