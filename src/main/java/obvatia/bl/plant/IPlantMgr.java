/*
 * Declares the operations a plant-level manager must offer, on top of what it inherits from
 * IGenericManager: typed list and single-record lookups, plus create, store, update and remove
 * calls keyed by ids or persistent objects. Every method declares the checked
 * ServerArchipelException, so each caller must catch it or declare it in turn. Several getters
 * return the general PersistentObject rather than a concrete class, so callers that need the
 * specific type must cast. The create-style methods createPlant, addDistrictPlant,
 * createBUOrderingCustomers and createBUPreWashDaysDefinition return a long, while their update
 * and store counterparts return void.
 */
package obvatia.bl.plant;

import obvatia.bl.IGenericManager;
import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.GeneralUserInstructionExclPlantDep;
import obvatia.bl.customer.Address;
import obvatia.bl.customer.AddressTaxArea;
import obvatia.bl.customer.CustomerActivities;
import obvatia.bl.delivery.District;
import obvatia.bl.delivery.ScrutinyMinNominal;
import obvatia.bl.product.Activity;
import obvatia.bl.product.Machine;
import obvatia.bl.scan.SpecialScan;
import obvatia.callback.CallbackObject;
import obvatia.dto.DTOCode;
import obvatia.dto.plant.DTOBusinessUnitOrderingCustomer;
import obvatia.dto.plant.DTOEmployee;
import obvatia.dto.plant.DTOServiceChargeEvent;
import obvatia.exceptions.ServerArchipelException;
import obvatia.util.SelectionCriteria;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

/**
 * Any implementing class must supply these methods and also every member inherited from
 * IGenericManager.
 */
public interface IPlantMgr extends IGenericManager {

	/*
	 * Employee Functions
	 */
	public List<Employee> getRelatedEmployeesPerEmployeeFunction(long employeeFunctionId, boolean activeOnly) throws ServerArchipelException;
	
	/*
	 * EmployeeFunctionDialogs
	 */
	public List<EmployeeFunctionDialogs> getDialogsForNewEmployeeFunction() throws ServerArchipelException;
	
	/**
	 * Adding and updating both take the same EmployeeFunctionDialogs object and return nothing, so
	 * the caller learns of failure only through the exception.
	 */
	public void addEmployeeFunctionDialogs(EmployeeFunctionDialogs efd) throws ServerArchipelException;
	
	public void updateEmployeeFunctionDialogs(EmployeeFunctionDialogs efd) throws ServerArchipelException;
	
	/**
	 * The record is keyed by two ids together, and it comes back as a PersistentObject, not as
	 * EmployeeFunctionDialogs.
	 */
	public PersistentObject getEmployeeFunctionDialogs(long efId, long dialogId) throws ServerArchipelException;
	
	public void fillDialogsPerEmployeeFunctionTable(long employeeFunctionId) throws ServerArchipelException;

	public Employee getEmployeeNameNumberDate(long systemUserId) throws ServerArchipelException;
	
	public boolean isDriverForUnsettledRoute(long employeeId) throws ServerArchipelException;
	
	public List<Employee> getAllEmployeesForPlant(long plantId) throws ServerArchipelException;
	
	/**
	 * This overload selects employees by a SelectionCriteria instead of a single plant id. Java
	 * picks between the two overloads by the argument's static type.
	 */
	public List<Employee> getAllEmployeesForPlant(SelectionCriteria criteria) throws ServerArchipelException;
	
	/**
	 * The three booleans are independent switches passed to the implementation. The interface does
	 * not enforce how they combine, for example when both withAddress and
	 * onlyContactInfoAndPicture are true.
	 */
	public List<Employee> getAllEmployees(SelectionCriteria criteria, boolean detailsNeeded, boolean withAddress, boolean onlyContactInfoAndPicture) throws ServerArchipelException;
	
	public void updatePlant(PersistentObject plant) throws ServerArchipelException;
	
	/**
	 * This overload adds a raw byte array for an image. The one-argument updatePlant above takes
	 * no image data at all.
	 */
	public void updatePlant(PersistentObject plant, byte[] imageBytes) throws ServerArchipelException;

	/**
	 * Unlike updatePlant, creation returns a long value to the caller.
	 */
	public long createPlant(PersistentObject plant, byte[] imageBytes) throws ServerArchipelException;

	public List<Plant> getAllHeadOffices() throws ServerArchipelException;
	
	public List<Plant> getDetailsAllPlants(SelectionCriteria criteria) throws ServerArchipelException ;
	
	public List<BusinessUnit> getBusinessUnitPerSystemUser() throws ServerArchipelException;
	
	public List<BusinessUnit> getBusinessUnitPerSystemUserForSelectionField() throws ServerArchipelException;
	
	public List<BusinessUnit> getBusinessUnitPerSystemUserAndPlant(long plantId) throws ServerArchipelException;
	
	public List<BusinessUnit> getAllBUPerSystemUser(String fromBusinessUnitCode, String description, String secondaryCode2, String secondaryCode3) throws ServerArchipelException;
	
	public PersistentObject getBusinessUnitInfo(long businessUnitId) throws ServerArchipelException;
	
	public PersistentObject getBusinessUnitInfoAndActivities(long businessUnitId) throws ServerArchipelException;
	
	public void updateBusinessUnitActivity(PersistentObject activity, long businessUnitId) throws ServerArchipelException;
	
	/**
	 * The activities list is a raw ArrayList, so the compiler checks none of its elements. Callers
	 * must pass whatever element type the implementation expects, or risk a ClassCastException at
	 * run time.
	 */
	public void updateBusinessUnitActivities(long buId, ArrayList activities) throws ServerArchipelException;
	
	public void deleteBusinessUnitActivities(long buId, long activityId) throws ServerArchipelException;
	
	public List<Activity> getAllBusinessUnitActivitiesForCombo(long businessUnitId) throws ServerArchipelException;
	
	public PersistentObject getBusinessUnitActivity(long buId, long activityId) throws ServerArchipelException;

	public void createSequenceAndUpdateBU(String fileName, long count, long day, BusinessUnit bu) throws ServerArchipelException;
	
	public List<Plant> getCollectionPerSystemUser() throws ServerArchipelException;
	
	/**
	 * The overload without arguments takes no filter flag, so whether it applies the plant filter
	 * is left to the implementation.
	 */
	public List<Plant> getCollectionPerSystemUser(boolean applyPlantFilter) throws ServerArchipelException;
	
	public boolean hasSequences(String code) throws ServerArchipelException;
	
	
	
	/*
	 * Cost Price List functions
	 */
	public PersistentObject getCostPriceList(long costPriceListId) throws ServerArchipelException;

	public List<CostPriceList> getAllCostPriceLists(int priceType) throws ServerArchipelException;
	
	public List<CostPriceListPerPlant> getAllInUseByCostPriceList(long costPriceListId) throws ServerArchipelException;
	
	public List<CostPriceListPerPlant> getAllCostPriceListPerPlant(long PlantId, SelectionCriteria criteria)throws ServerArchipelException;
	
	/**
	 * The two overloads differ only in the type of the last parameter. Java uses an exact match
	 * before widening, so a call ending in an int such as 5 resolves to the int version, while 5L
	 * or a long variable resolves to this one.
	 */
	public boolean isThereAnotherCostPriceListPerPlantCount(long plantId, long costPriceListId, int priceListType, long id) throws ServerArchipelException;

	public boolean isThereAnotherCostPriceListPerPlantCount(long plantId, long costPriceListId, int priceListType, int id) throws ServerArchipelException;
	
	/**
	 * The final detail id is an int, while every other key here is a long.
	 */
	public CostPriceListDetail getCostPriceListDetail(long plantId, long costPriceListId, long productId, long relationId, long cpListPerPlantId, int detailId) throws ServerArchipelException;

	public List<PlantDepartment> getAllPlantDepartmentPerCustomer(long customerId) throws ServerArchipelException;
	
	public List<Depot> getAllDepotsPerSystemUser() throws ServerArchipelException;
	
	public List<Depot> getAllDepotsPerBU(long buId)throws ServerArchipelException;
	
	/**
	 * The boolean is passed through to the implementation alongside the business unit and day ids.
	 */
	public List<Depot> getAllDepotsForDay(long buId, long dayId, boolean isDefinitionTableUsed) throws ServerArchipelException;
	
	public List<BusinessUnit> getAllBUDefinedAsInvoiceForPlant(long plantId) throws ServerArchipelException;

	/**
	 * This lookup also receives a CallbackObject, unlike the other employee searches, which take
	 * only criteria and text.
	 */
	public List<Employee> getAllEmployeesForSearchField(CallbackObject cb, SelectionCriteria criteria, String code)throws ServerArchipelException;

	/**
	 * The shift is identified by an int, and the employee, workspot and dispatch day by longs.
	 */
	public Plant getPlantForEmployeeAndWorkspot(long employeeId, long workspotId, int shiftId, long dispatchDayId) throws ServerArchipelException;

	/**
	 * The customer is identified by id and the user by a String username, and a long is returned.
	 */
	public long checkEmployeeDialog(String username, long customerId, long customerActivityId, String performingMethod) throws ServerArchipelException;
	
	public List<DistrictPlant> getAllDistrictPlants(SelectionCriteria criteria) throws ServerArchipelException;

	public List<District> getDistrictPlantsForBU(long bUId) throws ServerArchipelException;
	
	public PersistentObject getDistrictPlant(long districtId, long plantId) throws ServerArchipelException;
	
	/**
	 * Adding returns a long, while updating the same DistrictPlant returns void.
	 */
	public long addDistrictPlant(DistrictPlant dp) throws ServerArchipelException;
	
	public void updateDistrictPlant(DistrictPlant dp) throws ServerArchipelException;
	
	/**
	 * Deletion takes a second id for the service business unit, so a district plant id alone does
	 * not suffice.
	 */
	public void deleteDistrictPlant(long dPlantId,long serviceBUId) throws ServerArchipelException;
	
	public boolean checkExistRoute(long districtId, long zoneId) throws ServerArchipelException;
	public List<PlantDepartment> getPlantDepartmentsWithBUCheck() throws ServerArchipelException;
	
	public List<PlantDepartment> getAllPlantDepartmentsForCombo(long plantId) throws ServerArchipelException;
	
	public List<PlantDepartment> getAllFromOtherPlants(long plantId) throws ServerArchipelException;

	public List<PlantDepartment> getAllPlantDepForCustomersDefOrProcBU(long defOrProcBUId) throws ServerArchipelException;
	
	public List<Plant> getPlantsForWebUserDialog() throws ServerArchipelException;

	public BusinessUnit getBusinessUnitCodeAndDesc(long businessUnitId) throws ServerArchipelException;
	
	public List<BusinessUnit> getAllBUDefinedForActivity(long activityId) throws ServerArchipelException;

	public List<BusinessUnit> getAllBUsManagingStockForSysUser() throws ServerArchipelException;

	public boolean existsCostPriceListDetail(long customerPriceListId) throws ServerArchipelException;
	
	public List<ServiceTeam> getAllServiceTeamsForCustomersBU(long definitionBUId, long procBUId) throws ServerArchipelException;

	/**
	 * The whole list for one plant department is passed in a single call, while deletion below
	 * removes one financing method by id.
	 */
	public void updatePlantDepartmentFinMethod(long plantDepartmentId, List<PlantDepartmentFinMethod> pdFinMethodList) throws ServerArchipelException;
	
	public void deletePlantDepartmentFinMethod(long plantDepartmentId, long financingMethodId) throws ServerArchipelException;

	public List<ScrutinyMinNominal> getAllScrutinyMinNominal(long parentId) throws ServerArchipelException;

	public List<BusinessUnit> getBUsFromCustomerActivities(long customerId) throws ServerArchipelException;

	public List<BusinessUnit> getBUsForResidentialRent(long customerId, long plantId) throws ServerArchipelException;

	/**
	 * The Scan and Pack flags are passed alongside customer and plant. These two methods share the
	 * same shape and differ in the kind of units returned.
	 */
	public List<BusinessUnit> getProcessingBUsFromCustomerActivities(long customerId, long plantId, boolean isGenerateScan) throws ServerArchipelException;

	public List<BusinessUnit> getInternalBUsFromCustomerActivities(long customerId, long plantId, boolean isGeneratePack) throws ServerArchipelException;

	/**
	 * The processing, internal and product ids together select a single BusinessUnit rather than a
	 * list.
	 */
	public BusinessUnit getInvoiceBusinessUnitByProcessingAndInternalBUs(long processingBUID, long internalBUID, long productId) throws ServerArchipelException;

	public List<BusinessUnit> getBusinessUnitPerSystemUserCheckOR() throws ServerArchipelException;

	public String getPlantCodeByID(long plantID) throws ServerArchipelException;
	
	/**
	 * Returns a DTOCode where getPlantCodeByID returns only a String for the same plant id.
	 */
	public DTOCode getPlantCodeAndNameByID(long plantID) throws ServerArchipelException;

	/**
	 * The table lookup, remove, store and create methods for ordering customers follow one
	 * pattern: criteria in and list out, remove by id, store void, and create returning a long.
	 */
	public List<DTOBusinessUnitOrderingCustomer> getCollectionForBUOrderingCustomersTable(SelectionCriteria criteria) throws ServerArchipelException;

	public void removeBUOrderingCustomers(long buOrderingCustomerId) throws ServerArchipelException;

	public void storeBUOrderingCustomers(BusinessUnitOrderingCustomer bUOrderingCustomer) throws ServerArchipelException;

	public long createBUOrderingCustomers(BusinessUnitOrderingCustomer bUOrderingCustomer) throws ServerArchipelException;

	/**
	 * The pre-wash definitions use the same four-call pattern as the ordering customers above.
	 */
	public List<BUPreWashDaysDefinition> getCollectionForBUPreWashDaysDefinitionTable(SelectionCriteria criteria) throws ServerArchipelException;

	public void removeBUPreWashsDayDefinition(long preWashDaysDefinitionId) throws ServerArchipelException;

	public void storeBUPreWashDaysDefinition(BUPreWashDaysDefinition pwdd) throws ServerArchipelException;

	public long createBUPreWashDaysDefinition(BUPreWashDaysDefinition pwdd) throws ServerArchipelException;

	/**
	 * The date is passed as a long rather than a Timestamp, so the caller and implementation must
	 * agree on its unit.
	 */
	public boolean existsEFADWithSameStartDate(long employeeFunctionId, long selectedDate) throws ServerArchipelException;
	
	public List<EmployeeFunctionAuthDefDet> getAllEmployeeFunctionsAuthDefDet(SelectionCriteria criteria) throws ServerArchipelException;
	
	public List<BusinessUnit> getCollectionForComboSubcontractor(int businessUnitType) throws ServerArchipelException;

	public Employee getEmployeeForSystemUser(long systemUserId) throws ServerArchipelException;
	
	/**
	 * Returns a java.sql.Timestamp, which carries both date and time.
	 */
	public Timestamp getRemitBatchTimeLimitForPlantID(long plantID) throws ServerArchipelException;

	public List<BusinessUnit> getAllBUsForActivity(long activityId) throws ServerArchipelException;
	
	public List<InternalBUActivities> getAllInternalBUActivities(long invoiceBUId, long internalBUId) throws ServerArchipelException;
	
	public boolean isDefinedInvoiceFrequencyMontlyWithCoefficient(long businessUnitId) throws ServerArchipelException;

	public List<DTOServiceChargeEvent> getServiceChargeEventsForBU(long businessUnitId) throws ServerArchipelException;

	/**
	 * This takes the same List<DTOServiceChargeEvent> type that getServiceChargeEventsForBU
	 * returns, so that list can be passed straight in, together with an id recorded as whoDidId.
	 */
	public void processServiceCharges(List<DTOServiceChargeEvent> events, long whoDidId) throws ServerArchipelException;

	public List<BusinessUnit> getAvailableBusinessUnitsForWorkflow() throws ServerArchipelException;

	public void removeBusinessUnitPerWorkflow(long buId, long workFlowId) throws ServerArchipelException;
	
	public List<Depot> getAllDepotsForManagedStockPlant(long plantID) throws ServerArchipelException;

	public List<BusinessUnit> getAllBUsManagingStockForPlant(long plantFilterID) throws ServerArchipelException;

	public boolean existSpecialScansNotDefinedInBU(long buId) throws ServerArchipelException;

	public boolean existPLPCForProductAndBU(long productId, long productionBUId) throws ServerArchipelException;

	public List<SpecialScan> getAvailableSpecialScansForBU(long buId) throws ServerArchipelException;

	/**
	 * The business unit is passed together with two location Strings and an enabling flag, all in
	 * one call.
	 */
	public void updateBusinessUnitAndORDepositLocations(BusinessUnit businessUnit, String depositLocation, String orDepositLocations, boolean depositEnabled) throws ServerArchipelException;

	public List<BusinessUnit> getAllBusinessUnitsPerCurrentLicense() throws ServerArchipelException;

	public List<DTOEmployee> getEmployeesByName(String searchText) throws ServerArchipelException;
	
	/**
	 * The return type is a raw List, so its element type is unchecked at compile time and callers
	 * must cast each element.
	 */
	public List getDetailsEmployeesForSearchField(SelectionCriteria criteria, String searchText) throws ServerArchipelException;

	/**
	 * The argument's static type fixes T. Passing an instance declared as a subclass X of
	 * GeneralUserInstructionExclPlantDep yields a List<X>, with no cast at the call site.
	 */
	public <T extends GeneralUserInstructionExclPlantDep> List<T> getAvailablePlantDepartmentsForUserInstructionsExclude(T entityType) throws ServerArchipelException;

	public boolean existDepotsForPlant(long plantId) throws ServerArchipelException;

	public long getPlantIdForBusinessUnit(long businessUnitId) throws ServerArchipelException;

	public PlantDepartment getPlantDepartmentCodeAndDesc(long plantDepartmentId) throws ServerArchipelException;

	public List<Plant> getPlantListForInternalProcessingBusinessUnitID(long invoiceBUId) throws ServerArchipelException;
	
	public List<BusinessUnit> getProcessingBUForInternalCalcAndPlant(long internalCalculationsBUId, long plantID) throws ServerArchipelException;

	public List<Depot> getAllDepotsMinimumInfoForSelectedPlant(long plantId) throws ServerArchipelException;
	
	/**
	 * The second argument is a plant id named plantWherePlantCodeDoesNoExist, and the boolean is
	 * passed through as onlyBusinessUnitYes.
	 */
	public List<Plant> refreshForLinkToPlant(boolean onlyBusinessUnitYes, long plantWherePlantCodeDoesNoExist) throws ServerArchipelException;

	/**
	 * Takes an Address from the customer package and returns the matching AddressTaxArea type.
	 */
	public AddressTaxArea findAddressTaxArea(Address address) throws ServerArchipelException;
	
	public List<Plant> getPlantsWithoutDefaultPlantDepartment() throws ServerArchipelException;
	
	public String getEmailByPlantId(long id)throws ServerArchipelException;
	
	/**
	 * Departments are looked up from a whole CustomerActivities object rather than from an id.
	 */
	public List<PlantDepartment> getPlantDepartmentsPerCustAct(CustomerActivities customerActivity) throws ServerArchipelException;
	
	public List<PlantDepartmentMachine> getPlantDepartmentMachineInfoForCombo(long plantDepartmentID) throws ServerArchipelException;
		
	public List<Plant> refreshForForCopySortingRule() throws ServerArchipelException;

	public boolean existsSortingRuleLinkedToPlant(long plantId) throws ServerArchipelException;	
	
	public boolean existsPlantAvailableForCopySortingRule() throws ServerArchipelException;	
	
	public List<String> getPlantCodesList() throws ServerArchipelException;

	public List<Machine> getAllMachinesForPlant(long plantId) throws ServerArchipelException;

	public List<PlantDepartmentMachine> getAllPlantDepartmentMachines(long empFunctAuthDefId) throws ServerArchipelException;

	/**
	 * As with updatePlantDepartmentFinMethod, the full list for one plant department id is passed
	 * in a single call.
	 */
	public void updatePlantDepartmentMachine(long plantDepartmentID, List<PlantDepartmentMachine> pldmList) throws ServerArchipelException;
	
}
