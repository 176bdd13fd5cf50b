package obvatia.util;

/** The application server works on another environment (database) than the one the client used. */
public class EnvironmentException extends Exception {

    private static final long serialVersionUID = 1L;

    /**
     * Checked, so every caller has to deal with a server on another environment.
     */
    public EnvironmentException() {
        super();
    }

    public EnvironmentException(String message) {
        super(message);
    }
}
