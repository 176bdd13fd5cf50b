package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;

public class WebMenuGroup extends PersistentObject {
}
