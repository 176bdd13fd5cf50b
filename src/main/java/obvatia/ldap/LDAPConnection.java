package obvatia.ldap;

public class LDAPConnection {
}
