/*
 * Presents work order lines as read-only table rows for receiving items back from dismounting
 * orders, in fifteen columns covering product, size, grade, quantities, and reason and finishing
 * codes. The base table model passes each row object to getValueAtColumn, which casts it to
 * WorkOrderLine and picks a field by column index. getColumnName and getColumnClass use the same
 * index order, so all three switches must be kept aligned. Column 8 combines the mounted and
 * returned quantities into a colored integer whose color comes from getBackGroundColor.
 */
package obvatia.models.garment;

import obvatia.bl.IPOChild;
import obvatia.bl.garment.WorkOrderLine;
import obvatia.scan.ABSScanSettings;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOActiveChildTableModel;
import obvatia.util.ABSColoredInteger;
import obvatia.util.ABSResourceBundle;

import java.awt.Color;

/**
 * DatabaseTable model, to hold WorkOrderLines
 */
public class ReceiveItemsFromDismountingOrdersTableModel extends ABSPOActiveChildTableModel {

    /**
     * Bundle for the column headers. It is loaded when the model is created, and getColumnName
     * reloads it only if it has become null.
     */
    ABSResourceBundle res = ABSResourceBundle.getBundle("WorkOrder_Res");

    public ReceiveItemsFromDismountingOrdersTableModel() {
        super();
    }

    @Override
    public Object getValueAtColumn(IPOChild obj, int col) {
        // The cast expects every row object to be a WorkOrderLine; any other IPOChild throws
        // ClassCastException here.
        WorkOrderLine line = (WorkOrderLine) obj;
        switch (col) {
            case 0:
                return line.getProduct().getCode();
            case 1:
                // A null product or a missing description for the current language is caught and
                // shown as an empty cell. Columns 11 to 13 use the same guard for their
                // descriptions.
                try {
                    return line.getProduct().getDescription(ABSSettings.getCurrentLanguage()).getDescription();
                } catch (NullPointerException e) {
                    return "";
                }
            case 2:
                return line.getSizeDefinition().getCode();
            case 3:
                return line.getRequestedGrade().getCode();
            case 4:
                return line.isCodeUniquely();
            case 5:
                return line.getQuantityOrdered();
            case 6:
                return line.getQtyMounted();
            case 7:
                return line.getQuantityReturned();
            case 8:
                // The quantity still to receive is mounted minus returned, floored at zero. For
                // example, 10 mounted and 4 returned gives 6, while 3 mounted and 5 returned gives
                // 0 instead of -2. The color is worked out from the unfloored difference.
                return new ABSColoredInteger(Math.max(0, (line.getQtyMounted() - line.getQuantityReturned())), getBackGroundColor(line));
            case 9:
                return line.getReasonCode().getCode();
            case 10:
                return line.getFinishingMethod().getCode();
            case 11:
                try {
                    return line.getFinishingMethod().getDescription(ABSSettings.getCurrentLanguage()).getDescription();
                } catch (NullPointerException e) {
                    return "";
                }
            case 12:
                try {
                    return line.getReasonCode().getDescription(ABSSettings.getCurrentLanguage()).getDescription();
                } catch (NullPointerException e) {
                    return "";
                }
            case 13:
                try {
                    return line.getRequestedGrade().getDescription(ABSSettings.getCurrentLanguage()).getDescription();
                } catch (NullPointerException e) {
                    return "";
                }
            case 14:
                return line.getQuantityCancelled();
            // Any index outside 0 to 14 yields null.
            default:
                return null;
        }
    }

    /**
     * Writes are ignored, and isCellEditable returns false for every cell, so the table only
     * displays data.
     */
    public void setValueAt(Object value, int row, int col) {
    }

    public boolean isCellEditable(int row, int col) {
        return false;
    }

    public int getColumnCount() {
        // Must equal the number of cases handled in getValueAtColumn, getColumnName and
        // getColumnClass.
        return 15;
    }

    public String getColumnName(int col) {
        if (res == null) {
            res = ABSResourceBundle.getBundle("WorkOrder_Res");
        }

        String string;
        switch (col) {
            case 0:
                string = res.getString("lblCode");
                break;
            case 1:
                string = res.getString("lblDescription");
                break;
            case 2:
                string = res.getString("lblSize");
                break;
            case 3:
                string = res.getString("lblGrade");
                break;
            case 4:
                string = res.getString("lblUnique");
                break;
            case 5:
                string = res.getString("lblToDismount");
                break;
            case 6:
                string = res.getString("lblDismounted");
                break;
            case 7:
                string = res.getString("lblReceived");
                break;
            case 8:
                string = res.getString("lblToReceive");
                break;
            case 9:
                string = res.getString("lblReasonCode");
                break;
            case 10:
                string = res.getString("lblFin_Method");
                break;
            case 11:
                string = res.getString("lblFin_Method_Descr");
                break;
            case 12:
                string = res.getString("lblReasonCode_Descr");
                break;
            case 13:
                string = res.getString("lblGrade_Descr");
                break;
            case 14:
                string = res.getString("lblQuantity_cancelled");
                break;
            default:
                string = "";
                break;
        }
        return string;
    }

    /**
     * Column 4 is declared Boolean, so Swing's default renderer draws it as a checkbox. Column 8
     * is declared ABSColoredInteger to match the object built in getValueAtColumn.
     */
    public Class getColumnClass(int col) {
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
                c = String.class;
                break;
            case 4:
                c = Boolean.class;
                break;
            case 5:
                c = Integer.class;
                break;
            case 6:
                c = Integer.class;
                break;
            case 7:
                c = Integer.class;
                break;
            case 8:
                c = ABSColoredInteger.class;
                break;
            case 9:
                c = String.class;
                break;
            case 10:
                c = String.class;
                break;
            case 11:
                c = String.class;
                break;
            case 12:
                c = String.class;
                break;
            case 13:
                c = String.class;
                break;
            case 14:
                c = Integer.class;
                break;
            default:
                c = String.class;
        }
        return c;
    }

    /**
     * No column is mapped to a property name; every index returns null.
     */
    public String getColumnProperty(int col) {
        return null;
    }

    /**
     * Decides the backgroundcolor of this row based on the quantity still to receive
     */
    public Color getBackGroundColor(WorkOrderLine line) {
        // Uses the raw difference. With 5 mounted and 2 returned, qty is 3 and the row gets
        // COLOR_ISSUE_1. Any result of zero or less, including more returned than mounted, gets
        // COLOR_ISSUE_0.
        int qty = line.getQtyMounted() - line.getQuantityReturned();
        if (qty > 0) {
            return ABSScanSettings.COLOR_ISSUE_1;
        } else {
            return ABSScanSettings.COLOR_ISSUE_0;
        }
    }

}
