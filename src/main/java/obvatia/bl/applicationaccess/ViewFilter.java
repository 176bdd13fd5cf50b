package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;

public class ViewFilter extends PersistentObject {
}
