package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;

public class ViewColumn extends PersistentObject {
}
