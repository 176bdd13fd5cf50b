package obvatia.bl;

import obvatia.exceptions.ServerArchipelException;

/**
 * Implemented by components that compare their version against the database and the server before
 * running.
 */
public interface IVersionCheckEnabled {

    /** Fills version check object for database and server and finally checks if all versions match.*/
    void fillAndCheckVersion() throws ServerArchipelException;;

    /** Error handling code.*/
    void handleException(Exception e, boolean showUI, boolean quit);
}
