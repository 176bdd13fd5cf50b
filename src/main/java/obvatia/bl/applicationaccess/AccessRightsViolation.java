package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;

public class AccessRightsViolation extends PersistentObject {
}
