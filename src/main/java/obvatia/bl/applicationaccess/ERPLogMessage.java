package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;

public class ERPLogMessage extends PersistentObject {
}
