/*
 * Table model for contact categories. It adds six columns to the shared base: web portal,
 * handled-by business unit type, two route assistant flags, active and customer communication. The
 * constructor reads licensed modules and one integer system setting from the app server once, and
 * isColumnSuposeToShow uses these cached values to hide columns for features that are absent.
 * getValueAt handles the extra columns itself and hands the other five to the base class, which
 * calls isDefault for the default column.
 */
package obvatia.models.contact;

import obvatia.bl.ABSModules;
import obvatia.bl.applicationaccess.ContactCategory;
import obvatia.bl.applicationaccess.SystemSettingValues;
import obvatia.proxy.ProxyAppServer;

public class ContactCategoryTableModel extends ContactCategoryBaseTableModel {
   private boolean hasLVMInternet;
   private boolean hasBKLInternet;
   private boolean hasPWBInternet;
   private boolean hasAnyRouteAssistantModule;
   /**
    * Cached value of the CONTACTCUSTOMERCOMS setting, compared with the show constant in
    * isColumnSuposeToShow.
    */
   private int ssContactCustomerComs;

   public ContactCategoryTableModel() {
      loadSystemSettingsAndModules();
   }

   /**
    * These values are read only here, so module or setting changes on the server are not seen
    * until a new model is built.
    */
   private void loadSystemSettingsAndModules() {
      hasLVMInternet = ProxyAppServer.getInstance().hasModule(ABSModules.LVMINTERNET);
      hasBKLInternet = ProxyAppServer.getInstance().hasModule(ABSModules.BKLINTERNET);
      hasPWBInternet = ProxyAppServer.getInstance().hasModule(ABSModules.PWBINTERNET);
      hasAnyRouteAssistantModule = ProxyAppServer.getInstance().hasModule(ABSModules.ROUTEASSISTANT) ||
            ProxyAppServer.getInstance().hasModule(ABSModules.ROUTEASSISTANTEU);
      ssContactCustomerComs = ProxyAppServer.getInstance().getIntegerSettingValue("CONTACTCUSTOMERCOMS");
   }

   /**
    * Returns all 11 enum columns whether or not they are hidden; hiding is decided separately by
    * isColumnSuposeToShow.
    */
   public int getColumnCount() { return EnumContactCategoryColumns.values().length; }

   public Object getValueAt(int row, int col) {
      ContactCategory cc = (ContactCategory)getObjectAt(row);
      if(cc == null)
         return null;

      Object o;
      switch(col){
      case ContactCategoryColumns.SHOW_ON_WEB_PORTAL: o = cc.isShowOnWebPortal();				break;
      // The business unit type is shown only for categories that appear on the web portal, and an
      // empty string otherwise.
      case ContactCategoryColumns.HANDLED_BY_BUSINESS_UNIT_TYPE: o = cc.isShowOnWebPortal() ? cc.getHandledByBusinessUnitType() : "";	break;
      case ContactCategoryColumns.SELECTABLE_ON_RA: o = cc.isSelectableOnRA(); break;
      case ContactCategoryColumns.ALLOW_COMPLETE_ON_RA: o = cc.isAllowCompleteOnRA(); break;
      case ContactCategoryColumns.ACTIVE: o = cc.isActive(); break; 
      case ContactCategoryColumns.CUSTOMER_COMMUNICATION: o = cc.isCustomerCommunication(); break;
      // Code, description, default, system user and timestamp fall through to the base class.
      default : o =  super.getValueAt(row, col);
      }
      return o;
   }
   @Override
   protected boolean isDefault(int row) {
      // Casts without a null check; the base getValueAt calls this only after it has found a
      // non-null row object.
      return ((ContactCategory)getObjectAt(row)).isDefaultContactCategory();
   }

   @Override
   public boolean isColumnSuposeToShow(int columnIndex) {
      if (columnIndex == ContactCategoryColumns.SHOW_ON_WEB_PORTAL || columnIndex == ContactCategoryColumns.HANDLED_BY_BUSINESS_UNIT_TYPE) {
         // The two web portal columns appear if any one of the three internet modules is present.
         return hasLVMInternet || hasBKLInternet || hasPWBInternet;
      } else if (columnIndex == ContactCategoryColumns.SELECTABLE_ON_RA || 
            columnIndex == ContactCategoryColumns.ALLOW_COMPLETE_ON_RA) {
         return hasAnyRouteAssistantModule;
      } else if (columnIndex == ContactCategoryColumns.CUSTOMER_COMMUNICATION) {
         // Customer communication is shown only when the setting equals the show value; any other
         // value hides it.
         return ssContactCustomerComs == SystemSettingValues.SS_CONTACTCUSTOMERCOMS_SHOW;
      } else {
         return true;
      }
   }
}
