package obvatia.ldap;

import obvatia.bl.ldap.LDAPSettings;
import obvatia.exceptions.ServerArchipelException;
import obvatia.proxy.ProxyAppServer;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.util.List;

import javax.naming.NamingException;
import javax.naming.ldap.LdapContext;

/** The directory settings from the server and the context opened with them, kept for the whole program. */
public final class LDAPInfo {

	private static final LDAPInfo INSTANCE = new LDAPInfo();

	/**
	 * Kept apart from ldapSettings, because null is a valid loaded result (no settings) and must
	 * not cause another request on every call.
	 */
	private boolean settingsLoaded;
	private LDAPSettings ldapSettings;
	private LdapContext ldapContext;

	private LDAPInfo() {
	}

	public static LDAPInfo getInstance() {
		return INSTANCE;
	}

	/** The first directory settings stored on the server, or null when there are none. */
	public synchronized LDAPSettings getLdapSettings() {
		if (!settingsLoaded) {
			try {
				List<LDAPSettings> settings = ProxyAppServer.getInstance().getAuthenticationMgr(null).getLDAPSettings(null);
				ldapSettings = (settings == null || settings.isEmpty()) ? null : settings.get(0);
				// Set only after a successful read, so a failed read returns null now and is tried
				// again on the next call.
				settingsLoaded = true;
			} catch (ServerArchipelException e) {
				ExceptionHandler.handleWithLogOnly(e, "Cannot read the LDAP settings");
			}
		}
		return ldapSettings;
	}

	public LDAPSettings getAndVerifyLdapSettings() throws LDAPException {
		LDAPSettings settings = getLdapSettings();
		if (settings == null) {
			throw new LDAPException(ABSResourceBundle.getBundle("LDAP_Res").getString("msgErrorNoContext"));
		}
		return settings;
	}

	/** Opens a new context with the current settings. */
	public synchronized LdapContext getAndVerifyContext() throws NamingException, LDAPException {
		LDAPSettings settings = getAndVerifyLdapSettings();
		LDAPConnection connection = new LDAPConnectionFactory().getLDAPConnection();
		// A missing connection is reported the same way as missing settings.
		if (connection == null) {
			throw new LDAPException(ABSResourceBundle.getBundle("LDAP_Res").getString("msgErrorNoContext"));
		}
		// Every call opens a fresh context and replaces the one that getLdapContext hands out.
		ldapContext = connection.createContext(settings);
		return ldapContext;
	}

	/** The context opened last, opening one when there is none yet. */
	public synchronized LdapContext getLdapContext() throws NamingException {
		if (ldapContext == null) {
			try {
				getAndVerifyContext();
			} catch (LDAPException e) {
				// Wrapped so callers of getLdapContext see only NamingException, with the
				// LDAPException kept as root cause.
				NamingException ne = new NamingException(e.getMessage());
				ne.setRootCause(e);
				throw ne;
			}
		}
		return ldapContext;
	}
}
