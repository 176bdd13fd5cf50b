package obvatia.util;

import obvatia.exceptions.ServerArchipelException;

/** Thrown by a server process when the user cancelled it from its progress dialog. */
public class ProcessCancelledException extends ServerArchipelException {

    /**
     * Has no fields of its own; the type alone signals the cancellation.
     */
    private static final long serialVersionUID = 1L;
}
