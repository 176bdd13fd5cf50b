/*
 * Declares the business-layer contract for access control and server administration. It covers
 * menus and licensed dialogs per user group, system users, print queues and label printers, plant
 * processes and their logs, web menus and grid views, licences, refresh tokens and audit tables.
 * Being an interface, it holds no state and fixes no call order; callers work only through the
 * declared parameter and return types. Several methods pass raw List, ArrayList or HashMap types
 * or a bare PersistentObject, so element types are checked only by casts at run time. Most methods
 * declare the checked ServerArchipelException; a few, such as the host-name, port and diagnostics
 * methods, declare none.
 */
package obvatia.bl.applicationaccess;

import obvatia.bl.IGenericManager;
import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.webX.SystemUserWebGridSettings;
import obvatia.bl.billing.InvoiceAppendixDefinition;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.Language;
import obvatia.bl.customer.WEBUser;
import obvatia.bl.database.DatabaseScript;
import obvatia.bl.garment.Flag;
import obvatia.bl.garment.LabelLayout;
import obvatia.bl.peripheralagent.PeripheralAgent;
import obvatia.bl.plant.BusinessUnit;
import obvatia.bl.plant.Plant;
import obvatia.bl.product.ModificationGroup;
import obvatia.bl.scan.RepairType;
import obvatia.bl.session.RefreshToken;
import obvatia.bl.session.UserSession;
import obvatia.bl.uhf.UhfReaderModel;
import obvatia.bl.uhf.UhfRegion;
import obvatia.bl.webservice.WebServiceProcess;
import obvatia.callback.CallbackObject;
import obvatia.diagnostics.ApplicationServerDiagnosticsConfiguration;
import obvatia.dto.DTOCode;
import obvatia.dto.applicationaccess.webX.SystemUserSettingsDTO;
import obvatia.dto.contract.DTOEDI_I_ContractPOHeader;
import obvatia.dto.customer.DTOWebUserDialog;
import obvatia.exceptions.ServerArchipelException;
import obvatia.util.SelectionCriteria;

import java.io.File;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Extending IGenericManager means an implementation must also supply that contract. No method here
 * has a body, so each is implicitly public and abstract whether or not it is written with public.
 */
public interface IApplicationAccessMgr extends IGenericManager {

    /**
     * Both ids are primitive long, so null cannot be passed. What a zero or unknown id yields is
     * left to the implementation.
     */
    public List<Menu> getMenuCollectionPerSystemUser(long systemUserId, long plantId) throws ServerArchipelException;

    public List<Menu> getMenuTree(long plantId) throws ServerArchipelException;

    /**
     * Returns its own List<Menu> rather than void, so callers should use the result; the contract
     * does not fix whether the collection passed in is changed in place.
     */
    public List<Menu> updateAllMenusPerUserGroup(long userGroupId, List<Menu> menuColl) throws ServerArchipelException;

    /**
     * The signature takes a plant id and a menu collection but no user-group id, unlike the
     * neighbouring per-group methods.
     */
    public List<Menu> getAllMenusPerUserGroup(long plantId, List<Menu> menuColl) throws ServerArchipelException;

    /**
     * Declared to return the concrete ArrayList, so implementations cannot return an unmodifiable
     * or other List type.
     */
    public ArrayList<Menu> getMenuTreePerUserGroup(long plantId, long userGroupId) throws ServerArchipelException;

    /**
     * Takes two filters of different element types, dialog codes as String and web menu dialog ids
     * as boxed Long, alongside the user-group and system-user ids.
     */
    public List<MenuItem> getAllLicensedMenuItemsForDialogCodes(long userGroupId, long systemUserId, List<String> dlgCodeColl, List<Long> webMenuDialogIdsColl) throws ServerArchipelException;

    public List<Dialogs> getAllLicensedDialogs(SelectionCriteria selCriteria) throws ServerArchipelException;
    /**
     * Same SelectionCriteria filtering as getAllLicensedDialogs, with an extra plant id to narrow
     * the result.
     */
    public List<Dialogs> getAllLicensedDialogsForPlant(SelectionCriteria selectionCriteria, long plantId) throws ServerArchipelException;
    /**
     * The raw ArrayList parameter means any element type compiles; an element that is not what the
     * implementation expects fails only at run time.
     */
    public void setDialogsToInactive(ArrayList dialogs) throws ServerArchipelException;

    public boolean isUserGroupAllowInvoicedTill(long userGroupId) throws ServerArchipelException;

    /**
     * Accepts any PersistentObject rather than a typed user, so a wrong object is not caught by
     * the compiler; the long result is the only value handed back from the add.
     */
    public long addSystemUser(PersistentObject _systemUser) throws ServerArchipelException;

    public void updateSystemUser(PersistentObject _systemUser) throws ServerArchipelException;

    public void deleteSystemUser(long systemUserId) throws ServerArchipelException;

    public SysUserProfile getABSSysUser() throws ServerArchipelException;

    /**
     * Returns a raw List, while the next method returns only the ids as ArrayList<Long>; callers
     * needing just keys can avoid casting elements.
     */
    public List getAllBusinessUnitPerUserGroup(long userGroupId) throws ServerArchipelException;

    public ArrayList<Long> getAllBusinessUnitIdsPerUserGroup(long userGroupId) throws ServerArchipelException;

    public List<UserGroup> getUserGroupsForPlant(long plantId) throws ServerArchipelException;

    /**
     * The raw List of business units is replaced for one group as a whole, while the delete below
     * removes a single group and unit pair.
     */
    public void updateBusinessUnitPerUserGroup(long userGroupId, List _businessUnits) throws ServerArchipelException;

    public void deleteBusinessUnitPerUserGroup(long userGroupId, long businessUnitId) throws ServerArchipelException;

    public List getAllPrintQueue(SelectionCriteria selCriteria) throws ServerArchipelException;

    /**
     * Returns PersistentObject, so the caller casts to the queue type it expects.
     */
    public PersistentObject getPrintQueue(long id1) throws ServerArchipelException;

    public List getAllPrintQueueResidentialItem(SelectionCriteria selCriteria) throws ServerArchipelException;

    public PersistentObject getPrintQueueResidentialItem(long id1) throws ServerArchipelException;

    public void deletePrintQueueResidentialItem(long id1) throws ServerArchipelException;

    /**
     * The workstation printer is addressed by the pair id1 and id2; the delete below takes the
     * same pair in the same order.
     */
    public PersistentObject getWorkstationPrinter(long id1, long id2) throws ServerArchipelException;

    public void deleteWorkstationPrinter(long id1, long id2) throws ServerArchipelException;

    /**
     * Three boolean flags and one int are positional, so a swapped argument still compiles.
     */
    public void updateWorkstationMenuSettings(long workstationId, boolean isDisplayIGLOGO, int standardLengthMainExpl, boolean isShowHelpTip, boolean isShowNumericKeypad) throws ServerArchipelException;

    public void updateWorkstationPrinters(long workstationId, ArrayList _printerForWorkstation) throws ServerArchipelException;

    /**
     * List overload: for a List argument the compiler picks this one, returning one PrintQueue per
     * created record, with printType in third position and a warehouse id and recreate flag.
     */
    public List<PrintQueue> createPrinterQueueRecord(List<? extends PersistentObject> lst, int printType, long plantId, long warehouseId, int noOfCopies, boolean isRecreate) throws ServerArchipelException;

    /**
     * Single-object overload: printType moves to fifth position behind screenId, plantId and
     * workstationId, so int arguments copied from the list overload can land in the wrong slot
     * without a compile error.
     */
    public PrintQueue createPrinterQueueRecord(PersistentObject obj, int screenId, long plantId, long workstationId, int printType,long printerId, int noOfCopies, BusinessUnit businessUnit, boolean checkAvailablePrinter) throws ServerArchipelException;

    /**
     * The boolean decides whether UHF printer engines are included in the returned list.
     */
    public List<LabelPrintEngine> getLabelPrinterEngines(SelectionCriteria selCriteria, boolean includeUhfPrinterEngines) throws ServerArchipelException;

    public int countSparkPrinterEngines(long plantId) throws ServerArchipelException;

    /**
     * Both this and the next method return PersistentObject and are keyed by one id; callers cast
     * to the printer or engine type.
     */
    public PersistentObject getLabelPrinter (long id1) throws ServerArchipelException;

    public PersistentObject getLabelPrinteEngine (long id1) throws ServerArchipelException;

    public boolean isAnyLabelPrinterDefined(SelectionCriteria selCriteria) throws ServerArchipelException;

    /**
     * Takes an int cluster id, whereas getServerShutDownTime and isClusterUp take long; a long id
     * must be narrowed to call it.
     */
    ArrayList<ApplicationServer> getAllAvailableApplicationServersForCluster(int clusterId) throws ServerArchipelException;

    public PersistentObject getProcess(long id1) throws ServerArchipelException;

    public long addPlantProcess(PlantProcess _plantProcess) throws ServerArchipelException;

    public void updatePlantProcess(PersistentObject _plantProcess) throws ServerArchipelException;

    public void deletePlantProcess(long plantProcessId) throws ServerArchipelException;

    /**
     * Declares no checked exception, so implementations cannot throw ServerArchipelException from
     * it; the same holds for the port getter below.
     */
    public String getApplicationServerHostName();

    public int getApplicationServerPortNumber();

    /**
     * Takes a whole UhfRegion rather than a name string; the flag controls whether a non-unique
     * match may be returned.
     */
    public UhfRegion getUniqueUhfRegionByName(UhfRegion uhfRegion, boolean getNonUnique) throws ServerArchipelException;

    public UhfReaderModel getUniqueUhfReaderModel(long readerModelId, long plantId, boolean allowNotUnique) throws ServerArchipelException;

    /**
     * recalculatePoints is a String, not a boolean, and the last flag tells the implementation
     * whether the call comes from the server itself.
     */
    public void startNowProcess(PersistentObject obj, String processCode, String recalculatePoints, long plantId, boolean _isServerInitiatedCall) throws ServerArchipelException;

    /**
     * Reports status as a plain int rather than a typed value.
     */
    int queryScheduledProcessesStatus() throws ServerArchipelException;

    /**
     * Takes the full list of ReportParam entries in one call and returns a single long for the
     * whole set.
     */
    public long createReportParams(List<ReportParam> reportParamList) throws ServerArchipelException;

    public boolean printTestFile(String printerName) throws ServerArchipelException;

    public ArrayList getPrinterAndPrinterPerWorkstation(SelectionCriteria _selCriteria, long systemUserId) throws ServerArchipelException;

    public List<PrintJob> getAllPrintJob(SelectionCriteria selCriteria) throws ServerArchipelException;

    /**
     * Print jobs are identified by a String id here, unlike the long ids used elsewhere, and the
     * boolean result reports the outcome to the caller.
     */
    public boolean deletePrintJob(String printJobID) throws ServerArchipelException;

    /**
     * Takes a CallbackObject so the implementation can report back while the raw list of selected
     * jobs is printed to the named printer.
     */
    public void printJobs(CallbackObject callbackObject, ArrayList selPrintJobs, String printerName) throws ServerArchipelException;

    public long addUserDefinedReport(PersistentObject _userDefinedReport) throws ServerArchipelException;

    public void updateUserDefinedReport(PersistentObject _userDefinedReport) throws ServerArchipelException;

    /**
     * Returns the group links for one report; the update and delete below act on the same report
     * id, the delete on one group at a time.
     */
    public List<UserGroupPerUserDefinedRpt> getAllUserGroupPerUserDefinedReport(long userDefinedReportId) throws ServerArchipelException;

    public void updateUserGroupPerUserDefinedReport(long userDefinedReportId, List _userGroupPerUserDefinedReports) throws ServerArchipelException;

    public void deleteUserGroupPerUserDefinedReport(long userDefinedReportId, long userGroupId) throws ServerArchipelException;

    /**
     * The boolean narrows which purge tables are returned; the raw ArrayList leaves element type
     * to a cast.
     */
    public ArrayList getAvailablePurgeTablesForPlant(long plantId, boolean isAllowed) throws ServerArchipelException;

    public List<Plant> getAllPlantsForCopyPurgeConfiguration(long plantId) throws ServerArchipelException;

    /**
     * Copies from source to destination plant under an int copyOption and returns an int result;
     * argument order matters since both plant ids are long.
     */
    public int copyPurgeTableConfigurationPerPlant(long sourcePlantId, long destinationPlantId, int copyOption) throws ServerArchipelException;

    /**
     * Declares no checked exception, unlike the other log accessors such as
     * getAbsLogProcessJobPart.
     */
    public PersistentObject getAbsLogStackTrace(long absLogId);

    public ArrayList<Dialogs> getAllDialogsPredefinedReport() throws ServerArchipelException;

    public List<PredefinedReport> getAllPredefinedReportForDialog(long dialogId) throws ServerArchipelException;

    public LabelLayout getDefaultConfiguredLabelLayout(LabelPrinter lblPrinter) throws ServerArchipelException;

    public PrintQueue createPrinterQueueTestRecord(long printerId, long workstationId)throws ServerArchipelException;

    public List<Dialogs> getAllPredefinedScreens() throws ServerArchipelException;

    /**
     * Removes one record keyed by the pair id1 and id2.
     */
    public void deleteGeneralUserInstructionPerCust(long id1, long id2) throws ServerArchipelException;

    /**
     * Two overloads: this one keys on a Customer, the next on a user id and adds a flag to check
     * automatic display. Both return a raw HashMap.
     */
    public HashMap getInstructionsPerScreen(Customer customer, String screenCode) throws ServerArchipelException;
    public HashMap getInstructionsPerScreen(long userId, String screenCode, boolean checkAutomaticDisplay) throws ServerArchipelException;

    public boolean hasUserInstructionsDefinedForDialog(long menuItemId, String dialogCode) throws ServerArchipelException;

    public boolean isAutomaticUserDisplay(Customer customer, String screenCode) throws ServerArchipelException;

    public boolean isAutomaticGeneralDisplay(Customer customer, String screenCode) throws ServerArchipelException;

    /**
     * Maps each user's long id to a String, so duplicate ids within the group collapse to one
     * entry.
     */
    public Map<Long, String> getAllSysUsersFromUserGroup(long userGroupId) throws ServerArchipelException;

    public void updateUsersForChangePasswordNextLogin(List<Long> sysUserIds) throws ServerArchipelException;

    /**
     * Only a dialog code is passed; the user group is not chosen by the caller through this
     * signature, and the same holds for the next method.
     */
    public boolean isDialogDefinedForUserGroup(String dialogCode) throws  ServerArchipelException;

    public boolean isDialogAccessibleForUserGroup(String dialogCode) throws ServerArchipelException;

    /**
     * Two booleans at the end are positional: whether to replace the job id and whether to print a
     * customer RC label.
     */
    public PrintQueueResidentialItem createResidentialPrinterQueueRecord(PersistentObject obj, long plantId, long workstationId, long printerId, int noOfCopies, boolean useReplaceJobId, boolean isPrintCustomerRCLabel) throws ServerArchipelException;

    /**
     * Takes the IPrintQueue interface rather than a concrete queue, so any queue implementation
     * can be passed; executePrint decides whether printing is carried out.
     */
    public void actionsAfterPrintLabelDirectly(IPrintQueue pq, boolean executePrint) throws ServerArchipelException;

    public int getChSetForLabels() throws ServerArchipelException;

    public boolean hasUserInstructionsPerScreen(String dialogCode) throws ServerArchipelException;

    public List<DwhSettingsPerTable> getAllDwh_SettingsPerTable(long dwh_SettingsId) throws ServerArchipelException;

    public void updateAllDwh_SettingsPerTable(ArrayList dwhSettingsPerTableColl) throws ServerArchipelException;

    public void updateDwh_Settings(DwhSettings dwhSettings) throws ServerArchipelException;

    /**
     * Registration and unregistration are a pair keyed by the same business unit id.
     */
    public void registerImportProcessForBusinessUnit(long businessUnitId) throws ServerArchipelException;

    public void unregisterImportProcessForBusinessUnit(long businessUnitId) throws ServerArchipelException;

    public List<Dialogs> getDialogsForComboBoxBySelectionCriteria(SelectionCriteria selectionCriteria) throws ServerArchipelException;

    public List<WebServiceProcess> getWebServiceProcessForComboBox() throws ServerArchipelException;

    public ArrayList<Dialogs> getWebDialogsForComboBox(int dialogType) throws ServerArchipelException;

    public List<WebMenuDialog> getAllWebDialogsForComboBox() throws ServerArchipelException;

    public List<Process> getProcessListAllowedForCurrentUserPlant() throws ServerArchipelException;

    public long getAbsProcessLogForPlantProcess(long plantProcessId) throws ServerArchipelException;

    /**
     * Orders results by the nested AbsLogProcessJobPart.SubProcessLogName value, with two
     * timestamps as the date bounds.
     */
    public List<AbsLogProcessJobPart> getSubProcessNameForLog(long processJobId, AbsLogProcessJobPart.SubProcessLogName orderByColumnName, Timestamp createDate, Timestamp createDate1) throws ServerArchipelException;

    public PersistentObject getAbsLogProcessJobPart(long partId) throws ServerArchipelException;

    /**
     * Writes the log to a File returned to the caller, with a CallbackObject passed for reporting.
     */
    public File writeAbsLogProcessJob(CallbackObject cbObj, long plantProcessId, long templateId) throws ServerArchipelException;

    /**
     * With isCheckOnly the call can be used as a query; the boolean result says whether
     * disconnection is possible.
     */
    public boolean canBeReportServerClusterDisconnected(long reportServerClusterId, boolean isCheckOnly) throws ServerArchipelException;

    public long countRSCDefault() throws ServerArchipelException;

    public void storeDialogs(List<Dialogs> dialogsColl) throws ServerArchipelException;

    public void removeRSCOnDialogs(long rscId) throws ServerArchipelException;

    /**
     * One NLS key can yield several String values.
     */
    public List<String> getNlsValue(String nlsKey) throws ServerArchipelException;

    public String getDateCurrentFormat(String dateFormat) throws ServerArchipelException;

    public List<AbsLog> getAbsLogMessagesStatistics(SelectionCriteria selectionCriteria, long plantId) throws ServerArchipelException;

    public void updateAllDwh_StringDesc(ArrayList dwhSettingsPerTableColl) throws ServerArchipelException;

    /**
     * commandTimeout is an int passed through with the script; its unit is not fixed by this
     * signature.
     */
    public void executeDatabaseScriptScript(CallbackObject cbObj, DatabaseScript dbScript, long plantId, int commandTimeout) throws ServerArchipelException;

    public List<PlantProcess> restartProcesses() throws ServerArchipelException;

    InvoiceAppendixDefinition getInvoiceAppendixDefinitionByReport(long reportId) throws ServerArchipelException;

    int getNrOfBUPerUserGroup(long userGroupId) throws ServerArchipelException;

    /**
     * Adding has its own method returning a long, yet updateWebMenuGroup below also takes an add
     * flag.
     */
    public long addWebMenuGroup(WebMenuGroup _webMenuGroup) throws ServerArchipelException;

    public void deleteWebUserDialog(long webUserId, long webMenuDialogId) throws ServerArchipelException;

    public List<WebMenuDialog> getAllLicensedWebDialogs(WEBUser webUser) throws ServerArchipelException;

    public void updateWebUserDialog(WebUserDialog webUserDialog) throws ServerArchipelException;

    public WebUserDialog loadWebUserDialog(WebUserDialog webUserDialog) throws ServerArchipelException;

    public ArrayList getWebUsersPerWebDialog(long customerId, boolean accessRemarksOnly) throws ServerArchipelException;

    public WebMenuGroup getWebMenuGroup(long webMenuGroupId) throws ServerArchipelException;

    /**
     * The add flag lets one call serve both insert and update of a web menu group passed as a bare
     * PersistentObject.
     */
    public void updateWebMenuGroup(PersistentObject _webMenuGroup, boolean add) throws ServerArchipelException;

    public void updateAllWebMenuGroupsSequences(List _webMenuGroups) throws ServerArchipelException;

    /**
     * Returns an int, the only feedback from marking dialogs inactive.
     */
    public int setInactiveWebMenuDialogs() throws ServerArchipelException;

    /**
     * The web menu dialog is passed as a long named code, not an id.
     */
    public void addDialogToWebUsers(long webMenuDialogCode, long customerId, boolean isWebUserGroupWeblogin) throws ServerArchipelException;

    public List<WebPortalEvent> getActiveWebUserSessions(boolean onlyWebGridUser) throws ServerArchipelException;

    public List<DTOWebUserDialog> getAllWebDialogs(long webUserId) throws ServerArchipelException;

    public List<WEBUser> getWebUsersPerCustomer(long customerId) throws ServerArchipelException;

    public List<LabelPrinter> getAllLabelPrintersForPlant(long plantId) throws ServerArchipelException;

    /**
     * Returns a raw ArrayList whose element type depends on the SelectionCriteria, so callers must
     * know what to cast to.
     */
    public ArrayList getDynamicCollection(SelectionCriteria selectionCriteria) throws ServerArchipelException;

    /**
     * Pairs with getSequenceNextVal, which draws the next value from a sequence of that name.
     */
    public boolean existsSequence(String sequenceName) throws ServerArchipelException;

    public List<ERPLogMessage> getAllERPLogMessages(SelectionCriteria _selCriteria) throws ServerArchipelException;

    /**
     * ERP and EDI have parallel call, mark-to-delete and list methods, each taking a procedure or
     * code string and a plant id.
     */
    public boolean callErpProcedure(String stmsyntax, long _plantId) throws ServerArchipelException;
    public void markToDeleteERPLogMessage(String code, long _plantId) throws ServerArchipelException;

    public Workstation getWorkstationForSpecialScan(long workstationId) throws ServerArchipelException;

    public void updateLastSpecialScan(long lastSpecialScanId, long workstationId) throws ServerArchipelException;

    public boolean existsNotLicensedDialogsForPlant(WEBUser webUser) throws ServerArchipelException;

    /**
     * Seven booleans follow the ids, five exist flags and two reassign flags, all positional; a
     * misordered call compiles and reassigns the wrong data.
     */
    public void reassignContactsToAnotherSystemUser(CallbackObject callbackObj, long systemUserId, long toSystemUserId, long plantId, long userGroupId, boolean existDoc, boolean existNote, boolean existAbsLOG, boolean existLink, boolean existTodo, boolean reassignKitting, boolean reassignCardAndCustomer) throws ServerArchipelException;

    /**
     * onlyActive restricts the lookup to active configurations.
     */
    public SorTexxDeviceConfig getSorTexxDeviceConfigForWorkstation(long workstationId, long plantId, boolean onlyActive) throws ServerArchipelException;

    public List<Workstation> getWorkstationsNotConnectedToSorTexxDeviceConfig(long sorTexxDeviceConfigId, long plantId) throws ServerArchipelException;

    public boolean isWorkstationAssignedToPDA(long workstationId) throws ServerArchipelException;

    /**
     * Two overloads save grid settings: this one for one dialog with column and sorting strings,
     * the other for a whole ArrayList of settings.
     */
    public void saveWebUserGridSettings(long webMenuDialogId, String columns, String sorting) throws ServerArchipelException;

    public WebUserGridSettings getSavedWebUserGridSettings(long webMenuDialogId, String dlgCode) throws ServerArchipelException;

    /**
     * Same column and sorting strings as the single-dialog save, but without a dialog id.
     */
    public void saveWebUserGridSettingsLaundryDefault(String columns, String sorting) throws ServerArchipelException;

    public void saveWebUserSearchSettings(List<WebUserSearchSettings> webUserSearchSettings) throws ServerArchipelException;

    public ArrayList<WebUserSearchSettings> getSearchSettingsForPage(long webMenuDlgId, String pageName) throws ServerArchipelException;

    public void saveWebUserGridSettings(ArrayList<WebUserGridSettings> webGridSettings) throws ServerArchipelException;

    /**
     * Grid views are read per web menu dialog here, and per grid id in the methods that follow.
     */
    public GridView getLastGridView(long webMenuDlgId) throws ServerArchipelException;

    public ArrayList<GridView> getAllGridViewsForGrid(long gridId) throws ServerArchipelException;

    public void updateLastUsedGridView(long webMenuDlgId, long gridViewId) throws ServerArchipelException;

    /**
     * filterNamesToFilterIdsMap is a raw HashMap, so key and value types are not checked.
     */
    public void storeGridAndRelatedData(String className, ArrayList<String> gridColumnNames, ArrayList<ViewColumn> viewColumns, HashMap filterNamesToFilterIdsMap) throws ServerArchipelException;

    public Grid findGridByName(String className) throws ServerArchipelException;

    /**
     * File-based variant of storeGridAndRelatedData, taking a dialog name and grid name instead of
     * a class name and column list.
     */
    public void storeGridAndRelatedDataFromFile(String dialogName, ArrayList<ViewColumn> viewColumns, HashMap filterNamesToFilterIdsMap, String gridName) throws ServerArchipelException;

    public LastUsedGridView getLastUsedGridViewForGrid(long gridId) throws ServerArchipelException;

    public List<ViewColumn> getViewColumnsForGridView(long gridViewId) throws ServerArchipelException;

    public List<ViewFilter> getViewFiltersForGridView(long gridViewId) throws ServerArchipelException;

    public List<ViewMiscFilter> getViewMiscFiltersForGridView(long gridViewId) throws ServerArchipelException;

    public void deleteGridView(long gridViewId) throws ServerArchipelException;

    /**
     * Returns control names mapped to Integer values for one dialog and hyperlink.
     */
    public HashMap<String, Integer> getFormControls(long dlgId, String hyperlink) throws ServerArchipelException;

    public ArrayList<UserAccessRightsList> getGeneralAccessRightListForUserGroup(long userGroupId) throws ServerArchipelException;

    public List<SystemUserRole> getInheritedUserRoleList(long systemUserId) throws ServerArchipelException;

    public Timestamp getServerShutDownTime(long clusterId) throws ServerArchipelException;

    public boolean isClusterUp(long clusterId) throws ServerArchipelException;

    /**
     * Returns ABS user names lacking a domain user, while the next method goes the other way,
     * filtering a given set of domain users down to those with ABS users.
     */
    public List<String> getAllABSUsersThatDontHaveDomainUsers() throws ServerArchipelException;

    public Set<String> getDomainUsersThatHaveABSUsers(Set<String> domainUsers) throws ServerArchipelException;

    public boolean isBundleSortLabelLayoutDefined(long plantId) throws ServerArchipelException;

    public ArrayList<UserGroup> getUserGroupsForWorkflow() throws ServerArchipelException;

    public void removeUserGroupPerWorkflow(long workflowId, long userGroupId) throws ServerArchipelException;

    public boolean isWorkflowDialogLicensedForPlant(String dialogCode, long plantId);

    /**
     * Maps each String key to a list of DTOCode values for the given dialog codes and workflow
     * ids.
     */
    public Map<String, List<DTOCode>> getNotLicensedWorkflowDialogs(List<String> wizardMenuWorkflowStepDialogCodes, List<Long> wizardMenuWorkflowIds) throws ServerArchipelException;

    public List<WorkflowStep> getWorkflowStepsForWorflow(long workflowId) throws ServerArchipelException;

    public int getMaxDisplaySequenceForWorkflow() throws ServerArchipelException;

    /**
     * The module type is written fully qualified so it cannot be read as java.lang.Module.
     */
    public List<obvatia.bl.Module> getModulesForDialog(String dialogCode) throws ServerArchipelException;

    public Workflow getWorkflowForWizardMenu(long workflowId) throws ServerArchipelException;

    public Dialogs getDialogByCode(String dialogCode) throws ServerArchipelException;

    public ArrayList<Workflow> getAllWorkflowsForToolbar(long plantId, long userGroup) throws ServerArchipelException;

    public boolean isDebugSystemSettingUsed() throws ServerArchipelException;

    /**
     * Loads and stores are symmetric on the same DummyAppServerCluster type.
     */
    public DummyAppServerCluster loadAllShutDownClusterMessages() throws ServerArchipelException;

    public Workstation getWorkstationByNumber(String workstationNumber) throws ServerArchipelException;

    /**
     * Returns settings keyed by String for a Plant, taking the plant object rather than an id.
     */
    public Map<String, SystemSettingMin> getSystemSettingListForPlantWithoutSession(Plant plant) throws ServerArchipelException;

    public void storeAllShutDownClusterMessages(DummyAppServerCluster detailedCluster) throws ServerArchipelException;

    public Flag getAutoFlag(int i) throws ServerArchipelException;

    public Language getLanguageFromHiddenTable(String languageCode) throws ServerArchipelException;

    public SysUserProfile getFirstSysUserID() throws ServerArchipelException;

    public BusinessUnit getFirstBusinessUnitForSystemUser(long sysUserId) throws ServerArchipelException;

    public BusinessUnit getFirstBusinessUnitOfPlant(PlantProcess plantProcess) throws ServerArchipelException;

    boolean existsPLCConfigForWorkstation(long workstationId) throws ServerArchipelException;

    /**
     * Takes user name, password and language as plain Strings and returns the resulting
     * UserSession.
     */
    public UserSession loginWebMobileUser(String userName, String password, String userLanguage) throws ServerArchipelException;

    /**
     * Read and save are symmetric on SystemUserSettingsDTO; neither takes a user id.
     */
    SystemUserSettingsDTO getSettingsPreferencesForUser() throws ServerArchipelException;

    void saveSettingsPreferencesForUser(SystemUserSettingsDTO userSettings) throws ServerArchipelException;

    public void saveSystemUserWebGridSettings(SystemUserWebGridSettings webUserGridSettings) throws ServerArchipelException;

    /**
     * Same settings type as the single save above, but applied for all users.
     */
    public void saveForAllSystemUserWebGridSettings(SystemUserWebGridSettings webSystemUserGridSettings) throws ServerArchipelException;

    SystemUserWebGridSettings getSavedSystemUserGridSettings(String webSystemUserGridSettings) throws ServerArchipelException;

    /**
     * id and idCondition are passed together with the plant and client info string.
     */
    public void storeClientInfoWorkstation(long plantId, String clientInfo, long id, int idCondition) throws ServerArchipelException;

    Language getLanguageForCode(String languageCode) throws ServerArchipelException;

    Language getLanguageForId(long languageId) throws ServerArchipelException;

    public long getLicenseCheckInterval() throws ServerArchipelException;

    public boolean isNewLicenseAffectingPlant(long _plantId, boolean isAddingNewPlantToLicense) throws ServerArchipelException;

    public String getApplicationServerMessageByTypeAndLanguage(ApplicationServerMessage.Type messageType, long languageId) throws ServerArchipelException;

    public void uploadNewLicense(LicenseInfo licenseInfo) throws ServerArchipelException;

    public void activateLicense(LicenseInfo licenseInfo) throws ServerArchipelException;

    /**
     * Returns a boolean for the given key and data strings.
     */
    boolean validateLicense(String licenseDecryptedKey, String licenseData) throws ServerArchipelException;

    public String getFileSystemSettings() throws ServerArchipelException;

    /**
     * Overload keyed by long returns List<obvatia.bl.Module> and declares no checked exception;
     * the Plant overload returns a HashMap<String, String> and does declare it.
     */
    List<obvatia.bl.Module> getModulesPerPlant(long plantId);

    public List<Plant> getAllPlantsFromLicenseNotDefined() throws ServerArchipelException;

    public LicenseInfo getLatestLicense() throws ServerArchipelException;

    public Object getGlobalSettingsValue(String name) throws ServerArchipelException;

    public boolean isFileLicenseMechanism() throws ServerArchipelException;

    public HashMap<String, String> getModulesPerPlant(Plant plantObj) throws ServerArchipelException;

    public String getLatestLicenseVersion() throws ServerArchipelException;

    public ArrayList getDetailsBundleProducts(SelectionCriteria selectionCriteria, long plantId, String bundleReference) throws ServerArchipelException;

    public ArrayList getDetailsBundleProductsForCustomer(SelectionCriteria selCriteria, long plantId) throws ServerArchipelException;

    /**
     * Takes the latest stored licence and the new one and returns the adjustments as a list.
     */
    public List<LicenseInfoAdjustment> synchronizeLicenseAdjustments(LicenseInfo latestLicenseRecord, LicenseInfo newLicense) throws ServerArchipelException;

    public LicenseInfo getLatestAddedLicense() throws ServerArchipelException;

    boolean isMACAddressInLicense(String macAddress) throws ServerArchipelException;

    public void deleteAllApplicationServersWithDummyKey() throws ServerArchipelException;

    /**
     * Takes the last licence info id with a hardware key string.
     */
    public void updateLatestLicInfo(long lastLicInfoId, String uniqueHardwareKey) throws ServerArchipelException;

    public void updateCurrentApplicationServerHardwareKey(String hwKey) throws ServerArchipelException;

    public boolean isOnlineLicenseActivated() throws ServerArchipelException;

    public void callImportContractPOForSelectedRows(List<DTOEDI_I_ContractPOHeader> list) throws ServerArchipelException;

    public void registerFormName(long dialogId, boolean isForm, String genericObjectName, long plantId, long userGroupId) throws ServerArchipelException;

    public boolean callEdiProcedure(String ediProcedureName, long _plantId) throws ServerArchipelException;
    public void markToDeleteEDILogMessage(String ediProcedureName, long _plantId) throws ServerArchipelException;
    public List<EDILogMessage> getAllEDILogMessages(SelectionCriteria selCriteria) throws ServerArchipelException;

    public List<LinkContactExtraCustomers> getLinkedCustomersForContactAdd(long customerId) throws ServerArchipelException;

    public boolean isDataMaskingAlreadyRun() throws ServerArchipelException;

    /**
     * The three build methods return maps keyed by Long.
     */
    public Map<Long,ModificationGroup> buildModificationsGroupList() throws ServerArchipelException;
    public Map<Long,RepairType> buildRepairTypeList() throws ServerArchipelException;
    public Map<Long, Flag> buildFlagList() throws ServerArchipelException;

    public ArrayList<SysUserProfile> getSystemUsersMinimalInfo(SelectionCriteria selCriteria) throws ServerArchipelException;

    boolean existsLabelPrinterForCurtains(long plantId) throws ServerArchipelException;

    /**
     * Priority is passed as a String, not a number.
     */
    public void createClientLogPriorityMessage(String clientLogPriorityMsg, String priority) throws ServerArchipelException;

    /**
     * Two separate cache refreshes, one for languages and one for licence languages.
     */
    public void refreshLanguagesCache() throws ServerArchipelException;

    public void refreshLicenseLanguagesCache() throws ServerArchipelException;

    public List<Dialogs> getAllDialogsMinimalInfo() throws ServerArchipelException;

    ClientLanguagesDTO getLanguages() throws ServerArchipelException;

    void synchronizeLicenseLanguages(List<Language> languageList) throws ServerArchipelException;

    void synchronizeDialogsDescriptions(Set<Dialogs> dialogInfoSet) throws ServerArchipelException;

    BIUserAccess findBIUser(String userName) throws ServerArchipelException;

    void synchronizeWebMenuDialogsDescriptions() throws ServerArchipelException;

    SysUserProfile getSysUserProfile(String userName) throws ServerArchipelException;

    Map<String, List<Long>> getMenuItemIDsPerDialogCode(List<Long> absMenuIds) throws ServerArchipelException;

    /**
     * isAddMode lets the answer differ between adding and editing.
     */
    boolean isSwitchBoardConsPointDlgReadOnly(long plantId, boolean isAddMode) throws ServerArchipelException;

    String getAppendixModuleByInvoiceAppTypeId(long invoiceAppTypeId) throws ServerArchipelException;

    /**
     * Only the old password is passed; the user is not named in the signature.
     */
    boolean isUserAllowedToChangePassword(String oldPassword) throws ServerArchipelException;

    public String getCandidateWorkstationIdentifier();

    /**
     * Returns a String, not a boolean, with length limit and history depth as int parameters.
     */
    String validatePassword(String password, String repassword, int minPasswordLength, int maxHistoricalPasswords) throws ServerArchipelException;

    /**
     * Returns a long, so callers that store ints must narrow it.
     */
    long getSequenceNextVal(String sequenceName) throws ServerArchipelException;

    long getResultSqlCount(String oracleDatabaseUserName) throws ServerArchipelException;

    /**
     * Takes an orderNo to look up the plant of a process job.
     */
    long getPlantIdFromProcessJob(long orderNo) throws ServerArchipelException;

    List<AbsLogProcessJobLine> getLatestProcessJobMessagesForSystemUser(long systemUserId, long plantId, Timestamp jobDate, String plantName) throws ServerArchipelException;

    /**
     * Start and stop take a CallbackObject; stop is given the one passed to start.
     */
    void startProgressListenerMonitoring(CallbackObject cbObj) throws ServerArchipelException;

    void stopProgressListenerMonitoring(CallbackObject cbObj) throws ServerArchipelException;

    public int sendTeleservicesEmail(TeleservicesExport teleservicesExportObj) throws ServerArchipelException;

    void addToAbsLog(String message, String description1, int cId, int severity) throws ServerArchipelException;

    List<Long> getInvoiceFrequencyIDsForWebMenuDialogID(long wmdId) throws ServerArchipelException;

    List<UserInstructionType> refreshForCleanRoomBatchStepDialog(long processId) throws ServerArchipelException;

    Timestamp getCurrentDBTimestamp() throws ServerArchipelException;

    boolean isUserInstructionLinkedToCleanroomBatchStep(long instructionId) throws ServerArchipelException;

    void cacheDialogsList() throws ServerArchipelException;

    void updateSystemUserLogoutTimestamp(long systemUserId) throws ServerArchipelException;

    List<String> retrieveModuleListForRestApiGateway();

    public void logAccessRightsViolation(AccessRightsViolation accessRightsViolation) throws ServerArchipelException;

    List<RestResourceUser> getRestResourcesPerSystemUser(long systemUserId) throws ServerArchipelException;

    void refreshGlobalModules(List<String> moduleNames) throws ServerArchipelException;

    /**
     * Creating a view returns its long id; storeGridView updates it and deleteGridView removes it
     * by that id. The filter methods below follow the same create, store, delete pattern.
     */
    long createGridView(GridView gv) throws ServerArchipelException;

    void storeGridView(GridView gv) throws ServerArchipelException;

    long createViewFilter(ViewFilter viewFilter) throws ServerArchipelException;

    void storeViewFilter(ViewFilter viewFilter) throws ServerArchipelException;

    void deleteViewFilter(long viewFilterId) throws ServerArchipelException;

    boolean existsBusinessUnitForUserGroup(long userGroupId, long bubId) throws ServerArchipelException;

    void deleteRemotePeripheralAgentUse(long peripheralAgentId, long webUserId) throws ServerArchipelException;

    public List<PeripheralAgent> getPeripheralAgentsWithPlantDetails() throws ServerArchipelException;

    /**
     * The created token is returned whole. Renew takes the old token string, remove reports
     * success as a boolean, and cleanup returns an int per user.
     */
    public RefreshToken createRefreshToken(long systemUserId, String application) throws ServerArchipelException;

    public RefreshToken renewRefreshToken(String oldRefreshToken, String application, String clientInfo) throws ServerArchipelException;
    public boolean removeRefreshToken(String refreshToken) throws ServerArchipelException;
    int cleanUpExpiredRefreshTokens(long systemUserId) throws ServerArchipelException;

    /**
     * ATableList is the unit for the audit operation and its details; getTableCollection lists the
     * available tables.
     */
    int executeAuditOperation(ATableList table) throws ServerArchipelException;

    ArrayList<ViewTableListDetails> getAuditTableDetails(ATableList table, SelectionCriteria selectionCriteria) throws ServerArchipelException;

    ArrayList<ATableList> getTableCollection() throws ServerArchipelException;

    /**
     * Two computations on the same PlantProcess: the scheduled time and the first run.
     */
    Timestamp computePlantProcessScheduledDateTime(PlantProcess plantProcess) throws ServerArchipelException;

    Timestamp computePlantProcessFirstRun(PlantProcess plantProcess) throws ServerArchipelException;

    void createOrUpdateStatusesList() throws ServerArchipelException;

    void createOrUpdateStaysList() throws ServerArchipelException;

    public ArrayList<String> getAuditTableNames() throws ServerArchipelException;

    /**
     * Differs from getApplicationServerHostName only in letter case; Java treats them as two
     * methods, and implementations must supply both.
     */
    String getApplicationServerHostname();

    boolean isAuditTableDimensional(String auditTableName) throws ServerArchipelException;

    /**
     * Takes a name and configuration, but the matching stop takes no argument, so it cannot name
     * which run to end.
     */
    void startServerDiagnostics(String name, ApplicationServerDiagnosticsConfiguration config);

    void stopServerDiagnostics();

    public List<Dialogs> getDialogsForComboBoxForProcessLog(long processTypeId,long plantId, long bareProcessId) throws ServerArchipelException;

    boolean retrieveReportServerSSLConnection() throws ServerArchipelException;

    String getFirebaseJsonContent() throws ServerArchipelException;

    UserGroup loadAndUpdateUserGroupWithMissingDialogs(long userGroupId) throws ServerArchipelException;

    /**
     * hasDialogs here and in the next method has the opposite sense to doNotLoadDialogs in
     * getUserGroupsForUserRole.
     */
    List<SysUserProfile> getSystemUsersForUserRole(long userRoleId,boolean hasDialogs) throws ServerArchipelException;

    List<UserRole> getAllUserRolesForScreenTemplate(long screenTemplateId,boolean hasDialogs) throws ServerArchipelException;

    List<Dialogs> getAllDialogsForReportServer() throws ServerArchipelException;

    List<UserRole> getActiveUserRolesForRoleGroupId(long roleGroupId) throws ServerArchipelException;

    List<UserGroup> getUserGroupsForUserRole(long userRoleId,boolean doNotLoadDialogs) throws ServerArchipelException;

    /**
     * final on the parameter of an abstract method is not part of the signature and does not bind
     * implementations.
     */
    void updateInfoAuditForUserRoleID(final long userRoleID) throws ServerArchipelException;

    /** The column of the first row of the table whose given properties hold the given values; ExhaustedResultSetException when no row does. */
    Object getColumnByProperty(String tableName, String columnName, int propertyCount, String[] properties, Object[] values) throws ServerArchipelException;

    /** Sends a test e-mail to the given address through the mail settings of the plant. */
    void sendTestEmail(String address, long plantId) throws ServerArchipelException;
}
