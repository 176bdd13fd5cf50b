package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;

public class DialogFlexFields extends PersistentObject {
}
