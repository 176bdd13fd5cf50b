/*
 * Pairs each constant with a dialog name string, which getDialogName returns. The enum is
 * package-private, so only code in obvatia.forms can use it. values() and ordinal() follow
 * declaration order, which is mostly alphabetical but not entirely.
 */
package obvatia.forms;

/**
 * The strings do not always match the constant names, so code that looks up a constant by dialog
 * name must compare against getDialogName, not name().
 */
enum DialogsNotOpenInReadOnlyEnum {
DLG_CODE_ASSIGN_CHIP_SCAN("AssignChipScan"),
DLG_CODE_BUNDLESORTSCAN("BundleSortScan"),
DLG_CODE_CANCEL_WEIGHING_TICKET("CancelWeighingTicket"),
DLG_CODE_CHANGE_SALES_PERSON("ChangeSalesPerson"),
DLG_CODE_CHECKPOINTSCAN("CheckPointScan"),
DLG_CODE_CLEANING_UP_INVOICES("CleaningUpInvoices"),
DLG_CODE_CLEANUPDELIVERYVARIATIONS("CleanUpDeliveryVariations"),
DLG_CODE_CLEANUP_DELIVERY_NOTES("CleanUpDeliveryNotes"),
DLG_CODE_CLEAN_UP_PICK_UP_QUANTITIES("CleanUpPickUpQuantities"),
DLG_CODE_CLEANUP_WEIGHING_TICKET("CleanUpWeighingTicket"),
DLG_CODE_CLEANROOM_BATCH_PACKING("CleanroomBatchPacking"),
DLG_CODE_COPY_PRODUCT_LIST_PER_CUSTOMER("CopyProductListPerCustomer"),
DLG_CODE_CONSOLIDATEDINVOICES("ConsolidatedInvoices"),
DLG_CODE_CONVERT_ITEMS_OWNED_PROPERTY("ConvertItemsOwnedProperty"),
DLG_CODE_CPL_RENEWAL("CPLRenewal"),
DLG_CODE_CUSTOMER_PRODUCT_CONVERSION("CustomerProductConversion"),
DLG_CODE_DELETE_PACKING_NOTE("DeletePackingNote"),
DLG_CODE_DEPOSITSTOCKSCAN("DepositStockScan"),
DLG_CODE_EXTERNAL_ROUTE_OPTIMIZING("ExternalRouteOptimizing"),
DLG_CODE_EXPORT_COUNT_SEQ_TO_HHT("ExportCountSeqToHHT"),
DLG_CODE_EXPORT_FIXED_INFO_TO_HHT("ExportFixedInfoToHHT"),
DLG_CODE_FLAG_SCAN("FlagScan"),
DLG_CODE_FULL_LOAD_REQUIREMENT_SCAN("FullLoadRequirementScan"),
DLG_CODE_GENERATE_AVERAGE_DELIVERY_VARIATIONS("GenerateAverageDeliveryVariations"),
/**
 * The constant name is singular, but the stored name is the plural "GenerateInvoices".
 */
DLG_CODE_GENERATE_INVOICE("GenerateInvoices"),
DLG_CODE_GENERATESTATEMENTS("GenerateStatements"),
DLG_CODE_GENERATEPACKINGNOTE("GeneratePackingNote"),
DLG_CODE_GENERATE_SAMPLE_INVOICES("GenerateSampleInvoices"),
DLG_CODE_IMPORT_IN_OUT_SCANS("ImportInOutScans"),
DLG_CODE_IMPORT_PRODUCT_ASSIGN("ImportProductAssign"),
DLG_CODE_IMPORT_SHUTTLE_PROCESS("ImportShuttleProcess"),
DLG_CODE_INACTIVATE_CUSTOMERS("InactivateCustomers"),
DLG_CODE_INSCAN("InScan"),
DLG_CODE_INVENTORY_VALUE_CHANGE("InventoryValueChange"),
/**
 * The stored name uses a lowercase "b", so a case-sensitive comparison must use
 * "IssuebagContentsScan" exactly.
 */
DLG_CODE_ISSUE_BAG_CONTENTS_SCAN("IssuebagContentsScan"),
DLG_CODE_MOVESTOCK("MoveStock"),
DLG_CODE_MOVESTOCKWITHINSTOCKROOM("MoveStockWithinStockroom"),
DLG_CODE_OUTSCAN("OutScan"),
DLG_CODE_OUTSCANSORTBATCH("OutScanSortBatch"),
DLG_CODE_OUTSCANWORKORDERSINBATCH("OutscanWorkOrdersInBatch"),
/**
 * The stored name reads "ByRoute", not the "PERROUTE" that the constant name contains.
 */
DLG_CODE_OUTSCAN_BULKPUTUPPERROUTE("OutscanBulkPutUpByRoute"),
DLG_CODE_OUTSCAN_DELIVERY_LOT("OutscanDeliveryLot"),
DLG_CODE_OUTSCAN_UNIQUE_CURTAINS("OutscanUniqueCurtains"),
DLG_CODE_PICKING_SCAN("PickingScan"),
DLG_CODE_PUT_REMOVE_FLAGS_IN_BATCH("PutRemoveFlagsInBatch"),
DLG_CODE_PRICE_UPDATE("PriceUpdate"),
/**
 * The stored name is "PriceUpdatePerChain", which is longer than the constant name suggests.
 */
DLG_CODE_PRICEUPDATECHAIN("PriceUpdatePerChain"),
DLG_CODE_PRODUCTCONVERSIONWIZARD("ProductConversionWizard"),
DLG_CODE_REASSIGN_CONTACTS("ReassignContacts"),
/**
 * The stored name is "ReceiveBags", not "ReceiveBagTag".
 */
DLG_CODE_RECEIVEBAGTAG("ReceiveBags"),
DLG_CODE_RECEIVEITEMSFROMPO("ReceiveItemsFromPO"),
DLG_CODE_RECEIVEITEMSINSTOCKNOPO("ReceiveItemsInStockNoPO"),
DLG_CODE_REPAIRSCAN("RepairScan"),
DLG_CODE_REWASH_SCAN("RewashScan"),
DLG_CODE_RAGINBATCH("RagInBatch"),
DLG_CODE_RAGINBATCHRESIDENTIAL("RagInBatchResidential"),
DLG_CODE_RAGITEMSFROMSTOCK("RagItemsFromStock"),
/**
 * The constant says "RATE" but the stored name says "Rent".
 */
DLG_CODE_RECALCULATE_END_RATE_DATE("RecalculateEndRentDate"),
DLG_CODE_RECORD_LOST_BUSINESS("RecordLostBusiness"),
DLG_CODE_RECORD_LOST_CUSTOMER("RecordLostCustomer"),
DLG_CODE_REPLACEMENTRENEWAL("ReplacementRenewal"),
DLG_CODE_RETURNTOSTOCK("ReturnToStock"),
DLG_CODE_RETURN_NON_UNIQUE_FROM_CUSTOMER_TO_STOCK("ReturnNonUniqueFromCustomerToStock"),
DLG_CODE_SOILCOUNTENTRYPERCONSPOINT("SoilCountEntryPerConsPoint"),
DLG_CODE_TAKE_OUT_OF_CIRC_RESIDENTIAL("TakeOutOfCircResidential"),
DLG_CODE_TS_PICK_WORK_ORDER("TSPickWorkOrder"),
DLG_CODE_TRANSFER_CUSTOMER("TransferCustomer"),
DLG_CODE_TRANSFER_ROUTE("TransferRoute"),
DLG_CODE_TREATMENT_SCAN("TreatmentScan"),
DLG_CODE_TEMPORARY_ASSIGN_POOL_GARMENTS("TemporaryAssignPoolGarments"),
DLG_CODE_WEB_MENU_GROUP("WebMenuGroup"),
/**
 * This constant sits after the W entry rather than in alphabetical position, so values() returns
 * it last.
 */
DLG_CODE_RECEIVEINCIDENTALINVENTORY("ReceiveIncidentalInventory");

/**
 * Assigned only by the constructor and never changed afterwards, since the enum has no setter.
 */
private String dialogName;

DialogsNotOpenInReadOnlyEnum(String dialogName) {
this.dialogName = dialogName;
}

public String getDialogName() {
return this.dialogName;
}
}
