package obvatia.ts;

import obvatia.bl.ldap.LDAPSettings;
import obvatia.exceptions.InvalidSysUserException;
import obvatia.ldap.DomainUsers;
import obvatia.ldap.DomainUsersFactory;
import obvatia.proxy.ProxyAppServer;
import obvatia.util.ABSResourceBundle;

/**
 * Logs a system user in on the workstation of the touch-screen application. With domain login
 * settings (any login type but 1, the application's own) the user is first checked in the domain.
 */
public class LoginService {

	public void login(String userName, String password, LDAPSettings ldapSettings) throws Exception {
		// Without settings, or with login type 1 (the application's own), the domain check is
		// skipped.
		if (ldapSettings != null && ldapSettings.getLoginType() != 1) {
			DomainUsers domainUsers = new DomainUsersFactory().getDomainUsers();
			if (domainUsers != null) {
				// This runs before the server login, so any exception it throws stops the login
				// there.
				domainUsers.verifyDomainUser(userName);
			}
		}
		ProxyAppServer proxy = ProxyAppServer.getInstance();
		proxy.login(userName, password, false, ABSTSApplication.getStationNumber(), ABSTSApplication.getPortUniqueClient(), false,
				false, false);
		// an unexpected failure was already shown by the proxy and leaves no session
		if (proxy.getLocalSessionUUID() == null) {
			throw new InvalidSysUserException(ABSResourceBundle.getBundle("TSGeneral_Res").getString("Invalid_user_name_or"));
		}
	}
}
