/*
 * Integer column indexes shared by the contact category table models; the switch cases in those
 * models and the indexes in EnumContactCategoryColumns use the same numbers.
 */
package obvatia.models.contact;

public class ContactCategoryColumns{
   public static final int CODE = 0;
   public static final int DESCRIPTION = 1;
   public static final int DEFAULT = 2;
   public static final int SYSTEM_USER = 3;
   public static final int TIMESTAMP = 4;
   public static final int SHOW_ON_WEB_PORTAL = 5;
   public static final int HANDLED_BY_BUSINESS_UNIT_TYPE = 6;
   public static final int SELECTABLE_ON_RA = 7;
   public static final int ALLOW_COMPLETE_ON_RA = 8;
   public static final int ACTIVE = 9;
   public static final int CUSTOMER_COMMUNICATION = 10;

   /**
    * The category count of 11 covers indexes 0 to 10. The resolution and cause counts cover
    * indexes 0 to 4 and 0 to 5.
    */
   public static final int NUMBER_OF_COLUMNS_CONTACT_CATEGORY = 11;
   public static final int NUMBER_OF_COLUMNS_CONTACT_RESOLUTION = 5;
   public static final int NUMBER_OF_COLUMNS_CONTACT_CAUSE = 6;

   /**
    * The private constructor keeps this constants holder from being instantiated.
    */
   private ContactCategoryColumns() {
   }

}
