package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;

public class LicenseInfoEvent extends PersistentObject {
}
