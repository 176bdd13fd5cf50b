package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;

public class Contact extends PersistentObject {
}
