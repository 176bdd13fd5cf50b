/*
 * Holds one user group's settings: its name, description and active flag, many boolean and byte
 * permission flags, the business units it may reach, its per-dialog access entries and its dated
 * role links. Both constructors end in fillDefaultValues, which sets most flags and creates empty
 * lists; fields it skips keep Java defaults. A dialog's access entry is found by a linear search
 * on dialog code. makeCopy flags every role link of the copy for insertion. The lists are handed
 * out and replaced by reference, not copied.
 */
package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;
import obvatia.bl.plant.BusinessUnit;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class UserGroup extends PersistentObject{


   /**
    * Key strings for the group's id, name and description; NAME maps to "GROUPNAME", not to the
    * field name.
    */
   public static final String USERGROUP_ID = "USERGROUP_ID";
   public static final String NAME = "GROUPNAME";
   public static final String DESCRIPTION = "DESCRIPTION";

   public static final byte NO_ACCESS = 0;
   public static final byte INQUIRY = 1;
   public static final byte MODIFY = 2;


    /**
     * Values for passwordComplexity, which fillDefaultValues starts at PASSWORD_NO_CHECKS (0); the
     * setter stores any byte, so nothing limits the field to these three.
     */
    public static final byte PASSWORD_NO_CHECKS = 0;
    public static final byte PASSWORD_MINIMUN_LENGTH = 1;
    public static final byte PASSWORD_MICROSOFT = 2;
    /**
     * Tri-state values used for allowWebRouteCheckIn; CHECKBOX_ENABLED has the same value, 2, as
     * PASSWORD_MICROSOFT, so a byte's meaning depends on the field that holds it.
     */
    public static final byte CHECKBOX_ENABLED = 2;
    public static final byte CHECKBOX_DISABLED_ALLOWED = 1;
    public static final byte CHECKBOX_DISABLED_NOT_ALLOWED = 0;


    /**
     * Values for routeStopAccess, from full access at 0 to read-only at 2; the default is
     * ROUTE_STOP_ACCESS_FULL.
     */
    public static final byte ROUTE_STOP_ACCESS_FULL = 0;
    public static final byte ROUTE_STOP_ACCESS_MOVE_UP_DOWN_ONLY = 1;
    public static final byte ROUTE_STOP_ACCESS_READ_ONLY = 2;

    /**
     * Y/N string forms; the matching fields invoiceIncompleteBulkRoutes and
     * editContractCustStartDate are held as booleans in this class.
     */
    public static final String INVOICEINCOMPLETEBULKROUTES_YES = "Y";
    public static final String INVOICEINCOMPLETEBULKROUTES_NO = "N";

    public static final String EDITCONTRACTCUSTSTARTDATE_YES = "Y";
    public static final String EDITCONTRACTCUSTSTARTDATE_NO = "N";

    public static final String MYUNIFORMASSISTANT = "MYUNIFORMASSISTANT";

    private String groupName;
    private String description;
    private boolean active;
    private String remark;
    private boolean contactManagerActive;
    private boolean allowContactMgrReview;
    private boolean allowContactMgrClose;
    private boolean allowCredits;
    private boolean allowRouteReturns;
    private boolean allowSmartBarcodes;
    private byte allowWebRouteCheckIn;

    private boolean singleTask;
    /**
     * Raw list of business units; addOneBusinessUnit creates it again when null, and
     * setAllBusinessUnits stores the caller's list itself, so changes made through either
     * reference are shared.
     */
    private List accesibleBusinessUnits;
    /**
     * Searched in order by getUserGroupDialogAccessForDialogCode; the getter hands out this same
     * list, so changes made by callers affect later lookups.
     */
    private ArrayList <UserGroupDialogAccess> allUserGroupDialogAccess;
    private boolean menuDefined;
    private boolean allowchngcustpaymentterm;
    private byte dashboard;
    private byte dashboardWearer;
    private byte dashboardClient;
    private byte dashboardDepartment;
    private boolean authRightsContract;
    private boolean authRightsPricelist;
    private boolean passwordRequired;
    private boolean multipleLoginAllowed;
    private boolean passwordChangeAllowed;
    private byte passwordComplexity;
    private byte minPasswordLength;
    private boolean invoicedTillDate;
    private boolean allowInvoicePeriodCloseDate;
    private boolean disablePrintTable;
    private boolean disableExportTable;
    private boolean settlementAdjustments;
    /**
     * Not set by fillDefaultValues, so it stays null on a new group until
     * setGeneralAccessRightsList is called; callers must check for null.
     */
    private List <UserGroupAccessRightsList> generalAccessRightsList;
    private boolean fullAccessSterilizationRuns;
    private boolean allowContractCoefficient;
    private boolean enableLeaseBuyBack;
    private boolean serviceCharges;
    private boolean bm6AdvancedFeatures;
    private boolean allowDeleteFinalInvoices;
    private byte routeStopAccess;
    private boolean allowEnterInvoiceDate;
    private boolean allowAddInactiveCustCircInv;
    private boolean allowResetRefMax;
    private boolean invoiceIncompleteBulkRoutes;
    private boolean editContractCustStartDate;

    /**
     * Dated role links; makeCopy loops over the copy's list, so it should not be null when a copy
     * is made.
     */
    private List<UserGroupRole> userRoles;


    /**
     * Delegates with id -1 so that both constructors finish through fillDefaultValues.
     */
    public UserGroup(){
        this((long)-1);

    }

    /**
     * The id goes to PersistentObject first; fillDefaultValues then sets every field it covers, so
     * the same defaults apply whatever id is given.
     */
    public UserGroup(long id){
    	super(id);
    	fillDefaultValues();
    }

    public boolean isAllowAddInactiveCustCircInv() {
        return allowAddInactiveCustCircInv;
    }

    public void setAllowAddInactiveCustCircInv(boolean allowAddInactiveCustCircInv) {
        this.allowAddInactiveCustCircInv = allowAddInactiveCustCircInv;
    }


    public boolean isAllowContractCoefficient() {
        return allowContractCoefficient;
    }


    public void setAllowContractCoefficient(boolean allowContractCoefficient) {
        this.allowContractCoefficient = allowContractCoefficient;
    }



    public boolean isAllowInvoicePeriodCloseDate() {
        return allowInvoicePeriodCloseDate;
    }

    public void setAllowInvoicePeriodCloseDate(boolean allowInvoicePeriodCloseDate) {
        this.allowInvoicePeriodCloseDate = allowInvoicePeriodCloseDate;
    }


    public boolean isPasswordRequired() {
        return passwordRequired;
    }

    public void setPasswordRequired(boolean passwordRequired) {
        this.passwordRequired = passwordRequired;
    }

    public boolean isMultipleLoginAllowed() {
        return multipleLoginAllowed;
    }

    public void setMultipleLoginAllowed(boolean multipleLoginAllowed) {
        this.multipleLoginAllowed = multipleLoginAllowed;
    }

    public boolean isPasswordChangeAllowed() {
        return passwordChangeAllowed;
    }

    public void setPasswordChangeAllowed(boolean passwordChangeAllowed) {
        this.passwordChangeAllowed = passwordChangeAllowed;
    }

    public byte getPasswordComplexity() {
        return passwordComplexity;
    }

    /**
     * Stores any byte; no check against the PASSWORD_* values is made.
     */
    public void setPasswordComplexity(byte passwordComplexity) {
        this.passwordComplexity = passwordComplexity;
    }

    public byte getMinPasswordLength() {
        return minPasswordLength;
    }

    /**
     * No range check: a byte holds at most 127, and zero or negative values are stored as given.
     */
    public void setMinPasswordLength(byte minPasswordLength) {
        this.minPasswordLength = minPasswordLength;
    }

    public boolean isAuthRightsPricelist() {
        return authRightsPricelist;
    }

    public void setAuthRightsPricelist(boolean authRightsPricelist) {
        this.authRightsPricelist = authRightsPricelist;
    }

    public boolean isAuthRightsContract() {
        return authRightsContract;
    }

    public void setAuthRightsContract(boolean authRightsContract) {
        this.authRightsContract = authRightsContract;
    }

    /**
     * @param newGroupName -New group Name assign to UserGroup.
     * 
     */
    public void setGroupName( String newGroupName) {
		groupName = newGroupName;
	}
    public String getGroupName() {
	    return groupName;
	}


    /**
     * @param newDescription -New description assigned to UserGroup.
     * 
     */
    public void setDescription( String newDescription) {
		description = newDescription;
	}
    public String getDescription() {
	    return description;
	}



    /**
     *
     * @param newActive -boolean true or false.
     */
    public void setActive( boolean newActive) {
		active = newActive;
	}
    public boolean isActive() {
	    return active;
	}
        
      /**
     * @param newRemark -New remark assigned to UserGroup. 
     * 
     */
    public void setRemark( String newRemark ) {
		remark = newRemark;
	}
    public String getRemark() {
	    return remark;
	}
    /**
     * @return Returns the dashboard.
     */
    public byte getDashboard() {
        return dashboard;
    }
    /**
     * @param dashboard The dashboard to set.
     */
    public void setDashboard(byte dashboard) {
        this.dashboard = dashboard;
    }
    /**
     * Returns the live list, not a copy; it is null after setAllBusinessUnits(null).
     */
    public List getAllBusinessUnits(){
    	return accesibleBusinessUnits;
    }
    /**
     * Keeps the given list reference itself, null included.
     */
    public void setAllBusinessUnits(List theList){
    	accesibleBusinessUnits = theList;
    }	
    /**
     * Recreates the list when it is null, so adding works after setAllBusinessUnits(null).
     * Duplicates are not checked: adding the same unit twice stores it twice.
     */
    public void addOneBusinessUnit(BusinessUnit bu){
    	if (accesibleBusinessUnits==null)
    		accesibleBusinessUnits=new ArrayList<BusinessUnit>();
    	accesibleBusinessUnits.add(bu);
    }
    /**
     * Returns false when no list exists; otherwise List.remove drops only the first element equal
     * to bu, so a unit added twice needs two calls to go.
     */
    public boolean removeOneBusinessUnit(BusinessUnit bu){
        if (accesibleBusinessUnits==null)
            return false;
        return accesibleBusinessUnits.remove(bu);
    }
        

	/**
	 * Keeps the caller's list reference; with a null list every dialog lookup returns null.
	 */
	public void setAllUserGroupDialogAccess(
			ArrayList<UserGroupDialogAccess> allUserGroupDialogAccess) {
		this.allUserGroupDialogAccess = allUserGroupDialogAccess;
	}
	public ArrayList<UserGroupDialogAccess> getAllUserGroupDialogAccess() {
		return allUserGroupDialogAccess;
	}
	/**
	 * Returns the first entry whose dialog code equals dialogCode exactly, case included; entries
	 * with no dialog are skipped, and null comes back when nothing matches or the list is null or
	 * empty.
	 */
	public UserGroupDialogAccess getUserGroupDialogAccessForDialogCode (String dialogCode) {
	    // Null, empty and all-blank codes return null at once. The trim serves only this test: "
	    // AB " is not blank, yet it won't match an entry coded "AB", because the loop compares the
	    // untrimmed code.
	    if(dialogCode == null || "".equalsIgnoreCase(dialogCode.trim()) ) {
	        return null;
	    }
	    if (allUserGroupDialogAccess != null && !allUserGroupDialogAccess.isEmpty()) {
	        UserGroupDialogAccess ugda = null;
	        Iterator <UserGroupDialogAccess>it = allUserGroupDialogAccess.iterator();
	        while (it.hasNext()) {
	            ugda = it.next();
	            // The null check on getDialog keeps entries without a dialog from throwing;
	            // dialogCode is known to be non-null here, so equals is called on it.
	            if(ugda.getDialog() !=null && dialogCode.equals(ugda.getDialog().getCode())) {
	                return ugda;
	            }
	        }
	    }
	    return null;
	}
	public void setContactManagerActive(boolean newActive) {
	    contactManagerActive = newActive;
	}
	public boolean isContactManagerActive() {
	    return contactManagerActive;
	}
	/**
     * @return Returns the allowContactMgrReview.
     */
    public boolean isAllowContactMgrReview() {
        return allowContactMgrReview;
    }
    /**
     * @param allowContactMgrReview The allowContactMgrReview to set.
     */
    public void setAllowContactMgrReview(boolean allowContactMgrReview) {
        this.allowContactMgrReview = allowContactMgrReview;
    }
    /**
     * @return Returns the allowContactMgrClose.
     */
    public boolean isAllowContactMgrClose() {
        return allowContactMgrClose;
    }
    /**
     * @param allowContactMgrClose The allowContactMgrClose to set.
     */
    public void setAllowContactMgrClose(boolean allowContactMgrClose) {
        this.allowContactMgrClose = allowContactMgrClose;
    }

    
    public void setSingleTask(boolean newSingleTask){
    	singleTask = newSingleTask;
    }
    public boolean isSingleTask(){
    	return singleTask;
    }
    public void setMenuDefined(boolean newMenuDefined){
    	this.menuDefined = newMenuDefined;
    }
    public boolean isMenuDefined(){
        return this.menuDefined;
    }
    public void setAllowChngCustPaymentTerm(boolean b) {
        this.allowchngcustpaymentterm = b;
    }
    public boolean isAllowChngCustPaymentTerm() {
        return this.allowchngcustpaymentterm;
    }
    
    public boolean isAllowCredits() {
        return allowCredits;
    }
    public void setAllowCredits(boolean allowCredits) {
        this.allowCredits = allowCredits;
    }
	/**
	 * Sets defaults and replaces accesibleBusinessUnits, allUserGroupDialogAccess and userRoles
	 * with new empty lists, dropping whatever they held, so calling it on a loaded group wipes
	 * those lists. Fields not named here, such as passwordRequired, allowContractCoefficient,
	 * serviceCharges, fullAccessSterilizationRuns, dashboardWearer, dashboardClient,
	 * dashboardDepartment and generalAccessRightsList, keep Java defaults (false, 0, null) on a
	 * new object and are left unchanged by a later call.
	 */
	public void fillDefaultValues() {
		groupName = "";
		// A new group starts active and with contact manager active; the permission flags set
		// below it up to minPasswordLength start false or 0.
		active = true;
		description = "";
		remark = "";
		accesibleBusinessUnits = new ArrayList<BusinessUnit>();
		allUserGroupDialogAccess= new ArrayList<UserGroupDialogAccess>();
		contactManagerActive = true;
		allowContactMgrReview = false;
		allowContactMgrClose = false;
        allowCredits = false;
		singleTask = false;
		menuDefined = false;
        enableLeaseBuyBack = false;
        allowchngcustpaymentterm=false;
        dashboard=0;
        authRightsContract=false;
        authRightsPricelist=false;
        passwordChangeAllowed=false;
        passwordChangeAllowed=false;
        multipleLoginAllowed=false;
        passwordComplexity=0;
        // The minimum length starts at 8 while complexity starts at 0, PASSWORD_NO_CHECKS.
        minPasswordLength=8;
        invoicedTillDate=false;
		allowInvoicePeriodCloseDate=false;
        disablePrintTable=false;
        disableExportTable=false;
        // Besides active and contactManagerActive, only settlementAdjustments,
        // allowEnterInvoiceDate and invoiceIncompleteBulkRoutes default to true here.
        settlementAdjustments=true;
        this.bm6AdvancedFeatures = false;
        this.allowDeleteFinalInvoices = false;
        this.allowRouteReturns = false;
        this.allowSmartBarcodes = false;
        // Uses the CHECKBOX_* scale rather than true/false: the default 0 is disabled and not
        // allowed.
        this.allowWebRouteCheckIn = CHECKBOX_DISABLED_NOT_ALLOWED;
        this.routeStopAccess = ROUTE_STOP_ACCESS_FULL;
        this.allowEnterInvoiceDate = true;
        this.allowAddInactiveCustCircInv = false;
        this.allowResetRefMax = false;
        this.invoiceIncompleteBulkRoutes=true;
        this.editContractCustStartDate= false;
        this.userRoles = new ArrayList<>();
	}
    /**
     * @return true if this group has access to allowed to enable lease buy back
     */
    public boolean isEnableLeaseBuyBack() {
        return enableLeaseBuyBack;
    }
    /**
     * @param enableLeaseBuyBack true if the users of this group can enable lease buy back
     */
    public void setEnableLeaseBuyBack(boolean enableLeaseBuyBack) {
        this.enableLeaseBuyBack = enableLeaseBuyBack;
    }
    /**
     * @param invoicedTillDate true, if user can set invoiced till date for clients
     */
    public void setInvoicedTillDate(boolean invoicedTillDate) {
        this.invoicedTillDate = invoicedTillDate;
    }
    /**
     * @return true, if user can set invoiced till date for clients
     */
    public boolean isInvoicedTillDate() {
        return invoicedTillDate;
    }
    /**
     *  @param dashboardClient The dashboardClient to set.
     */
    public void setDashboardClient(byte dashboardClient) {
        this.dashboardClient = dashboardClient;
    }
    /**
     * 
     *  @return Returns the dashboardClient.
     */
    public byte getDashboardClient() {
        return dashboardClient;
    }
    /**
     *  @param dashboardWearer The dashboardWearer to set.
     */
	public void setDashboardWearer(byte dashboardWearer) {
        this.dashboardWearer = dashboardWearer;
    }
    /**
     * 
     *  @return Returns the dashboardWearer.
     */
    public byte getDashboardWearer() {
        return dashboardWearer;
    }
    /**
     *  @param dashboardDepartment The dashboardDepartment to set.
     */
    public void setDashboardDepartment(byte dashboardDepartment) {
        this.dashboardDepartment = dashboardDepartment;
    }
    /**
     * 
     *  @return Returns the dashboardDepartment.
     */
    public byte getDashboardDepartment() {
        return dashboardDepartment;
    }

    public void setDisablePrintTable(boolean disablePrintTable) {
        this.disablePrintTable=disablePrintTable;
    }
    public boolean isDisablePrintTable() {
        return disablePrintTable;
    }
    public void setDisableExportTable(boolean disableExportTable) {
        this.disableExportTable=disableExportTable;
    }
    public boolean isDisableExportTable() {
        return disableExportTable;
    }
    /**
     * @param settlementAdjustments the settlementAdjustments to set
     */
    public void setSettlementAdjustments(boolean settlementAdjustments) {
        this.settlementAdjustments = settlementAdjustments;
    }
    /**
     * @return the settlementAdjustments
     */
    public boolean isSettlementAdjustments() {
        return settlementAdjustments;
    }
    /**
     * @param generalAccessRightsList the generalAccessRightsList to set
     */
    public void setGeneralAccessRightsList(List<UserGroupAccessRightsList> generalAccessRightsList) {
        this.generalAccessRightsList = generalAccessRightsList;
    }
    /**
     * @return the generalAccessRightsList
     */
    public List<UserGroupAccessRightsList> getGeneralAccessRightsList() {
        return generalAccessRightsList;
    }
    /**
     * @param fullAccessSterilizationRuns the fullAccessSterilizationRuns to set
     */
    public void setFullAccessSterilizationRuns(boolean fullAccessSterilizationRuns) {
        this.fullAccessSterilizationRuns = fullAccessSterilizationRuns;
    }
    /**
     * @return the fullAccessSterilizationRuns
     */
    public boolean isFullAccessSterilizationRuns() {
        return fullAccessSterilizationRuns;
    }
    /**
     * @return the serviceCharges
     */
    public boolean hasServiceCharges() {
        return serviceCharges;
    }
    /**
     * @param serviceCharges the serviceCharges to set
     */
    public void setServiceCharges(boolean serviceCharges) {
        this.serviceCharges = serviceCharges;
    }

    /**
     * @return the bm6AdvancedFeatures
     */
    public boolean isBm6AdvancedFeatures() {
        return bm6AdvancedFeatures;
    }
    /**
     * @param bm6AdvancedFeatures the bm6AdvancedFeatures to set
     */
    public void setBm6AdvancedFeatures(boolean bm6AdvancedFeatures) {
        this.bm6AdvancedFeatures = bm6AdvancedFeatures;
    }

    /**
     * @return the allowDeleteFinalInvoices
     */
    public boolean isAllowDeleteFinalInvoices() {
        return allowDeleteFinalInvoices;
    }
    /**
     * @param allowDeleteFinalInvoices the allowDeleteFinalInvoices to set.
     */
    public void setAllowDeleteFinalInvoices(boolean allowDeleteFinalInvoices) {
        this.allowDeleteFinalInvoices = allowDeleteFinalInvoices;
    }

    /**
     * @return the routeStopAccess
     */
    public byte getRouteStopAccess() {
        return routeStopAccess;
    }
    /**
     * @param routeStopAccess the routeStopAccess to set
     */
    public void setRouteStopAccess(byte routeStopAccess) {
        // Takes any byte; the ROUTE_STOP_ACCESS_* constants are the defined values.
        this.routeStopAccess = routeStopAccess;
    }
    /**
     * @return the allowRouteReturns
     */
    public boolean isAllowRouteReturns() {
        return allowRouteReturns;
    }
    /**
     * @param allowRouteReturns the allowRouteReturns to set
     */
    public void setAllowRouteReturns(boolean allowRouteReturns) {
        this.allowRouteReturns = allowRouteReturns;
    }
    /**
     * @return the allowSmartBarcodes
     */
    public boolean isAllowSmartBarcodes() {
        return allowSmartBarcodes;
    }
    /**
     * @param allowSmartBarcodes the allowSmartBarcodes to set
     */
    public void setAllowSmartBarcodes(boolean allowSmartBarcodes) {
        this.allowSmartBarcodes = allowSmartBarcodes;
    }
    /**
     * @return the allowWebRouteCheckIn
     */
    public byte getAllowWebRouteCheckIn() {
        return allowWebRouteCheckIn;
    }
    /**
     * @param allowWebRouteCheckIn the allowWebRouteCheckIn to set
     */
    public void setAllowWebRouteCheckIn(byte allowWebRouteCheckIn) {
        // Takes any byte; the CHECKBOX_* constants are the defined values.
        this.allowWebRouteCheckIn = allowWebRouteCheckIn;
    }
    /**
     * @return the allowEnterInvoiceDate
     */
    public boolean isAllowEnterInvoiceDate() {
        return allowEnterInvoiceDate;
    }
    /**
     * @param allowEnterInvoiceDate the allowEnterInvoiceDate to set
     */
    public void setAllowEnterInvoiceDate(boolean allowEnterInvoiceDate) {
        this.allowEnterInvoiceDate = allowEnterInvoiceDate;
    }
    /**
     * @return the allowResetRefMax
     */
    public boolean isAllowResetRefMax() {
        return allowResetRefMax;
    }
    /**
     * @param allowResetRefMax the allowResetRefMax to set
     */
    public void setAllowResetRefMax(boolean allowResetRefMax) {
        this.allowResetRefMax = allowResetRefMax;
    }
    /**
     * @return the invoiceIncompleteBulkRoutes
     */
    public boolean isInvoiceIncompleteBulkRoutes() {
        return invoiceIncompleteBulkRoutes;
    }
    /**
     * @param invoiceIncompleteBulkRoutes the invoiceIncompleteBulkRoutes to set
     */
    public void setInvoiceIncompleteBulkRoutes(boolean invoiceIncompleteBulkRoutes) {
        this.invoiceIncompleteBulkRoutes = invoiceIncompleteBulkRoutes;
    }
    /**
     * @return the editContractCustStartDate
     */
    public boolean isEditContractCustStartDate() {
        return editContractCustStartDate;
    }
    /**
     * @param editContractCustStartDate the editContractCustStartDate to set
     */
    public void setEditContractCustStartDate(boolean editContractCustStartDate) {
        this.editContractCustStartDate = editContractCustStartDate;
    }

    public List<UserGroupRole> getUserRoles() {
        return userRoles;
    }

    /**
     * Replaces the list reference; makeCopy reads it later, so an empty list is needed rather than
     * null.
     */
    public void setUserRoles(List<UserGroupRole> userRoles) {
        this.userRoles = userRoles;
    }

    @Override
    public PersistentObject makeCopy() {
        // The copy comes from PersistentObject.makeCopy and is cast back; the role list read below
        // is the copy's.
        UserGroup ug =  (UserGroup) super.makeCopy();
        // getUserRoles() must not be null here: fillDefaultValues gives an empty list, but after
        // setUserRoles(null) this call throws NullPointerException.
        if(ug.getUserRoles().isEmpty()){
            return ug;
        }
        // the copied roles have to be inserted as new rows
        for (UserGroupRole ugr: ug.getUserRoles()) {
            // UserGroupRole starts with flag 'X' from its fillDefaultValues; here each copied link
            // gets 'I', so copying a group with two roles leaves both of the copy's roles flagged
            // 'I'.
            ugr.setDbFlag('I');
        }

        return ug;
    }
}
