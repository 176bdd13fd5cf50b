/*
 * Table model for per-weekday delivery quantities that extends SDLPerPLPDPTableModel with customer
 * number and name, total, maximum, department, distribution point, BU code and a select flag, at
 * indexes 13 to 20. initSize and initMap enlarge the inherited column map to 21 entries and map
 * each added column to itself. Weekday cells 6 to 12 are editable only when they hold a value.
 * Editing one updates the matching AmountPerDay of the row's StandardDeliveryLine, keeps the old
 * amount as its previous amount, and sends the whole line to the delivery manager.
 */
package obvatia.models.contract;

import obvatia.bl.AmountPerDay;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.StandardDelivery;
import obvatia.bl.customer.StandardDeliveryLine;
import obvatia.exceptions.ServerArchipelException;
import obvatia.models.customer.SDLPerPLPDPTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.util.List;

public class QMGDelQtyTableModel extends SDLPerPLPDPTableModel implements IABSTableModel {

    protected transient ABSResourceBundle res = ABSResourceBundle.getBundle("ContractQM_Res");

    /**
     * SELECT_COL at 20 is the highest index, which is why initSize allocates 21 map entries.
     */
    public static final int CUST_NO_COL = 13;
    public static final int CUST_NAME_COL = 14;
    public static final int TOTAL_COL = 15;
    public static final int MAX_COL = 16;
    public static final int DEP_COL = 17;
    public static final int DIST_POINT_COL = 18;
    public static final int BU_COL = 19;
    public static final int SELECT_COL = 20;

    private DTODialogInfo dialogInfo;

    public QMGDelQtyTableModel(DTODialogInfo dialogInfo) {
        super(dialogInfo);
        this.dialogInfo = dialogInfo;
        setOnlyShowActive(true);
    }

    @Override
    protected void initMap() {
        // The superclass fills its own entries first; each added column then maps to its own
        // index, so columnMap[15] is 15.
        super.initMap();
        columnMap[CUST_NO_COL] = 13;
        columnMap[CUST_NAME_COL] = 14;
        columnMap[TOTAL_COL] = 15;
        columnMap[MAX_COL] = 16;
        columnMap[DEP_COL] = 17;
        columnMap[DIST_POINT_COL] = 18;
        columnMap[BU_COL] = 19;
        columnMap[SELECT_COL] = 20;
    }

    @Override
    protected void initSize() {
        // Replaces the inherited sizing so the array has room for index 20; a smaller array would
        // make initMap throw ArrayIndexOutOfBoundsException.
        columnMap = new int[21];
    }

    @Override
    public String getColumnName(int col) {
        String string;
        switch (col) {
            // Extra columns start here.
            case CUST_NO_COL:
                string = res.getString("colCustomerNumber");
                break;
            case CUST_NAME_COL:
                string = res.getString("colCustomerName");
                break;
            case TOTAL_COL:
                string = res.getString("colTotal");
                break;
            case MAX_COL:
                string = res.getString("colMax");
                break;
            case DEP_COL:
                string = res.getString("colDepCode");
                break;
            case DIST_POINT_COL:
                string = res.getString("colCPCode");
                break;
            case BU_COL:
                string = res.getString("colBUCode");
                break;
            case SELECT_COL:
                string = res.getString("colSelect");
                break;
            default:
                string = super.getColumnName(col);
        }
        return string;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Department, distribution point and BU code, indexes 17 to 19, are reported as strings;
        // the Boolean for SELECT_COL makes JTable show it as a checkbox, and CUST_NO_COL is left
        // to the superclass.
        if (columnIndex == TOTAL_COL || columnIndex == MAX_COL) {
            return Integer.class;
        } else if (columnIndex >= DEP_COL && columnIndex <= BU_COL) {
            return String.class;
        } else if (columnIndex == SELECT_COL) {
            return Boolean.class;
        } else if (columnIndex == CUST_NAME_COL) {// Customer Name
            return String.class;
        }
        return super.getColumnClass(columnIndex);
    }

    @Override
    public boolean isColumnSuposeToShow(int columnIndex) {
        // Model columns 2 and 5 are always hidden here, whatever the superclass would decide.
        if (columnIndex == 5 || columnIndex == 2) {
            return false;
        }
        return super.isColumnSuposeToShow(columnIndex);
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        StandardDeliveryLine sdl = (StandardDeliveryLine) getObjectAt(rowIndex);
        StandardDelivery sd = sdl.getStandardDelivery();
        Object o;
        switch (columnIndex) {
            case CUST_NO_COL:
                // When customer data is missing, customer number, name and BU code show an empty
                // string, while department and distribution point show null.
                o = (sdl.getProductListPerCustomer() != null && sdl.getProductListPerCustomer().getCustomer() != null) ?
                        sdl.getProductListPerCustomer().getCustomer().getNumber() : "";
                break;
            case CUST_NAME_COL:
                o = (sdl.getProductListPerCustomer() != null && sdl.getProductListPerCustomer().getCustomer() != null) ?
                        (sdl.getProductListPerCustomer().getCustomer().getName()) : "";
                break;
            case TOTAL_COL:
                o = sdl.getTotal();
                break;
            case MAX_COL:
                o = sdl.getMaximum();
                break;
            case DEP_COL:
                o = (sd != null && sd.getDistributionPoint() != null && sd.getDistributionPoint().getDepartment() != null) ?
                        sd.getDistributionPoint().getDepartment().getDescription() : null;
                break;
            case DIST_POINT_COL:
                o = (sd != null && sd.getDistributionPoint() != null) ? sd.getDistributionPoint().getDescription() : null;
                break;
            case BU_COL:
                o = (sdl.getProductListPerCustomer() != null && sdl.getProductListPerCustomer().getCustomer() != null &&
                        sdl.getProductListPerCustomer().getCustomer().getDefaultBU() != null) ?
                        sdl.getProductListPerCustomer().getCustomer().getDefaultBU().getCode() : "";
                break;
            case SELECT_COL:
                // Shows the same flag that an edit of the select column writes in setValueAt.
                o = sdl.isAverageBasedStandard();
                break;
            default:
                o = super.getValueAt(rowIndex, columnIndex);
        }
        return o;
    }

    @Override
    public boolean isCellEditable(int row, int col) {
        // A weekday cell is editable only when it already has a value, so days without an amount
        // cannot be filled in here; of all other columns only SELECT_COL is editable, and the
        // superclass is not consulted.
        if (col >= 6 && col <= 12) {
            return getValueAt(row, col) != null;
        }
        return col == SELECT_COL;
    }

    @Override
    public void setValueAt(Object value, int row, int col) {
        // Columns 13 to 19 match no branch, which fits isCellEditable returning false for them.
        if (col >= 6 && col <= 12) {
            setDeliveryAmount(value, row, col);
        } else if (col < CUST_NO_COL) {
            // Columns of the superclass are handled there
            super.setValueAt(value, row, col);
        } else if (col == SELECT_COL) {
            // Set whether a delivery amount is to be used for average calculation
            StandardDeliveryLine sdl = (StandardDeliveryLine) getObjectAt(row);
            // The unboxing cast expects the Boolean that the checkbox editor supplies for this
            // column.
            sdl.setAverageBasedStandard((boolean)value);
        }
    }

    /**
     * Replaces the delivery amount in the selected row with the argument value.
     * Sends the change to the server as well.
     */
    private void setDeliveryAmount(Object value, int row, int col) {
        // Null and unchanged values are skipped, so committing an edit with the same amount makes
        // no server call.
        if (value != null && !value.equals(getValueAt(row, col))) {
            // Identify day selected
            final int day = col - 6 + 1; // Day numbers 1-7
            // Find the AmountPerDay object
            StandardDeliveryLine stdl = (StandardDeliveryLine) getObjectAt(row);
            List<AmountPerDay> amountsPerDay = stdl.getAllAmounts();
            AmountPerDay amPerDay = amountsPerDay.stream().filter(p->p.getDayNumber()==day).findAny().orElse(null);
            // If the line has no AmountPerDay for that day, nothing is changed and no server call
            // is made.
            if (amPerDay != null) {
                // Save previous value
                amPerDay.setPreviousAmount(amPerDay.getAmount());
                amPerDay.setAmount((int) value);
                try {
                    // The whole StandardDeliveryLine is sent, carrying every day's amount along
                    // with the recorded previous amount.
                    ProxyAppServer.getInstance().getDeliveryMgr(dialogInfo).updateAmountPerDay(stdl);
                } catch (ServerArchipelException e) {
                    ExceptionHandler.handle(e);
                }
            }
        }
    }

}
