package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;

public class ViewTableListDetails extends PersistentObject {
}
