/*
 * Supplies a sixteen-column view of plant products to a table, each row a PlantProduct taken from
 * the inherited row store. getValueAt fetches the row object and hands it to getValueAtColumn,
 * which follows the product's links to its group, color, fabric, washing process and supplier.
 * Header texts come from the ProductsPerPlant_Res bundle. getColumnName, getColumnClass,
 * getValueAtColumn and getColumnProperty share one column numbering, so a column change must be
 * made in all four switches and in getColumnCount together.
 */
package obvatia.models.product;

import obvatia.bl.DescriptionObject;
import obvatia.bl.IPOChild;
import obvatia.bl.product.PlantProduct;
import obvatia.forms.product.MerchandiseTypeRBBtnGroupModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.sql.Timestamp;

public class ProductsPlantTableModel extends ABSPOChildTableModel
{
  //Resource bundle
  private transient ABSResourceBundle res = ABSResourceBundle.getBundle("ProductsPerPlant_Res");
  
  public int getColumnCount()
  {
    // Must equal the highest case index plus one in the switches below, giving columns 0 to 15.
    return 16;
  }
  public String getColumnName(int col)
  {
    switch(col)
    {
      case 0: return res.getString("colCode_1"); 
      case 1: return res.getString("colDescription_2");
      case 2: return res.getString("colType_Of_Merchandise_3");
      case 3: return res.getString("colProduct_Group_4");
      case 4: return res.getString("colProduct_Group_Description_5");
      case 5: return res.getString("colProduct_Short_Description_6");
      case 6: return res.getString("colColor_Code_7");
      case 7: return res.getString("colColor_Description_8");
      case 8: return res.getString("colFabric_Code_9");
      case 9: return res.getString("colFabric_Description_10");
      case 10: return res.getString("colWashing_Process_Code_11");
      case 11: return res.getString("colWashing_Process_Description_12");
      case 12: return res.getString("colSupplier_Number_13");
      case 13: return res.getString("colSupplier_Name_14");
      case 14: return res.getString("colSystem_User_15");
      case 15: return res.getString("colTimestamp_16");
    }
       
    // Indexes outside 0 to 15 get no header name.
    return null;
  }
  public Class getColumnClass(int col)
  {
    switch(col){
      case 0: return String.class;
      case 1: return String.class;
      // Column 2 reports this model class rather than a plain type, so Swing, which picks default
      // renderers by column class, treats it apart from the string columns.
      case 2: return MerchandiseTypeRBBtnGroupModel.class;
      case 3: return String.class;
      case 4: return String.class;
      case 5: return String.class;
      case 6: return String.class;
      case 7: return String.class;
      case 8: return String.class;
      case 9: return String.class;
      case 10: return String.class;
      case 11: return String.class;
      // Supplier numbers are boxed with Long.valueOf in getValueAtColumn, matching this class.
      case 12: return Long.class;
      case 13: return String.class;
      case 14: return String.class;
      case 15: return Timestamp.class;
    }
    
  
      // Out-of-range columns fall back to String.
      return String.class;
  }
  public Object getValueAt(int row, int col)
  {
    // The cast assumes every row in this model is a PlantProduct; any other row type throws
    // ClassCastException here, before the guarded lookup.
    PlantProduct pp =(PlantProduct)getObjectAt(row);
    return getValueAtColumn(pp,col);
  }
  
  /**
   * Returns the cell for one row object, or null for a null row or a column outside 0 to 15. Any
   * exception raised while walking the product's links, such as a missing color, fabric or washing
   * process, is passed to ExceptionHandler.handle and the cell shows null.
   */
  public Object getValueAtColumn(IPOChild poChild, int col){
    try{
      if( poChild == null )return null;
    
      PlantProduct pp =(PlantProduct)poChild;
      DescriptionObject descObj = null;
      
      switch(col)
      {
        case 0: return pp.getProduct().getCode();
        case 1: 
          // Descriptions are looked up in the current language from ABSSettings; a product with no
          // description in that language shows an empty string, not null.
          descObj = pp.getProduct().getDescription(ABSSettings.getCurrentLanguage());
          return (descObj == null ? "" : descObj.getDescription());
        case 2: return pp.getProduct().getTypeOfMerchandise();
        // A product without a group shows an empty code here, and column 4 shows an empty
        // description.
        case 3: return (pp.getProduct().getProductGroup() == null ? "" : pp.getProduct().getProductGroup().getCode());
        case 4: 
          if (pp.getProduct().getProductGroup() == null) return "";
          descObj = pp.getProduct().getProductGroup().getDescription(ABSSettings.getCurrentLanguage());
          return (descObj == null ? "" : descObj.getDescription());
        case 5: return pp.getProduct().getShortDescription();
        case 6: return pp.getProduct().getColor().getCode();
        case 7: 
          descObj = pp.getProduct().getColor().getDescription(ABSSettings.getCurrentLanguage());
          return (descObj == null ? "" : descObj.getDescription());
        case 8: return pp.getProduct().getFabric().getCode();
        case 9: 
          descObj = pp.getProduct().getFabric().getDescription(ABSSettings.getCurrentLanguage());
          return (descObj == null ? "" : descObj.getDescription());
        case 10: return pp.getProduct().getWashingProcess().getCode();
        case 11: 
          descObj = pp.getProduct().getWashingProcess().getDescription(ABSSettings.getCurrentLanguage());
          return (descObj == null ? "" : descObj.getDescription());
        // With a supplier numbered 1042 the cell is Long 1042; with no supplier it is null, while
        // column 13 shows an empty name.
        case 12: return pp.getProduct().getSupplier() != null ? Long.valueOf(pp.getProduct().getSupplier().getSupplierNumber()) : null;
        case 13: return pp.getProduct().getSupplier() != null ? pp.getProduct().getSupplier().getName() : "";
        // Each call asks the ProxyAppServer singleton to map the stored user ID to a display name.
        case 14: return ProxyAppServer.getInstance().getSysUserName(pp.getSystemUserID());
        case 15: return pp.getTimestamp();
      }
      
      // Reached only for columns outside 0 to 15.
      return null;
    }catch(Exception e){
      ExceptionHandler.handle(e);
    }
    return null;
  }
  
  
  
   /**
    * Maps a column to a property path in ENTITY.field form. Description columns 1, 4, 7, 9 and 11,
    * whose values depend on the language, give null, as do the user and timestamp columns 14 and
    * 15 and any index outside 0 to 15.
    */
   public String getColumnProperty(int col)
  {
    switch(col)
    {
      case 0: return "PRODUCT.code" ;
      case 1: return null;
      case 2: return "PRODUCT.typeOfMerchandise";
      case 3: return "PRODUCTGROUP.code" ;
      case 4: return null;
      case 5: return "PRODUCT.shortDescription";
      case 6: return "COLOR.code";
      case 7: return null ;
      case 8: return "FABRIC.code" ;
      case 9: return null;
      case 10: return "WASHINGPROCESS.code";
      case 11: return null ;
      case 12: return "SUPPLIER.supplierNumber" ;
      case 13: return "SUPPLIER.name";
    } 
      return null;
  }
}
