package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;

/**
 * A column shown in a grid view.
 */
public class ViewColumn extends PersistentObject {

}
