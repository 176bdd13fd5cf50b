package obvatia.bl.scan;

/** The scanned item belongs to a business unit that may not be scanned here. */
public class InvalidBUScanException extends ScanException {

    /**
     * Keep this fixed unless the serialized form of the exception changes.
     */
    private static final long serialVersionUID = 1L;

    public InvalidBUScanException(String message) {
        super(message);
    }
}
