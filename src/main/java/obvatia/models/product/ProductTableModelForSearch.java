/*
 * Backs a product search result grid whose rows are stored as plain lists rather than product
 * objects. The constructor reads two module flags and one integer setting from the application
 * server, registers 22 columns, and passes the same three values to a ProductSRCTableRowHelper
 * that turns each found object into a row list. isColumnSuposeToShow uses those values to hide
 * columns 7 to 9. getObjectAt reads a row list back by position into a partial Product, so its
 * reading order must match the positions in the row list.
 */
package obvatia.models.product;

import obvatia.bl.ABSModules;
import obvatia.bl.DescriptionObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.product.Color;
import obvatia.bl.product.Fabric;
import obvatia.bl.product.Product;
import obvatia.bl.product.ProductGroup;
import obvatia.bl.product.ProductRanking;
import obvatia.bl.product.ProductSRCTableRowHelper;
import obvatia.bl.product.SizeType;
import obvatia.bl.product.WashingProcess;
import obvatia.forms.product.MerchandiseTypeRBBtnGroupModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSDefaultTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ITableRowHelper;

import java.util.ArrayList;

public class ProductTableModelForSearch extends ABSDefaultTableModel {
  private transient ABSResourceBundle res = ABSResourceBundle.getBundle("Product_Res");
  private transient ProductSRCTableRowHelper tableRowHelper;
  /**
   * True only when the INTERNALCALC module is present and the database setting for overall unique
   * garment IDs is on. It decides whether column 7 is shown and whether getObjectAt reads a legacy
   * product group code from the row.
   */
  private boolean hasInternalCalcAndOverallUniqueID = false;
  private boolean hasORS = false;
  /**
   * Holds -1 until the constructor reads the setting. Only the value 1 shows columns 8 and 9 and
   * makes getObjectAt read the supplier product code and description.
   */
  private int ssAllowSupplProductSearch = -1;
  
  public ProductTableModelForSearch(DTODialogInfo dialogInfo) {    
    hasInternalCalcAndOverallUniqueID = ProxyAppServer.getInstance().hasModule(ABSModules.INTERNALCALC) && ProxyAppServer.getInstance().getDatabaseSettingsCache(dialogInfo).isDatabaseSettingsOverAllUniqueGarmentID();
    ssAllowSupplProductSearch=ProxyAppServer.getInstance().getIntegerSettingValue("ALLOWSUPPLPRODUCTSEARCH");
    hasORS =  ProxyAppServer.getInstance().hasModule(ABSModules.ORS);
    res = ABSResourceBundle.getBundle("Product_Res");
    addColumn("COLUMN_0", "ID", Long.class, false, null);    
    addColumn("COLUMN_1", res.getString("Code"), String.class, true, "code");
    addColumn("COLUMN_2", res.getString("Description"), String.class, true, "description");
    addColumn("COLUMN_3", res.getString("Model"), Boolean.class, true, null);
    addColumn("COLUMN_4", res.getString("Color"), String.class, true, null);
    addColumn("COLUMN_5", res.getString("Fabric"), String.class, true, null);
    addColumn("COLUMN_6", res.getString("TypeOfMerchandise"), MerchandiseTypeRBBtnGroupModel.class, true, null);
    // Columns 7, 8 and 9 are registered here, but whether they are shown is decided by the flags
    // in isColumnSuposeToShow rather than by the base class.
    addColumn("COLUMN_7", "SizeType", SizeType.class, false, null);
    addColumn("COLUMN_8", "SoilCount", Boolean.class, false, null);
    addColumn("COLUMN_9", "WashingProcess", WashingProcess.class, false, null);
    addColumn("COLUMN_10", "PutUpUpType", Integer.class, false, null);
    addColumn("COLUMN_11", "Active", Boolean.class, false, null);
    addColumn("COLUMN_12", "cbStoreInActiveStockLocation", Boolean.class, false, null);
    addColumn("COLUMN_13", "cbRecordPassiveStock", Boolean.class, false, null);
    addColumn("COLUMN_14", "ORPackContentsAllowed", Integer.class, false, null);    
    addColumn("COLUMN_15", "cbUniquePoolItem", Boolean.class, false, null);
    addColumn("COLUMN_16", res.getString("lblProductGroup_Text"), String.class, true, "productGroupCode");
    addColumn("COLUMN_17", res.getString("ProcessingBU"), String.class, true, null);
    addColumn("COLUMN_18", res.getString("SupplierProductCode"), String.class, true, null);
    addColumn("COLUMN_19", res.getString("SupplierProductDesc"), String.class, true, null);    
    addColumn("COLUMN_20", res.getString("lblRankingDesc"), String.class, true, null);
    addColumn("COLUMN_21", res.getString("lblRankingCode"), Integer.class, true, null);
    // The helper gets the same three flags that getObjectAt branches on, so the rows it builds and
    // the way they are read back follow the same settings.
    tableRowHelper = new ProductSRCTableRowHelper(ABSSettings.getCurrentLanguage(),hasInternalCalcAndOverallUniqueID,ssAllowSupplProductSearch,hasORS);
  }
  
  /**
   * Column 7 follows hasInternalCalcAndOverallUniqueID, and columns 8 and 9 follow the setting
   * being exactly 1. Every other index is left to the base class. For example, with the setting at
   * 0 or -1, columns 8 and 9 are hidden.
   */
  public boolean isColumnSuposeToShow(int columnIndex) {
    boolean show;
    switch (columnIndex) {
      case 7:
        show = hasInternalCalcAndOverallUniqueID;
        break;
      case 8:
        show = (ssAllowSupplProductSearch==1);
        break;
      case 9:
        show = (ssAllowSupplProductSearch==1);
        break;
      default:
        show = super.isColumnSuposeToShow(columnIndex);
        break;
    } 
    return show;
  }

  public ITableRowHelper getRowHelper() {
    return tableRowHelper;
  }  

  protected ArrayList mapObjectToRow(Object obj) {
    return tableRowHelper.mapObjectToRow(obj);
  }
  
  /**
   * Returns null when the base class has no row list. Otherwise it builds a new Product holding
   * only what the row carries: color and fabric get just a description in the current language,
   * and the product group gets just its code.
   */
  public Object getObjectAt(int row) {
    ArrayList arrayOnRow =(ArrayList)super.getObjectAt(row);
    if (arrayOnRow == null)
      return null;
    
    // index moves up by one on every read, so the order of the statements below fixes the row
    // layout. ID is at 0, code at 1, description at 2, and so on up to the product group code at
    // 16.
    int index = 0;
    Product product = new Product();
    product.setID((Long)arrayOnRow.get(index++));
    product.setCode((String)arrayOnRow.get(index++));
    product.addDescription(new DescriptionObject(' ',ABSSettings.getCurrentLanguage(),(String)arrayOnRow.get(index++)));
    product.setModel((Boolean)arrayOnRow.get(index++));
    Color color = new Color();
    color.addDescription(new DescriptionObject(' ',ABSSettings.getCurrentLanguage(),(String)arrayOnRow.get(index++)));
    product.setColor(color);
    Fabric fabric = new Fabric();
    fabric.addDescription(new DescriptionObject(' ',ABSSettings.getCurrentLanguage(),(String)arrayOnRow.get(index++)));
    product.setFabric(fabric);
    product.setTypeOfMerchandise((Integer)arrayOnRow.get(index++));
    product.setSizeType((SizeType)arrayOnRow.get(index++));
    product.setSoilCountMethod((Integer)arrayOnRow.get(index++));
    product.setWashingProcess((WashingProcess)arrayOnRow.get(index++));
    product.setPutUpType((Integer)arrayOnRow.get(index++));
    product.setActive((Boolean)arrayOnRow.get(index++));
    product.setStoreActiveStockLocation((Boolean)arrayOnRow.get(index++));
    product.setRecordPassiveStock((Boolean)arrayOnRow.get(index++));
    product.setOrPackContentsAllowed((Integer)arrayOnRow.get(index++));    
    product.setUniquePoolItem((Boolean)arrayOnRow.get(index++));     
    ProductGroup pg = new ProductGroup();
    pg.setCode((String)arrayOnRow.get(index++));
    product.setProductGroup(pg);
    // Position 17 is read as the legacy product group code only when the flag is set. Otherwise it
    // is skipped, so the later positions stay in line.
    if (hasInternalCalcAndOverallUniqueID) {
      product.getProductGroup().setLegacyProductGroupCode((String) arrayOnRow.get(index++));
    } else {
      index++;
    }    
    // Positions 18 and 19 are read only when the setting is 1. Otherwise both are skipped, for the
    // same alignment reason.
    if (ssAllowSupplProductSearch==1) {
      product.setSupplierProductCode((String)arrayOnRow.get(index++));
      product.setSupplierProductDesc((String)arrayOnRow.get(index++));
    } else {
      index++;index++;
    }
    // The ranking is set as an empty ProductRanking, and positions 20 to 23 are passed over
    // without being read.
    product.setProductRanking(new ProductRanking());
    index++;
    index++;
    index++;
    index++;
    // Sales-only is read from position 24, so every row list must hold at least 25 entries, more
    // than the 22 registered columns.
    product.setSalesOnly((Boolean)arrayOnRow.get(index++));    
    return product;
  }
}
