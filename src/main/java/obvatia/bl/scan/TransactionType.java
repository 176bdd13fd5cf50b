package obvatia.bl.scan;

import obvatia.bl.PersistentObjectDesc;

/**
 * Catalogue of transaction type IDs plus the persistent description record for one type. The
 * constants are stored IDs, so a value must never be reused or renumbered; only the number
 * matters, not its place in the list.
 */
public class TransactionType extends PersistentObjectDesc
{
  //Transactions
  public static final long TYPE_CANCELLED                               =   0; // transactiontypeidusertransaction
  public static final long TYPE_INSCAN                                  =   1; // transactiontypeidusertransaction
  public static final long TYPE_OUTSCAN                                 =   2; // transactiontypeidusertransaction
  public static final long TYPE_REPAIRSCAN                              =   3; // transactiontypeidusertransaction
  public static final long TYPE_REWASHSCAN                              =   4; // transactiontypeidusertransaction
  public static final long TYPE_LATEPIECE                               =   5; // transactiontypeidusertransaction
  public static final long TYPE_CHECKPOINTSCAN                          =   6; // transactiontypeidusertransaction
  public static final long TYPE_STORAGESCAN                             =   7; // transactiontypeidusertransaction
  public static final long TYPE_ACTIVESTOCK_OUTSCAN                     =   8; // transactiontypeidusertransaction
  /**
   * IDs are not in numeric order here or below (15, 16, 18, 17, 10...), so check the whole class
   * for a clash before picking a new number.
   */
  public static final long TYPE_OUTSCAN_PER_ROUTE                       =   9; // transactiontypeidusertransaction - Outscan to a selected transportUnit (f.i. vans or rolocontainers)
  public static final long TYPE_RETURN_TO_STOCK                         =  15; // transactiontypeidusersystem    - System: Return item to its stock, including incirc items (in utilization)
  public static final long TYPE_RETURN_TO_STOCK_FROM_ASSIGNED           =  16; // transactiontypeidusersystem    - System: Return item to its stock, including assigned items
  public static final long TYPE_RETURN_TO_STOCK_BY_CUSTOMER             =  18; // transactiontypeidusersystem    - System: Return item to its stock because customer decreased needs or terminated contract
  public static final long TYPE_IMAGE_CAPTURE                           =  17; // transactiontypeidusersystem
  public static final long TYPE_PUT_ON_STOCK_NEW                        =  10; // transactiontypeidusersystem
  public static final long TYPE_RECEIVE_IN_STOCK_FROM_PO                =  12; // transactiontypeidusersystem
  public static final long TYPE_UNDE_RAG_PUT_ON_STOCK                   =  13; // transactiontypeidusersystem
  public static final long TYPE_PRODUCTION_PROCESS_SCAN                 =  19; // transactiontypeidusertransaction
  public static final long TYPE_INCIRC_DIRECTISSUE_WITH_WORKORDER       =  20; // transactiontypeidusersystem
  public static final long TYPE_INCIRC_DIRECTISSUE_WITHOUT_WORKORDER    =  21; // transactiontypeidusersystem
  public static final long TYPE_INCIRC_STOCKISSUE_WITH_WORKORDER        =  22; // transactiontypeidusersystem
  public static final long TYPE_INCIRC_STOCKISSUE_WITHOUT_WORKORDER     =  23; // transactiontypeidusersystem
  public static final long TYPE_INCIRC_BY_DELIVERY_ASSIGNED_ITEM        =  24; // transactiontypeidusersystem    - Automatic in calculation, when deliverydate is today, including assigned items. Can activate OSP.
  public static final long TYPE_INCIRC_BY_STARTDATE_ASSIGNED_ITEM       =  25; // transactiontypeidusersystem    - Automatic in calculation, when startdate is today, including assigned items. Cannot activate OSP.
  public static final long TYPE_INCIRC_IN_USE_ASSIGNED_ITEM             =  26; // transactiontypeidusersystem    - Automatic in calculation, when startdate is <= today, including assigned items. Cannot activate OSP, but adjust properties.
  public static final long TYPE_INCIRC_REISSUE_RAGGED_ITEM              =  27; // transactiontypeidusersystem    - System: Reissue item that is repaired and back in stock, including assigned items
  public static final long TYPE_INCIRC_IN_CIRC_IN_GARM_DISPENSER        =  28; // transactiontypeidusersystem
  public static final long TYPE_INCIRC_INSCAN_MAKECUSTOMEROWNEDITEMS    =  29; // transactiontypeidusersystem    - InCirc when active stocklocation is moved into customer
  public static final long TYPE_ASSIGN_DIRECTISSUE_WITH_WORKORDER       =  30; // transactiontypeidusersystem    - Done as InCirc + Assign in one action
  public static final long TYPE_ASSIGN_DIRECTISSUE_WITHOUT_WORKORDER    =  31; // transactiontypeidusersystem    - Done as InCirc + Assign in one action
  public static final long TYPE_ASSIGN_STOCKISSUE_WITH_WORKORDER        =  32; // transactiontypeidusersystem    - Done as InCirc + Assign in one action
  public static final long TYPE_ASSIGN_STOCKISSUE_WITHOUT_WORKORDER     =  33; // transactiontypeidusersystem    - Done as InCirc + Assign in one action
  public static final long TYPE_ASSIGN_PRODUCT                          =  34; // transactiontypeidusersystem
  public static final long TYPE_PROPERTY_START_RENT_CHANGED_BY_DEL_NOTE =  35; // transactiontypeidusersystem
  public static final long TYPE_ASSIGN_AND_IN_CIRC_VIA_STACK_CHECK      =  36; // transactiontypeidusersystem
  public static final long TYPE_IN_CIRC_VIA_BUNDLE_SORT_SCAN            =  37; // transactiontypeidusersystem    - InCirc when bundle sort action is put on temporary customer pool location
  public static final long TYPE_STOCKROOM_SHIPPING_SCAN                 =  38; // transactiontypeidusersystem    - Item delivered on Stockroom pool location via external PO
  public static final long TYPE_UNATTENDED_SECONDARY_INSCAN_WORKSPOT    =  39; // transactiontypeidusersystem    - Use: Inscan on CleanScan Location, see also: TYPE_CLEAN_SCAN
  /**
   * Values 46, 49, 51 and 52 are skipped in the ragged range; the gaps are not free slots unless
   * the whole class shows no use.
   */
  public static final long TYPE_RAGGED_FROM_STOCK                       =  40;
  public static final long TYPE_RAGGED_BATCH_FROM_STOCK                 =  41;
  public static final long TYPE_RAGGED_FROM_CIRC                        =  42; // Ragged from circulation
  public static final long TYPE_RAGGED_BATCH_FROM_CIRC                  =  43; // Ragged from circulation
  public static final long TYPE_RAGGED_FROM_STOCK_CORRECTION            =  44;
  public static final long TYPE_RAGGED_BY_GARMENT_DISPENSER             =  45; // transactiontypeidusersystem    - Ragged by Garment Dispenser, only raw data is logged
  public static final long TYPE_RAGGED_FROM_CIRC_RET_FROM_CUST          =  47; // Ragged from Customer after return to Laundry
  public static final long TYPE_RAGGED_FROM_CIRC_RET_FROM_CUST_BATCH    =  48; // Ragged from Customer after return to Laundry
  public static final long TYPE_SOLD_FROM_STOCK                         =  50; // TRANSACTIONTYPEIDUSERTRANSACTION
  public static final long TYPE_UNDO_SALES                              =  53;
  public static final long TYPE_RETURN_TO_SUPPLIER                      =  54;
  public static final long TYPE_CLEAN_RETURN_SCAN                       =  55;
  public static final long TYPE_SORT_SCAN                               =  60; // TRANSACTIONTYPEIDUSERTRANSACTION - The dynamic Sort scan / Special bundle sort action
  public static final long TYPE_BUNDLE_SCAN                             =  61; // TRANSACTIONTYPEIDUSERTRANSACTION
  public static final long TYPE_DEPOSITSTOCK_SCAN                       =  62; // TRANSACTIONTYPEIDUSERTRANSACTION
  public static final long TYPE_STOCK_INVENTORY_SCAN                    =  65; // TRANSACTIONTYPEIDUSERTRANSACTION
  public static final long TYPE_WRONG_RECEIVED_SCAN                     =  67;         // Item received at wrong location, return to sender
  public static final long TYPE_RECEIVED_AT_CUSTOMER                    =  69;         // Item received at wrong customer, return to stock and ship
  public static final long TYPE_CLEAN_IN_GARMENTDISPENSER               =  70; // transactiontypeidusersystem System
  public static final long TYPE_DESK_SCAN_ISSUE_TO_WEARER               =  71; // transactiontypeidusersystem    - Reception / Desk PDA solution
  public static final long TYPE_OUT_OF_GARMENTDISPENSER                 =  72; // transactiontypeidusersystem System
  public static final long TYPE_SOILED_IN_GARMENTDISPENSER              =  73; // transactiontypeidusersystem System
  public static final long TYPE_ONSITE_SOIL_SCAN_PDA                    =  75; // transactiontypeidusersystem PDA based soil scan
  public static final long TYPE_CHANGED_TO_CUSTOMER_RELATED             =  77; // transactiontypeidusersystem
  public static final long TYPE_CHANGED_TO_BILLTO_CUSTOMER_RELATED      =  78; // transactiontypeidusersystem
  public static final long TYPE_CHANGED_TO_MASTERACCOUNT_RELATED        =  79; // transactiontypeidusersystem
  public static final long TYPE_ITEM_PROPERTIES_CHANGE                  =  80; // transactiontypeidusersystem
  public static final long TYPE_PRODUCT_CHANGE                          =  81; // transactiontypeidusersystem
  public static final long TYPE_SIZE_CHANGE                             =  82; // transactiontypeidusersystem
  public static final long TYPE_MOVE_WEARER                             =  83; // transactiontypeidusersystem
  public static final long TYPE_STOCK_CORRECTION                        =  84; // transactiontypeidusersystem
  public static final long TYPE_CUSTOMER_OWNED                          =  85; // transactiontypeidusersystem
  public static final long TYPE_LAUNDRY_OWNED                           =  86; // transactiontypeidusersystem
  public static final long TYPE_MOVE_INVENTORY                          =  87; // transactiontypeidusersystem
  public static final long TYPE_MOVE_GARMENT_TO_ANOTHER_CUSTOMER        =  88; // transactiontypeidusersystem
  public static final long TYPE_MOVE_GARMENT_TO_ORIGINAL_CUSTOMER       =  89; // transactiontypeidusersystem
  public static final long TYPE_REPLACE_IDCODE_OLD                      =  90; // transactiontypeidusersystem
  public static final long TYPE_REPLACE_IDCODE_NEW                      =  91; // transactiontypeidusersystem
  public static final long TYPE_MADE_UNIQUE                             =  92; // transactiontypeidusersystem
  public static final long TYPE_MOVE_STOCK                              =  93; // transactiontypeidusersystem
  public static final long TYPE_MOVE_SINGLE_GARMENT                     =  94; // transactiontypeidusersystem Move can be via pictures
  public static final long TYPE_OUTSCAN_WORKORDERS_BATCH                =  95; // transactiontypeiduserbatch  This scan handles the light batch alternative outscan for a large amount of workorders per item and location and can move in circ now
  public static final long TYPE_BUNDLE_OUTSCAN                          =  96; // transactionTypeIdUserTransaction - Bundle creation (can be via batch of location or COM proces code which does item -> pack flow)
  public static final long TYPE_SYSTEM_GENERATED_OUTSCAN                =  97; // transactionTypeIdUserSystem     - Scanpoint RFID Self outscan within correctionTime of Pos Route OSP Scan -> routecalculation_ID is filled with routePlanScan
  public static final long TYPE_WRONG_BU_SCANNED                        =  98; // transactionTypeIdUserTransaction  - Scanpoint RFID wrong BU scanned, only for warning NL BU lists
  /**
   * Generic fallback for scans that fit no other type; keep it distinct from TYPE_CANCELLED, which
   * is 0.
   */
  public static final long TYPE_NOT_APPLICABLE                          =  99; // transactionTypeIdUserTransaction  - Fallback transaction type
  public static final long TYPE_FLAG_SCAN                               = 100; // transactionTypeIdUserTransaction
  public static final long TYPE_UNDO_STOCK_RECEPTION_FROM_PO            = 102;
  public static final long TYPE_BPA_SCAN_VIA_NO_SCANNER                 = 103; // BPA-OSP via SAP material movememt event, only for smobile layout, not active etc.
  public static final long TYPE_BPA_SCAN_VIA_ACTIVESTOCKLOCATION_ID     = 104; // BPA-OSP with Scanpoint, using W8-QR Code to scan; only for smobile layout, not active etc.
  public static final long TYPE_LOADED_ON_MAT_CARRY_UNIT                = 105; // TransactionTypeIdUserTransaction - MAT WorkSpot - Soiled markation; Use ToUnitId as units-party
  public static final long TYPE_UNLOADED_FROM_MAT_CARRY_UNIT            = 106; // TransactionTypeIdUserTransaction - MAT WorkSpot - CleanReturn markation; Use ToUnitId as units-party
  /**
   * Paired with TYPE_UNATTENDED_SECONDARY_INSCAN_WORKSPOT (39), which points back to this
   * constant.
   */
  public static final long TYPE_CLEAN_SCAN                              = 115; // Use: Inscan on CleanScan Location, for flows like with KNT.
  public static final long TYPE_BUNDLE_CREATION                         = 116; // Use: Bundle creation,  for flows like with KNT.
  public static final long TYPE_CONFIRM_LOADED_IN_TRUCK                 = 200;        // PDA transaction generated on truck
  public static final long TYPE_EXTRA_MAT_CARRY_UNIT                    = 201;        // PDA transaction generated on truck
  public static final long TYPE_UNLOAD_FROM_TRUCK                       = 202;        // PDA transaction generated on truck
  public static final long TYPE_MARK_MAT_CARRY_UNIT_AS_SOIL             = 203;        // PDA transaction generated on truck
  public static final long TYPE_MARK_MAT_CARRY_UNIT_AS_CLEAN            = 204;        // PDA transaction generated on truck
  public static final long TYPE_RETURNED_ROUTE_CLOSE                    = 205;        // PDA transaction generated on truck
  /**
   * The 400 block is out of order too: 409, 410 and 490 sit among 403 to 416, and 400 to 402 are
   * declared further down.
   */
  public static final long TYPE_MOVE_DEFECT_ITEM_TO_NEW_STOCK           = 403;
  public static final long TYPE_MOVE_DEFECT_ITEM_TO_USED_STOCK          = 404;
  public static final long TYPE_STOCK_VALUE_CHANGE                      = 490; //TransactionTypeIdUserSystem
  public static final long TYPE_REGISTER_PICKING_ITEMS_FROM_STOCK       = 410; //TransactionTypeIdUserTransaction
  public static final long TYPE_UNDO_PICK_AND_RETURN_TO_STOCK           = 412; //TransactionTypeIdUserTransaction
  public static final long TYPE_STOCKROOM_SCAN                          = 413; //TransactionTypeIdUserTransaction
  public static final long TYPE_ADD_TO_TRUCK_STOCK_CORRECTION           = 414; //TransactionTypeIdUserSystem
  public static final long TYPE_RAGGED_FROM_TRUCK_STOCK_CORRECTION      = 444; //TransactionTypeIdUserSystem
  public static final long TYPE_ISSUE_STOCK_DELIVERY_WO                 = 409; //TransactionTypeIdUserSystem
  public static final long TYPE_MOVE_NEW_ITEM_TO_TRUCK_STOCK            = 405;
  public static final long TYPE_MOVE_USED_ITEM_TO_TRUCK_STOCK           = 406;
  public static final long TYPE_MOVE_NEW_ITEM_FROM_TRUCK_STOCK          = 415;
  public static final long TYPE_MOVE_USED_ITEM_FROM_TRUCK_STOCK         = 416;
  public static final long TYPE_IN_CIRC_VIA_ISSUE_FROM_TRUCK_STOCK_WITH_MO    = 423;
  public static final long TYPE_IN_CIRC_VIA_ISSUE_FROM_TRUCK_STOCK_WITH_PN    = 424;
  public static final long TYPE_SOLD_FROM_TRUCK_STOCK                   = 450; // TRANSACTIONTYPEIDUSERTRANSACTION
  public static final long TYPE_SOLD_FROM_TRUCK_STOCK_WITH_MO           = 453; // TRANSACTIONTYPEIDUSERTRANSACTION
  public static final long TYPE_SOLD_FROM_TRUCK_STOCK_WITH_PN           = 454; // TRANSACTIONTYPEIDUSERTRANSACTION
  public static final long TYPE_MOVE_TRUCK_STOCK                        = 493; // Moving a stock to another stock on the truck.
  // KNT specific transactionTypes
  public static final long TYPE_KNT_INSCAN_VIA_SOILWEIGHING             = 510; // TransactionTypeIdUserTransaction
  public static final long TYPE_KNT_INSCAN_EMPTY                        = 511; // TransactionTypeIdUserTransaction
  public static final long TYPE_KNT_INSCAN_EMPTY_TARECHECK              = 512; // TransactionTypeIdUserTransaction
  public static final long TYPE_KNT_CLEAN_RETURN_WEIGHING               = 513; // TransactionTypeIdUserTransaction
  public static final long TYPE_KNT_INSCAN_CLEAN_RETURN_EXCHANGE_CART   = 514; // TransactionTypeIdUserTransaction
  public static final long TYPE_KNT_INSCAN_VIA_ITEMDISPENSE_APP         = 515; // TransactionTypeIdUserTransaction
  public static final long TYPE_KNT_DESINFECTIONSCAN                    = 520; // TransactionTypeIdUserTransaction
  public static final long TYPE_KNT_CLEAN_COUNT                         = 521; // TransactionTypeIdUserTransaction
  public static final long TYPE_KNT_OR_LOAD                             = 530; // TransactionTypeIdUserTransaction
  public static final long TYPE_KNT_OR_STERILIZE                        = 531; // TransactionTypeIdUserTransaction
  public static final long TYPE_KNT_START_FILLING_EXCHANGE_CART         = 532; // TransactionTypeIdUserTransaction
  public static final long TYPE_KNT_PUT_ON_HOLD_EXCHANGE_CART           = 533; // TransactionTypeIdUserTransaction
  public static final long TYPE_KNT_RELEASE_EXCHANGE_CART               = 534; // TransactionTypeIdUserTransaction
  public static final long TYPE_KNT_OUTSCAN_VIA_DELIVERYNOTE            = 540; // TransactionTypeIdUserTransaction
  public static final long TYPE_KNT_OUTSCAN_VIA_CLEANWEIGHING           = 541; // TransactionTypeIdUserTransaction
  public static final long TYPE_KNT_OUTSCAN_EMPTY                       = 542; // TransactionTypeIdUserTransaction
  public static final long TYPE_KNT_OUTSCAN_EMPTY_TARECHECK             = 543; // TransactionTypeIdUserTransaction
  public static final long TYPE_KNT_OUTSCAN_SHIPPING                    = 545; // TransactionTypeIdUserTransaction
  public static final long TYPE_KNT_ONSITE_DELIVERY_SCAN                = 546; // TransactionTypeIdUserTransaction
  public static final long TYPE_KNT_ONSITE_PICK_UP_SCAN                 = 547; // TransactionTypeIdUserTransaction
  public static final long TYPE_KNT_CREATE                              = 550; // TransactionTypeIdUserTransaction
  public static final long TYPE_KNT_CREATE_EXCHANGE_CART                = 551; // TransactionTypeIdUserTransaction
  public static final long TYPE_KNT_REPAIR                              = 552; // TransactionTypeIdUserTransaction
  public static final long TYPE_KNT_START_PACKING_PRODUCTION_ZONE       = 553; // TransactionTypeIdUserTransaction
  public static final long TYPE_KNT_FINISH_PACKING_PRODUCTION_ZONE      = 554; // TransactionTypeIdUserTransaction
  public static final long TYPE_KNT_MOVE_TO_BUFFER_ZONE                 = 555; // TransactionTypeIdUserTransaction
  public static final long TYPE_KNT_MOVE_TO_EXPEDITION_ZONE             = 556; // TransactionTypeIdUserTransaction
  public static final long TYPE_KNT_INACTIVATE                          = 560; // TransactionTypeIdUserTransaction

    // KNT specific for MAT transport Unit
    public static final long TYPE_KNT_MARK_AS_MAT_TRANSPORT_UNIT              = 570;
    public static final long TYPE_KNT_UNMARK_AS_MAT_TRANSPORT_UNIT            = 571;
    public static final long TYPE_KNT_PUT_ITEM_ON_MAT_TRANSPORT_UNIT          = 572;
    public static final long TYPE_KNT_REMOVE_ITEM_FROM_MAT_TRANSPORT_UNIT     = 573;
    public static final long TYPE_KNT_REMOVE_ALL_FROM_MAT_TRANSPORT_UNIT      = 574;
    public static final long TYPE_KNT_MERGE_MAT_TRANSPORT_UNIT                = 575;
    public static final long TYPE_KNT_PUT_ON_SORT_POSITION                    = 576;
    public static final long TYPE_KNT_SCAN_ON_MAT_SHIPMENT_LIST               = 577;
    public static final long TYPE_KNT_UNDO_SCAN_ON_MAT_SHIPMENT_LIST          = 578;
    public static final long TYPE_KNT_RECEIVE_MAT_SHIPMENT_LIST               = 579;
    public static final long TYPE_KNT_CHANGE_PROPERTIES                       = 580;
    public static final long TYPE_KNT_UNDO_RECEIVE_MAT_SHIPMENT_LIST          = 581;
    public static final long TYPE_KNT_PACK_VIA_BULK_PACKING_ASSISTANT         = 582;

    /**
     * Counterpart of TYPE_REPLACE_IDCODE_OLD/NEW (90/91) in the KNT numbering.
     */
    public static final long TYPE_KNT_REPLACE_IDCODE_OLD                      = 590;
    public static final long TYPE_KNT_REPLACE_IDCODE_NEW                      = 591;

  /**
   * Declared late but numbered 63, inside the 60 to 69 user scan range.
   */
  public static final long TYPE_QUALITY_TEST_SCAN = 63;
  public static final long TYPE_RECEIVE_IN_STOCK_FROM_PO_USED = 400;
  public static final long TYPE_PUT_IN_STOCK_USED = 401;
  public static final long TYPE_PUT_IN_STOCK_DEFECT = 402;

  public static final long TYPE_GENERATE_ORPACK_LABEL = 600;
  public static final long TYPE_ASSEMBLE_AND_LOAD_PACK = 615;
  public static final long TYPE_LOAD_PACK = 620;
  public static final long TYPE_ASSEMBLE_PACK = 610;
  public static final long TYPE_CLEANROOM_CHARGE = 621;
  public static final long TYPE_OR_CONFIRM_APPROVE_STERILIZATION = 630;
  public static final long TYPE_OR_CONFIRM_REJECT_STERILIZATION = 631; //confirm reject
  public static final long TYPE_OR_REJECT_STERILIZATION = 632;
  public static final long TYPE_OR_CONFIRM_REJECT_UNLOAD_STERILIZATION = 633; //confirm reject and unload from sterilization
  public static final long TYPE_CLEANROOM_BATCH_REJECT = 634;
  public static final long TYPE_OR_USED = 650;
  public static final long TYPE_OR_CANCEL_PACK = 660;
  public static final long TYPE_OR_RECALL_PACK = 670;
  public static final long TYPE_CANCEL_DELIVERY = 645;

  //Contract
  public static final long TYPE_CONTRACT_NEW = 700;
  public static final long TYPE_CONTRACT_MODIFY = 701;
  public static final long TYPE_CONTRACT_CONVERSION = 702;
  public static final long TYPE_CONTRACT_APPROVED = 703;
  public static final long TYPE_CONTRACT_TERMINATION = 704;
  public static final long TYPE_CONTRACT_EXTENSION = 705;
  public static final long TYPE_CONTRACT_RENEWAL = 706;
  public static final long TYPE_CONTRACT_PRICE_UPDATE = 707;

  public static final long TYPE_CHECK_IN_NEW_ITEMS = 1000;
  public static final long TYPE_CHECK_IN_USED_ITEMS = 1001;
  public static final long TYPE_CORRECT_CHECKED_IN_NEW_ITEMS = 1005;
  public static final long TYPE_CORRECT_CHECKED_IN_USED_ITEMS = 1006;
  public static final long TYPE_MAKE_CHECKED_IN_NEW_ITEMS_UNIQUE = 1010;
  public static final long TYPE_MAKE_CHECKED_IN_USED_ITEMS_UNIQUE = 1011;
  public static final long TYPE_UNDO_MAKE_CHECKED_IN_NEW_ITEMS_UNIQUE = 1015;
  public static final long TYPE_UNDO_MAKE_CHECKED_IN_USED_ITEMS_UNIQUE = 1016;
  public static final long TYPE_PUT_AWAY_CHECKED_IN_NEW_ITEMS = 1020;
  public static final long TYPE_PUT_AWAY_CHECKED_IN_USED_ITEMS = 1021;
  public static final long TYPE_ISSUE_WO_FROM_CHECKED_IN_NEW_ITEMS = 1025;
  public static final long TYPE_ISSUE_WO_FROM_CHECKED_IN_USED_ITEMS = 1026;
  public static final long TYPE_CORRECT_RECEIVED_NEW_ITEMS_FROM_SDO_PUSH = 1030;
  public static final long TYPE_CORRECT_RECEIVED_USED_ITEMS_FROM_SDO_PUSH = 1031;
  public static final long TYPE_CORRECT_RECEIVED_DEFECT_ITEMS_FROM_SDO_PUSH = 1032;
  public static final long TYPE_CANCEL_EXPECTED_ITEMS_FROM_SDO_PUSH = 1033;
  public static final long TYPE_KNT_LOADED_INTO_TRUCK = 1034; // TransactionTypeIdUserTransaction
  public static final long TYPE_KNT_MERGE_CONTAINER = 1035; // TransactionTypeIdUserTransaction
  public static final long TYPE_KNT_UNLOADED_FROM_TRUCK = 1036; // TransactionTypeIdUserTransaction
  public static final long TYPE_MARK_AS_USED_VIA_RETURNED_CONTENT_ITEM = 1040; // TransactionTypeIdUserTransaction

  /**
   * Dummy IDs lie at 100000 and above; the low digits repeat a real type, e.g. 100050 ends in 50
   * (TYPE_SOLD_FROM_STOCK) and 100022 ends in 22 (TYPE_INCIRC_STOCKISSUE_WITH_WORKORDER).
   */
  public static final long TYPE_DUMMY_SOLD_FROM_STOCK_ISSUE_GARMENTS_NO_WO = 100050; // TRANSACTIONTYPEIDUSERTRANSACTION
  public static final long TYPE_DUMMY_SOLD_FROM_STOCK_ISSUE_GARMENTS_WO = 100150; // TRANSACTIONTYPEIDUSERTRANSACTION
  public static final long TYPE_DUMMY_SOLD_FROM_STOCK_ISSUE_GARMENTS_WO_WEARER = 100250; // TRANSACTIONTYPEIDUSERTRANSACTION


  public static final long TYPE_DUMMY_INCIRC_STOCKISSUE_WITH_WORKORDER_FROM_PICK_LIST =100022;
  public static final long TYPE_DUMMY_INCIRC_STOCKISSUE_WITH_WORKORDER_FROM_ISSUE_GARMENTS_WO =100122;

  /**
   * Ends in 10, like TYPE_PUT_ON_STOCK_NEW.
   */
  public static final long TYPE_DUMMY_RECEIVE_IN_STOCK_TRANSFER_HEADER = 100010;

  // Item is send or received from other stock using shipmentList (including workorders)
  public static final long TYPE_TRANSIT_IN_VIA_INTERNAL_PO = 411;

  // Moved transit out via Mobile, LineId = ShipMentLineId
  public static final long TYPE_TRANSIT_OUT_VIA_SHIPMENT_LIST = 417;

  // Moved into stock via Mobile, LineId = ShipMentLineId
  public static final long TYPE_TRANSIT_IN_VIA_SHIPMENT_LIST = 418;

  // Moved into printStock transit via Workspot scanning, NO LineId
  public static final long TYPE_EMBLEMS_TRANSIT_STOCK_VIA_SHIPMENT_LIST = 419;

  // Use: item proposal wish from Wearer
  public static final long TYPE_SERVICE_SCAN                              = 750;
  public static final long TYPE_SERVICE_NO_SCAN_BAD_BARCODE               = 751;
  public static final long TYPE_SERVICE_NO_SCAN_NO_ACCESS                 = 752;

  /**
   * These are int, unlike every other type constant; they widen to long when compared with
   * getID().
   */
  public static final int TYPE_SERVICEITEM_TOPUP_ORDER                              = 850;
  public static final int TYPE_SERVICEITEM_INSTALL                                  = 851;
  public static final int TYPE_SERVICEITEM_MODIFY                                   = 852;
  public static final int TYPE_SERVICEITEM_DELETE                                   = 853;
  public static final int TYPE_SERVICEITEM_CONFIRM_REMOVAL                          = 854;
  public static final int TYPE_SERVICEITEM_SERVICE_SCAN                             = 855;
  public static final int TYPE_SERVICEITEM_SERVICE_DELIVERY                         = 856;
  public static final int TYPE_SERVICEITEM_SERVICE_SCAN_NO_BARCODE                  = 857;
  public static final int TYPE_SERVICEITEM_SERVICE_SCAN_NO_ACCESS                   = 858;

  /**
   * Column name for the ID of this object.
   */
  public static final String CODE                              = "TRANSACTIONTYPE_ID";
  /**
   * Property names matching the two fields below; a rename must keep field and name in step.
   */
  public static final String FACTORYDESCRIPTION                = "factoryDescription";
  public static final String LEGACYCODE                        = "legacyCode";

  private String factoryDescription;
  private String legacyCode;

  /**
   * A new, unsaved type gets ID -1, which no constant above uses.
   */
  public TransactionType()
  {
    this(-1L);
  }

  /**
   * Defaults are filled after the super constructor, so both strings start as "" and never null
   * unless a setter is given null.
   */
  public TransactionType(long ID)
  {
    super(ID);
    fillDefaultValues();
  }


  public String getFactoryDescription()
  {
    return this.factoryDescription;
  }

  public void setFactoryDescription(String factoryDescription)
  {
    this.factoryDescription = factoryDescription;
  }

  public void setLegacyCode(String legacyCode)
  {
    this.legacyCode = legacyCode;
  }

  public String getLegacyCode()
  {
    return this.legacyCode;
  }

  @Override
  public void fillDefaultValues()
  {
    super.fillDefaultValues();
    this.factoryDescription = "";
    this.legacyCode = "";
  }

  @Override
  public String toString()
  {
    // Written as "TransactionType: ID=5,factoryDescription=...,legacyCode=..." for an ID of 5.
    return "TransactionType: ID=" + this.getID() + ",factoryDescription=" + this.factoryDescription + ",legacyCode="+this.legacyCode;
  }
}
