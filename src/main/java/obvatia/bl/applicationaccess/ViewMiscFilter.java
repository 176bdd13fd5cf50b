package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;

public class ViewMiscFilter extends PersistentObject {
}
