package obvatia.bl.customer;

import obvatia.bl.IGenericManager;
import obvatia.bl.PersistentObject;
import obvatia.bl.PersistentObjectDesc;
import obvatia.bl.applicationaccess.DialogFlexFields;
import obvatia.bl.applicationaccess.SysUserProfile;
import obvatia.bl.billing.CustomerBillingComment;
import obvatia.bl.billing.CustomerInvoiceAppendix;
import obvatia.bl.billing.InvoiceFrequency;
import obvatia.bl.billing.InvoiceHeader;
import obvatia.bl.billing.RouteControl;
import obvatia.bl.billing.SpecialCharge;
import obvatia.bl.billing.Stop;
import obvatia.bl.contract.Competitor;
import obvatia.bl.contract.CompliancyTemplate;
import obvatia.bl.contract.CompliancyTemplateLine;
import obvatia.bl.contract.Contract;
import obvatia.bl.contract.ContractAttribute;
import obvatia.bl.contract.ContractBillingComments;
import obvatia.bl.contract.ContractComponentBgProtection;
import obvatia.bl.contract.ContractCustomer;
import obvatia.bl.contract.ContractPOCustomer;
import obvatia.bl.contract.ContractPriceList;
import obvatia.bl.contract.ContractProduct;
import obvatia.bl.contract.ContractPurchaseOrder;
import obvatia.bl.contract.ContractPurchaseOrderLine;
import obvatia.bl.delivery.ContainersPerStop;
import obvatia.bl.delivery.Route;
import obvatia.bl.delivery.RouteStop;
import obvatia.bl.garment.Budget2;
import obvatia.bl.garment.CharacteristicPredefValue;
import obvatia.bl.garment.CustomerBudgetUnit;
import obvatia.bl.garment.ReasonCode;
import obvatia.bl.garment.Wearer;
import obvatia.bl.garment.mua.MUASettings;
import obvatia.bl.plant.BusinessUnit;
import obvatia.bl.plant.Plant;
import obvatia.bl.plant.PlantDepartment;
import obvatia.bl.price.GeneralPriceList;
import obvatia.bl.price.PriceIndexHistory;
import obvatia.bl.price.PriceListPerCustomer;
import obvatia.bl.product.Activity;
import obvatia.bl.product.FinishingMethod;
import obvatia.bl.pwb.DepartmentRoom;
import obvatia.bl.pwb.DepartmentRoomWeb;
import obvatia.bl.scan.ScanAndCount;
import obvatia.callback.CallbackObject;
import obvatia.dto.DTOCodeDesc;
import obvatia.dto.DTONumber;
import obvatia.dto.applicationaccess.abswebportal.WebLanguagesDTO;
import obvatia.dto.billing.DTOCustomersHold;
import obvatia.dto.contract.DTOCustomerContractCompliancy;
import obvatia.dto.customer.DTOBudgetProductsPerConsPoint;
import obvatia.dto.customer.DTOCustomer;
import obvatia.dto.customer.DTOCustomerInfo;
import obvatia.dto.customer.DTOCustomerSortingDefinitionInfo;
import obvatia.dto.customer.DTOTaxAreaResult;
import obvatia.dto.delivery.DTOGenerateDeliveryNote;
import obvatia.dto.delivery.DTORoute;
import obvatia.dto.multiread.VariableServiceShortcutDetails;
import obvatia.dto.plant.CollectionForPlantDeptValidation;
import obvatia.dto.price.PriceIndexHistoryInUseByDTO;
import obvatia.exceptions.ServerArchipelException;
import obvatia.util.SelectionCriteria;

import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Business-layer contract for customer data and the records hung off a customer: departments,
 * distribution and delivery points, activities, cost centers, delivery schemes, budgets, patient
 * days, web users and contract links. Almost every method declares ServerArchipelException, so
 * callers must handle that checked failure on each call. The methods at 2384 to 2386 and the
 * special-charges map method declare nothing, so they can only fail with unchecked exceptions. The
 * market-segment combo method declares plain Exception, which forces callers to catch the broadest
 * checked type.
 */
public interface ICustomerMgr extends IGenericManager {
	
	//------------------------------------------------------
	// Language methods
	//------------------------------------------------------
	Language getLanguageForCustomer(long customerId) throws ServerArchipelException;
	
	//------------------------------------------------------
	// Day methods
	//------------------------------------------------------
	List<Day> getAllDaysFullInfo() throws ServerArchipelException;
		
		/**
	 	* call the stored procedure for getting the communication method
	 	*/
	String getCommunicationMethodCodeForPrintingOrderForms(long customerId) throws ServerArchipelException;

	/**
	 * call the stored procedure that returns the taxable country for the plant 
	 */
	Country getTaxableCountry() throws ServerArchipelException;

	/**
	 * call the stored procedure that returns the taxable country for a customer
	 */
	Country getTaxableCountry(long customerId) throws ServerArchipelException;
	
	/**
	 * Returns a list of all the invoice contact person connected to this customerId.
	 * @param customerId
	 * @return List containing all the Invoice Contact Persons associated with the customerId.
	 * @throws ServerArchipelException
	 */
	List<ContactPerson> getInvoiceContactPersons(long customerId) throws ServerArchipelException;
	
	/**
	 * dayType is a plain int with no constants declared here, so callers must pass values the
	 * implementation recognises. The result is specific to one customer, unlike the plant-wide day
	 * list above.
	 */
	List<DeliveryDay> getDeliveryDaysPerCustomer(long customerId, int dayType) throws ServerArchipelException;
	
	//------------------------------------------------------
	// Customer methods
	//------------------------------------------------------
		/**
		 * Returns if the inventory for a product/customer is processed or invoiced by the given businessUnit
		 * @param customerId
		 * @param businessUnitId
		 * @return
		 * @throws ServerArchipelException
		 */
		boolean isCustomerProcessedByBusinessUnit(long customerId, long businessUnitId) throws ServerArchipelException;
		
		/**
		 * Returns if the inventory for a product/customer is processed or invoiced by the given businessUnit
		 * @param customerId
		 * @param businessUnitId
		 * @param processed
		 * @param invoiced
		 * @return true if customer is processed by businessunitid
		 * @throws ServerArchipelException
		 */
		boolean isCustomerProcessedOrInvoicedByBU(long customerId, long businessUnitId, boolean processed, boolean invoiced) throws ServerArchipelException;
		
		/**
		 * checked if customer is processed by the given businessunitid
		 * filtered by the user groups of the logged in user
		 * @param customerId
		 * @param businessUnitId
		 * @return true if customer is processed by businessunitid
		 * @throws ServerArchipelException
		 */
		boolean isCustomerProcessedOrInvoicedByBUPerUserGroup(long customerId, long businessUnitId) throws ServerArchipelException;
		
		/**
		 * Get all information about a certain customerId
		 * @param customerId
		 * @return PersistentObject the customer information
		 * @throws ServerArchipelException
		 */
		PersistentObject getCustomerInfo(long customerId) throws ServerArchipelException;

			
		/**
		 * Get all information about a certain customerId
		 * @param customerId
		 * @param isBulkCust, TRUE if the customer is bulk customer
		 * @return Customer the customer information
		 * @throws ServerArchipelException
		 */
		Customer getCustomerInfo(long customerId, boolean isBulkCust) throws ServerArchipelException;

		/**
		 * Add a customer into the database
		 * @param customer
		 * @return long the id of the new customer
		 * @throws ServerArchipelException
		 */
		long addCustomer(CallbackObject callbackObject, Customer customer, List contactPersons, List deliveryDays, List deliveryPoints, List distributionPoints, CustomerCoverPageInfo customerCoverPageInfo, List appendixes, List defResidualValueSchemes, CustomerEDIInfo ediInfo, long invPlantId, List customerMonths, boolean checkPlpcMeganet)throws ServerArchipelException;
		
		/**
		 * delete the information about a certain customerId
		 * @param customerId
		 * @throws ServerArchipelException
		 */
		void deleteCustomer(long customerId) throws ServerArchipelException;

		/**
		 * Returns the number of customers using a garment dispenser
		 * @throws ServerArchipelException
		 */
		long getNoCustomersUsingGarmentDispenser() throws ServerArchipelException;

		/**
		 * Get all customers from the database
		 * @return a collection of PersistentObejct
		 * @throws ServerArchipelException
		 */
		List getAllWCustomers(SelectionCriteria criteria, boolean checkInternal, boolean checkStatusList)throws ServerArchipelException; 

		/**
		 * Takes only a SelectionCriteria, with none of the internal or status flags of the
		 * neighbouring customer queries. Any such filtering must travel inside the criteria. The
		 * raw List return leaves the element type unchecked at compile time.
		 */
		List getCustomerDetailsDataContainer(SelectionCriteria criteria)throws ServerArchipelException; 

		/**
		 * Get all customers from the database by searchField
		 * @param criteria
		 * @param checkInternal
		 * @param onlyRestrictCheck boolean
		 * @param matchcode
		 * @param statusCodes
		 * @return List collection of Customer objects
		 * @throws ServerArchipelException
		 */
		List getAllCustomersForSearchField(SelectionCriteria criteria,  boolean checkInternal, boolean onlyRestrictCheck, String matchcode, List<Integer> statusCodes)throws ServerArchipelException; 

		/**
		 * Same criteria and flags as getAllWCustomers, plus a Customer and a raw status-code list.
		 * The status list here is untyped, unlike the List<Integer> taken by
		 * getAllCustomersForSearchField.
		 */
		List getCustomerSRCData(SelectionCriteria criteria, boolean checkInternal, boolean checkStatusList, Customer customer, List statusCodeList) throws ServerArchipelException;
		
		/**
		 * Get all pay by  customers from the database by searchField
		 * @param criteria
		 * @return List collection of Customer objects
		 * @throws ServerArchipelException
		 */
		List<Customer> getAllPayByCustomersForSearchField(SelectionCriteria criteria) throws ServerArchipelException; 
		
		/**
		 * Gets the first customer id related to the specific Crm customer number 
		 * @param plantId 
		 * @param iCustomerCrmNumber 
		 * @return a DTONumber with the found customerId or a DTONumber with a value of PersistentObjectOID.INTVALUE_NULL if no customer is found
		 * @throws ServerArchipelException
		 */
		DTONumber getCustomerForCrmNumber(long plantId, String iCustomerCrmNumber) throws ServerArchipelException;	
		
		/**
		 * Get the min/max customer from the database
		 * @return a PersistentObject
		 * @throws ServerArchipelException
		 */
		PersistentObject getMinCustomer(boolean isRireg, boolean inactive, long plantId, boolean checkinternalPayByType, SelectionCriteria criteria)throws ServerArchipelException; 
		/**
		 * Same navigation as the criteria-based getMinCustomer, with an added typed status-code
		 * list. The overload without statusCodes cannot narrow by status except through the
		 * criteria.
		 */
		PersistentObject getMinCustomer(boolean isRireg, boolean inactive, long plantId, boolean checkinternalPayByType, SelectionCriteria criteria, List<Integer> statusCodes)throws ServerArchipelException;
		/**
		 * This overload takes no SelectionCriteria and swaps it for returnDeleted. The caller
		 * chooses between criteria-based filtering and an explicit deleted-record switch; no
		 * overload combines both.
		 */
		PersistentObject getMinCustomer(boolean isRireg, boolean inactive, long plantId, boolean checkinternalPayByType, boolean returnDeleted)throws ServerArchipelException;
		/**
		 * Mirror of the criteria-based getMinCustomer with identical parameters. Keep the flag
		 * order (isRireg, inactive, plantId, checkinternalPayByType) identical when calling either
		 * one, because all four leading arguments are positional booleans and longs that the
		 * compiler cannot tell apart.
		 */
		PersistentObject getMaxCustomer(boolean isRireg, boolean inactive, long plantId, boolean checkinternalPayByType, SelectionCriteria criteria)throws ServerArchipelException; 
		/**
		 * Max counterpart of the status-code getMinCustomer overload. Both take the same
		 * List<Integer>, so one status list can drive both ends of a range.
		 */
		PersistentObject getMaxCustomer(boolean isRireg, boolean inactive, long plantId, boolean checkinternalPayByType, SelectionCriteria criteria, List<Integer> statusCodes)throws ServerArchipelException;
		/**
		 * Max counterpart of the returnDeleted overload. Swapping this boolean with
		 * checkinternalPayByType compiles silently, so argument order matters.
		 */
		PersistentObject getMaxCustomer(boolean isRireg, boolean inactive, long plantId, boolean checkinternalPayByType, boolean returnDeleted)throws ServerArchipelException;

		/**
		 * Get the min customer from the database, where the invoicing is done by the given business unit
		 * @return a Customer
		 * @param customerId used as start number, which will not be returned
		 * @param invoicedById used as businessUnitId
		 * @throws ServerArchipelException
		 */
		Customer getMinInvCustomer(long customerId, long invoicedById) throws ServerArchipelException;

		/**
		 * Get the max customer from the database, where the invoicing is done by the given business unit
		 * @return a Customer
		 * @param customerId used as start number, which will not be returned
		 * @param invoicedById used as businessUnitId
		 * @throws ServerArchipelException
		 */
		Customer getMaxInvCustomer(long customerId, long invoicedById) throws ServerArchipelException;


		/**
		 * Get the max customer from the database, where the invoicing is done by the given business unit
		 * @return a Customer
		 * @param customerId used as start number, which will not be returned
		 * @param invoicedById used as businessUnitId
		 * @throws ServerArchipelException
		 */
		Customer getMaxInvConsolidatedCustomer(long customerId, long invoicedById) throws ServerArchipelException;

		/**
		 * Get the min customer from the database, where the invoicing is done by the given business unit
		 * @return a Customer
		 * @param customerId used as start number, which will not be returned
		 * @param invoicedById used as businessUnitId
		 * @param getDeliveryScheme
		 * @param getDeliveryDays
		 * @throws ServerArchipelException
		 */
		Customer getMinInvConsolidatedCustomer(long customerId, long invoicedById, boolean getDeliveryScheme, boolean getDeliveryDays) throws ServerArchipelException;
		
		/**
		 * Get the max customer from the database, where the invoicing is done by the given business unit
		 * @return a Customer
		 * @param customerId used as start number, which will not be returned
		 * @param invoicedById used as businessUnitId
		 * @param getDeliveryScheme
		 * @param getDeliveryDays
		 * @throws ServerArchipelException
		 */
		Customer getMaxInvConsolidatedCustomer(long customerId, long invoicedById, boolean getDeliveryScheme, boolean getDeliveryDays) throws ServerArchipelException;
		
		/**
		 * Returns the days derived from the customer's delivery scheme as Day objects. This
		 * differs from getDeliveryDaysPerCustomer, which returns DeliveryDay rows filtered by
		 * dayType.
		 */
		List<Day> getSchemeDeliveryDaysOnCustomer(long customerId) throws ServerArchipelException;
		
		/**
		 * Returns if the customer has a delivery on the given date
		 * DO NOT USE THIS METHOD WITHIN LOOPS, THIS IS A VERY EXPENSIEV QUERY
		 * @param customerId
		 * @param date
		 * @return
		 * @throws ServerArchipelException
		 */
		boolean isCustomerDeliveredOnDate(long customerId, long date) throws ServerArchipelException;
		/**
		 * @param customerId
		 * @param productId
		 * @return  long
		 * @throws ServerArchipelException
		 */
		long getProcessBUForProduct(long customerId, long productId) throws ServerArchipelException;
		/**
		 * @param customerId
		 * @param productId
		 * @return  long
		 * @throws ServerArchipelException
		 */
		long getProcessBUForPWBProduct(long customerId, long productId) throws ServerArchipelException;
	
		/**
		 * Check if the cutdate in CutOffDate is equivalent to the customer cutdate definition 
		 * @return boolean
		 * @param int customerId
		 * @param int curCutOffDateId
		 * @throws ServerArchipelException
		 */
		
		boolean canChangeCutOffDate(long customerId, long curCutOffDateId) throws ServerArchipelException;
		
		/**
		 * Get the proper cutdate defined for a certain customer, invoice frequency and date.
		 * @param customerId
		 * @param plantId
		 * @param endDateIsStartDate
		 * @param invoiceFrequency
		 * @param invoice
		 * @return long
		 * @throws ServerArchipelException
		 */
		long getCutOffDate(
				long customerId, long plantId, Boolean endDateIsStartDate,
				InvoiceFrequency invoiceFrequency, boolean invoice) throws ServerArchipelException;
		/**
		 * Same as the five-argument getCutOffDate, plus requiredDateIsOpened. endDateIsStartDate
		 * is a boxed Boolean in both overloads, so null is a legal argument distinct from true and
		 * false, and unboxing it must be handled by the implementation.
		 */
		long getCutOffDate(
				long customerId, long plantId, Boolean endDateIsStartDate,
				InvoiceFrequency invoiceFrequency, boolean invoice, boolean requiredDateIsOpened) throws ServerArchipelException;
		
		
		//------------------------------------------------------
		// CustomerActivities methods
		//------------------------------------------------------

			
		/**
		 * includes all objects belonging to customerId for that activityId
		 * @param customerId
		 * @param activityId
		 * @param businessUnitId
		 * @return PersistentObject the activityId information
		 * @throws ServerArchipelException
		 */
		
		PersistentObject getCustomerActivities(long customerId, long activityId, long businessUnitId) throws ServerArchipelException;

		
		/**
		 * Add a CustomerActivity into the database
		 * @param customerActivity the PersistentObject to add
		 * @return long = oid of the new customerActivity
		 * @throws ServerArchipelException
		 */
		long addCustomerActivities(CustomerActivities customerActivity) throws ServerArchipelException;

		/**
		 * Update a Customer Activity to the database
		 * @param customerActivity the CustomerActivities to update
		 * @throws ServerArchipelException
		 */
		void updateCustomerActivities(CustomerActivities customerActivity) throws ServerArchipelException;
		
		
		/**	
		 * method that checks if the customer has any of the given weigidhing categories
		 * @param customerId
		 * @param weighingCategoryId1
		 * @param weighingCategoryId2
		 * @throws ServerArchipelException
		 */
		boolean isAnyWeighingCategoryDefinedForCustomer(long customerId, long weighingCategoryId1, long weighingCategoryId2) throws ServerArchipelException;
		
		/**
		 * Delete a PersistentObject to the database
		 * @param customerId
		 * @param activityId
		 * @param businessUnitId
		 * @param checkPrimary
		 * @throws ServerArchipelException
		 */
		void deleteCustomerActivities(long customerId, long activityId, long businessUnitId, boolean checkPrimary) throws ServerArchipelException;

		/**
		 * Get all CustomerActivities from the database
		 * @param criteria
		 * @return a collection of PersistentObejct
		 * @throws ServerArchipelException
		 */
		List<CustomerActivities> getAllCustomerActivities(SelectionCriteria criteria) throws ServerArchipelException;


		/**
		 * Unlike getAllCustomerActivities, this returns Activity rather than CustomerActivities
		 * and takes only the customer id, with no plant or criteria. The spelling of the name and
		 * the capitalised parameter are part of the contract; renaming either breaks every
		 * implementor and caller.
		 */
		List<Activity> getAllCustomerActivitiess(long CustomerId) throws ServerArchipelException;


		/**
		 * Get all CustomerActivities from the database
		 * @param customerId
		 * @param plantId
		 * @return a collection of PersistentObejct
		 * @throws ServerArchipelException
		 */
		List<CustomerActivities> getAllCustomerActivities(long customerId, long plantId) throws ServerArchipelException;
		/**
		 * @param custList
		 * @param webLaunguage
		 * @return a collection of PersistentObejct
		 * @throws ServerArchipelException
		 */
		List<Activity> getAllCustomerActivitiesForWEB(List<Long> custList,WebLanguagesDTO webLaunguage) throws ServerArchipelException;

		/**
		 * Get the first CustomerActivities object of a certain customer
		 * @param customerId
		 * @return a PersistentObejct
		 * @throws ServerArchipelException
		 */
		CustomerActivities getFirstCustomerActivities(long customerId) throws ServerArchipelException;
		
		/**
		 * Add a CustomerCostCenter into the database
		 * @param costCenter
		 * @return long
		 * @throws ServerArchipelException
		 */
		long addCostCenter(PersistentObject costCenter) throws ServerArchipelException;
			
		/**
		 * getAllCustomerCostCenters
		 * @param customerId 
		 * @return List
		 * @throws ServerArchipelException
		 */
		List<CostCenter> getAllCostCentersPerCustomer(long customerId) throws ServerArchipelException;

		/**
		 * getAllCustomerCostCenters
		 * @param customerId 
		 * @param inactive
		 * @return List
		 * @throws ServerArchipelException
		 */
		List<? extends PersistentObject> getAllCostCentersPerCustomer(long customerId, boolean inactive)throws ServerArchipelException;

	/**
	 * Get the minimum debtor from the database, starting from the current customer number
	 * @param isRireg
	 * @param inactive
	 * @param plantId
	 * @return a PersistentObject
	 * @throws ServerArchipelException
	 */
	PersistentObject getMinDebtor(boolean isRireg, boolean inactive, long plantId) throws ServerArchipelException; 

	/**
	 * Get the maximum debtor from the database, starting from the current customer number
	 * @param isRireg
	 * @param inactive
	 * @param plantId
	 * @return a PersistentObject
	 * @throws ServerArchipelException
	 */
	PersistentObject getMaxDebtor(boolean isRireg, boolean inactive, long plantId) throws ServerArchipelException; 

	
	
	//------------------------------------------------------
	// Contact tab methods
	//------------------------------------------------------
	
		/**
		 * Get all customer contact persons from the database
		 * @param customerId
		 * @param inactive
		 * @return a List of CustomerContactPerson
		 * @throws ServerArchipelException
		 */
		List<ContactPerson> getAllContactPersonsPerCustomer(long customerId, boolean inactive)	throws ServerArchipelException;
		
	
	//------------------------------------------------------
	// Delivery/Distribution point tab methods
	//------------------------------------------------------

		/**
		 * Add a DeliveryPoint into the database
		 * @param deliveryPoint
		 * @return long
		 * @throws ServerArchipelException
		 */
		long addDeliveryPoint(PersistentObject deliveryPoint) throws ServerArchipelException;

		/**
		 * Get the invoice contact persons
		 * @param customerId
		 * @param inactive
		 * @return List
		 * @throws ServerArchipelException
		 */
		List<ContactPerson> getCustomerInvoiceContactPersons(long customerId, boolean inactive) throws ServerArchipelException;

		/**
		 * Get all deliveryPoints from the database
		 * @param customerId
		 * @param code
		 * @param garmentRent
		 * @return a collection of PersistentObejct
		 * @throws ServerArchipelException
		 */
		List<DeliveryPoint> getAllDeliveryPointsPerCustomer(long customerId, String code, boolean garmentRent) throws ServerArchipelException;
		
		/**
		 * Get active deliveryPoints from the database when creating a new delivery point for the main customer
		 * @param customerId
		 * @param criteria
		 * @return a collection of PersistentObejct
		 * @throws ServerArchipelException
		 */
		List<DeliveryPoint> getAllDeliveryPointsPerCustomerForMainCustomerDeliveryPoints(long customerId, SelectionCriteria criteria) throws ServerArchipelException;

		/**
		 * Get a deliveryPoints from the database, 
		 * but load also the info about his link to the main customer
		 * @param deliveryPointId
		 * @return a DeliveryPoint
		 * @throws ServerArchipelException
		 */
		DeliveryPoint loadDeliveryPointInfoInclMainCustomer(long deliveryPointId) throws ServerArchipelException;

		/**
		 * Get a deliverypoint based on a given distributionpoint
		 * @param distribPointId
		 * @return a DeliveryPoint object
		 * @throws ServerArchipelException
		 */
		DeliveryPoint getDeliveryPointForDistribPoint(long distribPointId) throws ServerArchipelException;
		
		/**
 		* get noDistrPoints for a customer
		* @param customerId
	 	* @return int
		* @throws ServerArchipelException
		*/

		int getNoDistrPointsPerCustomer(long customerId) throws ServerArchipelException;
		
		/**
 		* get noDistrPoints for a customer
		* @param customerId
		* @param withInactive
	 	* @return int
		* @throws ServerArchipelException
		*/
		int getNoDistrPointsPerCustomer(long customerId, boolean withInactive) throws ServerArchipelException;
		
		/**
		 * Get all distributionPoints from the database
		 * @param customerId
		 * @return a collection of PersistentObejct
		 * @throws ServerArchipelException
		 */
		List<DistributionPoint> getAllDistributionPointsPerCustomer(long customerId) throws ServerArchipelException;
	
	
		/**
		 * Get all distributionPoints from the database
		 * @param customerId
		 * @param showAll not only the active but all
		 * @return a collection of PersistentObject
		 * @throws ServerArchipelException
		 */
		List<DistributionPoint> getAllDistributionPointsPerCustomer(long customerId, boolean showAll) throws ServerArchipelException;
	
		
		/**
		 * Get all distributionPoints from the database
		 * @param customerId
		 * @param onlyActive
		 * @param departmentId
		 * @return a collection of PersistentObject
		 * @throws ServerArchipelException
		 */
		List<DistributionPoint> getAllDistributionPointsPerCustomer(long customerId, boolean onlyActive, long departmentId) throws ServerArchipelException;

		/**
		 * Get all active DistributionPousnts per department from the database
		 * @param departmentId
		 * @param onlyActive
		 * @return a List of DistributionPoint
		 * @throws ServerArchipelException
		 */
		List<DistributionPoint> getAllDistributionPointsPerDepartment(long departmentId, boolean onlyActive) throws ServerArchipelException;

		/**
		 * Adds showAll to the two-argument department query. onlyActive and showAll are adjacent
		 * booleans, so their order must be kept when calling.
		 */
		List<DistributionPoint> getAllDistributionPointsPerDepartment(long departmentId, boolean onlyActive, boolean showAll) throws ServerArchipelException;
		
		/**
		 * Adds forBulkProcessScream on top of showAll. Four overloads share this name and differ
		 * only in trailing arguments, so overload resolution depends on the exact argument count
		 * and types.
		 */
		List<DistributionPoint> getAllDistributionPointsPerDepartment(long departmentId, boolean onlyActive, boolean showAll, boolean forBulkProcessScream) throws ServerArchipelException;
		
		/**
		 * Takes both a department and a customer and returns link distribution points. The
		 * argument order is department first, then customer, the reverse of most methods in this
		 * interface.
		 */
		List<DistributionPoint> getAllLinkDistributionPointsPerDepartment(long departmentId, long customerId) throws ServerArchipelException;
		
		/**
		 * Batch form over several department ids with a single activeOnly switch. The behaviour
		 * for an empty or null id list is up to the implementation.
		 */
		List<DistributionPoint> getDistributionPointsForMultipleDepartments(List<Long> departmentIds,boolean activeOnly) throws ServerArchipelException;
		
		
		/**
		 * Add a DistributionPoint into the database
		 * @param distributionPoint
		 * @return long
		 * @throws ServerArchipelException
		 */
		long addDistributionPoint(DistributionPoint distributionPoint) throws ServerArchipelException;

		
		/**
		 * Get all active distributionPoints from the database for a CAG and department
		 * @param customerId
		 * @param departmentId
		 * @return a Collection of PersistentObject
		 * @throws ServerArchipelException
		 */
		List<DistributionPoint> getAllActiveDistrPointsForCust(long customerId, long departmentId) throws ServerArchipelException;	
		
		/**
		 * Get all active distributionPoints from the database for a customer and department
		 * @param customerId
		 * @param departmentId
		 * @param showAll
		 * @return a Collection of PersistentObject
		 * @throws ServerArchipelException
		 */
	List<DistributionPoint> getAllActiveDistrPointsForCust(long customerId, long departmentId, boolean showAll) throws ServerArchipelException;

	
		/**
		 * Adds includeInternal to the showAll overload. The three getAllActiveDistrPointsForCust
		 * overloads must stay distinguishable by arity because their leading parameters are
		 * identical.
		 */
		List<DistributionPoint> getAllActiveDistrPointsForCust(long customerId, long departmentId, boolean showAll, boolean includeInternal) throws ServerArchipelException;

	
	//------------------------------------------------------
	// Department tab methods
	//------------------------------------------------------	
		
		/**
		 * Get all customer departments from the database
		 * @param customerId
		 * @param inactive
		 * @return a List of PersistentObject
		 * @throws ServerArchipelException
		 */
		List<Department> getAllDepartmentsPerCustomer(long customerId, boolean inactive)	throws ServerArchipelException;

		/**
		 * Add a Department into the database
		 * @param department
		 * @return long
		 * @throws ServerArchipelException
		 */
		long addDepartment(Department department) throws ServerArchipelException;
		
		/**
		 * Delete a Department from the database
		 * @param departmentId
		 * @throws ServerArchipelException
		 */
		void deleteDepartment(long departmentId) throws ServerArchipelException;
		
		/**
		 * forceUpdate department occupancy
		 * @param departmentId
		 * @param occupancy
		 * @throws ServerArchipelException
		 */
		void updateOccupancy(long departmentId, short occupancy) throws ServerArchipelException;		
		
		
	//------------------------------------------------------
	// NonBusinessDay tab methods
	//------------------------------------------------------		
		
		/**
		 * Stores all the nonbusinessdays in the list.
		 * Remove all existing ones.
		 * @param nonBusinessDays
		 * @throws ServerArchipelException
		 */
		void storeAllNonBusinessDays(List<NonBusinessDay> nonBusinessDays) throws ServerArchipelException;

		/**
		 * Get all customer nonBusinessDays from the database
		 * @param customerId
		 * @param year
		 * @return a List of NonBusinessDays
		 * @throws ServerArchipelException
		 */
		List<NonBusinessDay> getAllCustomerNonBusinessDays(long customerId, int year) throws ServerArchipelException;
	
		/**
		 * Get all department nonBusinessDays from the database
		 * @param departmentId
		 * @param plantId
		 * @param year
		 * @return a List of NonBusinessDays
		 * @throws ServerArchipelException
		 */
		List<NonBusinessDay> getAllDepartmentNonBusinessDays(long departmentId, long plantId, int year) throws ServerArchipelException;
	
		/**
		 * Get all plant nonBusinessDays from the database
		 * @param plantId
		 * @param year
		 * @return a List of NonBusinessDays
		 * @throws ServerArchipelException
		 */
		List<NonBusinessDay> getAllPlantNonBusinessDays(long plantId, int year) throws ServerArchipelException;
	
	
		//------------------------------------------------------
		// Default residual value scheme tab methods
		//------------------------------------------------------	
			
			/**
			 * Update or creates a defResidualValueScheme into the database
			 * @param defResidualValueScheme
			 * @throws ServerArchipelException
			 */
			void updateDefResidualValueScheme(DefResidualValueScheme defResidualValueScheme) throws ServerArchipelException;
		
			/**
			 * Update, creates or deletes all the given defResidualvalueSchemes for a customer
			 * @param customerId
			 * @param formLines
			 * @return void
			 * @throws ServerArchipelException
			 */
			void updateAllDefResidualValueSchemes(long customerId, List<DefResidualValueScheme> formLines) throws ServerArchipelException;
			
			/**
			 * Returns min customer info based on given customer.
			 * To be used for WorkOrderScreen
			 * @param customer
			 * @return PersistentObject
			 * @throws ServerArchipelException
			 */
			PersistentObject getInfoCustomerForWorkOrder(Customer customer) throws ServerArchipelException;
			
			/**
			 * Returns all relevant info for given customerId where needed in CustomerMgr
			 * @param customerId
			 * @return Customer with values filled
			 * @throws ServerArchipelException
			 */
			Customer getCustomerRelatedInfo(long customerId) throws ServerArchipelException;
			
			/**
			 * Returns all delivery schemes for the given customer
			 * @param customerId
			 * @return  List<CustomerDeliverySchemePerWeek>
			 * @throws ServerArchipelException
			 */
			List<CustomerDeliverySchemePerWeek> getAllCustomerDeliverySchemes(long customerId) throws ServerArchipelException;
			
			/**
			 * Returns customer with their respective delivery schemes
			 * @param customerId
			 * @return  Customer
			 * @throws ServerArchipelException
			 */
			Customer getCustomerAndDeliverySchemes(long customerId) throws ServerArchipelException;
			
			/**
			 * Returns a CustomerDeliverySchemePerWeek for the given customer and delivery scheme
			 * @param customerId, deliverySchemeId
			 * @return  CustomerDeliverySchemePerWeek
			 * @throws ServerArchipelException
			 */
			CustomerDeliverySchemePerWeek getCustomerDeliverySchemePerWeek(long customerId, long deliverySchemeId) throws ServerArchipelException;
			
			/**
			 * Updates the delivery scheme for the given customer
			 * @param customerId, plantId, customerDeliverySchemeForDelete, deliveryDays, profileId
			 * @return  boolean
			 * @throws ServerArchipelException
			 */
			boolean storeCustomerDeliverySchemes(long customerId, long plantId, List<CustomerDeliveryScheme> customerDeliverySchemeForDelete, List<DeliveryDay> deliveryDays,long profileId) throws ServerArchipelException;

			
			/**
			 * Returns the delivery schemes for the provided customer and weekday
			 * @param customerId, dayOfWeek, onlyActive
			 * @return  List<DeliverySchemes>
			 * @throws ServerArchipelException
			 */
			List<DeliveryScheme> getCustomerDeliverySchemeForDay(long customerId, int dayOfWeek, boolean onlyActive) throws ServerArchipelException;
			
			/**
			 * Returns the max frequency delivery scheme for customer on set day
			 * @param customerId, dayOfWeek
			 * @return  DeliveryScheme
			 * @throws ServerArchipelException
			 */
			DeliveryScheme getMaxFreqCustomerDeliverySchemeForDay(long customerId, int dayOfWeek) throws ServerArchipelException;

			/**
			 * Get all the EDI clusters for the plant specified
			 * @param plantId
			 * @return
			 * @throws ServerArchipelException
			 */
			List<Cluster> getClustersForPlant(long plantId) throws ServerArchipelException;
			
			
			/**
			 * Load all the Invoice Communication Methods for the selected Customer
			 * @param customerId
			 * @return
			 * @throws ServerArchipelException
			 */
			List<CustomerInvoiceAppendix> loadAllCustomerInvoiceAppendixes(long customerId) throws ServerArchipelException;
			
			/**
			 * Save or Update the Invoice Communication Methods for the selected Customer
			 * @param customerId
			 * @param updatedCustomerInvoiceAppendixes
			 * @throws ServerArchipelException
			 */
			void storeAllCustomerInvoiceAppendixes(long customerId, List<CustomerInvoiceAppendix> updatedCustomerInvoiceAppendixes) throws ServerArchipelException;
			
			/**
			 * Delete an Invoice Communication Methods for the selected Customer
			 * @param customerId
			 * @param appendixId
			 * @throws ServerArchipelException
			 */
			void deleteCustomerInvoiceAppendix(long customerId, long appendixId) throws ServerArchipelException;
			
			
			/**
			 * returns the customer currency overruling defaultcurrency or plant currency
			 * @param customerId
			 * @return Currency
			 * @throws ServerArchipelException
			 */
			Currency getCustomerCurrency(long customerId) throws ServerArchipelException;

	
			/**
			 * Returns if a debtor has any customers
			 * @param cusId
			 * @param checkDefaultRemarkCode 
			 * @return boolean
			 * @throws ServerArchipelException
			 */
			boolean existsCustomersForDebtor(long cusId, boolean checkDefaultRemarkCode) throws ServerArchipelException;
			
			
			/**
			 * Returns if a debtor has any customers
			 * @param cusId
			 * @param checkDefaultRemarkCode 
			 * @param plantId
			 * @return boolean
			 * @throws ServerArchipelException
			 */
			boolean existsCustomersForDebtor(long cusId, boolean checkDefaultRemarkCode, long plantId) throws ServerArchipelException;
			
	/**
	 * Changes all formulas that have changed in the customer time window
	 * @throws ServerArchipelException
	 */
	void updatePrices(CallbackObject cbo, long customerId,
			boolean closeFollowingFrequencies,
			int customerRelated,
			boolean closeOpenBills,
			String clusterPeriod, String periodLock,
			boolean closeFollowingFreq,
			String lastCurrFormDateFromPart, String lastCurrFormDateToPart,
			boolean enforceOpenBills, String nextCurrFormDatePart,
			String nextCurrFormDatePartTo,
			boolean closeOpenPosAdj, String clusterPeriodAdj,
			String periodLockAdj,
			boolean closeFollowingFreqPosAdj,
			long enforceOpenPosAdj,
			long trainingPeriod,
			boolean weighingCategories,
			boolean invoiceCommPart, boolean invoiceCommMeth,
			boolean invoiceCommLang, boolean invoiceCurFormId,
			boolean invoiceCurFormFromDate, boolean invoiceCurFormToDate,
			boolean standardFormula, boolean standardCurFormula,
			String standardCurFormulaFrom, String standardCurFormulaTo,
			String unitCurFormulaFrom, String unitCurFormulaTo,
			String unitContractCurFormulaFrom, String unitContractCurFormulaTo,
			String customerRentCurFormulaFrom, String customerRentCurFormulaTo,
			String standardBM1CCurFormFrom, String standardBM1CCurFormTo,
			long payerType0, 
			long priceType0, 
			long contractId, long contactProductId, 
			String clusterPeriodRentWP, String periodLockRentWP, String enforceOpenPosAdjRentWP,
			String clusterPeriodBM1CWP, String periodLockBM1CWP, String enforceOpenPosAdjBM1CWP,
			boolean rentBM1CWPItemFormula, boolean rentBM1CWPCurFormula, boolean rentBM1CWPRenew,
			double rentBM1CWPPriceIndexIncrease, boolean bm1cWPRenew, double bm1cWPIndexRenewValue, boolean bm1cWPAdditionalEinsats,
			long bm1cWPWashProcess, 
			long bm1cWPIncreaseDecrease,
			boolean bm1cWPRawMaterial,
			boolean bm1cWPWashFormula,
			boolean bm1cWPWashMethod,
			boolean bm1cWPflatRate,
			String bm1cWPVariance,
			boolean bm1cWPCalcVariance,
			int bm1cWPTablePrice,
			int applicationCode) throws ServerArchipelException;

	/**
	 * Stores a customerRelated int for a customer; getCustomerRelatedValue reads it back. A second
	 * overload recomputes the value with no int supplied.
	 */
	void updateCustomerRelated(long customerId, int customerRelated) throws ServerArchipelException;

	/**
	 * Read side of updateCustomerRelated; returns a plain int with no null marker.
	 */
	int getCustomerRelatedValue(long customerId) throws ServerArchipelException;

	/**
	 * Bulk update over a list of departments, as opposed to the single-department updateDepartment
	 * that takes extra check flags.
	 */
	void updateDepartments(List<Department> departments) throws ServerArchipelException;

	/**
	 * Order-form selection driven by a RouteControl. The overload at 929 takes the individual
	 * filters instead.
	 */
	List<Customer> getCustomersToPrintOrderForm(RouteControl routeControl) throws ServerArchipelException;

	/**
	 * Answers once for a whole list of customer ids, so it yields a single boolean rather than one
	 * result per customer.
	 */
	boolean isCustomerCommMethodOrder(List<Long> customerIds) throws ServerArchipelException;

	/**
	 * Combo-box loader filtered by SelectionCriteria, typed to Customer.
	 */
	List<Customer> getCollectionForCombo(SelectionCriteria criteria) throws ServerArchipelException;

	/**
	 * Updates a cost center and receives the id of the address it replaced, so that address can be
	 * removed.
	 */
	void updateCostCenterDeleteOldAddress(CostCenter costCenter, long oldAddressId) throws ServerArchipelException;

	/**
	 * Minimal customer load returned as the generic PersistentObject. Callers must cast to use
	 * customer fields.
	 */
	PersistentObject getCustomerMinimalInfo(long customerId) throws ServerArchipelException;

	/**
	 * Flat-parameter version of order-form selection. Dates are longs, while fromCustomer,
	 * toCustomer, communicationMethod and language are strings. Several long arguments sit next to
	 * each other, so their order must be kept.
	 */
	List<Customer> getCustomersToPrintOrderForm(long plantId, int dayOfWeek, String fromCustomer, String toCustomer, long routeId, long deliveryDate, long fromDate, long toDate, String communicationMethod, String language, long businessUnitId, long userGroupId) throws ServerArchipelException;

	/**
	 * Monthly patient days for one year. The weekly variant adds a fromWeek/toWeek range.
	 */
	List<PatientDays> getAllMonthlyPatientDaysPerYearCustomer(int year, long customerId, long plantDepartmentId, boolean inactive) throws ServerArchipelException;

	/**
	 * Weekly patient days limited to fromWeek..toWeek within the given year.
	 */
	List<PatientDays> getAllWeeklyPatientDaysPerYearCustomer(int year, long customerId, int fromWeek, int toWeek, long plantDepartmentId, boolean inactive) throws ServerArchipelException;

	/**
	 * Stores patient days for one customer and year. The web variant at 937 takes no customer or
	 * year.
	 */
	void updatePatientDays(List<PatientDays> patientDays, long customerId, int year) throws ServerArchipelException;

	/**
	 * Web overload taking only PatientDay items (singular type), unlike updatePatientDays, which
	 * takes PatientDays.
	 */
	void updatePatientDaysWeb(List<PatientDay> patientDays) throws ServerArchipelException;

	/**
	 * Web overload that also scopes the update to a customer and year.
	 */
	void updatePatientDaysWeb(List<PatientDay> patientDays, long customerId, int year) throws ServerArchipelException;

	/**
	 * Counts patient days. Period bounds and date bounds are both passed, with weekly choosing the
	 * granularity. costCenterIds is an array, so callers must decide between null and empty.
	 */
	int getNoOfPatientDays(long customerId, long plantDepartmentId, int year, int fromPeriod, int toPeriod, int periodType, long fromDate, long toDate, boolean weekly, long[] costCenterIds) throws ServerArchipelException;

	/**
	 * Per-cost-centre breakdown of the same count, without periodType or cost-center filtering.
	 */
	List<CostCenter> getNoOfPatientDaysPerCostCentre(long customerId, long plantDepartmentId, int year, int fromPeriod, int toPeriod, long fromDate, long toDate) throws ServerArchipelException;

	/**
	 * Web version of the per-cost-centre breakdown. It takes periodType and a cost-center id
	 * array, but no date bounds.
	 */
	List<CostCenter> getNoOfPatientDaysPerCostCentreNewWeb(long customerId, long plantDepartmentId, int year, int fromPeriod, int toPeriod, int periodType, long[] costCenterIds) throws ServerArchipelException;

	/**
	 * Returned as PersistentObject; existsInvoiceCoverPageInfo can be used to check for a record
	 * first.
	 */
	PersistentObject getCustomerCoverPageInfo(long customerId) throws ServerArchipelException;

	/**
	 * Removes the cover page info for a customer. Existence can be tested with
	 * existsInvoiceCoverPageInfo.
	 */
	void deleteCustomerCoverPageInfo(long customerId) throws ServerArchipelException;

	/**
	 * EDI info returned as a generic PersistentObject.
	 */
	PersistentObject getCustomerEDIInfo(long customerId) throws ServerArchipelException;

	/**
	 * Takes both the old and the new e-mail, and returns an int result code rather than a boolean.
	 */
	int changeEmailAddress(long webUserId, String oldEmail, String newEmail, long customerId) throws ServerArchipelException;

	/**
	 * Lists the customers linked to one web user.
	 */
	List<WEBUserCustomer> getAllWEBUserCustomers(long webUserId) throws ServerArchipelException;

	/**
	 * Removes one department link for a web user; the next method removes all of them.
	 */
	void deleteWEBUserDepartment(long webUserId, long departmentId) throws ServerArchipelException;

	/**
	 * Removes every department link of the web user in one call.
	 */
	void deleteAllWEBUserDepartments(long webUserId) throws ServerArchipelException;

	/**
	 * Existence check paired with getCustomerCoverPageInfo and deleteCustomerCoverPageInfo.
	 */
	boolean existsInvoiceCoverPageInfo(long customerId) throws ServerArchipelException;

	/**
	 * True when the web user has department links for the given customer.
	 */
	boolean hasWEBUserDepartments(long webUserId, long customerId) throws ServerArchipelException;

	/**
	 * Checks the web user's default customer against one business unit.
	 */
	boolean isWebUserCustDefaultInvoicedProcessedbyBU(long webUserId, long businessUnitId) throws ServerArchipelException;

	/**
	 * Keyed by the web-user-customer link id, not by the web user id.
	 */
	List<WEBUserDepartment> getAllWebUserCustomerDepartments(long webUserCustomerId) throws ServerArchipelException;

	/**
	 * Locker management settings returned as PersistentObject.
	 */
	PersistentObject getCustomerLockerManagement(long customerId) throws ServerArchipelException;

	/**
	 * Returns a department id as a long for bulk delivery.
	 */
	long getBulkDeliveryDepartment(long customerId) throws ServerArchipelException;

	/**
	 * Activities filtered to active ones and translated through the given WebLanguagesDTO.
	 */
	List<Activity> getAllActiveActivitiesPerCustomer(long customerId, WebLanguagesDTO webLanguage) throws ServerArchipelException;

	/**
	 * Replaces the customer's month definitions with the supplied list; getMonthsPerYear reads
	 * them per year.
	 */
	void updateMonthsPerYear(long customerId, List<CustomerMonth> customerMonths) throws ServerArchipelException;

	/**
	 * Reads the months for one year; areCustomerMonthsDefined tells whether any exist.
	 */
	List<CustomerMonth> getMonthsPerYear(long customerId, int year) throws ServerArchipelException;

	/**
	 * Existence check for month definitions of one year.
	 */
	boolean areCustomerMonthsDefined(long customerId, int year) throws ServerArchipelException;

	/**
	 * Weekly budgets for a year limited to fromWeek..toWeek. Unlike the monthly variant it has no
	 * inactive flag.
	 */
	List<BudgetPerYearCustomer> getAllWeeklyBudgetsPerYearCustomer(int year, long customerId, int fromWeek, int toWeek, long plantDepartmentId) throws ServerArchipelException;

	/**
	 * Monthly budgets for a year, with an inactive flag.
	 */
	List<BudgetPerYearCustomer> getAllMonthlyBudgetsPerYearCustomer(int year, long customerId, long plantDepartmentId, boolean inactive) throws ServerArchipelException;

	/**
	 * Invoice budget definitions selected by SelectionCriteria; saveCustomerInvoiceBudgets writes
	 * them.
	 */
	List<CustomerBudgetDefinition> getAllCustomerInvoiceBudgetsPerYear(SelectionCriteria criteria) throws ServerArchipelException;

	/**
	 * Write side of getAllCustomerInvoiceBudgetsPerYear.
	 */
	void saveCustomerInvoiceBudgets(List<CustomerBudgetDefinition> budgetDefinitions) throws ServerArchipelException;

	/**
	 * Stores budgets for one customer.
	 */
	void updateBudgets(List<BudgetPerYearCustomer> budgets, long customerId) throws ServerArchipelException;

	/**
	 * allSessions selects between clearing every web session and a narrower subset decided by the
	 * implementation.
	 */
	void cleanUpWEBSessions(boolean allSessions) throws ServerArchipelException;

	/**
	 * logOff chooses whether cleaning the session also counts as a logoff.
	 */
	void cleanUpWEBSession(String sessionId, boolean logOff) throws ServerArchipelException;

	/**
	 * Records that a web user logged off.
	 */
	void webUserLoggedOff(long webUserId) throws ServerArchipelException;

	/**
	 * Records which customer a web user selected.
	 */
	void webUserCustomerSelected(long webUserId, long customerId) throws ServerArchipelException;

	/**
	 * Returns the first unused customer number with no range given; the overload below bounds the
	 * search.
	 */
	long getFirstFreeCustomerNumber() throws ServerArchipelException;

	/**
	 * Bounded version of getFirstFreeCustomerNumber. The range order is from, then to.
	 */
	long getFirstFreeCustomerNumber(long fromCustomerNumber, long toCustomerNumber) throws ServerArchipelException;

	/**
	 * Highest customer number in use, as opposed to the first free one.
	 */
	long getMaxCustomerNumber() throws ServerArchipelException;

	/**
	 * Despite the exists prefix, returns the matching customers rather than a boolean; callers
	 * test for an empty list.
	 */
	List<Customer> existsCustomersForMasterAccount(long masterAccountId) throws ServerArchipelException;

	/**
	 * Moves a customer between two business units. transferStops and transferPrices are adjacent
	 * booleans whose order must be kept. Returns success as a boolean.
	 */
	boolean transferCustomer(CallbackObject callbackObject, Customer customer, BusinessUnit fromBusinessUnit, BusinessUnit toBusinessUnit, PlantDepartment plantDepartment, boolean transferStops, boolean transferPrices) throws ServerArchipelException;

	/**
	 * Route counterpart of transferCustomer, with the same flag pair in the same order.
	 */
	boolean transferRoute(CallbackObject callbackObject, Route route, BusinessUnit fromBusinessUnit, BusinessUnit toBusinessUnit, boolean transferStops, boolean transferPrices) throws ServerArchipelException;

	/**
	 * Runs with a CallbackObject for progress. inactivationDate is a long timestamp, and
	 * inactivateDebtors widens the effect to debtors.
	 */
	void inactivateCustomers(CallbackObject callbackObject, long plantId, long inactivationDate, SelectionCriteria criteria, boolean inactivateDebtors) throws ServerArchipelException;

	/**
	 * Raw list of survey types for a customer.
	 */
	List getAllCustomerSurveyTypes(long customerId) throws ServerArchipelException;

	/**
	 * Needs both the customer and the contact person id.
	 */
	PersistentObject getContactPerson(long customerId, long contactPersonId) throws ServerArchipelException;

	/**
	 * Sets the survey date for the customer, survey type and contact person.
	 */
	void updateCustomerSurveyTypeDate(long customerId, long surveyTypeId, long contactPersonId, long surveyDate) throws ServerArchipelException;

	/**
	 * Survey scores within fromDate..toDate, optionally limited by surveyCode.
	 */
	List<SurveyScore> getAllSurveyScores(long customerId, long surveyTypeId, long fromDate, long toDate, boolean inactive, String surveyCode) throws ServerArchipelException;

	/**
	 * Returns strings rather than ContactPerson objects.
	 */
	List<String> getRandomSurveyContactPerson(long customerId) throws ServerArchipelException;

	/**
	 * Plant-scoped overload of getAllDepartmentsPerCustomer.
	 */
	List<Department> getAllDepartmentsPerCustomer(long customerId, boolean inactive, long plantId) throws ServerArchipelException;

	/**
	 * Scoped by plant department rather than plant; the third parameter is a plant department id.
	 */
	List<Department> getAllDepartmentsPerCustomerPerPlantDep(long customerId, boolean inactive, long plantDepartmentId) throws ServerArchipelException;

	/**
	 * Returns a single id; there is no list form here.
	 */
	long getFirstDepartmentIdForCustomer(long customerId) throws ServerArchipelException;

	/**
	 * Returns a single distribution point id for a department.
	 */
	long getFirstDistribPointIdForDepartment(long departmentId) throws ServerArchipelException;

	/**
	 * Applies a chain and national account change from CustomerInterface for the given plant and
	 * customer.
	 */
	void changeChainAndNationalAccount(CustomerInterface customerInterface, Plant plant, Customer customer) throws ServerArchipelException;

	/**
	 * Creates chain and national account data from a CustomerInterface alone.
	 */
	void addChainAndNationalAccount(CustomerInterface customerInterface) throws ServerArchipelException;

	/**
	 * Highest legacy customer number, separate from getMaxCustomerNumber.
	 */
	long getMaxLegacyCustomerNumber() throws ServerArchipelException;

	/**
	 * Tells whether a master account passes its price list on to its customers.
	 */
	boolean isMasterAccountInheritPriceList(long masterAccountId) throws ServerArchipelException;

	/**
	 * First step of recording a lost customer. It returns a SelectionCriteria that is meant to be
	 * passed to recordLostCust_FinalizeInvAndRagGarments, so the two must run in that order.
	 */
	SelectionCriteria recordLostCustomer_calcResValAndCreateInvoice(CallbackObject callbackObject, SelectionCriteria criteria) throws ServerArchipelException;

	/**
	 * Second step of recording a lost customer. It takes the criteria produced by the first step
	 * and returns the resulting InvoiceHeader.
	 */
	InvoiceHeader recordLostCust_FinalizeInvAndRagGarments(CallbackObject callbackObject, SelectionCriteria criteria) throws ServerArchipelException;

	/**
	 * Batch ASCII print over several route controls.
	 */
	void printASCIIOrderForm(List<RouteControl> routeControls) throws ServerArchipelException;

	/**
	 * Single route control, restricted to the given customer ids.
	 */
	void printASCIIOrderForm(RouteControl routeControl, List<Long> customerIds) throws ServerArchipelException;

	/**
	 * Batch XML print written under path; returns nothing.
	 */
	void printXMLOrderForm(List<RouteControl> routeControls, String path) throws ServerArchipelException;

	/**
	 * Single-route XML print returns a boolean, unlike the batch overload.
	 */
	boolean printXMLOrderForm(RouteControl routeControl, String path, List<Long> customerIds) throws ServerArchipelException;

	/**
	 * Container stickers printed in advance for a route and date range; onlyActive filters
	 * delivery points.
	 */
	List<ContainersPerStop> getDeliveryPointsForContainerStickerInAdvance(long plantId, long routeId, long fromDate, long toDate, long customerId, boolean onlyActive) throws ServerArchipelException;

	/**
	 * Business unit that invoices the given weighing category for the customer.
	 */
	long getInvoiceBUForWeighingCategory(long customerId, long weighingCategoryId) throws ServerArchipelException;

	/**
	 * Internal business unit; needs plantId, unlike the invoice lookup.
	 */
	long getInternalBUForWeighingCategory(long customerId, long weighingCategoryId, long plantId) throws ServerArchipelException;

	/**
	 * Invoicing business unit chosen per activity rather than per weighing category.
	 */
	long getInvoiceBUForActivity(long customerId, long activityId) throws ServerArchipelException;

	/**
	 * Pay-by customers for one business unit, bounded by a from..to match-code range.
	 */
	List<Customer> getAllPayByCustomersForComboPerBU(long businessUnitId, boolean inactive, String fromMatchCode, String toMatchCode) throws ServerArchipelException;

	/**
	 * Looks up a distribution point by its proof-of-visit barcode.
	 */
	DistributionPoint getDistributionPointForProofOfVisitBarcode(String barcode, boolean onlyActive) throws ServerArchipelException;

	/**
	 * distributionPointId is the point being edited, so its own barcode does not count as a
	 * duplicate.
	 */
	boolean isBarcodeUniquePerCustomer(long customerId, String barcode, long distributionPointId) throws ServerArchipelException;

	/**
	 * Tells whether the customer is a garment customer.
	 */
	boolean isGarmentCust(long customerId) throws ServerArchipelException;

	/**
	 * ediType is an int code, and the result is an int rather than a boolean.
	 */
	int getCustForEDIFAKTOIO(long customerId, int ediType) throws ServerArchipelException;

	/**
	 * Overview info returned as PersistentObject.
	 */
	PersistentObject getCustomerOverviewInfo(long customerId) throws ServerArchipelException;

	/**
	 * Transparency overview for one month; the raw List return is untyped.
	 */
	List getTransparencyOverview(long customerId, int year, int month) throws ServerArchipelException;

	/**
	 * Yearly check that returns a String, not a boolean.
	 */
	String existsTransparencyOverview(long customerId, int year) throws ServerArchipelException;

	/**
	 * Deletes the given price index history record.
	 */
	void deletePriceIndexHistory(PriceIndexHistory priceIndexHistory) throws ServerArchipelException;

	/**
	 * Number of customers whose pay-by is the given customer.
	 */
	int getNumberOfCustomersConnectedToPayBy(long payByCustomerId) throws ServerArchipelException;

	/**
	 * Returns the last visit information as text.
	 */
	String getLastVisitInformation(long customerId) throws ServerArchipelException;

	/**
	 * Returns a definition id per country; getDefIDPerCountry has the same signature shape.
	 */
	long getPhoneFaxDefID(long countryId) throws ServerArchipelException;

	/**
	 * Returns the list of default definitions rather than an id.
	 */
	List<PhoneFaxDefinition> getDefaultPhoneFaxDefinition(long countryId) throws ServerArchipelException;

	/**
	 * Same parameter and return shape as getPhoneFaxDefID. Keep them distinct when changing
	 * either.
	 */
	long getDefIDPerCountry(long countryId) throws ServerArchipelException;

	/**
	 * Long-running export with a callback. exportPrices and exportInactive are adjacent booleans,
	 * and exportType is an int code.
	 */
	void exportToProteus(CallbackObject callbackObject, long plantId, long customerId, boolean exportPrices, boolean exportInactive, int exportType) throws ServerArchipelException;

	/**
	 * invoice selects which cut-off kind is looked up.
	 */
	long getLastCutOffDate(long customerId, boolean invoice) throws ServerArchipelException;

	/**
	 * Highest cut-off date for the customer, with no invoice switch.
	 */
	long getMaxCutOffDate(long customerId) throws ServerArchipelException;

	/**
	 * Contract price list renewal over customer and price list ranges. simulation is meant to run
	 * without committing.
	 */
	void cplRenewal(CallbackObject callbackObject, long plantId, long contractId, long fromDate, long toDate, String fromCustomer, String toCustomer, long priceType, String priceListFrom, String priceListTo, boolean simulation) throws ServerArchipelException;

	/**
	 * Light load for search fields; inactive widens the lookup to inactive customers.
	 */
	Customer loadCustForSearchField(long customerId, boolean inactive) throws ServerArchipelException;

	/**
	 * checkProcessed and checkInvoiced choose which business unit relations are tested.
	 */
	boolean isCustomerAccesibleForUserGroup(long customerId, long userId, boolean checkProcessed, boolean checkInvoiced) throws ServerArchipelException;

	/**
	 * The active product list lines of the customer without a price of the type (1 wash, 2 rent, 3 replacement,
	 * 4 sales) at the reference date (ABSDateUtils.fromDateToLong). priceType is an int here, while other price
	 * methods take long.
	 */
	List<MissingPricePlpc> getCollectionForMissingPrices(long customerId, int priceType, long referenceDate) throws ServerArchipelException;

	/**
	 * Purchase orders for combos, scoped by customer and criteria.
	 */
	List<ContractPurchaseOrder> getAllContractPurchaseOrdersForCombo(long customerId, SelectionCriteria criteria) throws ServerArchipelException;

	/**
	 * Checks for product list lines with automatic sales switched on.
	 */
	boolean existsPLPCForCustWithAutomaticSalesON(long customerId) throws ServerArchipelException;

	/**
	 * onlyActive and includeInternal are adjacent booleans.
	 */
	List<DistributionPoint> getDistributionPointForCustomerDelivPoint(long customerId, long deliveryPointId, boolean onlyActive, boolean includeInternal) throws ServerArchipelException;

	/**
	 * Two-argument form; the overload below adds plant and active filtering.
	 */
	List<DistributionPoint> getDistributionPointsForCustomerAndDepartment(long customerId, long departmentId) throws ServerArchipelException;

	/**
	 * Adds plantId and onlyActive to the customer/department lookup.
	 */
	List<DistributionPoint> getDistributionPointsForCustomerAndDepartment(long customerId, long departmentId, long plantId, boolean onlyActive) throws ServerArchipelException;

	/**
	 * Web variant that also takes the web user, to filter by that user.
	 */
	List<DistributionPoint> getAllDistrPontsForCustomerAndDepartmentForWeb(long customerId, long departmentId, long plantId, long webUserId) throws ServerArchipelException;

	/**
	 * Update an existing customer
	 * @param customer
	 * @param checkVisitNote
	 * @param checkBackOrders
	 * @param checkFaxReport
	 * @param checkDistribGroup
	 * @param removeDepartmentGroups
	 * @param updateChain
	 * @param updateDepGroups 
	 * @throws ServerArchipelException
	 */
	void updateCustomer(Customer customer,boolean checkVisitNote, boolean checkBackOrders,
						boolean checkFaxReport, boolean checkDistribGroup,
						String removeDepartmentGroups, boolean updateChain,
						boolean updateDepGroups)throws ServerArchipelException;
	
	
	/**
	 * Retrieves the customers for moving a wearer employment
	 * @param customerId
	 * @param contractTypeId
	 * @return List<Customer>
	 * @throws ServerArchipelException
	 */
	List<Customer> loadCustomersForMoveWearerEmployment(long customerId,long contractTypeId) throws ServerArchipelException;
		
	/**
	 * Loads all customers per cluster for the given invoice cluster
	 * @param invoiceClusterId 
	 * @throws ServerArchipelException
	 */
	List<CustomersPerCluster> loadAllCustomersPerClusters(long invoiceClusterId) throws ServerArchipelException;
	
	/**
	 * Do the given customer has one of the invoice frequencies (taken automatically with the price formula)
	 * @param customerId
	 * @param productId
	 * @param inclInactive
	 * @return int
	 * @throws ServerArchipelException
	 */
	int getInvoiceFrequencyForProduct(final long customerId, final long productId, final boolean inclInactive) throws ServerArchipelException;
	/**
	 * check if exists weareriventorychanges for changed product(weareriventorychanges not done)
	 * @param customerId
	 * @return
	 * @throws ServerArchipelException
	 */
	boolean existsWearerInventoryChanesForPhaseInProductsForProductConversion(long customerId)throws ServerArchipelException;
	
	/**
	 * Checks if a customer/activity combination is allowed to be combinable
	 * @param customerId
	 * @param activityId
	 * @param plantId
	 * @param weighingCatId1
	 * @param weighingcatid2
	 * @param periodId
	 * @return
	 * @throws ServerArchipelException
	 */
	boolean isActivitiyPerCustomerCombinable(long customerId,long activityId, long plantId, long weighingCatId1, long weighingcatid2, long periodId) throws ServerArchipelException;
	
	/**
	 * True when the customer has no earlier activity; the exact rule is decided by the
	 * implementation.
	 */
	boolean isFirstActivitiyPerCustomer(long customerId) throws ServerArchipelException;
	/**
	 * Debtors in the given plant within fromCustomerNumber..toCustomerNumber.
	 */
	List<Customer> getCollectionOfDebtorsByCustomerNumberRange(long plantId, long fromCustomerNumber, long toCustomerNumber) throws ServerArchipelException;
	
	/**
	 * Returns the start of the financial year as an int for the customer's cluster.
	 */
	int getClusterFinancialYearStart(long customerId, long plantId)throws ServerArchipelException;
	/**
	 * Three-argument form; the overload at 1961 also filters by two weighing categories.
	 */
	boolean isDefinedCustomerActivity(long customerId, long activityId, long plantId)throws ServerArchipelException;
	
	/**
	 * Get the most recent cut off date among all cut off dates defined in clusters
	 * @return long
	 * @param List<CustomersPerCluster> clusters
	 * @throws ServerArchipelException
	 */
	long getMostRecentCutOffDateFromClusters(List<CustomersPerCluster> clusters) throws ServerArchipelException;
	/**
	 * Default invoice frequency of the customer.
	 */
	InvoiceFrequency getCustomerDefaultFrequency(long customerId) throws ServerArchipelException;

	/**
	 * return ExtraName1 from customer
	 * @return String
	 * @param customerId
	 * @throws ServerArchipelException
	 */
	String getExtraname1ByCustomerId(long customerId) throws ServerArchipelException;
	
	/**
	 * Retrieve from the database if the zipcode exists for the country
	 * @param criteria
	 * @return boolean
	 * @throws ServerArchipelException
	 */
	boolean zipCodeExists(SelectionCriteria criteria) throws ServerArchipelException;
	
	/**
	 * change the name of the salesperson stored on the customer
	 * @param userId
	 * @param salesPersonName
	 * @throws ServerArchipelException
	 */
	void updateSalesPerson(CallbackObject cbo, int userId, String salesPersonName, int totalCustomers, long objectOidToPreserve, String nationalAccount, long excludedPlantId, String email, boolean internalTransfer, String federalAccount) throws ServerArchipelException;
	
	/**
	 * change the products on every plc line for a choosen customer
	 * @param oldProductCode, oldProductType, customerId
	 * @throws ServerArchipelException
	 */
	void convertProductsForCustomer(CallbackObject cbo, String oldProductCode, int oldProductType, long customerId, boolean createPLPC) throws ServerArchipelException;
	
	/**
	 * check if time window is defined for (plants of) customer
	 * and return the country of the plant 
	 */
	Country getCountryForCustomerBU(long curCustomerId) throws ServerArchipelException;
	
	/**
	 * check if time window is defined for (plants of) customer
	 */
	long getCountryIDForCustomerID(long curCustomerId) throws ServerArchipelException;
	
	/**
	 * returns the visit address of the customer
	 */
	Address getVisitAddressByCustomerId (long customerId) throws ServerArchipelException;
		
	/**
	 * check if the given delTo customer belongs to the given debtorId or paybyId
	 */
	List<DTOCustomer> getDeltoCustomersForDebtorOrPayBy(long delToId, boolean isDebtor)throws ServerArchipelException;
	
	/**
	 * get the customer with the restricting fields
	 */
	PersistentObject getCustomerInfoWithRestrict(long customerId) throws ServerArchipelException;
	
	/**
	 * get the information for the comboboxes
	 */
	List getFixedInfoForCombosInCustomerScreen() throws ServerArchipelException;
	
	/**
	 * has customer a bu protection setup
	 */
	boolean existsInvBUForCustButNotDebtor(long businessUnitId, long plantId) throws ServerArchipelException;
	
	/**
	 * Load the given customer into memory with all CustomerBillingInfo
	 * 
	 */
	Customer getCustomerWithCBI(long customerId, boolean inactive) throws ServerArchipelException;
	
	/**
	 * Returns whether customer restricts MA products
	 * @param customerId
	 * @return boolean
	 */
	boolean isRestrictOnMAProducts(long customerId)throws ServerArchipelException;
	
	/**
	 * Get information about customer for CFD tab of plantDepartmentsPerCustomer table on plc
	 */
	List getCustomerInfoForCFD(long oidCustomer) throws ServerArchipelException;
	
	/**
	 * Load a plpc for plc monitor
	 */
	ProductListPerCustomer loadPLPCminInfo(long plcOID)throws ServerArchipelException;
	/**
	 * Auto add a number for new salestransactionlocation available for a customer
	 */
	long getNextAvailableDistributionPointNumber(long customerId)throws ServerArchipelException;
	/**
	 * Checks whether a generaldeliveryschedule has deliveries
	 * on non-busines days
	 * @param year 
	 * @param customerId 
	 * @param plantId 
	 * @param departmentId 
	 * @return
	 * @throws ServerArchipelException
	 */
	boolean hasDeliveriesForNonBusinessDays(int year, long customerId, long plantId, long departmentId)throws ServerArchipelException;
	/**
	 * Checks if the date is a non business day for a plant
	 * @param businessDate 
	 * @param plantId 
	 * @return
	 * @throws ServerArchipelException
	 */
	boolean isNonBusinessDayForPlant(long businessDate, long plantId)throws ServerArchipelException;
	/**
	 * Checks if a customer in a stops colection is involved in
	 * a non business day for his department on the stop date 
	 * @param stops 
	 * @param plantId
	 * @return
	 * @throws ServerArchipelException
	 */
	long getCustomerWithNonBusinessDay(List<Stop>stops, long plantId)throws ServerArchipelException;
	
	/**
	 * Overload of getCustomerRelatedInfo; createObject governs whether a Customer object is
	 * created for the result.
	 */
	Customer getCustomerRelatedInfo(long customerId, boolean createObject)throws ServerArchipelException;
	
	/**
	 * Get the address for the customerId specified
	 * @param customerId
	 * @param addressType
	 * @return
	 * @throws ServerArchipelException
	 */
	Address getAddressForCustomer(long customerId, String addressType)throws ServerArchipelException;
	
	/**
	 * Check if there already exists a PLPC or a CPL with the specified location
	 */
	boolean existsPlpcOrCplLocation(long thisObjectId, long productId, long plantId, String location, boolean isPlpc, long customerId, long contactProductId)throws ServerArchipelException;
	/**
	 * Reads the suppress-print flag for delivery notes.
	 */
	boolean isCustomerSuppressPrintDelNote(final long oidCustomer)throws ServerArchipelException;
	/**
	 * Existence check for customer billing info.
	 */
	boolean existsCBIForCustomer(long customerId)throws ServerArchipelException;
	/**
	 * Counts cost specifications for one product list line.
	 */
	int getCountCustomerCostSpecificationForPLPC(long customerId, long plcId)throws ServerArchipelException;
	/**
	 * Counts cost specifications for one activity.
	 */
	int getCountCustomerCostSpecificationForActive(long customerId, long activityId)throws ServerArchipelException;
	
	/**
	 * Returns true if the customer is a pay by customer of other customers
	 */
	boolean isPayByCustomerForOthers(long customerId)throws ServerArchipelException;
	
	/**
	 * Swaps sequence positions between the two predefined notes; both objects are changed.
	 */
	void switchSequenceSpeedNotes(PredefinedContactNotes notesStay, PredefinedContactNotes notesForSwitching) throws ServerArchipelException;

	/**
	 * Get the minimum customer from the database.
	 * @return a Customer with fixed LCT debtorplant wrapped in a callback object
	 * @throws ServerArchipelException
	 */
	Customer getCustomerForLCTTransaction() throws ServerArchipelException;

	/**
	 * check if department can link with lockercustomer
	 */
	void updateDepartment(Department department, boolean checkBillableItemSubject, boolean checkBillableItemPriceSubject)throws ServerArchipelException;

	/**
	 * Update distributionpoint info in case it was made inactive
 	 * Remove or inactivate linked deliverypoint and spawn in case its a main customer deliverypoint
	 * Mark spawn point as Deleted in case its a sub customer deliverypoint
	 * Update deliverypoint info in case it was made inactive
  	 * DELETE subbulker ORDER SPAWNS IN FUTURE 
	 * @return void
	 * @throws ServerArchipelException
	 */
	void updateDistributionPointInactivateSDL(DistributionPoint distributionPoint, boolean newlyInactivated) throws ServerArchipelException;

	/**
	 * Highest customer number for an internal business unit within the plant.
	 */
	long getHighstCustNoForInternalBU(long bUPlantId, long plantId) throws ServerArchipelException;

	/**
	 * Returns a list with the activities processed or invoiced by the given businessUnitId 
	 * @param businessUnitId
	 * @param customerId
	 * @return
	 * @throws ServerArchipelException
	 */
	List<CustomerActivities> getAllActivitiesInvoicedByBU(long businessUnitId, long customerId) throws ServerArchipelException;
	
	/**
	 * Gets customerdepartments for the customer specified but respecting the flag for maximal occupancy
	 * @param customerId
	 * @param includeInactive
	 * @param tablePlantId 
	 * @param checkMaximalOccupancy 
	 * @param checkNoReceptionInDept
	 * @param checReceptionInDept
	 * @return
	 * @throws ServerArchipelException
	 */
	List<Department> getInfoCollectionConsiderAllocationMethod(long customerId, boolean includeInactive, long tablePlantId, boolean checkMaximalOccupancy, boolean checkNoReceptionInDept, boolean checReceptionInDept)throws ServerArchipelException;
	
	/**
	 * Returns a String instead of a boolean despite the exists prefix.
	 */
	String existsDepartmentsForWebUsers(long customerId, long webUserId)throws ServerArchipelException;
	
	/**
	 * get the information for a certain costcenter
	 */
	PersistentObject getCustomerInfoForCostCenter(long costcenterId)throws ServerArchipelException;
	
	/**
	 * plpcId is the line being edited, so its own code does not count as a match.
	 */
	ProductListPerCustomer getPLPCWithSameShortCountCode(long customerId, String shortCountCode, long productId, long plantId, long plpcId)throws ServerArchipelException;
	
	/**
 	 * checks if there is an active costOfGoodsItem with the same combination of product(ART), plant(DNV), weighing category(KON), 
	 * price effective end date(GUE), and customer(KUN) - plus same location and same period
	 *   
	 * @param customerId
	 * @param productId
	 * @param plantId
	 * @param exceptOnWeighingCategoryId
	 * @param exceptOnPeriodId
	 * @return boolean
	 * @throws ServerArchipelException
	 */
	boolean existCOGItemsInCirculation(long customerId, long productId, long plantId, final long exceptOnWeighingCategoryId, long exceptOnPeriodId)throws ServerArchipelException;	
	/**
	 * Overload of updateCustomerRelated with no value supplied; the value is worked out inside.
	 */
	void updateCustomerRelated(long customerId)throws ServerArchipelException;
	
	/**
	 * Stores the given customer specialcharge at the same end at the same time with the given customer specialcharge list
	 * and remove all specialcharges on the given customer
	 * @param customerId, specialCharges
	 * @return specialCharges
	 * @throws ServerArchipelException
	 */
	List storeAllCustomerSpecialCharges(long customerId, List<? extends SpecialCharge> specialCharges) throws ServerArchipelException; 
	                        
	/**
	 * @param customerId
	 * @return List of departments with rooms
	 * @throws ServerArchipelException
	 */                         
	List<Department> getDepartmentsWithRooms(long customerId)throws ServerArchipelException;
	
	/**
	 * Checks whether the customer has a client resident.
	 */
	boolean existsClientResident(long customerId)throws ServerArchipelException;
	
	/**
	 * @param customerId
	 * @param checkSubCust
	 * @return
	 * @throws ServerArchipelException
	 */
	List<Department> getDepartmentsWithActiveRooms(long customerId, boolean checkSubCust)throws ServerArchipelException;
	
	/**
	 * Returns true if the given activity is invoiced by a BU defined in userGroupBU
	 */
	boolean isInvoicedByDifferentBU(long current_customer_activities_oid, long businessUnitId) throws ServerArchipelException;

	/**
	 * Departments for the web portal, scoped to the plant.
	 */
	List<Department> getAllDepartmentsForPwbWeb(long customerId,long plantId) throws ServerArchipelException;

	/**
	 * Parameter order here is customer, cost center, web user.
	 */
	List<Department> getDepartmentsByCostCenter(long customerId, long costCenterId, long webUserId)throws ServerArchipelException;

	/**
	 * Parameter order differs from getDepartmentsByCostCenter: customer, web user, then cost
	 * center. Swapping the two trailing longs still compiles.
	 */
	List<Department> getDepartmentsByCostCenterForWeb(long cliendId, long webUserId, long costCenterId)throws ServerArchipelException;
	
	/**
	 * Get all costCenters for user from the database
	 * @param customerId
	 * @param webUserId
	 * @return a collection of PersistentObejct
	 * @throws ServerArchipelException
	 */
	List<CostCenter> getAllCostCentersForCustomerForWeb(long customerId, long webUserId)throws ServerArchipelException;
	
	/**
	 * Gets the rooms of a department for current plant.
	 * 
	 * @param departmentId
	 * @return
	 * @throws ServerArchipelException
	 */
	List<DepartmentRoom> getDepartmentRoomsByDepartment(long departmentId)throws ServerArchipelException;
	
	/**
	 * useComboForMyUniform and userId narrow the finishing methods returned.
	 */
	List<FinishingMethod> getPLPCFinishingMethods(long customerId, long productId, long weighingCategoryId, boolean useComboForMyUniform, long userId)throws ServerArchipelException;

	/**
	 * use to check if NANNumer is unique
	 * @param plpc
	 * @param artOid
	 * @return true if NANNumer is unique else false
	 * @throws ServerArchipelException
	 */
	boolean isNANNumberUnique(ProductListPerCustomer plpc, long artOid)throws ServerArchipelException;
	
	/**
	 * Takes a Customer, fills it and returns a Customer.
	 */
	Customer loadCustomerGarmentDispenserAndLockerManagement(Customer customer) throws ServerArchipelException;
	
	/**
	 * Checks whether the contact person with this oid may be set inactive.
	 */
	boolean canInactivateContactPerson(long oid)throws ServerArchipelException;
	
	/**
	 * Raw list for the pay-by search table.
	 */
	List getAllCustomersForPayBySearchFieldTable(SelectionCriteria selectionCriteria)throws ServerArchipelException;
	
	/**
	 * tableCode is an int identifying the source table of absObjectOID.
	 */
	PersistentObject getAbsObjectForErpObject(
			long absObjectOID,
			int tableCode
			)throws ServerArchipelException;
	
	/**
	 * Raw list of customers for an invoice cluster.
	 */
	List getCustomersForInvoiceCluster(SelectionCriteria customerSelectionCriteria)throws ServerArchipelException;
	
	/**
	 * Getsthe collection for the combobox
	 */
	List getMarketSegmentCollectionForCombo(SelectionCriteria customerSelectionCriteria)throws Exception;
	
	/**
	 * Delivery scheme rows per customer, as distinct from the per-week view in
	 * getAllCustomerDeliverySchemes.
	 */
	List<CustomerDeliveryScheme> getCustomerDeliverySchemes(long customerId) throws ServerArchipelException;
	
	/**
	 * Takes a Customer, fills its residential settings and returns it.
	 */
	Customer loadCustomerResidentialSettings(final Customer customer) throws ServerArchipelException;

	/**
	 * Returns the activities for the customer and plant and includes the budget products for the customer activity 
	 * @return
	 * @throws ServerArchipelException
	 */
	List<CustomerActivities> getAllCustomerActivitiesExtraInfo(long customerId, long plantId, boolean onlyActive) throws ServerArchipelException;
	
	/**
	 * 
	 * checks if reprocessor* BU is also internal processing BU for given customer
	 * return false if BU is not internal processing BU of customer 
	 * */
	boolean isCurrentBUAnInternalProcessingBUForCustomer (long customerId, long businessUnitId) throws ServerArchipelException;
	
	/**
	 * Single-customer cut-off comparison returning a boolean.
	 */
	boolean sameCutOffDate (long customerId) throws ServerArchipelException;
	
	
	/**
	 * frequency is an int code.
	 */
	List<Day> loadDepartmentDeliveryDays(long customerId, int frequency) throws ServerArchipelException;
	
	/**
	 * Stores all the nonbusinessdays in the list.
	 * Remove all existing ones. 
	 * If previous non businessDays are cleaned also the temporary stops can be removed
	 * @param nonBusinessDays
	 * @param cleanupTempStops
	 * @throws ServerArchipelException
	 */
	void storeNonBusinessDaysAndTempStops(List<NonBusinessDay> nonBusinessDays, boolean cleanupTempStops) throws ServerArchipelException;
	
	/**
	 * check if customerTransport Article already exists for combination production bu, plant and customerId
	 * @return
	 * @throws ServerArchipelException
	 */
	boolean existsTransportArticleForConsumptionPoint (long current_customer_oid, List<CustomerTransportArticle> transportArticleList) throws ServerArchipelException;
	
	/**
	 * Returns the default transport article for the given customer
	 * @return
	 * @throws ServerArchipelException
	 */
	TransportArticle getDefaultCustomerTransportArticle (long oidCustomer) throws ServerArchipelException;
	
	/**
	 * Load all the delivery Days for the given customerId
	 * @param customerId
	 * @return
	 * @throws ServerArchipelException
	 */
	List<Day> getDeliveryDaysForOrderDeadLine(long customerId) throws ServerArchipelException;
	
	/**
	 * load debtor info for customer 
	 */
	Customer getDebtorForCustomer(long customerId) throws ServerArchipelException;	
	/**
	 * get min customer for work order screen
	 */
	Customer getCustomerMinimalInfoForWO(long customerId) throws ServerArchipelException;	
	

	/**
	 * upadte KLASSE for given kunde with given plantId  
	 * to get integration with CRMI.IntegrationManager from basis.customer
	 */
	void updateStatusForCRMI(long customerId, String value, long plantId, int type) throws ServerArchipelException;	
	
	/**
	 * get min/max customer filtered by plant or not, with or without restrict on visible inactive, inactive or obsoletes
	 * customers and with additional restrictions 
	 * @throws ServerArchipelException 
	 */
	Customer getMinMaxCustomer(boolean isMin, boolean checkFilterByPlant, boolean showAll, long plantId, boolean showDeleted, boolean filterByBuProcess, boolean onlyApparel, long buProcess, boolean checkbyRestrict, boolean checkOnlyGarment, boolean loadObjectOnly, SelectionCriteria criteria, boolean loadIsWPItem)throws ServerArchipelException;

	/**
	 * Returns all delivery schemes with includeChildren includeHours and includeDays
	 * for the given all customer and all customer departments
	 * @param customerId
	 * @param invoiceRequired
	 * @param departmentId
	 * @return  List<CustomerDeliverySchemePerWeek>
	 * @throws ServerArchipelException
	 */
	List<CustomerDeliverySchemePerWeek> getAllCustomerDeliverySchemes(long customerId, boolean invoiceRequired, long departmentId) throws ServerArchipelException;

	/**
	 * Processing business unit for web label printing, per customer and plant.
	 */
	BusinessUnit getProcessingBUFOrWebLabelPrinter(long customerId, long plantId) throws ServerArchipelException;
	/**
	 * Customers filtered by one SIC code oid.
	 */
	List<Customer> getCustomersPerSicCode(long sicCodeOid)throws ServerArchipelException;
	
	/**
	 * Returns the customerDefaultBusinessUnitId vysible for web user
	 * @param customerId
	 * @return long
	 * @throws ServerArchipelException
	 */
	long getCustomerDefaultBusinessUnitID(long customerId) throws ServerArchipelException;

	/**
	 * Activity must be both processed and internal for the given business unit.
	 */
	boolean hasCustomerActivitiesProcessedAndInternal(long customerId, long activityId,	long businessUnitId) throws ServerArchipelException;

	/**
	 * Returns the customer's plant id.
	 */
	long getCustomerPlantID(long customerId) throws ServerArchipelException;

	/**
	 * Works from scans for one customer and delivery point and returns a delivery note DTO.
	 */
	DTOGenerateDeliveryNote getDistributionPointForCustomerDelPointDelivScan(List<ScanAndCount> scans, long CustomerId, long deliveryPointId) throws ServerArchipelException;

	/**
	 * Gets the plpc by productId, customerId or plantId
	 * updated with custom product id
	 * @param customerId 
	 * @param productId
	 * @param plantId
	 * @param custProductId
	 * @return
	 * @throws ServerArchipelException
	 */
	ProductListPerCustomer loadPLPCForWeb(long customerId, long productId, long plantId, long custProductId)throws ServerArchipelException;
	
	/**
	 * returns all the customers with a special scan for the given plant
	 * 
	 * @throws ServerArchipelException
	 */
	List<Customer> getCustomersWithSpecialScan(long curPlantId) throws ServerArchipelException;
	
	/**
	 * Variant of getCustomerAndDeliverySchemes used for date fields.
	 */
	Customer getCustomerAndDeliverySchemesForDateField(long customerId) throws ServerArchipelException;
	
	/**
	 * Returns departments both with and without budgets.
	 */
	List<NoBudgetDepartment> getAllBudgetsOrNoBudgetsDepartment(SelectionCriteria customerSelectionCriteria)throws ServerArchipelException;	
	/**
	 * Takes both customerId and customerOid.
	 */
	boolean existsCustomerBudgetDefForCust(long customerId, long customerOid, long plantId)throws ServerArchipelException;
	/**
	 * Existence check for budget units by criteria.
	 */
	boolean existCustomerBudgetUnit(SelectionCriteria customerSelectionCriteria)throws ServerArchipelException;
	/**
	 * Checks whether customers hang off a locker main customer.
	 */
	boolean existsCustomersForLockerMainCustomer(long curCustId) throws ServerArchipelException;
	
	/**
	 * Returns the active distributionpoints for the given deliverypoint
	 * @param 	deliveryPointId
	 * @return 	List<DistributionPoint>
	 * @throws 	ServerArchipelException
	 */
	List<DistributionPoint> getAllDistributionPointsForDeliveryPoint(long deliveryPointId)throws ServerArchipelException;
	
	/**
	 * Returns the active distributionpoints for the given customer
	 * @param 	customerId
	 * @return 	List<DistributionPoint>
	 * @throws 	ServerArchipelException
	 */
	List<DistributionPoint> getAllDistributionPointsForCustomer(long customerId)throws ServerArchipelException;
	/**
	 * Despite the exists prefix, returns the routes found; callers test for an empty list.
	 */
	List<DTORoute> existsRoutesForLockerSubCustomer(long customerId)throws ServerArchipelException;
	/**
	 * Main-customer counterpart, also returning the route list.
	 */
	List<DTORoute> existsRoutesForLockerMainCustomer(long customerId)throws ServerArchipelException;
	/**
	 * Checks whether lockers are linked to a sub customer.
	 */
	boolean areLockersLinkedToSubCustomer(long customerId)throws ServerArchipelException;
	/**
	 * Returns code/description pairs rather than a boolean.
	 */
	List<DTOCodeDesc> existsConnectedDeliveryPointsForSubCustomer(long customerId)throws ServerArchipelException;
	
	/**
	 * Created the stops for the given route-stop and sets the deliverpoint (m)/subcustomer(s)
	 * @param	customerId
	 * @param 	routeId
	 * @param	stopId
	 * @throws 	ServerArchipelException
	 */
	void createStopForCustomer(CallbackObject callbackObject, long customerId,long routeId,long stopId,boolean saveMainCustomerChanges,boolean saveMainCustomerChangesFlexHours)throws ServerArchipelException;
	
	/**
	 * Checks for customers in the given business unit for the user group.
	 */
	boolean existsCustomersForBUPerUserGroup(long businessUnitId) throws ServerArchipelException;	
	/**
	 * Writes the details of the given web user.
	 */
	void updateWEbUserDetails(WEBUser webUser)throws ServerArchipelException;
	/**
	 * Main-customer delivery points for a delivery point, filtered by match code.
	 */
	List<DeliveryPoint> getMainCustDelPointForDelPoint(long deliveryPointId, String matchCode)throws ServerArchipelException;
	
	/**
	 * Looks up a route at the main customer for the given sub customer, route and stop.
	 */
	DTORoute findRouteAtMainCustomer(long subCustomerId,long routeId,long stopId)throws ServerArchipelException;
	/**
	 * Route at a sub customer, looked up by delivery point.
	 */
	DTORoute findRouteAtSubCustomer(long subCustomerId,long deliveryPointId)throws ServerArchipelException;
	/**
	 * Returns a file path for the given id.
	 */
	String getPathToOpenFile(long id)throws ServerArchipelException;
	
	/**InsertNewChainPrice.
	 */
	void updatePricePerChain(CallbackObject cbo, long iChainOid,
			boolean iUpdatePriceListPLPC, boolean iUpdatePriceListGPLC,
			String iChainName, String iSylogMandatory,
			long iPriceListPLPC, boolean iCreatePlpcParam,
			long iPctId, long iValidityMonth, 
			List<GeneralPriceList> igeneralPriceList,
			List<GeneralPriceList> igeneralPriceListGPLC, boolean iCreateGPL, 
			String iPriceListGPL, boolean iCreateCPR,
			double iUnitPrice, long iActivityOId,
			String iValidFromDate, long iPlantId, long iPriceType, 
			boolean overruleStandard, boolean passPrice, boolean pricePerUnit) throws ServerArchipelException;
	
	/**
	 * currentPlantSelected switches the update's scope relative to currentPlant.
	 */
	void updateAllCustomersForCurrentPlant(long currentPlant, boolean currentPlantSelected) throws ServerArchipelException;
	
	/**
	 * Takes a business unit id and returns the invoicing business unit.
	 */
	BusinessUnit getInvoiceBusinessUnitForWeighingCategory(long businessUnitId) throws ServerArchipelException;
	
	/**
	 * @param oid 
	 * @param activityId 
	 * @param plantId 
	 * @return
	 * @throws ServerArchipelException
	 */
	boolean doesAllBUinUsedHaveNewActivity(long oid, long activityId, long plantId)throws ServerArchipelException;
	
	/**
	 * Swaps the rent business unit from the old to the new value for one product. The argument
	 * names mix New and Old, so pass them by position with care.
	 */
	void updateRentBusinessUnit(long iCustomerId, long iNewRentBusinessUnitOld, long iRentBusinessUnitNew, long iProductOId)throws ServerArchipelException;
	
	/**
	 * Counts move-to cost centers for a customer and wearer.
	 */
	int countMoveToCostCentersForCustomerWebUserCount(long customerId, long wearerID)throws ServerArchipelException;
	/**
	 * Delivery points for a web customer within the current plant.
	 */
	List<DeliveryPoint> getDeliveryPointForWebCustomer(long curCustId, long curPlantID) throws ServerArchipelException;
	/**
	 * Reason codes translated via the language DTO.
	 */
	List<ReasonCode> getReasonCodesForWebMoveToEmployment(WebLanguagesDTO dto)throws ServerArchipelException;
	
	/**
	 * @param customers
	 * @param currentWebUserId
	 */
	void insertWebUserCustomersRelated(List<Customer> customers, long currentWebUserId) throws ServerArchipelException;
	
	/**
	 * @param custId
	 */
	List<Customer> getAllCustomersRelated(long custId, long plantId, boolean retrieveRelatedForSelf) throws ServerArchipelException;
	
	/**
	 * load customerinternetoptions with given customerId
	 */
	CustomerInternetOptions getCustomerInternetOptionsForCustomer(long oid)throws ServerArchipelException;
	
	/**
	 * Counts departments available to a web user for a move.
	 */
	int countDepartmentsForWebMoveEmployment(long customerId, long webUserId)throws ServerArchipelException;
	
	/**
	 * Get the customers related to the provided customer's department location
	 * @param custId
	 * @return
	 */
	boolean isRelatedCommonCustomer(long custId)throws ServerArchipelException;

	/**
	 * change the password of the given wearer
	 */
	void changeWearerPassword(long wearerId, String newPassword)throws ServerArchipelException;

	/**
	 * request wearer info via email address 
	 */
	Wearer getWearerByEmail(String email, long webUserId)throws ServerArchipelException;
	/**
	 * Four adjacent EDI booleans; order must be kept.
	 */
	void updateCustomerEdiValues(long customerId, boolean ediDataComm, boolean ediUseTDedi, boolean ediTdediFile, boolean ediConDescInvLines)throws ServerArchipelException;
	/**
	 * Returns the send-invoice-by setting as an int code.
	 */
	int getSendInvoiceByFromCustomerID(long oid)throws ServerArchipelException;
	
	/**
	 * Deletes the deliverypoints on the same route for the given customer
	 * related delpoints won't be deleted
	 * @param	routeId
	 * @param 	customerId
	 * @param	customerRouteStops
	 * @throws 	ServerArchipelException
	 */
	void deleteStopsForCustomer(long routeId, long customerId, List<RouteStop> customerRouteStops)throws ServerArchipelException;
	/**
	 * Web patient-day query. The weekly, week range, inactive, totals and complete flags are
	 * positional, and localeWEB formats the output.
	 */
	List<PatientDay> getAllPatientDaysPerYearCustomerWeb(int year, long customerId, boolean weekly, int fromWeek, int toWeek, 
			long plantDepartmentId, boolean inactive, boolean useAlserts, int requiredAmount, boolean totalsOnly, boolean complete, final Locale localeWEB) throws ServerArchipelException;
	/**
	 * programType and businessPartnerId narrow the budgets; weekly chooses the granularity.
	 */
	List<Budget2> getAllBudgetsPerYearCustomers(int year, long customerId, int programType, long businessPartnerId, long plantDepartmentId, boolean weekly, boolean inactive) throws ServerArchipelException;
	/**
	 * Stores the given Budget2 rows.
	 */
	void updateBudget2(List<Budget2> budgets) throws ServerArchipelException;
	
	/**
	 * Declares plain Exception, so callers must catch the broad type.
	 */
	boolean hasDirectInvoicesForNonBusinessDay(long nonBusinessDayOID, long customerId) throws Exception;
	
	/**
	 * Read side for the invoice line types of a customer budget.
	 */
	List<CustomerBudgetInvLineType> getInvoiceLinesTypesForCustomerBudget(long customerId)throws ServerArchipelException;

	/**
	 * Takes a raw List of invoice line types, unchecked at compile time.
	 */
	void createInvoiceLinesTypesForCustomerBudget(final long customerId,
			final List invoiceLineTypes) throws ServerArchipelException;

	/**
	 * Removes all of a customer's budget invoice line types.
	 */
	void deleteInvoiceLinesTypesForCustomerBudget(long customerId)throws ServerArchipelException;
	
	/**
	 * Reprocesses imported contract purchase orders by import file id.
	 */
	void reprocessImp_ContractPO(String importFileId)throws ServerArchipelException;
	/**
	 * Same reprocessing for the invoice line type import.
	 */
	void reprocessImp_ContractPOInvLineType(String importFileId)throws ServerArchipelException;
	
	/**
	 * Invoice-side variant of the purchase-order combo.
	 */
	List<ContractPurchaseOrder> getAllContractPurchaseOrdersForComboForInvoice(long customerId, SelectionCriteria customerSelectionCriteria)throws ServerArchipelException;
	/**
	 * Returns purchase order lines rather than headers.
	 */
	List<ContractPurchaseOrderLine> getAllContractPurchaseOrderLinesForCombo(long customerId, SelectionCriteria customerSelectionCriteria)throws ServerArchipelException;
	
	/**
	 * Returns an int count; invoicePeriodType is a long code.
	 */
	int processDirectImp_ContractPO(long customerId, long invoicePeriodType)throws ServerArchipelException;
	/**
	 * Invoice-line-type counterpart of processDirectImp_ContractPO.
	 */
	int processDirectImp_ContractPOInvLnType(long customerId, long invoicePeriodType)throws ServerArchipelException;
	
	/**
	 * Reverse lookup from a distribution point to its customer.
	 */
	Customer getCustomerOfDistributionPoint(long distPointOid) throws ServerArchipelException;
	/**
	 * Checks for special charges specific to a cost center.
	 */
	boolean customerHasCostCenterSpecificSpecialCharge(long customerId) throws ServerArchipelException;
	/**
	 * Removes one charge from a cost center within a plant.
	 */
	void removeCostCenterSpecialCharge(long costCenterId, long chargeId, long plantId) throws ServerArchipelException;
	/**
	 * Charges available to a cost center, as opposed to getCostCenterSpecialCharges.
	 */
	List<CostCenterSpecialCharge> getAllAvailableCostCenterSpecialCharges(long costCenterId) throws ServerArchipelException;
	/**
	 * Returns the stored list, which callers use afterwards.
	 */
	List<CostCenterSpecialCharge> storeAllCostCenterSpecialCharges(long customerId, long costCenterId, List<CostCenterSpecialCharge> costCenterSpecialCharges) throws ServerArchipelException;
	/**
	 * Business units of the customer's activities for residential use.
	 */
	List<BusinessUnit> getCustomerActivitiesBUsForResidential(long custOid)throws ServerArchipelException;
	/**
	 * The two booleans are adjacent; order must be kept.
	 */
	boolean existsPLPCForAllowPreWashCustomer(long customerOid, boolean invoiceFormulaComponent, boolean protectionOnInvoiceFormula)throws ServerArchipelException;
	/**
	 * Returns stock DTOs that carry allocation status.
	 */
	List<DepartmentStockForWeb> getAllActiveDistrPointsForCustWithAllocationStatus(long customerId, final long departmentId, long plantId) throws ServerArchipelException;	
	/**
	 * searchText narrows the customer's distribution points.
	 */
	List<DistributionPoint> getAllDistributionPointsForCustomer(long customerId, String searchText)throws ServerArchipelException;
	/**
	 * Looks up one wearer by admin number.
	 */
	Wearer getWearerByAdminNumber(long customerId, String adminNumber) throws ServerArchipelException;
	/**
	 * Returns one wearer whose admin number is empty or duplicated.
	 */
	Wearer getWearerWithEmptyOrDuplicateAdminNumber(long customerId)throws ServerArchipelException;
	/**
	 * Charges already set on the cost center.
	 */
	List<CostCenterSpecialCharge> getCostCenterSpecialCharges(long costCenterId)throws ServerArchipelException;
	
	
	/**
	 * Cost center groups defined for a customer.
	 */
	List<CostCenterGroup> getAllCostCenterGroupsPerCustomer(long customerId) throws ServerArchipelException;
	
	/**
	 * Add a CostCenterGroup into the database
	 * @param costCenterGroup
	 * @return long
	 * @throws ServerArchipelException
	 */
	long addCostCenterGroup(CostCenterGroup costCenterGroup) throws ServerArchipelException;

	/**
	 * Members of a cost center group.
	 */
	List<CostCenter> getAllCostCentersPerGroup(long costCenterGroupOid)throws ServerArchipelException;
	
	/**
	 * getAllCostCentersForGroupAllocationmethod
	 * @param customerId, costCenterGroupId
	 * @return List
	 * @throws ServerArchipelException
	 */
	List<CostCenter> getAllCostCentersPerCustomerAndCostCenterGroup(long customerId, long costCenterGroupId)throws ServerArchipelException;

	/**
	 * Stores all the information for budgerunits of a customer, existing or not existing, budgetunitgroup
	 * @param customerId
	 * @param budgetUnits
	 * @return void
	 * @throws ServerArchipelException
	 */
	void storeAllCustomerBudgetUnits(long customerId, List<CustomerBudgetUnit> budgetUnits)throws ServerArchipelException; 

	/**
	 * Returns if a customer has a customer budget definition for budgetDefOid
	 * @param customerId
	 * @param budgetDefOid
	 * @param plantId
	 * @return boolean
	 * @throws ServerArchipelException
	 */
	boolean existsCustomerBudgetDefinition(long customerId, long budgetDefOid, long plantId)throws ServerArchipelException;
	
	/**
	 * Many adjacent long filters (year, month, week, day, period, department, product); order must
	 * be kept exactly.
	 */
	List<TargetUsagePerBudgetUnit> getTargetUsagePerBudgetUnit(long customerId, long budgetUnitOid, long plantId, long year, long month, long week, long day, long periodId, long departmentId, long productId)throws ServerArchipelException;
	
	/**
	 * Updates usagetargets of visible budgetunits
	 * @param targetUsagesPerBudgetUnits
	 * @return void
	 * @throws ServerArchipelException
	 */
	void updateTargetUsagesPerBudgetUnit(List<TargetUsagePerBudgetUnit> targetUsagesPerBudgetUnits)throws ServerArchipelException; 
	
	/**
	 * Returns the history of the given target usage per budget unit
	 * @param targetUsagePerBudgetUnit
	 * @return List
	 * @throws ServerArchipelException
	 */
	List<TargetUsagePerBudgetUnit> getTargetUsagePerBudgetUnitHistory(TargetUsagePerBudgetUnit targetUsagePerBudgetUnit) throws ServerArchipelException;
	
	/**
	 * Read side of createOrStoreCustomerEfficiencyCheck.
	 */
	CustomerEfficiencyCheck getCustomerEfficiencyCheck(long customerId)throws ServerArchipelException;
	
	/**
	 * Creates the record or stores an existing one.
	 */
	void createOrStoreCustomerEfficiencyCheck(CustomerEfficiencyCheck customerEfficiencyCheck)throws ServerArchipelException;
	
	/**
	 * Overload differing only in the trailing scheme id.
	 */
	List<PersistentObjectDesc> getProductsSizesFinishingMethodsFromSDL(long sDeliveryScheme, long customerOId, long plant, long productId, long scheme)throws ServerArchipelException;
	/**
	 * Language-aware overload with an excludeInactive switch.
	 */
	List<PersistentObjectDesc> getProductsSizesFinishingMethodsFromSDL(long sDeliveryScheme, long customerOId, long plant, long productId, WebLanguagesDTO dto, boolean excludeInactive)throws ServerArchipelException;

	/**
	 * Get systemuser via employee OID
	 * @param employeeId
	 * @param needTechnician
	 * @return
	 * @throws ServerArchipelException
	 */
	SysUserProfile getSystemUserByEmployee(long employeeId, boolean needTechnician) throws ServerArchipelException;
	/**
	 * Raw list; getDeletedRecords includes deleted rows.
	 */
	List getPLPCBudgetProducts(long plcId, long customerOId, long cOProductId, boolean getDeletedRecords)throws ServerArchipelException;
	/**
	 * Writes the used products for one product list line.
	 */
	void updatePLPCBudgetProducts(long plcId,List<DTOBudgetProductsPerConsPoint> usedProducts)throws ServerArchipelException;
	
	/** 
	 * Method to check if there are any contracts with the old scheduled end date
	 * for the given customer
	 * @param oldScheduledEndDate
	 * @param customerOid
	 * @return
	 * @throws ServerArchipelException
	 */
	boolean existsContractsWithOldScheduledEndDate(long oldScheduledEndDate, long customerOid)throws ServerArchipelException;
	
	/**
	 * Argument order is customer then date, the reverse of existsContractsWithOldScheduledEndDate.
	 * Swapped longs still compile.
	 */
	boolean existsActiveContractsWithOldScheduledEndDate(long customerOid, long oldScheduledEndDate)throws ServerArchipelException;
	
	/**
	 * Processes template lines for a template and returns a long.
	 */
	long processCompliancyTemplateLines(CompliancyTemplate template, List<CompliancyTemplateLine> templateLines)throws ServerArchipelException;  
	
	/**
	 * Attributes of one compliancy template.
	 */
	List<ContractAttribute> getContractAttributes(long compliancyTemplateOid)throws ServerArchipelException;
	/**
	 * Lines of one compliancy attribute.
	 */
	List<CompliancyTemplateLine> getCompliancyTemplateLines(long compliancyAttributeOid)throws ServerArchipelException;
	
	/**
	 * Tells whether months are defined for the customer.
	 */
	boolean areMonthsDefinedforCustomer(final long customerOid)throws ServerArchipelException;
	/**
	 * Years known for the customer.
	 */
	List<Integer> getYears(long customerOid)throws ServerArchipelException;
	/**
	 * Target usages for one customer, budget unit and target usage oid.
	 */
	List<TargetUsagePerBudgetUnit> getTargetUsagePerBudgetUnitForCustomer(long customerId, long budgetUnitId, long targetUsageOid) throws ServerArchipelException;
	/**
	 * Plant-wide period check with no customer argument.
	 */
	boolean arePeriodsDefined()throws ServerArchipelException;
	/**
	 * Years that have periods.
	 */
	List<Integer> getPeriodYears()throws ServerArchipelException;
	
	/**
	 * Several adjacent int percentages and history bounds; order must be kept.
	 */
	long generateUsageTargets(long customerOid, long usageTargetType, long periodOid, int percentageIncrease, int percentageDecrease, int historyMonth, int historyFromYear, int customerMonthType, int financialYear)throws ServerArchipelException;
	
	
	/**
	 * Period numbers in one year.
	 */
	List<Integer> getPeriodsForYear(int year)throws ServerArchipelException;
	
	/**
	 * Start of a period; pairs with getPeriodEndDate.
	 */
	long getPeriodStartDate(int year, int periodNumber)throws ServerArchipelException;
	
	/**
	 * End of a period; pairs with getPeriodStartDate.
	 */
	long getPeriodEndDate(int year, int periodNumber)throws ServerArchipelException;
	
	/**
	 * Parameter order is month then year, while getCustomerMonthStartDate takes the year first.
	 */
	long getCustomerMonthEndDate (long customerId, int month, int year)throws ServerArchipelException;
	
	/**
	 * Takes the financial year first, then the customer month number.
	 */
	long getCustomerMonthStartDate(long customerId, int finYear, int CMNumber)throws ServerArchipelException;
	
	/**
	 * Maps an id to the customer number.
	 */
	long getCustomerNumberById (long custId)throws ServerArchipelException;
	
	
	/**
	 * Contract customers for a combo, scoped by contract, plant and customer.
	 */
	List<ContractCustomer> getContractCustomerCollectionForCombo(long contractId, long plantId, long customerId)throws ServerArchipelException; 
	
	/**
	 * contractPurchaseOrderOids is a list of order oids supplied by the caller.
	 */
	List<ContractPurchaseOrder> getAvailableContractPurchaseOrders(long customerOid, long endCustomerOid, long contractId, List<Long> contractPurchaseOrderOids)throws ServerArchipelException; 
	/**
	 * Price lists available for the customer and end customer under a contract.
	 */
	List<ContractPriceList> getAvailableContractPriceLists(long customerOid, long endCustomerOid, long contractOid)throws ServerArchipelException; 
	
	/**
	 * Purchase orders for one contract customer.
	 */
	List<ContractPOCustomer> getContractPurchaseOrdersForContractCustomerID(long contractCustomerOid) throws ServerArchipelException;
	
	/**
	 * Orders offered in the purchase-order-to-customer combo.
	 */
	List<ContractPurchaseOrder> getContractPurchaseOrdersForPurchaseOrderToCustomerCombo(ContractCustomer contractCustomer) throws ServerArchipelException;
	/**
	 * Keyed by the pair of purchase order and contract customer.
	 */
	ContractPOCustomer loadContractPOCustomer(long contractPOOid, long contractCustomerOid) throws ServerArchipelException;
	/**
	 * Keyed by both oids.
	 */
	void deleteContractPOCustomer(long contractPOCustOid, long contractCustOid) throws ServerArchipelException;
	
	/**
	 * Stores the end customer contract.
	 */
	void updateContractCustomer(ContractCustomer endCustContr)throws ServerArchipelException;
	
	/**
	 * Long-running end-customer contract change, with a new competitor and reason.
	 */
	void processEndCustomerContract(CallbackObject callbackObject, ContractCustomer endCustomerContract, long newContractCustomerOid, Competitor newCompetitor, GainLostReason newGainLostReason)throws ServerArchipelException;
	
	/**
	 * Price lists per contract table for the customer and contract customer.
	 */
	List<PriceListPerCustomer> populatePriceListsPerContractTable(long customerOid, long contractCustomerOid)throws ServerArchipelException;
	
	/**
	 * Price types available as ints.
	 */
	List<Integer> getAllPriceTypeAvailable()throws ServerArchipelException;
	
	/**
	 * priceType is an int here.
	 */
	List<GeneralPriceList> getAllGeneralPriceListForCombo(long plantId, int priceType)throws ServerArchipelException;
	/**
	 * Sets the end date on the customer's price lists.
	 */
	void updatePriceListsPerCustomersEndDate(long customerId, long diapersEndDate)throws ServerArchipelException;
	
	/**
	 * Active contracts for customer, plant, product and market segment.
	 */
	List<Contract> getAllActiveContractAs(long customerId, long plantId, long productId, long marketSegmentOid)throws ServerArchipelException;

	/**
	 * Compliancy DTOs for all customers on a contract.
	 */
	List<DTOCustomerContractCompliancy> getAllCustomersForContract(long contractId)throws ServerArchipelException;
	
	/**
	 * Customer-only form of externalUpdatePrices.
	 */
	long externalUpdatePrices(long customerId)throws ServerArchipelException;
	
	/**
	 * Full-parameter form; the leading longs are positional.
	 */
	long externalUpdatePrices(long plantId, long priceType, long specialPriceType, long customerId, long priceValidParamType, long priceValidParamFrom) throws ServerArchipelException;
	
	/**
	 * Takes no arguments and returns a long.
	 */
	long importExternalPrices() throws ServerArchipelException;
	
	/**
	 * Stores the rent price coefficient for the customer.
	 */
	void updateCustomerRentPriceCoefficient(long customerId, double flatRateTablePriceCoefficient)throws ServerArchipelException;
	
	/**
	 * billingCommentType is an int code.
	 */
	ContractBillingComments getContractBillingCommentsForIDAndType(long commentId, int billingCommentType)throws ServerArchipelException;
	
	/**
	 * selectorClass is a raw Class describing the elements of listSelector.
	 */
	void enforceCustomerPrices(final long customerId, final List<? extends PersistentObject> listSelector, final Class selectorClass) throws ServerArchipelException;

	/**
	 * Returns a Contract despite the ID in the name.
	 */
	Contract getActiveBillingOrAllInclusiveContractIDForCustomer(long custOid)throws ServerArchipelException;
	/**
	 * Maps string keys to int rules for one attribute.
	 */
	Map<String, Integer> getComplianceRulesForContractAttribute(long attributeOid)throws ServerArchipelException;
	
	/**
	 * Days on which the plant operates.
	 */
	List<Day> getDaysForPlantOperatingHours(long plantId)throws ServerArchipelException;
	
	/**
	 * Reads the return-same-container flag.
	 */
	boolean isReturnSameContainer(long customerOid) throws ServerArchipelException;
	/**
	 * firstStatus is an int; inactive widens the result.
	 */
	List<DepartmentRoomWeb> getDepartmentRoomsForWeb(long departmentId,long webUserId, int firstStatus, boolean inactive)throws ServerArchipelException;
	/**
	 * Language code of the customer as a string.
	 */
	String getCustomerLanguageCode(long customerId)throws ServerArchipelException;
	/**
	 * Checks for customers using one statement layout profile.
	 */
	boolean existsCustomerWithStatementLayout(final long layoutProfileId) throws ServerArchipelException;
	/**
	 * Chains of the debtors within one business unit.
	 */
	List<Chain> getChainsForDebtorsForBusinessUnit(long businessUnitId) throws ServerArchipelException;

	/**
	 * Reads the full-payment-on-delivery flag.
	 */
	boolean isCustomerFullPaymentOnDelivery(long customerOid) throws ServerArchipelException;
	/**
	 * Despite the get prefix, this also updates converted passwords.
	 */
	List<WEBUser> getWebUsersAndUpdateConvertedPassword(SelectionCriteria selectionCriteria)throws ServerArchipelException;
	
	/**
	 * returns a list of Days of delivery for the customer for a specific  department
	 * and the specified year
	 */
	List<Day> getDeliveryDaysForCustomerAndDepartment(long customerId, long departmentId, int year)throws ServerArchipelException;
	
	/**
	 * Takes both a Customer and curCustOID.
	 */
	long getWOCustomerRelatedID(Customer customer, long curPlantId, long woType, long curCustOID)throws ServerArchipelException;
	/**
	 * Contract products available for one contract.
	 */
	List<ContractProduct> getAvailableContractProducts(long contractId)throws ServerArchipelException;
	/**
	 * Checks whether the budget and invoice line type combination overlaps.
	 */
	boolean overlapCustomerBudgetInvLineType(long customerId, long budgetId, long invoiceLineTypeId) throws ServerArchipelException;
	/**
	 * Applies a contract component protection to the customer and returns the resulting
	 * CustomerBudgetProtection.
	 */
	CustomerBudgetProtection enforceCustomerBudgetProtection(final long customerId, final ContractComponentBgProtection componentProtection) throws ServerArchipelException;
    /**
     * Checks for billing linked to a contract product.
     */
    boolean existsBillingForContractProduct(final long contractProductId) throws ServerArchipelException;
    
    /**
     * Customer activity for one weighing category.
     */
    CustomerActivities getCustomerActivityForWeighingCategory(long customerId, long weighingCatOid)throws ServerArchipelException;
    
    /**
     * Overload of isDefinedCustomerActivity that adds two weighing categories.
     */
    boolean isDefinedCustomerActivity(long customerId, long activityId, long plantId, long weighingCatId1, long weighingCatId2)throws ServerArchipelException;
    /**
     * Reads whether non-activity charges are included.
     */
    boolean existsCAIncludeNotActivityRelCharges(long customerId)throws ServerArchipelException;
    /**
     * Sets the include flag for a customer within a business unit.
     */
    void setIncludeNotActivityRelCharges(long customerId, long businessUnitId)throws ServerArchipelException;
	
	/**
	 * enforceValidityPeriod limits the result to products within their validity period.
	 */
	List<ContractProduct> getAvailableContractProductsForCustomer(long customerId, long plantId, boolean enforceValidityPeriod)throws ServerArchipelException;
	/**
	 * Sets a boolean on one locker scan feed record.
	 */
	void updateLockerFeedScanDeliveryPoint(long lockerScanFeedOid, boolean value) throws ServerArchipelException;
	
	/**
	 * Description text of a distribution point.
	 */
	String getDistributionPointDesc(final long distPointOid) throws ServerArchipelException;
	
	/**
	 * The parameter is named deliveryPointOid although a distribution point is returned.
	 */
	DistributionPoint getDistributionPointInfo(long deliveryPointOid)throws ServerArchipelException;
	
	/**
	 * Creates a system user for the customer.
	 */
	void createMUASystemUser(final long customerId) throws ServerArchipelException;
	/**
	 * Checks for invoiced non-garment MBYO records.
	 */
	boolean existsInvoicedNonGarmentMBYO(final long customerId) throws ServerArchipelException;
	/**
	 * Reads the customer extra info.
	 */
	CustomerExtraInfo getCustomerExtraInfo(final long customerId)throws ServerArchipelException;
	
	/**
	 * Returns if a customer requires merchandise buyout charges or not
	 * @param customerId
	 * @return boolean
	 * @throws ServerArchipelException
	 */
	boolean isCustomerUsingMerchandiseBuyoutCharge(long customerId)throws ServerArchipelException;

	/**
	 * Creates the customer's child objects automatically from the given customer.
	 */
	void autoCreateCustChildObjects(Customer customer)throws ServerArchipelException;
	
	/**
	 * search customers on id fields, trought POJO filter
	 * @param matchCode 
	 * @param plantId 
	 * @param onlyActiveOnUserPlant 
	 * @return List
	 * @throws ServerArchipelException
	 */
	List<DTOCustomerInfo> getCustomersForSearch(String matchCode, long plantId, final boolean onlyActiveOnUserPlant)throws ServerArchipelException;
	
	/**
	 * Load the flexfields used for the given customer 
	 * @param customerOId
	 * @return List
	 * @throws ServerArchipelException
		 */
	List<DialogFlexFields> getErpFlexFieldsForCustomer(long customerOId)throws ServerArchipelException;
    
	/**
	 * Applies the given customer billing comment.
	 */
	void enforceCustomerBillingComment(CustomerBillingComment customerBillingComment) throws ServerArchipelException; 
	
	/**
	 * Get the default CharacteristicPredefValue for a given CharacteristicOID
	 * @param characteristicOid
	 * @return 
	 * @throws ServerArchipelException
	 */
	CharacteristicPredefValue getDefaultValueForCharacteristicID(long characteristicOid)throws ServerArchipelException;
    
	/**
	 * Checks for a packing note on the stop with this oid.
	 */
	boolean existsPackingnoteForStopID(long oid)throws ServerArchipelException;
	
	/**
	 * Stock count days of the customer.
	 */
	List<Day> getAllStockCountDaysForCustomer(long curCustId) throws ServerArchipelException;
	/**
	 * Returns the count as a long.
	 */
	long getNumberOfActiveDepartmentsForCustomerID(long curCustId) throws ServerArchipelException;
	/**
	 * Returns the count as a long.
	 */
	long getNumberOfActiveDistributionPointsForCustomerID(long curCustId) throws ServerArchipelException;
	/**
	 * Returns the count as a long.
	 */
	long getNumberOfTransportArticlesForCustomerID(long curCustId) throws ServerArchipelException;
	/**
	 * Checks whether the customer is active on the current date.
	 */
	boolean isCustomerActiveForCurrentDate(long curCustId)throws ServerArchipelException;
	/**
	 * Checks unique curtains for a customer and work order.
	 */
	boolean existsUniqueCurtainsForCustomer(long curCustId, long woOid)throws ServerArchipelException;

	/**
	 * All MUA settings for the customer.
	 */
	List<MUASettings> getMUASettingsForCustomer(long curCustId)throws ServerArchipelException;
	/**
	 * One MUA setting chosen by id.
	 */
	MUASettings getMUACustomerSetting(long curCustId, long curSettingId)throws ServerArchipelException;
	/**
	 * Creates the setting or stores an existing one.
	 */
	void createOrStoreMUACustomerSetting(long curCustId, MUASettings setting)throws ServerArchipelException;

	/**
	 * Departments used by internal calculation and batch jobs in the plant.
	 */
	List<Department> getDepartmentsForInternalCalcAndBatchJob(long plantId)throws ServerArchipelException;
	
	/**
	 * Get the CustomerBillingInfo for the passed in customerID
	 * @param custOid
	 * @return
	 * @throws ServerArchipelException
	 */
	CustomerBillingInfo getCustomerBillingInfo(long custOid)throws ServerArchipelException;
	
	/**
	 * Gets the tax area results for the given transaction, address and country.
	 * @param transactionOid
	 * @param address
	 * @param country
	 * @return List<DTOTaxAreaResult>
	 * @throws ServerArchipelException
	 */
	List<DTOTaxAreaResult> getTaxAreaResult(long transactionOid, Address address, Country country)throws ServerArchipelException;
	
	/**
	 * Update a value in the CustomerBillingInfo table
	 * @param key
	 * @param value
	 * @param custBillInfoOid
	 * @throws ServerArchipelException
	 */
	void updateCleanedTaxAreaID(String key, int value, long custBillInfoOid)throws ServerArchipelException;
	 
	/**
	 * Method to check if an activity configuration was already added to the database
	 * @param dto - object, retrieved from the application to check for existsing configuration
	 * @return - true - configuration already exists, false - configuration does not exist yet
	 */
	boolean existsPlantDeptPerCustAct(CollectionForPlantDeptValidation dto)throws ServerArchipelException;
	
	/**
	 * Insert cleaned tax area ID in the database
	 * @param cleanedName
	 * @param taxAreaId
	 * @param custBillInfoOid
	 * @throws ServerArchipelException
	 */
	void insertCleanedTaxAreaID(String cleanedName, int taxAreaId, long custBillInfoOid)throws ServerArchipelException;
	
	/**
	 * Updates cleanedTaxAreaID in CustomerBillingInfo table and inserts log entries in LogVFF
	 * @param callbackObject
	 * @param cleanedName
	 * @param originalCleanedName
	 * @param taxAreaId
	 * @param custBillInfoOid
	 * @param updateCleanedTaxAreaID
	 */
	void updateCleanedTaxAreaIDLog(CallbackObject callbackObject, final String cleanedName, final String originalCleanedName, final int taxAreaId, final long custBillInfoOid, final boolean updateCleanedTaxAreaID)throws ServerArchipelException;
	
	/**
	 * Remove activity configurations from table CustomerPlantDepartment
	 * @param dtoToRemove collection to process
	 * @throws ServerArchipelException
	 */
	void removePlantDeptPerCustActConfig(CollectionForPlantDeptValidation dtoToRemove)throws ServerArchipelException;
	
	/**
	 * Method to know if it is allowed to use the same activity multiple times in the same period
	 * @param customerId - customer to look for
	 * @param activityId - activity to look for
	 * @param plantId
	 * @param preserveOid
	 * @param preservePeriodOid
	 * @param preserveOid0
	 * @return
	 * @throws ServerArchipelException
	 */
	boolean isCombinationAllowedForSameActivity(long customerId, long activityId, long plantId, long preserveOid, long preservePeriodOid, long preserveOid0) throws ServerArchipelException;
	
	/**
	 * Returns true if the customer has a customergeneral record for it
	 * @param custOid
	 * @return
	 * @throws ServerArchipelException
	 */
	boolean existsCustomerInCustomerExtraInfo(long custOid)throws ServerArchipelException;
	
	/**
	 * Returns the activities from customerPlantDepartment which are defined for allocating to the internal processing BU
	 * of customer
	 * @param customerOid
	 * @param internalObjectOid
	 * @param plantId, if plantOid is the ApplicationCodeConstants.BulkProcessStandardPlant then
	 * all activities which are defined for allocating to the internal processing BU for
	 * customer are returned the internal Processing BU is defined at COST point
	 * @param applicationCode
	 * @return
	 * @throws ServerArchipelException
	 */
	List<Activity> getAllActivitiesForInternalProcessingBU(final long customerOid, final long internalObjectOid, final long plantId, final int applicationCode) throws ServerArchipelException;
	
	/**
	 * Get the definition of the delivery days per plc line. If no delivery days are defined or available
	 * an empty list is returned
	 *  
	 * @param plcOid ID of the plc definition
	 * @return the delivery days per key
	 * @throws ServerArchipelException
	 */
	Map<Integer, List<DeliveryDay>> getDeliveryDaysForPLPC( long plcOid)throws ServerArchipelException;
	
	/**
	 * Clears the standard delivery plant department for the customer in that plant.
	 */
	void updateStandardDeliveryPlantDepartmentToNull(final long customerId, final long plantId)throws ServerArchipelException;
	
	/**
	 * Returns the activities from customerPlantDepartment which are defined for processed by a BU
	 * of customer
	 * @param customerOid
	 * @param processedByBuOid
	 * @return
	 * @throws ServerArchipelException
	 */
	List<CustomerActivities> getAllCustomerActivitiesProcessedByBu(final long customerOid, final long processedByBuOid) throws ServerArchipelException;

	/**
	 * Returns the allowed customerDeliverySchemes of the customer
	 */
	List<DeliveryScheme> getAllowedCustomerDeliverySchemes(long customerOid, boolean useKanbanForGarmentRentalBilling, long departmentOid, long customerTypeRentOnAccountOid, boolean takeDefaultFromCustomer)throws ServerArchipelException;
	
	/**
	 * Looks up one MUA setting by name.
	 */
	String getMuaCustomerSettingByName(final long customerOId, final String settingName)throws ServerArchipelException;

	/**
	 * Returns customer info together with the customer general record.
	 */
	PersistentObject getCustomerInfoAndCustomerGeneral(long customerId)throws ServerArchipelException;
	
	/**
	 * Delete multiple delivery point image files
	 */
	void deleteMultipleDeliveryPointImages(List<Long> oids)throws ServerArchipelException;
	
	/**
	 * Fills the VS Button fields 
	 * @param shortcuts
	 * @return
	 * @throws ServerArchipelException
	 */
	List<VariableServiceShortcutDetails> fillVSButtonInfo(List<VariableServiceShortcutDetails> shortcuts)throws ServerArchipelException;
	
	/**
	 * Loads all images for the given delivery point in a <code>List</code>
	 * @param	deliveryPointOid
	 * 			<code>long</code>
	 * @param	fullImage
	 * @return	images
	 * 			<code>List&lt;DeliveryPointImage&gt;</code>
	 * @throws 	ServerArchipelException
	 */
	List<DeliveryPointImage> getAllDeliveryPointImages(long deliveryPointOid, boolean fullImage)throws ServerArchipelException;
	
	/**
	 * load infor for given customer
	 * @param oid
	 * @return
	 * @throws ServerArchipelException
	 */
	Customer getCustomerShortInfo(long oid)throws ServerArchipelException;

	/**
	 * @return the business unit that processes the given customer
	 */
	BusinessUnit getProcessingBUForCustomer(long custOId, boolean currentPlant)throws ServerArchipelException;
	
	/**
	 * returns the description for the given day oid
	 * @param dayId
	 * @return
	 */
	String getDayDescriptionForDay(long dayId)throws ServerArchipelException;
	
	/**
	 * Creates the given customer extra info in the database
	 * @param customerExtraInfo
	 * @return the id of the created customer extra info
	 * @throws ServerArchipelException
	 */
	long createCustomerExtraInfo(CustomerExtraInfo customerExtraInfo)throws ServerArchipelException;
	
	/**
	 * returns true if the customer has plpc's with active prices linked to it
	 * @param customerId - the customer to check for
	 * @return - true if the customer has a plpc with active prices connected, false otherwise
	 */
	boolean existsCustomerSpecialChargePrice(long customerId)throws ServerArchipelException;
	
	/**
	 * check if a BU is allowed for the given userId
	 */
	boolean isBusinessUnitDefinedForUser(long businessUnitId, long userId)throws ServerArchipelException;

	/**
	 * includeInactive widens the list of contact persons.
	 */
	List<ContactPerson> getStatementContactPersons(long customerId, boolean includeInactive)throws ServerArchipelException;
	/**
	 * Customers belonging to the given debtor.
	 */
	List<Customer> getCustomersListForDebtor(long custId)throws ServerArchipelException;
	
	/**
	 * Update remark on distributionpoint and search for same distributionpoint on other plants and
	 * updates the remark and related changes
	 * @param hasSpawn
	 * @param disPointOid
	 * @param relDisPointOid
	 * @param remark
	 * @param plantId
	 * @throws ServerArchipelException
	 */
	void updateRemarkOnDistributionPoint(boolean hasSpawn, long disPointOid, long relDisPointOid, String remark, long plantId)throws ServerArchipelException;
	/**
	 * Checks for active lines with the RentBM1CPWMax setting.
	 */
	boolean existActivePLPCLinesWithRentBM1CPWMax(long custId) throws ServerArchipelException;
	
	/**
	 * Short info for a batch of product list line ids.
	 */
	List<ProductListPerCustomer> getPLPCShortInfoForIDs(List<Long> list)throws ServerArchipelException;
	
	/**
	 * Returns several extra names as strings.
	 */
	List<String> getExtranamesByCustomerId(final long customerId)throws ServerArchipelException;
	/**
	 * Overload of getCustomerMinimalInfoForWO; cacheOnLoad controls caching of the loaded
	 * customer.
	 */
	Customer getCustomerMinimalInfoForWO(long oid, boolean cacheOnLoad)throws ServerArchipelException;
	
	/**
	 * forbiddenCharacters is a List<Long>.
	 */
	List<Customer> getCustomersForProductConversionWizard(long currentPlantID, long priceType, long specialPriceType, long sourcePlantID, String fieldToDisplay, long marketSegmentOid, List<Long> forbiddenCharacters)throws ServerArchipelException;
	/**
	 * Maps a list of national account ids to customer ids.
	 */
	List<Long> getCustomerIDsFromNationalAccountsList(List<Long> nationalAccountsList)throws ServerArchipelException;

	/**
	 * @return 	Flag indicating if a customerdeliveryScheme is available for the customerId
	 * 			<code>boolean</code>
	 * @throws 	ServerArchipelException
	 */
	boolean hasCustomerDeliveryScheme(long customerId)throws ServerArchipelException;
	
	/**
	 * Get all customers without an assigned truck
	 * @return
	 * @throws ServerArchipelException
	 */
	List<Customer> getCustomersNotAssignedToTruck()throws ServerArchipelException;
	
	/**
	 * Updates or creates all needed options on a customer required for a sorting definition
	 * @param sortingInfo
	 * @throws ServerArchipelException
	 */
	void storeCustomerInfoForSortingDefinition(DTOCustomerSortingDefinitionInfo sortingInfo) throws ServerArchipelException;
	
	/**
	 * Gets postalcode for a location and country
	 * @param location
	 * @param countryID
	 * @return
	 * @throws ServerArchipelException
	 */
	PostalCode getPostalCodeForCountry(String location, long countryID) throws ServerArchipelException;
	
	/**
	 * Returns all departmentIDs for customers included for WebUserCustomer list, including self
	 */
	List<Department> getDepartmentsForWebUserCustomer(long oidWebUser, long oidCustomer) throws ServerArchipelException;
	
	/**
	 * Returns ID of plpc for combination of parameters specified
	 * @param customerId
	 * @param productId
	 * @param plantId
	 * @param weighingCategoryId
	 * @return
	 * @throws ServerArchipelException
	 */
	long getPlpcId(long customerId, long productId, long plantId, long weighingCategoryId) throws ServerArchipelException;
	
	/**
	 * Reads whether the customer uses the contacts web portal.
	 */
	boolean isCustomerUsingContactsWebPortal(long customerId)throws ServerArchipelException;
	
	/**
	 * Load all the contracts that use the given PriceIndex
	 * @param priceIndexId - id of the price index
	 * @param activeOnly - if true, only active contracts are load. All contracts will be loaded if false
	 * @return - List with contracts that use the given priceIndex. All contracts are returned of priceIndexId == PersistentObjectOID.LONGVALUE_NULL
	 */
	List<PriceIndexHistoryInUseByDTO> getContractsThatUsePriceIndex(long priceIndexId, boolean activeOnly)throws ServerArchipelException;

	/**
	 * Checks whether the customer has a cleanroom customer type.
	 */
	boolean hasCleanroomCustomerType(long customerId)throws ServerArchipelException;

	/**
	 * Loads only the customer number and name.
	 */
	Customer loadCustomerNumberAndName(long customerId)throws ServerArchipelException;
	/**
	 * Web user info for the customer.
	 */
	List<WebUserInfoDTO> getWebUserInfoListForCustomerID(long customerId)throws ServerArchipelException;
	
	/**
	 * Calculates flatRate price for a specific weighing category
	 * @param plc
	 * @param ignoreFlatRatePrice
	 * @return
	 * @throws ServerArchipelException
	 */
	ProductListPerCustomer fillPLPCPrices(ProductListPerCustomer plc, boolean ignoreFlatRatePrice)throws ServerArchipelException;
	
	/**
	 * Checks for lines with charge rent stock.
	 */
	boolean existsPLPCWithChargeRentStock(long custOid)throws ServerArchipelException;
	
	/**
	 * @param oidDeliveryPoint
	 * @return ids of the delTo customers connected with this deliveryPoint that don't have a contact person and an invoice email
	 */
	List<Long> getDelToCustomerListWithoutInvoiceContactPersonAndEmail(long oidDeliveryPoint)throws ServerArchipelException;
	
	/**
	 * get list of oid's of outstanding workorders for given distributionPoint  
	 */
	List<Long> getOutstandingWorkOrdersForDistributionPoint(long oidDistributionPoint)throws ServerArchipelException;
	
	/**
	 * customer is retrieved from department, if customer uses fixed price list for myuniform returns true  
	 */
	boolean isMyUniformAssistAllowForCustomer(long deptId)throws ServerArchipelException;
	
	/**
	 * @param contactId 
	 */
	List<PlantPredefinedContactNotes> getAllPlantsForPredefinedContactNotes(long contactId)throws ServerArchipelException;	
	/**
	 * Takes the group and a priceType, despite the DeleteOldAddress name.
	 */
	void updateCostCenterGroupDeleteOldAddress(CostCenterGroup costCenterGroup, long priceType)throws ServerArchipelException;
	
	/**
	 * Checks if the customer has NULL values on the customerdepartments 
	 */
	boolean existNullClientCategoryIDs(long customerId)throws ServerArchipelException;
	
	/**
	* Get the distribution points of the department for the given delivery point
	* 
	* @param	departmentId
	* 			<code>long</code>
	* @param	deliveryPointId
	* 			<code>long</code>
	* @return 	<code>List&lt;DistributionPoint&gt;</code>
	* @throws 	ServerArchipelException
	*/
	List<DistributionPoint> getAllDistributionPointsPerDepartment(long departmentId, long deliveryPointId)throws ServerArchipelException;
	
	/**
	 * search customers on id fields, trought POJO filter
	 * @param matchCode 
	 * @param plantId 
	 * @param onlyActiveOnUserPlant 
	 * @return List
	 * @throws ServerArchipelException
	 */
	List<DTOCustomerInfo> getCustomersForSearchForConsNoteScreen(String matchCode, long plantId, boolean onlyActiveOnUserPlant)throws ServerArchipelException;
	
	/**
	 * Reads the setting through the customer's debtor.
	 */
	int getSendInvoiceByFromDebtorOfCustomer(long customerId)throws ServerArchipelException;
	/**
	 * Checks whether every wearer of the customer is inactive.
	 */
	boolean allWearersInactivated(long customerId)throws ServerArchipelException;
	
	
	/**
	 * 
	 * @return Map<String, Long>
	 */
	Map<String, Long> specialChargesWithAutoAddNewCustAndInvoiceLineTypeSpecial(long plantId);
	/**
	 * Matches a price list by description and price type.
	 */
	boolean existsGeneralPriceListAndNotActive(String priceListDescription, int priceType)throws ServerArchipelException;
	/**
	 * Checks delivery points linked to one customer address.
	 */
	boolean hasDeliveryPointsLinkedToCustomerAddress(long customerId, long addressId)throws ServerArchipelException;
	
	/**
	 * Argument order is business unit first, then customer.
	 */
	boolean isCustomerDefaultOrProcessedBusinessUnit(long businessUnit, long customerId)throws ServerArchipelException;
	/**
	 * Returns the delivery point id for a distribution point.
	 */
	long getDeliveryPointForDistributionPoint(long disPointId)throws ServerArchipelException;

	/**
	 * Language code for a language oid.
	 */
	String getLanguageCode(long languageOid)throws ServerArchipelException;
	/**
	 * Updates the details or creates them if none exist.
	 */
	void updateOrCreateCustomerCreditCardDetails(long customerId, String creditCardNumber, String creditCardType)throws ServerArchipelException;
	/**
	 * Updates the details or creates them if none exist.
	 */
	void updateOrCreateCustomerACHDetails(long customerId, String achNumber, String achType)throws ServerArchipelException;
	
	/**
	 * No throws clause, so implementations cannot surface ServerArchipelException; failures must
	 * be unchecked.
	 */
	boolean isDateNonBusinessDateForCustomer(long customerId, long date);
	/**
	 * No throws clause; subject is a final int code.
	 */
	boolean hasInventoryExceedingControlMax(long customerId, long productId, long plantId, final int subject);
	/**
	 * No throws clause; returns an int.
	 */
	int getPlpcExtraInfoControlMaxInventory(long customerId, long productId, long plantId, long weighingCategoryId);
	
	/**
	 * get the payBy customer defined for the given customer
	 */
	Customer getPayByCustomer(long customerId)throws ServerArchipelException;
	/**
	 * Updates the container record of the given customer.
	 */
	void updateCustomerContainerRecord(Customer customer)throws ServerArchipelException;
	/**
	 * Minimal contact person load.
	 */
	ContactPerson getContactPersonMinInfo(long contactPersonId)throws ServerArchipelException;

	/**
	 * periodId scopes the overlap test.
	 */
	boolean isWeighingCategoryOverlappingAnotherOne(long customerOId, long plcWeighingCategoryId, long plantId, long periodId)throws ServerArchipelException;
	/**
	 * Maps a string code to a Gender.
	 */
	Gender getGenderByCode(String gender)throws ServerArchipelException;
	
	/**
	 * Get all customers that are on hold
	 */
	List<DTOCustomersHold> getCustomersHoldForCheckInScreen(long plantId)throws ServerArchipelException;
	
	/**
	 * Saves the first list and deletes the second, in one call.
	 */
	void saveCustomersHold(List<DTOCustomersHold> dtoCustomerHold, List<DTOCustomersHold> dtoCustomerHoldForDelete)throws ServerArchipelException;
	
	/**
	 * Updates the first list and clears the second; updateForAnyCase forces the update.
	 */
	void updateSelectedContactPersons(boolean updateForAnyCase, List<ContactPerson> listOfComboModelContactPersons, List<ContactPerson> listOfClearComboModelContactPersons)throws ServerArchipelException;

	/**
	 * blockType is an int code.
	 */
	void removeProtectionSetupsForPLPCAndDIP(long plcOid, int blockType)throws ServerArchipelException;
	
}
