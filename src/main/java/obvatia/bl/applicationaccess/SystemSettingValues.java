package obvatia.bl.applicationaccess;

/**
 * Possible values of Customizing table E_SYSSET The following problems are possible:
 * - the same values are applicable to several settings. Future members are prohibited by final and corresponding comments.
 * - the settings, classifying a wider or more general range of settings (e.c. SS_INVOICELINEADJMODIFYRULE_*) are prohibited
 * by final and comments from adding new members
 *
 */
public class SystemSettingValues {
    //UNIQUE VALUES
    public final static String SYSTEM_SETTING_DEFAULT = "Y";
    /**
     * Settings that take a yes/no default flag store it as a one-letter string, not as the int
     * codes used below.
     */
    public final static String SYSTEM_SETTING_NOT_DEFAULT = "N";

    /**
     * The same int values repeat across many settings, so a value means something only together
     * with the setting it was read for.
     */
    public final static int SS_CAPTUREGPSLOCATION_NO = 0;
    public final static int SS_CAPTUREGPSLOCATION_YES = 1;
    public final static int SS_CAPTUREGPSLOCATION_YES_AUTOMATICALLY = 2;

    //SS_CREDITINVOICENUMBERTYPE, SS_CREDITINVOICENUMBERLEN, SS_CREDITINVOICENUMBERCOL- reserved for future children of this setting

    public final static int SS_CREDITINVOICENUMBER_NOT_USE_RANGE = 0;   //SS_CUSTOMEROFINCOMINGFILES, SS_CREDITAR
    public final static int SS_CREDITINVOICENUMBER_USE_RANGE = 1;    //SS_CUSTOMEROFINCOMINGFILES, SS_CREDITAR

    public final static int SS_CHARGERVFORRAGFROMSTOCK_DO_NOT_CHARGE = 0;
    public final static int SS_CHARGERVFORRAGFROMSTOCK_CHARGE_FOR_RV_REASON_CODE = 1;
    //Next value should be reserved for the future measures.

    public final static int SS_CREDITINVOICESERIESLENGTH_0 = 0;  //SS_CUSTOMEROFINCOMINGFILES, SS_PUTUP
    public final static int SS_CREDITINVOICESERIESLENGTH_1 = 1;  //SS_CUSTOMEROFINCOMINGFILES, SS_PUTUP
    public final static int SS_CREDITINVOICESERIESLENGTH_2 = 2;  //SS_CUSTOMEROFINCOMINGFILES, SS_PUTUP

    public final static int SS_CONTAINERSHIPPINGCONFIRM_NO_CONFIRMATION = 0;    //SS_PACKING
    public final static int SS_CONTAINERSHIPPINGCONFIRM_CONFIRM = 1; //SS_PACKING

    public final static int SS_CONFIRMPRINTCONSNOTE_PRINT = 1;

    /**
     * Codes 0 and 2 are also used by the settings named beside them. Codes 1, 3 and 4 belong to
     * this setting alone.
     */
    public static final int SS_DELETENOTVISITEDSTOPS_NO = 0; // SS_DAYOPEN, SS_DAYCLOSE, SS_DIRECTSHIPPING
    public static final int SS_DELETENOTVISITEDSTOPS_DELETE_ONLY_NOT_VISITED = 1;
    public static final int SS_DELETENOTVISITEDSTOPS_ASK_DELETE_NOT_VISITED = 2; // SS_DAYOPEN
    public static final int SS_DELETENOTVISITEDSTOPS_DELETE_ONLY_NOT_VISITED_BEFORE_DELIVERY_DOCUMENTS_GENERATION = 3;
    public static final int SS_DELETENOTVISITEDSTOPS_CANCEL_ONLY_NOT_VISITED = 4;

    //old closing logic for last delivery
    public final static int SS_FINALIZEDNWITHOUTLINES_YES_WITHOUT_LINES_OR_WITH_0_DELIVERY_LINES = 0;
    /**
     * Code 1 means "no". The "yes" variants are 0 and 2, so a nonzero test cannot be read as
     * "yes".
     */
    public final static int SS_FINALIZEDNWITHOUTLINES_NO_WITHOUT_LINES_OR_WITH_0_DELIVERY_LINES = 1;
    //for processing Rej./Soled as positive delivery variations
    public final static int SS_FINALIZEDNWITHOUTLINES_YES_WITHOUT_LINES_OR_WITH_0_DELIVERY_LINES_UNLESS_NEGATIVE_DELIVERY_VARIATIONS = 2;

    //if grade-over is possible for uniquely coded - NG
    public final static int SS_GRADEOVERUNIQUELYCODED_NO = 1;
    public final static int SS_GRADEOVERUNIQUELYCODED_YES = 2;

    public final static String SS_LENGTHUNIT_KM = "KM";
    public final static String SS_LENGTHUNIT_MI = "MI";

    public final static int SS_LOGDESTINATION_DATABASE = 0; // SS_BALANCING
    public final static int SS_LOGDESTINATION_ASCII_FILE = 1; // SS_BALANCING
    public final static int SS_LOGDESTINATION_DATABASE_AND_ASCII_FILE = 2; // SS_BALANCING

    /**
     * Here "yes" is 0 and "no" is 1, the reverse of most flags in this class.
     */
    public final static int SS_NODELIVERYOFREJECTS_YES = 0;
    public final static int SS_NODELIVERYOFREJECTS_NO = 1;

    public final static int SS_BPAPACKBYSTOP_PACK_IN_BULK = 0;
    public final static int SS_BPAPACKBYSTOP_PACK_BY_STOP_ASC = 1;
    public final static int SS_BPAPACKBYSTOP_PACK_BY_STOP_DESC = 2;

    public final static int SS_ONELABELFILEPERUNIQUEITEM_NEW_LABEL_FILE = 1;

    //Next values are forbidden for any new settings
    public final static int SS_RAGPSALLOWEDDISTANCE_MIN_VALUE = 0;
    /**
     * So the setting's value is expected to lie between 0 and 10.
     */
    public final static int SS_RAGPSALLOWEDDISTANCE_MAX_VALUE = 10;

    public final static int SS_RASHOWDELPOINTDESC_DO_NOT_SHOW = 0;
    public final static int SS_RASHOWDELPOINTDESC_DO_SHOW = 1;

    public final static int SS_RASHOWSELECTSTOPINFO_STOP_NO_AND_CUSTOMER_NAME = 0;
    public final static int SS_RASHOWSELECTSTOPINFO_CUSTOMER_NO_AND_CUSTOMER_NAME = 1;
    public final static int SS_RASHOWSELECTSTOPINFO_STOP_NO_AND_CUSTOMER_NO_AND_CUSTOMER_NAME = 2;

    public final static int SS_RADATAINTEGRITYCHECKS_NO_CHECK = 0;
    public final static int SS_RADATAINTEGRITYCHECKS_CHECK_WITH_BLOCK = 1;

    public final static int SS_SHOWFUTURECONTACTSONRA_FILTER_NEW_DATE = 0; // SS_RAPLUS
    public final static int SS_SHOWFUTURECONTACTSONRA_NO_FILTER = 1; // SS_RAPLUS

    public final static int SS_USESTOCKROOMLOCATIONAREA_NO = 0;
    public final static int SS_USESTOCKROOMLOCATIONAREA_YES = 1;

    //Label printing in pack assembly
    public final static int SS_PACKLABELPRINTING_PRIOR_TO_PACK_ASSEMBLY = 0;
    public final static int SS_PACKLABELPRINTING_DURING_PACK_ASSEMBLY = 1;
    public final static int SS_PACKLABELPRINTING_AFTER_PACK_ASSEMBLY = 2;

    //Pack by department
    public final static int SS_BPAPACKBYDEPARTMENT_NO = 0;
    public final static int SS_BPAPACKBYDEPARTMENT_YES = 1;

    /**
     * Only code 3 of this setting is defined here.
     */
    public final static int SS_ZEROAMOUNTINVOICELINES_ZERO_LINES_NOT_CREATED = 3;

    public final static int SS_FILLDELIVEREDAMOUNT_POOL_ITEMS_MUST_BE_SCANNED = 0;
    public final static int SS_FILLDELIVEREDAMOUNT_POOL_ITEMS_CAN_BE_SCANNED = 1;
    public final static int SS_FILLDELIVEREDAMOUNT_ALWAYS_DEFAULT_ZERO = 2;
    public final static int SS_FILLDELIVEREDAMOUNT_ALWAYS_ORDERED_AMOUNT = 3;
    public final static int SS_FILLDELIVEREDAMOUNT_POOL_ITEMS_CAN_BE_SCANNED_UNIQUE_BUNDLES = 4;

    public final static int SS_SHOWSHOWPRODUCT_DO_NOT_SHOW = 0;
    public final static int SS_SHOWPRODUCT_DO_SHOW = 1;

    public final static int SS_AUTO_SETTLEMENT_OPTIONS_NO = 0;

    public final static int SS_INVOICELINEADJADDRULE_NO = 0;
    public final static int SS_INVOICELINEADJADDRULE_YES = 1;

    public final static int SS_INVOICELINEADJAPPROVERULE_AUTOMATIC = 0;
    public final static int SS_INVOICELINEADJAPPROVERULE_MANUAL = 1;

    public final static int SS_INVOICELINEADJVALUERULE_NO_CHECK = 0;
    public final static int SS_INVOICELINEADJVALUERULE_ON_RA_DECREASE = 1;
    public final static int SS_INVOICELINEADJVALUERULE_ON_RA_INCREASE = 2;

    //There is no gulp for Invoice Lines Modify (as it was with adjustements) because you cannot trigger it via call center - actually in this rule
    public final static int SS_INVOICELINEADJMODIFYRULE_NO_ADJUSTEMENT = 0;
    public final static int SS_INVOICELINEADJMODIFYRULE_FROM_RA_AND_WEBX = 1;
    public final static int SS_INVOICELINEADJMODIFYRULE_FROM_WEBX = 2;

    public final static int SS_INVOICELINEADJNORARULE_NOT_ALLOW = 0;
    public final static int SS_INVOICELINEADJNORARULE_ALLOW = 1;

    /**
     * Code 1 skips the warning and auto-assigns, and code 0 does the opposite, so the "yes"
     * behaviour is 0.
     */
    public final static int SS_AUTOASSIGNLATEPACKINGNOTE_DO_NOT_SHOW_WARNING_AND_AUTOASSIGN = 1;
    public final static int SS_AUTOASSIGNLATEPACKINGNOTE_SHOW_WARNING_AND_DO_NOT_AUTOASSIGN = 0;

    public final static int SS_AUTOMATICPUTUPDOCFINALISE_YES = 1;

    /**
     * Code 1 is the restrictive option. Code 0 matches "no" in the requirements, as its own
     * comment says.
     */
    public final static int SS_USEBUFFERCONTNRFORBUNDLES_ALLOW_ONLY_LINKED_TO_BUFFER_CONTAINER = 1;
    public final static int SS_USEBUFFERCONTNRFORBUNDLES_ALLOW_WITHOUT_BUFFER = 0;     //corresponds to NO in requirements

    public final static int SS_CONTACTUPDATEDURINGRCI_STATUS_CHANGE = 1;



    // WARNING!!!IMPORTANT--------------------WARNING!!!IMPORTANT--------------------WARNING!!!IMPORTANT--------------------WARNING!!!IMPORTANT--------------------WARNING!!!IMPORTANT-

//Bm1 rentals, price calculation:
    //NEVER try to implement any logic, which makes unique child values of a Parent Setting to be applicable to other settings,
    //NOT being children of the same Parent Setting!!!
    //the system should be able to distinguish the applicable variable value only by it's setting!
    //so setting values SS_BM1CHANGESPERWEEKPRICE_* (it's the parent setting!) in this purpose should be the unique for the WHOLE LIST of settings!!!
    //i.e. they must not have to be duplicated in the other different settings!!!


    public final static int SS_BM1CHANGESPERWEEKPRICE_DEFAULT_TO_ZERO = 0;  //additional price per delivery is not contracted = set to 0.00
    /**
     * Each value in this group must not be used by any setting outside this parent setting, so it
     * can be resolved by its setting alone.
     */
    public final static int SS_BM1CHANGESPERWEEKPRICE_DEFAULT_TO_ONE = 1;   //additional price per delivery is not contracted = set to 1. (no multiplying for the number of deliveries is expected)
    public final static int SS_BM1CHANGESPERWEEKPRICE_DEFAULT_TO_STAR = 2;  //additional price per delivery is not contracted = set to * (i.e. change price per week to define and pay it manually)
    public final static int SS_BM1CHANGESPERWEEKPRICE_FIXED_AS_STAR = 3;    //additional price per delivery is not changeable = forced to *
    //BM1A
    public final static int SS_CHARGERENTWHENNONEINCIRC_BILLINGSTARTS_WHEN_INCIRC = 0;
    public final static int SS_CHARGERENTWHENNONEINCIRC_BILLINGSTARTS_IMMEDIATELLY_NO_NEED_INCIRC = 1;

    public final static int SS_SIMPLEINVOICEPO_USE_CONTRACT_LEVELPO = 0;
    public final static int SS_SIMPLEINVOICEPO_USE_CUSTOMER_LEVELPO = 1;

    /**
     * Codes start at 1, so 0 is not a valid creation mode.
     */
    public final static int SS_ROUTECONTROLCREATION_MANUAL_VIA_ROUTE_CONTROL = 1;
    public final static int SS_ROUTECONTROLCREATION_AUTO_WHEN_GENERATING_PN = 2;
    public final static int SS_ROUTECONTROLCREATION_AUTO_WHEN_COMPLETING_SOILCOUNT_INSCAN_OUTSCAN = 3;
    public final static int SS_ROUTECONTROLCREATION_COMBINED_PN_GENERATION_AND_COMPLETE_SOILCOUNT = 4;

    public final static int SS_WEBWORKORDERRESERVATION_WO_CREATED_SUPERVISOR_APPROVAL_NEEDED = 2;
    public final static int SS_STRAIGHTEVENEXCHANGE_VISIBLE = 0;

    public final static int SS_ROUTERETURNSUNEXPECTED_SCAN_REJECT = 1;

    /**
     * These codes are chars, so compare them with char literals, not strings or ints.
     */
    public final static char SS_COUNTWASHESAT_OUTSCAN = 'O';
    public final static char SS_COUNTWASHESAT_INSCAN = 'I';

    public final static int SS_DEFAULTCLIENTNR_NO_DEFAULT = 0;
    public final static int SS_DEFAULTCLIENTNR_FIRST_FREE_NR = 1;
    public final static int SS_DEFAULTCLIENTNR_HIGHEST_EXISTING_NR_PLUS_ONE = 2;

    public final static int SS_RECHARGELOSSAFTERCREDIT_ONLY_FULL_CREDIT = 0;
    public final static int SS_RECHARGELOSSAFTERCREDIT_ALL = 1;
    public final static int SS_RECHARGELOSSAFTERCREDIT_NO = 2;

    public final static int SS_HIDEGENDERFIELD_GENDER_FIELD_VISIBLE = 0;
    public final static int SS_HIDEGENDERFIELD_GENDER_FIELD_HIDDEN = 1;

    public static final int SS_ALLOW_UNDELIV_ROUTE_CHECKIN = 1;

    public final static int SS_ADDPRODUCTPERPLANT_ACTIVE_ALL_PLANTS = 1;
    public final static int SS_ADDPRODUCTPERPLANT_ACTIVE_CURRENT_PLANT_ONLY = 2;
    public final static int SS_ADDPRODUCTPERPLANT_ACTIVE_ASK = 3;

    /**
     * The string holds one Y/N flag per field, four fields in all. All "N" means none of them is
     * visible.
     */
    public final static String SS_PAYMENTTABWITHEXTERNALAR_FIELDS_VISIBLE = "NNNN"; //S"YES", "NO", "OTHER" Format: "ddpo";
    public final static int SS_BILLING_TAB_EU_STYLE = 1;
    public final static int SS_BILLING_TAB_US_STYLE = 2;

    public final static int SS_MULTIPLEINVANDSTMCONTACTS_ALLOWED = 1;
    /**
     * For manual invoice value and manual invoice date, code 0 is the permissive option and code 1
     * the restrictive one.
     */
    public final static int SS_MANUAL_INVOICE_VALUE_ALLOWED = 0;
    public final static int SS_MANUAL_INVOICE_VALUE_NOT_ALLOWED = 1;
    public final static int SS_MANUAL_INVOICE_DATE_NOT_ALLOWED = 1;
    public final static int SS_MANUAL_INVOICE_DATE_NO_LIMIT = 0;

    public final static int SS_DELIVERYDAY_DETERMINATION_AUTOMATICALLY = 0;
    public final static int SS_DELIVERYDAY_DETERMINATION_MANUALLY = 1;

    public final static int SS_BRINGINCIRCATINSCAN_KEEP_ASSIGNED = 0;
    public final static int SS_BRINGINCIRCATINSCAN_BRING_TO_CIRCULATION = 1;

    public static final int SS_COGALLOWEDONLYPLPCEXT_PLPC_PRODUCTS_ONLY = 1;
    public static final int SS_COGALLOWEDONLYPLPCEXT_ALL_PRODUCTS = 2;
    public static final int SS_COGALLOWEDONLYPLPCEXT_PLPC_PRODUCTS_FOR_ADD_COG_ITEM = 3;

    public static final int SS_CONTACTCUSTOMERCOMS_NO = 0;
    public static final int SS_CONTACTCUSTOMERCOMS_SHOW = 1;

    public static final int SS_CORDERDEADLINECALCULATION_WEBUSER_PLANT = 0;
    public static final int SS_CORDERDEADLINECALCULATION_CUSTOMER_PLANT = 1;

    public static final int SS_EMAILCOMBINEPERIODINVOICE_NO = 0;
    public static final int SS_EMAILCOMBINEPERIODINVOICE_YES = 1;

    public static final int SS_MULTIFACTORAUTHENTICATION_NOT_AVAILABLE = 0;
    public static final int SS_MULTIFACTORAUTHENTICATION_AVAILABLE = 1;

    /**
     * The constructor is private because the class only holds constants and is never instantiated.
     */
    private SystemSettingValues() {
    }
}
