package obvatia.bl.ldap;

public class DomainUserReportDTO {
}
