/*
 * Lists stock reservations per quality grade for non-unique items. For each grade it shows the
 * on-stock, reserved and still available quantities, and whether it is the grade being requested.
 * The caller sets requestedGradeID, and getValueAt compares each row's grade ID against it to fill
 * column 8. The available quantity is recomputed on every cell read from the row's own quantities.
 * Column names and classes follow the same nine-column order.
 */
package obvatia.models.garment;

import obvatia.bl.customer.Language;
import obvatia.bl.garment.StockReservationPerGrade;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

/**
 * To support reservation and check on about to be reserved qty based on NU items
 */
public class ReservedGradesNUTableModel extends ABSPOTableModel {

    /**
     * Static, so the bundle is loaded once when the class is initialized and shared by every
     * instance.
     */
    static ABSResourceBundle res = ABSResourceBundle.getBundle("IssueNonPoolItem_Res");
    /**
     * Stays 0 until setRequestedGradeID is called. Compared against each row's grade ID for column
     * 8.
     */
    long requestedGradeID;

    @Override
    public Object getValueAt(int row, int col) {

        // The cast expects every row object to be a StockReservationPerGrade.
        StockReservationPerGrade srg = (StockReservationPerGrade) getObjectAt(row);
        //calculate available in function of theoretic available qty
        long available = 0;

        //theoretic available is the difference between theoretic qty and reserved
        available = Math.max(0, srg.getQtyNonUnique() - srg.getQtyNonUniqueReserved());

        // Column 7 returns the available value computed above, which is floored at zero. For
        // example, 12 on stock and 5 reserved gives 7, while 12 on stock and 15 reserved gives 0
        // instead of -3.
        switch (col) {
            case 0:
                // A row without a grade shows null for the code and the description.
                return (srg.getQualityGrade() == null) ? null : srg.getQualityGrade().getCode();
            case 1:
                String desc = null;
                if (srg.getQualityGrade() != null) {
                    Language lang = ABSSettings.getCurrentLanguage();
                    if (srg.getQualityGrade().getDescription(lang) != null) {
                        desc = srg.getQualityGrade().getDescription(lang).getDescription();
                    }
                }
                return desc;
            case 2:
                // The checks run in order. A grade marked new is reported as new even if it is
                // also marked defect. Otherwise a grade that is not a defect item is reported as
                // used, and the rest as defect. With no grade, the cell is an empty string.
                if (srg.getQualityGrade() != null) {
                    if (srg.getQualityGrade().isNewGarment()) {
                        return res.getString("CategoryNew_Text");
                    }
                    if (!srg.getQualityGrade().isDefectItem()) {
                        return res.getString("CategoryUsed_Text");
                    }
                    return res.getString("CategoryDefect_Text");
                }
                return "";
            case 3:
                // True when the row's stock definition is linked to a customer.
                return srg.getStockDefinitionPerItem().getCustomer() != null;
            case 4:
                return srg.getStockDefinitionPerItem().isCustomerOwned();
            case 5:
                return srg.getQtyNonUnique();
            case 6:
                return srg.getQtyNonUniqueReserved();
            case 7:
                return available;
            case 8:
                // Marks the row whose grade ID equals requestedGradeID. A row without a grade is
                // never marked.
                return srg.getQualityGrade() != null && srg.getQualityGrade().getID() == requestedGradeID;
            default:
                return null;
        }
    }

    @Override
    public int getColumnCount() {
        return 9;
    }

    @Override
    public String getColumnName(int col) {
        String string;
        switch (col) {
            case 0:
                string = res.getString("lblQualityGrade_Text");
                break;
            case 1:
                string = res.getString("lblDescription_Text");
                break;
            case 2:
                string = res.getString("lblNewUsed");
                break;
            case 3:
                string = res.getString("lblRelated");
                break;
            case 4:
                string = res.getString("lblOwned");
                break;
            case 5:
                string = res.getString("lblQty_on_stock");
                break;
            case 6:
                string = res.getString("lblReserved");
                break;
            case 7:
                string = res.getString("lblAvailable");
                break;
            case 8:
                string = res.getString("lblGradeRequested");
                break;
            default:
                string = "";
        }
        return string;
    }

    @Override
    public Class getColumnClass(int col) {
        // Columns 5 to 7 are declared Long, matching the long available value, and columns 3, 4
        // and 8 are declared Boolean.
        Class c;
        switch (col) {
            case 0:
                c = String.class;
                break;
            case 1:
                c = String.class;
                break;
            case 2:
                c = String.class;
                break;
            case 3:
                c = Boolean.class;
                break;
            case 4:
                c = Boolean.class;
                break;
            case 5:
                c = Long.class;
                break;
            case 6:
                c = Long.class;
                break;
            case 7:
                c = Long.class;
                break;
            case 8:
                c = Boolean.class;
                break;
            default:
                c = String.class;
        }
        return c;
    }

    @Override
    public String getColumnProperty(int col) {
        return null;
    }

    /**
     * This setter fires no table change event, so column 8 only shows the new grade once the table
     * reads its cells again.
     */
    public void setRequestedGradeID(long requestedGradeID) {
        this.requestedGradeID = requestedGradeID;
    }

    public long getRequestedGradeID() {
        return requestedGradeID;
    }
}
