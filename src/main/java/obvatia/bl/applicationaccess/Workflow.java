package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;

public class Workflow extends PersistentObject {
}
