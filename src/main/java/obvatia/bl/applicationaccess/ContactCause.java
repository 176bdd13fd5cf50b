package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;

public class ContactCause extends PersistentObject {
}
