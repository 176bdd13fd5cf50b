/*
 * Builds a 27-column table of stock quantities per size and quality grade, one ProductSizePerStock
 * per row. The constructor declares the columns in a fixed order, mapObjectToRow fills each row
 * with values in that same order, and isColumnSuposeToShow decides which visible columns appear
 * from the showGrade choice, server settings and licensed modules. Those settings and modules are
 * read once, as field initializers, when the model is built, so later changes on the server only
 * show in a new model.
 */
package obvatia.models.garment;

import obvatia.bl.ABSModules;
import obvatia.bl.garment.ProductSizePerStock;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSDefaultTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;
import java.util.ArrayList;

public class SizesInStockPerGradeTableModel extends ABSDefaultTableModel {
  private static final long serialVersionUID = 1L;
  /**
   * Marked transient so it is not serialized with the model; it supplies both the headers and the
   * row labels such as New, Used1 and the mover texts.
   */
  private transient ABSResourceBundle res = ABSResourceBundle.getBundle("InquiryStockQuantity_Res");

  /**
   * Chosen by the caller; true shows the grade code column, false shows the new/used/defect column
   * instead.
   */
  boolean showGrade;
  
  boolean inquiryStockShowBlocked = ProxyAppServer.getInstance().getBooleanSettingValue("INQUIRYSTOCKSHOWBLOCKED");
  boolean inquiryStockShowAvailable = ProxyAppServer.getInstance().getBooleanSettingValue("INQUIRYSTOCKSHOWAVAILABLE");
  boolean inquiryStockShowPicked = ProxyAppServer.getInstance().getBooleanSettingValue("INQUIRYSTOCKSHOWPICKED");
  boolean inquiryStockShowTransitIn = ProxyAppServer.getInstance().getBooleanSettingValue("INQUIRYSTOCKSHOWTRANSITIN");
  boolean inquiryStockShowTransit = ProxyAppServer.getInstance().getBooleanSettingValue("INQUIRYSTOCKSHOWTRANSIT");
  boolean inquiryStockShowService = ProxyAppServer.getInstance().getBooleanSettingValue("INQUIRYSTOCKSHOWSERVICE");
  boolean inquiryStockShowValue = ProxyAppServer.getInstance().getBooleanSettingValue("INQUIRYSTOCKSHOWVALUE");
  
  boolean hasApparelInterface = ProxyAppServer.getInstance().hasModule(ABSModules.APPARELINTERFACE);
  boolean hasPSPOOS = ProxyAppServer.getInstance().hasModule(ABSModules.PSPOOS);
  boolean hasAdvancedPurchasing = ProxyAppServer.getInstance().hasModule(ABSModules.ADVANCEDPURCHASING);
  
  public SizesInStockPerGradeTableModel(boolean showGrade) {
    this.showGrade = showGrade;
    
    // Columns marked false (ID, dummy, valMethod, grade, gradeId) still hold data for each row but
    // are not shown; their order here fixes the index at which every value from mapObjectToRow
    // lands.
    addColumn("COLUMN_0", "ID", Long.class, false, null);
    addColumn("COLUMN_1", "dummy", Boolean.class, false, null);
    addColumn("COLUMN_2", res.getString("Size_Code"), String.class, true, null);
    addColumn("COLUMN_3", res.getString("Description"), String.class, true, null);
    addColumn("COLUMN_4", res.getString("Grade_code"), String.class, true, null);
    addColumn("COLUMN_5", res.getString("New_Used1"), String.class, true, null);
    addColumn("COLUMN_6", res.getString("In_Stock"), Long.class, true, null);
    addColumn("COLUMN_7", res.getString("Reserved_Qty"), Long.class, true, null);
    addColumn("COLUMN_8", res.getString("Economic_Qty"), Long.class, true, null);
    addColumn("COLUMN_9", res.getString("Min_Qty"), Long.class, true, null);
    addColumn("COLUMN_10", res.getString("Max_Qty"), Long.class, true, null);
    addColumn("COLUMN_11", res.getString("Avg_Price"), Double.class, true, null);
    addColumn("COLUMN_12", "valMethod", Integer.class, false, null);
    addColumn("COLUMN_13", "grade", String.class, false, null);
    addColumn("COLUMN_14", "gradeId", Long.class, false, null);
    addColumn("COLUMN_15", res.getString("lblBlocked"), Long.class, true, null);
    addColumn("COLUMN_16", res.getString("lblAvailable"), Long.class, true, null);
    addColumn("COLUMN_17", res.getString("lblPicked"), Long.class, true, null);
    addColumn("COLUMN_18", res.getString("lblTransitIn"), Long.class, true, null);
    addColumn("COLUMN_19", res.getString("lblTransitOut"), Long.class, true, null);
    addColumn("COLUMN_20", res.getString("lblTruck"), Long.class, true, null);
    addColumn("COLUMN_21", res.getString("lblConsumptionRanking_Text"), String.class, true, null);
    addColumn("COLUMN_22", res.getString("lblOutOfService_Text"), Boolean.class, true, null);
    addColumn("COLUMN_23", res.getString("lblOutOfServiceDate_Text"), java.sql.Date.class, true, null);
    addColumn("COLUMN_24", res.getString("lblOutOfServiceRemark_Text"), String.class, true, null);
    addColumn("COLUMN_25", res.getString("lblOutOfServiceSysUser_Text"), String.class, true, null);
    addColumn("COLUMN_26", res.getString("lblAllocations"), Long.class, true, null);
  }
 
  @Override
  public boolean isColumnSuposeToShow(int columnIndex) {
    boolean b;
    // columnIndex counts the shown columns only (the hidden ID, dummy, valMethod, grade and
    // gradeId are left out), so the average price is 9 and the blocked column 10.
    switch (columnIndex) {
      case 2: b=showGrade; break;
      case 3: b=!showGrade; break;
      case 9: b=inquiryStockShowValue; break;
      case 10: b=inquiryStockShowBlocked; break;
      case 11: b=inquiryStockShowAvailable; break;
      case 12: b=inquiryStockShowPicked; break;
      case 13: b=inquiryStockShowTransitIn; break;
      case 14: b=inquiryStockShowTransit; break;
      case 15: b=inquiryStockShowService; break;
      // Under the same counting, 15 is the truck column, 17 to 20 are the out-of-service flag,
      // date, remark and user, and 21 is the allocations column.
      case 17:
      case 18:
      case 19:
      case 20: b=hasPSPOOS; break;
      case 21: b=hasAdvancedPurchasing; break;
      default: b=true;
    }
    return b;
  }
  
  @Override
  protected ArrayList mapObjectToRow(Object obj){
    ProductSizePerStock pps = (ProductSizePerStock) obj;
    ArrayList row = new ArrayList();
    
    row.add(Long.valueOf(pps.getStockDefinitionPerItemID()));
    row.add(Boolean.valueOf(pps.isDummy()));
    row.add(pps.getSizeCode());
    row.add(pps.getSizeDescription());
    row.add(pps.getGradeCode());
    
    String label = "";
    // A new garment reads New whatever its defect flag; only used items split into Used1 and
    // defect.
    if(pps.isNewGarment()){
      label = res.getString("New");
    }
    else if(!pps.isDefectItem()){
      label = res.getString("Used1");
    }
    else{
      label = res.getString("lblDefect");
    }
    row.add(label);
    
    row.add(Long.valueOf(pps.getInStock()));
    row.add(Long.valueOf(pps.getReservedQty()));
    // Without the apparel interface module, only new garments show their economic quantity; a used
    // size with economic quantity 5 shows 0.
    row.add(Long.valueOf(hasApparelInterface?pps.getEconomicQty():pps.isNewGarment()?pps.getEconomicQty():0));
    row.add(Long.valueOf(pps.getMinQty()));
    row.add(Long.valueOf(pps.getMaxQty()));
    // The average price column is always filled with 0.0 here.
    row.add(Double.valueOf(0.0));
    // Valuation method and the grade letter (N new, D defect, U used) are only filled when stock
    // values are shown; otherwise null and an empty string keep the two slots so later columns do
    // not shift.
    if (inquiryStockShowValue) {
      row.add(Integer.valueOf(pps.getStockValMethod()));
      if (pps.isNewGarment()) row.add("N"); else if (pps.isDefectItem()) row.add("D"); else row.add("U");
    }
    else { row.add(null); row.add(""); }
    row.add(Long.valueOf(pps.getQualityGradeID()));
    row.add(Long.valueOf(pps.getBlocked()));
    row.add(Long.valueOf(pps.getAvailable()));
    row.add(Long.valueOf(pps.getPicked()));
    row.add(Long.valueOf(pps.getTransitIn()));
    row.add(Long.valueOf(pps.getTransitOut()));
    row.add(Long.valueOf(pps.getTruck()));
    // Ranking 1 is the slow mover; any other value, including 0, shows as a fast mover.
    if (pps.getProductConsumptionRanking()==1) row.add(res.getString("SlowMover")); else row.add(res.getString("FastMover"));
    // The out-of-service columns are only filled with the PSPOOS module and a reservation ID above
    // 0; otherwise the flag is false and the date, remark and user are null. The flag further
    // needs status 1.
    row.add(hasPSPOOS && pps.getOOSstockReservationPerGradeID()>0 && pps.getOOSstatus()==1);
    row.add(hasPSPOOS && pps.getOOSstockReservationPerGradeID()>0 ? pps.getOOSDate() : null);
    row.add(hasPSPOOS && pps.getOOSstockReservationPerGradeID()>0 ? pps.getOOSremark() : null);
    row.add(hasPSPOOS && pps.getOOSstockReservationPerGradeID()>0 ? ProxyAppServer.getInstance().getSysUserName(pps.getOOSSystemUserID()) : null);
    row.add(Long.valueOf(pps.getAllocations()));
    return row;
  }

  @Override
  public void updateObject(int row, Object obj) {
    // Objects of any other type are ignored, leaving the row unchanged instead of passing them to
    // the base update.
    if (!(obj instanceof ProductSizePerStock)) {
      return;
    }
    super.updateObject(row, obj);
  }
}
