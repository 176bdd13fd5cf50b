package obvatia.ldap;

/**
 * Contains method to return type of LDAPConnection based on the settings configured in ABSAdmin
 */
public class LDAPConnectionFactory {
    public LDAPConnection getLDAPConnection() throws LDAPException {
        LDAPConnection connection;

        // The settings are verified before the type is read, which may throw LDAPException. An
        // unknown type code returns null.
        switch (LDAPInfo.getInstance().getAndVerifyLdapSettings().getLDAPType()) {
            case 1: // Active Directory
                connection = new ActiveDirectoryConnection();
                break;
            case 2: // OpenLDAP
                connection = new OpenLDAPConnection();
                break;
            default:
                connection = null;
        }

        return connection;
    }
}
