package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;

public class EDILogMessage extends PersistentObject {
}
