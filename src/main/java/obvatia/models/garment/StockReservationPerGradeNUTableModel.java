/*
 * Shows StockReservationPerGrade rows, the non-unique stock of one item per size and grade, in a
 * table of 14 columns. Only column 10, the quantity to issue, is editable. Its value is an
 * ABSColoredInteger whose color compares the ordered quantity with the quantity on stock and the
 * quantity available. setValueAt writes the edit back, fires a row update and sets
 * isAnythingEdited. Two system settings read at construction hide the alternative-size and
 * standard-length columns and the area column.
 */
package obvatia.models.garment;

import obvatia.bl.applicationaccess.SystemSettingValues;
import obvatia.bl.customer.Language;
import obvatia.bl.garment.StockReservationPerGrade;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSColoredInteger;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSStyleProperties;

/**
 * Special simple class to show Non unique stocks for particular size.
 */
public class StockReservationPerGradeNUTableModel extends ABSPOTableModel {
    
    /**
     * Static, so it is loaded once when the class is initialized and shared by all instances.
     */
    static ABSResourceBundle res = ABSResourceBundle.getBundle("IssueNonPoolItem_Res");
    /**
     * Read from the app server each time an instance is created; isColumnSuposeToShow uses it to
     * show or hide columns 11 and 12.
     */
    boolean settingAllowAlternativeSizes = ProxyAppServer.getInstance().getBooleanSettingValue("ALLOWALTERNATIVESIZES");
    /**
     * Column 13, the area, is shown only when this equals SS_USESTOCKROOMLOCATIONAREA_YES.
     */
    int useStockRoomLocationArea = ProxyAppServer.getInstance().getIntegerSettingValue("USESTOCKROOMLOCATIONAREA");

    public void setToIssue(long toIssue) {
    }

    public void setTotal(long total) {
    }

    public Object getValueAt(int row, int col) {
        // Each row object must be a StockReservationPerGrade.
        StockReservationPerGrade srg = (StockReservationPerGrade) getObjectAt(row);
        long available = 0l;
        // When the row asks for its reserved and available columns to be cleared, available stays
        // 0. Any positive ordered quantity that does not exceed stock then turns yellow in column
        // 10.
        if (!srg.isClearReservedAndAvailableCols()) {
            // Math.max keeps available at zero or above; for example, 5 on stock with 8 reserved
            // gives -3, which becomes 0.
            available = Math.max(0, srg.getQtyNonUnique() - srg.getQtyNonUniqueReserved());
        }
        switch (col) {
            case 0:
                // Columns 0, 1, 7 and 8 read through getStockDefinitionPerItem() without a null
                // check, so that object, and its size definition for columns 0 and 1, must be
                // present.
                return srg.getStockDefinitionPerItem().getSizeDefinition().isUnfinishedLength();
            case 1:
                return srg.getStockDefinitionPerItem().getSizeDefinition().getCode();
            case 2:
                // Columns 2, 3 and 13 show "" when the row has no first location.
                return (srg.getFirstLocation() != null) ? srg.getFirstLocation().getRowCode() : "";
            case 3:
                return (srg.getFirstLocation() != null) ? srg.getFirstLocation().getLocationCode() : "";
            case 4:
                // Stays null when there is no first location or its type has no description in the
                // current language.
                String loctype = null;
                if (srg.getFirstLocation() != null) {
                    Language lang = ABSSettings.getCurrentLanguage();
                    if (srg.getFirstLocation().getLocationType().getDescription(lang) != null)
                        loctype = srg.getFirstLocation().getLocationType().getDescription(lang).getDescription();
                }
                return loctype;
            case 5:
                // priorities of 1000 and above are not shown
                return (srg.getPriority() >= 1000) ? null : srg.getPriority();
            case 6:
                String desc = null;
                if (srg.getQualityGrade() != null) {
                    Language lang = ABSSettings.getCurrentLanguage();
                    if (srg.getQualityGrade().getDescription(lang) != null)
                        desc = srg.getQualityGrade().getDescription(lang).getDescription();
                }
                return desc;
            case 7:
                // The row counts as related when its stock definition has a customer.
                return srg.getStockDefinitionPerItem().getCustomer() != null;
            case 8:
                return srg.getStockDefinitionPerItem().isCustomerOwned();
            case 9:
                return srg.getQtyNonUnique();
            case 10:
                // Red when more is ordered than is on stock, yellow when more is ordered than is
                // available, and green otherwise. For example, with 10 on stock and 6 available,
                // ordering 12 is red, ordering 8 is yellow, and ordering 5 or 0 is green.
                if (srg.getQtyNonUniqueOrdered() > srg.getQtyNonUnique()) {
                    return new ABSColoredInteger(srg.getQtyNonUniqueOrdered(), ABSStyleProperties.NEW_RED_COLOR);
                } else if (srg.getQtyNonUniqueOrdered() > available) {
                    return new ABSColoredInteger(srg.getQtyNonUniqueOrdered(), ABSStyleProperties.NEW_YELLOW_COLOR);
                } else {
                    return new ABSColoredInteger(srg.getQtyNonUniqueOrdered(), ABSStyleProperties.NEW_GREEN_COLOR);
                }
            case 11:
                return srg.hasAlternativeSize();
            case 12:
                return srg.isStandardLength();
            case 13:
                return (srg.getFirstLocation() != null) ? srg.getFirstLocation().getAreaCode() : "";
        }
        return null;
    }

    public void setValueAt(Object value, int row, int col) {
        StockReservationPerGrade srg = (StockReservationPerGrade) getObjectAt(row);
        switch (col) {
            case 10:
                // Null clears the ordered quantity to 0, and both ABSColoredInteger and Integer
                // values are unwrapped. A value of any other type changes nothing, but the row is
                // still refreshed and marked as edited.
                if (value == null) {
                    srg.setQtyNonUniqueOrdered(0);
                } else if (value instanceof ABSColoredInteger) {
                    srg.setQtyNonUniqueOrdered(((ABSColoredInteger) value).getValue());
                } else if (value instanceof Integer) {
                    srg.setQtyNonUniqueOrdered((Integer) value);
                }
                break;
        }
        // Fires for any column, so the color in column 10 is recomputed from the new ordered
        // quantity.
        super.fireTableRowsUpdated(row, row);
        // An inherited flag; it is set on every call to this method, whatever the column or value.
        isAnythingEdited = true;
    }

    public boolean isCellEditable(int row, int col) {
        // Only column 10, the issue quantity, accepts edits, and setValueAt handles only that
        // column.
        return col == 10;
    }

    public int getColumnCount() {
        // Covers indices 0 to 13, which must match the cases in getValueAt, getColumnName and
        // getColumnClass.
        return 14;
    }

    public String getColumnName(int col) {
        // A column index outside 0 to 13 gets an empty header.
        String s = "";
        switch (col) {
            case 0:
                s = res.getString("UnfinishedSize");
                break;
            case 1:
                s = res.getString("lblSizeDefinition_Text");
                break;
            case 2:
                s = res.getString("lblRow");
                break;
            case 3:
                s = res.getString("lblLocation");
                break;
            case 4:
                s = res.getString("lblLocationType");
                break;
            case 5:
                s = res.getString("lblPriority");
                break;
            case 6:
                s = res.getString("titleGrade");
                break;
            case 7:
                s = res.getString("lblRelated");
                break;
            case 8:
                s = res.getString("lblOwned");
                break;
            case 9:
                s = res.getString("lblQty_on_stock");
                break;
            case 10:
                s = res.getString("lblIssue");
                break;
            case 11:
                s = res.getString("AlternativeSize");
                break;
            case 12:
                s = res.getString("StandardLength");
                break;
            case 13:
                s = res.getString("lblArea");
                break;
        }
        return s;
    }

    public Class<?> getColumnClass(int col) {
        // Column 10 is typed ABSColoredInteger to match what getValueAt returns, and JTable
        // chooses its default renderer and editor by this class.
        Class c;
        switch (col) {
            case 0:
                c = Boolean.class;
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
                c = String.class;
                break;
            case 5:
                c = Integer.class;
                break;
            case 6:
                c = String.class;
                break;
            case 7:
                c = Boolean.class;
                break;
            case 8:
                c = Boolean.class;
                break;
            case 9:
                c = Long.class;
                break;
            case 10:
                c = ABSColoredInteger.class;
                break;
            case 11:
                c = Boolean.class;
                break;
            case 12:
                c = Boolean.class;
                break;
            case 13:
                c = String.class;
                break;
            default:
                c = String.class;
        }
        return c;
    }

    public String getColumnProperty(int columnID) {
        // Returns null for every column, so no column has a property name.
        return null;
    }

    @Override
    public boolean isColumnSuposeToShow(int columnIndex) {
        // The alternative-size and standard-length columns are hidden unless ALLOWALTERNATIVESIZES
        // is on.
        if ((columnIndex == 11 || columnIndex == 12) && !settingAllowAlternativeSizes)
            return false;
        
        // The area column is hidden unless the location-area setting equals the YES constant.
        if (columnIndex == 13 && useStockRoomLocationArea != SystemSettingValues.SS_USESTOCKROOMLOCATIONAREA_YES)
            return false;
        
        return true;
    }
}
