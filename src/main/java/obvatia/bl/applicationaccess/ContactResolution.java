package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;

public class ContactResolution extends PersistentObject {
}
