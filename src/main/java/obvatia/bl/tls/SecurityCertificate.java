package obvatia.bl.tls;

public class SecurityCertificate {
}
