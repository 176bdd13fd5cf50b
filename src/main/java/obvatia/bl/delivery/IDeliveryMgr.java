/*
 * Declares the server-side contract for delivery work that extends IGenericManager: packing and
 * delivery notes with their lines and containers, routes, route stops and route controls, delivery
 * variations, weighing tickets, consignment notes, sort batches, bag tags, exchange carts and
 * curtains. The interface has no fields or default methods, so each call passes its whole context
 * explicitly as primitive ids, dates, flags, SelectionCriteria or domain objects, and an
 * implementation holds all state. Whenever a method takes a CallbackObject it is the first
 * parameter. Dates arrive in several shapes (long, int, String ranges, a Timestamp), so each call
 * must use that method's own form.
 */
package obvatia.bl.delivery;

import obvatia.bl.IGenericManager;
import obvatia.bl.POUpdateInfo;
import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.OptimaHistory;
import obvatia.bl.applicationaccess.ReportParam;
import obvatia.bl.applicationaccess.Workstation;
import obvatia.bl.applicationaccess.WorkstationPLCConfig;
import obvatia.bl.billing.RouteControl;
import obvatia.bl.billing.RouteControlAD;
import obvatia.bl.billing.RouteControlBPPackDept;
import obvatia.bl.billing.RouteControlsArray;
import obvatia.bl.billing.Stop;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.CustomerLink;
import obvatia.bl.customer.DeliveryDay;
import obvatia.bl.customer.DeliveryPoint;
import obvatia.bl.customer.DeliveryScheme;
import obvatia.bl.customer.Department;
import obvatia.bl.customer.DepartmentLink;
import obvatia.bl.customer.DistributionPoint;
import obvatia.bl.customer.DistributionPointLink;
import obvatia.bl.customer.StandardDeliveryLine;
import obvatia.bl.customer.TransportArticle;
import obvatia.bl.customer.WeighingCategoryPerCustomer;
import obvatia.bl.garment.DTOWorkOrderSalesNotesTable;
import obvatia.bl.garment.GarmentBatchCustDep;
import obvatia.bl.garment.ReasonCode;
import obvatia.bl.garment.Stay;
import obvatia.bl.garment.StockReservationPerGrade;
import obvatia.bl.garment.VStockRoomPerRoute;
import obvatia.bl.garment.WorkOrder;
import obvatia.bl.garment.WorkOrderLine;
import obvatia.bl.ors.DTOCleanroomInfo;
import obvatia.bl.plant.BusinessUnit;
import obvatia.bl.plant.Employee;
import obvatia.bl.plant.Plant;
import obvatia.bl.plant.PlantDepartment;
import obvatia.bl.product.SortingColor;
import obvatia.bl.product.WeighingCategory;
import obvatia.bl.pwb.ClientDeliveryNote;
import obvatia.bl.scan.BagTagScanInfo;
import obvatia.bl.scan.BatchJobContent;
import obvatia.bl.scan.MultiReadExchangeCartCleanReturn;
import obvatia.bl.scan.PoolOutScanInfoForOutscanSortBatch;
import obvatia.bl.scan.UniqueItemRoute;
import obvatia.callback.CallbackObject;
import obvatia.dto.DTOCode;
import obvatia.dto.DTODouble;
import obvatia.dto.DTONumber;
import obvatia.dto.DTOTwoIntegers;
import obvatia.dto.DualListDTO;
import obvatia.dto.ProductSizeFMDTO;
import obvatia.dto.applicationaccess.abswebportal.WebLanguagesDTO;
import obvatia.dto.customer.DTOCustomerInfo;
import obvatia.dto.delivery.DTOCustomerPerExchangeCarts;
import obvatia.dto.delivery.DTODeliveryScansForGarmentDeliveryNotes;
import obvatia.dto.delivery.DTOLinenSmoothenerQuantities;
import obvatia.dto.delivery.DTOPackingNote;
import obvatia.dto.delivery.DTORoute;
import obvatia.dto.delivery.DTORouteInfoForAssignToRoute;
import obvatia.dto.delivery.DTOTSRouteExtraInfo;
import obvatia.dto.delivery.DTOTSRouteInfo;
import obvatia.dto.delivery.DateRouteAndRouteStopDTO;
import obvatia.dto.product.DTOProductForConsNote;
import obvatia.dto.scan.DTOUniqueItemForUndoOutScan;
import obvatia.dto.stackcheck.DTOPackingNoteStackCheck;
import obvatia.dto.unf.StartMyDayDTO;
import obvatia.exceptions.ServerArchipelException;
import obvatia.util.SelectionCriteria;

import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

/**
 * Members are implicitly public and abstract, so an implementing class must declare each one
 * public. Types used here without an import, such as PackingNote, Route, RouteStop or
 * ConsignmentNote, resolve to this package or to member types inherited from IGenericManager.
 * Apart from isDeliverySchemeActive and isMainRoute, every method declares
 * ServerArchipelException, so callers either handle it or declare it themselves.
 */
public interface IDeliveryMgr extends IGenericManager {
   /**
    * Returns the general PersistentObject, so callers cast the result to the concrete class they
    * need. Both keys are plain Strings, so the compiler cannot check that table and code go
    * together or are in the right order.
    */
   public PersistentObject getStatus(String table, String code) throws ServerArchipelException;
   /**
    * The result is a primitive boolean, so there is no separate not-found answer: an unknown
    * packingNoteId can only come back as false or as a thrown ServerArchipelException.
    */
   public boolean hasPackingNoteLines(long packingNoteId) throws ServerArchipelException;

   /**
    * dayOfWeek and deliveryDate are both int here, while most other methods take a long delivery
    * date, so a caller holding a long date must narrow it with an explicit cast. printNotes and
    * sendMail are independent flags. With a void result, outcomes can reach the caller only
    * through callbackObject, the passed objects or a thrown exception.
    */
   public void generatePackingNotesForCustomerOrders(CallbackObject callbackObject, List<DistributionPoint> distributionPointList,
                                                     long customerCategoryId, long customerId, long plantId,
                                                     int dayOfWeek, int deliveryDate, String remark,
                                                     String reference, boolean printNotes, boolean sendMail)
      throws ServerArchipelException;
   /**
    * Bundles its inputs in one DTOGeneratePackingNote instead of the long positional list used by
    * generatePackingNotesFromGeneratePNForm, so same-typed values cannot be swapped by argument
    * position.
    */
   public void generatePackingNotes(CallbackObject callbackObject, DTOGeneratePackingNote dtoGeneratePackingNote) throws ServerArchipelException;
   /**
    * Twenty-seven parameters, most of them long or boolean, are bound by position only: swapping
    * routeId and invInBu, or checkStock and sendMail, still compiles. userId and plantId are int
    * here while the neighbouring ids are long, and noteType is an int code whose values the
    * signature does not fix.
    */
   public void generatePackingNotesFromGeneratePNForm(CallbackObject callbackObject, int routeNumber, int stopNumber,
                                                      long routeControlId, long customerId, long categoryId,
                                                      boolean isDeliveryNote, boolean printNotes, String remark,
                                                      String reference, int userId, int plantId,
                                                      long businessUnitId, long departmentId, long distributionPointId,
                                                      long weighingCategoryId, long containerId, long deliverySchemeId,
                                                      String usedRoute, String usedInvoice, long routeId, long invInBu,
                                                      boolean checkStock, String approvedByCustomer, int noteType,
                                                      boolean form, boolean sendMail)
         throws ServerArchipelException;

   /**
    * Two long ids followed by two booleans: swapping packingNoteId with previousPackingNoteId, or
    * loadLines with removeFromCache, compiles without warning, so each call site must follow this
    * order. The PersistentObject result must be cast.
    */
   public PersistentObject getPNWithCacheAndRemovePrevPNFromCache(long packingNoteId, long previousPackingNoteId,
                                                                  boolean loadLines, boolean removeFromCache)
      throws ServerArchipelException;

   /**
    * Unlike the PersistentObject lookups, this one returns a typed PackingNote. The three booleans
    * are positional: getPackingNote(id, false, true, false) sets only loadLines.
    */
   public PackingNote getPackingNote(long packingNoteID, boolean loadContainers, boolean loadLines, boolean loadBaglabels)
      throws ServerArchipelException;

   /**
    * Takes only customerId, with no plant or date argument, so any further narrowing can happen
    * only inside the implementation.
    */
   public PackingNote getLastPackingNote(long customerId) throws ServerArchipelException;

   /**
    * Returns a long. The addPackingNote overload that also takes isPlant returns a
    * PersistentObject instead, so which result type a call gets depends only on whether the
    * boolean is passed.
    */
   public long addPackingNote(PersistentObject packingNoteObject) throws ServerArchipelException;

   /**
    * Takes the note as a PersistentObject and returns a long. updateOffLine is the only extra
    * input, so everything else to be written must already be set on the object.
    */
   public long updatePackingNote(PersistentObject packingNoteObject, boolean updateOffLine) throws ServerArchipelException;

   /**
    * The date range is passed as two Strings while the filter ids are long, so the date format is
    * an agreement between caller and implementation that the compiler does not check. Another
    * cancelPackingNotes overload takes a List<DTOPackingNote>, a boolean printer and a String; in
    * this one printer is a String, so the two cannot be confused at compile time.
    */
   public void cancelPackingNotes(CallbackObject callbackObject,
                                  int dayOfWeek, long customerCategoryId, long customerId,
                                  String deliveryDateFrom, String deliveryDateTo, long plantId,
                                  long businessUnitId, long departmentId, long distributionPointId,
                                  long weighingCategoryId, long deliverySchemeId, long routeId, long routeControlId,
                                  long stopId, long containerId, String remark, String printer,
                                  boolean checkForStock, boolean printNotes,
                                  boolean printLabels, boolean sendMail, long userId)
      throws ServerArchipelException;

   /**
    * Takes almost the same filter as the String-dated cancelPackingNotes, but with reference where
    * that one has remark and without printLabels or sendMail, and returns a List<PackingNote>
    * instead of nothing.
    */
   public List<PackingNote> reprintPackingNotes(CallbackObject callbackObject,
                                  int dayOfWeek, long customerCategoryId, long customerId,
                                  String deliveryDateFrom, String deliveryDateTo, long plantId,
                                  long businessUnitId, long departmentId, long distributionPointId,
                                  long weighingCategoryId, long deliverySchemeId, long routeId, long routeControlId,
                                  long stopId, long containerId, String reference, String printer,
                                  boolean checkForStock, boolean printNotes, long userId)
      throws ServerArchipelException;

   /**
    * Three independent note-kind flags plus plantId. Unlike checkBeforeCleanUpDeliveryNotes there
    * is no dayOfWeek argument, so the check and the clean-up cannot be called with identical
    * arguments.
    */
   public void cleanUpDeliveryNotes(CallbackObject callbackObject,
                                    boolean cleanUpPackingNotes, boolean cleanUpDeliveryNotes, boolean cleanUpBinNotes,
                                    long plantId, boolean printNotes, boolean checkStock)
      throws ServerArchipelException;


   /**
    * Shares the three note-kind flags and plantId with cleanUpDeliveryNotes and adds a leading int
    * dayOfWeek. The boolean is its only answer, with no detail about which notes were involved.
    */
   public boolean checkBeforeCleanUpDeliveryNotes(int dayOfWeek, boolean cleanUpPackingNotes, boolean cleanUpDeliveryNotes,
                                                  boolean cleanUpBinNotes, long plantId)
      throws ServerArchipelException;

   /**
    * Same filter shape as reprintPackingNotes without the printNotes flag, so the two cannot be
    * swapped at a call site without changing the argument list.
    */
   public List<PackingNote> reprintDeliveryNotes(CallbackObject callbackObject,
                                  int dayOfWeek, long customerCategoryId, long customerId,
                                  String deliveryDateFrom, String deliveryDateTo, long plantId,
                                  long businessUnitId, long departmentId, long distributionPointId,
                                  long weighingCategoryId, long deliverySchemeId, long routeId, long routeControlId,
                                  long stopId, long containerId, String reference, String printer,
                                  boolean checkForStock, long userId)
      throws ServerArchipelException;

   /**
    * Takes the note as a PersistentObject and the Plant as an object rather than an id.
    * processCustomerDeliveryNote has the same shape but takes a typed PackingNote.
    */
   public void processDeliveryNote(PersistentObject packingNoteObject, Plant plant, boolean printerNote, boolean checkForStock) throws ServerArchipelException;

   /**
    * Returns a raw List and takes a raw stopDTOList, so element types are unchecked and callers
    * cast. productsPerDeliveryPoint is two maps deep: an outer Long key leads to a map from Long
    * to List<Long>, for example 10 -> {20 -> [30, 31]}, while deliveryPointsPerCustomer is one
    * level, Long to List<DeliveryPoint>. Another overload takes a boolean printer, output path and
    * format flags instead; a call binds to whichever list its arguments match.
    */
   public List generateDeliveryNotesFromDeliveryScans(CallbackObject callbackObject, long routeControlId,
                                                List<RouteControl> routeControlList, List<CustomerLink> customerLinkList,
                                                List<DepartmentLink> departmentLinkList,
                                                List<DistributionPointLink> distributionPointLinkList,
                                                long customerCategoryId, long customerId, List stopDTOList,
                                                BatchJobContent batchJobDTO, String printer, long plantId,
                                                long businessUnitId, long employeeId,
                                                Map<Long, List<DeliveryPoint>> deliveryPointsPerCustomer, int routeDay,
                                                boolean checkForStock, int stopNumber, long deliveryDate,
                                                Map<Long, Map<Long, List<Long>>> productsPerDeliveryPoint,
                                                int noteType, long containerId)
      throws ServerArchipelException;

   /**
    * Argument order is customerCategoryId, customerId, deliveryPointId, plantId, deliveryDate,
    * with plantId fourth rather than first as in many sibling methods; all five are long, so a
    * misordered call still compiles.
    */
   public List<RouteStop> getStopListOfCustomerAndDeliveryPoint(long customerCategoryId, long customerId,
                                                                long deliveryPointId, long plantId, long deliveryDate)
      throws ServerArchipelException;

   /**
    * routeList and distributionPointList are raw Lists while the customer and department link
    * lists are typed, so only the raw ones escape compile-time element checks. The PlantDepartment
    * is passed as an object, not an id.
    */
   public List<PackingNote> getDeliveryNotesInProgressForCompletenessCheckScans(long routeControlId, List routeList,
                                                                               List<CustomerLink> customerLinkList,
                                                                               List<DepartmentLink> departmentLinkList,
                                                                               List distributionPointList,
                                                                               long customerCategoryId, long customerId,
                                                                               PlantDepartment plantDepartment,
                                                                               Map<Long, List<DeliveryPoint>> deliveryPointsPerCustomer)
      throws ServerArchipelException;

   /**
    * Returns a PersistentObject rather than a number, so callers cast it to read the value.
    */
   public PersistentObject getNextNoteNumber(long plantId, long noteTypeId) throws ServerArchipelException;

   /**
    * Returns a typed PackingNoteLine by id. Compare loadAdditionalInfoPackingNoteLine, which has
    * the same parameter and result types but another name.
    */
   public PackingNoteLine getPackingNoteLineFromDeliveryNoteDialog(long packingNoteLineId) throws ServerArchipelException;

   /**
    * add returns a long, update takes a typed PackingNoteLine and returns nothing, and delete
    * takes the general PersistentObject, so the three line operations do not share one argument
    * type.
    */
   public long addPackingNoteLine(PersistentObject packingNoteLineObject) throws ServerArchipelException;

   public void updatePackingNoteLine(PackingNoteLine packingNoteLine) throws ServerArchipelException;

   public void deletePackingNoteLine(PersistentObject packingNoteLineObject) throws ServerArchipelException;

   /**
    * Fourteen parameters mixing long, int, boolean and a java.sql.Timestamp lastUpdate. routeDay
    * and quantity are int while deliveryDate is long, so an int day value and a long date cannot
    * be passed in each other's place without a cast.
    */
   public List<PackingNoteLine> addDeliveryNoteLinesForCounting(long packingNoteId, long customerId, long plantId,
                                                                int routeDay, long productId, boolean isPlant,
                                                                Timestamp lastUpdate, long departmentId, int quantity,
                                                                long orderFormId, long deliveryDate, boolean checkStock,
                                                                boolean addZeroLines, long employeeId)
      throws ServerArchipelException;

   /**
    * Returns an int rather than a boolean, so callers compare it with a value; the signature does
    * not fix which values can occur.
    */
   public int hasPackingNoteLineUniqueItemsForDeliveryNote(long packingNoteId) throws ServerArchipelException;

   /**
    * The status is given as a String code, so a misspelt code compiles and can only be caught at
    * run time.
    */
   public boolean existOtherPNNotCompleted(long packingNoteId, String statusCode) throws ServerArchipelException;

   /**
    * Selects by routeId plus a long deliveryDate, whereas generateConsignmentNoteForRoutes takes
    * an int route range and no date at all.
    */
   public List<ConsignmentNote> generateConsignmentNoteForRoute(CallbackObject callbackObject, long routeId,
                                                                long deliveryDate, String printer)
      throws ServerArchipelException;

   /**
    * routeFrom and routeTo are int, and there is no date parameter, unlike the single-route and
    * customer variants.
    */
   public List<ConsignmentNote> generateConsignmentNoteForRoutes(CallbackObject callbackObject, long plantId,
                                                                 int routeFrom, int routeTo, String printer)
      throws ServerArchipelException;

   /**
    * Customer variant with String date bounds and a reference filter; printNotes and printer are
    * both given, so printing choices travel as a flag plus a printer name.
    */
   public List<ConsignmentNote> generateConsignmentNoteForCustomer(CallbackObject callbackObject, long customerCategoryId,
                                                                   long customerId, long plantId, long businessUnitId,
                                                                   String deliveryDateFrom, String deliveryDateTo,
                                                                   String reference, boolean printNotes, String printer)
      throws ServerArchipelException;

   /**
    * Overloaded with the next method. A four-argument call such as
    * getConsignmentNotesForRouteAndDate(plantId, 5, "from", "to") can bind only here, the int 5
    * widening to long routeId; adding a second int route bound selects the range version.
    */
   public List<ConsignmentNote> getConsignmentNotesForRouteAndDate(long plantId, long routeId, String deliveryDateFrom,
                                                                   String deliveryDateTo)
      throws ServerArchipelException;

   public List<ConsignmentNote> getConsignmentNotesForRouteAndDate(long plantId, int routeFrom, int routeTo,
                                                                   String deliveryDateFrom, String deliveryDateTo)
      throws ServerArchipelException;

   /**
    * Adds a String reference to the customer and date filter. Date bounds are Strings, as in the
    * route variants.
    */
   public List<ConsignmentNote> getConsignmentNotesForCustomerAndDate(long customerCategoryId, long customerId,
                                                                      String deliveryDateFrom, String deliveryDateTo,
                                                                      String reference)
      throws ServerArchipelException;

   /**
    * Takes a typed DeliveryVariations plus plantId and isPlant and returns a long.
    */
   public long addDeliveryVariationsAndUnrelatedLoan(DeliveryVariations deliveryVariations, long plantId, boolean isPlant)
      throws ServerArchipelException;

   /**
    * Has exactly the same parameter list as copyDeliveryStandard, so calling the wrong one of the
    * two still compiles.
    */
   public List<DeliveryVariations> addZeroLines(CallbackObject callbackObject, DTOStandardDelivery dtoStandardDelivery,
                                                boolean isPlant)
      throws ServerArchipelException;

   public List<DeliveryVariations> copyDeliveryStandard(CallbackObject callbackObject, DTOStandardDelivery dtoStandardDelivery,
                                                        boolean isPlant)
      throws ServerArchipelException;

   /**
    * Twenty-nine parameters. The eleven booleans from positive to imported are consecutive, so any
    * two can be swapped unnoticed, and they are followed by an int deliveryType and three more
    * booleans. Dates here are long and routes int, whereas the packing-note clean-ups take String
    * dates.
    */
   public void cleanUpDeliveryVariations(CallbackObject callbackObject, long plantId, long customerCategoryId,
                                         long customerId, long businessUnitId, long departmentId,
                                         long distributionPointId, long productId, long deliverySchemeId,
                                         long dateFrom, long dateTo, int routeFrom, int routeTo, int dayOfWeek,
                                         boolean positive, boolean negative, boolean zero, boolean processed,
                                         boolean notProcessed, boolean rental, boolean sales, boolean wash,
                                         boolean manual, boolean automatic, boolean imported, int deliveryType,
                                         boolean printNotes, boolean checkStock, boolean isPlant)
      throws ServerArchipelException;

   public void processWeighingTicket(WeighingTicket weighingTicket) throws ServerArchipelException;

   /**
    * Takes a long[]: as an array reference it can also be null or empty, and the signature does
    * not say how either case is handled.
    */
   public void processMultipleWeighingTickets(long[] weighingTicketIds) throws ServerArchipelException;

   public long addWeighingTicket(WeighingTicket weighingTicket) throws ServerArchipelException;

   /**
    * Returns a primitive boolean, so an unknown weighingTicketId can only give false or an
    * exception.
    */
   public boolean isTransferTicket(long weighingTicketId) throws ServerArchipelException;

   /**
    * Same parameter list as getAllWeighingTicketsSearchFieldTable, but this one returns
    * List<WeighingTicket> while that one returns a raw List.
    */
   public List<WeighingTicket> getAllWeighingTicketsForTSSearchField(SelectionCriteria selectionCriteria,
                                                                     List<String> selectFields)
      throws ServerArchipelException;

   /**
    * Four independent ticket-kind flags plus printNotes and plantId; unlike cancelWeighingTickets
    * there is no customer or date filter.
    */
   public void cleanUpWeighingTickets(CallbackObject callbackObject, boolean soilTickets, boolean cleanTickets,
                                      boolean transferTickets, boolean correctionTickets, boolean printNotes,
                                      long plantId)
      throws ServerArchipelException;

   /**
    * dateFrom and dateTo are long here, unlike the String bounds of the note cancellations. The
    * other cancelWeighingTickets overload takes only a long[] of packing note ids and no callback.
    */
   public void cancelWeighingTickets(CallbackObject callbackObject, boolean soilTickets, long plantId,
                                     long customerCategoryId, long customerId, long dateFrom, long dateTo,
                                     long employeeId, boolean printNotes)
      throws ServerArchipelException;

   public List<WeighingTicket> reprintWeighingTickets(CallbackObject callbackObject, boolean soilTickets, long plantId,
                                                      long customerCategoryId, long customerId, long dateFrom,
                                                      long dateTo, long employeeId)
      throws ServerArchipelException;

   /**
    * The three weighing ticket line operations all take a remark String: add returns the line,
    * update returns only a Timestamp, and delete works by id.
    */
   public WeighingTicketLine addWeighingTicketLineRetObj(WeighingTicketLine weighingTicketLine, String remark)
      throws ServerArchipelException;

   public Timestamp updateWeighingTicketLineRetTimestamp(WeighingTicketLine weighingTicketLine, String remark)
      throws ServerArchipelException;

   public void deleteWeighingTicketLine(long weighingTicketLineId, String remark) throws ServerArchipelException;

   /**
    * dayOfWeek is an int while the ids are long, so it cannot be passed in an id's place without a
    * cast.
    */
   public List<DeliveryVariations> getFutureAdjustments(long plantId, long customerId, long orderFormId, long productId,
                                                        int dayOfWeek)
      throws ServerArchipelException;

   /**
    * The period is passed as one String interval, unlike the from/to pairs used elsewhere.
    */
   public List<UnrelatedLoan> getAllUnrelatedLoans(long customerId, boolean isPlant, long plantId, String interval)
      throws ServerArchipelException;

   /**
    * Takes a raw List, so the List<UnrelatedLoan> returned by getAllUnrelatedLoans can be passed
    * back as is, but nothing stops other element types at compile time.
    */
   public void saveAllUnrelatedLoans(List unrelatedLoans) throws ServerArchipelException;

   public List<Route> getAllRoutesFromRouteControls(SelectionCriteria selectionCriteria) throws ServerArchipelException;

   /**
    * Combines a SelectionCriteria with a List<DeliveryScheme>; getAllRoutesFromRouteControls takes
    * the criteria alone.
    */
   public List<Route> getAllRoutesForSchemes(SelectionCriteria selectionCriteria, List<DeliveryScheme> deliverySchemes)
      throws ServerArchipelException;

   /**
    * departmentId comes last, after isPlant, while getAllRouteStopsForCustomerForDay has the same
    * leading ids but no isPlant.
    */
   public List<Route> getAllRoutesForCustomerForDay(long plantId, long customerCategoryId, long customerId,
                                                    long deliveryDate, boolean isPlant, long departmentId)
      throws ServerArchipelException;

   public List<RouteStop> getAllRouteStopsForCustomerForDay(long plantId, long customerCategoryId, long customerId,
                                                            long deliveryDate, long departmentId)
      throws ServerArchipelException;

   /**
    * First of three getAllRoutesForDay overloads. With a long plantId and a String, only this one
    * matches; getAllRoutesForDay(p, 3L, "x", 7L) binds to the four-argument form and
    * getAllRoutesForDay(p, 3L, "x", true, 7L) to the five-argument form.
    */
   public List<Route> getAllRoutesForDay(long plantId, String intervalDates) throws ServerArchipelException;

   public List<Route> getAllRoutesForDay(long plantId, long deliverySchedule, String intervalDates, boolean isPlant,
                                         long customerId)
      throws ServerArchipelException;

   public List<Route> getAllRoutesForDay(long plantId, long deliverySchedule, String intervalDates, long customerId)
      throws ServerArchipelException;

   /**
    * Filters by employeeId instead of a customer, with the same String date interval as
    * getAllRoutesForDay.
    */
   public List<Route> getAllRoutesForDayAndSystemUser(long plantId, long employeeId, String intervalDates)
      throws ServerArchipelException;

   public List<Route> getAllActiveRoutesForTS(long plantId, long customerCategoryId, long customerId, long deliveryDate)
      throws ServerArchipelException;

   /**
    * Drops customerCategoryId compared with getAllActiveRoutesForTS; the remaining three longs
    * keep the same relative order.
    */
   public List<Route> getAllActiveRoutesForTSPWB(long plantId, long customerId, long deliveryDate)
      throws ServerArchipelException;

   public List<Route> getAllRoutesForCombo(long plantId, String intervalDates, boolean isPlant)
      throws ServerArchipelException;

   /**
    * Deletes by id alone. canDeleteRouteStop takes the same id plus customer and route and returns
    * an int, so a caller that wants its answer first must call it separately.
    */
   public void deleteRouteStop(long routeStopId) throws ServerArchipelException;

   /**
    * customerId, routeId and deliveryDate are all long, so swapping any two still compiles. The BU
    * variant adds businessUnitId last, and getRouteStopForCustomerForRoute puts orderFormId where
    * the date is here.
    */
   public RouteStop getRouteStopForCustomerForDate(long customerId, long routeId, long deliveryDate)
      throws ServerArchipelException;

   public RouteStop getRouteStopForCustomerForDateBU(long customerId, long routeId, long deliveryDate,
                                                     long businessUnitId)
      throws ServerArchipelException;

   public RouteStop getRouteStopForCustomerForRoute(long customerId, long routeId, long orderFormId)
      throws ServerArchipelException;

   public boolean hasRouteStopsForCustomerAndRoute(long customerId, long routeId) throws ServerArchipelException;

   public List<SortBatchDefinitionContentDTO> getAllSortBatchDefinitionsContents(long sortBatchDefinitionId)
      throws ServerArchipelException;

   public List<RouteStop> getContentsPerSortBatch(long sortBatchId) throws ServerArchipelException;

   /**
    * activeOnly is the only filter besides routeId. updateAllRouteStops takes the same routeId
    * with a raw List, so element types written back are not checked at compile time.
    */
   public List<RouteStop> getAllRouteStops(long routeId, boolean activeOnly) throws ServerArchipelException;

   public void updateAllRouteStops(long routeId, List routeStops) throws ServerArchipelException;

   /**
    * Date bounds come as one String interval, like getAllRoutesForDay.
    */
   public List<Route> getAllSoilCountRoutesFromRouteControls(long plantId, long customerId, String intervalDates)
      throws ServerArchipelException;

   /**
    * Takes a typed PackingNote and isPlant and returns a long, unlike addPackingNote's
    * PersistentObject argument.
    */
   public long addCorrectionPackingNote(PackingNote packingNote, boolean isPlant) throws ServerArchipelException;

   public void cancelCorrectionTicket(PackingNote packingNote) throws ServerArchipelException;

   /**
    * Returns a PersistentObject, so callers cast it; dayOfWeek is int and deliveryDate long.
    */
   public PersistentObject getMaxFreqDeliverySchemePerStopForDay(long routeStopId, int dayOfWeek, long deliveryDate)
      throws ServerArchipelException;

   /**
    * List and single-RouteControl forms share the same trailing orderRmk, invoiceRmk and
    * includeCancelled parameters, so the two Strings can be swapped without any compile error.
    */
   public List<PackingNote> getPackingNotesForRouteControls(List<RouteControl> routeControlList, String orderRmk,
                                                            String invoiceRmk, boolean includeCancelled)
      throws ServerArchipelException;

   public List<PackingNote> getPackingNotesForRouteControl(RouteControl routeControl, String orderRmk,
                                                           String invoiceRmk, boolean includeCancelled)
      throws ServerArchipelException;

   /**
    * The five-argument overload adds onlyOutstanding; a four-argument call cannot pass that flag.
    */
   public List<DeliveryOrPickUp> getAllDeliveriesAndPickUps(RouteControlsArray routeControlsArray, boolean isPlant,
                                                            long customerId, long stopId)
      throws ServerArchipelException;

   public List<DeliveryOrPickUp> getAllDeliveriesAndPickUps(RouteControlsArray routeControlsArray, boolean isPlant,
                                                            long customerId, long stopId, boolean onlyOutstanding)
      throws ServerArchipelException;

   /**
    * Update and process both take a RouteControlsArray and a raw list of deliveries and pick-ups,
    * so the List<DeliveryOrPickUp> from getAllDeliveriesAndPickUps fits either call, and either
    * name compiles with the same arguments.
    */
   public void updateAllDeliveriesAndPickUps(RouteControlsArray routeControlsArray, List deliveriesAndPickUps)
      throws ServerArchipelException;

   public void processDeliveriesAndPickUps(RouteControlsArray routeControlsArray, List deliveriesAndPickUps)
      throws ServerArchipelException;

   public void updateStraightEvenReturnRecordsForAllRoutes(List<RouteControl> routeControlList)
      throws ServerArchipelException;

   /**
    * Returns an int. departmentId is the last argument, after quantity, unlike most methods where
    * department ids follow customer ids.
    */
   public int checkQuantityOfDeliveryVariation(long plantId, long customerId, long orderFormId, long productId,
                                               long deliveryDate, long deliveryVariationId, int quantity,
                                               long departmentId)
      throws ServerArchipelException;

   public void cleanUpPickUpQuantities(CallbackObject callbackObject, long plantId, long customerCategoryId,
                                       long customerId, long routeId, long dateFrom, long dateTo, long productId,
                                       long employeeId, String remark, int dayOfWeek)
      throws ServerArchipelException;

   /**
    * Returns the schemes per stop with activeOnly and isPlant filters, both positional booleans.
    */
   public List<DeliverySchemesPerStop> geAllDeliverySchemesPerStop(long routeStopId, boolean activeOnly, boolean isPlant)
      throws ServerArchipelException;

   /**
    * Returns an int rather than a boolean, as do canDeleteRouteStop, canDeleteDeliveryDay and
    * canDeleteDeliveryScheme, so callers must compare against a value; isRouteStopDefinedForRoute,
    * by contrast, returns a boolean.
    */
   public int isRouteStopDefined(long routeId, long customerId, int stopNumber, long orderFormId, long deliveryPointId)
      throws ServerArchipelException;

   public boolean isRouteStopDefinedForRoute(long routeId) throws ServerArchipelException;

   public int canDeleteRouteStop(long routeStopId, long customerId, long routeId) throws ServerArchipelException;

   public int canDeleteDeliveryDay(long deliveryDayId, long customerId, long routeStopId) throws ServerArchipelException;

   public int canDeleteDeliveryScheme(long deliverySchemeId, long customerId) throws ServerArchipelException;

   /**
    * Overloaded with a four-argument form that adds deliveryDayId; a call passing only three longs
    * binds here.
    */
   public void deleteDeliveryScheme(long deliverySchemeId, long customerId, long routeStopId)
      throws ServerArchipelException;

   public void deleteDeliveryScheme(long deliverySchemeId, long customerId, long routeStopId, long deliveryDayId)
      throws ServerArchipelException;

   /**
    * Returns a raw List, so callers cast its elements.
    */
   public List getDetailsAllPackingAndDeliveryNotes(SelectionCriteria selectionCriteria) throws ServerArchipelException;

   /**
    * packingNotes is List<?>, so any list type is accepted and elements are read as Object. Plant
    * is an object, printNote a boolean and printer a String; the result is a
    * List<ConsignmentNote>.
    */
   public List<ConsignmentNote> processDeliveryNotes(CallbackObject callbackObject,
                                    List<?> packingNotes,
                                    Plant plant, boolean printNote, String printer, long employeeId) throws ServerArchipelException;

   public void updateEmpWhenRequiredAtProcessDn(List<?> packingNotes, long employeeId) throws ServerArchipelException;

   /**
    * The singular form takes a note id, customer and plant; the plural form below takes a
    * List<PackingNote> and no customer or plant.
    */
   public boolean hasPackingnoteSoilCountProducts(long packingNoteId, long customerId, long plantId) throws ServerArchipelException;

   public boolean havePackingnotesSoilCountProducts(List<PackingNote> packingNotes) throws ServerArchipelException;

   /**
    * plantLinkId comes first and the second id is either a delivery point or a customer, depending
    * on the method; both are long, so mixing the two methods compiles.
    */
   public int getOnSiteInvQuantityPerPLPDP(long plantLinkId, long deliveryPointId) throws ServerArchipelException;

   public int getOnSiteInvQuantityPerPLPC(long plantLinkId, long customerId) throws ServerArchipelException;

   public boolean canDeletePLPDPcheckOnSiteInv(long plantLinkId) throws ServerArchipelException;

   /**
    * The CallbackObject overload with a List<DTOPackingNote>: printer is a boolean here and the
    * fourth argument is a status String.
    */
   public void cancelPackingNotes(CallbackObject callbackObject, List<DTOPackingNote> packingNotes, boolean printer, String alternativeStatus) throws ServerArchipelException;

   public List<OnSiteInventoryAdjustment> getAllOnSiteInventoryAdjustmentsPerDP(long deliveryPointId, long plantId) throws ServerArchipelException;

   public void updateOnSiteInventories(List<OnSiteInventoryAdjustment> onSitList) throws ServerArchipelException;

   /**
    * The six-argument overload adds routeId, departmentId, distributionPointId and orderFormId
    * after customerId and plantId.
    */
   public boolean existsOutstandingStraightEvenReturns(long customerId, long plantId) throws ServerArchipelException;

   public boolean existsOutstandingStraightEvenReturns(long customerId, long plantId, long routeId, long departmentId, long distributionPointId, long orderFormId) throws ServerArchipelException;

   public boolean existsStraightEvenReturnsForRouteControl(long routeControlId) throws ServerArchipelException;

   public boolean existsMovedStopsForRouteControl(long routeControlId) throws ServerArchipelException;

   /**
    * orderType is an int code. The List<PackingNote> it returns can be passed to
    * assignPackingNotesToRC, which takes a raw List.
    */
   public List<PackingNote> getNotAssignedDelNotes(RouteControl routeControl, int orderType) throws ServerArchipelException;

   public void assignPackingNotesToRC(RouteControl routeControl, List packingNotesForRC) throws ServerArchipelException;

   /**
    * Dates are Strings, rental a trailing boolean; customerId comes before plantId here.
    */
   public List<ReportParam> getWeightsForReport(long customerId, long plantId, long departmentId, long distrPtId,
                                                String fromDate, String toDate, long productId, long weighingCategoryId, boolean rental) throws ServerArchipelException;

   public String getRouteListInstructions(long customerId) throws ServerArchipelException;

   public boolean existsBulkPackingNotes(long customerCategoryId, long customerId) throws ServerArchipelException;

   /**
    * checkOnSiteInvLimitCircInventory has exactly the same parameter list and void result, so only
    * the method name tells the two apart; innScanAmount is the one int.
    */
   public void checkOnSiteInvLimit(long customerId, long plantId, long deliveryPointId, long orderFormId, int innScanAmount, long productId) throws ServerArchipelException;

   public List<PackingNote> getAllPackingNotesForCombo(SelectionCriteria selectionCriteria) throws ServerArchipelException;

   /**
    * Creates from plantId alone and returns a PersistentObject that callers cast.
    */
   public PersistentObject addBinDeliveryNote(long plantId) throws ServerArchipelException;

   public void cancelBinPackingNote(long packingNoteId) throws ServerArchipelException;

   /**
    * Single and list forms: the single one returns one ConsignmentNote, the list one a
    * List<ConsignmentNote> from a List<Long> of ids.
    */
   public ConsignmentNote processBulkPackingNote(long packingNoteId, boolean checkForStock) throws ServerArchipelException;

   public List<ConsignmentNote> processBulkPackingNotes(List<Long> packingNoteIds, boolean checkForStock) throws ServerArchipelException;

   /**
    * add and update take a typed Container while inactivate takes a PersistentObject.
    */
   public long addContainer(Container containerObject) throws ServerArchipelException;

   public void updateContainer(Container containerObject) throws ServerArchipelException;

   public void inactivateContainer(PersistentObject containerObject) throws ServerArchipelException;

   /**
    * Overloaded with getContainer(long), which returns a typed Container; this String form returns
    * a PersistentObject, so the argument type decides whether a cast is needed.
    */
   public PersistentObject getContainer(String containerIDCode) throws ServerArchipelException;

   public long getContainerID(SelectionCriteria selectionCriteria) throws ServerArchipelException;

   public long addPackingNoteContainer(PackingNoteContainer packingNoteContainerObject) throws ServerArchipelException;

   /**
    * Takes both the PackingNoteContainer and separate packingNoteId and containerId, so the ids
    * given can differ from those held in the object.
    */
   public void updatePackingNoteContainer(PackingNoteContainer packingNoteContainerObject, long packingNoteId, long containerId) throws ServerArchipelException;

   public PersistentObject getPackingNoteContainer(long packingNoteContainerId) throws ServerArchipelException;

   public void deletePackingNoteContainer(long packingNoteContainerId) throws ServerArchipelException;

   /**
    * The String is the new code and bulkContainer is a positional flag; addContainerSecondaryID
    * takes the same first two argument types.
    */
   public void changeContainerIDCode(Container cont, String containerIDCode, boolean bulkContainer) throws ServerArchipelException;

   public void addContainerSecondaryID(Container cont, String containerIDCode) throws ServerArchipelException;

   /**
    * The primary flag chooses between the two lookups named in the method; the result is a String.
    */
   public String getContainerPrimaryOrSecondaryID(long containerId, boolean primary) throws ServerArchipelException;

   /**
    * Takes a WebLanguagesDTO besides the ids, and deliveryDate is the final long.
    */
   public List<AllocationTransaction> getDeliveriesToAllocatePerDepartment(long plantId, WebLanguagesDTO langDTO, long customerId, long routeId, long departmentId,
                                                                           long deliveryDate) throws ServerArchipelException;

   /**
    * Takes a SelectionCriteria plus a bin flag; returns DTOPackingNote rows rather than full
    * PackingNote objects.
    */
   public List<DTOPackingNote> getAllPackingDeliveryNotes(SelectionCriteria selectionCriteria, boolean bin) throws ServerArchipelException;

   /**
    * getNumberOfContainersPerDeliveryNoteWithDefault1 takes the same id and also returns an int,
    * so callers choose between the two by name only.
    */
   public int getNumberOfContainersPerDeliveryNote(long packingNoteId) throws ServerArchipelException;

   /**
    * Overloaded with a List<Long> form; a single long plantId selects this one.
    */
   public List<Route> getAllDistinctRouteNumbersForCombo(long plantId) throws ServerArchipelException;

   /**
    * Returns a double. The flag is named istPlant here, in the place other methods use isPlant.
    */
   public double getTheoreticalWeightOfPackingNote(long packingNoteId, boolean istPlant) throws ServerArchipelException;

   /**
    * Takes a raw List; storeAllPackingNoteLines takes a typed List<PackingNoteLine> and no note
    * id, and the two names differ by one letter.
    */
   public void storeAllPackingNotesLines(long packingNoteId, List listToSave) throws ServerArchipelException;

   public boolean hasShortagesForReport(long packingNoteId) throws ServerArchipelException;

   /**
    * dayOfWeek is int while deliveryDate is long.
    */
   public DateRouteAndRouteStopDTO getLastInRouteAndRouteStopAndDateOfCustomer(long customerId, long plantId, int dayOfWeek, long deliveryDate) throws ServerArchipelException;

   public void checkOnSiteInvLimitCircInventory(long customerId, long plantId, long deliveryPointId, long orderFormId, int innScanAmount, long productId) throws ServerArchipelException;

   public boolean isSortBatchSorted(long sortBatchId, long plantId) throws ServerArchipelException;

   /**
    * Takes a raw list of sort batches plus one separate SortBatch and checkForStock;
    * resetSortBatchExportData takes the same kind of raw list.
    */
   public void exportSortBatches(List sortBatchesToExport, SortBatch sortBatch, boolean checkForStock) throws ServerArchipelException;

   public void resetSortBatchExportData(List sortBatchesToExport) throws ServerArchipelException;

   public List<SortBatchContents> getSortBatchContentsForLuumakiExport(long sortBatchId) throws ServerArchipelException;

   public void exportDeliveryInfoToPassePartout(CallbackObject callbackObject, long routeControlId, long plantId) throws ServerArchipelException;

   public long getNoOfCustGDefTaxChangedForWeighingCategory(long weighingCategoryId, long orderFormId) throws ServerArchipelException;

   public long getInvoiceBUForSalesNote(long salesNoteId, long customerId) throws ServerArchipelException;

   /**
    * pntid is an int while packing note ids elsewhere are long; packingNoteList is raw.
    */
   public void printASCIIDeliveryNote(CallbackObject callbackObject, List packingNoteList, int pntid, boolean printNotes)
      throws ServerArchipelException;

   /**
    * Ten consecutive long filters; any two can be swapped without a compile error.
    */
   public boolean areDeliveryScansAvailable(long routeControlId, long customerCategoryId, long customerId, long plantId,
                                            long businessUnitId, long departmentId,
                                            long distributionPointId, long weighingCategoryId, long containerId, long deliverySchemeId)
      throws ServerArchipelException;

   /**
    * routeNumber and deliveryDayOfWeek are long here, while other methods take a route number or
    * day of week as int.
    */
   public List<CleanCountDelivery> getAllDeliveryVariationsAndCleanCounts(long customerId, long plantId, long routeNumber, long departmentId, long productId, long deliveryDayOfWeek)
      throws ServerArchipelException;

   public long addCleanCountDelivery(PersistentObject ccdObj) throws ServerArchipelException;

   /**
    * Returns a SortingColor rather than nothing, and the flag isDeliveryFromDeliveryTab comes
    * last.
    */
   public SortingColor updateCleanCountDeliveries(long plantId, List<CleanCountDelivery> ccdList, boolean isDeliveryFromDeliveryTab)
      throws ServerArchipelException;

   /**
    * selectedContainerIds is raw; the result is a List<Integer>.
    */
   public List<Integer> getContainersDifferenceForDeliveryNote(long packingNoteId, List selectedContainerIds)
      throws ServerArchipelException;

   /**
    * Returns a List<Long> although it is given a single line id and a flag.
    */
   public List<Long> updatePackingNoteForShowOnInvoiceAppendix(long packingNoteLineId, boolean appendix)
      throws ServerArchipelException;

   public List<PackingNote> generateDeliveryNotesFromWorkOrder(CallbackObject callbackObject, WorkOrderForDeliveryNoteGeneration workOrderForDeliveryNoteGeneration) throws ServerArchipelException;

   public List<OptimaHistory> getAllOptimaHistoryPerDate(long customerCategoryId, long entryDate) throws ServerArchipelException;

   public List<Long> getAllOptimaNormOnDay(long customerCategoryId, long ordDate) throws ServerArchipelException;

   public boolean existsDeliveryScans(long packingNoteId) throws ServerArchipelException;

   /**
    * Adds product, primary size and fm ids to the note id; all four are long.
    */
   public boolean existsDeliveryScansForProdSizeFmPN(long packingNoteId, long productId, long primarySizeId, long fmId) throws ServerArchipelException;

   public boolean existsScanRecordProduct(long productId, long nightDropId, long duplicateScanTypeId) throws ServerArchipelException;

   public boolean packingNoteContainsWiperBox(long packingNoteId) throws ServerArchipelException;

   public List<PackingNote> getPackingNotesForWiperSticker(List<Long> packingNoteIds) throws ServerArchipelException;

   /**
    * The first form returns a BusinessUnit object, the second a long id and takes customer and
    * business unit ids as well.
    */
   public BusinessUnit getBusinessUnitForRoute(long routeId) throws ServerArchipelException;
   public long getBusinessUnitIDForRouteCustomerAndDrivingDate(long routeId, long customerId, long businessUnitId)
      throws ServerArchipelException;

   public BusinessUnit getInvoiceBusinessUnitForRoute(long routeId) throws ServerArchipelException;

   public void relinkOutStandingDelScansForAllRoutes(List<RouteControl> routeControlList) throws ServerArchipelException;

   /**
    * dayFrom and dayTo are int; includeAlreadyExported and forPlant are positional flags. The
    * matching import takes only the callback and forPlant.
    */
   public void exportToExternalRouteOptimization(CallbackObject callbackObject, long plantId,
                                                 int dayFrom, int dayTo,
                                                 boolean includeAlreadyExported, boolean forPlant)
      throws ServerArchipelException;
   public void importRouteStopChangesFromExternalRouteOptimization(CallbackObject callbackObject, boolean forPlant)
      throws ServerArchipelException;

   /**
    * Returns a raw Hashtable, so keys and values are untyped and callers cast them; Hashtable does
    * not accept null keys or values. Dates are Strings and year is an int.
    */
   public Hashtable getDeliveredAmountsPerWeek(long customerId, long plantId, String fromDate, String toDate,
                                         long productId, int year) throws ServerArchipelException;

   public boolean hasLinesWithPutup(long packingNoteId) throws ServerArchipelException;

   public void automaticReplacementUnitex(List<RouteControl> routeControlList) throws ServerArchipelException;

   public List<DeliveryScheme> getDeliverySchemesForRouteStop(long routeStopId) throws ServerArchipelException;

   /**
    * Takes a whole DeliveryScheme object while the other route lookups take scheme ids.
    */
   public List<Route> getAllRoutesForDayAndScheme(long plantId, DeliveryScheme deliveryScheme, boolean isPlant, long customerId, long deliveryDate)
      throws ServerArchipelException;

   /**
    * Same parameter list as the four-argument getAllRoutesForDay, so the name alone decides which
    * one is called.
    */
   public List<Route> getAllRoutesValidForDay(long plantId, long deliverySchedule, String intervalDates, long customerId)
      throws ServerArchipelException;

   /**
    * orderFormList is a List<Long>, with remark as the trailing String.
    */
   public void linkOrdersToRouteStatusControl(CallbackObject co, List<Long> orderFormList, String remark) throws ServerArchipelException;

   public boolean packingNoteHasDeliverableLine(long packingNoteId) throws ServerArchipelException;

   public boolean hasAnyLinesNotBulk(long packingNoteId) throws ServerArchipelException;

   public boolean hasMoreBU() throws ServerArchipelException;

   /**
    * deleteNotVisitedStops and deleteNotVisitedStopsRO have the same parameters, a callback plus a
    * raw list, so the name alone selects between them.
    */
   public void deleteNotVisitedStops(CallbackObject co, List routeStopList) throws ServerArchipelException;

   public void deleteNotVisitedStopsRO(CallbackObject co, List routeStopList) throws ServerArchipelException;

   public List<ContainersPerStop> getAllContainersPerStopForGrid(long routeControlId) throws ServerArchipelException;

   public List<DeliveryVariations> getAllDeliveryVariations(SelectionCriteria selectionCriteria, boolean isPlant) throws ServerArchipelException;

   /**
    * lines is raw; the result is typed List<PackingNoteLine>.
    */
   public List<PackingNoteLine> addToDeliveryNote(PackingNote packingNote, List lines) throws ServerArchipelException;

   public List<Route> getAllRoutesForCustomerAndDrivingDate(long routeId, long customerCategoryId, boolean isPlant)
      throws ServerArchipelException;

   public void printAllContainersPerStop(List<ContainersPerStop> listToPrint) throws ServerArchipelException;

   public List<Route> getAllScansByRoute(SelectionCriteria sc) throws ServerArchipelException;

   /**
    * mainRoute is the one boolean, placed after three longs.
    */
   public RouteStop getRouteStopForCustRouteDelPoint(long customerCategoryId, long customerId, long orderFormId, boolean mainRoute) throws ServerArchipelException;

   /**
    * Returns a raw List; isSoilCount is the trailing flag.
    */
   public List getStopNumberAndRouteForDelDateCustDelPoint(long currentDate, long customerCategoryId, long customerId, boolean isSoilCount) throws ServerArchipelException;

   public void exportPDS(CallbackObject co, List packingNotes) throws ServerArchipelException;

   public int getNoOfTransportArticlesForPrintingStickers(long packingNoteId) throws ServerArchipelException;

   public List<PackingNote> getPackingNotesForPrintingPackers(List packingNoteIds)
      throws ServerArchipelException;
   /**
    * Combines a SelectionCriteria with explicit customerCategoryId and routeId.
    */
   public List<RouteControl> getAllRouteControlsForSpecialOrders(SelectionCriteria selectionCriteria, long customerCategoryId, long routeId) throws ServerArchipelException;

   public VStockRoomPerRoute getRouteFromVStockRoomPerRoute(long routeId, long plantId) throws ServerArchipelException;

   /**
    * Mixes long ids with the Strings rn and sn and a String date interval; argument order must
    * follow this signature.
    */
   public List<Route> getAllRoutesForDayDistrictRouteManager(long plantId, long deliverySchId, String intervalDates, long depId, String rn, String sn, long empMasterId, long customerCategoryId)
      throws ServerArchipelException;

   public List<Long> getDeliveryNotesPerRouteControl(long routeControlId, boolean checkLightStatus)
      throws ServerArchipelException;

   public void updateRouteControlDeliveryNotesPrinted(long routeControlId, boolean deliveryNotesPrinted)
      throws ServerArchipelException;

   /**
    * plantId, customerId order here, but getStandardDeliveryProductAmountSum below starts with
    * customerId, plantId; all are long, so copying a call between them can silently swap the two.
    */
   public int getAllDeliveryVariationsProductSum(long plantId, long customerId, long routeNumber, long orderFormId, long deliveryDayOfWeek)
       throws ServerArchipelException;

   public int getStandardDeliveryProductAmountSum(long customerId, long plantId, long deliveryDayId, long routeDay, long orderFormId)
       throws ServerArchipelException;

   public int getAllCleanCountSumForMakeDeliveryNote(long plantId, long customerId)
       throws ServerArchipelException;

   /**
    * Second generateDeliveryNotesFromDeliveryScans overload: printer is a boolean here and output
    * is steered by xlsFormat, path and pdfFormat, with plantId, businessUnitId and deliveryDate
    * last. Returns a raw List.
    */
   public List generateDeliveryNotesFromDeliveryScans(CallbackObject callbackObject,
                                                long routeControlId, List routeList, List<CustomerLink> customerLinkList,
                                                List<DepartmentLink> departmentList, List distributionPointList, long customerCategoryId,
                                                long customerId, List stopDTOList, BatchJobContent batchJobDTO,
                                                boolean printer, boolean xlsFormat, String path, long employeeId, boolean pdfFormat,
                                                long plantId, long businessUnitId, long deliveryDate)
      throws ServerArchipelException;

   /**
    * printNotes comes first here, before the ids.
    */
   public List<CleanCountDelivery> getAllRecordsForCleanCountTable(boolean printNotes, long plantId, long stopNumber, long customerId, long orderFormId, long productId, long deliveryDayOfWeek)
      throws ServerArchipelException;

   public boolean existsCleanCountAndDeliveryNoteForDeliveryVar(long deliveryVarId, long routeId)
       throws ServerArchipelException;

   public Stop getStopMinInfoForSR(long routeStopId) throws ServerArchipelException;

   /**
    * isAdd is the trailing flag; the route stop is passed as an object.
    */
   public boolean isAllowedStopNumber(RouteStop routeStopModified, long plantId, long customerId, boolean isAdd)
       throws ServerArchipelException;

   public List<RouteStop> getFutureRouteStops(RouteStop routeStopForFutureLoad)
       throws ServerArchipelException;

   public List<RouteControl> getImportedRouteControls(SelectionCriteria selectionCriteria)
               throws ServerArchipelException;

   public RouteControl getImportedRouteControlInfo(long routeControlId)
               throws ServerArchipelException;

   public void cancelRouteAssistantTransactions(List routeControlAssistantTransactions)
               throws ServerArchipelException;

   public void changeStatusOfRouteAssistantTransaction(long routeAssTransId, int status)
               throws ServerArchipelException;

   /**
    * Overloaded with a one-argument form taking deliveryPointId; here plantId comes last after
    * customer and department.
    */
   public long getPlannedDeliveryDate(long customerId, long departmentId, long plantId) throws ServerArchipelException;

   public long getPlannedDeliveryDate(long deliveryPointId)
               throws ServerArchipelException;

   /**
    * Returns a PersistentObject, while the one-argument addPackingNote returns a long.
    */
   public PersistentObject addPackingNote(PersistentObject packingNoteObject, boolean isPlant)
      throws ServerArchipelException;

   public int getQuantity(long packingNoteLineId) throws ServerArchipelException;

   /**
    * categoryId comes last, after customerId, unlike most methods where the category id precedes
    * the customer id.
    */
   public List<DeliveryScheme> getDeliverySchemesThroughPLPDP(long plantId, long distributionPointId, long customerId,
                                                              long categoryId) throws ServerArchipelException;

   public boolean existsSortBatchDefinitions()
      throws ServerArchipelException;

   /**
    * Returns an int, with customerCategoryId before customerId.
    */
   public int getDelayedEvenExchangeFromPLPC(long plantId, long customerCategoryId, long customerId,
         long orderFormId) throws ServerArchipelException;

   /**
    * priceType is an int here but a long in getPrices, and productId leads this list while
    * getPrices has it last.
    */
   public boolean isWashPriceType(long productId, int priceType, long plantId, long customerId, long orderFormId)
       throws ServerArchipelException;

   public void exportDeliveryNotesToCSV(CallbackObject callbackObject, List<Long> packingNoteIdList)
       throws ServerArchipelException;

   public void exportLCTTransactions(long plantId)
       throws ServerArchipelException;

   public boolean existsActiveSDLForDepartmentDistributionPoint(long customerDepId, long distPointId)
               throws ServerArchipelException;

   public void closeSortBatch(CallbackObject co, List sortBatchesToClose)
      throws ServerArchipelException;

   /**
    * Returns a long although it is given a packing note id; cancelConsignmentNote takes a
    * noteNumber and returns an int.
    */
   public long getConsignmentStateFroNoteNumber(long packingNoteId)
               throws ServerArchipelException;

   public int cancelConsignmentNote(long noteNumber)
      throws ServerArchipelException;

   public PackingNoteLine loadAdditionalInfoPackingNoteLine(long packingNoteLineId)
               throws ServerArchipelException;

   public List<DTONumber> getWearerCountPerSortBatch(long sortBatchId)
               throws ServerArchipelException;

   public boolean existsNewPackingNoteforDistribPoint(long distribPointId, long customerCategoryId)
               throws ServerArchipelException;

   /**
    * quantity and dayOfWeek are int and the rest long; isPlant sits in the middle of the list.
    */
   public long getNeededDateForWOrkOrderGeneration(long plantId, long customerId, long distPointId,
         int quantity, boolean isPlant, long departmentId, long deliveryDate, int dayOfWeek)
      throws ServerArchipelException;

   public void sendDeliveryNotesByMail(CallbackObject callbackObject, List listDeliveryNotes) throws ServerArchipelException;

   public PersistentObject updateInvoiceBUForPackingNote(long packingNoteId, long billingId) throws ServerArchipelException;

   /**
    * Returns a double; deliveryDayOfWeek is long and isPlant is last.
    */
   public double getPriceForDeliveryVariation(long plantId, long customerId, long orderFormId, long deliveryDayOfWeek, boolean isPlant)
         throws ServerArchipelException;

   /**
    * Returns List<Double>; priceType is a long here.
    */
   public List<Double> getPrices(long plantId, long customerId, long orderFormId, long priceType, long productId)
         throws ServerArchipelException;

   /**
    * Fifteen parameters mixing String periods, int route and stop values and long ids;
    * toDeliveryScheme is int while fromDeliveryScheme is long, and remarkOnPN exists both as a
    * String and as an int.
    */
   public void moveRouteStopProcedure(CallbackObject co, long plantId, long customerCategoryId, long customerId, String movingDeliveryPeriodFrom, int transforedRoute,
         long fromDeliveryScheme, String movingDeliveryPeriodTo, int toDeliveryScheme, String remarkOnPNString, int remarkOnPN,
         long deliveryPointId, int fromStopNumber, String stopNumberRange, int toStopNumber) throws ServerArchipelException;

   public RouteStop getRouteStopForReturnRoute(RouteStop routeStopToConsider) throws ServerArchipelException;

   /**
    * destinationDate is a long; the route stop is passed as an object.
    */
   public void createRouteStopCopy(RouteStop localRS, long destinationDate) throws ServerArchipelException;

   public PackingNote loadPackingNoteForContainerShipping(long packingNoteId)
            throws ServerArchipelException;

   public List<String> existsWeighingCategoryForPackingNoteLines(List<Long> pntListId) throws ServerArchipelException;

   public WeighingTicketLine updateContainerAndCreateWeighingTicketLine(WeighingTicketLine wtl) throws ServerArchipelException;

   /**
    * Takes a StockReservationPerGrade, a raw list and a PackingNoteLine with the callback.
    */
   public void issueNonUniqueSalesItems(CallbackObject co, StockReservationPerGrade srpg, List salesItemsForUniqueItemList,
             PackingNoteLine packingNoteLine) throws ServerArchipelException;

   /**
    * Eight longs after the note id; routeDay and stopNumber are long here.
    */
   public List<PackingNoteLine> addScansToDeliveryNote(long packingNoteId, long customerCategoryId, long customerId,
         long routeDay, long stopNumber, long distributionPointId, long departmentId, long deliveryDayOfWeek) throws ServerArchipelException;

   public boolean existsTemporaryDeliveryStop(long customerCategoryId, long customerId, long deliveryPointId,
         long previousDay, long routeId, long deliveryDate) throws ServerArchipelException;

   public long getOldestCutoffDate(long plantId) throws ServerArchipelException;

   /**
    * Returns a DeliveryHistory; all six arguments are long.
    */
   public DeliveryHistory findLastDelivery(long customerCategoryId, long customerId, long deliveryPointId,
                                           long routeDay, long departmentId, long orderFormId) throws ServerArchipelException;

   public void setPackingNotesForRouteToSigned(long deliveryNoteNumber, boolean signed) throws ServerArchipelException;

   /**
    * getRouteControlForDeliveryDateAndCustomers takes the same argument types in the same order.
    */
   public List<RouteControl> getRouteControlForSelectedDeliveryDate(long deliveryDate, List<Long> customerIdList)
      throws ServerArchipelException;

   public Stop getStopForCustomerForRoute(long routeId, long routeControlId, long plantId)
      throws ServerArchipelException;

   public List<PackingNote> getCollectionForSalesOrders(SelectionCriteria sc)
         throws ServerArchipelException;

   /**
    * dayOfMonth is an int after three longs.
    */
   public DeliverySchemesPerStop getDeliverySchemeRouteStopForCustomerRouteStopNr(long customerCategoryId,
         long customerId, long deliveryDay, int dayOfMonth) throws ServerArchipelException;

   public long getLastVisitedOnDate(long deliveryPointId) throws ServerArchipelException;

   public PersistentObject getBagTag(String bagTagCode)
                throws ServerArchipelException;

   /**
    * Returns an int, from two route control ids whose order decides the direction named in the
    * method.
    */
   public int moveBagTags(long fromRouteControlId, long toRouteControlId)
                    throws ServerArchipelException;

   public List<DTOBagTag> getAllForBagTagStatusControl(SelectionCriteria selectionCriteria)
                          throws ServerArchipelException;

   public PersistentObject getBagTagDetail(long bagTagId) throws ServerArchipelException;

   public List<DTOBagTag> getCollectionForPrint(SelectionCriteria sc) throws ServerArchipelException;

   /**
    * Argument order is plantId, customerId, productId, orderFormId; all long.
    */
   public int getBundleSize(long plantId, long customerId, long productId, long orderFormId)
                           throws ServerArchipelException;

   /**
    * Two Strings follow the route control list, as in getPackingNotesForRouteControls.
    */
   public List<BagTag> getBagTagsForRouteControls(List<RouteControl> routeControlList, String orderRmk, String invoiceRmk)
         throws ServerArchipelException;

   /**
    * packingNoteList is raw; forDeliveryNoteTab is positional.
    */
   public List<BagTag> getBagTagsForPackingNotes(List packingNoteList, boolean forDeliveryNoteTab)
         throws ServerArchipelException;

   public DTOBagTag getLastBagTagForPrint(SelectionCriteria sc) throws ServerArchipelException;

   /**
    * Returns an int; validateOnSaveCorrection is only on the ticket variant, verifyCorrectedNote
    * has none.
    */
   public int verifyCorrectedTicket(long correctionTicketId, long customerId, boolean validateOnSaveCorrection)
      throws ServerArchipelException;

   public int verifyCorrectedNote(long correctionNoteId, long customerId)
      throws ServerArchipelException;

   public List<Long> getAllStatusesNotIncluded(SelectionCriteria selectionCriteria)
                     throws ServerArchipelException;

   /**
    * Three positional booleans follow the criteria.
    */
   public List<DeliveryVariations> getAllDeliveryVariationssLoadOpt(SelectionCriteria selectionCriteria, boolean overAndUnderPlus, boolean statusControl,
         boolean isPlant) throws ServerArchipelException;

   /**
    * Takes a ManualDeliveryVariation as its single input besides the callback.
    */
   public List<DeliveryVariations> addAverageOrders(CallbackObject callbackObject, ManualDeliveryVariation mdv)
                        throws ServerArchipelException;

   public long getOrderDeadLine(long plantId, long customerCategoryId) throws ServerArchipelException;

   public RouteStop getRouteForCustomerAndDistributionPoint(long customerCategoryId, long customerId,
         long orderFormId) throws ServerArchipelException;

   /**
    * The exists and update methods share the same five long parameters, so one argument list can
    * be reused for both calls.
    */
   public boolean existsDeliveryStandardLinesStartDate(long plantId, long customerId, long orderFormId, long deliveryDayId,
                                                       long startDate) throws ServerArchipelException;

   public void updateAllDeliveryStandardLinesStartDate(long plantId, long customerId, long orderFormId, long deliveryDayId,
                                                       long startDate) throws ServerArchipelException;

   public List<RouteControl> getRouteControlForBagTransferStatusControl(SelectionCriteria selectionCriteria)
   throws ServerArchipelException;

   /**
    * The three-argument overload adds fromDepotDay and toDepotDay as int.
    */
   public List<RouteControl> getRouteControlForBagTransferStatusControl(SelectionCriteria selectionCriteria, int fromDepotDay, int toDepotDay)
   throws ServerArchipelException;

   public List<ConsignmentNote> confirmBagTagTransfer(BagTagScanInfo bagTagScanInfo)
      throws ServerArchipelException;

   /**
    * fromDepotDay is a long here but an int in getRouteControlForBagTransferStatusControl;
    * processScrutiny takes a long[] of distribution point ids instead of one object.
    */
   public void approveScrutiny(DistributionPoint distributionPoint, long fromDepotDay, boolean returnDelZeroLns, String remarks)
      throws ServerArchipelException;

   /**
    * isReturn is a boxed Boolean, so callers can pass null, unlike the primitive flags.
    * dtoReturnValue is an object reference, so the implementation can change it in addition to
    * returning the long.
    */
   public long checkCirculatingInvLimit(long plantId, long customerId, long orderFormId, long deliveryDayOfWeek,
                                        int quantity, long productId, long ordExch, boolean isPWB, DTONumber dtoReturnValue,
                                        int mainRealisedAmount, Boolean isReturn) throws ServerArchipelException;

   public long processScrutiny(long[] distributionPointIds, long fromDepotDay, long employeeId, boolean returnDelZeroLns) throws ServerArchipelException;

   /**
    * Returns a String rather than a list.
    */
   public String findNotDeliveredDepartmentsOnDay(long plantId, long customerId,
                                                  long deliveryDate) throws ServerArchipelException;

   public boolean existsDeliveryDayForMovedInRoute(long customerId, long movedDay,
                                                   boolean isPlant) throws ServerArchipelException;

   /**
    * originalReturnRouteDay is int; the three ids are long.
    */
   public void updateDeliveryVariationsForLoadOptimizer(int originalReturnRouteDay, long pvId, long plantId,
                                                        long redirectDistrPtId)
      throws ServerArchipelException;

   /**
    * Returns a PackingNote, given a note plus new stop and route control ids.
    */
   public PackingNote updateStopAndRouteControl(PackingNote selectedPackingNote, long stopId, long routeControlId)
      throws ServerArchipelException;

   public boolean checkBUForUserGroup(long businessUnitId, long employeeId)
      throws ServerArchipelException;

   /**
    * Returns a DualListDTO; routeList is raw.
    */
   public DualListDTO generateDeliveryNotesFromDeliveryScansForGarmentBatch(CallbackObject callbackObject,
                                                long routeControlId, List routeList, List<GarmentBatchCustDep> garmentBatchList,
                                                long customerCategoryId, BatchJobContent batchJobDTO,
                                                boolean printer, long customerId, long departmentId, long containerId)
         throws ServerArchipelException;

   public Route getRouteByRouteStop(long routeStopId)
         throws ServerArchipelException;

   /**
    * containerTypeId is int; a SelectionCriteria follows.
    */
   public List<PackingNoteBoxQuantity> loadAllDeliveryBoxesForDeliveryNote(long packingNoteId, int containerTypeId,
         SelectionCriteria selectionCriteria) throws ServerArchipelException;

   public int getNextBoxLabelNumber(long packingNoteId) throws ServerArchipelException;

   /**
    * shippedQuantity is int and comes first.
    */
   public void createPackingNoteContainersBasedOnBagLabelID(int shippedQuantity, long packingNoteId, long stockRoomId)
      throws ServerArchipelException;

   public int getNrOfBaglabelsColiForPackingNote(long packingNoteId) throws ServerArchipelException;

   public PackingNote getPackingNoteByNumber(long packingNoteId) throws ServerArchipelException;

   /**
    * Overloaded with a one-argument form taking plantLinkId. A call with four longs binds here and
    * a call with one long binds there.
    */
   public int getRentAmountPerPLPDip(long plantId, long distributionPointId, long departmentId, long productId)
                               throws ServerArchipelException;

   /**
    * Thirteen parameters, many Strings in a row: consignmentNumber, remark, reference and printer
    * can be swapped without a compile error.
    */
   public void exportConsignmentNoteOnServer(String fileName, long plantId, long custId, long productId,
                                             boolean depTemp, String fromDate, String toDate,
                                             long userGroupId, long businessUnitId, String consignmentNumber,
                                             String remark, String reference, String printer)
         throws ServerArchipelException;

   public void exportOrderFormOnServer(String path, long customerId, long distributionPointId,
                                       long plantLinkId, String fromDate, String toDate,
                                       long salesNoteId, long entryDate, String reference)
         throws ServerArchipelException;

   /**
    * customerId is a String here while plantId is long.
    */
   public long getLatestPNForPackingTS(String customerId, long plantId)
         throws ServerArchipelException;

   public List<PackingNoteLine> getPNLforPackingTS(long packingNoteId, long custId)
         throws ServerArchipelException;

   public PackingNote getPNForOldestDSnotOnPN(PackingNote pwbAddPackingNote, int processOut, int deliveryScheme)
         throws ServerArchipelException;

   /**
    * Leads with customerId, then plantId, unlike getRentAmountPerPLPDip, which leads with plantId.
    */
   public int getRentAmountForProduct(long customerId, long plantId, long distributionPointId, long stopNumber, long deliveryDay)
         throws ServerArchipelException;

   /**
    * remAmount is a long, oldAmount an int.
    */
   public boolean checkRentAmount(long plantId, long orderFormId, long customerId, long remAmount, int oldAmount,
                                     long orderDate)
         throws ServerArchipelException;

   public void disconnectSERfromStop(long routeStopId)
         throws ServerArchipelException;

   /**
    * listDeliveryVariations is raw.
    */
   public void addDeliveryVariationsToExistingPackingNote(CallbackObject co, List listDeliveryVariations,
                                                          long packingNoteId, long employeeId)
         throws ServerArchipelException;

   /**
    * containerId is a boxed Long, so null can be passed; undoOutscan takes the same boxed type.
    */
   public void disconnectORPack(DTONumber baglabelpack, Long containerId, int availableAmount, String remark)
      throws ServerArchipelException;

   public void undoOutscan(DTONumber baglabel, Long containerId, long employeeId, boolean outscanCoupledItems)
      throws ServerArchipelException;

   public ReasonCode getReasonCodeForCancelORPacksForDN(boolean cancelORPacks)
         throws ServerArchipelException;

   /**
    * inscanDate is an int while deliveryDate is a long.
    */
   public long getRouteIDByDateAndPlant(int inscanDate, long plantId, long deliveryDate) throws ServerArchipelException;

   /**
    * Returns a Workstation; addwsRemark is the trailing flag.
    */
   public Workstation updateInProcessAtWorkstation(long workstationId, long packingNoteId, boolean addwsRemark)
      throws ServerArchipelException;

   public void moveClientDeliveryNote(ClientDeliveryNote clientDeliveryNote, long customerId, long departmentId, String remark)
      throws ServerArchipelException;

   public boolean isNegativeDeliveryVariationLinkedToPN(long deliveryVariationId)
                   throws ServerArchipelException;

   public void updateRouteControlWorkstationLock(long routeControlId, boolean lock)
      throws ServerArchipelException;

   public List<ClientDeliveryNote> getNotAssignedCDNs(RouteControl routeControl)
      throws ServerArchipelException;

   public void assignClientDeliveryNotesToRC(RouteControl routeControl, List<ClientDeliveryNote> notAssignedList)
      throws ServerArchipelException;

   /**
    * Five longs, including cleanDateTime.
    */
   public Stop calculateStopForCDN(long plantId, long customerId, long cleanPointId, long cleanDateTime, long orderFormId)
               throws ServerArchipelException;

   public boolean existsGarmentSalesHistory(long plantId)
                  throws ServerArchipelException;

   public boolean existsPLPCWithDeeSchemeDelivery(long plantId, long customerCategoryId)
               throws ServerArchipelException;

   public POUpdateInfo updateWorkOrderInvoiceBusinessUnit(long workOrderId, long businessUnitId)
                       throws ServerArchipelException;

   public List<PackingNote> getAllLinkedNotes(long packingNoteId)
            throws ServerArchipelException;

   public boolean existsDHForFinMethod(long financiallyLockingMethodId)
   throws ServerArchipelException;

   /**
    * Same shape as processDeliveryNote, but takes a typed PackingNote and names its flag printer.
    */
   public void processCustomerDeliveryNote(PackingNote packingNote, Plant plant, boolean printer, boolean checkForStock)
      throws ServerArchipelException;

   /**
    * stopNumber and deliveryDay are long; the period is a String interval.
    */
   public PackingNote getPackingNoteFromDeliveryVariations(long customerId, long plantId, long distributionPointId,
                         long stopNumber, long deliveryDay, String interval)
         throws ServerArchipelException;

   public List<DTOPackingNote> getPrePackingNotesForLinenSmoothener(SelectionCriteria selectionCriteria) throws ServerArchipelException;

   public List<DTOLinenSmoothenerQuantities> getReduceQuantitiesForLinenSmoothener(List<Long> prePackingNoteIds,
      SelectionCriteria selectionCriteria) throws ServerArchipelException;

   /**
    * Returns a List<Long>; reducedQuantities is typed.
    */
   public List<Long> reduceQuantitiesForLinenSmoothener(CallbackObject callbackObject, List<Long> prePackingNoteIds,
                            List<DTOLinenSmoothenerQuantities> reducedQuantities, String printer)
         throws ServerArchipelException;

   public void processPackingNotesForLinenSmoothener(List<Long> delNotesId)
                  throws ServerArchipelException;

   /**
    * productId is an int here, while other methods take product ids as long, so a long id needs an
    * explicit narrowing cast.
    */
   public long processReceiveIncidentalInventory(String properties, long businessUnitId, long deliveryDay, int quantity, int productId)
                   throws ServerArchipelException;

   /**
    * Takes an Employee object, int quantity and returnStatus flag.
    */
   public long processSendIncidentalInventory(long invoiceInBuId, long invoiceOutBuId, Employee employee, int quantity,
                                              boolean returnStatus)
      throws ServerArchipelException;

   public List<Long> getChildNotesForBulkPackingNotes(List<Long> packingNotesIdList) throws ServerArchipelException;

   /**
    * Takes a List<PackingNote> and returns one PackingNote.
    */
   public PackingNote createBulkPakingNoteForOutscanMultiReadShipment(List<PackingNote> lastFourPackingNotesFromScans)
                  throws ServerArchipelException;

   public void processPackingNotesLinkedToBulkDeliveryNote(PackingNote bulkPackingNote, boolean checkForStock)
            throws ServerArchipelException;

   public void refreshLinesOnBulkPackingNote(PackingNote lastDeliveryNote, List<PackingNote> twoPackingNotesFromScans)
                  throws ServerArchipelException;

   public void processSinglePackingNoteFromMultiReadOutscan(PackingNote packingNote) throws ServerArchipelException;

   public int getPackingSequenceForDeliveryVariations(long deliveryVarId) throws ServerArchipelException;

   public List<PackingNoteLine> findPackingNoteLinesFromMultiplePackingNotes(List<PackingNote> packingNoteList)
                  throws ServerArchipelException;

   public void storeAllPackingNoteLines(List<PackingNoteLine> packingNoteLineList)
                  throws ServerArchipelException;

   /**
    * containerId comes first, then the note and a list.
    */
   public void updateContainersForMultiReadPackingNotes(long containerId, PackingNote lastDeliveryNote,
                                                        List<PackingNote> packingNoteList)
         throws ServerArchipelException;

   public boolean hasScanProductsOnPackingNoteLines(PackingNote packingNote)
                  throws ServerArchipelException;

   public void updateAllPakingNotesWithBulkPackingNoteNull(List<PackingNote> lastTwoPackingNotesFromScans)
                  throws ServerArchipelException;

   /**
    * Takes the note, its lines and checkForStock together.
    */
   public void storeAllPackingNoteLinesAndProcessPackingNote(PackingNote packingNote,
                  List<PackingNoteLine> packingNoteLines, boolean checkForStock)
         throws ServerArchipelException;

   public void updateStatusInProgressForPackingNotesMultiReadShipment(List<PackingNote> packingNotesForBulkPN)
                  throws ServerArchipelException;

   /**
    * orderedQuantity is an int and comes before the line id.
    */
   public void updateOrderedQuantitiesOnPNL(int orderedQuantity, long packingNoteLineId)
                  throws ServerArchipelException;

   public boolean canDeleteStandardDeliveryLineCheckRentalQuantityAdjustment(long sdlId)
                  throws ServerArchipelException;

   public List<Customer> findAllCustomersForRouteControl(RouteControl routeControl)
                  throws ServerArchipelException;

   /**
    * Per-customer and per-route-control forms both return List<PickedUpContainers>.
    */
   public List<PickedUpContainers> findPickedUpContainersForCustomer(RouteControl routeControl, Customer customer)
                  throws ServerArchipelException;

   public List<PickedUpContainers> findPickedUpContainersForRouteControl(RouteControl routeControl)
         throws ServerArchipelException;

   public Stop getFirstStopForCustomerInRouteControl(RouteControl routeControl, Customer customer)
                  throws ServerArchipelException;
   /**
    * containerAmount is an int.
    */
   public void updatePickedUpContainersQuantity(PickedUpContainers selectedEditPickedUp, int containerAmount)
                  throws ServerArchipelException;

   public boolean canPrintPackingNote(long packingNoteId, boolean isPlant)
                  throws ServerArchipelException;

   public boolean existsPackingNoteLinkedToDeliveryNoteRemark(long drRemarkId)
         throws ServerArchipelException;

   public void inactivateAllOtherDeliveryNoteRemarks(long drRemarkId, long custId, long plantId)
         throws ServerArchipelException;

   /**
    * Three longs for the remark and time bounds, then cusId.
    */
   public boolean existsOverlappingDeliveryNoteRemark(long drRemarkId, long validFromOnTime, long validToOnTime,
                                                      long cusId) throws ServerArchipelException;

   public boolean arePrePackingNotes(List<Long> packingNoteIds) throws ServerArchipelException;

   public void addContainerPickedUpsIfNeededAtInitialization(RouteControl localRC) throws ServerArchipelException;

   public List<DistributionPoint> getCollectionForDistributionPointSearchField(SelectionCriteria selectionCriteria)
         throws ServerArchipelException;

   public List<PackingNote> generateDeliveryNoteForCleanroomBatch(CallbackObject callbackObject,
         DTOCleanroomInfo dtoCleanroomInfo) throws ServerArchipelException;

   /**
    * Returns an int.
    */
   public int getPLPCChargeWashOnlyForCog(long plantId, long customerId, long packingNoteId,
         long packingSequenceNumber, long productId) throws ServerArchipelException;

   public List<ExchangeCart> getCollectionForExchangeCart(SelectionCriteria selectionCriteria)
                           throws ServerArchipelException;

   public List<ExchangeCart> getExchangeCartsForCustomer(long customerId) throws ServerArchipelException;

   public List<ExchangeCartCycle> getProductsLinkedToExchangeCart(long exchangeCartId) throws ServerArchipelException;

   public boolean existsConfigurationForContainers() throws ServerArchipelException;

   public boolean alreadyExistsExchangeCartForContainer(long containerId) throws ServerArchipelException;

   public List<DeliveryScheme> getDeliverySchemesForExchangeCartDay(long customerId, long exchangeCartDay)
                           throws ServerArchipelException;

   public void createDeliveryVariationFromCPL(PersistentObject obj)
                           throws ServerArchipelException;

   /**
    * Twenty-one parameters. The Strings startDate, endDate, deliveryDays, dsDeliveryDate, remark
    * and orderReference follow one another and can be swapped without a compile error; nrOfCycles
    * is int and printer the last String.
    */
   public void generateAverageDeliveryVariations(CallbackObject callbackObject, long plantId, long customerId,
      long orderformId, long distributionPointId, long productId, long employeeGroupId, long businessUnit,
      String startDate, String endDate, String deliveryDays, String dsDeliveryDate, String remark,
      String orderReference, boolean onlyWorstForMultipleDelSchemes, boolean roundMinsAndMaxs, boolean checkStock,
      ReasonCode reasonCode, int nrOfCycles, String printer, boolean printNotes)
      throws ServerArchipelException;

   /**
    * workoderId is the second long.
    */
   public WorkstationPLCConfig getPLCConfigForWorkorder(long machineId, long workoderId)
      throws ServerArchipelException;

   public DTODouble getCleanReturnWeight(long containerId) throws ServerArchipelException;

   /**
    * Returns a long rather than a boolean.
    */
   public long isContainerUsedAsReplacement(long containerId) throws ServerArchipelException;

   public List<ExchangeCart> getExchangeCartsForCustomerAndDay(SelectionCriteria selectionCriteria, long dayOfWeek)
      throws ServerArchipelException;

   public long getContainerReplacement(long exchangeCartId) throws ServerArchipelException;

   public PackingNote processExchangeCartAndGeneratePackingNote(long plantId, ExchangeCart exchangeCartObject)
      throws ServerArchipelException;

   /**
    * Returns a DTONumber; deliveryDay is an int.
    */
   public DTONumber getCountedInAndScannedInExchangeCartsForDistrPoint(long distrPointId, long customerId,
      int deliveryDay) throws ServerArchipelException;

   /**
    * containerCode is a String after two ids.
    */
   public void validateExchangeCart(long exchangeCartId, long customerId, String containerCode)
      throws ServerArchipelException;

   public DeliveryPoint getDeliveryPointGeneralWithAddress(long deliveryPointId) throws ServerArchipelException;

   public List<PackingNoteLine> getLinesForExchangeCartPacking(long packingNoteId) throws ServerArchipelException;

   public DTODouble getCalculatedWeightForExchangeCart(long packingNoteId)
      throws ServerArchipelException;

   public List<DTOCustomerPerExchangeCarts> getCustomersForDateExchangeCartDetails(SelectionCriteria sc,
      long dayOfWeek, String containerCode) throws ServerArchipelException;

   public List<ExchangeCartSchedule> getExchangeCartSchedulesCollection(long conatainerId, long customerId)
      throws ServerArchipelException;

   /**
    * rcList is typed, then a printer String and employeeId.
    */
   public void fillWearerAccountabilityHist(CallbackObject callbackObject, List<RouteControl> rcList,
      String printer, long employeeId) throws ServerArchipelException;

   public void validateExchangeCartForCleanReturn(long containerId)
      throws ServerArchipelException;

   public List<MultiReadExchangeCartCleanReturn> getProductsForExchangeCartCleanReturn(long weighingCategoryId, long reasonCodeId)
      throws ServerArchipelException;

   public void validateExchangeCartReplacement(long containerId, long productId)
      throws ServerArchipelException;

   public List<WeighingCategoryPerCustomer> getWeighingCategoryPerCustomerForCleanWeigh(long customerId)
      throws ServerArchipelException;

   /**
    * Takes a substitute container id, a note id and an ExchangeCart object.
    */
   public void updateContainerForReplacement(long substituteContainerId, long packingNoteId, ExchangeCart dummyForEmptyExchangeCart)
      throws ServerArchipelException;

   public void validateExchangeCartForSwapBack(long containerId, long packingSequenceNumber)
      throws ServerArchipelException;

   public void updateContainerPackingStatus(ExchangeCart cleanReturnContainer, int packingStatus)
      throws ServerArchipelException;

   public PackingNote processExchangeCartForPacking(long plantId, ExchangeCart exchangeCartObj)
      throws ServerArchipelException;

   public List<WeighingCategory> getWeighingCategoryForExchangeCart(long exchangeCart) throws ServerArchipelException;

   public List<WeightInfo> getWeightsForExchangeCart(long exchangeCartId) throws ServerArchipelException;

   public PersistentObject getExchangeCartOrReplacement(long containerId) throws ServerArchipelException;

   /**
    * Returns a WeighingTicket. totalWeight is a double and containerContentStatus an int;
    * createWeighingTicketAndWTLForSoilWeighing ends with the same three types.
    */
   public WeighingTicket processExchangeCartFromCleanReturn(List<MultiReadExchangeCartCleanReturn> weighingCategoryLinesContainer,
      long routeControlId, ExchangeCart cleanReturnContainer, double totalWeight, int containerContentStatus, String containerCode)
      throws ServerArchipelException;

   public void processExchangeCartFromCleanReturnSubstitute(long containerId, ExchangeCart cleanReturnContainer)
      throws ServerArchipelException;

   public WeighingTicket createWeighingTicketAndWTLForSoilWeighing(Customer customer, Department department,
      long routeControlId, double totalWeight, int containerContentStatus, String containerCode)
      throws ServerArchipelException;

   public String getContainerReplacingExchangeCart(long exchangeCartID) throws ServerArchipelException;

   public void disconnectExchangeCart(long exchangeCartId) throws ServerArchipelException;

   public Container getContainer(long containerId) throws ServerArchipelException;

   public void withdrawExchangeCart(ExchangeCartDeliveryStop waitingContainersToBeReturned)
      throws ServerArchipelException;

   public long addExchangeCart(ExchangeCart dummyForEmptyExchangeCart) throws ServerArchipelException;

   /**
    * Returns an int from a note and a Container.
    */
   public int validateExchangeCartFromDeliveryNote(PackingNote fetchedPackingNote, Container container)
      throws ServerArchipelException;

   public long getExchangeCartFromPackingNoteExchangeCart(PackingNote packingNote)
      throws ServerArchipelException;

   public void processSubstituteContainer(long containerId, ExchangeCart cleanReturnContainer) throws ServerArchipelException;

   public void processSubstituteBackContainer(long substituteContainerId, ExchangeCart substituteContainer)
      throws ServerArchipelException;

   public boolean isDeliverySchemeInUseForExchangeCart(long customerId, long containerId)
      throws ServerArchipelException;

   public List<ExchangeCart> getExchangeCartsForCustomerAndDayCleanReturn(SelectionCriteria selectionCriteria) throws ServerArchipelException;

   public int getRouteControlExportedToPDAStatus(long routeControlId) throws ServerArchipelException;

   /**
    * Returns a PackingNote rather than a boolean, so callers test the returned object instead of a
    * flag.
    */
   public PackingNote existsPackingnoteForPLPC(long plantLinkId, long packingNoteId, long routeControlId,
                                               long sortBatchId, long exchangeCartScheduleId) throws ServerArchipelException;

   public boolean existsPackingNoteBox(long purchaseOrderId) throws ServerArchipelException;

   /**
    * Overloaded with the CallbackObject form; this one takes only a long[] and no callback.
    */
   public void cancelWeighingTickets(long[] packingNoteId) throws ServerArchipelException;

   public boolean doPackingNotesHaveDeliveryVariations(List<Long> packingNoteId) throws ServerArchipelException;

   public WeighingTicket getWeighingTicketExtraInfo(long weeightTicketId) throws ServerArchipelException;

   /**
    * exchangeDay is long here.
    */
   public UniqueItemRoute getReturnRouteInfoForPickUpDateAndDistributionPoint(long customerCategoryId, long exchangeDay,
             long distrPointId) throws ServerArchipelException;

   /**
    * departmentId is an int while the other ids are long; a caller holding a long must cast, and a
    * value above Integer.MAX_VALUE wraps, e.g. 3000000000L becomes -1294967296.
    * existsNotInvoicedDeliveryNote has the same int parameter.
    */
   public boolean existsNotInvoicedWeighingTicket(long customerCategoryId, long customerId, long dayOfWeek,
         int departmentId) throws ServerArchipelException;

   public boolean existsNotInvoicedDeliveryNote(long customerCategoryId, long customerId, long dayOfWeek,
         int departmentId) throws ServerArchipelException;

   public void checkForNegativeCircInventory(boolean returnRoute, PackingNote localPN) throws ServerArchipelException;

   public List<DeliveryScheme> getActiveDeliverySchemesForRouteStop(long routeStopId) throws ServerArchipelException;

   public int getTotalDelivered(long productId, long orderFormId, long dayOfWeek, long intervalFrom,
                                long intervalTo) throws ServerArchipelException;

   public String getOpenCRBforPN(long packingNoteId) throws ServerArchipelException;

   /**
    * Returns a raw List; compare the typed getAllWeighingTicketsForTSSearchField with the same
    * arguments.
    */
   public List getAllWeighingTicketsSearchFieldTable(SelectionCriteria selectionCriteria,
                                                     List<String> selectFields) throws ServerArchipelException;

   /**
    * The type system does not check that fields and fieldTypes have matching sizes.
    */
   public List getDynamicCollectionForSearchField(SelectionCriteria search, List<String> fields,
                                                  List<Integer> fieldTypes)
                                                  throws ServerArchipelException;

   public void restoreDeliveryVariationsForCancelledPackingNote(PackingNote packingNoteForDeliveryVariations)
                                          throws ServerArchipelException;

   /**
    * Returns a short; defaultExchangeCycle is an int.
    */
   public short getFirstUniqueSequence(long routeId, int defaultExchangeCycle) throws ServerArchipelException;

   public List<DTOCode> getRouteCodeMasterList() throws ServerArchipelException;

   public List<RouteStop> getRouteStopsForRouteControlCreation(long routeControlId) throws ServerArchipelException;

   public boolean existOutstandingLines(long productId) throws ServerArchipelException;

   /**
    * Combines a SelectionCriteria with a filter String and explicit plant and long date bounds.
    */
   public List<DTOPackingNoteStackCheck> getPackingNotesForStackCheck(SelectionCriteria selectionCriteria, String filter, long plantId, long fromDate, long toDate) throws ServerArchipelException;

   /**
    * deliveryDate is an int here.
    */
   public List<String> getPnReferencesForCN(long customerId, long distributionPointId, int deliveryDate)
                          throws ServerArchipelException;

   public String getCNExternalOrderNumber(long plantId) throws ServerArchipelException;

   /**
    * Overloaded with getRoutesForSelection(long, long). A second argument of true or false binds
    * here and returns List<DTOTSRouteInfo>; an int or long binds to the other form and returns
    * List<DTOTSRouteExtraInfo>, because int widens to long but never to boolean.
    */
   public List<DTOTSRouteInfo> getRoutesForSelection(long plantId, boolean paperContainers)
                                             throws ServerArchipelException;

   public List<PackingNote> getPackingNoteListForOverview(SelectionCriteria selectionCriteria)
                          throws ServerArchipelException;

   public void generatePackingNotesFromInscan(CallbackObject callbackObject, long customerCategoryId, long customerId,
                                              long deliveryDay)
         throws ServerArchipelException;

   public List<DTOCustomerInfo> getCustomerListForGeneratePNAtInscan() throws ServerArchipelException;

   public long getNrOfScannedContainersByCustomer(long customerCategoryId) throws ServerArchipelException;

   public void processDeliveryNotePackingNoteOverview(long customerCategoryId, long customerId, long deliveryDay,
                                                      long plantId)
         throws ServerArchipelException;

   /**
    * stopNumber, customerId and weighingCategoryId are Strings here while customerCategoryId and
    * businessUnitId are long.
    */
   public void generatePackingNotesFromDeliveryVariationsForm(CallbackObject callbackObject,
                                   List<DistributionPoint> distributionPointList, long customerCategoryId,
                                   int routeNumber, String stopNumber, String customerId,
                                   String weighingCategoryId, boolean deliveryNotes, boolean labels,
                                   long businessUnitId, boolean checkForStock)
      throws ServerArchipelException;

   public List<Route> getRoutesForReportMatBulkPutUpList(long plantId, long deliveryDay)
      throws ServerArchipelException;

   public void updateAmountPerDay(StandardDeliveryLine sdL) throws ServerArchipelException;

   public List<Route> getAllDistinctRouteNumbersForCombo(List<Long> orderFormIds) throws ServerArchipelException;

   public List<DTOProductForConsNote> getProductsForConsignmentNote(long packingNoteId)
                          throws ServerArchipelException;

   public List<DeliveryPoint> getActiveDeliveryPointForDepartment(long orderFormId) throws ServerArchipelException;

   public ConsignmentNote createAndGetConsignmentNote(ConsignmentNote consNote) throws ServerArchipelException;

   public ConsignmentNote storeAndGetConsignmentNote(ConsignmentNote consNote) throws ServerArchipelException;

   public TransportArticle getTransportArticleForConsNote(long consNoteId) throws ServerArchipelException;

   public List<DTOProductForConsNote> getAllProductsOnConsignmentNote(long packingNoteId)
                                         throws ServerArchipelException;

   /**
    * Takes the container as a Container object and a typed product list with a long
    * fromDeliveryDate.
    */
   public void addPackingNoteForConsignmentNote(ConsignmentNote consNote,
             Container containerCode, DistributionPoint distPoint, long fromDeliveryDate,
             List<DTOProductForConsNote> listProdForCN) throws ServerArchipelException;

   public List<DTORouteInfoForAssignToRoute> getRoutesForAssignToRoute(long plantId, long numberNotInvoiced, long requestDate)
            throws ServerArchipelException;

   public void printAndProcessConsignmentNote(CallbackObject callbackObject, long packingNoteId,
             long plantId) throws ServerArchipelException;

   public Stop getStopForCustomerDeliveryPointDate(long customerId, long customerCategoryId, long orderFormId, long packingNoteId)
            throws ServerArchipelException;

   public Truck getTruckByBarcode(String codeString) throws ServerArchipelException;

   public void storeNumberOfColli(PackingNote lastDeliveryNote)
            throws ServerArchipelException;

   public RouteControl getRouteControlByDeliveryDateAndWorkOrder(long deliveryDate, WorkOrder dummyWorkOrder)
      throws ServerArchipelException;

   public long getCurtainIdByPrimaryID(String uniqueItemCode)
         throws ServerArchipelException;

   /**
    * Returns a UniqueCurtain from two longs.
    */
   public UniqueCurtain curtainScanned(long curtainId, long plantId) throws ServerArchipelException;

   public List<WeighingCategory> getWeighingCategoriesForCurtains(long plantId, long productId)
         throws ServerArchipelException;

   public List<CurtainOutscanInfo> getCurtainOutscans(long plantLinkId) throws ServerArchipelException;

   /**
    * rewash is the trailing flag.
    */
   public void processRewashRepair(UniqueCurtain uniqueCurtainObj, long customerId, boolean rewash)
            throws ServerArchipelException;

   public UniqueCurtain getCurtain(String curtainCode) throws ServerArchipelException;

   public int getNumberOfScannedCurtainsPerCustomer(long packingNoteId) throws ServerArchipelException;

   public UniqueCurtainDTO getUniqueCurtainAndPNInfo(String uniqueCurtainCode) throws ServerArchipelException;

   public void undoOutscanPerCust(DTOUniqueItemForUndoOutScan item) throws ServerArchipelException;

   public List<DTORoute> getNewRoutesForMovingInvoiceInRouteCheckIn(long plantId, long customerCategoryId)
                        throws ServerArchipelException;

   public int getNumberOfContainersForRouteControl(long routeControlId) throws ServerArchipelException;

   /**
    * Declares no throws clause, so an implementation cannot throw a checked exception from it.
    * firstDelDate is a long and the scheme an object.
    */
   public boolean isDeliverySchemeActive(DeliveryScheme ds, long firstDelDate);

   public List<RouteControl> getAllRouteControlsForCreditInvoiceAutomatic(long plantId, long employeeId, long dayOfWeek,
          boolean isPlant) throws ServerArchipelException;

   /**
    * Three positional booleans follow the id list.
    */
   public List<PackingNote> getAllPackingDeliveryNotesForProcess(List<Long> pntIds, boolean checkForStock,
         boolean addPackingNotesForProcess, boolean printNotes) throws ServerArchipelException;

   /**
    * Map.get returns null for an id absent from the result, so callers check before using a
    * Status.
    */
   public Map<Long, Status> getActualStatus(List<Long> packingNoteIds) throws ServerArchipelException;

   public List<PackingNote> checkConsignmentNotesForPrinting(List<PackingNote> notesToPrint)
                            throws ServerArchipelException;

   public List<Route> getAllActiveRoutesForPlant(long plantId) throws ServerArchipelException;

   public boolean isPalletLoaded(long palletId) throws ServerArchipelException;

   /**
    * Keys are Strings.
    */
   public Map<String, BusinessUnit> getBusinessUnitsForDV(long packingNoteId, long routeControlId)
         throws ServerArchipelException;

   /**
    * All inputs arrive in one DTODeliveryScansForGarmentDeliveryNotes; the result is a raw List.
    */
   public List generateDeliveryNotesFromDeliveryScansForGarmentDeliveryNotes(DTODeliveryScansForGarmentDeliveryNotes dto)
      throws ServerArchipelException;

   public boolean existsContentForMatSortPosition(long sortPositionId) throws ServerArchipelException;

   public void deleteContainerRelatedRecordsForPallet(long palletId) throws ServerArchipelException;

   public int getNumberOfContainersPerDeliveryNoteWithDefault1(long packingNoteId) throws ServerArchipelException;

   public List<RouteControlContainerInfoDTO> getMatCarryUnitsForRouteControl(long routeControlId)
                   throws ServerArchipelException;

   /**
    * One-argument overload of getRentAmountPerPLPDip; a single long binds here.
    */
   public int getRentAmountPerPLPDip(long plantLinkId)
         throws ServerArchipelException;

   public int getNoOfDeliverySchemes(long customerId) throws ServerArchipelException;
   /**
    * Both methods take the same two longs and return a boolean, so only the name decides which
    * comparison is asked for.
    */
   public boolean isPLPCDeliverySchemeSameAsCPL(long customerCategoryId, long customerId)
         throws ServerArchipelException;
   public boolean isCPLDeliverySchemeSameAsPLPC(long customerCategoryId, long customerId)
         throws ServerArchipelException;

   public List<Route> getRoutesForLinkToPlant(long routeId, long departmentId, long plantId) throws ServerArchipelException;

   /**
    * Like isDeliverySchemeActive, declares no throws clause.
    */
   public boolean isMainRoute(long routeId);

   public List<RouteControl> getNotFinishedVirtualRoutes(List<Long> combinedRouteControlIds)
         throws ServerArchipelException;
   /**
    * Keys are RouteControl objects, so lookups in the returned map depend on RouteControl's equals
    * and hashCode.
    */
   public Map<RouteControl, Integer> getNumberZeroStopsForCombinedRoute(long mainRouteControlId)
         throws ServerArchipelException;
   public RouteControl getMainRouteControlForRouteList(long routeControlId)
         throws ServerArchipelException;

   /**
    * Values are Integer, so unboxing the null that get returns for a missing route id into an int
    * throws NullPointerException.
    */
   public Map<Long, Integer> getNumberZeroStopsRoute(List<Long> routeIds)
               throws ServerArchipelException;

   public String getLocationFromSDLForPLPC(long plantLinkId)
                            throws ServerArchipelException;

   public List<Route> getAllRoutesFromRouteControlsAndCheckIsCustomerVisited(SelectionCriteria selectionCriteria,
         long customerId) throws ServerArchipelException;

   public List<String> getUnsettledInvoices(long customerId, long plantId) throws ServerArchipelException;

   /**
    * Overloaded with validatePNL(long, PackingNoteLine); a six-long call binds here. Both return a
    * raw List.
    */
   public List validatePNL(long packingNoteId, long plantId, long fromDeliveryScheme,
                           long formDeliveryScheme, long productId, long erDistributionPointId)
                                                       throws ServerArchipelException;

   public List validatePNL(long pakingNoteId, PackingNoteLine line)
                           throws ServerArchipelException;

   public void autoOrderSequenceNumberOnSortBatchDefinitionDetailRecordsForSortBatch(long sortBatchId)
                         throws ServerArchipelException;

   public void generatePackingNotesFromSalesOrders(CallbackObject callbackObject,
                                                   List<DTOWorkOrderSalesNotesTable> salesOrders) throws ServerArchipelException;
   public PackingNote getTruckReplenishmentPackingNote(long plantId) throws ServerArchipelException;

   public boolean canDeletePLPDPcheckOnSiteInvOrRentalQuantity(long plantLinkId)
                               throws ServerArchipelException;

   /**
    * Returns a List<Long>; userId comes first.
    */
   public List<Long> processStandardDeliveryLinesWithoutDeliveryDays(long userId, List<StandardDeliveryLine> standardDeliveryLinesObjects)
                   throws ServerArchipelException;

   public POUpdateInfo updatePackingNoteStatusAndRetrieveUpdateInfo(long packingnoteId, String statusCode)
                       throws ServerArchipelException;

   public Workstation getWorkstationWhereWOIsInProcess(long workOrderId)
               throws ServerArchipelException;

   public boolean existWOProcessedByOtherWorkstation(List<Long> workOrderIds)
               throws ServerArchipelException;

   /**
    * dayCode is an int, barCode a String.
    */
   public StartMyDayDTO getRouteControlForStartMyDay(String barCode, int dayCode, long employeeId)
                        throws ServerArchipelException;

   public void writeStartMyDayData(long routeControlId, String remark, long employeeId) throws ServerArchipelException;

   public RouteControlAD getStartMyDayInfo(long routeControlId) throws ServerArchipelException;

   /**
    * rcadNote and rcadReviewed come together; markStartMyDayReviewed sets only the flag.
    */
   public void saveStartMyDayNotes(long routeControlId, String rcadNote, boolean rcadReviewed)
               throws ServerArchipelException;

   public void markStartMyDayReviewed(long routeControlId, boolean rcadReviewed) throws ServerArchipelException;

   public List<RouteControlBPPackDept> getAllBulkPackingStatusForRouteControl(long routeControlId)
                  throws ServerArchipelException;

   public boolean bulkPackingStarted(long routeControlId) throws ServerArchipelException;

   public List<Long> getDeliveryPointsForCustomer(long customerId)
                            throws ServerArchipelException;

   public boolean existsCustomerAndDeliveryPointForRouteControl(long routeControlId, long customerId,
                                                            long distributionPointId) throws ServerArchipelException;

   public UniqueCurtainDTOForOutscan outscanUniqueCurtain(String curtainCode) throws ServerArchipelException;

   /**
    * Takes container codes as List<String> and returns List<Container>.
    */
   public List<Container> addContainersInBatch(List<String> containerIDList, ContainerType containerType, Stay stay)
                 throws ServerArchipelException;

   public boolean existsCleanReturnWeighingTicket(ExchangeCart exchangeCartObj)
                  throws ServerArchipelException;

   public List<RouteControl> getRouteControlForDeliveryDateAndCustomers(long deliveryDate,List<Long> customerIds)
                  throws ServerArchipelException;

   /**
    * Returns a DTONumber. The unlock methods come in single-id and List<Long> forms.
    */
   public DTONumber checkOrLockPnOnWorkstation(long packingnoteId) throws ServerArchipelException;

   public void unlockPNInProcessAtCurrentWS(long packingnoteId) throws ServerArchipelException;

   public void unlockPNsInProcessAtCurrentWS(List<Long> packingnoteIds) throws ServerArchipelException;

   /**
    * Three longs; the weighing category id sits between the customer category and the invoice
    * business unit id.
    */
   public List<ConsignmentNote> generateAllConsignmentNotesForCustomer(long customerCategoryId, long weighingCategoryId,
                   long invoiceBUId) throws ServerArchipelException;

   public List<DTOTSRouteExtraInfo> getRoutesForSelection(long plantId, long customerCategoryId)
                                             throws ServerArchipelException;

   public PlantDepartment getPlantDepartment(PackingNote localPN)
      throws ServerArchipelException;

   public long calculateDeliveryDateForOutscanSortBatch(long routeControlId, long plantId, long distributionPointId)
         throws ServerArchipelException;

   public void createBatchJobContentAndCPLFromMultiReadOutScanPool(PoolOutScanInfoForOutscanSortBatch poolOutScanInfo)
         throws ServerArchipelException;

   /**
    * Returns POUpdateInfo, like updatePackingNoteStatusAndRetrieveUpdateInfo, and also takes a
    * RouteControl.
    */
   public POUpdateInfo updatePackingNoteAndRouteControlStatusAndRetrieveUpdateInfo(long packingNoteId,
         String packingNoteStatus, RouteControl routeControl)
         throws ServerArchipelException;

   public PackingNote loadPackingNoteDeliveryDate(PackingNote packingNote)
         throws ServerArchipelException;

   public long addPackingNoteContainerAfterGenerateDeliveryNote(PackingNoteContainer packingNoteContainer)
            throws ServerArchipelException;

   /**
    * isPlant comes before customerId, which is last.
    */
   public List<Route> getRoutesForCustomerAndDayAndNotClosedTruckLoad(long routeId, long customerCategoryId, long departmentId,
                                                         long deliveryDate, boolean isPlant, long customerId)
                                                         throws ServerArchipelException;

   public DTOTwoIntegers getBulkPackingStatusDTOForRouteControl(long customerCategoryId, long deliveryPointId)
               throws ServerArchipelException;

   /**
    * numberOfVisitsPerRouteDay is an int.
    */
   public List<Long> getStopsForCustomerRoute(long customerCategoryId, long deliveryPointId, long orderFormId,
          long deliveryDate, int numberOfVisitsPerRouteDay) throws ServerArchipelException;

   /**
    * Boolean values unboxed from a missing key throw NullPointerException, as with the other
    * Long-keyed maps.
    */
   public Map<Long, Boolean> getPackingNoteLinesWithDeliveryScans(List<PackingNoteLine> packingNoteLines)
                                throws ServerArchipelException;

   public boolean isCorrectionForCleanWeighingTicket(long weighingTicketId, long correctionWeighingTicketId)
                            throws ServerArchipelException;

   public List<WorkOrderLine> getWOLForAddZeroLines(WorkOrder workOrder) throws ServerArchipelException;

   public DeliveryPoint getDeliveryPointWithDeliveryAddressDetails(long deliveryPointId)
                        throws ServerArchipelException;

   public int getRouteBulkPackingStatus(long routeId) throws ServerArchipelException;

   public boolean isPackingNoteLinePutUpTypeBulkForRouteControlAndCustomer(long routeControlId, long customerId)
                          throws ServerArchipelException;

   /**
    * updateBulkPackingStatus and updateBulkPackingStatusRO share the same two parameters.
    */
   public void updateBulkPackingStatus(long routeControlId, int bulkPackingStatus) throws ServerArchipelException;

   public void updateBulkPackingStatusRO(long routeControlId, int bulkPackingStatus) throws ServerArchipelException;

   public boolean isProductPutUpTypeBulk(List<Long> productIdList) throws ServerArchipelException;

   public boolean shouldBlockUndeliverable(Stop stop, long customerId, long routeId) throws ServerArchipelException;

   public boolean isPNLQtyALreadyScanned(long packingNoteLineId) throws ServerArchipelException;

   public boolean isPNLLinkedToVirtualBundle(long packingNoteLineId) throws ServerArchipelException;

   /**
    * Returns an int; autoPrint is the trailing flag.
    */
   public int outscanForVirtualBundles(CallbackObject callbackObject, long rcId, long plantId, long employeeId,
                                       long nightDropId, boolean autoPrint) throws ServerArchipelException;

   /**
    * Overloaded with storeNumberOfColli(PackingNote); this form takes a List<Long> and a long
    * count.
    */
   public void storeNumberOfColli(List<Long> packingNoteIds, long numberOfColli) throws ServerArchipelException;

   public boolean existLinenPerClientRoom(long productId) throws ServerArchipelException;

   public boolean existUniqueItemClientPool(long productId) throws ServerArchipelException;

   public void unassignDeliveryNotes(List<Long> packingNoteIdList) throws ServerArchipelException;

   /**
    * Returns List<Byte>, so each element is a boxed Byte.
    */
   public List<Byte> getStandardDeliveryDayList(long stopId) throws ServerArchipelException;

   public List<DeliveryDay> getProductListPerCustomerDeliveryDays(long deliveryDayId) throws ServerArchipelException;

   public List<ProductSizeFMDTO> getInvoicedLinesWithBM2ForPN(long packingNoteId) throws ServerArchipelException;

   public boolean isWeighingTicketProcessedOrCancelled(long packingNoteNumber) throws ServerArchipelException;

   /**
    * Takes prodSizeId as its only argument and returns nothing.
    */
   public void updateEmailStatusToReadyIfNotInitiated(long prodSizeId) throws ServerArchipelException;

}
