package obvatia.util;

/** Thrown when a second instance of a class that must exist only once is created. */
public class SingletonException extends Exception {

    /**
     * Carries no message or cause; the type alone says that the instance already existed.
     */
    private static final long serialVersionUID = 1L;
}
