/*
 * Shows garment sales history rows in a 27-column table whose cells cannot be edited. getValueAt
 * casts each row object to GarmentSalesHistory and passes it, with the column index, to a
 * GarmentSalesHistoryTableRowHelper that extracts the cell value. This class keeps only the
 * headers, column classes and visibility rules. The tab number and the TRADESALESWEARER module
 * flag are fixed in the constructor, and isColumnSuposeToShow uses them to decide which optional
 * columns appear.
 */
package obvatia.models.garment;

import obvatia.bl.ABSModules;
import obvatia.bl.garment.GarmentSalesHistory;
import obvatia.bl.garment.GarmentSalesHistoryTableRowHelper;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

public class GarmentSalesHistoryTableModel extends ABSPOTableModel {
  /**
   * Loaded when each instance is created, before the constructor body runs, and reused for every
   * header.
   */
  ABSResourceBundle res = ABSResourceBundle.getBundle("MaintainGarmentCharges_Res");
  /**
   * Read once in the constructor; it decides whether column 26 is shown.
   */
  boolean hasTradeSalesWearer;
  /**
   * Holds the mapping from column index to value, so its column order must match the headers and
   * classes below.
   */
  private GarmentSalesHistoryTableRowHelper tableRowHelper;
  /**
   * Tab number passed in by the creator; a value of 2 hides the wearer number and name columns.
   */
  private int tabNumber;

  public GarmentSalesHistoryTableModel(int pTabNr) {
    tabNumber = pTabNr;
    // The current language is handed to the helper only here, at construction.
    tableRowHelper = new GarmentSalesHistoryTableRowHelper(ABSSettings.getCurrentLanguage());
    hasTradeSalesWearer = ProxyAppServer.getInstance().hasModule(ABSModules.TRADESALESWEARER);
  }

  public Object getValueAt(int rowIndex, int columnIndex) {
    GarmentSalesHistory garmentsaleshistory = (GarmentSalesHistory)getObjectAt(rowIndex);
    // The range and meaning of columnIndex are left entirely to the helper.
    return tableRowHelper.getValueAtColumn(garmentsaleshistory, columnIndex);
  }

  /**
   * Ignores every write. Together with isCellEditable returning false, the table never changes a
   * row through this model.
   */
  public void setValueAt(Object value, int rowIndex, int colIndex) {

  }

  public boolean isCellEditable(int rowIndex, int colIndex) {
    return false;
  }

  public int getColumnCount() {
    // Indexes 0 to 26, matching the cases in getColumnName and getColumnClass.
    return 27;
  }

  public String getColumnName(int pColumn) {
    String columnName = "";
    // Indexes beyond 26 keep the empty header.
    switch (pColumn) {
    case 0: {
      columnName = res.getString("PrimaryID");
      break;
    }
    case 1: {
      columnName = res.getString("Salesdate");
      break;
    }    
    case 2: {
      columnName = res.getString("CustomerRelated");
      break;
    }
    case 3: {
      columnName = res.getString("ResValPercentage");
      break;
    }
    case 4: {
      columnName = res.getString("SalesPrice");
      break;
    }
    case 5: {
      columnName = res.getString("Status");
      break;
    }
    case 6: {
      columnName = res.getString("Year");
      break;
    }
    case 7: {
      columnName = res.getString("Week");
      break;
    }
    case 8: {
      columnName = res.getString("Day");
      break;
    }
    case 9: {
      columnName = res.getString("Quantity");
      break;
    }
    case 10: {
      columnName = res.getString("Amount");
      break;
    }
    case 11: {
      columnName = res.getString("SystemUserID");
      break;
    }
    case 12: {
      columnName = res.getString("Timestamp");
      break;
    }
    case 13: {
      columnName = res.getString("CustomerNumber");
      break;
    }
    case 14: {
      columnName = res.getString("CustomerName");
      break;
    }
    case 15: {
      columnName = res.getString("ProductCode");
      break;
    }
    case 16: {
      columnName = res.getString("ProductDescription");
      break;
    }
    case 17: {
      columnName = res.getString("InvoiceHeaderNumber");
      break;
    }
    case 18: {
      columnName = res.getString("WearerNo");
      break;
    }
    case 19: {
      columnName = res.getString("WearerName");
      break;
    }
    case 20: {
      columnName = res.getString("WorkOrder");
      break;
    }
    case 21: {
      columnName = res.getString("ReasonCode");
      break;
    }
    case 22: {
      columnName = res.getString("ReasonCodeD");
      break;
    }
    case 23: {
      columnName = res.getString("DiscountPercentage");
      break;
    }
    case 24: {
      columnName = res.getString("colCostCenterCode");
      break;
    }
    case 25: {
      columnName = res.getString("colCostCenterDesc");
      break;
    }
    case 26: {
      columnName = res.getString("colSalesWearerName");
      break;
    }
    }
    return columnName;
  }

  public Class getColumnClass(int pColumn) {
    Class columnClass = String.class;
    // Columns 13, 17 and 20 report Long, columns 3, 4, 10 and 23 Double, columns 6 to 9 Integer,
    // columns 1 and 12 Timestamp, and column 2 Boolean. Everything else falls back to String.
    switch (pColumn) {
    case 0: {
      columnClass = String.class;
      break;
    }
    case 1: {
      columnClass = Timestamp.class;
      break;
    }
    case 2: {
      columnClass = Boolean.class;
      break;
    }
    case 3: {
      columnClass = Double.class;
      break;
    }
    case 4: {
      columnClass = Double.class;
      break;
    }
    case 5: {
      columnClass = String.class;
      break;
    }
    case 6: {
      columnClass = Integer.class;
      break;
    }
    case 7: {
      columnClass = Integer.class;
      break;
    }
    case 8: {
      columnClass = Integer.class;
      break;
    }
    case 9: {
      columnClass = Integer.class;
      break;
    }
    case 10: {
      columnClass = Double.class;
      break;
    }
    case 11: {
      columnClass = String.class;
      break;
    }
    case 12: {
      columnClass = Timestamp.class;
      break;
    }
    case 13: {
      columnClass = Long.class;
      break;
    }
    case 14: {
      columnClass = String.class;
      break;
    }
    case 15: {
      columnClass = String.class;
      break;
    }
    case 16: {
      columnClass = String.class;
      break;
    }
    case 17: {
      columnClass = Long.class;
      break;
    }
    case 18: {
      columnClass = String.class;
      break;
    }
    case 19: {
      columnClass = String.class;
      break;
    }
    case 20: {
      columnClass = Long.class;
      break;
    }
    case 21: {
      columnClass = String.class;
      break;
    }
    case 22: {
      columnClass = String.class;
      break;
    }
    case 23: {
      columnClass = Double.class;
      break;
    }
    case 24: {
      columnClass = String.class;
      break;
    }
    case 25: {
      columnClass = String.class;
      break;
    }
    case 26: {
      columnClass = String.class;
      break;
    }
    default: {
      columnClass = String.class;
    }
    }
    return columnClass;
  }

  public String getColumnProperty(int col) {
    // Null for every column, so no column is tied to a property name.
    return null;
  }

  @Override
  public boolean isColumnSuposeToShow(int columnIndex) {
    // With tabNumber 2, columns 18 and 19 return false; on any other tab they return true. Column
    // 26 follows the module flag, and every other column is always shown.
    if (columnIndex == 18 || columnIndex == 19) {
      return tabNumber != 2;
    }else if(columnIndex == 26){
      return hasTradeSalesWearer;
    }else{
      return true;
    }
  }



}
