package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;

public class LicenseInfoAdjustment extends PersistentObject {
}
