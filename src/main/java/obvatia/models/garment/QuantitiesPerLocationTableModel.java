/*
 * Supplies a read-only ten-column Swing table of stock quantities, with one StockQuantity per row.
 * Each row gives the stockroom location codes, the quality grade and its new, used or defect
 * status, three quantity counts, the location type, the priority and the area. getValueAt,
 * getColumnName and getColumnClass all switch on the same column index, so adding or moving a
 * column means changing all three and getColumnCount. The area column, index 9, is shown only when
 * a system setting turns on stockroom location areas.
 */
package obvatia.models.garment;

import obvatia.bl.applicationaccess.SystemSettingValues;
import obvatia.bl.garment.StockQuantity;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

public class QuantitiesPerLocationTableModel extends ABSPOTableModel {
    ABSResourceBundle res = ABSResourceBundle.getBundle("InquiryStockQuantity_Res");

    /**
     * Read once when the model is created, so a later change to this setting does not reach a
     * model that already exists.
     */
    private int useStockRoomLocationArea = ProxyAppServer.getInstance().
        getIntegerSettingValue("USESTOCKROOMLOCATIONAREA");

    public Object getValueAt(int row, int col) {
        StockQuantity sq = (StockQuantity)getObjectAt(row);
        switch (col) {
            case (0):
                return sq.getStockRoomLocation().getRowCode();
            case (1):
                return sq.getStockRoomLocation().getLocationCode();
            case (2):
                return sq.getStockReservationPerGrade().getQualityGrade().getCode();
            case (3):
                // New takes precedence: a grade flagged both new and defect shows as New.
                // Otherwise a grade that is not a defect item shows as used, and the rest show as
                // defect.
                if (sq.getStockReservationPerGrade().getQualityGrade().isNewGarment()) {
                    return res.getString("New");
                } else if (!sq.getStockReservationPerGrade().getQualityGrade().isDefectItem()) {
                    return res.getString("Used1");
                } else {
                    return res.getString("lblDefect");
                }
            case (4):
                return sq.getQtyUnique();
            case (5):
                return sq.getQtyUniqueWithModifications();
            case (6):
                return sq.getQtyNonUnique();
            case (7):
                return sq.getStockRoomLocation().getLocationType().getCode();
            case (8):
                // A priority of zero or less yields null and leaves the cell empty; for example, a
                // priority of 3 shows 3, while a priority of 0 shows nothing.
                return sq.getStockRoomLocation().getPriority() > 0 ? sq.getStockRoomLocation().getPriority() : null;
            case (9):
                return sq.getStockRoomLocation().getAreaCode();
            default:
                return null;
        }
    }

    /**
     * Every cell is read-only, whatever the row or column.
     */
    public boolean isCellEditable(int row, int col) {
        return false;
    }

    public int getColumnCount() {
        return 10;
    }

    public String getColumnName(int col) {
        switch (col) {
            case (0):
                return res.getString("Row");
            case (1):
                return res.getString("Location");
            case (2):
                return res.getString("Grade1");
            case (3):
                return res.getString("New_Used1");
            case (4):
                return res.getString("Qty_Unique");
            case (5):
                return res.getString("With_Modifications1");
            case (6):
                return res.getString("Quantity_NonUnique");
            case (7):
                return res.getString("LocationType");
            case (8):
                return res.getString("Priority");
            case (9):
                return res.getString("titleArea");
            default:
                return "";
        }
    }

    public Class getColumnClass(int col) {
      Class c;
      switch (col) {
          case (0):
              c = String.class;
              break;
          case (1):
              c = String.class;
              break;
          case (2):
              c = String.class;
              break;
          case (3):
              c = String.class;
              break;
          // Columns 4 to 6 are declared Long and column 8 Integer, which lets the JTable choose
          // its numeric renderer for those cells.
          case (4):
              c = Long.class;
              break;
          case (5):
              c = Long.class;
              break;
          case (6):
              c = Long.class;
              break;
          case (7):
              c = String.class;
              break;
          case (8):
              c = Integer.class; //can be null too
              break;
          case (9):
              c = String.class;
              break;
          default:
              c = String.class;
      }
      return c;
   }

   public String getColumnProperty(int arg0) {
     return null;
   }
   /**
    * Only the area column depends on the setting, and it shows only when the value equals the yes
    * constant. Every other index, including out-of-range ones, reports true.
    */
   public boolean isColumnSuposeToShow(int columnIndex){
     if(columnIndex == 9)
       return useStockRoomLocationArea==SystemSettingValues.SS_USESTOCKROOMLOCATIONAREA_YES;
     else
       return true;
   }
}
