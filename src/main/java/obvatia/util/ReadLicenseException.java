package obvatia.util;

/** A licence file that cannot be read or whose signature does not match. */
public class ReadLicenseException extends Exception {

    private static final long serialVersionUID = 1L;

    public ReadLicenseException(String message) {
        super(message);
    }

    /**
     * The cause keeps the underlying read or parse failure for the log.
     */
    public ReadLicenseException(String message, Throwable cause) {
        super(message, cause);
    }
}
