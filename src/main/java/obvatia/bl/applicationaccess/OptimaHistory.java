package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;

public class OptimaHistory extends PersistentObject {
}
