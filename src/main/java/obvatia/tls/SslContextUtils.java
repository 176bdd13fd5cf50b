package obvatia.tls;

public class SslContextUtils {
}
