package obvatia.bl.applicationaccess.webX;

import obvatia.bl.PersistentObject;

/**
 * A preference of a system user in the web client.
 */
public class SystemUserPreference extends PersistentObject {

}
