package obvatia.ldap;

/**
 * Contains method to return type of DomainUsers based on the settings configured in ABSAdmin
 */

public class DomainUsersFactory {

    public DomainUsers getDomainUsers() {
        DomainUsers users;

        // LDAP type codes: 1 is Active Directory and 2 is OpenLDAP; any other value returns null,
        // so callers must check.
        switch (LDAPInfo.getInstance().getLdapSettings().getLDAPType()) {
            case 1: // Active Directory
                users = new ActiveDirectoryUsers();
                break;
            case 2: // OpenLDAP
                users = new OpenLDAPUsers();
                break;
            default:
                users = null;
        }

        return users;
    }
}
