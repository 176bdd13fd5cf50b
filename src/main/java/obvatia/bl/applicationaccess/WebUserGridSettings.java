package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;

/**
 * How a web user set up a grid of the web portal.
 */
public class WebUserGridSettings extends PersistentObject {

}
