package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;

public class SerialDevice extends PersistentObject {
}
