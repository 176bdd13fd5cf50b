/*
 * Declares the server-side operations for flags, lockers, wearers, wearer employments and
 * inventories, work orders and their lines, purchase requests and orders, mounting orders,
 * shipments, back orders and related lookups. It extends IGenericManager, so an implementation
 * must supply those inherited methods as well. Callers hold a reference of this type and pass ids
 * as long, filters as SelectionCriteria, or domain objects and DTOs, and they get back domain
 * objects, DTOs, collections, counts or flags. Many single-object lookups return the base
 * PersistentObject, which the caller casts to the type it needs. Every method except
 * makeUniqueCustomerOwnedItem declares ServerArchipelException; that one declares the broader
 * Exception instead.
 */
package obvatia.bl.garment;

import obvatia.bl.IGenericManager;
import obvatia.bl.POUpdateInfo;
import obvatia.bl.PersistentObject;
import obvatia.bl.billing.RouteControl;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.CustomerRanking;
import obvatia.bl.customer.DeliveryPoint;
import obvatia.bl.customer.Department;
import obvatia.bl.customer.DistributionPoint;
import obvatia.bl.customer.Language;
import obvatia.bl.customer.ProductConversion;
import obvatia.bl.customer.ProductConversionCPL;
import obvatia.bl.customer.ProductConversionSize;
import obvatia.bl.customer.ProductListPerCustomer;
import obvatia.bl.customer.WEBUser;
import obvatia.bl.customer.rentbm1cpwmax.PLPCTempRentStop;
import obvatia.bl.delivery.InternetOrder;
import obvatia.bl.delivery.SortBatchContents;
import obvatia.bl.delivery.Status;
import obvatia.bl.plant.BusinessUnit;
import obvatia.bl.plant.Employee;
import obvatia.bl.plant.EmployeeFunctionAuth;
import obvatia.bl.price.GenericPrice;
import obvatia.bl.price.IPOPrice;
import obvatia.bl.product.Activity;
import obvatia.bl.product.AggSupplierPriceTerms;
import obvatia.bl.product.DTOSupplierOrderingTerm;
import obvatia.bl.product.FinishingMethod;
import obvatia.bl.product.PackingFamily;
import obvatia.bl.product.Product;
import obvatia.bl.product.ProductGroup;
import obvatia.bl.product.ProductSize;
import obvatia.bl.product.SizeDefinition;
import obvatia.bl.product.Supplier;
import obvatia.bl.product.SupplierProduct;
import obvatia.bl.product.TreatmentTypePerBU;
import obvatia.bl.product.WebOrder;
import obvatia.bl.scan.RagReason;
import obvatia.bl.scan.UniqueItemNonPool;
import obvatia.callback.CallbackObject;
import obvatia.dto.DTOTwoIntegers;
import obvatia.dto.TwoNumbersDTO;
import obvatia.dto.applicationaccess.abswebportal.WebLanguagesDTO;
import obvatia.dto.contract.DTOProductListPerCustomer;
import obvatia.dto.customer.DTOUniqueItemClientPool;
import obvatia.dto.garment.DTOGarmentDispenserInitialUpload;
import obvatia.dto.garment.DTOInUseByWorkOrder;
import obvatia.dto.garment.DTOMarkedForReplacement;
import obvatia.dto.garment.DTONewWearerForMUA;
import obvatia.dto.garment.DTOShipmentListLineORPack;
import obvatia.dto.garment.DTOStockroomShippingDetails;
import obvatia.dto.garment.DTOUniqueCustomerOwnedItem;
import obvatia.dto.garment.DTOWearerEmployment;
import obvatia.dto.garment.DTOWearerEmploymentSmall;
import obvatia.dto.garment.DTOWearerInventorySmall;
import obvatia.dto.garment.DTOWoGeneration;
import obvatia.dto.garment.DTOWoGenerationWeb;
import obvatia.dto.garment.DTOWoReplacement;
import obvatia.dto.garment.DTOWoReplacementInfo;
import obvatia.dto.garment.DTOWorkOrderDelivery;
import obvatia.dto.garment.DTOWorkOrderGenerationInfoForWeb;
import obvatia.dto.garment.DTOWorkOrderLineForPrintPreviewLabelLayout;
import obvatia.dto.scan.DTOUniqueItemReturnToStock;
import obvatia.exceptions.ServerArchipelException;
import obvatia.util.SelectionCriteria;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * An interface holds no instance state, so any state shared between these calls lives in the
 * implementing class or in the storage it reaches. Nothing in the declarations enforces an order
 * of calls; any ordering rule comes from the implementation.
 */
public interface IGarmentMgr extends IGenericManager {
    /**
     * The plant id is an int here, while most ids in this interface are long, so a caller holding
     * a long must narrow it first. A value above Integer.MAX_VALUE wraps: 3000000000L cast to int
     * becomes -1294967296, which is a different id.
     */
    QualityGrade getQualityGradeForPriority(int plantId) throws ServerArchipelException;

    /**
     * Both arguments are booleans with nothing to tell them apart at the call site, so passing
     * them in the wrong order still compiles.
     */
    QualityGrade getQualityGradeForHighPriority(boolean onlyActive, boolean select) throws ServerArchipelException;

    List<ReasonCode> getAllReasonCodesForPLPCPerReasonCode() throws ServerArchipelException;

    /**
     * flagType is a short, and Java does not narrow an int argument in a method call, so
     * fillTable(id, 2) does not compile; the caller writes (short) 2. The method returns void, so
     * its effect can only be observed through a later read.
     */
    void fillTable(long customerId, short flagType) throws ServerArchipelException;

    /**
     * The return type is the base PersistentObject, not FlagOptions. A caller that needs
     * FlagOptions members must cast the result, and a cast to the wrong type fails with
     * ClassCastException at run time rather than at compile time. The same applies to every other
     * method here that returns PersistentObject.
     */
    PersistentObject getFlagOptions(long configObjectId, long property) throws ServerArchipelException;

    /**
     * The filter is a SelectionCriteria whose parameter is named short2Long. The result is already
     * typed List<FlagOptions>, so unlike getFlagOptions no cast is needed.
     */
    List<FlagOptions> getScreens4FlagType(SelectionCriteria short2Long) throws ServerArchipelException;

    void updateFlagOptions(FlagOptions flagOptions) throws ServerArchipelException;

    /**
     * screendId is a short, so an int value needs an explicit cast. The two long ids come first
     * and in the order plantId, flagId.
     */
    void fillPlantFlagOptionsTable(long plantId, long flagId, short screendId) throws ServerArchipelException;

    /**
     * All three ids are long, so swapping customerId, flagId and optionId still compiles. Check
     * the argument order by hand; the same holds wherever several same-typed ids sit side by side
     * below.
     */
    PersistentObject getPlantFlagOptions(long customerId, long flagId, long optionId) throws ServerArchipelException;

    /**
     * Takes the same first two ids as getPlantFlagOptions but returns nothing. Any outcome can
     * only be seen by reading the plant flag options again afterwards.
     */
    void deletAllPlantFlagOptions(long customerId, long flagId) throws ServerArchipelException;

    /**
     * optionId is a short here, while getPlantFlagOptions takes optionId as a long, so the same
     * value must be narrowed for this call.
     */
    List<Flag> getAllFlagsForPlantFlagOptions(long plantId, short optionId) throws ServerArchipelException;

    /**
     * Declared to return the concrete ArrayList rather than List, so the result can be passed
     * where an ArrayList is required without copying. select is an int, not a boolean.
     */
    ArrayList<Flag> getAllFlagsForWeb(int select, boolean returnMessage, WebLanguagesDTO dd) throws ServerArchipelException;

    PersistentObject getFlagForPlantFlagSettings(long plantId) throws ServerArchipelException;

    /**
     * The SelectionCriteria parameter is named language, and useAutomatic is a long rather than a
     * boolean.
     */
    List<Flag> getAllNoAutomaticFlags(SelectionCriteria language, long useAutomatic) throws ServerArchipelException;

    /**
     * Shares its arity and first parameter type with the next overload and differs only in the
     * second parameter, a String here against a raw ArrayList there. A call that passes a bare
     * null as the second argument matches both overloads and does not compile until the null is
     * cast. An int literal for flagType does not compile either; it needs a (short) cast.
     */
    ArrayList<Flag> getAllSelectableFlagsForDialog(short flagType, String languageCode, boolean includeUndefined, boolean includeDecreaseReturn) throws ServerArchipelException;

    /**
     * distributionPoint is a raw ArrayList, so its element type is unchecked and the compiler
     * accepts a list of any element type. The first parameter is again a short, as in the overload
     * above.
     */
    ArrayList<Flag> getAllSelectableFlagsForDialog(short versionToUpdate, ArrayList distributionPoint, boolean useAutomaticFlag, boolean isFreeText) throws ServerArchipelException;

    String getFreeTextRepairFlag(long customerId) throws ServerArchipelException;

    /**
     * Returns a boolean for one locker, plant and wearer employment. All three parameters are
     * long, so the argument order is not checked by the compiler.
     */
    boolean hasLockersInUseForMainCustomerDeliveryPoint(long lockerId, long plantId, long wearerEmploymentId) throws ServerArchipelException;

    List<Locker> getAllLockers(SelectionCriteria selectionCriteria) throws ServerArchipelException;

    /**
     * One of two getLocker overloads. This one selects by a single numeric id, and the other takes
     * two strings plus customer and plant ids; the arities differ, so a call cannot match the
     * wrong one.
     */
    PersistentObject getLocker(long lockerId) throws ServerArchipelException;

    /**
     * Returns a long, the same type that getLocker, deleteLocker and setLockerToFree take as
     * lockerId.
     */
    long addLocker(Locker locker) throws ServerArchipelException;

    void updateLocker(Locker locker) throws ServerArchipelException;

    void deleteLocker(long lockerId) throws ServerArchipelException;

    /**
     * status is an int, while the ids before it are long.
     */
    List<Locker> getAllLockersForDeliveryPointAndCustomer(long customerId, long deliveryPointId, int status) throws ServerArchipelException;

    /**
     * One of two overloads of getAllBanksForCustomer. This one takes (long, boolean, long), and
     * the one further down takes (long, long, boolean, long, boolean). The arity decides which one
     * a call reaches.
     */
    List<String> getAllBanksForCustomer(long customerId, boolean isBarcodeManager, long wearerEmploymentId) throws ServerArchipelException;

    List<Locker> getAllLockersForCustomer(long customerId) throws ServerArchipelException;

    /**
     * Overloaded further down with extra deliveryPointId, wearerId and ownFacility parameters.
     * Both overloads return bank or locker values as plain String lists, not Locker objects.
     */
    List<String> getAllLockersForBankAndCustomer(long customerId, String bankName, boolean activeLockersOnly, long plantId) throws ServerArchipelException;

    /**
     * In this overload activeLockersOnly sits after deliveryPointId, whereas in the shorter one it
     * sits before plantId. Positional booleans can therefore shift between the two forms when a
     * call is changed from one to the other.
     */
    List<String> getAllLockersForBankAndCustomer(long customerId, String bankName, long deliveryPointId, boolean activeLockersOnly, long wearerId, boolean ownFacility) throws ServerArchipelException;

    /**
     * Selects by two strings, prefix and lockNumberFrompefix, scoped by customer and plant, and
     * returns the base PersistentObject like the single-id overload.
     */
    PersistentObject getLocker(String prefix, String lockNumberFrompefix, long customerId, long plantId) throws ServerArchipelException;

    WearerEmployment getConnectedWearerEmp(long wearerId) throws ServerArchipelException;

    /**
     * wearerEmployments is declared List<Object>. Java generics are invariant, so a
     * List<WearerEmployment> cannot be passed directly; it must be copied into, or declared as, a
     * List<Object>.
     */
    List<WearerEmployment> getAllWearersForWEB(boolean toDate, long wearerId, SelectionCriteria selectionCriteria, List<Object> wearerEmployments, WebLanguagesDTO dd) throws ServerArchipelException;

    List<Wearer> getAllWearersInfo(SelectionCriteria selctionCriteria) throws ServerArchipelException;

    long getDefaultNewWearerNumber(long customerId) throws ServerArchipelException;

    /**
     * The second parameter's name wearerInvenotyFunctinId is used as it stands. Both parameters
     * are long.
     */
    boolean isWearerInventoryWFComplete(long customerId, long wearerInvenotyFunctinId) throws ServerArchipelException;

    long getFirstFreeWearerNumber(long customerId) throws ServerArchipelException;

    long getMaxWearerNumber(long customerId) throws ServerArchipelException;

    /**
     * Takes a WearerInventory and returns a WearerInventory. The declaration does not say whether
     * the returned object is the one passed in or a new one, so callers should use the returned
     * value.
     */
    WearerInventory loadWearerInventoryDataForGridDisplay(WearerInventory wearerInventory) throws ServerArchipelException;

    /**
     * The parameter is the broad PersistentObject, so any persistent type compiles here. A wrong
     * type is only rejected, if at all, by the implementation at run time.
     */
    long addWearerAndLocker(PersistentObject persistentObject) throws ServerArchipelException;

    /**
     * Two positional booleans, changeLockerNumber and changeClientLockerId, come after the object
     * and can be swapped without a compile error.
     */
    void updateWearerAndLocker(PersistentObject persistentObject, boolean changeLockerNumber, boolean changeClientLockerId) throws ServerArchipelException;

    /**
     * One of two updateWearer overloads. This one takes (Wearer, boolean, long), and the other
     * adds a trailing boolean wearerUpdateStock. The parameter named oldLockerID is a boolean.
     */
    void updateWearer(Wearer wearer, boolean oldLockerID, long messageID) throws ServerArchipelException;

    PersistentObject getShortWearer(long wearerId) throws ServerArchipelException;

    PersistentObject getAllWearerInfo(long wearerId) throws ServerArchipelException;

    PersistentObject getWearerEmploymentRelatedInfo(long wearerEmploymentId) throws ServerArchipelException;

    List<EmblemTemplate> getAllEmblemTemplates(SelectionCriteria selectionCriteria) throws ServerArchipelException;

    List<EmblemTemplate> getAllEmblemTemplatesInfo(SelectionCriteria selectionCriteria) throws ServerArchipelException;

    /**
     * The id parameter is named product, although the method name refers to an emblem template.
     */
    void deleteEmblemTemplate(long product) throws ServerArchipelException;

    WearerEmployment getWearerEmploymentToIssue(long wearerId, long wearerEmploymentId) throws ServerArchipelException;

    List<WearerEmployment> getAllWearerEmployments(SelectionCriteria selectionCriteria) throws ServerArchipelException;

    PersistentObject getWearerEmployment(long wearerEmploymentId) throws ServerArchipelException;

    WorkOrder loadMissingWODataForWeb(WorkOrder workOrder) throws ServerArchipelException;

    WearerEmployment getWearerEmploymentForWEB(long wearerId, long wearerEmploymentId) throws ServerArchipelException;

    long addWearerEmployment(PersistentObject object) throws ServerArchipelException;

    /**
     * The object arrives as a PersistentObject, followed by a boolean and a long plantId.
     */
    void updateWearerEmployment(PersistentObject wearerEmployment, boolean changeLockerNumber, long plantId) throws ServerArchipelException;

    void deleteWearerEmployment(long wearerEmploymentId) throws ServerArchipelException;

    /**
     * Returns the compact DTOWearerEmploymentSmall type rather than WearerEmployment. activeOnly
     * and the SelectionCriteria both take part in the selection.
     */
    List<DTOWearerEmploymentSmall> getShortWearerEmploymentsForCustomer(long customerId, boolean activeOnly, SelectionCriteria criteria) throws ServerArchipelException;

    List<WearerEmployment> getWearerAdminSearch(String searchText, long customerId, SelectionCriteria criteria) throws ServerArchipelException;

    void deleteWearerEmploymentAndWearer(long wearerEmploymentId) throws ServerArchipelException;

    /**
     * The only argument is named plantId, while the method name refers to a wearer employment.
     */
    PersistentObject getShortWearerEmployment(long plantId) throws ServerArchipelException;

    /**
     * Overloaded by the one-argument form below. Passing includeSmallInvColl explicitly selects
     * this form; the declaration does not say which value the shorter form uses.
     */
    WearerEmployment getDetailWearerEmployment(long wearerEmploymentId, boolean includeSmallInvColl) throws ServerArchipelException;

    WearerEmployment getDetailWearerEmployment(long wearerEmploymentId) throws ServerArchipelException;

    WearerInventory getWearerInvInfoToIssue(long wearerInvId) throws ServerArchipelException;

    WearerInventory getWearerInvMinInfoToIssue(long wearerInvId, long wearerId, long customerId) throws ServerArchipelException;

    List<WearerInventory> getAllWearerInventorys(SelectionCriteria selectionCriteria) throws ServerArchipelException;

    List<WearerInventory> getAllInventoriesForInvoiceCategory(long invoiceCategoryId) throws ServerArchipelException;

    /**
     * One of two getWearerInventory overloads. This one takes a single id, and the other takes
     * wearerId, productId and productSizeId. getWearerInventoryID uses the same three-id shape but
     * returns a long.
     */
    WearerInventory getWearerInventory(long wearerInventoryId) throws ServerArchipelException;

    /**
     * Overloaded by a fifteen-argument addWearerInventory further down that takes loose values
     * instead of a WearerInventory object. Both return a long.
     */
    long addWearerInventory(WearerInventory wearerInventory) throws ServerArchipelException;

    /**
     * Overloaded by a thirteen-argument updateWearerInventory further down. Here only the object
     * and one boolean are passed.
     */
    void updateWearerInventory(WearerInventory wearerInventory, boolean changeLockerNumber) throws ServerArchipelException;

    void deleteWearerInventory(long wearerInventoryId) throws ServerArchipelException;

    /**
     * distributionPointId is an int, unlike the two long ids before it. The result is an int.
     */
    int getNoOfNotAddedStdInventories(long wearerId, long wearerEmploymentId, int distributionPointId) throws ServerArchipelException;

    /**
     * Returns a raw List, so elements come back as Object and need a cast. The SelectionCriteria
     * parameter is named org.
     */
    List getWearerEmployments(long wearerEmploymentId, boolean showInactive, SelectionCriteria org) throws ServerArchipelException;

    /**
     * Overloaded by a four-long form below. This form's second argument is productSizeId, while
     * the other's second is wearerFunctionId, so reusing a call by adding one argument shifts the
     * meaning of the existing ones.
     */
    EmblemTemplate getDefaultEmblemTemplate(long wearerId, long productSizeId, long productId) throws ServerArchipelException;

    EmblemTemplate getDefaultEmblemTemplate(long wearerId, long wearerFunctionId, long productId, long sizeId) throws ServerArchipelException;

    /**
     * Returns a single long, while the next method takes the same four ids and returns a
     * List<Long>.
     */
    long existNotCompletedWorkOrderForWearerInventory(long wearerId, long standardInventoryId, long productId, long sizeId) throws ServerArchipelException;

    List<Long> getNotCompletedWorkOrderForWearerInventory(long wearerId, long standardInventoryId, long productId, long sizeId) throws ServerArchipelException;

    /**
     * The raw List return hides the element type, so callers cast each element. languageCode is a
     * String here, unlike the long languageCode in getPLPCCustomerRelated.
     */
    List getAllPrices(long priceListId, String languageCode) throws ServerArchipelException;

    /**
     * Takes and returns a raw List, so the compiler checks neither the element type passed in nor
     * the one that comes back.
     */
    List updateAllPrices(long priceListId, List prices, String languageCode) throws ServerArchipelException;

    /**
     * Returns the IPOPrice interface type, so callers work through its methods or cast to an
     * implementing class.
     */
    IPOPrice getActualPrice(long priceListId, String languageCode) throws ServerArchipelException;

    /**
     * Returns a map from String to lists of IPOPrice. A key that is not present gives null from
     * Map.get, not an empty list.
     */
    Map<String, List<IPOPrice>> getAllPricesFromAllTables(long priceListId) throws ServerArchipelException;

    List<WearerFunction> getAllWearerFunctionsShort(SelectionCriteria selectionCriteria) throws ServerArchipelException;

    PersistentObject getWearerFunctionInventoryAndPrice(long wearerFunctionId) throws ServerArchipelException;

    /**
     * The parameter is typed ArrayList<Long>, not List<Long>, so a list built with List.of or
     * Arrays.asList must be copied into an ArrayList before the call.
     */
    ArrayList<WearerFunction> getAllWearerFunctionsForWeb(ArrayList<Long> wearerEmploymentId) throws ServerArchipelException;

    PersistentObject getStandardInventory(long standardInventoryId, long customerId) throws ServerArchipelException;

    void cancelWorkOrdersWEB(List<WorkOrder> workOrders, long plantId) throws ServerArchipelException;

    /**
     * Raw List return, so each element is an Object until cast.
     */
    List getAllWorkOrders(SelectionCriteria selectionCriteria) throws ServerArchipelException;

    List<DTOWorkOrderSalesNotesTable> getAllWorkordersForMaintainSalesNotes(SelectionCriteria selectionCriteria) throws ServerArchipelException;

    PersistentObject getWorkOrder(long workOrderId) throws ServerArchipelException;

    long addWorkOrder(WorkOrder workOrder) throws ServerArchipelException;

    /**
     * calculateQuantity and isReplacementRenewal are positional booleans after the WorkOrder.
     */
    void updateWorkOrder(WorkOrder workOrder, boolean calculateQuantity, boolean isReplacementRenewal) throws ServerArchipelException;

    void deleteWorkOrder(long workOrderId) throws ServerArchipelException;

    List getAllWorkOrdersForSearchField(SelectionCriteria criteria) throws ServerArchipelException;

    /**
     * Declared to return a raw ArrayList, so element types are unchecked.
     */
    ArrayList getMountingOrdersForStatusControl(SelectionCriteria criteria) throws ServerArchipelException;

    /**
     * First of three getWorkOrderForIssue overloads: (long), (long, long) and (long, boolean,
     * long, long, int). All return PersistentObject, and the arity selects among them.
     */
    PersistentObject getWorkOrderForIssue(long wearerId) throws ServerArchipelException;

    PersistentObject getWorkOrderForIssue(long wearerId, long wearerInvId) throws ServerArchipelException;

    /**
     * The String named workOrder sits after the boolean closeWorkOrders. Its form is not shown in
     * the declaration.
     */
    List<WorkOrder> getAllWorkOrdersForStatusControl(SelectionCriteria criteria, boolean closeWorkOrders, String workOrder) throws ServerArchipelException;

    /**
     * Two booleans follow the id, cancellingAllowedWithPickList and then reClassForCancelling.
     */
    void updateWorkOrderStatusToCancel(long workOrderId, boolean cancellingAllowedWithPickList, boolean reClassForCancelling) throws ServerArchipelException;

    void updateWorkOrderPrinted(long workOrderId) throws ServerArchipelException;

    Status getWorkOrderStatus(long workOrderId) throws ServerArchipelException;

    /**
     * Takes the same four long ids as getOutstandingWO, which returns a List<Long> instead of a
     * boolean.
     */
    boolean existsOutstandingWorkOrders(long wearerId, long productId, long productSizeId, long processingReasonId) throws ServerArchipelException;

    boolean hasWorkOrderSubstitutes(long productId) throws ServerArchipelException;

    boolean hasWorkOrderQtyFilled(long product) throws ServerArchipelException;

    boolean hasWorkOrderQytReturned(long product) throws ServerArchipelException;

    /**
     * Raw List return; cast each element.
     */
    List getAllWorkOrderLines(SelectionCriteria criteria) throws ServerArchipelException;

    PersistentObject getWorkOrderLine(long workOrderLineId) throws ServerArchipelException;

    PersistentObject getWorkOrderLineWithHasLinkedPO(long workOrderLineId) throws ServerArchipelException;

    /**
     * Overloaded by addWorkOrderLine(PersistentObject, boolean), which returns a raw ArrayList
     * instead of a long. Adding the boolean changes the return type the caller receives.
     */
    long addWorkOrderLine(PersistentObject workOrderLine) throws ServerArchipelException;

    ArrayList addWorkOrderLine(PersistentObject workOrderLine, boolean calculateQuantity) throws ServerArchipelException;

    void updateWorkOrderLine(WorkOrderLine workOrderLine) throws ServerArchipelException;

    /**
     * Returns a POUpdateInfo rather than void. reRunOverview is the only flag.
     */
    POUpdateInfo deleteWorkOrderLine(long workOrderLineId, boolean reRunOverview) throws ServerArchipelException;

    List<WorkOrderLineModification> getWorkOrderLineModifications(long workOrderLineId) throws ServerArchipelException;

    /**
     * Takes one DTO in and returns one DTO out, with no CallbackObject.
     */
    DTOWorkOrderGenerationInfoForWeb generateWorkOrderAndSendEmail(DTOWoGenerationWeb dtoGenerationForWeb) throws ServerArchipelException;

    LabelLayout getLabelLayoutForReceiveOnStock(long customerId) throws ServerArchipelException;

    LabelLayout getLabelLayoutForUsedForPool(long seedId) throws ServerArchipelException;

    List<EmblemTemplateLine> getAllEmblemTemplateLines(SelectionCriteria selectionCriteria) throws ServerArchipelException;

    PersistentObject getEmblemTemplateLine(long emblemTemplateLineId) throws ServerArchipelException;

    long addEmblemTemplateLine(EmblemTemplateLine emblemTemplateLine) throws ServerArchipelException;

    void updateEmblemTemplateLine(EmblemTemplateLine emblemTemplateLine) throws ServerArchipelException;

    void deleteEmblemTemplateLine(long emblemTemplateLineId) throws ServerArchipelException;

    void updateEmblemTemplatesForProduct(long emblemTemplateProductId) throws ServerArchipelException;

    /**
     * abstractWearerType is an int code and the image is passed as an Image object. The result is
     * a long.
     */
    long createUniqueItemImage(long abstractWearerId, int abstractWearerType, Image image) throws ServerArchipelException;

    /**
     * imageType is an int. The result is declared as the concrete ArrayList<Image>.
     */
    ArrayList<Image> getAllImagesForUniqueItem(long uniqueItemId, int imageType) throws ServerArchipelException;

    /**
     * Raw List return.
     */
    List getAllLabelLayoutEngines(long customerId) throws ServerArchipelException;

    List<WorkOrderLine> getWorkOrderLinesAmounts(long workOrderId) throws ServerArchipelException;

    /**
     * Takes and returns PersistentObject. The declaration does not say whether the same instance
     * is returned.
     */
    PersistentObject getWearerEmploymentWithoutWearerInventories(PersistentObject wearerEmployment) throws ServerArchipelException;

    PersistentObject getWearerInfo(long wearerId) throws ServerArchipelException;

    boolean existWorkOrdersOnWearer(long wearerId) throws ServerArchipelException;

    void updateWorkOrderStatusToCompleted(long workOrderId) throws ServerArchipelException;

    /**
     * year is an int and week a long, alongside four long ids, so most of the arguments can be
     * swapped without a compile error.
     */
    boolean existsSQRunForDate(long plantId, int year, long week, long customerId, long wearerEmploymentId, long productId) throws ServerArchipelException;

    long duplicateStatusQuoHeader(PersistentObject persistentObject) throws ServerArchipelException;

    /**
     * The ids are a List<Long>, and financialYear is a long.
     */
    void updateWearerInventoryTemporaryRentStop(List<Long> wearerInventoryIds, long plantId, long financialYear) throws ServerArchipelException;

    /**
     * rentStops is a raw List, so the compiler does not check what it holds. plantID is spelled
     * with a capital D here.
     */
    void storeAllTemporaryGarmentRentStops(long plantID, List rentStops) throws ServerArchipelException;

    /**
     * Typed ArrayList<Locker>, so a List<Locker> of another implementation must be copied first.
     */
    void insertLockers(ArrayList<Locker> lockers) throws ServerArchipelException;

    long getStdInventoryForReport(long plantId) throws ServerArchipelException;

    PersistentObject getCustomerGarmentDispenserNoErrorMessage(long customerId) throws ServerArchipelException;

    boolean hasCustomerUNIMATGarmentDispenserNoErrorMessage(long customerId) throws ServerArchipelException;

    void resetGDTransactions(List<Long> wearerInventoryIds) throws ServerArchipelException;

    void connectNotConnectedWearers(long lockerId, long plantId) throws ServerArchipelException;

    boolean existsEmploymentsWithGarmentDispenser(long customerId) throws ServerArchipelException;

    boolean hasCustomerNotConnectedWearers(long customerId) throws ServerArchipelException;

    /**
     * distributionCenters is a raw ArrayList.
     */
    void exportPurchaseOrders(CallbackObject callback, ArrayList distributionCenters) throws ServerArchipelException;

    /**
     * regular is an int, not a boolean.
     */
    void reExportPurchaseOrders(CallbackObject callback, int regular, long plantId) throws ServerArchipelException;

    /**
     * Besides ServerArchipelException this method lists WearerFunctionException, so a caller can
     * handle that type in its own catch clause.
     */
    void deleteWearerFunctionWithGDTransaction(long wearerId, long wearerInventoryId, boolean askMessage) throws ServerArchipelException, WearerFunctionException;

    /**
     * standardInventoryName is a long and productFunctionDescription a String.
     */
    void deleteStandardInventoryWithGDTransaction(long wearerId, long standardInventoryName, String productFunctionDescription) throws ServerArchipelException;

    /**
     * Eight parameters, including a ReasonCode object, a boolean named automatic and a double
     * calculatedQuantity. stockroomId is long while unProcessedStockId is int.
     */
    void approveWorkOrder(CallbackObject callback, ArrayList<WorkOrder> workOrders, long stockroomId, int unProcessedStockId, long employeeId, ReasonCode reasonCode, boolean automatic, double calculatedQuantity) throws ServerArchipelException;

    /**
     * assignedStockId is a raw ArrayList, recreateMountingOrder is a long, and transportCost is a
     * double. customerNumber is the only String.
     */
    void approveWorkOrderAndGeneratePO(CallbackObject callback, ArrayList assignedStockId, long placementImageId, int replaceAtWearerAction, long recreateMountingOrder, ReasonCode rc, boolean showMessage, double transportCost, String customerNumber) throws ServerArchipelException;

    void setLockerToFree(long lockerId) throws ServerArchipelException;

    List<PurchaseOrderLine> getAllPurchaseOrderLines(SelectionCriteria criteria) throws ServerArchipelException;

    /**
     * Fifteen parameters mixing long, int, String and boolean. productId is a String here, unlike
     * the long productId elsewhere, and cutOff is a boolean.
     */
    long addWearerInventory(long custLockerId, long productSizeId, long stockRoomId, long customerId, long httpPort, int quantity, int i, String productId, boolean cutOff, int sleepTime, long accountServiceId, long userID, long customerSystemId, long plantId, long messageCount) throws ServerArchipelException;

    /**
     * Thirteen parameters with mixed types: wearerinventoryId is an int while wearerInventoryId is
     * a long, maxInvNew is a String, and minInvOld_original is a boolean. Argument positions must
     * be matched against this declaration exactly.
     */
    void updateWearerInventory(long wearerInventoryId, long custWearerId, int wearerinventoryId, int maxInvOld_original, String maxInvNew, boolean minInvOld_original, int sleepTime, long productSizeId, long stockRoomId, long orderId, long customerId, long httpPort, long custWearerIdOld_original) throws ServerArchipelException;

    PersistentObject getPurchaseOrderLine(long purchaseOrderLineId) throws ServerArchipelException;

    long addPurchaseOrderLine(PurchaseOrderLine purchaseOrderLine) throws ServerArchipelException;

    void updatePurchaseOrderLine(PurchaseOrderLine purchaseOrderLine) throws ServerArchipelException;

    void deletePurchaseOrderLine(long purchaseOrderLineId) throws ServerArchipelException;

    /**
     * Twenty parameters, seven of them booleans. The parameter named productSizeId is a
     * CustomerRanking object, projectConfig is a plain Object that accepts any value, and
     * selectedWearerInventoryIds is a raw ArrayList.
     */
    void generatePurchaseRequests(CallbackObject callback, StockRoom selectedStockroom, boolean minimumInventoryFilled, boolean zeroMinimum, long customerId, long workOrderCustomerId, long workOrderWearerId, String workOrderWearerNumber, long productId, Supplier constraintSupplier, ArrayList selectedWearerInventoryIds, int installationType, Object projectConfig, boolean showMessage, boolean showInfoMessage, boolean updateWearerInventory, CustomerRanking productSizeId, int unProcessedStockId, boolean askMessage, boolean replaceProjectPost) throws ServerArchipelException;

    /**
     * The ArrayList<PurchaseOrderHeader> parameter is named departureTime and the boolean after it
     * arrivalTime. exportStatus is a String.
     */
    void sendPurchaseOrdersByFile(CallbackObject callback, ArrayList<PurchaseOrderHeader> departureTime, boolean arrivalTime, String exportStatus) throws ServerArchipelException;

    /**
     * purchaseOrders is a raw ArrayList, stockTransfer a boolean and mail a String.
     */
    void sendPurchaseOrdersByMail(CallbackObject callback, ArrayList purchaseOrders, boolean stockTransfer, String mail) throws ServerArchipelException;

    /**
     * One of two getPurchaseWorkOrderLines overloads. This one takes a plant id, two booleans, an
     * int and a SelectionCriteria, and the other takes two long ids. Both return
     * List<WorkOrderLine>.
     */
    List<WorkOrderLine> getPurchaseWorkOrderLines(long plantId, boolean fillWO, boolean fillWOL, int communicationLevel, SelectionCriteria sc) throws ServerArchipelException;

    List<WorkOrderLine> getPurchaseWorkOrderLines(long supplierId, long workOrderLineId) throws ServerArchipelException;

    void confirmPurchaseOrder(PurchaseOrderHeader purchaseOrder) throws ServerArchipelException;

    /**
     * The second parameter, named financialYear, is a boolean.
     */
    void confirmPurchaseOrderAdvancedPurchasing(PurchaseOrderHeader purchaseOrder, boolean financialYear) throws ServerArchipelException;

    /**
     * The input is a raw ArrayList, customerId is an int, and the result is typed
     * List<PurchaseOrderHeader>.
     */
    List<PurchaseOrderHeader> createPurchaseOrders(ArrayList purchaseRequestsList, int customerId) throws ServerArchipelException;

    /**
     * Overloaded by approvePurchaseOrder(PurchaseOrderHeader, Employee, EmployeeFunctionAuth),
     * which returns a String instead of void.
     */
    void approvePurchaseOrder(PurchaseOrderHeader purchaseOrder) throws ServerArchipelException;

    void changePurchaseRequestSupplier(PurchaseRequest purchaseRequest, SupplierProduct selectedPurchProd) throws ServerArchipelException;

    boolean hasPreferedSupplier(PurchaseRequest purchaseRequest) throws ServerArchipelException;

    /**
     * Takes five objects rather than ids: a SelectionCriteria, a StockRoom, a Customer, a Product
     * and a SizeDefinition.
     */
    List<SupplierProduct> getSupplierProductsAndPreffered(SelectionCriteria selectionCriteria, StockRoom stockRoom, Customer customer, Product product, SizeDefinition orderedSize) throws ServerArchipelException;

    /**
     * Declared to return ArrayList<WorkOrderLine>.
     */
    ArrayList<WorkOrderLine> getAllWorkOrderLinesWithWOInfo(SelectionCriteria criteria) throws ServerArchipelException;

    List<PurchaseOrderLine> getAllPurchaseOrdersPerWorkOrder(long workOrderId) throws ServerArchipelException;

    void deletePurchaseOrderHeaderAndCleanWOL(long purchaseOrderHeaderId) throws ServerArchipelException;

    /**
     * Typed ArrayList<PurchaseRequest>.
     */
    void updateAllPurchaseRequests(ArrayList<PurchaseRequest> purchaseRequestBufferList) throws ServerArchipelException;

    /**
     * The WebLanguagesDTO parameter is named wearerInvLangs and the boolean wearerInvLangCode.
     */
    List<Product> getAllProductsFromWearerInventory(List<Long> wearerInvIds, WebLanguagesDTO wearerInvLangs, boolean wearerInvLangCode) throws ServerArchipelException;

    List<WorkOrder> getInfoCollection(SelectionCriteria criteria) throws ServerArchipelException;

    /**
     * Takes List<SortingDefinition>, so a list declared with a subtype of SortingDefinition does
     * not compile here; updateAllSortingDefinitionsRS below accepts one. The id order is customer
     * then plant, while the RS variant takes plant then customer. Both are long, so swapping them
     * compiles silently.
     */
    void updateAllSortingDefinitions(List<SortingDefinition> unsavedSortingDefinitions, long usedCustomerId, long plantId) throws ServerArchipelException;

    /**
     * The wildcard List<? extends SortingDefinition> accepts lists of any SortingDefinition
     * subtype, but code holding it through that type can only add null. The id order is
     * usedPlantId then usedCustomerId, the reverse of the method above.
     */
    void updateAllSortingDefinitionsRS(List<? extends SortingDefinition> unsavedSortingDefinitions, long usedPlantId, long usedCustomerId) throws ServerArchipelException;

    /**
     * Returns a raw ArrayList.
     */
    ArrayList checkWearerInventoriesForMoveWearer(long wearerId, long wearerEmploymentId, boolean activeFlag) throws ServerArchipelException;

    /**
     * Seventeen parameters. The one named currentEmployment is a DistributionPoint, the one named
     * productListPerCustomer is a WearerFunction, and currentDate is a String. costTransactionFlag
     * and garmentsForChargeFlag are raw ArrayLists.
     */
    void moveWearer(long newWearerId, long wearerEmploymentId, long wearerId, long customerId, String currentDate, long userId, DistributionPoint currentEmployment, WearerFunction productListPerCustomer, long branchId, long businessUnitId, GarmentDispenser garmentDispenser, long deliveryPointId, long productId, long wearerInventoryId, ArrayList costTransactionFlag, int productType, ArrayList garmentsForChargeFlag) throws ServerArchipelException;

    /**
     * sqType is an int.
     */
    List<StatusQuoHeader> getAllYearsWeeksForSQType(int sqType) throws ServerArchipelException;

    /**
     * plantId is an int here.
     */
    boolean existsWearerInventoryForWearerFunction(long wearerFunctionId, long wearerInventoryId, int plantId) throws ServerArchipelException;

    void updateStandardInventoryAndWearerInventories(StandardInventory updatedStandardInventory, int result) throws ServerArchipelException;

    /**
     * One of two generateWorkOrders overloads. This one returns List<WorkOrder> from
     * (CallbackObject, DTOWoGeneration, DTOWoReplacement), and the other returns void and also
     * takes a String and a Wearer.
     */
    List<WorkOrder> generateWorkOrders(CallbackObject webGenerationInterface, DTOWoGeneration woGeneration, DTOWoReplacement dtoWearerInvSelection) throws ServerArchipelException;

    /**
     * This and the next three methods share the shape (CallbackObject, DTOWoReplacement) and all
     * return List<WorkOrder>, so choosing among them is a matter of the method name alone.
     */
    List<WorkOrder> replacementRenewal(CallbackObject webGenerationInterface, DTOWoReplacement dtoWearerInvSelection) throws ServerArchipelException;

    List<WorkOrder> replacementPhasedDelivery(CallbackObject webGenerationInterface, DTOWoReplacement dtoWearerInvSelection) throws ServerArchipelException;

    List<WorkOrder> replacementPhasedDeliveryReturnToStockInBatch(CallbackObject webGenerationInterface, DTOWoReplacement dtoWearerInvSelection) throws ServerArchipelException;

    List<WorkOrder> replaceSelectionWithPhasedDelivery(CallbackObject webGenerationInterface, DTOWoReplacement dtoWodReplacement) throws ServerArchipelException;

    /**
     * wearerInvSelection is a raw List.
     */
    boolean circInvDiffersFromMaxInv(List wearerInvSelection, long wearerId) throws ServerArchipelException;

    /**
     * Returns a DTOMarkedForReplacement rather than a plain count.
     */
    DTOMarkedForReplacement countGarmentsMarkedForReplacement(long wearerId) throws ServerArchipelException;

    /**
     * workOrders is a raw ArrayList and reasonCodeId is a String, not a long.
     */
    void determineAvailability(CallbackObject webGenerationInterface, ArrayList workOrders, String reasonCodeId) throws ServerArchipelException;

    /**
     * purchaseOrders is a raw ArrayList.
     */
    void cancelPurchaseOrders(ArrayList purchaseOrders) throws ServerArchipelException;

    boolean areMultipleWearersOnSameBankLocker(long selectionToID) throws ServerArchipelException;

    /**
     * The parameter named wearerFistName_exc is a Department and the one named negative is a
     * DeliveryPoint. The three other non-id parameters are Strings.
     */
    long createWearerMinimum(long wearerId, long employeeId, String wearerFirstName, Department wearerFistName_exc, DeliveryPoint negative, String emplCode, String emplCode_exc) throws ServerArchipelException;

    boolean hasPlantCompanyConnected(long plantId) throws ServerArchipelException;

    boolean hasWearerInventorySubstitutes(long wearerInventoryId) throws ServerArchipelException;

    /**
     * The raw ArrayList parameter is named uniqueItemId.
     */
    void storePurchaseOrdersLines(ArrayList uniqueItemId) throws ServerArchipelException;

    WearerEmployment getMinWearerEmployment(long wearerEmploymentId) throws ServerArchipelException;

    WearerEmployment getMaxWearerEmployment(long wearerEmploymentId) throws ServerArchipelException;

    boolean existsActivePOLForSupplierProduct(long selectionToId) throws ServerArchipelException;

    /**
     * printLabel is a String.
     */
    void exportWorkOrdersToAxapta(CallbackObject callback, ArrayList selectedWearerInventoryIds, String printLabel) throws ServerArchipelException;

    void exportStockTransactions(CallbackObject callback, long wearerId, long customerId) throws ServerArchipelException;

    boolean isSizeUsedByWearerInventory(long box4Garments) throws ServerArchipelException;

    List<GarmentDispenser> getGarmentDispensersConnectedToWearer(long wearerId) throws ServerArchipelException;

    List<Long> getOutstandingWO(long wearerId, long productId, long productSizeId, long processingReasonId) throws ServerArchipelException;

    /**
     * Has two long customer ids, customerId and customerId_exc, plus okBtnID. Swapped longs
     * compile without warning.
     */
    void moveWearerInventory(CallbackObject callback, long wearerEmploymentId, long wearerId, long customerId, boolean messagesCls, long okBtnID, long customerId_exc, boolean generatesReplenishementWO) throws ServerArchipelException;

    WearerInventory getWearerInventory(long wearerId, long productId, long productSizeId) throws ServerArchipelException;

    long getWearerInventoryID(long wearerId, long productId, long productSizeId) throws ServerArchipelException;

    /**
     * status is a long. The result is typed ArrayList<DeliveredQtyPerInventory>.
     */
    ArrayList<DeliveredQtyPerInventory> getDeliveredQuantitiesPerInventoryPerCustomer(long customerId, long status) throws ServerArchipelException;

    /**
     * The list parameter is named closeProgress_plantId0 and the long
     * deliveredQuantitiesPerInventory_IN1.
     */
    void updateDeliveredQuantitiesPerInventory(ArrayList<DeliveredQtyPerInventory> closeProgress_plantId0, long deliveredQuantitiesPerInventory_IN1) throws ServerArchipelException;

    /**
     * Returns a long array whose length is not fixed by the declaration. Callers should check
     * length before indexing.
     */
    long[] getWearerActualBudget(long wearerId, long budgetUnitId, long fiscalYearID) throws ServerArchipelException;

    /**
     * Returns an int.
     */
    int getNumberWearerBudgetTransRecords(long wearerId) throws ServerArchipelException;

    /**
     * Takes the same four long ids as existsOutstandingWorkOrders, but the first is named
     * wearerInventoryId instead of wearerId.
     */
    boolean existsOpenWorkOrders(long wearerInventoryId, long productId, long productSizeId, long processingReasonId) throws ServerArchipelException;

    PersistentObject getWearerEmploymentForMovingUniqueItems(long newWearerEmploymentId) throws ServerArchipelException;

    /**
     * Returns a List<Long> from a list of PurchaseOrderHeader.
     */
    List<Long> checkIfExistsPOLWithoutTaxCodes(List<PurchaseOrderHeader> purchaseOrders) throws ServerArchipelException;

    /**
     * Raw ArrayList parameter.
     */
    void updatePurchaseOrderLineTaxeCodes(ArrayList purchaseOrders) throws ServerArchipelException;

    /**
     * Returns a byte, whose range is -128 to 127. The pick list ids are a long array.
     */
    byte exportGarmentPickList(long[] pickListIds, boolean activePaySlipsOnly) throws ServerArchipelException;

    /**
     * fillRamMax is a boolean and ramMax a long.
     */
    List<MobileDevice> getAllMobileDevicesForEmployee(long machineId, boolean fillRamMax, long ramMax) throws ServerArchipelException;

    boolean isUsedByWS(long wearerEmploymentId) throws ServerArchipelException;

    /**
     * One of two getAllWearersForExtendedSearch overloads: (SelectionCriteria, boolean) and
     * (SelectionCriteria, boolean, boolean). Both return a raw ArrayList.
     */
    ArrayList getAllWearersForExtendedSearch(SelectionCriteria criteria, boolean insertCard) throws ServerArchipelException;

    ArrayList getAllWearersForExtendedSearch(SelectionCriteria criteria, boolean fixedPrice, boolean fillShortListMgrs) throws ServerArchipelException;

    /**
     * First of three updateIssueAtWorkstation overloads. This one is (WorkOrder, boolean)
     * returning void, another is (WorkOrder, boolean, boolean) returning POUpdateInfo, and the
     * third is (long, boolean) returning POUpdateInfo. A numeric first argument always selects the
     * long form.
     */
    void updateIssueAtWorkstation(WorkOrder workOrder, boolean changeMessage) throws ServerArchipelException;

    boolean existStockroomLocation(long currentWearerEmploymentId) throws ServerArchipelException;

    /**
     * priority is an int.
     */
    boolean isUniquePriority(long plantId, int priority) throws ServerArchipelException;

    /**
     * removeSubstitutes is a String, and escapeSubPicklist is a boxed Boolean, so it can be passed
     * null, which a primitive boolean cannot.
     */
    List<TreatmentTypePerBU> getAllTreatmentsAndCharacteristicsForTreatmentScan(String removeSubstitutes, Boolean escapeSubPicklist) throws ServerArchipelException;

    List<ExtStockTransType> getAllExtStockTransType(SelectionCriteria criteria) throws ServerArchipelException;

    PersistentObject getExtStockTransType(long selectionToID) throws ServerArchipelException;

    void updateExtStockTransType(ExtStockTransType extStockTransType) throws ServerArchipelException;

    boolean existReasonCode(long reasonCodeId) throws ServerArchipelException;

    EmblemTemplate getEmblemTemplateFromWearerFunctionOrPLPC(long uniqueItemId, long productSizeId, long wearerId, long vo, long workOrderId) throws ServerArchipelException;

    boolean isWorkOrderOnPicklist(long workOrderId) throws ServerArchipelException;

    /**
     * Takes a plantId and a String named url.
     */
    boolean isStockroomRegisterPickingFlag(long plantId, String url) throws ServerArchipelException;

    /**
     * Five parameters: three booleans sit between the id and userId.
     */
    void updateMountingOrderStatusToCancel(long mountingOrderId, boolean hasOutstandingOrders, boolean recreateOrReconfirmOrder, boolean showMessage, long userId) throws ServerArchipelException;

    /**
     * The three long ids are positional.
     */
    void updateMountingOrderStatusToNotApproved(long mountingOrderId, long plantId, long approveHierarchyLevelId) throws ServerArchipelException;

    /**
     * Shares the confirm naming with confirmDismountingOrder, whose second argument is plantId
     * rather than userId.
     */
    void confirmMountingOrder(long mountingOrderId, long userId) throws ServerArchipelException;

    void confirmDismountingOrder(long dismountingOrderId, long plantId) throws ServerArchipelException;

    /**
     * Takes a List<Long> of route ids and returns a List<PickList>.
     */
    List<PickList> generateTruckLoadFromRouteStatusControl(CallbackObject callback, List<Long> routeIds) throws ServerArchipelException;

    /**
     * regular is an int.
     */
    List<Long> getAllOrdersToPrintForRouteStatusControls(List<Long> routeIds, int regular) throws ServerArchipelException;

    List<Characteristic> getAllCharacteristicsForMaintainTreatmentScans() throws ServerArchipelException;

    /**
     * Raw List return.
     */
    List getAllCharacteristicTemplatesLinesActive(long plantId, boolean fillTemplateLines) throws ServerArchipelException;

    /**
     * Declares the checked IOException besides ServerArchipelException, so callers must catch or
     * declare both. workOrders is a raw ArrayList.
     */
    void generateMountingOrders(CallbackObject callback, ArrayList workOrders, Customer customer) throws ServerArchipelException, IOException;

    /**
     * reasonCodeAutomaticChange is a String.
     */
    void recalculateReservations(CallbackObject callback, List<WorkOrder> workOrders, boolean showMessage, String reasonCodeAutomaticChange) throws ServerArchipelException;

    PersistentObject getWorkOrderForDismounting(long workOrderId) throws ServerArchipelException;

    /**
     * Four long parameters, the last named languageCode.
     */
    boolean getPLPCCustomerRelated(long customerId, long zoneId, long languageId, long languageCode) throws ServerArchipelException;

    /**
     * Returns a float, which holds about seven significant decimal digits. For example, 16777217
     * cannot be stored exactly and comes back as 16777216.
     */
    float getSumWithoutQualityGrade(long wearerId) throws ServerArchipelException;

    /**
     * newStatus and updateAllLines are positional booleans.
     */
    void updatePickListPrinted(long pickListId, boolean newStatus, boolean updateAllLines) throws ServerArchipelException;

    /**
     * Raw ArrayList parameter named poNumber_wotoSelect_IN, plus a String wearerName.
     */
    void generatePOForPickedOrders(CallbackObject callback, ArrayList poNumber_wotoSelect_IN, String wearerName) throws ServerArchipelException;

    void approveInternalPurchaseOrder(PurchaseOrderHeader purchaseOrder) throws ServerArchipelException;

    List<PickList> getPickListsForWorkOrder(long workOrderId) throws ServerArchipelException;

    /**
     * Returns a String rather than a boolean. Six long ids.
     */
    String existsWearerInventoryWithDifferentFinishMethod(long wearerId, long productId, long productSizeId, long currentWearerEmploymentId, long processingReasonId, long plantId) throws ServerArchipelException;

    /**
     * Returns ArrayList<ArrayList> with raw inner lists, so inner elements need casts. Work order
     * numbers arrive as one String.
     */
    ArrayList<ArrayList> getLinesBeforeCancelWorkOrder(String workOrderNumbers) throws ServerArchipelException;

    void updateWorkOrderAndProcessingStockRoom(WorkOrder workOrder, boolean isReplacementRenewal) throws ServerArchipelException;

    boolean checkPurchaseOrderForSupplier(long productId, long supplierId, long finishingMethodId) throws ServerArchipelException;

    Flag getFlagForAutomaticFlagID(long plantId) throws ServerArchipelException;

    SizeDefinition getSizeFromWI(long productListPerCustomerId, long sizeId) throws ServerArchipelException;

    void deleteWearerEmploymentFlag(long wearerEmploymentFlagId) throws ServerArchipelException;

    /**
     * Ends with an int unProcessedStockId. The credit variant below ends with an int named status
     * instead.
     */
    Employee findSalesEmployee(long customerId, long wearerEmploymentId, long productId, long productSizeId, long wearerId, int unProcessedStockId) throws ServerArchipelException;

    Employee findSalesEmployeeForCredit(long customerId, long wearerEmploymentId, long productId, long productSizeId, long wearerId, int status) throws ServerArchipelException;

    /**
     * Same leading ids as getOutstandingWO, but returns WorkOrder objects and takes an int as the
     * fourth argument.
     */
    List<WorkOrder> getOutstandingWorkOrders(long wearerId, long productId, long productSizeId, int unProcessedStockId) throws ServerArchipelException;

    FinishingMethod getFinishingMethodFromWI(long wearerInventoryId, long processingReasonId) throws ServerArchipelException;

    WearerInventory getWearerInventoryAndEmployment(long processingStockRoomId) throws ServerArchipelException;

    boolean updateWorkOrderForChangedProcessingStockRoom(WorkOrder workOrder) throws ServerArchipelException;

    /**
     * wearerId is a short, so an id above 32767 does not fit; 40000 cast to short becomes -25536.
     */
    boolean existsCustomerOwnedGarmentsPerWearer(long wearerInventoryId, short wearerId) throws ServerArchipelException;

    /**
     * Mixes long ids with an int woNumber.
     */
    ProductListPerCustomer getFirstActiveProductListPerCustomer(long productListId, long vo, int woNumber, long seedId, long uniqueItemId) throws ServerArchipelException;

    List<Long> checkForEmbroideryLettering(List<Long> workOrderLineIds) throws ServerArchipelException;

    /**
     * Takes customer identity twice, as the String strCustomerId and the long customerId_IN.
     * woForReplacement is a raw ArrayList, and the parameter named dtoeProd is a BusinessUnit.
     */
    DTOWorkOrderGenerationInfoForWeb replacementRenewalforWEB(long wearerId, long reasonId, ArrayList woForReplacement, DTOWoReplacementInfo replacementInfoList, String strCustomerId, long customerId_IN, BusinessUnit dtoeProd) throws ServerArchipelException;

    /**
     * Returns a raw HashMap, so both keys and values come back as Object.
     */
    HashMap getOrderedQtyForWearerInventory(List<WearerInventory> wearerDatas) throws ServerArchipelException;

    /**
     * Ten parameters, six of them booleans, plus an int createOnReplacement. The InternetOrder
     * list is named shipToStockroom.
     */
    void sendInternetOrderViaEmail(Customer customer, List<InternetOrder> shipToStockroom, long plantId, boolean printRentGarmentValidation, boolean isCreated, long labelType, int createOnReplacement, boolean webGenerationOrder, boolean isCustomerOwned, boolean showMessage) throws ServerArchipelException;

    /**
     * Takes ArrayList<WebOrder> and a String programName, an int controlGroupId and two booleans.
     */
    void sendWebOrderViaEmail(Customer customer, ArrayList<WebOrder> webOrders, long plantId, String programName, int controlGroupId, boolean rentStart, boolean garmentWorkOrderChange) throws ServerArchipelException;

    /**
     * Returns a raw HashMap from a plant id and a raw ArrayList.
     */
    HashMap getProductListPerCustomerForMoveWearer(long plantId, ArrayList customerOwnedGarment_old) throws ServerArchipelException;

    List<WearerInventory> getWearerInventoriesForIssueBagContents(long permanentInStock) throws ServerArchipelException;

    /**
     * One of two getSortBatchContentsForOutscan overloads: (long, int) and (long, int, long,
     * long). The arity decides which one runs.
     */
    SortBatchContents getSortBatchContentsForOutscan(long customerInventoryId, int messagePort) throws ServerArchipelException;

    SortBatchContents getSortBatchContentsForOutscan(long returnToSize, int status, long cutOff, long expectedDropOffDate) throws ServerArchipelException;

    /**
     * Both parameters are Strings, dataCorrectSound and connectionString.
     */
    SoundConfiguration getSoundConfigurationForEvent(String dataCorrectSound, String connectionString) throws ServerArchipelException;

    boolean isSupplierInactive(long supplierId) throws ServerArchipelException;

    boolean checkIfDeleteWearerEmployment(long wearerEmploymentId) throws ServerArchipelException;

    /**
     * The single parameter is named defaultValue.
     */
    boolean checkIfExistsPendingWorkOrders(long defaultValue) throws ServerArchipelException;

    List<UniqueItemNonPool> getGarmentsInCirc(long wearerEmploymentId) throws ServerArchipelException;

    void updateWearerInventoriesDateInactive(List<Long> wearerInventoryIds, long sortingDefinitionId) throws ServerArchipelException;

    /**
     * Returns ArrayList<WorkOrder> for one work order id.
     */
    ArrayList<WorkOrder> getWOSplitPerWorkOrder(long workOrderId) throws ServerArchipelException;

    /**
     * Returns a WorkOrder. newPendingQty is a long, and reason is a String.
     */
    WorkOrder splitWorkOrder(WorkOrder workOrder, String reason, long newPendingQty) throws ServerArchipelException;

    long getParentWOID(long workOrderId) throws ServerArchipelException;

    ArrayList<Long> getInfoAboutReplacementWO(long workOrderId) throws ServerArchipelException;

    boolean existsGarmentDispenserForWearer(long wearerId) throws ServerArchipelException;

    void updateReasonCodeDialogs(ReasonCodeDialogs reasonCodeDialogs) throws ServerArchipelException;

    /**
     * The parameter named plantId is a RagReasonDialogs object.
     */
    void updateRagReasonDialogs(RagReasonDialogs plantId) throws ServerArchipelException;

    void addRagReasonDialogs(RagReasonDialogs ragReasonDialogs) throws ServerArchipelException;

    /**
     * Two longs: reasonCodeId and toObject_reason.
     */
    PersistentObject getReasonCodeDialogs(long reasonCodeId, long toObject_reason) throws ServerArchipelException;

    PersistentObject getRagReasonDialogs(long ragReasonDialogsId, long reasonCodeWithRC) throws ServerArchipelException;

    List<ReasonCodeDialogs> getDialogsForNewReasonCode(long reasonCodeId) throws ServerArchipelException;

    List<RagReasonDialogs> getDialogsForNewRagReason(long ragReasonId) throws ServerArchipelException;

    /**
     * Takes the same four arguments as getCollectionForWeb, which returns the list. The count
     * comes back as a boxed Integer, and assigning a null result to an int throws
     * NullPointerException.
     */
    Integer getCountCollectionForWeb(SelectionCriteria criteria, WebLanguagesDTO loginGcFocus, long customerID, long wearerID) throws ServerArchipelException;

    List<WorkOrder> getCollectionForWeb(SelectionCriteria criteria, WebLanguagesDTO loginGcFocus, long customerID, long wearerID) throws ServerArchipelException;

    /**
     * The parameter named plantId is a PurchaseOrderLine. The result is a long.
     */
    long getExistingOtherPOL(PurchaseOrderLine plantId) throws ServerArchipelException;

    /**
     * Takes two ids and returns a POUpdateInfo. swapRejectReasonRows has the same shape.
     */
    POUpdateInfo swapOrderPriorirtyRows(long orderPriorityId1, long orderPriorityId2) throws ServerArchipelException;

    /**
     * Takes the nested type OrderPriority.OrderType and returns a short.
     */
    short getMaxSequenceOrderPriority(OrderPriority.OrderType referencingScreen) throws ServerArchipelException;

    /**
     * workOrderIds is a long array. The declaration sets no rule for its length.
     */
    OrderPriority getOrderPriorityForOrders(OrderPriority.OrderType referencingScreen, long[] workOrderIds) throws ServerArchipelException;

    /**
     * Takes the OrderType, a long array of work order ids, a plant id and a boolean named update.
     */
    void updateOrderPriority(OrderPriority.OrderType referencingScreen, long[] workOrderIds, long plantId, boolean update) throws ServerArchipelException;

    /**
     * Returns the count as a long.
     */
    long countOrderPriorities(SelectionCriteria criteria) throws ServerArchipelException;

    OrderPriority getDefaultPriority(OrderPriority.OrderType orderType, boolean activeOnly) throws ServerArchipelException;

    /**
     * productId is a String here while sizeId is a long.
     */
    long getFirstProductWithoutInvLine(long workOrderId, String productId, long sizeId) throws ServerArchipelException;

    /**
     * Raw ArrayList return. assignedStockroomId is an int.
     */
    ArrayList getDetailsWorkOrders(SelectionCriteria criteria, boolean fillPl, int assignedStockroomId) throws ServerArchipelException;

    List<WorkOrderReferenceNumber> getAllWorkOrderReferenceNumbers(SelectionCriteria criteria) throws ServerArchipelException;

    List<WorkOrderReferenceNumber> getAllWorkOrderReferenceNumbersForCombo(SelectionCriteria criteria) throws ServerArchipelException;

    List<DTOInUseByWorkOrder> getAllInUseByWorkOrders(long wearerId, boolean activeOnly) throws ServerArchipelException;

    /**
     * Raw ArrayList return.
     */
    ArrayList getAllRealQtyInCirculationPerPLPC(ProductListPerCustomer productListPerCustomer, long wearerId) throws ServerArchipelException;

    List<ProductSortGroupPerPlant> getAllProductSortGroupPerPlants(SelectionCriteria criteria) throws ServerArchipelException;

    PersistentObject getProductSortGroupPerPlant(long productSortGroupPerPlantId) throws ServerArchipelException;

    long addProductSortGroupPerPlant(ProductSortGroupPerPlant productSortGroupPerPlant) throws ServerArchipelException;

    void updateProductSortGroupPerPlant(ProductSortGroupPerPlant productSortGroupPerPlant) throws ServerArchipelException;

    /**
     * The argument is the broad PersistentObject.
     */
    void deleteProductSortGroup(PersistentObject persistentObject) throws ServerArchipelException;

    List<ProductSortGroup> getAllProductSortGroup(SelectionCriteria criteria) throws ServerArchipelException;

    /**
     * Takes no arguments and returns an int.
     */
    int getMaxSequencePerPlant() throws ServerArchipelException;

    long getNextSortGroupNumberForCustomer(long plantId) throws ServerArchipelException;

    /**
     * bankCode is a long here but a String in updateLockerSortGroup below, so a value read from
     * one cannot be passed to the other without conversion.
     */
    LockerSortGroup getLockerSortGroupNumberForSameBank(long lockerSortGroupId, long bankCode, String lockerCode) throws ServerArchipelException;

    void updateLockerSortGroup(long plantId, String bankCode, long lockerSortGroupId) throws ServerArchipelException;

    /**
     * useAggSize is a long, not a boolean.
     */
    ArrayList<WorkOrderLine> getLinesForPushNU(long plantId, long useAggSize) throws ServerArchipelException;

    /**
     * Returns a long and takes wearerId and customerId.
     */
    long getWearerByNumber(long wearerId, long customerId) throws ServerArchipelException;

    /**
     * Returns ArrayList<StockroomsPerReasonCode>.
     */
    ArrayList<StockroomsPerReasonCode> loadAllWithBU(long businessUnitId) throws ServerArchipelException;

    boolean isStockroomUsed(long stockRoomId, long businessUnitId) throws ServerArchipelException;

    /**
     * Takes a business unit id and a SelectionCriteria.
     */
    ArrayList<StockTransferLine> getLinesForPushREC(long businessUnitId, SelectionCriteria criteria) throws ServerArchipelException;

    PersistentObject getWorkOrderForSales(long workOrderId) throws ServerArchipelException;

    boolean pickListCreatedForWorkOrder(long plantId) throws ServerArchipelException;

    boolean areIssuedItemsforSalesOrder(long rentStopCode) throws ServerArchipelException;

    /**
     * Returns a DTOFinancialInputFields.
     */
    DTOFinancialInputFields getFinancialInputFields(long customerId, long bankerId) throws ServerArchipelException;

    /**
     * Returns a double.
     */
    double getSalesOrderLinesWeight(long workOrderId) throws ServerArchipelException;

    /**
     * Returns a double from two longs.
     */
    double getSalesOrderTransportCosts(long salesOrderId, long soLine) throws ServerArchipelException;

    List<WorkOrderLine> getWorkOrderLines(long workOrderId) throws ServerArchipelException;

    /**
     * sovId and a double named weightAmountExcl.
     */
    void updateWorkOrderTransportCostAndWeight(long sovId, double weightAmountExcl) throws ServerArchipelException;

    /**
     * Returns a POUpdateInfo. overrideNextMessage and setAllLinesOK are positional booleans.
     */
    POUpdateInfo updateIssueAtWorkstation(WorkOrder workOrder, boolean overrideNextMessage, boolean setAllLinesOK) throws ServerArchipelException;

    ReasonCode getFixedDeliveryAdjustCircRC() throws ServerArchipelException;

    /**
     * The raw ArrayList is named workOrderId, and print is an int.
     */
    void updateWorkOrdersPickingPool(ArrayList workOrderId, int print) throws ServerArchipelException;

    /**
     * Takes the same five arguments as getOrderedQtyByReservation. status is an int in both.
     */
    long getOrderedQty(long wearerId, long productId, long productSizeId, int status, long customerId) throws ServerArchipelException;

    long getOrderedQtyByReservation(long wearerId, long productId, long productSizeId, int status, long customerId) throws ServerArchipelException;

    ArrayList<BudgetUnit> getAllBudgetUnitsForCombo(SelectionCriteria criteria) throws ServerArchipelException;

    boolean canCustomerBudgetDefinitionBeDeleted(SelectionCriteria criteria) throws ServerArchipelException;

    /**
     * Returns ArrayList<DepartmentWithBudget>, and saveCustomerBudgets takes
     * List<DepartmentWithBudget>, so a list read here can be passed straight back.
     */
    ArrayList<DepartmentWithBudget> getAllDepartmentsWithBudgets(SelectionCriteria criteria) throws ServerArchipelException;

    void saveCustomerBudgets(List<DepartmentWithBudget> departmentsWithBudgets) throws ServerArchipelException;

    ArrayList<WearerInvoiceCategory> getCollectionForCombo(long plantId, long customerId) throws ServerArchipelException;

    /**
     * actualInvoiceCategory is a String.
     */
    boolean existsWearerInvoiceCategory(long plantId, long customerId, String actualInvoiceCategory) throws ServerArchipelException;

    /**
     * detectedFlag is an int and testCode a long. The unique variant below has the same signature.
     */
    boolean existsAutomaticFlagForNonUnique(int detectedFlag, long testCode) throws ServerArchipelException;

    boolean existsAutomaticFlagForUnique(int detectedFlag, long testCode) throws ServerArchipelException;

    List<ReasonCode> getAllReasonCodesDeliveryVariations(SelectionCriteria criteria) throws ServerArchipelException;

    /**
     * The second parameter is the broad PersistentObject, named productConversion.
     */
    long addWearerInventoryWithProductConversion(WearerInventory wearerInventory, PersistentObject productConversion) throws ServerArchipelException;

    ProductConversion getProductConversionWO(long productId, long productCustomerID, long productSizeId) throws ServerArchipelException;

    /**
     * processType is an int and activeOnly a boolean.
     */
    ProductConversion getProductConversionForMoveWearer(long productId, long productSizeId, int processType, boolean activeOnly) throws ServerArchipelException;

    /**
     * Five parameters, three of them long ids plus an int status and another long.
     */
    List<Locker> getAllExternalLockersForDeliveryPointAndCustomer(long customerId, long wearerEmploymentId, long plantId, int status, long differentWearerEmploymentId) throws ServerArchipelException;

    List<String> getAllBanksForCustomer(long customerId, long deliveryPointId, boolean activeLockersOnly, long wearerEmploymentId, boolean ownFacility) throws ServerArchipelException;

    /**
     * sizeType is an int. The result is a ProductConversionSize.
     */
    ProductConversionSize getProductConversionForIssueSubstitute(long productId, int sizeType) throws ServerArchipelException;

    GarmentBatch getLastOpenBatchForItem(long uniqueItemId) throws ServerArchipelException;

    /**
     * Takes a CallbackObject and the GarmentBatch object itself, not its id.
     */
    void closeGarmentBatch(CallbackObject callBackInterface, GarmentBatch garmentBatch) throws ServerArchipelException;

    List<GarmentBatchSort> getBoxesInGarmentBatch(long garmentBatchId) throws ServerArchipelException;

    List<GarmentBatchScan> getScansInGarmentBatch(long garmentBatchId) throws ServerArchipelException;

    /**
     * Typed ArrayList<GarmentDispenserMessage>.
     */
    void storeAllGarmentDispenserMessages(ArrayList<GarmentDispenserMessage> expectedMessagesAll) throws ServerArchipelException;

    /**
     * Returns void, unlike the three-argument generateWorkOrders. It adds a String replacementType
     * and a Wearer.
     */
    void generateWorkOrders(CallbackObject webGenerationInterface, String replacementType, Wearer wearer, DTOWoReplacement dtoWodReplacement, DTOWoGeneration dtoGenerationForWeb) throws ServerArchipelException;

    /**
     * Same parameter types as the void generateWorkOrders overload, but a different name and a
     * List<WorkOrder> return.
     */
    List<WorkOrder> generateAndPrintWorkOrders(CallbackObject webGenerationInterface, String replacementReason, Wearer wearer, DTOWoReplacement dtoWearerInvSelection, DTOWoGeneration woGenerationInfos) throws ServerArchipelException;

    long getWorkOrderNeededDate(long workOrderId) throws ServerArchipelException;

    /**
     * unProcessedExternally is an int.
     */
    int getNumberOfScans(long workOrderId, int unProcessedExternally) throws ServerArchipelException;

    /**
     * Declares plain Exception instead of ServerArchipelException, so a caller must catch or
     * rethrow Exception. A catch of Exception also traps unchecked exceptions.
     */
    UniqueItemNonPool makeUniqueCustomerOwnedItem(DTOUniqueCustomerOwnedItem dto, boolean defaultForItemType, long plantId, boolean askConfirmation, long artinanId, long numberOfRequests) throws Exception;

    /**
     * Takes and returns List<WorkOrder>.
     */
    List<WorkOrder> getPickListsForWorkOrders(List<WorkOrder> items) throws ServerArchipelException;

    boolean isWorkOrderCompletelyPicked(long workOrderId) throws ServerArchipelException;

    int getNoOfUniqueGarmentsPerWearer(long wearerID) throws ServerArchipelException;

    List<QualityGrade> getWearerInventoryInfoForDefaultGrade(long messageId) throws ServerArchipelException;

    void deletePurchaseRequests(ArrayList<Long> collection) throws ServerArchipelException;

    /**
     * This shipment pair has an OR counterpart for each operation: load, close, get, lines,
     * transport unit number and list number.
     */
    ShipmentList loadShipmentListForClose(long shipmentListId) throws ServerArchipelException;

    void closeShipment(long shipmentListId) throws ServerArchipelException;

    void sendCustomsFile(CallbackObject callBackInterface, boolean verbose, long shipmentListId, String calledFrom) throws ServerArchipelException;

    ShipmentListOR loadShipmentListORForClose(long shipmentListId) throws ServerArchipelException;

    void closeShipmentOR(long shipmentListORId) throws ServerArchipelException;

    /**
     * Takes the id of an OR shipment list.
     */
    void receiveShipmentORWithoutScan(long shipmentListORId) throws ServerArchipelException;

    ShipmentList getShipmentList(long plantId) throws ServerArchipelException;

    ShipmentListOR getShipmentListOR(long shipmentListId) throws ServerArchipelException;

    /**
     * The parameter named shipmentListORId is a BusinessUnit object, and a BusinessUnit is
     * returned.
     */
    BusinessUnit loadPlantAddresInfo(BusinessUnit shipmentListORId) throws ServerArchipelException;

    /**
     * smallBulkPackType is an int.
     */
    List<ShipmentListLine> getShipmentListLinesWithWOExtraInfo(long plantId, int smallBulkPackType) throws ServerArchipelException;

    /**
     * shipmentListORId is an int while shipmentListId is a long.
     */
    List<ShipmentListLineOR> getShipmentListLinesOR(long shipmentListId, int shipmentListORId) throws ServerArchipelException;

    /**
     * Returns an int.
     */
    int getNewTransportUnitNumber(long plantId) throws ServerArchipelException;

    int getNewTransportUnitNumberOR(long shipmentListId) throws ServerArchipelException;

    /**
     * Returns a long.
     */
    long getShipmentListNumber(long plantId) throws ServerArchipelException;

    long getShipmentListNumberOR(long shipmentListID) throws ServerArchipelException;

    /**
     * newMaxInv is an int.
     */
    void updateWIMaxInventory(long wearerInventoryId, int newMaxInv) throws ServerArchipelException;

    /**
     * The first long is named acquisitionPrice and the second wearerInvenotyFunctinId.
     */
    List<ShipmentListLine> loadRelatedWorkOrders(long acquisitionPrice, long wearerInvenotyFunctinId) throws ServerArchipelException;

    void deleteShipmentListLines(ArrayList<Long> collection) throws ServerArchipelException;

    int getNumberOfLinesOnShipmentList(long shipmentListId) throws ServerArchipelException;

    int getNumberOfLinesOnShipmentListOR(long shipmentListId) throws ServerArchipelException;

    /**
     * Five parameters: two longs and three booleans.
     */
    boolean linkedToPurchReqOrPurchOrder(long workOrder, long referenceNumber, boolean fillSDO, boolean fillWO, boolean fillPL) throws ServerArchipelException;

    /**
     * Takes a List<Long> and returns one long.
     */
    long getQuantityFilledForWO(List<Long> workOrderIds) throws ServerArchipelException;

    /**
     * workOrderId_FROMBD is an int while workOrderId is a long. The result is a TwoNumbersDTO.
     */
    TwoNumbersDTO checkShippedQty(long workOrderId, int workOrderId_FROMBD) throws ServerArchipelException;

    /**
     * Raw ArrayList parameter.
     */
    boolean checkPurchaseOrderForCancel(ArrayList selectedPurchaseOrders) throws ServerArchipelException;

    void receiveShipmentListOnStock(long plantId) throws ServerArchipelException;

    /**
     * Six long parameters, all interchangeable to the compiler.
     */
    DTOWorkOrderDelivery calculateDefaultDeliveryDate(long deliveryPointId, long useStandard, long defaultRescueDate, long transitTime, long workOrderId_FROMBD, long ownerId) throws ServerArchipelException;

    /**
     * Raw ArrayList of wearer ids.
     */
    void sendEmailWearerCredentials(ArrayList selectedWearerIds) throws ServerArchipelException;

    int countSupplierDocuments(long supplierId) throws ServerArchipelException;

    /**
     * Returns a byte array.
     */
    byte[] getSizePdfFile(long sizeId) throws ServerArchipelException;

    /**
     * The WEBUser parameter is named isDialogEditableForUser.
     */
    void approveWorkOrderBySupervisorFromWeb(List<WorkOrder> workOrders, WEBUser isDialogEditableForUser) throws ServerArchipelException;

    /**
     * Returns an int. reasonCode is a boxed Boolean that may be null, and the parameter named
     * removeFlagCRUD is a ProductListPerCustomer.
     */
    int attachOrRemoveFlagUniqueItem(WearerInventory wearerInventory, boolean oneAmountWearerGrossIncl, Boolean reasonCode, Wearer wearer, ProductListPerCustomer removeFlagCRUD, boolean defaultE8PPort) throws ServerArchipelException;

    /**
     * Two longs, newFPUOtherWeb and fPUOtherWeb.
     */
    List<Image> getAvailableEmblemPlacementImage(long newFPUOtherWeb, long fPUOtherWeb) throws ServerArchipelException;

    /**
     * Two longs and a boolean.
     */
    List<Placement> getAvailableEmblemPlacement(long garmentsPerLockerCAL, long garmentsPerLockerSI, boolean showControlsFBUcaL) throws ServerArchipelException;

    Supplier getSupplierInfo(long wearerId) throws ServerArchipelException;

    /**
     * Returns an int. activeFilter is a String and filterType_IN an int.
     */
    int actionCancelPack(long productId, long parcelId, long consultantId, String activeFilter, int filterType_IN) throws ServerArchipelException;

    /**
     * The Product parameter is named LOTUS_N_NOTES_MAIL_FLAGS and the SizeDefinition wearerNumber.
     */
    boolean isProductDefinedForSize(int appliedLanguageId, Product LOTUS_N_NOTES_MAIL_FLAGS, SizeDefinition wearerNumber) throws ServerArchipelException;

    /**
     * ArrayList<Long> of pack ids, two longs, a String reasonCodeCode and an int wearerId.
     */
    void actionCancellingPacks(ArrayList<Long> selectedPackIds, long processReason, long processingReasonId, String reasonCodeCode, int wearerId) throws ServerArchipelException;

    void updateWorkOrderLineDefaultSupplier(long purchaseOrderHeaderId, long supplierID) throws ServerArchipelException;

    /**
     * Takes an int and returns an int.
     */
    int getSupplierType(int ordersCreation) throws ServerArchipelException;

    /**
     * The five-argument getWorkOrderForIssue overload. Its boolean activeOnly sits between
     * wearerId and wearerInvId, and it ends with an int workOrderCreationType.
     */
    PersistentObject getWorkOrderForIssue(long wearerId, boolean activeOnly, long wearerInvId, long productId, int workOrderCreationType) throws ServerArchipelException;

    void updateWorkOrderRemark(long workOrderId, String newRemark) throws ServerArchipelException;

    /**
     * wearerInvenotyFunctinId is an int here but a long in other methods.
     */
    void attachDecreaseFlagNonUniqueItem(long wearerInvId, int wearerInvenotyFunctinId, ProductListPerCustomer productPerCustomer) throws ServerArchipelException;

    /**
     * Returns a String. wearerId is an int.
     */
    String getStartDateForUniqueItemAutomaticFlag(int wearerId, long unprocessedReasonId) throws ServerArchipelException;

    /**
     * treatmentReason is an int.
     */
    Flag getAutomaticFlag(int treatmentReason) throws ServerArchipelException;

    WearerEmployment getFirstWearerEmploymentForWearer(long wearerId) throws ServerArchipelException;

    /**
     * A delete that returns an int.
     */
    int deleteProductConversion(long productConversionId) throws ServerArchipelException;

    /**
     * The raw ArrayList parameter is named customerId. The result is an int.
     */
    int getOnlyRentOrSalesItemForDepartment(ArrayList customerId) throws ServerArchipelException;

    ArrayList<ProductGroup> getProductGropusForMultipleCustomers(ArrayList<Long> activitiesIds, WebLanguagesDTO dd) throws ServerArchipelException;

    List<Activity> getAllActiveActivitiesPerCustomers(List<Long> addressCustomerIds, WebLanguagesDTO loginGcFocus) throws ServerArchipelException;

    /**
     * Takes the broad PersistentObject named priceSearch.
     */
    ArrayList<GenericPrice> findAllSalesPrices(PersistentObject priceSearch) throws ServerArchipelException;

    int checksForPhaseInProductsThatAreNotGarments(long key) throws ServerArchipelException;

    /**
     * Six parameters: rv is a long, price an int, and conversionType an int.
     */
    ArrayList<ProductConversionCPL> loadAllForPCCPLGrid(long rv, int price, long productSizeId, long packingFamilyId, long seedId, int conversionType) throws ServerArchipelException;

    /**
     * productSizeIds is typed ArrayList<Long>.
     */
    ArrayList<Product> getAllActiveProducts(long wearerId, long plantId, long productGroupId, ArrayList<Long> productSizeIds) throws ServerArchipelException;

    ArrayList<ProductSize> getAllSizesForProduct(long wearerId, long productId, WebLanguagesDTO dd, long sizeId) throws ServerArchipelException;

    /**
     * dispatchNote is a long.
     */
    ArrayList<FinishingMethod> getAllFMsForProduct(long wearerId, long productId, long productSizeId, WebLanguagesDTO dd, long dispatchNote) throws ServerArchipelException;

    /**
     * Returns a String, unlike the one-argument approvePurchaseOrder, which returns void.
     */
    String approvePurchaseOrder(PurchaseOrderHeader purchaseOrder, Employee employee, EmployeeFunctionAuth empFuncAuth) throws ServerArchipelException;

    ArrayList<CharacteristicsTemplateLine> getAllFlexFields(SelectionCriteria criteria) throws ServerArchipelException;

    /**
     * carrierMode is an int.
     */
    ArrayList<Supplier> getAllInternalSuppliersForSupplyChains(long plantId, long wearerId, int carrierMode) throws ServerArchipelException;

    /**
     * treatmentCode is an int.
     */
    EmployeeFunctionAuth getAuthPerEmplOrderType(long wearerId, int treatmentCode) throws ServerArchipelException;

    void deleteFlexFieldGroup(long id) throws ServerArchipelException;

    List<CharacteristicsTemplate> getAllFlexFieldsPerDialog(String dialogName) throws ServerArchipelException;

    /**
     * Seven long parameters. The one named balloonPrinterEmulation is also a long.
     */
    DTOWorkOrderDelivery calculateExpectedDeliveryDateForExtendedCustomerService(long productId, long productSizeId, long processOutput, long plantId, long wearerId, long balloonPrinterEmulation, long deliveryPointId) throws ServerArchipelException;

    ArrayList<Characteristic> getAllFlexFieldsForDialog(String dialogName) throws ServerArchipelException;

    boolean existsWorkOrderLineForWearerInventory(WearerInventory wearerInventory) throws ServerArchipelException;

    /**
     * messageType_IN is an int. The WOLE variant below has the same shape.
     */
    long getBackOrderExecutionWOLQtyForBackOrder(long messageId, int messageType_IN) throws ServerArchipelException;

    long getBackOrderExecutionWOLEQtyForBackOrder(long workOrderLineID, int messageType_IN) throws ServerArchipelException;

    long getBackOrderQtyForWOL(long messageId) throws ServerArchipelException;

    long getBackOrderQtyForWOLE(long workOrderLineID) throws ServerArchipelException;

    /**
     * Returns a BackOrderWOL. getBackOrderWOLE returns the emblem counterpart.
     */
    BackOrderWOL getBackOrderWOL(long backOrderExecutionWOLID) throws ServerArchipelException;

    BackOrderWOLE getBackOrderWOLE(long backOrderExecutionWOLEID) throws ServerArchipelException;

    boolean isGDImportRelevant(long garmentDispenserInterfaceType) throws ServerArchipelException;

    /**
     * onLoad is a boolean after the ProductListPerCustomer.
     */
    boolean isPLPCTheOnlyRowActive(ProductListPerCustomer productListPerCustomer, boolean onLoad) throws ServerArchipelException;

    /**
     * Update returns void, while createWorkOrderLineEmblem with the same parameter type returns a
     * long.
     */
    void updateWorkOrderLineEmblem(WorkOrderLineEmblem workOrderLineEmblemMotifor480x520) throws ServerArchipelException;

    long createWorkOrderLineEmblem(WorkOrderLineEmblem workOrderLineEmblemMotifor480x520) throws ServerArchipelException;

    /**
     * Four collection getters for execution back orders split by WOL or WOLE and by external or
     * internal supplier. Each takes only a SelectionCriteria.
     */
    ArrayList<BackOrderExecutionWOL> getBOExecutionWOLCollectionForExternalSupplier(SelectionCriteria criteria) throws ServerArchipelException;

    ArrayList<BackOrderExecutionWOL> getBOExecutionWOLCollectionForInternalSupplier(SelectionCriteria criteria) throws ServerArchipelException;

    ArrayList<BackOrderExecutionWOLE> getBOExecutionWOLECollectionForExternalSupplier(SelectionCriteria criteria) throws ServerArchipelException;

    ArrayList<BackOrderExecutionWOLE> getBOExecutionWOLECollectionForInternalSupplier(SelectionCriteria criteria) throws ServerArchipelException;

    ArrayList<BackOrderAllocationWOL> getBOAllocationWOLCollection(SelectionCriteria criteria) throws ServerArchipelException;

    ArrayList<BackOrderAllocationWOLE> getBOAllocationWOLECollection(SelectionCriteria criteria) throws ServerArchipelException;

    /**
     * Returns an int from four long ids.
     */
    int getInformationForBundleSortScan(long wearerInventoryId, long wearerFunctionId, long seedId, long productId) throws ServerArchipelException;

    ArrayList<BackOrderExecution> getBackOrderExecutionForPurchaseRequisition(long purchaseRequisitionId) throws ServerArchipelException;

    ArrayList<PurchaseRequisition> getAllPurchaseRequisitions(SelectionCriteria criteria) throws ServerArchipelException;

    PurchaseRequisition getDetailedPurchaseRequisition(long purchaseRequisitionId) throws ServerArchipelException;

    PersistentObject getWearerFunctionForDisplay(long wearerFunctionId) throws ServerArchipelException;

    /**
     * The WOL and WOLE link checks come in pairs, one keyed by the line id and one by the back
     * order execution id.
     */
    boolean isBOEWOLLinkedToPurchaseRequisition(long workOrderLineId) throws ServerArchipelException;

    boolean isBOWOLLinkedToPurchaseRequisition(long backorderExecutionWOLID) throws ServerArchipelException;

    boolean isBOEWOLELinkedToPurchaseRequisition(long workOrderLineEmblemId) throws ServerArchipelException;

    boolean isBOWOLELinkedToPurchaseRequisition(long backorderExecutionWOLEID) throws ServerArchipelException;

    boolean isBOEWOLLinkedToPurchaseOrder(long workOrderLineId) throws ServerArchipelException;

    boolean isBOEWOLELinkedToPurchaseOrder(long workOrderLineEmblemId) throws ServerArchipelException;

    /**
     * Stores a BackOrderWOL. storeBackOrderWOLE handles the WOLE type.
     */
    void storeBackOrderWOL(BackOrderWOL backOrderWOL) throws ServerArchipelException;

    void storeBackOrderWOLE(BackOrderWOLE backOrderWOLE) throws ServerArchipelException;

    boolean existsAtLeastOneInvoice(long customerId) throws ServerArchipelException;

    POUpdateInfo updateIssueAtWorkstation(long workOrderId, boolean changeMessage) throws ServerArchipelException;

    /**
     * packingFamilyId is an int here but a long in
     * deleteAllPurchaseRequisitionsForSupplierOrderingTerm.
     */
    ArrayList<DTOSupplierOrderingTerm> getSupplierOrderingTermsForPurchaseRequisition(long productId, long supplierId, int packingFamilyId) throws ServerArchipelException;

    /**
     * The DTOSupplierOrderingTerm parameter is named reconfirmedOrdersMessage.
     */
    void deleteAllPurchaseRequisitionsForSupplierOrderingTerm(long packingFamilyId, DTOSupplierOrderingTerm reconfirmedOrdersMessage) throws ServerArchipelException;

    /**
     * Two longs, bankBranchId and mankBranchId, used as they stand.
     */
    void updateWOLwithNewReasonCode(List<WorkOrderLine> workOrderLinesInIn, long bankBranchId, long mankBranchId) throws ServerArchipelException;

    void updateWOLwithNewStartRentDate(List<WorkOrderLine> workOrderLinesInIn) throws ServerArchipelException;

    /**
     * Takes no arguments and returns nothing. updateReasonsAdjustReturnedToN has the same shape.
     */
    void updateReasonsAdjustLossToN() throws ServerArchipelException;

    void updateReasonsAdjustReturnedToN() throws ServerArchipelException;

    int getNrOfReturnedItems(long storageAgentId) throws ServerArchipelException;

    int getBackOrderExecutionProcessingLevelForWO(long backorderExecution) throws ServerArchipelException;

    /**
     * Returns an int. The emblem variant below takes a WorkOrderLineEmblem.
     */
    int putWOLReservationsInBackOrder(WorkOrderLine workOrderLineInIn) throws ServerArchipelException;

    int putWOLEmblemReservationsInBackOrder(WorkOrderLineEmblem workOrderLineEmblemInIn) throws ServerArchipelException;

    /**
     * Returns an int from a BackOrderWOL.
     */
    int resetBackOrderWOL(BackOrderWOL backOrderWOLExecution) throws ServerArchipelException;

    int resetBackOrderWOLE(BackOrderWOLE backOrderWOLEExecution) throws ServerArchipelException;

    /**
     * The parameter named backOrderReconfirmedButton is a WorkOrderLine.
     */
    int getBackOrderExecutionProcessingLevelForWorkOrderLine(WorkOrderLine backOrderReconfirmedButton) throws ServerArchipelException;

    int getBackOrderExecutionProcessingLevelForWorkOrderLineEmbl(WorkOrderLineEmblem currentWOLInListID) throws ServerArchipelException;

    Wearer getWearerByWearerEmploymentID(long wearerEmploymentId) throws ServerArchipelException;

    /**
     * List<PurchaseOrderLineDetail> named detailsPOFHeader.
     */
    void savePurchaseOrderLineDetails(List<PurchaseOrderLineDetail> detailsPOFHeader) throws ServerArchipelException;

    void updatePurchaseOrderLineDetailsForNewPO(long purchaseOrderHeaderIdOld) throws ServerArchipelException;

    /**
     * Mixes ints and one long: garmentDispenserId, productId, sizeId, seedId_group and
     * processOutput are int, while seedId is long.
     */
    AggSupplierPriceTerms getPriceTermForPurchaseRequisition(int garmentDispenserId, long seedId, int productId, int sizeId, int seedId_group, int processOutput) throws ServerArchipelException;

    List<PurchaseRequisition> getAllPurchaseRequisitionsForLinkToReplenishmentPO(SelectionCriteria criteria) throws ServerArchipelException;

    boolean existPSPSWithSDISupplyChainRule(long wearerId) throws ServerArchipelException;

    int getNumberOfSubstitutesForWearerInventory(long wearerInventoryId) throws ServerArchipelException;

    boolean generatesReplenishmentWO(long wearerEmploymentId) throws ServerArchipelException;

    WorkOrder getWorkOrderForShippingStockroomWS(long workOrderId) throws ServerArchipelException;

    /**
     * The id parameter is named productListPerCustomerId.
     */
    void removeStockroomShippingScansForWS(long productListPerCustomerId) throws ServerArchipelException;

    void removeStockroomShippingScansForWorkOrder(long wearerId) throws ServerArchipelException;

    /**
     * Returns an int.
     */
    int getScannedShippingQtyForWOL(long productId, long stockroomId) throws ServerArchipelException;

    List<DTOStockroomShippingDetails> getAllShippingDetails(long productId, long customerId, long wearerId) throws ServerArchipelException;

    boolean existsStockroomShippingScan(long uniqueItemId, long wearerEmploymentId) throws ServerArchipelException;

    WorkOrder getWorkOrderByNrForShipping(long plantId) throws ServerArchipelException;

    boolean existChargedLossItemsForWearerEmployment(long wearerID) throws ServerArchipelException;

    /**
     * Takes a list of shipment list line ids and returns DTOShipmentListLineORPack items.
     */
    List<DTOShipmentListLineORPack> getUniqueItemsForShipmentListLinesOR(List<Long> selectedShipmentListLineIds) throws ServerArchipelException;

    ShipmentListLineOR geShipmentListLineORForORPackDetails(long shipmentListLineId) throws ServerArchipelException;

    /**
     * shipmentListORId is an int, matching getShipmentListLinesOR.
     */
    List<DTOShipmentListLineORPack> getUniqueItemsForShipmentListOR(long shipmentListId, int shipmentListORId) throws ServerArchipelException;

    /**
     * includeline is a boolean.
     */
    void updateEDIPurchasingOrderHeaderAndLines(ArrayList<PurchaseOrderHeader> purchaseOrders, boolean includeline) throws ServerArchipelException;

    /**
     * isCustomerOwned is the only flag.
     */
    void updatePurchaseOrdersHeaderStatus(CallbackObject callback, ArrayList<PurchaseOrderHeader> purchaseOrders, boolean isCustomerOwned) throws ServerArchipelException;

    /**
     * oldCreditNoteLine is a boolean.
     */
    List<DTOWorkOrderLineApproval> getCollectionForApproval(SelectionCriteria criteria, boolean oldCreditNoteLine) throws ServerArchipelException;

    /**
     * SLpickListNumber is a long.
     */
    void approveWorkOrderLines(CallbackObject callBackInterface, ArrayList<DTOWorkOrderLineApproval> workOrders, long SLpickListNumber, ReasonCode reasonCode) throws ServerArchipelException;

    boolean existsMultipleSDODetails(long sdoId) throws ServerArchipelException;

    void cancelSDOLines(List<DTOWorkOrderLineApproval> salesOrderLines) throws ServerArchipelException;

    /**
     * The four-argument updateWearer overload. The second parameter is a boolean named b, and the
     * last is wearerUpdateStock.
     */
    void updateWearer(Wearer wearer, boolean b, long ulParticipant, boolean wearerUpdateStock) throws ServerArchipelException;

    /**
     * The wildcard List<? extends StandardInventory> accepts lists of StandardInventory subtypes.
     */
    List<ProductConversion> getOldPhaseOutProductForStandardInventorys(long customerId, List<? extends StandardInventory> originalStandardInventory) throws ServerArchipelException;

    /**
     * Returns an int. seq and clientLockerId are Strings, taxNumberMispelled is a boolean, and
     * invalidMaximum is an int.
     */
    int addMultipleLockers(long wearerId, long plantId, String seq, long targetDeliveryPointId, String clientLockerId, long suploadID, boolean taxNumberMispelled, int invalidMaximum) throws ServerArchipelException;

    /**
     * Takes two longs and a List<String> named loggedInLocker.
     */
    boolean existBankLockers(long userId, long mother_wearerId, List<String> loggedInLocker) throws ServerArchipelException;

    /**
     * Unlike most CallbackObject methods here, the callback is the last parameter. Both ReasonCode
     * parameters come first and are the same type, so they can be swapped without a compile error.
     */
    List<WorkOrder> generateWorkOrdersAndReturnToStockInBatch(List<DTOUniqueItemReturnToStock> unprocessed, ReasonCode processingAreaPanel, ReasonCode currentTodo, long plantId, int delayed, CallbackObject callback) throws ServerArchipelException;

    /**
     * The RagReason parameter is named customerAccessTime. statusAsLong is a long and
     * customerCallCode an int. The callback again comes last.
     */
    List<WorkOrder> generateWorkOrdersAndRagInBatch(List<DTOUniqueItemReturnToStock> wearerInventory, ReasonCode reasonCode, RagReason customerAccessTime, ReasonCode reason, long statusAsLong, int customerCallCode, CallbackObject callback) throws ServerArchipelException;

    LabelLayout getLabelLayoutForPoolItems() throws ServerArchipelException;

    void deletePurchaseRequisitionsLinkedToReplenishmentWO(List<Long> workOrderIdsToConfirm) throws ServerArchipelException;

    /**
     * fillTotalSize is a boolean at the end.
     */
    List<DTOWearerInventorySmall> getShortWearerInventoryForCustomer(long customerId, boolean activeOnly, SelectionCriteria criteria, boolean fillTotalSize) throws ServerArchipelException;

    /**
     * Raw ArrayList return.
     */
    ArrayList getAllMountingOrders(SelectionCriteria criteria) throws ServerArchipelException;

    /**
     * Typed ArrayList<DefaultWearerPrice>.
     */
    void updateWearerFunctionPrices(CallbackObject callback, long wearerId, long customerId, ArrayList<DefaultWearerPrice> defaultWearerPrice) throws ServerArchipelException;

    /**
     * Four longs before the ArrayList<DefaultWearerInvPrice>.
     */
    void updateStandarInventoryPrices(CallbackObject callback, long wearerId, long newWearerID, long shiftPlanSeqNo, long rightWearerID, ArrayList<DefaultWearerInvPrice> defaultWearerInvPrice) throws ServerArchipelException;

    /**
     * inputLength is an int.
     */
    OrderPriority getPriorityForPurchaseOrderCategory(int inputLength) throws ServerArchipelException;

    /**
     * Takes a wearerId and a WearerInventory named currentWearerForMBYO.
     */
    boolean wearerInventoryUsesMBYO(long wearerId, WearerInventory currentWearerForMBYO) throws ServerArchipelException;

    boolean hasMBYONotCharged(long receivingBinManagerId) throws ServerArchipelException;

    List<WorkOrder> getInvalidWoForRecalculation(List<WorkOrder> selectedWOs) throws ServerArchipelException;

    /**
     * fillSeedIds is a boolean.
     */
    List<GenericPrice> getAllCustomerReplacementSalesPrice(ProductListPerCustomer productListPerCustomer, boolean fillSeedIds) throws ServerArchipelException;

    boolean isGarmentDispenserOrDummyForPoolDefined(long userSalutation) throws ServerArchipelException;

    /**
     * usePrepByIssue is a long.
     */
    ArrayList<Wearer> getWearersForTemporaryAssignment(long userSalutation, long customerId, long usePrepByIssue) throws ServerArchipelException;

    WearerEmployment getWearerDetailsForTemporaryAssignPoolGarments(long customerId) throws ServerArchipelException;

    /**
     * Four longs, ending with wearEmployerId.
     */
    List<Long> getPhaseOutDestinationProdSizeFM(long plantId, long boxDischary, long garmentWorkOrderBoxPriority, long wearEmployerId) throws ServerArchipelException;

    /**
     * createWhExpOrder is a boolean.
     */
    List<DTOWearerEmployment> getWearerEmpsForCustomerAndProducts(long processingStockRoomId, List<Long> productIds, boolean createWhExpOrder) throws ServerArchipelException;

    boolean existsLabelLayoutForCurtains(long plantId) throws ServerArchipelException;

    long getCountActiveWearersPerCustomer(long wearerId) throws ServerArchipelException;

    /**
     * Takes List<Long> and returns List<DTONewWearerForMUA>.
     */
    List<DTONewWearerForMUA> loadNewWearers(List<Long> wearersNotForMUA) throws ServerArchipelException;

    IPOPrice getCustomerPrepChargePriceForReasonCode(long wearerId, long reasonCodeAsLong, long mobileUploadStatusId) throws ServerArchipelException;

    /**
     * status is an int. generateMUAProfileForNewWearers takes the same list type and status.
     */
    void sendNewMuaWearerDetails(CallbackObject callback, List<DTONewWearerForMUA> wospm, int status) throws ServerArchipelException;

    List<DTONewWearerForMUA> generateMUAProfileForNewWearers(List<DTONewWearerForMUA> wospm, int status) throws ServerArchipelException;

    /**
     * The parameter is named emtry.
     */
    MUAWearerProfile getMUAWearerProfile(long emtry) throws ServerArchipelException;

    /**
     * Returns ArrayList<Object>.
     */
    ArrayList<Object> getWorkOrderIDsForGarmentPickListReport(long plantId) throws ServerArchipelException;

    /**
     * AutomaticTreatment is an int, fillCurrentDate and showMessages booleans.
     */
    void initialUpload(CallbackObject progress, DTOGarmentDispenserInitialUpload uniqueItemLimits, int AutomaticTreatment, boolean fillCurrentDate, boolean showMessages) throws ServerArchipelException;

    /**
     * testcode is an int.
     */
    LabelLayout getConfiguredLabelLayout(long wearerId, long productId, long mobileDeviceId, int testcode) throws ServerArchipelException;

    /**
     * Returns DTOWorkOrderLineForPrintPreviewLabelLayout items.
     */
    List<DTOWorkOrderLineForPrintPreviewLabelLayout> getWorkOrderLinesForPrintPreviewLabelLayout(long workOrderId, long plantId) throws ServerArchipelException;

    /**
     * Takes no arguments and returns a long.
     */
    long getQualityGradeIDWithHighestPriority() throws ServerArchipelException;

    /**
     * A third getAllSelectableFlagsForDialog overload taking (long, boolean) and returning
     * List<Flag> rather than ArrayList<Flag>. Its arity keeps it apart from the two four-argument
     * forms.
     */
    List<Flag> getAllSelectableFlagsForDialog(long plantId, boolean showControlsFBUcaL) throws ServerArchipelException;

    /**
     * plantId is an int.
     */
    Language getSupplierLanguage(int plantId) throws ServerArchipelException;

    /**
     * Raw List return. dynamicGetCollectionForPurchaseOrderTable has the same shape.
     */
    List dynamicGetCollectionForWOSC(SelectionCriteria criteria) throws ServerArchipelException;

    List<PurchaseOrderHeader> getAllPurchaseOrderNumbersPerWorkOrder(long workOrderId) throws ServerArchipelException;

    /**
     * The two-argument getWorkOrderLine overload. Its long is named purchaseRequisitionId and the
     * boolean fillSexList.
     */
    PersistentObject getWorkOrderLine(long purchaseRequisitionId, boolean fillSexList) throws ServerArchipelException;

    /**
     * The String parameter is named ksk.
     */
    List<ReasonCode> getSelectableGarmentReasonCodesForDlg(String ksk) throws ServerArchipelException;

    /**
     * flagType is an int here, while fillTable and getAllSelectableFlagsForDialog take it as a
     * short.
     */
    void updateNonUniqueItemDecreaseFlag(long wearerId, int flagType) throws ServerArchipelException;

    /**
     * oldest is a boolean after the WearerInventory.
     */
    void attachReturnFlagOldestNewestItems(WearerInventory wearerInventory, boolean oldest, ProductListPerCustomer productPerCustomer) throws ServerArchipelException;

    boolean hasInactiveWearerInventory(long wearerId) throws ServerArchipelException;

    int getMUAProfileWelcomeStatus(long wearerPrefMode) throws ServerArchipelException;

    int getGarmentDispenserInterfaceTypeForCustomer(long wearerId) throws ServerArchipelException;

    /**
     * The DTOProductListPerCustomer parameter is named dddG. The result is a DTOTwoIntegers.
     */
    DTOTwoIntegers countWorkOrdersNotStartedOrInProgress(DTOProductListPerCustomer dddG) throws ServerArchipelException;

    boolean isDummyForPoolByWearerId(long wearerId) throws ServerArchipelException;

    PersistentObject getSalesOrder(long wearerId) throws ServerArchipelException;

    /**
     * The parameter is named costOfProduct. The result is a long.
     */
    long getWearerInventorySizeDefinitionId(long costOfProduct) throws ServerArchipelException;

    /**
     * Takes a List<Long>. The PLPC variant below takes a single long named startDate.
     */
    boolean existMissingRentStopMovementsForWearerInventoryList(List<Long> wearerInventoryIds) throws ServerArchipelException;

    boolean existMissingRentStopMovementsForWearerInventoryPLPC(long startDate) throws ServerArchipelException;

    void determineAvailabilityForWorkOrderLines(CallbackObject callback, List<Long> workOrderLineIds, String stockRoomGroupCode) throws ServerArchipelException;

    WorkOrder getWorkOrderForReplacementForWearerInventory(long wearerInventoryId) throws ServerArchipelException;

    boolean existsUniqueOrNonUniqueItemForWearerEmployment(long wearerEmploymentId) throws ServerArchipelException;

    /**
     * Returns a short.
     */
    short getLockerStatus(long lockerId) throws ServerArchipelException;

    boolean existsMultipleWorkOrdersInProgress(long wearerId) throws ServerArchipelException;

    List dynamicGetCollectionForPurchaseOrderTable(SelectionCriteria criteria) throws ServerArchipelException;

    StockRoom getPOHShipToStockroom(long siteId) throws ServerArchipelException;

    boolean existNonUniqueItemsByWearerId(long wearerId) throws ServerArchipelException;

    /**
     * Returns an int. status is a long.
     */
    int getSumOfQtyFromOpenWorkOrders(long wearerId, long productId, long productSizeId, long status) throws ServerArchipelException;

    /**
     * The String parameter is named change.
     */
    ReasonCode getReasonCodeForCode(String change) throws ServerArchipelException;

    boolean isIncreasedOfMaxInventoryWO(long plantStockId) throws ServerArchipelException;

    /**
     * The two-argument updateWorkOrderLine overload, with updateCounterparts as a boolean.
     */
    void updateWorkOrderLine(WorkOrderLine workOrderLine, boolean updateCounterparts) throws ServerArchipelException;

    boolean isEmblemTempLineUsedByWorkOrderLine(long emblemTemplateLineId) throws ServerArchipelException;

    /**
     * The long parameter is named naicsAdultEntertainment.
     */
    PLPCTempRentStop getPLPCTempRentStop(long naicsAdultEntertainment) throws ServerArchipelException;

    List<EmblemTemplateFunction> getFunctionsForEmblemTemplate(long plantId, long emblemTemplateId) throws ServerArchipelException;

    /**
     * Returns List<WearerFunctionSubtype>.
     */
    List<WearerFunctionSubtype> loadAllForCombo(long wearerFunctionID) throws ServerArchipelException;

    /**
     * Five long parameters, all interchangeable to the compiler.
     */
    boolean checkIfThereIsAPartialReplacementWithAnotherWI(long wearerEmploymentIdto, long wearerEmploymentId, long issuedQty_old, long currentQty, long customerId_old) throws ServerArchipelException;

    PhaseOutWearerInventory loadPhaseOutWearerInventory(long mobileDeviceId) throws ServerArchipelException;

    /**
     * Keys are boxed Long. Looking up with an int such as get(5) boxes to an Integer, which never
     * equals a Long key, so the call returns null; use get(5L).
     */
    Map<Long, List<WorkOrderLineEmblemName>> getWorkOrderLineEmblemNames(List<Long> workOrderLineEmblemId) throws ServerArchipelException;

    /**
     * Returns nothing, so whatever it loads can reach the caller only through the
     * ProductListPerCustomer passed in or through storage. loadReasonCode has the same shape.
     */
    void loadLabelLayoutsForProductListPerCustomer(ProductListPerCustomer productListPerCustomer) throws ServerArchipelException;

    void loadReasonCode(ReasonCode reasonCodeDd) throws ServerArchipelException;

    List<WorkOrder> getOpenWorkOrders(long wearerInventoryId, boolean fillWO) throws ServerArchipelException;

    List<WorkOrder> getOpenWorkOrdersForWearerInventory(long wearerInventoryId) throws ServerArchipelException;

    List<WorkOrder> getOpenWorkOrdersForCustomer(long wearerId, long workOrderId, boolean fillWO) throws ServerArchipelException;

    List<ReasonCode> getCollectionForReasonCodeForRag() throws ServerArchipelException;

    /**
     * Returns SalesWearer items for one id.
     */
    List<SalesWearer> getActiveSalesWearersOrderByName(long wearerId) throws ServerArchipelException;

    List<SalesWearer> getAllSalesWearers(SelectionCriteria criteria) throws ServerArchipelException;

    /**
     * Takes a SalesWearer object rather than an id.
     */
    List<SalesWearer> getHomonymSalesWearers(SalesWearer salesWearer) throws ServerArchipelException;

    /**
     * Returns an int.
     */
    int addCustomerWearersToSalesWearers(long customerId) throws ServerArchipelException;

    boolean existWearersToAddFromCustomer(long customerId) throws ServerArchipelException;

    /**
     * Returns DTOUniqueItemClientPool items.
     */
    List<DTOUniqueItemClientPool> gePoolItemsPerClient(long wearerId) throws ServerArchipelException;

    void removeUniqueItemClientPool(long uniqueItemClientPoolID) throws ServerArchipelException;

    /**
     * Takes an int and returns a short.
     */
    short getNextSequenceForRejectReason(int seqNumber) throws ServerArchipelException;

    /**
     * Same two-id shape as swapOrderPriorirtyRows.
     */
    POUpdateInfo swapRejectReasonRows(long rejectReasonId1, long rejectReasonId2) throws ServerArchipelException;

    /**
     * The WebLanguagesDTO parameter is named wearerId.
     */
    List<RejectReason> getRejectReasonsForWebServiceExceptions(WebLanguagesDTO wearerId) throws ServerArchipelException;

    /**
     * withoutPackingFamilyList is a boolean.
     */
    List<PackingFamily> getPackingFamiliesForComboBox(boolean withoutPackingFamilyList) throws ServerArchipelException;

    /**
     * Keys are boxed Long, so int lookups miss as in getWorkOrderLineEmblemNames. The parameter
     * name WorkOrderId_to_correct starts with a capital letter.
     */
    Map<Long, RouteControl> getInvoiceNumberWithRCInfoForLossCharge(List<Long> WorkOrderId_to_correct) throws ServerArchipelException;

    /**
     * Returns a list of double arrays whose lengths are not fixed by the declaration.
     */
    List<double[]> getPlpcExtraInfoControlMaxInventoryForList(long seedId, List<Long> uniqueItemId_collection) throws ServerArchipelException;

    /**
     * Takes a WearerInventory and a processingReasonId and returns a WearerInventory.
     */
    WearerInventory wicGetWearerInventoryControlDetails(WearerInventory fillPoolItemCurrentNumberDetails, long processingReasonId) throws ServerArchipelException;

    /**
     * compareLevel is a String.
     */
    boolean existsWearerWithSex(String compareLevel) throws ServerArchipelException;

    /**
     * Both parameters are Strings, highestCode and wearerID_FilterType.
     */
    void updateWearerSex(String highestCode, String wearerID_FilterType) throws ServerArchipelException;

    /**
     * Same single-long shape as existsOtherAutoRagReason below.
     */
    boolean existsOtherAutoIssueReasonCode(long reasonCodeId) throws ServerArchipelException;

    boolean existsOtherAutoRagReason(long ragReasonId) throws ServerArchipelException;
}
