/*
 * Defines the server-side authentication contract. It has login entry points for workstation,
 * mobile, web mobile, transparent, Angular and Firebase clients, each returning a UserSession. It
 * also has the lookups a login screen needs first: plant, workstations, business units, login
 * message and LDAP settings. Beyond login it covers credential checks, password change,
 * failed-login counting, logout, connection count and user preferences. Most methods report
 * failure through ServerArchipelException, while several client-specific logins declare plain
 * Exception.
 */
package obvatia.bl.session;

import obvatia.bl.applicationaccess.SysUserProfile;
import obvatia.bl.applicationaccess.Workstation;
import obvatia.bl.applicationaccess.webX.SystemUserPreference;
import obvatia.bl.customer.Language;
import obvatia.bl.ldap.LDAPSettings;
import obvatia.bl.plant.Plant;
import obvatia.dto.AngularSessionInfoDTO;
import obvatia.dto.DTOCode;
import obvatia.dto.DTOMobileDeviceInfo;
import obvatia.dto.FirebaseInfoDTO;
import obvatia.dto.plant.DTOBusinessUnit;
import obvatia.exceptions.ServerArchipelException;
import obvatia.util.SelectionCriteria;

import java.rmi.RemoteException;
import java.util.List;
import java.util.Map;

public interface IAuthenticationMgr 
{
	public Plant getPlantInfoForLogin(long plantID) throws ServerArchipelException;
	public long addWorkstationForLogin(Workstation ws) throws ServerArchipelException;
	public void updateWorkstationForLogin(Workstation ws) throws ServerArchipelException;
	/**
	 * Overloaded with the one-argument form below, which leaves out the alsoExecuteInDefinition
	 * flag, so that form's flag value is set by the implementation.
	 */
	public Workstation getWsInfoForLogin(String wsNumber, boolean alsoExecuteInDefinition) throws ServerArchipelException;
	public Workstation getWsInfoForLogin(String wsNumber) throws ServerArchipelException;
	/**
	 * This is the full login. Beyond the credentials and workstation IP and name, it takes login
	 * mode, slave and force flags, OS authentication, licence acceptance, plant ID, and
	 * transparent and auto-login flags. The eight-argument overload below drops the last five.
	 * These two are the only methods here that declare RemoteException.
	 */
	public UserSession login (String userName, String passWord, boolean isLDAP, String wsIP, String workstation, int LoginMode, boolean isSlave, boolean forceLogin, boolean isAuthOS, boolean acceptLicence, long plantId, boolean isTransparent, boolean autoLogin) throws RemoteException, ServerArchipelException;
	public UserSession login (String userName, String passWord, boolean isLDAP, String wsIP, String workstation, int LoginMode, boolean isSlave, boolean forceLogin) throws RemoteException, ServerArchipelException ;
	/**
	 * Answers with a boolean rather than a UserSession, so callers can gate the named operation on
	 * a credential check alone.
	 */
	public boolean checkIfCanLoginToAppServer(String userName, String passWord, String todoOperation) throws Exception;
	public UserSession loginMobileUser(DTOMobileDeviceInfo di) throws Exception ;
	public UserSession loginWebMobileUser(String userName, String passWord, String device) throws Exception ;
	public UserSession loginTransparentUser(String userName, String passWord, String computerName, String clientIP, boolean isSiteStartup) throws Exception ;
	public UserSession loginAngularWebAppUser(AngularSessionInfoDTO info, boolean autoLogin) throws Exception;
	public String getMessageAtLogin()throws ServerArchipelException;
	public List<DTOBusinessUnit> getAllBusinessUnitsForLogin() throws ServerArchipelException;
	public List<DTOCode> getAllWorkstationsForLogin() throws ServerArchipelException;
	public SysUserProfile getUserCredentialsForDomainLoginOrSSO(String domainUsername) throws ServerArchipelException;
	public List<LDAPSettings> getLDAPSettings(SelectionCriteria selCrit) throws ServerArchipelException;
	public boolean isLogoutWebMobileUser(UserSession session) throws ServerArchipelException;
	public SysUserProfile checkUserPassCombination (String userName, String passWord) throws ServerArchipelException;
	public boolean isLDAPModule();
	/**
	 * Like checkUserPassCombination, this resolves a profile from a name and password, but it also
	 * takes an LDAP mode and whether to apply the system-wide LDAP settings.
	 */
	public SysUserProfile checkUserPassSecured (String userName, String passWord, int ldapMode, boolean useLDAPSystemSettings) throws ServerArchipelException;
	public Workstation getWorkstationByNumber(String partialWsNumber) throws ServerArchipelException;
	/**
	 * Like getWorkstationByNumber, this takes a partial workstation number, so the two differ only
	 * in how the implementation resolves it.
	 */
	public Workstation getExistingWorkstation(String partialWsNumber) throws ServerArchipelException;
	/**
	 * Unlike the profile checks, this returns a long rather than a SysUserProfile and declares
	 * plain Exception.
	 */
	public long verifyIfUserExistsForWeightDeviation(String userName, String passWord, boolean isLongID) throws Exception ;
	/**
	 * This is keyed by the application session ID string and declares no checked exception, so
	 * callers get no failure signal from the signature.
	 */
	public void logout(String appSessionID);
	public long getActiveConnectionsCount();
	public void setStationName(long ID, String name) throws ServerArchipelException;
	public Language getLanguageFromSystemUser(String userName) throws ServerArchipelException;
	public String getSysUserFullName(String userName) throws ServerArchipelException;
	/**
	 * The new password arrives twice, as newPassword and confirmPass, so any mismatch check is
	 * left to the implementation.
	 */
	public void changeSystemUserPassword(String userName, String oldPassword, String newPassword, String confirmPass) throws ServerArchipelException;
	public Map<String, SystemUserPreference> getSystemUserPreferences(long sysUserId) throws ServerArchipelException;
	public UserSession loginFirebaseUser(FirebaseInfoDTO appInfo) throws Exception;
	/**
	 * Failed-login tracking reads and increments the counter by user name, but
	 * resetIncorrectLogins takes the user ID, so callers need both identifiers.
	 */
	public int getIncorrectLoginsSincePwChange(String userName) throws ServerArchipelException;
	public void increaseFailedLogins(String userName) throws ServerArchipelException;
	public void resetIncorrectLogins(long userId)throws ServerArchipelException;
	public void updateSystemUserLogoutTimestamp(long userId) throws ServerArchipelException;
	public boolean existsBusinessUnitForUserGroup(long businessUnitID, long userGroupID) throws ServerArchipelException;
	/**
	 * Takes the same parameters as loginWebMobileUser under a separate name, so callers choose
	 * explicitly which of the two entry points their client uses.
	 */
	public UserSession loginWebMobileUser2(String userName, String passWord, String device) throws Exception ;
	public String getFirebaseJsonContent() throws ServerArchipelException;
}
