package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;

public class RestResourceUser extends PersistentObject {
}
