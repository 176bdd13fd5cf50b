package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;

/**
 * A filter of a grid view that is not bound to a column.
 */
public class ViewMiscFilter extends PersistentObject {

}
