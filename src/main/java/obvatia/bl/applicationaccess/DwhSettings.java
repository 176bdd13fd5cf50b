package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;

/**
 * Settings of the data warehouse load.
 */
public class DwhSettings extends PersistentObject {

}
