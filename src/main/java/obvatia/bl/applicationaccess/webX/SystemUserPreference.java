package obvatia.bl.applicationaccess.webX;

import obvatia.bl.PersistentObject;

public class SystemUserPreference extends PersistentObject {
}
