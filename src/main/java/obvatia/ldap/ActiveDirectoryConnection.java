package obvatia.ldap;

import obvatia.bl.ldap.LDAPSettings;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.NamingException;
import javax.naming.ldap.InitialLdapContext;
import javax.naming.ldap.LdapContext;

/** Binds to Active Directory with the bind user's logon name (user@domain or DOMAIN\\user). */
public class ActiveDirectoryConnection implements LDAPConnection {

	@Override
	public LdapContext createContext(LDAPSettings settings) throws NamingException {
		return openContext(settings, settings.getBindUsername());
	}

	static LdapContext openContext(LDAPSettings settings, String principal) throws NamingException {
		Hashtable<String, String> environment = new Hashtable<>();
		environment.put(Context.INITIAL_CONTEXT_FACTORY, "com.sun.jndi.ldap.LdapCtxFactory");
		environment.put(Context.PROVIDER_URL, "ldap://" + settings.getHostname() + ":" + settings.getPortnumber());
		environment.put(Context.SECURITY_AUTHENTICATION, "simple");
		environment.put(Context.SECURITY_PRINCIPAL, principal);
		environment.put(Context.SECURITY_CREDENTIALS, settings.getBindPassword());
		// No request controls are passed (null), and a failed connection or bind throws
		// NamingException from the constructor.
		return new InitialLdapContext(environment, null);
	}
}
