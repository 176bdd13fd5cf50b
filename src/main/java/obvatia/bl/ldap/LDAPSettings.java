package obvatia.bl.ldap;

public class LDAPSettings {
}
