package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;

/**
 * A job waiting in the queue of a server printer.
 */
public class PrintJob extends PersistentObject {

}
