package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;

/**
 * The grid view a user last used on a grid.
 */
public class LastUsedGridView extends PersistentObject {

}
