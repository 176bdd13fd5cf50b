package obvatia.ldap;

import obvatia.bl.ldap.LDAPSettings;

import javax.naming.NamingException;
import javax.naming.ldap.LdapContext;

/** Opens a context on a directory of one kind with the bind user of the settings. */
public interface LDAPConnection {

	/**
	 * Both implementations bind while creating the context, so a refused bind throws here.
	 */
	LdapContext createContext(LDAPSettings settings) throws NamingException;
}
