/*
 * Shows ProductListPerDistributionPoint rows as an eighteen-column table of product, size,
 * finishing method, contract terms and quantities, with headers from StandardDelivery_Res. The
 * constructor reads once whether the washroom module is present and whether on-site inventory is
 * recorded, and isColumnSuposeToShow uses those two flags to hide the on-site and first-delivery
 * columns. getValueAt turns a NullPointerException raised while reading a cell into a null value.
 * setFilterRentalQtyPositive has to be called before setDataArray so that rows with a rental
 * quantity of zero or below are dropped.
 */
package obvatia.models.customer;

import obvatia.bl.ABSModules;
import obvatia.bl.customer.ProductListPerDistributionPoint;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RentalQuantitiesTableModel extends ABSPOTableModel {
   private ABSResourceBundle res = ABSResourceBundle.getBundle("StandardDelivery_Res");
   /**
    * Set once in the constructor; decides whether column 15 (first delivery quantity) is shown.
    */
   private boolean hasWashRoom;
   /**
    * Set once in the constructor from the plant setting; stays false if reading it fails, which
    * hides column 14.
    */
   private boolean recordOnSiteInventory;
   /**
    * Read only by setDataArray, so changing it does not refilter rows already loaded.
    */
   private boolean filterRentalQtyPositive = false;

   public RentalQuantitiesTableModel() {
      super();
      // Runs only at construction, so later changes to modules or settings are not seen by this
      // model.
      loadSystemSettingsAndModules();
   }

   
   @Override
   public String getColumnName(int col) {
      String string;
      switch (col) {
         case 0:
            string = res.getString("Count_Sequence");
            break;
         case 1:
            string = res.getString("Product");
            break;
         case 2:
            string = res.getString("Description");
            break;
         case 3:
            string = res.getString("Size");
            break;
         case 4:
            string = res.getString("SizeDesc");
            break;
         case 5:
            string = res.getString("FinMethod");
            break;
         case 6:
            string = res.getString("FinMethodDesc");
            break;
         case 7:
            string = res.getString("Ordering_Method");
            break;
         case 8:
            string = res.getString("lblHolydayUsageFactor_Text");
            break;
         case 9:
            string = res.getString("lblContractPeriod_Text");
            break;
         case 10:
            string = res.getString("lblProlongation_Text");
            break;
         case 11:
            string = res.getString("lblCancellation_Text");
            break;
         case 12:
            string = res.getString("FreeFrequency");
            break;
         case 13:
            string = res.getString("titleRent_Text");
            break;
         case 14:
            string = res.getString("OnSite_Quantity");
            break;
         case 15:
            string = res.getString("qtyFirstDelivery");
            break;
         case 16:
            string = res.getString("lblSystem_user");
            break;
         case 17:
            string = res.getString("lblTimestamp1");
            break;
         default:
            string = "";
      }
      return string;
   }

   @Override
   public int getColumnCount() {
      return 18;
   }

   @Override
   public Class getColumnClass(int col) {
      switch (col) {
         case 0:
            return Short.class;
         case 1:
            return String.class;
         case 2:
            return String.class;
         case 3:
            return String.class;
         case 4:
            return String.class;
         case 5:
            return String.class;
         case 6:
            return String.class;
         case 7:
            return Integer.class;
         case 8:
            return Integer.class;
         case 9:
            return Integer.class;
         case 10:
            return Integer.class;
         case 11:
            return Integer.class;
         case 12:
            return Integer.class;
         case 13:
            return Integer.class;
         case 14:
            return Integer.class;
         case 15:
            return Integer.class;
         case 16:
            return String.class;
         case 17:
            return Timestamp.class;
         default:
            return String.class;
      }
   }

   @Override
   public Object getValueAt(int row, int col) {
      ProductListPerDistributionPoint plpd = (ProductListPerDistributionPoint) this.getObjectAt(row);
      try {
         switch (col) {
            case 0:
               return plpd.getCountSequence();
            case 1:
               return plpd.getProduct().getCode();
            case 2:
               // The description in the current language, or null when the product has none in
               // that language; the lookup runs once for the check and again for the value.
               return plpd.getProduct().getDescription(ABSSettings.getCurrentLanguage()) == null ? null : plpd.getProduct()
                     .getDescription(ABSSettings.getCurrentLanguage()).getDescription();
            case 3:
               return plpd.getSizeDefinition().getCode();
            case 4:
               return plpd.getSizeDefinition().getDescription(ABSSettings.getCurrentLanguage()) == null ? null : plpd.getSizeDefinition()
                     .getDescription(ABSSettings.getCurrentLanguage()).getDescription();
            case 5:
               return plpd.getFinishingMethod().getCode();
            case 6:
               return plpd.getFinishingMethod().getDescription(ABSSettings.getCurrentLanguage()) == null ? null : plpd.getFinishingMethod()
                     .getDescription(ABSSettings.getCurrentLanguage()).getDescription();
            case 7:
               return plpd.getOrderingMethod();
            case 8:
               return plpd.getHolydayUsageFactor();
            case 9:
               return plpd.getContractPeriod();
            case 10:
               return plpd.getProlongationPeriod();
            case 11:
               return plpd.getCancelAdvancePeriod();
            case 12:
               return plpd.getFreeQtyFrequency();
            case 13:
               return plpd.getRentalQuantity();
            case 14:
               return plpd.getOnSiteQuantity();
            case 15:
               return plpd.getQtyFirstDelivery();
            case 16:
               return ProxyAppServer.getInstance().getSysUserName(plpd.getSystemUserID());
            case 17:
               return plpd.getTimestamp();
            default:
               return null;
         }
      } catch (NullPointerException e) {
         return null;
      }
   }

   private void loadSystemSettingsAndModules() {
      this.hasWashRoom = ProxyAppServer.getInstance().hasModule(ABSModules.WASHROOM);
      try {
         // The setting is cast to Boolean, so a non-Boolean or null value, or a missing business
         // unit, raises an exception that goes to ExceptionHandler.handle and leaves the flag
         // unchanged.
         this.recordOnSiteInventory = (Boolean) ProxyAppServer.getInstance().getSettingValue(ABSSettings.getCurrentBusinessUnit().getPlant(),
               "RECORDONSITEINVENTORY");
      } catch (Exception ex) {
         ExceptionHandler.handle(ex);
      }
   }

   @Override
   public boolean isColumnSuposeToShow(int columnIndex) {
      // Column 14 (on-site quantity) follows the on-site inventory setting and column 15 (first
      // delivery quantity) follows the washroom module; every other column is shown.
      if (columnIndex == 14) {
         return recordOnSiteInventory;
      } else if (columnIndex == 15) {
         return hasWashRoom;
      } else
         return true;

   }

   @Override
   public String getColumnProperty(int col) {
      return null;
   }

   public void setFilterRentalQtyPositive(boolean filterRentalQtyPositive) {
      this.filterRentalQtyPositive = filterRentalQtyPositive;
   }

   @Override
   public void setDataArray(List dataArray) {
      if (filterRentalQtyPositive && dataArray != null) {
         // The loop iterates over a shallow clone so entries can be removed from dataArray itself
         // without a ConcurrentModificationException. The cast requires dataArray to be an
         // ArrayList while filtering is on, and the caller's list is changed in place.
         List objectList = (ArrayList) ((ArrayList) dataArray).clone();
         Iterator it = objectList.iterator();
         while (it.hasNext()) {
            ProductListPerDistributionPoint plpdp = (ProductListPerDistributionPoint) it.next();
            // Rows with a rental quantity of 0 or less are removed, so quantities 3, 0 and -1
            // leave only the row with 3; remove drops the first element equal to plpdp.
            if (plpdp.getRentalQuantity() <= 0) {
               dataArray.remove(plpdp);
            }
         }
      }
      // Passes the list, filtered or not, to the base model; a null list skips the filter.
      super.setDataArray(dataArray);
   }
}
