package obvatia.ldap;

public class DomainUsers {
}
