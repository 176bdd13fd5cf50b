package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;

/**
 * An attempt to do something that the user's access rights do not allow, logged by the server.
 */
public class AccessRightsViolation extends PersistentObject {

}
