/*
 * An IOException of its own type, built from a message alone or a message plus a cause, both
 * handed unchanged to IOException.
 */
package obvatia.comm;

import java.io.IOException;

public class ABSSocketException extends IOException {

    /**
     * @param message
     */
    public ABSSocketException(String message) {
        super(message);
    }


    /**
     * @param message
     * @param exception
     */
    public ABSSocketException(String message, Throwable exception) {
        super(message, exception);
    }
}
