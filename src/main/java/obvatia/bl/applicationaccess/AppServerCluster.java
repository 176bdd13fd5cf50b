package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;

public class AppServerCluster extends PersistentObject {
}
