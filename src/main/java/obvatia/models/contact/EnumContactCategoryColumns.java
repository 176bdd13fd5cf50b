/*
 * Describes each contact category column by its index, its localized header and its column class,
 * and looks these up by index through static methods. The header text is fetched from the
 * ContactManager_Res bundle when each constant is created, and is not read again later. Both
 * lookups scan all constants for a matching column field rather than using the ordinal, so an
 * index with no constant falls back to a default value.
 */
package obvatia.models.contact;

import obvatia.forms.applicationaccess.JContactCategory;
import obvatia.util.ABSResourceBundle;
import obvatia.util.StringAsNumber;

import java.sql.Timestamp;
import java.util.Arrays;
import java.util.Optional;

public enum EnumContactCategoryColumns {
   // COLUMN INDEX - RESOURCE ENTRY OF THE COLUMN NAME - COLUMN CLASS
   COL_CODE(0, "lblCode", StringAsNumber.class),
   COL_DESCRIPTION(1, "lblDescription", String.class),
   COL_DEFAULT(2, "lblDefault", Boolean.class),
   COL_SYSTEM_USER(3, "lblSystem_user", String.class),
   COL_TIMESTAMP(4, "lblTimestamp", Timestamp.class),
   COL_SHOW_ON_WEB_PORTAL(5, "cbShowOnWebPortal", Boolean.class),
   COL_HANDLED_BY_BUSINESS_UNIT_TYPE(6, "lblHandledByBusinessUnitType", JContactCategory.HandledByBusinessUnitTypeComboModel.class),
   COL_SELECTABLE_ON_RA(7,"cbSelectableOnRA", Boolean.class),
   COL_ALLOW_COMPLETE_ON_RA(8,"cbAllowCompleteOnRA", Boolean.class),
   COL_ACTIVE(9,"cbActive", Boolean.class),
   COL_CUSTOMER_COMMUNICATION(10, "cbCustomerCommunication", Boolean.class);

   private int column;
   private String columnName;
   private Class<?> className;
   /**
    * Assigned in the constructor and used only there to resolve the header.
    */
   private transient ABSResourceBundle res;
   
   EnumContactCategoryColumns(int column, String resourceEntry, Class<?> className) {
      res = ABSResourceBundle.getBundle("ContactManager_Res");
      this.column = column;
      // Stores the translated text, not the resource key.
      this.columnName = res.getString(resourceEntry);
      this.className = className;
   }

   public static String getColumnName(int column) {
      Optional<EnumContactCategoryColumns> columnValueOptional = Arrays.stream(EnumContactCategoryColumns.values())
            .filter(val -> val.column == column).findFirst();
      // An index with no constant, such as 11, gives an empty header.
      return columnValueOptional.map(val -> val.columnName).orElse("");
   }

   public static Class<?> getColumnClass(int column) {
      Optional<EnumContactCategoryColumns> columnValueOptional = Arrays.stream(EnumContactCategoryColumns.values())
            .filter(val -> val.column == column).findFirst();
      if (columnValueOptional.isPresent()) {
         return columnValueOptional.get().className;
      }
      // An unknown index is reported as a String column.
      return String.class;
   }
   
}
