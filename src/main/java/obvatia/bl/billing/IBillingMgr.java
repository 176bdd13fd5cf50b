/*
 * Declares one Java interface, extending IGenericManager, that lists abstract operations over
 * invoices, invoice lines, route controls, stops, soil counts, AR transactions, credit card
 * transactions and exports. The methods take and return domain objects and DTOs from the imported
 * packages, plus PersistentObject where the concrete type is left to the implementation. All but
 * two methods declare the checked ServerArchipelException; the two week-statistics export methods
 * declare plain Exception. Five methods carry @ResumableProcessingMethod, and many long-running
 * ones take a CallbackObject as their first argument. The interface has no fields or default
 * methods, so it holds no state and enforces no call order.
 */
package obvatia.bl.billing;

import obvatia.bl.IGenericManager;
import obvatia.bl.PersistentObject;
import obvatia.bl.ResumableProcessingMethod;
import obvatia.bl.applicationaccess.AbsLogProcessJobLine;
import obvatia.bl.applicationaccess.ReportParam;
import obvatia.bl.customer.Cluster;
import obvatia.bl.customer.CostCenter;
import obvatia.bl.customer.Currency;
import obvatia.bl.customer.CurrencyExchangeRate;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.CustomerCreditCard;
import obvatia.bl.customer.CustomerDownPaymentInvLine;
import obvatia.bl.customer.CustomerProductTaxTurnoverDef;
import obvatia.bl.customer.Language;
import obvatia.bl.customer.ProductListPerCustomer;
import obvatia.bl.customer.StandardDelivery;
import obvatia.bl.database.DatabaseScript;
import obvatia.bl.delivery.PackingNote;
import obvatia.bl.delivery.Route;
import obvatia.bl.delivery.RouteStop;
import obvatia.bl.garment.ReasonCode;
import obvatia.bl.plant.BusinessUnit;
import obvatia.bl.plant.Employee;
import obvatia.bl.price.GenericSpecialChargePrice;
import obvatia.bl.product.Product;
import obvatia.bl.product.SizeDefinition;
import obvatia.bl.pwb.Batch;
import obvatia.callback.CallbackObject;
import obvatia.dto.DTOAccountsReceivable;
import obvatia.dto.DTONumber;
import obvatia.dto.billing.DTOBlockSettlement;
import obvatia.dto.billing.DTOCashInSummary;
import obvatia.dto.billing.DTOInvoiceHeaderDetails;
import obvatia.dto.billing.DTOInvoiceHeaderForInvoiceAdj;
import obvatia.dto.billing.DTOInvoiceLineForInvoiceAdj;
import obvatia.dto.billing.DTOLossChargesMonitor;
import obvatia.dto.billing.DTOServiceRouteTransaction;
import obvatia.dto.billing.DTOStatement;
import obvatia.dto.customer.DTOCustomer;
import obvatia.dto.delivery.DTORouteCheckInCounts;
import obvatia.dto.delivery.DTORouteCheckInReviewStatus;
import obvatia.dto.delivery.DTOUndeliverableInfo;
import obvatia.dto.invgen.CreditFlowDTO;
import obvatia.dto.invgen.CreditIHinstallDateLoggingDTO;
import obvatia.dto.invgen.InvoiceParametersForDirectDTO;
import obvatia.dto.ra.RouteTransactionForCountDTO;
import obvatia.dto.webx.WorkOrderLineRouteCheckInDTO;
import obvatia.dto.ws.freedompay.BillToCustomerDTO;
import obvatia.dto.ws.freedompay.ResponseDTO;
import obvatia.exceptions.ServerArchipelException;
import obvatia.util.SelectionCriteria;

import java.sql.Timestamp;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Any implementing class must provide every method listed here as well as those inherited from
 * IGenericManager. Because the interface has no default methods, each new method added here breaks
 * compilation of every implementer until that class supplies a body. Many methods are overloaded
 * by arity or parameter type. Java picks the overload at compile time from the static argument
 * types, so changing a parameter type can silently move existing callers to a different overload.
 */
public interface IBillingMgr extends IGenericManager
{

	/**
	 * This is the one-argument overload; the call binds here only when a single long is passed.
	 * Its parameter is named plantId, while the two-argument form below names the same long
	 * position stopId. The same number passed to the two forms is therefore treated as a different
	 * key, and the compiler cannot tell the two apart because both are long.
	 */
	public List<CustomerSpecialCharge> getAllCustomerSpecialCharges(long plantId)
		throws ServerArchipelException;

	/**
	 * This overload adds loadDetail after the long. A call like getAllCustomerSpecialCharges(7L,
	 * true) resolves here, while getAllCustomerSpecialCharges(7L) resolves to the plantId form
	 * above.
	 */
	public List<CustomerSpecialCharge> getAllCustomerSpecialCharges(long stopId, boolean loadDetail)
		throws ServerArchipelException;

	/**
	 * The declared return type is PersistentObject rather than a customer special charge type. A
	 * caller needing subtype members must cast the result, and a wrong cast fails only at runtime
	 * with ClassCastException. The lookup key is the (customerId, specialChargeId) pair, in that
	 * order. Both are long, so swapped arguments still compile.
	 */
	public PersistentObject getCustomerSpecialCharge( long customerId, long specialChargeId )
			throws ServerArchipelException;

	/**
	 * Takes the same (customerId, specialChargeId) pair, in the same order, as
	 * getCustomerSpecialCharge above. A caller can therefore pass exactly the key it used to fetch
	 * the record.
	 */
	public void deleteCustomerSpecialCharge(long customerId, long specialChargeId)
			        throws ServerArchipelException;

	/**
	 * The comment type is an int code. Nothing in the signature restricts its range, so any int
	 * compiles.
	 */
	public void deleteCustomerBillingComment( long stopId, int commentType )
	        throws ServerArchipelException;

	/**
	 * Returns a single InvoiceLineType for an int type code, unlike the neighbouring methods that
	 * return lists filtered by SelectionCriteria.
	 */
	public InvoiceLineType getInvoiceLineTypeForType(int type)
		throws ServerArchipelException;

	/**
	 * This overload takes only the criteria. The overload below adds a customerId, so passing a
	 * customer narrows the call only if the caller picks that form.
	 */
	public List<InvoiceLineType> getAllInvoiceLineTypeChild(SelectionCriteria criteria)
		throws ServerArchipelException;

	/**
	 * This is the customer-scoped overload. Compare getAllInvoiceLineTypeChildPerPlant further
	 * down, which takes the line type, plant, business unit and customer as separate longs
	 * instead.
	 */
	public List<InvoiceLineType> getAllInvoiceLineTypeChild(SelectionCriteria criteria, long customerId)
		throws ServerArchipelException;

	/**
	 * Both lists are raw, so the compiler does not check their element types. Any object can be
	 * placed in them, and a wrong element surfaces only as a ClassCastException when the
	 * implementation casts it. levelNo is a plain int with no range expressed in the signature.
	 */
	public void updateSpecialChargesCollection(int levelNo, List specialCharges,
	        List removedCharges) throws ServerArchipelException;

	/**
	 * Both the clients parameter and the result are raw Lists. Callers receive elements typed as
	 * Object at compile time and must cast each one. The int id here differs from the long ids
	 * used by most methods in this interface.
	 */
	public List loadSpecialCharges(int id, List clients)
			    throws ServerArchipelException;

	/**
	 * customerID and clientID are adjacent longs. Swapping them compiles without warning, so
	 * callers must keep the customer-then-client order.
	 */
	public List<SpecialCharge> getAllPGFMSpecialCharges(long customerID, long clientID)
	throws ServerArchipelException;

	/**
	 * The criteria are passed as a list of RouteControl objects rather than a SelectionCriteria,
	 * and the result has the same element type. A second overload later adds a boolean
	 * computationCriteria. A call with just the list binds here.
	 */
	public List<RouteControl> getRouteControls(List<RouteControl> criteria) throws
	    ServerArchipelException;

	/**
	 * Takes a list of RouteControl and returns a list of the same type. Callers should use the
	 * returned list rather than assuming their input list was updated in place, since the
	 * signature does not say which it is.
	 */
	public List<RouteControl> addRouteControl(List<RouteControl> items)
	    throws ServerArchipelException;

	/**
	 * Takes the same parameter type as updateRouteControlDriverNb below. The two are distinct
	 * methods, not overloads, so the caller's choice of name alone decides which update runs.
	 */
	public void updateRouteControl(RouteControl routeControl)
	    throws ServerArchipelException;

	/**
	 * Has the same signature shape as updateRouteControl, with one RouteControl argument and no
	 * result, so the compiler cannot catch a call made to the wrong one of the two.
	 */
	public void updateRouteControlDriverNb(RouteControl routeControl)
	    throws ServerArchipelException;

	/**
	 * Keyed by a long usageLineId, the same key type used by updateRouteSettlementPrintedToYes and
	 * deleteRouteControl. All three take a bare id rather than a RouteControl object.
	 */
	public void updateRouteListPrintedToYes(long usageLineId)
	    throws ServerArchipelException;

	/**
	 * Uses the same long usageLineId key as updateRouteListPrintedToYes.
	 */
	public void updateRouteSettlementPrintedToYes(long usageLineId)
	    throws ServerArchipelException;

	/**
	 * Deletion is by the long usageLineId alone; no RouteControl object is needed.
	 */
	public void deleteRouteControl(long usageLineId)
	    throws ServerArchipelException;

	    /**
	     * This two-argument overload returns PersistentObject. The three-argument form below adds
	     * loadCollections. A call with two longs binds here, so callers wanting collections loaded
	     * must pass the flag explicitly.
	     */
	    public PersistentObject getRouteControlForRouteAndDate( long routeId, long deliveryDate )
	    		throws ServerArchipelException;
    	/**
    	 * Takes a from/to pair of route ids and one delivery date. All three are long, so the
    	 * order routeFrom, routeTo, deliveryDate must be kept by hand. It returns a typed
    	 * List<RouteControl> rather than the PersistentObject of the single-route lookups.
    	 */
    	public List<RouteControl> getRouteControlsForRouteRangeAndDate( long routeFrom,long routeTo, long deliveryDate )
	    		throws ServerArchipelException;

	    /**
	     * This overload adds loadCollections. The date parameter here is named date while the
	     * two-argument overload names it deliveryDate; both are long in the same position.
	     */
	    public PersistentObject getRouteControlForRouteAndDate( long routeId, long date, boolean loadCollections )
		throws ServerArchipelException;

	    /**
	     * Takes and returns a RouteControlsArray, batching the per-route lookups into one call.
	     * Callers should read the returned object, since the signature does not show whether the
	     * argument itself is filled.
	     */
	    public RouteControlsArray getRouteControlsForRouteAndDate( RouteControlsArray routeControlIds )
	    	throws ServerArchipelException;

	    /**
	     * Has a separate name with a C suffix rather than being an overload, and the same
	     * (routeId, deliveryDate) signature as the two-argument getRouteControlForRouteAndDate.
	     * The compiler cannot stop a call to the wrong one.
	     */
	    public PersistentObject getRouteControlForRouteAndDateC( long routeId, long deliveryDate )
		throws ServerArchipelException;

	/**
	 * Filters by SelectionCriteria. getTurnoverGroupsNotAllocatable below takes no argument at
	 * all.
	 */
	public List<TurnoverGroup> getAllTurnoverGroupsCombo(SelectionCriteria criteria)
		throws ServerArchipelException;

	/**
	 * Takes no parameters, so any scoping, for example by plant, must come from the
	 * implementation's own context rather than from the caller.
	 */
	public List<TurnoverGroup> getTurnoverGroupsNotAllocatable()
	    throws ServerArchipelException;

	/**
	 * Method getAllPlantTurnoverGroups.
	 * @param criteria
	 * @return List
	 * @throws ServerArchipelException
	 */
	public List<PlantTurnoverGroup> getAllPlantTurnoverGroups( SelectionCriteria criteria )
		throws ServerArchipelException;

	/**
	 * Method getPlantTurnoverGroup
	 * @param plantId
	 * @param turnoverGroupId
	 * @return PersistentObject
	 * @throws ServerArchipelException
	 */
	public PersistentObject getPlantTurnoverGroup( long plantId, long turnoverGroupId )
		throws ServerArchipelException;

	/**
	 * Method addPlantTurnoverGroup
	 * @param plantTurnoverGroup
	 * @return long
	 * @throws ServerArchipelException
	 */
	public long addPlantTurnoverGroup( PlantTurnoverGroup plantTurnoverGroup )
		throws ServerArchipelException;

	/**
	 * Method updatePlantTurnoverGroup
	 * @param plantTurnoverGroup
	 * @throws ServerArchipelException
	 */
	public void updatePlantTurnoverGroup( PlantTurnoverGroup plantTurnoverGroup )
		throws ServerArchipelException;

	/**
	 * Method deletePlantTurnoverGroup
	 * @param plantId
	 * @param turnoverGroupId
	 * @param forceDelete
	 * @throws ServerArchipelException
	 */
	public void deletePlantTurnoverGroup( long plantId, long turnoverGroupId, boolean forceDelete )
		throws ServerArchipelException;

	/**
	 * Method getAllEmployeeTurnoverGroups
	 * @param criteria
	 * @return List
	 * @throws ServerArchipelException
	 */
	public List<EmployeeTurnoverGroup> getAllEmployeeTurnoverGroups( SelectionCriteria criteria )
		throws ServerArchipelException;

	/**
	 * Method addEmployeeTurnoverGroup
	 * @param employeeTurnoverGroup
	 * @return long
	 * @throws ServerArchipelException
	 */
	public long addEmployeeTurnoverGroup( EmployeeTurnoverGroup employeeTurnoverGroup )
		throws ServerArchipelException;

	/**
	 * Method updateEmployeeTurnoverGroup
	 * @param employeeTurnoverGroup
	 * @throws ServerArchipelException
	 */
	public void updateEmployeeTurnoverGroup( EmployeeTurnoverGroup employeeTurnoverGroup )
		throws ServerArchipelException;

	/**
	 * Method deleteEmployeeTurnoverGroup
	 * @param employeeId
	 * @param turnoverGroupId
	 * @throws ServerArchipelException
	 */
	public void deleteEmployeeTurnoverGroup( long employeeId, long turnoverGroupId )
		throws ServerArchipelException;

	/**
	 * Method getAllPlantInvoiceLineTypes
	 * @param criteria
	 * @return List
	 * @throws ServerArchipelException
	 */
	public List<PlantInvoiceLineType> getAllPlantInvoiceLineTypes( SelectionCriteria criteria )
		throws ServerArchipelException;

	/**
	 * Method getPlantInvoiceLineType
	 * @param plantId
	 * @param invoiceLineTypeId
	 * @return PersistentObject
	 * @throws ServerArchipelException
	 */
	public PersistentObject getPlantInvoiceLineType( long plantId, long invoiceLineTypeId )
		throws ServerArchipelException;

	/**
	 * Method addPlantInvoiceLineType
	 * @param plantInvoiceLineType
	 * @return long
	 * @throws ServerArchipelException
	 */
	public long addPlantInvoiceLineType( PlantInvoiceLineType plantInvoiceLineType )
		throws ServerArchipelException;

	/**
	 * Method updatePlantInvoiceLineType
	 * @param plantInvoiceLineType
	 * @throws ServerArchipelException
	 */
	public void updatePlantInvoiceLineType( PlantInvoiceLineType plantInvoiceLineType )
		throws ServerArchipelException;

	/**
	 * Method updatePlantInvoiceLineTypes
	 * @param plantId
	 * @param invoiceLineTypes
	 * @throws ServerArchipelException
	 */
	public void updatePlantInvoiceLineTypes( long plantId, List invoiceLineTypes )
		throws ServerArchipelException;

	/**
	 * Method getAllPlantInvoiceFrequencys
	 * @param criteria
	 * @return List
	 * @throws ServerArchipelException
	 */
	public List<PlantInvoiceFrequency> getAllPlantInvoiceFrequencys( SelectionCriteria criteria )
		throws ServerArchipelException;

	/**
	 * Method getPlantInvoiceFrequency
	 * @param plantId
	 * @param invoiceFrequencyId
	 * @return PersistentObject
	 * @throws ServerArchipelException
	 */
	public PersistentObject getPlantInvoiceFrequency( long plantId, long invoiceFrequencyId )
		throws ServerArchipelException;

	/**
	 * Method addPlantInvoiceFrequency
	 * @param plantInvoiceFrequency
	 * @return long
	 * @throws ServerArchipelException
	 */
	public long addPlantInvoiceFrequency( PlantInvoiceFrequency plantInvoiceFrequency )
		throws ServerArchipelException;

	/**
	 * Method updatePlantInvoiceFrequency
	 * @param plantInvoiceFrequency
	 * @throws ServerArchipelException
	 */
	public void updatePlantInvoiceFrequency( PlantInvoiceFrequency plantInvoiceFrequency )
		throws ServerArchipelException;

	/**
	 * Method deletePlantInvoiceFrequency
	 * @param plantId
	 * @param invoiceFrequencyId
	 * @param typeOfInvoices
	 * @throws ServerArchipelException
	 */
	public void deletePlantInvoiceFrequency( long plantId, long invoiceFrequencyId, int typeOfInvoices )
		throws ServerArchipelException;

	/**
	 * Method getInvoiceHeader
	 * @param invoiceHeaderId
	 * @return PersistentObject
	 * @throws ServerArchipelException
	 */
	public PersistentObject getInvoiceHeader( long invoiceHeaderId )
		throws ServerArchipelException;

	/**
	 * Method updateInvoiceHeader
	 * @param invoiceHeader
	 * @throws ServerArchipelException
	 */
	public void updateInvoiceHeader( InvoiceHeader invoiceHeader )
		throws ServerArchipelException;

	/**
	 * Method deleteInvoiceHeader
	 * @param invoiceHeader
	 * @throws ServerArchipelException
	 */
	public void deleteInvoiceHeader( InvoiceHeader invoiceHeader )
		throws ServerArchipelException;

	/**
	 * Method : Fills the amount fields of route control based on sum of values from
	 * 			invoice headers of that route control
	 */
	public RouteControl fillRouteControlTotalAmountsFromInvoiceHeader( RouteControl routeControl )
		throws ServerArchipelException;

	/**
	 * The result is a raw List, so its elements are Object at compile time. The loadCollection
	 * flag decides nothing the signature can show; callers should pass it explicitly rather than
	 * assume a default.
	 */
	public List getAllInvoiceHeadersByRouteControlNotNull( SelectionCriteria criteria, boolean loadCollection )
	    throws ServerArchipelException;

	/**
	 * viewerid is passed as a String, not a long like most ids here. costCenterControl is a
	 * separate boolean after it, and the result is a typed List<InvoiceHeader>.
	 */
	public List<InvoiceHeader> getAllInvoiceHeadersByMissingPrice( SelectionCriteria criteria, String viewerid,boolean costCenterControl )
		throws ServerArchipelException;

	/**
	 * Has the same first two parameters as getAllInvoiceHeadersByMissingPrice but no cost-center
	 * flag.
	 */
	public List<InvoiceHeader> getAllClientInvoiceHeaders( SelectionCriteria criteria, String viewerid )
		throws ServerArchipelException;

	// Update route control on Invoice headers
	public String updateInvoiceHeaderRouteControl( List<InvoiceHeader> invoiceHeaderIds, RouteControl routeControl, boolean ignoreFinishSettlement ) 
        throws ServerArchipelException;

	// Adjust invoice
	public void adjustInvoiceHeader( InvoiceHeader invoiceHeader )
		throws ServerArchipelException;

	// Change visited state
	public void changeVisitStatusForStop( Stop stop, boolean status,
			ReasonCode reasonCode, long routeTransactionId, boolean billType )
		throws ServerArchipelException;

	/**
	 * Return virtual invoice header
	 * @param invoiceLine
	 * @param getRouteInfo
	 * @param update
	 * @return InvoiceHeader
	 * @throws ServerArchipelException
	 */
	public InvoiceHeader getVirtualInvoiceHeader( InvoiceLine invoiceLine,boolean getRouteInfo,boolean update )
		throws ServerArchipelException;

	/**
	 * Takes a list of lines and an includeTaxes flag, and returns a single InvoiceHeader. Several
	 * lines thus produce one header, unlike getVirtualInvoiceHeader above, which takes one line.
	 */
	public InvoiceHeader getVirtualInvoiceHeaderAddedInvoiceLine( List<InvoiceLine> invoiceLines, boolean includeTaxes )
	    throws ServerArchipelException;

	/**
	 * Returns PersistentObject, so callers reaching InvoiceLine members must cast.
	 */
	public PersistentObject getInvoiceLine( long invoiceLineId)
		throws ServerArchipelException;

	/**
	 * The two trailing flags, updateTaxes then saveInvoiceHeader, appear in this same order after
	 * the line argument in updateManualInvoiceLine, addManualInvoiceLineProduct and
	 * addManualInvoiceLineVarious. Keeping that order avoids swapping two booleans, which the
	 * compiler would accept.
	 */
	public void deleteInvoiceLineWithUpdatingAmounts (InvoiceLine oldLine, boolean updateTaxes, boolean saveInvoiceHeader)
		throws ServerArchipelException;

    /**
     * This overload adds considerResultForOtherPlants. A call with just an int binds to the
     * one-argument form below. isInvoiceLineTypeDefinedPerPlant, declared further down, is a
     * different method with a different name.
     */
    public boolean isInvoiceLineTypeDefinedForPlant ( int invoiceLineTypeId, boolean considerResultForOtherPlants)
        throws ServerArchipelException;

    /**
     * This is the one-argument overload. With a single int argument, Java picks it over the
     * two-argument form.
     */
    public boolean isInvoiceLineTypeDefinedForPlant ( int invoiceLineTypeId )
    	throws ServerArchipelException;

    /**
     * The boolean isInvoiceLineNew is passed separately from the line, so the caller, not the line
     * object, states whether the line is new.
     */
    public boolean shouldAddMinInvAmountLine( InvoiceLine invoiceLine, boolean isInvoiceLineNew) throws ServerArchipelException;

    /**
     * This overload adds loadGDS. A call with only an InvoiceLine binds to the one-argument form
     * below.
     */
    public List<SpecialCharge> getSpecialChargeCollection(InvoiceLine invoiceLine, boolean loadGDS)
    	throws ServerArchipelException;

    /**
     * This is the one-argument overload of getSpecialChargeCollection.
     */
    public List<SpecialCharge> getSpecialChargeCollection(InvoiceLine invoiceLine)
    	throws ServerArchipelException;

    /**
     * Returns a primitive double, so no null result is possible at the call site. Callers
     * comparing money amounts get binary floating-point values.
     */
    public double getSumOfInvoiceLineAmountsOrAdjustments(long invoiceHeaderId)
		throws ServerArchipelException;

    /**
     * Returns a raw List whose element type is not declared. Callers must cast each element. The
     * two booleans, includeTaxes then finalize, are adjacent and would compile if swapped.
     */
    public List addManualInvoiceHeader(InvoiceHeader invoiceHeader, boolean includeTaxes, boolean finalize, BusinessUnit businessUnit)
    	throws ServerArchipelException;

    /**
     * This overload takes a list of headers and an includeTaxes flag. The overload below takes a
     * single header, a List<String> of comments and a ReasonCode. Because the arities differ (2
     * and 3), a call with two arguments always resolves here.
     */
    public CreditIHinstallDateLoggingDTO addManualCreditInvoiceHeader(List<InvoiceHeader> invoiceHeaders, boolean includeTaxes)
    	throws ServerArchipelException;

    /**
     * This is the single-header overload. Comments arrive as a List<String>, and the reason as a
     * ReasonCode object rather than an id.
     */
    public CreditIHinstallDateLoggingDTO addManualCreditInvoiceHeader(InvoiceHeader invoiceHeader, List<String> comments, ReasonCode reasonCode)
    	throws ServerArchipelException;

    /**
     * Five parameters: the line, then four booleans in the order updateTaxes, saveInvoiceHeader,
     * addMinInvAmountLine, updateSpecialCharges. Any permutation of the four booleans compiles, so
     * callers must follow this exact order.
     */
    public void updateManualInvoiceLine(InvoiceLine invoiceLine, boolean updateTaxes, boolean saveInvoiceHeader,
    		boolean addMinInvAmountLine, boolean updateSpecialCharges)
    	throws ServerArchipelException;

    /**
     * Takes and returns the same static type, InvoiceLineProduct. Callers should keep the returned
     * object rather than the argument, as the signature does not say whether they are the same
     * instance.
     */
    public InvoiceLineProduct addManualInvoiceLineProduct(InvoiceLineProduct invoiceLine, boolean updateTaxes,
    		boolean saveInvoiceHeader, boolean addMinInvAmountLine)
    	throws ServerArchipelException;

    /**
     * Mirrors addManualInvoiceLineProduct for InvoiceLineVarious, with the same three trailing
     * booleans in the same order.
     */
    public InvoiceLineVarious addManualInvoiceLineVarious(InvoiceLineVarious invoiceLine, boolean updateTaxes,
    		boolean saveInvoiceHeader, boolean addMinInvAmountLine)
    	throws ServerArchipelException;

    public void cancelInvoiceHeader(InvoiceHeader invoiceHeader)
    	throws ServerArchipelException;

    /**
     * Returns a List<String>. Its parameters mix an int invoiceLineType with three long ids
     * (productId, specialChargeId, plantId); the three longs are interchangeable to the compiler.
     */
    public List<String> getInvoiceLineCodeAndDescription(int invoiceLineType, long productId, long specialChargeId, long plantId)
    	throws ServerArchipelException;

    /**
     * Takes and returns InvoiceLine. As with the add methods, callers should use the returned
     * reference.
     */
    public InvoiceLine fillVirtualInvoiceLineManual(InvoiceLine invoiceLine)
    	throws ServerArchipelException;

    /**
     * Returns a single CostCenter for a header, as opposed to updateCostCenterInvLines below,
     * which takes a bare header id and cost center id.
     */
    public CostCenter getFirstCostCenterInvLineForInvHeader(InvoiceHeader invoiceHeader)
    	throws ServerArchipelException;

    /**
     * Both arguments are long, invoiceHeaderId then costCenterId; swapping them compiles.
     */
    public void updateCostCenterInvLines(long invoiceHeaderId, long costCenterId)
    	throws ServerArchipelException;

    /**
     * This one-argument overload returns a long. A later overload with the same name adds selected
     * credits, an amount and a generateInvoice flag, and also returns long.
     */
    public long addARTransaction(ARTransaction arTrans)
    	throws ServerArchipelException;

    /**
     * Accepts any PersistentObject rather than an ARTransaction, so any persistent subtype
     * compiles here. A mismatched object is only caught at runtime, if at all.
     */
    public void updateARTransaction(PersistentObject arTrans)
    	throws ServerArchipelException;

    /**
     * openOnly comes first here, while getCreditARTransactions below puts it last. Moving
     * arguments between the two calls needs reordering, though the compiler will flag it because
     * the types differ at each position.
     */
    public List<ARTransaction> getDebitARTransactions(boolean openOnly, long customerId, long dateFrom, long dateTo,
    		boolean includeStatements)
    	throws ServerArchipelException;

    /**
     * Returns a raw List, unlike the typed List<ARTransaction> of getDebitARTransactions, so
     * callers must cast the elements.
     */
    public List getCreditARTransactions(long customerId, long dateFrom, long dateTo, boolean openOnly)
    	throws ServerArchipelException;

    /**
     * Takes only a customer and a start date, with no end date or open-only flag.
     */
    public List<ARTransaction> getFromDateCreditARTransactionsForWeb(long customerId, long fromDate)
    	throws ServerArchipelException;

    /**
     * The includeUnapplied flag widens the result set. With false, callers get whatever subset the
     * implementation treats as open without unapplied credits.
     */
    public List<ARTransaction> getOpenCreditARTransactions(long customerId, boolean includeUnapplied)
    	throws ServerArchipelException;

    /**
     * currency is passed as a String here, whereas getARTransactionType takes an int currencyId.
     * The two methods identify currency differently.
     */
    public List<CashApplication> getDebitsForCredit(long creditId, long customerId, String currency, long dateFrom, long dateTo)
    	throws ServerArchipelException;

    /**
     * Returns CashApplication rows for one debit id, which is the reverse direction of
     * getDebitsForCredit above.
     */
    public List<CashApplication> getCreditsForDebit(long debitId)
    	throws ServerArchipelException;

    @ResumableProcessingMethod
    public boolean generateRCInvoices(InvoiceParametersForDirectDTO parameters)
    	throws ServerArchipelException;

    /**
     * Takes 20 parameters. separateRouteList is a boxed Boolean among primitive flags, so it alone
     * can be passed as null, and an implementation that unboxes it would then throw
     * NullPointerException. Several adjacent parameters share a type, for example fromDate and
     * toDate, or customerFromId and customerToId, so swapped arguments compile silently.
     */
    public void generateRevenueForecastAndWeekStatistics (CallbackObject callback,
			BusinessUnit businessUnit,
			Cluster cluster,
			InvoiceFrequency invoiceFrequency,
			long fromDate,
			long toDate,
			boolean printed,
			long customerFromId,
			long customerToId,
			boolean excludeSecondaryCharges,
			boolean mergeMatts,
			int weeks,
			boolean perWeek,
			long regionId,
			long routeId,
			boolean printList,
			Boolean separateRouteList,
			String printer,
			boolean copies,
			boolean plantId)
    throws ServerArchipelException;

    @ResumableProcessingMethod
    public List<InvoiceHeader> generateInvoices(CallbackObject callback,
			BusinessUnit businessUnit,
			Cluster cluster,
			InvoiceFrequency invoiceFrequency,
			long fromDate,
			long toDate,
			boolean printed,
			long customerFromId,
			long customerToId,
			long routeFromId,
			long routeToId,
			boolean excludeSecondaryCharges,
			long regionId,
			long buId,
			boolean mergeMatts,
			boolean excludeFinanceCharges,
			int weeks,
			boolean perWeek,
			long fromStopId,
			long toStopId,
			boolean printList,
			boolean separateLinesByCostCenter,
			boolean modeOfDelivery_NON_MAIL,
			Boolean separateRouteList,
			boolean modeOfDelivery_MAIL,
			String description,
			boolean create,
			boolean addSplitLine,
			boolean markAsFinal,
			RouteControl routeControl_temp,
			RouteStop routeStop_temp,
			Stop stop_temp,
			long user_id_temp )
    throws ServerArchipelException;

    @ResumableProcessingMethod
   	public List<InvoiceHeader> generateDirectEUInvoices (CallbackObject callback,
			BusinessUnit businessUnit,
            List<RouteControl> routeControls,
            int invoiceType,
            boolean includeTaxes,
            String description)
    throws ServerArchipelException;

   	/**
   	 * Ids are a List<Long>, so elements are boxed and may be null. The destination is a plain
   	 * String.
   	 */
   	public void exportSoilTickets (CallbackObject callback,
			   List<Long> soilTicketIds,
			   String ftpAddress)
    throws ServerArchipelException;

   	/**
   	 * currencyId is an int here, while getARTransactionTypeForUsage takes currency as a String.
   	 * The result is PersistentObject and needs a cast.
   	 */
   	public PersistentObject getARTransactionType( String description, int currencyId)
       throws ServerArchipelException;

   	/**
   	 * Takes no arguments and returns a primitive int.
   	 */
   	public int getDefaultTypeNumber() throws ServerArchipelException;

   	/**
   	 * This four-argument overload also returns long. A call with one ARTransaction binds to the
   	 * first overload; this one needs the credits list, a double amount and the generateInvoice
   	 * flag.
   	 */
   	public long addARTransaction( ARTransaction arTrans,
           List<ARTransaction> selectedCredits, double amount, boolean generateInvoice)
       throws ServerArchipelException;

   	/**
   	 * arTransactions is a raw List, so element types are unchecked at compile time. applyRemaining
   	 * is the only boolean, placed last.
   	 */
   	public void applyCash(List arTransactions,
    		long unallocatedOnAccount,
    		double remitBatch_plantId, boolean applyRemaining)
    throws ServerArchipelException;

	/**
	 * Both arguments are long, fromTrans then toTrans, and the order must be kept by hand.
	 */
	public List<ARTransaction> getAppliedDebits (long fromTrans, long toTrans)
		throws ServerArchipelException;

    /**
     * This overload takes (int, String, long). The other overload, declared later, takes (int,
     * boolean), so the second argument's type alone selects the form.
     */
    public ARTransactionType getARTransactionTypeForUsage (int usage, String currency, long businessUnitId)
	    throws ServerArchipelException;

    @ResumableProcessingMethod
    public void generateStatement(CallbackObject callback,
            boolean userToBeBilled,
            long billToId,
            long currentDate,
            String statementCurrency,
            DTOGenerateStatementsDlgFilter statementDTO)
     throws ServerArchipelException;

    /**
     * Routes are passed as ids (List<Long>), not as RouteControl objects like the methods just
     * below.
     */
    public List<InvoiceHeader> getStatementsForOpenCharges(List<Long> selectedRoutes,long currentDate)
			throws ServerArchipelException;

	/**
	 * Takes RouteControl objects and returns boxed invoice numbers.
	 */
	public List<Long> getInvoiceNumbersForRouteControls(List<RouteControl> routes)
			throws ServerArchipelException;

	/**
	 * Same input as getInvoiceNumbersForRouteControls plus perWeek, but returns the headers
	 * themselves.
	 */
	public List<InvoiceHeader> getInvoicesToPrintForRouteControls(List<RouteControl> routes, boolean perWeek)
			throws ServerArchipelException;

	/**
	 * Takes PackingNote objects rather than route controls.
	 */
	public List<InvoiceHeader> getInvoicesToPrintForDeliveryNotes( List<PackingNote> packingNotes )
			throws ServerArchipelException;
               
	/**
	 * Returns boxed Long ids. getSoilTicketsForRouteControls, declared later, takes the same input
	 * and returns SoilTicket objects instead.
	 */
	public List<Long> getSoilTicketIDsForRouteControls(List<RouteControl> routes)
        throws ServerArchipelException;

	/**
	 * Returns PersistentObject for a header id, so callers cast to reach the print data.
	 */
	public PersistentObject getInvoiceInfoForPrinting(long invoiceHeaderId)
			throws ServerArchipelException;

	/**
	 * soilTickets is a raw List, and the printer is named by a String device.
	 */
	public void completeSoilTicket(CallbackObject callback, List soilTickets, String printerDevice)
			throws ServerArchipelException;

	@ResumableProcessingMethod
	public List<InvoiceHeader> completeSettlement(CallbackObject callback, List<RouteControl> routes, String printerDevice)
			throws ServerArchipelException;

	public List<InvoiceHeader> getAllStatementsForWeb ( SelectionCriteria criteria )
		throws ServerArchipelException;

	/**
	 * Nine parameters with mixed date types. The invoice dates are Strings, while other methods
	 * here take long dates. perWeek is an int, not a boolean. The string format is not fixed by
	 * the signature.
	 */
	public List<Long> getStatementsForReprint(long customerFrom,
			  		                                      long customerTo,
			  		                                      long routeId,
			  		                                      int perWeek,
			  		                                      long invoiceFrequency,
			  		                                      String invoiceDateFrom,
			  		                                      String invoiceDateTo,
			  		                                      long regionId,
			  		                                      long buId)
		throws ServerArchipelException;

	/**
	 * Both parameters are List<Long>. Generics are erased at runtime, and both have the same
	 * declared type anyway, so swapping routes and routeControls compiles without complaint.
	 */
	public List<InvoiceHeader> getInvoicesToPrintForStatement(List<Long> routes, List<Long> routeControls)
			throws ServerArchipelException;

	public PersistentObject getStatementHeader(long invoiceHeaderId)
			throws ServerArchipelException;

	/**
	 * creditMap is a raw Map, so neither key nor value types are checked at compile time.
	 */
	public void unapplyPayment(long cashApplicationId, Map creditMap)
			throws ServerArchipelException;

	/**
	 * Four parameters: two long values, then the boolean statementDate, then the String plantCode.
	 * The plant is passed as a code string rather than an id.
	 */
	public void reversePayment(long cashApplicationId, long currentDate, boolean statementDate, String plantCode)
			throws ServerArchipelException;

	/**
	 * The boolean result answers for one cash application id. unapplyPayment and reversePayment
	 * above take the same kind of id.
	 */
	public boolean isPaymentReversed(long cashApplication)
			throws ServerArchipelException;

	/**
	 * @return long
	 * @throws ServerArchipelException
	 */
	public long getMaxCutOffDate() throws ServerArchipelException;

	/**
	 * Method processCompleteSoilTicket
	 * @param soilTicketId
	 * @param soilTicket
	 * @throws ServerArchipelException
	 */
	public void processCompleteSoilTicket(long soilTicketId, SoilTicket soilTicket)
		throws ServerArchipelException;

	/**
	 * Six parameters. The two booleans autoSave and autoMatch are adjacent and interchangeable to
	 * the compiler, as are the longs soilCountId and ownerCustomer.
	 */
	public void processCompleteSoilCount(SoilCount soilCount, boolean autoSave, boolean autoMatch, long soilCountId, String description, long ownerCustomer)
		throws ServerArchipelException;


	public List<InvoiceAppendixDefinition> getAllInvoiceAppendixDefinitions(SelectionCriteria criteria)
	throws ServerArchipelException;

	/**
	 * Returns typed ledger-account rows for the criteria.
	 */
	public List<LedgerAcctsPerTurnovergroup> getAllLedgerAccountsPerTournoverGroups(SelectionCriteria criteria)
    throws ServerArchipelException;

	/**
	 * Returns a raw List for a plant id, whereas getCostCenterReportLines below returns a typed
	 * List<CostCenterReport>.
	 */
	public List getCostCenterReports(long plantId)
	throws ServerArchipelException;

	public List<CostCenterReport> getCostCenterReportLines(long reportId)
	throws ServerArchipelException;

   	/**
   	 * This one-argument overload takes and returns Customer. The three-argument form below adds
   	 * directInvoice and priceTypeId.
   	 */
   	public Customer loadCustomerInfoForInvoice(Customer customer)
   	throws ServerArchipelException;

   	/**
   	 * A call with just a Customer binds to the overload above, so callers needing the
   	 * direct-invoice path must use this form.
   	 */
   	public Customer loadCustomerInfoForInvoice(Customer customer, boolean directInvoice, long priceTypeId)
	   		throws ServerArchipelException;

	/**
	 * invoices is a raw List; processInvoicesAll below selects by SelectionCriteria instead.
	 */
	public void processInvoices(CallbackObject callback,List invoices)
		throws ServerArchipelException;

	/**
	 * This 11-argument overload describes the selection by ranges and flags. The overload below
	 * takes two typed lists instead. preprintedAppendix is a raw List, and the result is raw in
	 * both overloads.
	 */
	public List getInvoiceAppendixesToPrint(long appendixFrom,
			  		                        long appendixTo,
			  		                        long routeFrom,
			  		                        long routeTo,
			  		                        long invoiceDate,
			  		                        long regionId,
			  		                        long buId,
			  		                        long plantId,
			  		                        List preprintedAppendix,
			  		                        boolean reprint,
			  		                        boolean perWeek)
		throws ServerArchipelException;

	/**
	 * This two-list overload selects by explicit InvoiceAppendix and InvoiceHeader objects.
	 */
	public List getInvoiceAppendixesToPrint(List<InvoiceAppendix> routeCodes,List<InvoiceHeader> customers)
		throws ServerArchipelException;

	/**
	 * invoiceHeaders is a raw List.
	 */
	public void resetProcessedFlag(List invoiceHeaders)
		throws ServerArchipelException;

	/**
	 * Keyed by a long usageLineId, unlike hasUnSettledInvoiceLine, which takes usageLineId as a
	 * String.
	 */
	public List<ARTransLedgerAccounts> getARTransactionLedgerAcc(long usageLineId)
		throws ServerArchipelException;

	/**
	 * This overload takes an explicit raw List of transactions, then the period range. The later
	 * overload with the same name drops the list and adds a trailing SelectionCriteria, so the
	 * period ints move to positions 2 and 3.
	 */
	public void exportTransactionsExact (CallbackObject callback,
				                                  List creditDebitTrans,
				                                  int fromPeriodNumber,
				                                  int toPeriodNumber)
		throws ServerArchipelException;

	/**
	 * Has the same parameter shape as the list form of exportTransactionsExact. The later overload
	 * of this method selects by SelectionCriteria instead.
	 */
	public void exportTransactionsFibu(CallbackObject callback,
				                                List creditDebitTrans,
				                                int fromPeriodNumber,
				                                int toPeriodNumber)
		throws ServerArchipelException;

	/**
	 * Overloaded with the SelectionCriteria form below. A bare null argument matches both List and
	 * SelectionCriteria, so resetExportedFlag(null) is a compile-time ambiguity error. Callers
	 * must cast, for example (List) null.
	 */
	public List<Long> resetExportedFlag(List creditDebitTrans) throws ServerArchipelException;

	/**
	 * This is the criteria overload. It returns the same List<Long> type as the list form.
	 */
	public List<Long> resetExportedFlag(SelectionCriteria criteria) throws ServerArchipelException;

	/**
	 * Pairs with processInvoices, taking SelectionCriteria instead of an explicit list.
	 */
	public void processInvoicesAll(CallbackObject callback,SelectionCriteria criteria)

	throws ServerArchipelException;

	/**
	 * This is the criteria overload of exportTransactionsExact. The order is callback, from
	 * period, to period, criteria.
	 */
	public void exportTransactionsExact (CallbackObject callback,
            int fromPeriodNumber,
            int toPeriodNumber,
            SelectionCriteria crit)
	throws ServerArchipelException;

	/**
	 * This is the criteria overload of exportTransactionsFibu, in the same order as the matching
	 * exportTransactionsExact overload.
	 */
	public void exportTransactionsFibu(CallbackObject callback,
            int fromPeriodNumber,
            int toPeriodNumber,
            SelectionCriteria crit)
	throws ServerArchipelException;

	/**
	 * Takes 29 positional parameters. The date range comes before the customer, route and stop
	 * ranges here, whereas countInvoicesToDelete and cleanupInvoices put the customer range first.
	 * All of these are long, so arguments copied between the calls in the wrong order still
	 * compile.
	 */
	public List<InvoiceHeader> getInvoicesToPrint(CallbackObject callback,
			int invoicingType,
			long dateFrom,
			long dateTo,
			long customerFrom,
			long customerTo,
			long routeFrom,
			long routeTo,
			long regionId,
			long buId,
			boolean modeOfDelivery_NON_MAIL,
			boolean modeOfDelivery_MAIL,
			boolean perWeek,
			boolean printed,
			int weeks,
			boolean separateRouteControls,
			boolean splitRoute,
			boolean separateLinesByCostCenter,
			long stopFrom,
			long stopTo,
			boolean addSplitLine,
			boolean markAsFinal,
			boolean existing,
			BusinessUnit businessUnit,
			String description,
			boolean postToAxapta,
			boolean saveInvoiceInDMS,
			boolean printInvoice,
			boolean overrule)
	throws ServerArchipelException;

	/**
	 * Returns PersistentObject for a customer id, so a cast is needed.
	 */
	public PersistentObject getCustomerInfoForPrint(long customerId)
	throws ServerArchipelException;


	/**
	 * Takes and returns PersistentObject, so any persistent subtype compiles as input.
	 */
	public PersistentObject getInvoiceInfoForExport(PersistentObject po)
	throws ServerArchipelException;


	/**
	 * Takes a statement id and returns PersistentObject.
	 */
	public PersistentObject getStatementInfoForExport(long statemendId)
	throws ServerArchipelException;

		/**
		 * Takes 17 parameters and returns a long count. The order is customer range, route range,
		 * then date range. weeks (int) sits between the booleans printed and mergeMatts, and
		 * update and overrule are adjacent booleans.
		 */
		public long countInvoicesToDelete(
				int invoicingType,
				long customerFrom,
				long customerTo,
				long routeFrom,
				long routeTo,
				long dateFrom,
				long dateTo,
				long regionId,
				long buId,
				boolean perWeek,
				boolean printed,
				int weeks,
				boolean mergeMatts,
				boolean update,
				boolean overrule,
				long stopFrom,
				long stopTo
		) throws ServerArchipelException;

	/**
	 * Takes 19 parameters, with the same range order as countInvoicesToDelete. Here mergeMatts
	 * comes before weeks, the reverse of countInvoicesToDelete; the compiler catches that swap
	 * because the types differ. perService and perWeight are adjacent booleans and are not checked
	 * against each other.
	 */
	public void cleanupInvoices(
			CallbackObject cbo,
			int invoicingType,
			long customerFrom,
			long customerTo,
			long routeFrom,
			long routeTo,
			long dateFrom,
			long dateTo,
			long regionId,
			long buId,
			boolean perWeek,
			boolean printed,
			boolean mergeMatts,
			int weeks,
			boolean perService,
			boolean perWeight,
			boolean overrule,
			long stopFrom,
			long stopTo
	) throws ServerArchipelException;

	/**
	 * Method getAllARBalances
	 * @param criteria
	 * @return List
	 * @throws ServerArchipelException
	 */
	public List<ARBalance> getAllARBalances( SelectionCriteria criteria )
		throws ServerArchipelException;

	/**
	 * Method closeFinancialPeriod
	 * @param callback
	 * @throws ServerArchipelException
	 */
	public void closeFinancialPeriod( CallbackObject callback )
		throws ServerArchipelException;

	/**
	 * Method reopenFinancialPeriod
	 * @param callback
	 * @param historyId
	 * @throws ServerArchipelException
	 */
	public void reopenFinancialPeriod( CallbackObject callback, long historyId )
		throws ServerArchipelException;

	/**
	 * Returns the concrete PackingNote type, unlike most single-record lookups here, which return
	 * PersistentObject.
	 */
	public PackingNote getPackingNoteForSpecialOrder( long packingNoteId )
		throws ServerArchipelException;

	/**
	 * Three adjacent booleans, registedInSpecificBU, linkWithWorkOrder and bookStockQuantity; any
	 * permutation compiles.
	 */
	public PackingNote createSpecialOrder( PackingNote packingNote, boolean registedInSpecificBU, boolean linkWithWorkOrder, boolean bookStockQuantity )
		throws ServerArchipelException;

	/**
	 * The line is created against a PackingNote, with two trailing booleans. bookStockQuantity is
	 * last here, as in updateSpecialOrderLine and deleteSpecialOrderLine.
	 */
	public InvoiceLine createSpecialOrderLine( PackingNote packingNote, InvoiceLine invoiceLine, boolean registedInSpecificBU, boolean bookStockQuantity )
		throws ServerArchipelException;

	/**
	 * findNewProduct and bookStockQuantity are adjacent booleans.
	 */
	public void updateSpecialOrderLine( PackingNote packingNote, InvoiceLine invoiceLine, boolean findNewProduct, boolean bookStockQuantity )
		throws ServerArchipelException;

	/**
	 * The new status is passed as a free String. The returned PackingNote should be used by
	 * callers in place of the argument.
	 */
	public PackingNote updateSpecialOrderStatus( PackingNote packingNote, String packingNoteStatus )
		throws ServerArchipelException;

	/**
	 * bookStockQuantity is again the last argument, matching the create and update line methods.
	 */
	public void deleteSpecialOrderLine( PackingNote packingNote, InvoiceLine invoiceLine, boolean bookStockQuantity )
		throws ServerArchipelException;

	public void updateSpecialOrder( PackingNote packingNote) throws ServerArchipelException;

	/**
	 * Two long ids and a String product code; returns a long.
	 */
	public long getSpecialOrderID( long specialOrderHeader, long specialOrderLines, String productCode ) throws ServerArchipelException;

	/**
	 * Method getMinInvoiceDate
	 * @return
	 * @throws ServerArchipelException
	 */
	public long getMinInvoiceDate() throws ServerArchipelException;

	/**
	 * This four-argument overload has no device. The five-argument overload below adds a String
	 * deviceName.
	 */
	public void printInvoices(CallbackObject callback, List<Long> invoiceIds,
			boolean isCopy, boolean showStatement) throws ServerArchipelException;

	/**
	 * This overload takes the printer device name as the trailing String.
	 */
	public void printInvoices(CallbackObject callback, List<Long> invoiceIds,
			boolean isCopy, boolean showStatement, String deviceName) throws ServerArchipelException;

	/**
	 * isWebOrderPrinting is the only boolean, between the ids and the device name.
	 */
	public void printRouteSettlement(CallbackObject callback,
	                                 List<Long> routeControlIds,
	                                 boolean isWebOrderPrinting,
	                                 String deviceName) throws ServerArchipelException;

	/**
	 * A single soilTicketId travels alongside the routeControlIds list.
	 */
	public void printSoilTicket(CallbackObject callback, List<Long> routeControlIds,
								long soilTicketId, String deviceName)
		throws ServerArchipelException;

	/**
	 * Six parameters: numberOfCopies is an int, and the customer is a single long alongside a list
	 * of statement ids.
	 */
	public void printStatements(CallbackObject callback, List<Long> statementIDs, int numberOfCopies, boolean isWebPrint, long customerId, String deviceName)
		throws ServerArchipelException;

	/**
	 * Route controls are passed as objects, and the description as a String.
	 */
	public void createSoilTickets(CallbackObject callback, List<RouteControl> routeControls, String description)
		throws ServerArchipelException;

	/**
	 * Both parameters are long, ledgerAccId then plantId.
	 */
	public List<TurnoverGroup> getAllTurnoverGroupsWithSpLedgerAcc(long ledgerAccId, long plantId)
		throws ServerArchipelException;

	/**
	 * turnoverlegers is a raw List.
	 */
	public void storeAllSpecificLedgerAccounts(List turnoverlegers)
    throws ServerArchipelException;

	/**
	 * Three long parameters, in the order ledger account, plant, product.
	 */
	public TurnoverGroup getTurnoverGroupWithSpLedgerAcc(long ledgerAccountId, long plantId, long productId)
	throws ServerArchipelException;

	/**
	 * Returns a primitive int, and the description String is the last argument.
	 */
	public int cancelGeneratedInvoices(CallbackObject cbo,List<RouteControl> routeControls,String description) throws ServerArchipelException;

	/**
	 * The arguments are customerId then routeId, whereas getFirstRouteStopWithoutStop takes
	 * customerId, routeId, plantId, stopId, masterStopId. The first two positions match between
	 * the two methods.
	 */
	public RouteStop getFirstRouteStopForRouteAndCustomer(long customerId , long routeId) throws ServerArchipelException;

	/**
	 * Takes 18 parameters. regionId sits between buId and perWeek, and mode is a long that follows
	 * perWeek. getConsolidatedInvoices below has no regionId and puts mode before perWeek, so
	 * argument lists cannot be copied between the two unchanged.
	 */
	public List<InvoiceHeader> getConsolidatedInvoicesToPrint(CallbackObject cboGet,
			boolean overrule,
			long customerFrom,
			long customerTo,
			long routeFrom,
			long routeTo,
			long dateFrom,
			long dateTo,
			long plantId,
			long buId,
			long regionId,
			boolean perWeek,
			long mode,
			boolean skipFailed,
			boolean printed,
			boolean mergeMatts,
			boolean addSplitUp,
			boolean separateLinesByCC)
	throws ServerArchipelException;

	/**
	 * Takes 15 parameters, with no callback and no regionId. The final long invoiceHeader_From has
	 * no matching upper bound in this signature.
	 */
	public List<InvoiceHeader> getConsolidatedInvoices (
			long customerFrom,
			long customerTo,
			long routeFrom,
			long routeTo,
			long dateFrom,
			long dateTo,
			long plantId,
			long buId,
			long mode,
			boolean perWeek,
			boolean skipFailed,
			boolean printed,
			boolean mergeMatts,
			boolean addSplitUp,
			long invoiceHeader_From)
	throws ServerArchipelException;


	/**
	 * Takes only a line id.
	 */
	public void cancelMiscellaneousCharge ( long invoiceLineId )
	throws ServerArchipelException;

	/**
	 * This four-argument overload returns SoilCount. The six-argument overload below returns
	 * PersistentObject. Arity alone separates them, so both compile side by side.
	 */
	public SoilCount getSoilCount ( long selectedBagTag, long routeControlId, long stopId, boolean onlyCurrent )
	throws ServerArchipelException;

	/**
	 * Six parameters, with three booleans in a row (onlyCurrent, theRestOfThePurchases,
	 * checkStartWeight) followed by two bag tag ids of the same type.
	 */
	public PersistentObject getSoilCount ( long routeControlId, boolean onlyCurrent, boolean theRestOfThePurchases, boolean checkStartWeight, long bagTagId, long bagTagId2)
	throws ServerArchipelException;

	/**
	 * Takes the bag tag id before the route control id; both are long.
	 */
	public SoilCount getOrCreateSoilCountForBagTagScan ( long bagTagId, long routeControlId )
	throws ServerArchipelException;

	/**
	 * Accepts a PersistentObject line and returns a long. The two booleans are isLast and
	 * checkStartWeight.
	 */
	public long addSoilCountLine ( PersistentObject line, boolean isLast, boolean checkStartWeight)
	throws ServerArchipelException;

	/**
	 * quantity and weight are both int and adjacent, so swapping them compiles. The result is the
	 * updated SoilCountLine.
	 */
	public SoilCountLine updateSoilCountLine ( long soilCountLineId, int quantity, int weight )
	throws ServerArchipelException;

	/**
	 * The signature takes masterStopId before stopId; the size lookup below keeps that order and
	 * adds productId.
	 */
	public List<Product> getProductsForSoilCount ( long masterStopId, long stopId)
	throws ServerArchipelException;

	/**
	 * Three longs in the order master stop, stop, product.
	 */
	public List<SizeDefinition> getSizesForSoilCount (long masterStopId, long stopId, long productId)
	throws ServerArchipelException;

	/**
	 * Has the same parameters as getProductsForSoilCount; only the name differs.
	 */
	public List<Product> getProductsForSoilCountFromWashPriceTable(long masterStopId, long stopId)
	throws ServerArchipelException;

	/**
	 * Has the same parameters as getSizesForSoilCount; only the name differs.
	 */
	public List<SizeDefinition> getSizesForSoilCountFromWashPriceTable (long masterStopId, long stopId, long productId)
	throws ServerArchipelException;

	/**
	 * Seven parameters, taking the route both as a long routeId and as a Route object. weekDay is
	 * an int, and the boolean result is the only output.
	 */
	public boolean moveStopsAndCheckIfExistsAnyLinkedPNsOrWOs(List<Stop> stops, long routeId, Route route, int weekDay, long date, long regionId, long userId) throws ServerArchipelException;

	/**
	 * permanent is the only flag.
	 */
	public void cancelStop( long stop_id, boolean permanent) throws ServerArchipelException;

    /**
     * Takes the stop id and then the route id.
     */
    public void reactivateStop( long stop_id, long routeId) throws ServerArchipelException;

	/**
	 * stops is a raw List, whereas swapStops and updateStop take typed Stop objects.
	 */
	public void autoOrderStops( List stops) throws ServerArchipelException;

	/**
	 * Takes two Stop objects, from then to. Swapping them compiles.
	 */
	public void swapStops( Stop stopFrom, Stop stopTo) throws ServerArchipelException;

	/**
	 * Five long parameters in the order customer, route, plant, stop, master stop.
	 */
	public RouteStop getFirstRouteStopWithoutStop (long customerId, long routeId, long plantId, long stopId, long masterStopId) throws ServerArchipelException;

	/**
	 * Takes only a route id; autoOrderRouteStops, declared later, has the same shape.
	 */
	public void renumberStops( long routeId) throws ServerArchipelException;


	/**
	 * This overload returns a single boolean. The two-argument overload below returns
	 * List<Boolean>, so the return type changes with the arity.
	 */
	public boolean checkAppendixGarmentCharges (long customerId) throws ServerArchipelException;

	/**
	 * This overload also takes the customer code as a String and returns a list of booleans. Its
	 * elements are boxed and so may be null.
	 */
	public List<Boolean> checkAppendixGarmentCharges (long customerId, String customerCode) throws ServerArchipelException;

	/**
	 * Takes the customer both as a long id and as a String code, with plantId last.
	 */
	public boolean checkAppendixToBeReturnedGarments (long customerId, String customerCode,long plantId) throws ServerArchipelException;

	/**
	 * Same customer id and code pair as the garment-charge checks.
	 */
	public boolean checkAppendixInvoiceAdditions (long customerId, String customerCode) throws ServerArchipelException;

	/**
	 * The date range and the plant are all long.
	 */
	public void exportInvoicesToEDIFakt( CallbackObject callback , long dateFrom, long dateTo, long plantId)
	throws ServerArchipelException;

	/**
	 * Takes 13 parameters. perWeek and weeks come before the date range here, unlike most methods
	 * in this interface. The two trailing Strings, exportPath and billingAddress, are
	 * interchangeable to the compiler.
	 */
	public void exportInvoicesToEDIFaktOIO(CallbackObject callback,
			boolean perWeek,
			int weeks,
			long dateFrom,
			long dateTo,
			long customerFrom,
			long customerTo,
			long routeFrom,
			long routeTo,
			long plantId,
			long regionId,
			String exportPath,
			String billingAddress) throws ServerArchipelException;

	/**
	 * Has the same shape as the first exportInvoicesToEDIFakt signature.
	 */
	public void exportInvoicesToAvenance( CallbackObject callback , long dateFrom, long dateTo, long plantId) throws ServerArchipelException;

	/**
	 * Returns an InvoiceHeader for one header id.
	 */
	public InvoiceHeader getMinSplitupInvoice(long invoiceHeaderID) throws ServerArchipelException;

	/**
	 * This three-argument overload is one of three of the same name. With (long, boolean, boolean)
	 * it binds here. Adding an int second argument selects the four-argument form below, and
	 * adding a third boolean selects the (long, boolean, boolean, boolean) form declared later.
	 */
	public List<InvoiceAppendix> getAppendixesToPrintForInvoice(long invoiceID,
			boolean isCopy, boolean showStatement)
	throws ServerArchipelException;

	/**
	 * This overload inserts an int id between the invoice id and the two flags. A call such as
	 * getAppendixesToPrintForInvoice(5L, 2, true, false) resolves here.
	 */
	public List<InvoiceAppendix> getAppendixesToPrintForInvoice(long invoiceID, int id, boolean isCopy, boolean showStatement)
	throws ServerArchipelException;

	/**
	 * Both parameters are long, route control then appendix.
	 */
	public void deleteSafetyCheckPerTruck( long routeControlID, long appendixID )
	    throws ServerArchipelException;


	/**
	 * The transactions map is keyed by RemitBatch, with a List<Long> of ids per batch. The result
	 * is a primitive int, and userId is passed explicitly rather than taken from context.
	 */
	public int settleCreditCardTransactions(CallbackObject callback,
			Map<RemitBatch, List<Long>> transactions,
			long userId) throws ServerArchipelException;

	/**
	 * Method finalizeInvoice
	 * @param invoiceHeader
	 * @throws ServerArchipelException
	 */
	public List<InvoiceHeader> finalizeInvoice(InvoiceHeader invoiceHeader)
		throws ServerArchipelException;

	/**
	 * Takes a long transaction number and returns PersistentObject.
	 */
	public PersistentObject findCreditCardTransaction (long cardTransNumber) throws ServerArchipelException;

	public boolean isLastGeneratedInvoice (InvoiceHeader invoiceHeader) throws ServerArchipelException;

	/**
	 * Both ids are long, header then line type.
	 */
	public boolean hasSpecialInvoiceLineType (long invoiceHeaderId, long invoiceLineTypeId) throws ServerArchipelException;

	/**
	 * Looks up by invoice number, not by header id, and returns the concrete InvoiceHeader.
	 */
	public InvoiceHeader getInvoiceHeaderByNumber (long invoiceNumber) throws ServerArchipelException;

	/**
	 * id is declared Object, so primitive arguments are autoboxed and any reference compiles.
	 * table and column are adjacent Strings, so swapping them compiles.
	 */
	public void updateColumn( String table, String column, long lastId, Object id, int index ) throws ServerArchipelException;

	/**
	 * This four-argument overload returns a String. The five-argument overload below adds a
	 * trailing append boolean. plantID is an int here, not a long.
	 */
	public String writeSendInvoicesLog(CallbackObject callback,
			String ftpAddress,
			String message,
			int plantID) throws ServerArchipelException;

	/**
	 * This is the overload with the explicit append flag.
	 */
	public String writeSendInvoicesLog(CallbackObject callback,
			String ftpAddress,
			String message,
			int plantID,
			boolean append) throws ServerArchipelException;

	/**
	 * plantID is an int, and the result is a list of MailMessage objects.
	 */
	public List<MailMessage> sendInvoice(CallbackObject callback,
			String ftpAddress,
			long invoiceHeaderID,
			int plantID) throws ServerArchipelException;

	/**
	 * Takes the selected headers as a typed list, with invoicesType as a String.
	 */
	public List<MailMessage> sendAllInvoices(CallbackObject callback,
			String ftpAddress,
			List<InvoiceHeader> selectedInvoiceHeaders,
			int plantID,
			String invoicesType)throws ServerArchipelException;

	/**
	 * Nine parameters: two customer longs, two route longs, regionId, an int weeks, a description
	 * String and two booleans, perWeek and overrule.
	 */
	public List<InvoiceHeader> getAddSplitUpInvoices(long customerFrom, long customerTo, long routeFrom, long routeTo, long regionId, int weeks, String description, boolean perWeek, boolean overrule)
	throws ServerArchipelException;

	/**
	 * usageLineId is a String here, while other methods in this interface take usageLineId as
	 * long. Callers must convert the id before the call.
	 */
	public boolean hasUnSettledInvoiceLine ( String usageLineId ) throws ServerArchipelException;

	/**
	 * @param customerId
	 * @param productId
	 * @return
	 */
	public List<CustomerProductTaxTurnoverDef> getAllCustomerProductTaxTurnoverDefs(long customerId, long productId) throws ServerArchipelException;

	/**
	 * Accepts any PersistentObject.
	 */
	public void storeCustomerProductTaxTurnoverDefs(PersistentObject turnoverDef)

	throws ServerArchipelException;

	/**
	 * Returns a long count for the customer and product pair.
	 */
	public long getNoOfCustGDefTaxChangedForProduct(long customerId, long productId)
	throws ServerArchipelException;

	/**
	 * Same customer-first order as the product form; the second id is named specialChargeId.
	 */
	public long getNoOfCustGDefTaxChangedForInvoiceLineType(long customerId, long specialChargeId)
	throws ServerArchipelException;

	/**
	 * Identical in shape to getNoOfCustGDefTaxChangedForInvoiceLineType; only the name differs.
	 */
	public long getNoOfCustGDefTaxChangedForSpecialCharge(long customerId, long specialChargeId)
	throws ServerArchipelException;

	/**
	 * Returns PersistentObject for one customer id.
	 */
	public PersistentObject getWeighingCategPerCustomerTaxDefinition(long customerId)
	throws ServerArchipelException;

	/**
	 * Returns a typed list for one customer id.
	 */
	public List<CustomerSpecialCharge> getAllCustomerSpecialChargesTaxes(long customerId)
	throws ServerArchipelException;

	/**
	 * The first parameter is named afdRelicID and comes before customerId.
	 */
	public PersistentObject getCustomerSpecialChargeAndTaxes(long afdRelicID, long customerId)
	throws ServerArchipelException;

	/**
	 * Both ids are long, with the customer first.
	 */
	public List<CustomerInvLineTypeTaxTurnoverDef> getCustomerInvLineTypeTaxTurnoverDef(long customerId, long turnoverDefiniotion)
	throws ServerArchipelException;

	/**
	 * Accepts any PersistentObject.
	 */
	public void storeCustomerInvLineTypeTaxTurnoverDef( PersistentObject turnoverDef  )
	throws ServerArchipelException;

	/**
	 * This one-argument overload returns a single ARTransaction. The next overload adds
	 * isCreditOverDue.
	 */
	public ARTransaction getLastCollectedARTransaction(long customerId) throws ServerArchipelException;;

	/**
	 * A call with just a customer id binds to the overload above, so the over-due variant must be
	 * requested explicitly.
	 */
	public ARTransaction getLastCollectedARTransaction(long customerId, boolean isCreditOverDue) throws ServerArchipelException;

	/**
	 * plantId and actualWeek are int here, while most ids in this interface are long. weekTurnover
	 * is a String.
	 */
	public void generateTurnoverForecast (CallbackObject callback,
            int weeks,
            int plantId,
            int actualWeek,
            boolean includeInvoiceLines,
            String weekTurnover)  throws ServerArchipelException;

	/**
	 * Takes a BusinessUnit object as well as an int businessUnitId, and two further int ids.
	 */
	public boolean hasTurnoverGroups ( BusinessUnit unit, int turnoverGroupId, int plantId, int businessUnitId)  throws ServerArchipelException;

	/**
	 * type is an int code and date a single long. There is no date range here.
	 */
	public List<ARTransaction> getDebitARTransactionsForWEB(
			long customerFrom,
			long customerTo, int type, long date, long buId) throws ServerArchipelException;

	/**
	 * Returns a single ARAgingControlDTO for the criteria.
	 */
	public ARAgingControlDTO getFinancialAggingInformation (SelectionCriteria criteria)
    	throws ServerArchipelException;

	/**
	 * Returns nothing, so a negative outcome can only reach the caller as an exception. plantId is
	 * an int.
	 */
	public void checkInvoicePrintingForWebSecurity ( int plantId, long invoiceHeaderId,  long customerId)
	    throws ServerArchipelException;

	/**
	 * salesNoteIds is a raw List, and excludeMatts is a long rather than a boolean.
	 */
	public List<InvoiceHeader> generateSalesNotesInvoices (
			CallbackObject cbo,
			List salesNoteIds,
			long excludeMatts,
			String description) throws ServerArchipelException;

	/**
	 * Method getInvoiceHeaderStatementForRemittance
	 * @param arLineID
	 * @param statementDoc
	 * @return PersistentObject
	 * @throws ServerArchipelException
	 */
	public PersistentObject getInvoiceHeaderStatementForRemittance(long arLineID, boolean statementDoc) throws ServerArchipelException;

	/**
	 * Method getInvoiceHeaderFromARTransactionForRemittance
	 * @param arLineID
	 * @return ARTransaction
	 * @throws ServerArchipelException
	 */
	public ARTransaction getInvoiceHeaderFromARTransactionForRemittance(long arLineID, boolean statementDoc, boolean onlyCash, int type) throws ServerArchipelException;

	/**
	 * Takes eight parameters. deliveryNoteIds is a raw List, quantityBased is an int, and the two
	 * longs addQtyValue and taxId are not adjacent.
	 */
	public boolean generateDirectEUInvoicesForDeliveryNotes (
			CallbackObject cbo,
			boolean replaceTaxes,
			BusinessUnit bu_,
			List deliveryNoteIds,
			long addQtyValue,
			String description,
			int quantityBased,
			long  taxId) throws ServerArchipelException;

	/**
	 * Same single-route-id shape as renumberStops.
	 */
	public void autoOrderRouteStops( long routeId)
	    throws ServerArchipelException;

	 /**
	  * Returns a String layout for a customer; getInvoiceLayout below has the same shape.
	  */
	 public String getConsolidatedInvoiceLayout(long customerId)
	   throws ServerArchipelException;

	 public String getInvoiceLayout(long customerId)
		throws ServerArchipelException;

	 /**
	  * Answers only yes or no for the criteria; it returns no records.
	  */
	 public boolean existsInvoice(SelectionCriteria criteria) throws ServerArchipelException;

	 /**
	  * Four long parameters, with the cut-off date last.
	  */
	 public boolean existsInvoiceWithEndDateBiggerThanCutOffDate(long customerId, long plantId, long buId, long cutOffDate) throws ServerArchipelException;

	 /**
	  * Same shape as the customer version, with an activity id first.
	  */
	 public boolean existsInvoicePerActivWithEndDateBiggerThanCutOffDate( long activityId, long plantId, long buId, long cutOffDate) throws ServerArchipelException;

	 public List<SpecialCharge> getAllSpecialChargesForClientInvoiceCategory(long plantId) throws ServerArchipelException;

	 public boolean hasEmployeeTurnOverGroup( long accountId) throws ServerArchipelException;

	 /**
	  * This overload selects by a date range and a callback. The overload below selects by a route
	  * id list and an onDemand flag.
	  */
	 public void exportInvoicesToRotaform(CallbackObject callback,long dateFrom, long dateTo)
		throws ServerArchipelException;

	 /**
	  * This is the route-list overload; it has no callback.
	  */
	 public void exportInvoicesToRotaform(List<Long> routeIDs, boolean onDemand)
		throws ServerArchipelException;

	 public boolean isRouteControlNotImportedFromPocketPC(long routeControlId) throws ServerArchipelException;

	/**
	 * Returns a raw List.
	 */
	public List getAdditionalPwbDataForInvoiceAppendix(long invoiceAppendixId)
	throws ServerArchipelException;

	 /**
	  * Returns a primitive int.
	  */
	 public int getPaymenttypeForPayByCustomer(long customerId)
		throws ServerArchipelException;

	 /**
	  * Six parameters, with the invoice dates as Strings after four long range bounds.
	  */
	 public List<InvoiceHeader> getInvoiceInfoFromPayByListForPrinting(long customerFrom,
			 														long customerTo,
			 														long routeFrom,
			 														long routeTo,
			 														String invoiceDateFrom,
			 														String invoiceDateTo) throws ServerArchipelException;

	 /**
	  * Returns PersistentObject for a long line id.
	  */
	 public PersistentObject getInvoiceLineForLossCharge(long invoiceLine) throws ServerArchipelException;

	public void updateInvoicesForPaidAmount(List<InvoiceHeader> invoices) throws ServerArchipelException;

	/**
	 * Six parameters: the invoice number range, then the date range, then perWeek, after the
	 * callback.
	 */
	public void resendPostingsToAxapta(CallbackObject callback, long invoiceNumberFrom, long invoiceNumberTo, long dateFrom, long dateTo, boolean perWeek) throws ServerArchipelException;

	/**
	 * Takes positive and negative transaction ids as two List<Long>, plus a separate list of
	 * negative ARTransaction objects. The two id lists share a type and would compile if swapped.
	 * negationType is a long.
	 */
	public void transferTransactionToBillTo(List<Long> positivTransactionIds, long arTransactionId, List<Long> negativTransactionIds, List<ARTransaction> negativTransactions, long negationType)
			throws ServerArchipelException;

	/**
	 * Has the same parameters as updateRoutesReadyForMarkedTransferRO below; only the name selects
	 * between them. amount is an int.
	 */
	public void updateRoutesReadyForMarkedTransfer(List<RouteControl> selectedRoutes, int amount ,  boolean isReadyForTransfer)  throws ServerArchipelException;

	/**
	 * Has the same signature as updateRoutesReadyForMarkedTransfer.
	 */
	public  void updateRoutesReadyForMarkedTransferRO(List<RouteControl> selectedRoutes, int amount ,  boolean isReadyForTransfer)  throws ServerArchipelException;

	/**
	 * plantCode, baCode and weeks are all int and adjacent, so their order is not checked by the
	 * compiler.
	 */
	public void exportRoutePlanningInfo(CallbackObject cbo,
			int plantCode,
			int baCode,
			int weeks) throws ServerArchipelException;

	/**
	 * Nine parameters, including four consecutive Strings (creditDebitAccount, exportPathFileName,
	 * exportModule, exportPath) that compile in any order. fileFormat is an int.
	 */
	public void exportProducts (CallbackObject cbo,
            boolean exportAll,
            boolean exportProductList,
            String creditDebitAccount,
            String exportPathFileName,
            String exportModule,
            String exportPath,
            int fileFormat,
            boolean exportPrices) throws ServerArchipelException;

	/**
	 * Eight parameters. The invoice number range is long, while periodNumber and weeks are int.
	 */
	public void exportInvoicesToProteus(CallbackObject callback,
			Cluster cluster,
			long invoiceNumberFrom,
			long invoiceNumberTo,
			int periodNumber,
			int weeks,
			long plantId,
			boolean loadSplits) throws ServerArchipelException;

	/**
	 * Has the same parameters as exportMatSortInfoPositek below.
	 */
	public void exportMatSortInfo(CallbackObject cbo, List<RouteControl> routeIds) throws ServerArchipelException;

	/**
	 * Same signature as exportMatSortInfo; only the name differs.
	 */
	public void exportMatSortInfoPositek(CallbackObject cbo, List<RouteControl> routeIds) throws ServerArchipelException;

	/**
	 * Takes a header id and returns an InvoiceHeader.
	 */
	public InvoiceHeader getPreviousGeneratedInvoice(long invoiceHeaderID) throws ServerArchipelException;

	 /**
	  * Keyed by business unit id.
	  */
	 public List<PlantInvoiceFrequency> getInvoiceFrequenciesForBDE(long buId)
			 			throws ServerArchipelException;

		/**
		 * Keyed by a single product id.
		 */
		public List<LedgerAccountsPerProduct> getAllLedgerAccPerProd( long productId ) throws ServerArchipelException;

		/**
		 * Three long ids: productId, blId, stockId.
		 */
		public List<LedgerAccountsPerProduct> getAllLedgerAccPerProdStock( long productId, long blId ,long stockId) throws ServerArchipelException;
		/**
		 * Keyed by blId.
		 */
		public List<TurnoverGroup> getTurnoverGroupsForPlant( long blId ) throws ServerArchipelException;

		/**
		 * Three long ids in the order product, bl, ledger.
		 */
		public void removeLedgerAccProduct( long productId, long blId, long ledgerId) throws ServerArchipelException;

		/**
		 * Takes plantId before productId; existLedgerAccPerProdStock uses the same order.
		 */
		public void deleteLedgerAccntsPerProductStock(long plantId, long productId) throws ServerArchipelException;

		/**
		 * Same (plantId, productId) order as deleteLedgerAccntsPerProductStock.
		 */
		public boolean existLedgerAccPerProdStock( long plantId, long productId) throws ServerArchipelException;

		/**
		 * Takes no arguments and returns plain Strings.
		 */
		public List<String> getReasonGroupsForCombo() throws ServerArchipelException;

		/**
		 * Takes criteria, a StandardDelivery, a Customer and a long systemDate, and returns a raw
		 * List.
		 */
		public List getStopsForVisits(SelectionCriteria crit,
				 StandardDelivery standardDelivery,
				 Customer customer,
				 long systemDate) throws ServerArchipelException;

		/**
		 * Returns the concrete Stop type for a stop id.
		 */
		public Stop getStopAndInfo(long stopID) throws ServerArchipelException;

		/**
		 * Takes productId before ledgerAccountId, and both are long.
		 */
		public boolean existLedgerAccPerProd (long productId, long ledgerAccountId) throws ServerArchipelException;

		/**
		 * Six parameters and a raw List result. The date range is the last two longs.
		 */
		public List getPendingDeliveries(SelectionCriteria criteria, long plantId,
				                                 long customerId, long productId,
				                                 long fromDate, long toDate)
				                       throws ServerArchipelException;

		/**
		 * Takes no arguments.
		 */
		public BankInstitution getDefaultLaundryBankInstitution() throws ServerArchipelException;

		/**
		 * Returns InvoiceHeaders for one header id.
		 */
		public List<InvoiceHeader> getChildInvoicesForPrintInvoiceJob(long invoiceHeaderId) throws ServerArchipelException;

		/**
		 * Four sets of ids arrive as single Strings, not lists. The expected encoding of each
		 * string is not fixed by the signature, and only the two dates are long.
		 */
		public List<InvoiceHeader> getInvoicesForPrintInvoiceJob(String selectedInvoiceIds, String customerIds, String plantIds,
		    String businessUnitIds, long invoiceDateFrom, long invoiceDateTo
		)
		throws ServerArchipelException;

		/**
		 * checkbox is the only flag, after the business unit id.
		 */
		public List<InvoiceJobSchedule> getInvoiceJobSchedules(SelectionCriteria criteria,long buId,boolean checkbox) throws ServerArchipelException;

		/**
		 * Returns a plain boolean for one customer.
		 */
		public boolean existsARTransactionsForCustomer(long customerId) throws ServerArchipelException;

		/**
		 * Method getAllStopsForMaps
		 * @param criteria
		 * @param routeId
		 * @param includeCancelledStops
		 * @return List<Stop>
		 * @throws ServerArchipelException
		 */
		public List<Stop> getAllStopsForMaps( SelectionCriteria criteria, long routeId, boolean includeCancelledStops )
			throws ServerArchipelException;
		
		/**
		 * Method getStopsForPendingDeliveries
		 * @param buId
		 * @param regionId
		 * @param customerId
		 * @return List<Stop>
		 * @throws ServerArchipelException
		 */
		public List<Stop> getStopsForPendingDeliveries( long buId, long regionId, long customerId )
			throws ServerArchipelException;

		/**
		 * list is a raw List; printInvoice is the only flag.
		 */
		public void updatePrintDate(List list, boolean printInvoice) throws ServerArchipelException;
		
		/**
		 * Returns a long count for one header id.
		 */
		public long getNoOfCreditedChildrenForConsolidatedInvoices(long invoiceHeaderId) throws ServerArchipelException;
		/**
		 * Method checkNotFinalizedInvoices
		 * @param customerId
		 * @param regionId
		 * @param buId
		 * @return boolean
		 * @throws ServerArchipelException
		 */
		public boolean checkNotFinalizedInvoices(long customerId, long regionId, long buId) throws ServerArchipelException;

		/**
		 * Method getNotFinalizedInvoicesPerActivity
		 * @param activityId
		 * @param regionId
		 * @param buId
		 * @return boolean
		 * @throws ServerArchipelException
		 */
		public boolean getNotFinalizedInvoicesPerActivity(long activityId, long regionId, long buId) throws ServerArchipelException;
		
		/**
		 * Takes a List<Long> of route control ids and an int sortingStatus code.
		 * updateRouteControlPackingStatus, declared later, takes a single id instead.
		 */
		public void updateRouteControlSortingStatus(List<Long> routeControlIds,
                int sortingStatus)
		throws ServerArchipelException;
		
		/**
		 * Method getInvoiceCorrectionType
		 * @param invoiceCorrectionTypeId
		 * @return PersistentObject
		 * @throws ServerArchipelException
		 */
		public PersistentObject getInvoiceCorrectionType(long invoiceCorrectionTypeId) throws ServerArchipelException;
		/**
		 * Method swapSequence
		 * @param invoiceCorrectionTypes
		 * @throws ServerArchipelException
		 */
		public void swapSequence(List<InvoiceCorrectionType> invoiceCorrectionTypes) throws ServerArchipelException;
		
		/**
		 * Method getARAgingDueDate
		 * @param invoiceId
		 * @return long
		 * @throws ServerArchipelException
		 */
		public long getARAgingDueDate(long invoiceId) throws ServerArchipelException;
		
		/**
	     * Calculate Cancellation Fee
	     * @throws ServerArchipelException
	     */
	    public List<ReportParam> calculateCancellationFee(long plantId,
	    							   long businessUnitId,
	    							   long customerFrom,
	    							   long customerTo,
	    							   long activityFrom,
	    							   long activityTo,
	    							   String dateFrom,
											 String dateTo,
	    							   String minCharge,
	    							   String minChargePrice,
	    							   String maxCharge,
	    							   String maxChargePrice)
		    throws ServerArchipelException;
	    
	    /**
		 * Method getPaymentForUnapply
		 * @param paymentId
		 * @return List
		 * @throws ServerArchipelException
		 */
		public List<ARTransaction> getPaymentForUnapply(long paymentId) throws ServerArchipelException;
		
		/**
		 * Method unapplySelectedPayment
		 * @param paymentID
		 * @param debitID
		 * @param applications
		 * @param plantId
		 * @throws ServerArchipelException
		 */
		public void unapplySelectedPayment(long paymentID, long debitID, Map applications, long plantId) throws ServerArchipelException;

		/**
		 * Method updateAndProcessSoilCountLinesForTs
		 * @param soilCount
		 * @throws ServerArchipelException
		 */
		public void updateAndProcessSoilCountLinesForTs(SoilCount soilCount) throws ServerArchipelException;
		
		/**
		 * Method updateAndProcessSoilCountLinesForTsBagTag
		 * @param soilCount
		 * @param bagTagID
		 * @throws ServerArchipelException
		 */
		public void updateAndProcessSoilCountLinesForTsBagTag(SoilCount soilCount, long bagTagID) throws ServerArchipelException;
		
		/**
		 * Method paramReportsPrintDirectInvoice
		 * @param invoiceIDs
		 * @param appendix
		 * @param statement
		 * @param mail
		 * @return List<ReportParam>
		 * @throws ServerArchipelException
		 */
		public List<ReportParam> paramReportsPrintDirectInvoice(List invoiceIDs, boolean appendix, boolean statement, boolean mail) throws ServerArchipelException;
		
		/**
		 * This overload of paramReportsPrintDirectInvoice inserts an int taxDetail before mail.
		 * The other overload has four parameters, so passing five arguments selects this one.
		 * invoiceIDs is a raw List in both.
		 */
		public List<ReportParam> paramReportsPrintDirectInvoice(List invoiceIDs, boolean appendix, boolean statement, int taxDetail, boolean mail) throws ServerArchipelException;
		
		/**
		 * Method checkInvoicesForPayByCustomer
		 * @param customerId
		 * @return boolean
		 * @throws ServerArchipelException
		 */
		public boolean checkInvoicesForPayByCustomer(long customerId) throws ServerArchipelException;
		
		/**
		 * Method getWorkOrdersAndPackNotesForCancelStop
		 * @param stopId
		 * @return List<String>
		 * @throws ServerArchipelException
		 */
		public List<String> getWorkOrdersAndPackNotesForCancelStop(long stopId) throws ServerArchipelException;
		
		/**
		 * Method getARTransactionTypesForWriteOff
		 * @param isAllowed
		 * @return List
		 * @throws ServerArchipelException
		 */
		public List getARTransactionTypesForWriteOff(boolean isAllowed) throws ServerArchipelException;
		
		/**
		 * Method getInfoForComboBox
		 * @param criteria
		 * @return List<PlantInvoiceFrequency>
		 * @throws ServerArchipelException
		 */
		public List<PlantInvoiceFrequency> getInfoForComboBox(SelectionCriteria criteria) throws ServerArchipelException;

        /**
         * Method getBillToCustomerID
         * @param customerID
         * @return long
         */
        public long getBillToCustomerID(long customerID) throws ServerArchipelException;
        
        /**
         * Method getARTransSimpleCollection
         * @param criteria
         * @return List<ARTransaction>
         * @throws ServerArchipelException
         */
        public List<ARTransaction> getARTransSimpleCollection(SelectionCriteria criteria) throws ServerArchipelException;
        
        /**
         * Method getCustomerFromInvoiceNumber
         * @param invoiceNumber
         * @return Customer
         * @throws ServerArchipelException
         */
        public Customer getCustomerFromInvoiceNumber(long invoiceNumber) throws ServerArchipelException;
        
        /**
         * Method isValidCombination
         * @param selectionCriteria
         * @return boolean
         * @throws ServerArchipelException
         */
        public boolean isValidCombination(SelectionCriteria selectionCriteria) throws ServerArchipelException;

        /**
         * The boolean parameter is named bu and follows the customer id. The criteria parameter is
         * spelled criterie.
         */
        public List<InvoiceHeader> getSimpleCollection(SelectionCriteria criterie, long customerId, boolean bu) throws ServerArchipelException;

        /**
         * Returns the RemitBatch it produces for the customer, so callers read the batch from the
         * result.
         */
        public RemitBatch addAndGetRemitBatch(long customerId) throws ServerArchipelException;
        
        /**
         * Method getFinancialAmountsForInvoice
         * @param invoiceHeaderId
         * @return List<Double>
         */
        public List<Double> getFinancialAmountsForInvoice(long invoiceHeaderId) throws ServerArchipelException;
        
        /**
         * Method getInvoiceInfoAfterUpdateOfSpecialOrder
         * @param packingNoteId
         * @return List
         * @throws ServerArchipelException
         */
        public List getInvoiceInfoAfterUpdateOfSpecialOrder(long packingNoteId) throws ServerArchipelException;
        
        /**
         * Keyed by route id.
         */
        public RemitBatch getRemitBatchWithRoute(long routeId)throws ServerArchipelException;
        
        /**
         * Method getARTransactionsForCustomerFinancialDetails
         * @param crit
         * @param language
         * @param balanceOnly
         * @return List
         * @throws ServerArchipelException
         */
        public List getARTransactionsForCustomerFinancialDetails(SelectionCriteria crit, Language language, boolean balanceOnly) throws ServerArchipelException;
        
        /**
         * Method generateDirectClientInvoicesForBatches
         * @param callback
         * @param printer
         * @param batchIds
         * @param userId
         * @param desc
         * @throws ServerArchipelException
         */
        public List<InvoiceHeader> generateDirectClientInvoicesForBatches (
                CallbackObject callback, BusinessUnit printer, List batchIds, long userId, String desc)
        throws ServerArchipelException;
        
        /**
         * Method saveApprovalStatusForRouteTransactions
         * @param routeTransactions
         * @throws ServerArchipelException
         */
        public void saveApprovalStatusForRouteTransactions(List<RouteTransaction> routeTransactions) throws ServerArchipelException;
        
        /**
         * Method getInvoicesToPrintForBatches
         * @param batches
         * @return List
         * @throws ServerArchipelException
         */
        public List<InvoiceHeader> getInvoicesToPrintForBatches(List<Batch> batches) throws ServerArchipelException;
        
        /**
         * Method getARTransactionsForOpenChargesInApplyCash
         * @param criteria
         * @return List
         * @throws ServerArchipelException
         */
        public List<ARTransaction> getARTransactionsForOpenChargesInApplyCash(SelectionCriteria criteria) throws ServerArchipelException;
        
        /**
         * Returns a Map from a boxed Long key to a list of transactions. Looking up an absent key
         * gives null, so callers must check for it before iterating.
         */
        public Map<Long, List<ARTransaction>> getWriteOffTransForUnappyPayment(
                long ownerCustomer, boolean isCreditCard, long customerId)
        throws ServerArchipelException;
        
        /**
         * Method prepareCSVExport
         * @param invoiceHeader
         * @param sessionNo
         * @param periodStart
         * @param periodEnd
         * @throws ServerArchipelException
         */
        public void prepareCSVExport(InvoiceHeader invoiceHeader, long sessionNo, int periodStart, int periodEnd) throws ServerArchipelException;
        
        /**
         * Method exportToCSV
         * @param sessionNo
         * @throws ServerArchipelException
         */
        public void exportToCSV(long sessionNo) throws ServerArchipelException;
        
        /**
         * Method getCsvExportSessionNo
         * @return long
         * @throws ServerArchipelException
         */
        public long getCsvExportSessionNo() throws ServerArchipelException;
        
        /**
         * Declares plain Exception rather than ServerArchipelException, so callers must catch or
         * rethrow Exception in general. includeFrontOfficeOnly and listedBy are int codes.
         */
        public DTOExportData getRecordsForExportWeekStatistics(CallbackObject cbo, List<BusinessUnit> buIds, long turnoverFrom, long turnoverTo, int includeFrontOfficeOnly, int listedBy)
        throws Exception;
        
        /**
         * Keyed by a cost center invoice header id.
         */
        public List<CostCenterInvoiceLine> getCostCenterInvoiceLines(long costCenterInvoiceHeaderId)throws ServerArchipelException;
        
        /**
         * Returns a long for one header id.
         */
        public long getCostCenterIdFromCostCenterInvoiceLines(long invoiceHeaderId)throws ServerArchipelException;
        
        /**
         * Takes no arguments, so any customer scope comes from the implementation's context.
         */
        public void removeFinanceChargesForCustomer() throws ServerArchipelException;
        
        /**
         * Takes no arguments and returns a long.
         */
        public long existOutstandingFinanceChargesForCustomer() throws ServerArchipelException;
        
        /**
         * Takes a long id.
         */
        public RouteAssistantTransaction loadRATforPermanentStopChange (long ratId) throws ServerArchipelException;
        
        /**
         * Takes routeId then masterStopId.
         */
        public List<RouteStop> getRouteStops(long routeId, long masterStopId) throws ServerArchipelException;
        
        /**
         * Takes the RouteAssistantTransaction object itself.
         */
        public void createNewPermanentRouteStop(RouteAssistantTransaction rat) throws ServerArchipelException;
        
        /**
         * Accepts any PersistentObject.
         */
        public void updatePaymentTransaction ( PersistentObject transaction ) throws ServerArchipelException;
        
        /**
         * Returns a raw List. Four booleans follow the criteria, and any permutation of them
         * compiles.
         */
        public List getAllPaymentTransactions(SelectionCriteria crit, boolean allUnrec, boolean allRec, boolean includeAutomaticReconciled, boolean cashApplicationOnly) throws ServerArchipelException;
        
        /**
         * Returns PersistentObject for a long payId.
         */
        public PersistentObject getPaymentTransaction ( long payId ) throws ServerArchipelException;
        
        /**
         * The file is named by a String, and the bank module by a long.
         */
        public void importReconciliationFile(String fileName, long bankModule)
        throws ServerArchipelException;

        /**
         * Same parameter shape as importReconciliationFile.
         */
        public void importNotReconciliatedPayments(String fileName, long bankModuleId)
        throws ServerArchipelException;

        
        /**
         * Eight parameters and a long result. saveAsFile is followed by two Strings, path and
         * fileName, and then by the customer range, regionId and buId.
         */
        public long exportCustomerData(long lastId, boolean saveAsFile, String path, String fileName,
                long customerFrom, long customerTo, long regionId, long buId) throws ServerArchipelException;
        
        /**
         * Eight parameters. The invoice range, the date range and typeId are five consecutive
         * longs.
         */
        public void exportInvoiceData(boolean saveAsFile, String path, String fileName,
                long invoiceFrom, long invoiceTo, long dateFrom, long dateTo, long typeId) throws ServerArchipelException;
        
        /**
         * Has the same parameters as processOpenCredit below; the module is passed as a String.
         */
        public void processPaymentTransaction( CallbackObject callback, List<PaymentTransaction> selectedTransactions,
                String module ) 
        throws ServerArchipelException;
        
        /**
         * Same signature as processPaymentTransaction.
         */
        public void processOpenCredit( CallbackObject callback, List<PaymentTransaction> selectedTransactions,
                String module ) 
        throws ServerArchipelException;
        
        /**
         * This overload takes a header id and isRevenueForecast. The other overload takes a
         * List<Long> of header ids, so the argument type selects the form.
         */
        public boolean hasCreditedInvoiceLines(long invoiceHeaderId, boolean isRevenueForecast) throws ServerArchipelException;
        
        /**
         * Returns a long for one line id.
         */
        public long getDefaultStartDateForInvoiceLineAdjust (long invoiceLineId) throws ServerArchipelException;
        
        /**
         * This overload takes (int, boolean). The earlier overload takes (int, String, long), and
         * arity alone separates them.
         */
        public ARTransactionType getARTransactionTypeForUsage(int usage, boolean updateDate) throws ServerArchipelException;
        
        /**
         * Ids are a List<Long>, and the card transaction number is a String.
         */
        public void resendBatch(
                CallbackObject callback,
                List<Long> batches,
                long userSysId,
                RemitBatch remitBatchTemp,
                String cardTransNumber)
        throws ServerArchipelException;
        
        /**
         * Eight parameters. The total is a double, and description and description1 are adjacent
         * Strings, so swapping them compiles.
         */
        public void refundTransactions(
                CallbackObject callback,
                List<Long> creditCardTransactions,
                long userSysId, List<ARTransaction> arTransactions, boolean isOnline,
                double total,
                String description, String description1)
        throws ServerArchipelException;
        
        /**
         * Takes plantId and returns a boolean.
         */
        public boolean existNotExportedInvStralfors(long plantId) throws ServerArchipelException;
        
        /**
         * Same shape as existNotExportedInvStralfors.
         */
        public boolean existNotExportedInvItella(long plantId) throws ServerArchipelException;
        
        /**
         * username and password are adjacent Strings, and the Timestamp is declared with its fully
         * qualified type.
         */
        public boolean changePasswordForSFTPAccount(long sysId, String username, String password, java.sql.Timestamp timestamp)
		throws ServerArchipelException;
        
        /**
         * Keyed by a single line id.
         */
        public boolean isInvoiceLineCredited(long invoiceLineId) throws ServerArchipelException;
        
        /**
         * isWarningShown is the caller's statement that a warning was already shown; the signature
         * offers no other way to pass that fact.
         */
        public void cancelOrDeleteStop( List<Stop> stops, boolean isWarningShown ) throws ServerArchipelException;

        /**
         * masterStopId is an int here, while regionId and customerId are long.
         */
        public boolean checkIfExistsRouteStop( int masterStopId, long regionId ,long customerId) throws ServerArchipelException;
        
        /**
         * Four Strings and an int follow the route list. activityLine, customerCode and
         * customerName are adjacent Strings and compile in any order.
         */
        public List<Stop> cancelBringStopNoDelivery(List<RouteControl> selected, String activityLine, String customerCode,
            String customerName, int weeks) throws ServerArchipelException;
        
        /**
         * selectedInvoices is a raw List, and four booleans follow it in the order includeTaxes,
         * includeMatts, finalize, markAsSpecialInvoice. The returned headers are typed.
         */
        public List<InvoiceHeader> finalizeInvoices( 
				    CallbackObject	callback,
					List 			selectedInvoices,
					boolean 		includeTaxes,
					boolean 		includeMatts,
					boolean			finalize,
					boolean 		markAsSpecialInvoice)                
        				throws ServerArchipelException;
                
        /**
         * Keyed by customer id.
         */
        public List<ARTransaction> getARTransactionForComboBox(long customerId) throws ServerArchipelException;
        
        /**
         * Takes customerId then number, and returns a primitive int.
         */
        public int checkInvoiceNumber( long customerId, long number ) throws ServerArchipelException;
        
        /**
         * The map is keyed by RemitBatch with boxed Integer values, so a value read through get
         * may be null.
         */
        public RemitBatch checkRemitBatchContainingNewCCT( Map<RemitBatch, Integer> remitBatch_transNo ) throws ServerArchipelException;
        
        /**
         * This (long, boolean, boolean, boolean) overload of getAppendixesToPrintForInvoice is
         * chosen over the (long, boolean, boolean) form by its extra boolean.
         */
        public List<InvoiceAppendix> getAppendixesToPrintForInvoice( long id, boolean tax, boolean avenance, boolean reprint )
        		throws ServerArchipelException;
        
        
        /**
         * Takes an AR id and returns a BusinessUnit.
         */
        public BusinessUnit loadBUforCreditCard (long arId) throws ServerArchipelException;
        
        /**
         * Seven parameters. defaultProcessingBankId is an int, and reversal is the only boolean,
         * just before userId.
         */
        public void cancelCreditCardTransaction(CallbackObject callback,
                CreditCardTransaction creditCardTransaction,
                ARTransactionType type,
                String comment,
                int defaultProcessingBankId,
                boolean reversal, long userId) throws ServerArchipelException;
        
        /**
         * Selects by SelectionCriteria.
         */
        public List<InvoiceAppendix> getCollectionForDirectInvoiceAppendixes(SelectionCriteria criteria) throws ServerArchipelException;

        /**
         * Takes only the callback.
         */
        public void exportAccPac(CallbackObject callback) throws ServerArchipelException;

        /**
         * Seven parameters: three longs, then onlyCurrent, then two more longs (purchaseId and
         * invoiceHeaderId), then checkStartWeight. The long positions are not distinguishable by
         * the compiler.
         */
        public SoilCount getSoilCountForInternalCalc ( long selectedBagTag, long routeControlId, long stopId, boolean onlyCurrent,long purchaseId, long invoiceHeaderId, boolean checkStartWeight )
        throws ServerArchipelException;

        /**
         * Both ids are long, business unit then user group.
         */
        public boolean isBuDefinedInBusinessUnitsPerUserGroupForCurrentUser(long buId, long currentUserGroupId) throws ServerArchipelException;
        
        /**
         * Selects by SelectionCriteria.
         */
        public List<InvoiceHeader> getCollectionForClientRestExcessAmounts(SelectionCriteria criteria) throws ServerArchipelException;
        
        /**
         * collection is a raw List, and serverId is a long.
         */
        public void generateClientExcessAmountInvoices(CallbackObject callback,
                                                       List collection,
                                                       long serverId) throws ServerArchipelException;
        
        /**
         * Selects by SelectionCriteria.
         */
        public List<InvoiceLineExcessAmount> getCollectionInvoiceLineExcessAmount(SelectionCriteria criteria) throws ServerArchipelException;

        /**
         * Returns PersistentObject for one line id; the Dummy variant below returns the concrete
         * type.
         */
        public PersistentObject getInvoiceLineExcessAmount( long invoiceLineId ) throws ServerArchipelException;

        /**
         * Same argument as getInvoiceLineExcessAmount, but returns InvoiceLineExcessAmount.
         */
        public InvoiceLineExcessAmount getInvoiceLineExcessAmountDummy( long invoiceLineId ) throws ServerArchipelException;

        /**
         * This overload takes six parameters. The overload below adds a trailing sendDetails
         * boolean, so a six-argument call always binds here.
         */
        public PersistentObject getSoilCountAfterProcessingForInternalCalc(SoilHeader soilHeader, boolean onlyCurrent,
                                                                           boolean theRestOfThePurchases, boolean checkStartWeight,
                                                                           long plantId, long buId) throws ServerArchipelException;
        /**
         * This is the seven-argument overload of getSoilCountAfterProcessingForInternalCalc.
         */
        public PersistentObject getSoilCountAfterProcessingForInternalCalc(SoilHeader soilHeader, boolean onlyCurrent,
                                                                           boolean theRestOfThePurchases, boolean checkStartWeight,
                                                                           long plantId, long buId, boolean sendDetails) throws ServerArchipelException;
        
        /**
         * Generic in T extends PersistentObject, so any persistent subtype can be passed without a
         * cast.
         */
        public <T extends PersistentObject> void resetPassword(T clientAccount) throws ServerArchipelException;
        
        /**
         * Keyed by bag tag id.
         */
        public List<SoilCountLine> getSoilCountsLinesForBagTag(long bagTagID) throws ServerArchipelException;
        
        /**
         * Has the same parameters as the javadoc-documented
         * updateAndProcessSoilCountLinesForTsBagTag; only the name differs.
         */
        public void updateSoilCountLinesForTsBagTag(SoilCount soilCount, long bagTagID) throws ServerArchipelException;
        
        /**
         * Takes both a selected transaction list and a SelectionCriteria.
         */
        public void exportARExchecker(CallbackObject callback, List<ARTransaction> selectedTransactions, SelectionCriteria crit) throws ServerArchipelException;
        
        /**
         * Keyed by customer id.
         */
        public boolean hasInvoiceAppendixesForSalesNote(long customerId)throws ServerArchipelException;
        
        /**
         * Five parameters: an id, criteria, then three booleans, tax, avenance and reprint.
         */
        public List<InvoiceAppendix> getAppendixesToPrintForInvoiceWithSC(long id, SelectionCriteria criteria, boolean tax, boolean avenance, boolean reprint)throws ServerArchipelException;
        
        /**
         * Takes the same input as getSoilTicketIDsForRouteControls but returns SoilTicket objects.
         */
        public List<SoilTicket> getSoilTicketsForRouteControls(List<RouteControl> routeControls) throws ServerArchipelException;
        
        /**
         * Declares plain Exception, as getRecordsForExportWeekStatistics does. perWeek and
         * includeMatts are int here, not boolean.
         */
        public DTOExportData getRecordsForExportWeekStatisticsPerWeek(CallbackObject cbo, List<BusinessUnit> businessUnits, long dateFrom, long dateTo, int weeks, int perWeek, int includeMatts, int listedBy) throws Exception;
        
        /**
         * Keyed by plant id.
         */
        public boolean existsSDLForPLPC (long plantId) throws ServerArchipelException;
        
        /**
         * Takes a typed list of headers.
         */
        public void updateInvoiceHeadersForShowOnWeb(List<InvoiceHeader> selectedInvoices) throws ServerArchipelException;
        
        /**
         * Keyed by header id.
         */
        public List<InvoiceHeader> getChildrenForConsolidatedInvoices(long invoiceHeaderId)
        	throws ServerArchipelException;
        
        /**
         * Two int periods follow a typed transaction list.
         */
        public void exportToFinance(CallbackObject callback, List<ARTransaction> creditDebitTrans, int fromPeriod, int expectedPeriod) throws ServerArchipelException;
        /**
         * Keyed by a long usageLineId.
         */
        public void updateNotConnectedNotes (long usageLineId) throws ServerArchipelException;
        /**
         * Returns a java.sql.Timestamp for a plant id.
         */
        public Timestamp getTimestampFromPLPC (long plantId) throws ServerArchipelException;
        
        /**
         * allInvoiceLines is a raw List, followed by two Strings, defaultPath and defaultDevice,
         * which compile in either order.
         */
        public void exportToPocWin4(CallbackObject callback, List allInvoiceLines, 
                String defaultPath, String defaultDevice)
        throws ServerArchipelException;
        
        /**
         * Takes two InvoiceLineProduct values, invoiceLine then oldLine, which compile in either
         * order. It returns an InvoiceLineProduct.
         */
        public InvoiceLineProduct getInfoForInvoiceLineProduct (InvoiceLineProduct invoiceLine, InvoiceLineProduct oldLine) throws ServerArchipelException;
        
        /**
         * Method getInvoiceLineProductTypeAutoReplacement
         *
         * @param productId
         * @param regionId
         * @param serviceCenterId
         * @param plantId
         * @param currentWeek
         * @return
         * @throws ServerArchipelException
         */
        public InvoiceLineProduct getInvoiceLineProductTypeAutoReplacement(
                long productId,
                long regionId,
                long serviceCenterId,
                long plantId,
                int currentWeek)
        throws ServerArchipelException;
        
        /**
         * Method getInvoiceBUForCustomer
         * @param customerId
         * @return BusinessUnit
         */
        public BusinessUnit getInvoiceBUForCustomer( long customerId ) throws ServerArchipelException;
         
        /**
         * Keyed by a long language id.
         */
        public List<ReasonCode> getAvailableReasonCodesForRouteTrans(long langId)
		    throws ServerArchipelException;
        
        /**
         * Keyed by a single route transaction type id.
         */
        public List<ReasonCode> getReasonCodesForSpecificRouteTransactionType(long routeTransactionTypeId) throws ServerArchipelException;
        
        /**
         * This is the batch form of getReasonCodesForSpecificRouteTransactionType. Reading an id
         * that has no entry returns null from the map.
         */
        public Map<Long, List<ReasonCode>> getReasonCodesForSpecificRouteTransactionTypes(List<Long> routeTransactionTypeIds) throws ServerArchipelException;
		    
        /**
         * Selects by criteria.
         */
        public List<RouteControl> getRoutesForCheckInScreen (SelectionCriteria criteria) throws ServerArchipelException;
        
        /**
         * Selects by criteria.
         */
        public List<Stop> getStopsPerRouteForCheckInScreen (SelectionCriteria criteria) throws ServerArchipelException;
        
        /**
         * Selects by criteria.
         */
        public List<RouteTransaction> getInvoiceAdjustmentsTransactionsForCheckInScreen (SelectionCriteria criteria) throws ServerArchipelException;
        
        /**
         * Selects by criteria.
         */
        public List<Employee> getCollectionForRouteDistrictManagerCombo(SelectionCriteria criteria) throws ServerArchipelException;
        
        /**
         * The parameter is named activities but typed as a List<InvoiceHeader>.
         */
        public void exportInvoicesOIOUBL(CallbackObject callback,
                List<InvoiceHeader> activities) throws ServerArchipelException;

        /**
         * Takes 17 parameters. settle is an int among booleans, deviceName is a String, and the
         * last three are adjacent booleans (exportToExcel, printReport, sendByMail) that compile
         * in any order.
         */
        public void exportCommissionBySalesPersonReport(CallbackObject callback,
        														long salesPersonFrom,
        														long salesPersonTo,
    														    long customerFrom,
    														    long customerTo, 
    														    long buId, 
    														    boolean onlyFinalizedInvoices,
    														    boolean includeSplitupInvoices, 
    														    boolean includeTaxes, 
    														    int settle, 
    														    boolean onlyFullyPaidInvoices, 
    														    boolean perWeek,
    														    boolean showDetails,
    														    String deviceName,
    														    boolean exportToExcel,
    														    boolean printReport,
    														    boolean sendByMail) throws ServerArchipelException;
        
        /**
         * handleServiceTransactions is the only flag.
         */
        public List<RouteTransaction> getOrderTransactionsForCheckInScreen(SelectionCriteria criteria, boolean handleServiceTransactions)
        		throws ServerArchipelException;
        
        /**
         * Returns DTOs rather than RouteTransaction entities.
         */
        public List<DTOServiceRouteTransaction> getServiceTransactionsForCheckInScreen(SelectionCriteria criteria)
        		throws ServerArchipelException;
        
        /**
         * Returns a primitive int. Its two long ids are adjacent, and returns is a boolean.
         */
        public int countRouteTransPerCategory(long routeControlId, long routeTransTypeCatId, boolean returns) throws ServerArchipelException;
        
        /**
         * Takes a typed list of RouteTransaction.
         */
        public void storeAllRouteTransactions(List<RouteTransaction> routeTransactions) throws ServerArchipelException;
        
        /**
         * Takes a String type and returns PersistentObject.
         */
        public PersistentObject getSoilBagTag (String type) throws ServerArchipelException;
        
        /**
         * Returns boxed Long numbers for one ticket.
         */
        public List<Long> getSoilBagTagNumbersForSoilTicket (long soilTicketId) throws ServerArchipelException;
        
        /**
         * Takes only a status String; the signature carries no id.
         */
        public void updateStatus( String status ) throws ServerArchipelException;
        
        /**
         * Route ids and dates share one List<Long>, so the pairing convention is not expressed in
         * the type.
         */
        public boolean existsInvoiceFinalized( List<Long> routeIdAndDate ) throws ServerArchipelException;
                    
        /**
         * Returns a String for one header id.
         */
        public String getEmailAddressForInvoiceHeader( long invoiceHeaderId )
		throws ServerArchipelException;
        /**
         * Method getDefaultMiscTaxGroup
         * @param customerId
         * @return TaxGroup
         * @throws ServerArchipelException
         */
        public TaxGroup getDefaultMiscTaxGroup(long customerId) throws ServerArchipelException;
        
        /**
         * Takes no arguments.
         */
        public TurnoverGroup getDefaultMiscTurnoverGroup()
		throws ServerArchipelException;
        
        /**
         * Declared without public, but interface methods are implicitly public and abstract, so it
         * is as visible as the others. Returns a primitive int.
         */
        int hasRouteTransactionInPending(long customerId, long plantId) throws ServerArchipelException;        
        
        /**
         * Five parameters: criteria, then four longs (lineType, plantId, buId, customerId) that
         * compile in any order.
         */
        public List<InvoiceLineType> getAllInvoiceLineTypeChildPerPlant(SelectionCriteria criteria, long lineType, long plantId, long buId, long customerId)
                                                                        throws ServerArchipelException;
        
        /**
         * Takes customerId then productId.
         */
        public boolean existsInvoiceLineForContractPOCustomer(long customerId, long productId) throws ServerArchipelException;
        
		/**
		 * Five parameters, with three booleans split around the routeId long.
		 */
		public List<Stop> getAllStops(SelectionCriteria criteria, 
				boolean includePermanentStops, long routeId, boolean includeQuotationStops, boolean includeCurrentErrors)
	    	    throws ServerArchipelException;
		
        /**
         * Three longs in the order customer, plant, business unit.
         */
        public List<Route> getRoutesForPendingDeliveries(long customerId, long plantId, long buId)
        throws ServerArchipelException;
        
        /**
         * Returns List<Boolean>; the elements are boxed and could be null.
         */
        public List<Boolean> existNotesForCancelStop(long customerId) throws ServerArchipelException;

        /**
         * Takes no arguments.
         */
        public boolean existsLegalEntity() throws ServerArchipelException;

		/**
		 * autoOrderStops is the only flag.
		 */
		public void updateStop(Stop stop, boolean autoOrderStops) throws ServerArchipelException;

		/**
		 * Takes a typed list of route controls.
		 */
		public boolean areRoutesUnlinked(List<RouteControl> routeControls) throws ServerArchipelException;

		/**
		 * Method getCustomerDownPayment
		 * @param customerId
		 * @param downPaymentId
		 * @return PersistentObject
		 */
		public PersistentObject getCustomerDownPayment(long customerId, long downPaymentId) throws ServerArchipelException;

		/**
		 * Method deleteCustomerDownPayment
		 * @param customerDownPaymentId
		 */
		public void deleteCustomerDownPayment(long customerDownPaymentId)throws ServerArchipelException;

		/**
		 * Method isInvoiceLineTypeDefinedPerPlant
		 * @param invoiceLineType 
		 * @return boolean
		 */
		public boolean isInvoiceLineTypeDefinedPerPlant(int invoiceLineType) throws ServerArchipelException;

		/**
		 * Method getCustomerDownPaymentHistoryLines
		 * @param criteria
		 * @return List<CustomerDownPaymentInvLine>
		 * @throws ServerArchipelException
		 */
		public List<CustomerDownPaymentInvLine> getCustomerDownPaymentHistoryLines(SelectionCriteria criteria) throws ServerArchipelException;
		
		/**
		 * Method existsCustomerDownPaymentOverlap
		 * @param customerId
		 * @param id
		 * @param periodFrom
		 * @param periodTo
		 * @param plantId
		 * @return boolean
		 */
		public boolean existsCustomerDownPaymentOverlap(long customerId, long id, long periodFrom, long periodTo, long plantId) throws ServerArchipelException;

		/**
		 * Method existsMultiplePaymentTerms
		 * @param customerId
		 * @param plantId
		 * @param turnoverGroupId
		 * @return boolean
		 */
		public boolean existsMultiplePaymentTerms(long customerId, long plantId, long turnoverGroupId) throws ServerArchipelException;
		
		/**
		 * Method isCustDebtor
		 * @param customerId
		 * @return boolean
		 */
		public boolean isCustDebtor(long customerId) throws ServerArchipelException;

		/**
		 * Method updateBusinessUnitInvoicePeriodCloseDate
		 * @param buId
		 * @param closeDate
		 */
		public void updateBusinessUnitInvoicePeriodCloseDate(long buId, long closeDate)throws ServerArchipelException;

		/**
		 * Takes customerId then invoiceFrequencyId.
		 */
		public boolean areThereCustomerActivitiesNotInvoced(long customerId, long invoiceFrequencyId)
		throws ServerArchipelException;

		/**
		 * Takes no arguments, so the business unit comes from the implementation's context.
		 */
		public long getMinimumCutOffDateForCurrentBusinessUnit() throws ServerArchipelException;
		
		/**
		 * Method getStatementLinesForInvoiceHeaderID
		 * @param invoiceHeaderId
		 * @return List<StatementLine>
		 */
		public List<StatementLine> getStatementLinesForInvoiceHeaderID(long invoiceHeaderId) throws ServerArchipelException;
		
		/**
		 * Method getInvoiceHeaderCurrencies
		 * @param criteria
		 * @return List<InvoiceHeaderCurrency>
		 * @throws ServerArchipelException
		 */
		public List<InvoiceHeaderCurrency> getInvoiceHeaderCurrencies(SelectionCriteria criteria) throws ServerArchipelException;
		
		/**
		 * Method getAllSpecialChargesForSpecialChargeControl
		 * @param specialChargeControlId
		 * @return List<SpecialCharge>
		 * @throws ServerArchipelException
		 */
		public List<SpecialCharge> getAllSpecialChargesForSpecialChargeControl(long specialChargeControlId) throws ServerArchipelException;
		
		/**
		 * Method getExchangeRateForCurrency
		 * @param selectedCurrency
		 * @return double
		 */
		public double getExchangeRateForCurrency(CurrencyExchangeRate selectedCurrency) throws ServerArchipelException;

		/**
		 * Method hasTestInvoices
		 * @param plantId
		 */
		public boolean hasTestInvoices(long plantId) throws ServerArchipelException;

		/**
		 * Method generateSampleInvoices
		 * @param callback
		 * @param customerFrom
		 * @param customerTo
		 * @param routeFrom
		 * @param routeTo
		 * @param dateTo
		 */
		public boolean generateSampleInvoices(CallbackObject callback, long customerFrom, long customerTo, long routeFrom, long routeTo, long dateTo) throws ServerArchipelException;

		/**
		 * Method getSampleInvoicesForRouteControls
		 * @param routeControls
		 */
		public List<Long> getSampleInvoicesForRouteControls(List<RouteControl> routeControls) throws ServerArchipelException;

		/**
		 * Method getCollectionForSampleInvoices
		 * @param customerFrom
		 * @param customerTo
		 * @param routeFrom
		 * @param routeTo
		 * @param dateTo
		 * @return List<RouteControl>
		 */
		public List<RouteControl> getCollectionForSampleInvoices(long customerFrom, long customerTo, long routeFrom, long routeTo, long dateTo) throws ServerArchipelException;
		
		/**
		 * Method getSampleInvoiceHeaderByNumber
		 * @param invoiceNumber
		 * @return InvoiceHeader
		 * @throws ServerArchipelException
		 */
		public InvoiceHeader getSampleInvoiceHeaderByNumber(long invoiceNumber) throws ServerArchipelException;

		/**
		 * Method removeAllSampleInvoices
		 */
		public void removeAllSampleInvoices() throws ServerArchipelException;
		
		/**
		 * Method runInvoiceScript
		 * @param callback
		 * @param invoiceHeader
		 * @param scriptName
		 * @param filePath
		 * @param confFile
		 * @param className
		 * @param columnSeparator
		 */
		public boolean runInvoiceScript(CallbackObject callback, InvoiceHeader invoiceHeader, String scriptName, String filePath, String confFile, String className, char columnSeparator) throws ServerArchipelException;

		/**
		 * Method getDatabaseScriptsForInvoice
		 * @param invoiceHeaderId
		 * @return List<DatabaseScript>
		 * @throws ServerArchipelException
		 */
        public List<DatabaseScript> getDatabaseScriptsForInvoice(long invoiceHeaderId) throws ServerArchipelException;

    	/**
    	 * Method getInvoiceInfoAppendixForExport
    	 * @param invoiceHeader
    	 * @return InvoiceHeader
    	 * @throws ServerArchipelException
    	 */
		public InvoiceHeader getInvoiceInfoAppendixForExport(InvoiceHeader invoiceHeader) throws ServerArchipelException;
		
		/**
		 * Method getCurrencyForCurrentBU
		 * @return Currency
		 * @throws ServerArchipelException
		 */
		public Currency getCurrencyForCurrentBU() throws ServerArchipelException;

		/**
		 * Method existsCurrency
		 * @param currencyId
		 * @param plantId
		 * @param buId
		 * @return boolean
		 * @throws ServerArchipelException
		 */
		public boolean existsCurrency(long currencyId, long plantId, long buId) throws ServerArchipelException;
		
		/**
		 * Method getContractAdjustmentsTransactionsForCheckInScreen
		 * @param criteria
		 * @return List<RouteTransaction>
		 * @throws ServerArchipelException
		 */
		public List<RouteTransaction> getContractAdjustmentsTransactionsForCheckInScreen(SelectionCriteria criteria)
				throws ServerArchipelException;
		
		/**
		 * Get Contract Adjustments RouteTransaction
		 * Method getContractAdjustmentsTransaction
		 * @param routeTransactionId
		 * @param customerId
		 * @return RouteTransaction
		 * @throws ServerArchipelException
		 */
		public RouteTransaction getContractAdjustmentsTransaction(long routeTransactionId, long customerId)
				throws ServerArchipelException;

		/**
		 * Method testCreditCardCredentials
		 * @param selectedAuthorizationAccount 
		 * @throws ServerArchipelException
		 */
		public <T extends PersistentObject> String testCreditCardCredentials(T  selectedAuthorizationAccount) throws ServerArchipelException;
		
		/**Retrieves all valid Business Units for credit card transactions
		 * and user defined in the currently used Bank Module 
		 * @param customerId
		 * @return
		 * @throws ServerArchipelException
		 */
		public List<BusinessUnit> getAllProcessingBUForCustomer(long customerId) throws ServerArchipelException;

		/**Adds a new AO_Credit Card transaction and returns its 
		 * AR transaction number
		 * @param selectedBaValue
		 * @param paymentComment
		 * @param newAmount
		 * @return 
		 * @throws ServerArchipelException
		 */
		public long addCreditCardOnDemandTransaction(BusinessUnit selectedBaValue, String paymentComment, double newAmount) throws ServerArchipelException;

 		/**
       * Method getAllClientInvoiceHeadersByMissingPrice
       * @param criteria
       * @param viewerid
       * @param customerBillingBU
       * @return List
       */ 
      	public List getAllClientInvoiceHeadersByMissingPrice(SelectionCriteria criteria, String viewerid, boolean customerBillingBU) throws ServerArchipelException;
      	
    	/**
    	 * Method loadInvoiceComment
    	 * @param customerId
    	 * @return CustomerBillingComment
    	 * @throws ServerArchipelException
    	 */
    	public CustomerBillingComment loadInvoiceComment (long customerId) throws ServerArchipelException;

    	/** 
    	 * Gets URL for ebiz web form
    	 * @param jsonPackage
    	 * @return
    	 * @throws ServerArchipelException
    	 */
		public DTONumber getEbizWebFormURL(DTOCardPaymentRequest jsonPackage)  throws ServerArchipelException;

		/**
		 * Method proceedToPaymentCardConnectFromWeb
		 * @param cardInfo
		 * @param customer
		 * @return DTOPaymentInfo
		 * @throws ServerArchipelException
		 */
		public DTOPaymentInfo proceedToPaymentCardConnectFromWeb(DTOCardPaymentRequest cardInfo, Customer customer)
				throws ServerArchipelException;
		
		/**
		 * Method getPaymentInfo
		 * @param cardInfo
		 * @return DTOCardPaymentInfo
		 * @throws ServerArchipelException
		 */
		public DTOCardPaymentInfo getPaymentInfo(DTOCardPaymentRequest cardInfo)  throws ServerArchipelException;
		
		/**
		 * Method processEBIZPayment
		 * @param customer
		 * @param payLinkID
		 * @param specialChargeId
		 * @return DTOPaymentInfo
		 * @throws ServerArchipelException
		 */
		public DTOPaymentInfo processEBIZPayment (Customer customer, long payLinkID, long specialChargeId)
		throws ServerArchipelException;
		
		/**
		 * Method getNumberOfItemsScannedForReturn
		 * @param routeControlID
		 * @return int
		 * @throws ServerArchipelException
		 */
		public int getNumberOfItemsScannedForReturn (long routeControlID) throws ServerArchipelException;
		
		/**
		 * Keyed by route control id.
		 */
		public List<DTONumber> getDisplayedToScanProductsForRouteReturns (long routeControlId) throws ServerArchipelException;
		
		/**
		 * Has the same input as getNumberOfItemsScannedForReturn and returns a primitive int.
		 */
		public int getNumberOfItemsProcessedForRouteReturns (long routeControlId) throws ServerArchipelException;
		
		/**
		 * Three longs in the order region, cost center, current date.
		 */
		public List<RouteControl> getRouteControlWithPAStatusImported(long regionId,long costCenterId, long currentDate)
		throws ServerArchipelException;

		/**
		 * Method updateRouteTransactionForRouteReturns
		 * @param routeTransactionId
		 * @param routeTransactionControlStatus
		 * @throws ServerArchipelException
		 */
		public void updateRouteTransactionForRouteReturns(long routeTransactionId,int routeTransactionControlStatus)throws ServerArchipelException;

		/**
		 * Selects by criteria and returns DTOs.
		 */
		public List<DTOLossChargesMonitor> getCollectionForLossChargesMonitor(SelectionCriteria criteria) throws ServerArchipelException;

		/**
		 * Method getCustomerCCChargeSchedule
		 * @param customerId
		 * @return
		 * @throws ServerArchipelException
		 */
		public CreditCardChargeSchedule getCustomerCCChargeSchedule(long customerId) throws ServerArchipelException;

		/**
		 * Method createCustomerCreditCardChargeSchedule
		 * @param customerId
		 * @param chargeSchedule
		 * @return
		 */
		public long createCustomerCreditCardChargeSchedule(long customerId, CreditCardChargeSchedule chargeSchedule) throws ServerArchipelException;
		
		/*
		 * Method processNewCard()
		 */
		public ResponseDTO processNewCard(BillToCustomerDTO billToCustomerDTO, CustomerCreditCard customerCreditCard) throws ServerArchipelException;

		/*
		 * Method processTestCard()
		 */
		public ResponseDTO processTestCard(BillToCustomerDTO billToCustomerDTO, CustomerCreditCard customerCreditCard) throws ServerArchipelException;
		
		/**
		 * Method hasCreditCardHistory
		 * @param customerId
		 * @return
		 */
		public boolean hasCreditCardHistory(long customerId) throws ServerArchipelException;

		/**
		 * Keyed by customer id; refreshAllSpecialCharges, declared later, has the same shape.
		 */
		public List<CustomerSpecialCharge> getCustomerSpecialCharges(long customerId) throws ServerArchipelException;

		/**
		 * The first two parameters are named specialChargeId and customerId but are typed
		 * SpecialCharge and Customer. Callers therefore pass objects, not ids.
		 */
		public GenericSpecialChargePrice findCustomerSpecialChargePrice(SpecialCharge specialChargeId, Customer customerId, long turnoverGroupsPlantId,
		        boolean considerProcessOptions) throws ServerArchipelException;
		
		/**
		 * Method getUnsettledOrCancelledTransactionsWithNoARTrans
		 * @param criteria
		 * @return
		 */
		public List<CreditCardTransaction> getUnsettledOrCancelledTransactionsWithNoARTrans(SelectionCriteria criteria) throws ServerArchipelException;
		
		/**
		 * Method loadCreditCardTransaction
		 * @param usageLineId
		 * @return
		 */
		public CreditCardTransaction loadCreditCardTransaction(long usageLineId) throws ServerArchipelException;

		/**
		 * Method getDescriptionForInvoiceLineSubtypeBasedOnTypes
		 * @param invoiceLineTypeId
		 * @param turnoverGroupId
		 * @param productId
		 * @param plantId
		 * @return List<InvoiceLineSubType>
		 */
		public List<InvoiceLineSubType> getDescriptionForInvoiceLineSubtypeBasedOnTypes(int invoiceLineTypeId, int turnoverGroupId, int productId, long plantId) throws ServerArchipelException;

		/**
		 * Has the same parameters as createCustomerCreditCardChargeSchedule and also returns a
		 * long.
		 */
		public long enforceCreditCardChargeSchedule(long customerId, CreditCardChargeSchedule chargeSchedule) throws ServerArchipelException;

		/**
		 * Returns a raw List for one header.
		 */
		public List getAllFANotDepOnInvAmtSpecialCharges(InvoiceHeader invoiceHeader)throws ServerArchipelException;

		/**
		 * Method processEBIZPaymentFailed
		 * @param customer
		 * @param usageLineId
		 * @param plantId
		 * @param chargeAmount
		 * @return
		 * @throws ServerArchipelException
		 */
		public DTOPaymentInfo processEBIZPaymentFailed(Customer customer, long usageLineId, long plantId, double chargeAmount) throws ServerArchipelException;

		/**
		 * Method getInvoiceLineTaxDetails
		 * @param usageLineId
		 * @return
		 */
		public List<InvoiceLineTax> getInvoiceLineTaxDetails(long usageLineId) throws ServerArchipelException;
		
		/**
		 * computedCriteria is a String passed alongside the route control id.
		 */
		public DTORouteCheckInCounts getTabsCountsForRouteCheckInScreen(long routeControlId, String computedCriteria) throws ServerArchipelException;

		/**
		 * Takes stopId then routeControlId, and both are long.
		 */
		public void updateRouteTransactionWithNewRouteControlForUndeliverableStop(long stopId, long routeControlId) throws ServerArchipelException;

		/**
		 * The wildcard result List<? extends SpecialCharge> lets callers read elements as
		 * SpecialCharge, but they cannot add to the list (except null) without a cast.
		 */
		public List<? extends SpecialCharge> getAllFASpecialChargeNoManualSpecCharge(InvoiceHeader invoiceHeader, boolean computedSpecialChargeOnly) throws ServerArchipelException;
		
		/**
		 * Keyed by plant id.
		 */
		public DTOCashInSummary getDTOCashInSummary(long plantId) throws ServerArchipelException;

		/**
		 * The category is the nested type DTORouteCheckInReviewStatus.ReviewCategory, and value is
		 * a boolean.
		 */
		public void markRouteControlExtraInfoFieldReviewed(DTORouteCheckInReviewStatus.ReviewCategory category, long routeControlId, boolean value) throws ServerArchipelException;
		
		/**
		 * Four parameters, with computedCriteria again passed as a String.
		 */
		public List<WorkOrderLineRouteCheckInDTO> getWorkOrderLinesForWebOrdersTab(long routeId, SelectionCriteria wLineCriteria, String computedCriteria, long plantId) throws ServerArchipelException;

		/**
		 * Updates modified work order lines from WebX
		 */
		public void updateWorkOrdersFromWebX(List<WorkOrderLineRouteCheckInDTO> workOrderLines) throws ServerArchipelException;

		/**
		 * Calculates the taxes with Vertex for the invoice
		 */
		public void callVertexCalculateTax(InvoiceHeader invoiceHeader) throws ServerArchipelException;

		/**
		 * Re-calculates the taxes with Vertex for the invoice
		 * @param invoiceHeader
		 * @throws ServerArchipelException
		 */
		public void updateTaxesWithVertex(InvoiceHeader invoiceHeader) throws ServerArchipelException;

		/**
		 * @param routeControl
		 * @return
		 */
		public List<DTOAccountsReceivable> getOpenDebitARTransactions(RouteControl routeControl) throws ServerArchipelException;

		/**
		 * Method getNextRouteControlByCode
		 * @param code
		 * @param regionId
		 * @return
		 * @throws ServerArchipelException
		 */
		public RouteControl getNextRouteControlByCode(String code, long regionId) throws ServerArchipelException;

		
        /**
         *  Get billing adjustment reason codes
         */
        public List<ReasonCode> getBillingAdjustmentReasonCodes() throws ServerArchipelException;

		/**
		 * Get route transactions changed from WebX
		 * @param updatedRoutes
		 * @param initialRoutes
		 * @throws ServerArchipelException
		 */
        public void updateRouteTransactionsFromWebX(List<RouteTransaction> updatedRoutes, List<RouteTransaction> initialRoutes) throws ServerArchipelException;
        
        /**
         * Check if all invoices have been taxes(success or no tax) of a route
         * @param selectedRouteControlId
         * @throws ServerArchipelException
         */
        public boolean hasAllInvoicesTaxed(long selectedRouteControlId) throws ServerArchipelException;

		/**
		 * Method existsCustomerSpecificPriceListPerCustomerForType
		 * @param customerId
		 * @param priceTypeId
		 * @return
		 */
		public boolean existsCustomerSpecificPriceListPerCustomerForType(long customerId, int priceTypeId) throws ServerArchipelException;

		/**
		 * Method startCreditFlowProcess
		 * @param cbo
		 * @param creditFlow
		 * @throws ServerArchipelException
		 */
		public void startCreditFlowProcess(CallbackObject cbo, CreditFlowDTO creditFlow) throws ServerArchipelException;
		
		/**
		 * update route control packing status
		 */
		
		public void updateRouteControlPackingStatus(long routeControlId, int packingStatus) throws ServerArchipelException;

		/**
		 * Takes a cash application id together with an InvoiceHeader object.
		 */
		public boolean isOpenCashApplication(long cashApplicationId, InvoiceHeader invoiceHeader) throws ServerArchipelException;
		
		/**
		 * update comments for credit
		 */
		
		public void updateInvoiceCommentsForCredit(String commentsReferences, String invoiceComments, long invoiceHeaderId) throws ServerArchipelException;

		/**
		 * Method getNextAvailableDateToBeCredited
		 * @param invoiceHeaderId
		 * @param routeControlStartDate
		 * @param isSplitUpRouteCredit
		 * @return
		 * @throws ServerArchipelException
		 */
		public long getNextAvailableDateToBeCredited(long invoiceHeaderId, long routeControlStartDate, boolean isSplitUpRouteCredit) throws ServerArchipelException;

		/**
		 * Method loadPrintDate
		 * @param invoices
		 * @throws ServerArchipelException
		 */
        public List<InvoiceHeader> loadPrintDate(List<InvoiceHeader>invoices) throws ServerArchipelException;

        /**
		 * Method getBulkPutUpTimestampOneWeekEarlier
		 * @param selectedRoute
		 * @throws ServerArchipelException
		 */
		public Timestamp getBulkPutUpTimestampOneWeekEarlier(RouteControl selectedRoute) throws ServerArchipelException;
		
        /**
         * Has the same shape as getCustomerSpecialCharges.
         */
        public List<CustomerSpecialCharge> refreshAllSpecialCharges(long customerId) throws ServerArchipelException;

		/**
		 * Keyed by customer id.
		 */
		public boolean hasCustomerOpenPaymentsAndIsBeingProcessed(long customerId) throws ServerArchipelException;

		/**
		 * Keyed by special charge id.
		 */
		public boolean existsCustomerUsingSpecialCharge(long specialChargeId) throws ServerArchipelException;

		/**
		 * Takes no arguments.
		 */
		public boolean existsSpecialChargeWithEnableBillAssure() throws ServerArchipelException;

		/**
		 * Method existsSpecialChargeForBM6MultipleDeliveryDays
		 * @param deliveryDay
		 * @return
		 * @throws ServerArchipelException
		 */
		public long existsSpecialChargeForBM6MultipleDeliveryDays(int deliveryDay) throws ServerArchipelException;

		/**
		 * Keyed by header id.
		 */
		public boolean isInvoiceHeaderSalesType(long invoiceHeaderId) throws ServerArchipelException;
		
		/**
		 * Takes a typed list of route controls.
		 */
		public boolean existsInvoiceNotSuccessfullyTaxed ( List<RouteControl> routeControls ) throws ServerArchipelException;

		/**
		 * Takes no arguments.
		 */
		public boolean hasHouseRouteOnCurrentPlant() throws ServerArchipelException;

		/**
		 * Five long ids. The last two (revenueForecastSourceCuid and currentInvoiceHeaderCuid) sit
		 * on a continuation line and are easy to swap.
		 */
		public List<InvoiceLineSubType> getSubtypesForOveruse(long invoiceLineTypeId, long currentInvoiceHeaderTGID, long invoiceLineProductId, long revenueForecastSourceCuid,
				 long currentInvoiceHeaderCuid) throws ServerArchipelException;

		/**
		 * Returns a boxed Double, so a null result would throw NullPointerException when unboxed
		 * into a double. budgetIncludedPackages is an int.
		 */
		public Double getBudgetProtectionPrice(Customer customerId, InvoiceHeader invoiceHeader, ProductListPerCustomer plpc, int budgetIncludedPackages) throws ServerArchipelException;

		/**
		 * Method existNullTaxAreaIdsForInvoiceHeader
		 * @param invoiceHeaderId
		 * @return boolean
		 */
		public boolean existNullTaxAreaIdsForInvoiceHeader(long invoiceHeaderId) throws ServerArchipelException;
		
		/**
		 * Takes criteria plus a List<Long> of stop ids.
		 */
		public List<StopVO> getStopsForRCList(SelectionCriteria criteria, List<Long> idsNumbersForStops)throws ServerArchipelException;
		
		/**
		 * Method getInvoiceNumberLinkedToCustomerForMissingPO
		 * @param selectedRoute
		 * @return List<DTONumber>
		 * @throws ServerArchipelException
		 */
		public List<DTONumber> getInvoiceNumberLinkedToCustomerForMissingPO(RouteControl selectedRoute) throws ServerArchipelException;

		/**
		 * Method areInvoicesWithPrebillingTaxFailedOrInprogress
		 * @param selectedRouteControlIds
		 * @return boolean
		 * @throws ServerArchipelException
		 */
		public boolean areInvoicesWithPrebillingTaxFailedOrInprogress(List<RouteControl> selectedRouteControlIds)throws ServerArchipelException;
		
		/**
		 * Method getInvoicesToPrintWithoutAppendix
		 * @param customerFrom
		 * @param customerTo
		 * @param routeFrom
		 * @param routeTo
		 * @param invoiceDateFrom
		 * @param invoiceDateTo
		 * @param plantId
		 * @param buId
		 * @param force
		 * @return List
		 * @throws ServerArchipelException
		 */
		public List getInvoicesToPrintWithoutAppendix(long customerFrom, long customerTo, long routeFrom, long routeTo,
				long invoiceDateFrom, long invoiceDateTo, long plantId, long buId, boolean force)throws ServerArchipelException;

		/**
		 * Keyed by route control id.
		 */
		public boolean hasAllInvoicesGeneratedAndTaxComplete(long routeControlId)throws ServerArchipelException;

		/**
		 * Keyed by route control id.
		 */
		public void updateRouteControlRouteListPrinted(long routeControlId)throws ServerArchipelException;
		
		/**
		 * Method getRouteNumberForCancelInvoiceMoveToSelectedDay
		 * @param invoiceHeaderId
		 * @return
		 * @throws ServerArchipelException
		 */
		public int getRouteNumberForCancelInvoiceMoveToSelectedDay(long invoiceHeaderId) throws ServerArchipelException;

		/**
		 * Method getRouteNumberForCancelInvoiceMoveToSelectedDay
		 * @param invoiceHeaderId
		 * @return int
		 * @throws ServerArchipelException
		 */
		public int getRouteNumberForCancelInvoiceMoveToSelectedDay(List<Long> invoiceHeaderId)throws ServerArchipelException;

		/**
		 * Method updateRouteControlForSelection
		 * @param selected
		 * @param updatedRouteControl
		 * @param allStopsIdentifier
		 * @throws ServerArchipelException
		 */
		public <T extends PersistentObject> String updateRouteControlForSelection(List<T> selected, RouteControl updatedRouteControl, boolean allStopsIdentifier) throws ServerArchipelException;

		/**
		 * update routeControl for selection, that is read only for historical transactions
		 * @param selected
		 * @param updatedRouteControl
		 * @param allStopsIdentifier
		 * @return
		 * @throws ServerArchipelException
		 */
		public <T extends PersistentObject> String updateRouteControlForSelectionRO(List<T> selected, RouteControl updatedRouteControl, boolean allStopsIdentifier) throws ServerArchipelException;

		/**
		 * Method updateInvoiceHeaderRouteControlWhenMoveStop
		 * @param affectedInvoices
		 * @param routeControlId
		 * @param userId
		 * @throws ServerArchipelException
		 */
		public String updateInvoiceHeaderRouteControlWhenMoveStop(List<InvoiceHeader> affectedInvoices, long routeControlId, long userId) throws ServerArchipelException;

		/**
		 * Method hasCreditedInvoiceLines
		 * @param invoiceHeaderIds
		 * @return
		 * @throws ServerArchipelException
		 */
		public boolean hasCreditedInvoiceLines(List<Long> invoiceHeaderIds) throws ServerArchipelException;

		/**
		 * Method getMissingSoilTicketRouteControls
		 * @param selectedRouteControlIds
		 * @return
		 * @throws ServerArchipelException
		 */
		public List<RouteControl> getMissingSoilTicketRouteControls(List<Long> selectedRouteControlIds)
			throws ServerArchipelException;

		/** 
		 * Method completeSettlementForWebX
		 * @param routeControl
		 * @param deviceName
		 * @return
		 * @throws ServerArchipelException
		 */
		public List<AbsLogProcessJobLine> completeSettlementForWebX (long routeControl,
	                String deviceName) throws ServerArchipelException;

		/**
		 * Method getInvoicesWithRouteControlStatus
		 * @param invoiceHeaderId
		 * @return
		 * @throws ServerArchipelException
		 */
		public List<DTOInvoiceHeaderDetails> getInvoicesWithRouteControlStatus(
				List<Long> invoiceHeaderId) throws ServerArchipelException;

        /**
         * Method getSubtypesForRuin
         * @param invoiceLineTypeId
         * @return List<InvoiceLineSubType>
         * @throws ServerArchipelException
         */
        public List<InvoiceLineSubType> getSubtypesForRuin(long invoiceLineTypeId)throws ServerArchipelException;

        /**
         * Method getInvoiceFrequenciesForCurrentPlant
         * @return List<InvoiceFrequency>
         * @throws ServerArchipelException
         */
        public List<InvoiceFrequency> getInvoiceFrequenciesForCurrentPlant() throws ServerArchipelException;

        /**
         * Method updateEmailStatusToNotApplicable
         * @param invoiceHeaderId
         * @throws ServerArchipelException
         */
        public void updateEmailStatusToNotApplicable(long invoiceHeaderId)throws ServerArchipelException;

        /**
         * Method getRouteControls
         * @param routeControls
         * @param computationCriteria
         * @return List
         * @throws ServerArchipelException
         */
        public List<RouteControl> getRouteControls(List<RouteControl> routeControls, boolean computationCriteria)throws ServerArchipelException;

        /**
         * Method existsInvoiceLineLossAdjustmentTransaction
         * @param invoiceLineId
         * @param amount
         * @return
         * @throws ServerArchipelException
         */
        public boolean existsInvoiceLineLossAdjustmentTransaction(long invoiceLineId, long amount)throws ServerArchipelException;

        /**
         * Method checkOpenARTransactionsForCustomer
         * @param customerId
         * @return
         * @throws ServerArchipelException
         */
        public int checkOpenARTransactionsForCustomer(long customerId) throws ServerArchipelException;

        /**
         * Method automaticTransferTransactionToBillTo
         * @param customer
         * @param billToCustomer
         * @throws ServerArchipelException
         */
        public void automaticTransferTransactionToBillTo(DTOCustomer customer, DTOCustomer billToCustomer) throws ServerArchipelException;

        /**
         * Method isRouteControlSettled
         * @param routeControlId
         * @return
         * @throws ServerArchipelException
         */
        public boolean isRouteControlSettled(long routeControlId)throws ServerArchipelException;

        /**
         * Method getRouteControlsWithAttachedInvoiceForCustomer
         * @param customerId
         * @param customerIds
         * @return
         * @throws ServerArchipelException
         */
		public List<RouteControl> getRouteControlsWithAttachedInvoiceForCustomer(long customerId, List<Long> customerIds) throws ServerArchipelException;
		
		/**
		 * Keyed by route control id.
		 */
		public RouteControl getRouteControlForSettlementFromRSC(long routeControlId) throws ServerArchipelException;

        /**
		 * Method validateStatementsExportPathOnServer
		 * @param path
		 * @throws ServerArchipelException
		 */
		public void validateStatementsExportPathOnServer(String path)
		throws ServerArchipelException;

        /**Method existsNextRouteControl
         * @param stopCode
         * @param regionId
         * @return boolean
         * @throws ServerArchipelException
         */
        public boolean existsNextRouteControl(String stopCode, long regionId) throws ServerArchipelException;


        /**
         * Method loadReasonCodesListForRouteTransactionOrdersAndGarmentScans
         * @return List
         * @throws ServerArchipelException
         */
        public List<RouteTransactionType> loadReasonCodesListForRouteTransactionOrdersAndGarmentScans() throws ServerArchipelException;
        

        /**
         * Method cancelLossCharges
         * @param selectedARTs
         */
        public void cancelLossCharges(List<DTOLossChargesMonitor> selectedARTs)throws ServerArchipelException;

        /**
         * getCreditCardTransactionList
         * @param criteria
         * @return
         * @throws ServerArchipelException
         */
		public List<CreditCardTransaction> getCreditCardTransactionList(SelectionCriteria criteria) throws ServerArchipelException;


        /**
         * Takes a java.util.Date for the week origin, unlike the long dates used elsewhere in this
         * interface.
         */
        public List<Long> getCustomersBusinessUnitIDsFromRoute(long routeId, Date originOfWeek)throws ServerArchipelException;

        /**
         * Keyed by header id; updateEmailStatusToNotApplicable takes the same id.
         */
        public void updateEmailStatusReadyToBeSent(long invoiceHeaderId) throws ServerArchipelException;

		/**
		 * Keyed by customer id.
		 */
		public boolean isArTransHugeDebtorWithActiveDelCustomer(long customerId) throws ServerArchipelException;

		/**
		 * markStatementValue is the only flag after two longs.
		 */
		public List<DTOStatement> getStatementsForCustomerFinancialDetails(long customerId,
                long activityId, boolean markStatementValue)
                throws ServerArchipelException;

        /**
         * Returns a primitive int status for one route control.
         */
        public int getRouteControlSettlementstatus(long routeControlId)throws ServerArchipelException;


        /**
         * Get block settlement criteria, parameters, etc
         * 
         * @return
         * @throws ServerArchipelException
         */
        public DTOBlockSettlement getDTOBlockSettlement(List<Long> uniqueRouteControlIds) throws ServerArchipelException;


        /** Get invoice header information for InvoiceAdjustment method in WebX
         * 
         * @param invoiceHeaderId
         * @return List<DTOInvoiceHeaderForInvoiceAdj>
         * @throws ServerArchipelException
         */
        public List<DTOInvoiceHeaderForInvoiceAdj> getInvoiceHeaderForInvoiceAdjustmentsFromWebX(long invoiceHeaderId)
                throws ServerArchipelException;


        /**
         * Gets the invoice lines for the specified invoice.
         * Used in  InvoiceAdjustment method in WebX
         * 
         * @param invoiceHeaderId
         * @return List<DTOInvoiceLineForInvoiceAdj>
         * @throws ServerArchipelException
         */
        public List<DTOInvoiceLineForInvoiceAdj> getInvoiceLinesForInvoiceAdjustmentsFromWebX(long invoiceHeaderId, boolean ruinsOrMissing, boolean otherFees)
                throws ServerArchipelException;


        /**
         * Method getCountsForReviewedDialog
         * @param routeControlId
         * @return Map<RouteTransactionForCountDTO.Type, Long>
         * @throws ServerArchipelException
         */
        public Map<RouteTransactionForCountDTO.Type, Long> getCountsForReviewedDialog(long routeControlId) throws ServerArchipelException;


        /** 
         * Method getRTTypesForAddModifyDialog
         * @return Map<Integer, RouteTransactionType>
         * @throws ServerArchipelException
         */
        public Map<Integer, RouteTransactionType> getRTTypesForAddModifyDialog() throws ServerArchipelException;


        /**
         * 
         * @param routeTrans
         * @param routeCtrlId
         * @return long
         * @throws ServerArchipelException
         */
        public long createRouteTransactionFromWebX(RouteTransaction routeTrans, long routeCtrlId) throws ServerArchipelException;


        /**
         * Store only fields which was used in Add/Modify Dialog
         * @param routeTrans
         * @param userSysId
         * @throws ServerArchipelException
         */
        public void storeRouteTransactionFromWebX(RouteTransaction routeTrans, long userSysId)
                    throws ServerArchipelException;
        
        
        /** Get adjustment reason codes
         * 
         * @param isExchange
         * @return
         * @throws ServerArchipelException
         */
        public List<ReasonCode> getAdjustmentReasonCodes(boolean isExchange)throws ServerArchipelException;


        /**
         * @param routeTransactions
         * @throws ServerArchipelException
         */
        public void updateRouteTransactionStringValue10(List<Long> routeTransactions)throws ServerArchipelException;


        /**
         * @param routeTransaction
         * @throws ServerArchipelException
         */
        public void processAdjustAllTo0(RouteTransaction routeTransaction)throws ServerArchipelException;


        /**
         * @param updInvoiceHeader
         * @return
         */
        public double cancelFullCreditTransaction(DTOInvoiceHeaderForInvoiceAdj updInvoiceHeader)throws ServerArchipelException;


        /** Get invoices for a stop and relative data required for WebX
         * 
         * @param stopId
         * @return
         * @throws ServerArchipelException
         */
        public List<DTOInvoiceWithSignature> getInvoicesWithSignaturePerStop(long stopId)throws ServerArchipelException;

        /**
         * Method getDTORouteCheckInCounts
         * @param routeControlId
         * @return DTORouteCheckInCounts
         * @throws ServerArchipelException
         */
        public DTORouteCheckInCounts getDTORouteCheckInCounts(long routeControlId)throws ServerArchipelException;


        /**
         * Checks if all Route Controls are Finalized.
         *
         * @param routeControlIDs
         */
        public boolean areRouteControlsFinalized(Set<Long> routeControlIDs) throws ServerArchipelException;


        /**
         * @param services
         * @throws ServerArchipelException
         */
        public void updateServiceRouteTransactionsFromWebX(List<DTOServiceRouteTransaction> services)
                throws ServerArchipelException;

        
        /**
         * 
         * @param orderId
         * @throws ServerArchipelException
         */
        public void updateOrdersReview(long orderId)
                throws ServerArchipelException;


        /**
         * @param singleTrans
         * @return
         */
        public double getInvoiceHeaderPayThisAmount( long singleTrans )
                throws ServerArchipelException;


        /**
         * @param routeControlId
         * @return
         */
        public List<DTONumber> getDTOCountsOfRouteTransactionsToBeCancelledList( long routeControlId )
                throws ServerArchipelException;

        /**
		 * Method isSettlementNotStarted
		 * @param selectedRouteControl
		 * @throws ServerArchipelException
		 */
		public boolean isSettlementNotStarted(long selectedRouteControl) throws ServerArchipelException;
		
        /**
         * Keyed by a long region key.
         */
        public List<DTOUndeliverableInfo> checkAndUpdateUndeliverableStopsWithWrongNewRoute(long regionPkKey) throws ServerArchipelException;

		// Update new route for already selected undeliverable stops
		public void updateNewRouteForUndeliverableStop(List<Long> undeliverableRtsIds) throws ServerArchipelException;

        /**
         * Returns a map with Integer keys and lists of boxed Long values. Reading a missing key
         * gives null.
         */
        public Map<Integer, List<Long>> getCustomerNumbersByRouteTransactionCategory( long categoryPkKey )
                throws ServerArchipelException;

        /**
         * Returns a boxed Long, so assigning the result to a long unboxes it, and a null result
         * would then throw NullPointerException.
         */
        public Long getMinutesInProgressForActiveFinalization(long invoiceHeaderId)throws ServerArchipelException;

        /**
         * Three long ids in the order principal, account, activity.
         */
        public boolean areThereCustomerActivitiesNotInvocedForWI(long principalID, long accountID, long activityID) throws ServerArchipelException;


        /**
         * @return
         * @throws ServerArchipelException
         */
        public List<Integer> getLineTypesNotAllowedOnManualInvoice() throws ServerArchipelException;

        /**
         * Selects by criteria.
         */
        public List<RouteControl> loadRouteControlChooser(SelectionCriteria criteria) throws ServerArchipelException;
 
}
