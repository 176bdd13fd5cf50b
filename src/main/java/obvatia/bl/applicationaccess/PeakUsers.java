package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;

public class PeakUsers extends PersistentObject {
}
