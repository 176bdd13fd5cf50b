/*
 * Presents purchase order lines as a 40-column Swing table, mapping each column index to a field
 * or derived value of a PurchaseOrderLine. getValueAtColumn, getColumnName and getColumnClass all
 * switch on the same indexes, so a column added or moved must change all three, plus
 * getColumnCount. isColumnSuposeToShow hides groups of columns based on the FININTERFACEPOS,
 * ERPINTEGRATION and PSPOOS modules, the company short name and the SHOWWORESERVEDUPONRECEIPT
 * setting; the module flags are read from ProxyAppServer when the model is built. isCellEditable
 * decides which cells may be edited from the line's expiry date and its header status, while
 * setValueAt writes back only the tax code column.
 */
package obvatia.models.garment;

import obvatia.bl.ABSModules;
import obvatia.bl.IPOChild;
import obvatia.bl.customer.CustomerCode;
import obvatia.bl.delivery.Status;
import obvatia.bl.garment.PurchaseOrderLine;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOActiveChildTableModel;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;
import java.sql.Timestamp;

public class PurchaseOrderLineTableModel extends ABSPOActiveChildTableModel
{

   /**
    * Resource bundle loaded lazily by getPackingValue and getColumnName; it stays null until one
    * of them runs.
    */
   ABSResourceBundle res;
   /**
    * Module flags are field initializers, so each model instance asks the server once at
    * construction and keeps the answer.
    */
   boolean moduleFININTERFACEPOS                = ProxyAppServer.getInstance().hasModule(ABSModules.FININTERFACEPOS);
   private boolean moduleERPINTEGRATION         = ProxyAppServer.getInstance().hasModule(ABSModules.ERPINTEGRATION);
   boolean modulePSPOOS                         = ProxyAppServer.getInstance().hasModule(ABSModules.PSPOOS);
   /**
    * Only the value 1 shows the reserved-quantity columns 28 to 30; any other value hides them.
    */
   private int settingSHOWWORESERVEDUPONRECEIPT;
   protected boolean moduleADVANCEDPURCHASING   = ProxyAppServer.getInstance().hasModule(ABSModules.ADVANCEDPURCHASING);
   /**
    * Fallback status that isCellEditable assigns to a line's header when the header has none; if
    * setStatus was never called, such lines stay read-only.
    */
   Status            status;

   public boolean getFININTERFACEPOSModule()
   {
      return moduleFININTERFACEPOS;
   }

   public PurchaseOrderLineTableModel()
   {
      super();
      // Runs after the field initializers, so the module flags are already set when the setting is
      // read.
      settingSHOWWORESERVEDUPONRECEIPT = ProxyAppServer.getInstance().getIntegerSettingValue("SHOWWORESERVEDUPONRECEIPT");
   }

   @Override
   public Object getValueAtColumn(IPOChild obj, int col)
   {
      // Rows must hold PurchaseOrderLine objects; any other IPOChild makes this cast throw
      // ClassCastException.
      PurchaseOrderLine o = (PurchaseOrderLine) obj;
      switch (col)
      {
         case 0:
            return o.getProduct().getCode();

         case 1:
            // The localized description is looked up twice; the cell is null when the product has
            // no description in the current language.
            return o.getProduct().getDescription(ABSSettings.getCurrentLanguage()) != null ? o.getProduct().getDescription(ABSSettings.getCurrentLanguage())
                     .toString() : null;

         case 2:
            return o.getSizeDefinition().getCode();

         case 3:
            return o.getPurchasePrice();

         case 4:
            return o.getQuantityOrderedStock();

         case 5:
            return o.getQuantityOrderedDirrectIssue();

         case 6:
            return o.getQuantityOrdered();

         case 7:
            return o.getQuantityCancelled();

         case 8:
            return o.getQuantityConfirmed();

         case 9:
            return o.getQuantityReceived();

         case 10:
            // Amount is the uncancelled quantity times the price, e.g. 10 ordered, 2 cancelled at
            // 5.5 gives 8 * 5.5 = 44.0, a double that matches the Double class of column 10.
            return ((o.getQuantityOrdered() - o.getQuantityCancelled()) * o.getPurchasePrice());

         case 11:
            // The user id is turned into a name through the server proxy each time the cell value
            // is requested.
            return ProxyAppServer.getInstance().getSysUserName(o.getSystemUserID());

         case 12:
            return o.getTimestamp();

         case 13:
            return o.getSupplierProductCode();

         case 14:
            return o.getSupplierSizeCode();

         case 15:
            return o.getQuantityReceivedDirectIssue();

         case 16:
            return o.getConfirmedDate();

         case 17:
            return ProxyAppServer.getInstance().getSysUserName(o.getConfirmationUser_id());

         case 18:
            return o.isUniqueitem();

         case 19:
            return o.getRemark();

         case 20:
            return o.getQualityGrade().getCode();

         case 21:
            // The tax code becomes an index for the radio-button group: 0 when no code is set, 1
            // for "T" and 2 for any other code; setValueAt maps these indexes back.
            if (o.getTaxCode() == null)
               return 0;
            return "T".equals(o.getTaxCode()) ? 1 : 2;

         case 22:
            // An empty string rather than null is shown when the line has no turnover group.
            return o.getTurnoverGroup() != null ? o.getTurnoverGroup().getCode() : "";

         case 23:
            if (o.getTurnoverGroup() == null)
               return "";
            return o.getTurnoverGroup().getDescription(ABSSettings.getCurrentLanguage()) != null ? o.getTurnoverGroup().getDescription(
                     ABSSettings.getCurrentLanguage()).getDescription() : "";

         case 24:
            return o.getPacking();

         case 25:
            return o.getFinExpDate();
         case 26:
            return o.getMarketSegment() != null ? o.getMarketSegment().getCode() : null;

         case 27:
            return o.getMarketSegment() != null ? o.getMarketSegment().getDescription(ABSSettings.getCurrentLanguage()) : null;

         case 28:
            return o.getQtyReservedNew();

         case 29:
            return o.getQtyReservedUsed();

         case 30:
            // Total reserved is the sum of the new and used reservations, e.g. 3 new and 2 used
            // give 5.
            return o.getQtyReservedNew() + o.getQtyReservedUsed();
          case 31:
            return o.isOutOfService();


          case 32:
            return o.getOutOfServiceRemark();
         case 33:
            return (o.getModification1() != null)?o.getModification1().getCode():null;

         case 34:
            return (o.getModification2() != null)?o.getModification2().getCode():null;

         case 35:
            return (o.getModification3() != null)?o.getModification3().getCode():null;

         case 36:
            return (o.getModification1() != null)?o.getModification1().getDescription(ABSSettings.getCurrentLanguage()):null;
            
         case 37:
            return (o.getModification2() != null)?o.getModification2().getDescription(ABSSettings.getCurrentLanguage()):null;
            
         case 38:
            return (o.getModification3() != null)?o.getModification3().getDescription(ABSSettings.getCurrentLanguage()):null;
         case 39:
            return o.getTotalPendingOrdersQty();
         // Any index outside 0 to 39 yields an empty cell.
         default:
            return null;
      }
   }
   
  /**
   * Maps a packing code to its localized label, using the same order as PackingRBBtnGroupModel: 0
   * each, 1 box, 2 case, 3 dozen; any other code, including negatives, also falls back to each.
   */
  public String getPackingValue(int valPacking){
      
        if (res == null)
           res = ABSResourceBundle.getBundle("PurchaseOrder_Res");
      
        String retValue = null;
        
        switch(valPacking){
            
            case 0:
                retValue=res.getString("lblEach");
                break;
                
            case 1:
                 retValue=res.getString("lblBox");   
                     break;
            case 2: 
                 retValue=res.getString("lblCase");     
                    break;
                  
            case 3: 
                    retValue=res.getString("lblDozen");    
                    break;
                    
             default: 
                    retValue=res.getString("lblEach");    
                    break;        
        }
        return retValue;
                
      
      
   }


   @Override
   public void setValueAt(Object aValue, int rowIndex, int columnIndex)
   {
      PurchaseOrderLine pol = (PurchaseOrderLine) getObjectAt(rowIndex);
      // A null value is ignored, so a cleared editor never changes the line.
      if (aValue == null)
         return;
      // The first switch filters out every column except the tax code before the line is touched,
      // so edits to other columns leave its db flag alone.
      switch (columnIndex)
      {
         case 21:
            break;

         default:
            return;
      }
      // The flag is set only once the column is known to be writable.
      pol.setDbFlag('U');
      switch (columnIndex)
      {
         case 21:
            // The editor must supply an Integer; 1 stores "T" and any other index, e.g. 2, stores
            // "R".
            if ((Integer) aValue == 1)
               pol.setTaxCode("T");
            else
               pol.setTaxCode("R");
            break;
      }
      // Marks the model as edited and repaints only the changed cell.
      isAnythingEdited = true;
      fireTableCellUpdated(rowIndex, columnIndex);
   }

   @Override
   public int getColumnCount()
   {
      // Must match the highest case index plus one in the value, name and class switches.
      return 40;
   }

   @Override
   public String getColumnName(int index)
   {
      // Lazy bundle load, shared with getPackingValue.
      if (res == null)
         res = ABSResourceBundle.getBundle("PurchaseOrder_Res");
      switch (index)
      {
         case 0:
            return res.getString("Code");

         case 1:
            return res.getString("Description");

         case 2:
            return res.getString("Size");

         case 3:
            return res.getString("Purchase_Price");

         case 4:
            return res.getString("Stock_Ordered");

         case 5:
            return res.getString("Direct_Issue_Ordered");

         case 6:
            return res.getString("Total_Ordered");

         case 7:
            return res.getString("Cancelled");

         case 8:
            return res.getString("Confirmed");

         case 9:
            return res.getString("Received");

         case 10:
            return res.getString("Amount");

         case 11:
            return res.getString("System_User");

         case 12:
            return res.getString("Timestamp");

         case 13:
            return res.getString("Supplier_Product_Code");

         case 14:
            return res.getString("Supplier_Size_Code");

         case 15:
            return res.getString("Received_Direct_Issue");

         case 16:
            return res.getString("Confirmed_Date");

         case 17:
            return res.getString("Confirm_User");

         case 18:
            return res.getString("Unique");

         case 19:
            return res.getString("Remark");

         case 20:
            return res.getString("lblGrade");

         case 21:
            return res.getString("lblTaxCode");

         case 22:

            return res.getString("lblTurnOverGrpCode");

         case 23:

            return res.getString("lblTurnOverGrpDesc");

         case 24:
            return res.getString("lblPacking");

         case 25:
            return res.getString("lblFinExpDate");
         case 26:
            return res.getString("colMarketSegmentCode");
         case 27:
            return res.getString("colMarketSegmentDesc");
         case 28:
            return res.getString("Reserved_Qty_New");
         case 29:
            return res.getString("Reserved_Qty_Used");
         case 30:
            return res.getString("Reserved_Qty_Total");
         case 31:
            return res.getString("colOOS");
         case 32:
            return res.getString("OOSRestriction");
         case 33:
                return res.getString("Modif1");
         case 34:
                return res.getString("Modif2");
         case 35:
                return res.getString("Modif3");
         case 36:
                return res.getString("Modif1Desc");
         case 37:
                return res.getString("Modif2Desc");
         case 38:
                return res.getString("Modif3Desc");
         case 39:
             return res.getString("lblTotalPendingOrders");
      }
      // Unknown indexes get an empty header instead of throwing.
      return "";
   }

   @Override
   public Class getColumnClass(int columnIndex)
   {
      // Column 32 has no case and falls through to String; columns 21 and 24 report the nested
      // radio-button group model classes rather than a value type.
      Class ret;
      switch (columnIndex)
      {
         case 0:
            ret = String.class;
            break;

         case 1:
            ret = String.class;
            break;

         case 2:
            ret = String.class;
            break;

         case 3:
            ret = Double.class;
            break;

         case 4:
            ret = Integer.class;
            break;

         case 5:
            ret = Integer.class;
            break;

         case 6:
            ret = Integer.class;
            break;

         case 7:
            ret = Integer.class;
            break;

         case 8:
            ret = Integer.class;
            break;

         case 9:
            ret = Integer.class;
            break;

         case 10:
            ret = Double.class;
            break;

         case 11:
            ret = String.class;
            break;

         case 12:
            ret = Timestamp.class;
            break;

         case 13:
            ret = String.class;
            break;

         case 14:
            ret = String.class;
            break;

         case 15:
            ret = Integer.class;
            break;

         case 16:
            ret = Date.class;
            break;
         case 17:
            ret = String.class;
            break;
         case 18:
            ret = Boolean.class;
            break;
         case 19:
            ret = String.class;
            break;
         case 20:
            ret = String.class;
            break;

         case 21:
            ret = TaxCodeRBBtnGroupModel.class;
            break;

         case 22:
            ret = String.class;
            break;

         case 23:
            ret = String.class;
            break;
         case 24:
            ret = PackingRBBtnGroupModel.class;
            break;
         case 25:
            ret = Timestamp.class;
            break;

         case 26:
            ret = String.class;
            break;

         case 27:
            ret = String.class;
            break;

         case 28:
            ret = Integer.class;
            break;

         case 29:
            ret = Integer.class;
            break;

         case 30:
            ret = Integer.class;
            break;
         case 31:
            ret = Boolean.class;
            break;

         case 33:
            ret = String.class;
            break;

         case 34:
            ret = String.class;
            break;

         case 35:
            ret = String.class;
            break;
         case 36:
            ret = String.class;
            break;

         case 37:
            ret = String.class;
            break;

         case 38:
            ret = String.class;
            break;
         case 39:
            ret = Long.class;
            break;
         default:
            ret = String.class;
            break;

      }
      return ret;
   }

   public void setStatus(Status status)
   {
      this.status = status;
   }

   @Override
   public String getColumnProperty(int col)
   {
      // No column has a property name.
      return null;
   }

   @Override
   public boolean isCellEditable(int rowIndex, int columnIndex)
   {
      // Editing rules are checked in order: expiry date first, then header status, then the
      // specific column.
      PurchaseOrderLine pol = (PurchaseOrderLine) getObjectAt(rowIndex);
      // A line whose fin-expiry date is set to anything other than the ABS maximum timestamp is
      // fully read-only.
      if (pol.getFinExpDate() != null && ABSDateUtils.compareTimestamps(pol.getFinExpDate(), ABSDateUtils.getABSMaxTimestamp(), false) != 0)
      {
         return false;
      }

      // A header without a status is given the model's status here, which changes the header
      // object itself; if the model has none either, the cell is read-only.
      if (pol.getPurchaseOrderHeader().getStatus() == null)
      {
         pol.getPurchaseOrderHeader().setStatus(status);
         if (status == null)
            return false;
      }

     String statusCode = pol.getPurchaseOrderHeader().getStatus().getCode(); 
      
      // Only status code "05" without the advanced purchasing module allows editing, and then only
      // the grade column 20.
      if (statusCode.equals("05")
          && !moduleADVANCEDPURCHASING){
          return columnIndex == 20;
      }
    
      // Every other status, or the advanced purchasing module, leaves all cells read-only.
      return false;
   }


   @Override
   public boolean isColumnSuposeToShow(int colIdx)
   {
      boolean isColumnShow = true;

      // Without FININTERFACEPOS columns 21 to 26 are hidden at once, before the other checks run.
      if (!moduleFININTERFACEPOS && (colIdx == 21 || colIdx == 22 || colIdx == 23 || colIdx == 24 || colIdx == 25 || colIdx == 26))
         return false;

      // The company short name is compared case-insensitively with the SMG customer code.
      boolean isSMG = CustomerCode.SMG.getCode().equalsIgnoreCase(ProxyAppServer.getInstance().getCompanyShortName());
      // market segment columns are shown only for SMG with ERP integration
      if (!(moduleERPINTEGRATION && isSMG) && (colIdx == 26 || colIdx == 27))
         isColumnShow = false;
      // Each later check can only turn visibility off; column 26 is hidden if either the
      // finance-interface or the market-segment rule applies.
      if(settingSHOWWORESERVEDUPONRECEIPT != 1 && (colIdx == 28 || colIdx == 29 || colIdx == 30))
          isColumnShow = false;
        
      // The out-of-service columns 31 and 32 need the PSPOOS module.
      if (!modulePSPOOS && (colIdx == 31 || colIdx == 32))
         isColumnShow = false;
      
      return isColumnShow;
   }

   /**
    * Radio-button group for the tax code column, with labels in the order tax then resale.
    */
   public static class TaxCodeRBBtnGroupModel extends ABSRBBtnGroupModel
   {

      /**
       * Bundle loaded per instance as a field initializer, so it is ready before the constructor
       * body uses it.
       */
      ABSResourceBundle res = ABSResourceBundle.getBundle("PurchaseOrder_Res");

      public TaxCodeRBBtnGroupModel()
      {
         configureABSRBBtnGroup(new String[]
                  { res.getString("lblTax"), res.getString("lblResale") });
      }
   }

   /**
    * Radio-button group for the packing column, with labels each, box, case and dozen in the same
    * order as getPackingValue's codes 0 to 3.
    */
   public static class PackingRBBtnGroupModel extends ABSRBBtnGroupModel
   {

      ABSResourceBundle res = ABSResourceBundle.getBundle("PurchaseOrder_Res");

      public PackingRBBtnGroupModel()
      {
         configureABSRBBtnGroup(false, new String[]
                  { res.getString("lblEach"), res.getString("lblBox"), res.getString("lblCase"), res.getString("lblDozen") });
      }
   }
}
