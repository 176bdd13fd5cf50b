/*
 * Defines an unbroken run of int column positions, each constant computed as its predecessor plus
 * one, starting from CODE at zero, so the values run from 0 to 86 with no gaps or repeats. Because
 * every entry refers to the one above it, declaration order is position order. Inserting, moving
 * or deleting a line renumbers every constant after it, and the constant that followed it must be
 * re-pointed at its new predecessor.
 */
package obvatia.bl.product;

/**
 * This class is responsible to hold the Product columns names. <br>
 * It is used by the Product editor and for import routine. <br>
 * Whenever an additional column (or its position) is changed, these names
 * will be reflected in the application. <br>
 * The position provided is the position in the index of the {@link Product}
 * object that the field represents. <p>
 */
public interface IProductColumns {

    /********************** Product base columns *************************/
    /**
     * The Product base columns
     */
    
    public static final int CODE                    = 0;
    /**
     * DESCRIPTION is 1. Chaining from CODE instead of writing literals means an insertion only
     * changes the reference on the following line, and every value below it shifts by one on its
     * own.
     */
    public static final int DESCRIPTION = CODE + 1;
    public static final int PRODUCTGROUP_CODE   = DESCRIPTION + 1;
    public static final int PRODUCTGROUP_DESC = PRODUCTGROUP_CODE + 1;
    /**
     * Resolves to 4: CODE 0, DESCRIPTION 1, PRODUCTGROUP_CODE 2, PRODUCTGROUP_DESC 3, then
     * PACKINGSEQUENCE 4.
     */
    public static final int PACKINGSEQUENCE = PRODUCTGROUP_DESC + 1;
    public static final int PACK = PACKINGSEQUENCE + 1;
    public static final int ACTIVE = PACK + 1;
    public static final int PACKINGAMOUNT = ACTIVE + 1;
    public static final int GARMENTSET = PACKINGAMOUNT + 1;
    public static final int MODEL = GARMENTSET + 1;
    public static final int OCCUPANCYRELATED = MODEL + 1;
    public static final int SPECIALSIZE = OCCUPANCYRELATED + 1;
    public static final int VOLUMEUNITS = SPECIALSIZE + 1;
    public static final int THEORETICALWEIGHT = VOLUMEUNITS + 1;
    public static final int LEGACYPRODUCTCODE = THEORETICALWEIGHT + 1;
    public static final int SYSTEM_USER = LEGACYPRODUCTCODE + 1;
    /**
     * TIMESTAMP resolves to 16, directly after SYSTEM_USER at 15.
     */
    public static final int TIMESTAMP = SYSTEM_USER + 1;
    /**
     * Each related entity takes two adjacent positions, code first and description second; fabric
     * starts this pattern at 17 and 18. The same pairing follows for color, size type, washing
     * process, weighing category, parent product and registration unit, while supplier pairs a
     * number with a name.
     */
    public static final int FABRIC_CODE = TIMESTAMP + 1;
    public static final int FABRIC_DESC = FABRIC_CODE + 1;
    public static final int COLOR_CODE = FABRIC_DESC + 1;
    public static final int COLOR_DESC = COLOR_CODE + 1;
    public static final int SUPPLIER_NUMBER = COLOR_DESC + 1;
    public static final int SUPPLIER_NAME = SUPPLIER_NUMBER + 1;
    public static final int SIZE_TYPE_CODE = SUPPLIER_NAME + 1;
    public static final int SIZE_TYPE_DESC = SIZE_TYPE_CODE + 1;
    public static final int WASHING_PROCESS_CODE = SIZE_TYPE_DESC + 1;
    public static final int WASHING_PROCESS_DESC = WASHING_PROCESS_CODE + 1;
    public static final int WEIGHING_CATEGORY_CODE = WASHING_PROCESS_DESC + 1;
    public static final int WEIGHING_CATEGORY_DESC = WEIGHING_CATEGORY_CODE + 1;
    public static final int PARENT_PRODUCT_CODE = WEIGHING_CATEGORY_DESC + 1;
    public static final int PARENT_PRODUCT_DESC = PARENT_PRODUCT_CODE + 1;
    public static final int REGISTRATION_UNIT_CODE = PARENT_PRODUCT_DESC + 1;
    public static final int REGISTRATION_UNIT_DESC = REGISTRATION_UNIT_CODE + 1;
    public static final int LONG_DESCRIPTION = REGISTRATION_UNIT_DESC + 1;
    public static final int SHORT_DESCRIPTION = LONG_DESCRIPTION + 1;
    public static final int TYPE_OF_MERCHANDISE = SHORT_DESCRIPTION + 1;
    /**
     * MAXWASHES resolves to 36, the first of several single-value product settings after the
     * description block.
     */
    public static final int MAXWASHES = TYPE_OF_MERCHANDISE + 1;
    public static final int PUTUPTYPE = MAXWASHES + 1;
    public static final int SOILCOUNTMETHOD = PUTUPTYPE + 1;
    public static final int RECORDPASSIVESTOCK = SOILCOUNTMETHOD + 1;
    public static final int EXCHANGEMETHOD = RECORDPASSIVESTOCK + 1;
    public static final int UNIQUEPOOLITEM = EXCHANGEMETHOD + 1;
    public static final int FINISHINGCODE = UNIQUEPOOLITEM + 1;
    public static final int TAXGROUP_CODE = FINISHINGCODE + 1;
    public static final int TAXGROUP_DESC = TAXGROUP_CODE + 1;
    public static final int PRODUCT_RANKING = TAXGROUP_DESC + 1;
    public static final int SQUAREMETERS = PRODUCT_RANKING + 1;
    public static final int FULFILLMENTGROUP = SQUAREMETERS + 1;
    /**
     * EAN resolves to 48; every position from here on moves if a column is added anywhere above
     * this line.
     */
    public static final int EAN = FULFILLMENTGROUP + 1;
    public static final int STOREACTIVESTOCKLOCATION = EAN + 1;
    public static final int MISPRODUCT = STOREACTIVESTOCKLOCATION + 1;
    public static final int STORAGELINE = MISPRODUCT + 1;
    public static final int OVERFLOWLINE = STORAGELINE + 1;
    public static final int OVERFLOWLINE2 = OVERFLOWLINE + 1;
    public static final int CLEANLINE = OVERFLOWLINE2 + 1;
    public static final int AMBERWEIGHT = CLEANLINE + 1;
    public static final int REDWEIGHT = AMBERWEIGHT + 1;
    public static final int OVERWEIGHT = REDWEIGHT + 1;
    public static final int DRYPROGRAM = OVERWEIGHT + 1;
    public static final int MAXCARTQTY = DRYPROGRAM + 1;
    public static final int OPTIMAFACTOR = MAXCARTQTY + 1;
    public static final int DEFAULTPROVISIONGROUP = OPTIMAFACTOR + 1;
    public static final int STOCKROOM_CODE = DEFAULTPROVISIONGROUP + 1;
    public static final int STOCKROOM_DESC = STOCKROOM_CODE + 1;
    public static final int FIXED_STOCKROOM = STOCKROOM_DESC + 1;
    public static final int PACKING_GROUP = FIXED_STOCKROOM + 1;
    public static final int PACKING_TYPE = PACKING_GROUP + 1;
    public static final int MINAPPROVALQTY = PACKING_TYPE + 1;
    public static final int TOTALPACKWEIGHT = MINAPPROVALQTY + 1;
    public static final int PACKVOLUMEUNITS = TOTALPACKWEIGHT + 1;
    public static final int MATERIALMAINTENANCEPROTECTION = PACKVOLUMEUNITS + 1;
    public static final int CUSTOMGARMENTCHARGE = MATERIALMAINTENANCEPROTECTION + 1;
    public static final int CLEANROOMBATCHREPAIRSCAN = CUSTOMGARMENTCHARGE + 1;
    public static final int ADDITIONALINFO = CLEANROOMBATCHREPAIRSCAN + 1;
    public static final int CERTIFICATES = ADDITIONALINFO + 1;
    public static final int PRODUCTDATASHEETINTERN = CERTIFICATES + 1;
    public static final int PRODUCTDATESHEETEXTERN = PRODUCTDATASHEETINTERN + 1;
    public static final int PRODUCTDATASHEETINTERNALMEASUREMENT = PRODUCTDATESHEETEXTERN + 1;
    public static final int MISCELLANEOUS = PRODUCTDATASHEETINTERNALMEASUREMENT + 1;
    public static final int TECHNICALSKETCHES = MISCELLANEOUS + 1;
    public static final int UHFTAGGED = TECHNICALSKETCHES + 1;
    /**
     * Packing family and laundry bag type each take three consecutive positions (code,
     * description, active), so PACKING_FAMILY_CODE resolves to 81 and its active flag to 83.
     */
    public static final int PACKING_FAMILY_CODE = UHFTAGGED + 1;
    public static final int PACKING_FAMILY_DESC = PACKING_FAMILY_CODE + 1;
    public static final int PACKING_FAMILY_ACTIVE = PACKING_FAMILY_DESC + 1;
    public static final int LAUNDRY_BAG_TYPE_CODE = PACKING_FAMILY_ACTIVE + 1;
    public static final int LAUNDRY_BAG_TYPE_DESC = LAUNDRY_BAG_TYPE_CODE + 1;
    /**
     * The last and highest position, 86, so an array indexed by these constants needs 87 slots. A
     * column appended after it would chain from this name and take 87.
     */
    public static final int LAUNDRY_BAG_TYPE_ACTIVE = LAUNDRY_BAG_TYPE_DESC + 1;
        
}
