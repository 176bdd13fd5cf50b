/*
 * Holds one system user's account data in memory: name, full name and password, login and lockout
 * tracking, links to a user group, a language and an employee, and many permission flags and
 * integer levels. Both constructors run fillDefaultValues, so a new profile starts active, with
 * empty strings, new empty related objects and an empty role list, while fields that method skips
 * keep Java defaults. makeCopy builds on the superclass copy and then marks the copy's roles. The
 * two transient dates skip default serialization and travel as longs through the private
 * writeObject/readObject pair, which must stay in step.
 */
package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;
import obvatia.bl.customer.Language;
import obvatia.bl.plant.Employee;
import obvatia.util.ABSDateUtils;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.sql.Date;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

/**
 * Mutable bean: every setter stores its argument as given, with no null or range checks, so the
 * integer levels can hold values outside their named constants.
 */
public class SysUserProfile extends PersistentObject {

	public static final String ABSADM_USER = "ABSADM";
	
	public static final String ACTIVE = "active";
	public static final String USERGROUP_ID = "usergroup.USERGROUP_ID";
	public static final String MAYCHANGEDELIVERYWO = "MAYCHANGEDELIVERYWO";
	public static final String MAYCHANGEDELIVERYSN = "MAYCHANGEDELIVERYSN";
	public static final String MAYCHANGESTOCKROOMFORWO = "MAYCHANGESTOCKROOMFORWO";
	public static final String MAYCHANGESTOCKROOMFORMO = "MAYCHANGESTOCKROOMFORMO";
	public static final String MAYCHANGEPRIORITYFORWO = "MAYCHANGEPRIORITYFORWO";
	public static final String WEIGHTOVERRIDE = "WEIGHTOVERRIDE";
	public static final String MAYUNDOSTOCKRECEPTION = "MAYUNDOSTOCKRECEPTION";
	public static final String DEBUGONSERVER = "DEBUGONSERVER";
	public static final String PRICERATIFICATION = "PRICERATIFICATION";
	public static final String DOMAINUSER = "DomainUser";
	
	public static final String OVERRIDEPREQOTHERUSERS = "OVERRIDEPREQOTHERUSERS";
	
	public static final String UPDATEDBYSYSTEMUSER_ID = "UPDATEDBYSYSTEMUSER_ID";
	public static final String TIMESTAMP = "TIMESTAMP";
	public static final String ACHAUTHORISED = "ACHAUTHORISED";
	public static final String DATEINACTIVE = "DATEINACTIVE";

	public static final int ABSADM_GROUP_ID = -999;

	public static enum ALWAYS_ACTIVE_SYS {
		SYSADM, ABSADM, SORTING, ERP;
	}

	private UserGroup userGroup;
	private Language language;

	private String name;
	private String fullName;
	private String password;
	private boolean active;
	private boolean sysadmin;
	private String remark;
	private boolean singleTaskSysUser;
	private boolean contactManagerFullRights;
	private boolean creditCardAuthorised;
	private boolean achInfoAccessAllowed;
	private boolean showcontactlogin;
	
	private Timestamp lastLoginTimeStamp;
	private Timestamp passwordChangeTimeStamp;
	
	private boolean lockedOut;
	
	private Workstation lastLoginWorkStation;
	private ApplicationServer lastLoginAppServer;
	private Timestamp lastIncorrectLoginTimeStamp;

	/**
	 * A short, so the stored count cannot go above 32767; callers that increment it must stay
	 * within that range.
	 */
	private short incorrectLoginsSincePwChange;
	private long loggedIn;
	private short passwordExpires;
	private boolean changePasswordNexLogin;
	
	private Employee employee;

	private boolean mayChangeDeliveryWO;
	private boolean mayChangeDeliverySN;
	private boolean mayChangeStockroomForWO;
	private boolean mayChangeStockroomForMO;
	private boolean mayChangePriorityForWO;
	/**
	 * Holds one of the WEIGHT_OVERRIDE_* values; fillDefaultValues sets it to
	 * WEIGHT_OVERRIDE_NOT_APPLICABLE.
	 */
	private int weightOverride;
	private boolean mayUndoStockReception;
	private boolean mayDebugAndMaintainServer;
	/**
	 * Not set by fillDefaultValues, so it is null on a new profile until
	 * setGeneralAccessRightsList is called.
	 */
	private List<UserAccessRightsList> generalAccessRightsList;
	private boolean mayRunDBScripts;
	public static final String USERNAME_FOR_SERVER_SESSION = "Server";
	public static final String EMPTY_PASSWORD = "EMPTY";

	public static final int WEIGHT_OVERRIDE_NOT_APPLICABLE = 0;
	public static final int WEIGHT_OVERRIDE_AUTHORIZED_TO_APPROVE = 1;

	/**
	 * Levels for oosAllowed. 3 equals 1 | 2, so OOSALLOWED_AUTHORIZED_BOTH combines the mark and
	 * unmark values. fillDefaultValues does not set oosAllowed, so a new profile holds Java's 0,
	 * which is OOSALLOWED_NOT_AUTHORIZED.
	 */
	public static final int OOSALLOWED_NOT_AUTHORIZED = 0;
	public static final int OOSALLOWED_AUTHORIZED_TO_MARK_OOS = 1;
	public static final int OOSALLOWED_AUTHORIZED_TO_UNMARK_OOS = 2;
	public static final int OOSALLOWED_AUTHORIZED_BOTH = 3;
	private int oosAllowed;

	/**
	 * Levels for ratificationAuthorization. 3 equals 1 | 2, so PRICE_ENTER_AND_RATIFY combines
	 * enter-only and ratify-only. The field is never set by fillDefaultValues, so a new profile
	 * holds 0, which is PRICE_NO_RATIFICATION.
	 */
	public static final int PRICE_NO_RATIFICATION = 0;
	public static final int PRICE_ENTER_ONLY = 1;
	public static final int PRICE_RATIFY_ONLY = 2;
	public static final int PRICE_ENTER_AND_RATIFY = 3;
	private int ratificationAuthorization;

	private String domainUser;

	/**
	 * Unlike oosAllowed and ratificationAuthorization, overridePreqOtherUsers is reset explicitly
	 * in fillDefaultValues, to OVERRIDEPREQOTHERUSERS_NOT_AUTHORIZED.
	 */
	public static final int OVERRIDEPREQOTHERUSERS_NOT_AUTHORIZED = 0;
	public static final int OVERRIDEPREQOTHERUSERS_AUTHORIZED = 1;
	private int overridePreqOtherUsers;

	private long updatedBySystemUserID;
	private boolean manageLicenses;
	/**
	 * Set false by this initialiser and again in fillDefaultValues; after construction only
	 * setServerSession changes it.
	 */
	private boolean serverSession = false;
	private SystemUserAppDefaults systemUserAppDefaults;
	private boolean existBIUserAccessRecords;
	private boolean connectExistingBIUserToSystemUser;
	private BIUserAccess biUserAccess;
	private List<RestResourceUser> restResources;
	private String passwordEncryption;

	private List<SystemUserRole> userRoles;
	/**
	 * Transient, so default serialization leaves both dates out; writeObject and readObject carry
	 * them instead as longs.
	 */
	private transient Date dateActive ;
    private transient Date dateInactive ;
	private boolean twoFactorAuthentication;
	

	/**
	 * Delegates with id -1, so a no-arg profile gets exactly the same defaults as the id
	 * constructor.
	 */
	public SysUserProfile() {
		this(-1);
	}

	/**
	 * Field initialisers run after super(id) returns and fillDefaultValues runs last, so the
	 * values it sets are the ones a new instance holds.
	 */
	public SysUserProfile(long id) {
		super(id);
		fillDefaultValues();
	}

    /**
     * Returns the same value as getID from the superclass, under a second name.
     */
    public long getObjectID() {
        return this.getID();
    }
	
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getFullName() {
		return fullName;
	}

	public void setFullName(String fullName) {
		this.fullName = fullName;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public Language getLanguage() {
		return language;
	}

	public void setLanguage(Language language) {
		this.language = language;
	}

	public UserGroup getUserGroup() {
		return userGroup;
	}

	public void setUserGroup(UserGroup usergroup) {
		this.userGroup = usergroup;
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public boolean isSysadmin() {
		return sysadmin;
	}

	public void setSysadmin(boolean sysadmin) {
		this.sysadmin = sysadmin;
	}

	public boolean isSingleTaskSysUser() {
		return singleTaskSysUser;
	}

	public void setSingleTaskSysUser(boolean singleTaskSysUser) {
		this.singleTaskSysUser = singleTaskSysUser;
	}

	public boolean isContactManagerFullRights() {
		return contactManagerFullRights;
	}

	public void setContactManagerFullRights(boolean contactManagerFullRights) {
		this.contactManagerFullRights = contactManagerFullRights;
	}
	
	public void setCreditCardAuthorised(boolean creditCardAuthorised) {
		this.creditCardAuthorised = creditCardAuthorised;
	}
	
	public boolean isCreditCardAuthorised() {
		return creditCardAuthorised;
	}
	
	/**
	 * Writes achInfoAccessAllowed; the parameter name differs from the field name.
	 */
	public void setAchInfoAccessAllowed(boolean isACHAuthorised) {
		this.achInfoAccessAllowed = isACHAuthorised;
	}
	
	public boolean isAchInfoAccessAllowed() {
		return achInfoAccessAllowed;
	}
	
	/**
	 * Uses the same field as setShowcontactlogin and isShowcontactlogin, so both pairs read and
	 * write showcontactlogin.
	 */
	public void setShowContactAtLogin(boolean showContactAtLogin) {
		this.showcontactlogin = showContactAtLogin;
	}
	
	public boolean isShowContactAtLogin() {
		return showcontactlogin;
	}

	public Timestamp getLastLoginTimeStamp() {
		return lastLoginTimeStamp;
	}

	public void setLastLoginTimeStamp(Timestamp lastLoginTimeStamp) {
		this.lastLoginTimeStamp = lastLoginTimeStamp;
	}

	public boolean isChangePasswordNexLogin() {
		return changePasswordNexLogin;
	}

	public void setChangePasswordNexLogin(boolean changePasswordNexLogin) {
		this.changePasswordNexLogin = changePasswordNexLogin;
	}

	public short getPasswordExpires() {
		return passwordExpires;
	}

	public void setPasswordExpires(short passwordExpires) {
		this.passwordExpires = passwordExpires;
	}

	public long getLoggedIn() {
		return loggedIn;
	}

	public void setLoggedIn(long loggedIn) {
		this.loggedIn = loggedIn;
	}

	public short getIncorrectLoginsSincePwChange() {
		return incorrectLoginsSincePwChange;
	}

	public void setIncorrectLoginsSincePwChange(
			short incorrectLoginsSincePwChange) {
		this.incorrectLoginsSincePwChange = incorrectLoginsSincePwChange;
	}

	public Timestamp getLastIncorrectLoginTimeStamp() {
		return lastIncorrectLoginTimeStamp;
	}

	public void setLastIncorrectLoginTimeStamp(
			Timestamp lastIncorrectLoginTimeStamp) {
		this.lastIncorrectLoginTimeStamp = lastIncorrectLoginTimeStamp;
	}

	public ApplicationServer getLastLoginAppServer() {
		return lastLoginAppServer;
	}

	public void setLastLoginAppServer(ApplicationServer lastLoginAppServer) {
		this.lastLoginAppServer = lastLoginAppServer;
	}

	public Workstation getLastLoginWorkStation() {
		return lastLoginWorkStation;
	}

	public void setLastLoginWorkStation(Workstation lastLoginWorkStation) {
		this.lastLoginWorkStation = lastLoginWorkStation;
	}

	public boolean isLockedOut() {
		return lockedOut;
	}

	public void setLockedOut(boolean lockedOut) {
		this.lockedOut = lockedOut;
	}

	public Timestamp getPasswordChangeTimeStamp() {
		return passwordChangeTimeStamp;
	}

	public void setPasswordChangeTimeStamp(Timestamp passwordChangeTimeStamp) {
		this.passwordChangeTimeStamp = passwordChangeTimeStamp;
	}

	public boolean isShowcontactlogin() {
		return showcontactlogin;
	}

	public void setShowcontactlogin(boolean showcontactlogin) {
		this.showcontactlogin = showcontactlogin;
	}

	public Employee getEmployee() {
		return employee;
	}

	public void setEmployee(Employee employee) {
		this.employee = employee;
	}

	/**
	 * Resets a fixed subset of fields. The mayChange* flags, mayUndoStockReception,
	 * manageLicenses, existBIUserAccessRecords, oosAllowed, ratificationAuthorization, domainUser,
	 * passwordEncryption, restResources, generalAccessRightsList and biUserAccess are not touched.
	 * On a new instance they are false, 0 or null; on a later call they keep their current values.
	 */
	@Override
	public void fillDefaultValues() {

		// Related objects start as new empty instances rather than null, so getLanguage,
		// getUserGroup and getEmployee return non-null values until a setter passes null.
		language = new Language();
		userGroup = new UserGroup();

		name = "";
		fullName = "";
		password = "";

		// Booleans whose defaults are true: active, singleTaskSysUser, contactManagerFullRights
		// and showcontactlogin here, plus mayRunDBScripts and twoFactorAuthentication below.
		active = true;
		sysadmin = false;
		remark = "";
		singleTaskSysUser = true;
		contactManagerFullRights = true;
		creditCardAuthorised = false;
		showcontactlogin = true;
		lastLoginTimeStamp = null;
		achInfoAccessAllowed = false;
		passwordChangeTimeStamp = null;
		lockedOut = false;

		lastLoginWorkStation = null;
		lastLoginAppServer = null;
		
		lastIncorrectLoginTimeStamp = null;
		
		// Login counters and password-expiry settings all start at zero, and the login timestamps
		// above start as null.
		incorrectLoginsSincePwChange = 0;
		loggedIn = 0;
		passwordExpires = 0;
		changePasswordNexLogin = false;

		employee = new Employee();
		
		serverSession = false;
		weightOverride = WEIGHT_OVERRIDE_NOT_APPLICABLE;
		mayDebugAndMaintainServer = false;
		mayRunDBScripts = true;

		overridePreqOtherUsers = OVERRIDEPREQOTHERUSERS_NOT_AUTHORIZED;

		updatedBySystemUserID = 0;
		systemUserAppDefaults = null;
		connectExistingBIUserToSystemUser = false;
		// An empty list rather than null; makeCopy depends on this, because it calls isEmpty on
		// the roles of the copy.
		userRoles = new ArrayList<>();
		// Defaults come from ABSDateUtils.getABSMinDate and getABSMaxDate. These fields are
		// transient, so after deserialization they hold what readObject decoded, not these
		// defaults.
		dateActive = ABSDateUtils.getABSMinDate();
		dateInactive = ABSDateUtils.getABSMaxDate();
		twoFactorAuthentication = true;
	}

	public void setServerSession(boolean serverSession) {
		this.serverSession = serverSession;
	}

	public boolean isServerSession() {
		return serverSession;
	}

	public boolean isMayChangeDeliveryWO() {
		return mayChangeDeliveryWO;
	}

	public void setMayChangeDeliveryWO(boolean mayChangeDeliveryWO) {
		this.mayChangeDeliveryWO = mayChangeDeliveryWO;
	}

	public boolean isMayChangeDeliverySN() {
		return mayChangeDeliverySN;
	}

	public void setMayChangeDeliverySN(boolean mayChangeDeliverySN) {
		this.mayChangeDeliverySN = mayChangeDeliverySN;
	}

	public boolean isMayChangeStockroomForWO() {
		return mayChangeStockroomForWO;
	}

	public void setMayChangeStockroomForWO(boolean mayChangeStockroomForWO) {
		this.mayChangeStockroomForWO = mayChangeStockroomForWO;
	}

	public boolean isMayChangeStockroomForMO() {
		return mayChangeStockroomForMO;
	}

	public void setMayChangeStockroomForMO(boolean mayChangeStockroomForMO) {
		this.mayChangeStockroomForMO = mayChangeStockroomForMO;
	}

	public void setMayChangePriorityForWO(boolean mayChangePriorityForWO) {
		this.mayChangePriorityForWO = mayChangePriorityForWO;
	}

	public boolean isMayChangePriorityForWO() {
		return mayChangePriorityForWO;
	}

	/**
	 * Accepts any int; only 0 and 1 have named WEIGHT_OVERRIDE_* constants.
	 */
	public void setWeightOverride(int weightOverride) {
		this.weightOverride = weightOverride;
	}

	public int getWeightOverride() {
		return weightOverride;
	}

	public void setMayUndoStockReception(boolean mayUndoStockReception) {
		this.mayUndoStockReception = mayUndoStockReception;
	}

	public boolean isMayUndoStockReception() {
		return mayUndoStockReception;
	}

	public void setMayDebugAndMaintainServer(boolean mayDebugAndMaintainServer) {
		this.mayDebugAndMaintainServer = mayDebugAndMaintainServer;
	}

	public boolean isMayDebugAndMaintainServer() {
		return mayDebugAndMaintainServer;
	}

	/**
	 * Stores the caller's list reference itself, so later changes to that list are visible through
	 * getGeneralAccessRightsList.
	 */
	public void setGeneralAccessRightsList(List<UserAccessRightsList> generalAccessRightsList) {

		this.generalAccessRightsList = generalAccessRightsList;

	}

	public List<UserAccessRightsList> getGeneralAccessRightsList() {
		return this.generalAccessRightsList;
	}

	public void setMayRunDBScripts(boolean mayRunDBScripts) {
		this.mayRunDBScripts = mayRunDBScripts;
	}

	public boolean isMayRunDBScripts() {
		return mayRunDBScripts;
	}

	/**
	 * Not checked against the OOSALLOWED_* range of 0 to 3.
	 */
	public void setOosAllowed(int oosAllowed) {
		this.oosAllowed = oosAllowed;
	}

	public int getOosAllowed() {
		return oosAllowed;
	}

	public int getRatificationAuthorization() {
		return ratificationAuthorization;
	}

	/**
	 * Not checked against the PRICE_* range of 0 to 3.
	 */
	public void setRatificationAuthorization(int ratificationAuthorization) {
		this.ratificationAuthorization = ratificationAuthorization;
	}

	public String getDomainUser() {
		return domainUser;
	}

	public void setDomainUser(String domainUser) {
		this.domainUser = domainUser;
	}

	public int getOverridePreqOtherUsers() {
		return overridePreqOtherUsers;
	}

	public void setOverridePreqOtherUsers(int overridePreqOtherUsers) {
		this.overridePreqOtherUsers = overridePreqOtherUsers;
	}

	public long getUpdatedBySystemUserID() {
		return updatedBySystemUserID;
	}

	public void setUpdatedBySystemUserID(long updatedBySystemUserID) {
		this.updatedBySystemUserID = updatedBySystemUserID;
	}

	public boolean isManageLicenses() {
		return manageLicenses;
	}

	public void setManageLicenses(boolean manageLicenses) {
		this.manageLicenses = manageLicenses;
	}

	public SystemUserAppDefaults getSystemUserAppDefaults() {
		return systemUserAppDefaults;
	}

	public void setSystemUserAppDefaults(SystemUserAppDefaults systemUserAppDefaults) {
		this.systemUserAppDefaults = systemUserAppDefaults;
	}

	public boolean isExistBIUserAccessRecords() {
		return existBIUserAccessRecords;
	}

	public void setExistBIUserAccessRecords(boolean existBIUserAccessRecords) {
		this.existBIUserAccessRecords = existBIUserAccessRecords;
	}

	public BIUserAccess getBiUserAccess() {
		return biUserAccess;
	}

	public void setBiUserAccess(BIUserAccess biUserAccess) {
		this.biUserAccess = biUserAccess;
	}

	public boolean isConnectExistingBIUserToSystemUser() {
		return connectExistingBIUserToSystemUser;
	}

	public void setConnectExistingBIUserToSystemUser(boolean connectExistingBIUserToSystemUser) {
		this.connectExistingBIUserToSystemUser = connectExistingBIUserToSystemUser;
	}

	public List<RestResourceUser> getRestResources() {
		return restResources;
	}

	public void setRestResources(List<RestResourceUser> restResources) {
		this.restResources = restResources;
	}

	public String getPasswordEncryption() {
		return passwordEncryption;
	}

	public void setPasswordEncryption(String passwordEncryption) {
		this.passwordEncryption = passwordEncryption;
	}

	public List<SystemUserRole> getUserRoles() {
		return userRoles;
	}

	public void setUserRoles(List<SystemUserRole> userRoles) {
		this.userRoles = userRoles;
	}

	/**
	 * Takes the copy from the superclass, then sets db flag 'I' on each of its roles. An empty
	 * role list returns the copy as it is. The copy's getUserRoles must not return null, or
	 * isEmpty throws NullPointerException.
	 */
	@Override
	public PersistentObject makeCopy() {

		SysUserProfile su = (SysUserProfile) super.makeCopy();
		if (su.getUserRoles().isEmpty()) {
			return su;
		}
		// Marks every role of the copy with 'I'; the loop does nothing when the list is empty.
		for (SystemUserRole sur : su.getUserRoles()) {
			sur.setDbFlag('I');
		}
		su.getUserRoles().forEach(role -> role.setDbFlag('I'));
		return su;

	}
	public Date getDateActive() {
		return dateActive;
	}

	public void setDateActive(Date dateActive) {
		this.dateActive = dateActive;
	}

	public Date getDateInactive() {
		return dateInactive;
	}

	public void setDateInactive(Date dateInactive) {
		this.dateInactive = dateInactive;
	}

	public boolean isTwoFactorAuthentication() {
		return twoFactorAuthentication;
	}

	public void setTwoFactorAuthentication(boolean twoFactorAuthentication) {
		this.twoFactorAuthentication = twoFactorAuthentication;
	}

	/**
	 * Called by Java serialization. It writes the non-transient fields first, then dateActive and
	 * dateInactive as two longs from ABSDateUtils.fromDateToLong, in that order.
	 */
	private void writeObject(ObjectOutputStream s) throws IOException {
		s.defaultWriteObject();
		s.writeLong(ABSDateUtils.fromDateToLong(dateActive));
		s.writeLong(ABSDateUtils.fromDateToLong(dateInactive));
	}

	/**
	 * Must read in the order writeObject wrote: default fields, then the long for dateActive, then
	 * the long for dateInactive. Swapping the two reads would swap the dates.
	 */
	private void readObject(ObjectInputStream s) throws IOException, ClassNotFoundException {
		s.defaultReadObject();
		dateActive = ABSDateUtils.fromLongToDate(s.readLong());
		dateInactive = ABSDateUtils.fromLongToDate(s.readLong());
	}
}
