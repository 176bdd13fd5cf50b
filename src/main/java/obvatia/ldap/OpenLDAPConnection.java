package obvatia.ldap;

import obvatia.bl.ldap.LDAPSettings;

import javax.naming.NamingException;
import javax.naming.ldap.LdapContext;

/** Binds to OpenLDAP with the bind user's distinguished name, rdnAttribute=user under the domain's name. */
public class OpenLDAPConnection implements LDAPConnection {

	@Override
	public LdapContext createContext(LDAPSettings settings) throws NamingException {
		// Attribute "uid", user "reader" and domain "dc=corp,dc=local" give
		// "uid=reader,dc=corp,dc=local".
		return ActiveDirectoryConnection.openContext(settings,
				settings.getRdnAttribute() + "=" + settings.getBindUsername() + "," + settings.getFqDomainName());
	}
}
