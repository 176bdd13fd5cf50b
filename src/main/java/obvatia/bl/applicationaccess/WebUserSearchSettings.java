package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;

/**
 * The search a web user saved on a screen of the web portal.
 */
public class WebUserSearchSettings extends PersistentObject {

}
