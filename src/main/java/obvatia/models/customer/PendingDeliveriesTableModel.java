/*
 * Shows ProductListPerCustomer rows as a read-only table of thirty columns. Most delivery figures
 * come from the attached MyDummyGroup. Text comes from the product, size and finishing-method
 * descriptions in the current language. When the group is missing, most group-based columns fall
 * back to 0L or "". Columns 25 and 26 work out a price and an amount from the
 * charge-washes-only-for-COG mode, and isColumnSuposeToShow hides both unless the DVSHOWPRICEINFO
 * setting is on.
 */
package obvatia.models.customer;

import obvatia.bl.DescriptionObject;
import obvatia.bl.customer.MyDummyGroup;
import obvatia.bl.customer.ProductListPerCustomer;
import obvatia.forms.customer.IGenericPriceColors;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

public class PendingDeliveriesTableModel extends ABSPOTableModel
{
  private ABSResourceBundle res = ABSResourceBundle.getBundle("StandardDelivery_Res");
  /**
   * Read once when the model is created; it decides whether the price columns are shown.
   */
  private boolean isDvShowPriceInfo = ProxyAppServer.getInstance().getBooleanSettingValue("DVSHOWPRICEINFO");

  public int getColumnCount()
  {
    return 30;
  }

  public String getColumnName(int col)
  {
    switch(col)
    {
      case 0 : return res.getString("Delivery");
      case 1 : return res.getString("Product");
      case 2 : return res.getString("Description");
      case 3 : return res.getString("Size");
      case 4 : return res.getString("FinMethod");
      case 5 : return res.getString("InscanSoilCount");
      case 6 : return res.getString("StandardDelivery");
      case 7 : return res.getString("colPackingNoteQty");
      case 8 : return res.getString("Delivered");
      case 9 : return res.getString("SizeDesc");
      case 10 : return res.getString("FinMethodDesc");
      case 11 : return res.getString("PlantDepCode");
      case 12 : return res.getString("PlantDepDesc");
      case 13 : return res.getString("DeliverySchemeCode");
      case 14 : return res.getString("DeliverySchemeDesc");
      case 15 : return res.getString("ScanCOG");
      case 16 : return res.getString("ScanLOG");
      case 17 : return res.getString("DeliveryVariation");
      case 18 : return res.getString("CirculatingInventory");
      case 19 : return res.getString("Shortage");
      case 20 : return res.getString("DeliveredCogQty");
      case 21 : return res.getString("FixedRentQuantity");
      case 22 : return res.getString("CustomCode");
      case 23 : return res.getString("CustomDesc");
      case 24 : return res.getString("Scans");
      case 25 : return res.getString("Price");
      case 26 : return res.getString("Amount");
      case 27 : return res.getString("colToBeDelivered");
      case 28 : return res.getString("colFutureDelivery");
      case 29 : return res.getString("colRolledForwardDelivery");
    }
    return null;
  }

  public Object getValueAt(int row, int col)
  {
    ProductListPerCustomer plpc = (ProductListPerCustomer)getObjectAt(row);

    // A missing row object gives null for every column.
    if(plpc == null) return null;

    MyDummyGroup mdg = plpc.getDummyGroup();
    // The three descriptions are resolved before the switch, so this happens for every cell
    // whatever column is asked for.
    DescriptionObject dObj = plpc.getProduct().getDescription(ABSSettings.getCurrentLanguage());
    DescriptionObject dObj2 = plpc.getSizeDefinition().getDescription(ABSSettings.getCurrentLanguage());
    DescriptionObject dObj3 = plpc.getFinishingMethod().getDescription(ABSSettings.getCurrentLanguage());
    // A NullPointerException anywhere in the switch turns the cell into null instead of failing
    // the render.
    try
    {
      switch(col)
      {
        // True only when a group exists and its pack note count is non-zero.
        case 0 : return mdg != null ? (mdg.getPackNoteCount() != 0 ? true : false) : false;
        case 1 : return plpc.getProduct().getCode();
        case 2 : return dObj != null ? dObj.getDescription() : "";
        case 3 : return plpc.getSizeDefinition().getCode();
        case 4 : return plpc.getFinishingMethod().getCode();
        // (long)0 boxes to Long, which matches this column's declared class.
        case 5 : return mdg != null ? mdg.getInscanSoilCount() : (long)0;
        case 6 : return mdg != null ? mdg.getStandardDelivery() : (long)0;
        case 7 : return mdg != null ? mdg.getOrdered() : (long)0;
        case 8 : return mdg != null ? mdg.getDelivered() : (long)0;
        case 9 : return dObj2 != null ? dObj2.getDescription() : "";
        case 10 : return dObj3 != null ? dObj3.getDescription() : "";
        case 11 : return mdg != null ? mdg.getPlantDepartmentCode() : "";
        case 12 : return mdg != null ? mdg.getPlantDepartmentDescription() : "";
        case 13 : return mdg != null ? mdg.getDelSchemeCode() : "";
        case 14 : return mdg != null ? mdg.getDelSchemeDesc() : "";
        // Column 15 shows the COG scan count under the ScanCOG header, and column 16 the LOG
        // scan count.
        case 15 : return mdg != null ? mdg.getCountScanCOG() : (long)0;
        case 16 : return mdg != null ? mdg.getCountScanLOG() : (long)0;
        case 17 : return mdg != null ? mdg.getDeliveryVarAmount() : (long)0;
        case 18 : return mdg != null ?mdg.getCirculatingInventory() : (long)0;
        case 19 : return mdg != null ? mdg.getShortageAmount() : (long)0;
        case 20 : return mdg != null ? mdg.getDeliveredCogQty() : (long)0;
        case 21 : return mdg != null ? mdg.getFixedRentQuantity() : (long)0;
        case 22 : return plpc.getCustomCode();
        case 23 : return plpc.getCustomDescription();
        // The scan total is the LOG count plus the COG count, that is column 16 plus column 15.
        case 24 : return mdg != null ? mdg.getCountScanLOG() + mdg.getCountScanCOG() : (long)0;
        // Mode 1: when neither the COG price nor the standard price is -1, the MULTIPLE_PRICE
        // marker is shown; otherwise the COG price is shown if it is 0 or more, and the standard
        // price if not, so COG -1 and price 3.0 give 3.0. Mode 3 shows the COG price only if it is
        // 0 or more. Any other mode shows the standard price only if it is 0 or more, and null
        // otherwise.
        case 25 :
          Object priceToShow = null;
          if(mdg != null)
          {
            if(plpc.getChargeWashesOnlyForCOG() == 1)
            {
              if(mdg.getPriceCOG() != -1 && mdg.getPrice() != -1)
              {
                priceToShow = IGenericPriceColors.MULTIPLE_PRICE;
              }
            else
              {
                priceToShow = mdg.getPriceCOG() >= 0 ? mdg.getPriceCOG() : mdg.getPrice();
              }
            }
            else if(plpc.getChargeWashesOnlyForCOG() == 3)
            {
              priceToShow = mdg.getPriceCOG() >= 0 ? mdg.getPriceCOG() : null;
            }
            else
            {
              priceToShow = mdg.getPrice() >= 0 ? mdg.getPrice() : null;
            }
          }
          return priceToShow;
        case 26 :
          // The amount is shown only in modes 1, 2 and 3. Mode 2 also needs a standard price of 0
          // or more, and mode 3 needs a COG price of 0 or more. For example, mode 3 with a COG
          // price of -1 gives null, and mode 0 always gives null.
          return
          mdg != null ?
          (
            ((!(mdg.getPrice() < 0) || plpc.getChargeWashesOnlyForCOG() != 2)
            && (!(mdg.getPriceCOG() < 0) || plpc.getChargeWashesOnlyForCOG() != 3))
            && (plpc.getChargeWashesOnlyForCOG() == 2
            || plpc.getChargeWashesOnlyForCOG() == 3
            || plpc.getChargeWashesOnlyForCOG() == 1) ?
            mdg.getAmount() : null )
            : null;
        // Soil inscan plus standard delivery plus delivery variation (columns 5, 6 and 17); for
        // example 10 + 5 + (-2) gives 13.
        case 27 : return mdg != null ? mdg.getInscanSoilCount() + mdg.getStandardDelivery() + mdg.getDeliveryVarAmount() : (long)0;
        // No group check here; without a group the exception is caught and the cell shows null.
        case 28 : return mdg.getFutureDelivery();
        case 29 : return mdg.getRolledForwardDelivery();
      }
    }
    catch(NullPointerException npe)
    {
      return null;
    }
    return null;
  }

  public Class getColumnClass(int col)
  {
    switch(col)
    {
      case 0 : return Boolean.class;
      case 1 : return String.class;
      case 2 : return String.class;
      case 3 : return String.class;
      case 4 : return String.class;
      case 5 : return Long.class;
      case 6 : return Long.class;
      case 7 : return Long.class;
      case 8 : return Long.class;
      case 9 : return String.class;
      case 10 : return String.class;
      case 11 : return String.class;
      case 12 : return String.class;
      case 13 : return String.class;
      case 14 : return String.class;
      case 15 : return Long.class;
      case 16 : return Long.class;
      case 17 : return Long.class;
      case 18 : return Long.class;
      case 19 : return Long.class;
      case 20 : return Long.class;
      case 21 : return Long.class;
      case 22 : return String.class;
      case 23 : return String.class;
      case 24 : return Long.class;
      // Declared as Object because the price cell may hold a number, the MULTIPLE_PRICE marker or
      // null.
      case 25 : return Object.class;
      case 26 : return Object.class;
      case 27 : return Long.class;
      case 28 : return Long.class;
      case 29 : return Long.class;
    }
    return String.class;
  }

  /**
   * Only the price and amount columns depend on the setting; every other column is always shown.
   */
  public boolean isColumnSuposeToShow(int columnIndex)
  {
    if(columnIndex == 25 || columnIndex == 26)
    {
      return isDvShowPriceInfo;
    }
    return true;
  }
}
