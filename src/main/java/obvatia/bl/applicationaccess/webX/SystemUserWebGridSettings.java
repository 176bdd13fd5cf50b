package obvatia.bl.applicationaccess.webX;

import obvatia.bl.PersistentObject;

/**
 * How a system user set up a grid of the web client.
 */
public class SystemUserWebGridSettings extends PersistentObject {

}
