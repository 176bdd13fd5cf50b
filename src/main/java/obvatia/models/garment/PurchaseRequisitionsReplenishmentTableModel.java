/*
 * Presents purchase requisitions as a read-only 54-column table for a replenishment view, each row
 * backed by one PurchaseRequisition obtained through getObjectAt. getValueAt builds every cell
 * from the requisition and the supplier, product, customer, stockroom and legal entity it links
 * to, and turns coded integers into localized labels through helpers that read the
 * PurchaseRequisition_Res bundle. getColumnName and getColumnClass give the header text and
 * declared type for the same indexes, so those three switches must stay aligned with one another
 * and with NO_OF_COLUMNS. getColumnFooterValue adds a totals row, with a label under column 0, a
 * sum under column 46 and a currency code under column 47.
 */
package obvatia.models.garment;

import obvatia.bl.customer.Currency;
import obvatia.bl.garment.PurchaseRequisition;
import obvatia.bl.garment.QualityGrade;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSDouble;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSStringUtils;
import obvatia.util.ProductUtils;

import java.sql.Date;
import java.sql.Timestamp;

/**
 *
 * Purchase Requisitions Table Model
 **/
public class PurchaseRequisitionsReplenishmentTableModel extends ABSPOTableModel 
{
   /**
    * Instance bundle used by getColumnName, the footer, getShipTo, getBillTo and
    * getQualityGradeDesc; the static helpers cannot reach it and load a bundle of the same name
    * themselves.
    */
   ABSResourceBundle res = ABSResourceBundle.getBundle("PurchaseRequisition_Res");
   /**
    * Columns run from 0 to 53, so adding a column means raising this count and adding a matching
    * case to getValueAt, getColumnName and getColumnClass.
    */
   public static final int NO_OF_COLUMNS = 54;
   private boolean shouldShowQtyOnReplenishmentPO;
   
   public int getColumnCount() 
   {
      return NO_OF_COLUMNS;
   }

   /**
    * Casts the row object to PurchaseRequisition and picks the cell by column index; any index
    * outside 0 to 53 falls through to null. Supplier, product, size definition, requested grade
    * and legal entity are dereferenced without checks, so rows must carry them, while optional
    * links such as modifications, customer, stockroom and the aggregated supplier product size are
    * guarded and yield an empty string.
    */
   public Object getValueAt(int row, int col) 
   {
      PurchaseRequisition pr = (PurchaseRequisition)getObjectAt(row);
      // Defaults for column 44 and 45, used when the requisition has no supplier: two decimals and
      // an empty currency code.
      int noOfDec = 2;
      String currencyCode = "";
      
      switch(col) 
      {
         case 0: return pr.getSupplier().getName(); 
         case 1: return pr.getSupplier().getSupplierNumber(); 
         case 2: return String.valueOf(pr.getProduct().getCode());
         case 3: return String.valueOf(pr.getSizeDefinition().getCode());
         case 4: return String.valueOf(pr.getRequestedGrade().getCode());
         case 5: return pr.getModification1() != null ? String.valueOf(pr.getModification1().getCode()) : "";
         case 6: return pr.getModification2() != null ? String.valueOf(pr.getModification2().getCode()) : "";
         case 7: return pr.getModification3() != null ? String.valueOf(pr.getModification3().getCode()) : "";
         case 8: return pr.isCodeUniquely(); 
         // The pre-wash value is stored as an int; only 1 maps to true, any other value shows as
         // false.
         case 9: return pr.getPreWash() == 1 ? true : false; 
         case 10: return pr.getQtyRequested(); 
         case 11: return pr.getQtyCalculated(); 
         case 12: return pr.getQtyToOrder(); 
         case 13: return getShipTo(pr.getShipTo());
         case 14: return getBillTo(pr.getBillToCompany());
         case 15: return getCategory(pr.getPurchaseCategory());
         // The price is wrapped with the supplier currency's decimal count so the renderer formats
         // it to that currency's precision.
         case 16: return new ABSDouble(pr.getPurchasePrice(), pr.getSupplier().getCurrency().getDecimals(), false);
         case 17: return pr.getRequestedDeliveryDate(); 
         case 18: return pr.getExpectedDeliveryDate(); 
         case 19: return pr.isCustomerOwned(); 
         // Returns null rather than an empty string when there is no customer, unlike the name
         // column next to it.
         case 20: return pr.getCustomer() != null ? pr.getCustomer().getNumber() : null ; 
         case 21: return pr.getCustomer() != null ? pr.getCustomer().getName() : "";
         // Only supplier type 1 shows as true in this boolean column.
         case 22: return pr.getSupplier().getSupplierType() == 1 ? true : false;
          
         case 23: return pr.getProduct().getDescription(ABSSettings.getCurrentLanguage()).getDescription();
         case 24: return pr.getSizeDefinition().getStringDescription(ABSSettings.getCurrentLanguage());
         case 25: return pr.getRequestedGrade().getDescription(ABSSettings.getCurrentLanguage()).getDescription();
         case 26: return getQualityGradeDesc(pr.getRequestedGrade());
         case 27: return pr.getModification1() != null ? pr.getModification1().getDescription(ABSSettings.getCurrentLanguage()).getDescription() : "";
         case 28: return pr.getModification2() != null ? pr.getModification2().getDescription(ABSSettings.getCurrentLanguage()).getDescription() : "";
         case 29: return pr.getModification3() != null ? pr.getModification3().getDescription(ABSSettings.getCurrentLanguage()).getDescription() : "";
         case 30: return pr.getProduct().getProductRanking() != null ? pr.getProduct().getProductRanking().getRanking() : "";
         case 31: return pr.getProduct().getMrpCode() != null ? pr.getProduct().getMrpCode().getDescription() : "";
         // Both the customer and its ranking may be absent; either one missing gives an empty
         // string.
         case 32: return pr.getCustomer() != null && pr.getCustomer().getCustomerRanking() != null ? pr.getCustomer().getCustomerRanking().getRanking(): "";
         case 33: return ProductUtils.getTypeOfMerchandize(pr.getProduct().getTypeOfMerchandise());
         case 34: return pr.getAggSupplierProductSize() != null ? pr.getAggSupplierProductSize().getAggSupplierProduct().getCode() : "";
         case 35: return pr.getAggSupplierProductSize() != null ? pr.getAggSupplierProductSize().getAggSupplierProduct().getDescription() : "";
         case 36: return pr.getAggSupplierProductSize() != null ? pr.getAggSupplierProductSize().getSize().getCode() : "";
         case 37: return pr.getAggSupplierProductSize() != null ? pr.getAggSupplierProductSize().getSize().getDescription(ABSSettings.getCurrentLanguage()).getDescription() : "";
         case 38: return pr.getAggSupplierProductSize() != null && pr.getAggSupplierProductSize().getAggSupplierProduct().getSupplierModel() != null ? pr.getAggSupplierProductSize().getAggSupplierProduct().getSupplierModel().getCode() : "";
         case 39: return pr.getAggSupplierProductSize() != null && pr.getAggSupplierProductSize().getAggSupplierProduct().getSupplierModel() != null ? pr.getAggSupplierProductSize().getAggSupplierProduct().getSupplierModel().getDescription() : "";
         case 40: return pr.getLegalEntity().getCode();
         case 41: return pr.getLegalEntity().getName();
         case 42: return pr.getShipToStockroom() != null ? pr.getShipToStockroom().getCode() : "";
         case 43: return pr.getShipToStockroom() != null ? pr.getShipToStockroom().getName() : "";
         case 44: 
         {
            // Ordered amount in supplier currency; with qty 10 and price 3.5 the cell holds 35.0
            // shown with the supplier's decimals, or with 2 when no supplier is set.
            if (pr.getSupplier() != null) {
               noOfDec = pr.getSupplier().getCurrency().getDecimals();
            }
            return new ABSDouble(pr.getQtyToOrder() * pr.getPurchasePrice(), noOfDec, false); 
         }
         case 45: {
            if (pr.getSupplier() != null) {
               currencyCode = pr.getSupplier().getCurrency().getCode();
            }
            return currencyCode;
         }
         case 46: 
         {
            // Converts the ordered amount with the supplier currency's exchange rate: qty 10,
            // price 3.5 and rate 1.2 give 42.0, formatted with the supplier currency's decimals.
            // The footer sums this column.
            Currency currency = pr.getSupplier().getCurrency();
            return new ABSDouble(pr.getQtyToOrder() * pr.getPurchasePrice() * currency.getExchangeRate(), currency.getDecimals(), false);
         }
         // Plant currency reached through stockroom, managing business unit, plant and country;
         // every link in that chain must be present.
         case 47: return pr.getStockRoom().getManagedByBU().getPlant().getCountry().getDefaultCurrency().getCode(); 
         // Creation and last-change users are stored as IDs and resolved to names through the
         // application server proxy on every call.
         case 48: return ProxyAppServer.getInstance().getSysUserName(pr.getCreationUser());
         case 49: return pr.getCreationTimestamp();
         case 50: return ProxyAppServer.getInstance().getSysUserName(pr.getSystemUserID());
         case 51: return pr.getTimestamp();
         case 52: {
            // Price terms on the requisition win over those on the aggregated supplier product
            // size; a level of 0, or neither source present, leaves the cell empty.
            int priceTermsLevel = 0;
            if (pr.getSupplierPriceTerms() != null) {
               priceTermsLevel = pr.getSupplierPriceTerms().getPriceTermsLevel();
            }else if (pr.getAggSupplierProductSize() != null) {
               priceTermsLevel = pr.getAggSupplierProductSize().getPriceTermsLevel();
            }
            return priceTermsLevel != 0 ? getPriceTermsLevel(priceTermsLevel) : "";
         }
         case 53: return pr.getQtyOnPOForReplenishment(); 
      }
      return null;
   }

   public void setValueAt(Object value, int row, int col) 
   {
      
   }

   /**
    * Every cell is read-only, which is why setValueAt ignores its arguments.
    */
   public boolean isCellEditable(int row, int col) 
   {
      return false;
   }

   /**
    * Header text comes from the instance bundle by key; indexes outside 0 to 53 get an empty
    * header.
    */
   public String getColumnName(int col)
   {
      String string;
      switch(col) {
         case 0: string = res.getString("lblSupplierName"); break;
         case 1: string = res.getString("lblSupplierNumber"); break; 
         case 2: string = res.getString("lblProductCode"); break; 
         case 3: string = res.getString("lblSizeCode"); break;
         case 4: string = res.getString("lblGradeCode"); break; 
         case 5: string = res.getString("lblModification1"); break;
         case 6: string = res.getString("lblModification2"); break; 
         case 7: string = res.getString("lblModification3"); break; 
         case 8: string = res.getString("lblUniquelyCoded"); break;
         case 9: string = res.getString("lblPrewash"); break;
         case 10: string = res.getString("lblQtyRequested"); break;
         case 11: string = res.getString("lblQtyCalculated"); break;
         case 12: string = res.getString("lblQtyOrdered"); break;
         case 13: string = res.getString("lblShipTo"); break;
         case 14: string = res.getString("lblBillToCompany"); break;
         case 15: string = res.getString("lblPurchaseCategory"); break;
         case 16: string = res.getString("lblPurchasePrice"); break;
         case 17: string = res.getString("lblRequestedDate"); break;
         case 18: string = res.getString("lblExpectedDate"); break;
         case 19: string = res.getString("lblCustomerOwned"); break;
         case 20: string = res.getString("lblCustomerNumber"); break;
         case 21: string = res.getString("lblCustomerName"); break;
         case 22: string = res.getString("lblSupplierType"); break;
         case 23: string = res.getString("lblProductDescription"); break;
         case 24: string = res.getString("lblSizeDefDescription"); break;
         case 25: string = res.getString("lblRequestedGradeDescription"); break;
         case 26: string = res.getString("lblRequestedGradeCategory"); break;
         case 27: string = res.getString("lblModification1Desc"); break;
         case 28: string = res.getString("lblModification2Desc"); break;
         case 29: string = res.getString("lblModification3Desc"); break;
         case 30: string = res.getString("lblProductRanking"); break;
         case 31: string = res.getString("lblMRPCode"); break; 
         case 32: string = res.getString("lblCustomerRanking"); break;
         case 33: string = res.getString("lblTypeOfMerchandise"); break;
         case 34: string = res.getString("lblSupplierProductCode"); break;
         case 35: string = res.getString("lblSupplierProductDesc"); break;
         case 36: string = res.getString("lblSupplierSizeCode"); break;
         case 37: string = res.getString("lblSupplierSizeDesc"); break;
         case 38: string = res.getString("lblSupplierModelCode"); break;
         case 39: string = res.getString("lblSupplierModelDesc"); break;
         case 40: string = res.getString("lblLegalEntityCode"); break;
         case 41: string = res.getString("lblLegalEntityName"); break;
         case 42: string = res.getString("lblStockroomCode"); break;
         case 43: string = res.getString("lblStockroomName"); break;
         case 44: string = res.getString("lblOrderedAmount"); break;
         case 45: string = res.getString("lblSupplierCurrency"); break;
         case 46: string = res.getString("lblOrderAmountPlant"); break; 
         case 47: string = res.getString("lblPlantCurrency"); break;
         case 48: string = res.getString("lblCreationUser"); break;
         case 49: string = res.getString("lblCreationTimestamp"); break;
         case 50: string = res.getString("lblSystemUser"); break;
         case 51: string = res.getString("lblTimestamp"); break;
         case 52: string = res.getString("lblPriceTermsLevel"); break;
         case 53: string = res.getString("lblQtyForReplenishment"); break;
         default: string = ""; 
      }
      return string;
   }

   public Class getColumnClass(int col) 
   {
	   // Declared classes let the table pick renderers and sorters. Columns 16, 44 and 46 return
	   // ABSDouble; other numeric columns declare boxed types.
	   Class c;
      // Each declared class has to match what getValueAt returns for that index, including Integer
      // for column 1, Long for column 20 and Integer for column 53; unknown indexes default to
      // String.
      switch(col)
      {
      	case 0: c = String.class; break;
         case 1: c = Integer.class; break;
         case 2: c = String.class; break;
         case 3: c = String.class; break;
         case 4: c = String.class; break;
         case 5: c = String.class; break;
         case 6: c = String.class; break;
         case 7: c = String.class; break;
         case 8: c = Boolean.class; break;
         case 9: c = Boolean.class; break;
         case 10: c = Double.class; break;
         case 11: c = Double.class; break;
         case 12: c = Double.class; break;
         case 13: c = String.class; break;
         case 14: c = String.class; break;
         case 15: c = String.class; break;
         case 16: c = ABSDouble.class; break;
         case 17: c = Date.class; break;
         case 18: c = Date.class; break;
         case 19: c = Boolean.class; break;
         case 20: c = Long.class; break;
         case 21: c = String.class; break;
         case 22: c = Boolean.class; break;
         case 23: c = String.class; break;
         case 24: c = String.class; break;
         case 25: c = String.class; break;
         case 26: c = String.class; break;
         case 27: c = String.class; break;
         case 28: c = String.class; break;
         case 29: c = String.class; break;
         case 30: c = String.class; break;
         case 31: c = String.class; break;
         case 32: c = String.class; break;
         case 33: c = String.class; break;
         case 34: c = String.class; break;
         case 35: c = String.class; break;
         case 36: c = String.class; break;
         case 37: c = String.class; break;
         case 38: c = String.class; break;
         case 39: c = String.class; break;
         case 40: c = String.class; break;
         case 41: c = String.class; break;
         case 42: c = String.class; break;
         case 43: c = String.class; break;
         case 44: c = ABSDouble.class; break;
         case 45: c = String.class; break;
         case 46: c = ABSDouble.class; break;
         case 47: c = String.class; break;
         case 48: c = String.class; break;
         case 49: c = Timestamp.class; break;
         case 50: c = String.class; break;
         case 51: c = Timestamp.class; break;
         case 52: c = String.class; break;
         case 53: c = Integer.class; break;
         default: c = String.class;
      }
      return c;
   }

   public String getColumnProperty(int col) 
   {
      return null;
   }
   
   /**
    * Every column is reported as visible.
    */
   public boolean isColumnSuposeToShow(int column){
   	return true;
   }

   /**
    * Builds the totals row: column 0 gets the total label, column 47 the first row's plant
    * currency code, column 46 a formatted sum, and all other columns an empty string.
    */
   public Object getColumnFooterValue(int columnIndex) 
   {
      if (columnIndex == 0) 
      {
         return res.getString("lblTotalOrderAmount");
      } 
      else if (columnIndex == 0 || columnIndex == 46 || columnIndex == 47) 
      {
         // Column 47 holds a currency code, not a number, so the first row's code labels the whole
         // total; with no rows it falls into the summing loop below.
         if (columnIndex == 47 && getRowCount() > 0) {
            return getValueAt(0, columnIndex);
         }
         
         // Sums the ABSDouble values of the column; the decimal count used for formatting comes
         // from the last ABSDouble seen, or stays 2 when the table is empty.
         double s = 0, crtVal = 0;
         int noOfDecimals = 2;
         for (int i = 0; i < getRowCount(); i++) 
         {
            Object value = getValueAt(i, columnIndex);
            if (value instanceof ABSDouble) 
            {
               crtVal = ((ABSDouble)getValueAt(i, columnIndex)).getValue();
               noOfDecimals = ((ABSDouble)getValueAt(i, columnIndex)).getNoOfDecimals();
            }
            s += crtVal;
         }
         // Formats the sum as a string with '.' as separator, so this footer returns text rather
         // than an ABSDouble.
         return ABSStringUtils.getDouble(s, '.', noOfDecimals);
      }
      return "";
   }

   /**
    * Maps the ship-to code 0, 1 or 2 to ordering stockroom, other stockroom or ordering customer
    * labels; any other code gives an empty string.
    */
   protected String getShipTo(int shipTo) 
   {
      String shipToStr;
      switch(shipTo) 
      {
      	case 0: shipToStr = res.getString("rbShipToOrderingStockroom"); break;
         case 1: shipToStr = res.getString("rbShipToOtherStockroom"); break;
         case 2: shipToStr = res.getString("rbShipToOrderingCustomer"); break;
         default: shipToStr = "";
      }
      return shipToStr;
   }
   
   /**
    * Maps the bill-to code 0 or 1 to ordering stockroom or ship-to stockroom labels; any other
    * code gives an empty string.
    */
   protected String getBillTo(int billTo) 
   {
      String billToStr;
      switch(billTo) 
      {
         case 0: billToStr = res.getString("rbBillToOrderingStockroom"); break;
         case 1: billToStr = res.getString("rbBillToShipToStockroom"); break;
         default: billToStr = "";
      }
      return billToStr;
   }

   /**
    * Static so callers outside the table can label a price terms level; 1, 2 and 3 map to model,
    * product and product size, anything else to an empty string.
    */
   public static String getPriceTermsLevel(int priceTermsLevel) 
   {
      // Loads the bundle on each call because a static method cannot use the instance field.
      ABSResourceBundle resProduct = ABSResourceBundle.getBundle("PurchaseRequisition_Res");
      String priceTermsLevelStr;
      switch(priceTermsLevel) 
      {
         case 1: priceTermsLevelStr = resProduct.getString("lblPriceTermsLevelModel"); break;
         case 2: priceTermsLevelStr = resProduct.getString("lblPriceTermsLevelProduct"); break;
         case 3: priceTermsLevelStr = resProduct.getString("lblPriceTermsLevelProductSize"); break;
         default: priceTermsLevelStr = "";
      }
      return priceTermsLevelStr;
   }

   /**
    * Static label lookup for the purchase category codes 0 to 5; any other code gives an empty
    * string.
    */
   public static String getCategory(int category) 
   {
      ABSResourceBundle resProduct = ABSResourceBundle.getBundle("PurchaseRequisition_Res");
      String categoryStr;
      switch(category) 
      {
         case 0: categoryStr = resProduct.getString("rbCategoryNA"); break;
         case 1: categoryStr = resProduct.getString("rbCategoryALL"); break;
         case 2: categoryStr = resProduct.getString("rbCategoryNewContract"); break;
         case 3: categoryStr = resProduct.getString("rbCategoryRenewal"); break;
         case 4: categoryStr = resProduct.getString("rbCategoryReplacement"); break;
         case 5: categoryStr = resProduct.getString("rbCategoryIncreaseStockLevel"); break;
         default: categoryStr = "";
      }
      return categoryStr;
   }


	/**
	 * The quality grade must not be null; it is dereferenced directly.
	 */
	protected String getQualityGradeDesc(QualityGrade qualityGrade) 
   {
      String categGradeString;
      // The new-garment flag is checked first, so a grade flagged both new and defect is labeled
      // new; otherwise the defect flag chooses between the used and defect labels.
      if (qualityGrade.isNewGarment()) 
      {
         categGradeString = res.getString("CategoryNew_Text");
      } 
      else if (!qualityGrade.isDefectItem()) 
      {
         // used
         categGradeString = res.getString("CategoryUsed_Text");
      } 
      else
      { 
         // defect
         categGradeString = res.getString("CategoryDefect_Text");
      }
      return categGradeString;
   }


   //******************************************************************************
   //  Getters and Setters
   //******************************************************************************
   
   public boolean isShouldShowQtyOnReplenishmentPO() {
   	return shouldShowQtyOnReplenishmentPO;
   }
   
   public void setShouldShowQtyOnReplenishmentPO(boolean shouldShowQtyOnReplenishmentPO) {
   	this.shouldShowQtyOnReplenishmentPO = shouldShowQtyOnReplenishmentPO;
   }
}
