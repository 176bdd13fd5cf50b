package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;

public class LinkContactExtraCustomers extends PersistentObject {
}
