package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;

/**
 * A change between two licences that the server applied when it synchronised them.
 */
public class LicenseInfoAdjustment extends PersistentObject {

}
