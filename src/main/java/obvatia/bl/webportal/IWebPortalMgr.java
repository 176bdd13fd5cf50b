/*
 * Declares the business-layer operations that the web portal calls: recording portal events and
 * menu lookups, web user login, password and two-factor handling, customer, department, product
 * and reason-code lookups, delivery documents, invoices, allocation and target-usage data, and
 * unique garment queries. The interface only declares signatures. Nearly every method declares
 * ServerArchipelException, so callers must handle it on every call. Many lookups take a
 * WebLanguagesDTO so that texts come back in the portal's language. Several calls come in
 * count/list or overload pairs that share the same filter parameters.
 */
package obvatia.bl.webportal;

import obvatia.bl.IGenericManager;
import obvatia.bl.applicationaccess.WebMenuGroup;
import obvatia.bl.applicationaccess.WebPortalEvent;
import obvatia.bl.billing.CustomerInvoiceAppendix;
import obvatia.bl.billing.DTOCustomerPaymentInfo;
import obvatia.bl.billing.InvoiceHeader;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.Day;
import obvatia.bl.customer.Department;
import obvatia.bl.customer.DistributionPoint;
import obvatia.bl.customer.Language;
import obvatia.bl.customer.ProductListPerDistributionPoint;
import obvatia.bl.customer.TargetUsagePerBudgetUnitDTO;
import obvatia.bl.customer.WEBUser;
import obvatia.bl.delivery.AllocationStatus;
import obvatia.bl.delivery.AllocationTransaction;
import obvatia.bl.delivery.ConsignmentNote;
import obvatia.bl.delivery.PackingNote;
import obvatia.bl.garment.ReasonCode;
import obvatia.bl.garment.WearerInventory;
import obvatia.bl.garment.WorkOrder;
import obvatia.bl.ors.OrderedUsedORPack;
import obvatia.bl.product.Product;
import obvatia.bl.product.ProductGroup;
import obvatia.bl.scan.UniqueItemFlag;
import obvatia.bl.scan.UniqueItemNonPool;
import obvatia.dto.applicationaccess.abswebportal.WebLanguagesDTO;
import obvatia.dto.pwb.DTOUniqueResidentialItemWeb;
import obvatia.dto.scan.DTOUniqueItemScanForWeb;
import obvatia.dto.scan.UniqueItemWeb;
import obvatia.exceptions.ServerArchipelException;
import obvatia.util.SelectionCriteria;

import java.util.ArrayList;
import java.util.List;

/**
 * Callers reach all web portal operations through this one type, which also inherits the
 * IGenericManager contract.
 */
public interface IWebPortalMgr extends IGenericManager {

    /**
     * Takes the event object and hands back a long rather than the event itself.
     */
    public long createWebPortalEvent(WebPortalEvent portalEvent) throws ServerArchipelException;

    public boolean existsWebMenuDialog(long menuDialogId) throws ServerArchipelException;

    /**
     * @param login                user Login or email for which password should be checked. login property must be set.
     * @param oldPassword          this is a old password before reseting a password.
     * @throws ServerArchipelException if password is quoted like hash password.
     */
    public void checkForConvertedPassword(String login, String oldPassword) throws ServerArchipelException;

    public WEBUser getWEBUserForABSWEBTEST() throws ServerArchipelException;

    /**
     * Both credentials are passed together with an int method selector, a flag that lets disabled
     * accounts through, and an attempt count; this interface defines no constants for the method
     * or attempts values.
     */
    public WEBUser getWEBUserByLoginInfo(String login, String password, final int method, final boolean allowDisabled, final int attempts) throws ServerArchipelException;

    /**
     * Menu groups are looked up per web portal id, unlike getAllWebDialogsForDevelopemnt, which
     * takes no portal id at all.
     */
    public ArrayList<WebMenuGroup> getWebMenuDialogs(long webPortalId) throws ServerArchipelException;
    
    public List<WebMenuGroup> getAllWebDialogsForDevelopemnt() throws ServerArchipelException;

    /**
     * The activeOnly flag decides whether inactive customers of the web user are left out.
     */
    public ArrayList<Customer> getAllCustomersForWEBPortalUser(long webUserId, boolean activeOnly) throws ServerArchipelException;

    public void webUserLoggedIn(long webUserId) throws ServerArchipelException;

    public Customer loadCustomerForWebLogin(long customerId) throws ServerArchipelException;

    public ArrayList<Day> getAllCountDaysForCustomer(long customerId) throws ServerArchipelException;

    /**
     * Needs both the web user id and the customer id, so departments are scoped to that pair
     * rather than to the customer alone.
     */
    public List<Department> getAllDepartmentsPerWEBCustomer(long webUserId, long customerId) throws ServerArchipelException;

    public List<CustomerInvoiceAppendix> loadAllCustomerInvoiceAppendixes(long customerId) throws ServerArchipelException;

    public ArrayList<Customer> getAllCustomersWithWebPlannedData(long productId) throws ServerArchipelException;

    public List<Product> getAllProductsForWebReport(List<Long> customerIds, WebLanguagesDTO webLangs) throws ServerArchipelException;

    /**
     * The customer, department and distribution point filters are single ids, while products,
     * days, budget units, sizes, styles, colours and categories each arrive as a list of ids.
     */
    public ArrayList<ProductListPerDistributionPoint> getPLPDForReportWebPlannedData(long customerId, ArrayList<Long> productIds, long departmentId,
                                                                                     long distributionPointId, ArrayList<Long> dayIds, ArrayList<Long> budgetUnitIds, ArrayList<Long> sizeIds,
                                                                                     ArrayList<Long> styleIds, ArrayList<Long> colourIds, ArrayList<Long> categoryIds) throws ServerArchipelException;

    public List<Product> getGarmentsForSearchOnWeb(long customerId, WebLanguagesDTO webLangs) throws ServerArchipelException;

    public ArrayList<Product> getResidentialItemsForWeb(long webUserId, WebLanguagesDTO webLangs) throws ServerArchipelException;

    /**
     * Takes the same parameters as getAllProductsFromDeliveryHistoryForCustomer further down;
     * getInactive controls whether inactive products are included.
     */
    public List<Product> getAllProductsFromDeliveryHistory(List<Long> customerIds, WebLanguagesDTO webLangs, boolean getInactive) throws ServerArchipelException;

    public List<ProductGroup> getAllProductGroupsForWeb(List<Long> customerIds, WebLanguagesDTO webLangs) throws ServerArchipelException;

    /**
     * Two independent switches: one limits the result to reasons available for web, the other also
     * lets inactive reasons through.
     */
    public ArrayList<ReasonCode> getAllReasonCodesForWEB(WebLanguagesDTO webLangs, boolean onlyAvailableForWeb, boolean includeInactiveReasons) throws ServerArchipelException;

    public ArrayList<PackingNote> getPackingNotesForWeb(SelectionCriteria criteria, long customerId, long wearerId) throws ServerArchipelException;

    public ArrayList<ConsignmentNote> getConsignmentNotesForWeb(SelectionCriteria criteria, long customerId) throws ServerArchipelException;

    public ArrayList<ProductListPerDistributionPoint> getAllProductSequencesForWeb(long webPortalId, WebLanguagesDTO webLangs) throws ServerArchipelException;

    /**
     * The selected transactions are moved away from the source given by consumption point,
     * product, size/style/colour and day; fromProductId and userId are passed separately from
     * those source ids.
     */
    public void processReallocateWeb(List<AllocationTransaction> selectedAllocationTransactionsDTOS, long sourceConsumptionPointId, long sourceProductId, long sourceSizeStyleColourId,
                                     long sourceDayId, long fromProductId, long userId) throws ServerArchipelException;

    public AllocationStatus getAllocationStatusForConsumptionPoint(long consumptionPointId, long productId, long idDay) throws ServerArchipelException;

    public List<CustomerInvoiceAppendix> loadAllDelToCustomerInvoiceAppendixes(long idCustomer) throws ServerArchipelException;

    /**
     * A single id parameter stands for either a customer or an FM, and it is passed together with
     * the isForFM flag, a document type id and a billing entity id.
     */
    public ArrayList<InvoiceHeader> getEUInvoicesForWEB(long customerOrFMId, long docTypeId, boolean isForFM, long billingEntityId) throws ServerArchipelException;

    public List<InvoiceHeader> getChildrenForConsolidatedInvoicesForWeb(long consolidatedId) throws ServerArchipelException;

    public ArrayList<AllocationTransaction> getAllocationTransactionsForDateProductSizeFM(long idrrd, long idProduct, long idSize, long idLanguage, long idCustomer) throws ServerArchipelException;

    public ArrayList<OrderedUsedORPack> getAllOrderedUsedORPackForORScanWebDialog(SelectionCriteria msgsSelectionCriteria, Language language) throws ServerArchipelException;

    public boolean existsCommonCustomer(long wearerId) throws ServerArchipelException;

    /**
     * Overload with nine filter values: customer, department, budget unit, a from/to pair of long
     * dates, product, size, style and colour.
     */
    public List<TargetUsagePerBudgetUnitDTO> getTargetUsagePerBudgetUnit(long customer, long dept, long bu, long dtFrom, long dtTo,
                                                                         long prodId, long size, long style, long colour) throws ServerArchipelException;

    /**
     * Same filters as the shorter overload, plus an order day, a product sequence and a showAll
     * switch.
     */
    public List<TargetUsagePerBudgetUnitDTO> getTargetUsagePerBudgetUnit(long customer, long dept, long bu, long dtFrom, long dtTo,
                                                                         long prodId, long size, long style, long colour, long orderDay, long prodseq, boolean showAll) throws ServerArchipelException;

    /**
     * The method is used by web to update the target usages.
     *
     * @param usageTargets target usages to update
     * @throws obvatia.exceptions.ServerArchipelException
     */
    public void updateTargetUsagesPerBudgetUnit(List<TargetUsagePerBudgetUnitDTO> usageTargets) throws ServerArchipelException;

    public List<WEBUser> getWebUsersThatUseItemDispense(long customer) throws ServerArchipelException;

    public List<UniqueItemFlag> getAllUniqueItemFlagsForWebPortal(long customer, WebLanguagesDTO webLang) throws ServerArchipelException;

    /**
     * Takes exactly the same parameters as getUniqueGarmentsForWeb but returns only an int; the
     * flag list is a raw List.
     */
    public int countUniqueGarmentsForWeb(SelectionCriteria criteria, List uniqueItemFlags, WebLanguagesDTO lang) throws ServerArchipelException;

    /**
     * Scan history is requested for one unique item, with both an FM id and a customer id passed
     * along.
     */
    public List<DTOUniqueItemScanForWeb> getScanHistoryForWeb(long uniqueItemId, WebLanguagesDTO lang, long fmId, long customerId) throws ServerArchipelException;

    public List<DTOUniqueResidentialItemWeb> getUniqueGarmentsForWeb(SelectionCriteria criteria, List uniqueItemFlags, WebLanguagesDTO lang) throws ServerArchipelException;

    Customer loadCustomerForMoveWearer(long customerId) throws ServerArchipelException;

    /**
     * Procedure used at web portal for reset Password.
     *
     * @param login     web login
     * @param email     email on which email will be sent
     * @param firstName first name of web user.
     * @param lastName  last web user name.
     * @return result code of the request
     */
    int generateResetPasswordMail(final String login, final String email, final String firstName, final String lastName) throws ServerArchipelException;

    /**
     * Procedure for changing password on web.
     *
     * @param webUserId    Id of web user that wants to change password.
     * @param oldPassword  User old password.
     * @param newPassword  User new password.
     * @param isPassExpire Value is equal to true only if user's password is
     *                     expire. Otherwise it is false.
     * @return result code of the password change
     */
    public int changeWebUserPassword(final long webUserId, final String oldPassword, final String newPassword, final boolean isPassExpire) throws ServerArchipelException;
    
    /**
     * The only method here that declares no ServerArchipelException, and it takes no user id, so
     * the returned secret is not tied to a web user by this call.
     */
    String generateTwoFactorAuthSecret();
    
    /**
     * Works from the web user id alone, with no secret or code involved.
     */
    public void disableTwoFactorAuth(final long webUserId) throws ServerArchipelException;
    
    /**
     * The enabled and authenticated states are passed as long values rather than booleans, and no
     * web user id is part of the call.
     */
    public boolean saveTwoFactorAuthInfo(final long isEnabled, final long isAuthenticated, final String secret, final int attempts) throws ServerArchipelException;
    
    /**
     * Checks an int code for the given web user in the context of a customer and reports the
     * result as a boolean.
     */
    public boolean validateConfirmationDigits(final long webUserId, final int code, final long customerId) throws ServerArchipelException;

    /**
     * Distribution points are selected by lists of assigned customer ids and department ids rather
     * than by a web user id.
     */
    public List<DistributionPoint> getAllDistributionPointsForWebUser(List<Long> assignedCustomers, List<Long> assignedDepartments) throws ServerArchipelException;

    /**
     * Shares the customer id and criteria with getGarmentsPerCustomer, which additionally takes a
     * language and an activeOnly flag.
     */
    public int countGarmentsPerCustomer(long customerId, SelectionCriteria criteria) throws ServerArchipelException;

    public List<UniqueItemWeb> getGarmentsPerCustomer(long customerId, WebLanguagesDTO lang, SelectionCriteria criteria, boolean activeOnly) throws ServerArchipelException;

    public ArrayList<WearerInventory> getAllWearerInventoriesForWEB(long wearerId, WebLanguagesDTO lang, boolean onlyActive) throws ServerArchipelException;

    /**
     * The work order is built from cloneOfId and a billing entity id; the two flags choose between
     * the add-to-order use and returning all data.
     */
    public WorkOrder getWorkOrderForWEB(long cloneOfId, long entityBillingId, WebLanguagesDTO webLang, boolean isForAddToOrder, boolean includeAll) throws ServerArchipelException;

    public UniqueItemNonPool getNonPoolGarmentForWebPortal(long customerId, long uniqueItemId, WebLanguagesDTO lang, boolean activeOnly) throws ServerArchipelException;

    public List<Product> getGarmentsForWEB(long customerId, long wearerId, WebLanguagesDTO lang, boolean activeOnly) throws ServerArchipelException;

    /**
     * Takes an existing WorkOrder and returns a WorkOrder, completing its data once approval has
     * happened.
     */
    public WorkOrder loadWODataAfterApproval(WorkOrder wo, WebLanguagesDTO webLang) throws ServerArchipelException;

    /**
     * The same template id gives either the template content as bytes here or a path string
     * through getPDFTemplatePath.
     */
    public byte[] getPDFTemplate(long pdfTemplateId) throws ServerArchipelException;
    
    public String getPDFTemplatePath(long pdfTemplateId) throws ServerArchipelException;

    public ArrayList<Product> getAllProductsPerCustomer(long customerId, WebLanguagesDTO lang, boolean activeOnly) throws ServerArchipelException;

    public Product loadProductCodeDescription(WearerInventory wearerInventory, long languageId, boolean activeOnly, WebLanguagesDTO lang) throws ServerArchipelException;

    public boolean isUseDispenserObligated(long customerId) throws ServerArchipelException;

    /**
     * load data for customer payment info
     *
     * @param customerId id of the customer
     * @throws obvatia.exceptions.ServerArchipelException
     */
    DTOCustomerPaymentInfo getCustomerPaymentInfo(long customerId) throws ServerArchipelException;

    /**
     * Unlike getAllocationStatusForConsumptionPoint, which returns an AllocationStatus, this
     * variant returns a plain long and takes two product ids instead of a day id.
     */
    public long getAllocationStatusForConsumptionPointDifferentReplenishment(long consumptionPointId, long productId, long productId2) throws ServerArchipelException;
    
    public List<Product> getAllProductsFromDeliveryHistoryForCustomer(List<Long> customerIds, WebLanguagesDTO webLangs, boolean getInactive) throws ServerArchipelException;
}
