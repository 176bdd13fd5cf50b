package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;

public class ContactFollowUpNote extends PersistentObject {
}
