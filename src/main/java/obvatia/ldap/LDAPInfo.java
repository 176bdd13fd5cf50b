package obvatia.ldap;

public class LDAPInfo {
}
