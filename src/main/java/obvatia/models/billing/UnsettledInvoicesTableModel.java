/*
 * Presents invoice headers as rows of a 25-column Swing table, with localized headers from the
 * CustomerFinDetails_Res bundle and a footer that totals the billed amount. getValueAt casts each
 * row object from the parent model to InvoiceHeader and picks one field per column. Coded values
 * go through lookup helpers that turn numbers into localized labels. Customer, debtor and route
 * columns go through helpers that prefer the DTO-side reference and fall back to the entity one.
 * getColumnClass, getColumnName and getValueAt share the same column indexes, so a column that is
 * added or moved must change in all three.
 */
package obvatia.models.billing;

import obvatia.bl.billing.InvoiceHeader;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;
import java.sql.Timestamp;

public class UnsettledInvoicesTableModel extends ABSPOTableModel {

    /**
     * Loaded in the constructor; it is transient, so serialization skips it, which is why
     * getColumnName reloads it when it finds null.
     */
    private transient ABSResourceBundle res;

    public UnsettledInvoicesTableModel() {
        super();
        res = ABSResourceBundle.getBundle("CustomerFinDetails_Res");
    }

    @Override
    public int getColumnCount() {
        // Must stay in step with the cases in getColumnClass, getColumnName and getValueAt, which
        // handle indexes 0 to 24.
        return 25;
    }


    /**
     * JTable uses this to pick a renderer and a sort comparison, so each class must match what
     * getValueAt returns for the column. For example, column 4 holds getPayThisAmount as a Double
     * and column 19 holds a Timestamp. Out-of-range indexes fall back to String.
     */
    @Override
    public Class<?> getColumnClass(int col) {
        switch (col) {
            case 0:
                return Date.class;
            case 1:
                return Long.class;
            case 2:
                return String.class;
            case 3:
                return String.class;
            case 4:
                return Double.class;
            case 5:
                return String.class;
            case 6:
                return Long.class;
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
            // The month, week and route columns all share Integer.
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
                return Integer.class;
            case 18:
                return String.class;
            case 19:
                return Timestamp.class;
            case 20:
                return Long.class;
            case 21:
                return String.class;
            case 22:
                return String.class;
            case 23:
                return String.class;
            case 24:
                return String.class;
            default:
                return String.class;
        }
    }

    @Override
    public String getColumnName(int col) {

        // Reloads the bundle when the transient field was left null, for instance on an instance
        // restored by deserialization.
        if (res == null)
            res = ABSResourceBundle.getBundle("CustomerFinDetails_Res");
        switch (col) {
            case 0:
                return res.getString("Date");
            case 1:
                return res.getString("Invoice_");
            case 2:
                return res.getString("Type");
            case 3:
                return res.getString("Terms");
            case 4:
                return res.getString("Amount_Billed");
            case 5:
                return res.getString("Del_To_Customer_Name");
            case 6:
                return res.getString("Del_to_Customer");
            case 7:
                return res.getString("Street");
            case 8:
                return res.getString("Street2");
            case 9:
                return res.getString("Zipcode");
            case 10:
                return res.getString("City");
            case 11:
                return res.getString("State");
            case 12:
                return res.getString("County");
            case 13:
                return res.getString("Start_Month");
            case 14:
                return res.getString("End_Month");
            case 15:
                return res.getString("Start_Week");
            case 16:
                return res.getString("End_Week");
            case 17:
                return res.getString("Route_number");
            case 18:
                return res.getString("System_user");
            case 19:
                return res.getString("Timestamp");
            case 20:
                return res.getString("colBillToCustNumber");
            case 21:
                return res.getString("colBillToCustName");
            case 22:
                return res.getString("colPlantCode");
            case 23:
                return res.getString("colPlantName");
            case 24:
                return res.getString("lblTaxStatus");
            // Unknown indexes get an empty header rather than an exception.
            default:
                return "";
        }
    }

    /**
     * Row objects come from the parent model through getObjectAt and must be InvoiceHeader
     * instances. Each call reads one field fresh, so nothing is cached between cells.
     */
    @Override
    public Object getValueAt(int row, int col) {
        Object value;
        InvoiceHeader ih = (InvoiceHeader) getObjectAt(row);
        switch (col) {
            case 0:
                value = ih.getInvoiceDate();
                break;
            case 1:
                value = ih.getInvoiceNumber();
                break;
            case 2:
                value = getInvoiceTypeDescription(ih.getInvoiceType());
                break;
            case 3:
                // collection type 1 is cash on delivery
                value = ih.getRealCollectionType() == 1 ? res.getString("COD") : res.getString("Charge");
                break;
            case 4:
                value = ih.getPayThisAmount();
                break;
            case 5:
                value = getDelToCustomerName(ih);
                break;
            case 6:
                value = getDelToCustomerNumber(ih);
                break;
            // Columns 7 to 12 call getAddress directly, so they rely on each header carrying an
            // address.
            case 7:
                value = ih.getAddress().getStreet();
                break;
            case 8:
                value = ih.getAddress().getStreet2();
                break;
            case 9:
                value = ih.getAddress().getZipCode();
                break;
            case 10:
                value = ih.getAddress().getCity();
                break;
            case 11:
                value = ih.getAddress().getState();
                break;
            case 12:
                value = ih.getAddress().getCounty();
                break;
            case 13:
                value = ih.getStartMonth();
                break;
            case 14:
                value = ih.getEndMonth();
                break;
            case 15:
                value = ih.getStartWeek();
                break;
            case 16:
                value = ih.getEndWeek();
                break;
            case 17:
                value = getRouteNumber(ih);
                break;
            case 18:
                // The user ID is resolved to a display name through the application server proxy
                // each time the cell is read.
                value = ProxyAppServer.getInstance().getSysUserName(ih.getSystemUserID());
                break;
            case 19:
                value = ih.getTimestamp();
                break;
            case 20:
                value = getBillToCustomerNumber(ih);
                break;
            case 21:
                value = getBillToCustomerName(ih);
                break;
            // Plant code and name come from the delivery customer's default business unit and
            // check only getCustomer, not the DTO customer used by columns 5 and 6; with no
            // customer the cell is null.
            case 22:
                value = ih.getCustomer() != null ? ih.getCustomer().getDefaultBU().getPlant().getCode() : null;
                break;
            case 23:
                value = ih.getCustomer() != null ? ih.getCustomer().getDefaultBU().getPlant().getName() : null;
                break;
            case 24:
                value = getTaxStatusDescription(ih.getTaxStatus());
                break;
            default:
                value = null;
        }
        return value;
    }

    /**
     * The bill-to columns use the debtor: the DTO debtor wins when present, then the entity
     * debtor, and otherwise null. The other three helpers below follow the same DTO-first order.
     */
    private String getBillToCustomerName(InvoiceHeader ih) {
        if (ih.getDTODebtor() != null) {
            return ih.getDTODebtor().getLegalName();
        } else {
            if (ih.getDebtor() != null) {
                return ih.getDebtor().getLegalName();
            }
        }

        return null;
    }

    private Long getBillToCustomerNumber(InvoiceHeader ih) {
        if (ih.getDTODebtor() != null) {
            return ih.getDTODebtor().getNumber();
        } else {
            if (ih.getDebtor() != null) {
                return ih.getDebtor().getNumber();
            }
        }

        return null;
    }

    /**
     * A route number needs both a route stop and its route. If the DTO stop exists but has no
     * route, the entity stop is tried next, and null comes back when neither chain is complete.
     */
    private Integer getRouteNumber(InvoiceHeader ih) {
        if (ih.getDTORouteStop() != null && ih.getDTORouteStop().getDTORoute() != null) {
            return ih.getDTORouteStop().getDTORoute().getRouteNumber();
        } else {
            if (ih.getRouteStop() != null && ih.getRouteStop().getRoute() != null) {
                return ih.getRouteStop().getRoute().getRouteNumber();
            }
        }

        return null;
    }

    private Long getDelToCustomerNumber(InvoiceHeader ih) {
        if (ih.getDTOCustomer() != null) {
            return ih.getDTOCustomer().getNumber();
        } else {
            if (ih.getCustomer() != null) {
                return ih.getCustomer().getNumber();
            }
        }

        return null;
    }

    private String getDelToCustomerName(InvoiceHeader ih) {
        if (ih.getDTOCustomer() != null) {
            return ih.getDTOCustomer().getLegalName();
        } else {
            if (ih.getCustomer() != null) {
                return ih.getCustomer().getLegalName();
            }
        }

        return null;
    }

    /**
     * Maps invoice type codes 1 to 4 to localized labels; any other code, such as 0, shows as an
     * empty string.
     */
    private String getInvoiceTypeDescription(int invoiceType) {
        switch (invoiceType) {
            case 1:
                return res.getString("Generated");
            case 2:
                return res.getString("Manual");
            case 3:
                return res.getString("Credit_Invoice");
            case 4:
                return res.getString("GeneratedAdditional");
            default:
                return "";
        }
    }

    /**
     * Builds the footer row: column 0 carries the Totals label, column 4 the sum of billed
     * amounts, and every other column an empty string.
     */
    @Override
    public Object getColumnFooterValue(int columnIndex) {
        if (columnIndex == 0)
            return res.getString("Totals");
        if (columnIndex == 4)
            return getAmountBilled();
        else
            return "";
    }

    /**
     * Sums column 4 over every row by calling getValueAt, so the total is built from the same
     * values the cells show. For rows of 10.5 and 4.5 it returns 15.0, and an empty table returns
     * 0.0.
     */
    private Double getAmountBilled() {
        Double sum = 0.0;
        for (int i = 0; i < getRowCount(); i++)
            sum = sum + (Double) getValueAt(i, 4);
        return sum;
    }

    /**
     * Maps tax status codes 0 to 6, which cover the new, pre-billing and settlement stages, to
     * localized labels; any other code yields an empty string.
     */
    private String getTaxStatusDescription(int invoiceHeaderTaxStatus) {
        switch (invoiceHeaderTaxStatus) {
            case 0:
                return res.getString("lblTaxStatusNew");
            case 1:
                return res.getString("lblTaxStatusPreBillingInProgress");
            case 2:
                return res.getString("lblTaxStatusPreBillingSuccessful");
            case 3:
                return res.getString("lblTaxStatusPreBillingFailed");
            case 4:
                return res.getString("lblTaxStatusSettlementInProgress");
            case 5:
                return res.getString("lblTaxStatusSettlementSuccessful");
            case 6:
                return res.getString("lblTaxStatusSettlementFailed");
            default:
                return "";
        }
    }
}
