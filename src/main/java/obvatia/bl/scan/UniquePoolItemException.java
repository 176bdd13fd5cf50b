package obvatia.bl.scan;

/** A pool item was scanned where unique (personal) items are expected. */
public class UniquePoolItemException extends ScanException {

    /**
     * A fixed serialVersionUID keeps old streams readable while the fields stay the same.
     */
    private static final long serialVersionUID = 1L;

    public UniquePoolItemException(String message) {
        super(message);
    }
}
